/*
 * Finishes an ad-free purchase on the device. It reads order details from the launching intent and
 * from stored preferences, records the order in a Firestore collection, saves the ad-free plan and
 * expiry locally, and posts the subscription to a server endpoint. onCreate binds the views and
 * reads the country code, then getIntentData gathers the fields and calls valueInsertFirebase and
 * then paymentDetailsSet. Depending on the error, the request's error handler re-sends after
 * timeouts, reveals the thank-you layout, or shows a failure panel whose retry button calls
 * paymentDetailsSet again. Backing out relaunches the app from its launch entry.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityAdThankYouBinding;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AdThankYouActivity extends BaseActivity {

  ActivityAdThankYouBinding binding;
  Context context;
  SharedPrefUtil prefUtil;
  String country_code = "";
  LinearLayout thanks_main_layout;
  TextView sorrytext;
  TextView waittext;
  ProgressBar waitpro;
  Button retry;
  private String orderId;
  private String appVersion;
  private String grossPrice = "";
  private String sku;
  private String ip;
  private String deviceId;
  /**
   * Counts consecutive timeout errors for paymentDetailsSet. Because it is static, every instance
   * of this screen shares the count, and it lasts until it reaches 3 and is reset.
   */
  private static int retryFlag = 0;
  private String TAG = "--AdThankYouActivity";
  private String screenName;
  private String paymentStatus;
  private String utm_pixel;
  private String utm_campnign;
  private String utm_source;
  private String utm_content;
  private String purchaseToken;
  private String renewalOrderId;
  private String currencyCode;
  /**
   * These stay 0 when the matching extras are absent, and that 0 is what gets stored locally and
   * sent to the server.
   */
  private long startTime, endTime, cancelTime;
  private int cancelReason;
  private FirebaseFirestore db;
  private String email;
  private String countryCode;
  RelativeLayout netLayout;

  /**
   * Must run after onCreate has found the views and set country_code, because the Firestore write
   * uses country_code and the request callbacks it starts toggle those layouts. It opens a
   * progress dialog, which is closed on a server response or when the failure panel appears.
   */
  private void getIntentData() {
    showProgressDialog();
    if (getIntent() != null && getIntent().hasExtra("order_id")) {
      orderId = getIntent().getStringExtra("order_id");
      binding.txtOrderId.setText(orderId);
    }

    if (getIntent() != null && getIntent().hasExtra("post_order_screen_from"))
      screenName = getIntent().getStringExtra("post_order_screen_from");

    if (getIntent() != null && getIntent().hasExtra("sku"))
      sku = getIntent().getStringExtra("sku");

    if (getIntent() != null && getIntent().hasExtra("product_price"))
      grossPrice = getIntent().getStringExtra("product_price");

    if (getIntent() != null && getIntent().hasExtra("ip"))
      ip = getIntent().getStringExtra("ip");

    if (getIntent() != null && getIntent().hasExtra("payment_status"))
      paymentStatus = getIntent().getStringExtra("payment_status");


    // A non-empty stored currency code wins; otherwise the countryCode field is used.
    if (!TextUtils.isEmpty(sharedPrefUtil.getString("CURRENCY_CODE")))
      currencyCode = sharedPrefUtil.getString("CURRENCY_CODE");
    else
      currencyCode = countryCode;


    // Missing or empty stored values fall back to fixed defaults, and the same pattern repeats for
    // campaign, source and content.
    if (sharedPrefUtil.getString("PIX") != null) {
      if (!sharedPrefUtil.getString("PIX").equals("")) {
        utm_pixel = sharedPrefUtil.getString("PIX");
      } else {
        utm_pixel = "TAR4322_TAR4225_TAR2093";
      }
    } else {
      utm_pixel = "TAR4322_TAR4225_TAR2093";
    }

    if (sharedPrefUtil.getString("CAMP") == null) {
      utm_campnign = "tarot_life_andr";
    } else if (sharedPrefUtil.getString("CAMP").equals("")) {
      utm_campnign = "tarot_life_andr";
    } else {
      utm_campnign = sharedPrefUtil.getString("SOURCE");
    }


    if (sharedPrefUtil.getString("SOURCE") != null && !sharedPrefUtil.getString("SOURCE").equalsIgnoreCase("") && !sharedPrefUtil.getString("SOURCE").equals(""))
      utm_source = sharedPrefUtil.getString("SOURCE");
    else
      utm_source = "tarot_life_andr";


    if (sharedPrefUtil.getString("UTM_CONTENT") != null && !sharedPrefUtil.getString("UTM_CONTENT").equals(""))
      utm_content = sharedPrefUtil.getString("UTM_CONTENT");
    else
      utm_content = "default";

    // A failure while reading the device identifier is only logged, and deviceId stays null.
    try {
      deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (getIntent() != null && getIntent().hasExtra("product_purches_token"))
      purchaseToken = getIntent().getStringExtra("product_purches_token");

    if (getIntent() != null && getIntent().hasExtra("product__purches_renewal_orderid"))
      renewalOrderId = getIntent().getStringExtra("product__purches_renewal_orderid");

    if (getIntent() != null && getIntent().hasExtra("product_purches_starttime"))
      startTime = getIntent().getLongExtra("product_purches_starttime", 0L);

    if (getIntent() != null && getIntent().hasExtra("product_purches_endtime"))
      endTime = getIntent().getLongExtra("product_purches_endtime", 0L);

    if (getIntent() != null && getIntent().hasExtra("product_purches_canceltime"))
      cancelTime = getIntent().getLongExtra("product_purches_canceltime", 0L);

    if (getIntent() != null && getIntent().hasExtra("product_purches_cancelreason"))
      cancelReason = getIntent().getIntExtra("product_purches_cancelreason", 0);

    // The Firestore record is started before the server request; both run asynchronously and
    // neither waits for the other.
    valueInsertFirebase();
    paymentDetailsSet();


  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Data binding inflates the layout, and the findViewById lookups below read views from that
    // same content view.
    binding = (ActivityAdThankYouBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_ad_thank_you);
    binding.setActivity(this);
    context = this;
    prefUtil = new SharedPrefUtil(context);
    db = FirebaseFirestore.getInstance();

    email = checkEmailData();

    getCountryCode(context);
    // If the common preference is missing or empty, the country code from the location preference
    // is used instead.
    country_code = prefUtil.getCommonString("USER_COUNTRY_CODE");
    if (country_code == null || country_code.isEmpty())
      country_code = prefUtil.getLocationString("country_code");

    RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_button);
    TextView activity_title = (TextView) findViewById(R.id.title_center_tv);
    thanks_main_layout = (LinearLayout) findViewById(R.id.thanks_main_layout);
    sorrytext = (TextView) findViewById(R.id.sorry);
    waittext = (TextView) findViewById(R.id.waittext);
    waitpro = (ProgressBar) findViewById(R.id.waitpro);
    retry = (Button) findViewById(R.id.retry_net);
    netLayout = (RelativeLayout) findViewById(R.id.net_layout);

    activity_title.setText(getString(R.string.ad_free));

    back_btn.setOnClickListener(v -> onBackPressed());
    getIntentData();

  }

  /**
   * Writes one document, keyed by the order id, into AD_FREE_ORDER. The set call replaces any
   * earlier document with the same id, so a repeated order id overwrites instead of duplicating.
   * Success and failure are only logged, and the date field holds today's date formatted
   * day-month-year.
   */
  private void valueInsertFirebase() {
    Map<String, Object> user = new HashMap<>();
    user.put("Order Date", Util.getStringDateByMilli(System.currentTimeMillis(), "dd-MM-yyyy"));
    user.put("Order Id", orderId);
    user.put("Product Name", sku);
    user.put("Source Name", "dha_app_android");
    user.put("Country", country_code);
    user.put("Revenue", grossPrice);

    db.collection("AD_FREE_ORDER").document(orderId)
      .set(user)
      .addOnSuccessListener(aVoid -> {
        Log.d("-----------", "DocumentSnapshot successfully written!");
      })
      .addOnFailureListener(e -> {
        Log.w("-----------", "Error writing document", e);
      });
  }

  /**
   * Replaces the thank-you content with the failure panel and its retry button. Retry re-sends
   * only when a connection is present, restoring the thank-you layout first; otherwise it shows a
   * toast and leaves the panel up.
   */
  public void callApiWhenFailed() {

    cancelProgressDialog();

    netLayout.setVisibility(View.VISIBLE) ;
    waitpro.setVisibility(View.GONE);
    waittext.setVisibility(View.GONE);
    retry.setVisibility(View.VISIBLE);
    sorrytext.setVisibility(View.VISIBLE);

    thanks_main_layout.setVisibility(View.GONE);

    retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (Util.isConnectingToInternet(context)) {

          netLayout.setVisibility(View.GONE);
          thanks_main_layout.setVisibility(View.VISIBLE);
          paymentDetailsSet();

        } else {
          Toast.makeText(AdThankYouActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
      }
    });
  }


  /**
   * Starts the app's launch activity in a new task with CLEAR_TOP, then ends the process with
   * System.exit, so leaving this screen restarts the app instead of returning to the previous
   * screen.
   */
  public void goBackNow() {

    Intent i = context.getPackageManager().
      getLaunchIntentForPackage(context.getPackageName());
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
    System.exit(0);

  }


  @Override
  public void onBackPressed() {
    goBackNow();
  }

  /**
   * Saves the ad-free plan, expiry time and order id locally before the network call, so they are
   * stored even if the request fails, and then posts the subscription. Every call, retries
   * included, builds a fresh body with a new random UniqueKey.
   */
  public void paymentDetailsSet() {

    try {

      sharedPrefUtil.saveString("ad_plan_active", sku);
      sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", endTime);
      // String concatenation stores the text null when no order id extra was given.
      sharedPrefUtil.saveString("AD_FREE_ORDER_ID", "" + orderId);

      // Read again here because this method can also run later from a retry.
      country_code = prefUtil.getCommonString("USER_COUNTRY_CODE");
      if (country_code == null || country_code.isEmpty())
        country_code = prefUtil.getLocationString("country_code");

      appVersion = "1.67";
      Constant.BILLING_DONE = false;

      // org.json drops a key whose value is null, so extras that never arrived, such as ip or
      // renewalOrderId, are left out of the body instead of being sent as null.
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("AppVersion", appVersion);
      jsonObject.put("Id", 0);
      jsonObject.put("OrderId", orderId);
      jsonObject.put("Status", "processed");
      jsonObject.put("ccode", country_code);
      jsonObject.put("GatewayType", 10);
      jsonObject.put("IPAddress", ip);
      jsonObject.put("Email", email);
      jsonObject.put("UniqueKey", UUID.randomUUID().toString());
      jsonObject.put("Pixel", "DHA4263_DHA4165_DHA2052");
      jsonObject.put("Utm_Cam", "dha_app_android");
      jsonObject.put("Utm_Source", "dha_app_android");
      jsonObject.put("Utm_Content", "DHA4263_DHA4165_DHA2052");
      jsonObject.put("CurrencyCode", currencyCode);
      jsonObject.put("MainProductPlanCode", sku);
      jsonObject.put("ScreenName", "Thankyou");
      jsonObject.put("GrossPrice", grossPrice);
      jsonObject.put("RenewalOrderId", renewalOrderId);
      jsonObject.put("PurchaseToken", purchaseToken);
      jsonObject.put("CancelReason", 0);
      jsonObject.put("StartTime", startTime);
      jsonObject.put("EndTime", endTime);
      jsonObject.put("CancelTime", cancelTime);
      sharedPrefUtil.saveString("ADS_FREE_SKU", sku);

      JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "UpdateMobileSubscription", jsonObject, response -> {
        try {
          Log.e("----------", "UpdateMobileSubscriptionResult" + response);
          try {
            JSONObject jsonObjectTemp = response.getJSONObject("UpdateMobileSubscriptionResult");

            // State is updated only when EC is 200 and an RV object is present; the server's order
            // id and ExpiryTimeMillis then replace the values saved before the request. A missing
            // field throws, and the catch below still lets the progress dialog close.
            if (jsonObjectTemp.getInt("EC") == 200 && jsonObjectTemp.has("RV")) {

              Log.e("----------", "UpdateMobile RV >> " + jsonObjectTemp.getJSONObject("RV"));
              Log.e("----------", "UpdateMobile RV ExpiryTimeMillis >> " + jsonObjectTemp.getJSONObject("RV").getLong("ExpiryTimeMillis"));

              sharedPrefUtil.saveString("AD_FREE_ORDER_ID", jsonObjectTemp.getJSONObject("RV").getString("OrderId"));

              sharedPrefUtil.saveBoolean("ACCOUNT_RENEW", true);
              sharedPrefUtil.saveBoolean("ACCOUNT_HOLD", false);
              sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", false);

              sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", jsonObjectTemp.getJSONObject("RV").getLong("ExpiryTimeMillis"));
            }

          } catch (Exception e) {
            e.printStackTrace();
          }

          cancelProgressDialog();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

          if (Util.isConnectingToInternet(context)) {

            if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
              callApiWhenFailed();
              return;
            }

            if (error instanceof com.android.volley.AuthFailureError) {
              getAuthToken();
            }

            if (error instanceof ServerError) {

              netLayout.setVisibility(View.GONE);
              thanks_main_layout.setVisibility(View.VISIBLE);
              return;
            }

            if (error instanceof TimeoutError) {
              // Example: the first timeout raises the count to 1 and the second to 2, and each
              // re-sends. The third reaches 3, resets the count to 0 and shows the failure panel.
              // Volley's own retries under the policy below happen before each timeout reaches
              // this handler.
              retryFlag++;
              if (retryFlag != 3)
                paymentDetailsSet();
              else {

                retryFlag = 0;
                callApiWhenFailed();


              }

            }
          } else {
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
          Map<String, String> headers = new HashMap<>();
          headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
          return headers;
        }
      };

      // Each attempt gets a 30-second timeout, with the retry count and backoff multiplier taken
      // from Constant.
      jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
        30000,
        Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
      // A new request queue is created for each send.
      Volley.newRequestQueue(context).add(jsonObjectRequest);


    } catch (JSONException e) {
      e.printStackTrace();
    }


  }


}
