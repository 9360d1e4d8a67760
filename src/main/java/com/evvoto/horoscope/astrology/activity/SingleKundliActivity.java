/*
 * Hosts two kundali tabs in R.id.kundali_container: position 0 shows OpenKundaliFragment and
 * position 1 shows NewKundaliFragment, swapped through onTabSelected and replaceFragment. The
 * fragments call back through ForSingleKundaliInterface to pass a chosen model to the new-kundali
 * form and to record the tab position. The activity relays full-screen ad results to whichever
 * fragment Constant.WHERE_TO_COME_AD selects. Launch extras mark a notification origin, which sets
 * tracking values and sends Back to the home screen. The static tabLayout is reassigned in
 * onResume and cleared in onDestroy only if it still refers to this activity's view.
 */
package com.evvoto.horoscope.astrology.activity;

import android.net.ConnectivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.evvoto.horoscope.astrology.uiview.NewKundaliFragment;
import com.evvoto.horoscope.astrology.uiview.OpenKundaliFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SingleKundliActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener,
        OpenKundaliFragment.ForSingleKundaliInterface, TabLayout.OnTabSelectedListener {
    private SharedPrefUtil prefUtil;
    /**
     * Static, so other classes can reach the tabs without a reference to this activity. onResume
     * points it at the resumed instance's view.
     */
    public static TabLayout tabLayout;
    public OpenKundaliFragment openKundaliFragment;
    public NewKundaliFragment newKundaliFragment;
    public DataBaseHelperActivity helper;
    private Context context;
    /**
     * Read from the launch extras. Missing keys read as false.
     */
    boolean isbaskStackNotification, localMoreNotifyClick, close_when_edit;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private TextView txtAds;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    private String TAG = SingleKundliActivity.class.getSimpleName();

    /**
     * Starts at 1, so the new-kundali tab is selected when the screen opens.
     */
    int tabpostion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_kundli);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        context = SingleKundliActivity.this;
        // When both notification extras are set, localMoreNotifyClick takes precedence for the
        // screen name and the tracked event.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            close_when_edit = getIntent().getExtras().getBoolean("close_when_edit");
            localMoreNotifyClick=getIntent().getExtras().getBoolean("localMoreNotifyClick");
            if(localMoreNotifyClick){
                Constant.NOTIFY_SCREEN_NAME=Constant.LOCAL_NOTIFY_KUNDALI_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_KUNDALI);
            }else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Kundali_IAP;
               Util.sendFirebaseEventTracking(Constant.Notify_Kundali);
            }
        }

        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        openKundaliFragment = new OpenKundaliFragment();
        newKundaliFragment = new NewKundaliFragment();
        helper = new DataBaseHelperActivity(context);
        tabLayout = findViewById(R.id.kundali_tabs_match);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);


        // The order in which tabs are added fixes their positions, and onTabSelected maps position
        // 0 to the open fragment and any other position to the new one.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(
                getString(R.string.IDS_New_kundali)));

        // The listener is attached before the select call at the end of onCreate, so that
        // selection fires onTabSelected and places the first fragment in the container.
        tabLayout.addOnTabSelectedListener(this);

        TextView titleNav = findViewById(R.id.title_center_tv);
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        titleNav.setText(getString(R.string.IDS_Menu_Kundali));
        Astromux.notiType = "0";
        String simCountryCode = prefUtil.getLocationString("country_code");
        if (simCountryCode != null && (!simCountryCode.equalsIgnoreCase("1245878"))) {
            prefUtil.getBasicString("kundali_price");
        }

        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);

        tabLayout.getTabAt(tabpostion).select();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            // The keyboard is hidden only when an editor is currently taking input.
            InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (in.isAcceptingText()) {
                Util.hideSofttKeyPad(SingleKundliActivity.this);
            }
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        onHideKeyboard();
        // Clears the edit flag and sets MangalDoshActivity.backAfterEdit before leaving. Screens
        // opened from a notification start NewHomeActivity first, so closing here does not leave
        // an empty task.
        prefUtil.saveLoginBoolen("edit_db_record", false);
        MangalDoshActivity.backAfterEdit = true;
        if (isbaskStackNotification) {
            Intent intent = new Intent(context, NewHomeActivity.class).putExtra("taptonotification", true);
            startActivity(intent);
        }
        finish();
        backScreenAnim();
    }

    public void callFBFULLADView() {
        String tag = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
        Util.appendLog(tag + " < inside callFBFULLADView", "loadsRequest.txt");
        if (Astromux.gFullAd != null) {
            // When an ad is loaded it is shown with adCloseListener as the callback. Without one,
            // the chosen fragment is notified at once: the new fragment gets onFBADClose, and the
            // open fragment gets onFBADError instead. Both paths append a timestamped line to
            // loadsRequest.txt.
            showAdIoResult(() -> adCloseListener());
        } else {
            tag = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
            Util.appendLog(tag + " < Kundali AD NULL", "loadsRequest.txt");
            if (Constant.WHERE_TO_COME_AD == 1) {
                newKundaliFragment.onFBADClose();
            } else {
                openKundaliFragment.onFBADError();
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The language is reapplied before the swap. Leaving the form for tab 0 first calls
        // saveFormData, so entries made in the new-kundali fragment are kept.
        Util.setLanguage(context);
        Fragment fragment;
        if (tab.getPosition() == 0) {
            tabpostion = 0;
            Util.hideSofttKeyPad(SingleKundliActivity.this);
            if (newKundaliFragment != null) {
                newKundaliFragment.saveFormData();
            }
            fragment = openKundaliFragment;
        } else {
            tabpostion = 1;
            fragment = newKundaliFragment;
        }

        // Tab switches are not added to the back stack, so Back always reaches onBackPressed
        // instead of stepping through earlier tabs.
        replaceFragment(fragment, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void replaceFragment(Fragment fragment1, boolean addToBacStack) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBacStack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(R.id.kundali_container, fragment1);
        // Flushes transactions that are already pending before this replacement is committed.
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();

    }

    @Override
    public void adCloseListener() {
        // Routes the close event with the same rule as callFBFULLADView, but the open fragment
        // receives onFBADClose here.
        if (Constant.WHERE_TO_COME_AD == 1) {
            newKundaliFragment.onFBADClose();
        } else {
            openKundaliFragment.onFBADClose();
        }
    }


    @Override
    public void sendDataToFragment(SingleKundaliModel kundaliModel) {
        newKundaliFragment.getDataFromFragment(kundaliModel);

    }

    @Override
    public void sendTabPosition(int pos) {
        // Only records the position. The visible tab is not changed.
        tabpostion = pos;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // Cleared only when the static field still holds this activity's view, so a newer instance
        // that already reassigned it keeps its reference.
        if (tabLayout == findViewById(R.id.kundali_tabs_match)) {
            tabLayout = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabLayout = findViewById(R.id.kundali_tabs_match);
        // While an edit is in progress, resuming forces the new-kundali tab. This fires
        // onTabSelected only if that tab was not already selected.
        if(Constant.IS_KUNDALI_EDIT){
            tabLayout.getTabAt(1).select();
        }
    }
}
