/*
 * Lets a signed-in user change their password. continue_call checks the three fields, then callApi
 * POSTs them with a bearer access token to the ChangePassword endpoint; on success it clears the
 * stored login state and opens the login screen. A 401 reply with the unauthorized message leads
 * to callForAccessToken, which trades the stored refresh token for a new access token and then
 * runs callApi again. Both requests share one lazily created Volley queue, the retryCount counter
 * and the same layouts: main_layout holds the form, and netLayout replaces it with either a
 * waiting view or a retry button. onResume registers the activity on the default EventBus so
 * onEvent can resend the request, and onDestroy undoes the registrations and stops the queue.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate and used for preferences, toasts, connectivity checks
     * and resources.
     */
    Context mContext;
    private EditText old_pass_edt, new_pass_edt, confirm_pass_edt;
    private SharedPrefUtil prefUtil;
    /**
     * Created by whichever request runs first and reused by both request methods; onDestroy stops
     * it.
     */
    RequestQueue requestQueue;
    EventBus bus = EventBus.getDefault();
    private RelativeLayout netLayout;
    LinearLayout main_layout;
    private RelativeLayout waiting_network;
    Button retry_btn;
    /**
     * Registered in onCreate and unregistered in onDestroy under the same SDK check, so the two
     * calls stay paired.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    ProgressDialog progressBar;
    /**
     * Shared by the timeout branches of both error handlers, so timeouts from the token call and
     * the password call add to one count.
     */
    private int retryCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        mContext = this;
        // The CONNECTIVITY_ACTION receiver is registered only from API 24 on; onDestroy uses the
        // same condition before unregistering it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        prefUtil = new SharedPrefUtil(mContext);
        old_pass_edt = findViewById(R.id.old_pass_edt);
        new_pass_edt = findViewById(R.id.new_pass_edt);
        confirm_pass_edt = findViewById(R.id.confirm_pass_edt);
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.title_center_tv);
        tvTitle.setText(mContext.getResources().getString(R.string.IDS_change_pass));

        Button change_pass_continue_btn = findViewById(R.id.change_pass_continue_btn);
        change_pass_continue_btn.setOnClickListener(this);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);

        //text size
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        float temp = height;
        // The button text is sized to 3.5% of the screen height in pixels; for example 1920 px
        // gives 67.2, truncated to 67 on the next line before DetermineTextSize adjusts it for the
        // typeface.
        float textSize = (float) (temp * 3.5 / 100);
        int normal_text = (int) textSize;
        // The size is applied in raw pixels (COMPLEX_UNIT_PX) because it was computed from
        // heightPixels rather than in sp.
        change_pass_continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(change_pass_continue_btn.getTypeface(), normal_text));


    }

    private void callApi() {


        showProgressDialog();
        // If a put throws, the catch only logs it and the request still goes out with the fields
        // added so far.
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            // The user id comes from the profile preferences under PROFILE_LOGIN_USER_ID, so this
            // screen relies on an earlier login having stored it.
            jsonObject.put(Constant.USERID, prefUtil.getUserProfileString("PROFILE_LOGIN_USER_ID"));
            jsonObject.put(Constant.OLD_PASS, old_pass_edt.getText().toString());
            jsonObject.put(Constant.NEW_PASS, new_pass_edt.getText().toString());
            // The confirmation is sent as well, even though continue_call has already checked that
            // it equals the new password.
            jsonObject.put(Constant.C_PASSWORD, confirm_pass_edt.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "ChangePassword", jsonObject,
                response -> {
                    // The dialog is closed before parsing, so it is dismissed on every success
                    // path; callForAccessToken shows it again if a token refresh follows.
                    cancelProgressDialog();
                    try {
                        JSONObject obj = response.getJSONObject("ChangePasswordResult");
                        // getInt throws a JSONException when the error code is missing, and the
                        // catch below logs it and closes the dialog.
                        int errCode = obj.getInt(Constant.ERROR_CODE);
                        String errMsg = (obj.has(Constant.ERROR_MESSAGE)) ? obj.getString(Constant.ERROR_MESSAGE) : "";

                        // This toast is independent of the success branch, so an app error toast
                        // and the success toast can both appear for one reply.
                        if (obj.has(Constant.APP_ERROR_CODE)) {
                            Toast.makeText(mContext, "" + ErrorCodeEnum.getErrorMessage(obj.getInt(Constant.APP_ERROR_CODE), mContext),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Success needs both the data key and code 200. login_type is reset to 0
                        // and LOGIN_STAT to false so the user must sign in again with the new
                        // password, and finishAffinity closes the activities beneath this one in
                        // the task.
                        if (obj.has(Constant.OBJECT_HAS_DATA) && errCode == 200) {
                            Toast.makeText(mContext, "" + mContext.getResources().getString(R.string.IDS_pass_change), Toast.LENGTH_SHORT).show();
                            prefUtil.saveLoginTypeInt("login_type", 0);
                            prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                            Intent i = new Intent(this, LoginActivityNew.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            finishAffinity();

                        }

                        // A 401 with the unauthorized message refreshes the token; that call's
                        // success branch then runs callApi again with the new token.
                        if (errMsg.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && errCode == 401) {
                            callForAccessToken();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }

                }, error -> {
            // Online failures are sorted by error type below; the else branch covers a lost
            // connection.
            if (Util.isConnectingToInternet(mContext)) {

                // A NoConnectionError or NetworkError skips the checks below and goes straight to
                // the retry screen.
                if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError)) {
                    if (error instanceof com.android.volley.AuthFailureError) {
                        // After getAuthToken the handler carries on below. Unless the error is
                        // also a ParseError or TimeoutError, it returns without changing the screen.
                        getAuthToken();
                    }
                    // For a ServerError, the retryWhenFailed call after this block overrides the
                    // layout set here, so the retry screen still shows.
                    if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                    } else {
                        if (error instanceof ParseError) {
                            retryWhenFailed();
                        }
                        if (!(error instanceof TimeoutError)) {
                            cancelProgressDialog();
                            return;
                        }

                        // retryCount is shared with callForAccessToken and rests between 0 and 2.
                        // The first and second TimeoutErrors resend the request, and the third resets
                        // it to 0 and shows the retry screen. A success does not reset it, so
                        // earlier TimeoutErrors still count toward the limit.
                        retryCount += 1;
                        if (retryCount != 3) {
                            callApi();
                            return;
                        }
                        retryCount = 0;
                    }
                }
                // Reached for NoConnectionError or NetworkError, for ServerError, and on the third
                // TimeoutError in a row.
                retryWhenFailed();

            } else {
                // With no connection the waiting view is shown without a retry button, so the
                // screen stays there until connectivity changes.
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                params.put("Authorization", "Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ChangePassActivity.this);
        }
        // Volley's own retry policy runs first, so each TimeoutError counted by the handler comes
        // only after Volley's own attempts have run out.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Exchanges the stored refresh token for a new access token and, on success, repeats callApi;
     * a reply with app error code 8 logs the user out instead.
     */
    private void callForAccessToken() {


        showProgressDialog();
        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.REFRESH_TOKEN, prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            // The device token is sent as an empty string on this call.
            jsonObject.put(Constant.DEVICE_TOKEN, "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "LoginWithRefreshToken", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        cancelProgressDialog();
                        try {
                            JSONObject obj = response.getJSONObject("LoginWithRefreshTokenResult");
                            // Unlike callApi, a missing error code or message falls back to 0 or
                            // an empty string instead of throwing.
                            int errCode = 0;
                            String errMsg = "";
                            if (obj.has(Constant.ERROR_CODE)) {
                                errCode = obj.getInt(Constant.ERROR_CODE);
                            }
                            if (obj.has(Constant.ERROR_MESSAGE)) {
                                errMsg = obj.getString(Constant.ERROR_MESSAGE);
                            }
                            if (obj.has(Constant.APP_ERROR_CODE)) {
                                int ret = obj.getInt(Constant.APP_ERROR_CODE);
                                // App error code 8 together with 200 logs the user out: the stored
                                // login type picks the provider sign-out (2 uses the Facebook
                                // LoginManager, 3 calls NewHomeActivity.googleLogout), and every
                                // branch then opens LoginActivity, not LoginActivityNew.
                                if (ret == 8 &&
                                        errCode == 200) {

                                    // read the login type before it is reset
                                    int loginType = prefUtil.getLoginTypeInt("login_type");
                                    prefUtil.saveLoginTypeInt("login_type", 0);
                                    prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                                    if (loginType == 2) {
                                        // If the sign-out call throws, the rest of this try block
                                        // is skipped, so the activity is not replaced and the
                                        // exception is only logged.
                                        try {
                                            LoginManager.getInstance().logOut();
                                            Intent i = new Intent(ChangePassActivity.this, LoginActivity.class);
                                            startActivity(i);
                                            finishAffinity();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else if (loginType == 3) {
                                        try {
                                            NewHomeActivity.googleLogout();
                                            Intent i = new Intent(ChangePassActivity.this, LoginActivity.class);
                                            startActivity(i);
                                            finishAffinity();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        Intent i = new Intent(ChangePassActivity.this, LoginActivity.class);
                                        startActivity(i);
                                        finishAffinity();
                                    }


                                }
                            }
                            // This check runs even after the code 8 branch. The new token is saved
                            // before callApi so that the repeated request's getHeaders picks it
                            // up.
                            if (obj.has(Constant.OBJECT_HAS_DATA) && errCode == 200) {
                                JSONObject dataObject = obj.getJSONObject(Constant.OBJECT_HAS_DATA);
                                if (dataObject.has(Constant.ACCESS_TOKEN)) {
                                    prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", dataObject.getString(Constant.ACCESS_TOKEN));
                                    callApi();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors callApi's error handler except that there is no AuthFailureError branch
                // and the retry screen is wired to callForAccessToken.
                if (Util.isConnectingToInternet(mContext)) {

                    if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError)) {
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            main_layout.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryForAccessToken();
                            }
                            if (!(error instanceof TimeoutError)) {
                                cancelProgressDialog();
                                return;
                            }

                            // Uses the same counter and limit as callApi: the third consecutive
                            // TimeoutError resets it to 0 and shows the retry screen.
                            retryCount += 1;
                            if (retryCount != 3) {
                                callForAccessToken();
                                return;
                            }
                            retryCount = 0;
                        }
                    }
                    retryForAccessToken();

                } else {
                    cancelProgressDialog();
                    main_layout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Unlike callApi's headers, neither Content-Type nor a bearer token is set here;
                // the refresh token travels in the body.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ChangePassActivity.this);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Shows the retry screen with the button wired to callForAccessToken. Like retryWhenFailed,
     * it cancels the progress dialog first.
     */
    private void retryForAccessToken() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(mContext)) {
                    callForAccessToken();
                } else {
                    Toast.makeText(ChangePassActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows the retry screen for the password request. The button's listener is replaced on each
     * call, so the button always repeats whichever request last failed; on retry the form is shown
     * again before callApi runs.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(mContext)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    callApi();
                } else {
                    Toast.makeText(ChangePassActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    public void hideSofttKeyPad() {

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen.
        hideSofttKeyPad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        // The name stored here is the same string that onEvent compares against.
        Util.activityname = "changePassActivity";
        // The check keeps repeated onResume calls from registering twice, which EventBus rejects
        // with an exception.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads so they do not keep running after the
            // activity is gone.
            requestQueue.stop();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide animation pairs with the forward slide used when this screen hands off
        // to the login screen.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.change_pass_continue_btn:
                // The keyboard is hidden after validation whatever the outcome, including when a
                // snackbar was shown.
                continue_call();
                hideSofttKeyPad();
                break;
        }
    }

    /**
     * Checks run in order and each failure shows one snackbar anchored to its field, then stops:
     * old password empty, new empty, new shorter than 6 characters, confirmation empty, mismatch.
     * For example a new password "abc12" (5 characters) stops at the length check. Lengths are not
     * trimmed, so spaces count.
     */
    private void continue_call() {
        if (old_pass_edt.getText().toString().length() == 0) {

            Snackbar.make(old_pass_edt, mContext.getString(R.string.IDS_enter_old_pass), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (new_pass_edt.getText().toString().length() == 0) {

            Snackbar.make(new_pass_edt, mContext.getString(R.string.IDS_enter_new_pass), Snackbar.LENGTH_SHORT).show();
            return;
        } else if (new_pass_edt.getText().toString().length() < 6) {

            Snackbar.make(new_pass_edt, mContext.getString(R.string.IDS_pass_lenght), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (confirm_pass_edt.getText().toString().length() == 0) {

            Snackbar.make(confirm_pass_edt, mContext.getString(R.string.IDS_signup_cpass), Snackbar.LENGTH_SHORT).show();
            return;
        }


        // The comparison is case-sensitive, so "Secret1" and "secret1" are reported as not
        // matching.
        if (!new_pass_edt.getText().toString().equals(confirm_pass_edt.getText().toString())) {

            Snackbar.make(confirm_pass_edt, mContext.getString(R.string.IDS_pass_dont_match), Snackbar.LENGTH_SHORT).show();

        } else {
            if (Util.isConnectingToInternet(mContext)) {

                callApi();
            } else {
                // When offline before sending, the same waiting view as the error handlers is
                // shown, but no progress dialog has been opened yet.
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                main_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only on the "changePassActivity" string while the net layout is visible and a
     * connection is available. It always resends callApi, even when the visible retry screen
     * belonged to the token request.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("changePassActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(mContext)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    try {
                        callApi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        }
    }

}
