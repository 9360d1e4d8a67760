/*
 * Runs as a background service that fetches the device's public IP as plain text, then reads
 * stored campaign values and a referrer from shared preferences and combines them with device
 * details (Android ID, SDK level, brand and model, display language, a root flag). The result is
 * encrypted, Base64-encoded and sent as parameter "t" in a GET request, with up to three attempts.
 * The steps share state through fields, so their order matters: onHandleIntent sets context and ip
 * before encrypt, getAdditionalParams fills the x_at fields before the query is built, and
 * sendData reads encryptedData and sets sent. A preference flag is saved only when the request
 * returns HTTP 200.
 */
package com.evvoto.horoscope.astrology.tracking;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import java.util.Set;

public class IPTracker extends IntentService {

    /**
     * Joins key=value pairs and the split utm_term parts in the x-var1 payload.
     */
    private static final String SEPERATOR = "|";
    private static final String TAG = "IPTracker";
    private final static int RETRY_COUNT = 3;

    private int counter = 0;
    /**
     * Connect timeout in milliseconds; each failed attempt in sendData adds 15000, so it goes
     * 15000, 30000, 45000 across three failures.
     */
    private int time_out = 15000;

    private int failed;
    private int passed;
    private String ip;

    String encryptedData;

    private String utm_source;
    private String utm_term;
    private String utm_campaign;
    private String utm_medium;
    private String utm_content;
    private Context context;
    private HttpURLConnection urlConnection = null;
    /**
     * Normalised utm_term, where key and value are separated by "%3d" or "%3D"; it stays "" if
     * utm_term is empty.
     */
    private String x_at = "";
    /**
     * Parts of x_at, each prefixed with the separator, so the text always starts with "|" when
     * set.
     */
    private String x_at_pipeseprated = "";
    /**
     * Set by sendData and read by encrypt right after it to decide whether to store
     * AFTER_INS_SENT.
     */
    private boolean sent;

    /**
     * IntentService needs a public no-argument constructor so the system can create it; the tag
     * names the worker thread.
     */
    public IPTracker() {
        super(TAG);
    }

    public IPTracker(String name) {
        super(name);
    }

    /**
     * Sends the IP to any receiver of this action as extra "IP"; failures are only logged.
     */
    private void broadcastIPReceived(String ip_address) {

        Log.d(TAG, "ip " + ip_address);
        try {


            Util.appendLog("IPFet", " broadcastIPReceived called ");
            Intent intent = new Intent("com.phonecachecleaner.ip.checker");
            intent.putExtra("IP", ip_address);
            getBaseContext().sendBroadcast(intent);

        } catch (Exception e) {
            Util.appendLog("IPFet", " broadcastIPReceived exception  " + e.getMessage());
        }
    }

    /**
     * Returns the response body with its lines joined without separators, or "" when the request
     * fails, because exceptions inside the try are caught and logged; only closing the stream can
     * throw.
     */
    private String downloadUrl(String strUrl) throws IOException {

        String data = "";
        InputStream iStream = null;
        urlConnection = null;
        try {
            Util.appendLog("IPFet", " download called ");
            URL url = new URL(strUrl);

            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();

        } catch (Exception e) {
            Util.appendLog("IPFet", " download called exc " + e.getMessage());
            Log.e("", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            Util.appendLog("IPFet", " download called finally ");
        }
        return data;
    }


    /**
     * Checks each directory in turn for a file with that name and stops at the first hit; no file
     * anywhere gives false.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void getAdditionalParams(String utm_term) {

        try {

            // Returns early, so x_at and x_at_pipeseprated keep their earlier values ("" at
            // first).
            if (TextUtils.isEmpty(utm_term)) {
                return;
            }

            String param = utm_term.toLowerCase();

            // Example: "A%253DB" lowercases to "a%253db", decodes to "a%3db", splits into "a" and
            // "b", giving "|a|b".
            if (param.contains("%253d")) {
                //decode '%253d' to '%3d'
                param = URLDecoder.decode(param);
            } else if (!param.contains("%3d")) {
                // encode to '%3d' if '%3d' is not found
                param = URLEncoder.encode(param);
            }

            x_at = param;

            String[] split = x_at.split("(?i)%3d");
            x_at_pipeseprated = "";

            for (String s : split) {
                x_at_pipeseprated = x_at_pipeseprated + SEPERATOR + s;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps true to 1 and false to 0 for the isrooted parameter.
     */
    private int getInt(boolean b) {

        if (b) {
            return 1;
        }
        return 0;
    }

    /**
     * The device counts as rooted if an "su" file exists in any of the directories findBinary
     * checks.
     */
    private static boolean isRooted() {
        return findBinary("su");
    }

    /**
     * @param in InputStream
     * @return String value of Input Stream
     * used to get result from server
     */

    private String readStream(InputStream in) {

        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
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


        return sb.toString();

    }

    /**
     * Uri.Builder output with no scheme or path starts with "?", which this strips; null stays
     * null.
     */
    private String removeQuestionMark(String value) {
        if (value == null) {
            return null;
        }
        return value.startsWith("?") ? value.substring(1) : value;
    }

    /**
     * send data to server
     */
    private void sendData() {


            Log.e(TAG, "doInBackground");

            HttpURLConnection conn = null;
            // Reset before each send so encrypt only sees the result of this call.
            sent = false;
            InputStream in = null;

            try {
                Util.appendLog(TAG, "sendData  ");
                String data = "http://collector.example/install/dha/";
                Uri uri = Uri.parse(data).
                        buildUpon()
                        .appendQueryParameter("t", "" + encryptedData)
                        .build();

                URL url = new URL("" + uri.toString());
                Log.e(TAG, "url----" + url);
                Util.appendLog(TAG, "url  " + url);
                String res = null;

                // At most three attempts; a non-200 reply retries without changing the timeout,
                // while an exception raises it by 15000 ms.
                for (int i = 0; i < RETRY_COUNT; i++) {
                    try {

                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(time_out);
                        int responseCode = conn.getResponseCode();

                        if (responseCode == HttpURLConnection.HTTP_OK) {

                            in = conn.getInputStream();
                            // The body is only logged in the finally block below; success is
                            // decided by the 200 status alone.
                            res = readStream(in).toString();
                            sent = true;
                            break;
                        }

                    } catch (Exception e) {
                        time_out += 15000;
                        Util.appendLog(TAG, "exce in sendData  " + time_out + " " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        Util.appendLog(TAG, "finally in sendData  res = " + res);
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            try {
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                Util.appendLog(TAG, "exc in sendData MalformedURLException " + e.getMessage());
            } catch (Exception e) {
                Util.appendLog(TAG, "exc in sendData Exception " + e.getMessage());
                e.printStackTrace();
            } finally {
                Util.appendLog(TAG, "finalyy in sendData Exception ");
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


    }


    /**
     * Builds the payload from prefs and device data, encrypts it and sends it; it needs context
     * and ip already set by onHandleIntent.
     */
    public void encrypt(String referUrl) {
        try {

            String language = "";
            try {
                language = Locale.getDefault().getDisplayLanguage();
            } catch (Exception e) {

                e.printStackTrace();
            }

            SharedPrefUtil sharadPrefUtils = new SharedPrefUtil(context);
            // Any value missing from prefs becomes "" so that every query parameter is present.
            utm_source = sharadPrefUtils.getString("SOURCE") == null ? "" : sharadPrefUtils.getString("SOURCE");
            utm_medium = sharadPrefUtils.getString("PIX") == null ? "" : sharadPrefUtils.getString("PIX");
            utm_term = sharadPrefUtils.getString("UTM_TERM") == null ? "" : sharadPrefUtils.getString("UTM_TERM");
            utm_content = sharadPrefUtils.getString("UTM_CONTENT") == null ? "" : sharadPrefUtils.getString("UTM_CONTENT");
            utm_campaign = sharadPrefUtils.getString("CAMP") == null ? "" : sharadPrefUtils.getString("CAMP");

            Log.d(TAG, "utm_campaign = " + utm_campaign);
            Log.d(TAG, "utm_content = " + utm_content);
            Log.d(TAG, "utm_term = " + utm_term);
            Log.d(TAG, "utm_medium = " + utm_medium);
            Log.d(TAG, "utm_source = " + utm_source);

            Util.appendLog(TAG, " ecrypt called params = " + utm_term + " " + utm_source + " " + utm_medium);
            // Must run before the URI is built, because x_at and x_at_pipeseprated go into it.
            getAdditionalParams(utm_term);

            String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // A null Android ID becomes the text "null" rather than a null parameter.
            androidId = androidId + "";

            Uri.Builder uriBuilder = new Uri.Builder();

            Uri uri = uriBuilder
                    .appendQueryParameter("utm_source", utm_source)
                    .appendQueryParameter("lpid", utm_term)
                    .appendQueryParameter("utm_pubid", "")
                    .appendQueryParameter("x-context", utm_content)
                    .appendQueryParameter("pxl", utm_medium)
                    .appendQueryParameter("utm_campaign", utm_campaign)
                    .appendQueryParameter("referUrl", referUrl)
                    .appendQueryParameter("x-uid", androidId)
                    .appendQueryParameter("x-at", x_at)
                    .appendQueryParameter("os", String.valueOf(Build.VERSION.SDK_INT))
                    .appendQueryParameter("x-dvname", Build.BRAND + " " + Build.MODEL)
                    .appendQueryParameter("LANG", language)
                    .appendQueryParameter("x-version", String.valueOf(67))
                    .appendQueryParameter("x-appip", ip + "")
                    .appendQueryParameter("isrooted", getInt(isRooted()) + "")
                    .build();

            // Flattens the query into key=value| pairs using decoded values, e.g.
            // "utm_source=fb|lpid=ab=c|...|isrooted=0|".
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            StringBuilder var = new StringBuilder();

            for (String key : queryParameterNames) {
                var.append(key);
                var.append("=");
                var.append(uri.getQueryParameter(key));
                var.append(SEPERATOR);
            }

            //add the pipe separated value to x_var parameter
            var.append(x_at_pipeseprated);

            // x-var1 is appended to the full query, so params holds every field twice: as query
            // pairs and inside x-var1.
            String params = removeQuestionMark(Uri.parse(uri.toString()).buildUpon()
                    .appendQueryParameter("x-var1", var.toString())
                    .build().toString());

            byte[] encryptedBytes = EncryptedParams.encrypt(params.getBytes());

            // Flag 0 is Base64.DEFAULT, which adds padding and line breaks; appendQueryParameter
            // in sendData percent-encodes them.
            String base64EncodedData = Base64.encodeToString(encryptedBytes, 0);
            encryptedData = base64EncodedData;

            String url = "http://collector.example/install/dha/" + "t=" + encryptedData;
            Log.e(TAG, "url----" + url);
            Util.appendLog(TAG, " ecrypt before installrefer called  = ");

            sendData();


            // Only an HTTP 200 from sendData stores the flag; failures leave it unset.
            if (sent) {
                sharadPrefUtils.saveBoolean("AFTER_INS_SENT", true);
            }
        } catch (Exception e) {
            try {
                Util.appendLog(TAG, " ecrypt exce11 " + e.getMessage());
                e.printStackTrace();

            } catch (Exception e1) {
                Util.appendLog(TAG, " ecrypt exce22 " + e1.getMessage());
                e1.printStackTrace();
            }
        }
    }

    /**
     * IntentService calls this on a worker thread, so the blocking network calls here do not block
     * the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        String url = null;
        try {
            Log.d(TAG, "innn");
            // Must be set before encrypt, which builds SharedPrefUtil from this context and reads
            // the content resolver.
            context = getBaseContext();

            Util.appendLog("IPFet", " on receive called");
            url = "http://collector.example/getip";
            ip = downloadUrl(url);

            // downloadUrl returns "" on failure, so this guard only matters if it returns null; an
            // empty IP is still sent.
            if (ip == null) {
                ip = "";
            }

        } catch (IOException e) {
            Util.appendLog("IPFet", " download called finally ");
            e.printStackTrace();
        }

        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        // If the stored value is null, the concatenation gives the text "null".
        String referUrl = sharedPrefUtil.getString("REFER_URL") + "";
        encrypt(referUrl);

    }

}
