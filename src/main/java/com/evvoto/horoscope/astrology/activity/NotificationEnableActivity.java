/*
 * Runs an onboarding screen where a pager auto-advances through its pages, the user ticks
 * life-concern rows, and a continue button either posts the birth profile to the server or stores
 * it locally and moves on to login. Ticking a row toggles two things: the integer concern list
 * sent with the profile, and a JSON tag object that is pushed to OneSignal only after the server
 * accepts the profile. The create-profile request, the refresh-token request and the retry panel
 * call into each other. A 401 with the unauthorized message refreshes the token and resends, other
 * failures show a retry panel, and an EventBus string event resends once the network is back. The
 * birth date and time are turned into a UTC Julian day number before posting.
 */
package com.evvoto.horoscope.astrology.activity;

import android.animation.ObjectAnimator;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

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
import com.evvoto.horoscope.astrology.adapter.PageIndicatorAdapter;
import com.evvoto.horoscope.astrology.model.ProfilePojo;
import com.evvoto.horoscope.astrology.model.concerntags.ConcernHashMap;
import com.evvoto.horoscope.astrology.model.mangaldoshresultmodel.DailyHoroscope;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.OneSignalTagsToServer;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationEnableActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    TextView description_tv, ed_tv, chid_tv, fin_tv, helt_tv, plc_tv, marg_tv, lov_tv;
    SwitchCompat notific_enable;
    CheckBox check_education, check_finance, check_children, check_health, check_place, check_marriage, check_love;
    ViewPager viewPager;
    ObjectAnimator anim;
    Button btn_continue;
    private LinearLayout pager_indicator, main_layout;
    private ImageView[] dots;
    private int dotsCount;
    private PageIndicatorAdapter adapter;
    private RelativeLayout netLayout, waiting_network;
    Button retry_btn;
    /**
     * Milliseconds between auto-scroll ticks. The first tick runs at once, so page index 2 is
     * shown on the third tick, about four seconds after start, if the adapter has at least three
     * pages.
     */
    int delay = 2000;
    /**
     * Next page index the auto-scroll runnable will select. It only ever increases, so the pager
     * is walked through once and never wraps.
     */
    int start = 0;
    Handler handler = new Handler();
    Runnable yourRunnable;
    EventBus bus = EventBus.getDefault();
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Concern ids 1 to 7 in the order they were ticked, toggled by addOrRemoveObject. The list is
     * copied into the profile on continue and into the request body as a JSON array.
     */
    ArrayList<Integer> concernArr;
    OneSignal oneSignal;
    /**
     * Maps each ticked concern's tag name to 1. It is toggled alongside concernArr and sent to
     * OneSignal only after a successful profile create.
     */
    JSONObject tagsObject;
    private String notific_enable_string;
    /**
     * Timeout counter shared by the create and refresh requests, so timeouts from either one count
     * toward the same limit of three.
     */
    private int retryCount;
    ArrayList<String> taglist;
    Context context;
    SharedPrefUtil prefUtil;
    ProfilePojo profilePojo;
    /**
     * Body of the latest create request. It is kept as a field so the success handler can write it
     * to the response log.
     */
    JSONObject jsonObject = null;
    DailyHoroscope dailyHoroscope;
    ConcernHashMap concernMap;
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    /**
     * Builds the Volley queue on first use and reuses it afterwards. It needs context to be set,
     * which onCreate does before any request is sent.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    /**
     * Reads the profile and daily horoscope from the launching intent, wires the pager, the dots,
     * the concern rows and the notification switch, and starts the auto-scroll. It fetches concern
     * names only when the shared holder has none yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_notification);
        context = this;
        prefUtil = new SharedPrefUtil(context);
        // The connectivity receiver is registered only on N and above. onDestroy uses the same
        // condition when it unregisters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (getIntent() != null) {
            // requireNonNull throws if the activity is started without extras. profileModel has to
            // be present because the continue button and both requests read it.
            profilePojo = (ProfilePojo) Objects.requireNonNull(getIntent().getExtras()).getSerializable("profileModel");
            dailyHoroscope = (DailyHoroscope) getIntent().getExtras().getSerializable("dailyHoroscope");
        }
        notific_enable_string = getResources().getString(R.string.notific_enable);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
       LinearLayout hide_enable_rl=findViewById(R.id.hide_enable_rl);
        description_tv = findViewById(R.id.dynamic_content_tv);
        description_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        notific_enable = findViewById(R.id.notifi_enable_switch);
        viewPager = findViewById(R.id.viewpager);
        concernArr = new ArrayList<>();
        tagsObject = new JSONObject();
        taglist = new ArrayList<>();
        oneSignal = new OneSignal();
        adapter = new PageIndicatorAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
        // A fade-in from transparent to opaque over 700 ms, restarted on every page change so each
        // new description appears gradually.
        anim = ObjectAnimator.ofFloat(description_tv, "Alpha", 0f, 1f);
        anim.setDuration(700);
        btn_continue = findViewById(R.id.continue_btn);
        setupDots();
        // The continue button starts with the disabled-looking background. onPageSelected swaps it
        // once page index 2 is reached.
        btn_continue.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.continue_disable));
        btn_continue.setOnClickListener(this);
        autoScroll();
        netLayout = findViewById(R.id.net_layout);
        main_layout = findViewById(R.id.main_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);
        RelativeLayout education_rl = findViewById(R.id.education_rl);
        RelativeLayout finance_rl = findViewById(R.id.finance_rl);
        RelativeLayout children_rl = findViewById(R.id.children_rl);
        RelativeLayout health_rl = findViewById(R.id.health_rl);
        RelativeLayout place_rl = findViewById(R.id.place_rl);
        RelativeLayout marriage_rl = findViewById(R.id.marriage_rl);
        RelativeLayout love_rl = findViewById(R.id.love_rl);
        check_education = findViewById(R.id.education_chk);
        check_finance = findViewById(R.id.finance_chk);
        check_children = findViewById(R.id.children_chk);
        check_health = findViewById(R.id.health_chk);
        check_place = findViewById(R.id.place_chk);
        check_marriage = findViewById(R.id.marriage_chk);
        check_love = findViewById(R.id.love_chk);
        ed_tv = findViewById(R.id.ed_chk_tv);
        fin_tv = findViewById(R.id.fin_chk_tv);
        chid_tv = findViewById(R.id.chi_chk_tv);
        helt_tv = findViewById(R.id.health_chk_tv);
        plc_tv = findViewById(R.id.place_chk_tv);
        marg_tv = findViewById(R.id.marriage_chk_tv);
        lov_tv = findViewById(R.id.love_chk_tv);
        education_rl.setOnClickListener(this);
        finance_rl.setOnClickListener(this);
        children_rl.setOnClickListener(this);
        health_rl.setOnClickListener(this);
        place_rl.setOnClickListener(this);
        marriage_rl.setOnClickListener(this);
        love_rl.setOnClickListener(this);
        check_education.setOnCheckedChangeListener(this);
        check_health.setOnCheckedChangeListener(this);
        check_children.setOnCheckedChangeListener(this);
        check_place.setOnCheckedChangeListener(this);
        check_marriage.setOnCheckedChangeListener(this);
        check_love.setOnCheckedChangeListener(this);
        check_finance.setOnCheckedChangeListener(this);
        String manufacturer= android.os.Build.MANUFACTURER;
        // The auto-start option is only shown on devices that restrict background start-up
        if(!"xiaomi".equalsIgnoreCase(manufacturer)&&!"oppo".equalsIgnoreCase(manufacturer)&&!"vivo".equalsIgnoreCase(manufacturer)&&!"Letv".equalsIgnoreCase(manufacturer)){
            // INVISIBLE rather than GONE keeps the row's space in the layout, so the rows below
            // don't shift on other devices.
            hide_enable_rl.setVisibility(View.INVISIBLE);
        }
        // Only switching on reacts. Switching off, including when the dialog's NO button unchecks
        // it, does nothing, so unchecking from the dialog can't reopen the dialog.
        notific_enable.setOnCheckedChangeListener((compoundButton, b) -> {
          if(b){
              getPermissionForNotification();
          }
        });
        description_tv.setText(R.string.daily_horo_txt);
        // Concern names come from a shared holder. If it is empty they are fetched once here, and
        // until the reply arrives onCheckedChanged falls back to built-in English names.
        concernMap=ConcernHashMap.getConcernMapClass();
        if(concernMap.getConcernMap()==null){
            getUserConcernsTags();
        }
    }

    /**
     * Unregisters from EventBus and stops the Volley queue's dispatchers, so pending requests
     * don't call back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        // This must match the registration condition in onCreate, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * Back presses are swallowed, so the continue button is the only way forward from this screen.
     */
    @Override
    public void onBackPressed()
    {   // do nothing
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Resets every dot to the plain drawable, then marks the selected one, so i must be below
     * dotsCount. Reaching page index 2 enables continue and changes its background, and nothing
     * here disables it again when the user swipes back.
     */
    @Override
    public void onPageSelected(int i) {
        for (int s = 0; s < dotsCount; s++) {
            dots[s].setImageDrawable(getResources().getDrawable(R.drawable.circle_back));
        }
        // Page index 2 is the last one handled in the switch below, so continue only becomes
        // active after every description has been shown.
        if (i == 2) {
            btn_continue.setEnabled(true);
            btn_continue.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.matchrectangle));
        }
        dots[i].setImageDrawable(context.getResources().getDrawable(R.drawable.dot_deactivate));
        switch (i) {
            case 0:
                anim.start();
                description_tv.setText(R.string.daily_horo_txt);
                break;
            case 1:
                anim.start();
                description_tv.setText(R.string.IDS_lucly_color_txt);
                break;
            case 2:
                anim.start();
                description_tv.setText(R.string.IDS_prediction_txt);
                break;
        }

    }

    /**
     * The payment flag is false while the screen is not in the foreground and is set back to true
     * in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Util.isPaymentActive=false;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * A row click calls performClick on its checkbox. That toggles the box and fires
     * onCheckedChanged first, so the isChecked test right after sees the new state and sets the
     * label to bold or normal to match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.education_rl:
                check_education.performClick();
                if (check_education.isChecked()) {
                    ed_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    ed_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.finance_rl:
                check_finance.performClick();
                if (check_finance.isChecked()) {
                    fin_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    fin_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.children_rl:
                check_children.performClick();
                if (check_children.isChecked()) {
                    chid_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    chid_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.health_rl:
                check_health.performClick();
                if (check_health.isChecked()) {
                    helt_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    helt_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.place_rl:
                check_place.performClick();
                if (check_place.isChecked()) {
                    plc_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    plc_tv.setTypeface(null, Typeface.NORMAL);
                }

                break;
            case R.id.marriage_rl:
                check_marriage.performClick();
                if (check_marriage.isChecked()) {
                    marg_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    marg_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.love_rl:
                check_love.performClick();
                if (check_love.isChecked()) {
                    lov_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    lov_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            // The concern list is attached to the profile first. Registered users then get a
            // server create, and everyone else has the profile stored locally and is sent to
            // login.
            case R.id.continue_btn:
                profilePojo.setConcern(concernArr);
                // The skip flag is saved before either branch runs, so it is set even if the
                // server create later fails.
                prefUtil.saveLoginBoolen("IS_Skiped", true);
                if (prefUtil.getLoginBoolean("IS_USER_REGISTERED")) {
                    profileCreateRequest();
                } else {
                    prefUtil.saveLoginBoolen("IS_PROFILE_CONFIRM", true);
                    prefUtil.saveLoginString("PROFILE_DATE", profilePojo.getpDate());
                    prefUtil.saveLoginString("PROFILE_TIME", profilePojo.getpTime());
                    prefUtil.saveLoginString("PROFILE_MARITAL_STS", String.valueOf(profilePojo.getpMariStatus()));
                    prefUtil.saveLoginString("PROFILE_GENDER_STS","" + profilePojo.getpGender());
                    // The concerns are stored as a Gson JSON array, for example [1,4] after
                    // ticking education and then health.
                    String concernStr = new Gson().toJson(profilePojo.getConcern());
                    prefUtil.saveLoginString("PROFILE_CONCERN", concernStr);
                    Util.sendFirebaseEventTracking("Notific_Enable_To_Login_Home");
                    Intent intent = new Intent(this, LoginActivityNew.class).putExtra("profileModel", profilePojo);
                    startActivity(intent);
                    // finishAffinity closes this activity and the ones under it with the same
                    // affinity, so back from login doesn't return here.
                    finishAffinity();
                }
                break;
        }
    }

    /**
     * Adds one ImageView dot per adapter page to the indicator row, with 4-pixel side margins, and
     * marks the first dot as current. It needs at least one page, because dots[0] is always
     * touched.
     */
    private void setupDots() {
        dotsCount = adapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.circle_back));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.dot_deactivate));
    }

    /**
     * Builds the create-profile body from the profile, stored preferences and the ticked concerns,
     * then POSTs it. The handlers either complete onboarding, fall through to a token refresh,
     * resend on timeout, or show the retry or waiting panel.
     */
    private void profileCreateRequest() {
        showProgressDialog();
        SharedPrefUtil prefUtil = new SharedPrefUtil(context);
        JSONArray concern = new JSONArray(concernArr);
        // The date is split on dashes and the time on colons, and every part must parse as an int
        // or NumberFormatException escapes. The first date part is passed as the day and the third
        // as the year.
        String dateSplit[] = profilePojo.getpDate().toString().split("-");
        String timeSplit[] = profilePojo.getpTime().toString().split(":");
        double julianDate = getJulian(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[2]),
                Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]), Integer.parseInt(timeSplit[2]));
        try {
            jsonObject = new JSONObject();
            // The birth moment is sent as a Julian day number computed in UTC, not as the raw date
            // and time strings.
            jsonObject.put(Constant.BIRTH_TIMe, julianDate);
            jsonObject.put(Constant.GENDER, profilePojo.getpGender());
            jsonObject.put(Constant.BIRTH_GEO_ID, prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            jsonObject.put(Constant.CURRENT_GEOID, prefUtil.getLocationInt("GEO_CODE"));
            jsonObject.put(Constant.MARITAL_STS, profilePojo.getpMariStatus());
            jsonObject.put(Constant.CONCERNS, concern);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "CreateMyProfile", jsonObject, response -> {
            // Appends a timestamped entry with the posted body and the raw response to the local
            // log file before handling the reply.
            Util.appendLog("Create profile response "+
                            (new SimpleDateFormat("EEE MMM d hh:mm:ss")).format(new Date(System.currentTimeMillis())) +
                            "\n Post perameter " + jsonObject + " \n\n" +
                            response.toString(),
                    "HoroscopAndAstrology.txt");
            cancelProgressDialog();
            try {
                JSONObject mainObject = response.getJSONObject("CreateMyProfileResult");
                int error_code = mainObject.getInt(Constant.ERROR_CODE);
                String error_msg = "";
                if (mainObject.has(Constant.ERROR_MESSAGE))
                    error_msg = mainObject.getString(Constant.ERROR_MESSAGE);
                // Any app error code is shown as a toast, whether or not the call succeeded.
                if (mainObject.has(Constant.APP_ERROR_CODE)) {
                   Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(mainObject.getInt(Constant.APP_ERROR_CODE), context), Toast.LENGTH_SHORT).show();
                }

                // Success needs both the data object and error code 200. The zodiac sign from the
                // data object is cached and the onboarding state is written.
                if (mainObject.has(Constant.OBJECT_HAS_DATA) && error_code == 200) {
                    JSONObject dataobject = mainObject.getJSONObject(Constant.OBJECT_HAS_DATA);
                    Object zodiacSign = dataobject.get("Zodiac");
                    prefUtil.saveLocationString("zodiac_sign", String.valueOf(zodiacSign));
                    Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_create_profile), Toast.LENGTH_SHORT).show();
                    Util.sendFirebaseEventTracking("Notific_enable_to_Home");
                    // Tags reach OneSignal only from this success path, so ticks are not sent if
                    // the server create never succeeds.
                    addTagsToOneSignal();
                    prefUtil.saveLoginBoolen("IS_PROFILE_CONFIRM", true);
                    prefUtil.saveLoginString("PROFILE_DATE", profilePojo.getpDate());
                    prefUtil.saveLoginString("PROFILE_TIME", profilePojo.getpTime());
                    prefUtil.saveLoginString("PROFILE_MARITAL_STS", String.valueOf(profilePojo.getpMariStatus()));
                    prefUtil.saveLoginString("PROFILE_GENDER_STS", "" + profilePojo.getpGender());
                    // Copies the birth place fields from the user-profile preferences into the
                    // common preferences, next to the date and time strings.
                    prefUtil.saveCommonString("basic_date", profilePojo.getpDate().toString());
                    prefUtil.saveCommonString("basic_time", profilePojo.getpTime().toString());
                    prefUtil.saveCommonString("basic_city", prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
                    prefUtil.saveCommonString("basic_lat", prefUtil.getUserProfileString("PROFILE_BIRTH_LAT"));
                    prefUtil.saveCommonString("basic_long", prefUtil.getUserProfileString("PROFILE_BIRTH_LONG"));
                    prefUtil.saveCommonString("basic_geoid", prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
                    prefUtil.saveCommonString("basic_country", prefUtil.getUserProfileString("PROFILE_BIRTH_COUNTRY"));
                    prefUtil.saveCommonString("basic_state", prefUtil.getUserProfileString("PROFILE_BIRTH_STATE"));
                    /*Set next page As per login and created profile*/
                    String concernStr = new Gson().toJson(profilePojo.getConcern());
                    prefUtil.saveLoginString("PROFILE_CONCERN", concernStr);
                    Intent intentLogin;
                    // The registered flag is read again here to choose between home and login as
                    // the next screen.
                    if (prefUtil.getLoginBoolean("IS_USER_REGISTERED")) {
                        intentLogin = new Intent(this, NewHomeActivity.class);
                    } else {
                        intentLogin = new Intent(this, LoginActivityNew.class).putExtra("profileModel", profilePojo);
                    }
                    startActivity(intentLogin);
                    finishAffinity();
                }
                // Only a 401 together with the unauthorized message triggers a token refresh. The
                // refresh resends this request once a new token is saved.
                if (error_msg.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && error_code == 401) {
                    callForAccessToken();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Errors are handled differently online and offline. Online, connection, server and
            // parse errors go straight to the retry panel.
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
                    retryCount = retryCount + 1;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryWhenFailed();
                    } else {
                        profileCreateRequest();
                    }
                }
            } else {
                // Offline, the waiting panel is shown without a retry button. onEvent resends once
                // a connectivity event arrives.
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headersSys = new HashMap<>();
                headersSys.put("Content-Type", "application/json; charset=utf-8");
                headersSys.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                headersSys.put("Authorization", "Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return headersSys;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the stored refresh token to get a new access token. On success it saves the token and
     * resends the profile create. A forced-logout reply clears state and returns to login.
     */
    private void callForAccessToken() {
        showProgressDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.REFRESH_TOKEN, prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            jsonObject.put(Constant.DEVICE_TOKEN, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "LoginWithRefreshToken", jsonObject, response -> {
            cancelProgressDialog();
            try {
                JSONObject object = response.getJSONObject("LoginWithRefreshTokenResult");
                int error_code = 0;
                String error_message = "";
                if (object.has(Constant.ERROR_CODE))
                    error_code = object.getInt(Constant.ERROR_CODE);
                if (object.has(Constant.ERROR_MESSAGE))
                    error_message = object.getString(Constant.ERROR_MESSAGE);
                if (object.has(Constant.APP_ERROR_CODE)) {
                    int app_error_code = object.getInt(Constant.APP_ERROR_CODE);
                    // App error code 8 with code 200 resets the stored login type and login state
                    // and clears the profile preferences. Login type 2 also logs out through
                    // LoginManager, and type 3 through NewHomeActivity.googleLogout.
                    if (app_error_code == 8 && error_code == 200) {
                        int loginType = prefUtil.getLoginTypeInt("login_type");
                        prefUtil.saveLoginTypeInt("login_type", 0);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                        if (loginType == 2) {
                            try {
                                LoginManager.getInstance().logOut();
                                clearPreference();
                                Intent intent = new Intent(this, LoginActivityNew.class);
                                startActivity(intent);
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (loginType == 3) {
                            try {
                                NewHomeActivity.googleLogout();
                                clearPreference();
                                Intent intent = new Intent(this, LoginActivityNew.class);
                                startActivity(intent);
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            clearPreference();
                            Intent intent = new Intent(this, LoginActivityNew.class);
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                }
                // The new access token is saved before profileCreateRequest runs, because that
                // request's getHeaders reads it from preferences.
                if (object.has(Constant.OBJECT_HAS_DATA) && error_code == 200) {
                    JSONObject dataObject = object.getJSONObject(Constant.OBJECT_HAS_DATA);
                    if (dataObject.has(Constant.ACCESS_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", dataObject.getString(Constant.ACCESS_TOKEN));
                        profileCreateRequest();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The progress dialog is dismissed on a parse failure too, since no further
                // request follows.
                cancelProgressDialog();
            }
        }, error -> {
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    retryRefreshTokenCall();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryRefreshTokenCall();
                } else if (error instanceof ParseError) {
                    retryRefreshTokenCall();
                } else if (error instanceof TimeoutError) {
                    // Same timeout rule as the create request, using the same shared counter: two
                    // direct resends, then the retry panel on the third.
                    retryCount = retryCount + 1;
                    if (retryCount == 3) {
                        retryCount = 0;
                        retryRefreshTokenCall();
                    } else {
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
            //Passing some request headers

            @Override
            public Map<String, String> getHeaders() {
                // Only the app header is sent here. The refresh call carries no bearer token.
                Map<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Undoes the profile keys that continue and a successful create write, and marks the profile
     * as not confirmed.
     */
    private void clearPreference() {
        prefUtil.saveLoginBoolen("IS_PROFILE_CONFIRM", false);
        prefUtil.saveLoginString("PROFILE_DATE", null);
        prefUtil.saveLoginString("PROFILE_TIME", null);
        prefUtil.saveLoginString("PROFILE_MARITAL_STS", null);
        prefUtil.saveLoginString("PROFILE_GENDER_STS", null);
        prefUtil.saveLoginString("PROFILE_CONCERN", null);
    }

    /**
     * Shows the retry panel and replaces the retry button's listener. After this, the button
     * resends the profile create, and only when the device is online.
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
                profileCreateRequest();
            } else {
                Toast.makeText(NotificationEnableActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Like retryWhenFailed, but the retry button repeats the refresh call. Whichever of the two
     * methods ran last decides what the shared button does.
     */
    private void retryRefreshTokenCall() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                callForAccessToken();
            } else {
                Toast.makeText(NotificationEnableActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the usage-stats app-op for this app. With MODE_DEFAULT the answer comes from the
     * PACKAGE_USAGE_STATS permission grant, and otherwise only MODE_ALLOWED counts as granted.
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Formats the parts as local date-time text, parses it in the device's default zone,
     * re-formats it in UTC, and passes the UTC day, month, year and time to dateToJulian. A parse
     * failure returns 0.
     */
    private double getJulian(int D, int M, int Y, int h, int m, int s) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateInString = Y + "-" + M + "-" + D + " " + h + ":" + m + ":" + s;
        try {
            date = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Re-format the local date/time in UTC before converting
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateAsString = formatter.format(date);
        String[] strings = dateAsString.split(" ");
        String[] splitDate = strings[0].split("-");
        String[] splitTime = strings[1].split(":");
        // The UTC string is ordered year-month-day, so its fields are passed in reverse order to
        // match dateToJulian's day, month, year parameters.
        return dateToJulian(Integer.parseInt(splitDate[2]),
                Integer.parseInt(splitDate[1]),
                Integer.parseInt(splitDate[0]),
                Integer.parseInt(splitTime[0]),
                Integer.parseInt(splitTime[1]),
                Integer.parseInt(splitTime[2]));
    }

    /**
     * Converts a calendar date and time to a Julian day number. Example: 1 Jan 2000 12:00:00 gives
     * 734000 − 3500 + 30 + 1 + 0.5 + 1721013.5 = 2451545.0, then the half-day terms subtract 0.5
     * and add 0.5, returning 2451545.0.
     */
    public double dateToJulian(int d, int m, int y, int h, int min, int s) {
        double julian_date, an, am, leg;
        // Integer division runs before Math.floor sees the values. For example, (m + 9) / 12 is 0
        // for January and February and 1 for March to December, and 275 * m / 9 is already
        // truncated.
        julian_date = ((367 * y) - (Math.floor((7 * (y + Math.floor((m + 9) / 12))) / 4)) + (Math.floor((275 * m) / 9)) + d + (h + ((min + (s / 60.0)) / 60.0)) / 24.0 + 1721013.5);
        // am can never be zero for whole-number inputs, because 190002.5 has a half. The
        // correction is −0.5 from March 1900 onward and +0.5 before that, so with the final +0.5
        // the net shift is 0 or +1.
        am = 100 * y + m - 190002.5;
        if (am != 0.0) {
            leg = Math.abs(am);
            an = (.5 * am) / leg;
            julian_date -= an;
        }
        return julian_date + .5;
    }

    /**
     * Fetches the concern names with a 20-second timeout. The "UserConcerns" object is parsed by
     * Gson into a map whose string keys become Integer ids, and it is stored in the shared holder
     * and on this activity's reference. Failures are ignored, so the English fallback names stay
     * in use.
     */
    public void getUserConcernsTags() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://config.example/astro/notifications/kundali_price_list_v_7.json", null, response -> {
            try {
                Gson gson = new Gson();
                JSONObject object = response.getJSONObject("UserConcerns");
                Type type = new TypeToken<HashMap<Integer,String>>() {
                }.getType();
                HashMap<Integer,String> concernMap = gson.fromJson(object.toString(), type);
                ConcernHashMap.getConcernMapClass().setConcernMap(concernMap);
                this.concernMap.setConcernMap(concernMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Applies the app language and records the activity name that onEvent compares against. It
     * registers for EventBus only once, and marks the payment flag active while this screen is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        Util.activityname = "notificationActivity";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        Util.isPaymentActive=true;
    }

    /**
     * Reacts only to the matching name, and only while the network panel is showing and the device
     * is online. It always resends the profile create, even when the panel came from a refresh
     * failure.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String eventName) {
        if (eventName.equalsIgnoreCase("notificationActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    profileCreateRequest();
                }
            }
        }
    }

    /**
     * Each tick selects the next page until start reaches the page count captured when the
     * runnable was built. It keeps reposting itself every delay milliseconds after that, until
     * onStop removes it.
     */
    private void autoScroll() {
        yourRunnable = new Runnable() {
            int count = adapter.getCount();

            @Override
            public void run() {
                if (start < count) {
                    viewPager.setCurrentItem(start);
                    start++;
                }
                handler.postDelayed(this, delay);
            }
        };
        handler.post(yourRunnable);
    }

    /**
     * Removes the pending auto-scroll callback so it doesn't keep running while the screen is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(yourRunnable);
    }

    /**
     * Maps each concern checkbox to an id from 1 to 7 and a tag name, and toggles both. Other ids
     * return early without touching tags. The list follows the box's state only because every
     * change reaches this method exactly once.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean t) {
        String concernName = null;
        switch (compoundButton.getId()) {
            case R.id.education_chk:
                addOrRemoveObject(1);
                // The name comes from the server map by id when one is loaded. Otherwise a
                // built-in name is used, for example id 4 gives "Health".
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(1);
                } else {
                    concernName = "Education";
                }
                break;
            case R.id.finance_chk:
                addOrRemoveObject(2);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(2);
                } else {
                    concernName = "Finance";
                }
                break;
            case R.id.children_chk:
                addOrRemoveObject(3);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(3);
                } else {
                    concernName = "Children";
                }
                break;
            case R.id.health_chk:
                addOrRemoveObject(4);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(4);
                } else {
                    concernName = "Health";
                }
                break;
            case R.id.place_chk:
                addOrRemoveObject(5);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(5);
                } else {
                    concernName = "Place";
                }
                break;
            case R.id.marriage_chk:
                addOrRemoveObject(6);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(6);
                } else {
                    concernName = "Marriage";
                }
                break;
            case R.id.love_chk:
                addOrRemoveObject(7);
                if (concernMap.getConcernMap() != null) {
                    concernName = concernMap.getConcernMap().get(7);
                } else {
                    concernName = "Love";
                }
                break;
            default:
                return;
        }
        addOrRemoveTags(concernName, 1);
    }

    /**
     * Toggles an id in the concern list. The id is boxed so that contains and indexOf match by
     * value, and the item is removed by index. Example: [1,4] with 4 becomes [1], and then with 2
     * becomes [1,2].
     */
    private void addOrRemoveObject(int idVal) {
        Integer concernId = idVal;
        if (!concernArr.contains(concernId)) {
            concernArr.add(concernId);
        } else {
            int indexOfConcern = concernArr.indexOf(concernId);
            concernArr.remove(indexOfConcern);
        }
    }

    /**
     * Toggles tagId in the tag object, storing tagVal when adding. The only caller passes 1.
     */
    private void addOrRemoveTags(String tagId, int tagVal) {
        if (!tagsObject.has(tagId)) {
            try {
                tagsObject.put(tagId, tagVal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tagsObject.remove(tagId);
        }
    }

    /**
     * Hands the whole tag object to the helper that sends it to OneSignal. It is called only after
     * a successful profile create.
     */
    private void addTagsToOneSignal() {
        OneSignalTagsToServer oneSignalTags = new OneSignalTagsToServer();
        oneSignalTags.tagsToOneSignal(tagsObject);
    }
    /**
     * Shows a dialog that can't be cancelled. YES opens the given settings screen, but only if
     * that component resolves to an activity, and any launch exception is caught. NO unchecks the
     * notification switch.
     */
    public void  PopupForNotificaionPermission(String packageName, String activityPath, String manufacturer){
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, activityPath));
                        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    notific_enable.setChecked(false);
                    break;

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.IDS_notific_enable_dialog))
                .setPositiveButton("YES", listener)
                .setNegativeButton("NO", listener)
                .setCancelable(false)
                .show();

    }
    /**
     * Picks a device maker's auto-start settings package and activity by case-insensitive
     * manufacturer match and shows the dialog for it. Other makers get nothing and the switch
     * stays on. onCreate hides the switch row for the same makers this method skips.
     */
    private void getPermissionForNotification(){
        try {
            Intent intent = new Intent();
            String packageName;
            String activityPath;
            String manufacturer = android.os.Build.MANUFACTURER;
            if("xiaomi".equalsIgnoreCase(manufacturer)){
                packageName = "com.miui.securitycenter";
                activityPath = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                manufacturer="xiaomi";
                PopupForNotificaionPermission(packageName,activityPath,manufacturer);

            }else if("oppo".equalsIgnoreCase(manufacturer)){
                packageName = "com.coloros.safecenter";
                activityPath = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                manufacturer="oppo";
                PopupForNotificaionPermission(packageName,activityPath,manufacturer);

            }else if("vivo".equalsIgnoreCase(manufacturer)){
                packageName = "com.vivo.permissionmanager";
                activityPath = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                manufacturer="vivo";
                PopupForNotificaionPermission(packageName,activityPath,manufacturer);

            }else if("Letv".equalsIgnoreCase(manufacturer)){
                packageName = "com.letv.android.letvsafe";
                activityPath = "com.letv.android.letvsafe.AutobootManageActivity";
                manufacturer="letv";
                PopupForNotificaionPermission(packageName,activityPath,manufacturer);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
