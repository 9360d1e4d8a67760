/*
 * Lists lyrics by category using a TabLayout and a Spinner that mirror each other, both filled
 * from the intent's "tab" title array. Selecting a tab or a spinner item sets the static
 * tab_postion. onTabSelected then swaps in a new LyricsListFragment through replaceFragment, which
 * records the index in the static positiontab. Tab mode and gravity are chosen from the screen
 * size, the number of titles and the app language.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.uiview.LyricsListFragment;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

public class LyricsViewListActivity extends BaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener {

    /**
     * These are static so that any class can read the current category: replaceFragment sets
     * positiontab, and tab or spinner selection sets tab_postion.
     */
    public static int positiontab, tab_postion;
    Context context;
    RelativeLayout lyrics_back_rl;
    TextView lyrics_title_txt, txtAds;
    private int deviceHeight;
    private int deviceWidth;
    /**
     * Static and public; onDestroy unhooks it and clears it when it still belongs to this
     * instance.
     */
    public static TabLayout lyrics_tabs;
    Spinner lyrics_tool_spinner;
    SearchView lyrics_search_view;
    // ---------Bottom banner------
    private LinearLayout llFBbannerContainer, llMainAdView;
    private SharedPrefUtil sharedPrefUtil;
    DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_view_list);
        context = this;
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        findID();
        metrics = new DisplayMetrics();
        getScreenSize();
        lyrics_tabs.addOnTabSelectedListener(this);
        tab_postion = lyrics_tabs.getSelectedTabPosition();
        // The intent must carry a "tab" string array; without it the loop below throws on
        // tab_titles.length.
        final String[] tab_titles = getIntent().getStringArrayExtra("tab");
        getIntent().getStringExtra("title");

        // The title size changes only on screens at least 480 px wide and at most 800 px tall, to
        // 4% of the height through DetermineTextSize; at 800 px tall that asks for 32 px.
        if ((deviceWidth >= 480) && (deviceHeight <= 800)) {
            lyrics_title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(lyrics_title_txt.getTypeface(), deviceHeight * 4 / 100));
        }

        // Tabs are added in array order and the spinner gets the same array, so tab i and spinner
        // item i name the same category; both selection listeners rely on that match.
        for (int i = 0; i <= tab_titles.length - 1; i++) {
            //added tab title dynamically
            lyrics_tabs.addTab(lyrics_tabs.newTab().setText(tab_titles[i]));
            // added title for drop down
            ArrayAdapter<String> lyrics_adapter = new ArrayAdapter<String>(context, R.layout.lyrics_tab_spinner, tab_titles);
            lyrics_tool_spinner.setAdapter(lyrics_adapter);
            // -----spinner styling-----
            lyrics_tool_spinner.setGravity(Gravity.END);
        }

        // One title is centered and fixed, two fill the bar and are fixed, and more than three
        // scroll. Three titles are fixed on screens at least 800 px wide and at most 1280 px tall,
        // but elsewhere only when the app language is "hi". For example, a 720x1280 screen with
        // three English titles gets scrollable tabs.
        if ((deviceWidth >= 800) && (deviceHeight <= 1280)) {
            if (tab_titles.length == 1) {
                lyrics_tabs.setTabGravity(Gravity.CENTER);
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);
            } else if (tab_titles.length == 2) {
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);
                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
            } else if (tab_titles.length == 3) {

                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);

            } else {
                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                lyrics_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        } else {
            if (tab_titles.length == 1) {
                lyrics_tabs.setTabGravity(Gravity.CENTER);
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);
            } else if (tab_titles.length == 2) {
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);
                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
            } else if (tab_titles.length == 3
                    && sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {

                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                lyrics_tabs.setTabMode(TabLayout.MODE_FIXED);

            } else {
                lyrics_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
                lyrics_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

        // Keeps the tab in step with the spinner. Selecting a tab that is already selected reaches
        // the empty onTabReselected, so the two listeners do not call each other in a loop.
        lyrics_tool_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tab_postion = i;
                TabLayout.Tab tab = lyrics_tabs.getTabAt(tab_postion);
                tab.select();// select the tab matching the spinner item
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //set the fragment view of tab view
        replaceFragment(new LyricsListFragment(), false, 0);
        // The first list is shown for position 0 without a back stack entry.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

    }

    public void getScreenSize() {
        WindowManager w = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        Display d = w.getDefaultDisplay();
        d.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Needs the layout already set; it also sets the tab indicator color and the back click.
     */
    private void findID() {
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        lyrics_tool_spinner = (Spinner) findViewById(R.id.lyrics_tool_spinner);
        lyrics_back_rl = findViewById(R.id.lyrics_back_rl);
        lyrics_title_txt = findViewById(R.id.lyrics_title_txt);
        lyrics_tabs = findViewById(R.id.lyrics_tabs);
        lyrics_tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        lyrics_back_rl.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyrics_back_rl:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each handled position keeps the spinner in step and builds a new fragment for that
        // index. Positions above 5 return early, so the fragment stays as it was and the keypad is
        // not hidden.
        int position = tab.getPosition();
        tab_postion = tab.getPosition();
        LyricsListFragment categoryViewFragment = null;
        switch (position) {
            case 0:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            case 1:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            case 2:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            case 3:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            case 4:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            case 5:
                lyrics_tool_spinner.setSelection(position);
                categoryViewFragment = new LyricsListFragment();
                replaceFragment(categoryViewFragment, false, position);
                break;
            default:
                return;
        }
        Util.hideSofttKeyPad(LyricsViewListActivity.this);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Replaces whatever is in lyrics_frame_container, setting positiontab before the commit.
     * Passing false, as every call here does, means back does not return to the previous list.
     */
    public void replaceFragment(androidx.fragment.app.Fragment nextFrag, boolean addToBackStack, int postion) {
        positiontab = postion;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.lyrics_frame_container, nextFrag);
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }

    @Override
    protected void onResume() {
        // Util.setLanguage runs before super.onResume each time the screen comes back.
        Util.setLanguage(context);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // lyrics_tabs is static, so a newer instance may already have replaced it. The identity
        // check unhooks and clears it only when it still holds this instance's view, so the static
        // field stops holding this activity through its listener.
        if (lyrics_tabs != null && lyrics_tabs == findViewById(R.id.lyrics_tabs)) {
            lyrics_tabs.removeOnTabSelectedListener(this);
            lyrics_tabs = null;
        }
        super.onDestroy();
    }

}
