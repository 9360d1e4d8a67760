/*
 * Provides the shared screen behaviour that the app's activities extend: locale setup,
 * soft-keyboard detection, banner ads, calendar permission and Google Play Billing. onCreate
 * creates sharedPrefUtilBase, stores this instance in the static newContext and applies the saved
 * language, and most later methods read or write through those, so it has to run first. Each
 * billing entry point builds a new BillingClient in mBillingClient, connects, and then queries SKU
 * details or purchases, caching prices, tokens and plan state in shared preferences.
 * checkADFreeBilling continues into two Volley calls, GetMobileSubscription and then
 * UpdateMobileSubscription. One-time purchases run from billingMethod through
 * purchasesUpdatedListenerToken, handelConsume and callNextStep, which opens ThanksActivity.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.FestivalListAdapter;
import com.evvoto.horoscope.astrology.inapp.InAppErrorCodes;
import com.evvoto.horoscope.astrology.intface.CalendarPermissionListener;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.TransactionDetails;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.HttpHandler;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.LocaleHelper;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buyer fields and questionId are written by billingMethod and read back later by
 * purchasesUpdatedListenerToken and callNextStep, so they always hold the values from the most
 * recent billingMethod call.
 */
public class BaseActivity extends NativeFBAds implements CalendarPermissionListener {
    /**
     * Screen size in pixels, filled by getdimention during onCreate.
     */
    int deviceWidth, deviceHeight;
    DisplayMetrics metrics;
    public LinearLayout llPayFail;
    /**
     * Makes attachKeyboardListeners register the global layout listener at most once per activity
     * instance.
     */
    private boolean keyboardListenersAttached = false;
    /**
     * Every billing entry point replaces this with a newly built client, so callbacks and helper
     * methods act on whichever client was built last.
     */
    private BillingClient mBillingClient;
    private String cureencyCode, productPrice, buyerName, buyerEmail, buyerMobile, buyerPrice, billingTypeName;
    private SharedPrefUtil sharedPrefUtilBase;
    private String TAG = BaseActivity.class.getSimpleName();
    /**
     * Static handle to the most recently created BaseActivity. The Volley request queues and
     * disableAutofill use it instead of this, so it points at the last screen whose onCreate ran.
     */
    public static BaseActivity newContext;
    private HttpHandler httpHandler;
    /**
     * SystemClock.elapsedRealtime value of the last accepted tap, shared by the two-second
     * debounce in billingMethod and multiClickHandle. It is reset to 0 on billing failure or
     * disconnect so that the next tap passes at once.
     */
    long mLastClickTime = 0;
    private int questionId = 0;
    public PriceFetchRetry priceFetchRetry;
    private AdView fbAdView;
    /**
     * 30 days in milliseconds (30 × 86,400,000 = 2,592,000,000). It is added to the purchase time
     * to estimate the end of a monthly plan.
     */
    long ONE_MONTH = 2592000000L;
    /**
     * 365 days in milliseconds (365 × 86,400,000 = 31,536,000,000). It is used for every
     * subscription SKU other than monthly_adfree.
     */
    long ONE_YEAR = 31536000000L;

    /**
     * Request code passed by checkPermission and matched in onRequestPermissionsResult to
     * recognise the calendar prompt.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 123;

    /**
     * Country code sent with subscription updates. It is filled from preferences or by the
     * GetCountryCode task.
     */
    public String country_code = null;

    /**
     * Set by attachKeyboardListeners to the view with id llMain. keyboardLayoutListener reads it
     * on every layout pass.
     */
    public ViewGroup rootLayout;

    /**
     * Set to true when billingMethod finds SKU details and cleared in callNextStep. The purchase
     * listener saves tokens and moves to the next step only while it is true.
     */
    public boolean isInAppProduct;

    /**
     * Infers keyboard visibility from how much shorter rootLayout is than the window's root view.
     * Example: root 2000 px, layout 1200 px and content top 80 px give a diff of 800. That is
     * above 80, so the keyboard height is 800 − 80 = 720 and KeyboardWillShow is broadcast with
     * that height.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            int contentViewTop = getWindow().findViewById(android.R.id.content).getTop();
            // Local broadcasts let fragments and views react to keyboard changes without holding a
            // reference to this activity.
            androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseActivity.this);
            // A height difference no larger than the content view's top offset is only window
            // decoration, so the keyboard counts as hidden.
            if (heightDiff <= contentViewTop) {
                onHideKeyboard();
                Intent intent = new Intent("KeyboardWillHide");
                broadcastManager.sendBroadcast(intent);
            } else {
                int keyboardHeight = heightDiff - contentViewTop;
                onShowKeyboard(keyboardHeight);
                Intent intent = new Intent("KeyboardWillShow");
                intent.putExtra("KeyboardHeight", keyboardHeight);
                broadcastManager.sendBroadcast(intent);
            }
        }
    };

    /**
     * Wraps the incoming context with the stored locale before any resources are resolved, so this
     * activity's strings load in the chosen language.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    /**
     * Heights of 100 px or less count as closed. For example, 720 sets Constant.isKeyboardOpen to
     * true and 60 sets it to false. Subclasses that override this must call super to keep the flag
     * current.
     */
    protected void onShowKeyboard(int keyboardHeight) {
        Constant.isKeyboardOpen = keyboardHeight > 100;
    }

    /**
     * Hook for subclasses; it does nothing here and leaves Constant.isKeyboardOpen as it was.
     */
    protected void onHideKeyboard() {

    }

    /**
     * Call this after setContentView, because it looks up R.id.llMain. The layout listener it adds
     * then runs on every layout pass of that tree.
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (ViewGroup) findViewById(R.id.llMain);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    /**
     * Fetches the country code only when none is stored under USER_COUNTRY_CODE and a connection
     * is available. The result is saved later, on the main thread, by
     * GetCountryCode.onPostExecute. Any exception is printed and swallowed.
     */
    public void getCountryCode(Context context) {
        try {
            if (sharedPrefUtilBase.getCommonString("USER_COUNTRY_CODE") == null) {
                if (Util.isConnectingToInternet(context)) {
                    new GetCountryCode(context).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the default display's metrics into metrics and caches the width and height in pixels
     * for subclasses.
     */
    private void getdimention() {
        metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //calls when the calendar permission request finishes
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_CALENDAR) {
            // Runs done whether the calendar permissions were granted or denied, because
            // grantResults is not inspected here.
            done();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Whenever a view has focus, every touch first hides the soft keyboard and is then delivered
     * as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logging hook with an empty body. The billing code sends its diagnostics through it, so those
     * calls print nothing unless a subclass overrides it.
     */
    public void logE(String tag, String message, String message2) {
    }

    public void bindView(TextView view, String string) {
        view.setText(string);
    }

    /**
     * The cast requires context to implement View.OnClickListener; any other context throws
     * ClassCastException here.
     */
    public void bindViewListener(View view, Context context) {
        view.setOnClickListener((View.OnClickListener) context);
    }

    /**
     * Queries the prices of the two subscription SKUs and caches them as formatted strings under
     * ad_month_price and ad_year_price. The callback is only stored in priceFetchRetry; this flow
     * itself never calls it.
     */
    public void getAdFreePrice(PriceFetchRetry priceFetchRetryy) {
        this.priceFetchRetry = priceFetchRetryy;
        // Uses the no-op updatedListener because this client only reads SKU details and never
        // launches a purchase.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(updatedListener).build();
        mBillingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                logE(TAG, "disconnection SUBS : ", "");
                if (mBillingClient != null) {
                    if (mBillingClient.isReady()) {
                        mBillingClient.endConnection();
                    }
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // 0 is the billing library's OK code. Any other setup result ends the flow without
                // storing a price.
                if (responseCode.getResponseCode() == 0) {
                    logE(TAG, "response SUBS > ", String.valueOf(responseCode.getResponseCode()));
                    List<String> list = new ArrayList<>();
                    list.add("monthly_adfree");
                    list.add("yearly_adfree");

                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(list)
                            .setType("subs")
                            .build();
                    mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                            if (responseCode.getResponseCode() == 0) {
                                if (skuDetailsList != null) {
                                    for (SkuDetails sku : skuDetailsList) {
                                        String skuId = sku.getSku();
                                        // Example: 99,000,000 micros becomes "99.00" via priceGet.
                                        String priceRe = priceGet(sku.getPriceAmountMicros());
                                        if (skuId.equals("monthly_adfree")) {
                                            logE(TAG, "sku Month AD price  : ", priceRe);
                                            sharedPrefUtilBase.saveString("ad_month_price", priceRe);
                                        } else if (skuId.equalsIgnoreCase("yearly_adfree")) {
                                            logE(TAG, "sku Year Ad price  : ", priceRe);
                                            sharedPrefUtilBase.saveString("ad_year_price", priceRe);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the prices of twelve one-time products and stores each under its own preference key,
     * along with a currency code. The caller hears back through priceFetchRetry: onSucess after a
     * successful query and onFailed on disconnect.
     */
    public void getInAppPriceList(PriceFetchRetry priceFetchRetry) {
        // When offline, it shows a toast and returns without calling priceFetchRetry.
        if (!Util.isConnectingToInternet(getApplicationContext())) {
            toast(getString(R.string.internet_con_toast_msg));
            return;
        }
        this.priceFetchRetry = priceFetchRetry;
        // Built on the application context, unlike the other billing flows, so the client does not
        // hold on to this activity.
        mBillingClient = BillingClient.newBuilder(getApplicationContext()).enablePendingPurchases().setListener(updatedListener).build();
        mBillingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                logE(TAG, "disconnection : ", "");
                if (priceFetchRetry != null) {
                    priceFetchRetry.onFailed();
                }
                if (mBillingClient != null) {
                    if (mBillingClient.isReady()) {
                        mBillingClient.endConnection();
                    }
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                if (responseCode.getResponseCode() == 0) {
                    logE(TAG, " getInAppPriceList response:", String.valueOf(responseCode.getResponseCode()));
                    List<String> skuList = new ArrayList<>();
                    skuList.add("janam_kundali");
                    skuList.add("love_calculator");
                    skuList.add("kundali_match");
                    skuList.add("ask_an_astrologer");
                    skuList.add("dha_timeline_1_month");
                    skuList.add("dha_timeline_3_month");
                    skuList.add("dha_timeline_6_month");
                    skuList.add("dha_timeline_12_month");
                    skuList.add("janam_kundli_with_astro");
                    skuList.add("timeline_12_with_question");
                    skuList.add("timeline_6_with_question");
                    skuList.add("rajyog_report");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp").build();
                    // Before pricing, every past in-app purchase token in history is sent to
                    // handelConsumeError for consuming and acknowledging. This frees one-time
                    // products to be bought again.
                    checkInAppPurHistory();
                    mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                            if (responseCode.getResponseCode() == 0) {
                                // A SKU that matches none of the branches below still overwrites
                                // CURRENCY_CODE but stores no price.
                                for (SkuDetails sku : skuDetailsList) {
                                    String skuId = sku.getSku();
                                    String priceRe = priceGet(sku.getPriceAmountMicros());
                                    priceGet(sku.getPriceAmountMicros());
                                    logE(TAG, "sku Price  > ", sku.getPrice());
                                    logE(TAG, "sku JSON   > ", sku.getOriginalJson());
                                    // This is rewritten for each SKU in the loop, so the saved
                                    // value is the currency of the last SKU returned. callNextStep
                                    // and the subscription update read it later.
                                    sharedPrefUtilBase.saveString("CURRENCY_CODE", "" + sku.getPriceCurrencyCode());
                                    if (skuId.equals("janam_kundali")) {
                                        logE(TAG, "sku kundli price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("kundali_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("kundali_match")) {
                                        logE(TAG, "sku kundli match price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("kundali_match_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("love_calculator")) {
                                        logE(TAG, "sku Love price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("love_match_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("ask_an_astrologer")) {
                                        logE(TAG, "sku Astrologer price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("astrloger_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("dha_timeline_1_month")) {
                                        logE(TAG, "sku Timeline one price  : : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_price_one", priceRe);
                                    } else if (skuId.equalsIgnoreCase("dha_timeline_3_month")) {
                                        logE(TAG, "sku Timeline Three price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_price_three", priceRe);
                                    } else if (skuId.equalsIgnoreCase("dha_timeline_6_month")) {
                                        logE(TAG, "sku Timeline six price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_price_six", priceRe);
                                    } else if (skuId.equalsIgnoreCase("dha_timeline_12_month")) {
                                        logE(TAG, "sku Timeline twelve price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_price_twelve", priceRe);
                                    } else if (skuId.equalsIgnoreCase("janam_kundli_with_astro")) {
                                        logE(TAG, "sku Kundali with ASK price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("kundali_ask_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("timeline_12_with_question")) {
                                        logE(TAG, "sku Timeline twelve with ASK price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_twelve_ask_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("timeline_6_with_question")) {
                                        logE(TAG, "sku Timeline Six with ASK price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("timeline_six_ask_price", priceRe);
                                    } else if (skuId.equalsIgnoreCase("rajyog_report")) {
                                        logE(TAG, "sku rajyog price  : ", priceRe);
                                        sharedPrefUtilBase.saveString("rajyog_price", priceRe);
                                    }
                                }
                                // Reached only when the SKU query returned OK. A failed query
                                // calls neither onSucess nor onFailed.
                                if (priceFetchRetry != null) {
                                    priceFetchRetry.onSucess();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Converts micro-units to a string with two decimals. Example: 4,990,000 / 1,000,000 = 4.99
     * gives "4.99", and 500,000 gives "0.50" because of the #0 pattern. DecimalFormat takes the
     * decimal separator from the default locale.
     */
    private String priceGet(double price) {
        // price comes in micro-units
        DecimalFormat df2 = new DecimalFormat("#0.00");//display 2 digit afer dot
        return df2.format(price / 1000000);
    }


    /**
     * Asks Play for an active subscription. If one exists, it marks the app ad free, stores the
     * order id, SKU and token, decides whether the server must be asked for the expiry, and
     * acknowledges the purchase. With none, it clears the ad-free flag. Either way it then
     * refreshes the subscription prices through getAdFreePrice.
     */
    public void checkADFreeBilling() {
        // sharedPrefUtil and context belong to the parent class. The helper is created here on
        // first use because the server callbacks below write through it.
        if (sharedPrefUtil == null) sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(updatedListener).build();

        mBillingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // queryPurchases returns the client's purchase list synchronously. From here on,
                // only the first purchase in that list is examined.
                Purchase.PurchasesResult result = mBillingClient.queryPurchases("subs");
                if (result.getPurchasesList() != null && result.getPurchasesList().size() > 0) {

                    // showAdd hides ads when either sharedPrefUtilBase or sharedPrefUtil reports
                    // ad_free_version, so this flag is read from both helpers.
                    sharedPrefUtilBase.saveBoolean("ad_free_version", true);
                    sharedPrefUtil.saveString("AD_FREE_ORDER_ID", ((Purchase) result.getPurchasesList().get(0)).getOrderId());
                    // Saved with saveBasicString because callServerToGetExpiryTime reads the plan
                    // code back through getBasicString.
                    sharedPrefUtilBase.saveBasicString("ad_plan_active", ((Purchase) result.getPurchasesList().get(0)).getSkus().get(0));
                    sharedPrefUtil.saveString("ADS_FREE_SKU", ((Purchase) result.getPurchasesList().get(0)).getSkus().get(0));

                    Log.e(TAG, "---active purchase:     " + ((Purchase) result.getPurchasesList().get(0)).getOriginalJson());

                    String id = ((Purchase) result.getPurchasesList().get(0)).getSkus().get(0);
                    if (id != null) {
                        sharedPrefUtil.saveString("ad_plan_active", ((Purchase) result.getPurchasesList().get(0)).getSkus().get(0));
                    } else {
                        if (sharedPrefUtil.getString("ad_plan_active").isEmpty()) {
                            sharedPrefUtil.saveString("ad_plan_active", "");
                        }
                    }

                    // Stores the Play token when present. Otherwise an existing stored value is
                    // left in place.
                    if (((Purchase) result.getPurchasesList().get(0)).getPurchaseToken() != null) {
                        sharedPrefUtil.saveString("ADS_FREE_TOKEN", ((Purchase) result.getPurchasesList().get(0)).getPurchaseToken());
                    } else {
                        if (sharedPrefUtil.getString("ADS_FREE_TOKEN").isEmpty()) {
                            sharedPrefUtil.saveString("ADS_FREE_TOKEN", "");

                        }
                    }

                    // A stored expiry of 0 means unknown, either never fetched or cleared below.
                    // Example: expiry 5000 and server time 4000 keep the cached value, while
                    // expiry 3000 and server time 4000 clear it and ask the server again.
                    if (sharedPrefUtil.getLong("ADS_FREE_EXPIRY_TIME") != 0) {

                        long serverSubExpiry = sharedPrefUtil.getLong("ADS_FREE_EXPIRY_TIME");

                        if (serverSubExpiry >= Constant.Current_Server_Time) {
                            Log.i("==========", "Not serverSubExpiry << " + serverSubExpiry + "< server time " + "> " + Constant.Current_Server_Time);
                        } else {
                            Constant.NEW_ORDER_CALL = true;
                            Log.i("==========", "serverSubExpiry << Current_Server_Time");
                            sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", 0);
                            // Constant.RENEWAL_ORDER_API_CALL works as a process-wide latch. Once
                            // it is set, later checks in the same process skip the server lookup,
                            // because nothing in this class resets it.
                            if (!Constant.RENEWAL_ORDER_API_CALL) {
                                Constant.RENEWAL_ORDER_API_CALL = true;
                                callServerToGetExpiryTime(result.getPurchasesList());
                            }
                        }
                    } else {
                        if (!Constant.RENEWAL_ORDER_API_CALL) {
                            Constant.RENEWAL_ORDER_API_CALL = true;
                            callServerToGetExpiryTime(result.getPurchasesList());
                        }
                    }

                    // Called with a list already known to be non-empty, so handleSub can read
                    // index 0.
                    handleSub(result.getPurchasesList());
                } else {
                    Log.i("==========", "No Active Plan Found");
                    // Only this branch writes false, and it writes it through sharedPrefUtil
                    // rather than sharedPrefUtilBase.
                    sharedPrefUtil.saveBoolean("ad_free_version", false);
                }

                // Passes along whatever callback an earlier price fetch stored, which may be null.
                getAdFreePrice(priceFetchRetry);  //call to get add free price of plan
            }
        });
    }


    /**
     * Shared listener for subscription acknowledgements; it only logs when the result is OK.
     */
    com.android.billingclient.api.AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            if (billingResult.getResponseCode() == 0) {
                Log.e(TAG, "AdfreeActivity");
            }

        }
    };


    /**
     * Acknowledges the first subscription when Play has not yet recorded an acknowledgement, after
     * saving its token, SKU and order id and clearing SUB_ACCOUNT_CALL. An already acknowledged
     * purchase is only logged according to its state.
     */
    private void handleSub(List<Purchase> purchases) {
        if (!purchases.get(0).isAcknowledged()) {
            sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", false);
            sharedPrefUtil.saveString("ADS_FREE_TOKEN", purchases.get(0).getPurchaseToken());
            sharedPrefUtil.saveString("ad_plan_active", purchases.get(0).getSkus().get(0));
            sharedPrefUtil.saveString("AD_FREE_ORDER_ID", purchases.get(0).getOrderId());

            com.android.billingclient.api.AcknowledgePurchaseParams billingParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.get(0).getPurchaseToken())
                    .build();

            // Uses mBillingClient, which checkADFreeBilling has just connected. A later billing
            // call that replaces the field would make this run on the newer client.
            mBillingClient.acknowledgePurchase(billingParams, acknowledgePurchaseResponseListener);

            Log.e(TAG, "AcknowledgePurchase Subscription");

        } else {
            // In the Play Billing library, purchase state 2 is PENDING.
            if (purchases.get(0).getPurchaseState() == 2) {
                Log.e(TAG, "AcknowledgePurchase Subscription Purchase Pending");
            } else {
                Log.e(TAG, "Acknowledge Purchase UNSPECIFIED_STATE 0");
            }
        }


    }


    /**
     * Reports the first Play purchase to the server's UpdateMobileSubscription endpoint, with an
     * estimated end time and the cached plan price. On EC 200 it stores the order id and expiry
     * the server returns. It runs only from the GetMobileSubscription success path.
     */
    private void updateMobileSubscriptionApiCall(List<Purchase> purchases) {
        try {

            sharedPrefUtil.saveString("ad_plan_active", purchases.get(0).getSkus().get(0));
            sharedPrefUtil.saveString("AD_FREE_ORDER_ID", purchases.get(0).getOrderId() + "");
            country_code = sharedPrefUtil.getCommonString("USER_COUNTRY_CODE");
            // Falls back to the location store's country_code when GetCountryCode has saved
            // nothing.
            if (country_code == null || country_code.isEmpty()) {
                country_code = sharedPrefUtil.getLocationString("country_code");
            }

            long _EndTime = 0;
            String prize_sub = "";
            // Every SKU other than monthly_adfree is treated as yearly. Example: a purchase time
            // of 1,000 ms on monthly_adfree gives EndTime 1,000 + 2,592,000,000 = 2,592,001,000
            // and reads ad_month_price.
            if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("monthly_adfree")) {
                _EndTime = purchases.get(0).getPurchaseTime() + ONE_MONTH;
                prize_sub = sharedPrefUtil.getBasicString("ad_month_price");
            } else {
                _EndTime = purchases.get(0).getPurchaseTime() + ONE_YEAR;
                prize_sub = sharedPrefUtil.getBasicString("ad_year_price");
            }

            // While BILLING_DONE is false, billingMethod will not start a purchase until other
            // code sets it back to true.
            Constant.BILLING_DONE = false;
            JSONObject body = new JSONObject();
            body.put("AppVersion", "1.67");
            body.put("Id", 0);
            body.put("OrderId", purchases.get(0).getOrderId());
            body.put("Status", "processed");
            body.put("ccode", country_code);
            body.put("GatewayType", 10);
            body.put("IPAddress", "");
            body.put("Email", "");
            // Uses a fresh random key on each call, whereas GetMobileSubscription sends the
            // device's ANDROID_ID.
            body.put("UniqueKey", UUID.randomUUID().toString());
            body.put("Pixel", "DHA4263_DHA4165_DHA2052");
            body.put("Utm_Cam", "dha_app_android");
            body.put("Utm_Source", "dha_app_android");
            body.put("Utm_Content", "DHA4263_DHA4165_DHA2052");
            body.put("CurrencyCode", sharedPrefUtil.getString("CURRENCY_CODE"));
            body.put("MainProductPlanCode", purchases.get(0).getSkus().get(0));
            body.put("ScreenName", "Thankyou");
            // The price comes from the string cached by getAdFreePrice, so that query must have
            // stored a numeric value before this runs.
            body.put("GrossPrice", Double.parseDouble(prize_sub));
            body.put("RenewalOrderId", "");
            body.put("PurchaseToken", purchases.get(0).getPurchaseToken());
            body.put("CancelReason", 0);
            body.put("StartTime", purchases.get(0).getPurchaseTime());
            body.put("EndTime", _EndTime);
            body.put("CancelTime", 0);


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.Live_URL_AP + "UpdateMobileSubscription", body, response -> {

                try {
                    JSONObject responseJson = response.getJSONObject("UpdateMobileSubscriptionResult");
                    // EC 200 with an RV object is the only path that writes preferences; any other
                    // code leaves them unchanged.
                    if (responseJson.getInt("EC") == 200) {
                        if (responseJson.has("RV")) {
                            Log.e("----------", "UpdateMobile RV >> " + responseJson.getJSONObject("RV"));
                            sharedPrefUtil.saveString("AD_FREE_ORDER_ID", responseJson.getJSONObject("RV").getString("OrderId"));
                            sharedPrefUtil.saveBoolean("ACCOUNT_RENEW", true);
                            sharedPrefUtil.saveBoolean("ACCOUNT_HOLD", false);
                            sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", false);
                            // The server's ExpiryTimeMillis replaces the cached expiry that
                            // checkADFreeBilling compares with Constant.Current_Server_Time.
                            sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", responseJson.getJSONObject("RV").getLong("ExpiryTimeMillis"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismisses the progress dialog from the parent class even when parsing above
                // failed.
                try {
                    cancelProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, (VolleyError error) -> Log.e(TAG, "onErrorResponse > " + error.getMessage())) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                    return headers;
                }
            };

            // Allows 30 seconds per attempt; the retry count and backoff multiplier come from
            // Constant.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
            // Creates a new request queue for each call, on the static newContext rather than this
            // activity.
            Volley.newRequestQueue(BaseActivity.newContext).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server's GetMobileSubscription endpoint for the real state of the stored order,
     * plan and token. It caches the expiry, on-hold and auto-renew flags, then posts
     * UpdateMobileSubscription with the same Play purchase list.
     */
    private void callServerToGetExpiryTime(List<Purchase> purchases) {

        // Falls back to this activity when newContext is null, so the queue below always has a
        // context.
        if (newContext == null) {
            newContext = this;
        }
        String uniqueKey = "";
        try {
            // ANDROID_ID serves as the device key. If reading it throws, the key stays an empty
            // string.
            uniqueKey = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sharedPrefUtil == null) sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(newContext);
        try {
            JSONObject body = new JSONObject();
            // These values were just written by checkADFreeBilling, so the request describes the
            // first active Play subscription.
            body.put("OrderId", sharedPrefUtil.getBasicString("AD_FREE_ORDER_ID"));
            body.put("UniqueKey", uniqueKey);
            body.put("GatewayType", 10);
            body.put("MainProductPlanCode", sharedPrefUtil.getBasicString("ad_plan_active"));
            body.put("PurchaseToken", sharedPrefUtil.getBasicString("ADS_FREE_TOKEN"));
            Constant.BILLING_DONE = false;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Constant.Live_URL_AP + "GetMobileSubscription", body, response -> {
                try {
                    Log.e("----------", "GetMobileSubscriptionResult" + String.valueOf(response));
                    try {
                        JSONObject responseJson = response.getJSONObject("GetMobileSubscriptionResult");
                        if (responseJson.getInt("EC") == 200) {
                            if (responseJson.has("RV")) {
                                Log.e(TAG, "First AD Free RV  >> " + responseJson.getJSONObject("RV"));
                                Log.e(TAG, "First Ad Free RV ExpiryTime >> " + responseJson.getJSONObject("RV").getLong("ExpiryTimeMillis"));
                                sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", responseJson.getJSONObject("RV").getLong("ExpiryTimeMillis"));
                                sharedPrefUtil.saveBoolean("ACCOUNT_HOLD", responseJson.getJSONObject("RV").getBoolean("IsOnHold"));
                                sharedPrefUtil.saveString("ADS_FREE_TOKEN", responseJson.getJSONObject("RV").getString("PurchaseToken"));
                                sharedPrefUtil.saveString("AD_FREE_ORDER_ID", responseJson.getJSONObject("RV").getString("OrderId"));
                                sharedPrefUtil.saveString("ad_plan_active", responseJson.getJSONObject("RV").getString("ProductId"));
                                sharedPrefUtil.saveBoolean("ACCOUNT_RENEW", responseJson.getJSONObject("RV").getBoolean("AutoRenewing"));

                                // SUB_ACCOUNT_CALL mirrors the on-hold flag the server just
                                // returned.
                                if (sharedPrefUtil.getBoolean("ACCOUNT_HOLD")) {
                                    sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", true);
                                } else {
                                    sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", false);
                                }

                                // A subscription that is neither on hold nor auto-renewing is
                                // treated as ending, so all cached plan data is wiped and
                                // SUB_ACCOUNT_CALL is forced true. The update call below still
                                // runs and can store a new order id and expiry afterwards.
                                if (!sharedPrefUtil.getBoolean("ACCOUNT_HOLD") && !sharedPrefUtil.getBoolean("ACCOUNT_RENEW")) {
                                    sharedPrefUtil.saveLong("ADS_FREE_EXPIRY_TIME", 0);
                                    sharedPrefUtil.saveBoolean("ACCOUNT_HOLD", false);
                                    sharedPrefUtil.saveBoolean("SUB_ACCOUNT_CALL", true);
                                    sharedPrefUtil.saveString("ADS_FREE_TOKEN", "");
                                    sharedPrefUtil.saveString("AD_FREE_ORDER_ID", "");
                                    sharedPrefUtil.saveString("ad_plan_active", "");
                                    sharedPrefUtil.saveBoolean("ACCOUNT_RENEW", false);
                                }

                                try {
                                    // Sends the Play purchase list from checkADFreeBilling, not
                                    // the server's RV values.
                                    updateMobileSubscriptionApiCall(purchases);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    cancelProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, (VolleyError error) -> Log.e(TAG, "callServerToGetExpiryTime onErrorResponse > " + error.getMessage())) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                    return headers;
                }
            };

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
            Volley.newRequestQueue(BaseActivity.newContext).add(jsonObjectRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a purchase of the one-time SKU billingTypee. The buyer details are stored in fields
     * before any check, even when the call is then rejected, because the purchase listener reads
     * them later. A purchase starts only if two seconds have passed since the last accepted tap, a
     * connection exists and Constant.BILLING_DONE is true.
     */
    public void billingMethod(String billingTypee, String buyerNamee, String buyerEmaill, String buyerMobilee, String buyerPricee, int questionIdd, LinearLayout llFail) {

        buyerName = buyerNamee;
        buyerEmail = buyerEmaill;
        buyerMobile = buyerMobilee;
        buyerPrice = buyerPricee;
        billingTypeName = billingTypee;
        questionId = questionIdd;
        llPayFail = llFail;
        // Example: taps at 10,000 ms and 11,500 ms elapsed. The second is only 1,500 ms later, so
        // it is dropped and mLastClickTime stays 10,000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!Util.isConnectingToInternet(getApplicationContext())) {
            toast(getString(R.string.internet_con_toast_msg));
            return;
        }
        if (Constant.BILLING_DONE) {
            // Registers purchasesUpdatedListenerToken so that the launched flow's result reaches
            // the consume, token-saving and navigation logic.
            mBillingClient = BillingClient.newBuilder(BaseActivity.this).enablePendingPurchases().setListener(purchasesUpdatedListenerToken).build();
            mBillingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // A lost connection clears BILLING_DONE and the debounce time.
                    Constant.BILLING_DONE = false;
                    mLastClickTime = 0;
                    if (mBillingClient != null) {
                        if (mBillingClient.isReady()) {
                            mBillingClient.endConnection();
                        }
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult responseCode) {

                    if (responseCode.getResponseCode() == 0) {

                        List<String> skuList = new ArrayList<String>();
                        skuList.add(billingTypee);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType("inapp").build();
                        // Consumes old in-app tokens from history before launching, so an item the
                        // account still owns does not block the new purchase.
                        checkInAppPurHistory();
                        mBillingClient.querySkuDetailsAsync(params.build(), (responseCode1, skuDetailsList) -> {
                            if (responseCode1.getResponseCode() == 0) {

                                // Only the first returned SKU is used, since the query asked for
                                // exactly one.
                                SkuDetails skuDetails = skuDetailsList.isEmpty() ? null : skuDetailsList.get(0);
                                BillingFlowParams billingFlowParams = null;
                                if (skuDetails != null) {
                                    isInAppProduct = true;
                                    productPrice = skuDetails.getPrice();
                                    cureencyCode = skuDetails.getPriceCurrencyCode();
                                    billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                }

                                // CHECK_TOKEN_ALREADY holds the SKU being bought, so that an
                                // ITEM_ALREADY_OWNED result can look up the token saved earlier
                                // for that SKU.
                                Constant.CHECK_TOKEN_ALREADY = skuDetails.getSku();  //Key used to consume the old token when the item is already owned
                                Log.i(TAG, "Click Sku Name >> " + Constant.CHECK_TOKEN_ALREADY);
                                mBillingClient.launchBillingFlow(BaseActivity.this, billingFlowParams);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Fetches the country code as plain text on a background thread and saves it in onPostExecute
     * on the main thread. The constructor's context is not kept.
     */
    private class GetCountryCode extends AsyncTask<Void, Void, String> {

        public GetCountryCode(Context context) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            httpHandler = new HttpHandler();
            String jsonStr = httpHandler.getJsonStringFromUrl("http://countrycode.example/ProductPrice.svc/getcountrycode");
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.e(TAG, "onPost execute price list response :: " + result);

            if (result != null && !result.isEmpty()) {
                Log.e(TAG, "get country code  : " + result);
                // Trims whitespace and removes every quote character, so a body of "IN" wrapped in
                // quotes and followed by a newline is stored as IN.
                country_code = result.trim().replaceAll("\"", "");
                sharedPrefUtilBase.saveCommonString("USER_COUNTRY_CODE", country_code);
            }
        }
    }

    /**
     * Handles the results of purchases launched by billingMethod. On OK, the first purchase is
     * consumed, its token is saved under a per-SKU key and callNextStep runs. The listed failures
     * reset the debounce and BILLING_DONE. ITEM_ALREADY_OWNED consumes the token saved for
     * Constant.CHECK_TOKEN_ALREADY so that a retry can succeed. Any exception is printed and
     * swallowed.
     */
    private PurchasesUpdatedListener purchasesUpdatedListenerToken = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {

            try {
                // InAppErrorCodes maps the numeric result to its enum. Codes without a case skip
                // the switch and only close the connection.
                switch (InAppErrorCodes.forValue(responseCode.getResponseCode())) {
                    case BILLING_RESPONSE_RESULT_OK:
                        Log.e(TAG, "PayAct - BILLING_RESPONSE_RESULT_OK >> " + purchases);
                        if (purchases != null) {
                            // Consumes the token immediately so a one-time product can be bought
                            // again. The token is still saved below for the already-owned path.
                            handelConsume(purchases.get(0).getPurchaseToken());
                            if (isInAppProduct) {


                                if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("janam_kundali")) {
                                    sharedPrefUtilBase.saveString("KUNDALI_LAST_TOKEN", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("kundali_match")) {
                                    sharedPrefUtilBase.saveString("KM_LAST_TOKEN", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("ask_an_astrologer")) {
                                    sharedPrefUtilBase.saveString("ASK_LAST_TOKEN", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("rajyog_report")) {
                                    sharedPrefUtilBase.saveString("RAJYOG_LAST_TOKEN", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("love_calculator")) {
                                    sharedPrefUtilBase.saveString("LOVE_LAST_TOKEN", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("dha_timeline_12_month")) {
                                    sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_12", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("dha_timeline_6_month")) {
                                    sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_6", purchases.get(0).getPurchaseToken());
                                } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("dha_timeline_3_month")) {
                                    sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_3", purchases.get(0).getPurchaseToken());
                                } else if (!purchases.get(0).getSkus().get(0).equalsIgnoreCase("dha_timeline_1_month")) {
                                    if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("timeline_6_with_question")) {
                                        sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_6_WITH_ASK", purchases.get(0).getPurchaseToken());
                                    } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("timeline_12_with_question")) {
                                        sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_12_WITH_ASK", purchases.get(0).getPurchaseToken());
                                    } else if (purchases.get(0).getSkus().get(0).equalsIgnoreCase("janam_kundli_with_astro")) {
                                        sharedPrefUtilBase.saveString("KUNDALI_LAST_TOKEN_WITH_ASK", purchases.get(0).getPurchaseToken());
                                    }
                                } else {
                                    sharedPrefUtilBase.saveString("YEARLY_LAST_TOKEN_1", purchases.get(0).getPurchaseToken());
                                }

                                // Runs only when billingMethod set isInAppProduct; callNextStep
                                // clears it again.
                                callNextStep(billingTypeName, purchases, buyerName, buyerEmail, buyerMobile, buyerPrice, llPayFail);
                            }
                        }
                        break;


                    case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_ERROR:
                    case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                    case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                    case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_USER_CANCELED:
                        // Resetting mLastClickTime lets the user retry right away instead of
                        // waiting two seconds.
                        mLastClickTime = 0;
                        Constant.BILLING_DONE = false;
                        Log.e(TAG, "purchase error code====" + InAppErrorCodes.forValue(responseCode.getResponseCode()));
                        Util.sendFirebaseEventTracking("Billing_Responce_User_Canceled");
                        break;

                    case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                        Log.e(TAG, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED >> " + Constant.CHECK_TOKEN_ALREADY);
                        String purchaseToken = "";
                        // The token was stored by the OK branch on an earlier purchase of the same
                        // SKU. A SKU that was never bought through this listener finds nothing.
                        if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("janam_kundali")) {
                            purchaseToken = sharedPrefUtilBase.getString("KUNDALI_LAST_TOKEN");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("kundali_match")) {
                            purchaseToken = sharedPrefUtilBase.getString("KM_LAST_TOKEN");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("ask_an_astrologer")) {
                            purchaseToken = sharedPrefUtilBase.getString("ASK_LAST_TOKEN");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("rajyog_report")) {
                            purchaseToken = sharedPrefUtilBase.getString("RAJYOG_LAST_TOKEN");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("love_calculator")) {
                            purchaseToken = sharedPrefUtilBase.getString("LOVE_LAST_TOKEN");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("dha_timeline_12_month")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_12");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("dha_timeline_6_month")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_6");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("dha_timeline_3_month")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_3");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("dha_timeline_1_month")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_1");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("janam_kundli_with_astro")) {
                            purchaseToken = sharedPrefUtilBase.getString("KUNDALI_LAST_TOKEN_WITH_ASK");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("timeline_12_with_question")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_12_WITH_ASK");
                        } else if (Constant.CHECK_TOKEN_ALREADY.equalsIgnoreCase("timeline_6_with_question")) {
                            purchaseToken = sharedPrefUtilBase.getString("YEARLY_LAST_TOKEN_6_WITH_ASK");
                        }

                        // With no stored token, nothing is consumed and the item stays owned.
                        if (purchaseToken != null && !purchaseToken.isEmpty()) {
                            handelConsume(purchaseToken);
                        }
                        break;
                }

                // Ends the client connection after every handled update while it is still ready.
                if (mBillingClient.isReady()) {
                    mBillingClient.endConnection();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * On API 26 and above, excludes the window's decor view and all its descendants from autofill
     * and calls disableAutofillServices on newContext's AutofillManager.
     */
    private void disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            AutofillManager afm = newContext.getSystemService(AutofillManager.class);
            afm.disableAutofillServices();
        }
    }

    /**
     * Opens ThanksActivity for a completed purchase and passes along the transaction details and
     * buyer data. It also decides whether the failure panel llFail is shown.
     */
    private void callNextStep(String billingType, List<Purchase> purchases, String buyerName, String buyerEmail, String buyerMobile, String buyerPrice, LinearLayout llFail) {
        isInAppProduct = false;
        boolean isAdFree = false;
        // Only order ids that start with "GPA" count as completed. Any other id shows llFail and
        // does not navigate.
        if (purchases.get(0).getOrderId().startsWith("GPA")) {
            llFail.setVisibility(View.GONE);
            isAdFree = true;
        } else {
            llFail.setVisibility(View.VISIBLE);
        }

        if (isAdFree) {

            Constant.stopMultipleCall = false;
            Util.sendFirebaseEventTracking("Thank_You_Call");

            TransactionDetails td = new TransactionDetails();
            td.setTxnid(Util.TransactionId);//TransactionId from Util
            td.setOrderid(purchases.get(0).getOrderId());
            // Tracking id and hash are fixed at "0"; the currency comes from the code cached by
            // the price query.
            td.setTrackingid("0");
            td.setHash("0");
            td.setUname(buyerName);
            td.setEmailid(buyerEmail);
            td.setCcode(sharedPrefUtilBase.getString("CURRENCY_CODE"));
            td.setSource("dha_app_android");
            // getIpAddress returns an int that Formatter turns into dotted form. When Wi-Fi has no
            // address the int is 0 and the string is 0.0.0.0.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            String ipAddress = Formatter.formatIpAddress(ip);
            td.setIpaddress(ipAddress);
            td.setPurchaseToken(purchases.get(0).getPurchaseToken());

            // CLEAR_TOP and NEW_TASK start ThanksActivity, and finish then closes this screen, so
            // Back does not return to the payment page.
            Intent act = new Intent(BaseActivity.this, ThanksActivity.class);
            act.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.putExtra("order_id", purchases.get(0).getOrderId());
            act.putExtra("object", td);
            act.putExtra("phone", "" + buyerMobile);
            act.putExtra("sku_product_ID", "" + purchases.get(0).getSkus().get(0));
            act.putExtra("product_price", "" + buyerPrice);
            act.putExtra("quesId", questionId);
            startActivity(act);
            finish();
        }

    }

    /**
     * Consumes and acknowledges a token from purchase history and ignores both results.
     * checkInAppPurHistory calls it once for each history record.
     */
    private void handelConsumeError(String purchaseToken) {
        Log.e(TAG + "HANDLE COUSUME CALLING", "HANDLE COUSUME CALLING");
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();


        ConsumeResponseListener consumeResp = (responseCode, outToken) -> {
        };

        mBillingClient.consumeAsync(params, consumeResp);

        com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {});

    }

    /**
     * Consumes a purchase token and then acknowledges it. Both calls are asynchronous on
     * mBillingClient, which must be connected, and their successes only reach logE. Exceptions,
     * such as a client that was never built, are printed and swallowed.
     */
    public void handelConsume(String purchaseToken) {
        try {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();

            ConsumeResponseListener consumeResp = (responseCode, outToken) -> {
                if (responseCode.getResponseCode() == 0) {
                    logE(TAG, "AllowMultiplePurchases success ", responseCode.getResponseCode() + outToken);
                }
            };

            mBillingClient.consumeAsync(params, consumeResp);

            com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == 0) {
                    logE(TAG, "onAcknowledgePurchaseResponse  >> ", "success");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op listener for clients that only read prices or subscriptions, so purchase updates on
     * those clients are dropped.
     */
    PurchasesUpdatedListener updatedListener = (responseCode, purchases) -> {
    };

    /**
     * Sends every in-app history record to handelConsumeError, whatever its state. The result code
     * is not checked, and a null or empty list does nothing.
     */
    private void checkInAppPurHistory() {
        mBillingClient.queryPurchaseHistoryAsync("inapp", (responseCode, purchasesList) -> {
            if (purchasesList != null) {
                if (purchasesList.size() > 0) {
                    for (PurchaseHistoryRecord purchase : purchasesList) {
                        handelConsumeError(purchase.getPurchaseToken());
                    }
                }
            }
        });
    }

    /**
     * Loads a 50 dp Facebook Audience Network banner into llFBbannerContainer. On error, the
     * placeholder text and container are hidden and the container is emptied.
     */
    public void fbAdShow(Context context, LinearLayout llFBbannerContainer, TextView showComBanner) {

        fbAdView = new AdView(this, context.getString(R.string.fb_ad_id), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                showComBanner.setVisibility(View.GONE);
                llFBbannerContainer.setVisibility(View.GONE);
                llFBbannerContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showComBanner.setVisibility(View.GONE);
                llFBbannerContainer.setVisibility(View.VISIBLE);
                // Adds the view only to an empty container, so repeated load events never stack
                // views.
                if (llFBbannerContainer.getChildCount() == 0) {
                    llFBbannerContainer.addView(fbAdView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig().withAdListener(adListener).build();
        fbAdView.loadAd(loadAdConfig);
    }

    /*Check JSON is Valid*/
    public boolean isJSONValid(String json) {
        // Tries an object first and then an array. Example: "{}" and "[1]" return true, while
        // "abc" fails both parsers and returns false.
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Generates a new token with Jwt, publishes it in Constant.HashkeyHeader for the request
     * headers above, and saves it under Auth_Token.
     */
    public String getAuthToken() {
        Constant.HashkeyHeader = new Jwt().getHash();
        sharedPrefUtil.saveString("Auth_Token", Constant.HashkeyHeader);
        return Constant.HashkeyHeader;
    }

    /**
     * Refreshes mLastClickTime only after at least two seconds have passed. Because billingMethod
     * shares that field, calling this just before a purchase makes billingMethod drop the purchase
     * tap.
     */
    public void multiClickHandle() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    private com.google.android.gms.ads.AdSize getAdSize() {

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to dp. Example: 1080 px at density 2.75 gives 392.7, truncated to 392
        // and passed to the anchored adaptive banner for the current orientation.
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Prefers PROFILE_EMAIL when LOGIN_STAT shows a logged-in user, and otherwise falls back to
     * the location store's EMAIL. Returns null when the chosen source has no value.
     */
    public String checkEmailData() {
        boolean isEmail = SharedPrefUtil.getSharedPrefUtil(context).getLoginBoolean("LOGIN_STAT");
        String email = null;
        if (isEmail) {
            if (SharedPrefUtil.getSharedPrefUtil(context) != null && SharedPrefUtil.getSharedPrefUtil(context).getUserProfileString("PROFILE_EMAIL") != null) {
                email = SharedPrefUtil.getSharedPrefUtil(context).getUserProfileString("PROFILE_EMAIL");
            } else {
                email = SharedPrefUtil.getSharedPrefUtil(context).getLocationString("EMAIL");
                if (email == null) {
                    return null;
                }
            }
        } else {
            email = SharedPrefUtil.getSharedPrefUtil(context).getLocationString("EMAIL");
            if (email == null) {
                return null;
            }
        }
        return email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: sharedPrefUtilBase and newContext must exist before setLanguageCheck
        // and disableAutofill use them.
        super.onCreate(savedInstanceState);
        sharedPrefUtilBase = new SharedPrefUtil(this);
        newContext = BaseActivity.this;
        setLanguageCheck();
        getdimention();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            disableAutofill();
        }
    }


    /**
     * Applies the saved language to the application context; attachBaseContext handles this
     * activity's own context.
     */
    public void setLanguageCheck() {
        String lang = sharedPrefUtilBase.getAppLanguage("LANGUAGE_CONSTANT");
        updateResources(getApplicationContext(), lang);
    }

    public void updateResources(Context context, String language) {
        LocaleHelper.setLocale(context, language);
    }


    public void backScreenAnim() {
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    public void nextScreenAnim() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void done() {
        // Forwards the calendar permission callback to a newly created FestivalListAdapter
        // instance.
        new FestivalListAdapter().done();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void snack(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Shows a banner ad (AdMob or Facebook, chosen by the stored banner key) unless the app is ad free.
     */
    public void showAdd(Context context, TextView showComonBanner, LinearLayout fBbannerContainer, LinearLayout llCommonBannerVisibile) {
        // Stops before any layout change when either helper reports ad_free_version as true.
        if (sharedPrefUtilBase.getBoolean("ad_free_version")) {
            return;
        } else if (SharedPrefUtil.getSharedPrefUtil(BaseActivity.this).getBoolean("ad_free_version")) {
            return;
        }

        if (Util.isConnectingToInternet(BaseActivity.this)) {
            ViewGroup.LayoutParams params = fBbannerContainer.getLayoutParams();
            // Reserves 52 sdp of height for the banner slot before the ad is requested.
            params.height = (int) getResources().getDimension(R.dimen._52sdp);
            fBbannerContainer.setLayoutParams(params);

            // Banner_AD_KEY chooses the network: 0 loads a Google Mobile Ads adaptive banner, 1
            // loads the Facebook banner, and any other value clears the slot.
            if (SharedPrefUtil.getSharedPrefUtil(this.context).getLong(SharedPrefUtil.Banner_AD_KEY) == 0) {
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
                mAdView.setAdSize(getAdSize());
                mAdView.setAdUnitId(getString(R.string.banner_id));
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        // On failure, the ad view and placeholder are hidden and the container is
                        // emptied, while the 52 sdp height set above remains.
                        mAdView.setVisibility(View.GONE);
                        showComonBanner.setVisibility(View.GONE);
                        fBbannerContainer.removeAllViews();
                    }

                    @Override
                    public void onAdLoaded() {
                        mAdView.setVisibility(View.VISIBLE);
                        showComonBanner.setVisibility(View.GONE);
                        // Adds the view only to an empty container, so a second onAdLoaded does
                        // not add it twice.
                        if (fBbannerContainer.getChildCount() == 0) {
                            fBbannerContainer.addView(mAdView);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            } else if (SharedPrefUtil.getSharedPrefUtil(this.context).getLong(SharedPrefUtil.Banner_AD_KEY) == 1) {
                fbAdShow(context, fBbannerContainer, showComonBanner);
            } else {
                showComonBanner.setVisibility(View.GONE);
                fBbannerContainer.removeAllViews();
            }
        } else {
            // When offline, the whole banner area is hidden.
            llCommonBannerVisibile.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true on devices below API 23, or when both calendar permissions are already granted.
     * Otherwise it requests both and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The sum works because PERMISSION_GRANTED is 0 and PERMISSION_DENIED is −1. A total
            // of 0 means both are granted, and −1 or −2 means at least one is missing.
            int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR)
                    + androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CALENDAR);

            if (permissionCheck != android.content.pm.PackageManager.PERMISSION_GRANTED) {

                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_CALENDAR) && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_CALENDAR)) {
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
