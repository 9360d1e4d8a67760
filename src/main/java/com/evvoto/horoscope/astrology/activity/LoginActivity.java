/*
 * Runs a login screen that offers email-and-password sign-in and Facebook sign-in. Each posts to a
 * remote API through one Volley queue, and on success saves session values to shared preferences
 * and opens the home screen. In the email path, the continue button leads to apicall, which
 * validates and then calls signInApiRequest. In the Facebook path, the override text clicks a
 * hidden LoginButton, facebookLogin reads the profile, and callExternalServerApi posts it.
 * Failures swap the form for a network panel whose retry button replays the failed request, and an
 * EventBus string can replay the last attempt, chosen by isClickedBy; retryCount and requestQueue
 * are shared by both paths.
 */
package com.evvoto.horoscope.astrology.activity;

import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.evvoto.horoscope.astrology.model.LoginModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the new-user, skip, forgot-password and continue
 * views. The Facebook override text gets its own anonymous listener in initView.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText login_email, login_pass;
    private TextView fb_login_override, gPlus_login_override;
    private CheckBox remember;
    private RelativeLayout netLayout, waiting_network;
    private ScrollView login_main_layout;
    Button retry_btn;
    /**
     * retryCount counts consecutive timeouts across both the email and the external request. It is
     * reset to 0 only when it reaches 3, so a value left by one path carries over into the other.
     */
    private int deviceHeight, deviceWidth, retryCount = 0;
    Context context;
    SharedPrefUtil prefUtil;
    private LoginButton fbLoginBtn;
    private CallbackManager callbackManager;
    private SignInButton signInButton;
    EventBus bus = EventBus.getDefault();
    /**
     * The receiver is registered and unregistered under the same API-level check. Unregistering a
     * receiver that was never registered throws IllegalArgumentException, so the two checks must
     * stay in step.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    // Google client to communicate with Google
    public GoogleApiClient mGoogleApiClient;
    private int SIGN_IN = 30;
    TextView login_logout;
    public GoogleSignInOptions gso;
    /**
     * Records which sign-in the user last started: 1 for email and 2 for Facebook. It starts at 0,
     * and onEvent replays nothing while it holds that value.
     */
    private int isClickedBy;
    /**
     * Created lazily by whichever request runs first, reused by later requests, and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Create the Facebook callback manager.
        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        // On API 24 and above the connectivity receiver is registered at runtime here and removed
        // in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(this.myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        initView();
    }

    private void initView() {
        prefUtil = new SharedPrefUtil(context);
        fbLoginBtn = (LoginButton) findViewById(R.id.fb_login_btn);
        signInButton = (SignInButton) findViewById(R.id.gplus_btn);

        // Facebook SignIn
        fb_login_override = (TextView) findViewById(R.id.fb_override_btn);
        gPlus_login_override = (TextView) findViewById(R.id.g_plus_overide_btn);

        // isClickedBy is set before the connectivity check, so a later onEvent knows to replay the
        // Facebook flow. performClick starts the SDK login on the hidden button, and facebookLogin
        // registers the callback that the result reaches through onActivityResult. When offline,
        // only the waiting panel is shown with no retry button, so recovery depends on onEvent.
        fb_login_override.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedBy = 2;
                if (Util.isConnectingToInternet(context)) {
                    fbLoginBtn.performClick();
                    showProgressDialog();
                    facebookLogin();
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                    waiting_network.setVisibility(View.VISIBLE);
                    login_main_layout.setVisibility(View.GONE);
                }
            }
        });
        login_email = (EditText) findViewById(R.id.login_email_edt);
        login_pass = (EditText) findViewById(R.id.login_pass_edt);
        TextView tvEmail = (TextView) findViewById(R.id.login_email_tv);
        TextView tvPass = (TextView) findViewById(R.id.login_pass_tv);
        TextView newUser = (TextView) findViewById(R.id.new_user_tv);
        TextView skip_btn = (TextView) findViewById(R.id.skip_btn);
        skip_btn.setOnClickListener(this);
        TextView forgotPass = (TextView) findViewById(R.id.login_forgot_pass);
        Button continueBtn = (Button) findViewById(R.id.continue_btn);
        continueBtn.setOnClickListener(this);
        forgotPass.setOnClickListener(this);
        login_main_layout = (ScrollView) findViewById(R.id.login_main_layout);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);

        // The footer layout is inflated with no parent, only to get a reference to its logout text
        // view; it is not added to this screen.
        LayoutInflater inflater_login_out = LayoutInflater.from(context);
        View abc_login = inflater_login_out.inflate(R.layout.navigation_footer, null);
        login_logout = (TextView) abc_login.findViewById(R.id.home_logout_txt);

        newUser.setOnClickListener(this);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;

        // The button text target is 3.5% of the screen height in pixels. For example, a height of
        // 1920 gives (int) 67.2 = 67 px. This value is passed with the button's typeface to
        // DetermineTextSize, and the result is applied in pixel units.
        int actualbtnTextSize = (int) (deviceHeight * 3.5F / 100.0F);
        continueBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(continueBtn.getTypeface(), actualbtnTextSize));

        // The underline and accent colour cover the text from two characters after the first '?'
        // to the end. For example, in "New user? Sign up" the '?' is at index 8, so the span
        // starts at 10 and covers "Sign up". Both language branches apply the same spans.
        SpannableString content = new SpannableString(context.getResources().getString(R.string.IDS_new_user));

        if (prefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
            content.setSpan(new UnderlineSpan(), content.toString().indexOf("?") + 2,
                    content.length(), 0);
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                    content.toString().indexOf("?") + 2, content.length(), 0); //for color

        } else {
            content.setSpan(new UnderlineSpan(), content.toString().indexOf("?") + 2,
                    content.length(), 0);
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                    content.toString().indexOf("?") + 2, content.length(), 0);
        }
        newUser.setText(content);

        // The whole forgot-password text is underlined and given the accent colour.
        SpannableString forgetPass = new SpannableString(context.getString(R.string.IDS_forgot_pass));
        forgetPass.setSpan(new UnderlineSpan(), 0, forgetPass.length(), 0);
        forgetPass.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, forgetPass.length(), 0);

        forgotPass.setText(forgetPass);


        // Limit the email field to 50 characters and reject emoji (surrogates and other symbols)
        InputFilter[] editFilters = {new InputFilter.LengthFilter(50),new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A deletion arrives as an empty source and is accepted. If the equality misses
                // because source is not a String, the loop below sees no characters and still
                // returns source.
                if(source.equals("")){ // for backspace
                    return source;
                }
                if(source.toString().matches("[a-zA-Z ]+")){
                    return source;
                }
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));

                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        }
        };
        login_email.setFilters(editFilters);

        // Both fields are filled only when both were saved. They are written after a successful
        // email login, so the saved password is shown back here in the password field.
        if (prefUtil.getLoginString("login_email") != null && prefUtil.getLoginString("login_pass") != null) {
            login_email.setText(prefUtil.getLoginString("login_email"));
            login_pass.setText(prefUtil.getLoginString("login_pass"));
        }
    }

    @Override
    public void onClick(View v) {
        // Each case starts another screen, except continue, which records the email path before
        // validating.
        switch (v.getId()) {
            case R.id.new_user_tv:
                Intent createAc_intent = new Intent(this, SignUpActivity.class);
                startActivity(createAc_intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.skip_btn:
                // The home screen is opened with the "isSkiped" extra set to true, and this
                // activity is not finished, so Back returns here.
                Intent home_intent = new Intent(this, NewHomeActivity.class).putExtra("isSkiped", true);
                startActivity(home_intent);
                break;
            case R.id.login_forgot_pass:
                Intent intent1 = new Intent(this, ForgotPassActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.continue_btn:
                isClickedBy = 1;
                apicall();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a snackbar on that field and stops. The
     * emptiness check uses the untrimmed text, so "  " passes it but then fails checkEmail after
     * trimming. The password is accepted if it is any non-empty text. With no connection, the
     * waiting panel replaces the form.
     */
    private void apicall() {

        if (login_email.getText().toString().length() == 0) {
            Snackbar.make(login_email, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
            return;
        } else if (!checkEmail(login_email.getText().toString().trim())) {
            Snackbar.make(login_email, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            return;
        } else if (login_pass.getText().toString().length() == 0) {
            Snackbar.make(login_pass, context.getString(R.string.IDS_signup_pass), Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            boolean isConnectingToInternet = Util.isConnectingToInternet(this);
            if (isConnectingToInternet) {
                signInApiRequest();
            } else {
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.GONE);
            }
        }
    }


    public static boolean checkEmail(String email) {
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shows the progress dialog first, so every response and error branch below has to cancel it.
     * The body sends the email as typed, untrimmed, even though validation trimmed it.
     */
    private void signInApiRequest() {
        showProgressDialog();
        // The object is assigned before the puts, so if building fails partway the partly filled
        // object is still sent.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.EMAIL, login_email.getText().toString());
            jsonObject.put("Password", login_pass.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "LoginWithEmail", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelProgressDialog();
                try {
                    // The result is nested under "LoginWithEmailResult". A missing key or a
                    // missing error code throws JSONException, which the catch below handles by
                    // closing the dialog; the user stays on this screen.
                    JSONObject mainObject = response.getJSONObject("LoginWithEmailResult");
                    int errorCode = mainObject.getInt(Constant.ERROR_CODE);

                    String errorMessage = null;

                    if (mainObject.has(Constant.ERROR_MESSAGE)) {
                        errorMessage = mainObject.getString(Constant.ERROR_MESSAGE);

                    }

                    // When an app error code is present it is shown as a toast through
                    // ErrorCodeEnum, whether or not the login succeeds.
                    if (mainObject.has(Constant.APP_ERROR_CODE)) {
                        int appError = mainObject.getInt(Constant.APP_ERROR_CODE);
                        Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(appError, context), Toast.LENGTH_SHORT).show();
                    }

                    // Success needs both the data key and error code 200. Otherwise nothing is
                    // saved and the user stays on the form.
                    if (mainObject.has(Constant.OBJECT_HAS_DATA)) {

                        if (errorCode == 200) {

                            // Login type 1 marks an email login; the external path stores 2. The
                            // email and password are saved so initView can prefill them next time.
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            prefUtil.saveLoginTypeInt("login_type", 1);
                            prefUtil.saveLoginString("login_email", login_email.getText().toString());
                            prefUtil.saveLoginString("login_pass", login_pass.getText().toString());
                            Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_login_confirm), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(LoginActivity.this, NewHomeActivity.class));
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            // finish() only schedules destruction, so the parsing below still runs
                            // and stores the tokens after the home screen has been started. A
                            // missing "RV" object throws here, after the flags above are already
                            // saved.
                            LoginActivity.this.finish();

                            JSONObject RV = mainObject.getJSONObject("RV");
                            // Every RV field present is copied into the model. Only the access
                            // token, refresh token, local-account flag, user id and user name are
                            // also written to preferences.
                            LoginModel model = new LoginModel();
                            if (RV.has(Constant.ACCESS_TOKEN)) {
                                model.setAccessToken(RV.getString(Constant.ACCESS_TOKEN));
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", RV.getString(Constant.ACCESS_TOKEN));
                            }
                            if (RV.has(Constant.REFRESH_TOKEN)) {
                                model.setRefreshToken(RV.getString(Constant.REFRESH_TOKEN));
                                prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", RV.getString(Constant.REFRESH_TOKEN));
                            }
                            if (RV.has("Client")) {
                                model.setClient(RV.getString("Client"));
                            }
                            if (RV.has("EmailVerified")) {
                                model.setEmailVerified(RV.getBoolean("EmailVerified"));
                            }
                            if (RV.has("ExpiresIn")) {
                                model.setExpiresIn(RV.getInt("ExpiresIn"));
                            }
                            if (RV.has("Expiry")) {
                                model.setExpiry(RV.getString("Expiry"));
                            }
                            if (RV.has(Constant.HAS_LOCAL_ACC)) {
                                model.setHasLocalAccount(RV.getBoolean(Constant.HAS_LOCAL_ACC));
                                prefUtil.saveUserProfileBoolean("PROFILE_HAS_LOCAL_ACC", RV.getBoolean(Constant.HAS_LOCAL_ACC));
                            }
                            if (RV.has("IssuedAt")) {
                                model.setIssuedAt(RV.getString("IssuedAt"));
                            }
                            if (RV.has("RefreshExpiry")) {
                                model.setRefreshExpiry(RV.getString("RefreshExpiry"));
                            }
                            if (RV.has(Constant.REFRESH_TOKEN)) {
                                model.setRefreshToken(RV.getString(Constant.REFRESH_TOKEN));
                            }
                            if (RV.has("TokenType")) {
                                model.setTokenType(RV.getString("TokenType"));
                            }
                            if (RV.has(Constant.USERID)) {
                                // The numeric user id is stored as its decimal string; for
                                // example, 42 becomes "42".
                                model.setUserId(RV.getInt(Constant.USERID));
                                prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(RV.getInt(Constant.USERID)));
                            }
                            if (RV.has(Constant.USER_NAME)) {
                                model.setUserName(RV.getString(Constant.USER_NAME));
                                prefUtil.saveUserProfileString("PROFILE_FULL_NAME", RV.getString(Constant.USER_NAME));
                            }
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
                // When a connection is available the dialog is closed and the error type picks the
                // reaction. Network and parse errors show the retry panel, and an auth failure
                // calls getAuthToken. A server error restores the form and then shows the retry
                // panel, so the retry panel is what ends up visible.
                if (Util.isConnectingToInternet(LoginActivity.this)) {
                    cancelProgressDialog();
                    if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                        retryWhenFailed();
                    }
                    if (error instanceof com.android.volley.AuthFailureError) {
                        getAuthToken();
                    }
                    if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        login_main_layout.setVisibility(View.VISIBLE);
                        retryWhenFailed();
                    } else if (error instanceof ParseError) {
                        retryWhenFailed();
                    } else if (error instanceof TimeoutError) {
                        retryCount++;
                        if (retryCount == 3) {
                            retryCount = 0;
                            retryWhenFailed();
                        } else {
                            apicall();
                            return;
                        }
                    }
                } else {
                    // With no connection, the waiting panel without a retry button is shown,
                    // leaving recovery to onEvent.
                    cancelProgressDialog();
                    login_main_layout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return params;
            }
        };

        // The queue is built on the application context, so it holds no reference to this
        // activity, and later requests reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }

    /**
     * Shows the network panel with its retry button. Each call replaces the button's listener, so
     * only the most recent failed request type is retried. A retry resends signInApiRequest
     * directly, without running the field checks again, and with no connection it only shows a
     * toast.
     */
    private void retryWhenFailed() {
        netLayout.setVisibility(View.VISIBLE);
        login_main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetAvailable = Util.isConnectingToInternet(context);
                if (isNetAvailable) {
                    netLayout.setVisibility(View.GONE);
                    login_main_layout.setVisibility(View.VISIBLE);
                    showProgressDialog();
                    signInApiRequest();
                } else {
                    Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back animation is set after super.onBackPressed, so it applies to the transition
        // that call started.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the callback manager is what delivers the Facebook login result to the
        // callback registered in facebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /////////////  Facebook Sign In  ////////////////

    private void facebookLogin() {
        // Only public_profile is requested, so the Graph response may lack an email; that case is
        // stored as an empty string below. The callback is registered each time this runs, after
        // performClick has already started the login, and the result arrives later through
        // onActivityResult.
        AppEventsLogger.activateApp(getApplication());
        fbLoginBtn.setPermissions(Arrays.asList("public_profile"));
        fbLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // The "me" request uses the new access token, and its fields are set below before
                // the request is sent asynchronously.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject me, com.facebook.GraphResponse response) {

                        String fburl;
                        final String access_token = loginResult.getAccessToken().getToken();
                        // Building the picture URL reads me.get("id"). If the response is null or
                        // has no id, the whole Facebook flow stops here with the dialog closed.
                        try {
                            // Facebook Profile URL
                            fburl = "https://graph.facebook.com/" + me.get("id") + "/picture?width=150&height=150";
                            URL profilePicture = new URL(fburl);
                        } catch (Exception e) {
                            cancelProgressDialog();
                            e.printStackTrace();
                            return;
                        }

                        // Fields read before a failure are kept; the rest stay empty
                        String email = "";
                        String firstName = "";
                        String lastName = "";
                        String id = "";
                        try {
                            // A missing email overwrites PROFILE_EMAIL with "". A missing first or
                            // last name leaves any earlier stored value as it was.
                            if (me.has(Constant.EMAIL)) {
                                email = me.getString(Constant.EMAIL);
                                prefUtil.saveUserProfileString("PROFILE_EMAIL", email);
                            } else {
                                prefUtil.saveUserProfileString("PROFILE_EMAIL", "");
                                email = "";
                            }
                            if (me.has("first_name")) {
                                firstName = me.getString("first_name");
                                prefUtil.saveUserProfileString("PROFILE_FIRSTNAME", firstName);
                            } else {
                                firstName = "";
                            }

                            if (me.has("last_name")) {
                                lastName = me.getString("last_name");
                                prefUtil.saveUserProfileString("PROFILE_LASTNAME", lastName);
                            } else {
                                lastName = "";
                            }

                            if (me.has("id")) {
                                id = me.getString("id");
                                prefUtil.saveUserProfileString("PROFILE_ID", id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The Facebook token is saved before the second request. The provider
                        // "Facebook" and the tag "fromFB" are passed along so that retries resend
                        // the same values.
                        try {
                            prefUtil.saveUserProfileString("PROFILE_TOKEN", access_token);
                            callExternalServerApi(access_token, firstName, lastName, email, id, "Facebook", "fromFB");//second api hit
                        } catch (Exception e) {
                            cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });

                Bundle parameters = new Bundle();
                // Limits the Graph response to these fields; only id, first_name, last_name and
                // email are read above.
                parameters.putString("fields", "id,name,first_name,last_name,email,gender,locale");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // After a cancelled login the dialog closes and the form stays; isClickedBy
                // remains 2.
                cancelProgressDialog();
            }

            @Override
            public void onError(FacebookException error) {
                // After a login error the dialog also closes, and no retry panel is shown.
                cancelProgressDialog();
            }
        });
    }

    /**
     * The parameters are final so that the anonymous listeners can capture them and resend the
     * same values on retry. fromwhere travels only through retries and is not put in the request
     * body.
     */
    private void callExternalServerApi(final String access_token, final String first_name, final String last_name, final String email, final String id, final String provider, final String fromwhere) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put("Provider", provider);
            jsonObject.put("ExternalUserId", id);
            jsonObject.put("ExternalAccessToken", access_token);
            jsonObject.put(Constant.FIRST_NAME, first_name);
            jsonObject.put(Constant.EMAIL, email);
            jsonObject.put(Constant.LAST_NAME, last_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "ContinueWithExternal", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelProgressDialog();
                try {
                    JSONObject mainObject = response.getJSONObject("ContinueWithExternalResult");
                    // "AEM" holds an app error code that is shown through ErrorCodeEnum as a
                    // toast.
                    if (mainObject.has("AEM")) {
                        Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(mainObject.getInt("AEM"), context), Toast.LENGTH_SHORT).show();
                    }

                    // Unlike the email path, success here needs only the data key, with no error
                    // code check. The tokens and name are saved if present, then login type 2 is
                    // recorded and the home screen opens.
                    if (mainObject.has(Constant.OBJECT_HAS_DATA)) {
                        JSONObject data = mainObject.getJSONObject(Constant.OBJECT_HAS_DATA);
                        String full_name_df = null;
                        if (data.has(Constant.USER_NAME)) {
                            full_name_df = data.getString(Constant.USER_NAME);
                            prefUtil.saveUserProfileString("PROFILE_FULL_NAME", full_name_df);
                        }
                        // This local variable hides the parameter of the same name, so the token
                        // stored here is the server's, not the Facebook one.
                        String access_token = null;
                        if (data.has(Constant.ACCESS_TOKEN)) {
                            access_token = data.getString(Constant.ACCESS_TOKEN);
                            prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", access_token);
                        }
                        String refresh_token = null;
                        if (data.has(Constant.REFRESH_TOKEN)) {
                            refresh_token = data.getString(Constant.REFRESH_TOKEN);
                            prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", refresh_token);
                        }
                        prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                        prefUtil.saveLoginTypeInt("login_type", 2);
                        startActivity(new Intent(LoginActivity.this, NewHomeActivity.class));
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        LoginActivity.this.finish();
                    }
                } catch (JSONException e) {
                    cancelProgressDialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors the email error handling, but every retry resends this same external
                // request with the captured arguments. A timeout resends directly twice and shows
                // the retry panel on the third, using the shared retryCount.
                if (Util.isConnectingToInternet(context)) {
                    cancelProgressDialog();
                    if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                        retryWhenExternalFailed(access_token, first_name, last_name, email, id, provider, fromwhere);
                    }
                    if (error instanceof com.android.volley.AuthFailureError) {
                        getAuthToken();
                    }
                    if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        login_main_layout.setVisibility(View.VISIBLE);
                        retryWhenExternalFailed(access_token, first_name, last_name, email, id, provider, fromwhere);
                    } else if (error instanceof ParseError) {
                        retryWhenExternalFailed(access_token, first_name, last_name, email, id, provider, fromwhere);
                    } else if (error instanceof TimeoutError) {
                        retryCount++;
                        if (retryCount == 3) {
                            retryCount = 0;
                            retryWhenExternalFailed(access_token, first_name, last_name, email, id, provider, fromwhere);
                        } else {
                            callExternalServerApi(access_token, first_name, last_name, email, id, provider, fromwhere);
                            return;
                        }
                    }
                } else {
                    cancelProgressDialog();
                    login_main_layout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }


    /**
     * Like retryWhenFailed, but the retry button resends the external request with the captured
     * Facebook values instead of the email login.
     */
    private void retryWhenExternalFailed(final String access_token, final String first_name, final String last_name, final String email, final String id, final String provider, final String fromwhere) {
        netLayout.setVisibility(View.VISIBLE);
        login_main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetAvailable = Util.isConnectingToInternet(context);
                if (isNetAvailable) {
                    showProgressDialog();
                    netLayout.setVisibility(View.GONE);
                    login_main_layout.setVisibility(View.VISIBLE);
                    callExternalServerApi(access_token, first_name, last_name, email, id, provider, fromwhere);
                } else {
                    Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("loginActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                boolean isConnectingToInternet = Util.isConnectingToInternet(context);
                if (isConnectingToInternet) {
                    netLayout.setVisibility(View.GONE);
                    login_main_layout.setVisibility(View.VISIBLE);
                    try {
                        if (isClickedBy == 1) {
                            apicall();
                        } else if (isClickedBy == 2) {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.unregisterReceiver(this.myReceiver);
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the shared activity name to the same text onEvent checks for. Bus registration
        // happens on resume and is removed only in onDestroy, so events are still received while
        // the activity is paused.
        Util.activityname = "loginActivity";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }
}
