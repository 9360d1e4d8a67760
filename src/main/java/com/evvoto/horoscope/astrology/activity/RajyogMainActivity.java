/*
 * Shows a two-tab screen in which tab 0 lists saved records through openRajyogFragment and tab 1
 * holds the entry form in newRajyogFragment. Each is swapped into kundali_container by
 * replaceFragment when onTabSelected fires. onCreate reads the launch extras, builds both
 * fragments once and selects tab 1 last, which triggers the first fragment load. A record picked
 * in the saved list reaches the form through sendDataToFragment. Back navigation either finishes
 * the activity or, when launched with the backstack extra, clears the task and reopens the home
 * screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.NewRajyogFragment;
import com.evvoto.horoscope.astrology.uiview.OpenKundaliFragment;
import com.evvoto.horoscope.astrology.uiview.OpenRajyogFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class RajyogMainActivity extends BaseActivity implements View.OnClickListener, OpenKundaliFragment.ForSingleKundaliInterface, TabLayout.OnTabSelectedListener {
    /**
     * Static, so it refers to the tab strip of whichever instance of this activity ran onCreate
     * last.
     */
    public static TabLayout tabLayout;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    String TAG = "-------SingleKundliActivity";
    public static int isWhereVideoAdCall;
    public OpenRajyogFragment openRajyogFragment;
    public NewRajyogFragment newRajyogFragment;
    /**
     * Launch flags read from the intent extras in onCreate; each stays false when the intent
     * carries no extras.
     */
    boolean isbaskStackNotification, localMoreNotifyClick, close_when_edit;
    public DataBaseHelperActivity helper;
    /**
     * Index of the tab last shown. It starts at 1 so onCreate opens the form tab, and
     * onTabSelected and sendTabPosition keep it updated afterwards.
     */
    int tabpostion = 1;
    private SharedPrefUtil prefUtil;
    Context context;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onHideKeyboard();
        // Clears the edit flag and tells MangalDoshActivity a back step happened, before either
        // exit path below runs.
        prefUtil.saveLoginBoolen("edit_db_record", false);
        MangalDoshActivity.backAfterEdit = true;

        // Launched from a notification: finishAffinity drops every activity of this task, so the
        // home screen is started again with the taptonotification extra.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(RajyogMainActivity.this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            finish();
        }
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard only when an input is currently accepting text, then runs the
                // same exit as the system back key.
                if (imm.isAcceptingText()) {
                    Util.hideSofttKeyPad(this);
                }
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rajyog_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Registered only on API 24 and up; onDestroy unregisters under the same version
            // check, so registration and removal stay paired.
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        context = RajyogMainActivity.this;
        Constant.RAJYOG_View_OPEN_VIEW = true;

        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            close_when_edit = getIntent().getExtras().getBoolean("close_when_edit");
            localMoreNotifyClick = getIntent().getExtras().getBoolean("localMoreNotifyClick");
            // The local-notification flag is checked first, so when both flags are true the screen
            // name and analytics event come from the local branch.
            if (localMoreNotifyClick) {
                Constant.NOTIFY_SCREEN_NAME = Constant.LOCAL_NOTIFY_RAJYOG_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_RAJYOG);
            } else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Rajyog_IAP;
                Util.sendFirebaseEventTracking(Constant.Notify_Rajyog);
            }
        }

        getCountryCode(context);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(RajyogMainActivity.this);
        openRajyogFragment = new OpenRajyogFragment();
        newRajyogFragment = new NewRajyogFragment();

        helper = new DataBaseHelperActivity(RajyogMainActivity.this);

        tabLayout = (TabLayout) findViewById(R.id.kundali_tabs_match);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.rajyog)));
        // The listener is added after both tabs exist, so adding them loads no fragment; the first
        // load comes from the select call at the end of onCreate.
        tabLayout.addOnTabSelectedListener(this);


        TextView title = (TextView) findViewById(R.id.title_center_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_button);
        back_btn.setOnClickListener(this);
        title.setText(getString(R.string.rajyog));

        Astromux.notiType = "0";


        String country_code = prefUtil.getLocationString("country_code");
        if (country_code != null && !country_code.equalsIgnoreCase("1245878")) {
            prefUtil.getBasicString("kundali_price");
        }
        // Selecting index 1 fires onTabSelected, which puts newRajyogFragment into the container.
        tabLayout.getTabAt(tabpostion).select();
    }

    @Override
    public void onDestroy() {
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
        super.onResume();
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Reapplies the saved language on every tab switch, before the fragment is swapped.
        Util.setLanguage(context);
        Fragment fragment;
        if (tab.getPosition() == 0) {
            tabpostion = 0;
            Util.hideSofttKeyPad(RajyogMainActivity.this);
            // Asks the form fragment to save its data before the saved list replaces it in the
            // container.
            if (newRajyogFragment != null) newRajyogFragment.saveFormData();
            fragment = openRajyogFragment;
        } else {
            tabpostion = 1;
            fragment = newRajyogFragment;
        }
        // Passed false, so tab switches never go on the back stack and the back key leaves the
        // activity instead of stepping back through tabs.
        replaceFragment(fragment, false);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void replaceFragment(Fragment fragment, boolean isTransition) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isTransition) {
            // Only with isTransition true does the swap join the back stack, letting a back press
            // undo it.
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.kundali_container, fragment);
        getSupportFragmentManager().executePendingTransactions();
        fragmentTransaction.commit();
    }

    @Override
    public void sendDataToFragment(SingleKundaliModel kundaliModel) {
        // Forwards a record chosen in the saved list straight into the form fragment built in
        // onCreate.
        newRajyogFragment.getDataFromFragment(kundaliModel);
    }

    @Override
    public void sendTabPosition(int position) {
        // Only records the position; it neither selects a tab nor swaps fragments.
        tabpostion = position;
    }


}
