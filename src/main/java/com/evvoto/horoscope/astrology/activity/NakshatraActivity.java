/*
 * Hosts a two-tab screen: tab 0 shows NewNakshatraSaveFragment and tab 1 shows
 * NewNakshatraSignFragment, and switching tabs swaps the fragment in R.id.container_layout.
 * onCreate builds both fragments and the tabs, then selects the tab at tabpostion (1), which fires
 * onTabSelected and loads the first fragment. The fragments reach the activity through the
 * ForSingleKundaliInterface callbacks, which pass a SingleKundaliModel from the saved list to the
 * sign form. Full-screen ad results go back to whichever fragment Constant.WHERE_TO_COME_AD points
 * at. The network receiver is registered and unregistered under the same SDK check, so the two
 * calls always pair up.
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
import com.evvoto.horoscope.astrology.uiview.NewNakshatraSaveFragment;
import com.evvoto.horoscope.astrology.uiview.NewNakshatraSignFragment;
import com.evvoto.horoscope.astrology.util.BaseFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class NakshatraActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener, NewNakshatraSaveFragment.ForSingleKundaliInterface, TabLayout.OnTabSelectedListener {
    /**
     * These statics are overwritten by every new instance, so they refer to the most recently
     * created activity; tabLayout is cleared when the activity that set it is destroyed.
     */
    public static DataBaseHelperActivity helper;
    public static TabLayout tabLayout;
    public NewNakshatraSaveFragment nakshatraSaveFragment;
    public NewNakshatraSignFragment nakshatraSignFragment;

    /**
     * True when the "backstack" extra was set; onBackPressed then rebuilds the home screen instead
     * of returning to an earlier activity.
     */
    private boolean isbaskStackNotification;
    private TextView txtAds;
    private SharedPrefUtil prefUtil;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;

    private Context context;
    private NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Starts at 1, so the sign form tab opens first. sendTabPosition and each tab selection
     * overwrite it, but only the select() in onCreate reads it.
     */
    private int tabpostion = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nakshatra);
        helper = new DataBaseHelperActivity(this);

        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);

        Constant.IS_SET_USER_DATA = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The extra is read only when extras exist, so a plain launch leaves
        // isbaskStackNotification false and sends no tracking event.
        if (getIntent() != null && getIntent().getExtras() != null) {

            this.isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");

            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Nakshatra);
            }

        }

        nakshatraSaveFragment = new NewNakshatraSaveFragment();
        nakshatraSignFragment = new NewNakshatraSignFragment();

        // initView assigns context, so it must run before showAdd receives context; called
        // earlier, showAdd would get null.
        initView();

        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

        // The first tab is already selected when tabs are added, before the listener is attached.
        // Selecting index 1 is therefore a real change that triggers onTabSelected. Index 0 would
        // only reach the empty onTabReselected and leave the container empty.
        tabLayout.getTabAt(tabpostion).select();
    }

    private void initView() {
        context = this;

        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);


        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.saved_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.IDS_Menu_Nakshatra)));
        tabLayout.addOnTabSelectedListener(this);

        TextView activity_title = findViewById(R.id.title_center_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_button);

        back_btn.setOnClickListener(this);

        activity_title.setText(getResources().getString(R.string.IDS_Menu_Nakshatra));
    }


    /**
     * A value of 1 routes the result to the sign fragment; any other value routes it to the save
     * fragment.
     */
    @Override
    public void adCloseListener() {
        if (Constant.WHERE_TO_COME_AD == 1) {
            nakshatraSignFragment.onFBADClose();
        } else {
            nakshatraSaveFragment.onFBADClose();
        }
    }

    /**
     * With no full-screen ad loaded, the fragment gets onFBADError at once instead of waiting for
     * a close callback.
     */
    public void callFBFULLADView() {

        if (Astromux.gFullAd != null) {
            showAdIoResult(this::adCloseListener);
        } else {
            if (Constant.WHERE_TO_COME_AD == 1) {
                nakshatraSignFragment.onFBADError();
            } else {
                nakshatraSaveFragment.onFBADError();
            }
        }


    }


    @Override
    public void onBackPressed() {

        // When opened from a notification, the whole task is cleared and NewHomeActivity starts in
        // a new task with "taptonotification" set. Otherwise the normal back handling runs.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class)
                    .putExtra("taptonotification", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            super.onBackPressed();
        }

        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        // Runs on both paths and stores false, while MoonSignResultActivity stores true for the
        // same key when it closes.
        prefUtil.saveLoginBoolen("edit_db_record", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // The keyboard is hidden only while an input is taking text, before navigating
                // back.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    Util.hideSofttKeyPad(NakshatraActivity.this);
                }
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // The language is applied before super.onResume(), so the configuration is in place as the
        // activity resumes.
        Util.setLanguage(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // The static field is cleared only if it still points to this activity's own TabLayout. A
        // newer instance's reference is left in place, and removing this listener stops the static
        // view from keeping this destroyed activity reachable.
        if (tabLayout != null && tabLayout == findViewById(R.id.tab_layout)) {
            tabLayout.removeOnTabSelectedListener(this);
            tabLayout = null;
        }
    }

    /**
     * Records the new position, then picks the fragment. Moving to tab 0 hides the keyboard and
     * calls saveFormData on the sign fragment before it is replaced, so whatever that method keeps
     * is taken before the view goes away.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Util.setLanguage(NakshatraActivity.this);
        tabpostion = tab.getPosition();
        BaseFragment currentfragment;
        if (tab.getPosition() == 0) {

            Util.hideSofttKeyPad(this);

            if (nakshatraSignFragment != null) {
                nakshatraSignFragment.saveFormData();
            }

            currentfragment = nakshatraSaveFragment;
        } else {
            currentfragment = nakshatraSignFragment;
        }

        replaceFragment(currentfragment, false);

    }

    /**
     * With istransition true the replacement is added to the back stack; every call in this class
     * passes false, so tab switches never add back-stack entries.
     */
    public void replaceFragment(Fragment fragment, boolean istransition) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (istransition) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.container_layout, fragment);
        // This flushes transactions already committed, not this one, which is committed on the
        // next line and runs asynchronously.
        getSupportFragmentManager().executePendingTransactions();
        fragmentTransaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Forwards the record picked in the save fragment straight to the sign fragment; the tab
     * selection is left as it is.
     */
    @Override
    public void sendDataToFragment(SingleKundaliModel singledata) {
        nakshatraSignFragment.getDataFromFragment(singledata);
    }

    /**
     * Updates only the stored position; the selected tab and the shown fragment stay as they are.
     */
    @Override
    public void sendTabPosition(int position) {
        tabpostion = position;
    }

}
