/*
 * Hosts the sign-up and login tabs and shows a BaseLoginFragment under whichever tab is selected.
 * onCreate reads the profile passed in the intent, registers a connectivity receiver on Android N
 * and later, and builds the tabs with login preselected. Each tab change records the position in
 * the static tabPosition and replaces the frame with a new fragment that carries the same
 * arguments.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.ProfilePojo;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.BaseLoginFragment;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class BaseLoginActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

  /**
   * Static, so other classes can read the current tab; 0 is sign-up and 1 is login.
   */
  public static int tabPosition;
  public static TabLayout tabLayout;
  Context context;
  SharedPrefUtil prefUtil;
  NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
  BaseLoginFragment loginFragment;
  ProfilePojo profilePojo;
  private String login_fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_login);
    context = BaseLoginActivity.this;
    prefUtil = new SharedPrefUtil(context);
    if(getIntent() !=null){
      profilePojo = (ProfilePojo ) getIntent().getExtras().getSerializable("profileModel");
    }
    // The receiver is registered only on N and later. onDestroy unregisters it under the same
    // check, so the two checks must stay matched.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    initView();

  }

  private void initView() {
    login_fragment = getResources().getString(R.string.login_simple);
    tabLayout = (TabLayout) findViewById(R.id.login_tabs);
    tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_signup)));
    tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.IDS_login_one)));
    // The listener is added only after this selection, so preselecting login does not fire
    // onTabSelected; callFragment is called directly instead.
    tabLayout.getTabAt(1).select();
    tabPosition = 1;
    callFragment();
    Util.sendFirebaseEventTracking("Login_Tab");
    tabLayout.addOnTabSelectedListener(this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      unregisterReceiver(myReceiver);
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    tabPosition = tab.getPosition();
    // Both tabs load the same fragment and differ only in the tracked event name.
    switch (tab.getPosition()) {
      case 0:
        Util.sendFirebaseEventTracking("Register_Tab");
        callFragment();
        break;
      case 1:
        Util.sendFirebaseEventTracking("Login_Tab");
        callFragment();
        break;
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  /**
   * Builds a new fragment on each call, passing the profile-confirmed flag from the login
   * preferences and the profile from the intent, which may be null.
   */
  private void callFragment() {

    loginFragment = new BaseLoginFragment();

    Bundle bundle = new Bundle();
    bundle.putBoolean("isProfCred", prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM"));
    bundle.putSerializable("profileModel", profilePojo);
    loginFragment.setArguments(bundle);

    replaceFragment(loginFragment, false);
  }

  /**
   * When replace is false, as callFragment passes, the change is not added to the back stack, so
   * Back does not step through tab switches. Earlier pending transactions run first, and this one
   * is committed asynchronously.
   */
  public void replaceFragment(Fragment fragment, boolean replace) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    if (replace) {
      transaction.addToBackStack(null);
    }
    transaction.replace(R.id.login_frame_layout, fragment);
    getSupportFragmentManager().executePendingTransactions();
    transaction.commit();
  }

}
