/*
 * Hosts a month-tabbed festival calendar. onCreate reads notification extras and registers a
 * connectivity receiver. It publishes the instance through the static festActivity for
 * getInstance, measures the screen, shows ads and stores the current year as FEST_YEAR. initView
 * then builds twelve tabs, each a quarter of the screen wide, and selects the current month. Every
 * selection stores its index in the public statics tab_postion and positiontab and swaps a new
 * PlaceholderFragment into frame_container. Back navigation after a notification launch restarts
 * the home screen in a fresh task.
 */
package com.evvoto.horoscope.astrology.activity;

import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.PlaceholderFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class FestivalMonthData extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    RelativeLayout toolbar;
    TabLayout tabLayout;
    /**
     * Static, so readable without an instance: tab_postion holds the last selected tab, and
     * positiontab the last position passed to replaceFragment.
     */
    public static int tab_postion, positiontab;
    Context context;
    /**
     * onDestroy clears this only if it still points to the instance being destroyed, so an older
     * instance cannot clear a newer one.
     */
    static FestivalMonthData festActivity;
    SharedPrefUtil sharedPrefUtil;
    String[] monthtitle;
    TextView txtAds;
    DisplayMetrics metrics;
    /**
     * Year and month are captured when the activity is created; Calendar.MONTH is 0-based, which
     * matches tab indices 0 to 11.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    Calendar calendar = Calendar.getInstance();
    int monthselect = Calendar.getInstance().get(Calendar.MONTH);
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;
    int deviceHeight, deviceWidth;
    /**
     * Set from the "backstack" extra; when true, the hash header is regenerated on create and back
     * navigation goes to the home screen.
     */
    boolean isbaskStackNotification;
    boolean localFestNotifyClick;

    /**
     * Returns the most recently created instance, or null before any onCreate or after it is destroyed.
     */
    public static FestivalMonthData getInstance() {
        return festActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festlist);
        context = this;
        // Registered only on N and later, matching the same check in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            localFestNotifyClick = getIntent().getExtras().getBoolean("localFestNotifyClick");

            // On a notification launch, regenerates Constant.HashkeyHeader from Jwt before any
            // screen code runs and records a tracking event.
            if (isbaskStackNotification){
                Constant.HashkeyHeader = new Jwt().getHash();

                Util.sendFirebaseEventTracking(Constant.Notify_Fest_Month);
            }
        }

        festActivity = this;
        metrics = new DisplayMetrics();
        // Needs context and metrics already set; fills deviceWidth, which initView uses for the
        // tab widths.
        getScreenSize();
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // Stores the year under FEST_YEAR so other code can read it through SharedPrefUtil.
        sharedPrefUtil.saveyearInt("FEST_YEAR", year);
        monthtitle = getResources().getStringArray(R.array.month_full_name);
        initView();
        if (localFestNotifyClick)
            Util.sendFirebaseEventTracking("Notify_Hindu_Calendar_Local_Open");

    }

    private void initView() {
        TextView year_tv = findViewById(R.id.year_tv);
        toolbar = findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        TextView title = findViewById(R.id.title_center_tv);
        title.setText(R.string.IDS_HinduCalendar_check_Id);
        tabLayout = findViewById(R.id.tabs);
        // Child 0 of the TabLayout is the strip holding the tab views; each gets a quarter of the
        // screen width, so 1080 px gives 270 px and four tabs are visible at once.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        // Adds exactly 12 tabs, so the month_full_name array must have at least 12 entries.
        for (int x = 0; x <= 11; x++) {
            tabLayout.addTab(tabLayout.newTab().setText(monthtitle[x]));
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            tab.getLayoutParams().width = deviceWidth / 4;
        }

        // The current month is selected before the listener is added at the
        // addOnTabSelectedListener call, so these selections do not reach onTabSelected; the first
        // fragment is loaded explicitly afterwards.
        final TabLayout.Tab tab = tabLayout.getTabAt(monthselect);
        tabLayout.getTabAt(monthselect).select();
        tabLayout.setScrollX(tabLayout.getWidth());
        if (tab != null) {
            tabLayout.post(tab::select);
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            final TabLayout.Tab tab1 = tabLayout.getTabAt(monthselect);
            if (tab1 != null) {
                tab1.select();
            }

            tabLayout.addOnTabSelectedListener(this);
            tab_postion = tabLayout.getSelectedTabPosition();
            replaceFragment(new PlaceholderFragment(), false, monthselect);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == toolbar) {
            onBackPressed();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every case does the same thing, a new PlaceholderFragment for that position; any
        // position outside 0 to 11 leaves the current fragment in place.
        int pos = tab.getPosition();
        tab_postion = tab.getPosition();

        Log.e("-----position", "" + pos);
        PlaceholderFragment fragment;
        switch (pos) {
            case 0:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;

            case 1:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 2:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 3:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 4:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 5:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 6:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 7:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 8:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 9:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 10:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;
            case 11:
                fragment = new PlaceholderFragment();
                replaceFragment(fragment, false, pos);
                break;

        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Util.setLanguage(this);
        super.onResume();
    }

    /**
     * If no WindowManager is returned, metrics stay zero and every tab width becomes 0.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Sets positiontab before the transaction is committed. executePendingTransactions flushes
     * earlier pending transactions first, and commit itself runs asynchronously. Every call shown
     * passes false, so month switches never enter the back stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackstack, int pos) {
        positiontab = pos;

        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        if (addToBackstack) {
            ft.addToBackStack(null);
        }
        ft.replace(R.id.frame_container, fragment);
        getSupportFragmentManager().executePendingTransactions();
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // After a notification launch, finishAffinity closes this task's activities and
        // NewHomeActivity starts in a new task with taptonotification set; otherwise normal back
        // handling applies. The slide animation is applied in both cases.
        if (isbaskStackNotification){
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class)
                    .putExtra("taptonotification",true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the SDK-level check used at registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (festActivity == this) {
            festActivity = null;
        }
    }
}
