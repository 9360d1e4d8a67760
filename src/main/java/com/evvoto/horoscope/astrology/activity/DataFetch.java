package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

/**
 * Looks up the device's location from the server (Util.locationapi stores the city, state,
 * country and geo id) and finishes once the city is stored or after 15 seconds. Callers override
 * onPostExecute to show the place.
 */
public abstract class DataFetch extends AsyncTask<Object, Object, Object> {
    private static final long WAIT_MS = 15000;

    private final Context context;
    private final SharedPrefUtil sharedPrefUtil;

    public DataFetch(Context context) {
        this.context = context.getApplicationContext();
        this.sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this.context);
    }

    @Override
    protected void onPreExecute() {
        new Util(context).locationapi(sharedPrefUtil, context);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        long end = SystemClock.elapsedRealtime() + WAIT_MS;
        while (sharedPrefUtil.getLocationString("city") == null
                && SystemClock.elapsedRealtime() < end) {
            SystemClock.sleep(200);
        }
        return sharedPrefUtil.getLocationString("city");
    }
}
