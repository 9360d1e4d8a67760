/*
 * Collects a first name, last name, email and two password entries, checks them locally, and posts
 * them as a JSON body to the registration endpoint with Volley. Clicks reach onClick, which sends
 * the continue button to validateAndapiCall, and only input that passes every check reaches
 * signupApiRequest. The response handler stores tokens and the user name through SharedPrefUtil,
 * then opens either the profile screen or the home screen and finishes. Failures swap the form
 * (main_layout) for an offline panel (netLayout) that shows either a retry button or a waiting
 * view. The retry button, or a "signupActivity" string posted on the EventBus while that panel is
 * visible, sends the request again.
 */
package com.evvoto.horoscope.astrology.activity;

import android.net.ConnectivityManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Form inputs. Their text is read again each time signupApiRequest builds a body, so a resend
     * carries whatever the fields hold at that moment.
     */
    EditText firstName_edt, lastName_edt, email, password, confirm_pass;
    Context context;

    /**
     * Null whenever no dialog is open. showProgressDialog creates it, and cancelDaolig dismisses
     * it and resets it to null, so the next request builds a fresh dialog.
     */
    ProgressDialog progressBar;
    SharedPrefUtil prefUtil;
    private Button retry_btn;
    private RelativeLayout netLayout, waiting_network;
    /**
     * Counts timeouts that reach onErrorResponse, which happens after Volley's own retries. On the
     * third timeout it goes back to 0 and the retry panel is shown instead of another resend.
     */
    private int retryCount = 0;
    private ScrollView main_layout;
    private int isClickedBy;
    /**
     * Screen size in pixels, captured in initView and used to scale the continue button's text.
     */
    private int deviceWidth, deviceHeight;
    /**
     * Created lazily on the first request and reused by every resend. It is stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Registered in onResume and unregistered in onDestroy, so onEvent receives posts only between
     * those calls.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Registered in onCreate and unregistered in onDestroy under the same API-level check. The two
     * checks must stay identical, because Android throws when unregistering a receiver that was
     * never registered.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        context = this;

        // From Android N onward, receivers declared in the manifest no longer get
        // CONNECTIVITY_ACTION, so the receiver has to be registered at runtime on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        prefUtil = new SharedPrefUtil(context);
        // Must follow setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    private void initView() {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;


        main_layout = findViewById(R.id.main_layout);
        netLayout = findViewById(R.id.net_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);

        // handling back button click
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);

        TextView titleNav = findViewById(R.id.title_center_tv);
        titleNav.setText(getResources().getString(R.string.IDS_create_acc));

        confirm_pass = findViewById(R.id.login_cpass_edt);
        password = findViewById(R.id.login_pass_edt);
        email = findViewById(R.id.login_email_edt);
        firstName_edt = findViewById(R.id.first_name_edt);
        lastName_edt = findViewById(R.id.last_name_edt);

        Button continue_btn = findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(this);
        // Target text height is 3.5% of the screen height. For example, a 1920 px screen gives
        // (int) 67.2 = 67 px, which is passed to DetermineTextSize along with the button's
        // typeface.
        continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(continue_btn.getTypeface(), (int) (deviceHeight * 3.5F / 100.0F)));

        LinearLayout.LayoutParams allignCenter = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), (deviceHeight / 16));
        allignCenter.setMargins(0, (deviceHeight / 15), 0, 0);

        // filter for editText (rejects surrogate characters and other symbols such as emoji)
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                if (src.equals("")) { // for backspace
                    return src;
                }
                if (src.toString().matches("[a-zA-Z ]+")) {
                    return src;
                }
                for (int i = start; i < end; i++) {
                    int type = Character.getType(src.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return src;
            }
        };
        // Only the email field gets the filter, and it also gets a 50-character cap.
        email.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), filter});
    }

    //function to cancel dialogue
    private void cancelDaolig() {
        // Does nothing when no dialog is showing, so it can be called from several paths without
        // harm.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
            progressBar = null;
        }
    }

    // function to retry API call when api call fail
    private void retryWhenFailed() {
        // Hides the form and shows the offline panel in its retry form (retry button visible,
        // waiting view hidden).
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);

        // On click, the request is resent only when a connection is present. Otherwise a toast is
        // shown and the panel stays up.
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    signupApiRequest();
                } else {
                    Toast.makeText(SignUpActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // function to show progress bar
    private void showProgressDialog() {
        try {
            // The dialog is reused if it already exists and is made non-cancelable, so the user
            // cannot dismiss it while a request is in flight.
            if (progressBar == null) {
                progressBar = new ProgressDialog(context);
            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));
            // A dialog is not shown for an activity that is finishing, because that window would
            // be attached to a screen being torn down. Any exception raised here is printed and
            // ignored.
            if (!((Activity) context).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signupApiRequest() {
        showProgressDialog();
        JSONObject jsonObject = null;
        try {
            // The body holds the client id and secret from constants plus the current text of all
            // five inputs, under keys from Constant.
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.FIRST_NAME, firstName_edt.getText().toString());
            jsonObject.put(Constant.LAST_NAME, lastName_edt.getText().toString());
            jsonObject.put(Constant.EMAIL, email.getText().toString());
            jsonObject.put(Constant.PASSWORD, password.getText().toString());
            jsonObject.put(Constant.C_PASSWORD, confirm_pass.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs the body to Constant.Live_URL_AP + "RegisterWithEmail". Both callbacks run on the
        // main thread, as Volley delivers there.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "RegisterWithEmail", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The dialog is closed before the response is parsed, so it is gone whichever
                // branch follows.
                cancelDaolig();
                try {
                    // The payload sits under "RegisterWithEmailResult", and statusCode is read as
                    // an int from the ERROR_MESSAGE key. A missing key or object throws
                    // JSONException, which ends in the catch below.
                    JSONObject resultObj = jsonObject.getJSONObject("RegisterWithEmailResult");

                    int statusCode = resultObj.getInt(Constant.ERROR_MESSAGE);
                    if (resultObj.has(Constant.ERROR_MESSAGE)) {
                        resultObj.getString(Constant.ERROR_MESSAGE);
                    }

                    // When an app error code is present, its message is looked up through
                    // ErrorCodeEnum and toasted. Processing still continues to the data check.
                    if(resultObj.has(Constant.APP_ERROR_CODE)){
                        int errorCode=resultObj.getInt(Constant.APP_ERROR_CODE);
                        Toast.makeText(context, ""+ ErrorCodeEnum.getErrorMessage(errorCode,context), Toast.LENGTH_SHORT).show();
                    }

                    // Tokens and the name are stored only when a data object is present and
                    // statusCode is 200. Each value is saved only if its key exists.
                    if (resultObj.has(Constant.OBJECT_HAS_DATA)) {
                        if (statusCode == 200) {
                            JSONObject userDetail = resultObj.getJSONObject(Constant.OBJECT_HAS_DATA);
                            if (userDetail.has(Constant.ACCESS_TOKEN)) {
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", userDetail.getString(Constant.ACCESS_TOKEN));
                            }
                            if (userDetail.has(Constant.REFRESH_TOKEN)) {
                                prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", userDetail.getString(Constant.REFRESH_TOKEN));
                            }
                            if (userDetail.has(Constant.USER_NAME)) {
                                prefUtil.saveUserProfileString("PROFILE_FULL_NAME", userDetail.getString(Constant.USER_NAME));
                            }
                            // IS_NEW_ACC chooses the next screen. If true, UserProfileActivity
                            // opens with comeFromprofile set; if false, NewHomeActivity opens with
                            // isSkiped set. Both paths call finish, so Back does not return here.
                            // If the key is absent, the user stays on this form.
                            if (userDetail.has(Constant.IS_NEW_ACC)) {
                                if (userDetail.getBoolean(Constant.IS_NEW_ACC)) {
                                    Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_signup_confirm), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(SignUpActivity.this, UserProfileActivity.class).putExtra("comeFromprofile", true));
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                } else {
                                    startActivity(new Intent(SignUpActivity.this, NewHomeActivity.class)
                                            .putExtra("isSkiped", true));
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    finish();
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelDaolig();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (Util.isConnectingToInternet(context)) {
                    cancelDaolig();
                    // While online, network, server and parse errors all end in the retry panel.
                    // Timeouts resend up to twice: the first and second timeouts call
                    // signupApiRequest again, and the third resets retryCount to 0 and shows the
                    // panel. Any other error type only closes the dialog and leaves the form
                    // visible.
                    if (volleyError instanceof com.android.volley.NoConnectionError || volleyError instanceof NetworkError) {
                        retryWhenFailed();
                    } else if (volleyError instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        retryWhenFailed();
                    } else if (volleyError instanceof ParseError) {
                        retryWhenFailed();
                    } else if (volleyError instanceof TimeoutError) {
                        retryCount += 1;
                        if (retryCount == 3) {
                            retryCount = 0;
                            retryWhenFailed();
                        } else {
                            signupApiRequest();
                        }
                    }
                } else {
                    // When offline, the panel shows the waiting view without a retry button. The
                    // request is resent from onEvent once a "signupActivity" event arrives and a
                    // connection is present.
                    cancelDaolig();
                    main_layout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request carries an AstroAuthToken header taken from
                // Constant.HashkeyHeader. The empty-string concatenation turns a null value into
                // the text "null".
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("AstroAuthToken","" +Constant.HashkeyHeader);
                return map;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Volley's timeout, retry count and backoff come from Constant. Only timeouts that outlast
        // these retries reach retryCount above.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    // validate the input fields and call the signup api
    private void validateAndapiCall() {
        Snackbar snackbar;

        // Checks run in a fixed order, and only the first failure is reported, as a snackbar
        // anchored to the offending field. Emptiness is tested on the raw text, the email format
        // on the trimmed text through LoginActivity.checkEmail, and the password must be at least
        // 6 characters. Passwords that match go on to the request, or to the waiting panel when
        // offline; passwords that differ fall to the last branch.
        if (firstName_edt.getText().toString().isEmpty()) {
            snackbar = Snackbar.make(firstName_edt, context.getString(R.string.IDS_signup_fname), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (lastName_edt.getText().toString().isEmpty()) {
            snackbar = Snackbar.make(lastName_edt, context.getString(R.string.IDS_signup_lname), Snackbar.LENGTH_SHORT);
            snackbar.show();

        } else if (email.getText().toString().isEmpty()) {
            snackbar = Snackbar.make(email, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT);
            snackbar.show();

        } else if (!LoginActivity.checkEmail(email.getText().toString().trim())) {
            snackbar = Snackbar.make(email, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (password.getText().toString().isEmpty()) {
            snackbar = Snackbar.make(password, context.getString(R.string.IDS_signup_pass), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (password.getText().toString().length() < 6) {
            snackbar = Snackbar.make(password, context.getString(R.string.IDS_pass_lenght), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (confirm_pass.getText().toString().isEmpty()) {
            snackbar = Snackbar.make(confirm_pass, context.getString(R.string.IDS_signup_cpass), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (password.getText().toString().equals(confirm_pass.getText().toString())) {
            if (Util.isConnectingToInternet(context)) {
                signupApiRequest();
            } else {
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                main_layout.setVisibility(View.GONE);
            }
        } else {
            snackbar = Snackbar.make(confirm_pass, context.getString(R.string.IDS_pass_dont_match), Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back transition runs after super, so it replaces the default animation for closing
        // this screen.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent ifs, but a view has one id, so at most one of them fires.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
        if (v.getId() == R.id.continue_btn) {
            validateAndapiCall();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // The bus is unregistered here even though it is registered in onResume, so the activity
        // keeps getting events while paused or stopped.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers, so no queued request is sent after this
            // screen is gone.
            requestQueue.stop();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        // Acts only on the exact name stored in Util.activityname in onResume, compared
        // case-insensitively. It resends only while the offline panel is visible and a connection
        // is present. Any exception from the resend is printed and ignored.
        if (event.equalsIgnoreCase("signupActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    try {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        signupApiRequest();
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
        // Sets the same name that onEvent listens for.
        Util.activityname = "signupActivity";
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // and onResume runs on every return to this screen.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed when the screen stops, so it does not outlive the visible activity.
        // A later request creates a new one.
        cancelDaolig();
    }
}
