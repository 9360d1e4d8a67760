/*
 * Launches SplashActivity under Robolectric, moves the main looper clock past the splash delay,
 * and checks that the next started screen is NewHomeActivity, which is then built from that same
 * intent to show it opens.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /** A plain launch waits out the splash and opens the home screen. */
    @Test
    public void launchOpensHome() {
        // The test Application is expected to be the app's own Astromux class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Astromux);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the looper clock one second past Constant.SPLASH_TIME, so the delayed start posted
        // by the splash runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.SPLASH_TIME + 1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        // Building the home screen from the intent the splash sent checks it starts with those
        // extras.
        Robolectric.buildActivity(NewHomeActivity.class, next).setup();
    }
}
