package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A notification tap starts the splash screen with the push's sid/action/offer_url extras. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {

    private Application app;

    @Before
    public void host() {
        AppHost.start();
        Util.sharedPrefUtil = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void noPendingNotification() {
        Constant.NOTIFY_SCREEN_ID = null;
        Constant.NOTIFY_ACTION_ID = null;
    }

    /** The splash, opened from a tap, waits out its time and starts what the push names. */
    private Intent tap(String sid, String action, String offerUrl) {
        Intent push = new Intent(app, SplashActivity.class);
        if (sid != null) push.putExtra("sid", sid);
        if (action != null) push.putExtra("action", action);
        if (offerUrl != null) push.putExtra("offer_url", offerUrl);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.SPLASH_TIME + 1000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("sid " + sid + " started nothing", next);
        return next;
    }

    private static void assertScreen(Class<? extends Activity> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("backstack", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void tapOpensTheScreenThePushNames() {
        // a plain screen id, and the screen comes up
        Intent kundali = tap("1", null, null);
        assertScreen(SingleKundliActivity.class, kundali);
        Robolectric.buildActivity(SingleKundliActivity.class, kundali).setup();

        // a screen id whose action picks the sub-screen
        Intent mangal = tap("7", "3", null);
        assertScreen(MangalDoshActivity.class, mangal);
        Robolectric.buildActivity(MangalDoshActivity.class, mangal).setup();

        // same family without an action: home
        assertScreen(NewHomeActivity.class, tap("9", null, null));

        // sid 0: home told that an update is out
        Intent update = tap("0", null, null);
        assertScreen(NewHomeActivity.class, update);
        assertTrue(update.getBooleanExtra("update_notify", false));

        // sid 15: the offer page the push left behind, in the browser
        SharedPrefUtil.getSharedPrefUtil(app).saveBasicString("offer_base_url", "https://offers.example/diwali");
        Intent offer = tap("15", null, null);
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://offers.example/diwali", offer.getDataString());

        // an id this version doesn't know: plain home
        Intent unknown = tap("42", null, null);
        assertEquals(NewHomeActivity.class.getName(), unknown.getComponent().getClassName());
        assertTrue(unknown.getBooleanExtra("defaultBackStack", false));

        // offer_url "play": the partner app's store page, at once
        Intent play = tap("3", null, "PLAY");
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dashaspeaks.astrology.online.chat",
                play.getDataString());
    }
}
