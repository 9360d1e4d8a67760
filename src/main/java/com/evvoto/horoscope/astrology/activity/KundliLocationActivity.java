/*
 * Lets the user choose a location through two tabs, city search at index 0 and custom city at
 * index 1. Each tab selection builds a fresh fragment into kl_frame_layout, so neither fragment
 * keeps its state across switches. onCreate adds and selects the tabs before registering the
 * listener, so it places the first SearchCityFragment itself instead of relying on onTabSelected.
 * A connectivity receiver is paired between onCreate and onDestroy under the same API-level check,
 * and the keyboard is hidden at several points through the focus-based helper.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.TooltipInterface;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.CustomCityFragment;
import com.evvoto.horoscope.astrology.uiview.SearchCityFragment;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class KundliLocationActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    EventBus bus = EventBus.getDefault();
    public static TooltipInterface tooltipInterface;
    /**
     * Index of the last selected tab, updated on each selection. It stays at its default 0 for the
     * initial tab because no callback fires then.
     */
    public static int tabs_position;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    FrameLayout mainll;
    private Context context;

    private void initView() {
        TextView tv = findViewById(R.id.title_center_tv);
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        tv.setText(getResources().getString(R.string.search_location));
        mainll = (FrameLayout) findViewById(R.id.kl_frame_layout);

    }

    /**
     * Uses the focused view's window token. If nothing has focus there is no token to use, so the
     * call does nothing.
     */
    public void hideSofttKeyPad() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out transition is applied after the system back handling has started finishing
        // the activity.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                hideSofttKeyPad();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kundli_location);
        context = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.location_kundli_tabs);
        hideSofttKeyPad();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_CITY_SEARCH)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_Custom_City)));
        // Tab 0 is already selected by the first addTab, and no listener is attached yet, so this
        // select fires no fragment swap.
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(this);
        initView();

        // Placed directly because the initial selection produced no onTabSelected call.
        Fragment fragment = new SearchCityFragment();
        replaceFragment(fragment, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        hideSofttKeyPad();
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


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabs_position = tab.getPosition();
        Fragment fragment;

        switch (tab.getPosition()) {
            case 0:
                // A new fragment is created on every selection, so returning to a tab starts it
                // fresh.
                fragment = new SearchCityFragment();
                replaceFragment(fragment, false);
                break;

            case 1:
                // The keyboard left open by the search field is hidden before the custom-city form
                // appears.
                hideSofttKeyPad();
                fragment = new CustomCityFragment();
                replaceFragment(fragment, false);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void replaceFragment(Fragment fragment, boolean addToBacstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBacstack) {
            transaction.addToBackStack(null);
        }
        // Flushing pending transactions before this commit orders this replace after any earlier
        // one. Every caller shown passes false for the back stack.
        transaction.replace(R.id.kl_frame_layout, fragment);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }
}
