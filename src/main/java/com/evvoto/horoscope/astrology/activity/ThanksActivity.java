/*
 * Shows the order confirmation after a purchase and reports the payment to the backend. onCreate
 * reads the order details from the intent extras and preferences. Unless come_from is "YN", it
 * posts either UpdatePaymentStatus (ask_an_astrologer) or UpdateTransactionOrderId (all other
 * SKUs). When no transaction id is known yet, callAgainToGetTransaction fetches one and then
 * re-enters updateTransactionOrderId. Failures lead to callApiWhenFailed, which shows a retry
 * panel. It also writes an order document to Firestore, subscribes once to an FCM topic, and lays
 * out the page by come_from. Volley delivers callbacks on the main thread after onCreate returns,
 * so views set in findView exist when error handlers touch them.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.TransactionDetails;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After Payment Process Completed Thanks Page is Open
 * In Any (ex:-kundali, Love etc) are Done payment After Thanks page is open
 */
public class ThanksActivity extends BaseActivity {
    /**************************************** Variables *************************************************************/
    private static final String TAG = "ThanksActivity";
    /**
     * Timeout counter shared by all three request methods, and by every instance because it is
     * static. Example: the first timeout makes it 1 and the request is resent, the second makes it
     * 2 and it is resent again, the third makes it 3, it resets to 0 and the retry is abandoned.
     * Volley's own per-request retries from the retry policy happen before any TimeoutError
     * reaches this counter.
     */
    private static int retryFlag = 0;
    /**
     * Assigned to this at the start of onCreate; used for preferences, resources, toasts and every
     * Volley request queue.
     */
    Context context;
    /**
     * Firestore handle used only by valueInsertFirebase.
     */
    private FirebaseFirestore db;
    /**
     * Order values copied from intent extras; strings without an extra stay null. country_code is
     * resolved from preferences, and screenName starts as "Thank_You" until onCreate may replace
     * it.
     */
    String order_id, Uphone, sku_product_NAME, product_price, country_code = "", screenName = "Thank_You";
    /**
     * Absent int extras leave these at 0. A non-zero quesId makes the retry button call
     * updatePaymentStatus. product_id 1 puts the vyapar yantra first, and isOfferAccepted 1 shows
     * a single product in the "YN" layout.
     */
    int quesId, product_id, isOfferAccepted;
    /**
     * Transaction data from the "object" extra; stays null when that extra is missing.
     */
    TransactionDetails result = null;
    /**
     * Assigned in findView; the three status texts belong to the network/retry panel, and
     * order_id_tv shows the order id.
     */
    TextView contact_support_tv, sorrytext, waittext, order_id_tv;
    /**
     * Spinner on the network panel; every error path shown hides it.
     */
    ProgressBar waitpro;
    /**
     * Retry button of the network panel; its click listener is installed by callApiWhenFailed.
     */
    Button retry;
    /**
     * thanks_main_layout and netLayout are switched so that exactly one of them is visible in each
     * error path shown.
     */
    RelativeLayout thanks_main_layout, netLayout;
    SharedPrefUtil prefUtil;
    /**
     * Sent as IsAskQuestionOfferAccepted in UpdateTransactionOrderId; static, so it holds the last
     * value assigned in the process.
     */
    public static boolean isAskCheck;
    /**
     * Sent as Concern in UpdateTransactionOrderId; static like isAskCheck, and sent as JSON null
     * handling by JSONObject.put if never assigned.
     */
    public static String questionTxt;

    /**************************************** onCreate **************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        // Must be set before prefUtil and any request that uses context.
        context = this;
        prefUtil = new SharedPrefUtil(this);
        db = FirebaseFirestore.getInstance();
        getCountryCode(context);
        // Country code lookup order: USER_COUNTRY_CODE from the common preferences first, then
        // country_code from the location preferences when the first is null or empty. Both request
        // methods repeat this lookup at send time.
        country_code = prefUtil.getCommonString("USER_COUNTRY_CODE");
        boolean isNull = country_code == null;
        if (isNull || country_code.isEmpty()) {
            country_code = prefUtil.getLocationString("country_code");
        }
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing key keeps the field's default (null
        // or 0) instead of overwriting it.
        if (intent != null && intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
        }
        if (intent != null && intent.hasExtra("ProductID")) {
            product_id = intent.getIntExtra("ProductID", 0);
        }
        if (intent != null && intent.hasExtra("IsOfferAccepted")) {
            isOfferAccepted = intent.getIntExtra("IsOfferAccepted", 0);
        }
        if (intent != null && intent.hasExtra("phone")) {
            Uphone = intent.getStringExtra("phone");
        }
        if (intent != null && intent.hasExtra("sku_product_ID")) {
            sku_product_NAME = intent.getStringExtra("sku_product_ID");
        }
        if (intent != null && intent.hasExtra("product_price")) {
            product_price = intent.getStringExtra("product_price");
        }
        if (intent != null && intent.hasExtra("quesId")) {
            quesId = intent.getIntExtra("quesId", 0);
        }
        if (intent != null) {
            // getSerializableExtra returns null when "object" was not put, leaving result null.
            result = (TransactionDetails) intent.getSerializableExtra("object");
        }
        // The screen name comes from Constant.NOTIFY_SCREEN_NAME when set. Both request success
        // callbacks clear it to null, so a later instance falls back to "Thank_You".
        if (Constant.NOTIFY_SCREEN_NAME != null) {
            screenName = Constant.NOTIFY_SCREEN_NAME;
        } else {
            screenName = "Thank_You";
        }
        // Logs the screen view under the chosen name before any network work starts.
        Util.sendFirebaseEventTracking(screenName);
        // Outside the "YN" flow a TransactionDetails extra is required: requireNonNull throws
        // NullPointerException when it is absent, which ends onCreate.
        if (!prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")) {
            Objects.requireNonNull(result);
            // The order id carried in result takes precedence over the "order_id" extra when it is
            // non-null.
            if (result.getOrderid() != null) {
                order_id = result.getOrderid();
            }
            // The SKU alone picks the endpoint here. Example: "ask_an_astrologer" in any letter
            // case goes to UpdatePaymentStatus with quesId; "janam_kundali" goes to
            // UpdateTransactionOrderId.
            if (sku_product_NAME.equalsIgnoreCase("ask_an_astrologer")) {
                updatePaymentStatus(quesId, result);
            } else {
                updateTransactionOrderId(quesId, result);
            }
        }
        // Runs on every create, but the preference flags inside make the topic subscription happen
        // at most once per install.
        subscribeFirebaseToken();
        // findView must run before setText, which writes into order_id_tv that findView assigns.
        findView();
        setText();
        // In the "YN" flow result may be null, so the Firestore record is written only when
        // transaction data exists.
        if (result != null) {
            valueInsertFirebase(result);
        }
    }

    /**************************************** Text SetUp Method *****************************************************/
    private void setText() {
        if (order_id != null) {
            // Concatenating with "" turns the id into a plain String for setText; with no id the
            // view keeps its layout text.
            order_id_tv.setText("" + order_id);
        }
    }

    /**************************************** Insert Value Firebase Data ********************************************/
    private void valueInsertFirebase(TransactionDetails result) {
        /*Put the order details into HashMap*/
        Map<String, Object> user = new HashMap<>();
        // The current time becomes the order date in dd-MM-yyyy form through
        // Util.getStringDateByMilli.
        long l = System.currentTimeMillis();
        String date = Util.getStringDateByMilli(l, "dd-MM-yyyy");
        user.put("Order Date", date);
        user.put("Order Id", order_id);
        user.put("Product Name", sku_product_NAME);
        user.put("Source Name", "dha_app_android");
        user.put("Country", country_code);
        // The Order Status field takes the transaction's source value; Revenue is the raw price
        // string as received, symbols included.
        user.put("Order Status", result.getSource());
        user.put("Revenue", product_price);
        user.put("IP Address", result.getIpaddress());
        user.put("Email", result.getEmailid());
        // Records whatever Util.TransactionId holds when onCreate runs; an id fetched later by
        // callAgainToGetTransaction is not written by this call.
        user.put("Transection Id", Util.TransactionId);
        user.put("TestOrder", false);
        // The order id is the document key, so set() replaces any existing document with that id
        // rather than adding a second one. Both listeners only log the outcome.
        db.collection("DailyHoroscopeAstrology").document(order_id).set(user).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "DocumentSnapshot successfully written!");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.w(TAG, "Error writing document", e);
            }
        });
    }

    /**************************************** Find View Method ******************************************************/
    private void findView() {
        // Screen height from this helper drives the text sizes and the home button height below.
        DeviceHightWidth dw = DeviceHightWidth.getHightWidth(context);
        TextView last_support_txt = findViewById(R.id.last_support_txt);
        TextView middle_content = findViewById(R.id.middle_content);
        TextView happy_to_serve = findViewById(R.id.happy_to_serve);
        TextView title_center_tv = findViewById(R.id.title_center_tv);
        order_id_tv = findViewById(R.id.order_id);
        TextView top_larze_text = findViewById(R.id.top_larze_text);
        sorrytext = findViewById(R.id.sorry);
        waittext = findViewById(R.id.waittext);
        waitpro = findViewById(R.id.waitpro);
        retry = findViewById(R.id.retry_net);
        ImageView image_thanku_page = findViewById(R.id.image_thanku_page);
        thanks_main_layout = findViewById(R.id.thanks_main_layout);
        netLayout = findViewById(R.id.net_layout);
        TextView product_name = findViewById(R.id.product_name);
        contact_support_tv = findViewById(R.id.contact_support_tv);

        // Any come_from other than "k" first gets the kundali match image and title. The later
        // checks then overwrite them for their own values; for example, "AS" ends with the astro
        // talk image and ask-an-astrologer title. All comparisons ignore letter case.
        if (prefUtil.getLocationString("come_from") != null) {
            if (prefUtil.getLocationString("come_from").equalsIgnoreCase("k")) {
                title_center_tv.setText(getString(R.string.IDS_Kundali_report));
                image_thanku_page.setImageResource(R.drawable.kundali_pdf);
            } else {
                image_thanku_page.setImageResource(R.drawable.kundali_match_pdf);
                title_center_tv.setText(getString(R.string.IDS_Kundali_match_report));
            }
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("AS")) {
                image_thanku_page.setImageResource(R.drawable.astro_talk);
                title_center_tv.setText(getString(R.string.ask_an_astrologer));
            }
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("Timeline")) {
                image_thanku_page.setImageResource(R.drawable.yearly_horoscope);
                title_center_tv.setText(getString(R.string.yearly_horoscope));
            }
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("Rajyog")) {
                image_thanku_page.setImageResource(R.drawable.rajyog);
                title_center_tv.setText(getString(R.string.rajyog_report));
            }
            // Yantra purchase layout. With the offer accepted (1) one product is shown. Otherwise
            // the right-hand panel appears with both yantras, ordered by product_id. Example:
            // isOfferAccepted 0 and product_id 2 gives the title navgrah, "and", vyapar, with
            // navgrah on the left.
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")) {
                TextView product_name1 = findViewById(R.id.product_name1);
                RelativeLayout linear_right = findViewById(R.id.linear_right);
                ImageView image_thanku_page1 = findViewById(R.id.image_thanku_page1);
                middle_content.setText(context.getString(R.string.product_confirmation));
                if (isOfferAccepted == 1) {
                    if (product_id == 1) {
                        product_name.setText(context.getResources().getString(R.string.vyapar_yantra));
                        title_center_tv.setText(context.getResources().getString(R.string.vyapar_yantra));
                        image_thanku_page.setImageResource(R.drawable.vyapar_yantra);
                    } else {
                        product_name.setText(context.getResources().getString(R.string.navgrah_yantra));
                        title_center_tv.setText(context.getResources().getString(R.string.navgrah_yantra));
                        image_thanku_page.setImageResource(R.drawable.navgrah_yantra);
                    }
                } else {
                    linear_right.setVisibility(View.VISIBLE);
                    if (product_id == 1) {
                        title_center_tv.setText(context.getResources().getString(R.string.vyapar_yantra) + " " + context.getResources().getString(R.string.and) + " " + context.getResources().getString(R.string.navgrah_yantra));
                        product_name.setText(context.getResources().getString(R.string.vyapar_yantra));
                        product_name1.setText(context.getResources().getString(R.string.navgrah_yantra));
                        image_thanku_page.setImageResource(R.drawable.vyapar_yantra);
                        image_thanku_page1.setImageResource(R.drawable.navgrah_yantra);
                    } else {
                        title_center_tv.setText(context.getResources().getString(R.string.navgrah_yantra) + " " + context.getResources().getString(R.string.and) + " " + context.getResources().getString(R.string.vyapar_yantra));
                        product_name.setText(context.getResources().getString(R.string.navgrah_yantra));
                        image_thanku_page.setImageResource(R.drawable.navgrah_yantra);
                        product_name1.setText(context.getResources().getString(R.string.vyapar_yantra));
                        image_thanku_page1.setImageResource(R.drawable.vyapar_yantra);
                    }
                }
            }
            // The love calculator and ask_astro flows also replace the middle text with their own
            // response-time message.
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("love_cal")) {
                image_thanku_page.setImageResource(R.drawable.love_compatible);
                title_center_tv.setText(getString(R.string.love_match_title));
                middle_content.setText(context.getString(R.string.thankyou_page_new_24_response));
            }
            if (prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("ask_astro")) {
                image_thanku_page.setImageResource(R.drawable.ask_the_question);
                title_center_tv.setText(getString(R.string.ask_an_astrologer));
                middle_content.setText(context.getString(R.string.ask_an_astro_thank_page));
            }
        }

        /* Variables */
        int hight = dw.getHight();
        // The multiplication and division happen in int before conversion to float, so the
        // fraction is dropped. Example: a height of 1920 gives 1920*4/100 = 76 (not 76.8) for
        // big_size and 1920*3/100 = 57 for small_size.
        float big_size = (hight * 4) / 100;
        float small_size = (hight * 3) / 100;

        // Text sizes scaled to screen height
        last_support_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(last_support_txt.getTypeface(), small_size));
        middle_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(middle_content.getTypeface(), big_size));
        happy_to_serve.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(happy_to_serve.getTypeface(), big_size));
        order_id_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(order_id_tv.getTypeface(), big_size));

        /* onClick */
        RelativeLayout back_button = (RelativeLayout) findViewById(R.id.back_button);
        // The back button is hidden and its listener does nothing, leaving the home button, the
        // support links and system back as ways off this page.
        back_button.setVisibility(View.INVISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Button bt_home = (Button) findViewById(R.id.btn_home);
        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the home tap before navigating.
                Util.sendFirebaseEventTracking("Thank_You_Return_Home");
                Intent intent = new Intent(ThanksActivity.this, NewHomeActivity.class);
                // REORDER_TO_FRONT brings an existing NewHomeActivity in the task to the top
                // instead of stacking a new one; finish() then removes this page.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });

        // Layout Setup
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bt_home.getLayoutParams();
        // Button height is 8% of screen height in integer math, e.g. 1920*8/100 = 153 px.
        params.height = (hight * 8) / 100;

        bt_home.setLayoutParams(params);
        // Both support texts get the same clickable email styling, from different string
        // resources.
        createSupportLink(last_support_txt);
        createSupportLink1(contact_support_tv);
    }

    /**************************************** Link in TextView Method ***********************************************/
    private void createSupportLink(TextView last_support_txt) {
        // Turns the part of the query text after its first colon into a tappable email link and
        // bolds the whole text.
        SpannableString spanText = new SpannableString(context.getString(R.string.IDS_For_further_query));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) { //email
                Intent android_email = new Intent(Intent.ACTION_SEND);
                // The recipient goes in as a one-element array because EXTRA_EMAIL expects a
                // String array.
                android_email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                // createChooser shows the picker on every tap instead of reusing a default app.
                android_email.setType("message/rfc822");
                startActivity(Intent.createChooser(android_email, "Choose an Email client :"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Clears the underline that ClickableSpan's default drawing turns on; a separate
                // UnderlineSpan is added over the same range below.
                ds.setUnderlineText(false);
            }
        };
        // The link starts one past the first colon and runs to the end. With no colon, indexOf
        // gives -1, so the link covers the whole text. Example: length 20 with the colon at 10
        // gives red, clickable and underline on 11..20, and black on 0..12.
        int indexOf = spanText.toString().indexOf(":") + 1;
        int indexOfPh = spanText.length();
        spanText.setSpan(new ForegroundColorSpan(Color.RED), indexOf, indexOfPh, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickableSpan, indexOf, indexOfPh, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold covers the whole text; flag 0 is used here instead of the exclusive flag used
        // above.
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfPh, 0);
        spanText.setSpan(new UnderlineSpan(), indexOf, indexOfPh, 0);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link text
        // draws but does not respond.
        last_support_txt.setMovementMethod(LinkMovementMethod.getInstance());
        last_support_txt.setText(spanText, TextView.BufferType.SPANNABLE);
    }

    /************************************************** Link in TextView Method *********************************************************/
    private void createSupportLink1(TextView last_support_tv) {
        // Same link construction as createSupportLink, applied to the thanks_txt1 string for the
        // contact support view.
        SpannableString spanText = new SpannableString(context.getString(R.string.thanks_txt1));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) { //email
                Intent android_email = new Intent(Intent.ACTION_SEND);
                android_email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                android_email.setType("message/rfc822");
                startActivity(Intent.createChooser(android_email, "Choose an Email client :"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Same colon-based ranges as in createSupportLink, so this string also needs a colon
        // before the email part to split black text from the red link.
        int indexOf = spanText.toString().indexOf(":") + 1;
        int indexOfPh = spanText.length();
        spanText.setSpan(new ForegroundColorSpan(Color.RED), indexOf, indexOfPh, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(clickableSpan, indexOf, indexOfPh, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOfPh, 0);
        spanText.setSpan(new UnderlineSpan(), indexOf, indexOfPh, 0);
        // Required for the ClickableSpan in this view to receive taps.
        last_support_tv.setMovementMethod(LinkMovementMethod.getInstance());
        last_support_tv.setText(spanText, TextView.BufferType.SPANNABLE);
    }

    /**************************************** OnBackPressed ***************************************************************/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**************************************** Update Transaction Order Id ***************************************************************/
    private void updateTransactionOrderId(final int quesId, final TransactionDetails result) {
        // Everything below, including the JSON building, is inside one try that catches only
        // JSONException.
        try {
            // Re-reads the country code at send time, using the same fallback order as onCreate.
            country_code = prefUtil.getCommonString("USER_COUNTRY_CODE");
            boolean isNull = country_code == null;
            if (isNull || country_code.isEmpty()) {
                country_code = prefUtil.getLocationString("country_code");
            }
            // A zero Util.TransactionId falls back to Constant.TransacationNew. If both are 0, the
            // id is fetched first, and that callback calls this method again, which then takes the
            // else branch.
            if (Util.TransactionId == 0) {
                Util.TransactionId = Constant.TransacationNew;
            }
            if (Util.TransactionId == 0) {
                // The progress dialog is shown only on the fetch path here; the success callback
                // below closes it either way.
                showProgressDialog();
                callAgainToGetTransaction(result);
            } else {
                // Clears the billing-done flag before the update is sent.
                Constant.BILLING_DONE = false;
                // Removes everything except digits and dots before parsing. Example: "₹ 1,299.00"
                // becomes "1299.00" and then 1299.0. If nothing numeric remains, parseDouble
                // throws NumberFormatException, which the JSONException catch does not handle.
                String splited = product_price.replaceAll("[^0-9\\.]+", "");
                double price = Double.parseDouble(splited);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("MainProductPlanCode", sku_product_NAME);
                jsonObject.put("Id", Util.TransactionId);
                jsonObject.put("OrderId", result.getOrderid());
                jsonObject.put("Status", "processed");
                jsonObject.put("ccode", country_code);
                jsonObject.put("GatewayType", 10);
                jsonObject.put("IPAddress", result.getIpaddress());
                jsonObject.put("Email", result.getEmailid());
                // A fresh random key is generated on every call, so each resend carries a
                // different UniqueKey.
                jsonObject.put("UniqueKey", UUID.randomUUID().toString());
                jsonObject.put("Pixel", "DHA4263_DHA4165_DHA2052");
                jsonObject.put("Utm_Cam", "dha_app_android");
                jsonObject.put("Utm_Source", "dha_app_android");
                jsonObject.put("Utm_Content", "DHA4263_DHA4165_DHA2052");
                jsonObject.put("CurrencyCode", result.getCcode());
                jsonObject.put("ScreenName", screenName);
                jsonObject.put("GrossPrice", price);
                jsonObject.put("IsAskQuestionOfferAccepted", isAskCheck);
                jsonObject.put("Concern", questionTxt);
                jsonObject.put("PurchaseToken", result.getPurchaseToken());
                jsonObject.put("AppVersion", "1.67");
                // The endpoint is the base URL in Constant.Live_URL_AP plus the method name.
                JsonObjectRequest updateTransactionOrderId = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "UpdateTransactionOrderId", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // On success the response body is not read: the pending screen name is
                            // cleared and the dialog is closed.
                            Constant.NOTIFY_SCREEN_NAME = null;
                            cancelProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // With a connection, each error class has its own independent
                                // check. ServerError opens the retry panel. AuthFailureError calls
                                // getAuthToken without resending. NetworkError restores the main
                                // layout. TimeoutError resends until the third timeout, then opens
                                // the retry panel.
                                if (Util.isConnectingToInternet(context)) {
                                    if (error instanceof ServerError) {
                                        callApiWhenFailed(result);
                                    }
                                    if (error instanceof AuthFailureError) {
                                        getAuthToken();
                                    }
                                    if (error instanceof NetworkError) {
                                        netLayout.setVisibility(View.GONE);
                                        thanks_main_layout.setVisibility(View.VISIBLE);
                                    }
                                    if (error instanceof TimeoutError) {
                                        retryFlag = retryFlag + 1;
                                        if (retryFlag != 3) {
                                            updateTransactionOrderId(quesId, result);
                                        } else {
                                            retryFlag = 0;
                                            callApiWhenFailed(result);
                                        }
                                    }
                                } else {
                                    // Without a connection the panel shows the sorry and wait
                                    // texts without a retry button or spinner, and hides the main
                                    // layout.
                                    netLayout.setVisibility(View.VISIBLE);
                                    waitpro.setVisibility(View.GONE);
                                    waittext.setVisibility(View.VISIBLE);
                                    sorrytext.setVisibility(View.VISIBLE);
                                    retry.setVisibility(View.GONE);
                                    thanks_main_layout.setVisibility(View.GONE);
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // The header is rebuilt for each request from Constant.HashkeyHeader;
                        // concatenating with "" sends the text "null" if that field is null.
                        HashMap<String, String> headers = new HashMap<>();
                        /*Adding the auth token to the headers*/
                        headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                        return headers;
                    }
                };
                // 30-second timeout per attempt, with retry count and backoff from Constant;
                // updatePaymentStatus uses 6 seconds.
                updateTransactionOrderId.setRetryPolicy(new DefaultRetryPolicy(30000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
                // A new request queue is created for each request.
                Volley.newRequestQueue(context).add(updateTransactionOrderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**************************************** Notify Firebase ***************************************************************/
    private void subscribeFirebaseToken() {
        // Preference file offer_noti_title holds two flags. offer_noti_notification defaults to
        // true when unset, enabling the subscription. offer_noti_already_subscribed defaults to
        // false, so the subscription runs once.
        SharedPreferences prefs = getSharedPreferences("offer_noti_title", Context.MODE_PRIVATE);
        boolean isSubsNoti = prefs.getBoolean("offer_noti_notification", true);
        if (isSubsNoti) { /*it's return true because valid value don't exists*/
            boolean isAlrdySubc = prefs.getBoolean("offer_noti_already_subscribed", /*default value*/false);
            if (!isAlrdySubc) {
                /*FCM Not subscribed*/
                FirebaseMessaging.getInstance().subscribeToTopic("dha_thankyou_offer");
                // Only logs whether the instance id request succeeded and the token it returned.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        Log.e(TAG, task.isSuccessful()
                                ? "msg_subscribed" : "msg_subscribe_failed");
                        Log.e(TAG, "Offer FirebaseToken : " + (task.isSuccessful() ? task.getResult().getToken() : null));
                    }
                });

                // The success listener is scoped to this activity and does nothing.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(this,
                                new OnSuccessListener<InstanceIdResult>() {
                                    @Override
                                    public void onSuccess(InstanceIdResult
                                                                  instanceIdResult) {
                                    }
                                });

                // The already-subscribed flag is written as soon as the requests are issued,
                // without waiting for their results; apply() saves it asynchronously.
                SharedPreferences.Editor editor = getSharedPreferences("offer_noti_title", Context.MODE_PRIVATE).edit();
                editor.putBoolean("offer_noti_already_subscribed", true);
                editor.apply();
                Log.e(TAG, "Offer New Subscribed");
            } else {
                Log.e(TAG, "New Already subscribed");
            }
        }
    }

    /**************************************** Update Status *****************************************************************/
    private void updatePaymentStatus(final int quesId, final TransactionDetails result) {
        // Like updateTransactionOrderId, everything is in one try that catches only JSONException.
        try {
            // The dialog is shown before the request and closed in the success callback or in
            // callApiWhenFailed.
            showProgressDialog();
            country_code = prefUtil.getCommonString("USER_COUNTRY_CODE");
            boolean isNull = country_code == null;
            if (isNull || country_code.isEmpty()) {
                country_code = prefUtil.getLocationString("country_code");
            }
            Constant.BILLING_DONE = false;
            String splited = product_price.replaceAll("[^0-9\\.]+", "");
            double price = Double.parseDouble(splited);
            JSONObject jsonObject = new JSONObject();
            // UserId is the stored profile id, or 0 when none is stored.
            String profileId = prefUtil.getUserProfileString("PROFILE_ID");
            if (!TextUtils.isEmpty(profileId)) {
                jsonObject.put("UserId", profileId);
            } else {
                jsonObject.put("UserId", 0);
            }
            // quesId is sent as is; it is 0 when the intent carried no "quesId" extra.
            jsonObject.put("QuestionId", quesId);
            jsonObject.put("PaymentStatus", "processed");
            jsonObject.put("OrderId", result.getOrderid());
            jsonObject.put("ccode", country_code);
            jsonObject.put("GatewayType", 10);
            jsonObject.put("IPAddress", result.getIpaddress());
            jsonObject.put("Email", result.getEmailid());
            jsonObject.put("UniqueKey", UUID.randomUUID().toString());
            jsonObject.put("Pixel", "DHA4263_DHA4165_DHA2052");
            jsonObject.put("Utm_Cam", "dha_app_android");
            jsonObject.put("Utm_Source", "dha_app_android");
            jsonObject.put("Utm_Content", "DHA4263_DHA4165_DHA2052");
            jsonObject.put("CurrencyCode", result.getCcode());
            jsonObject.put("MainProductPlanCode", sku_product_NAME);
            jsonObject.put("GrossPrice", price);
            jsonObject.put("PurchaseToken", result.getPurchaseToken());
            jsonObject.put("AppVersion", "1.67");
            jsonObject.put("ScreenName", screenName);
            // Same endpoint base as the other requests, with the UpdatePaymentStatus method.
            JsonObjectRequest updatePaymentStatus = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "UpdatePaymentStatus", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A successful response clears the pending screen name and closes the
                        // dialog; the body is not read.
                        Constant.NOTIFY_SCREEN_NAME = null;
                        cancelProgressDialog();
                    } catch (Exception e) {
                        // If closing the dialog fails, the dialog is closed again and an
                        // order-update error toast is shown.
                        cancelProgressDialog();
                        Toast.makeText(context, "" + getResources().getString(R.string.order_update_error), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Timeout retries share the static retryFlag with the other requests.
                            // Example: a leftover count of 2 from a previous request makes the
                            // first timeout here reach 3 and give up at once.
                            if (Util.isConnectingToInternet(context)) {
                                if (error instanceof ServerError) {
                                    callApiWhenFailed(result);
                                }
                                if (error instanceof AuthFailureError) {
                                    getAuthToken();
                                }
                                if (error instanceof NetworkError) {
                                    callApiWhenFailed(result);
                                    netLayout.setVisibility(View.GONE);
                                    thanks_main_layout.setVisibility(View.VISIBLE);
                                }
                                if (error instanceof TimeoutError) {
                                    retryFlag = retryFlag + 1;
                                    if (retryFlag != 3) {
                                        updatePaymentStatus(quesId, result);
                                    } else {
                                        retryFlag = 0;
                                        callApiWhenFailed(result);
                                    }
                                }
                            } else {
                                // Offline handling is the same as in updateTransactionOrderId:
                                // panel with sorry and wait text, no retry button.
                                netLayout.setVisibility(View.VISIBLE);
                                waitpro.setVisibility(View.GONE);
                                waittext.setVisibility(View.VISIBLE);
                                sorrytext.setVisibility(View.VISIBLE);
                                retry.setVisibility(View.GONE);
                                thanks_main_layout.setVisibility(View.GONE);
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    /*Adding the auth token to the headers*/
                    headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                    return headers;
                }
            };
            // Shorter 6-second timeout per attempt for this endpoint.
            updatePaymentStatus.setRetryPolicy(new DefaultRetryPolicy(6 * 1000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
            Volley.newRequestQueue(context).add(updatePaymentStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a transaction id by replaying the last saved request body for the purchased product.
     * The SKU picks the endpoint, the result key and the saved JSON. Any SKU not listed, such as
     * the yearly timeline, falls to CreateTimelineTransaction.
     */
    private void callAgainToGetTransaction(final TransactionDetails result) {
        String methodName = "", resultkey = "";
        // val 1 marks the timeline response, where RV is the id itself; other endpoints nest it as
        // RV.TransactionId.
        int val = 0;
        JSONObject paramsMilan = new JSONObject();
        if (sku_product_NAME.equalsIgnoreCase("love_calculator")) {
            methodName = "GetKundliMilanResponse";
            resultkey = "GetKundliMilanResponseResult";
            try {
                // If the saved JSON does not parse, paramsMilan stays an empty JSONObject and the
                // request is sent with an empty body.
                paramsMilan = new JSONObject(Constant.loveLastCallDataJson);
            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } else if (sku_product_NAME.equalsIgnoreCase("janam_kundali")) {

            methodName = "GetKundliInfo";
            resultkey = "GetKundliInfoResult";
            try {
                paramsMilan = new JSONObject(Constant.KundaliLastCallDataJson);
            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } else if (sku_product_NAME.equalsIgnoreCase("kundali_match")) {

            methodName = "GetKundliMilanResponse";
            resultkey = "GetKundliMilanResponseResult";
            try {
                paramsMilan = new JSONObject(Constant.KMLastCallDataJson);
            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } else if (sku_product_NAME.equalsIgnoreCase("rajyog_report")) {

            methodName = "InsertRajyog";
            resultkey = "InsertRajyogResult";
            try {
                paramsMilan = new JSONObject(Constant.rajyogLastCallDataJson);
            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } else {
            /*Timeline*/
            val = 1;
            methodName = "CreateTimelineTransaction";
            resultkey = "CreateTimelineTransactionResult";
            try {
                paramsMilan = new JSONObject(Constant.yearlyLastCallDataJson);
            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        }

        // Final copies so the anonymous listener below can read the values chosen by the branches.
        final String finalResultkey = resultkey;
        final int finalVal = val;
        JsonObjectRequest volleyRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + methodName, paramsMilan, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // ISEX from non-timeline responses is stored on the shared GetKundliInfoResult
                    // object.
                    GetKundliInfoResult obj = GetKundliInfoResult.getKundliInfoResult();
                    final JSONObject jsonObject = response.getJSONObject(finalResultkey);
                    if (finalVal == 1) {
                        // The fetched id goes to both Constant.TransacationNew and
                        // Util.TransactionId, so the re-entry below finds it non-zero on its first
                        // check.
                        Constant.TransacationNew = jsonObject.getInt("RV");
                        Util.TransactionId = jsonObject.getInt("RV");
                    } else {
                        final boolean isex = jsonObject.getBoolean("ISEX");
                        obj.setIsex(isex);
                        JSONObject object = jsonObject.getJSONObject("RV");
                        Constant.TransacationNew = object.getInt("TransactionId");
                        Util.TransactionId = object.getInt("TransactionId");
                    }
                    // Re-enters the update with the id now set; any parse or key error skips this
                    // call and only closes the dialog.
                    updateTransactionOrderId(quesId, result);
                } catch (Exception e) {
                    cancelProgressDialog();
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed on every error. Only timeouts with a connection are resent,
                // and after the third one the counter resets with no retry panel shown.
                cancelProgressDialog();
                if (Util.isConnectingToInternet(context)) {
                    if (error instanceof TimeoutError) {
                        retryFlag = retryFlag + 1;
                        if (retryFlag != 3) {
                            callAgainToGetTransaction(result);
                        } else {
                            retryFlag = 0;
                        }
                    }
                } else {
                    cancelProgressDialog();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Timeout, retry count and backoff come from Constant. The timeout counter above applies on
        // top of these Volley retries.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        Volley.newRequestQueue(context).add(volleyRequest);
    }

    /**
     * Replaces the main layout with the retry panel: spinner and wait text hidden, sorry text and
     * retry button shown, dialog closed.
     */
    public void callApiWhenFailed(final TransactionDetails result) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitpro.setVisibility(View.GONE);
        waittext.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        sorrytext.setVisibility(View.VISIBLE);
        thanks_main_layout.setVisibility(View.GONE);
        // Each call installs a new listener that captures the latest result, replacing the
        // previous one.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry needs a connection; otherwise a toast is shown and the panel stays up.
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    thanks_main_layout.setVisibility(View.VISIBLE);
                    // The retry endpoint is chosen by quesId, not by SKU as in onCreate: a
                    // non-zero question id resends UpdatePaymentStatus, and 0 resends
                    // UpdateTransactionOrderId.
                    if (quesId != 0) {
                        updatePaymentStatus(quesId, result);
                    } else {
                        updateTransactionOrderId(quesId, result);
                    }
                } else {
                    Toast.makeText(ThanksActivity.this, "" + getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The payment-active flag is true only while this page is in the foreground and is cleared
        // in onPause; the language is reapplied on every resume.
        Util.isPaymentActive = true;
        Util.setLanguage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Util.isPaymentActive = false;
    }
}
