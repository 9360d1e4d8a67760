/*
 * Robolectric tests for the yearly timeline form, the ask-an-astrologer form, the
 * talk-to-astrologer order screen and the location picker they share. The tests drive real widgets
 * and wait on server answers through AppHost. Static fields that carry the chosen city between
 * screens (cityNameForAsk, cityNameForAskGIOCODE, countryNameForAsk) are reset in @Before and set
 * by chooseCurrentCity, because static values outlive a single test in the same JVM. Order matters
 * in several tests: prefs and statics must be written before an activity is built, and a 401
 * answer is set only after the forms exist. The paid outcomes are checked as never starting a next
 * activity, and only the card payment page is expected to open.
 */
package com.evvoto.horoscope.astrology.activity;

import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.nextStarted;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.openDatePicker;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.shows;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.countrycode.CountryCodePicker;
import com.evvoto.horoscope.astrology.model.AstroTimeLineRequest;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Yearly timeline, ask an astrologer, talk-to-astrologer order, and the current
 * location picker these forms use. Billing answers unpaid here: the paid paths must stay closed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormsTest {

    /**
     * Resets the static city fields so a city picked in one test never leaks into another test's
     * form.
     */
    @Before
    public void host() {
        AppHost.start();
        AskAstrologerActivity.cityNameForAsk = "";
        AskAstrologerActivity.cityNameForAskGIOCODE = 0;
    }

    /** Typing a place lists the server's matches; picking one stores it and fills the caller's city. */
    @Test
    public void pickedLocationFillsTheForm() {
        // The controller is kept, not just the activity, so the form can be paused and resumed
        // after the picker closes.
        ActivityController<YearlyHoroscopeActivity> yearly = Robolectric.buildActivity(YearlyHoroscopeActivity.class).setup();
        yearly.get().findViewById(R.id.tvCitySearch).performClick();
        // Tapping the city field must start the location picker; its intent is reused to build the
        // picker.
        Intent next = nextStarted(LocationActivity.class);

        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, next).setup().get();
        ((EditText) picker.findViewById(R.id.fetch_loc)).setText("Mumb");
        // The list view's id is used as it stands in the layout.
        ListView list = picker.findViewById(R.id.lication_list);
        // Matches arrive from the server asynchronously; the wait needs at least one row before
        // the first can be clicked.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // getView builds a row view for position 0 so performItemClick has a view to pass to the
        // click listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // Picking a row must close the picker and store the place: city "Mumbai", TIMEZONE "5.5",
        // and geo id 1275339 in the static field the forms read.
        assertTrue(picker.isFinishing());
        assertEquals("Mumbai", SharedPrefUtil.getSharedPrefUtil(picker).getLocationString("city"));
        assertEquals("5.5", SharedPrefUtil.getSharedPrefUtil(picker).getLocationString("TIMEZONE"));
        assertEquals(1275339, AskAstrologerActivity.cityNameForAskGIOCODE);
        // The city text is expected only after a pause and resume, as when the closing picker
        // uncovers the form.
        yearly.pause().resume();
        assertEquals("Mumbai, Maharashtra, India", text(yearly.get(), R.id.tvCitySearch));
    }

    /** A place the server doesn't know shows the not-found line instead of a list. */
    @Test
    public void unknownPlaceShowsNotFound() {
        // Built with no intent, so the picker does not depend on a calling form.
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ((EditText) picker.findViewById(R.id.fetch_loc)).setText("Qqqxz");
        // Waits on the error line, since an empty answer gives no adapter to wait on.
        AppHost.waitFor(() -> picker.findViewById(R.id.locerror).getVisibility() == View.VISIBLE);
        assertEquals(picker.getString(R.string.no_place_found), text(picker, R.id.locerror));
        assertEquals(View.GONE, picker.findViewById(R.id.lication_list).getVisibility());
    }

    /** A filled timeline form creates the transaction and opens the report checkout, which stays unpaid. */
    @Test
    public void timelineOrderStaysUnpaid() {
        // Sets the statics the picker would leave behind, so the form has a city without going
        // through LocationActivity.
        chooseCurrentCity();
        YearlyHoroscopeActivity form = Robolectric.buildActivity(YearlyHoroscopeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first frame binds the submit button
        ((EditText) form.findViewById(R.id.etName)).setText("");
        // An empty name is submitted first, and the form must show the IDS_Menu_Kundali_2 message
        // instead of sending anything.
        form.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, form.getString(R.string.IDS_Menu_Kundali_2)));

        ((EditText) form.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.etEmail)).setText("ravi@mail.example");
        // Choosing the twelve-month option is what gives product_sku "dha_timeline_12_month" on
        // the checkout intent.
        form.findViewById(R.id.rbTwelveMonthTime).performClick();
        form.findViewById(R.id.submitBtn).performClick();
        // peek leaves the started intent in the queue so nextStarted can still take it and check
        // its class.
        AppHost.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent checkout = nextStarted(GetReportActivity.class);
        assertEquals("dha_timeline_12_month", checkout.getStringExtra("product_sku"));
        // A positive rv_ID shows a transaction was created before checkout opened.
        assertTrue(checkout.getIntExtra("rv_ID", 0) > 0);

        GetReportActivity report = Robolectric.buildActivity(GetReportActivity.class, checkout).setup().get();
        assertEquals("Ravi Kumar", text(report, R.id.loginNameEdt));
        // Within three seconds of Next on the unpaid report, no further activity may be started.
        report.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A logged-in user's profile fills the form, and the date picker opens on their birth date. */
    @Test
    public void profileFillsTimelineForm() {
        // Profile prefs, the JSON profile with BirthGeoId 1275339, and the basic birth values are
        // all written before the form is built, because it reads them while starting.
        SharedPrefUtil prefs = SharedPrefUtil.getSharedPrefUtil(RuntimeEnvironment.getApplication());
        prefs.saveLoginBoolen("LOGIN_STAT", true);
        prefs.saveUserProfileString("PROFILE_FULL_NAME", "Ravi Kumar");
        prefs.saveUserProfileString("PROFILE_EMAIL", "ravi@mail.example");
        prefs.saveUserProfileString("user_all_profile", "{\"Id\":7,\"FirstName\":\"Ravi\",\"Gender\":1,\"BirthGeoId\":1275339,\"Concerns\":[1]}");
        String[][] basics = {{"basic_date", "15-12-1990"}, {"basic_time", "10:30:00"}, {"basic_city", "Mumbai"},
                {"basic_state", "Maharashtra"}, {"basic_country", "India"}, {"basic_geoid", "1275339"}};
        for (String[] kv : basics) prefs.saveCommonString(kv[0], kv[1]);

        YearlyHoroscopeActivity form = Robolectric.buildActivity(YearlyHoroscopeActivity.class).setup().get();
        assertEquals("Ravi Kumar", text(form, R.id.etName));
        assertEquals("15-12-1990", text(form, R.id.tvDob));
        assertEquals(1275339, AskAstrologerActivity.cityNameForAskGIOCODE);
        DatePicker picker = openDatePicker(form, R.id.tvDob).getDatePicker();
        assertEquals(1990, picker.getYear());
        // DatePicker months count from zero, so December in "15-12-1990" is month 11.
        assertEquals(11, picker.getMonth());
        assertEquals(15, picker.getDayOfMonth());
    }

    /** Data restored from the report's edit button, and a time ticked unknown, are what the request sends. */
    @Test
    public void timelineSendsTheBirthTimeItShows() {
        chooseCurrentCity();
        SharedPrefUtil prefs = SharedPrefUtil.getSharedPrefUtil(RuntimeEnvironment.getApplication());
        String[][] edit = {{"edit_user_name", "Ravi Kumar"}, {"edit_user_dob", "15-12-1990"},
                {"edit_user_dobtime", "10:30:20"}, {"edit_user_city", "Mumbai, Maharashtra, India"}};
        for (String[] kv : edit) prefs.saveBasicString(kv[0], kv[1]);
        // Tells the form to restore the edit_user_* values instead of the profile; it is a static,
        // set before the form is built.
        Constant.isUserDataEDit = true;
        YearlyHoroscopeActivity form = Robolectric.buildActivity(YearlyHoroscopeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) form.findViewById(R.id.etEmail)).setText("ravi@mail.example");
        form.findViewById(R.id.submitBtn).performClick();
        // The request field is read right after the click, so this test needs the form to build
        // the request while the click is handled.
        AstroTimeLineRequest sent = form.astroTimeLineRequest;
        // %d adds no zero padding, so this string matches only because every part has two digits:
        // 1990, 12, 15, 10, 30, 20.
        assertEquals("1990-12-15 10:30:20", String.format("%d-%d-%d %d:%d:%d", sent.getYear(), sent.getMonth(),
                sent.getDay(), sent.getHour(), sent.getMinute(), sent.getSecond()));

        ((CheckBox) form.findViewById(R.id.cbDontKnow)).setChecked(true);
        form.findViewById(R.id.submitBtn).performClick();
        sent = form.astroTimeLineRequest;
        // Ticking the unknown-time box must both show "00:00:00" and send zeros.
        assertEquals("00:00:00", text(form, R.id.tvDobtime));
        // A sum of zero proves all three are zero only while none can be negative.
        assertEquals(0, sent.getHour() + sent.getMinute() + sent.getSecond());
    }

    /** A call the server refuses (401) ends on the retry screen of both order forms, with no wait dialog left. */
    @Test
    public void refusedOrderOffersRetry() throws Exception {
        // Both forms are built and filled before the 401 answer is set, so only the submits below
        // meet the refusal.
        AskAstrologerActivity ask = questionForm();
        ((EditText) ask.findViewById(R.id.etMobile)).setText("9876543210");
        YearlyHoroscopeActivity timeline = Robolectric.buildActivity(YearlyHoroscopeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) timeline.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((EditText) timeline.findViewById(R.id.etEmail)).setText("ravi@mail.example");
        AppHost.serverAnswers(401, "");

        // Both forms are BaseActivity, so the same retry checks run on each in turn.
        for (BaseActivity form : Arrays.asList(timeline, ask)) {
            form.findViewById(R.id.submitBtn).performClick();
            // net_layout is the retry screen. Once it shows, the latest dialog, the wait dialog,
            // must already be dismissed.
            AppHost.waitFor(() -> form.findViewById(R.id.net_layout).getVisibility() == View.VISIBLE);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** A closed form no longer listens to the event bus or to network changes. */
    @Test
    public void closedFormsStopListening() {
        // Each form is taken through its whole lifecycle to destroy, and then neither the event
        // bus nor any registered receiver may still refer to it.
        for (Class<? extends Activity> type : Arrays.asList(YearlyHoroscopeActivity.class, AskAstrologerActivity.class)) {
            Activity form = Robolectric.buildActivity(type).setup().pause().stop().destroy().get();
            assertFalse(EventBus.getDefault().isRegistered(form));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                    .noneMatch(r -> r.context == form));
        }
    }

    /** A number the country can't have is refused; a good one sends the question, and payment stays open. */
    @Test
    public void askQuestionChecksPhoneAndStaysUnpaid() {
        AskAstrologerActivity form = questionForm();
        ((EditText) form.findViewById(R.id.etMobile)).setText("123456789");
        // "123456789" has nine digits with the IN country chosen, and the form must refuse it with
        // enter_valid_no.
        form.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, form.getString(R.string.enter_valid_no)));

        // BILLING_DONE is static, so it is cleared before the submit whose completion the wait
        // below polls.
        Constant.BILLING_DONE = false;
        ((EditText) form.findViewById(R.id.etMobile)).setText("9876543210");
        ((CheckBox) form.findViewById(R.id.cbDontKnow)).setChecked(true);
        form.findViewById(R.id.submitBtn).performClick();
        AppHost.waitFor(() -> Constant.BILLING_DONE);
        // "+91" comes from the IN entry chosen in questionForm, joined to the typed ten digits.
        assertTrue(Constant.ASKLastCallDataJson.contains("\"PhoneNo\":\"+919876543210\""));
        // With the unknown-time box ticked, the sent BirthTime is 0.
        assertTrue(Constant.ASKLastCallDataJson, Constant.ASKLastCallDataJson.contains("\"BirthTime\":0,"));
        // Three seconds after the question is sent, no payment screen or other activity may have
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The order form checks the zip, then creates the order and hands it to the card payment page. */
    @Test
    public void talkToAstrologerOrderGoesToPayment() {
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        prefs.saveString("astrloger_price", "499"); // what the start-up price fetch keeps from Play
        prefs.saveLocationInt("gid", 1275339); // the place start-up keeps for the device
        prefs.saveLocationString("L_CITY", "Mumbai"); // what the city picker (flag 6) keeps
        prefs.saveLocationString("L_STATE", "Maharashtra");
        prefs.saveLocationString("L_COUNTRY", "India");
        AstrologerActivity form = Robolectric.buildActivity(AstrologerActivity.class).setup().get();
        // Only gid is stored, not country_code; the test waits until the screen has stored "IN"
        // itself before checking the price.
        AppHost.waitFor(() -> "IN".equals(prefs.getLocationString("country_code")));
        // The shown price ends with the stored "499", whatever prefix or currency text comes
        // before it.
        assertTrue(text(form, R.id.offer_price_tv).endsWith("499"));

        // Proceed is clicked before the fields are typed, so the order fields are filled only
        // after it.
        form.findViewById(R.id.proceed_btn).performClick();
        ((EditText) form.findViewById(R.id.name_edt)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.address_edt)).setText("12 Marine Drive");
        ((EditText) form.findViewById(R.id.zip_edt)).setText("4000");
        ((EditText) form.findViewById(R.id.phone_edt)).setText("9876543210");
        ((EditText) form.findViewById(R.id.email_edt)).setText("ravi@mail.example");
        // The first Next uses the four-digit zip "4000" and must show zip_code1 without starting
        // anything.
        form.findViewById(R.id.talk_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(form, form.getString(R.string.zip_code1)));

        ((EditText) form.findViewById(R.id.zip_edt)).setText("400001");
        // With a six-digit zip the order is created, and the card payment page gets amount "499",
        // billing city "Mumbai" and a non-empty order_id.
        form.findViewById(R.id.talk_btn).performClick();
        AppHost.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = nextStarted(WebViewActivity.class);
        assertEquals("499", pay.getStringExtra("amount"));
        assertEquals("Mumbai", pay.getStringExtra("billing_city"));
        assertTrue(pay.getStringExtra("order_id").length() > 0);
    }

    /** With the country known from an earlier visit but no price stored yet, the order screen opens. */
    @Test
    public void talkToAstrologerOpensBeforePriceIsStored() {
        // Only the country code is stored; astrloger_price is absent, and the screen must still
        // show its proceed button.
        new SharedPrefUtil(RuntimeEnvironment.getApplication()).saveLocationString("country_code", "IN");
        AstrologerActivity form = Robolectric.buildActivity(AstrologerActivity.class).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.proceed_btn).getVisibility());
    }

    /** The question form filled in for Mumbai, an Indian number still to be typed. */
    private static AskAstrologerActivity questionForm() {
        // The statics are set before the form is built, since the form reads the chosen city while
        // starting.
        chooseCurrentCity();
        AskAstrologerActivity form = Robolectric.buildActivity(AskAstrologerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first frame binds the submit button
        ((EditText) form.findViewById(R.id.etName)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.etEmail)).setText("ravi@mail.example");
        CountryCodePicker country = form.findViewById(R.id.countryCodePicker);
        // The loop does not stop at the first hit; the last entry whose label starts with "IN "
        // stays selected, and the space keeps the match to the IN code itself.
        for (int i = 0; i < country.getCount(); i++) {
            if (country.getItemAtPosition(i).toString().startsWith("IN ")) country.setSelection(i);
        }
        Spinner area = form.findViewById(R.id.spinnerCategory);
        // The listener is called by hand after setSelection, so the form handles the category
        // before this helper returns; position 9 is used as it stands.
        area.setSelection(9);
        area.getOnItemSelectedListener().onItemSelected(area, null, 9, 9);
        ((EditText) form.findViewById(R.id.edittextExplain)).setText("When will I find a better job?");
        return form;
    }

    /** What the current-location picker hands on when the user picks Mumbai (see pickedLocationFillsTheForm). */
    private static void chooseCurrentCity() {
        // These values match what pickedLocationFillsTheForm shows the picker storing when Mumbai
        // is picked.
        AskAstrologerActivity.cityNameForAsk = "Mumbai, Maharashtra, India";
        AskAstrologerActivity.cityNameForAskGIOCODE = 1275339;
        YearlyHoroscopeActivity.countryNameForAsk = "India";
    }
}
