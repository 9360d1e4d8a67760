/*
 * Hosts two tabs, saved records at index 0 and a new-entry form at index 1, each backed by one
 * fragment instance created in onCreate and swapped into the container when its tab is selected.
 * The form tab is selected at startup. State reaches other classes through statics: tabLayout,
 * helper and backAfterEdit, and onResume closes the screen once backAfterEdit is set. Ad callbacks
 * go to one of the two fragments based on Constant.WHERE_TO_COME_AD. A connectivity receiver is
 * registered in onCreate and unregistered in onDestroy, both only on API N and above.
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
import com.evvoto.horoscope.astrology.uiview.MangalDoshNew;
import com.evvoto.horoscope.astrology.uiview.SavedMangaDosha;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class MangalDoshActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener,
        SavedMangaDosha.ForSingleKundaliInterface , TabLayout.OnTabSelectedListener {
    Context context;
    /**
     * Registration and unregistration use the same API level check, so they stay paired.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Static so other classes can reach the tab strip; onCreate reassigns it each time the
     * activity is created.
     */
    public static TabLayout tabLayout;
    public static DataBaseHelperActivity helper;

    private SharedPrefUtil prefUtil;

    /**
     * When true, onResume finishes this screen as soon as it returns to the foreground.
     */
    public static boolean backAfterEdit;
    public SavedMangaDosha saved_mangal_dosha;
    public MangalDoshNew new_mangal_dosha;
    private LinearLayout llFBbannerContainer,llMainAdView;
    /**
     * The tab selected at startup, updated by onTabSelected and sendTabPosition; the default 1
     * opens the form tab.
     */
    int tabpostion = 1;
    private TextView txtAds;
    /**
     * Read from the "backstack" extra; when true, back navigation rebuilds the home screen instead
     * of returning to the previous one.
     */
    private boolean isbaskStackNotification;


    /**
     * Assigns context before onCreate's showAdd call uses it. Tabs are added as 0 for saved and 1
     * for the form, which matches the index check in onTabSelected.
     */
    private void initView() {
        context = this;
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        tabLayout = findViewById(R.id.tab_layout);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.mangal_dosha)));
        // The listener is attached after both tabs exist, so the automatic selection of the first
        // added tab does not swap in a fragment; the first swap comes from the explicit select in
        // onCreate.
        tabLayout.addOnTabSelectedListener(this);


        TextView title = (TextView) findViewById(R.id.title_center_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_button);
        back_btn.setOnClickListener(this);
        title.setText(getResources().getString(R.string.mangal_dosha));
    }

    @Override
    public void adCloseListener() {
        // A value of 1 routes the close event to the form fragment; any other value routes it to
        // the saved fragment.
        if (Constant.WHERE_TO_COME_AD == 1) {
            new_mangal_dosha.onFBADClose();
        } else {
            saved_mangal_dosha.onFBADClose();
        }
    }

    /**
     * When no full-screen ad is loaded, the same fragment receives an error callback instead, so
     * it is not left waiting for a close event.
     */
    public void callFBFULLADView() {
        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        } else {
            if (Constant.WHERE_TO_COME_AD == 1) {
                new_mangal_dosha.onFBADError();
            } else {
                saved_mangal_dosha.onFBADError();
            }
        }
    }
    @Override
    public void onBackPressed() {

        // When launched from a notification, back clears the whole task and starts the home screen
        // fresh with the "taptonotification" extra set.
        if (isbaskStackNotification){

            finishAffinity();
            Intent intent = new Intent(MangalDoshActivity.this, NewHomeActivity.class);
            intent.putExtra("taptonotification",true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);;
            startActivity(intent);


        }else  {
            super.onBackPressed();
        }
        // Runs on both paths. It also resets the "edit_db_record" flag to false, so the next visit
        // does not start in edit mode.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        prefUtil.saveLoginBoolen("edit_db_record", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:

                // Hides the soft keyboard only when an input method is currently accepting text.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && imm.isAcceptingText()) {
                    Util.hideSofttKeyPad(MangalDoshActivity.this);
                }
                onBackPressed();

                break;


        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nakshatra);
        helper = new DataBaseHelperActivity(this);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Cleared on every launch of this screen.
        Constant.IS_SET_USER_DATA = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (getIntent() !=null && getIntent().getExtras() != null){
            // requireNonNull cannot fail here because getExtras was checked above. getBoolean
            // yields false when the key is absent.
            isbaskStackNotification = Objects.requireNonNull(getIntent().getExtras()).getBoolean("backstack");


            if (isbaskStackNotification){
                Util.sendFirebaseEventTracking(Constant.Notify_Mangal_Dosha);
            }
        }

        // Both fragments are created before the tab selection at the end of onCreate, so
        // onTabSelected finds them non-null.
        saved_mangal_dosha = new SavedMangaDosha();
        new_mangal_dosha = new MangalDoshNew();
        initView();
        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);
        // Selecting index tabpostion (1) fires onTabSelected, which places the form fragment.
        TabLayout.Tab firstTab = tabLayout.getTabAt(tabpostion);
        Objects.requireNonNull(firstTab).select();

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
        super.onResume();
        if (backAfterEdit) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reapplies the app language before the next fragment is shown.
        Util.setLanguage(this);
        tabpostion = tab.getPosition();
        Fragment fragment;

        // Switching to the saved tab hides the keyboard and passes the form's current input to
        // saveFormData before the saved list replaces the form.
        if (tab.getPosition() == 0) {
            Util.hideSofttKeyPad(MangalDoshActivity.this);
            if (new_mangal_dosha != null) {
                new_mangal_dosha.saveFormData();
            }
            fragment = saved_mangal_dosha;
        } else {
            fragment = new_mangal_dosha;
        }
        replaceFragment(fragment, false);
    }


    /**
     * Adds the swap to the back stack only when asked. executePendingTransactions flushes earlier
     * commits first; this transaction is committed afterwards and runs asynchronously.
     */
    public void replaceFragment(Fragment fragment, boolean enableAddToBackStack) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        if (enableAddToBackStack) {
            fragmentManager.addToBackStack(null);
        }

        fragmentManager.replace(R.id.container_layout, fragment);
        getSupportFragmentManager().executePendingTransactions();
        fragmentManager.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Passes a record chosen in the saved list to the form fragment; the tab is not switched here.
     */
    @Override
    public void sendDataToFragment(SingleKundaliModel kundaliModel) {
        new_mangal_dosha.getDataFromFragment(kundaliModel);
    }

    /**
     * Only records the position; no tab is selected by this call.
     */
    @Override
    public void sendTabPosition(int position) {
        tabpostion = position;
    }
}
