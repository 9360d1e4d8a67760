/*
 * Sells two ad-free subscriptions, monthly and yearly, through the Play Billing library. Tapping a
 * plan card recolours both cards, checks connectivity, debounces through the inherited
 * mLastClickTime and shows a progress dialog. adBillingMethod then opens a fresh BillingClient,
 * queries that subscription and launches the purchase flow. purchasesUpdatedListener receives the
 * outcome. On success it acknowledges the purchase, stores the active plan, its expiry and the
 * ad-free flag in SharedPrefUtil, and passes the order data to AdThankYouActivity; on errors it
 * ends the connection. adFreePlanEnd and setAdFreePrice read the same preference keys to show
 * prices, the current plan and its end date, and onResume redraws them.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityAdFreePlanBinding;
import com.evvoto.horoscope.astrology.inapp.InAppErrorCodes;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AdFreePlanActivity extends BaseActivity implements PriceFetchRetry {

    private String TAG = "-------AdFreePlanActivity";

    ActivityAdFreePlanBinding binding;
    Context context;

    private String productPrice;
    private String cureencyCode;
    private SharedPrefUtil sharedPrefUtil;

    private BillingClient mBillingClient;
    /**
     * Set by adFreePlanEnd when the stored active plan matches. While true, tapping that plan only
     * recolours the cards and starts no purchase.
     */
    boolean adMonthPlanAlready = false;
    boolean adYearPlanAlready = false;

    /**
     * Receives the result of launchBillingFlow. Response codes not listed in the switch do
     * nothing. Any exception thrown while handling is caught and printed, so it never leaves the
     * listener.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            try {

            switch (InAppErrorCodes.forValue(billingResult.getResponseCode())) {
                case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_ERROR:
                case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_USER_CANCELED:
                    // Resetting the debounce time lets the user retry at once instead of waiting
                    // out the 2000 ms window.
                    mLastClickTime = 0;
                    Log.e(TAG, "purchase error code====" + InAppErrorCodes.forValue(billingResult.getResponseCode()));
                    mBillingClient.endConnection();
                    break;

                case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                    mLastClickTime = 0;

                    // Only reports whether a token is stored; no ad-free state is restored in this
                    // branch.
                    String last_token = sharedPrefUtil.getString("ADS_FREE_TOKEN");
                    Log.e(TAG, "last_token present: " + (last_token != null && !last_token.isEmpty()));
                    Log.e(TAG, "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                    mBillingClient.endConnection();
                    break;
                case BILLING_RESPONSE_RESULT_OK:
                    Log.e(TAG, "Purchases Updated SUBSCRIPTION BILLING_RESPONSE_RESULT_OK");
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            // The plan is taken from the first SKU of the first purchase in the
                            // list. Purchases matching neither plan are skipped by the continue
                            // below.
                            if ("monthly_adfree".equalsIgnoreCase(purchases.get(0).getSkus().get(0))) {
                                handlePurchase(purchase);
                                Log.i("---------------", "Ad Month Purchase > " + purchases.get(0).getSkus().get(0));

                                long milisec_ad_purches = purchases.get(0).getPurchaseTime();
                                sharedPrefUtil.saveBoolean("ad_free_version", true);
                                sharedPrefUtil.saveBasicString("ad_plan_active", "monthly_adfree");
                                // Expiry is purchase time plus the inherited ONE_MONTH, stored as
                                // a decimal string. A purchase at T ms is stored as
                                // String.valueOf(T + ONE_MONTH).
                                long endTime = milisec_ad_purches + ONE_MONTH;
                                sharedPrefUtil.saveBasicString("month_ad_expire_time", String.valueOf(endTime));


                            } else if ("yearly_adfree".equalsIgnoreCase(purchases.get(0).getSkus().get(0))) {
                                handlePurchase(purchase);
                                long milisec_ad_purches_Year = purchases.get(0).getPurchaseTime();
                                Log.i("---------------", "Ad Year Purchase > " + purchases.get(0).getSkus().get(0));

                                long endTime = milisec_ad_purches_Year + ONE_YEAR;
                                sharedPrefUtil.saveBasicString("ad_plan_active", "yearly_adfree");
                                // Both plans store their expiry under month_ad_expire_time, and
                                // adFreePlanEnd reads that key for either plan.
                                sharedPrefUtil.saveBasicString("month_ad_expire_time", String.valueOf(endTime));
                                sharedPrefUtil.saveBoolean("ad_free_version", true);

                            } else {
                                continue;
                            }
                            // goToScreenWithValues ends the billing connection and finishes this
                            // activity, so later purchases in the loop run against a closed
                            // client.
                            goToScreenWithValues(purchases);
                        }

                    }
                    break;

            }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    com.android.billingclient.api.AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Response code 0 is BillingResponseCode.OK. Only success is logged, and other results
            // are ignored.
            if (billingResult.getResponseCode() == 0) {
                Log.e(TAG, "AdfreeActivity");
            }
        }
    };

    // purchase state: 1 = purchased, 2 = pending, anything else = unspecified
    private void handlePurchase(Purchase purchase) {
        // Only purchased items that are not yet acknowledged get an acknowledge call. The result
        // arrives in acknowledgePurchaseResponseListener. Pending and unspecified purchases are
        // only logged.
        if (purchase.getPurchaseState() == 1) {
            if (purchase.isAcknowledged()) {
                return;
            } else {
                com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                Log.e(TAG, "AcknowledgePurchase Subscription");
            }
        } else if (purchase.getPurchaseState() == 2) {
            Log.e(TAG, "AcknowledgePurchase Subscription Purchase Pending");
        } else {
            Log.e(TAG, "Acknowledge Purchase UNSPECIFIED_STATE 0");
        }
    }

    /**
     * Builds the thank-you screen's extras from the first purchase. The expiry is recomputed as in
     * the listener: the monthly SKU adds ONE_MONTH and any other SKU adds ONE_YEAR. The price is
     * taken from the stored ad_month_price or ad_year_price.
     */
    private void goToScreenWithValues(List<Purchase> puchese) {
        if (mBillingClient.isReady()) {
            mBillingClient.endConnection();
        }
        long endTime = 0;
        String ip;
        String price = "";
        String productName = "";

        // Only order ids starting with "GPA" lead on. Any other order leaves the user on this
        // screen with the billing connection already ended.
        if (puchese.get(0).getOrderId().trim().startsWith("GPA")) {
            long milisec_ad_purches = puchese.get(0).getPurchaseTime();
            if (puchese.get(0).getSkus().get(0).equalsIgnoreCase("monthly_adfree")) {
                endTime = milisec_ad_purches + ONE_MONTH;
                price = sharedPrefUtil.getBasicString("ad_month_price");
                productName = "monthly_adfree";
            } else {
                long milisec_ad_purches_Year = puchese.get(0).getPurchaseTime();
                endTime = milisec_ad_purches_Year + ONE_YEAR;
                price = sharedPrefUtil.getBasicString("ad_year_price");
                productName = "yearly_adfree";
            }
            // WifiManager reports the IPv4 address as an int, and Formatter turns it into
            // dotted-quad text.
            ip = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress());
            Intent intent = new Intent(getApplicationContext(), AdThankYouActivity.class);
            intent.putExtra("order_id", puchese.get(0).getOrderId());
            intent.putExtra("product_purches_token", puchese.get(0).getPurchaseToken());
            intent.putExtra("product_purches_starttime", puchese.get(0).getPurchaseTime());
            intent.putExtra("product_purches_endtime", endTime);
            intent.putExtra("ip", ip);
            intent.putExtra("sku", productName);
            intent.putExtra("product_price", price);
            intent.putExtra("payment_status", "processed");
            // The last two extras tell the next screen that it was reached from this purchase
            // flow.
            intent.putExtra("IS_COMING_FROM_ADFREE_THANKYOU", true);
            intent.putExtra("post_order_screen_from", "AD FREE SCREEN");
            startActivity(intent);
            finish();
            nextScreenAnim();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ad_free_plan);
        // Gives the layout's activity variable this instance, so the layout can reach its public
        // methods.
        binding.setActivity(this);
        context = this;
        sharedPrefUtil = new SharedPrefUtil(this);
        getAdFreePrice(this);

        binding.txtPrivacy.setText(Html.fromHtml("<u>" + getString(R.string.privacy_policy) + "</u>"));
        binding.txtEula.setText(Html.fromHtml("<u>" + getString(R.string.eula) + "</u>"));
        // Prices and plan state are drawn from stored preferences at once, and onResume redraws
        // them each time the screen returns.
        setAdFreePrice();
        adFreePlanEnd();

    }

    /**
     * When the ad-free flag is set, shows the end date from month_ad_expire_time in the pattern
     * full month name, day, four-digit year and 24-hour time, and marks the current plan.
     * ad_plan_active is dereferenced without a null check and the expiry is parsed as a long. So
     * both must be stored whenever the flag is true, and the listener writes all three together.
     */
    private void adFreePlanEnd() {
        if (sharedPrefUtil.getBoolean("ad_free_version")) {
            if (sharedPrefUtil.getBasicString("ad_plan_active").equalsIgnoreCase("monthly_adfree")) {
                binding.txtAdFreeEnd.setVisibility(View.VISIBLE);
                long expire_time = Long.parseLong(sharedPrefUtil.getBasicString("month_ad_expire_time"));

                String endOn = DateFormat.format("MMMM-dd-yyyy HH:mm", new java.util.Date(expire_time)).toString();
                binding.txtAdFreeEnd.setText("End on : " + endOn);
                adMonthPlanAlready = true;
                binding.txtMonthCurrentPlan.setVisibility(View.VISIBLE);
            } else if (sharedPrefUtil.getBasicString("ad_plan_active").equalsIgnoreCase("yearly_adfree")) {
                binding.txtAdFreeEnd.setVisibility(View.VISIBLE);
                long expire_time = Long.parseLong(sharedPrefUtil.getBasicString("month_ad_expire_time"));

                String endOn = DateFormat.format("MMMM-dd-yyyy HH:mm", new java.util.Date(expire_time)).toString();
                binding.txtAdFreeEnd.setText("End on : " + endOn);
                adYearPlanAlready = true;
                binding.txtYearCurrentPlan.setVisibility(View.VISIBLE);

            }
        } else {
            binding.txtAdFreeEnd.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the highlight to the yearly card before the prices and plan labels are redrawn.
        setUiSeletion();
        setAdFreePrice();
        adFreePlanEnd();
    }

    private void prepaidPlanNoteShowInIndia() {
        // The prepaid note is shown only when the stored currency code equals "inr" in any letter
        // case.
        if (SharedPrefUtil.getSharedPrefUtil(context).getBasicString("CURRENCY_CODE")!=null&&SharedPrefUtil.getSharedPrefUtil(context).getBasicString("CURRENCY_CODE").toLowerCase().equalsIgnoreCase("inr")){
            binding.txtPrepaidPlan.setVisibility(View.VISIBLE);
        }else {
            binding.txtPrepaidPlan.setVisibility(View.GONE);
        }
    }

    /**
     * When a monthly price is stored, both cards show the currency code followed by the stored
     * price; for example, "USD" and "1.99" give "USD 1.99". This assumes the yearly price is
     * stored along with the monthly one. Otherwise the default constants from Constant are shown.
     */
    private void setAdFreePrice() {

        if (sharedPrefUtil.getBasicString("ad_month_price") != null) {
            binding.txtMonthPrice.setText(sharedPrefUtil.getBasicString("CURRENCY_CODE") + " " + sharedPrefUtil.getBasicString("ad_month_price"));
            binding.txtYearPrice.setText(sharedPrefUtil.getBasicString("CURRENCY_CODE") + " " + sharedPrefUtil.getBasicString("ad_year_price"));
        } else {
            binding.txtMonthPrice.setText(Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_AD_MONTH_PRICE);
            binding.txtYearPrice.setText(Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_AD_YEAR_PRICE);
        }

        prepaidPlanNoteShowInIndia();
    }

    /**
     * Highlights the monthly card and dims the yearly one, even when the monthly plan is already
     * owned. The purchase starts only for a new plan.
     */
    public void monthlyAdFreePlanCall(){

        if (Util.isConnectingToInternet(context)) {
            binding.llMonth.setBackgroundResource(R.drawable.all_bg_red);
            binding.txtMonthPrice.setTextColor(context.getResources().getColor(R.color.color_white));
            binding.txtMonthPricetext.setTextColor(context.getResources().getColor(R.color.color_white));
            binding.txtMonthPricetextCancel.setTextColor(context.getResources().getColor(R.color.color_white));

            binding.llYear.setBackgroundResource(R.drawable.all_bg);
            binding.txtYearPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.txtYearPricetext.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.txtYearPricetextCancel.setTextColor(context.getResources().getColor(R.color.colorAccent));
            if (!adMonthPlanAlready) {
                // Debounce: a tap within 2000 ms of the last accepted tap is ignored. If the last
                // tap was at 10000 ms, a tap at 11500 returns (1500 < 2000), while a tap at 12100
                // proceeds.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // The progress dialog shown here is cancelled in the SKU query callback or on
                // service disconnect.
                clickHandle();
                adBillingMethod("monthly_adfree");
            }

        } else {
            toast(getString(R.string.internet_con_toast_msg));
        }
    }

    public void yearlyAdFreePlanCall() {
        if (Util.isConnectingToInternet(context)) {
            binding.llMonth.setBackgroundResource(R.drawable.all_bg);
            binding.txtMonthPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.txtMonthPricetext.setTextColor(context.getResources().getColor(R.color.colorAccent));
            binding.txtMonthPricetextCancel.setTextColor(context.getResources().getColor(R.color.colorAccent));

            binding.llYear.setBackgroundResource(R.drawable.all_bg_red);
            binding.txtYearPrice.setTextColor(context.getResources().getColor(R.color.color_white));
            binding.txtYearPricetext.setTextColor(context.getResources().getColor(R.color.color_white));
            binding.txtYearPricetextCancel.setTextColor(context.getResources().getColor(R.color.color_white));

            // Same flow as monthlyAdFreePlanCall, with the card colours swapped and the yearly
            // SKU.
            if (!adYearPlanAlready) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                clickHandle();
                adBillingMethod("yearly_adfree");
            }

        } else {
            toast(getString(R.string.internet_con_toast_msg));
        }
    }

    public void testData() {
    }

    public void closeAdFree() {
        // Goes through onBackPressed so the back animation runs.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // backScreenAnim is inherited and supplies the exit transition.
        backScreenAnim();
    }

    public void adBillingMethod(String billingType) {
        // A new client is built on every purchase tap. The builder needs enablePendingPurchases,
        // and the listener set here receives every purchase result from this client.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 means setup succeeded. The query then asks for one SKU of type
                // "subs" named by billingType.
                if (billingResult.getResponseCode() == 0) {

                    List<String> skuList = new ArrayList<>();
                    skuList.add(billingType);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();


                    // here we passed list of productId's
                    params.setSkusList(skuList).setType("subs").build();

                    // When the query succeeds and the list is not empty, its first entry launches
                    // the Google Play purchase sheet. The outcome comes back to
                    // purchasesUpdatedListener. The progress dialog is cancelled whatever the
                    // query returned.
                    mBillingClient.querySkuDetailsAsync(params.build(), (detailsResult, detailsList) -> {

                        if (detailsResult.getResponseCode() == 0) {
                            //Now specific product detail we store in skuDetails variable
                            SkuDetails skuDetails = (detailsList.isEmpty()) ? null : detailsList.get(0);

                            if (skuDetails != null) {
                                productPrice = skuDetails.getPrice();
                                Log.i(TAG,"AD-Free Price > "+productPrice);
                                cureencyCode = skuDetails.getPriceCurrencyCode();
                            }

                            BillingFlowParams flowparam = null;
                            if (skuDetails != null) {
                                flowparam = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                            }
                            // Here we will launch billing flow from google according to given flow param
                            if (flowparam != null) {
                                mBillingClient.launchBillingFlow(AdFreePlanActivity.this, flowparam);
                            }
                        }
                        cancelProgressDialog();
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mLastClickTime = 0;
                if (mBillingClient != null) {
                    if (mBillingClient.isReady()) {
                        mBillingClient.endConnection();
                    }
                }
                cancelProgressDialog();
            }
        });
    }

    /**
     * Default selection shown on resume: the yearly card is highlighted in red and white, and the
     * monthly card uses the plain background with accent text.
     */
    public void setUiSeletion() {
        binding.llMonth.setBackgroundResource(R.drawable.all_bg);
        binding.txtMonthPrice.setTextColor(context.getResources().getColor(R.color.colorAccent));
        binding.txtMonthPricetext.setTextColor(context.getResources().getColor(R.color.colorAccent));
        binding.txtMonthPricetextCancel.setTextColor(context.getResources().getColor(R.color.colorAccent));

        binding.llYear.setBackgroundResource(R.drawable.all_bg_red);
        binding.txtYearPrice.setTextColor(context.getResources().getColor(R.color.color_white));
        binding.txtYearPricetext.setTextColor(context.getResources().getColor(R.color.color_white));
        binding.txtYearPricetextCancel.setTextColor(context.getResources().getColor(R.color.color_white));
    }

    @Override
    public void onSucess() {
        setAdFreePrice();
    }

    @Override
    public void onFailed() {

    }

    public void clickHandle() {
        showProgressDialog();
    }

    /**
     * Opens the policy page in a browser only when a connection is detected; otherwise shows the
     * no-connection toast. eulaCall follows the same pattern.
     */
    public void pricacyCall() {
        if (Util.isConnectingToInternet(context)) {
            String url = "https://www.stargazer-app.example/us/app-policy";
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(url));
            startActivity(mIntent);
        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void eulaCall() {
        if (Util.isConnectingToInternet(context)) {
            String url = "https://www.stargazer-app.example/us/eula/";
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(url));
            startActivity(mIntent);
        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
