/*
 * Lets a user ask for a password-reset email. The typed address is validated, then POSTed as JSON
 * with client id, secret and email fields through a Volley queue that is created on first use. A
 * 200 result shows a toast and closes the screen. On failure the form (main_layout) is swapped for
 * a network panel that shows either a waiting view, when offline, or a retry button. Recovery
 * after a connectivity change arrives as a String EventBus event matching the name stored in
 * Util.activityname in onResume, which resends while the network panel is up.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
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
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassActivity extends BaseActivity implements View.OnClickListener {
    SharedPrefUtil prefUtil;
    RequestQueue requestQueue;
    EventBus bus = EventBus.getDefault();
    Button retry_btn;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Counts consecutive timeouts for the current send; it is reset to 0 when it reaches 3, at
     * which point the retry button is shown.
     */
    private int retryCount = 0;
    private Context context;
    private EditText email;
    private RelativeLayout netLayout;
    private LinearLayout main_layout;
    private RelativeLayout waiting_network;

    /**
     * Null and empty inputs are rejected before the platform email pattern runs; sendMail passes a
     * trimmed string, so surrounding spaces don't fail the match.
     */
    public static boolean checkEmail(String email) {
        return email != null && !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /*hit api to send email regarding forgot password details*/
    private void apiCalling() {
        showProgressDialog();

        JSONObject jsonBody = null;
        // A JSONException here is only logged, so the request still goes out with whatever fields
        // were put before the failure.
        try {
            jsonBody = new JSONObject();

            jsonBody.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonBody.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonBody.put(Constant.EMAIL, email.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley calls both listeners on the main thread, so they can change views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                com.evvoto.horoscope.astrology.util.Constant.Live_URL_AP + "ForgotPassword",
                jsonBody,
                response -> {
                    cancelProgressDialog();
                    try {
                        // The reply wraps its fields in a ForgotPasswordResult object; a missing
                        // key or wrong type throws JSONException and lands in the catch below.
                        JSONObject jsonObject = response.getJSONObject("ForgotPasswordResult");
                        int error_code = jsonObject.getInt(com.evvoto.horoscope.astrology.util.Constant.ERROR_CODE);
                        if (jsonObject.has(com.evvoto.horoscope.astrology.util.Constant.ERROR_MESSAGE)) {
                            jsonObject.getString(com.evvoto.horoscope.astrology.util.Constant.ERROR_MESSAGE);
                        }
                        // When an app-level code is present it becomes a localized message and is
                        // toasted apart from the success check below, so with a 200 result both
                        // toasts can show.
                        if (jsonObject.has(com.evvoto.horoscope.astrology.util.Constant.APP_ERROR_CODE)) {
                            int app_error_code = jsonObject.getInt(Constant.APP_ERROR_CODE);

                            String error_message = ErrorCodeEnum.getErrorMessage(app_error_code, context);

                            Toast.makeText(context, "" + error_message, Toast.LENGTH_SHORT).show();
                        }

                        // Success needs both the data-flag key and error_code 200; any other code
                        // leaves the user on the form with the progress dialog already dismissed.
                        if (jsonObject.has(com.evvoto.horoscope.astrology.util.Constant.OBJECT_HAS_DATA)) {
                            switch (error_code) {
                                case 200:
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    Toast.makeText(ForgotPassActivity.this, getString(R.string.reset_pass_send_success), Toast.LENGTH_LONG).show();
                                    finish();
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                    }
                },
                error -> {
                    // Errors are sorted by type only while the device reports connectivity;
                    // otherwise the waiting panel is shown without a retry button and recovery
                    // depends on onEvent.
                    boolean isConnected = Util.isConnectingToInternet(context);
                    if (isConnected) {
                        if (error instanceof com.android.volley.NoConnectionError) {
                            retryWhenFailed();
                        } else if (error instanceof NetworkError) {
                            retryWhenFailed();
                        } else if (error instanceof com.android.volley.AuthFailureError) {
                            // Auth failures go to getAuthToken inherited from the base activity
                            // instead of the retry panel.
                            getAuthToken();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else if (error instanceof ParseError) {
                            retryWhenFailed();
                        } else if (error instanceof TimeoutError) {
                            // retry the call up to three times before showing the retry button
                            retryCount++;
                            // Each timeout arrives only after the retry policy's own attempts.
                            // With retryCount starting at 0, the first two timeouts (1, 2) reissue
                            // the request and the third (3) resets the count and shows the retry
                            // button.
                            if (retryCount != 3) {
                                apiCalling();
                            } else {
                                retryCount = 0;
                                retryWhenFailed();
                            }
                        }
                    } else {
                        cancelProgressDialog();
                        main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }

                }

        ) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // Every attempt, reissued ones included, carries the AstroAuthToken header taken
                // from Constant.HashkeyHeader.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", ""+com.evvoto.horoscope.astrology.util.Constant.HashkeyHeader);
                return headers;
            }

        };
        // The queue is created once and reused by reissued requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley retries internally with this timeout, retry count and backoff multiplier before
        // the error listener is called.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                com.evvoto.horoscope.astrology.util.Constant.API_TIMEOUT,
                com.evvoto.horoscope.astrology.util.Constant.MAX_RETRIES,
                com.evvoto.horoscope.astrology.util.Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /*set retry button while no internet is available or api failed*/
    private void retryWhenFailed() {
        // Puts the network panel into its retry state. The click handler is replaced on each call,
        // and a tap resends only when connected, going back through sendMail so validation runs
        // again.
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetwork = Util.isConnectingToInternet(context);
                if (isNetwork) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    sendMail();
                } else {
                    Toast.makeText(ForgotPassActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*validate email */
    private void sendMail() {
        // The length check uses the untrimmed text. A field of only spaces passes it, trims to an
        // empty string and gets the invalid-address message instead of the enter-email one.
        if (email.getText().toString().length() == 0) {
            Snackbar.make(email, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
        } else if (checkEmail(email.getText().toString().trim())) {
            boolean internet = Util.isConnectingToInternet(context);
            // Offline, no request is sent; the waiting panel replaces the form and onEvent can
            // resend later.
            if (internet) {
                apiCalling();
                hideSofttKeyPad();
            } else {
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                main_layout.setVisibility(View.GONE);
            }

        } else
            Snackbar.make(email, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
    }

    /*hide the keyboard*/
    public void hideSofttKeyPad() {
        // Does nothing when no view has focus, since there is no window token to hide the keyboard
        // from.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-back animation is set after the default back handling has finished the
        // activity.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.send_btn:
                sendMail();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        // Set before any click can reach sendMail, which reads it for strings and connectivity
        // checks.
        context = this;
        // The receiver is registered at runtime on Android N and later, where apps targeting N no
        // longer get CONNECTIVITY_ACTION through manifest receivers; onDestroy uses the same
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        prefUtil = new SharedPrefUtil(this);
        Button sendBtn = (Button) findViewById(R.id.send_btn);
        email = (EditText) findViewById(R.id.forgot_pass_email);
        RelativeLayout back_button = (RelativeLayout) findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        TextView mToolbarTitle = (TextView) findViewById(R.id.title_center_tv);
        mToolbarTitle.setText(context.getResources().getString(R.string.IDS_forgot_pass1));


        //set views for network and retry
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        // These panels are swapped by sendMail, retryWhenFailed, onEvent and the error listener,
        // so they must be bound before any request can finish.
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Using the same version guard as the registration means a receiver that was never
            // registered is never unregistered, which would throw.
            unregisterReceiver(myReceiver);
        }
        // Drops the bus registration made in onResume.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        // Handles only an event equal, ignoring case, to this screen's name, and only while the
        // network panel is up and connectivity is back; the form is then restored and the mail
        // resent with fresh validation.
        if (event.equalsIgnoreCase("forgotPassActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                // Exceptions from the resend are logged so the subscriber does not throw back into
                // the bus.
                try {
                    sendMail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        // Stores this screen's event name in shared Util state; onEvent answers only to that same
        // string.
        Util.activityname="forgotPassActivity";
        // The guard is needed because onResume runs many times and EventBus throws on a second
        // registration of the same subscriber.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }
}
