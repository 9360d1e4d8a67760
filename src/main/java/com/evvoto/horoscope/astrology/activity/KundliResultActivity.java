/*
 * Shows seventeen chart pages in a swipeable pager and offers a paid report whose price label
 * comes from saved preferences or from defaults. onCreate builds a spinner and a pager with the
 * same seventeen titles in the same order, so checkTapClicked can turn a spinner position straight
 * into a page index. The first page comes from NewKundaliResultActivity.selectedTab after a short
 * delay. Price state is filled by getPriceAndLocation, either at once through setPriceView or
 * later through the onSucess/onFailed callbacks, which both end in setPriceView. The report and
 * ask buttons read product_price, so the ask button does nothing until a price has been set.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.SpinnerSetAdapter;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.uiview.AkshvedamshaFragement;
import com.evvoto.horoscope.astrology.uiview.ChaturthamshaFragement;
import com.evvoto.horoscope.astrology.uiview.ChaturvimshamshaFragement;
import com.evvoto.horoscope.astrology.uiview.DashamamshaFragement;
import com.evvoto.horoscope.astrology.uiview.DrekkanaFragement;
import com.evvoto.horoscope.astrology.uiview.DwadashamamshaFragement;
import com.evvoto.horoscope.astrology.uiview.HooraFragement;
import com.evvoto.horoscope.astrology.uiview.KhavedamshaFragement;
import com.evvoto.horoscope.astrology.uiview.LaganFragment;
import com.evvoto.horoscope.astrology.uiview.NavamsaFragement;
import com.evvoto.horoscope.astrology.uiview.SaptamamshaFragement;
import com.evvoto.horoscope.astrology.uiview.SaptavimshamshaFragement;
import com.evvoto.horoscope.astrology.uiview.ShashtiamshaFragement;
import com.evvoto.horoscope.astrology.uiview.ShodashamshaFragement;
import com.evvoto.horoscope.astrology.uiview.TableFragment;
import com.evvoto.horoscope.astrology.uiview.TrimshamshaFragement;
import com.evvoto.horoscope.astrology.uiview.VimshamshaFragement;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own buttons, to tab changes and to price-fetch results; the navigation and tab
 * unselect/reselect callbacks take no action.
 */
public class KundliResultActivity extends BaseActivity
        implements View.OnClickListener, PriceFetchRetry
        , NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener {
    RelativeLayout back_btn;
    ViewPager viewPager;
    Button report_btn;
    private ImageView ivAsk;
    Spinner spFeature;
    /**
     * Static, so one value is shared by every instance and readable without an instance; onCreate
     * resets it to 0 and onTabSelected updates it.
     */
    public static int posTab;
    private SharedPrefUtil sharedPrefUtil;
    /**
     * Written by setPriceView as the currency code or sign, a space, then the amount.
     */
    private String priceStr;
    Context context;
    /**
     * Stays null until setPriceView runs; while null, the ask icon ignores taps and goToPayment
     * opens no GetReportActivity. Once set, it is sent as the "product_price" extra.
     */
    String product_price;
    /**
     * Read from location preferences in getPriceAndLocation; null is one of the conditions that
     * triggers a price fetch, and goToPayment compares it against a fixed code.
     */
    String country_code;
    private LinearLayout llMainAdView;
    private LinearLayout llFBbannerContainer;
    /**
     * Static, so the tab strip of the latest created instance is reachable from other classes.
     */
    public static TabLayout tabLayout;
    TextView title_name;
    /**
     * Only passed as an extra when non-null; while null, the country-code branch of goToPayment
     * hides the report button.
     */
    private String k_amount = null;
    private TextView txtAds;

    /**
     * Holds the position last passed to replaceFragment.
     */
    public static int page_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = KundliResultActivity.this;
        // With no loaded result (getRv null), the activity starts SplashActivity and finishes
        // itself.
        if (GetKundliInfoResult.getKundliInfoResult().getRv() == null) {
            startActivity(new Intent(KundliResultActivity.this, SplashActivity.class));
            finish();
        }
        setContentView(R.layout.kundli_result_activity);
        sharedPrefUtil = new SharedPrefUtil(this);
        back_btn = (RelativeLayout) findViewById(R.id.back_button);

        TextView titleView = (TextView) findViewById(R.id.title_center_tv);
        titleView.setText(getString(R.string.shodashvarga));

        String title_text = getString(R.string.shodashvarga);
        String pageTitle1 = getString(R.string.lagna);
        String pageTitle2 = getString(R.string.IDS_hora);
        String pageTitle3 = getString(R.string.IDS_dhreka);
        String pageTitle4 = getString(R.string.IDS_chatumasha);
        String pageTitle5 = getString(R.string.IDS_saptma);
        String pageTitle6 = getString(R.string.IDS_navma);
        String pageTitle7 = getString(R.string.IDS_dashma);
        String pageTitle8 = getString(R.string.IDS_dwadasha);
        String pageTitle9 = getString(R.string.IDS_shodasha);
        String pageTitle10 = getString(R.string.IDS_vimshamasha);
        String pageTitle11 = getString(R.string.IDS_charurvims);
        String pageTitle12 = getString(R.string.IDS_saptvims);
        String pageTitle13 = getString(R.string.IDS_trishma);
        String pageTitle14 = getString(R.string.IDS_khaveda);
        String pageTitle15 = getString(R.string.IDS_akshveda);
        String pageTitle16 = getString(R.string.IDS_shashtimasha);
        String pageTitle17 = getString(R.string.IDS_table);

        // Spinner labels must stay in the same order as the fragments added in setupViewPager,
        // because spinner position i is shown as pager page i.
        ArrayList<String> listGender = new ArrayList<>();
        listGender.add(getString(R.string.lagna));
        listGender.add(getString(R.string.IDS_hora));
        listGender.add(getString(R.string.IDS_dhreka));
        listGender.add(getString(R.string.IDS_chatumasha));
        listGender.add(getString(R.string.IDS_saptma));
        listGender.add(getString(R.string.IDS_navma));
        listGender.add(getString(R.string.IDS_dashma));
        listGender.add(getString(R.string.IDS_dwadasha));
        listGender.add(getString(R.string.IDS_shodasha));
        listGender.add(getString(R.string.IDS_vimshamasha));
        listGender.add(getString(R.string.IDS_charurvims));
        listGender.add(getString(R.string.IDS_saptvims));
        listGender.add(getString(R.string.IDS_trishma));
        listGender.add(getString(R.string.IDS_khaveda));
        listGender.add(getString(R.string.IDS_akshveda));
        listGender.add(getString(R.string.IDS_shashtimasha));
        listGender.add(getString(R.string.IDS_table));


        spFeature = findViewById(R.id.spFeature);
        ImageView ivFeatures = findViewById(R.id.ivFeatures);
        SpinnerSetAdapter<String> spinnerSetAdapter3 = new SpinnerSetAdapter<>(context, listGender);
        spFeature.setAdapter(spinnerSetAdapter3);
        // Preselects the spinner entry that matches the tab chosen on NewKundaliResultActivity.
        spFeature.setSelection(NewKundaliResultActivity.selectedTab);
        spFeature.setGravity(Gravity.LEFT);
        ivFeatures.setVisibility(View.VISIBLE);
        ivFeatures.setOnClickListener(this);
        titleView.setOnClickListener(this);
        report_btn = (Button) findViewById(R.id.report_layout);
        report_btn.setOnClickListener(this);
        ivAsk = findViewById(R.id.ivAsk);
        ivAsk.setVisibility(View.VISIBLE);
        ivAsk.setOnClickListener(this);
        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
        ivAsk.startAnimation(startAnimation);

        tabLayout = findViewById(R.id.tabs_kundli);

        viewPager = findViewById(R.id.shodah_vrga_pager);
        // Tabs are linked before the adapter exists; TabLayout fills its tabs when setupViewPager
        // sets the adapter.
        tabLayout.setupWithViewPager(viewPager);

        setupViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));

        // The field is static and may still hold a position from an earlier instance, so it
        // restarts at 0. The listener added next keeps it current from here on.
        posTab = 0;
        tabLayout.addOnTabSelectedListener(this);

        // The back button ends the screen through onBackPressed, then finishes it and plays the
        // slide-out transition.
        back_btn.setOnClickListener(view -> {
            onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        });

        // Either starts a price fetch or labels the report button at once from the cached or
        // default price.
        getPriceAndLocation();

        // Posted to the main thread with a 90 ms delay, so the pager jump happens after onCreate
        // returns. For example, a selectedTab of 5 opens page 5, the Navamsa chart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkTapClicked(NewKundaliResultActivity.selectedTab);
            }
        }, 90);

        // Each spinner pick moves the pager 50 ms later. The position is copied into a local
        // variable so the Runnable can capture it.
        spFeature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int selectedTab = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkTapClicked(selectedTab);
                    }
                }, 50);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Moves the pager to the page whose index equals the spinner position, from 0 to 16; any other
     * value leaves the page unchanged. For example, 16 shows TableFragment.
     */
    private void checkTapClicked(int selectedTab) {
        switch (selectedTab) {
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
            case 6:
                viewPager.setCurrentItem(6);
                break;
            case 7:
                viewPager.setCurrentItem(7);
                break;
            case 8:
                viewPager.setCurrentItem(8);
                break;
            case 9:
                viewPager.setCurrentItem(9);
                break;
            case 10:
                viewPager.setCurrentItem(10);
                break;
            case 11:
                viewPager.setCurrentItem(11);
                break;
            case 12:
                viewPager.setCurrentItem(12);
                break;
            case 13:
                viewPager.setCurrentItem(13);
                break;
            case 14:
                viewPager.setCurrentItem(14);
                break;
            case 15:
                viewPager.setCurrentItem(15);
                break;
            case 16:
                viewPager.setCurrentItem(16);
                break;
        }
    }


    /**
     * A fetch runs only when all three hold: no saved country code, a network connection, and no
     * cached "kundali_price". In every other case setPriceView runs at once with the cached or
     * default price.
     */
    private void getPriceAndLocation() {
        int continentId = sharedPrefUtil.getLocationInt("gid");
        country_code = sharedPrefUtil.getLocationString("country_code");
        boolean wifi = Util.isConnectingToInternet(context);

        if (country_code == null && wifi && sharedPrefUtil.getString("kundali_price") == null) {
            // This activity is passed as the PriceFetchRetry callback; onSucess and onFailed both
            // call setPriceView.
            getInAppPriceList(this);
        } else {
            setPriceView();
        }
    }

    @Override
    public void onClick(View view) {

        // The title and the features icon both open the spinner dropdown.
        switch (view.getId()) {
            case R.id.report_layout:
                Util.sendFirebaseEventTracking("Kundali_Shodash_Get_Report");
                goToPayment();
                break;
            case R.id.title_center_tv:
            case R.id.ivFeatures:
                spFeature.performClick();
                break;

            case R.id.ivAsk:
                // Ignores taps until setPriceView has set a price.
                if (product_price == null) {
                    return;
                }
                // Taps within 2000 ms of the last accepted tap are dropped. For example, taps at
                // 10,000 ms and 11,500 ms differ by 1,500 ms, so the second is ignored.
                // mLastClickTime is shared with goToPayment, so a report tap also blocks an ask
                // tap for 2 seconds.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Util.sendFirebaseEventTracking("Kundali_Shodash_Ask_Get_Report");
                sharedPrefUtil.saveWhereTOCome("where to ask come", 0);
                // Set to true here and to false in goToPayment, so GetReportActivity can tell an
                // ask entry from a report entry.
                Constant.isAskAlreadySelected = true;
                Intent intent = new Intent(context, GetReportActivity.class);
                intent.putExtra("product_sku", "janam_kundali");
                intent.putExtra("product_price", product_price + "");
                startActivity(intent);
                nextScreenAnim();
                break;
        }
    }

    //inner class for view-pager
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The order of calls sets each page's index, which checkTapClicked and the spinner rely
         * on.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Offline, only a toast is shown. Online, a matching country code opens
     * ReportOfKundaliActivity. Otherwise, once a price exists and the 2-second debounce passes,
     * the price label is refreshed and GetReportActivity opens with the "janam_kundali" SKU.
     */
    private void goToPayment() {
        if (Util.isConnectingToInternet(context)) {

            // The code is compared ignoring case; a null country code skips this branch.
            if(country_code != null &&  country_code.equalsIgnoreCase("1245878") ){
                Intent intent = new Intent(context, ReportOfKundaliActivity.class);
                if(k_amount != null)
                    intent.putExtra("k_amount",k_amount);
                else{
                    // Without k_amount, the report button is hidden, but ReportOfKundaliActivity
                    // still starts.
                    report_btn.setVisibility(View.GONE);
                }
                startActivity(intent);
            }
            else  if (product_price != null) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Refreshes the price before leaving. The extra below carries whatever
                // product_price holds once these calls return.
                if (sharedPrefUtil.getString("kundali_price") == null) {
                    getInAppPriceList(this);
                } else {
                    setPriceView();
                }

                Constant.isAskAlreadySelected = false;

                Intent intent = new Intent(context, GetReportActivity.class);
                intent.putExtra("product_sku", "janam_kundali");
                intent.putExtra("product_price", product_price + "");
                startActivity(intent);
                nextScreenAnim();
            }
        } else {
            Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * With a cached price, the label is the get-report text plus the bold currency and amount. For
     * example, CURRENCY_CODE "USD" and kundali_price "9.99" give a bold "USD 9.99" and set
     * product_price to "9.99". Without one, the default sign and price from Constant are used.
     */
    private void setPriceView() {

        report_btn.setVisibility(View.VISIBLE);
        if (sharedPrefUtil.getString("kundali_price") != null) {
            Gson gson = new Gson();
            report_btn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("kundali_price") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("kundali_price");
            product_price = sharedPrefUtil.getString("kundali_price");
        } else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;
            report_btn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
        }
    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    /**
     * On a failed fetch, the label still appears, using any cached price or else the defaults.
     */
    @Override
    public void onFailed() {
        setPriceView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Consumes every navigation selection without acting on it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Adds seventeen pages, indices 0 to 16, in the same order as the spinner list built in
     * onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LaganFragment(), getString(R.string.lagna));
        adapter.addFragment(new HooraFragement(), getString(R.string.IDS_hora));
        adapter.addFragment(new DrekkanaFragement(), getString(R.string.IDS_dhreka));
        adapter.addFragment(new ChaturthamshaFragement(), getString(R.string.IDS_chatumasha));
        adapter.addFragment(new SaptamamshaFragement(), getString(R.string.IDS_saptma));
        adapter.addFragment(new NavamsaFragement(), getString(R.string.IDS_navma));
        adapter.addFragment(new DashamamshaFragement(), getString(R.string.IDS_dashma));
        adapter.addFragment(new DwadashamamshaFragement(), getString(R.string.IDS_dwadasha));
        adapter.addFragment(new ShodashamshaFragement(), getString(R.string.IDS_shodasha));
        adapter.addFragment(new VimshamshaFragement(), getString(R.string.IDS_vimshamasha));
        adapter.addFragment(new ChaturvimshamshaFragement(), getString(R.string.IDS_charurvims));
        adapter.addFragment(new SaptavimshamshaFragement(), getString(R.string.IDS_saptvims));
        adapter.addFragment(new TrimshamshaFragement(), getString(R.string.IDS_trishma));
        adapter.addFragment(new KhavedamshaFragement(), getString(R.string.IDS_khaveda));
        adapter.addFragment(new AkshvedamshaFragement(), getString(R.string.IDS_akshveda));
        adapter.addFragment(new ShashtiamshaFragement(), getString(R.string.IDS_shashtimasha));
        adapter.addFragment(new TableFragment(), getString(R.string.IDS_table));
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared native-ad reference held statically on Astromux when leaving the
        // screen.
        Astromux.unifiedNativeAdMain = null;
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the static posTab equal to the pager page the user is on.
        posTab = tab.getPosition();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Records the position, then swaps the content of R.id.match_layout for the given fragment,
     * adding an unnamed back-stack entry if asked. executePendingTransactions flushes transactions
     * already committed; this one is queued by commit() and runs later on the main thread.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int position) {
        page_position = position;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.replace(R.id.match_layout, fragment);
        manager.executePendingTransactions();

        ft.commit();
    }

}
