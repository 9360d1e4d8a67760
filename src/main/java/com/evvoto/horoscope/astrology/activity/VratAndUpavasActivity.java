/*
 * Lists vrat and fasting dates under eight festival tabs, with a second two-entry strip that is
 * visible only while the second main tab is selected. The selected positions of both strips are
 * kept in public static fields, and the content area holds an AmavasyaDatesFragment loaded once
 * during setup. When the screen was opened from a notification, a back press starts the home
 * screen in place of the previous one. A network change receiver is registered in onCreate and
 * removed in onDestroy on API 24 and above.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.AmavasyaDatesFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class VratAndUpavasActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    TabLayout tabLayout, tabLayout_amavsya;
    Context context;
    /**
     * Position of the selected main tab, written by onTabSelected; position 1 is the Amavasya
     * dates tab.
     */
    public static int tab_index;
    /**
     * Position in the Purnimanta/Amanta strip, written by that strip's own listener.
     */
    public static int tab_amavsya_index;
    public static int swipeCount;
    public static boolean isGotoLocationVratUpavas;

    private LinearLayout llMainAdView, llFBbannerContainer;
    private TextView txtAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrat_update);
        context = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(this.myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (getIntent() != null) {
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null)
                    isbaskStackNotification = extras.getBoolean("backstack");
            }

            // The notification event is logged only when the "backstack" extra was true.
            if (isbaskStackNotification)
                Util.sendFirebaseEventTracking(Constant.Notify_Vrat);

        }
        // initView must run first because it assigns the three ad views passed to showAdd; before
        // it they are still null.
        initView();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

    }


    private void initView() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        String[] festName = new String[]{getString(R.string.IDS_Menu_Purnima_Vrat), getString(R.string.IDS_Menu_Vrat_Upavas_Amavasya_Dates),
                getString(R.string.IDS_Menu_Ekadashi), getString(R.string.IDS_Menu_Fest_Name_100),
                getString(R.string.IDS_Menu_Fest_Name_112), getString(R.string.IDS_Menu_Vrat_Upavas_Vinayak_Chaturthi),
                getString(R.string.IDS_Menu_Vrat_Upavas_Sankranti_Dates), getString(R.string.IDS_Menu_SatyaN)};

        findViewById(R.id.v_back_button).setOnClickListener(this);
        TextView v_title_center_tv = findViewById(R.id.v_title_center_tv);
        findViewById(R.id.v_location_button).setOnClickListener(this);
        tabLayout = findViewById(R.id.vrat_tabs);
        tabLayout_amavsya = findViewById(R.id.vrat_tabs_amavsa);
        v_title_center_tv.setText(R.string.IDS_Menu_Vrat_Upavas);

        // The listener is attached before any tab is added, so when the first addTab auto-selects
        // its tab onTabSelected fires with position 0, setting tab_index to 0 and hiding the
        // Amavasya strip.
        tabLayout.addOnTabSelectedListener(this);

        for (int i = 0; i < festName.length; i++)
            tabLayout.addTab(tabLayout.newTab().setText(festName[i]));

        tabLayout_amavsya.addTab(tabLayout_amavsya.newTab().setText(getString(R.string.IDS_Menu_Purnimanta)));
        tabLayout_amavsya.addTab(tabLayout_amavsya.newTab().setText(getString(R.string.amanta)));

        // Starts on the first Amavasya strip entry (Purnimanta), the one shown selected, and loads
        // the Amavasya fragment without adding it to the back stack.
        tab_amavsya_index = 0;
        replaceFragment(new AmavasyaDatesFragment(), false);
        // Attached after both tabs are added, so the automatic selection of the first entry never
        // reaches this listener.
        tabLayout_amavsya.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab_amavsya_index = tab.getPosition();
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
    }

    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.unregisterReceiver(this.myReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_back_button:
                onBackPressed();
                break;
            case R.id.v_location_button:
                startActivity(new Intent(this, LocationActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, finishAffinity closes this screen and those below it in
        // its task, and the home screen is started in a new task with "taptonotification" set.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(VratAndUpavasActivity.this, NewHomeActivity.class)
                    .putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else
            super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }


    /**
     * Same scheme as the other activities: queued transactions run first, and this replacement of
     * vrat_frame_container is committed asynchronously.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.replace(R.id.vrat_frame_container, fragment);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab_index = tab.getPosition();

        // Only position 1 shows the Purnimanta/Amanta strip; selecting position 2, for example,
        // hides it again.
        if (tab_index == 1)
            tabLayout_amavsya.setVisibility(View.VISIBLE);
        else
            tabLayout_amavsya.setVisibility(View.GONE);


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Stays false unless the starting intent had "backstack" set to true; it chooses both the
     * notification event and the back behaviour.
     */
    boolean isbaskStackNotification;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

}
