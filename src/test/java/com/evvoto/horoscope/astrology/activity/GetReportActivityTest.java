package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.TransactionDetails;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Buy a paid report, purchase confirmation and server sync, legacy report checkout. */
@RunWith(RobolectricTestRunner.class)
public class GetReportActivityTest {
    private Application app;
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPrefUtil(app);
        // what the kundali form leaves behind for the report screens
        prefs.saveLocationString("come_from", "K");
        prefs.saveLocationString("country_code", "IN");
        Constant.isAskAlreadySelected = false;
        Constant.BILLING_DONE = false;
    }

    /** A complete order form goes to Play billing, which answers unpaid: no confirmation opens. */
    @Test
    public void reportPurchaseStaysUnpaid() {
        GetReportActivity a = report();
        assertEquals(a.getString(R.string.IDS_get_report1) + " " + Constant.DEFAULT_CURRECNY_SIGN + " 3.99", text(a, R.id.btnNext));
        ((EditText) a.findViewById(R.id.loginNameEdt)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha@mail.example");
        // billing ignores taps within 2 s of the last one (and of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Constant.BILLING_DONE); // the form was accepted and handed to billing
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(a.findViewById(R.id.loginNameEdt).isShown());
    }

    /** A too short name, a wrong e-mail and a too short question for the astrologer offer are refused. */
    @Test
    public void reportFormRefusesBadInput() {
        GetReportActivity a = report();
        ((EditText) a.findViewById(R.id.loginNameEdt)).setText("ab");
        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha@mail.example");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.IDS_Menu_Kundali_3), snackbar(a));

        ((EditText) a.findViewById(R.id.loginNameEdt)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha@mail");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.IDS_enter_valid_email_address), snackbar(a));

        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha@mail.example");
        ((CheckBox) a.findViewById(R.id.cbAskQuestion)).setChecked(true);
        ((EditText) a.findViewById(R.id.edittextExplain)).setText("When marry?");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.ask_one_clear_question), snackbar(a));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Ticking the astrologer offer bills the offer at its own price; unticking brings the report price back. */
    @Test
    public void askOfferSwitchesPrice() {
        // the prices the start-up price list stores
        prefs.saveString("CURRENCY_CODE", "USD");
        prefs.saveString("kundali_ask_price", "5.99");
        prefs.saveString("astrloger_price", "4.99");
        prefs.saveString("timeline_six_ask_price", "6.99");
        prefs.saveString("timeline_twelve_ask_price", "7.99");
        GetReportActivity a = report();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llOfferMainLayout).getVisibility());
        ((CheckBox) a.findViewById(R.id.cbAskQuestion)).setChecked(true);
        assertEquals(a.getString(R.string.IDS_get_report1) + " USD 5.99", text(a, R.id.btnNext));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llExplain).getVisibility());
        ((CheckBox) a.findViewById(R.id.cbAskQuestion)).setChecked(false);
        assertEquals(a.getString(R.string.IDS_get_report1) + " USD 3.99", text(a, R.id.btnNext));
    }

    /** After a purchase the order is sent to the server, first fetching the transaction id the last kundali request gives. */
    @Test
    public void thanksScreenSyncsOrderWithServer() {
        Util.TransactionId = 0;
        Constant.TransacationNew = 0;
        Constant.KundaliLastCallDataJson = "{\"Name\":\"Asha Rao\",\"Email\":\"\",\"Year\":1990,\"Month\":3,\"Day\":5,"
                + "\"Hour\":14,\"Minute\":30,\"Second\":0,\"GeoId\":\"1275339\",\"Latitude\":19.076,\"Longitude\":72.8777,"
                + "\"Ayanamsa\":1,\"ChartStyle\":\"Lahiri\",\"VedicChartsReportRequied\":true}";
        Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Kundali_IAP;
        Intent paid = paid("GPA.3301-2211-0099", "token-1");
        // a returning buyer: the offer topic was subscribed at an earlier purchase (a first
        // purchase is firstPurchaseThanksScreenStays).
        app.getSharedPreferences("offer_noti_title", 0).edit().putBoolean("offer_noti_already_subscribed", true).commit();
        ThanksActivity a = Robolectric.buildActivity(ThanksActivity.class, paid).setup().get();
        assertEquals("GPA.3301-2211-0099", text(a, R.id.order_id));
        assertEquals(a.getString(R.string.IDS_Kundali_report), text(a, R.id.title_center_tv));
        AppHost.waitFor(() -> Constant.NOTIFY_SCREEN_NAME == null);
        assertNotEquals(0, Util.TransactionId);

        a.findViewById(R.id.btn_home).performClick();
        assertEquals(NewHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A first purchase subscribes the offer topic; the instance id Firebase cannot give here does not end the screen. */
    @Test
    public void firstPurchaseThanksScreenStays() {
        Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Kundali_IAP;
        ThanksActivity a = Robolectric.buildActivity(ThanksActivity.class, paid("GPA.3301-2211-0100", "token-2")).setup().get();
        AppHost.waitFor(() -> Constant.NOTIFY_SCREEN_NAME == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("GPA.3301-2211-0100", text(a, R.id.order_id));
    }

    /** A failed payment shows the gateway's status and message. */
    @Test
    public void failedPaymentShowsStatus() {
        Intent failed = new Intent(app, TransactionFailActivity.class)
                .putExtra("order_status", "Failure").putExtra("status_message", "Card declined");
        TransactionFailActivity a = Robolectric.buildActivity(TransactionFailActivity.class, failed).setup().get();
        assertEquals("Failure Card declined", text(a, R.id.order_status));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    /** The legacy checkout sends a valid form to the card gateway page with the amount, and refuses a short phone number. */
    @Test
    public void legacyCheckoutPassesFormToGateway() {
        Intent open = new Intent(app, ReportOfKundaliActivity.class).putExtra("k_amount", "300");
        ReportOfKundaliActivity a = Robolectric.buildActivity(ReportOfKundaliActivity.class, open).setup().get();
        ((EditText) a.findViewById(R.id.loginNameEdt)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha@mail.example");
        ((EditText) a.findViewById(R.id.user_phone)).setText("98765432");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals(a.getString(R.string.IDS_enter_valid_phone_address), snackbar(a));
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.user_phone)).setText("9876543210");
        a.findViewById(R.id.btnNext).performClick();
        Intent gateway = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("300", gateway.getStringExtra("amount"));
        assertEquals("9876543210", gateway.getStringExtra("billing_tel"));
        assertEquals("Asha Rao", gateway.getStringExtra("billing_name"));
        assertTrue(a.isFinishing());
    }

    /** An e-mail address with digits or capitals side by side is a valid address and reaches the gateway. */
    @Test
    public void legacyCheckoutAcceptsDigitsInEmail() {
        Intent open = new Intent(app, ReportOfKundaliActivity.class).putExtra("k_amount", "300");
        ReportOfKundaliActivity a = Robolectric.buildActivity(ReportOfKundaliActivity.class, open).setup().get();
        ((EditText) a.findViewById(R.id.loginNameEdt)).setText("Asha Rao");
        ((EditText) a.findViewById(R.id.loginEmailEdt)).setText("asha1990@mail.example");
        ((EditText) a.findViewById(R.id.user_phone)).setText("9876543210");
        a.findViewById(R.id.btnNext).performClick();
        Intent gateway = shadowOf(app).getNextStartedActivity();
        assertNotNull(snackbar(a), gateway);
        assertEquals("asha1990@mail.example", gateway.getStringExtra("billing_email"));
    }

    /** What the store hands the thank-you screen after a kundali report is bought. */
    private Intent paid(String orderId, String purchaseToken) {
        TransactionDetails td = new TransactionDetails();
        td.setOrderid(orderId);
        td.setEmailid("asha@mail.example");
        td.setCcode("USD");
        td.setPurchaseToken(purchaseToken);
        return new Intent(app, ThanksActivity.class)
                .putExtra("order_id", orderId).putExtra("object", td).putExtra("phone", "")
                .putExtra("sku_product_ID", "janam_kundali").putExtra("product_price", "3.99").putExtra("quesId", 0);
    }

    private GetReportActivity report() {
        Intent buy = new Intent(app, GetReportActivity.class)
                .putExtra("product_sku", "janam_kundali").putExtra("product_price", "3.99");
        GetReportActivity a = Robolectric.buildActivity(GetReportActivity.class, buy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String snackbar(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
