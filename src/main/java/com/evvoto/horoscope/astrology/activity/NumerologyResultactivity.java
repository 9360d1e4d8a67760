/*
 * Shows a numerology result screen. Four numbers read from shared preferences appear as tappable
 * labels, and the selected number's header, footer, five strengths and five challenges are filled
 * from a JSON asset parsed with Gson. onCreate reads the stored numbers, builds the views and
 * labels, then remaps master numbers to list positions before parsing the asset, so the labels
 * show the raw numbers while lookups use the positions. Tapping a number button re-renders the
 * detail area through setValueToView and moves the selected highlight; two other rows reset the
 * shared kundli singleton and open other screens. The asset file is chosen by the saved app
 * language.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.numerologypojo.NumerologyBaseModel;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class NumerologyResultactivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hold the raw stored numbers until onCreate remaps the life path, destiny and maturity fields
     * to list positions (11, 22 and 33 become 10, 11 and 12); the labels keep the raw values.
     */
    private int lifePathValue;
    private int destinyValue;
    private int maturValue;
    /**
     * Only written into its label; it is never remapped and never used for a lookup into the
     * model.
     */
    private int personalValue;


    private ImageView life_img;
    private ImageView destiny_img;
    private ImageView maturity_img;
    private ImageView personality_img;

    private TextView life_tv;
    private TextView destinity_tv;
    private TextView maturity_tv;
    private TextView personality_tv;
    Context context;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;
    private TextView txtAds;
    /**
     * Parsed asset content; it stays null when the asset could not be read, and setValueToView
     * then leaves the detail area unfilled.
     */
    NumerologyBaseModel baseclass;
    private String TAG = NumerologyResultactivity.class.getSimpleName();
    /**
     * Set from the "backstack" extra; when true, leaving this screen also starts the home screen.
     */
    boolean isbaskStackNotification;


    /**
     * Parses the language-specific asset and renders tab 0 (life path) as the initial selection;
     * it must run after the values are remapped because setValueToView indexes lists with them.
     */
    private void callNumerologyApi() {
        Gson gson = new Gson();
        // Gson returns null for a null string, so a failed asset read leaves baseclass null here
        // rather than throwing.
        baseclass = gson.fromJson(readJSONFromAsset(), NumerologyBaseModel.class);
        setValueToView(0);
    }

    /**
     * Binds the view fields, sets the title, writes each stored number into its label and
     * registers this activity as click listener for the four number buttons, the two report rows
     * and the back button.
     */
    private void initView() {

        RelativeLayout back;
        RelativeLayout rl_kaal_sarp, rl_mangal_dosh;
        context = this;


        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        life_img = (ImageView) findViewById(R.id.life_img);
        destiny_img = (ImageView) findViewById(R.id.destiny_img);
        maturity_img = (ImageView) findViewById(R.id.maturuty_img);
        personality_img = (ImageView) findViewById(R.id.personality_img);


        life_tv = (TextView) findViewById(R.id.life_no_tv);
        personality_tv = (TextView) findViewById(R.id.personality_tv);
        destinity_tv = (TextView) findViewById(R.id.destinty_tv);
        maturity_tv = (TextView) findViewById(R.id.maturity_tv);

        back = findViewById(R.id.back_button);
        TextView title = (TextView) findViewById(R.id.title_center_tv);
        title.setText(getString(R.string.numero_title));

        rl_mangal_dosh = findViewById(R.id.mangal_dosh_rl);
        rl_kaal_sarp = findViewById(R.id.kaal_sarp_rl);

        // The labels are filled before onCreate remaps the values, so a stored 22 shows as 22;
        // setValueToView later reads these labels back for its heading.
        life_tv.setText(lifePathValue + "");
        destinity_tv.setText(destinyValue + "");
        maturity_tv.setText(maturValue + "");
        personality_tv.setText(personalValue + "");


        life_img.setOnClickListener(this);
        destiny_img.setOnClickListener(this);
        maturity_img.setOnClickListener(this);
        personality_img.setOnClickListener(this);

        rl_mangal_dosh.setOnClickListener(this);
        rl_kaal_sarp.setOnClickListener(this);
        back.setOnClickListener(this);

    }


    // 0 = life path, 1 = destiny, 2 = maturity, 3 = personality
    private void setValueToView(int mTabSelectedFlag) {

        TextView left_title, point_tv,
                description_top, positive_point1, positive_point2, positive_point3,
                positive_point4, positive_point5, challange_point1, challange_point2, challange_point3, challange_point4, challange_point5, footer_tv;

        left_title = (TextView) findViewById(R.id.left_tv);
        point_tv = (TextView) findViewById(R.id.point_tv);
        description_top = (TextView) findViewById(R.id.description_top);
        footer_tv = (TextView) findViewById(R.id.footer_tv);
        positive_point1 = (TextView) findViewById(R.id.positive_point1);
        positive_point2 = (TextView) findViewById(R.id.positive_point2);
        positive_point3 = (TextView) findViewById(R.id.positive_point3);
        positive_point4 = (TextView) findViewById(R.id.positive_point4);
        positive_point5 = (TextView) findViewById(R.id.positive_point5);
        challange_point1 = (TextView) findViewById(R.id.challange_point1);
        challange_point2 = (TextView) findViewById(R.id.challange_point2);
        challange_point3 = (TextView) findViewById(R.id.challange_point3);
        challange_point4 = (TextView) findViewById(R.id.challange_point4);
        challange_point5 = (TextView) findViewById(R.id.challange_point5);


        Log.e(TAG, "lifePathValue > " + lifePathValue);
        Log.e(TAG, "destinyValue > " + destinyValue);
        Log.e(TAG, "maturValue > " + maturValue);

        // Without a parsed model nothing below runs, so the detail views keep whatever text the
        // layout gave them.
        if (baseclass != null)
            switch (mTabSelectedFlag) {
                case 0:

                    left_title.setText(getString(R.string.numero_life_path));
                    // Uses the label text rather than the field, so the heading shows the raw
                    // number (for example '22') even though the field now holds 11.
                    point_tv.setText(getString(R.string.your_no) + " '" + life_tv.getText() + "'");
                    Log.e(TAG, "lifePathValue switch > " + lifePathValue);
                    // The field is a 1-based position: 1 to 9 reach entries 0 to 8, and master
                    // numbers 11, 22 and 33, remapped to 10, 11 and 12, reach entries 9, 10 and
                    // 11, so each list needs twelve entries. A value outside these positions, such
                    // as 0, gives get(-1) and throws IndexOutOfBoundsException.
                    description_top.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getHeader());
                    footer_tv.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFooter());

                    // Exactly the first five factors and the first five challenges are shown, so
                    // every entry must hold at least five of each.
                    positive_point1.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFactors().get(0));
                    positive_point2.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFactors().get(1));
                    positive_point3.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFactors().get(2));
                    positive_point4.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFactors().get(3));
                    positive_point5.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getFactors().get(4));

                    challange_point1.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getChallenges().get(0));
                    challange_point2.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getChallenges().get(1));
                    challange_point3.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getChallenges().get(2));
                    challange_point4.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getChallenges().get(3));
                    challange_point5.setText(baseclass.getLifePathNo().get(lifePathValue - 1).getChallenges().get(4));

                    break;

                case 1:

                    left_title.setText(getString(R.string.numero_destiny_no));
                    point_tv.setText(getString(R.string.your_no) + " '" + destinity_tv.getText() + "'");
                    // Same lookup as the life path tab, indexed by the remapped destiny value; for
                    // example a stored 33 becomes 12 and reads entry 11.
                    description_top.setText(baseclass.getDestinyNo().get(destinyValue - 1).getHeader());
                    footer_tv.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFooter());

                    positive_point1.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFactors().get(0));
                    positive_point2.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFactors().get(1));
                    positive_point3.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFactors().get(2));
                    positive_point4.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFactors().get(3));
                    positive_point5.setText(baseclass.getDestinyNo().get(destinyValue - 1).getFactors().get(4));

                    challange_point1.setText(baseclass.getDestinyNo().get(destinyValue - 1).getChallenges().get(0));
                    challange_point2.setText(baseclass.getDestinyNo().get(destinyValue - 1).getChallenges().get(1));
                    challange_point3.setText(baseclass.getDestinyNo().get(destinyValue - 1).getChallenges().get(2));
                    challange_point4.setText(baseclass.getDestinyNo().get(destinyValue - 1).getChallenges().get(3));
                    challange_point5.setText(baseclass.getDestinyNo().get(destinyValue - 1).getChallenges().get(4));

                    break;


                case 2:

                    left_title.setText(getString(R.string.numero_maturity_no));
                    point_tv.setText(getString(R.string.your_no) + " '" + maturity_tv.getText() + "'");


                    // Same lookup again, indexed by the remapped maturity value.
                    description_top.setText(baseclass.getMaturityNo().get(maturValue - 1).getHeader());
                    footer_tv.setText(baseclass.getMaturityNo().get(maturValue - 1).getFooter());

                    positive_point1.setText(baseclass.getMaturityNo().get(maturValue - 1).getFactors().get(0));
                    positive_point2.setText(baseclass.getMaturityNo().get(maturValue - 1).getFactors().get(1));
                    positive_point3.setText(baseclass.getMaturityNo().get(maturValue - 1).getFactors().get(2));
                    positive_point4.setText(baseclass.getMaturityNo().get(maturValue - 1).getFactors().get(3));
                    positive_point5.setText(baseclass.getMaturityNo().get(maturValue - 1).getFactors().get(4));

                    challange_point1.setText(baseclass.getMaturityNo().get(maturValue - 1).getChallenges().get(0));
                    challange_point2.setText(baseclass.getMaturityNo().get(maturValue - 1).getChallenges().get(1));
                    challange_point3.setText(baseclass.getMaturityNo().get(maturValue - 1).getChallenges().get(2));
                    challange_point4.setText(baseclass.getMaturityNo().get(maturValue - 1).getChallenges().get(3));
                    challange_point5.setText(baseclass.getMaturityNo().get(maturValue - 1).getChallenges().get(4));

                    break;


                case 3:

                    break;

            }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_numero_result);

        // The numbers come from shared preferences under fixed keys, not from the intent; the
        // intent only supplies the optional backstack flag.
        if (getIntent() != null) {
            lifePathValue = SharedPrefUtil.getSharedPrefUtil(context).getInt("lifePathValue");
            destinyValue = SharedPrefUtil.getSharedPrefUtil(context).getInt("destinyValue");
            maturValue = SharedPrefUtil.getSharedPrefUtil(context).getInt("maturValue");
            personalValue = SharedPrefUtil.getSharedPrefUtil(context).getInt("personalValue");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getBoolean yields false when the key is absent, so a normal launch keeps plain back
            // navigation.
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
        }

        // Runs before the remapping below, which is what keeps the raw numbers in the labels.
        initView();
        // Converts master numbers to list positions before any lookup into the parsed model; the
        // labels above keep the numbers themselves.
        lifePathValue = setvalueLifePath(lifePathValue);
        destinyValue = setvalueLifePath(destinyValue);
        maturValue = setvalueLifePath(maturValue);
        // Runs after remapping so that the initial life path lookup already uses list positions.
        callNumerologyApi();

        // Passes the ad views bound in initView to the base class.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

    }


    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);

    }

    // Master numbers 11, 22 and 33 map to list positions 10, 11 and 12
    private int setvalueLifePath(int lifePathValue) {

        Log.e("------UP", lifePathValue + "");
        // Any other value, including 1 to 9, passes through unchanged; for example 7 stays 7 and
        // later indexes entry 6.
        switch (lifePathValue) {
            case 11:
                lifePathValue = 10;
                break;
            case 22:
                lifePathValue = 11;
                break;
            case 33:
                lifePathValue = 12;
                break;
        }
        Log.e("------down", lifePathValue + "");
        return lifePathValue;
    }

    @Override
    public void onBackPressed() {
        // When opened with the backstack flag, the home screen is started first, so finishing this
        // screen leaves that screen behind it.
        if (isbaskStackNotification) {
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true));
        }
        finish();
        // Slide-out pair for leaving; the forward navigation in onClick uses the mirror pair.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.life_img:
                // Re-renders the detail area for the tapped tab, then marks that button with the
                // selected drawable and white text while the other three revert to the unselected
                // drawable and accent colour; each tab case repeats this pattern.
                setValueToView(0);

                destiny_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                maturity_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                life_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_selected));
                personality_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));

                destinity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                maturity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                life_tv.setTextColor(getResources().getColor(R.color.color_white));
                personality_tv.setTextColor(getResources().getColor(R.color.colorAccent));

                break;


            case R.id.destiny_img:
                setValueToView(1);

                life_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                maturity_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                destiny_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_selected));
                personality_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                life_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                destinity_tv.setTextColor(getResources().getColor(R.color.color_white));
                maturity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                personality_tv.setTextColor(getResources().getColor(R.color.colorAccent));


                break;


            case R.id.maturuty_img:
                setValueToView(2);


                destiny_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                life_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                maturity_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_selected));
                personality_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                life_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                destinity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                maturity_tv.setTextColor(getResources().getColor(R.color.color_white));
                personality_tv.setTextColor(getResources().getColor(R.color.colorAccent));

                break;


            case R.id.personality_img:
                // The personality case passes tab 3 and only changes the highlight here.
                setValueToView(3);

                destiny_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                life_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                maturity_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_unselected));
                personality_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_selected));
                life_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                destinity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                maturity_tv.setTextColor(getResources().getColor(R.color.colorAccent));
                personality_tv.setTextColor(getResources().getColor(R.color.white));
                break;


            case R.id.kaal_sarp_rl:
                // Clears the shared city name and flag before opening the report, so the next
                // screen does not see values left by an earlier one.
                SingleKundliSingleton.getSingleKundliSingleton()
                        .setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton()
                        .setSKFlag(0);
                intent = new Intent(NumerologyResultactivity.this, KaalSarpDoshaActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


            case R.id.mangal_dosh_rl:
                // Resets the static flag on the target activity together with the singleton state
                // before launching it.
                MangalDoshActivity.backAfterEdit = false;
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                intent = new Intent(NumerologyResultactivity.this, MangalDoshActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;


        }
    }


    /**
     * Returns the whole asset as a UTF-8 string, or null on IOException, which callbacks treat as
     * a missing model.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {

            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(NumerologyResultactivity.this);

            InputStream is;
            // The Hindi file is used when the saved language equals "hi" in any letter case; every
            // other language uses the default file.
            if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
                is = getAssets().open("WhatNumberSays_hindi.json");
            } else {
                is = getAssets().open("WhatNumberSays.json");
            }

            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoded as UTF-8 so that the Hindi text in the alternate asset comes through intact.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
