/*
 * Robolectric tests for the home screen, opened as Splash opens it for a user who skipped login.
 * The SCREENS table pairs each grid card or drawer row id with the activity it must start, and the
 * three calculator rows also carry a VIEW_POSITION value. everyEntryOpensItsScreen walks that
 * table: openSectionOf unfolds any drawer section that hides the row, the test checks that exactly
 * one matching intent was started, and then it builds the target screen from that intent. Other
 * tests cover the moon carousel, the rate and share rows, the timed rate prompt, the language
 * switch, and recovery after starting offline. Setup clears static state on NewHomeActivity and
 * Util so each test starts fresh.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.util.LocaleHelper;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;

/** The home screen, its grid and drawer; rate and share; language; reconnect. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    /** Each home entry (grid card or drawer row) with the screen it opens. */
    private static final Object[][] SCREENS = {
            {R.id.location_RL, LocationActivity.class},
            {R.id.panchang_ll, HomeActivity.class},
            {R.id.dayPanchang_ll, DayPanchangActivity.class},
            {R.id.shubhaMuhurat_ll, ShubhaMuhuratActivity.class},
            {R.id.festivals_ll, FestivalMonthData.class},
            {R.id.vrat_andup_ll, VratAndUpavasActivity.class},
            {R.id.diwali_ll, DiwaliAcivity.class},
            {R.id.lyrics_ll, LyricsActivity.class},
            {R.id.navratri_ll, NavratraActivity.class},
            {R.id.m_sunsing, SunSignActivity.class},
            {R.id.m_moonsign, MoonSignActivity.class},
            {R.id.m_nakshtra, NakshatraActivity.class},
            {R.id.m_zodice, ZodiacSignActivity.class},
            {R.id.zodice_r1, ZodiacSignActivity.class},
            {R.id.m_love_cal, LoveCaculatorActivity.class},
            {R.id.lovecalculator_rl, LoveCaculatorActivity.class},
            {R.id.m_numerology, NumerologyActivity.class},
            {R.id.kundli_ll, SingleKundliActivity.class},
            {R.id.kundli_rl, SingleKundliActivity.class},
            {R.id.kundlimatch_ll, KundliMatchActivity.class},
            {R.id.kundli_match_relative, KundliMatchActivity.class},
            {R.id.sign_comptibility_ll, SignCompatibilityActivity.class},
            {R.id.home_sign_compatibity, SignCompatibilityActivity.class},
            {R.id.kaal_sharp_l1, KaalSarpDoshaActivity.class},
            {R.id.mangal_dosha_l1, MangalDoshActivity.class},
            {R.id.horoscope_ll, HoroscopeActivity.class},
            {R.id.home_horoscope, HoroscopeActivity.class},
            {R.id.llAskAstrologer, AskAstrologerActivity.class},
            {R.id.offer_relative, OfferActivity.class},
            {R.id.offer_ll, OfferActivity.class},
            {R.id.astrologer_rl, AstrologerActivity.class},
            {R.id.astrologer_ll, AstrologerActivity.class},
            {R.id.home_calculator, CalculatorActivity.class, 1},
            {R.id.home_indian_astro, CalculatorActivity.class, 2},
            {R.id.home_festivals, CalculatorActivity.class, 3},
            {R.id.about_app, MPancDetailActivity.class},
            {R.id.logout_ll, LoginActivityNew.class},
    };

    /**
     * Started intents are queued on this application's shadow, and tests take them off in order.
     */
    private Application app;

    @Before
    public void host() {
        AppHost.start();
        // a fresh process: no month drawn yet, no rate prompt scheduled
        Util.sharedPrefUtil = null;
        // With the month data cleared, the carousel tests wait for a fresh load instead of reusing
        // an earlier test's list.
        NewHomeActivity.dataforMoonset = null;
        NewHomeActivity.isAppratingMethodcalled = false;
        app = RuntimeEnvironment.getApplication();
        // the Talk to Astrologer price as the start-up Play price fetch keeps it
        SharedPrefUtil.getSharedPrefUtil(app).saveString("astrloger_price", "499");
    }

    /** Home as Splash opens it for a user who has not logged in. */
    private static ActivityController<NewHomeActivity> home() {
        // The isSkippedFromMain extra gives the launch as coming from Splash without a login.
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class).putExtra("isSkippedFromMain", true))
                .setup();
        // Idling runs the work posted during start-up so the first assertions see a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The drawer's folded sections (Indian astrology, calculators, festivals) and their headers. */
    private static final int[][] SECTIONS = {
            {R.id.hide_lay_option, R.id.detail_indian_astrology},
            {R.id.hide_lay_option_astro, R.id.detail_astro},
            {R.id.hide_lay_option_festival, R.id.detail_festival},
    };

    /** Taps the header of the folded drawer section that holds the row, as the user must first. */
    private static void openSectionOf(Activity home, View row) {
        // Walks from the row up through its ancestors and stops at the first one whose parent is
        // not a View, so a row at any depth is reached. Each ancestor that is a folded section
        // body gets its header tapped.
        for (View v = row; v.getParent() instanceof View; v = (View) v.getParent()) {
            for (int[] section : SECTIONS) {
                // A header is tapped only while its section is not VISIBLE, so a row in a section
                // that is already open does not tap it again.
                if (v.getId() == section[0] && v.getVisibility() != View.VISIBLE) {
                    home.findViewById(section[1]).performClick();
                    // The header tap must show the section; otherwise the row's click would be
                    // tested on a hidden view.
                    assertEquals(View.VISIBLE, v.getVisibility());
                }
            }
        }
    }

    /** Every grid card and drawer row opens its screen, and that screen comes up. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyEntryOpensItsScreen() {
        ActivityController<NewHomeActivity> controller = home();
        NewHomeActivity home = controller.get();
        // Intents started during home's own start-up are dropped, so the first read below sees
        // only the first entry's intent.
        shadowOf(app).clearNextStartedActivities();
        for (Object[] entry : SCREENS) {
            int id = (Integer) entry[0];
            Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            // The resource entry name, such as kundli_rl, labels every assertion so a failure
            // names the row.
            String name = app.getResources().getResourceEntryName(id);
            View row = home.findViewById(id);
            openSectionOf(home, row);
            // performClick returns true only when a click listener is attached, so a row with no
            // handler fails here.
            assertTrue(name, row.performClick());
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(name + " started nothing", next);
            assertEquals(name, screen.getName(), next.getComponent().getClassName());
            // A second queued intent would mean that one tap started two screens.
            assertNull(name + " started more than one screen", shadowOf(app).getNextStartedActivity());
            if (entry.length > 2) {
                // Only the calculator rows have a third element; the default of 0 makes a missing
                // extra fail against 1, 2 or 3.
                assertEquals(name, entry[2], next.getIntExtra("VIEW_POSITION", 0));
            }
            // Home is paused and stopped as if covered by the new screen, and that screen is built
            // from the very intent home sent, so it must come up with those extras.
            controller.pause().stop();
            Robolectric.buildActivity(screen, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Anything the opened screen starts by itself is dropped, so it is not taken for the
            // next entry's intent.
            shadowOf(app).clearNextStartedActivities();
            // Home comes back to the foreground before the next row is tapped.
            controller.restart().resume();
        }
    }

    /**
     * The moon carousel: tapping a day shows that day's moon (its tithi's picture) in the
     * middle.
     */
    @Test
    public void tappingADayShowsItsMoon() {
        NewHomeActivity home = home().get();
        TextView tithi = home.findViewById(R.id.tithiName_tv);
        // The tithi label fills only once the month is loaded, and dataforMoonset is read only
        // after that.
        AppHost.waitFor(() -> tithi.getText().length() > 0);
        ArrayList<CAL> days = NewHomeActivity.dataforMoonset;
        int day = 0;
        // Picks the first day whose tithi is not 0 and differs from the next day's. For tithis 5,
        // 5, 6 the loop stops at day 1, whose tithi is 5. The loop reads day + 1, so it relies on
        // a later day having a different tithi.
        while (days.get(day).getTithi() == days.get(day + 1).getTithi() || days.get(day).getTithi() == 0) {
            day++;
        }
        Gallery carousel = home.findViewById(R.id.Gallery_h);
        // The position and id are the day index; the child view passed in only carries the click.
        carousel.performItemClick(carousel.getChildAt(0), day, day);
        // The expected picture is the drawable named m plus the tithi number, such as m6 for tithi
        // 6, and the centre image must have been created from that resource.
        int moon = app.getResources().getIdentifier("m" + days.get(day).getTithi(), "drawable", app.getPackageName());
        assertEquals(moon, shadowOf(((ImageView) home.findViewById(R.id.centerimg)).getDrawable()).getCreatedFromResId());
    }

    /** The carousel's Previous and Next step the shown day (its tithi) back and forward by one. */
    @Test
    public void previousAndNextStepOneDay() {
        NewHomeActivity home = home().get();
        TextView tithi = home.findViewById(R.id.tithiName_tv);
        AppHost.waitFor(() -> tithi.getText().length() > 0);
        // Astromux.currentDate is the index into dataforMoonset of the day the carousel shows.
        int today = Astromux.currentDate;
        home.findViewById(R.id.pre_moon).performClick();
        int day = Astromux.currentDate;
        // Previous never goes below 0, so on the list's first day the index stays at 0.
        assertEquals(Math.max(today - 1, 0), day);
        home.findViewById(R.id.next_moon).performClick();
        assertEquals(day + 1, Astromux.currentDate);
        // After Next, the label holds the tithi name of the entry at the new index.
        assertEquals(NewHomeActivity.dataforMoonset.get(day + 1).getTithiName(), tithi.getText().toString());
    }

    /** A user who skipped login opens a drawer section, then taps the login row: the login screen opens. */
    @Test
    public void loginRowOpensLoginAfterOpeningADrawerSection() {
        NewHomeActivity home = home().get();
        shadowOf(app).clearNextStartedActivities();
        // Opening a drawer section first must not stop the login row from starting the login
        // screen.
        home.findViewById(R.id.detail_indian_astrology).performClick();
        home.findViewById(R.id.logout_ll).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the login row started nothing", next);
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    /** A RATE-TO-APP broadcast while home is shown opens the rate dialog. */
    @Test
    public void rateBroadcastOpensTheRateDialog() {
        home();
        app.sendBroadcast(new Intent(NewHomeActivity.RATE_TO_APP));
        // Idling delivers the broadcast to the receiver that the shown home screen listens with.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.dialog_rateus));
    }

    /**
     * The drawer's rate, share, Facebook, WhatsApp and mail rows and the tarot card hand the
     * user to the store, the share sheet or the other app; two minutes after start the home screen
     * asks for a rating, and rating from that dialog is remembered.
     */
    @Test
    public void rateAndShareLeaveForStoreAndOtherApps() {
        NewHomeActivity home = home().get();
        // Store links use the market scheme with this app's own package id.
        String store = "market://details?id=" + app.getPackageName();
        shadowOf(app).clearNextStartedActivities();

        home.findViewById(R.id.rate_app).performClick();
        assertView(store);
        home.findViewById(R.id.rating_ll).performClick();
        assertView(store);
        home.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text must carry the
        // package id.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        home.findViewById(R.id.share_link).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        home.findViewById(R.id.facebook_link).performClick();
        // The Facebook and WhatsApp rows target those apps by package name.
        assertEquals("com.facebook.katana", shadowOf(app).getNextStartedActivity().getPackage());
        home.findViewById(R.id.whatsapp_link).performClick();
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        home.findViewById(R.id.message_link).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail row uses SENDTO with a mailto uri, so only mail apps can take it.
        assertEquals("mailto", mail.getData().getScheme());
        home.findViewById(R.id.home_tarot).performClick();
        Intent tarot = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tarot.getAction());
        assertTrue(tarot.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=com.tarotlife.tarot.card.reading.numerology"));

        SharedPrefUtil prefs = SharedPrefUtil.getSharedPrefUtil(home);
        // No rating is stored before the prompt.
        assertFalse(prefs.getRateUsBoolean("rateus_data"));
        // Moving the main looper's clock on two minutes fires the rate prompt that was delayed at
        // start-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull("no rate dialog after two minutes", rate);
        assertTrue(rate.isShowing());
        // Rating from the dialog must open the store, close the dialog and store the flag as true.
        rate.findViewById(R.id.dialog_rateus).performClick();
        assertView(store);
        assertFalse(rate.isShowing());
        assertTrue(prefs.getRateUsBoolean("rateus_data"));
    }

    /**
     * Takes the next started intent and checks that it is a VIEW of exactly the given uri; each
     * call checks the intent of the next earlier tap, in order.
     */
    private void assertView(String uri) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(uri, next.getDataString());
    }

    /**
     * The drawer's language row switches the app to Hindi (stored choice, screen rebuilt in
     * Hindi, grid in Hindi) and, pressed again, back to English.
     */
    @Test
    public void languageRowSwitchesToHindiAndBack() {
        ActivityController<NewHomeActivity> controller = home();
        TextView label = controller.get().findViewById(R.id.change_lang_txt);
        // The English screen offers the switch in Hindi.
        assertEquals("हिंदी में बदलें", label.getText().toString().trim());

        controller.get().findViewById(R.id.language_ll).performClick();
        // Idling lets the screen rebuild in the new language; controller.get is read again instead
        // of reusing the earlier reference, because the screen is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", LocaleHelper.getLanguage(app));
        NewHomeActivity hindi = controller.get();
        assertEquals("Change to English", ((TextView) hindi.findViewById(R.id.change_lang_txt)).getText().toString().trim());
        // The nakshatra card label shows that the grid was redrawn in Hindi, not only the drawer
        // row.
        assertEquals("नक्षत्र", ((TextView) hindi.findViewById(R.id.t_nakshtra)).getText().toString());

        hindi.findViewById(R.id.language_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", LocaleHelper.getLanguage(app));
        assertEquals("हिंदी में बदलें", ((TextView) controller.get().findViewById(R.id.change_lang_txt)).getText().toString().trim());
        // Switching back restores both the drawer label and the grid to English.
        assertEquals("Nakshatra", ((TextView) controller.get().findViewById(R.id.t_nakshtra)).getText().toString());
    }

    /**
     * Started offline, home shows the no-network screen; when the connection comes back the
     * connectivity broadcast makes it load the month and show today's tithi.
     */
    @Test
    public void reconnectReloadsTheMonth() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks and no active network info, home starts offline.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewHomeActivity home = home().get();
        View offline = home.findViewById(R.id.net_layout);
        TextView tithi = home.findViewById(R.id.tithiName_tv);
        AppHost.waitFor(() -> offline.getVisibility() == View.VISIBLE);
        // While offline, no tithi is shown.
        assertEquals("", tithi.getText().toString());

        // A connected Wi-Fi info is registered as network 1 and made active, and then the
        // CONNECTIVITY_ACTION broadcast tells home about it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // home reloads 3 s after locating
        AppHost.waitFor(() -> tithi.getText().length() > 0);
        // After the reload the offline view is gone and the content is shown.
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.content_home).getVisibility());
    }
}
