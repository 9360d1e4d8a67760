/*
 * Posts the daily horoscope reminder when its alarm fires, and re-arms that alarm for 6:00 on
 * boot, package-added, package-removed or battery-low broadcasts. onReceive handles those
 * scheduling actions first and returns. Any other broadcast, including the alarm itself, reaches
 * the preference check, which stores the SharedPrefUtil instance that displayNotification later
 * reads for the language. Tapping the notification opens HoroscopeActivity with extras marking it
 * as launched from the local notification.
 */
package com.evvoto.horoscope.astrology.local_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HoroscopeActivity;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.facebook.FacebookSdk;

public class MyAlarmReceiver6am extends BroadcastReceiver {
    Context context;
    SharedPrefUtil sharedPrefUtil;
    private static final String TAG = "MyAlarmReceiver6am";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Alarm intents with no action skip this block and go straight to the preference check.
        if (intent.getAction() != null && context != null) {

            // Alarms set with the system are cleared on reboot, so the 6:00 alarm is set again
            // here; returning keeps a boot from showing the reminder.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                NotificationScheduler.setAlarmMorning6am(context, MyAlarmReceiver6am.class, 6, 0, 0);
                return;
            } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED) ||
                    intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED) ||
                    intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_LOW)
            ) {

                NotificationScheduler.setAlarmMorning6am(context, MyAlarmReceiver6am.class, 6, 0, 00);
                return;

            }
        }

        // Must be assigned before displayNotification runs, since that method reads the language
        // from this field.
        sharedPrefUtil = new SharedPrefUtil(context);
        // Both switches must be on: the boolean setting, and the shared on/off value, which counts
        // as on only when it is exactly 1.
        if (sharedPrefUtil.getBoolean("HORO_NOTIFY_SETTING") && SharedPrefUtil.getSharedPrefUtil(context)
                .getLong(SharedPrefUtil.Local_Notify_On_Off) == 1) {
            Toast.makeText(context, "Daily Horoscope Locale Notification", Toast.LENGTH_SHORT).show();
            displayNotification(context);
        } else {
            Log.i("-----------", "Horoscope Notification not ON");
        }


    }

    private void displayNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Values 1 and 3 choose the English text below; every other value falls to the alternative
        // strings.
        int appLangSelected = sharedPrefUtil.getSatedLanguage();
        // Channels exist only from Android 8.0; creating one again with the same id does not
        // duplicate it, and the festival receiver uses this same id.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "simplifiedcoding";
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(FacebookSdk.getApplicationContext(), "simplifiedcoding")
                .setAutoCancel(true);

        if (appLangSelected == 1 || appLangSelected == 3) {
            notificationBuilder.setContentTitle("Your Free Daily Horoscope!")
                    .setContentText("100% accurate daily horoscope on love, career, health, wealth, social life and more!");
        } else {
            notificationBuilder.setContentTitle("\u0906\u092a\u0915\u093e \u0928\u093f: \u0936\u0941\u0932\u094d\u0915 \u0926\u0948\u0928\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932")
                    .setContentText("100% \u0938\u091f\u0940\u0915 \u0926\u0948\u0928\u093f\u0915 \u0930\u093e\u0936\u093f\u092b\u0932: \u092a\u094d\u0930\u0947\u092e, \u0930\u094b\u091c\u093c\u0917\u093e\u0930, \u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u0906\u0930\u094d\u0925\u093f\u0915 \u091c\u0940\u0935\u0928 \u0915\u0947 \u0932\u093f\u090f.");
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.noti_color));

        Intent intent = new Intent(FacebookSdk.getApplicationContext(), HoroscopeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("backstack", true);
        intent.putExtra("localHoroNotifyClick", true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for HoroscopeActivity,
        // replacing its extras on each post.
        notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );

        long when = System.currentTimeMillis();

        if (notificationManager != null) {

            // Id 1 makes each day's reminder replace the previous one, while the festival
            // notification posted with id 2 is left alone.
            notificationManager.notify(1, notificationBuilder.build());
        }
    }
}
