/*
 * Runs the social sign-in screen. A Facebook login supplies a token and basic profile fields,
 * which are posted to the server's ContinueWithExternal endpoint; when IS_PROFILE_CONFIRM is set,
 * the locally entered birth profile is posted with them. On success the server tokens are stored
 * through SharedPrefUtil and GetMyProfile is fetched. That fetch may first refresh the access
 * token through LoginWithRefreshToken, and may resolve the birth location through GetLocation,
 * before redirectToScreen picks the next activity. Requests share one lazily built Volley queue,
 * and the four main requests share one timeout counter and the same net_layout/main_layout
 * switching with a retry button. onResume leaves the screen at once when a login is already
 * recorded.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.ProfilePojo;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.OneSignalTagsToServer;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for continue_btn; every other control gets its own listener
 * in initView.
 */
public class LoginActivityNew extends BaseActivity implements View.OnClickListener {
    SpannableString gotopanchang;
    Animation slideUp;
    private LoginButton fbLoginBtn;
    private RelativeLayout rl_fb_btn;
    public GoogleApiClient mGoogleApiClient;
    private int SIGN_IN = 30;
    private TextView skip_tv, fb_login_override, gPlus_login_override;
    /**
     * Timeout counter shared by callExternalServerApi, callExternalWithProfile, callForAccessToken
     * and profileApiRequest. It returns to zero only on reaching 3, so a count left by one call
     * carries into the next.
     */
    private int retryCount;
    /**
     * netLayout and main_layout are shown alternately. Inside netLayout, waiting_network without
     * retry_btn means there is no connection and the screen waits for onEvent. retry_btn without
     * waiting_network means a request failed and can be sent again.
     */
    private RelativeLayout waiting_network, netLayout, main_layout;
    /**
     * Created on demand in getHeaders to fill Constant.HashkeyHeader when that shared value is
     * null or empty.
     */
    private Jwt jwt;
    Context context;
    Button retry_btn;
    OneSignal oneSignal;
    JSONObject tagsObject;
    ArrayList<String> taglist;
    String screen_login;
    ImageView logo;
    private TextView swipe_view;
    SharedPrefUtil prefUtil;
    /**
     * Facebook integration
     */
    private CallbackManager callbackManager;
    /**
     * Read from the launching intent's profileModel extra in onCreate and passed unchanged to
     * BaseLoginActivity; it stays null when the intent carried no extras.
     */
    ProfilePojo profilePojo;
    /**
     * Last sign-in control pressed: 2 is set by callFacebookLogin and 3 by the Google control.
     * onEvent repeats the login only when it is 2.
     */
    private int isClickedBy;
    // Google Plus
    public GoogleSignInOptions gso;

    /**
     * Created by whichever request method runs first and reused by every later request in this
     * class.
     */
    RequestQueue requestQueue;
    /**
     * Registered in onResume and unregistered in onPause, so onEvent receives strings only while
     * this screen is resumed.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Read from the intent's backstack extra in onCreate; it is false when the extra is absent.
     */
    boolean isbaskStackNotification;
    /**
     * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy, both only on
     * API 24 and above.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    /**
     * Hands the accumulated tag object to a fresh OneSignalTagsToServer instance on each call.
     */
    private void addTagsToOneSignal(JSONObject tagsObject) {
        OneSignalTagsToServer oneSignalTagsToServer= new OneSignalTagsToServer();
        oneSignalTagsToServer.tagsToOneSignal(tagsObject);
    }


    /**
     * Posts the Facebook identity to ContinueWithExternal without a birth profile; facebookLogin
     * uses it when IS_PROFILE_CONFIRM is false. On ErrorCode 200 with a data object, it stores the
     * returned name, tokens, local-account flag and user id, then chains to profileApiRequest.
     * fromType is carried through unchanged so that redirectToScreen can choose the login type.
     */
    private void callExternalServerApi(String accessToken, String first_name, String last_name,
                                       String email, String userId, String provider, String fromType) {
        JSONObject externalParams = new JSONObject();
        // A JSONException while filling the body is only logged, so the request is still sent with
        // the keys added before the failure.
        try {
            externalParams.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            externalParams.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            externalParams.put("Provider", provider);
            externalParams.put("ExternalUserId", userId);
            externalParams.put("ExternalAccessToken", accessToken);
            externalParams.put(Constant.FIRST_NAME, first_name);
            externalParams.put(Constant.EMAIL, email);
            externalParams.put(Constant.LAST_NAME, last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP
                + "ContinueWithExternal", externalParams, response -> {
            JSONObject jsonObject = null;
            try {
                // getJSONObject throws when ContinueWithExternalResult is absent; that lands in
                // the catch below, which closes the progress dialog.
                jsonObject = response.getJSONObject("ContinueWithExternalResult");
                // status_code stays 0 when ErrorCode is absent, and that keeps the
                // profileApiRequest call below from running.
                int status_code = 0;
                boolean hasData = false;

                if (jsonObject.has(Constant.ERROR_CODE)) {
                    status_code = jsonObject.getInt(Constant.ERROR_CODE);
                }

                if (jsonObject.has(Constant.ERROR_MESSAGE)) {
                    jsonObject.getString(Constant.ERROR_MESSAGE);
                }
                // An AEM integer is turned into a localized message through ErrorCodeEnum and
                // shown as a toast. Processing still goes on to the data object afterwards.
                if (jsonObject.has("AEM")) {
                    int errorCode = jsonObject.getInt("AEM");
                    Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(errorCode, context), Toast.LENGTH_SHORT).show();
                }

                JSONObject hasDataObj = null;
                // Each field is saved only when its key is present, so a value stored by an
                // earlier login stays in place when the server leaves that key out.
                if (jsonObject.has(Constant.OBJECT_HAS_DATA)) {
                    hasData = true;
                    hasDataObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);

                    if (hasDataObj.has(Constant.USER_NAME)) {
                        prefUtil.saveUserProfileString("PROFILE_FULL_NAME", hasDataObj.getString(Constant.USER_NAME));
                        prefUtil.saveCommonString("basic_username", hasDataObj.getString(Constant.USER_NAME));

                    }

                    if (hasDataObj.has(Constant.ACCESS_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", hasDataObj.getString(Constant.ACCESS_TOKEN));
                    }
                    if (hasDataObj.has(Constant.REFRESH_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", hasDataObj.getString(Constant.REFRESH_TOKEN));
                    }
                    if (hasDataObj.has(Constant.HAS_LOCAL_ACC)) {
                        prefUtil.saveUserProfileBoolean("PROFILE_HAS_LOCAL_ACC", hasDataObj.getBoolean(Constant.HAS_LOCAL_ACC));
                    }
                    // USERID is read as an int and saved as its decimal string, for example 4521
                    // becomes "4521". A non-integer value throws and ends in the catch below.
                    if (hasDataObj.has(Constant.USERID)) {
                        prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(hasDataObj.getInt(Constant.USERID)));
                    }
                }

                // No follow-up request runs without a data object, so nothing else would close the
                // dialog.
                if (hasData == false){
                    cancelProgressDialog();
                }
                // profileApiRequest reads PROFILE_ACCESS_TOKEN for its Bearer header, so the save
                // above has to come before this call.
                if (status_code == 200 && hasData) {
                    profileApiRequest(status_code, hasDataObj, hasData, fromType);
                }

            } catch (JSONException e) {
                cancelProgressDialog();
                e.printStackTrace();
            }
        }, error -> {

            // Same error pattern in all four main requests. While online, connection, server and
            // parse errors open the retry view, an auth failure calls getAuthToken, and timeouts
            // resend quietly until the shared counter reaches 3. While offline, the waiting view
            // is shown and onEvent can resume the Facebook flow.
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    retryWhenExternalFailed(accessToken, first_name, last_name, email, userId, provider, fromType);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    getAuthToken();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryWhenExternalFailed(accessToken, first_name, last_name, email, userId, provider, fromType);
                } else if (error instanceof ParseError) {
                    retryWhenExternalFailed(accessToken, first_name, last_name, email, userId, provider, fromType);
                } else if (error instanceof TimeoutError) {

                    // Volley has already used its DefaultRetryPolicy attempts by the time a
                    // TimeoutError arrives. With the counter starting at 0, counts 1 and 2 send a
                    // fresh request, and count 3 resets to 0 and shows the retry button.
                    retryCount++;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryWhenExternalFailed(accessToken, first_name, last_name, email, userId, provider, fromType);
                    } else {
                        callExternalServerApi(accessToken, first_name, last_name, email, userId, provider, fromType);
                    }
                }
            } else {
                // Offline: the waiting view replaces the main layout and the retry button stays
                // hidden.
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            // Volley asks for headers when it performs the request. If the shared
            // Constant.HashkeyHeader is null or empty, it is computed through Jwt and kept in
            // Constant, so later requests that read it reuse the value. The empty-string prefix
            // turns a null value into the text null rather than throwing.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Every request method in this class repeats this create-once check before adding to the
        // queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Timeout, retry count and backoff multiplier come from Constant and are the same for
        // every request in this class.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Used instead of callExternalServerApi when IS_PROFILE_CONFIRM is true. It also sends a
     * UserProfile object built from the saved birth date and time, birth and current geo ids,
     * concerns, gender and marital status. Response handling mirrors callExternalServerApi except
     * that HAS_LOCAL_ACC is not stored. Failures go to retryWhenExternalFailedProfile.
     */
    private void callExternalWithProfile(String accessToken, String first_name, String last_name,
                                         String email, String userId, String provider, String
                                                 fromtype) {
        JSONObject externalWithProfileParams = new JSONObject();
        // PROFILE_DATE must read year-month-day and PROFILE_TIME hour:minute:second. For example,
        // "1990-06-15" and "10:30:00" give year 1990, month 6, day 15, hour 10, minute 30 and
        // second 0. Any other shape throws here, before a request is built, and this method does
        // not catch it.
        String bdate = prefUtil.getLoginString("PROFILE_DATE");
        String btime = prefUtil.getLoginString("PROFILE_TIME");
        String separatedate[] = bdate.split("-");
        String separatetime[] = btime.split(":");
        int day = Integer.parseInt(separatedate[2]);
        int month = Integer.parseInt(separatedate[1]);
        int year = Integer.parseInt(separatedate[0]);
        int hour = Integer.parseInt(separatetime[0]);
        int minute = Integer.parseInt(separatetime[1]);
        int second = Integer.parseInt(separatetime[2]);

        // The birth time goes to the server as the Julian day number that getJulian computes from
        // these six parts.
        double jBirthdate = getJulian(year, month, day, hour, minute, second);

        ArrayList<Integer> arrayList = null;
        JSONArray jsonArray = null;
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // PROFILE_CONCERN holds a JSON list of integers. It is parsed with Gson and wrapped in
            // a JSONArray so it can nest inside the org.json body.
            String strJson = prefUtil.getLoginString("PROFILE_CONCERN");
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {
            }.getType();
            arrayList = gson.fromJson(strJson, type);
            jsonArray = new JSONArray(arrayList);
            externalWithProfileParams.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            externalWithProfileParams.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");

            externalWithProfileParams.put("Provider", provider);
            externalWithProfileParams.put("ExternalUserId", userId);
            externalWithProfileParams.put("ExternalAccessToken", accessToken);
            externalWithProfileParams.put(Constant.FIRST_NAME, first_name);
            externalWithProfileParams.put(Constant.EMAIL, email);
            externalWithProfileParams.put(Constant.LAST_NAME, last_name);

            JSONObject userProfileParams = new JSONObject();
            userProfileParams.put(Constant.BIRTH_GEO_ID, prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            userProfileParams.put(Constant.BIRTH_TIMe, jBirthdate);
            userProfileParams.put(Constant.CONCERNS, jsonArray);
            // The current geo id comes from location prefs as an int, while the birth geo id above
            // comes from profile prefs as a string; both go into the body as stored.
            userProfileParams.put(Constant.CURRENT_GEOID, prefUtil.getLocationInt("GEO_CODE"));
            userProfileParams.put(Constant.GENDER, prefUtil.getLoginString("PROFILE_GENDER_STS"));

            userProfileParams.put(Constant.MARITAL_STS, prefUtil.getLoginString("PROFILE_MARITAL_STS"));

            externalWithProfileParams.put(Constant.USER_PROFILE, userProfileParams);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP
                + "ContinueWithExternal", externalWithProfileParams, response -> {
            JSONObject jsonObject;

            try {
                jsonObject = response.getJSONObject("ContinueWithExternalResult");
                int status_code = 0;
                JSONObject hasDataObj = null;
                boolean hasData = false;

                if (jsonObject.has(Constant.ERROR_CODE)) {
                    status_code = jsonObject.getInt(Constant.ERROR_CODE);
                }

                if (jsonObject.has(Constant.ERROR_MESSAGE)) {
                    jsonObject.getString(Constant.ERROR_MESSAGE);
                }
                if (jsonObject.has("AEM")) {
                    int errorCode = jsonObject.getInt("AEM");
                    Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(errorCode, context), Toast.LENGTH_SHORT).show();
                }

                if (jsonObject.has(Constant.OBJECT_HAS_DATA)) {
                    hasData = true;
                    hasDataObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);

                    if (hasDataObj.has(Constant.USER_NAME)) {
                        prefUtil.saveUserProfileString("PROFILE_FULL_NAME", hasDataObj.getString(Constant.USER_NAME));
                        prefUtil.saveCommonString("basic_username", hasDataObj.getString(Constant.USER_NAME));
                    }

                    if (hasDataObj.has(Constant.ACCESS_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", hasDataObj.getString(Constant.ACCESS_TOKEN));
                    }
                    if (hasDataObj.has(Constant.REFRESH_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", hasDataObj.getString(Constant.REFRESH_TOKEN));
                    }
                    if (hasDataObj.has(Constant.USERID)) {
                        prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(hasDataObj.getInt(Constant.USERID)));
                    }
                }

                // Closing here covers the no-data case. With data, the dialog stays up through
                // profileApiRequest, which closes it when GetMyProfile answers.
                if (hasData == false){
                    cancelProgressDialog();

                }
                if (status_code == 200 && hasData) {
                    profileApiRequest(status_code, hasDataObj, hasData, fromtype);
                }

            } catch (JSONException e) {
                cancelProgressDialog();
                e.printStackTrace();

            }
        }, error -> {

            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    retryWhenExternalFailedProfile(accessToken, first_name, last_name, email, userId, provider, fromtype);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    getAuthToken();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryWhenExternalFailedProfile(accessToken, first_name, last_name, email, userId, provider, fromtype);
                } else if (error instanceof ParseError) {
                    retryWhenExternalFailedProfile(accessToken, first_name, last_name, email, userId, provider, fromtype);
                } else if (error instanceof TimeoutError) {
                    // Recursing sends a brand-new request with the same arguments; the shared
                    // retryCount limits this to two resends before the retry view appears.
                    retryCount++;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryWhenExternalFailedProfile(accessToken, first_name, last_name, email, userId, provider, fromtype);
                    } else {
                        callExternalWithProfile(accessToken, first_name, last_name, email, userId, provider, fromtype);
                    }
                }
            } else {
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            // Unlike callExternalServerApi, this request does not compute HashkeyHeader when it is
            // empty. It sends whatever Constant.HashkeyHeader currently holds.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Exchanges the stored PROFILE_REFRESH_TOKEN for a new access token after GetMyProfile reports
     * unauthorized access. The four arguments are not used by this request; they are carried so
     * that profileApiRequest can run again with the same ContinueWithExternal outcome. It opens
     * its own progress dialog, so callers do not need to.
     */
    private void callForAccessToken(final int status_code, final JSONObject hasDataObj, final boolean hasData, final String fromType) {
        JSONObject params = null;
        showProgressDialog();
        try {
            params = new JSONObject();
            params.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            params.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            params.put(Constant.REFRESH_TOKEN, prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            params.put(Constant.DEVICE_TOKEN, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP
                + "LoginWithRefreshToken", params, response -> {
            cancelProgressDialog();
            JSONObject jsonObject = null;
            try {
                jsonObject = response.getJSONObject("LoginWithRefreshTokenResult");
                int responseCode = 0;
                if (jsonObject.has(Constant.ERROR_CODE)) {
                    responseCode = jsonObject.getInt(Constant.ERROR_CODE);
                }

                if (jsonObject.has(Constant.ERROR_MESSAGE)) {
                    jsonObject.getString(Constant.ERROR_MESSAGE);
                }

                // App error 8: end the session and go back to the login screen
                if (jsonObject.has(Constant.APP_ERROR_CODE)) {
                    // login_type is read before it is zeroed so the branch below knows which
                    // provider to sign out of. redirectToScreen saves 2 for Facebook and 3 for
                    // Google.
                    int appErrorCode = jsonObject.getInt(Constant.APP_ERROR_CODE);
                    if (appErrorCode == 8 && responseCode == 200) {
                        int loginType = prefUtil.getLoginTypeInt("login_type");
                        prefUtil.saveLoginTypeInt("login_type", 0);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                        if (loginType == 2) {
                            try {
                                LoginManager.getInstance().logOut();
                                startActivity(new Intent(LoginActivityNew.this, LoginActivity.class));
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (loginType == 3) {
                            try {
                                NewHomeActivity.googleLogout();
                                startActivity(new Intent(LoginActivityNew.this, LoginActivity.class));
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            startActivity(new Intent(LoginActivityNew.this, LoginActivity.class));
                            finishAffinity();
                        }
                    }
                }

                // The data branch still runs after the session handling above. A 200 with an
                // ACCESS_TOKEN saves the token and repeats profileApiRequest, which sends the new
                // token as its Bearer header. Without ACCESS_TOKEN, nothing further is sent and
                // the dialog is already closed.
                if (jsonObject.has(Constant.OBJECT_HAS_DATA)) {
                    if (responseCode == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);
                        if (dataObj.has(Constant.ACCESS_TOKEN)) {
                            prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", dataObj.getString(Constant.ACCESS_TOKEN));
                            profileApiRequest(status_code, hasDataObj, hasData, fromType);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancelProgressDialog();
            }
        }, error -> {
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    retryforAccessToken(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    getAuthToken();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryforAccessToken(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof ParseError) {
                    retryforAccessToken(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof TimeoutError) {
                    retryCount++;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryforAccessToken(status_code, hasDataObj, hasData, fromType);
                    } else {
                        callForAccessToken(status_code, hasDataObj, hasData, fromType);
                    }
                }
            } else {
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));

        // Adding request to request queue
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Requests the public_profile and email permissions and registers the callback on the hidden
     * LoginButton. The login result reaches the callback through onActivityResult, which forwards
     * to callbackManager, so registering right after performClick in callFacebookLogin still
     * happens before delivery. On success, a Graph me request fetches the user fields and passes
     * them to one of the ContinueWithExternal calls.
     */
    private void facebookLogin() {
        fbLoginBtn.setPermissions(Arrays.asList("public_profile", "email"));
        fbLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Graph callback runs once the me request completes. The token string sent to
                // the server comes from the login result, not from the Graph response.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (user, response) -> {
                    String token = loginResult.getAccessToken().getToken();
                    Log.e("-------Success Token", "Response" + response.toString());
                    // Fields default to empty strings, so a user without an email still reaches
                    // the server with an empty one. PROFILE_EMAIL is also cleared rather than left
                    // over from a previous user.
                    String email = "", first_name = "", last_name = "", user_id = "";
                    try {
                        if(user.has("email")){
                            email = user.getString("email");
                            prefUtil.saveUserProfileString("PROFILE_EMAIL", email);
                        }else{
                            prefUtil.saveUserProfileString("PROFILE_EMAIL", "");
                        }
                        if (user.has("first_name")) {
                            first_name = user.getString("first_name");
                            prefUtil.saveUserProfileString("PROFILE_FIRSTNAME",first_name);
                            try {
                                prefUtil.saveCommonString("basic_username",first_name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (user.has("last_name")) {
                            last_name = user.getString("last_name");
                            prefUtil.saveUserProfileString("PROFILE_LASTNAME",last_name);
                        }
                        if (user.has("id")) {
                            user_id = user.getString("id");
                            prefUtil.saveUserProfileString("PROFILE_ID",user_id);
                        }
                        // When both names exist, basic_username is overwritten from the first name
                        // alone to first and last joined by a space; for example "A" becomes "A
                        // B".
                        if (user.has("first_name") && user.has("last_name")) {
                            first_name = user.getString("first_name");
                            last_name = user.getString("last_name");
                            prefUtil.saveCommonString("basic_username",first_name + " " + last_name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        prefUtil.saveUserProfileString("PROFILE_TOKEN", token);

                        // IS_PROFILE_CONFIRM decides whether the locally entered birth details go
                        // along: true selects callExternalWithProfile and false selects
                        // callExternalServerApi. Both tag the flow fromFB for redirectToScreen.
                        if (prefUtil
                                .getLoginBoolean("IS_PROFILE_CONFIRM")) {
                            callExternalWithProfile(token, first_name, last_name, email, user_id, "Facebook", "fromFB");
                        } else {
                            callExternalServerApi(token, first_name, last_name, email, user_id, "Facebook", "fromFB");
                        }
                    } catch (Exception e) {
                        // A throw here, such as a saved birth date in the wrong shape inside
                        // callExternalWithProfile, means no request went out, so the dialog is
                        // closed.
                        cancelProgressDialog();
                        e.printStackTrace();
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,email,gender,locale");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancel and error only close the dialog; the user stays on this screen and can press
            // a Facebook control again.
            @Override
            public void onCancel() {
                cancelProgressDialog();
            }

            @Override
            public void onError(FacebookException error) {
                cancelProgressDialog();
            }
        });


    }


    /**
     * Builds a date-time string from the parts and parses it in the device's default time zone. It
     * then formats the same instant in UTC and passes the UTC fields to dateToJulian, so the
     * result describes UTC. For example, 10:30:00 on a device at UTC+05:30 is passed on as
     * 05:00:00. A ParseException leaves the result at 0.
     */
    private double getJulian(int year, int month, int day, int hour, int minute, int second) {


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String givenDate = day + "-" + month + "-" + year + " " + hour +
                ":" + minute + ":" + second;
        Date date = null;
        double parsJulianTime = 0;
        try {
            date = simpleDateFormat.parse(givenDate);
            // Switching the zone only after parsing is what converts local time to UTC; setting it
            // before the parse would skip the conversion.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String gmt = simpleDateFormat.format(date);
            String separateGmt[] = gmt.split(" ");
            String date1[] = separateGmt[0].split("-");
            String time[] = separateGmt[1].split(":");
            // The UTC date splits into year, month and day, so indices 2, 1 and 0 supply day,
            // month and year in dateToJulian's parameter order.
            parsJulianTime = (dateToJulian(Integer.parseInt(date1[2]), Integer.parseInt(date1[1]), Integer.parseInt(date1[0]),
                    Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2])));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsJulianTime;
    }

    /**
     * Binds views, sizes the logo and wires the click listeners. It reads context and prefUtil
     * directly and slideUp 500 ms later, so onCreate must set all three before calling it.
     */
    private void initView() {
        rl_fb_btn = findViewById(R.id.rl_fb_btn);
        screen_login = getResources().getString(R.string.login_main);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        swipe_view = findViewById(R.id.swipe_right_tv);
        skip_tv = findViewById(R.id.skip_tv);
        logo = findViewById(R.id.logos);
        // The logo takes half the screen width and a third of its height, for example 540 by 640
        // pixels on a 1080 by 1920 display.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width/2,height/3);
        params.gravity = Gravity.CENTER;
        logo.setLayoutParams(params);
        TextView continue_btn = findViewById(R.id.continue_btn);
        fb_login_override = findViewById(R.id.fb_override_btn);
        gPlus_login_override = findViewById(R.id.g_plus_overide_btn);
        fbLoginBtn = findViewById(R.id.fb_login_btn);
        netLayout = findViewById(R.id.net_layout);
        main_layout = findViewById(R.id.main_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);
        continue_btn.setOnClickListener(this);
        gotopanchang = new SpannableString(context.getResources().getString(R.string.IDS_skip));
        gotopanchang.setSpan(new UnderlineSpan(), 0, gotopanchang.length(), 0);
        try {
            // The skip link appears 500 ms after setup, with the slide-up animation and underlined
            // text.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skip_tv.setVisibility(View.VISIBLE);
                    skip_tv.startAnimation(slideUp);
                    skip_tv.setText(gotopanchang);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * Underline and colour the tail of the swipe-left text; the offset depends on the language
         */
        if (prefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
            SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.IDS_swipe_left));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // setSpan throws IndexOutOfBoundsException when the fixed start offset is past the end
            // of the string. A shorter translation of IDS_swipe_left therefore needs a matching
            // offset change.
            spannableString.setSpan(underlineSpan, 18, spannableString.length(), 0);
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.muhurat_night1));
            spannableString.setSpan(foregroundColor, 18, spannableString.length(), 0);
            swipe_view.setText(spannableString);
        } else {
            SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.IDS_swipe_left));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 9, spannableString.length(), 0);
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.muhurat_night1));
            spannableString.setSpan(foregroundColor, 9, spannableString.length(), 0);
            swipe_view.setText(spannableString);
        }

        // Skipping opens NewHomeActivity with isSkippedFromMain set and leaves this activity in
        // the back stack.
        skip_tv.setOnClickListener(v -> {

            multiClickHandle();
            Util.sendFirebaseEventTracking("Login_Main_Skipped_when_First_Launch");
            startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class).putExtra("isSkippedFromMain",true));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        });

        // The Facebook row and the overlay text both start the same login through
        // callFacebookLogin.
        rl_fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callFacebookLogin();
            }
        });

        fb_login_override.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callFacebookLogin();
            }
        });

        // login with google plus
        gPlus_login_override.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording 3 makes onEvent skip its Facebook repeat. Online, this handler shows
                // the dialog and logs the event; offline, it shows the waiting view.
                isClickedBy = 3;
                if (Util.isConnectingToInternet(context)) {
                    showProgressDialog();
                    Util.sendFirebaseEventTracking("Login_Main_Google_Login");
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                    waiting_network.setVisibility(View.VISIBLE);
                    main_layout.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Converts the server's numeric BirthTime string to a date string through Util.doubleTODate.
     * It stores the result as basic_date in day-month-year form and basic_time in
     * hour:minute:second form, then saves the zodiac sign computed from day and month. The literal
     * text null is skipped.
     */
    private void julianTimeToDate(String birthTime) {

        if (!birthTime.equals("null")) {
            String date = null;
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
            try {
                double doubletime = Double.parseDouble(birthTime);
                date = Util.doubleTODate(doubletime);
                Date date1 = displayFormat.parse(date);
                DateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");

                displayFormat = new SimpleDateFormat("dd-MM-yyyy");

                prefUtil.saveCommonString("basic_date",displayFormat.format(date1));
                prefUtil.saveCommonString("basic_time",parseFormat.format(date1));

                try {
                    // For example, a formatted "15-06-1990" yields day 15 and the month text "06"
                    // for Util.getZodiac.
                    String sepratedDate[] = displayFormat.format(date1).split("-");
                    prefUtil.saveLocationString("zodiac_sign", Util.getZodiac(Integer.parseInt(sepratedDate[0]), sepratedDate[1]) + "");

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches GetMyProfile with the stored access token as Bearer. The arguments describe the
     * earlier ContinueWithExternal outcome and are passed unchanged to callForAccessToken, the
     * retry handlers and redirectToScreen. The 200-and-data check below therefore tests that
     * earlier status, not this response's. An unauthorized 401 triggers a token refresh, which
     * calls this method again.
     */
    private void profileApiRequest(final int status_code, final JSONObject hasDataObj, final boolean hasData, final String fromType) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Constant.Live_URL_AP
                + "GetMyProfile", null, response -> {
            // Each response, and each error below, is appended with a timestamp to the
            // HoroscopAndAstrology.txt log through Util.appendLog.
            Util.appendLog("Get profile sucs " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format
                    (new Date(System.currentTimeMillis())) + "\n " + response.toString()
                    , "HoroscopAndAstrology.txt");
            cancelProgressDialog();
            JSONObject jsonObject = null;
            try {
                jsonObject = response.getJSONObject("GetMyProfileResult");
                // ErrorCode is read without a presence check; when it is absent the throw goes to
                // the catch, which only logs.
                int status_code2 = jsonObject.getInt(Constant.ERROR_CODE);
                String statusdescription = "";
                if (jsonObject.has(Constant.ERROR_MESSAGE)) {
                    statusdescription = jsonObject.getString(Constant.ERROR_MESSAGE);
                }

                // Both conditions must hold: status 401 and a message equal, ignoring case, to
                // Constant.UN_AUTHO_ACCCESS. The return skips redirects and tags until the
                // refreshed call runs.
                if (statusdescription.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && status_code2 == 401) {
                    callForAccessToken(status_code, hasDataObj, hasData, fromType);
                    return;
                }

                if (status_code == 200 && hasData) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("RV");
                    // Navigation starts only from this key. A real geo id goes through
                    // getLocationByGiD, which redirects when it answers, and the text null
                    // redirects directly. When RV has no BirthGeoId key at all, no redirect is
                    // started.
                    if (jsonObject1.has("BirthGeoId")) {
                        String birthGid = jsonObject1.getString("BirthGeoId");
                        if (birthGid != null && !birthGid.equals("null")) {
                            prefUtil.saveCommonString("basic_geoid",jsonObject1.getString("BirthGeoId"));
                            getLocationByGiD(jsonObject1.getString("BirthGeoId"), status_code, hasData, fromType, hasDataObj);
                        } else {
                            redirectToScreen(status_code, hasData, fromType, hasDataObj);
                        }
                    }
                    // These writes run after a redirect may have been requested; startActivity
                    // does not run the next screen inside this callback, so they still complete
                    // first.
                    if (jsonObject1.has("BirthTime")) {
                        String birthTime = jsonObject1.getString("BirthTime");
                        if (birthTime != null && !birthTime.equals("null")) {
                            julianTimeToDate(jsonObject1.getString("BirthTime"));
                        }

                    }

                    if (jsonObject1.has("FirstName") && jsonObject1.has("LastName")) {
                        String full_name = jsonObject1.getString("FirstName") + " " + jsonObject1.getString("LastName");
                        prefUtil.saveCommonString("basic_username",full_name);

                    }
                }
                // Tags come from this response's OBJECT_HAS_DATA object whatever the status. When
                // it is absent, the throw is only logged and no tags are sent.
                JSONObject dataObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);

                setTagsToOneSignal(dataObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Util.appendLog("Get profile error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format
                    (new Date(System.currentTimeMillis())) + "\n " + error.toString()
                    , "HoroscopAndAstrology.txt");
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    retryWhenFailed(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    getAuthToken();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryWhenFailed(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof ParseError) {
                    retryWhenFailed(status_code, hasDataObj, hasData, fromType);
                } else if (error instanceof TimeoutError) {
                    retryCount++;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryWhenFailed(status_code, hasDataObj, hasData, fromType);
                    } else {
                        profileApiRequest(status_code, hasDataObj, hasData, fromType);
                    }
                }
            } else {
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                // This is the only request here with a Bearer header. callForAccessToken replaces
                // the saved PROFILE_ACCESS_TOKEN before running this request again.
                headers.put("Authorization","Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return headers;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));

        // Adding request to request queue
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Chooses the next screen after login. fromFB saves login_type 2 and fromGplus saves 3, both
     * with LOGIN_STAT true. A new account without a confirmed profile goes to
     * KundaliOverViewActivity and sets IS_USER_REGISTERED; every other case that navigates opens
     * NewHomeActivity. Once LOGIN_STAT is saved, onResume of this screen also forwards to
     * NewHomeActivity.
     */
    private void redirectToScreen(int status_code, boolean hasData, String fromType, JSONObject hasDataObj) throws JSONException {

        if (prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM")) {
            if (status_code == 200 && hasData && fromType.equalsIgnoreCase("fromFB")) {
                // In the confirmed fromFB case, nothing is saved or started when IS_NEW_ACC is
                // absent.
                if (hasDataObj.has(Constant.IS_NEW_ACC)) {
                    if (hasDataObj.getBoolean(Constant.IS_NEW_ACC)) {
                        // This repeats the outer IS_PROFILE_CONFIRM read, which was true to get
                        // here, so a new account also opens NewHomeActivity.
                        if (prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM")) {
                            prefUtil.saveLoginTypeInt("login_type", 2);
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));

                        } else {
                            prefUtil.saveLoginTypeInt("login_type", 2);
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            prefUtil.saveLoginBoolen("IS_USER_REGISTERED", true);
                            startActivity(new Intent(LoginActivityNew.this, KundaliOverViewActivity.class));

                        }

                    } else {
                        prefUtil.saveLoginTypeInt("login_type", 2);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                        startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));
                    }
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }

            }

            if (status_code == 200 && hasData && fromType.equalsIgnoreCase("fromGplus")) {
                // IS_NEW_ACC is read here without a presence check. When it is absent, getBoolean
                // throws a JSONException out of this method to the caller's catch.
                if (hasDataObj.getBoolean(Constant.IS_NEW_ACC)) {
                    if (prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM")) {
                        prefUtil.saveLoginTypeInt("login_type", 3);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                        startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));

                    } else {
                        prefUtil.saveLoginTypeInt("login_type", 3);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                        prefUtil.saveLoginBoolen("IS_USER_REGISTERED", true);
                        startActivity(new Intent(LoginActivityNew.this, KundaliOverViewActivity.class));

                    }

                } else {
                    prefUtil.saveLoginTypeInt("login_type", 3);
                    prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                    startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));


                }
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }


        } else {
            if (status_code == 200 && hasData && fromType.equalsIgnoreCase("fromFB")) {
                // In the unconfirmed fromFB case the login is saved before IS_NEW_ACC is checked,
                // so it persists even when the key is absent and no screen starts.
                prefUtil.saveLoginTypeInt("login_type", 2);
                prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                if (hasDataObj.has(Constant.IS_NEW_ACC)) {
                    if (hasDataObj.getBoolean(Constant.IS_NEW_ACC)) {
                        prefUtil.saveLoginBoolen("IS_USER_REGISTERED", true);
                        startActivity(new Intent(LoginActivityNew.this, KundaliOverViewActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));
                    }
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                }

            }

            if (status_code == 200 && hasData && fromType.equalsIgnoreCase("fromGplus")) {
                prefUtil.saveLoginTypeInt("login_type", 3);
                prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                // An absent IS_NEW_ACC returns after the login was saved, leaving the user here
                // until the next onResume sees LOGIN_STAT.
                if (!hasDataObj.has(Constant.IS_NEW_ACC)) {
                    return;
                }
                if (hasDataObj.getBoolean(Constant.IS_NEW_ACC)) {
                    prefUtil.saveLoginBoolen("IS_USER_REGISTERED", true);
                    startActivity(new Intent(LoginActivityNew.this, KundaliOverViewActivity.class));
                } else {
                    startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));
                }
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }

        }

    }

    /**
     * Switches to the retry view and rebinds retry_btn to send ContinueWithExternal again with the
     * same Facebook identity. Each call replaces the previous listener, so the button repeats only
     * the latest failure. Pressing it while still offline shows a toast and keeps the retry view
     * up.
     */
    private void retryWhenExternalFailed(final String accessToken, final String first_name, final String last_name,
                                         final String email, final String userId,
                                         final String provider, final String fromType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(context)) {
                showProgressDialog();
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callExternalServerApi(accessToken, first_name, last_name, email, userId, provider, fromType);
            } else {
                Toast.makeText(LoginActivityNew.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same retry view, bound to callExternalWithProfile, so the birth profile is rebuilt from
     * prefs when the request is sent again.
     */
    private void retryWhenExternalFailedProfile(final String accessToken, final String first_name, final String last_name, final String email, final String userId, final String provider, final String fromType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(context)) {
                showProgressDialog();
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callExternalWithProfile(accessToken, first_name, last_name, email, userId, provider, fromType);

            } else {
                Toast.makeText(LoginActivityNew.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retry view bound to profileApiRequest. The dialog is opened here because profileApiRequest
     * does not open one itself.
     */
    private void retryWhenFailed(final int status_code, final JSONObject hasDataObj,
                                 final boolean hasData, final String fromType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                showProgressDialog();
                profileApiRequest(status_code, hasDataObj, hasData, fromType);

            } else {
                Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Retry view bound to callForAccessToken, which opens its own dialog, so none is opened here.
     */
    private void retryforAccessToken(final int status_code, final JSONObject hasDataObj, final boolean hasData, final String fromType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(context)) {

                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callForAccessToken(status_code, hasDataObj, hasData, fromType);


            } else {
                Toast.makeText(LoginActivityNew.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets a tag with value 1 in the shared tagsObject for each listed concern id, then sends the
     * whole object; ids outside the switch are ignored. For example, concerns [2, 6] add Finance
     * and Marriage. tagsObject lives as long as the activity, so tags from an earlier call stay in
     * it and are sent again.
     */
    private void setTagsToOneSignal(JSONObject dataObj) {
        try {
            // A missing CONCERNS key, or a JSON null that getString returns as the text null,
            // sends no tags.
            if (dataObj.has(Constant.CONCERNS) && !dataObj.getString(Constant.CONCERNS).equals("null")) {
                JSONArray concerns_array = dataObj.getJSONArray(Constant.CONCERNS);
                for (int a = 0; a < concerns_array.length(); a++) {
                    switch (concerns_array.getInt(a)) {
                        // 1=Education 2=Finance 3=Children 4=Health 5=Place 6=Marriage 7=Love
                        case 1:
                            tagsObject.put("Education", 1);
                            break;
                        case 2:
                            tagsObject.put("Finance", 1);
                            break;
                        case 3:
                            tagsObject.put("Children", 1);
                            break;
                        case 4:
                            tagsObject.put("Health", 1);
                            break;
                        case 5:
                            tagsObject.put("Place", 1);
                            break;
                        case 6:
                            tagsObject.put("Marriage", 1);
                            break;
                        case 7:
                            tagsObject.put("Love", 1);
                            break;
                    }

                }
                addTagsToOneSignal(tagsObject);

            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks Facebook as the last choice so onEvent can repeat the same steps after reconnecting.
     * Online, it clicks the hidden LoginButton, shows the dialog and registers the callback;
     * offline, it shows the waiting view.
     */
    public void callFacebookLogin() {
        isClickedBy = 2;
        if (Util.isConnectingToInternet(context)) {
            fbLoginBtn.performClick();
            showProgressDialog();
            facebookLogin();
            Util.sendFirebaseEventTracking("Login_Main_FaceBook_Login");
        } else {
            netLayout.setVisibility(View.VISIBLE);
            retry_btn.setVisibility(View.GONE);
            waiting_network.setVisibility(View.VISIBLE);
            main_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Julian day number for a Gregorian date and time. The 367·year term with its floor
     * corrections counts whole days, the time adds a fraction of a day, and a fixed constant is
     * added. The sign term compares 100·year + month with 190002.5: from March 1900 on it cancels
     * the final 0.5, and before that the two terms add 1. Example: 1 January 2000 12:00:00 gives
     * 734000 − 3500 + 30 + 1 + 0.5 + 1721013.5 = 2451545.0.
     */
    public double dateToJulian(int day, int month, int year, int hour, int minute, int second) {

        double julian = 367.0 * year - Math.floor((7.0 * (year + Math.floor((month + 9.0) / 12.0))) / 4.0) + Math.floor((275.0 * month) / 9.0) + day
                + ((hour + ((minute + (second / 60.0)) / 60.0)) / 24.0) + 1721013.5 - (0.5 * ((100 * year) + month - 190002.5)) / Math.abs(((100 * year) + month - 190002.5)) + 0.5;
        return julian;
    }


    /**
     * Resolves the birth geo id through GetLocation, redirects, then stores city, country, geo id,
     * state, latitude and longitude under basic_ keys. Errors only close the dialog, with no retry
     * view and no redirect.
     */
    public void getLocationByGiD(String latlongcode, final int status_code, final boolean hasData, final String fromType, final JSONObject hasDataObj) {

        JSONObject locationByGid = new JSONObject();
        try {
            locationByGid.put("GeoId", latlongcode);
            locationByGid.put("IPAdress", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest geoocoderObjRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP
                + "GetLocation", locationByGid, response -> {
            try {
                JSONObject jsonObject = response.getJSONObject("GetLocationResult");
                cancelProgressDialog();
                JSONObject dataObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);
                // redirectToScreen runs before the six writes below. A JSONException from it skips
                // them all, and an absent field stops the writes at that key.
                redirectToScreen(status_code, hasData, fromType, hasDataObj);
                prefUtil.saveCommonString("basic_city",dataObj.getString("City"));
                prefUtil.saveCommonString("basic_country",dataObj.getString("Country"));
                prefUtil.saveCommonString("basic_geoid",dataObj.getString("GeoId"));
                prefUtil.saveCommonString("basic_state",dataObj.getString("State"));
                prefUtil.saveCommonString("basic_lat",dataObj.getString("Latitude"));
                prefUtil.saveCommonString("basic_long",dataObj.getString("Longitude"));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }, error -> cancelProgressDialog()) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Adding request to request queue

        geoocoderObjRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(geoocoderObjRequest);
    }

    /**
     * Forwarding every activity result to callbackManager is how the LoginButton's outcome reaches
     * the callback registered in facebookLogin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Only continue_btn uses this listener; it opens BaseLoginActivity with profilePojo, which may
     * be null.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.continue_btn:
                Util.sendFirebaseEventTracking("Login_Main_To_Simple_Login");
                startActivity(new Intent(LoginActivityNew.this, BaseLoginActivity.class).putExtra("profileModel", profilePojo));

                break;
        }
    }

    /**
     * Order matters here. callbackManager must exist before any result can arrive. context,
     * prefUtil and slideUp must be set before initView reads them. The API 24 check around
     * registerReceiver must match the one in onDestroy, because unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login_new);
        context = LoginActivityNew.this;
        prefUtil = new SharedPrefUtil(this);
        slideUp= AnimationUtils.loadAnimation(this,R.anim.slide_up);

        if (getIntent() != null && getIntent().getExtras() != null) {
            profilePojo = (ProfilePojo) getIntent().getExtras().getSerializable("profileModel");
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        initView();

        // Created once here and reused by every setTagsToOneSignal call, so tags accumulate for
        // the life of the activity.
        tagsObject = new JSONObject();
        taglist = new ArrayList<>();
        oneSignal = new OneSignal();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Unregister Network Receiever
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This condition must stay identical to the one around registerReceiver in onCreate.
            unregisterReceiver(myReceiver);
        }

    }

    /**
     * Acts only on the string loginActivityNew, and only while netLayout is showing and the device
     * is online. It restores the main layout and, when Facebook was the last choice, repeats
     * callFacebookLogin's online steps without the tracking event.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {

        if (event.equalsIgnoreCase("loginActivityNew") && netLayout.getVisibility() == View.VISIBLE) {
            if (Util.isConnectingToInternet(context)) {
                main_layout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                try {
                    if (isClickedBy == 2) {
                        fbLoginBtn.performClick();
                        showProgressDialog();
                        facebookLogin();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The isRegistered guards let this unregister and the register in onResume run across repeated
     * pause and resume without error. Util.isPaymentActive is set true in onResume and false here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        Util.isPaymentActive = false;
    }

    /**
     * Applies the saved language and records this screen's name in Util.activityname on every
     * resume. When LOGIN_STAT is already true, for example after redirectToScreen saved it,
     * finishAffinity clears the task and NewHomeActivity starts, so a logged-in user does not stay
     * on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        Util.activityname = "loginActivityNew";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        Util.isPaymentActive = true;
        if(prefUtil.getLoginBoolean("LOGIN_STAT")) {
            /**
             * Already logged in: go straight to the home screen
             */
            finishAffinity();
            startActivity(new Intent(LoginActivityNew.this, NewHomeActivity.class));
        }

    }

}
