/*
 * Checks the horoscope screens. Tapping a sign on the grid starts HoroscopeMainActivity, which is
 * then built from that same intent and waited on until its text fills. The first test steps
 * forward to the next sign and then switches to the monthly tab. The second test seeds a login and
 * a saved sign, and shows that the reminder intent opens the detail screen for that sign without a
 * tap on the grid. It reuses the nextStarted and text helpers from SignCalculatorsTest.
 */
package com.evvoto.horoscope.astrology.activity;

import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.nextStarted;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily and monthly horoscope of a sign. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /** Tapping Leo shows Leo's daily text, the arrow moves on to Virgo, the monthly tab shows the month. */
    @Test
    public void dailyAndMonthlyForTheTappedSign() {
        HoroscopeActivity grid = Robolectric.buildActivity(HoroscopeActivity.class).setup().get();
        grid.findViewById(R.id.tv_leo).performClick();
        // The intent the tap started is reused to build the detail screen, so the screen gets the
        // tapped sign in its extras.
        Intent next = nextStarted(HoroscopeMainActivity.class);

        HoroscopeMainActivity main = Robolectric.buildActivity(HoroscopeMainActivity.class, next).setup().get();
        // The daily text arrives after the screen is set up, so the test waits for the sign name
        // before any check.
        AppHost.waitFor(() -> text(main, R.id.tv_horo_rashiName).length() > 0);
        assertEquals(main.getString(R.string.IDS_Menu_newhome_42), text(main, R.id.tv_horo_rashiName));
        assertTrue(text(main, R.id.web_horo_dis).contains("house"));
        // The lucky number field must hold exactly one digit from 1 to 9.
        assertTrue(text(main, R.id.tv_horo_no).matches("[1-9]"));

        main.findViewById(R.id.img_right).performClick();
        String virgo = main.getString(R.string.IDS_Menu_newhome_43);
        // The right arrow moves one sign forward, from Leo (IDS_Menu_newhome_42) to Virgo
        // (IDS_Menu_newhome_43); the wait ends once the name changes.
        AppHost.waitFor(() -> text(main, R.id.tv_horo_rashiName).equals(virgo));

        // The tab layout is held statically on the activity; tab index 1 is the monthly view, and
        // it keeps the sign the arrow reached.
        HoroscopeMainActivity.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.waitFor(() -> text(main, R.id.tv_horo_month_rashiName).length() > 0);
        assertEquals(virgo, text(main, R.id.tv_horo_month_rashiName));
        assertTrue(text(main, R.id.tv_horo_month).length() > 0);
    }

    /** A logged-in user tapping the morning reminder goes straight to the sign saved for them. */
    @Test
    public void reminderOpensTheUsersOwnSign() {
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        prefs.saveLoginBoolen("LOGIN_STAT", true);
        // The sign is stored as the string "7", and the check below expects the application's
        // zodiacPosition to become the int 7.
        prefs.saveLocationString("zodiac_sign", "7");
        Intent reminder = new Intent(RuntimeEnvironment.getApplication(), HoroscopeActivity.class)
                .putExtra("localHoroNotifyClick", true);
        Robolectric.buildActivity(HoroscopeActivity.class, reminder).setup();

        nextStarted(HoroscopeMainActivity.class);
        // The application is cast to Astromux to read the sign position the reminder path set.
        assertEquals(7, ((Astromux) RuntimeEnvironment.getApplication()).zodiacPosition);
    }
}
