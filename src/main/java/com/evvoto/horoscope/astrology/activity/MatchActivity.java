/*
 * Shows a kundali match across three top tabs (result, details and chart) plus a nested strip of
 * nine titles, a basic one and eight kuta ones, which is hidden on the result and chart tabs. A
 * report button shows a price read from stored preferences. When the price is missing, it is
 * fetched through getInAppPriceList, and the PriceFetchRetry callbacks refresh the label on both
 * success and failure. Tapping the button opens one of two report screens depending on the stored
 * country code. The static fields page_position and nested_tablayout expose the current page and
 * the nested strip to other classes.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.KundaliMatchChartFragment;
import com.evvoto.horoscope.astrology.uiview.MatchDetailFragment;
import com.evvoto.horoscope.astrology.uiview.MatchResultFragment;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

public class MatchActivity extends BaseActivity implements View.OnClickListener, PriceFetchRetry, TabLayout.OnTabSelectedListener {

    RelativeLayout toolbar;
    Button report_btn;
    public static int swipeTabCount;
    /**
     * Static so other classes can reach the nested strip; onCreate reassigns it each time the
     * activity is created.
     */
    public static TabLayout nested_tablayout;
    Context context;
    /**
     * Index of the fragment last placed by replaceFragment; replaceFragment1 leaves it unchanged.
     */
    public static int page_position;
    TextView activityTitle;
    SharedPrefUtil prefUtil;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    private TabLayout tabLayout;
    /**
     * Currency code and amount as one display string, set on every setPriceView call.
     */
    private String priceStr;
    /**
     * Seeded in onCreate and overwritten by setPriceView. goToPayment opens GetReportActivity only
     * when this is non-null.
     */
    private String product_price;
    private CommonResponseHandler responseHandler;
    private String country_code, k_amount;
    /**
     * Sent as a string, for example "300", to ReportOfKundaliActivity whenever k_amount is null.
     */
    private int defaut_amount_inr = 300;

    /**
     * Fetches anything only when no country code is stored and the device is online. In that case
     * a non-zero gid triggers a location lookup, and the price list is fetched if no kundali price
     * is stored. Example: code null, online, gid 0, price stored → no lookup, and the label is set
     * straight away. Every other combination ends in setPriceView or a fetch whose callbacks call
     * it.
     */
    private void getPriceAndLocation() {
        int locationGidInt = prefUtil.getLocationInt("gid");
        country_code = prefUtil.getLocationString("country_code");
        boolean isInternet = Util.isConnectingToInternet(context);

        if (country_code == null && isInternet){
            if (locationGidInt != 0){
                responseHandler.getLocationByGiD(locationGidInt+"",context);
            }
            if (prefUtil.getString("kundali_match_price") == null){
                getInAppPriceList(this);
            }else {
                setPriceView();
            }
        }else {
            setPriceView();
        }
    }

    /**
     * Offline shows a toast. Online with no stored country code does nothing. A code equal to the
     * fixed value opens ReportOfKundaliActivity for a result with request code 101. Any other code
     * opens GetReportActivity, but only once product_price is set.
     */
    private void goToPayment(){
        if (Util.isConnectingToInternet(context)){
            if (country_code != null){
                if (country_code.equalsIgnoreCase("1245878")) {
                    Intent intent = new Intent(context, ReportOfKundaliActivity.class);
                    intent.putExtra("k_amount", k_amount == null ? "" + defaut_amount_inr : k_amount);
                    this.startActivityForResult(intent, 101);
                } else {
                    if (product_price != null) {

                        if (prefUtil.getString("love_match_price") == null) {
                            getInAppPriceList(this);
                        } else {
                            setPriceView();
                        }

                        // Resets ThanksActivity's static flag before the report screen opens.
                        ThanksActivity.isAskCheck = false;

                        // Carries the sku "kundali_match", the current price as a string and an
                        // rv_ID of 0.
                        Intent intent = new Intent(context, GetReportActivity.class);
                        intent.putExtra("product_sku", "kundali_match");
                        intent.putExtra("product_price", "" + product_price);
                        intent.putExtra("rv_ID", 0);
                        startActivity(intent);
                        nextScreenAnim();

                    }
                }
            }
        }else {
            Toast.makeText(context, ""+context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Makes the button visible on every call. With a stored price, for example code "INR" and
     * price "499", the button reads the report label followed by a bold "INR 499", priceStr
     * becomes "INR 499" and product_price becomes "499". Without one, the Constant defaults are
     * shown as plain text.
     */
    private void setPriceView() {
        report_btn.setVisibility(View.VISIBLE);
        if (prefUtil.getString("kundali_match_price") != null) {
            new Gson();
            report_btn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " " + "<b>" + prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("kundali_match_price") + "</b>"));
            priceStr = prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("kundali_match_price");
            product_price = prefUtil.getString("kundali_match_price");
        } else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;
            report_btn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);

    }

    @Override
    public void onClick(View v) {
        // toolbar and back_btn are the same view, so a back tap matches here, and the switch below
        // reacts only to the report button.
        if (v == toolbar) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
        switch (v.getId()) {
            case R.id.report_layout:
                Util.sendFirebaseEventTracking("Kundali_Match_Get_Report");
                goToPayment();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        context = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Seeds the price before getPriceAndLocation runs, so goToPayment has a value even if no
        // fetch happens.
        product_price = prefUtil.getBasicString("kundali_match_price");
        responseHandler = new CommonResponseHandler();
        Util.setLanguage(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // Both lookups return the back button; the listener set later on toolbar replaces the one
        // set on back_btn with the same handler.
        toolbar = findViewById(R.id.back_button);
        activityTitle = findViewById(R.id.title_center_tv);
        RelativeLayout back_btn = findViewById(R.id.back_button);
        back_btn.setOnClickListener(this);
        activityTitle.setText(getString(R.string.IDS_Menu_Boy_Details_23));
        toolbar.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabs_match);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_result)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_details)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_Menu_Kundali)));
        // Places the result fragment explicitly because the first added tab is auto-selected
        // before the listener is attached, so no selection callback fires for it.
        replaceFragment(new MatchResultFragment(), false, 0);
        tabLayout.addOnTabSelectedListener(this);

        nested_tablayout = findViewById(R.id.nested_tabs_match);
        nested_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));

        // Nine titles, a basic one followed by the eight kutas, added in this order.
        String[] tabTitles = null;
        tabTitles = new String[]{getResources().getString(R.string.basic), getResources().getString(R.string.IDS_varna_kuta),
                getResources().getString(R.string.IDS_vasya_kuta), getResources().getString(R.string.IDS_tara_kuta), getResources().getString(R.string.IDS_yoni_kuta),
                getResources().getString(R.string.IDS_maitri_kuta), getResources().getString(R.string.IDS_gana_kuta), getResources().getString(R.string.IDS_bhakuta_kuta),
                getResources().getString(R.string.IDS_nadi_kuta)};

        for (String tabTitle : tabTitles) {
            nested_tablayout.addTab(nested_tablayout.newTab().setText(tabTitle));
        }


        report_btn = findViewById(R.id.report_layout);
        report_btn.setOnClickListener(this);
        // Must run after report_btn is bound, since every path through it ends in code that
        // updates the button.
        getPriceAndLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered; the catch keeps that from
        // crashing teardown.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed() {
        // On failure with no stored price, setPriceView falls back to the default currency and
        // amount.
        setPriceView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the app language whenever the screen returns to the foreground.
        Util.setLanguage(this);
    }


    @Override
    public void onSucess() {
        setPriceView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case sets the event name that is logged after the swap; an unmatched position
        // returns without logging.
        String event_name = "";
        switch (tab.getPosition()) {
            case 0:
                nested_tablayout.setVisibility(View.GONE);
                replaceFragment(new MatchResultFragment(), false, 0);
                event_name = "Kundali_Match_Result";
                break;
            case 1:
                // The details case leaves the nested strip's visibility as it is.
                replaceFragment(new MatchDetailFragment(), false, 1);
                event_name = "Kundali_Match_Details";
                break;
            case 2:
                nested_tablayout.setVisibility(View.GONE);
                // Moving to the chart resets the nested strip to its first title; index 0 exists
                // because nine tabs were added in onCreate.
                nested_tablayout.getTabAt(0).select();
                replaceFragment(new KundaliMatchChartFragment(),false, 2);
                event_name = "Kundali_Match_Kundali_Chart";
                break;
            default:
                return;
        }
        Util.sendFirebaseEventTracking(event_name);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Stores the position in page_position before the swap. The back stack and commit ordering
     * match replaceFragment1.
     */
    public void replaceFragment(Fragment fragment, boolean enableAddToBackStack, int position) {
        page_position = position;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        if (enableAddToBackStack) {
            fragmentManager.addToBackStack(null);
        }

        fragmentManager.replace(R.id.match_layout, fragment);
        getSupportFragmentManager().executePendingTransactions();
        fragmentManager.commit();
    }

    /**
     * Same swap into match_layout as replaceFragment, but page_position is left untouched.
     */
    public void replaceFragment1(Fragment fragment, boolean enableAddToBackStack) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        if (enableAddToBackStack) {
            fragmentManager.addToBackStack(null);
        }

        fragmentManager.replace(R.id.match_layout, fragment);
        getSupportFragmentManager().executePendingTransactions();
        fragmentManager.commit();
    }

}
