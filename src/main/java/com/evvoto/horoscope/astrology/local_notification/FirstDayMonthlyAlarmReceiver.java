/*
 * Posts the monthly horoscope reminder when its alarm fires on the first day of a month, and
 * registers that alarm again after the device boots. For the boot broadcast, onReceive asks
 * NotificationScheduler for a 06:30:00 monthly alarm and stops there. For any other broadcast it
 * checks the monthly setting, the calendar day and the app-wide local-notification switch before
 * calling displayNotification. displayNotification reads the sharedPrefUtil field, which onReceive
 * must assign first.
 */
package com.evvoto.horoscope.astrology.local_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HoroscopeActivity;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.facebook.FacebookSdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FirstDayMonthlyAlarmReceiver extends BroadcastReceiver {

    Context context;

    private static final String TAG = "FirstDayMonthlyAlarmReceiver";

    SharedPrefUtil sharedPrefUtil;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        String action = intent.getAction();

        if (action != null && context != null) {
            // A boot broadcast only reschedules: the method returns before any notification check,
            // so a reboot on the first of the month does not post the reminder by itself. A null
            // action skips this branch and goes straight to the notification checks.
            if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                int monthHour = 6;
                int monthMinute = 30;
                int monthSecond = 0;

                NotificationScheduler.setAlarmFirstDayMonth(context, FirstDayMonthlyAlarmReceiver.class,
                        monthHour, monthMinute, monthSecond);
                return;
            }
        }

        // Assigned here because displayNotification reads the language through this field, so
        // displayNotification must not run before this line.
        sharedPrefUtil = new SharedPrefUtil(context);
        boolean monthhoroNotificationTurnON = sharedPrefUtil.getBoolean("MONTHLY_HORO_NOTIFY_SETTING");

        // Moves the current calendar to day 1 of the same month, so the two yyyy-MM-dd strings are
        // equal only on the 1st. On the 15th, one ends in -01 and the other in -15.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        Date firstDate = calendar.getTime();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String initalDate = formatter.format(firstDate);

        Date todayDate = new Date();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);

        // Only notify on the first day of the month
        if (initalDate.compareTo(currentDate) == 0 && monthhoroNotificationTurnON) {

            // A second, app-wide gate: only a stored value of exactly 1 lets the notification
            // through, even when the monthly setting is on.
            long currentNotificationOnOffStatus = SharedPrefUtil.getSharedPrefUtil(context)
                    .getLong(SharedPrefUtil.Local_Notify_On_Off);

            if (currentNotificationOnOffStatus == 1) {
                displayNotification();
            }
        }
    }

    private void displayNotification() {

        NotificationManager notificationManager = (NotificationManager)
                FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every value other than 1 or 3, including unknown ones, falls to the Hindi text below.
        int appLanguage = sharedPrefUtil.getSatedLanguage();

        // Channels exist only from Android O. Both receivers use the same channel id, which the
        // builder below must repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notifyChannel =
                    new NotificationChannel("simplifiedcoding", "simplifiedcoding", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notifyChannel);
            }
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(FacebookSdk.getApplicationContext(), "simplifiedcoding");
        builder.setAutoCancel(true);

        Date date = new Date();
        // MMM follows the device's default locale, not appLanguage, so a Hindi title may still
        // show the month abbreviation in the device language.
        String currentYearMonth = new SimpleDateFormat("MMM yyyy").format(date);

        String notifyMsg = "";
        String notifyTitle = "";

        // Languages 1 and 3 get the English text
        if (appLanguage == 1 || appLanguage == 3) {
            notifyTitle = "Your Month Horoscope for " + currentYearMonth;
            notifyMsg = "Know what your stars say about your coming month!";
        } else {
            notifyTitle = "आपका मासिक राशिफल " + currentYearMonth;
            notifyMsg = "जानिए आपके सितारे आपके आने वाले महीने के बारे में क्या कहते हैं!";
        }

        builder.setContentTitle(notifyTitle);
        builder.setContentText(notifyMsg);
        builder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        builder.setColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.noti_color));

        Intent intent = new Intent(FacebookSdk.getApplicationContext(), HoroscopeActivity.class);

        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TASK drops
        // whatever task the app already had, so the tap opens a fresh HoroscopeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("backstack", true);
        intent.putExtra("localMonthlyHoroNotifyClick", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(FacebookSdk.getApplicationContext(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        if (notificationManager != null) {
            // A fixed id of 4 makes each month's reminder replace the previous one. Because it
            // differs from the feature notification's id 3, neither replaces the other.
            notificationManager.notify(4, notification);
        }
    }

}
