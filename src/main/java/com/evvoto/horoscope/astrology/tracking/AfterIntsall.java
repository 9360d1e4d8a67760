/*
 * Reads the Play install referrer once the client connects, strips ad-click parameters, and stores
 * its campaign fields in shared preferences. getInstallDetails sets the context, then calls
 * removeUnwantedParams, which sets fromAdword, before saveParams, which reads both; saveParams
 * therefore depends on running after those two steps. The first successful run also stores the
 * cleaned referrer, sets TRK_DONE and starts IPTracker; later runs still rewrite the campaign
 * fields but stop before that step.
 */
package com.evvoto.horoscope.astrology.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AfterIntsall {
    private static final String TAG = "AfterIntsall";
    private Context context;
    /**
     * Set to true once a referrer carries both ai and gclid; nothing here resets it, so it stays
     * true for later calls on the same instance.
     */
    private boolean fromAdword = false;

    /**
     * Drops a single trailing "&" left by the rebuild loop; null is returned unchanged.
     */
    private String removeAmpersandMark(String str) {
        if (str == null) {
            return str;
        }
        if (str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Rebuilds the referrer without the named parameters; a referrer with no "=" is treated as
     * wholly percent-encoded and decoded first. For "utm_source=g&gclid=x&ai=y" with ai and gclid
     * unwanted, fromAdword becomes true and the result is "utm_source=g". Values are written back
     * decoded, and for a repeated name only its first value is kept. Any parsing failure returns
     * the input unchanged.
     */
    private String removeUnwantedParams(String referrerString, String[] unwantedParams) {
        try {
            // The base URL only lets Uri parse the referrer as a query string; errors during this
            // adword check are ignored.
            Uri referrerUri = Uri.parse("http://www.referrer-parse.example/post.html?" + (referrerString.contains("=") ? referrerString : URLDecoder.decode(referrerString, "UTF-8")));
            if (referrerUri.getQueryParameter("ai") != null && referrerUri.getQueryParameter("gclid") != null) {
                fromAdword = true;
            }
        } catch (Exception e) {

        }
        StringBuffer transformedReferrerStringBuffer = new StringBuffer();
        try {
            String referrerUrl = "http://www.referrer-parse.example/post.html?" + referrerString;
            // Only a referrer encoded as a whole (no plain '=') is decoded before parsing.
            if (!referrerString.contains("="))
                referrerUrl = URLDecoder.decode(referrerUrl, "UTF-8");
            Uri parsedUri = Uri.parse(referrerUrl);
            List<String> unwantedParamsList = new ArrayList<String>(Arrays.asList(unwantedParams));
            for (String parameter : parsedUri.getQueryParameterNames()) {
                if (!unwantedParamsList.contains(parameter)) {
                    transformedReferrerStringBuffer.append(parameter + "=" + parsedUri.getQueryParameter(parameter) + "&");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return referrerString;
        }
        return removeAmpersandMark(transformedReferrerStringBuffer.toString());
    }

    public void getInstallDetails(final ContextThemeWrapper context) {
        this.context = context;
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Every outcome reaches endConnection, either after the switch or in the early
                // return when tracking was already done.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerString = response.getInstallReferrer();
                            if (referrerString != null) {
                                String[] unwantedParams = {"ai", "gclid", "conv", "adsplayload"};
                                // Cleaning must happen before saveParams because it sets
                                // fromAdword, which saveParams reads.
                                referrerString = removeUnwantedParams(referrerString, unwantedParams);
                                saveParams(referrerString);
                                Log.e(TAG, "getInstallDetails response > " + response);
                                Log.e(TAG, "getInstallDetails > " + referrerString);
                                SharedPrefUtil spf = new SharedPrefUtil(context);
                                // TRK_DONE limits the steps below to the first run while the
                                // stored preferences persist; the campaign fields above are saved
                                // on every call.
                                if (spf.getBoolean("TRK_DONE")) {
                                    referrerClient.endConnection();
                                    return;
                                }
                                spf.saveString("REFER_URL", referrerString + "");
                                spf.saveBoolean("TRK_DONE", true);
                                Intent it = new Intent(context, IPTracker.class);
                                context.startService(it);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                        break;
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Extracts utm fields from the referrer and stores them. A double-encoded "&" ("%2526")
     * triggers one extra decode, and anything before the first utm_source is cut off; without
     * utm_source the string becomes empty and every field is saved empty. For
     * "utm_source=fb&utm_medium=abcrunt" the source is fb and, because the medium ends in "runt"
     * ignoring case, the pixel becomes "abcrunt" instead of the default.
     */
    public void saveParams(String referrerUrl) {
        try {
            Log.e(TAG, "doInBackground");
            String params = referrerUrl + "";


            Util.appendLog(TAG, "in save params " + "track.txt");
            try {
                Log.d("1" + TAG, params + "");
                if (params.contains("%2526")) {
                    params = URLDecoder.decode(params, "UTF-8");
                }
                if (!params.startsWith("utm_source")) {
                    int k = params.indexOf("utm_source");
                    if (k != -1) {
                        params = params.substring(k);
                    } else {
                        params = "";
                    }
                }
                Log.d("2" + TAG, params + "");


                String url = "http://www.params-parse.example/post.html?" + params;
                Log.d("3" + TAG, params + "");

                // The whole URL is decoded once more before parsing, so each value loses one
                // further layer of percent-encoding.
                url = URLDecoder.decode(url, "UTF-8");
                Uri parsed = Uri.parse(url);


                SharedPrefUtil spf = new SharedPrefUtil(context);

                String campaign = "", source = "", medium = "", term = "", content = "";

                if (parsed.getQueryParameter("utm_source") != null)
                    source = parsed.getQueryParameter("utm_source");
                if (parsed.getQueryParameter("utm_medium") != null)
                    medium = parsed.getQueryParameter("utm_medium");
                if (parsed.getQueryParameter("utm_term") != null)
                    term = parsed.getQueryParameter("utm_term");
                if (parsed.getQueryParameter("utm_content") != null)
                    content = parsed.getQueryParameter("utm_content");
                if (parsed.getQueryParameter("utm_campaign") != null)
                    campaign = parsed.getQueryParameter("utm_campaign");
                // Adword detection from removeUnwantedParams overrides any utm_source value.
                if (fromAdword) {
                    source = "adwords";
                }
                String pixelId = GlobalData.DEFAULT_PIXEL;
                if (medium != null) {
                    if (medium.toLowerCase().endsWith("runt")) {
                        pixelId = medium;
                    }
                }
                // term is never null here, but the literal text "null" is replaced by the default
                // install source; an empty term is kept.
                if (term == null || term.equalsIgnoreCase("null")) {
                    term = GlobalData.SOURCE_INSTALL;
                }
                spf.saveString("CAMP", campaign + "");
                spf.saveString("SOURCE", source + "");
                // PUB stores the campaign value, the same as CAMP.
                spf.saveString("PUB", campaign + "");
                spf.saveString("PIX", pixelId + "");
                spf.saveString("UTM_CONTENT", content + "");
                spf.saveString("UTM_TERM", term + "");
                Util.appendLog(TAG, " save params end " + "track.txt");
            } catch (Exception e) {
                Util.appendLog(TAG, " save params exce 11 " + e.getMessage() + "track.txt");
                e.printStackTrace();
            }
        } catch (Exception e) {
            Util.appendLog(TAG, " save params exce 22" + e.getMessage() + "track.txt");
            e.printStackTrace();
        }
    }


}
