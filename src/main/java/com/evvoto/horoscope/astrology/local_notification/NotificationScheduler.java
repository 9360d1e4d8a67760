/*
 * Schedules daily repeating broadcasts to four alarm receiver classes, one setter per receiver,
 * and can disable a receiver again. Each setter finds the next occurrence of the given wall-clock
 * time, enables the receiver component, and registers a wake-up alarm repeating every day through
 * a broadcast PendingIntent. All pending intents use request code 0, but each targets a different
 * receiver class, so they stay distinct; calling a setter twice for the same class replaces its
 * earlier alarm.
 */
package com.evvoto.horoscope.astrology.local_notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Calendar;

public class NotificationScheduler {

    /**
     * Computed once when the class is loaded, five seconds past the boot-relative clock at that
     * moment.
     */
    static long launchTime = SystemClock.elapsedRealtime() + 5000;

    public NotificationScheduler() {
    }

    /**
     * Undoes a setter: it disables the receiver component, then cancels the alarm. The Intent and
     * request code 0 must match the setter's, so that getBroadcast returns the same PendingIntent
     * that AlarmManager holds.
     */
    private static void cancelReminder(Context context,Class<?> cls)
    {
        // Disable a receiver

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Example: called at 14:30 with 6, 0, 0, the target of 06:00 today has already passed, so the
     * first alarm is at 06:00 tomorrow; called at 05:00, it would fire today. Milliseconds keep
     * the current value.
     */
    public static void setAlarmFestMorning(Context context, Class<MyAlarmReceiverHinduFest> classReceiver, int hour, int min, int sec) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, sec);

        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(context, classReceiver);
        PackageManager pm = context.getPackageManager();

        // Enabling is needed because cancelReminder disables this component, and a disabled
        // receiver gets no broadcasts.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, classReceiver);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this receiver, so AlarmManager
        // replaces the previous schedule instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Inexact repeating lets the system shift delivery; RTC_WAKEUP wakes the device.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    // for the first day of the month
    public static void setAlarmFirstDayMonth(Context context, Class<FirstDayMonthlyAlarmReceiver> classReceiver, int hour, int min, int sec) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, sec);

        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(context, classReceiver);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, classReceiver);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm repeats every day like the others; nothing in this method limits it to a
        // particular day of the month.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    /**
     * The firing time comes from the caller's hour, min and sec; nothing here fixes it to six
     * o'clock.
     */
    public static void setAlarmMorning6am(Context context,Class<MyAlarmReceiver6am> classReceiver, int hour, int min, int sec) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, sec);

        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(context, classReceiver);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, classReceiver);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Same scheduling steps as the other setters, applied to MoreAlarmReceiverFetaures.
     */
    public static void setAlarmFeatures(Context context,Class<MoreAlarmReceiverFetaures> classReceiver, int hour, int min, int sec) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, min);
        calSet.set(Calendar.SECOND, sec);

        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }
        ComponentName receiver = new ComponentName(context, classReceiver);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, classReceiver);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
