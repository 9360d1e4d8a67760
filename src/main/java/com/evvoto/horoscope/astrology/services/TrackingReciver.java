/*
 * Receives an install referrer broadcast and, on a background task, reports it to a remote
 * tracking endpoint together with device details. onReceive stores the context in a field and
 * starts InstallRefer with the "referrer" extra. doInBackground extracts utm_source, builds and
 * sends the request, reads a 200 response through readStream and stores the raw referrer under
 * REFER_URL. onPostExecute then schedules a delayed write of the APP_OPENED flag. The context
 * field is shared by the receiver and the task, so it must be set before the task starts.
 */
package com.evvoto.horoscope.astrology.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class TrackingReciver extends BroadcastReceiver {

    String TAG = "TrackingReciver";
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String referrerString = null;
        // A null intent ends processing without starting a task; a missing "referrer" extra also
        // starts nothing.
        if (intent == null)
            return;
        try {
            referrerString = intent.getStringExtra("referrer");

            if (referrerString != null)
                new InstallRefer().execute(referrerString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the network call off the main thread; the result string is null unless the server
     * answered HTTP 200 and nothing threw.
     */
    private class InstallRefer extends AsyncTask<String, String, String> {

        public InstallRefer() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... referr) {
            String ss = "";
            String lang = "";
            String res = null;
            try {
                // Name of the default locale's language, shown in that locale (for example
                // "English"); a failure leaves it empty.
                lang = Locale.getDefault().getDisplayLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The referrer is parsed as a query string; when utm_source is absent or empty,
                // getSplittedValue scans the raw text instead, which also handles a
                // percent-encoded referrer.
                ss = Uri.parse(referr[0] + "").getQueryParameter("utm_source");
                if (ss == null || ss.length() == 0)
                    ss = getSplittedValue(referr[0] + "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            String trackingUrl = "https://www.install-tracking.example/IOSTracking/IosInstaller?";
            try {
                // Prefixing with "" turns a null id into the text "null" rather than failing.
                String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Fixed campaign fields are combined with the extracted source, the full referrer,
                // the device id, SDK level, brand and model, language and a fixed version value;
                // appendQueryParameter percent-encodes each value.
                Uri.Builder builder = Uri.parse(trackingUrl).buildUpon()
                        .appendQueryParameter("utm_source", "mpnand")
                        .appendQueryParameter("lpid", "0")
                        .appendQueryParameter("utm_publisher", "" + ss)
                        .appendQueryParameter("pxl", "MPN2508_MPN2450_MPN1300")
                        .appendQueryParameter("utm_campaign", "mpnand")
                        .appendQueryParameter("referUrl", referr[0] + "")
                        .appendQueryParameter("ID", androidId + "")
                        .appendQueryParameter("OS", "" + android.os.Build.VERSION.SDK_INT)
                        .appendQueryParameter("DEVICE", android.os.Build.BRAND + " " + android.os.Build.MODEL)
                        .appendQueryParameter("LANG", lang + "")
                        .appendQueryParameter("VERSION", "67");
                Uri builtUri = builder.build();
                URL urlO = new URL(builtUri.toString());
                HttpURLConnection conn = (HttpURLConnection) urlO.openConnection();
                try {
                    // Only a 200 response body is read; any other code leaves res null, but the
                    // referrer is still saved below.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        res = readStream(conn.getInputStream());
                    }
                } finally {
                    conn.disconnect();
                }
                // Saved after the request whatever the status code, but skipped if building the
                // URL or connecting throws.
                SharedPrefUtil.getSharedPrefUtil(context).saveString("REFER_URL", referr[0] + "");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        /**
         * Finds "utm_source", skips it and the one character after it, and takes the text up to
         * the next "&": "utm_source=abc&x=1" yields "abc". If no "&" follows, substring throws and
         * the encoded form is tried instead: for "utm_source%3Dabc%26x" the start lands after "%",
         * the first two characters "3D" are dropped and the text before "%26" gives "abc". Returns
         * "" when utm_source is absent or both attempts fail.
         */
        private String getSplittedValue(String referr) {
            String sampleString = null;
            String converted = null;
            int sourceIndex = referr.indexOf("utm_source");
            if (sourceIndex < 0)
                return "";
            try {
                sampleString = referr.substring(sourceIndex + "utm_source".length() + 1);
                converted = sampleString.substring(0, sampleString.indexOf("&"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (converted == null) {
                try {
                    converted = sampleString.substring(2, sampleString.indexOf("%26"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return converted == null ? "" : converted;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The Handler binds to the looper of the thread running onPostExecute, the main
            // thread, and the flag is written 60000 ms (one minute) later; the value returned by
            // getBoolean is not used, and any exception in either step is printed and swallowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPrefUtil spf = null;
                    try {
                        spf = SharedPrefUtil.getSharedPrefUtil(context);
                        spf.getBoolean("APP_OPENED");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        spf.saveBoolean("APP_OPENED", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 60000);
        }


    }

    /**
     * Joins all lines with no separators, so line breaks in the body are dropped; on a read error
     * the text gathered so far is returned. Closing the reader also closes the stream.
     */
    private String readStream(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

}
