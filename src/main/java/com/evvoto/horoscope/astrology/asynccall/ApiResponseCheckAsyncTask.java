/*
 * Polls the shared static flag Constant.IS_SET_USER_DATA on a background thread every 100 ms, with
 * a deadline of 5000 ms on the elapsed-realtime clock. It then hands the flag's value to the
 * listener on the main thread. The flag is only read here, never set.
 */
package com.evvoto.horoscope.astrology.asynccall;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.util.Constant;

/**
 * Waits up to five seconds for the result data to be set (Constant.IS_SET_USER_DATA) and then
 * tells the listener whether it was.
 */
public class ApiResponseCheckAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private static final long WAIT_MS = 5000;

    private final ApiResponseListener listener;

    public ApiResponseCheckAsyncTask(Context context, ApiResponseListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        long end = SystemClock.elapsedRealtime() + WAIT_MS;
        while (!Constant.IS_SET_USER_DATA && SystemClock.elapsedRealtime() < end) {
            SystemClock.sleep(100);
        }
        // The flag is read again after the loop, so a timeout still reports true if the flag
        // became true during the last sleep.
        return Constant.IS_SET_USER_DATA;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (listener != null) {
            listener.isResponseDone(done);
        }
    }
}
