/*
 * Shows the Kaal Sarp dosha screen as two tabs, saved records at index 0 and a new-entry form at
 * index 1, by swapping one of two long-lived fragments into a container. onCreate builds both
 * fragments, then initView adds the tabs, and only then selects index 1. That selection fires
 * onTabSelected, which shows the form. The saved-records fragment pushes a chosen record into the
 * form through sendDataToFragment. When an interstitial ad closes, Constant.WHERE_TO_COME_AD picks
 * which fragment gets the close callback. A connectivity receiver is registered in onCreate and
 * unregistered in onDestroy under the same API-level check.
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
import com.evvoto.horoscope.astrology.uiview.NewKaalSarpFragment;
import com.evvoto.horoscope.astrology.uiview.SavedKaalSarpFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class KaalSarpDoshaActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener, SavedKaalSarpFragment.ForSingleKundaliInterface, TabLayout.OnTabSelectedListener {

    /**
     * Replaced by a new helper in every onCreate, so this static always refers to the one made by
     * the most recently created instance.
     */
    public static DataBaseHelperActivity helper;
    public static TabLayout tabLayout;
    public NewKaalSarpFragment newKaalSarpFragment;
    public SavedKaalSarpFragment savedKaalSarpFragment;
    public static int isMaleFemale = 0;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Tab index chosen in onCreate; 1 opens the new-entry form. It is updated on each tab
     * selection and by sendTabPosition.
     */
    int tabpostion = 1;
    private SharedPrefUtil prefUtil;
    private Context context;
    private TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    /**
     * Read from the "backstack" extra; when true, back navigation rebuilds the home screen instead
     * of just finishing.
     */
    private boolean isbaskStackNotification;

    private void initView() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sarp_dosha)));
        // The listener is added after both tabs. The first addTab auto-selects tab 0 without
        // firing a callback, so no fragment is swapped in until onCreate selects tabpostion.
        tabLayout.addOnTabSelectedListener(this);

        TextView tv = findViewById(R.id.title_center_tv);
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        tv.setText(getString(R.string.sarp_dosha));
    }

    @Override
    public void adCloseListener() {
        // A value of 1 routes the close event to the form fragment; any other value routes it to
        // the saved-records fragment.
        if (Constant.WHERE_TO_COME_AD == 1) {
            newKaalSarpFragment.onFBADClose();
        } else {
            savedKaalSarpFragment.onFBADClose();
        }
    }

    public void callFBFULLADView() {
        // The interstitial is shown only when one is loaded; otherwise nothing happens and neither
        // fragment gets a close callback.
        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, finishAffinity clears the task and the home screen is
        // started fresh with the "taptonotification" extra, so back lands on home instead of
        // leaving the app.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
        // Runs on both exit paths, so the "edit_db_record" flag never outlives this screen.
        prefUtil.saveLoginBoolen("edit_db_record", false);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only if an input method is currently taking text.
            if (imm.isAcceptingText()) {
                Util.hideSofttKeyPad(KaalSarpDoshaActivity.this);
            }
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaal_sarp_dosha);
        context = this;
        Constant.IS_SET_USER_DATA = false;
        helper = new DataBaseHelperActivity(this);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // From API 24, manifest-declared receivers no longer get CONNECTIVITY_ACTION, so it is
        // registered at runtime here. onDestroy unregisters under the identical check, and the two
        // checks must stay matched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent, so a plain launch keeps the normal
            // back behaviour.
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Kaal_Sarp);
            }
        }

        // Both fragments are created once and reused across tab switches rather than rebuilt on
        // each selection.
        savedKaalSarpFragment = new SavedKaalSarpFragment();
        newKaalSarpFragment = new NewKaalSarpFragment();
        initView();

        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);


        // Must follow initView because tabLayout is assigned there. Selecting index 1 triggers
        // onTabSelected, which places the form fragment.
        tabLayout.getTabAt(tabpostion).select();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    protected void onResume() {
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
        final Fragment fragment;
        // Before the form is replaced by the saved list, the keyboard is hidden and the form's
        // input is saved so it can survive the switch.
        if (tab.getPosition() == 0) {

            Util.hideSofttKeyPad(KaalSarpDoshaActivity.this);
            if (newKaalSarpFragment != null) {
                newKaalSarpFragment.saveFormData();
            }
            fragment = savedKaalSarpFragment;
        } else {
            fragment = newKaalSarpFragment;
        }
        replaceFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Each call flushes transactions that are still pending before committing, so this replace
     * runs after any earlier one. Every caller shown passes false, so tab switches leave no
     * back-stack entries.
     */
    public void replaceFragment(Fragment fragment, boolean addToBacstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBacstack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_layout, fragment);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }

    @Override
    public void sendDataToFragment(SingleKundaliModel singleKundaliModel) {
        newKaalSarpFragment.getDataFromFragment(singleKundaliModel);
    }

    @Override
    public void sendTabPosition(int tab_position) {
        tabpostion = tab_position;
    }
}
