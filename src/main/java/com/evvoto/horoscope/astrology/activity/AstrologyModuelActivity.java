/*
 * Shows a menu of astrology tools and opens the matching screen when a tile is tapped. onCreate
 * inflates the layout, finds the views through getIds, and wires each tile and the back button to
 * onClick. It then sets the title and passes the ad views to showAdd. onClick logs a Firebase
 * event for the chosen tool, clears shared kundli state for some tools, starts the screen and
 * applies a slide animation. Pressing back leaves this screen and brings the home screen to the
 * front.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Util;

public class AstrologyModuelActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private RelativeLayout r1_kaal;
    private RelativeLayout r1_mangal;
    private RelativeLayout r1_sun;
    private RelativeLayout r1_moon;
    private RelativeLayout r1_nakshara;
    private RelativeLayout r1_zodice;
    private RelativeLayout r1_numerology;
    private RelativeLayout r1_love;
    private TextView activity_title;
    private RelativeLayout back_btn;
    private String screen_navi;
    private TextView txtAds;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;

    public AstrologyModuelActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrology_moduel);
        context = AstrologyModuelActivity.this;
        // getIds must run before setlistioner and before the title is set; otherwise those fields
        // are still null.
        getIds();
        setlistioner();
        activity_title.setText(R.string.Ids_astrology);

        // Passes the ad label and both ad containers found in getIds to the inherited showAdd.
        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);
    }

    private void getIds() {
        activity_title = (TextView) findViewById(R.id.title_center_tv);
        back_btn = (RelativeLayout) findViewById(R.id.back_button);

        txtAds=findViewById(R.id.txtAds);
        llFBbannerContainer=findViewById(R.id.llFBbannerContainer);
        llMainAdView=findViewById(R.id.llMainAdView);

        r1_kaal = (RelativeLayout) findViewById(R.id.kaal_sharp_rl);
        r1_mangal = (RelativeLayout) findViewById(R.id.mangal_dosha_rl);
        r1_sun = (RelativeLayout) findViewById(R.id.sun_sign_rl);
        r1_moon = (RelativeLayout) findViewById(R.id.moon_sign_rl);
        r1_nakshara = (RelativeLayout) findViewById(R.id.nakshtra_rl);
        r1_zodice = (RelativeLayout) findViewById(R.id.zodice_rl);
        r1_numerology = (RelativeLayout) findViewById(R.id.numerology_r1);
        r1_love = (RelativeLayout) findViewById(R.id.love_rls);
        screen_navi = getResources().getString(R.string.home_navigation);
    }

    private void setlistioner() {
        r1_kaal.setOnClickListener(this);
        r1_mangal.setOnClickListener(this);
        r1_sun.setOnClickListener(this);
        r1_moon.setOnClickListener(this);
        r1_nakshara.setOnClickListener(this);
        r1_zodice.setOnClickListener(this);
        r1_numerology.setOnClickListener(this);
        r1_love.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        startActivity(new Intent(AstrologyModuelActivity.this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                return;

            case R.id.kaal_sharp_rl:

              // Kaal Sarp and Mangal Dosha clear the shared kundli city and flag before starting
              // their screen, and Kaal Sarp also clears the stored user information.
              SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
              SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                UserInformationClass.clearUserInformation();
                Util.sendFirebaseEventTracking("Indian_Astro_KaalSarp");
                intent = new Intent(context, KaalSarpDoshaActivity.class);
                startActivity(intent);
                break;
            case R.id.mangal_dosha_rl:
                // Sets the static backAfterEdit flag on MangalDoshActivity to false before that
                // screen opens.
                MangalDoshActivity.backAfterEdit = false;
               SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                Util.sendFirebaseEventTracking("Indian_Astro_MangalDosha");
                intent = new Intent(context, MangalDoshActivity.class);
                startActivity(intent);
                break;
            case R.id.sun_sign_rl:
                Util.sendFirebaseEventTracking("Astro_SunSign");
                intent = new Intent(context, SunSignActivity.class);
                startActivity(intent);
                break;
            case R.id.moon_sign_rl:
                Util.sendFirebaseEventTracking("Astro_MoonSign");
                intent = new Intent(context, MoonSignActivity.class);
                startActivity(intent);
                // Moon sign and nakshatra clear the same shared state just after startActivity.
                // The launch is processed later on the main thread, so the reset still happens
                // before the new screen is created.
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                break;
            case R.id.nakshtra_rl:
                Util.sendFirebaseEventTracking("Astro_Nakshatra");
                intent = new Intent(context, NakshatraActivity.class);
                startActivity(intent);
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                break;
            case R.id.zodice_rl:
                Util.sendFirebaseEventTracking("Astro_Zodice");
                intent = new Intent(context, ZodiacSignActivity.class);
                startActivity(intent);
                break;

            case R.id.numerology_r1:
                Util.sendFirebaseEventTracking("Astro_Numerology");
                intent = new Intent(context, NumerologyActivity.class);
                startActivity(intent);
                break;
            case R.id.love_rls:
                Util.sendFirebaseEventTracking("Astro_Love_Compatibility");
                intent = new Intent(context, LoveCaculatorActivity.class);
                startActivity(intent);
                break;
            default:
                return;
        }
        applyAnimation();
    }

    /**
     * Slides the new screen in from the right while this one leaves to the left.
     */
    private void applyAnimation() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


}
