/*
 * Shows the signed-in user's profile and keeps it in step with the server. On create, when online,
 * it fetches GetMyProfile through a shared Volley queue and fills the text views, concern
 * checkboxes and a GetMyProfileModel; the model is later handed to the edit screen. A 401 or
 * unauthorized reply sends control to the refresh-token call, which stores a new access token and
 * fetches the profile again, or logs the user out when the server reports app error 8. A birth
 * GeoId in the profile leads to a GetLocation lookup. When offline, a waiting panel replaces the
 * content, and a later EventBus string event reloads it. The progress dialog opened by each fetch
 * is closed by whichever callback ends that chain.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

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
import com.evvoto.horoscope.astrology.model.GetMyProfileModel;
import com.evvoto.horoscope.astrology.model.UserProfileModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the edit icon, the change-password icon and the back button through the
 * single onClick below.
 */
public class ViewProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView and filled by setProfileData; they stay null until initView has run.
     */
    private TextView userName_tv, date_tv, time_tv,
            gender_tv, marital_ts_tv,
            children_tv, spouse_tv, plac_tv, place_tv, location_tv, pass_tv;

    /**
     * One checkbox per concern code 1 to 7, ticked in setProfileData together with the bold label
     * beside it.
     */
    CheckBox check_education, check_finance, check_children, check_health, check_place, check_marriage, check_love;
    /**
     * Screen size in pixels, read once in initView from the default display metrics.
     */
    int deviceWidth, deviceHeight;
    Button retry_btn;
    ImageView edit_icon;
    private String my_account;
    private TextView ed_tv, fn_tv, child_tv, helt_tv, marrig_tv;
    private TextView love_tv;
    /**
     * Counts consecutive timeouts. It is shared by the profile request and the token request, so
     * timeouts from both add to the same count. It is reset to 0 when it reaches 3.
     */
    int retryCount = 0;
    UserProfileModel profileModel;
    private String TAG = "---ViewProfile";
    /**
     * Created lazily by the first request method that runs, then reused by all three request
     * methods. onDestroy cancels its requests and stops it.
     */
    private RequestQueue requestQueue;
    private Context context;
    private SharedPrefUtil prefUtil;
    /**
     * Registered in onResume and unregistered only in onDestroy, so string events still arrive
     * while the activity is paused.
     */
    EventBus bus = EventBus.getDefault();
    private RelativeLayout netLayout, waiting_network;
    private NestedScrollView main_layout;
    /**
     * Listens for connectivity broadcasts. It is registered and unregistered under the same
     * API-level check, so the two calls stay paired.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Collects the parsed profile values and goes to UserProfileActivity as the "profile_model"
     * extra.
     */
    private GetMyProfileModel myProfileModel;
    /**
     * True only after a profile whose birth GeoId was not the string "null"; it goes to the edit
     * screen with the model.
     */
    boolean isGeoiIdAvailable = false;

    @Override
    public void onBackPressed() {
        // The activity is finished first, then the transition is overridden so the exit slides
        // from left to right instead of using the default animation.
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_edit);
        // Must be set before SharedPrefUtil and initView, because both use context and initView
        // reads the window service through it.
        context = ViewProfileActivity.this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The connectivity receiver is registered dynamically only on API 24 and above.
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        prefUtil = new SharedPrefUtil(context);
        profileModel = new UserProfileModel();
        myProfileModel = new GetMyProfileModel();

        // initView must run before the connection check, because the offline branch below changes
        // views that are null until they are bound.
        initView();
        // When offline, the waiting panel is shown without a retry button, and no request is made.
        // Loading then depends on onEvent once the network is back.
        if (Util.isConnectingToInternet(context)) {
            profileApiRequest();
        } else {
            netLayout.setVisibility(View.VISIBLE);
            waiting_network.setVisibility(View.VISIBLE);
            retry_btn.setVisibility(View.GONE);
            main_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same version check as in onCreate, so the receiver is unregistered only where it was
        // registered; unregistering a receiver that was never registered throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(ViewProfileActivity.this)) {
            bus.unregister(ViewProfileActivity.this);
        }
        if (requestQueue != null) {
            // The predicate matches every request, so all pending requests are cancelled and none
            // of their callbacks touch this destroyed activity's views. stop() then halts the
            // queue's dispatcher threads.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
    }


    /**
     * Acts only on the string that onResume stores in Util.activityname, and only while the
     * offline panel is visible, so a repeated event while content is shown does not refetch. It
     * restores the edit icon that initView disabled offline: white tint, enabled, listener
     * attached.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String mMsg) {
        if (mMsg.equalsIgnoreCase("viewProfilectivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.top_edit);
                    int filterColor = Color.WHITE;
                    drawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
                    edit_icon.setImageDrawable(drawable);
                    edit_icon.setEnabled(true);
                    edit_icon.setOnClickListener(this);
                    try {
                        profileApiRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(ViewProfileActivity.this);
        // Marks this screen as the current one under the same string that onEvent matches.
        Util.activityname = "viewProfilectivity";
        if (!bus.isRegistered(ViewProfileActivity.this)) {
            bus.register(ViewProfileActivity.this);
        }
        // When the flag is set and the device is online, it is cleared and the profile is
        // reloaded. When offline, the flag stays set, so the next resume tries again.
        if (Constant.isUserProflieEditCall) {
            if (Util.isConnectingToInternet(context)) {
                Constant.isUserProflieEditCall = false;
                profileApiRequest();
            }
        }
    }

    private void initView() {
        // Width and height are in raw pixels of the default display.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
        my_account = getResources().getString(R.string.my_account);


        RelativeLayout back_btn = findViewById(R.id.back_button);

        edit_icon = findViewById(R.id.edit_icon_img);
        ImageView passEdit_i = findViewById(R.id.change_pass_img);
        LinearLayout pass_ll = findViewById(R.id.pass_ll);
        main_layout = findViewById(R.id.main_layout);
        netLayout = findViewById(R.id.net_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);

        // The password row is shown only when the stored profile flag PROFILE_HAS_LOCAL_ACC is
        // true.
        if (prefUtil != null) {
            if (prefUtil.getUserProfileBoolean("PROFILE_HAS_LOCAL_ACC")) {
                pass_ll.setVisibility(View.VISIBLE);
            } else {
                pass_ll.setVisibility(View.GONE);
            }
        }

        Drawable d;
        edit_icon.setVisibility(View.VISIBLE);
        // Online, the listener is attached and the icon stays enabled. Offline, it is disabled and
        // gets no listener until onEvent adds one.
        if (Util.isConnectingToInternet(context)) {
            edit_icon.setOnClickListener(this);
        } else {
            edit_icon.setEnabled(false);
        }
        d = getResources().getDrawable(R.drawable.top_edit);
        // The tint is picked after the enabled state is settled: white when enabled, dark gray
        // when disabled, applied with MULTIPLY over the drawable.
        int filterColor = edit_icon.isEnabled() ? Color.WHITE : Color.DKGRAY;
        d.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        edit_icon.setImageDrawable(d);

        passEdit_i.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        TextView title_tv = findViewById(R.id.title_center_tv);
        title_tv.setText(context.getResources().getString(R.string.IDS_my_profile));
        userName_tv = findViewById(R.id.vp_userName_tv);
        date_tv = findViewById(R.id.vf_date_tv);
        time_tv = findViewById(R.id.vf_time_tv);
        gender_tv = findViewById(R.id.vp_gender_tv);
        marital_ts_tv = findViewById(R.id.vp_marital_tv);
        children_tv = findViewById(R.id.vp_children_tv);
        spouse_tv = findViewById(R.id.vp_spouse_tv);
        place_tv = findViewById(R.id.profile_concern_tv);
        location_tv = findViewById(R.id.vp_location_tv);
        pass_tv = findViewById(R.id.vp_pass_tv);
        ed_tv = findViewById(R.id.ed_chk_tv);
        fn_tv = findViewById(R.id.fin_chk_tv);
        child_tv = findViewById(R.id.chi_chk_tv);
        helt_tv = findViewById(R.id.health_chk_tv);
        plac_tv = findViewById(R.id.place_chk_tv);
        marrig_tv = findViewById(R.id.marriage_chk_tv);
        love_tv = findViewById(R.id.love_chk_tv);
        check_education = findViewById(R.id.education_chk);
        check_finance = findViewById(R.id.finance_chk);
        check_children = findViewById(R.id.children_chk);
        check_health = findViewById(R.id.health_chk);
        check_place = findViewById(R.id.place_chk);
        check_marriage = findViewById(R.id.marriage_chk);
        check_love = findViewById(R.id.love_chk);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1) / 3, deviceHeight / 16, 3);

        LinearLayout.LayoutParams param_lastt = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), deviceHeight / 16);
        param_lastt.setMargins(0, deviceHeight / 40, 0, 0);

        layoutParams1.setMargins(deviceHeight / 90, deviceHeight / 40, 0, 0);
        layoutParams1.gravity = Gravity.START;
    }

    /**
     * Shows the progress dialog and issues an authenticated GET for the profile. A successful,
     * complete response leaves the dialog open for setProfileData or getLocationByGiD to close.
     */
    private void profileApiRequest() {
        showProgressDialog();
        Log.i(TAG, "profileApiRequest > ");
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.GET,
                Constant.Live_URL_AP + "GetMyProfile",
                null,
                response -> {
                    Log.i(TAG, "profileApi Response > " + response);
                    // The timestamp has no year. It only labels entries appended to the local log
                    // file.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss");
                    String currentDateandTime = sdf.format(new Date(System.currentTimeMillis()));
                    Util.appendLog("GetMyProfile susc " + currentDateandTime + " \n\n" + response.toString(), "HoroscopAndAstrology.txt");
                    try {
                        // The payload sits inside GetMyProfileResult, which carries the status
                        // code and optional message, app error code and data object.
                        JSONObject jsonObj = response.getJSONObject("GetMyProfileResult");
                        int responseCode = jsonObj.getInt(Constant.ERROR_CODE);
                        Log.i(TAG, "profileApi Response Code > " + responseCode);
                        Log.i(TAG, "profileApi GetMyProfileResult > " + jsonObj);
                        String responseMessage = "";
                        if (jsonObj.has(Constant.ERROR_MESSAGE)) {
                            responseMessage = jsonObj.getString(Constant.ERROR_MESSAGE);
                        }
                        // Any app error code is shown as a toast, whatever the status code is.
                        if (jsonObj.has(Constant.APP_ERROR_CODE)) {
                            Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(jsonObj.getInt(Constant.APP_ERROR_CODE), context), Toast.LENGTH_SHORT).show();
                        }
                        // Profile fields are applied only when the data object is present and the
                        // status is 200.
                        if (jsonObj.has(Constant.OBJECT_HAS_DATA)) {
                            if (responseCode == 200) {
                                setProfileData(jsonObj.getJSONObject(Constant.OBJECT_HAS_DATA));
                            }
                        }

                        // An unauthorized message or a 401 starts a token refresh, which shows the
                        // dialog again. Any other non-200 status closes the dialog. A 200 leaves
                        // it open for the location lookup path.
                        if (responseMessage.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) || responseCode == 401) {
                            callForAccessToken();
                        } else if (responseCode != 200) {
                            cancelProgressDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss");
                    String currentDateandTime = sdf.format(new Date(System.currentTimeMillis()));
                    Util.appendLog("GetMyProfile error " + currentDateandTime + " \n\n" + error.toString(), "HoroscopAndAstrology.txt");

                    // Volley errors are sorted by type only while connected. Connection, network,
                    // server and parse errors go straight to the retry panel. Timeouts are re-sent
                    // silently until the third one in a row: counts 1 and 2 re-send, count 3
                    // resets to 0 and shows the retry panel.
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailed();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else if (error instanceof ParseError) {
                            retryWhenFailed();
                        } else if (error instanceof TimeoutError) {
                            if (++retryCount == 3) {
                                retryCount = 0;
                                retryWhenFailed();
                            } else {
                                // retry
                                profileApiRequest();
                            }
                        }
                    } else {
                        // When the device has no connection, the waiting panel without a retry
                        // button is shown, the same as the offline start in onCreate.
                        cancelProgressDialog();
                        main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // The bearer token is read from preferences each time headers are built. A token
                // just saved by callForAccessToken is therefore picked up by the request it
                // re-sends.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                headers.put("Authorization", "Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return headers;
            }
        };

        // Reuses the activity's queue so that onDestroy can cancel everything in one place.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ViewProfileActivity.this);
        }
        // Volley's own timeout and retries run first. The manual timeout count above applies only
        // after this policy has given up.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    //-------get and refresh access token-------
    private void callForAccessToken() {
        // Posts the stored refresh token along with client credentials. On success the new access
        // token is saved and profileApiRequest is called again.
        showProgressDialog();
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            params.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            params.put(Constant.REFRESH_TOKEN, prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            params.put(Constant.DEVICE_TOKEN, "");
            Log.i(TAG, "profileApi callForAccessToken > ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST,
                Constant.Live_URL_AP + "LoginWithRefreshToken",
                params,
                response -> {

                    // The dialog is closed on any response; profileApiRequest reopens it if the
                    // token is renewed.
                    cancelProgressDialog();
                    try {
                        JSONObject jsonObject = response.getJSONObject("LoginWithRefreshTokenResult");
                        int responseCode = 0;
                        String responseMessage = "";
                        if (jsonObject.has(Constant.ERROR_CODE)) {
                            responseCode = jsonObject.getInt(Constant.ERROR_CODE);
                        }
                        if (jsonObject.has(Constant.ERROR_MESSAGE)) {
                            responseMessage = jsonObject.getString(Constant.ERROR_MESSAGE);
                        }
                        if (jsonObject.has(Constant.APP_ERROR_CODE)) {
                            // App error 8 together with status 200 ends the session. The login
                            // type is reset to 0 and LOGIN_STAT is set to false. The provider is
                            // signed out for type 2 through LoginManager and for type 3 through
                            // NewHomeActivity.googleLogout. Every type then opens
                            // LoginActivityNew, and finishAffinity closes this task's stacked
                            // activities.
                            if ((jsonObject.getInt(Constant.APP_ERROR_CODE) == 8) && (responseCode == 200)) {
                                // read the previous login type before it is reset
                                int loginType = prefUtil.getLoginTypeInt("login_type");
                                prefUtil.saveLoginTypeInt("login_type", 0);
                                prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                                if (loginType == 2) {
                                    try {
                                        LoginManager.getInstance().logOut();
                                        Intent intent = new Intent(ViewProfileActivity.this, LoginActivityNew.class);
                                        startActivity(intent);
                                        finishAffinity();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (loginType == 3) {
                                    try {
                                        NewHomeActivity.googleLogout();
                                        Intent intent = new Intent(ViewProfileActivity.this, LoginActivityNew.class);
                                        startActivity(intent);
                                        finishAffinity();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(ViewProfileActivity.this, LoginActivityNew.class);
                                    startActivity(intent);
                                    finishAffinity();
                                }
                            }
                        }
                        // Checked on its own, apart from the logout branch above. The token is
                        // saved before profileApiRequest runs so that its getHeaders sends the new
                        // bearer value.
                        if (jsonObject.has(Constant.OBJECT_HAS_DATA) && (responseCode == 200)) {
                            JSONObject jsonObj = jsonObject.getJSONObject(Constant.OBJECT_HAS_DATA);
                            if (jsonObj.has(Constant.ACCESS_TOKEN)) {
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", jsonObj.getString(Constant.ACCESS_TOKEN));
                                profileApiRequest();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }
                },
                error -> {
                    // Mirrors the profile error handling, but each retry targets the token
                    // endpoint. Timeouts here share retryCount with the profile request.
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryforAccessToken();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            main_layout.setVisibility(View.VISIBLE);
                            retryforAccessToken();
                        } else if (error instanceof ParseError) {
                            retryforAccessToken();
                        } else if (error instanceof TimeoutError) {
                            if (++retryCount == 3) {
                                retryCount = 0;
                                retryforAccessToken();
                            } else {
                                // retry
                                callForAccessToken();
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

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Only the AstroAuthToken header is sent, with no bearer, since the access token
                // is what is being renewed.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }

        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ViewProfileActivity.this);
        }
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * Closes the dialog and swaps the waiting indicator for the retry button. The button's
     * listener is replaced on each call, so only the latest retry action runs. Tapping while
     * offline shows a toast and keeps the panel.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                profileApiRequest();
            } else {
                Toast.makeText(ViewProfileActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same panel as retryWhenFailed, but the button re-runs the token refresh instead of the
     * profile fetch.
     */
    private void retryforAccessToken() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callForAccessToken();
            } else {
                Toast.makeText(ViewProfileActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //-------Set profile data----------
    private void setProfileData(JSONObject jsonObj) {

        // The password text comes from the stored login preferences, not from the response.
        pass_tv.setText(prefUtil.getLoginString("login_pass"));
        try {

            // The raw profile JSON is stored before any field is parsed, so it is saved even if a
            // later field throws.
            prefUtil.saveUserProfileString("user_all_profile", jsonObj.toString());
            if (jsonObj.has(Constant.FIRST_NAME) && jsonObj.has(Constant.LAST_NAME)) {
                userName_tv.setText(jsonObj.getString(Constant.FIRST_NAME) + " " + jsonObj.getString(Constant.LAST_NAME));
                myProfileModel.setFirstName(jsonObj.getString(Constant.FIRST_NAME));
                myProfileModel.setLastName(jsonObj.getString(Constant.LAST_NAME));
            }
            // Android's org.json getString returns the text "null" for a JSON null, so each
            // optional field is compared against that string.
            if (jsonObj.has("SpouseName")) {
                if (!jsonObj.getString("SpouseName").equals("null")) {
                    LinearLayout layout_spous = (LinearLayout) findViewById(R.id.spouse_layout);
                    spouse_tv.setText("" + jsonObj.getString("SpouseName"));
                    myProfileModel.setSpouseName(jsonObj.getString("SpouseName"));
                    // An empty spouse name shows N/A. The spouse row made visible here can still
                    // be hidden by the marital-status block below, which runs later.
                    if (spouse_tv.getText().length() < 1) {
                        spouse_tv.setText("N/A");
                    }
                    layout_spous.setVisibility(View.VISIBLE);
                } else {
                    spouse_tv.setText("N/A");
                }
            }
            if (jsonObj.has("Id")) {
                if (!jsonObj.getString("Id").equals("null")) {
                    myProfileModel.setId(jsonObj.getString("Id"));
                }
            }
            // With a GeoId, the location lookup takes over closing the dialog. With "null", the
            // location view and the stored birth city and country are cleared, and the dialog is
            // closed here.
            if (jsonObj.has(Constant.BIRTH_GEO_ID)) {
                if (!jsonObj.getString(Constant.BIRTH_GEO_ID).equals("null")) {
                    myProfileModel.setBirthGeoId(jsonObj.getString(Constant.BIRTH_GEO_ID));
                    isGeoiIdAvailable = true;
                    getLocationByGiD(jsonObj.getString(Constant.BIRTH_GEO_ID));
                } else {
                    isGeoiIdAvailable = false;
                    location_tv.setText("");
                    location_tv.setVisibility(View.GONE);
                    prefUtil.saveUserProfileString("PROFILE_BIRTH_CITY", "");
                    prefUtil.saveUserProfileString("PROFILE_BIRTH_COUNTRY", "");
                    cancelProgressDialog();
                }
            }
            // A "null" kid count shows 0 but leaves the model's kid count unset.
            if (jsonObj.has("KidCount")) {
                if (!jsonObj.getString("KidCount").equals("null")) {
                    children_tv.setText(jsonObj.getString("KidCount"));
                    myProfileModel.setKidCount(jsonObj.getString("KidCount"));
                } else {
                    children_tv.setText("0");
                }
            }
            if (jsonObj.has(Constant.GENDER)) {
                if (!jsonObj.getString(Constant.GENDER).equals("null")) {
                    // Code 1 means male and 2 means female. Any other code leaves the text and the
                    // model as they were.
                    switch (jsonObj.getInt(Constant.GENDER)) {
                        case 1:
                            gender_tv.setText(context.getString(R.string.IDS_male));
                            myProfileModel.setGender(context.getString(R.string.IDS_male));
                            break;
                        case 2:
                            gender_tv.setText(context.getString(R.string.IDS_female));
                            myProfileModel.setGender(context.getString(R.string.IDS_female));
                            break;
                    }
                } else {
                    gender_tv.setText("N/A");
                }
            }
            if (jsonObj.has(Constant.MARITAL_STS)) {
                // Codes: 1 single (also hides the spouse row), 2 married, 3 divorced, 4 widow.
                // Other codes change nothing.
                LinearLayout layout_spous = (LinearLayout) findViewById(R.id.spouse_layout);
                if (!jsonObj.getString(Constant.MARITAL_STS).equals("null")) {
                    switch (jsonObj.getInt(Constant.MARITAL_STS)) {
                        case 1:
                            marital_ts_tv.setText(context.getString(R.string.IDS_single));
                            myProfileModel.setMaritalStatus(context.getString(R.string.IDS_single));
                            layout_spous.setVisibility(View.GONE);
                            break;
                        case 2:
                            marital_ts_tv.setText(context.getString(R.string.IDS_married));
                            myProfileModel.setMaritalStatus(context.getString(R.string.IDS_married));
                            break;
                        case 3:
                            marital_ts_tv.setText(context.getString(R.string.IDS_divorced));
                            myProfileModel.setMaritalStatus(context.getString(R.string.IDS_divorced));
                            break;
                        case 4:
                            marital_ts_tv.setText(context.getString(R.string.IDS_widow));
                            myProfileModel.setMaritalStatus(context.getString(R.string.IDS_widow));
                            break;
                    }
                } else {
                    marital_ts_tv.setText("N/A");
                }
            }

            if (jsonObj.has(Constant.BIRTH_TIMe)) {
                // A value of 0 means no birth time, and time_tv is left untouched. Otherwise the
                // string from Util.doubleTODate is parsed and formatted three ways. For example,
                // 1990-03-05 14:30:00 becomes 05-Mar-1990 14:30 on screen, 05-03-1990 as the
                // stored date and 14:30:00 as the stored time.
                if (jsonObj.getDouble(Constant.BIRTH_TIMe) != 0) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = formatter.parse(Util.doubleTODate(jsonObj.getDouble(Constant.BIRTH_TIMe)));
                        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        time_tv.setText(newFormat.format(date));
                        time_tv.setVisibility(View.VISIBLE);
                        myProfileModel.setBirthTime(timeFormat.format(date));
                        myProfileModel.setBirthDate(dateFormat.format(date));
                        prefUtil.saveCommonString("basic_date", dateFormat.format(date));
                        prefUtil.saveCommonString("basic_time", timeFormat.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            }
            // Every box is cleared and every label set to normal before the codes are applied, so
            // a refetch shows only the current list. Each code is then ticked with a bold label: 1
            // education, 2 finance, 3 children, 4 health, 5 place, 6 marriage, 7 love. For
            // example, [2,6] ticks finance and marriage, and unknown codes are skipped.
            if (jsonObj.has(Constant.CONCERNS) && !jsonObj.getString(Constant.CONCERNS).equals("null")) {
                JSONArray jsonArrayConcerns = jsonObj.getJSONArray(Constant.CONCERNS);
                ArrayList<Integer> concerns = new ArrayList<>();
                for (int i = 0; i < jsonArrayConcerns.length(); i++) {
                    // Each element is parsed from its string form, so a non-integer element throws
                    // NumberFormatException, which the JSONException handler below does not catch.
                    concerns.add(Integer.valueOf(jsonArrayConcerns.get(i).toString()));
                }

                check_education.setChecked(false);
                check_finance.setChecked(false);
                check_children.setChecked(false);
                check_health.setChecked(false);
                check_place.setChecked(false);
                check_marriage.setChecked(false);
                check_love.setChecked(false);
                ed_tv.setTypeface(null, Typeface.NORMAL);
                fn_tv.setTypeface(null, Typeface.NORMAL);
                child_tv.setTypeface(null, Typeface.NORMAL);
                helt_tv.setTypeface(null, Typeface.NORMAL);
                plac_tv.setTypeface(null, Typeface.NORMAL);
                marrig_tv.setTypeface(null, Typeface.NORMAL);
                love_tv.setTypeface(null, Typeface.NORMAL);

                myProfileModel.setConcerns(concerns);

                for (int i = 0; i < jsonArrayConcerns.length(); i++) {
                    switch (jsonArrayConcerns.getInt(i)) {
                        case 1:
                            check_education.setChecked(true);
                            ed_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 2:
                            check_finance.setChecked(true);
                            fn_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 3:
                            check_children.setChecked(true);
                            child_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 4:
                            check_health.setChecked(true);
                            helt_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 5:
                            check_place.setChecked(true);
                            plac_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 6:
                            check_marriage.setChecked(true);
                            marrig_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 7:
                            check_love.setChecked(true);
                            love_tv.setTypeface(null, Typeface.BOLD);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the GeoId with an empty IP address and shows the result as "City,Country". It also
     * saves the city, country, GeoId and time zone name to preferences for other screens.
     */
    public void getLocationByGiD(String geoId) {
        JSONObject params = new JSONObject();
        try {
            params.put("GeoId", geoId);
            params.put("IPAdress", "");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "GetLocation", params, response -> {
            try {
                JSONObject jsonObj = response.getJSONObject("GetLocationResult");
                // The dialog is closed before the data object is read, so a reply without data
                // still closes it; any network error closes it too.
                cancelProgressDialog();
                JSONObject jsonObject = jsonObj.getJSONObject(Constant.OBJECT_HAS_DATA);
                location_tv.setText(jsonObject.getString("City") + "," + jsonObject.getString("Country"));
                location_tv.setVisibility(View.VISIBLE);
                prefUtil.saveUserProfileString("PROFILE_BIRTH_CITY", jsonObject.getString("City"));
                prefUtil.saveUserProfileString("PROFILE_BIRTH_COUNTRY", jsonObject.getString("Country"));
                prefUtil.saveUserProfileString("PROFILE_BIRTH_GID", jsonObject.getString("GeoId"));
                prefUtil.saveCommonString("bs_timez_name", jsonObject.getString("TimeZoneName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> cancelProgressDialog()) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Only the AstroAuthToken header is sent; this lookup carries no bearer token.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }

        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        // Shares the activity's queue so that onDestroy also cancels a pending location lookup.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ViewProfileActivity.this);
        }
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The edit icon opens UserProfileActivity in edit mode with the current model and GeoId
        // flag. This click arrives only while the icon has a listener, which initView or onEvent
        // attach when online.
        switch (v.getId()) {
            case R.id.edit_icon_img:
                Util.sendFirebaseEventTracking("Profile_Edit");
                intent = new Intent(ViewProfileActivity.this, UserProfileActivity.class);
                intent.putExtra("hasEdit", true);
                intent.putExtra("profile_model", myProfileModel);
                intent.putExtra("isGeoiIdAvailable", isGeoiIdAvailable);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.change_pass_img:
                Util.sendFirebaseEventTracking("Change_Password");
                Intent intent_n = new Intent(ViewProfileActivity.this, ChangePassActivity.class);
                startActivity(intent_n);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
            case R.id.back_button:
                // Goes through onBackPressed so the back button gets the same slide-out animation
                // as the system back key.
                onBackPressed();
                break;
        }
    }
}
