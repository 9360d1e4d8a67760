/*
 * Collects delivery and contact details for an order of one or two products at an offer price,
 * creates the order on the server, and then opens WebViewActivity for payment. onCreate reads the
 * product id, prices and offer flag from the launching Intent and lays out one or two product
 * rows. The Next button checks connectivity, validation() checks the fields in a fixed order, and
 * callApi() posts a CreateOrder request; on success, passDataToCCAvenue() runs. A failed request
 * or lost connectivity swaps the form for a network layout that shows either a waiting indicator
 * or a retry button. City, state and country come from SharedPrefUtil location strings rather than
 * from the form, and an EventBus string event can resume a blocked submission once connectivity
 * returns.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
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

public class OfferOrderActivity extends BaseActivity implements View.OnClickListener {
    private EditText name, address, zip, phone, email;
    private Context context;
    SharedPrefUtil prefUtil;
    private TextView city, total_price_tv,txtAds;
    private RelativeLayout netLayout;
    Button retry_btn;

    private RelativeLayout waiting_network;
    ScrollView main_layout;
    EventBus bus = EventBus.getDefault();
    private LinearLayout llFBbannerContainer,llMainAdView;
    /**
     * Registered in onCreate and unregistered in onDestroy, both only on API N and above; the two
     * version checks must stay identical, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    /**
     * Counts TimeoutErrors across repeated callApi() calls; it is reset to zero only when it
     * reaches 3, so an earlier count carries over into a later submission.
     */
    private int retryCount;
    /**
     * Created on the first callApi() and reused for later requests; onDestroy stops it only if it
     * was ever created.
     */
    private RequestQueue requestQueue;

    /**
     * Kept as the Intent's strings and shown as-is in total_price_tv, whose text later becomes the
     * Amount, Price and Total sent to the server and the amount passed to the payment screen.
     */
    String offer_price, double_offer_price;
    int product_quantity, prouct_ID,IsOfferAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_order);
        context = this;
        prefUtil = new SharedPrefUtil(context);

        // register BroadcastReceiver to receive network change events
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(myReceiver, filter);
        }

        // Reads the extras product_id, offer_price, product_quantity and IsOfferAccepted;
        // double_offer_price is optional and stays null when absent.
        if (getIntent() != null) {
            prouct_ID = getIntent().getExtras().getInt("product_id");
            offer_price = getIntent().getExtras().getString("offer_price");
            product_quantity = getIntent().getExtras().getInt("product_quantity");
            IsOfferAccepted = getIntent().getExtras().getInt("IsOfferAccepted");

            if (getIntent().getExtras().getString("double_offer_price") != null) {
                double_offer_price = getIntent().getExtras().getString("double_offer_price");
            }
        }
        netLayout = findViewById(R.id.net_layout);

        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        main_layout = findViewById(R.id.container_scroll);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);

        TextView txt_title = findViewById(R.id.title_center_tv);

        Button btn_next = findViewById(R.id.btn_next);

        TextView tv_one = findViewById(R.id.tv_one);

        name = findViewById(R.id.name_edt);
        address = findViewById(R.id.address_edt);
        city = findViewById(R.id.city_edt);
        zip = findViewById(R.id.zip_edt);
        phone = findViewById(R.id.phone_edt);
        email = findViewById(R.id.email_edt);
        total_price_tv = findViewById(R.id.total_price_tv);

        // Label text is the total-price string followed by a space and the currency string.
        tv_one.setText(getResources().getString(R.string.total_price1) + " " + getResources().getString(R.string.Rs));

        TextView tv_name = findViewById(R.id.name_tv);
        TextView tv_address = findViewById(R.id.address_tv);
        TextView tv_city = findViewById(R.id.city_tv);
        TextView tv_zip = findViewById(R.id.zip_tv);
        TextView tv_phone = findViewById(R.id.phone_tv);
        TextView tv_email = findViewById(R.id.email_tv);
        // Each label gets a red asterisk appended so it reads as a required field.
        setFieldMandatory(tv_name, context.getResources().getString(R.string.IDS_Menu_Boy_Details_1));
        setFieldMandatory(tv_address, context.getResources().getString(R.string.address));
        setFieldMandatory(tv_city, context.getResources().getString(R.string.IDS_Menu_City));
        setFieldMandatory(tv_zip, context.getResources().getString(R.string.zip));
        setFieldMandatory(tv_phone, context.getResources().getString(R.string.IDS_enter_phone_no_txt));
        setFieldMandatory(tv_email, context.getResources().getString(R.string.IDS_Menu_Astr_Details_10));

        TextView name1 = findViewById(R.id.product_name_one);
        TextView name2 = findViewById(R.id.product_name_two);

        ImageView image1 = findViewById(R.id.product_img_one);
        ImageView image2 = findViewById(R.id.product_img_two);

        // The city field is not typed into; a tap opens the location screen through onClick.
        city.setOnClickListener(this);

        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);

        RelativeLayout rl_second = findViewById(R.id.relative_second);

        btn_next.setOnClickListener(this);

        // IsOfferAccepted == 1 selects the single-product layout with offer_price and hides the
        // second row; any other value shows both products with double_offer_price. For example,
        // prouct_ID 1 with flag 0 lists vyapar first and navgrah second, and any other id reverses
        // that order.
        if (IsOfferAccepted == 1) {
            total_price_tv.setText("" + offer_price);
            rl_second.setVisibility(View.GONE);
            if (prouct_ID == 1) {
                name1.setText(context.getResources().getString(R.string.vyapar_yantra));
                image1.setImageResource(R.drawable.vyapar_yantra);
                txt_title.setText(context.getResources().getString(R.string.vyapar_yantra));
            } else {
                name1.setText(context.getResources().getString(R.string.navgrah_yantra));
                image1.setImageResource(R.drawable.navgrah_yantra);
                txt_title.setText(context.getResources().getString(R.string.navgrah_yantra));

            }
        } else {
            total_price_tv.setText("" + double_offer_price);

            if (prouct_ID == 1) {
                name1.setText(context.getResources().getString(R.string.vyapar_yantra));
                name2.setText(context.getResources().getString(R.string.navgrah_yantra));
                txt_title.setText(context.getResources().getString(R.string.vyapar_yantra) + " " + context.getResources().getString(R.string.and) + " " + context.getResources().getString(R.string.navgrah_yantra));
                image1.setImageResource(R.drawable.vyapar_yantra);
                image2.setImageResource(R.drawable.navgrah_yantra);
            } else {

                name1.setText(context.getResources().getString(R.string.navgrah_yantra));
                txt_title.setText(context.getResources().getString(R.string.navgrah_yantra) + " " + context.getResources().getString(R.string.and) + " " + context.getResources().getString(R.string.vyapar_yantra));
                image1.setImageResource(R.drawable.navgrah_yantra);
                name2.setText(context.getResources().getString(R.string.vyapar_yantra));
                image2.setImageResource(R.drawable.vyapar_yantra);
            }
        }


        // showAdd is inherited from BaseActivity and receives the ad views looked up above.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    /**
     * Builds "title <red *>" as HTML, so a title containing '<' or '&' would be parsed as markup
     * rather than shown literally.
     */
    private void setFieldMandatory(TextView textView, String title) {
        String red = "<font color='red'> *</font>";
        String blue = title + red;
        textView.setText(Html.fromHtml(blue));
    }

    /**
     * Shows the progress dialog and builds the CreateOrder body from the form fields, the
     * displayed total and the stored location strings. Every outcome path closes the dialog except
     * the TimeoutError resend, which calls this method again. A JSONException while building the
     * body is only printed, so a partly filled body would still be posted.
     */
    private void callApi() {
        showProgressDialog();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("TransactionId", 0);
            jsonParams.put("OrderId", getOrderId());
            jsonParams.put("Amount", total_price_tv.getText().toString());
            jsonParams.put("Currency", "INR");
            jsonParams.put("BillingName", Util.trimSpace(name.getText().toString()));
            jsonParams.put("BillingAddress", Util.trimSpace(address.getText().toString()));
            // The billing and delivery city, state and country are filled in only when the
            // matching preference is non-null; otherwise those keys are left out of the body.
            if (prefUtil.getLocationString("L_CITY") != null) {
                jsonParams.put("BillingCity", prefUtil.getLocationString("L_CITY"));
                jsonParams.put("DeliveryCity", prefUtil.getLocationString("L_CITY"));
            }
            if (prefUtil.getLocationString("L_STATE") != null) {
                jsonParams.put("BillingState", prefUtil.getLocationString("L_STATE"));
                jsonParams.put("DeliveryState", prefUtil.getLocationString("L_STATE"));
            }
            jsonParams.put("BillingZip", zip.getText().toString());
            if (prefUtil.getLocationString("L_COUNTRY") != null) {
                jsonParams.put("BillingCountry", prefUtil.getLocationString("L_COUNTRY"));
                jsonParams.put("DeliveryCountry", prefUtil.getLocationString("L_COUNTRY"));
            }
            jsonParams.put("BillingTel", phone.getText().toString());
            jsonParams.put("BillingEmail", email.getText().toString());

            // Delivery details repeat the billing name, address, zip and phone, so both sets
            // always match.
            jsonParams.put("DeliveryName", Util.trimSpace(name.getText().toString()));
            jsonParams.put("DeliveryAddress", Util.trimSpace(address.getText().toString()));
            jsonParams.put("DeliveryZip", zip.getText().toString());
            jsonParams.put("DeliveryTel", phone.getText().toString());
            jsonParams.put("PromoCode", 0);

            // Items holds exactly one object, whose price and total are both the displayed total.
            JSONArray itemsArray = null;
            List itemVals = new ArrayList();
            JSONObject jsonRequestItems = new JSONObject();
            jsonRequestItems.put("ProductId", prouct_ID);
            jsonRequestItems.put("Price", total_price_tv.getText().toString());
            jsonRequestItems.put("Count", IsOfferAccepted);
            jsonRequestItems.put("Total", total_price_tv.getText().toString());
            itemVals.add(jsonRequestItems);
            itemsArray = new JSONArray(itemVals);
            jsonParams.put("Items", itemsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "CreateOrder", jsonParams
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelProgressDialog();
                try {
                    // Success requires a CreateOrderResult object holding both the ERROR_CODE and
                    // OBJECT_HAS_DATA keys, with an error code of 200. A missing key or any other
                    // code falls through to retryWhenFailed(), and a missing CreateOrderResult
                    // throws JSONException, which ends up in the same place.
                    JSONObject mJsonObject = response.getJSONObject("CreateOrderResult");
                    if (mJsonObject.has(Constant.ERROR_CODE) && mJsonObject.has(Constant.OBJECT_HAS_DATA)) {
                        int error_code = mJsonObject.getInt(Constant.ERROR_CODE);
                        if (error_code == 200) {
                            passDataToCCAvenue();
                            try {
                                // The tracking call is wrapped separately, so a missing resource
                                // cannot stop the payment screen, which has already been started.
                                Util.sendFirebaseEventTracking("Offer_Orders");
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                retryWhenFailed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error type decides the UI only while the device reports a connection;
                // offline, the waiting layout is shown without a retry button.
                if (Util.isConnectingToInternet(context)) {
                    if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                        retryWhenFailed();
                    } else if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        retryWhenFailed();
                    } else {
                        if (error instanceof ParseError) {
                            retryWhenFailed();
                        } else if (error instanceof TimeoutError) {
                            // Example: the first and second TimeoutErrors raise the count to 1 and
                            // 2 and resend through callApi(); the third sets it to 3, resets it to
                            // 0 and shows the retry button. These counts come on top of any
                            // retries made inside Volley by the retry policy below.
                            retryCount += 1;
                            if (retryCount == 3) {
                                retryCount = 0;
                                retryWhenFailed();
                            } else {
                                callApi();
                            }
                        } else {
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
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding request to request queue .. increase default timeout
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));

        requestQueue.add(jsonObjReq);
    }

    /**
     * Formats the current time to millisecond precision, parses it back, and returns the epoch
     * milliseconds as a decimal string. If parsing fails, it uses the unparsed Date's milliseconds
     * instead. Each call reads the clock again, so two calls can return different values.
     */
    public String getOrderId() {
        String currentTime = "";

        Date date = new Date();

        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        String strDate = simpleDateFormat.format(date);
        Date convertedDate = null;

        try {
            convertedDate = simpleDateFormat.parse(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (convertedDate != null) {
            currentTime = currentTime + convertedDate.getTime();
        } else {
            currentTime = currentTime + date.getTime();
        }

        return currentTime;
    }

    private void passDataToCCAvenue() {
        // Language 2 maps to "hi"; 1 and any other value map to "en".
        int language = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        String selectedLang = "";
        switch (language) {
            case 2:
                selectedLang = "hi";
                break;
            case 1:
                selectedLang = "en";
                break;
            default:
                selectedLang = "en";
                break;
        }
        // Stores "YN" under come_from in the location preferences before the payment screen
        // starts.
        prefUtil.saveLocationString("come_from", "YN");
        Intent i;
        i = new Intent(this, WebViewActivity.class);
        // Everything the payment screen needs is passed as Intent extras: the merchant settings, a
        // freshly generated order id, the displayed total, and billing details from the
        // preferences and the form.
        i.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE");
        i.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID");
        i.putExtra("order_id", getOrderId().trim());
        i.putExtra("currency", "INR");
        i.putExtra("amount", total_price_tv.getText().toString());
        i.putExtra("redirect_url", "https://shop.example/us/CCAvenueMobileApi/ccavResponseHandler");
        i.putExtra("cancel_url", "https://shop.example/us/CCAvenueMobileApi/ccavResponseHandler");
        i.putExtra("rsa_key_url", "https://shop.example/us/CCAvenueMobileApi/GetRSA");
        i.putExtra("merchant_param1", "0");
        i.putExtra("billing_country", prefUtil.getLocationString("L_COUNTRY"));
        i.putExtra("billing_city", prefUtil.getLocationString("L_CITY"));
        i.putExtra("billing_state", prefUtil.getLocationString("L_STATE"));
        i.putExtra("billing_tel", "" + phone.getText().toString());
        i.putExtra("billing_email", "" + email.getText().toString());
        i.putExtra("billing_name", "" + Util.trimSpace(name.getText().toString()));
        i.putExtra("language", "" + selectedLang);
        i.putExtra("ProductID", prouct_ID);
        i.putExtra("IsOfferAccepted", IsOfferAccepted);
        startActivity(i);


    }

    /**
     * Delegates to Android's Patterns.PHONE; validation() adds the exact 10-character length rule
     * on top of it.
     */
    private boolean isValidMobile(String versionRegex) {
        return Patterns.PHONE.matcher(versionRegex).matches();
    }

    public static boolean isValidEmail(String target) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Returns true only for a non-null string that still has content after trimming; "   " returns
     * false, which is how whitespace-only input passes the isEmpty check but still gets rejected.
     */
    public boolean validateUserName(String s) {
        if (s != null && !s.isEmpty() && !s.trim().isEmpty())
            return true;
        else return false;
    }

    /**
     * Runs the checks in order and stops at the first failure, showing a Snackbar anchored to the
     * offending field. Only when every check passes does it send the order through callApi().
     */
    private void validation() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            Snackbar.make(name, context.getResources()
                    .getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(name.getText().toString())) {
            Snackbar.make(name, context.getResources()
                    .getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.getText().toString())) {
            Snackbar.make(address, context.getResources()
                    .getString(R.string.addres), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(address.getText().toString())) {
            Snackbar.make(address, context.getResources()
                    .getString(R.string.addres1), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(city.getText().toString())) {
            Snackbar.make(city, context.getResources()
                    .getString(R.string.IDS_Menu_Boy_Detail_7), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(zip.getText().toString())) {
            Snackbar.make(zip, context.getResources()
                    .getString(R.string.zip_code), Snackbar.LENGTH_SHORT).show();
        } else if (zip.getText().toString().length() < 6) {
            Snackbar.make(zip, context.getResources()
                    .getString(R.string.zip_code1), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.getText().toString())) {
            Snackbar.make(phone, context.getResources()
                    .getString(R.string.IDS_enter_phone_address), Snackbar.LENGTH_SHORT).show();
        } else if (!isValidMobile(phone.getText().toString().trim()) || phone.getText().toString().length() != 10) {
            Snackbar.make(phone, context.getResources()
                    .getString(R.string.IDS_enter_valid_phone_address), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
            Snackbar.make(email, context.getResources()
                    .getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
        } else if (!isValidEmail(email.getText().toString().trim())) {
            Snackbar.make(email, context.getResources()
                    .getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else if (checkReoccurrence(email.getText().toString().trim())) {
            Snackbar.make(email, context.getResources()
                    .getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else {
            callApi();
        }

    }

    // true when two special characters follow each other
    private boolean checkReoccurrence(String text) {

        // Holds whether the previous character was special; any ordinary character resets it, so
        // only directly adjacent pairs count.
        boolean isSpecial = false;
        for (char c : text.toCharArray()) {
            if (isSpecial(c + "")) {
                if (isSpecial)
                    return true;
                isSpecial = true;
            } else {
                isSpecial = false;
            }
        }
        return false;
    }

    /**
     * Tests a single-character string against a class of punctuation that includes '@', '.', '_'
     * and '-'; the pattern is compiled again on every call.
     */
    private boolean isSpecial(String s) {
        Pattern pattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!_-]");
        // Matches a string containing a special character
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Util.isPaymentActive is true only while this screen is in the foreground, between
        // onResume and onPause.
        Util.isPaymentActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);

        // onEvent compares against this same name, so the value here and the event string must
        // stay in step.
        Util.activityname = "OfferOrderActivity";
        // The bus is registered on each resume but released only in onDestroy, so events are still
        // delivered while the screen is paused.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Refreshing here shows any city stored while another screen was in front.
        if (prefUtil.getLocationString("L_CITY") != null) {
            city.setText(prefUtil.getLocationString("L_CITY"));
        }
        Util.isPaymentActive = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.city_edt:
                // Sets flag 4 on the shared location singleton before starting the location
                // screen.
                GirlBoyLocationSingleton.getSingleton().setFlag(4);
                Intent intent = new Intent(this, KundliLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // Hides the keyboard before validating, so Snackbars and the network layout are
                // not covered by it.
                hideSofttKeyPad();
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    validation();
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    main_layout.setVisibility(View.GONE);
                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Closes the progress dialog and shows the retry button. Each call installs a new click
     * listener that replaces the previous one. A retry calls callApi() directly, skipping
     * validation, because the fields were already checked before the first send; offline, the
     * retry only shows a toast and leaves the layout as it is.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callApi();
            } else {
                Toast.makeText(OfferOrderActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("OfferOrderActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    hideSofttKeyPad();
                    validation();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the default back handling finishes the screen.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onDestroy() {
        // Releases, in turn, the receiver (under the same version check used to register it), the
        // lazily created request queue, and the EventBus registration.
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    public void hideSofttKeyPad() {
        // Does nothing when no view has focus, because hiding the keyboard needs the focused
        // view's window token.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
