/*
 * Shows the dasha periods of the current kundali as two swipeable tabs, with a Pager serving the
 * fragments that onCreate builds, one of each kind. Titles come from the string resources in tab
 * order. The view opens on the second tab when NewKundaliResultActivity.selectedTab is 1 and on
 * the first otherwise. Back presses run backScreenAnim after the normal back handling.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.uiview.VimshottariDashaFragment;
import com.evvoto.horoscope.astrology.uiview.YoginiDashaFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Dasha screen of the kundali result: two tabs, Vimshottari (0) and Yogini (1), opened on
 * NewKundaliResultActivity.selectedTab. The two fragments reach each other through this activity.
 */
public class DashaActivity extends BaseActivity {
    /**
     * Reassigned in Pager.instantiateItem, so after recreation these point at the fragments
     * actually on screen rather than the ones built in onCreate.
     */
    public VimshottariDashaFragment vimshottariDashaFragment;
    public YoginiDashaFragment yoginiDashaFragment;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same guard as the other kundali screens: no chart data, back to the splash screen.
        if (GetKundliInfoResult.getKundliInfoResult().getRv() == null) {
            startActivity(new Intent(DashaActivity.this, SplashActivity.class));
            finish();
        }
        setContentView(R.layout.kundalinavigationdrower);
        vimshottariDashaFragment = new VimshottariDashaFragment();
        yoginiDashaFragment = new YoginiDashaFragment();

        TextView title_name = findViewById(R.id.title_center_tv);
        title_name.setText(getString(R.string.IDS_Menu_Kundali_dasha));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());

        tabLayout = findViewById(R.id.tabs_kundli_varga);
        viewPager = findViewById(R.id.varga_pager);
        // A limit of 2 covers both pages, so neither tab's fragment view is torn down while the
        // other tab is shown.
        viewPager.setOffscreenPageLimit(2);
        // Called before setAdapter; the TabLayout watches the pager for its adapter and builds its
        // two tabs from getPageTitle once the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new Pager(getSupportFragmentManager()));
        if (NewKundaliResultActivity.selectedTab == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backScreenAnim();
    }

    class Pager extends FragmentPagerAdapter {
        final String[] title = {getString(R.string.IDS_vimshottari_dasha), getString(R.string.IDS_yogini_dasha)};

        Pager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Called only for a page the FragmentManager does not already hold; index 0 gives
            // Vimshottari and any other index Yogini.
            return i == 0 ? vimshottariDashaFragment : yoginiDashaFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // When a fragment restored by the FragmentManager is reused instead of one from
            // getItem, the matching field is pointed at it here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                vimshottariDashaFragment = (VimshottariDashaFragment) fragment;
            } else {
                yoginiDashaFragment = (YoginiDashaFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
