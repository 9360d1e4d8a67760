/*
 * Sends JSON requests to the backend through the shared Volley queue. It turns each outcome into
 * listener callbacks and visibility changes on the caller's error, offline, loading and retry
 * views. getJsonResponse builds the request and its headers; on failure it either re-issues the
 * same request, for timeouts, or hands control to retryWhenFailed, whose button calls
 * getJsonResponse again with the same arguments. getLocationByGiD is a separate lookup that only
 * stores a country code in preferences. Both share the auth header cached in Constant, while
 * getJsonResponse also keeps per-instance state in prefUtil and retryCount.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getJsonResponse and retryWhenFailed call completeListener, but getLocationByGiD does not. So the
 * no-argument constructor only suits getLocationByGiD.
 */
public class CommonResponseHandler extends BaseActivity {
    SharedPrefUtil prefUtil;
    private AsyncCompleteListener completeListener;
    /**
     * Counts the timeouts seen by this instance across all its requests. Only reaching 3 resets
     * it; a success does not.
     */
    private int retryCount;
    private Jwt jwt;

    /**
     * Constructor, set the response listener for the current caller.
     *
     * @param completeListener - instance of AsyncCompleteListener used for get the
     *                         response on the caller.
     */
    public CommonResponseHandler(AsyncCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public CommonResponseHandler() {
    }


    /**
     * Method is used to retry the volley request when request is failed.
     *
     * @param context          - Activity/Service context.
     * @param errorLayout      - Error layout.
     * @param offlineLayout    - Offline layout.
     * @param retryButton      - Retry button.
     * @param loadingContainer - Loading container.
     */
    private void retryWhenFailed(final int PostOrGet, String request_method_name, JSONObject jsonObject, Context context, final RelativeLayout errorLayout,
                                 final RelativeLayout offlineLayout, Button retryButton, final ViewGroup loadingContainer) {
        // These settings run after any visibility changes the caller made in the error handler, so
        // they decide what is shown: the error screen with its retry button.
        errorLayout.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        // Each call installs a new click listener in place of the earlier one, so the button
        // re-sends the most recent failed request. It is only re-sent when online; otherwise a
        // toast appears and the error screen stays.
        retryButton.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                completeListener.onLoadAgain();
                errorLayout.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                getJsonResponse(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
            } else {
                Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Method is used to perform the request.
     *
     * @param jsonObject       - Request json parameters.
     * @param context          - Activity/Service context.
     * @param errorLayout      - Error layout.
     * @param offlineLayout    - Offline layout.
     * @param retryButton      - Retry button.
     * @param loadingContainer - Loading container.
     */
    public void getJsonResponse(final int PostOrGet,
                                final String request_method_name,
                                final JSONObject jsonObject, final Context context,
                                final RelativeLayout errorLayout,
                                final RelativeLayout offlineLayout,
                                Button retryButton, final ViewGroup loadingContainer) {
        // Kept in a field because getHeaders reads it later, when Volley sends the request. A
        // later call with another context replaces what pending requests read.
        prefUtil = new SharedPrefUtil(context);
        final JsonObjectRequest stringRequest = new JsonObjectRequest(PostOrGet, Constant.Live_URL_AP + request_method_name, jsonObject,
                response -> {

                    // An exception thrown by the listener is caught and only printed, so it does
                    // not reach Volley.
                    Util.appendLog(request_method_name + " Success" + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())), "HoroscopAndAstrology.txt");
                    try {
                        Log.i("getJsonResponse", "Data received > " + request_method_name);
                        completeListener.onTaskComplete(response, request_method_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    Util.appendLog(request_method_name + " Error" + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) +
                            " \n\n" + error.toString(), "HoroscopAndAstrology.txt");
                    // Errors are first split by connectivity. Online errors are sorted by Volley
                    // error type, while offline errors only switch views and make no listener
                    // call.
                    if (Util.isConnectingToInternet(context)) {
                        if ((error instanceof NoConnectionError) || (error instanceof AuthFailureError)) {
                            retryWhenFailed(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                            completeListener.onError();
                        } else if (error instanceof ServerError) {
                            completeListener.onError();
                            errorLayout.setVisibility(View.GONE);
                            loadingContainer.setVisibility(View.VISIBLE);
                            retryWhenFailed(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                        } else if (error instanceof NetworkError) {
                            completeListener.onError();
                            retryWhenFailed(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                        } else if (error instanceof TimeoutError) {
                            retryCount++;
                            if (retryCount == 3) {
                                retryCount = 0;
                                retryWhenFailed(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                            } else
                                getJsonResponse(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                        } else {
                            completeListener.onError();
                            retryWhenFailed(PostOrGet, request_method_name, jsonObject, context, errorLayout, offlineLayout, retryButton, loadingContainer);
                        }
                    } else {
                        loadingContainer.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        offlineLayout.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.GONE);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Built on each send. The auth token is generated through Jwt only while the
                // shared Constant.HashkeyHeader is null or empty, and is reused afterwards by
                // every request in the process.
                params.put("Content-Type", "application/json; charset=utf-8");

                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);

                // Only GET requests carry the bearer token read from preferences.
                if (PostOrGet == Request.Method.GET) {
                    params.put("Authorization", "Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                }

                int langCode = prefUtil.getSatedLanguage();
                // A stored language code of 2 sends hi-IN; any other value sends en.
                params.put("culture", langCode == 2 ? "hi-IN" : "en");

                return params;
            }
        };
        RequestQueue requestQueue = Util.getRequestQueue(context);
        // A 60000 ms timeout with multiplier 0 means each of Volley's attempts waits the same 60
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the given GeoId with an empty IPAdress to GetLocation. It records only whether the
     * returned country is India.
     */
    public void getLocationByGiD(String GeoId, Context context) {
        prefUtil = new SharedPrefUtil(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GeoId", GeoId);
            jsonObject.put("IPAdress", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetLocation", jsonObject,
                response -> {
                    try {
                        // Reads GetLocationResult, then RV, then Country. India in any letter case
                        // stores IN under country_code, and any other name stores Other. A missing
                        // key ends parsing with nothing stored, and request errors are ignored.
                        JSONObject locationResult = response.getJSONObject("GetLocationResult");
                        JSONObject rvObj = locationResult.getJSONObject(Constant.OBJECT_HAS_DATA);
                        String countryCode = rvObj.getString("Country");
                        if (countryCode.equalsIgnoreCase("India"))
                            prefUtil.saveLocationString("country_code", "IN");
                        else
                            prefUtil.saveLocationString("country_code", "Other");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // Only the auth token is sent here, with no content type, culture or bearer
                // header. It uses the same cached value as getJsonResponse.
                Map<String, String> params = new HashMap<>();

                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        RequestQueue requestQueue = Util.getRequestQueue(context);
        requestQueue.add(stringRequest);
    }
}
