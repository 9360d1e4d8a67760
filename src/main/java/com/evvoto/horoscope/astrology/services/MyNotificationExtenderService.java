package com.evvoto.horoscope.astrology.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.i;

import com.evvoto.horoscope.astrology.R;
import com.onesignal.av;
import com.onesignal.v;

import java.math.BigInteger;

public class MyNotificationExtenderService extends v {

    @Override
    protected boolean onNotificationProcessing(av av_2) {
        v.a_2 mutableNotification = new v.a_2();
        mutableNotification.a = new i.f() {
            @Override
            public i.e_2 extend(i.e_2 builder) {
                // The launcher bitmap is decoded again for every notification processed.
                Bitmap orw_bitmap = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.mipmap.ic_launcher);

                builder.a(orw_bitmap);

                // Integer.parseInt("FF0000FF", 16) would overflow int; BigInteger keeps the low 32
                // bits, so intValue() gives 0xFF0000FF as -16776961.
                return builder.e(new BigInteger("FF0000FF", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(mutableNotification).a);
        return true;
    }
}
