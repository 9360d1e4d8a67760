/*
 * Shows a kundali result as six swipeable chart pages and offers the paid full report. The same
 * six labels, in the same order, fill both the ViewPager's tab strip and a toolbar spinner, so a
 * spinner position maps straight to a page index, and spinner choices reach the pager after a
 * short posted delay. A report button shows the kundali price from shared preferences, or a
 * default, and is redrawn by setPriceView whenever a price fetch reports back through the
 * PriceFetchRetry callbacks. The report button and the blinking ask icon both lead to purchase
 * screens. A network change receiver is registered in onCreate and removed in onDestroy on API 24
 * and above.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.SpinnerSetAdapter;
import com.evvoto.horoscope.astrology.intface.OnAdLoaded;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.ShareingClass;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.AshtakvargaFragement;
import com.evvoto.horoscope.astrology.uiview.BirthPridiction;
import com.evvoto.horoscope.astrology.uiview.LaganFragment;
import com.evvoto.horoscope.astrology.uiview.MoonFragment;
import com.evvoto.horoscope.astrology.uiview.NavamsaFragement;
import com.evvoto.horoscope.astrology.uiview.PrastharashtakvargasFragment;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, price-fetch callback and tab listener, so the ivAsk, ivFeatures,
 * title and report button clicks, the price result and tab changes all come back to this instance.
 */
public class VargaActivity extends BaseActivity implements View.OnClickListener, OnAdLoaded, PriceFetchRetry, TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    /**
     * Static so it can be reached without an activity reference; onDestroy clears it only while it
     * still points at this instance's view.
     */
    public static TabLayout tabLayout;
    TextView title_name;
    private RelativeLayout toolbar;
    Context context;
    private ImageView ivAsk;
    Spinner spFeature;
    ShareingClass shareingClass;
    private boolean isBack_to_edit, ishome;
    private CommonResponseHandler responseHandler;
    /**
     * Sent as the "product_price" extra to GetReportActivity; it starts as the basic
     * "kundali_price" preference and setPriceView overwrites it with the stored price or the
     * default.
     */
    String product_price;
    SharedPrefUtil prefUtil;
    Button report_btn;
    /**
     * Read from location preferences in getPriceAndLocation; goToPayment does nothing at all while
     * this is null.
     */
    String country_code;
    /**
     * k_amount is forwarded to ReportOfKundaliActivity only when set, and priceStr holds the
     * currency plus price text built by setPriceView.
     */
    private String priceStr, k_amount;

    private void applyAnimation() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without kundli data in the shared result holder, the splash screen is started and this
        // activity is finished.
        if (GetKundliInfoResult.getKundliInfoResult().getRv() == null) {
            Intent intent = new Intent(VargaActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
        setContentView(R.layout.kundalinavigationdrower);
        responseHandler = new CommonResponseHandler();
        context = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(VargaActivity.this);
        product_price = prefUtil.getBasicString("kundali_price");

        String strFirst = getString(R.string.basic);
        String strNo1 = getString(R.string.birth_pridiction);
        String strNo2 = getString(R.string.lagna);
        String strNo3 = getString(R.string.IDS_Menu_Shubhhora_5);
        String strNo4 = getString(R.string.IDS_navma);
        String strNo5 = getString(R.string.ashtakvarga);
        String strNo6 = getString(R.string.prastharashtakvarga);


        // These six entries match Pager.title one for one, so spinner position i corresponds to
        // pager page i.
        List<String> spinnerSet = new ArrayList<>();
        spinnerSet.add(getString(R.string.kundali_houses));
        spinnerSet.add(strNo2);
        spinnerSet.add(strNo3);
        spinnerSet.add(strNo4);
        spinnerSet.add(strNo5);
        spinnerSet.add(strNo6);

        title_name = findViewById(R.id.title_center_tv);

        toolbar = findViewById(R.id.back_button);
        toolbar.setOnClickListener(view -> onBackPressed());

        title_name.setText(getString(R.string.basic));
        spFeature = findViewById(R.id.spFeature);
        ImageView ivFeatures = findViewById(R.id.ivFeatures);

        SpinnerSetAdapter notadapter = new SpinnerSetAdapter(context, spinnerSet);
        spFeature.setAdapter(notadapter);
        // Starts the spinner on the tab last chosen in NewKundaliResultActivity; the pager itself
        // is moved there by the delayed call further down.
        spFeature.setSelection(NewKundaliResultActivity.selectedTab);
        spFeature.setGravity(Gravity.LEFT);
        ivFeatures.setVisibility(View.VISIBLE);
        ivFeatures.setOnClickListener(this);
        title_name.setOnClickListener(this);

        ivAsk = findViewById(R.id.ivAsk);
        ivAsk.setVisibility(View.VISIBLE);
        ivAsk.setOnClickListener(this);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.blink);
        ivAsk.startAnimation(anim);

        // CONNECTIVITY_ACTION is only delivered to receivers registered at runtime from API 24 on,
        // hence the version check; onDestroy repeats the same check so registration and
        // unregistration stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(this.myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Bundle extras;
        if (getIntent() != null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                extras = getIntent().getExtras();
                // getBoolean returns false when "EXIT" is absent, so ishome defaults to false.
                ishome = extras.getBoolean("EXIT");
            }

            UserInformationClass userInformation = UserInformationClass.getUserInformationInstance();

        }
        tabLayout = findViewById(R.id.tabs_kundli_varga);
        viewPager = findViewById(R.id.varga_pager);
        // With six pages, a limit of 6 keeps every page's fragment alive once created, so
        // switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(6);
        // This runs before the adapter is set; TabLayout refreshes its tabs when the pager's
        // adapter changes, so the titles from Pager.getPageTitle still appear.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        Pager pagerAdrer = new Pager(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdrer);
        tabLayout.addOnTabSelectedListener(this);
        shareingClass = new ShareingClass(context);

        report_btn = findViewById(R.id.report_layout);
        report_btn.setOnClickListener(this);

        // Must come after report_btn is assigned, because setPriceView changes that button's text
        // and visibility.
        getPriceAndLocation();

        // Moves the pager to the tab carried over from NewKundaliResultActivity 70 ms after setup,
        // once the adapter is in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkTapClicked(NewKundaliResultActivity.selectedTab);
            }
        }, 70);

        spFeature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Each spinner choice is forwarded to the pager 50 ms later through
                // checkTapClicked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkTapClicked(i);
                    }
                }, 50);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkGAdAlready(this);

    }

    /**
     * Moves the pager to page index for 0 to 5, the six pages Pager provides; any other index
     * leaves the page unchanged. For example index 3 shows the fourth page, the one built by
     * NavamsaFragement.
     */
    private void checkTapClicked(int index) {
        switch (index) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;
            case 5:
                viewPager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by the same version check as registration; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.unregisterReceiver(this.myReceiver);
        }
        // The static field is cleared only if it still refers to this activity's own tab view, so
        // a newer instance that has already stored its tab layout keeps it.
        if (tabLayout != null && tabLayout == findViewById(R.id.tabs_kundli_varga)) {
            tabLayout = null;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * The toolbar title and the feature icon both open the spinner dropdown, the report button
     * goes through goToPayment, and the ask icon opens GetReportActivity directly.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivFeatures:
            case R.id.title_center_tv:
                spFeature.performClick();
                break;
            case R.id.report_layout:

                Util.sendFirebaseEventTracking("Kundali_Basic_Get_Report");
                goToPayment();
                break;

            case R.id.ivAsk:

                // Taps within 2000 ms of the last accepted one are ignored; mLastClickTime is also
                // stamped by goToPayment, so a report tap at 0 ms blocks an ask tap at 1500 ms.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Util.sendFirebaseEventTracking("Kundali_Basic_Ask_Get_Report");
                prefUtil.saveWhereTOCome("where to ask come", 0);
                // The ask path sets this flag to true and goToPayment sets it to false; both send
                // the same sku and price extras to GetReportActivity.
                Constant.isAskAlreadySelected = true;

                intent = new Intent(context, GetReportActivity.class);
                intent.putExtra("product_sku", "janam_kundali");
                intent.putExtra("product_price", "" + product_price);
                startActivity(intent);

                nextScreenAnim();

                break;
        }
    }

    /**
     * Opens the report purchase flow. Offline it shows a toast and stops, and with no country code
     * it does nothing. A stored country code equal to the literal below opens
     * ReportOfKundaliActivity; any other code opens GetReportActivity, but only when product_price
     * is known.
     */
    private void goToPayment() {
        if (!Util.isConnectingToInternet(context)) {
            Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        if (country_code != null) {
            if (country_code.equalsIgnoreCase("1245878")) {
                Intent intent = new Intent(context, ReportOfKundaliActivity.class);

                // Without k_amount the report button is hidden, but ReportOfKundaliActivity is
                // still started, with no amount extra.
                if (k_amount != null) {
                    intent.putExtra("k_amount", k_amount);
                } else
                    report_btn.setVisibility(View.GONE);

                startActivity(intent);

            } else {
                if (product_price != null) {

                    // Same 2000 ms guard as the ask icon, shared through mLastClickTime; this
                    // guard does not cover the branch above.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Refreshes the button before leaving: with no stored price a fetch is
                    // started, otherwise the button is redrawn from preferences.
                    if (prefUtil.getString("kundali_price") == null) {
                        getInAppPriceList(VargaActivity.this);
                    } else {
                        setPriceView();
                    }

                    Constant.isAskAlreadySelected = false;

                    Intent intent = new Intent(context, GetReportActivity.class);
                    intent.putExtra("product_sku", "janam_kundali");
                    intent.putExtra("product_price", "" + product_price);
                    startActivity(intent);
                    nextScreenAnim();
                }
            }
        }
    }


    /**
     * Reads the stored location id and country code. Only when the country code is missing and the
     * device is online does it request the location for a nonzero id and, if no price is stored,
     * start a price fetch. In every other case the button is drawn right away.
     */
    private void getPriceAndLocation() {
        int id = prefUtil.getLocationInt("gid");
        country_code = prefUtil.getLocationString("country_code");
        boolean conn = Util.isConnectingToInternet(context);
        if (country_code == null) {
            if (conn) {
                if (id != 0)
                    responseHandler.getLocationByGiD(id + "", context);

                // Returns without drawing the button, so it is shown only when a price callback
                // later calls setPriceView.
                if (prefUtil.getString("kundali_price") == null) {

                    getInAppPriceList(VargaActivity.this);
                    return;
                }
            }

        }
        setPriceView();

    }

    /**
     * Always makes the report button visible. With no stored "kundali_price" it shows the default
     * currency sign and price; otherwise it shows the stored "CURRENCY_CODE" and price with the
     * amount in bold. product_price is updated to match either way, so the next purchase intent
     * carries the price the button shows.
     */
    private void setPriceView() {
        report_btn.setVisibility(View.VISIBLE);

        if (prefUtil.getString("kundali_price") == null) {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;
            report_btn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
        } else {


            priceStr = prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("kundali_price");
            product_price = prefUtil.getString("kundali_price");

            Gson gson = new Gson();

            // Html.fromHtml turns the <b> tags into bold styling, so only the currency and amount
            // appear bold after the report label.
            report_btn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>"
                    + prefUtil.getString("CURRENCY_CODE")
                    + " " + prefUtil.getString("kundali_price") + "</b>"));
        }
    }

    /**
     * Both price-fetch outcomes redraw the button, so after a failure it shows the default price
     * or whatever price is already stored.
     */
    @Override
    public void onSucess() {
        setPriceView();
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onFailed() {
        setPriceView();
    }

    /**
     * Clears the shared native ad held in Astromux before the back animation; the toolbar back
     * button also comes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Astromux.unifiedNativeAdMain = null;
        backScreenAnim();
    }

    /**
     * A FragmentPagerAdapter keeps each fragment it has created in the fragment manager, so
     * getItem is called only the first time a page is needed.
     */
    public class Pager extends FragmentPagerAdapter {

        String[] title = new String[]{getString(R.string.kundali_houses), getString(R.string.lagna),
                getString(R.string.IDS_Menu_Shubhhora_5), getString(R.string.IDS_navma),
                getString(R.string.ashtakvarga), getString(R.string.prastharashtakvarga)
        };
        int tabCount;

        public Pager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Nullable
        @Override
        public Fragment getItem(int i) {
            // Positions 0 to 5 follow the order of title, so page i gets the label title[i];
            // getCount is title.length, which keeps i within those six cases.
            switch (i) {
                case 0:
                    showAdd();
                    return new BirthPridiction();
                case 1:
                    showAdd();
                    return new LaganFragment();
                case 2:
                    showAdd();
                    return new MoonFragment();
                case 3:
                    showAdd();
                    return new NavamsaFragement();
                case 4:
                    showAdd();
                    return new AshtakvargaFragement();
                case 5:
                    showAdd();
                    return new PrastharashtakvargasFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

    }

    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();


    /**
     * Replaces whatever is in frame_varga. executePendingTransactions first runs transactions
     * already queued, and commit only schedules this one, so the new fragment is attached on a
     * later pass of the main thread.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.replace(R.id.frame_varga, fragment);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showAdd();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void showAdd() {

    }

    @Override
    protected void onResume() {
        Util.setLanguage(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
