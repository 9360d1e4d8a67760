/*
 * Customizes each incoming push before display: an extender sets the launcher icon as the large
 * icon and applies a fixed accent color, the SDK displays the notification with it, the id is
 * logged, and returning true stops the SDK's default display.
 */
package com.evvoto.horoscope.astrology.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvoto.horoscope.astrology.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class MyNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings mutableNotification = new OverrideSettings();
        mutableNotification.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                Bitmap orw_bitmap = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.mipmap.ic_launcher);

                builder.setLargeIcon(orw_bitmap);

                // The hex value is above Integer.MAX_VALUE, so Integer.parseInt would throw;
                // BigInteger.intValue keeps the low 32 bits as a negative int.
                return builder.setColor(new BigInteger("FF0000FF", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(mutableNotification).androidNotificationId);
        return true;
    }
}
