/*
 * Runs the kundali match screen with a saved-matches tab at index 0 and a new-match form at index
 * 1, both fragments built once in onCreate and swapped into one container. Before building them,
 * onCreate clears the last match from shared preferences and, when launched from a notification,
 * records the screen name and logs a tracking event. Selecting tab 1 at the end of onCreate shows
 * the form. The saved-matches fragment pushes a male, female and horo selection into the form
 * through sendData. Interstitial results, closed or unavailable, always go back to the form
 * fragment.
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
import com.evvoto.horoscope.astrology.uiview.KundaliMatchNewFragment;
import com.evvoto.horoscope.astrology.uiview.KundaliMatchOpenFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class KundliMatchActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener, KundaliMatchOpenFragment.CommuncationInterface, TabLayout.OnTabSelectedListener {


    /**
     * Static so other screens can reach the tabs; onDestroy clears it only when it still belongs
     * to this instance.
     */
    public static TabLayout kundalimatch_tabs;
    Context context;
    boolean localMoreNotifyClick, isbaskStackNotification;
    public DataBaseHelperActivity helper;
    public KundaliMatchOpenFragment kundaliMatchOpenFragment;
    public KundaliMatchNewFragment kundaliMatchNewFragment;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    private TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private SharedPrefUtil prefUtil;

    /**
     * Stores null under the four match keys and resets IS_SET_USER_DATA, so a new visit starts
     * without the previous boy, girl and match-total data.
     */
    private void clearPreviousData() {
        Constant.IS_SET_USER_DATA = false;
        SharedPrefUtil.getSharedPrefUtil(context).saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", null);
        SharedPrefUtil.getSharedPrefUtil(context).saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMBoyCurrentData("KM_BOY_DATA_MODEL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMGirlCurrentData("KM_GIRL_DATA_MODEL", null);
    }


    private void hideSofttKeyPad() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void adCloseListener() {
        // Unlike the Kaal Sarp screen, the close event always goes to the form fragment.
        kundaliMatchNewFragment.onFBADClose();
    }

    public void callFBFULLADView() {
        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        } else {
            // With no interstitial loaded, the form fragment is told through its error callback so
            // it can continue without waiting for a close.
            kundaliMatchNewFragment.onFBADError();
        }
    }

    @Override
    public void onBackPressed() {
        // From a notification, the task is cleared and the home screen started with
        // "taptonotification"; otherwise the activity just finishes. The slide transition is
        // applied on both paths.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true));
        } else {
            finish();
        }
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchkundli);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        context = this;

        clearPreviousData();

        // Both extras default to false when absent. localMoreNotifyClick is checked first, so when
        // both are set the local-notification screen name and event win.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            localMoreNotifyClick = getIntent().getExtras().getBoolean("localMoreNotifyClick");
            if (localMoreNotifyClick) {
                Constant.NOTIFY_SCREEN_NAME = Constant.LOCAL_NOTIFY_KM_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_KM);
            } else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_KM_IAP;
                Util.sendFirebaseEventTracking(Constant.Notify_KM);
            }
        }

        helper = new DataBaseHelperActivity(context);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        kundaliMatchOpenFragment = new KundaliMatchOpenFragment();
        kundaliMatchNewFragment = new KundaliMatchNewFragment();

        // The listener is registered after both tabs are added. The automatic selection of tab 0
        // by the first addTab therefore fires no swap, and the select of tab 1 below is what first
        // shows a fragment.
        kundalimatch_tabs = (TabLayout) findViewById(R.id.kundali_match_tabs);
        kundalimatch_tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        kundalimatch_tabs.addTab(kundalimatch_tabs.newTab().setText(getString(R.string.saved_data)));
        kundalimatch_tabs.addTab(kundalimatch_tabs.newTab().setText(getString(R.string.IDS_Menu_Boy_Details_23)));
        kundalimatch_tabs.addOnTabSelectedListener(this);

        TextView tv = findViewById(R.id.title_center_tv);
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(KundliMatchActivity.this);
        tv.setText(R.string.IDS_Menu_Boy_Details_23);

        kundalimatch_tabs.getTabAt(1).select();


        String devid = prefUtil.getLocationString("country_code");
        if (devid != null && !devid.equalsIgnoreCase("1245878")) {
            prefUtil.getBasicString("kundali_match_price");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static tabs. Comparing the view's context
        // with this activity ensures only this instance's own reference and listener are cleared.
        if (kundalimatch_tabs != null && kundalimatch_tabs.getContext() == this) {
            kundalimatch_tabs.removeOnTabSelectedListener(this);
            kundalimatch_tabs = null;
        }
        // unregisterReceiver throws if the receiver is not registered. Any such exception is
        // printed and swallowed so onDestroy still completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
        super.onResume();
        Util.setLanguage(this);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment;
        // Before the saved list replaces the form, the keyboard is hidden and the form's data is
        // saved so the entries survive the tab change.
        if (tab.getPosition() == 0) {
            hideSofttKeyPad();
            if (kundaliMatchNewFragment != null) {
                kundaliMatchNewFragment.saveFormDataWhenChangeTab();
            }
            fragment = kundaliMatchOpenFragment;
        } else {
            fragment = kundaliMatchNewFragment;
        }
        replaceFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Pending transactions are executed before committing so this replace is ordered after them;
     * callers shown never add it to the back stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBacstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBacstack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.kundali_match_container, fragment);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }


    @Override
    public void sendData(MaleFemaleModel male, MaleFemaleModel female, int horo) {
        kundaliMatchNewFragment.getDataFromFragment(male, female, horo);
    }
}
