/*
 * Listens for connectivity broadcasts and, whenever NetworkUtil reports any status other than not
 * connected, posts Util.activityname on the default EventBus so subscribers can react to the
 * network being available.
 */
package com.evvoto.horoscope.astrology.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvoto.horoscope.astrology.util.Util;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    static     EventBus bus = EventBus.getDefault();

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);
        if (status != null)
        {
            // The comparison is exact and case-sensitive, so it must match NetworkUtil's text.
            if (!status.equals("Not connected to Internet"))

                try {
                    if (bus!=null)
                    bus.post(Util.activityname);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }



        }

    }

}
