/*
 * Handles notifications as they arrive while wrapping a base Context so it can build and post
 * notifications itself. notificationReceived reads the payload's additional data, title and body
 * but posts nothing from them; sendNotification builds a notification that opens the new home
 * screen.
 */
package com.evvoto.horoscope.astrology.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationReceivedHandler extends ContextWrapper implements OneSignal.NotificationReceivedHandler {

    Context context;

    public MyNotificationReceivedHandler(Context base) {
        super(base);
        context = base;
    }

    @Override
    public void notificationReceived(OSNotification wrapper) {
        // Points context at this wrapper, which delegates to the base given in the constructor.
        context = MyNotificationReceivedHandler.this;
        JSONObject data = wrapper.payload.additionalData;
        String title = wrapper.payload.title;
        String body = wrapper.payload.body;

        if (data != null) {
            // optString with a null fallback returns null when customkey is absent; the value is
            // not kept.
            data.optString("customkey", null);
        }
    }

    /**
     * The pending intent is FLAG_ONE_SHOT, so it works for one tap only, and the fixed id 0 makes
     * each new notification from here replace the previous one.
     */
    private void sendNotification(String title, String msgBody) {

        Intent notificationIntent = new Intent(context, NewHomeActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msgBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(0, mNotifyBuilder.build());
    }
}
