/*
 * Checks the ad-free plan purchase screen and the subscription management screen under
 * Robolectric. Each test starts the app host and then reads preferences through a SharedPrefUtil
 * built on the test application. The purchase test taps the monthly plan, lets billing answer, and
 * confirms that no ad-free flag or active plan is stored and that nothing else opens. The manage
 * test seeds an active plan id and checks the Play subscriptions link built from it.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The ad-free subscription. Billing answers unpaid here, so the ads stay on. */
@RunWith(RobolectricTestRunner.class)
public class AdFreePlanTest {
    /**
     * Rebuilt before every test, on the same application the activities use, so it reads what the
     * screens wrote.
     */
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        // Starts the host before the preferences are wrapped, so every test begins from the same
        // host setup.
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choosingAPlanStaysUnpaid() {
        AdFreePlanActivity plans = Robolectric.buildActivity(AdFreePlanActivity.class).setup().get();
        // Runs the screen's posted start-up work before the tap, so the click reaches a fully
        // set-up screen.
        shadowOf(Looper.getMainLooper()).idle();
        plans.findViewById(R.id.llMonth).performClick();
        // Moves the clock 5 s so billing's delayed answers have run; without this the checks could
        // pass only because nothing had happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(prefs.getBoolean("ad_free_version"));
        assertNull(prefs.getBasicString("ad_plan_active"));
        assertEquals(View.GONE, plans.findViewById(R.id.txtAdFreeEnd).getVisibility());
        // No started activity means the unpaid answer opened no confirmation screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void manageOpensThePlaySubscriptionOfThePlan() {
        // The manage screen builds its link from this stored id, so "monthly_adfree" becomes
        // "sku=monthly_adfree&package=" followed by the app's package name.
        prefs.saveString("ad_plan_active", "monthly_adfree");
        SubManageActivity manage = Robolectric.buildActivity(SubManageActivity.class).setup().get();
        manage.findViewById(R.id.llManageSub).performClick();

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=monthly_adfree&package="
                + RuntimeEnvironment.getApplication().getPackageName(), play.getDataString());
    }
}
