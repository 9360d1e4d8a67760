/*
 * Shows a grid of the twelve zodiac signs, sizes its rows, spacer strips, sign tiles and date
 * labels from the screen's pixel dimensions, and opens the detail screen for a chosen sign by
 * storing its index (0 for aries through 11 for pisces) on the application object. onCreate reads
 * launch flags from the intent extras, measures the screen, binds the views, then applies sizes,
 * drawables and the ad area, in that order, because the sizing code reads deviceWidth/deviceHeight
 * and dereferences the bound view fields. When launched from a notification,
 * checkForZodiacNavigation skips the grid and jumps to the user's stored sign. Back navigation
 * either just finishes or clears the task and restarts the home screen, depending on the
 * "backstack" extra.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.Objects;

/**
 * One listener serves the toolbar back button and all twelve sign tiles; onClick tells them apart
 * by view id.
 */
public class HoroscopeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Four row containers, the three divider layouts between them and, on the next line, eight
     * narrow side strips; set_horo_design gives each of these groups a pixel size.
     */
    LinearLayout llFBbannerContainer, llMainAdView,one_ll, two_ll, three_ll, four_ll, one_divided,two_divided,three_divided;
    RelativeLayout toolbar,one_view1, one_view2, two_view1, two_view2, three_view1, three_view2, four_view1, four_view2;
    TextView txtAds,tv_aries, tv_taurus, tv_gemini, tv_cancer, tv_leo, tv_virgo, tv_libra, tv_scorpio, tv_sagittarius, tv_capricorn, tv_aquarius, tv_pisces;
    Context context;
    /**
     * Localized name of the most recently chosen sign, assigned together with in_horo_rashiNumber
     * in both onClick and redirectToZodiac.
     */
    String rashi_name;
    /**
     * Raw screen size in pixels, filled by getScreenSize; both stay 0 until it runs, so every size
     * computed earlier would come out as 0.
     */
    private int deviceHeight, deviceWidth;
    DisplayMetrics metrics;
    /**
     * Sign index in the order aries 0 to pisces 11; onClick and redirectToZodiac use the same
     * numbering, and it is also the form stored under the "zodiac_sign" preference.
     */
    private int in_horo_rashiNumber;
    /**
     * Static, so one value is shared by all instances and outlives this activity; onCreate sets it
     * to false for the daily local notification and true for the monthly one, and other launch
     * paths leave whatever value an earlier launch set.
     */
    public static boolean isMonthlyNotify = false;
    TextView activityTitle;
    /**
     * Launch flags from the intent extras; a missing key reads as false through Bundle.getBoolean,
     * so a plain launch without extras leaves all four false.
     */
    boolean isbaskStackNotification, isFromNotification,localHoroNotifyClick,localMonthlyHoroNotifyClick;
    /**
     * A preferences helper made by this activity, used for the stored sign and profile date; the
     * login check in checkForZodiacNavigation goes through the inherited sharedPrefUtil instead.
     */
    SharedPrefUtil prefUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);
        context = this;
        prefUtil = new SharedPrefUtil(context);
        // getExtras returns null when the intent carries no extras, in which case every flag keeps
        // its default false and no tracking event is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            isbaskStackNotification = bundle.getBoolean("backstack");
            isFromNotification = getIntent().getExtras().getBoolean("fromNotific");
            localHoroNotifyClick = getIntent().getExtras().getBoolean("localHoroNotifyClick");
            localMonthlyHoroNotifyClick = getIntent().getExtras().getBoolean("localMonthlyHoroNotifyClick");
            // Only the backstack flag sends this tracking event; the two local notification flags
            // send their own events further down.
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Horoscope);
            }
        }
        toolbar = findViewById(R.id.back_button);
        activityTitle = findViewById(R.id.title_center_tv);
        activityTitle.setText(getString(R.string.IDS_Menu_Horoscope_1));
        toolbar.setOnClickListener(this);
        // Must run before set_horo_design and before the layout listeners fire, since both compute
        // sizes from deviceWidth and deviceHeight.
        getScreenSize();
        // Binds every view field; set_horo_design and setTextDrawable below dereference these
        // fields, so this call has to come first.
        findById();
        set_horo_design();
        // Only registers listeners here; the drawables are actually applied on the first layout
        // pass, after the sizes set above have taken effect.
        setTextDrawable();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
        // The three launch checks are independent ifs, each of which can call
        // checkForZodiacNavigation and so start the detail screen.
        if (isFromNotification) checkForZodiacNavigation();
        if (localHoroNotifyClick) {
            // The static flag is assigned before navigating, so it already holds the daily value
            // when the detail activity is started.
            isMonthlyNotify=false;
            Util.sendFirebaseEventTracking("Notify_Horoscope_Local_Open");
            checkForZodiacNavigation();
        }
        if (localMonthlyHoroNotifyClick) {
            // Same as the daily case, but marks the monthly variant before jumping to the user's
            // sign.
            isMonthlyNotify=true;
            Util.sendFirebaseEventTracking("Notify_Monthly_Horoscope_Local_Open");
            checkForZodiacNavigation();
        }
    }

    // Opens the logged-in user's sign directly, deriving it from the profile date if not stored yet
    private void checkForZodiacNavigation() {
        // Nothing happens when the user is not logged in, and the plain sign grid stays on screen.
        if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {
            String sign = prefUtil.getLocationString("zodiac_sign");
            // A stored sign that is absent or the literal text "null" counts as unknown and is
            // recomputed from the profile date.
            if (sign == null || sign.equals("null")) {
                String  s = prefUtil.getLoginString("PROFILE_DATE");
                if (s != null) {
                    try {
                        // The profile date is split on '-'; the first part is parsed as an int and
                        // the second is passed as text, so "15-08-1990" becomes Util.getZodiac(15,
                        // "08").
                        String[] dob = s.split("-");
                        int zodiac = Util.getZodiac(Integer.parseInt(dob[0]), "" + dob[1]);
                        // Caches the computed index so later launches take the else branch and
                        // skip the date parsing.
                        prefUtil.saveLocationString("zodiac_sign", "" + zodiac);
                        redirectToZodiac("" + zodiac);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                redirectToZodiac(sign);
            }
        }
    }

    /**
     * Looks up every view this screen resizes or listens to; all twelve sign tiles get this
     * activity as their click listener.
     */
    private void findById() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        one_ll = findViewById(R.id.one_ll);
        two_ll = findViewById(R.id.two_ll);
        three_ll = findViewById(R.id.three_ll);
        four_ll = findViewById(R.id.four_ll);

        one_divided = findViewById(R.id.one_divided);
        two_divided = findViewById(R.id.two_divided);
        three_divided = findViewById(R.id.three_divided);
        one_view1 = findViewById(R.id.one_view1);
        one_view2 = findViewById(R.id.one_view2);
        two_view1 = findViewById(R.id.two_view1);
        two_view2 = findViewById(R.id.two_view2);
        three_view1 = findViewById(R.id.three_view1);
        three_view2 = findViewById(R.id.three_view2);
        four_view1 = findViewById(R.id.four_view1);
        four_view2 = findViewById(R.id.four_view2);

        tv_aries = findViewById(R.id.tv_aries);
        tv_taurus = findViewById(R.id.tv_taurus);
        tv_gemini = findViewById(R.id.tv_gemini);
        tv_cancer = findViewById(R.id.tv_cancer);
        tv_leo = findViewById(R.id.tv_leo);
        tv_virgo = findViewById(R.id.tv_virgo);
        tv_libra = findViewById(R.id.tv_libra);
        tv_scorpio = findViewById(R.id.tv_scorpio);
        tv_sagittarius = findViewById(R.id.tv_sagittarius);
        tv_capricorn = findViewById(R.id.tv_capricorn);
        tv_aquarius = findViewById(R.id.tv_aquarius);
        tv_pisces = findViewById(R.id.tv_pisces);

        tv_aries.setOnClickListener(this);
        tv_taurus.setOnClickListener(this);
        tv_gemini.setOnClickListener(this);
        tv_cancer.setOnClickListener(this);
        tv_leo.setOnClickListener(this);
        tv_virgo.setOnClickListener(this);
        tv_libra.setOnClickListener(this);
        tv_scorpio.setOnClickListener(this);
        tv_sagittarius.setOnClickListener(this);
        tv_capricorn.setOnClickListener(this);
        tv_aquarius.setOnClickListener(this);
        tv_pisces.setOnClickListener(this);
    }

    /**
     * Parses the stored sign text and, for 0 to 11, sets the matching localized name and opens the
     * detail screen, e.g. "4" picks the leo name and calls getData(4). A value outside 0 to 11
     * matches no case, so nothing opens; text that is not a number is caught and only printed.
     */
    private void redirectToZodiac(String s) {
        try {
            // The field is assigned before the switch, so an out-of-range value such as 12 is
            // still stored even though no case runs.
            in_horo_rashiNumber = Integer.parseInt(s);
            switch (Integer.parseInt(s)) {
                case 0:
                    rashi_name = getString(R.string.IDS_Menu_newhome_38);
                    getData(in_horo_rashiNumber);
                    break;
                case 1:
                    rashi_name = getString(R.string.IDS_Menu_newhome_39);
                    getData(in_horo_rashiNumber);
                    break;
                case 2:
                    rashi_name = getString(R.string.IDS_Menu_newhome_40);
                    getData(in_horo_rashiNumber);
                    break;
                case 3:
                    rashi_name = getString(R.string.IDS_Menu_newhome_41);
                    getData(in_horo_rashiNumber);
                    break;
                case 4:
                    rashi_name = getString(R.string.IDS_Menu_newhome_42);
                    getData(in_horo_rashiNumber);
                    break;
                case 5:
                    rashi_name = getString(R.string.IDS_Menu_newhome_43);
                    getData(in_horo_rashiNumber);
                    break;
                case 6:
                    rashi_name = getString(R.string.IDS_Menu_newhome_44);
                    getData(in_horo_rashiNumber);
                    break;
                case 7:
                    rashi_name = getString(R.string.IDS_Menu_newhome_45);
                    getData(in_horo_rashiNumber);
                    break;
                case 8:
                    rashi_name = getString(R.string.IDS_Menu_newhome_46);
                    getData(in_horo_rashiNumber);
                    break;
                case 9:
                    rashi_name = getString(R.string.IDS_Menu_newhome_47);
                    getData(in_horo_rashiNumber);
                    break;
                case 10:
                    rashi_name = getString(R.string.IDS_Menu_newhome_48);
                    getData(in_horo_rashiNumber);
                    break;
                case 11:
                    rashi_name = getString(R.string.IDS_Menu_newhome_49);
                    getData(in_horo_rashiNumber);
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tile gets a one-shot global layout listener that sets its top compound drawable to a
     * size fixed by the screen, 20% of the width by 8.7% of the height. On a 1080x1920 screen that
     * is 1080*20/100 = 216 by (int)(1920*8.7/100) = 167 pixels. setCompoundDrawables uses the
     * bounds set on the drawable as given, which is why setBounds must come before it.
     */
    private void setTextDrawable() {

        tv_aries.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.aries);
                // The width multiplies before dividing, so the integer math keeps precision
                // (1080*20 = 21600, then /100 = 216); the height goes through double math and is
                // truncated by the cast.
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_aries.setCompoundDrawables(null, image, null, null);
                // Removing the listener inside its own callback makes it run once; left in place
                // it would reload and reassign the drawable on every later layout pass.
                tv_aries.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        tv_taurus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.taurus);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_taurus.setCompoundDrawables(null, image, null, null);
                tv_taurus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_gemini.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.gemini);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_gemini.setCompoundDrawables(null, image, null, null);
                tv_gemini.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_cancer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable image;
                image = context.getResources().getDrawable(R.drawable.cancer);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_cancer.setCompoundDrawables(null, image, null, null);
                tv_cancer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_leo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.leo);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_leo.setCompoundDrawables(null, image, null, null);
                tv_leo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_virgo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.virgo);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_virgo.setCompoundDrawables(null, image, null, null);
                tv_virgo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_libra.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.libra);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_libra.setCompoundDrawables(null, image, null, null);
                tv_libra.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_scorpio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.scorpio);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_scorpio.setCompoundDrawables(null, image, null, null);
                tv_scorpio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_sagittarius.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.sagittarius);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_sagittarius.setCompoundDrawables(null, image, null, null);
                tv_sagittarius.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_capricorn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Drawable image;
                image = context.getResources().getDrawable(R.drawable.capricorn);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_capricorn.setCompoundDrawables(null, image, null, null);
                tv_capricorn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_aquarius.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.aquarius);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_aquarius.setCompoundDrawables(null, image, null, null);
                tv_aquarius.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_pisces.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Drawable image;
                image = context.getResources().getDrawable(R.drawable.pisces);
                image.setBounds(0, 0, deviceWidth * 20 / 100, (int) (deviceHeight * 8.7 / 100));
                tv_pisces.setCompoundDrawables(null, image, null, null);
                tv_pisces.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Chooses one of three size sets from the pixel dimensions, tested in order: width at least
     * 720 with height at most 1184, then width at least 800 with height at most 1280, otherwise
     * the default. Because the first test comes first, an 800x1184 screen takes the first set, an
     * 800x1280 screen fails it on height and takes the second, and a 1080x1920 screen takes the
     * default. The twelve date labels then get a font size of 2.4% of the screen height.
     */
    private void set_horo_design() {

        LinearLayout.LayoutParams params_ll;
        LinearLayout.LayoutParams params_div;
        LinearLayout.LayoutParams params_view;
        LinearLayout.LayoutParams params_horo;

        if (deviceWidth >= 720 && deviceHeight <= 1184) {
            // For 720x1184 this gives rows of 720 by (int)(1184/5.75) = 205, dividers of 720 by
            // 1184/20 = 59, side strips of 720/95 = 7 by 205, and tiles of 720/3 = 240 by
            // (int)(1184/7.1) = 166 pixels.
            params_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.75));
            // One params object is shared by all four rows, so a later change made through any
            // row's getLayoutParams would resize all of them.
            one_ll.setLayoutParams(params_ll);
            two_ll.setLayoutParams(params_ll);
            three_ll.setLayoutParams(params_ll);
            four_ll.setLayoutParams(params_ll);

            params_div = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(params_div);
            two_divided.setLayoutParams(params_div);
            three_divided.setLayoutParams(params_div);

            params_view = new LinearLayout.LayoutParams(deviceWidth / 95,  (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(params_view);
            one_view2.setLayoutParams(params_view);
            two_view1.setLayoutParams(params_view);
            two_view2.setLayoutParams(params_view);
            three_view1.setLayoutParams(params_view);
            three_view2.setLayoutParams(params_view);
            four_view1.setLayoutParams(params_view);
            four_view2.setLayoutParams(params_view);


            params_horo = new LinearLayout.LayoutParams(deviceWidth / 3, ((int) ((deviceHeight) / 7.1)));

        } else if (deviceWidth >= 800 && deviceHeight <= 1280) {

            // For 800x1280 this gives rows of 800 by (int)(1280/5.3) = 241, dividers of 64, side
            // strips of 800/85 = 9 by (int)(1280/5.75) = 222, and tiles of 266 by 1280/6 = 213
            // pixels.
            params_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.3));
            one_ll.setLayoutParams(params_ll);
            two_ll.setLayoutParams(params_ll);
            three_ll.setLayoutParams(params_ll);
            four_ll.setLayoutParams(params_ll);

            params_div = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(params_div);
            two_divided.setLayoutParams(params_div);
            three_divided.setLayoutParams(params_div);

            // Unlike the other branches, the side strips here use the 5.75 height divisor while
            // the rows use 5.3, so the strips come out shorter than their rows.
            params_view = new LinearLayout.LayoutParams(deviceWidth / 85, (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(params_view);
            one_view2.setLayoutParams(params_view);
            two_view1.setLayoutParams(params_view);
            two_view2.setLayoutParams(params_view);
            three_view1.setLayoutParams(params_view);
            three_view2.setLayoutParams(params_view);
            four_view1.setLayoutParams(params_view);
            four_view2.setLayoutParams(params_view);

            params_horo = new LinearLayout.LayoutParams(deviceWidth / 3, (deviceHeight / 6));

        } else {

            // For 1080x1920 this gives rows of 1080 by (int)(1920/5.75) = 333, dividers of 96,
            // side strips of 1080/95 = 11 by 333, and tiles of 360 by (int)(1920/6.9) = 278
            // pixels.
            params_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.75));
            one_ll.setLayoutParams(params_ll);
            two_ll.setLayoutParams(params_ll);
            three_ll.setLayoutParams(params_ll);
            four_ll.setLayoutParams(params_ll);

            params_div = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(params_div);
            two_divided.setLayoutParams(params_div);
            three_divided.setLayoutParams(params_div);

            params_view = new LinearLayout.LayoutParams(deviceWidth / 95, (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(params_view);
            one_view2.setLayoutParams(params_view);
            two_view1.setLayoutParams(params_view);
            two_view2.setLayoutParams(params_view);
            three_view1.setLayoutParams(params_view);
            three_view2.setLayoutParams(params_view);
            four_view1.setLayoutParams(params_view);
            four_view2.setLayoutParams(params_view);

            params_horo = new LinearLayout.LayoutParams(deviceWidth / 3, (int) (deviceHeight / 6.9));

        }

        // All twelve tiles share params_horo, whose width is a third of the screen, so three tiles
        // fill a row.
        tv_aries.setLayoutParams(params_horo);
        tv_taurus.setLayoutParams(params_horo);
        tv_gemini.setLayoutParams(params_horo);
        tv_cancer.setLayoutParams(params_horo);
        tv_leo.setLayoutParams(params_horo);
        tv_virgo.setLayoutParams(params_horo);
        tv_libra.setLayoutParams(params_horo);
        tv_scorpio.setLayoutParams(params_horo);
        tv_sagittarius.setLayoutParams(params_horo);
        tv_capricorn.setLayoutParams(params_horo);
        tv_aquarius.setLayoutParams(params_horo);
        tv_pisces.setLayoutParams(params_horo);


        // The date labels are looked up here only for sizing and are not kept in fields.
        TextView horo_aries_date_txt = findViewById(R.id.horo_aries_date_txt);
        TextView horo_taurus_date_txt = findViewById(R.id.horo_taurus_date_txt);
        TextView horo_gemini_date_txt = findViewById(R.id.horo_gemini_date_txt);
        TextView horo_cancer_date_txt = findViewById(R.id.horo_cancer_date_txt);
        TextView horo_leo_date_txt = findViewById(R.id.horo_leo_date_txt);
        TextView horo_virgo_date_txt = findViewById(R.id.horo_virgo_date_txt);
        TextView horo_libra_date_txt = findViewById(R.id.horo_libra_date_txt);
        TextView horo_scorpio_date_txt = findViewById(R.id.horo_scorpio_date_txt);
        TextView horo_sagitarius_date_txt = findViewById(R.id.horo_sagitarius_date_txt);
        TextView horo_capricon_date_txt = findViewById(R.id.horo_capricon_date_txt);
        TextView horo_aquarius_date_txt = findViewById(R.id.horo_aquarius_date_txt);
        TextView horo_pisces_date_txt = findViewById(R.id.horo_pisces_date_txt);

        // The target size is 2.4% of the screen height in pixels, e.g. 1920*2.4/100 = 46.08;
        // DetermineTextSize turns it into a size using the label's typeface, and COMPLEX_UNIT_PX
        // applies the result as raw pixels rather than scaled units.
        horo_aries_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_aries_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_taurus_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_taurus_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_gemini_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_gemini_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_cancer_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_cancer_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_leo_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_leo_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_virgo_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_virgo_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_libra_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_libra_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_scorpio_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_scorpio_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_sagitarius_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_sagitarius_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_capricon_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_capricon_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_aquarius_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_aquarius_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));
        horo_pisces_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horo_pisces_date_txt.getTypeface(), (float) ((deviceHeight * 2.4) / 100)));

    }

    /**
     * The chosen index goes through the Astromux application object rather than an intent extra,
     * so the Intent started here carries no extras; the cast requires the application class to be
     * Astromux.
     */
    public void getData(int position) {
        ((Astromux) getApplicationContext()).zodiacPosition=position;
        Intent i = new Intent(context, HoroscopeMainActivity.class);
        startActivity(i);
        nextScreenAnim();
    }

    /**
     * Reads the default display's metrics in raw pixels, so the thresholds in set_horo_design and
     * the drawable bounds all compare and scale in pixels, not density-independent units.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        // With the backstack flag, finishAffinity closes the activities of this task and the home
        // screen is started in a new task with "taptonotification" set; otherwise only this
        // activity closes.
        if (isbaskStackNotification) {
            finishAffinity();
            context.startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else{
            finish();
        }
        // The slide transition is applied on both branches, after the finish or restart has been
        // requested.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Runs before the dispatch so every click, back button or tile, passes through the
        // inherited multi-click handling first.
        multiClickHandle();
        switch (v.getId()) {
            case R.id.back_button:
                // onBackPressed already applies this same transition; it is set again here after
                // it returns.
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;

            // Tile indices run aries 0 through pisces 11 and must stay in step with the cases in
            // redirectToZodiac, because stored sign values use the same numbering.
            case R.id.tv_aries:
                in_horo_rashiNumber = 0;
                rashi_name = getString(R.string.IDS_Menu_newhome_38);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_taurus:
                in_horo_rashiNumber = 1;
                rashi_name = getString(R.string.IDS_Menu_newhome_39);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_gemini:
                in_horo_rashiNumber = 2;
                rashi_name = getString(R.string.IDS_Menu_newhome_40);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_cancer:
                in_horo_rashiNumber = 3;
                rashi_name = getString(R.string.IDS_Menu_newhome_41);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_leo:
                in_horo_rashiNumber = 4;
                rashi_name = getString(R.string.IDS_Menu_newhome_42);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_virgo:
                in_horo_rashiNumber = 5;
                rashi_name = getString(R.string.IDS_Menu_newhome_43);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_libra:
                in_horo_rashiNumber = 6;
                rashi_name = getString(R.string.IDS_Menu_newhome_44);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_scorpio:
                in_horo_rashiNumber = 7;
                rashi_name = getString(R.string.IDS_Menu_newhome_45);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_sagittarius:
                in_horo_rashiNumber = 8;
                rashi_name = getString(R.string.IDS_Menu_newhome_46);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_capricorn:
                in_horo_rashiNumber = 9;
                rashi_name = getString(R.string.IDS_Menu_newhome_47);
                getData(in_horo_rashiNumber);
                break;

            case R.id.tv_aquarius:
                in_horo_rashiNumber = 10;
                rashi_name = getString(R.string.IDS_Menu_newhome_48);
                getData(in_horo_rashiNumber);
                break;

            // Pisces is the highest index, 11; an id matching no case does nothing beyond the
            // multi-click handling above.
            case R.id.tv_pisces:
                in_horo_rashiNumber = 11;
                rashi_name = getString(R.string.IDS_Menu_newhome_49);
                getData(in_horo_rashiNumber);
                break;
        }
    }
}
