/*
 * Hosts two tabbed love-calculator screens: tab 0 shows LoveCalculatorOpenFragment and tab 1 shows
 * LoveCalculatorNewFragment, each swapped into love_match_container by onTabSelected through
 * replaceFragment. onCreate reads the launch extras, builds both fragments, adds the tabs and
 * selects tab 1, which performs the first swap. Data picked in the open fragment reaches the new
 * fragment through sendData, and full-screen ad outcomes reach it through callFBFULLADView and
 * adCloseListener. A connectivity receiver is registered in onCreate and unregistered in
 * onDestroy, both only on API 24 and up.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdClosedListener;
import com.evvoto.horoscope.astrology.model.MaleFemaleModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.LoveCalculatorNewFragment;
import com.evvoto.horoscope.astrology.uiview.LoveCalculatorOpenFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class LoveCaculatorActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener, LoveCalculatorOpenFragment.CommuncationInterface, TabLayout.OnTabSelectedListener {
    private SharedPrefUtil prefUtil;
    private TextView txtAds;
    private String product_price;
    private LinearLayout llFBbannerContainer;
    public LoveCalculatorOpenFragment loveMatchOpenFragment;
    public LoveCalculatorNewFragment loveMatchNewFragment;
    boolean isbaskStackNotification, localMoreNotifyClick;
    /**
     * Static, so it is shared by every instance; onDestroy clears it only while it still points at
     * this activity's own view, so a newer instance's tabs are not nulled.
     */
    public static TabLayout lovematch_tabs;
    public DataBaseHelperActivity helper;
    private LinearLayout llMainAdView;
    Context context;
    /**
     * Created per instance but registered only on API 24+, matching the check in onDestroy.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Uses the focused view's window token to close the keyboard; with no focused view nothing is
     * done.
     */
    private void hideSofttKeyPad() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    @Override
    public void adCloseListener() {
        loveMatchNewFragment.onFBADClose();
    }

    /**
     * Shows the shared full-screen ad only when one is loaded; otherwise the new fragment is told
     * of an error straight away instead of waiting for a close.
     */
    public void callFBFULLADView() {
        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        } else loveMatchNewFragment.onFBADError();
    }

    /**
     * When opened with "backstack" true, NewHomeActivity is started with "taptonotification"
     * before this screen finishes.
     */
    public void onBackPressed() {
        Constant.WHERE_TO_SCROLL = 2;
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        if (isbaskStackNotification) {
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true));
        }
        finish();
        backScreenAnim();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_caculator);
        context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        context = this;
        // Missing keys read as false through getBoolean. If both flags are true, only the
        // local-notification branch runs, so one tracking event is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            isbaskStackNotification = extras.getBoolean("backstack");
            Bundle notifyExtras = getIntent().getExtras();
            Objects.requireNonNull(notifyExtras);
            localMoreNotifyClick = notifyExtras.getBoolean("localMoreNotifyClick");
            if (localMoreNotifyClick) {
                Constant.NOTIFY_SCREEN_NAME = Constant.LOCAL_NOTIFY_LC_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_LC);
            } else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_LC_IAP;
                Util.sendFirebaseEventTracking(Constant.Notify_LC);
            }
        }
        this.prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        product_price = this.prefUtil.getBasicString("love_match_price");
        this.helper = new DataBaseHelperActivity(context);
        this.txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        loveMatchOpenFragment = new LoveCalculatorOpenFragment();
        loveMatchNewFragment = new LoveCalculatorNewFragment();
        lovematch_tabs = (TabLayout) findViewById(R.id.love_match_tabs);
        lovematch_tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        lovematch_tabs.addTab(lovematch_tabs.newTab().setText(getString(R.string.saved_data)));
        lovematch_tabs.addTab(lovematch_tabs.newTab().setText(getString(R.string.IDS_Love_Calculate_Match)));
        // The listener is attached after both tabs exist; TabLayout has already auto-selected tab
        // 0, so that selection fires no callback here.
        lovematch_tabs.addOnTabSelectedListener(this);
        TextView centerTitle = (TextView) findViewById(R.id.title_center_tv);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.back_button);
        backBtn.setOnClickListener(this);
        centerTitle.setText(R.string.IDS_Love_Calculate_Title);
        // Selecting tab 1 changes the selection and fires onTabSelected, so the new-calculation
        // fragment is the first one placed in the container.
        Objects.requireNonNull(lovematch_tabs.getTabAt(1)).select();
        String countryCode = prefUtil.getLocationString("country_code");
        if (countryCode != null) {
            if (countryCode.equalsIgnoreCase("1245878")) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // Compares against this activity's view so only its own static reference is released.
        if (lovematch_tabs == findViewById(R.id.love_match_tabs)) {
            lovematch_tabs = null;
        }
        super.onDestroy();
        // unregisterReceiver throws if the receiver was not registered; the exception is caught
        // and printed so destruction continues.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        // The language is applied before super.onResume so the resumed screen uses it.
        Util.setLanguage(this);
        super.onResume();
        // Every resume resets IS_SET_USER_DATA and saves null under the four KM keys, clearing any
        // stored boy, girl and match data.
        Constant.IS_SET_USER_DATA = false;
        SharedPrefUtil.getSharedPrefUtil(context).saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", null);
        SharedPrefUtil.getSharedPrefUtil(context).saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMBoyCurrentData("KM_BOY_DATA_MODEL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMGirlCurrentData("KM_GIRL_DATA_MODEL", null);
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Position 0 maps to the open fragment and any other position to the new one. Moving to tab 0
     * hides the keyboard and asks the new fragment to save its form before its view is replaced.
     */
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = tab.getPosition() == 0 ? loveMatchOpenFragment : loveMatchNewFragment;
        if (tab.getPosition() == 0) {
            hideSofttKeyPad();
            if (loveMatchNewFragment != null) {
                loveMatchNewFragment.saveFormDataWhenChangeTab();
            }
        }
        replaceFragment(fragment, false);
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * A null back-stack name is used when requested; onTabSelected passes false, so tab switches
     * are never recorded on the back stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.love_match_container, fragment);
        getSupportFragmentManager().executePendingTransactions();
        fragmentTransaction.commit();
    }


    /**
     * Relays the pair chosen in the open fragment to the new fragment unchanged, with isMaleFemale
     * passed through as given.
     */
    public void sendData(final MaleFemaleModel boyData, final MaleFemaleModel girlData, int isMaleFemale) {
        loveMatchNewFragment.getDataFromFragment(boyData,girlData,isMaleFemale);
    }
}
