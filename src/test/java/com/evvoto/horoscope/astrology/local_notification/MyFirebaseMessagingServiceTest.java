/*
 * Feeds RemoteMessage data pushes straight into MyFirebaseMessagingService.onMessageReceived and
 * then looks at what the shadow NotificationManager holds. The title and body are read from the
 * data keys "title" and "body". The notification's content intent is read back through shadowOf to
 * see which activity a tap would start. The second test sends an "offer_url" push and then a "sid"
 * push, and checks that the later notification still leads to its own screen.
 */
package com.evvoto.horoscope.astrology.local_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data push builds a notification whose tap opens the screen named by its sid. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /**
     * A push with sid "2" must show exactly one notification, with the push title and body, whose
     * tap opens KundliMatchActivity.
     */
    @Test
    public void dataPushBuildsANotificationThatOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service so onMessageReceived can be called without Firebase
        // delivering anything.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Match your kundali", "See how well your charts agree.", "sid", "2"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Match your kundali", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("See how well your charts agree.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent, that is,
        // what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(KundliMatchActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent must carry "backstack" set to true.
        assertTrue(tap.getBooleanExtra("backstack", false));
    }

    /** A push with a play link, then a push with a sid: the second tap opens its screen, not the play link. */
    @Test
    public void laterPushWithSidOpensItsScreenAfterAPlayLinkPush() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Talk to an astrologer", "Get the app.", "offer_url", "play"));
        service.onMessageReceived(push("Match your kundali", "See how well your charts agree.", "sid", "2"));

        // Reads the notification posted under id 0, which must now hold the second push's title.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Match your kundali", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // A play-link intent may have no component, so a null name is compared instead of
        // throwing, and the assertion reports the wrong screen.
        assertEquals(KundliMatchActivity.class.getName(), tap.getComponent() == null ? null : tap.getComponent().getClassName());
    }

    /** A data push with a title, a body and one more key. */
    private static RemoteMessage push(String title, String body, String key, String value) {
        // Only data keys are set, no notification block, so the service builds the notification
        // itself from "title", "body" and the extra key.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", title).addData("body", body).addData(key, value).build();
    }
}
