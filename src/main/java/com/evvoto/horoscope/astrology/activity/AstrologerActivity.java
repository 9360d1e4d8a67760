/*
 * Runs a screen where the user fills in billing details and pays for a consultation with an
 * astrologer. On creation it works out the user's country, either from preferences or from a
 * GetLocation lookup by the stored geo id. It also works out the price, either from preferences or
 * from getInAppPriceList, and it hides the proceed button unless the country is IN. Proceed
 * reveals the form, and the talk button runs validation; when validation passes it posts
 * CreateOrder, and a 200 result opens WebViewActivity with the payment parameters. A failed order
 * or a lost connection replaces the form with a network layout that offers retry or waiting, and
 * an EventBus string event runs validation again once the connection is back. The fields hold the
 * state these steps share: the country code, the price string and a timeout retry counter.
 */
package com.evvoto.horoscope.astrology.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AstrologerActivity extends BaseActivity implements View.OnClickListener, PriceFetchRetry {
    private TextView actual_price, city, offer_price;
    private EditText name, address, zip, email, phone;
    /**
     * Read from the "backstack" intent extra. When true, back press clears the task and starts the
     * home screen instead of simply popping this screen.
     */
    private boolean isbaskStackNotification;
    private Button proceed, retry_btn;
    private ProgressBar progress_bar;
    /**
     * Counts consecutive CreateOrder timeouts. It is reset to 0 only when it reaches 3, never on
     * success.
     */
    private int retryCount;
    private ProgressDialog progressBar;
    //RelaltiveLayout
    private RelativeLayout netLayout, waiting_network;
    private LinearLayout formView;
    private ScrollView main_layout;
    private RadioGroup radioGroup;
    private Animation animShow, animHide;
    /**
     * price_to_server is the string last passed to setPriceToView. It is sent as Amount, item
     * Price and Total, and as the payment amount, so it is null until a price has been shown.
     * country_code is "IN", "Other", or null while the country is unknown.
     */
    private String price_to_server,country_code;
    private int deviceWidth, deviceHeight;
    EventBus bus;
    private SharedPrefUtil prefUtil;
    public AstrologerActivity() {
        // The bus is taken in the constructor so that onCreate, onDestroy and the subscriber all
        // use the same default EventBus instance.
        bus = EventBus.getDefault();
    }

    /*BroadcastReceiver for internet change*/
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_astrologer);

        // Registration and the matching unregister in onDestroy sit under the same API check. They
        // must stay paired, because unregistering a receiver that was never registered throws an
        // exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        /*register receiver for network change*/
            this.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // getBoolean yields false when the extra is absent, so the ordinary back behaviour
                // is the default.
                isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            }
        }

        prefUtil = new SharedPrefUtil(this);
        // Null on a first run until getLocationByGiD has stored a value.
        country_code = prefUtil.getLocationString("country_code");
        formView = (LinearLayout) findViewById(R.id.form_layout);

        initAnimation();

        // initVIew must run before priceAndCountryCode, because the price path writes to proceed,
        // progress_bar and the price TextViews that initVIew looks up.
        initVIew();
        priceAndCountryCode();
    }

    /**
     * Decides what to do from connectivity and the stored country code. Online with a known code,
     * it shows the stored price or fetches one. Online with no code, it looks the country up
     * first. Offline, it does nothing if the code is unknown, hides proceed if the code is not IN,
     * and otherwise shows a stored price if one exists.
     */
    private void priceAndCountryCode() {
        if (Util.isConnectingToInternet(this)) {
            if (country_code != null) {
                this.country_code = country_code;
                if (prefUtil.getString("astrloger_price") != null) {
                    setPriceToView(prefUtil.getString("astrloger_price"));
                    return;
                } else {
                    getProductPrice();
                    return;
                }
            } else {
                // The geo id is read as an int and turned into a string for the request body.
                getLocationByGiD("" + prefUtil.getLocationInt("gid"));
            }
        } else {
            // Offline with a non-IN code, no price is shown at all; the method returns before the
            // stored price is read.
            if (country_code == null) {
                return;
            } else if (!country_code.equalsIgnoreCase("IN")) {
                proceed.setVisibility(View.GONE);
                return;
            }
            if (prefUtil.getString("astrloger_price") != null) {
                setPriceToView(prefUtil.getString("astrloger_price"));
                return;
            }
        }
    }

    /**
     * Posts the geo id to GetLocation and reads the Country field inside GetLocationResult and the
     * data object. It stores "IN" or "Other" in preferences so that later launches skip this
     * lookup, then continues to checkPayment. The error handler is empty, so a failed lookup
     * leaves country_code null; onEvent repeats the lookup while it stays null.
     */
    public void getLocationByGiD(String giD) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("GeoId", giD);
            obj.put("IPAdress", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, Constant.Live_URL_AP + "GetLocation", obj,
                        response -> {
                            try {
                                JSONObject getLocationResult = response
                                        .getJSONObject("GetLocationResult");
                                JSONObject hasData = getLocationResult
                                        .getJSONObject(Constant.OBJECT_HAS_DATA);
                                // The country name is compared ignoring case, so "INDIA" and
                                // "india" both map to "IN"; every other name maps to "Other".
                                if (hasData.getString("Country")
                                        .equalsIgnoreCase("India")) {
                                    prefUtil.saveLocationString("country_code", "IN");
                                    country_code = "IN";
                                    checkPayment();
                                } else {
                                    prefUtil.saveLocationString("country_code", "Other");
                                    country_code = "Other";
                                    proceed.setVisibility(View.GONE);
                                    checkPayment();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, error -> {
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // A new request queue is created for each call rather than shared.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Shows the stored price when there is one, and otherwise starts a fetch. This is the shared
     * tail of both branches of the location lookup.
     */
    private void checkPayment() {
        if (prefUtil.getString("astrloger_price") == null) {
            getProductPrice();
        } else {
            setPriceToView(prefUtil.getString("astrloger_price"));
        }
    }

    private void getProductPrice() {
        showProgressDialog();
        getInAppPriceList(this);
        // The price is read from preferences right after getInAppPriceList is started, so it shows
        // whatever value is stored at that moment, if any.
        if (prefUtil.getString("astrloger_price") != null) {
            setPriceToView(prefUtil.getString("astrloger_price"));
        }
    }

    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(this, R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    /**
     * Shows the price twice. The offer line carries the currency prefix, and the actual line is
     * struck through by initVIew. The progress bar is hidden only when the string is non-empty; an
     * empty price leaves the spinner showing.
     */
    private void setPriceToView(String priceToServer) {
        this.price_to_server = priceToServer;
        offer_price.setText(this.getString(R.string.Rs) + " " + priceToServer);
        actual_price.setText(" " + priceToServer);
        if (price_to_server.length() != 0) progress_bar.setVisibility(View.GONE);

        // Registered again on each call, and each registration replaces the previous listener.
        // Every duration button writes the same priceToServer, so switching between durations does
        // not change the displayed amount.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.minutes15:
                    offer_price.setText(this.getString(R.string.Rs) + " " + priceToServer);
                    actual_price.setText(" " + priceToServer);
                    break;
                case R.id.minutes30:
                    offer_price.setText(this.getString(R.string.Rs) + " " + priceToServer);
                    actual_price.setText(" " + priceToServer);
                    break;
                case R.id.minutes60:
                    offer_price.setText(this.getString(R.string.Rs) + " " + priceToServer);
                    actual_price.setText(" " + priceToServer);
                    break;
            }
        });
    }

    /**
     * Looks up all views, sets the labels and the mandatory markers, wires the click handlers,
     * picks one of the two expert text views by screen size, and starts the blinking dial-number
     * animation.
     */
    private void initVIew() {
        RelativeLayout back_button = findViewById(R.id.back_button);
        TextView center_title = findViewById(R.id.title_center_tv);
        TextView exp_tv = findViewById(R.id.acharya_exp_tv);

        TextView exp_tv1 = findViewById(R.id.acharya_exp_tv1);

        TextView name_tv = findViewById(R.id.name_tv);
        TextView address_tv = findViewById(R.id.address_tv);
        TextView city_tv = findViewById(R.id.city_tv);
        TextView zip_tv = findViewById(R.id.zip_tv);
        TextView phone_tv = findViewById(R.id.phone_tv);
        TextView email_tv = findViewById(R.id.email_tv);

        TextView header = findViewById(R.id.header_tv);
        TextView exp_t = findViewById(R.id.expert_tv);

        TextView offerp_tv = findViewById(R.id.offerp_tv);

        proceed = (Button) findViewById(R.id.proceed_btn);

        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        //Relative Layout
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);

        Button talk_btn = (Button) findViewById(R.id.talk_btn);


        main_layout = (ScrollView) findViewById(R.id.container);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        offer_price = findViewById(R.id.offer_price_tv);
        actual_price = findViewById(R.id.actual_price_tv);

        // The price label ends with the currency string, so the offer TextView that follows can
        // show the amount.
        offerp_tv.setText(this.getResources().getString(R.string.price_one) + " " + this.getResources().getString(R.string.Rs));

        exp_t.setText(Html.fromHtml(this.getString(R.string.experts)));

        header.setText(Html.fromHtml(this.getResources().getString(R.string.talk_stranger)));

        // Only the actual price view gets the strike-through flag; the offer price stays plain.
        actual_price.setPaintFlags(actual_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        name = findViewById(R.id.name_edt);
        address = findViewById(R.id.address_edt);
        city = findViewById(R.id.city_edt);
        zip = findViewById(R.id.zip_edt);
        phone = findViewById(R.id.phone_edt);
        email = findViewById(R.id.email_edt);
        center_title.setText("" + this.getResources().getString(R.string.talk_to_astro));

        setFieldMandatory(name_tv, "" + this.getResources().getString(R.string.IDS_Menu_Boy_Details_1));
        setFieldMandatory(address_tv, "" + this.getResources().getString(R.string.address));
        setFieldMandatory(city_tv, "" + this.getResources().getString(R.string.IDS_Menu_City));
        setFieldMandatory(zip_tv, "" + this.getResources().getString(R.string.zip));
        setFieldMandatory(phone_tv, "" + this.getResources().getString(R.string.IDS_enter_phone_no_txt));
        setFieldMandatory(email_tv, "" + this.getResources().getString(R.string.IDS_Menu_Astr_Details_10));

        // Runs before the country is resolved on a first launch, where country_code is still null
        // and proceed stays visible; priceAndCountryCode and getLocationByGiD hide it later if
        // needed.
        if (country_code != null && !country_code.equalsIgnoreCase("IN")) {
            proceed.setVisibility(View.GONE);
        }

        back_button.setOnClickListener(this);
        city.setOnClickListener(this);
        proceed.setOnClickListener(this);
        talk_btn.setOnClickListener(this);

        DeviceHightWidth widthHight = DeviceHightWidth.getHightWidth(this);
        deviceHeight = widthHight.getHight();
        deviceWidth = widthHight.getWidth();

        // A 1200 by 1920 screen matches the second condition and shows exp_tv. A 1080 by 1920
        // screen matches no condition, reaches the else branch and shows exp_tv1. A width such as
        // 1100 that matches nothing keeps both views at their layout defaults.
        if ((deviceWidth >= 800 && deviceHeight <= 1280) || (deviceWidth >= 1200 && deviceHeight <= 1920) || (deviceWidth >= 2048 && deviceHeight <= 1536) || (deviceWidth >= 2560 && deviceHeight <= 1800) || (deviceWidth >= 2560 && deviceHeight <= 1600)) {
            exp_tv.setVisibility(View.VISIBLE);
            exp_tv1.setVisibility(View.GONE);
        } else {
            if (deviceWidth <= 1080) {
                exp_tv.setVisibility(View.GONE);
                exp_tv1.setVisibility(View.VISIBLE);
            }
        }

        LinearLayout caller_layout = (LinearLayout) findViewById(R.id.caller_layout);
        caller_layout.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:18005550100"));
            startActivity(callIntent);
        });

        //Blink the dial number text color
        TextView tv = (TextView) findViewById(R.id.dial_no_tv);
        // ArgbEvaluator makes the int animation blend the colour channels instead of stepping
        // through raw integers. Each 2-second cycle goes black, red, black and repeats until the
        // view is gone.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(tv, "textColor", Color.BLACK, Color.RED, Color.BLACK);
        objectAnimator.setDuration(2000);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.setRepeatCount(Animation.INFINITE);
        objectAnimator.start();
    }

    /**
     * Appends a red asterisk through HTML, so "City" is shown as "City *" with only the star in
     * red.
     */
    private void setFieldMandatory(TextView tv, String mendatoryString) {
        String html = mendatoryString + "<font color='red'> *</font>";
        tv.setText(Html.fromHtml(html));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.city_edt:
                // Flag 6 is set on the shared singleton before the location screen opens. On
                // return, onResume refills the city field from the stored L_CITY value.
                GirlBoyLocationSingleton.getSingleton().setFlag(6);
                startActivity(new Intent(this, KundliLocationActivity.class));
                break;
            case R.id.proceed_btn:
                // Opening the form also hides proceed, so the hide branch of checkvisibale is
                // reached only if proceed is made visible again.
                checkvisibale();
                break;
            case R.id.talk_btn:
                validation();
                break;
        }
    }

    private void checkvisibale() {
        if (formView.getVisibility() == View.VISIBLE) {
            formView.setVisibility(View.GONE);
            formView.startAnimation(animHide);
        } else {
            formView.setVisibility(View.VISIBLE);
            formView.startAnimation(animShow);
            proceed.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the fields in order and shows a Snackbar anchored to the first field that fails, then
     * stops. Only when every field passes does it call the order API or show the waiting view.
     */
    private void validation() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            Snackbar.make(name, this.getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(name.getText().toString())) {
            Snackbar.make(name, this.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getText().toString())) {
            Snackbar.make(address, this.getString(R.string.addres), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(address.getText().toString())) {
            Snackbar.make(address, this.getString(R.string.addres1), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(city.getText().toString())) {
            Snackbar.make(city, this.getString(R.string.IDS_Menu_Boy_Detail_7), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(zip.getText().toString())) {
            Snackbar.make(zip, this.getString(R.string.zip_code), Snackbar.LENGTH_SHORT).show();
        } else if (zip.getText().toString().length() < 6) {
            Snackbar.make(zip, this.getString(R.string.zip_code1), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.getText().toString())) {
            Snackbar.make(phone, this.getString(R.string.IDS_enter_phone_address), Snackbar.LENGTH_SHORT).show();
        } else if (!isValidMobile(phone.getText().toString().trim()) || phone.getText().toString().length() != 10) {
            Snackbar.make(phone, this.getString(R.string.IDS_enter_valid_phone_address), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
            Snackbar.make(email, this.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
        } else if (!isValidEmail(email.getText().toString().trim()) || checkReoccurrence(email.getText().toString().trim())) {
            Snackbar.make(email, this.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                hideSofttKeyPad();
                callApi();
            } else {
                // Offline, the waiting view is shown without a retry button. onEvent resubmits
                // once connectivity returns.
                netLayout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the order JSON from the form fields, the stored location and price_to_server, then
     * posts it to CreateOrder with an AstroAuthToken header. Success leads to the payment screen,
     * and errors go to the retry logic below. The progress dialog shown here is cancelled on
     * success and on most error paths.
     */
    private void callApi() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("TransactionId", 0);
            // getOrderId reads the clock on each call, so this id and the one passed to the
            // payment screen are computed separately.
            jsonObject.put("OrderId", getOrderId());
            jsonObject.put("Amount", price_to_server);
            jsonObject.put("Currency", "INR");
            jsonObject.put("BillingName", Util.trimSpace(name.getText().toString()));
            jsonObject.put("BillingAddress", Util.trimSpace(address.getText().toString()));
            // City, state and country keys are added only when preferences hold a value, and the
            // billing and delivery copies are always added together.
            if (prefUtil.getLocationString("L_CITY") != null) {
                jsonObject.put("BillingCity", prefUtil.getLocationString("L_CITY"));
                jsonObject.put("DeliveryCity", prefUtil.getLocationString("L_CITY"));
            }
            if (prefUtil.getLocationString("L_STATE") != null) {
                jsonObject.put("BillingState", prefUtil.getLocationString("L_STATE"));
                jsonObject.put("DeliveryState", prefUtil.getLocationString("L_STATE"));
            }
            jsonObject.put("BillingZip", zip.getText().toString());
            if (prefUtil.getLocationString("L_COUNTRY") != null) {
                jsonObject.put("BillingCountry", prefUtil.getLocationString("L_COUNTRY"));
                jsonObject.put("DeliveryCountry", prefUtil.getLocationString("L_COUNTRY"));
            }
            jsonObject.put("BillingTel", phone.getText().toString().trim());
            jsonObject.put("BillingEmail", email.getText().toString().trim());
            jsonObject.put("DeliveryName", Util.trimSpace(name.getText().toString()));
            jsonObject.put("DeliveryAddress", Util.trimSpace(address.getText().toString()));
            jsonObject.put("DeliveryZip", zip.getText().toString().trim());
            jsonObject.put("DeliveryTel", phone.getText().toString().trim());
            jsonObject.put("PromoCode", 0);

            // A single line item with product id 3 and count 1, whose Total equals its Price.
            List<JSONObject> jo = new ArrayList<JSONObject>();
            JSONObject items = new JSONObject();
            items.put("ProductId", 3);
            items.put("Price", price_to_server);
            items.put("Count", 1);
            items.put("Total", price_to_server);
            jo.add(items);
            jsonObject.put("Items", new JSONArray(jo));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "CreateOrder", jsonObject, response -> {
            String date = new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis()));
            // Every response is appended to a local log file with a timestamp before it is parsed.
            Util.appendLog("Astro order Success" + date + "\n \n\n" + response.toString(), "HoroscopAndAstrology.txt");
            cancelProgressDialog();
            try {
                JSONObject object = response.getJSONObject("CreateOrderResult");
                // Both keys must be present and the error code must equal 200 before the payment
                // screen opens. Any other result only dismisses the dialog, with no message.
                if (object.has(Constant.ERROR_CODE) && object.has(Constant.OBJECT_HAS_DATA)) {
                    if (object.getInt(Constant.ERROR_CODE) == 200) {
                        passDataToCCAvenue();
                        try {
                            // A missing resource while tracking is caught here, so it cannot stop
                            // the flow after the payment screen has been started.
                            Util.sendFirebaseEventTracking("AstroLoger_Order");
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            String dates = new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis()));
            Util.appendLog("Astro order error" + dates + "\n \n\n" + error.toString(), "HoroscopAndAstrology.txt");
            if (Util.isConnectingToInternet(this)) {
                // A NoConnectionError or NetworkError goes straight to the retry screen. An
                // AuthFailureError also calls getAuthToken and then carries on through the checks
                // below.
                if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError)) {
                    if (error instanceof com.android.volley.AuthFailureError) getAuthToken();
                    // A ServerError shows the form, then falls through to retryWhenFailed below,
                    // which leaves the retry screen in place.
                    if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                    } else {
                        // A ParseError shows the retry screen, and unless it is also a TimeoutError,
                        // the handler returns here.
                        if (error instanceof ParseError) retryWhenFailed();
                        if (!(error instanceof TimeoutError)) return;
                        // A TimeoutError resends the order: the count goes 1 and then 2, each with a
                        // resend, and at 3 it resets to 0 and shows the retry screen. That makes
                        // at most three sends in a row.
                        retryCount++;
                        if (retryCount != 3) {
                            callApi();
                            return;
                        }
                        retryCount = 0;
                    }
                }
                retryWhenFailed();
            } else {
                // Offline at error time, the screen shows the waiting view, and the EventBus event
                // later triggers the resubmission.
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // The header value comes from Constant.HashkeyHeader and is prefixed with an empty
                // string, so a null value is sent as "null".
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Cancels the dialog and shows the retry button. Each tap resends the order only when online,
     * and otherwise shows a toast. The click listener is replaced on each call.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callApi();
            } else
                Toast.makeText(this, this.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Starts WebViewActivity with merchant, order, amount, URL and billing extras. The billing
     * city, state and country come from preferences, and the name, phone and email come from the
     * form.
     */
    private void passDataToCCAvenue() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        int lang = sharedPrefUtil.getSatedLanguage();
        String checkLanguage;
        // Language 2 maps to "hi"; 1 and any other value map to "en".
        if (lang == 1) {
            checkLanguage = "en";
        } else if (lang == 2) {
            checkLanguage = "hi";
        } else {
            checkLanguage = "en";
        }

        // Stores "AS" under come_from in preferences before leaving for the payment screen.
        prefUtil.saveLocationString("come_from", "AS");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE".trim());
        intent.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID".trim());
        intent.putExtra("order_id", getOrderId().toString().trim());
        intent.putExtra("currency", "INR".trim());
        intent.putExtra("amount", "" + price_to_server);
        intent.putExtra("redirect_url", "https://payments.example/us/CCAvenueMobileApi/ccavResponseHandler".trim());
        intent.putExtra("cancel_url", "https://payments.example/us/CCAvenueMobileApi/ccavResponseHandler".trim());
        intent.putExtra("rsa_key_url", "https://payments.example/us/CCAvenueMobileApi/GetRSA".trim());
        intent.putExtra("merchant_param1", "0");
        intent.putExtra("billing_country", prefUtil.getLocationString("L_COUNTRY"));
        intent.putExtra("billing_city", prefUtil.getLocationString("L_CITY"));
        intent.putExtra("billing_state", prefUtil.getLocationString("L_STATE"));
        intent.putExtra("billing_tel", "" + phone.getText().toString().trim());
        intent.putExtra("billing_email", "" + email.getText().toString().trim());
        intent.putExtra("billing_name", "" + Util.trimSpace(name.getText().toString()));
        intent.putExtra("language", "" + checkLanguage);
        startActivity(intent);
    }

    /**
     * Formats the current time to millisecond precision and parses it back with the same format
     * and default zone. This gives the same epoch milliseconds, returned as a decimal string. If
     * parsing fails, date.getTime() is used directly, so the result is always the current time in
     * milliseconds.
     */
    public String getOrderId() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String strDate = sdf.format(date);
        Date mDate = null;
        try {
            mDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeInMilliseconds = 0L;
        if (mDate != null) {
            timeInMilliseconds = mDate.getTime();
        } else {
            timeInMilliseconds = date.getTime();
        }

        return "" + timeInMilliseconds;
    }

    /**
     * True only for non-null text that contains at least one non-whitespace character.
     */
    public boolean validateUserName(String name) {
        return !(name == null || name.isEmpty() || name.trim().isEmpty());

    }

    /**
     * True when the string contains any character from the set, which includes the dollar sign,
     * ampersand, plus, comma, colon, semicolon, equals, backslash, question mark, at sign, hash,
     * bar, slash, apostrophe, angle brackets, dot, caret, star, parentheses, percent, exclamation
     * mark, hyphen and underscore.
     */
    private boolean isSpecial(String s) {
        Pattern p = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!\\-_]");
        Matcher m = p.matcher(s);
        boolean b = m.find();
        if (b) return true;
        return false;
    }

    private boolean checkReoccurrence(String str) {
        boolean state = false;
        int pos = 0;
        char[] strArray = str.toCharArray();
        for (char c : strArray) {
            if (isSpecial("" + c)) {
                if (pos != 0) return true;
                pos = 1;
            } else pos = 0;
        }
        return state;
    }

    public static boolean isValidEmail(String email) {
        String EMAIL_STRING = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(EMAIL_STRING).matcher(email).matches();
    }

    /**
     * Returns whether the whole string matches the platform phone pattern; length is checked
     * separately in validation.
     */
    private boolean isValidMobile(String phone) {
        boolean check;
        if (!Patterns.PHONE.matcher(phone).matches()) {
            check = false;
        } else {
            check = true;
        }
        return check;
    }

    public void hideSofttKeyPad() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when some view has focus; otherwise there is no window token
            // to pass.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        Util.activityname = "AstrologerActivity";
        // Refills the city on each resume, so a city chosen in the location screen appears when
        // this screen returns.
        city.setText(prefUtil.getLocationString("L_CITY"));
        // Util.isPaymentActive is true only between onResume and onPause of this screen.
        Util.isPaymentActive = true;
    }

    /**
     * Both PriceFetchRetry callbacks are empty, so price fetch outcomes do not reach this screen
     * through that interface.
     */
    @Override
    public void onSucess() {

    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onBackPressed() {
        // finishAffinity clears this task's activities before the home screen starts in a new
        // task, with the taptonotification extra.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else super.onBackPressed();

        // The slide transition is applied on both branches.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * Undoes the onCreate registrations: the receiver under the same API check, and the bus only
     * if it is registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }

    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String str) {
        // Acts only on the string "AstrologerActivity", and only while the network layout is
        // visible and the device is online.
        if (str.equalsIgnoreCase("AstrologerActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(this)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    this.hideSofttKeyPad();
                    // Runs validation again, which resubmits the order when all fields still pass.
                    validation();
                    // Retries the location lookup if an earlier attempt left the country unknown.
                    if (country_code == null) {
                        getLocationByGiD("" + prefUtil.getLocationInt("gid"));
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Util.isPaymentActive = false;
    }
}
