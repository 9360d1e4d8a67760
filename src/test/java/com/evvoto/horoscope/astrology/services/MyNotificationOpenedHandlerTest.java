/*
 * Exercises MyNotificationOpenedHandler by building the OSNotificationOpenResult OneSignal would
 * pass for a tapped notification, then calling notificationOpened. The activity the application
 * then started is read back from the Robolectric shadow. The additionalData JSON carries sid, and
 * for sid 13 also action and urlToLoad; launchURL is set separately. The tests check the target
 * activity, its extras and flags, and in one case the noti_url preference. The URL map is reset
 * before each test because it is reached through a static getter and would otherwise keep an
 * earlier test's value.
 */
package com.evvoto.horoscope.astrology.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.activity.LoginActivityNew;
import com.evvoto.horoscope.astrology.activity.NotificationDialogActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.model.notificationUrl.NotificationUrlHsahMap;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opening a OneSignal notification routes to the screen its data names. */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationOpenedHandlerTest {

    @Before
    public void host() {
        AppHost.start();
        // Fresh process: the remote-config URL map has not been fetched yet.
        NotificationUrlHsahMap.getNurlHsahMap().setNotiUrlMap(null);
    }

    /**
     * Shorthand for a notification that has data but no launch URL.
     */
    private static Intent open(JSONObject data) {
        return open(data, null);
    }

    private static Intent open(JSONObject data, String launchUrl) {
        new MyNotificationOpenedHandler().notificationOpened(opened(data, launchUrl));
        // Removes and returns one recorded activity start, or null when none was recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What OneSignal hands the handler when a notification with this data is tapped. */
    private static OSNotificationOpenResult opened(JSONObject data, String launchUrl) {
        // Only the data, the launch URL and the action type are filled; every other field keeps
        // its constructor default.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.notification.payload.launchURL = launchUrl;
        result.action = new OSNotificationAction();
        // Opened is a plain tap on the notification, not a press on an action button.
        result.action.type = OSNotificationAction.ActionType.Opened;
        return result;
    }

    @Test
    public void screenIdOpensItsScreen() throws Exception {
        // Starting an activity from outside an activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android, hence the flag check.
        Intent started = open(new JSONObject().put("sid", "5"));
        assertEquals(KundliMatchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("backstack", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void personalisedPushOpensTheDialogOnItsPage() throws Exception {
        String page = "https://cdn.example/astro/notifications/templates/3.html";
        // sid 13 with action 7 routes to NotificationDialogActivity with onlyWebOpen, and
        // urlToLoad must also end up stored as noti_url.
        Intent started = open(new JSONObject().put("sid", "13").put("action", "7").put("urlToLoad", page));
        assertEquals(NotificationDialogActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("onlyWebOpen", false));
        assertEquals(page, new SharedPrefUtil(RuntimeEnvironment.getApplication()).getCommonString("noti_url"));
    }

    @Test
    public void launchUrlWithoutScreenOpensOnlyTheLink() throws Exception {
        // With no sid nothing starts at once, so the first read is null. The link opens only after
        // the main looper has run for two simulated seconds.
        assertNull(open(new JSONObject(), "https://www.app-site.example/offer"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The delayed start is an ACTION_VIEW intent whose data is the launch URL.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.app-site.example/offer", view.getDataString());
    }

    @Test
    public void notificationWithoutDataDoesNotReopenTheEarlierScreen() throws Exception {
        // One handler instance receives two opens in a row, so any state kept from the first
        // notification would show up in the second.
        MyNotificationOpenedHandler handler = new MyNotificationOpenedHandler();
        handler.notificationOpened(opened(new JSONObject().put("sid", "5"), null));
        // Null additionalData; the expected start is SplashActivity, not a repeat of the
        // KundliMatchActivity just opened.
        handler.notificationOpened(opened(null, null));

        // The most recent start: the one for the notification without data.
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void accountPushWhenSignedOutOpensLogin() throws Exception {
        // The test sets up no signed-in user, so sid 13 with action 1 is expected to open
        // LoginActivityNew.
        Intent started = open(new JSONObject().put("sid", "13").put("action", "1"));
        assertEquals(LoginActivityNew.class.getName(), started.getComponent().getClassName());
    }
}
