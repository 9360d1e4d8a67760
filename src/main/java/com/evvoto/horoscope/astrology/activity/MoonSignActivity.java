/*
 * Shows the moon sign screen as two tabs, a saved-data list (index 0) and the moon sign form
 * (index 1), swapping the matching fragment into one container as tabs change. The two fragments
 * talk through this activity: the save fragment hands a chosen record to the form through
 * sendDataToFragment, and both learn of full-screen ad results through adCloseListener or
 * onFBADError, routed by Constant.WHERE_TO_COME_AD. A connectivity receiver is registered in
 * onCreate and removed in onDestroy under the same API check. Back navigation depends on whether
 * the screen was opened from a notification.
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
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.NewMoonSaveFragment;
import com.evvoto.horoscope.astrology.uiview.NewMoonSignFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class MoonSignActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener, NewMoonSaveFragment.ForSingleKundaliInterface, TabLayout.OnTabSelectedListener {

    /**
     * Static, so it holds the tab layout of the most recently created instance.
     */
    public static TabLayout tabLayout;
    public static DataBaseHelperActivity helper;
    public NewMoonSignFragment newMoonSignFragment;
    public NewMoonSaveFragment newMoonSaveFragment;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Starts at 1, so onCreate opens on the moon sign form; onTabSelected and sendTabPosition
     * update it.
     */
    int tabpostion = 1;
    Context context;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;
    private SharedPrefUtil prefUtil;
    /**
     * Read from the "backstack" extra in onCreate; false when the extra is absent.
     */
    private boolean isbaskStackNotification;

    private TextView txtAds;

    private void initView() {

        context = this;

        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab loads no fragment; onCreate then selects the wanted tab explicitly.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.IDS_Menu_Moon_Sign)));
        tabLayout.addOnTabSelectedListener(this);

        TextView titleView = (TextView) findViewById(R.id.title_center_tv);
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.back_button);
        parent.setOnClickListener(this);
        titleView.setText(getResources().getString(R.string.IDS_Menu_Moon_Sign));
    }

    @Override
    public void adCloseListener() {
        // A value of 1 sends the close event to the form fragment; any other value goes to the
        // saved-data fragment.
        if (Constant.WHERE_TO_COME_AD == 1) {
            newMoonSignFragment.onFBADClose();
        } else {
            newMoonSaveFragment.onFBADClose();
        }
    }

    /**
     * Without a loaded ad the same routing reports an error to the fragment instead of showing
     * anything.
     */
    public void callFBFULLADView() {
        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        } else {
            if (Constant.WHERE_TO_COME_AD == 1) {
                newMoonSignFragment.onFBADError();
            } else {
                newMoonSaveFragment.onFBADError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: the whole task is finished and the home screen is started
        // fresh with the taptonotification extra, rather than returning to an earlier screen.
        if (isbaskStackNotification) {
            finishAffinity();
            Intent in = new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            // Resets the edit flag so a later visit does not start in record-editing mode.
            prefUtil.saveLoginBoolen("edit_db_record", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when it is currently accepting text, before leaving.
                if (imm.isAcceptingText()) {
                    Util.hideSofttKeyPad(this);
                }
                onBackPressed();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon_sign);

        helper = new DataBaseHelperActivity(this);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // The shared user-data flag is reset each time this screen is created.
        Constant.IS_SET_USER_DATA = false;


        // The matching unregister in onDestroy uses the same version check, so registration and
        // removal always pair up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Moon_Sign);
            }
        }
        // Both fragments are created before the tabs are wired, so onTabSelected always finds them
        // non-null.
        newMoonSaveFragment = new NewMoonSaveFragment();
        newMoonSignFragment = new NewMoonSignFragment();
        // initView sets context, which showAdd needs, so it must run first.
        initView();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

        // Selecting index 1 with the listener in place fires onTabSelected, which puts the moon
        // sign form into the container.
        Objects.requireNonNull(tabLayout.getTabAt(tabpostion)).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Applies the saved language before resuming so the screen renders in it.
        Util.setLanguage(this);
        super.onResume();

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Util.setLanguage(this);
        tabpostion = tab.getPosition();
        Fragment fragment;
        // Leaving the form for the saved list first hides the keyboard and asks the form to save
        // its entered data.
        if (tab.getPosition() == 0) {
            Util.hideSofttKeyPad(this);
            if (newMoonSignFragment != null)
                newMoonSignFragment.saveFormData();
            fragment = newMoonSaveFragment;
        } else {
            fragment = newMoonSignFragment;
        }
        replaceFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * With addToBackStack false the swap is not recorded, so back leaves the activity instead of
     * returning to the previous tab.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.replace(R.id.container_layout, fragment);
        // Runs any earlier committed transactions before this one is committed.
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }

    @Override
    public void sendDataToFragment(SingleKundaliModel modelClass) {
        // Passes a record picked in the saved list to the form fragment.
        newMoonSignFragment.getDataFromFragment(modelClass);
    }

    @Override
    public void sendTabPosition(int position) {
        // Only records the position; it does not switch the visible tab.
        tabpostion = position;
    }
}
