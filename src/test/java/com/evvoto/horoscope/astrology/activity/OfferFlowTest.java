/*
 * Robolectric tests of the yantra offer path, from the offer list or an offer push, to the yantra
 * page, the order form and the payment page. Before each test a country code and a delivery city,
 * state and country are stored as location prefs, and the cached payment catalog is cleared. The
 * orderForm helper walks the push path: OfferActivity started with offer extras starts
 * YantraAactivity by itself, whose buy button starts OfferOrderActivity. Each hop reads the intent
 * captured from the screen before it. The tests then check the total, the extras handed to
 * WebViewActivity, and that a short PIN code is refused with a snackbar and nothing started.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.TestAccounts;
import com.evvoto.horoscope.astrology.model.productcatalog.PaymentFactory;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A yantra offer from a push: offer prices, the yantra page, the order form, the order. */
@RunWith(RobolectricTestRunner.class)
public class OfferFlowTest {
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        // Stored before any activity is built, so every screen in the flow sees the same country
        // from its first lifecycle call.
        prefs.saveLocationString("country_code", "IN");
        // The delivery city as the city picker (KundliLocationActivity, flag 4) stores it.
        prefs.saveLocationString("L_CITY", "Mumbai");
        // L_STATE and L_COUNTRY complete the delivery place beside L_CITY; only the city is
        // checked later, as the billing_city extra "Mumbai".
        prefs.saveLocationString("L_STATE", "Maharashtra");
        prefs.saveLocationString("L_COUNTRY", "India");
        // No catalog fetched yet in this process.
        PaymentFactory.getPaymentFactory().setPaymentCatalog(null);
    }

    /**
     * Sets the text directly with no key events, so only what the form reads on submit is
     * exercised.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The order form for one business yantra, reached from the offer push (offerType 1). */
    private static OfferOrderActivity orderForm() {
        // With fromNotific true and offerType 1, OfferActivity is expected to open the yantra page
        // itself, without the list tap used in homeOfferListOpensTheYantraPage.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), OfferActivity.class)
                .putExtra("fromNotific", true).putExtra("offerType", 1);
        Robolectric.buildActivity(OfferActivity.class, offer).setup();
        Intent yantra = TestAccounts.awaitStarted(YantraAactivity.class);
        assertEquals(1, yantra.getIntExtra("product_id", 0));
        // The actual price travels as the string "2100.0"; the order total checked later,
        // "1470.0", is lower than this value.
        assertEquals("2100.0", yantra.getStringExtra("getActualPrice"));

        // The page is built from the captured intent so product_id and the price extras reach it
        // as OfferActivity set them.
        YantraAactivity page = Robolectric.buildActivity(YantraAactivity.class, yantra).setup().get();
        page.findViewById(R.id.buy_now_tv).performClick();
        Intent order = TestAccounts.awaitStarted(OfferOrderActivity.class);
        return Robolectric.buildActivity(OfferOrderActivity.class, order).setup().get();
    }

    /** From the home screen's Offer tile: the offers are listed and one opens its yantra page. */
    @Test
    public void homeOfferListOpensTheYantraPage() {
        // Built with no intent, unlike orderForm, so the screen shows its offer list instead of
        // jumping to a yantra page.
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.offer_recycler);
        // Both conditions are needed: getChildAt(0) below requires a bound, laid-out row, not just
        // an adapter.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.row_container).performClick();
        Intent yantra = TestAccounts.awaitStarted(YantraAactivity.class);
        assertEquals(1, yantra.getIntExtra("product_id", 0));
        Robolectric.buildActivity(YantraAactivity.class, yantra).setup().get().findViewById(R.id.buy_now_tv).performClick();
        TestAccounts.awaitStarted(OfferOrderActivity.class);
    }

    @Test
    public void offerLeadsToAnOrderAndThePaymentPage() {
        OfferOrderActivity form = orderForm();
        // The total is shown before anything is typed, so it comes from the offer's price data and
        // not from the form fields.
        assertEquals("1470.0", ((TextView) form.findViewById(R.id.total_price_tv)).getText().toString().trim());
        type(form, R.id.name_edt, "Asha Rao");
        type(form, R.id.address_edt, "12 Marine Drive");
        type(form, R.id.zip_edt, "400001");
        type(form, R.id.phone_edt, "9876543210");
        type(form, R.id.email_edt, "asha@example.com");
        // Every field is filled with a valid value, including a six-digit PIN, so the click passes
        // validation and starts payment.
        form.findViewById(R.id.btn_next).performClick();

        Intent pay = TestAccounts.awaitStarted(WebViewActivity.class);
        assertEquals("1470.0", pay.getStringExtra("amount").trim());
        assertEquals(1, pay.getIntExtra("ProductID", 0));
        // The payment page is told the order came through an offer; the amount matches the total
        // shown on the form.
        assertEquals(1, pay.getIntExtra("IsOfferAccepted", 0));
        assertEquals("Mumbai", pay.getStringExtra("billing_city"));
    }

    @Test
    public void shortPinCodeIsRefused() {
        OfferOrderActivity form = orderForm();
        type(form, R.id.name_edt, "Asha Rao");
        type(form, R.id.address_edt, "12 Marine Drive");
        // Four digits, where "400001" in the other test has six; this is the only field that
        // differs from the accepted order.
        type(form, R.id.zip_edt, "4000");
        type(form, R.id.phone_edt, "9876543210");
        type(form, R.id.email_edt, "asha@example.com");
        form.findViewById(R.id.btn_next).performClick();
        // Idling lets the snackbar posted by the click reach the screen before its text view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar's text view uses the Material library's id, found through the activity's
        // view tree.
        TextView shown = form.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(form.getString(R.string.zip_code1), shown.getText().toString());
        // With the form refused, no payment page or other activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
