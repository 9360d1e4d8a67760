package com.evvoto.horoscope.astrology.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvoto.horoscope.astrology.util.Util;

import org.greenrobot.eventbus.c_2;

/**
 * One EventBus instance is shared by all receivers of this class.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    static     c_2 bus = c_2.a();

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);
        if (status != null)
        {
            // Relies on an exact match with the string NetworkUtil returns when offline. Any other
            // status posts the current activity name. A null status posts nothing.
            if (!status.equals("Not connected to Internet"))

                try {
                    if (bus!=null)
                    bus.d(Util.activityname);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }



        }

    }

}
