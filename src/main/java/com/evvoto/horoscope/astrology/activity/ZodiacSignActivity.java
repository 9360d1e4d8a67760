/*
 * Shows a grid of twelve zodiac-sign tiles sized from the screen's pixel dimensions, and on a tap
 * downloads that sign's text from a language-specific folder and opens ZodiacSignResultActivity
 * with it. onCreate must run getScreenSize before the layout and icon sizing steps, because they
 * read deviceWidth and deviceHeight, and findIds must run before anything that touches the view
 * fields. Each tap stores the sign's index in zodiac_no and its address in url, then callingApi
 * queues a Volley GET on a shared queue. A request failure, or no connection, swaps the grid for
 * the offline panel; a back press or a "MoonSign" EventBus event swaps it back.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZodiacSignActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index of the last tapped sign, 0 for aries through 11 for pisces in tap-handler order; the
     * response listener reads this field when the reply arrives and forwards it as the "zodiac_no"
     * extra.
     */
    private int zodiac_no;
    TextView tv_aries, tv_taurus, tv_gemini, tv_cancer, tv_leo, tv_virgo, tv_libra, tv_scorpio, tv_sagittarius, tv_capricorn, tv_aquarius, tv_pisces;
    private TextView txtAds;
    TextView activityTitle;

    private ScrollView mainlayout;
    /**
     * netLayout is the offline panel shown in place of the scroll view after a failed or
     * impossible request; its visibility is what onBackPressed and onEvent test.
     */
    private RelativeLayout netLayout, waitingProgress;
    RelativeLayout back_btn;
    Button tapToRetry;

    LinearLayout one_ll, two_ll, three_ll, four_ll;
    LinearLayout one_divided, two_divided, three_divided;

    RelativeLayout one_view1, one_view2, two_view1, two_view2, three_view1, three_view2, four_view1, four_view2;
    private ProgressDialog progressBar;
    /**
     * Created lazily in callingApi on the first tap and stopped in onDestroy if it was ever
     * created.
     */
    private RequestQueue requestQueue;

    Context context;
    /**
     * Process-wide default EventBus; registration happens in onResume and is dropped only in
     * onDestroy, so String events still arrive while the screen is paused.
     */
    EventBus bus = EventBus.getDefault();
    SharedPrefUtil prefUtil;


    /**
     * Read from the launching intent's "backstack" and "fromNotific" extras; each stays false when
     * the extra is absent.
     */
    boolean isbaskStackNotification, isFromNotification;
    String url = "", style = "<style>h2 {\n    font-size: 15px;\n    color: @color/colorAccent;\n    font-weight: 700;\n    text-transform: uppercase;\n}</style>";

    LinearLayout llFBbannerContainer, llMainAdView;
    /**
     * Folder prefix for sign text files; this English value is only the initial one, since
     * onCreate replaces it from the saved language before any tap can build a URL.
     */
    String PRE_URL = "https://cdn.example/astro/zodiac/en/";
    /**
     * Suffix appended after the lower-cased sign name, so an aries tap yields PRE_URL + "aries" +
     * ".txt".
     */
    String POST_URL = ".txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_sign);
        context = this;
        prefUtil = new SharedPrefUtil(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A launch carrying backstack=true also logs the notification event to analytics.
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            isFromNotification = getIntent().getExtras().getBoolean("fromNotific");
            if (isbaskStackNotification)
                Util.sendFirebaseEventTracking(Constant.Notify_Zodiac_Sign);
        }
        
        // Order matters: the screen size must be read before setZodiceDesign and setTextDrawable
        // compute pixel sizes from it, and findIds must fill the view fields before listeners and
        // layout params are applied to them.
        getScreenSize();
        findIds();
        setListioner();
        setZodiceDesign();
        setTextDrawable();
        // Any language value other than "hi" (compared ignoring case) falls back to the English
        // folder.
        PRE_URL = prefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi") ? "https://cdn.example/astro/zodiac/hi/" : "https://cdn.example/astro/zodiac/en/";

        activityTitle.setText(getString(R.string.zodiac_sign));
        // showAdd comes from BaseActivity and receives the ad text view and both ad containers
        // found in findIds.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    /**
     * Looks up every view this screen touches and stores it in fields, and creates the
     * ProgressDialog that cancelDialog later hides. Must run before setListioner, setZodiceDesign
     * and setTextDrawable, which dereference these fields.
     */
    private void findIds() {
        progressBar = new ProgressDialog(context);
        mainlayout = (ScrollView) findViewById(R.id.main_layout);
        waitingProgress = (RelativeLayout) findViewById(R.id.waiting_net);
        tapToRetry = (Button) findViewById(R.id.retry_net);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);

        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        back_btn = (RelativeLayout) findViewById(R.id.back_button);
        activityTitle = (TextView) findViewById(R.id.title_center_tv);
        
        //Linear layout
        one_ll = (LinearLayout) findViewById(R.id.one_ll);
        two_ll = (LinearLayout) findViewById(R.id.two_ll);
        three_ll = (LinearLayout) findViewById(R.id.three_ll);
        four_ll = (LinearLayout) findViewById(R.id.four_ll);
        
        //divided view
        one_divided = (LinearLayout) findViewById(R.id.one_divided);
        two_divided = (LinearLayout) findViewById(R.id.two_divided);
        three_divided = (LinearLayout) findViewById(R.id.three_divided);

        one_view1 = (RelativeLayout) findViewById(R.id.one_view1);
        one_view2 = (RelativeLayout) findViewById(R.id.one_view2);
        two_view1 = (RelativeLayout) findViewById(R.id.two_view1);
        two_view2 = (RelativeLayout) findViewById(R.id.two_view2);
        three_view1 = (RelativeLayout) findViewById(R.id.three_view1);
        three_view2 = (RelativeLayout) findViewById(R.id.three_view2);
        four_view1 = (RelativeLayout) findViewById(R.id.four_view1);
        four_view2 = (RelativeLayout) findViewById(R.id.four_view2);

        tv_aries = (TextView) findViewById(R.id.tv_aries);
        tv_taurus = (TextView) findViewById(R.id.tv_taurus);
        tv_gemini = (TextView) findViewById(R.id.tv_gemini);
        tv_cancer = (TextView) findViewById(R.id.tv_cancer);
        tv_leo = (TextView) findViewById(R.id.tv_leo);
        tv_virgo = (TextView) findViewById(R.id.tv_virgo);
        tv_libra = (TextView) findViewById(R.id.tv_libra);
        tv_scorpio = (TextView) findViewById(R.id.tv_scorpio);
        tv_sagittarius = (TextView) findViewById(R.id.tv_sagittarius);
        tv_capricorn = (TextView) findViewById(R.id.tv_capricorn);
        tv_aquarius = (TextView) findViewById(R.id.tv_aquarius);
        tv_pisces = (TextView) findViewById(R.id.tv_pisces);
    }

    /**
     * Routes the back button and all twelve sign tiles to onClick, which tells them apart by view
     * id.
     */
    private void setListioner() {
        back_btn.setOnClickListener(this);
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
     * Gives each sign tile its icon above the text, deferred to a one-time global layout callback
     * per tile. setCompoundDrawables uses the drawable's own bounds, so each drawable is given an
     * explicit box of 20% of screen width by 8.7% of screen height; on a 1080x1920 screen that is
     * 216 by (int)167.04 = 167 pixels.
     */
    private void setTextDrawable() {
        tv_aries.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.aries);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_aries.setCompoundDrawables(null, drawable1, null, null);
                // Removing the listener inside its own callback limits it to the first layout
                // pass; leaving it would reload and reapply the drawable on every later layout.
                tv_aries.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_taurus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.taurus);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_taurus.setCompoundDrawables(null, drawable1, null, null);
                tv_taurus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_gemini.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.gemini);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_gemini.setCompoundDrawables(null, drawable1, null, null);
                tv_gemini.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_cancer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.cancer);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_cancer.setCompoundDrawables(null, drawable1, null, null);
                tv_cancer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_leo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.leo);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_leo.setCompoundDrawables(null, drawable1, null, null);
                tv_leo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_virgo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.virgo);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_virgo.setCompoundDrawables(null, drawable1, null, null);
                tv_virgo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_libra.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.libra);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_libra.setCompoundDrawables(null, drawable1, null, null);
                tv_libra.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_scorpio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.scorpio);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_scorpio.setCompoundDrawables(null, drawable1, null, null);
                tv_scorpio.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_sagittarius.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.sagittarius);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_sagittarius.setCompoundDrawables(null, drawable1, null, null);
                tv_sagittarius.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_capricorn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.capricorn);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_capricorn.setCompoundDrawables(null, drawable1, null, null);
                tv_capricorn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_aquarius.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.aquarius);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_aquarius.setCompoundDrawables(null, drawable1, null, null);
                tv_aquarius.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tv_pisces.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Drawable drawable1 = context.getResources().getDrawable(R.drawable.pisces);
                drawable1.setBounds(0, 0, 20 * deviceWidth / 100, (int) (8.7 * deviceHeight / 100));
                tv_pisces.setCompoundDrawables(null, drawable1, null, null);
                tv_pisces.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Overrides the XML sizes of the four tile rows, the three spacer rows, the eight thin
     * separator views and the twelve tiles using fractions of screen pixels, then scales the
     * twelve date labels. Branches are tested in order, so a 720x1184 screen takes the first one
     * and an 800x1280 screen, whose height exceeds 1184, falls to the second.
     */
    private void setZodiceDesign() {


        // Example for 720x1184: rows 720 by (int)(1184/5.75)=205, spacers 1184/20=59 high,
        // separators 720/95=7 wide, tiles 240 by (int)(1184/7.1)=166. Integer division and int
        // casts truncate each value.
        if (deviceWidth >= 720 && deviceHeight <= 1184) {
            LinearLayout.LayoutParams llParam_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.75));
            one_ll.setLayoutParams(llParam_ll);
            two_ll.setLayoutParams(llParam_ll);
            three_ll.setLayoutParams(llParam_ll);
            four_ll.setLayoutParams(llParam_ll);
            LinearLayout.LayoutParams llParam_divided = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(llParam_divided);
            two_divided.setLayoutParams(llParam_divided);
            three_divided.setLayoutParams(llParam_divided);
            LinearLayout.LayoutParams llParam_view = new LinearLayout.LayoutParams(deviceWidth / 95, (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(llParam_view);
            one_view2.setLayoutParams(llParam_view);
            two_view1.setLayoutParams(llParam_view);
            two_view2.setLayoutParams(llParam_view);
            three_view1.setLayoutParams(llParam_view);
            three_view2.setLayoutParams(llParam_view);
            four_view1.setLayoutParams(llParam_view);
            four_view2.setLayoutParams(llParam_view);
            LinearLayout.LayoutParams tvZodiceLayout = new LinearLayout.LayoutParams(deviceWidth / 3, (int) (deviceHeight / 7.1));
            tv_aries.setLayoutParams(tvZodiceLayout);
            tv_taurus.setLayoutParams(tvZodiceLayout);
            tv_gemini.setLayoutParams(tvZodiceLayout);
            tv_cancer.setLayoutParams(tvZodiceLayout);
            tv_leo.setLayoutParams(tvZodiceLayout);
            tv_virgo.setLayoutParams(tvZodiceLayout);
            tv_libra.setLayoutParams(tvZodiceLayout);
            tv_scorpio.setLayoutParams(tvZodiceLayout);
            tv_sagittarius.setLayoutParams(tvZodiceLayout);
            tv_capricorn.setLayoutParams(tvZodiceLayout);
            tv_aquarius.setLayoutParams(tvZodiceLayout);
            tv_pisces.setLayoutParams(tvZodiceLayout);
        } else if (deviceWidth >= 800 && deviceHeight <= 1280) {
            LinearLayout.LayoutParams llParam_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.3));
            one_ll.setLayoutParams(llParam_ll);
            two_ll.setLayoutParams(llParam_ll);
            three_ll.setLayoutParams(llParam_ll);
            four_ll.setLayoutParams(llParam_ll);
            LinearLayout.LayoutParams llParam_divided = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(llParam_divided);
            two_divided.setLayoutParams(llParam_divided);
            three_divided.setLayoutParams(llParam_divided);
            LinearLayout.LayoutParams llParam_view = new LinearLayout.LayoutParams(deviceWidth / 85, (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(llParam_view);
            one_view2.setLayoutParams(llParam_view);
            two_view1.setLayoutParams(llParam_view);
            two_view2.setLayoutParams(llParam_view);
            three_view1.setLayoutParams(llParam_view);
            three_view2.setLayoutParams(llParam_view);
            four_view1.setLayoutParams(llParam_view);
            four_view2.setLayoutParams(llParam_view);
            LinearLayout.LayoutParams tvZodiceLayout = new LinearLayout.LayoutParams(deviceWidth / 3, deviceHeight / 6);
            tv_aries.setLayoutParams(tvZodiceLayout);
            tv_taurus.setLayoutParams(tvZodiceLayout);
            tv_gemini.setLayoutParams(tvZodiceLayout);
            tv_cancer.setLayoutParams(tvZodiceLayout);
            tv_leo.setLayoutParams(tvZodiceLayout);
            tv_virgo.setLayoutParams(tvZodiceLayout);
            tv_libra.setLayoutParams(tvZodiceLayout);
            tv_scorpio.setLayoutParams(tvZodiceLayout);
            tv_sagittarius.setLayoutParams(tvZodiceLayout);
            tv_capricorn.setLayoutParams(tvZodiceLayout);
            tv_aquarius.setLayoutParams(tvZodiceLayout);
            tv_pisces.setLayoutParams(tvZodiceLayout);
        } else {
            LinearLayout.LayoutParams llParam_ll = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.75));
            one_ll.setLayoutParams(llParam_ll);
            two_ll.setLayoutParams(llParam_ll);
            three_ll.setLayoutParams(llParam_ll);
            four_ll.setLayoutParams(llParam_ll);
            LinearLayout.LayoutParams llParam_divided = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 20);
            one_divided.setLayoutParams(llParam_divided);
            two_divided.setLayoutParams(llParam_divided);
            three_divided.setLayoutParams(llParam_divided);
            LinearLayout.LayoutParams llParam_view = new LinearLayout.LayoutParams(deviceWidth / 95, (int) (deviceHeight / 5.75));
            one_view1.setLayoutParams(llParam_view);
            one_view2.setLayoutParams(llParam_view);
            two_view1.setLayoutParams(llParam_view);
            two_view2.setLayoutParams(llParam_view);
            three_view1.setLayoutParams(llParam_view);
            three_view2.setLayoutParams(llParam_view);
            four_view1.setLayoutParams(llParam_view);
            four_view2.setLayoutParams(llParam_view);
            LinearLayout.LayoutParams tvZodiceLayout = new LinearLayout.LayoutParams(deviceWidth / 3, (int) (deviceHeight / 6.9));
            tv_aries.setLayoutParams(tvZodiceLayout);
            tv_taurus.setLayoutParams(tvZodiceLayout);
            tv_gemini.setLayoutParams(tvZodiceLayout);
            tv_cancer.setLayoutParams(tvZodiceLayout);
            tv_leo.setLayoutParams(tvZodiceLayout);
            tv_virgo.setLayoutParams(tvZodiceLayout);
            tv_libra.setLayoutParams(tvZodiceLayout);
            tv_scorpio.setLayoutParams(tvZodiceLayout);
            tv_sagittarius.setLayoutParams(tvZodiceLayout);
            tv_capricorn.setLayoutParams(tvZodiceLayout);
            tv_aquarius.setLayoutParams(tvZodiceLayout);
            tv_pisces.setLayoutParams(tvZodiceLayout);
        }


        // The date labels are looked up locally because they are only sized here and not kept in
        // fields.
        TextView horoAriesDateTxt = (TextView) findViewById(R.id.horo_aries_date_txt);
        TextView horoTaurusDateTxt = (TextView) findViewById(R.id.horo_taurus_date_txt);
        TextView horoGemeniDateTxt = (TextView) findViewById(R.id.horo_gemini_date_txt);
        TextView horoCancerDateTxt = (TextView) findViewById(R.id.horo_cancer_date_txt);
        TextView horoLeoDateTxt = (TextView) findViewById(R.id.horo_leo_date_txt);
        TextView horoVirgoDateTxt = (TextView) findViewById(R.id.horo_virgo_date_txt);
        TextView horoLibraDateTxt = (TextView) findViewById(R.id.horo_libra_date_txt);
        TextView horoScorpioDateTxt = (TextView) findViewById(R.id.horo_scorpio_date_txt);
        TextView horoSagitariusDateTxt = (TextView) findViewById(R.id.horo_sagitarius_date_txt);
        TextView horoCaprinDateTxt = (TextView) findViewById(R.id.horo_capricon_date_txt);
        TextView horoAquariusDateTxt = (TextView) findViewById(R.id.horo_aquarius_date_txt);
        TextView horoPiscesDateTxt = (TextView) findViewById(R.id.horo_pisces_date_txt);

        // Each label's pixel size comes from DetermineTextSize given its typeface and a target of
        // 2.4% of screen height, e.g. 46.08 on a 1920-pixel-high screen; the result is applied in
        // raw pixels, not scaled units.
        horoAriesDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoAriesDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoTaurusDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoTaurusDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoGemeniDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoGemeniDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoCancerDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoCancerDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoLeoDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoLeoDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoVirgoDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoVirgoDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoLibraDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoLibraDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoScorpioDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoScorpioDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoSagitariusDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoSagitariusDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoCaprinDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoCaprinDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoAquariusDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoAquariusDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));
        horoPiscesDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(horoPiscesDateTxt.getTypeface(), (float) (2.4 * deviceHeight / 100)));


    }

    /**
     * Hides and then cancels the ProgressDialog created in findIds; any exception from the check
     * or the calls is caught and dropped, so it never reaches the response listeners that call
     * this method.
     */
    public void cancelDialog() {
        try {
            if (progressBar != null || progressBar.isShowing()) {
                progressBar.hide();
                progressBar.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one sign's text and hands it, with the sign's title and zodiac_no, to the result
     * screen. requestUrl arrives already built by onClick. With no connection nothing is sent and
     * the offline panel is shown; otherwise the base class's progress dialog is shown and a GET is
     * queued.
     */
    private void callingApi(final String requestUrl, final String title) {
        multiClickHandle();
        if (requestUrl.equalsIgnoreCase(""))
            if (requestUrl.equalsIgnoreCase(null)) {
                return;
            }
        if (Util.isConnectingToInternet(context)) {

            showProgressDialog();
            // The Volley queue is created on the first tap and reused for later ones.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(context);
            // The listener is created per call: title is captured as a final parameter, while
            // zodiac_no is read from the field when the response arrives, so it reflects the most
            // recent tap.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    cancelDialog();
                    // Concatenating with "" turns the response into a plain String before it goes
                    // into the "responese" extra.
                    String responese = "" + response.toString();

                    // This analytics event is logged only on a successful response.
                    Util.sendFirebaseEventTracking("ZodiacSign_Result");
                    // SINGLE_TOP makes a repeated start reuse the result activity only if it
                    // already sits at the top of the task.
                    Intent moon_sign = new Intent(context, ZodiacSignResultActivity.class).putExtra("responese", responese)
                            .putExtra("zodiac_no", zodiac_no).putExtra("title", "" + title)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(moon_sign);
                    // Both cancelDialog and the base class's cancelProgressDialog run on the
                    // success path, the latter after the result activity has been started.
                    cancelProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    cancelDialog();
                    // A failure hides the grid and shows the offline panel with its retry button
                    // hidden, so leaving that state depends on onBackPressed or a "MoonSign" event
                    // in onEvent.
                    mainlayout.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    tapToRetry.setVisibility(View.GONE);
                }
            });
            // Volley policy: 2000 ms initial timeout, up to 2 retries, timeout growing by
            // Constant.BACKOFF_MULT on each retry, so at most three attempts before
            // onErrorResponse runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(2 * 1000, 2, Constant.BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            // Same offline state as the error listener, entered without sending anything.
            mainlayout.setVisibility(View.GONE);
            netLayout.setVisibility(View.VISIBLE);
            tapToRetry.setVisibility(View.GONE);

        }
    }

    /**
     * While the offline panel is visible, back restores the grid and stays on this screen;
     * otherwise it leaves normally. The slide transition is applied in both cases.
     */
    @Override
    public void onBackPressed() {
        if (netLayout.getVisibility() == View.VISIBLE) {
            mainlayout.setVisibility(View.VISIBLE);
            netLayout.setVisibility(View.GONE);
        } else
            super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * multiClickHandle from BaseActivity runs first for every click, including the back button.
     * Each sign case builds url from PRE_URL, the lower-cased English sign name and POST_URL, sets
     * zodiac_no, and passes the sign's localized title to callingApi.
     */
    @Override
    public void onClick(View view) {
        multiClickHandle();
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                // The transition is set again after onBackPressed, which has already set the same
                // pair.
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;

            case R.id.tv_aries:
                url = PRE_URL + "Aries".toLowerCase() + POST_URL;
                // zodiac_no must be assigned before callingApi so the response listener forwards
                // the matching index; numbering follows the tile order from 0 to 11.
                zodiac_no = 0;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_38));
                break;

            case R.id.tv_taurus:
                url = PRE_URL + "Taurus".toLowerCase() + POST_URL;
                zodiac_no = 1;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_39));
                break;
            case R.id.tv_gemini:
                url = PRE_URL + "Gemini".toLowerCase() + POST_URL;
                zodiac_no = 2;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_40));
                break;
            case R.id.tv_cancer:
                url = PRE_URL + "Cancer".toLowerCase() + POST_URL;
                zodiac_no = 3;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_41));
                break;
            case R.id.tv_leo:
                url = PRE_URL + "Leo".toLowerCase() + POST_URL;
                zodiac_no = 4;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_42));
                break;
            case R.id.tv_virgo:
                url = PRE_URL + "Virgo".toLowerCase() + POST_URL;
                zodiac_no = 5;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_43));
                break;
            case R.id.tv_libra:
                url = PRE_URL + "Libra".toLowerCase() + POST_URL;
                zodiac_no = 6;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_44));
                break;
            case R.id.tv_scorpio:
                url = PRE_URL + "Scorpio".toLowerCase() + POST_URL;
                zodiac_no = 7;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_45));
                break;
            case R.id.tv_sagittarius:
                url = PRE_URL + "Sagittarius".toLowerCase() + POST_URL;
                zodiac_no = 8;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_46));
                break;
            case R.id.tv_capricorn:
                url = PRE_URL + "Capricorn".toLowerCase() + POST_URL;
                zodiac_no = 9;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_47));
                break;
            case R.id.tv_aquarius:
                url = PRE_URL + "Aquarius".toLowerCase() + POST_URL;
                zodiac_no = 10;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_48));
                break;
            case R.id.tv_pisces:
                url = PRE_URL + "Pisces".toLowerCase() + POST_URL;
                zodiac_no = 11;
                callingApi("" + url, getResources().getString(R.string.IDS_Menu_newhome_49));
                break;
        }
    }

    /**
     * EventBus delivers String posts here while registered between onResume and onDestroy. Only
     * "MoonSign", compared ignoring case, acts: if the offline panel is up and a connection is now
     * reported, the grid is restored.
     */
    @Subscribe
    public void onEvent(String value) {
        if (value.equalsIgnoreCase("MoonSign")) {

            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                mainlayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pixel size of the default display, filled by getScreenSize and read by setZodiceDesign and
     * the icon callbacks; both ints stay 0 until getScreenSize runs.
     */
    DisplayMetrics metrics;
    private int deviceHeight, deviceWidth;

    /**
     * Reads the default display's metrics through the window service into metrics and copies
     * heightPixels and widthPixels into the size fields.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }


    /**
     * Unregisters from EventBus and stops the Volley queue if one was ever created, so it no
     * longer dispatches requests after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (requestQueue != null)
            requestQueue.stop();

    }

    /**
     * Records this screen in Util.activityname and registers with EventBus only when not already
     * registered, because every resume passes through here and EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.activityname = "MoonSign";
        if (!bus.isRegistered(this))
            bus.register(this);
    }

    /**
     * getActionMasked strips the pointer index, so the test matches a second finger whichever
     * pointer it is; every other action, including the first finger's ACTION_DOWN, is passed to
     * the base handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        // Secondary pointer presses are consumed here
        if (action != MotionEvent.ACTION_POINTER_DOWN)
            return super.onTouchEvent(event);
        else {
            return true;
        }
    }


}
