/*
 * Builds one of three menu screens chosen by the integer extra "VIEW_POSITION": 1 for calculators,
 * 2 for Indian astrology and 3 for festivals, each with its own layout and set of tappable items.
 * onCreate picks the layout, binds the click listener only to the items that layout contains, then
 * reads the shared header and ad views, sets the title and shows the banner ad. onClick maps each
 * tapped view id to an analytics event and a target activity. Several entries first reset shared
 * singletons (kundli city and flag, girl and boy city names, user information) so the next screen
 * starts without earlier input.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Util;

public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    private TextView activity_title, txtAds;
    /**
     * Stays 0 when the launching intent carries no extras; only 1, 2 and 3 select a layout, a
     * title and the banner ad.
     */
    private int position;
    private String screen_navi;
    private Context context;
    private LinearLayout llFBbannerContainer, llMainAdView;


    /**
     * Forward slide transition; it is called right after startActivity so it applies to that
     * launch.
     */
    private void applyAnimation() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Looks up views that all three layouts share, so it must run after setContentView in
     * onCreate.
     */
    private void getIds() {
        screen_navi = getResources().getString(R.string.home_navigation);
        activity_title = findViewById(R.id.title_center_tv);
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

    }

    /**
     * Picks the title string from position; any other value leaves the title text unchanged.
     */
    private void setValue() {
        if (position == 1) {
            activity_title.setText(R.string.Ids_Calculator);
        } else if (position == 2) {
            activity_title.setText(R.string.Indian_Astrology);
        } else if (position == 3) {
            activity_title.setText(R.string.Festivals);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes through the normal back handling first, then runs backScreenAnim for the return
        // transition.
        super.onBackPressed();
        backScreenAnim();
    }

    @Override
    public void onClick(View v) {
        // Cases that break must assign intent, because the shared tail starts it; cases that
        // return start their own screen or start nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ca_sunsing:
                Util.sendFirebaseEventTracking("Astro_SunSign");
                intent = new Intent(context, SunSignActivity.class);
                break;
            case R.id.ca_moonsing:
                Util.sendFirebaseEventTracking("Astro_MoonSign");
                intent = new Intent(context, MoonSignActivity.class);
                // Here the singleton reset follows startActivity, while the kundali and Mangal
                // dosha cases reset first; in both orders the reset finishes before this click
                // handler returns.
                startActivity(intent);
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                applyAnimation();
                return;
            case R.id.ca_month_panchng:
                Util.sendFirebaseEventTracking("Indian_Month_panchang");
                // Unlike the other entries, this one builds the intent from the application
                // context.
                intent = new Intent(getApplicationContext(), HomeActivity.class);
                break;
            case R.id.ca_day_panchng:
                Util.sendFirebaseEventTracking("Indian_Day_Panchang");
                intent = new Intent(context, DayPanchangActivity.class);
                break;
            case R.id.ca_kundali:
                Util.sendFirebaseEventTracking("Indian_Kundali");
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                intent = new Intent(context, SingleKundliActivity.class);
                startActivity(intent);
                applyAnimation();

                // User information is cleared only after this screen has been started, while the
                // kundli match and Kaal Sarp cases clear it before.
                UserInformationClass.clearUserInformation();
                return;
            case R.id.ca_kundli_match:
                Util.sendFirebaseEventTracking("Indian_Kundali_Match");
                // Both partners' city names and the user information are cleared so the match
                // screen opens with no earlier selections.
                GirlBoyLocationSingleton.getSingleton().setGirlcityName(null);
                GirlBoyLocationSingleton.getSingleton().setBoycityName(null);

                UserInformationClass.clearUserInformation();
                intent = new Intent(context, KundliMatchActivity.class);
                break;
            case R.id.ca_zodice:
                Util.sendFirebaseEventTracking("Astro_Zodice");
                intent = new Intent(context, ZodiacSignActivity.class);
                break;
            case R.id.ca_nakshtra:
                Util.sendFirebaseEventTracking("Astro_Nakshatra");
                intent = new Intent(context, NakshatraActivity.class);
                startActivity(intent);
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                applyAnimation();
                return;
            case R.id.ca_lovecalc:
                Util.sendFirebaseEventTracking("Astro_Love");
                intent = new Intent(context, LoveCaculatorActivity.class);
                break;

            case R.id.ca_numerology:
                Util.sendFirebaseEventTracking("Astro_Numerology");
                intent = new Intent(context, NumerologyActivity.class);
                break;

            case R.id.ca_vrat_upvaas:
                Util.sendFirebaseEventTracking("Indian_Vrat_Upavas");
                intent = new Intent(context, VratAndUpavasActivity.class);
                break;
            case R.id.ca_muhurt:
                Util.sendFirebaseEventTracking("Indian_Muhurat");
                intent = new Intent(context, ShubhaMuhuratActivity.class);
                break;
            case R.id.ca_lyrics:
                Util.sendFirebaseEventTracking("Indian_Lyrics");
                intent = new Intent(context, LyricsActivity.class);
                break;
            case R.id.ca_mangal_dosha:
                // Resets the static flag on MangalDoshActivity before every launch from this menu,
                // together with the kundli city and flag.
                MangalDoshActivity.backAfterEdit = false;
                Util.sendFirebaseEventTracking("Indian_MangalDosh");
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                intent = new Intent(context, MangalDoshActivity.class);
                break;
            case R.id.ca_kaal_sarp:
                Util.sendFirebaseEventTracking("Indian_KaalSarp");
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                UserInformationClass.clearUserInformation();
                intent = new Intent(context, KaalSarpDoshaActivity.class);
                break;
            case R.id.ca_hinducalender:
                Util.sendFirebaseEventTracking("Fest_Hindi_calender");
                intent = new Intent(context, FestivalMonthData.class);
                break;
            case R.id.ca_navratri:
                Util.sendFirebaseEventTracking("Fest_Shardiya_Navratri");
                intent = new Intent(context, NavratraActivity.class);
                break;
            case R.id.ca_ChaitraNavratri:
                Util.sendFirebaseEventTracking("Fest_Chaitra_Navratri");
                intent = new Intent(context, ChaitraNavratriActivity.class);
                break;
            case R.id.ca_diwali:
                Util.sendFirebaseEventTracking("Fest_Diwali");
                intent = new Intent(context, DiwaliAcivity.class);
                break;
            case R.id.back_button:
                // Goes through onBackPressed so the back button and the system back key behave the
                // same, animation included.
                onBackPressed();
                return;
            default:
                // Ids not listed return without navigating, so a null intent never reaches
                // startActivity below.
                return;
        }
        // Shared tail for every case that breaks: start the chosen screen, then play the forward
        // slide.
        startActivity(intent);
        applyAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, which leads to the same result as having no
            // extras.
            position = getIntent().getExtras().getInt("VIEW_POSITION");
        }

        // Each branch binds only ids that exist in its layout; back_button is bound in all three.
        if (position == 2) {
            setContentView(R.layout.activity_indian_astrology);
            bindViewListener(findViewById(R.id.ca_month_panchng), this);
            bindViewListener(findViewById(R.id.ca_day_panchng), this);
            bindViewListener(findViewById(R.id.ca_kundali), this);
            bindViewListener(findViewById(R.id.ca_kundli_match), this);
            bindViewListener(findViewById(R.id.ca_vrat_upvaas), this);
            bindViewListener(findViewById(R.id.ca_muhurt), this);
            bindViewListener(findViewById(R.id.ca_lyrics), this);
            bindViewListener(findViewById(R.id.ca_mangal_dosha), this);
            bindViewListener(findViewById(R.id.ca_kaal_sarp), this);

            bindViewListener(findViewById(R.id.back_button), this);
        } else if (position == 3) {
            setContentView(R.layout.activity_indian_festivals);
            bindViewListener(findViewById(R.id.ca_hinducalender), this);
            bindViewListener(findViewById(R.id.ca_ChaitraNavratri), this);
            bindViewListener(findViewById(R.id.ca_navratri), this);
            bindViewListener(findViewById(R.id.ca_diwali), this);
            bindViewListener(findViewById(R.id.back_button), this);
        } else if (position == 1) {
            setContentView(R.layout.activity_calculator);
            bindViewListener(findViewById(R.id.ca_sunsing), this);
            bindViewListener(findViewById(R.id.ca_moonsing), this);
            bindViewListener(findViewById(R.id.ca_nakshtra), this);
            bindViewListener(findViewById(R.id.ca_zodice), this);
            bindViewListener(findViewById(R.id.ca_lovecalc), this);
            bindViewListener(findViewById(R.id.ca_numerology), this);
            bindViewListener(findViewById(R.id.back_button), this);
        }

        // Runs after the layout is chosen because getIds and setValue read views from it.
        getIds();
        setValue();
        // Matches the three positions that set a layout, so the banner is shown only when its
        // containers exist.
        if (position == 2 || position == 3 || position == 1) {
            showAdd(context,txtAds, llFBbannerContainer, llMainAdView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the app language each time the screen returns to the foreground, then loads
        // the full-screen ad mediation.
        Util.setLanguage(this);
        loadFullAdsMediation(context);
    }
}
