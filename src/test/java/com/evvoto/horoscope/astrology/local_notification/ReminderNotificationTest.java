/*
 * Drives the app's local reminders under Robolectric. After AppHost.start, the scheduled alarms
 * are read back from the shadow AlarmManager to check each receiver's trigger time and daily
 * repeat. The morning and festival receivers are then called directly with the intent they would
 * get. Reminder switches are flipped by clicking views of NotificationSettingActivity, and the
 * result is read from the shadow NotificationManager by id: 1 for the horoscope and 2 for
 * festivals. Each test keeps the same order: host setup, then settings, then an optional
 * home-screen load, then the receiver call.
 */
package com.evvoto.horoscope.astrology.local_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HoroscopeActivity;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.model.MonthPanchnagFactory;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Festival;
import com.evvoto.horoscope.astrology.activity.NotificationSettingActivity;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The four daily reminders are armed at start; one fires only when its switch is on. */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {
    private Application app;

    /**
     * Runs before every test, so each test starts with whatever AppHost.start schedules (the
     * alarms startArmsTheFourDailyReminders reads) and with the master switch at 1; the
     * per-reminder switches are left as the settings screen finds them.
     */
    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // The master switch for local reminders; nothing in the code shown writes it (a setting
        // pushed from outside), so it is set here as it would stand when reminders are allowed.
        new SharedPrefUtil(app).saveLong(SharedPrefUtil.Local_Notify_On_Off, 1);
    }

    /** The morning alarm's broadcast, as the alarm armed at start delivers it. */
    private Intent morningAlarm() {
        // Matches alarms by the receiver class in each PendingIntent's saved intent, so scheduling
        // order does not matter; the intent returned is the one the alarm would broadcast.
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (sent.getComponent().getClassName().equals(MyAlarmReceiver6am.class.getName())) {
                return sent;
            }
        }
        // Reached when no alarm targets MyAlarmReceiver6am; the calling test fails here instead of
        // handing a missing intent to onReceive.
        throw new AssertionError("morning alarm not armed");
    }

    @Test
    public void startArmsTheFourDailyReminders() {
        // Keyed by receiver class name, so if two alarms targeted the same receiver the later one
        // in the list would overwrite the earlier.
        Map<String, Calendar> armed = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            armed.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), at);
            // Every armed alarm must repeat once a day, not only the four checked below.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }
        // Only one field of each trigger is checked: hour 6, minute 30, presence only, and hour
        // 20. Calendar.getInstance uses the default time zone, so hours are local. A receiver with
        // no alarm fails as a NullPointerException on get, not as an assertion.
        assertEquals(6, armed.get(MyAlarmReceiver6am.class.getName()).get(Calendar.HOUR_OF_DAY));
        assertEquals(30, armed.get(MyAlarmReceiverHinduFest.class.getName()).get(Calendar.MINUTE));
        assertTrue(armed.containsKey(FirstDayMonthlyAlarmReceiver.class.getName()));
        assertEquals(20, armed.get(MoreAlarmReceiverFetaures.class.getName()).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void morningReminderSwitchedOnPostsTheHoroscopeNotification() {
        // setup() takes the activity to resumed before the click; the click must leave the
        // horoscope switch on, which the stored HORO_NOTIFY_SETTING confirms.
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        settings.findViewById(R.id.scHoro).performClick();
        assertTrue(new SharedPrefUtil(app).getBoolean("HORO_NOTIFY_SETTING"));

        // The receiver is called directly with the armed alarm's own intent instead of advancing
        // the clock to 06:00.
        new MyAlarmReceiver6am().onReceive(app, morningAlarm());

        // A null here means nothing was posted under id 1, and the next line then fails on extras.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Your Free Daily Horoscope!", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HoroscopeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("localHoroNotifyClick", false));
    }

    @Test
    public void morningReminderSwitchedOffPostsNothing() {
        // The activity is only created and never clicked, so this test relies on the horoscope
        // switch defaulting to off.
        Robolectric.buildActivity(NotificationSettingActivity.class).setup();

        new MyAlarmReceiver6am().onReceive(app, morningAlarm());

        // size() counts every posted notification, so no notification of any kind may appear.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /**
     * The 06:30 festival reminder posts today's festivals from the month the home screen loaded
     * (on a day without one it posts nothing).
     */
    @Test
    public void festivalReminderPostsTodaysFestivalsOfTheHomeMonth() {
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        settings.findViewById(R.id.scFest).performClick();
        // Static fields survive between tests in the same JVM, so this one is reset explicitly.
        NewHomeActivity.dataforMoonset = null; // a fresh process: no month drawn yet
        Robolectric.buildActivity(NewHomeActivity.class, new Intent(app, NewHomeActivity.class).putExtra("isSkippedFromMain", true)).setup();
        // The month loads asynchronously; the test blocks until festival data has been stored
        // under FEST_NOTIFY_DATA, and only then can the receiver run.
        AppHost.waitFor(() -> !new SharedPrefUtil(app).getFestDataForNotify(SharedPrefUtil.FEST_NOTIFY_DATA).isEmpty());

        // Builds today's date in the FSD form: month and day without leading zeros, a four-digit
        // year, then a fixed midnight time. This lets FSD be compared as a plain string.
        String today = new SimpleDateFormat("M/d/yyyy").format(new Date()) + " 12:00:00 AM";
        StringBuilder todays = new StringBuilder();
        // Counts every festival in the loaded month, not days with festivals; it only proves the
        // month has at least one.
        int month = 0;
        for (CAL day : MonthPanchnagFactory.getMonthPanchnag().getMonthPanchangPojo().getGetMonthPanchangResult().getRV().getcAL()) {
            for (Festival festival : day.getFestivalNames()) {
                month++;
                // Expected text is today's festival names in month order, joined by a comma and a
                // space; for example, festivals A then B give "A, B".
                if (festival.getFSD().equals(today)) todays.append(todays.length() > 0 ? ", " : "").append(festival.getFSN());
            }
        }
        assertTrue(month > 0);

        // Unlike the morning test, this receiver gets a bare intent naming itself, not one read
        // from the alarm list.
        new MyAlarmReceiverHinduFest().onReceive(app, new Intent(app, MyAlarmReceiverHinduFest.class));

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        // The outcome depends on the real date, so each branch runs only on days that fit it.
        if (todays.length() == 0) {
            assertNull(shown);
        } else {
            assertEquals(todays.toString(), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
    }
}
