/*
 * Gathers install-attribution data when a broadcast arrives and reports it to a tracking endpoint.
 * onReceive stores the context and the "IP" extra, reads the saved referrer URL, calls goAsync and
 * hands over to encrypt. encrypt merges stored campaign values with device facts into a query
 * string, encrypts and Base64-encodes it, and starts InstallRefer. InstallRefer sends the result
 * as the "t" parameter over HTTP on a background thread, retrying up to three times, and then
 * finishes the pending broadcast. The instance fields carry state between these steps, so encrypt
 * depends on onReceive having set context, ip and pendingResult first.
 */
package com.evvoto.horoscope.astrology.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Its fields are filled by onReceive and encrypt and read later by InstallRefer on a background
 * thread.
 */
public class IPCheckReceiver extends BroadcastReceiver {

    String TAG = "IPReceivedReceiver";
    private int counter = 0;
    private Context context;
    /**
     * Connect timeout in milliseconds; onReceive resets it to 15000 and each attempt in
     * InstallRefer that throws adds 15000.
     */
    private int time_out = 15000;
    /**
     * Stays empty unless getAdditionalParams receives a non-empty utm_content.
     */
    private String x_at = "";
    private int passed;
    private int failed;
    /**
     * Base64 text of the encrypted query string; encrypt also passes it to InstallRefer directly.
     */
    String encryptedData;
    /**
     * Upper bound on connection attempts; fewer run once a 200 arrives.
     */
    private static final int RETRY_COUNT = 3;
    private String utm_source;
    private String utm_medium;
    private String utm_term;
    private String utm_content;
    private String utm_campaign;
    // Keeps the broadcast, and so the process, alive until the upload below has ended.
    private PendingResult pendingResult;


    /**
     * Returns true as soon as a file named binaryName exists in any of the eight listed
     * directories, and false if none has it. Only existence is checked, not whether the file can
     * be run.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if ( new File( where + binaryName ).exists() ) {
                found = true;
                break;
            }
        }
        return found;
    }


    /**
     * Taken from the broadcast's "IP" extra; if it is missing this is null, and encrypt sends it
     * as the text "null" because it prefixes the value with "".
     */
    private String ip;

    // Stores utm_content in x_at, URL-encoding it unless it is already encoded.
    private void getAdditionalParams(String utm_content) {
        try {
            if (TextUtils.isEmpty(utm_content)) {
                return;
            }

            // Lower-casing first lets the checks below also match the upper-case forms %253D and
            // %3D.
            utm_content = utm_content.toLowerCase();
            // %253d is an encoded %3d, so one decode brings a doubly encoded value down to single
            // encoding, e.g. "a%253db" becomes "a%3db".
            if (utm_content.contains("%253d")) {
                utm_content = URLDecoder.decode(utm_content);
            } else if (utm_content.contains("%3d")) {
                // already encoded once, used as is
            } else {
                // Plain text is encoded once, e.g. "a=b" becomes "a%3db", so all three branches
                // leave x_at encoded a single time.
                utm_content = URLEncoder.encode(utm_content);
                Log.d(TAG + "SSS", utm_content);
                this.x_at = utm_content;
                return;
            }

            this.x_at = utm_content;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps the root check to 1 or 0 for the "isrooted" parameter.
     */
    private int getInt(boolean value) {
        if (value) {
            return 1;
        }
        return 0;
    }

    /**
     * Treats a device as rooted when an "su" file exists in one of the findBinary directories.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }


    /**
     * Runs on the calling thread, which for onReceive is the main thread. It finishes
     * pendingResult itself when an exception is thrown, because in that case InstallRefer, which
     * would otherwise finish it, has not been started.
     */
    public void encrypt(String referUrl) {
        try {
            Log.e(TAG, "doInBackground");
            Util.appendLog(TAG + "", " ecrypt called ");
            try {
                String cntry = "";
                try {
                    // This is the default locale's language name in that locale's display form,
                    // e.g. "English", and is sent as LANG.
                    cntry = Locale.getDefault().getDisplayLanguage();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                SharedPrefUtil sh = new SharedPrefUtil(context);

                // Each of the five stored campaign values becomes "" when missing, so the query
                // holds an empty value rather than the text "null" that the "" prefix below would
                // produce.
                utm_source = sh.getString("SOURCE");
                if (utm_source == null) {
                    utm_source = "";
                } else {
                    utm_source = sh.getString("SOURCE");
                }

                utm_medium = sh.getString("PIX");
                if (utm_medium == null) {
                    utm_medium = "";
                } else {
                    utm_medium = sh.getString("PIX");
                }

                utm_term = sh.getString("UTM_TERM");
                if (utm_term == null) {
                    utm_term = "";
                } else {
                    utm_term = sh.getString("UTM_TERM");
                }

                utm_content = sh.getString("UTM_CONTENT");
                if (utm_content == null) {
                    utm_content = "";
                } else {
                    utm_content = sh.getString("UTM_CONTENT");
                }

                utm_campaign = sh.getString("CAMP");
                if (utm_campaign == null) {
                    utm_campaign = "";
                } else {
                    utm_campaign = sh.getString("CAMP");
                }


                Log.d(TAG + "", "utm_campaign = " + utm_campaign);
                Log.d(TAG + "", "utm_content = " + utm_content);
                Log.d(TAG + "", "utm_term = " + utm_term);
                Log.d(TAG + "", "utm_medium = " + utm_medium);
                Log.d(TAG + "", "utm_source = " + utm_source);
                Util.appendLog(TAG + "", " ecrypt called params = " + utm_term + " " + utm_source + " " + utm_medium);



                // Must run after utm_content is loaded, since it derives x_at from that value.
                getAdditionalParams(utm_content);

                // Prefixing "" turns a null ANDROID_ID into the text "null" instead of a null
                // value.
                String android_id = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);


                // A builder holding only query parameters yields a string of the form
                // "?utm_source=...&lpid=...", with each value percent-encoded by
                // appendQueryParameter. utm_pubid is always empty and x-version is fixed at 67.
                Uri referrerUri = new Uri.Builder()
                        .appendQueryParameter("utm_source", "" + utm_source)
                        .appendQueryParameter("lpid", "" + utm_term)
                        .appendQueryParameter("utm_pubid", "")
                        .appendQueryParameter("x-context", "" + utm_content)
                        .appendQueryParameter("pxl", "" + utm_medium)
                        .appendQueryParameter("utm_campaign", "" + utm_campaign)
                        .appendQueryParameter("referUrl", "" + referUrl)
                        .appendQueryParameter("x-uid", "" + android_id)
                        .appendQueryParameter("x-at", "" + x_at)
                        .appendQueryParameter("os", "" + Build.VERSION.SDK_INT)
                        .appendQueryParameter("x-dvname", Build.BRAND + " " + Build.MODEL)
                        .appendQueryParameter("LANG", "" + cntry)
                        .appendQueryParameter("x-version", "67")
                        .appendQueryParameter("x-appip", "" + ip)
                        .appendQueryParameter("isrooted", "" + getInt(isRooted()))
                        .build();


                // Drops the leading "?" so only the "key=value&..." pairs are encrypted.
                String installreferrer = removeQuestionMark(referrerUri.toString());


                // getBytes uses the platform's default charset. Base64.DEFAULT inserts line breaks
                // into long output, and the later appendQueryParameter call percent-encodes those
                // along with + / and =.
                encryptedData = Base64.encodeToString(EncryptedParams.encrypt(installreferrer.getBytes()), Base64.DEFAULT);

                Log.e(TAG, "encrypt bf = " + referrerUri.toString());
                Log.e(TAG, "encrypt af = " + installreferrer);
                Log.e(TAG, "encrypt = " + encryptedData);


                // This string is only logged; the request itself is built again in
                // InstallRefer.doInBackground.
                String url = "http://ins.tracker-host.example/install/dha/" + "t=" + encryptedData;

                Log.e(TAG, "url----" + url);
                Util.appendLog(TAG + "", " ecrypt before installrefer called  = ");
                // The task's onPostExecute finishes pendingResult, which is why the catch blocks
                // here are the only other places that finish it.
                new InstallRefer().execute("" + encryptedData);
            } catch (Exception ex) {
                Util.appendLog(TAG + "", " ecrypt exce11 " + ex.getMessage());
                ex.printStackTrace();
                // Without this the broadcast would stay pending after a failure that happens
                // before the upload starts.
                pendingResult.finish();
            }
        } catch (Exception ex1) {
            Util.appendLog(TAG + "", " ecrypt exce22 " + ex1.getMessage());
            ex1.printStackTrace();
            pendingResult.finish();
        }
    }

    /**
     * Returns null for null input and otherwise strips one leading "?", e.g. "?a=1" becomes "a=1".
     */
    private String removeQuestionMark(String responseStr) {
        if (responseStr == null) {
            return null;
        }

        if (responseStr.startsWith("?")) {
            responseStr = responseStr.substring(1);
        }

        return responseStr;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored for encrypt, which reads preferences and the content resolver through it.
        this.context = context;
        // Resets the timeout that failed attempts of a previous run may have raised.
        this.time_out = 15000;

        try {
            Util.appendLog(TAG + "", " ipcheck receiver onreceive called  ");
            this.ip = intent.getStringExtra("IP");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        SharedPrefUtil sh = new SharedPrefUtil(context);


        // Passed on as the referUrl query parameter.
        String url = sh.getString("REFER_URL");
        // Must be called before encrypt, because encrypt's error paths and InstallRefer both call
        // finish on this result.
        pendingResult = goAsync();
        encrypt(url);
    }

    private class InstallRefer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "onPreExecute");
            Util.appendLog(TAG + "", "intallref on pre ");
            super.onPreExecute();
        }

        /**
         * Sends params[0] as the "t" query parameter and returns the response body, or null when
         * no attempt got a 200. Only the connect timeout is set. A non-200 reply uses up an
         * attempt without raising the timeout, while an exception raises it, so three attempts
         * that all throw use 15000, 30000 and 45000 ms.
         */
        @Override
        protected String doInBackground(String... params) {
            Log.e(TAG, "doInBackground");
            Util.appendLog(TAG + "", "doinbac  ");
            URL url;
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            String text = null;
            try {
                Uri builtUri = Uri.parse("http://ins.tracker-host.example/install/dha/")
                        .buildUpon()
                        .appendQueryParameter("t", "" + params[0])
                        .build();

                url = new URL("" + builtUri.toString());
                Log.e(TAG, "url----" + url);
                Util.appendLog(TAG + "", "url  " + url);
                // Retry with a growing connect timeout until a 200 response arrives
                for (int i = 0; i < RETRY_COUNT; i++) {

                    try {
                        urlConnection = (HttpURLConnection) url.openConnection();
                        urlConnection.setConnectTimeout(time_out);

                        // getResponseCode performs the request; any other status code moves
                        // straight on to the next attempt.
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            inputStream = urlConnection.getInputStream();
                            text = "" + readStream(inputStream);
                            break;
                        }
                    } catch (Exception ex) {
                        time_out += 15000;
                        Util.appendLog(TAG + "", "exce in doin  " + time_out + " " + ex.getMessage());
                        ex.printStackTrace();
                    } finally {
                        Util.appendLog(TAG + "", "finally in doin  ");
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception io) {
                                io.printStackTrace();
                            }
                        }

                        if (urlConnection != null) {
                            try {
                                urlConnection.disconnect();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                Util.appendLog(TAG + "", "exc in doin MalformedURLException " + e.getMessage());
            } catch (Exception ex) {
                Util.appendLog(TAG + "", "exc in doin Exception " + ex.getMessage());
                ex.printStackTrace();
            } finally {
                Util.appendLog(TAG + "", "finalyy in doin Exception ");
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception io) {
                        io.printStackTrace();
                    }
                }

                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            return text;
        }

        /**
         * Runs on the main thread after doInBackground; the result is only logged before the
         * broadcast is finished.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e(TAG, "onPostExecute " + result);
            super.onPostExecute(result);
            Util.appendLog(TAG + "", "Onpostexecute ");
            pendingResult.finish();
        }
    }

    /**
     * Joins all lines with their line breaks removed, e.g. "a\nb" gives "ab"; on an IOException it
     * returns whatever was read so far.
     */
    private String readStream(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {

            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer.toString();
    }

}
