/*
 * Posts a notification listing the festivals stored for today when its alarm fires, and re-arms
 * that alarm for 6:30 on boot. onReceive handles the boot action, then checks the settings and
 * stores the SharedPrefUtil instance that displayNotification uses to pick the language and read
 * the saved festival list as JSON. That list is parsed into Festival objects, and the FSN values
 * of those whose FSD matches today's text are joined into the notification body. Nothing is posted
 * when no entry matches. Tapping the notification opens FestivalMonthData.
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

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.FestivalMonthData;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Festival;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.facebook.FacebookSdk;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyAlarmReceiverHinduFest extends BroadcastReceiver {
    private static final String TAG = "MyAlarmReceiverHinduFest";
    Context context;
    SharedPrefUtil sharedPrefUtil;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        // Only boot is handled here; any other broadcast with an action, such as the alarm itself,
        // falls through to the preference check.
        if (intent.getAction() != null && context != null) {

            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                NotificationScheduler.setAlarmFestMorning(context, MyAlarmReceiverHinduFest.class, 6, 30, 0);
                return;
            }
        }

        sharedPrefUtil = new SharedPrefUtil(context);
        // Posting needs both the festival setting and the shared on/off value equal to 1.
        if (sharedPrefUtil.getBoolean("FEST_NOTIFY_SETTING") && SharedPrefUtil.getSharedPrefUtil(context)
                .getLong(SharedPrefUtil.Local_Notify_On_Off) == 1) {
            displayNotification();
        } else {
            Log.i("-----------", "Fest Notification Not On");
        }
    }


    private void displayNotification() {
        String title, festData = "";
        int appLangSelected = sharedPrefUtil.getSatedLanguage();
        Gson gson = new Gson();
        // Language values 1 and 3 read the English list and title; any other value reads the list
        // stored under the Hindi key.
        if (appLangSelected == 1 || appLangSelected == 3) {
            festData = sharedPrefUtil.getFestDataForNotify("FEST_NOTIFY_DATA");
            title = "Today's festivals and tithi's";
        } else {
            festData = sharedPrefUtil.getFestDataForNotify("FEST_NOTIFY_DATA_HINDI");
            title = "\u0906\u091c \u0915\u0947 \u0924\u094d\u092f\u094c\u0939\u093e\u0930 \u0914\u0930 \u0924\u0940\u0925\u093f";
        }


        // Today is written as month and day without leading zeros and a four-digit year, then "
        // 12:00:00 AM". A stored FSD must begin this exact text to count as today.
        StringBuilder sb = new StringBuilder();
        // Get today's date.
        Date today = new Date();
        // Using DateFormat format method we can create a string
        // representation of a date with the defined format.
        String notiFestDate = new SimpleDateFormat("M/d/yyyy 12:00:00").format(today) + " AM";


        // Nothing stored means nothing to announce, so parsing and posting are skipped.
        if (festData.isEmpty()) return;
        ArrayList<Festival> festivals = gson.fromJson(festData, new TypeToken<ArrayList<Festival>>() {
        }.getType());
        for (Festival date : festivals) {
            String festStatus = "";
            // The test is whether today's text starts with the FSD, so an FSD holding only the
            // date part matches as well as one holding the full date and time.
            if (notiFestDate.startsWith(date.getFSD())) {
                // The separator goes in only before a matching name when something is already
                // collected; non-matching entries append an empty string and change nothing, so
                // matches A and B give "A, B".
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                festStatus = date.getFSN();
            }
            sb.append(festStatus);
        }

        String data = sb.toString();
        // No entry matched today, so no notification is posted.
        if (data == null || data.isEmpty()) return;

        NotificationManager notificationManager = (NotificationManager) FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "simplifiedcoding";
            // Same channel id as the daily horoscope receiver, so both share one channel on
            // Android 8.0 and later.
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(FacebookSdk.getApplicationContext(), "simplifiedcoding")
                .setAutoCancel(true);

        notificationBuilder
                .setContentTitle(title)
                .setContentText(data);

        notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.noti_color));

        Intent intent = new Intent(FacebookSdk.getApplicationContext(), FestivalMonthData.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("backstack", true);
        intent.putExtra("localFestNotifyClick", true);

        // Request code 0 is also used by the horoscope receiver, but the intents name different
        // activities, so each keeps its own pending intent.
        notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                        FacebookSdk.getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );
        if (notificationManager != null) {

            // Id 2 keeps this notification separate from the horoscope reminder's id 1 and
            // replaces the previous day's festival list.
            notificationManager.notify(2, notificationBuilder.build());
        }


    }
}
