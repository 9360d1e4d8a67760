/*
 * Shows a match result on three tabs (result, details, chart) in a ViewPager and a report button
 * whose label carries the report price. The price is read from preferences. When it is missing,
 * getPriceAndLocation or goToPayment asks getInAppPriceList for it, and onSucess and onFailed both
 * end in setPriceView, so the button is refreshed on either callback. setPriceView falls back to
 * the Constant defaults when nothing is stored. Tapping the button goes through goToPayment, which
 * picks a report screen by country code. Going back clears the stored match data before finishing.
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityNewKMResultBinding;
import com.evvoto.horoscope.astrology.intface.OnAdLoaded;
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

public class NewKMResultActivity extends BaseActivity implements View.OnClickListener,
        OnAdLoaded, PriceFetchRetry, TabLayout.OnTabSelectedListener {

    ActivityNewKMResultBinding binding;
    Button report_btn;
    private Context context;
    private String country_code, k_amount;
    /**
     * Sent as the amount to ReportOfKundaliActivity when k_amount is null, for example "300".
     */
    private int defaut_amount_inr = 300;
    private TabLayout tabLayout;
    private CommonResponseHandler responseHandler;
    private String product_price, priceStr;
    SharedPrefUtil prefUtil;
    TextView activityTitle;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    RelativeLayout toolbar;
    ViewPager viewPager;

    private void goToPayment() {
        if (Util.isConnectingToInternet(context)) {
            // With no country code a click does nothing at all, not even a message.
            if (country_code != null) {
                // This code goes to ReportOfKundaliActivity with request code 101. Every other
                // code uses the in-app product flow below.
                if (country_code.equalsIgnoreCase("1245878")) {
                    Intent intent = new Intent(context, ReportOfKundaliActivity.class);
                    intent.putExtra("k_amount", k_amount == null ? "" + defaut_amount_inr : k_amount);
                    startActivityForResult(intent, 101);
                } else {
                    // A null product_price also makes the click do nothing. setPriceView always
                    // assigns it, so after the first price render this branch is taken.
                    if (product_price != null) {
                        // The price refresh runs alongside opening the report screen, so
                        // GetReportActivity receives the product_price held at this moment, not
                        // the refreshed one.
                        if (prefUtil.getString("kundali_match_price") == null) {
                            getInAppPriceList(this);
                        } else setPriceView();
                        ThanksActivity.isAskCheck = false;
                        Intent intent = new Intent(context, GetReportActivity.class).putExtra("product_sku", "kundali_match").putExtra("product_price", "" + product_price).putExtra("rv_ID", 0);
                        startActivity(intent);
                        nextScreenAnim();
                    }

                }
            }
        } else
            Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
    }


    private void getPriceAndLocation() {
        // The location lookup runs only when no country code is stored, the device is online and
        // gid is non-zero. Every other path renders the price straight away.
        int gid = prefUtil.getLocationInt("gid");
        country_code = prefUtil.getLocationString("country_code");
        boolean isConnected = Util.isConnectingToInternet(context);
        if (country_code == null) {
            if (isConnected) {
                if(gid !=0)
                    responseHandler.getLocationByGiD("" + gid, context);
                // A price fetch is needed only when no price is stored. Otherwise the stored price
                // is shown directly.
                if(prefUtil.getString("kundali_match_price") == null)
                    getInAppPriceList(this);
                else
                    setPriceView();
            } else setPriceView();
        } else setPriceView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_k_m_result);
        binding.setActivity(this);
        context = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // This is read with getBasicString, while setPriceView and goToPayment read the same key
        // with getString.
        product_price = prefUtil.getBasicString("kundali_match_price");
        getCountryCode(context);
        responseHandler = new CommonResponseHandler();
        Util.setLanguage(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Registered only from API level N, and onDestroy unregisters under the same check.
            this.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        toolbar = findViewById(R.id.back_button);
        activityTitle = findViewById(R.id.title_center_tv);
        // This local variable shadows the field but finds the same view, and onClick compares
        // against the field.
        RelativeLayout toolbar = findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        activityTitle.setText(getString(R.string.IDS_Menu_Boy_Details_23));
        this.toolbar.setOnClickListener(this);
        report_btn = findViewById(R.id.report_layout);
        report_btn.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabs_match);
        viewPager = findViewById(R.id.varga_pager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // Getting the tab titles calls the activity's getString, so the adapter must be built
        // after setContentView.
        Pager pager = new Pager(getSupportFragmentManager());
        viewPager.setAdapter(pager);
        tabLayout.addOnTabSelectedListener(this);
        checkGAdAlready(this);
        // Must run last, because setPriceView touches report_btn and getPriceAndLocation uses
        // responseHandler and prefUtil.
        getPriceAndLocation();
    }

    @Override
    public void onBackPressed() {
        // Clears the four stored match models and the shared native ad, so the next match starts
        // from empty data.
        Constant.IS_SET_USER_DATA = false;
        SharedPrefUtil.getSharedPrefUtil(context).saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", null);
        SharedPrefUtil.getSharedPrefUtil(context).saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMBoyCurrentData("KM_BOY_DATA_MODEL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMGirlCurrentData("KM_GIRL_DATA_MODEL", null);
        Astromux.unifiedNativeAdMain = null;
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View view) {
        // Identity check against the field, which holds the back_button view.
        if (view == toolbar) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
        if (view.getId() == R.id.report_layout) {
            Util.sendFirebaseEventTracking("Kundali_Match_Get_Report");
            goToPayment();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }



    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    @Override
    public void onFailed() {
        setPriceView();
    }


    private void setPriceView() {
        report_btn.setVisibility(View.VISIBLE);
        // With a stored price, the label is HTML with a bold amount. For example, code "USD" and
        // price "4.99" give priceStr "USD 4.99".
        if (prefUtil.getString("kundali_match_price") != null) {
            Gson gson = new Gson();
            report_btn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("kundali_match_price") + "</b>"));
            priceStr = prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("kundali_match_price");
            product_price = prefUtil.getString("kundali_match_price");
        } else {
            // With no stored price, product_price becomes the default, so goToPayment's null check
            // passes afterwards.
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;
            report_btn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws. This is caught and printed so
        // that destroy still completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Pager extends FragmentPagerAdapter {
        int tabCount;

        /**
         * The tab count comes from this array, three entries, and positions 0 to 2 map to titles
         * and fragments in the same order.
         */
        String[] title = new String[]{getString(R.string.IDS_result), getString(R.string.IDS_details), getString(R.string.IDS_Menu_Kundali)};

        public Pager(FragmentManager fm) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created per position. Any position outside 0 to 2 returns null.
            switch (position) {
                case 0:
                    return new MatchResultFragment();
                case 1:
                    return new MatchDetailFragment();
                case 2:
                    return new KundaliMatchChartFragment();
            }
            return null;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }


    }

}
