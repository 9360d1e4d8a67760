/*
 * Shows a mangal dosha result screen and, from it, fetches a full kundli for the same birth
 * details. onCreate sizes the chart area from the display, wires the buttons and starts
 * ApiResponseCheckAsyncTask. When that task reports success through isResponseDone,
 * setMangalDoashData reads the stored result JSON from shared preferences, fills three house rows
 * and the dosha level, and mapChartVIew spreads planet names over twelve chart cells. The next
 * button leads to callApi, which posts BasicModel's details to GetKundliInfo, copies the reply
 * into shared singletons and opens NewKundaliResultActivity. Failed or offline calls swap
 * main_layout for netLayout, from which a retry tap or a matching EventBus string resends the
 * request.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.model.Planets;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.HousePositions;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back and talk buttons through onClick, and as the
 * ApiResponseListener that ApiResponseCheckAsyncTask reports to through isResponseDone. The next
 * button has its own listener in the clicklistener field, so the two click paths stay separate.
 */
public class MangalDoshResultActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener {
    /**
     * Set to this in onCreate and used wherever a Context is needed, including the Util instance,
     * the async task and the toast in isResponseDone.
     */
    Context context;
    /**
     * Result parsed by Gson in setMangalDoashData; it stays null until isResponseDone(true) has
     * run and stored JSON was found.
     */
    MangalDosh mangaldosh;
    Util util;
    /**
     * deviceWidth and deviceHeight hold the display size in pixels from onCreate: the width
     * becomes the chart container's height and the height sets the chart text size. retryCount
     * counts TimeoutError replies in callApi's error handler and goes back to 0 when it reaches 3.
     */
    int deviceWidth, deviceHeight, retryCount;
    DataBaseHelperActivity helper;
    /**
     * Refreshed from BasicModel.getBasicModel() at the start of each callApi and read again in the
     * success handler for the name, date and time handed to the next screen.
     */
    BasicModel basicModel;
    /**
     * netLayout is the overlay shown in place of main_layout when the kundli request cannot run.
     * Inside it, waiting_network is shown while there is no connection and retry_btn after a
     * failed request; each code path here shows one of the two and hides the other.
     */
    private RelativeLayout waiting_network, netLayout;
    private Button retry_btn;
    private ScrollView main_layout;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private TextView txtAds;
    /**
     * Default EventBus. This activity is registered in onResume and unregistered in onDestroy, and
     * while registered onEvent receives every String posted on the bus.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Connectivity receiver registered in onCreate and unregistered in onDestroy, both only on API
     * 24 and above, so the two calls stay paired.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Created on the first callApi and stopped in onDestroy; it stays null until the next button,
     * a retry or an event has triggered a request.
     */
    private RequestQueue requestQueue;

    private String TAG = MangalDoshResultActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangaldosh_result);
        context = this;
        // This SDK test must match the one in onDestroy: unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, and a registered
        // receiver that is never unregistered keeps the activity alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        util = new Util(context);
        helper = new DataBaseHelperActivity(MangalDoshResultActivity.this);
        // Display metrics are read before initView because initView uses deviceWidth to size the
        // chart container; reading them afterwards would give the container a zero height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        // initView has to run before showAdd, since it looks up txtAds and the two ad containers
        // that showAdd receives; before it those fields are still null.
        initView();

        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);
        // Nothing in onCreate shows the result itself; the async task reports back through
        // isResponseDone, which is what fills the views.
        checkMangalDoshaData();

    }

    /**
     * Starts ApiResponseCheckAsyncTask with this activity as its listener. The outcome arrives
     * later in isResponseDone: true leads to setMangalDoashData, false to a toast and the
     * data-not-loaded dialog.
     */
    private void checkMangalDoshaData() {
        new ApiResponseCheckAsyncTask(context, this).execute();
    }

    private void initView() {
        txtAds = (TextView)findViewById(R.id.txtAds);
        llFBbannerContainer =(LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView =(LinearLayout) findViewById(R.id.llMainAdView);
        LinearLayout parent_ll = findViewById(R.id.parent_ll);
        // The cast assumes parent_ll sits inside a LinearLayout. Setting its height to the screen
        // width makes the chart area square, so a screen 1080 px wide gives a 1080 by 1080 px
        // chart area.
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)parent_ll.getLayoutParams();
        lp.height = deviceWidth;
        parent_ll.setLayoutParams(lp);
        RelativeLayout back_button = findViewById(R.id.back_button);

        TextView title_center_tv = findViewById(R.id.title_center_tv);
        title_center_tv.setText(getResources().getString(R.string.mangal_dosha_result));

        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);
        main_layout = (ScrollView) findViewById(R.id.main_container);
        Button talk_astro_btn = findViewById(R.id.talk_astro_btn);

        Button btn_next = (Button) findViewById(R.id.btn_next);

        // The next button uses the clicklistener field, which starts callApi when connected,
        // rather than this activity's onClick.
        btn_next.setOnClickListener(clicklistener);
        // The back and talk buttons go to onClick, which switches on the clicked view's id.
        back_button.setOnClickListener(this);
        talk_astro_btn.setOnClickListener(this);
    }

    /**
     * Html.fromHtml parses the font tag into a styled Spanned, but String.valueOf turns it back
     * into plain text, so the returned string holds only the mangal_dosha wording without any
     * color; the callers color their view with setTextColor instead.
     */
    private String changeColor() {

        String color = "<font color='red'>" + getResources().getString(R.string.mangal_dosha) + "</font>";
        Spanned sp = Html.fromHtml(color);
        return String.valueOf(sp);
    }

    /**
     * Fills the result rows from the JSON stored under MANGAL_DOSHA_DATA_MODEL. When nothing is
     * stored the method returns without touching any view, the chart included.
     */
    private void setMangalDoashData() {
        Gson gson = new Gson();
        String json = SharedPrefUtil.getSharedPrefUtil(context).getMangalDosha("MANGAL_DOSHA_DATA_MODEL");
        if (json != null) {

            // Gson maps the stored text onto MangalDosh; each block below checks mangaldosh for
            // null before reading it.
            mangaldosh = gson.fromJson(json, MangalDosh.class);

            // houses that give mangal dosha
            ArrayList<Integer> list = new ArrayList<>();
            // Membership in this list decides whether a house position counts as giving dosha: a
            // position of 7 is in the list, a position of 3 is not.
            int[] x = {1, 2, 4, 7, 8, 12};
            for (int i = 0; i < 6; i++) {
                list.add(x[i]);
            }


            // Three rows are filled below: house1_tv, h1_tv and the accesdant views from house
            // position 0; house2_tv, h2_tv and the moon views from position 1; house3_tv, h3_tv
            // and the venus views from position 2.
            TextView result_title_msg = findViewById(R.id.house1_tv);
            TextView result_title_msg1 = findViewById(R.id.house2_tv);
            TextView result_title_msg2 = findViewById(R.id.house3_tv);
            TextView textView = findViewById(R.id.h1_tv);
            TextView textView1 = findViewById(R.id.h2_tv);
            TextView textView2 = findViewById(R.id.h3_tv);

            TextView result_title_msg_disc = findViewById(R.id.accesdant_tv);
            TextView testTextView = findViewById(R.id.accesdant_mtv);
            TextView result_title_msg_disc6 = findViewById(R.id.accesdant1_tv);

            TextView result_title_msg_moon = findViewById(R.id.moon_tv);
            TextView result_title_msg_moon1 = findViewById(R.id.moon_tv1);
            TextView testTextView1 = findViewById(R.id.moon_mtv);

            TextView result_title_msg_venus = findViewById(R.id.venus_tv);

            TextView result_title_msg_venus1 = findViewById(R.id.venus_tv1);
            TextView testTextView2 = findViewById(R.id.venus_mtv);
            TextView dosha_tv = findViewById(R.id.dosha_tv);
            String s;

            if (mangaldosh != null) {
                // Needs a non-null response result and MrV part, and at least three house
                // positions; with fewer entries the get calls below throw
                // IndexOutOfBoundsException, which nothing here catches.
                ArrayList<HousePositions> housePositionsArrayList = mangaldosh.getGetMangaldoshResponseResult().getMrV().getHousePositions();
                // Both branches set the same in_house and house labels, the position text and the
                // number; they differ only in the status view, which gets the mangal_dosha text in
                // the accent color when the house is listed and IDS_no_mangal_dosha otherwise.
                // With position 0 at house 8, the house is listed, so the dosha text appears
                // beside 8.
                if (list.contains(housePositionsArrayList.get(0).getHouse())) {

                    result_title_msg_disc.setText(getResources().getString(R.string.in_house));
                    result_title_msg_disc6.setText(" " + changeColor());
                    result_title_msg_disc6.setTextColor(getResources().getColor(R.color.colorAccent));
                    // Util.textPostFix builds the position text from the house number; the
                    // empty-string prefix turns its result into a String for setText.
                    testTextView.setText("" + Util.textPostFix(this, housePositionsArrayList.get(0).getHouse()));
                    result_title_msg.setText("" + getResources().getString(R.string.house));

                    // The leading space separates the number from the house label, so house 8 is
                    // shown as " 8".
                    textView.setText(" " + housePositionsArrayList.get(0).getHouse());
                } else {
                    result_title_msg_disc.setText(getResources().getString(R.string.in_house));
                    result_title_msg_disc6.setText(" " + getResources().getString(R.string.IDS_no_mangal_dosha));
                    testTextView.setText("" + Util.textPostFix(this, housePositionsArrayList.get(0).getHouse()));
                    result_title_msg.setText("" + getResources().getString(R.string.house));

                    textView.setText(" " + housePositionsArrayList.get(0).getHouse());

                }


                if (list.contains(housePositionsArrayList.get(1).getHouse())) {

                    result_title_msg_moon.setText(getResources().getString(R.string.in_house));
                    result_title_msg_moon1.setText(" " + changeColor());
                    result_title_msg_moon1.setTextColor(getResources().getColor(R.color.colorAccent));
                    testTextView1.setText("" + Util.textPostFix(this, housePositionsArrayList.get(1).getHouse()));
                    result_title_msg1.setText("" + getResources().getString(R.string.house));

                    // s carries the number text out of the if/else so one setText after it covers
                    // both branches; it is reused for the third row.
                    s = " " + housePositionsArrayList.get(1).getHouse();

                } else {
                    result_title_msg_moon.setText(getResources().getString(R.string.in_house));
                    result_title_msg_moon1.setText(" " + getResources().getString(R.string.IDS_no_mangal_dosha));
                    testTextView1.setText("" + Util.textPostFix(this, housePositionsArrayList.get(1).getHouse()));
                    result_title_msg1.setText("" + getResources().getString(R.string.house));

                    s = " " + housePositionsArrayList.get(1).getHouse();

                }

                textView1.setText(s);


                // Same check for house position 2, which drives the venus views and h3_tv.
                if (list.contains(housePositionsArrayList.get(2).getHouse())) {

                    result_title_msg_venus.setText(getResources().getString(R.string.in_house));
                    result_title_msg_venus1.setText(" " + changeColor());
                    result_title_msg_venus1.setTextColor(getResources().getColor(R.color.colorAccent));
                    testTextView2.setText("" + Util.textPostFix(this, housePositionsArrayList.get(2).getHouse()));
                    result_title_msg2.setText("" + getResources().getString(R.string.house));

                    s = " " + housePositionsArrayList.get(2).getHouse();
                } else {
                    result_title_msg_venus.setText(getResources().getString(R.string.in_house));
                    result_title_msg_venus1.setText(" " + getResources().getString(R.string.IDS_no_mangal_dosha));
                    testTextView2.setText("" + Util.textPostFix(this, housePositionsArrayList.get(2).getHouse()));
                    result_title_msg2.setText("" + getResources().getString(R.string.house));

                    s = " " + housePositionsArrayList.get(2).getHouse();
                }

                textView2.setText(s);


            }

            // Picks the overall dosha label from the integer level and wraps it in double quotes:
            // 0 gives IDS_no_mangal_dosha, 1 mangal_dosha, 2 kuja_mangal_dosha, 3
            // IDS_high_mangal_dosha. A value outside 0 to 3 matches no case and dosha_tv keeps its
            // layout text.
            if (mangaldosh != null)
            switch (mangaldosh.getGetMangaldoshResponseResult().getMrV().getMangaldosh()) {
                case 0:

                    dosha_tv.setText("\"" + getResources().getString(R.string.IDS_no_mangal_dosha) + "\"");
                    break;
                case 1:

                    dosha_tv.setText("\"" + getResources().getString(R.string.mangal_dosha) + "\"");
                    break;
                case 2:

                    dosha_tv.setText("\"" + getResources().getString(R.string.kuja_mangal_dosha) + "\"");
                    break;
                case 3:

                    dosha_tv.setText("\"" + getResources().getString(R.string.IDS_high_mangal_dosha) + "\"");
                    break;

            }
            // The chart is filled whenever stored JSON exists, even when mangaldosh came back
            // null, because its data comes from FeatchDataClass rather than from mangaldosh.
            mapChartVIew();
        }

    }

    /* Fills the twelve house cells of the chart, spreading each house's planet names over its text views */
    private void mapChartVIew() {

        // Base text size is 3.5 percent of the screen height in pixels, truncated to an int: a
        // 2000 px tall screen gives 70. Each cell passes it with a typeface through
        // DetermineTextSize.determineTextSize and applies the result in raw pixels.
        int textSize = (int) (3.5f * deviceHeight / 100);
        // GlobleClass is reset and then given planet names with this activity as context, in that
        // order, before the chart data is read.
        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(MangalDoshResultActivity.this);
        FeatchDataClass fdc = new FeatchDataClass();
        ArrayList<HouseModelClass> housemodel = null;
        String xmlstring = null;
        try {
            // getString(0) is called twice, once to test and once to keep; any exception from it
            // is printed and leaves xmlstring null.
            if (fdc.getString(0) != null) {
                xmlstring = fdc.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a string, housemodel stays null and the loop condition skips the chart entirely,
        // leaving the layout's own texts in place.
        if (xmlstring != null)
            housemodel = fdc.getDataForHouse(xmlstring);
        // Entry i of the house list goes to the i-th cell, whose ids are prefixed first through
        // twelve; entries past index 11 match no case and are dropped. The local variable names
        // inside the cases do not follow that numbering, so go by the view ids.
        for (int i = 0; housemodel != null && i < housemodel.size(); i++) {
            HouseModelClass hmc = housemodel.get(i);
            switch (i) {
                case 0:
                    TextView house4_num_tv = (TextView) findViewById(R.id.first_house_num_tv);
                    TextView house4_pl_tv = (TextView) findViewById(R.id.first_house_pl_tv);
                    TextView house4_pl_1 = (TextView) findViewById(R.id.first_house_pl_1);
                    TextView house4_pl_2 = (TextView) findViewById(R.id.first_house_pl_2);
                    TextView house4_pl_3 = (TextView) findViewById(R.id.first_house_pl_3);

                    // Planet names are split on single spaces and spread over these four views in
                    // list order. Up to four tokens take one view each and the leftover views are
                    // cleared: "Su Ma" puts Su in first_house_pl_tv and Ma in first_house_pl_2 and
                    // empties pl_1 and pl_3.
                    ArrayList<TextView> list = new ArrayList<>();
                    list.add(house4_pl_tv);
                    list.add(house4_pl_2);
                    list.add(house4_pl_1);
                    list.add(house4_pl_3);

                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            // split(" ") treats each single space as a separator, so two spaces in
                            // a row produce an empty token that still counts towards the length
                            // and takes a view.
                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 4) {
                                for (int j = 0; j < list.size(); j++)
                                {
                                    if (j < split.length) {
                                        list.get(j).setText("" + split[j]);
                                        list.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house4_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five to seven tokens are packed so some views hold two or three:
                                // six tokens a b c d e f give pl_2 "a b", pl_tv "c", pl_1 "d e"
                                // and pl_3 "f". More than seven puts the whole string in pl_2 and
                                // leaves the other views as they were.
                                if (split.length == 5) {
                                    house4_pl_2.setText(split[0] + " " + split[1]);
                                    house4_pl_tv.setText(split[2]);
                                    house4_pl_1.setText(split[3]);
                                    house4_pl_3.setText(split[4]);
                                }
                                if (split.length == 6) {
                                    house4_pl_2.setText(split[0] + " " + split[1]);
                                    house4_pl_1.setText(split[3] + " " + split[4]);
                                    house4_pl_tv.setText(split[2]);
                                    house4_pl_3.setText(split[5]);
                                }
                                if (split.length == 7) {
                                    house4_pl_2.setText(split[0] + " " + split[1] + " " + split[2]);
                                    house4_pl_1.setText(split[3] + " " + split[4]);
                                    house4_pl_tv.setText(split[5]);
                                    house4_pl_3.setText(split[6]);
                                }
                                if (split.length > 7) {
                                    house4_pl_2.setText("" + mPlanet_name);
                                }
                                // In the packed case every view is resized, including ones whose
                                // text did not change; in the one-per-view case only the views
                                // that received a token are.
                                for (int l = 0; l < list.size(); l++) {

                                    list.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house4_pl_1.getTypeface(), textSize));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is set after the try block, so it still appears when
                    // splitting the names fails.
                    house4_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house4_num_tv.getTypeface(), textSize));
                    house4_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 1:
                    TextView house7_num_tv = (TextView) findViewById(R.id.second_house_num_tv);
                    TextView house7_pl_tv = (TextView) findViewById(R.id.second_house_pl_tv);
                    TextView house7_pl_2 = (TextView) findViewById(R.id.second_house_pl_2);
                    TextView house7_pl_3 = (TextView) findViewById(R.id.second_house_pl_3);
                    TextView house7_pl_4 = (TextView) findViewById(R.id.second_house_pl_4);

                    // Second cell order is pl_3, pl_tv, pl_2, pl_4. Five tokens a b c d e give
                    // pl_tv "a b", pl_3 "c", pl_2 "d", pl_4 "e"; six add the sixth token to pl_3
                    // as "c f"; seven also add the seventh to pl_2 as "d g"; more than seven put
                    // the whole string in pl_tv.
                    ArrayList<TextView> list1 = new ArrayList<>();
                    list1.add(house7_pl_3);
                    list1.add(house7_pl_tv);
                    list1.add(house7_pl_2);
                    list1.add(house7_pl_4);


                    try {

                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 4) {
                                for (int j = 0; j < list1.size(); j++)
                                {
                                    if (j < split.length) {
                                        list1.get(j).setText("" + split[j]);

                                        list1.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house7_pl_4.getTypeface(), textSize));

                                    } else {
                                        list1.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 5) {
                                    house7_pl_tv.setText(split[0] + " " + split[1]);
                                    house7_pl_3.setText(split[2]);
                                    house7_pl_2.setText(split[3]);
                                    house7_pl_4.setText(split[4]);
                                }
                                if (split.length == 6) {
                                    house7_pl_tv.setText(split[0] + " " + split[1]);
                                    house7_pl_3.setText(split[2] + " " + split[5]);
                                    house7_pl_2.setText(split[3]);
                                    house7_pl_4.setText(split[4]);
                                }
                                if (split.length == 7) {
                                    house7_pl_tv.setText(split[0] + " " + split[1]);
                                    house7_pl_3.setText(split[2] + " " + split[5]);
                                    house7_pl_2.setText(split[3] + " " + split[6]);
                                    house7_pl_4.setText(split[4]);
                                }
                                if (split.length > 7) {
                                    house7_pl_tv.setText("" + mPlanet_name);
                                }
                                for (int l = 0; l < list1.size(); l++) {

                                    list1.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house7_pl_2.getTypeface(), textSize));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    house7_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house7_num_tv.getTypeface(), textSize));
                    house7_num_tv.setText("" + hmc.getPlanet_no());
                    break;

                case 2:
                    TextView house5_num_tv = (TextView) findViewById(R.id.third_house_num_tv);
                    TextView house5_pl_tv = (TextView) findViewById(R.id.third_house_pl_tv);
                    house5_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house5_num_tv.getTypeface(), textSize));
                    house5_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house5_pl_tv.getTypeface(), textSize));
                    house5_num_tv.setText("" + hmc.getPlanet_no());
                    // Cells three, five, nine and eleven have one view each and take the planet
                    // string unsplit, however many names it holds.
                    house5_pl_tv.setText(hmc.getPlanet_name());
                    break;

                case 3:
                    TextView house8_num_tv = (TextView) findViewById(R.id.fourth_house_num_tv);
                    TextView house8_pl_tv = (TextView) findViewById(R.id.fourth_house_pl_tv);
                    TextView house8_pl_1 = (TextView) findViewById(R.id.fourth_house_pl_1);
                    TextView house8_pl_2 = (TextView) findViewById(R.id.fourth_house_pl_2);
                    TextView house8_pl_3 = (TextView) findViewById(R.id.fourth_house_pl_3);
                    TextView house8_pl_4 = (TextView) findViewById(R.id.fourth_house_pl_4);

                    // The fourth cell tests the long case first: more than five tokens are packed,
                    // five or fewer take one view each in the order pl_tv, pl_2, pl_3, pl_1, pl_4.
                    // Six tokens a b c d e f give pl_tv "a b" and then c, d, e, f one per view;
                    // seven add g to pl_2 as "c g"; more than seven put the whole string in pl_tv.
                    ArrayList<TextView> list2 = new ArrayList<>();
                    list2.add(house8_pl_tv);
                    list2.add(house8_pl_2);
                    list2.add(house8_pl_3);
                    list2.add(house8_pl_1);
                    list2.add(house8_pl_4);
                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = mPlanet_name.split(" ");
                            if (split.length > 5) {
                                if (split.length == 6) {
                                    house8_pl_tv.setText(split[0] + " " + split[1]);
                                    house8_pl_2.setText(split[2]);
                                    house8_pl_3.setText(split[3]);
                                    house8_pl_1.setText(split[4]);
                                    house8_pl_4.setText(split[5]);
                                }
                                if (split.length == 7) {
                                    house8_pl_tv.setText(split[0] + " " + split[1]);
                                    house8_pl_2.setText(split[2] + " " + split[6]);
                                    house8_pl_3.setText(split[3]);
                                    house8_pl_1.setText(split[4]);
                                    house8_pl_4.setText(split[5]);
                                }

                                if (split.length > 7) {
                                    house8_pl_tv.setText("" + mPlanet_name);
                                }
                                for (int l = 0; l < list2.size(); l++) {

                                    list2.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house8_pl_1.getTypeface(), textSize));

                                }
                            } else {
                                for (int j = 0; j < list2.size(); j++)
                                {
                                    if (j < split.length) {
                                        list2.get(j).setText("" + split[j]);
                                        list2.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house8_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list2.get(j).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    house8_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house8_num_tv.getTypeface(), textSize));
                    house8_num_tv.setText("" + hmc.getPlanet_no());
                    break;


                case 4:
                    TextView house6_num_tv = (TextView) findViewById(R.id.five_house_num_tv);
                    TextView house6_pl_tv = (TextView) findViewById(R.id.five_house_pl_tv);
                    house6_num_tv.setText("" + hmc.getPlanet_no());
                    house6_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house6_num_tv.getTypeface(), textSize));
                    house6_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house6_pl_tv.getTypeface(), textSize));
                    house6_pl_tv.setText(hmc.getPlanet_name());
                    break;


                case 5:
                    TextView house9_num_tv = (TextView) findViewById(R.id.six_house_num_tv);
                    TextView house9_pl_tv = (TextView) findViewById(R.id.six_house_pl_tv);
                    TextView house9_pl_1 = (TextView) findViewById(R.id.six_house_pl_1);
                    TextView house9_pl_2 = (TextView) findViewById(R.id.six_house_pl_2);

                    // Sixth cell, three views in the order pl_1, pl_2, pl_tv. Four tokens a b c d
                    // give pl_1 "a b", pl_2 "c", pl_tv "d"; five add e to pl_2 as "c e"; more than
                    // five put the whole string in pl_1.
                    ArrayList<TextView> list3 = new ArrayList<>();
                    list3.add(house9_pl_1);
                    list3.add(house9_pl_2);
                    list3.add(house9_pl_tv);
                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = hmc.getPlanet_name().split(" ");
                            if (split.length <= 3) {
                                for (int j = 0; j < list3.size(); j++)
                                {
                                    if (j < split.length) {
                                        list3.get(j).setText("" + split[j]);
                                        list3.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house9_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list3.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 4) {
                                    house9_pl_1.setText(split[0] + " " + split[1]);
                                    house9_pl_2.setText(split[2]);
                                    house9_pl_tv.setText(split[3]);
                                }
                                if (split.length == 5) {
                                    house9_pl_1.setText(split[0] + " " + split[1]);
                                    house9_pl_2.setText(split[2] + " " + split[4]);
                                    house9_pl_tv.setText(split[3]);
                                }
                                if (split.length > 5) {
                                    house9_pl_1.setText("" + mPlanet_name);
                                }
                                for (int l = 0; l < list3.size(); l++) {

                                    list3.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house9_pl_1.getTypeface(), textSize));

                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Exceptions from this cell's splitting are swallowed without printing, unlike
                    // the cells that print the stack trace; the number is still set here.
                    house9_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house9_num_tv.getTypeface(), textSize));
                    house9_num_tv.setText("" + hmc.getPlanet_no());
                    break;


                case 6:
                    TextView house10_num_tv = (TextView) findViewById(R.id.seven_house_num_tv);
                    TextView house10_pl_tv = (TextView) findViewById(R.id.seven_house_pl_tv);
                    TextView house10_pl_1 = (TextView) findViewById(R.id.seven_house_pl_1);
                    TextView house10_pl_2 = (TextView) findViewById(R.id.seven_house_pl_2);
                    TextView house10_pl_3 = (TextView) findViewById(R.id.seven_house_pl_3);
                    TextView house10_pl_4 = (TextView) findViewById(R.id.seven_house_pl_4);

                    // Seventh cell, five views in the order pl_1, pl_2, pl_3, pl_4, pl_tv, and up
                    // to five tokens go one per view. Six tokens a b c d e f give pl_2 "a b", pl_1
                    // "c", pl_3 "d", pl_4 "e", pl_tv "f"; seven add g to pl_1 and eight add h to
                    // pl_3. Beyond eight no branch sets text, so the views keep earlier text and
                    // are only resized.
                    ArrayList<TextView> list4 = new ArrayList<>();
                    list4.add(house10_pl_1);
                    list4.add(house10_pl_2);
                    list4.add(house10_pl_3);
                    list4.add(house10_pl_4);
                    list4.add(house10_pl_tv);
                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 5) {
                                for (int j = 0; j < list4.size(); j++)
                                {
                                    if (j < split.length) {
                                        list4.get(j).setText("" + split[j]);
                                        list4.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house10_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list4.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 6) {
                                    house10_pl_2.setText(split[0] + " " + split[1]);
                                    house10_pl_1.setText(split[2]);
                                    house10_pl_3.setText(split[3]);
                                    house10_pl_4.setText(split[4]);
                                    house10_pl_tv.setText(split[5]);
                                }
                                if (split.length == 7) {
                                    house10_pl_2.setText(split[0] + " " + split[1]);
                                    house10_pl_1.setText(split[2] + " " + split[6]);
                                    house10_pl_3.setText(split[3]);
                                    house10_pl_4.setText(split[4]);
                                    house10_pl_tv.setText(split[5]);
                                }
                                if (split.length == 8) {

                                    house10_pl_2.setText(split[0] + " " + split[1]);
                                    house10_pl_1.setText(split[2] + " " + split[6]);
                                    house10_pl_3.setText(split[3] + " " + split[7]);
                                    house10_pl_4.setText(split[4]);
                                    house10_pl_tv.setText(split[5]);
                                }
                                for (int l = 0; l < list4.size(); l++) {

                                    list4.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house10_pl_tv.getTypeface(), textSize));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    house10_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house10_num_tv.getTypeface(), textSize));
                    house10_num_tv.setText("" + hmc.getPlanet_no());
                    break;


                case 7:
                    TextView house11_num_tv = (TextView) findViewById(R.id.eight_house_num_tv);
                    TextView house11_pl_tv = (TextView) findViewById(R.id.eight_house_pl_tv);
                    TextView house11_pl_1 = (TextView) findViewById(R.id.eight_house_pl_1);
                    TextView house11_pl_2 = (TextView) findViewById(R.id.eight_house_pl_2);

                    // Eighth cell, order pl_1, pl_2, pl_tv. Four tokens a b c d give pl_2 "a b",
                    // pl_1 "c", pl_tv "d"; five make pl_1 "c d" and pl_tv "e"; six give pl_2 "a b
                    // c", pl_1 "d e", pl_tv "f"; more than six put the whole string in pl_2.
                    ArrayList<TextView> list5 = new ArrayList<>();
                    list5.add(house11_pl_1);
                    list5.add(house11_pl_2);
                    list5.add(house11_pl_tv);

                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {

                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 3) {
                                for (int j = 0; j < list5.size(); j++)
                                {
                                    if (j < split.length) {
                                        list5.get(j).setText("" + split[j]);
                                        list5.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house11_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list5.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 4) {
                                    house11_pl_2.setText(split[0] + " " + split[1]);
                                    house11_pl_1.setText(split[2]);
                                    house11_pl_tv.setText(split[3]);
                                }
                                if (split.length == 5) {
                                    house11_pl_2.setText(split[0] + " " + split[1]);
                                    house11_pl_1.setText(split[2] + " " + split[3]);
                                    house11_pl_tv.setText(split[4]);
                                }
                                if (split.length == 6) {
                                    house11_pl_2.setText(split[0] + " " + split[1] + " " + split[2]);
                                    house11_pl_1.setText(split[3] + " " + split[4]);
                                    house11_pl_tv.setText(split[5]);
                                }
                                if (split.length > 6) {
                                    house11_pl_2.setText(mPlanet_name);
                                }
                                for (int l = 0; l < list5.size(); l++) {
                                    list5.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house11_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    house11_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house11_num_tv.getTypeface(), textSize));
                    house11_num_tv.setText("" + hmc.getPlanet_no());
                    break;


                case 8:
                    TextView house2_num_tv = (TextView) findViewById(R.id.nine_house_num_tv);
                    TextView house2_pl_tv = (TextView) findViewById(R.id.nine_house_pl_tv);
                    house2_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house2_num_tv.getTypeface(), textSize));
                    house2_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house2_pl_tv.getTypeface(), textSize));

                    house2_num_tv.setText("" + hmc.getPlanet_no());
                    house2_pl_tv.setText(hmc.getPlanet_name());
                    break;


                case 9:
                    TextView house12_num_tv = (TextView) findViewById(R.id.ten_house_num_tv);
                    TextView house12_pl_tv = (TextView) findViewById(R.id.ten_house_pl_tv);
                    TextView house12_pl_1 = (TextView) findViewById(R.id.ten_house_pl_1);
                    TextView house12_pl_2 = (TextView) findViewById(R.id.ten_house_pl_2);
                    TextView house12_pl_3 = (TextView) findViewById(R.id.ten_house_pl_3);
                    TextView house12_pl_4 = (TextView) findViewById(R.id.ten_house_pl_4);

                    // Tenth cell, order pl_4, pl_2, pl_3, pl_1, pl_tv. Six tokens a b c d e f give
                    // pl_4 "a b", pl_2 "c", pl_tv "d", pl_3 "e", pl_1 "f"; seven add g to pl_2 and
                    // eight add h to pl_tv; beyond eight only the resize runs.
                    ArrayList<TextView> list6 = new ArrayList<>();
                    list6.add(house12_pl_4);
                    list6.add(house12_pl_2);
                    list6.add(house12_pl_3);
                    list6.add(house12_pl_1);
                    list6.add(house12_pl_tv);

                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 5) {
                                for (int j = 0; j < list6.size(); j++)
                                {
                                    if (j < split.length) {
                                        list6.get(j).setText("" + split[j]);
                                        list6.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house12_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list6.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 6) {
                                    house12_pl_4.setText(split[0] + " " + split[1]);
                                    house12_pl_2.setText(split[2]);
                                    house12_pl_tv.setText(split[3]);
                                    house12_pl_3.setText(split[4]);
                                    house12_pl_1.setText(split[5]);
                                }
                                if (split.length == 7) {
                                    house12_pl_4.setText(split[0] + " " + split[1]);
                                    house12_pl_2.setText(split[2] + " " + split[6]);
                                    house12_pl_tv.setText(split[3]);
                                    house12_pl_3.setText(split[4]);
                                    house12_pl_1.setText(split[5]);
                                }
                                if (split.length == 8) {
                                    house12_pl_4.setText(split[0] + " " + split[1]);
                                    house12_pl_2.setText(split[2] + " " + split[6]);
                                    house12_pl_tv.setText(split[3] + " " + split[7]);
                                    house12_pl_3.setText(split[4]);
                                    house12_pl_1.setText(split[5]);
                                }
                                for (int l = 0; l < list6.size(); l++) {

                                    list6.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house12_pl_tv.getTypeface(), textSize));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    house12_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house12_num_tv.getTypeface(), textSize));
                    house12_num_tv.setText("" + hmc.getPlanet_no());
                    break;


                case 10:
                    TextView house1_num_tv = (TextView) findViewById(R.id.eleven_house_num_tv);
                    TextView house1_pl_tv = (TextView) findViewById(R.id.eleven_house_pl_tv);
                    house1_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house1_num_tv.getTypeface(), textSize));
                    house1_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house1_pl_tv.getTypeface(), textSize));
                    house1_num_tv.setText("" + hmc.getPlanet_no());
                    house1_pl_tv.setText(hmc.getPlanet_name());
                    break;


                case 11:
                    TextView house3_num_tv = (TextView) findViewById(R.id.twelve_house_num_tv);
                    TextView house3_pl_tv = (TextView) findViewById(R.id.twelve_house_pl_tv);
                    TextView house3_pl_2 = (TextView) findViewById(R.id.twelve_house_pl_2);
                    TextView house3_pl_3 = (TextView) findViewById(R.id.twelve_house_pl_3);
                    TextView house3_pl_4 = (TextView) findViewById(R.id.twelve_house_pl_4);

                    // Twelfth cell, order pl_2, pl_3, pl_tv, pl_4. Five tokens a b c d e give
                    // pl_tv "a b", pl_3 "c", pl_4 "d", pl_2 "e"; six make pl_4 "d f"; seven also
                    // make pl_3 "c g"; beyond seven only the resize runs.
                    ArrayList<TextView> list7 = new ArrayList<>();
                    list7.add(house3_pl_2);
                    list7.add(house3_pl_3);
                    list7.add(house3_pl_tv);
                    list7.add(house3_pl_4);


                    try {
                        String mPlanet_name = hmc.getPlanet_name();
                        if (mPlanet_name != null && mPlanet_name.length() != 0) {
                            String[] split = mPlanet_name.split(" ");
                            if (split.length <= 4) {
                                for (int j = 0; j < list7.size(); j++)
                                {
                                    if (j < split.length) {
                                        list7.get(j).setText("" + split[j]);
                                        list7.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house3_pl_tv.getTypeface(), textSize));
                                    } else {
                                        list7.get(j).setText("");
                                    }
                                }
                            } else {
                                if (split.length == 5) {
                                    house3_pl_tv.setText(split[0] + " " + split[1]);
                                    house3_pl_3.setText(split[2]);
                                    house3_pl_4.setText(split[3]);
                                    house3_pl_2.setText(split[4]);

                                }
                                if (split.length == 6) {
                                    house3_pl_tv.setText(split[0] + " " + split[1]);
                                    house3_pl_3.setText(split[2]);
                                    house3_pl_4.setText(split[3] + " " + split[5]);
                                    house3_pl_2.setText(split[4]);

                                }
                                if (split.length == 7) {
                                    house3_pl_tv.setText(split[0] + " " + split[1]);
                                    house3_pl_3.setText(split[2] + " " + split[6]);
                                    house3_pl_4.setText(split[3] + " " + split[5]);
                                    house3_pl_2.setText(split[4]);
                                }
                                for (int l = 0; l < list7.size(); l++) {

                                    list7.get(l).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house3_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // getMessage is called and its result dropped, so a failure here leaves no
                        // trace and the number below is still set.
                        e.getMessage();
                    }
                    house3_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house3_num_tv.getTypeface(), textSize));
                    house3_num_tv.setText("" + hmc.getPlanet_no());
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Stores true under edit_db_record through saveLoginBoolen and clears
        // Constant.IS_SET_USER_DATA, the flag that callApi's success path sets to true.
        SharedPrefUtil.getSharedPrefUtil(this).saveLoginBoolen("edit_db_record", true);
        Constant.IS_SET_USER_DATA = false;
        finish();
        // Called after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View view) {

        // Only back_button has a case here; clicks from any other view routed to this listener
        // match no case and do nothing.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onResume; the isRegistered test means unregister runs only
        // when the activity is actually on the bus.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads, so requests still waiting in it are
            // not sent after the screen is gone.
            requestQueue.stop();
        }
        // Same SDK test as in onCreate, keeping register and unregister paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        // MangalDoshActivity.backAfterEdit is a static flag read here; when it is true this screen
        // closes on resume, though the lines below still run before the finish takes effect.
        if (MangalDoshActivity.backAfterEdit)
            finish();

        // Records this screen's name in Util.activityname; it is the same text that onEvent
        // compares incoming events with.
        Util.activityname = "MangalDoshResultActivity";
        // Registration happens on every resume but is guarded, so coming back from another screen
        // does not register twice.
        if (!bus.isRegistered(this)){
            bus.register(this);
        }
    }


    /**
     * Receives every String posted on the default bus, on the posting thread. It acts only when
     * the text equals MangalDoshResultActivity ignoring case, netLayout is showing and a
     * connection is available; it then swaps the overlay for main_layout and sends the kundli
     * request again, so regaining the connection from the waiting or retry screen resends without
     * a tap.
     */
    @Subscribe
    public void onEvent(String event){
        if (event.equalsIgnoreCase("MangalDoshResultActivity") && netLayout.getVisibility() == View.VISIBLE) {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callApi();
            }
        }
    }


    /**
     * Next button handler: with a connection it hides the overlay and calls callApi; without one
     * it shows netLayout with the waiting view and no retry button, leaving onEvent to resend once
     * a matching event arrives and the connection is back.
     */
    private View.OnClickListener clicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Util.isConnectingToInternet(MangalDoshResultActivity.this)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callApi();
            } else {
                netLayout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }
    };

    /* Requests the kundli info for the current birth details and opens the kundli result screen */
    private void callApi() {
        // The progress dialog opened here is closed by the success path, by retryWhenFailed and by
        // the offline branch of the error handler; a timeout that retries calls callApi again,
        // which opens the dialog again.
        showProgressDialog();
        final JSONObject jsonObject = new JSONObject();
        // When BasicModel has nothing, the body stays an empty JSON object, the singletons keep
        // their old values and the request is still sent; the success handler then reads
        // basicModel, and the resulting exception lands in its catch and shows the retry screen.
        basicModel = BasicModel.getBasicModel();
        if (basicModel != null) {
            try {
                jsonObject.put("Name", basicModel.getName());
                jsonObject.put("Year", basicModel.getYear());
                jsonObject.put("Month", basicModel.getMonth());
                jsonObject.put("Day", basicModel.getDay());

                jsonObject.put("Hour", basicModel.getHour());
                jsonObject.put("Minute", basicModel.getMinute());
                jsonObject.put("Second", basicModel.getSecond());
                jsonObject.put("GeoId", basicModel.getGeoid());
                jsonObject.put("Latitude", basicModel.getLattitude());
                jsonObject.put("Longitude", basicModel.getLongitude());

                // The body text and geo id go into SingletonForKundliUrl and the place details
                // into SingleKundliSingleton before the request is sent, so both hold these values
                // even when the request later fails.
                SingletonForKundliUrl sc = SingletonForKundliUrl.getSingletonForKundliUrl();
                sc.setApiUrl("" + jsonObject.toString());
                sc.setSingleKundaliGeoId("" + basicModel.getGeoid());

                SingleKundliSingleton sKundli = SingleKundliSingleton.getSingleKundliSingleton();
                sKundli.setSKcityName(basicModel.getCity());
                sKundli.setSKState(basicModel.getState());
                sKundli.setSKCountry(basicModel.getCountry());
                sKundli.setSKgeoId("" + basicModel.getGeoid());
                sKundli.setSKLat(basicModel.getLattitude());
                sKundli.setSKLogi(basicModel.getLongitude());


            } catch (JSONException e) {
                // A JSONException stops filling the body partway; the keys already put are still
                // sent with the request.
                e.printStackTrace();
            }
        }
        // POSTs the body to Constant.Live_URL_AP with GetKundliInfo appended. Volley delivers both
        // listeners on the main thread, which lets them change views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, Constant.Live_URL_AP + "GetKundliInfo", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss");
                        java.util.Date resultdate = new Date(System.currentTimeMillis());
                        // Each reply is appended, with a timestamp, the request body and the
                        // response text, to HoroscopAndAstrology.txt through Util.appendLog.
                        Util.appendLog("Get Kundali response "+sdf.format(resultdate) +"\n Post perameter "+jsonObject + " \n\n"+response.toString(),"HoroscopAndAstrology.txt");

                        try {
                            // A missing key or wrong type below throws a JSONException, and any
                            // other failure an exception, which the catch turns into the retry
                            // screen; the next activity is started only when every step before it
                            // has succeeded.
                            GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
                            JSONObject ObjgetKundliInfoResult = response.getJSONObject("GetKundliInfoResult");
                            getKundliInfoResult.setIsex(ObjgetKundliInfoResult.getBoolean("ISEX"));
                            JSONObject objRV = ObjgetKundliInfoResult.getJSONObject("RV");


                            // The transaction id is copied into two static fields,
                            // Constant.TransacationNew and Util.TransactionId.
                            Constant.TransacationNew = objRV.getInt("TransactionId");
                            Util.TransactionId = objRV.getInt("TransactionId");

                            RV krv = new RV();
                            krv.setKarakamsaascendent(objRV.getString("KarakamsaAscendent"));

                            ArrayList<String> arryKavli = new ArrayList<String>();
                            ArrayList<Planets> arrySPlanets = new ArrayList<Planets>();
                            // The two lists are handed to krv while still empty and are filled by
                            // the loops below.
                            krv.setKundlis(arryKavli);
                            krv.setPlanetses(arrySPlanets);

                            getKundliInfoResult.setRv(krv);

                            for (int i = 0; i < objRV.getJSONArray("Kundlis").length(); i++) {
                                // Kundlis entries are stored as their string form, whatever JSON
                                // type each entry has.
                                arryKavli.add(objRV.getJSONArray("Kundlis").get(i).toString());
                            }

                            for (int i = 0; i < objRV.getJSONArray("Planets").length(); i++) {

                                Planets planets = new Planets();

                                JSONObject objPlanets = objRV.getJSONArray("Planets").getJSONObject(i);
                                planets.setId(objPlanets.getInt("Id"));
                                planets.setIscombusted(objPlanets.getBoolean("IsCombusted"));
                                planets.setIsretrograde(objPlanets.getBoolean("IsRetrograde"));
                                planets.setLongitude(objPlanets.getDouble("Longitude"));
                                planets.setNakshtraId(objPlanets.getInt("NakshtraId"));
                                planets.setPada(objPlanets.getInt("Pada"));
                                arrySPlanets.add(planets);
                            }


                            UserInformationClass singleton = UserInformationClass.getUserInformationInstance();



                            // This local jsonObject holds LocationInfo and hides the request body
                            // of the same name for the rest of this block.
                            final JSONObject jsonObject = objRV.getJSONObject("LocationInfo");
                            // Joins the three location parts as "City, State, Country" with a
                            // comma and a space between them.
                            singleton.setUserCity(jsonObject.getString("City") + ", " + jsonObject.getString("State") + ", " + jsonObject.getString("Country"));
                            singleton.setUserName(basicModel.getName());
                            // The date is day-month-year with a two-digit day and month: day 5,
                            // month 3, year 1990 gives "05-03-1990"; the time uses the same
                            // padding, so 9, 7 and 0 give "09:07:00".
                            singleton.setUserDOB(placeZeroIfNeede(basicModel.getDay()) + "-" + placeZeroIfNeede(basicModel.getMonth()) + "-" + basicModel.getYear());
                            singleton.setUserDOBTime(placeZeroIfNeede(basicModel.getHour()) + ":" +
                                    placeZeroIfNeede(basicModel.getMinute()) + ":" +
                                    placeZeroIfNeede(basicModel.getSecond()));
                            // Screen number 2 and come_from K are written for other screens to
                            // read; IS_SET_USER_DATA becomes true here and goes back to false in
                            // onBackPressed.
                            singleton.setScreenNo(2);
                            SharedPrefUtil.getSharedPrefUtil(MangalDoshResultActivity.this).saveLocationString("come_from", "K");
                            Constant.IS_SET_USER_DATA = true;

                            // This screen is not finished, so going back from the kundli result
                            // returns here; EXIT true travels as an extra.
                            startActivity(new Intent(MangalDoshResultActivity.this, NewKundaliResultActivity.class).
                                    putExtra("EXIT", true));

                            cancelProgressDialog();

                        } catch (Exception e) {
                            cancelProgressDialog();
                            e.printStackTrace();
                            e.getMessage();
                            retryWhenFailed();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("EEE MMM d hh:mm:ss");
                        java.util.Date resultdate = new Date(System.currentTimeMillis());
                        Util.appendLog("Get Kundali error "+sdf.format(resultdate) +"\n Post perameter "+jsonObject + " \n\n"+error.toString(),"HoroscopAndAstrology.txt");
                        if (Util.isConnectingToInternet(MangalDoshResultActivity.this)) {

                            // Connectivity is checked first. When connected, NoConnectionError,
                            // NetworkError, ServerError and ParseError go to the retry screen,
                            // AuthFailureError goes to getAuthToken, and TimeoutError is counted
                            // before anything is shown.
                            if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                                retryWhenFailed();
                            } else if (error instanceof com.android.volley.AuthFailureError) {
                                getAuthToken();
                            } else if (error instanceof ServerError) {
                                netLayout.setVisibility(View.GONE);
                                main_layout.setVisibility(View.VISIBLE);
                                retryWhenFailed();
                            } else if (error instanceof ParseError) {
                                retryWhenFailed();
                            } else if (error instanceof TimeoutError) {

                                // retry the call up to three times before showing the retry screen
                                if (++retryCount == 3){
                                    retryCount = 0;
                                    retryWhenFailed();
                                }else {
                                    callApi();
                                }

                            }
                        } else {

                            // Offline: the dialog is closed and the waiting view shown without a
                            // retry button; onEvent resends once a matching event arrives with a
                            // connection.
                            cancelProgressDialog();
                            main_layout.setVisibility(View.GONE);
                            netLayout.setVisibility(View.VISIBLE);
                            waiting_network.setVisibility(View.VISIBLE);
                            retry_btn.setVisibility(View.GONE);
                        }
                    }
                }) {
            /**
             * Passing the auth token header
             */
            @Override
            public Map<String, String> getHeaders() {
                // Each request carries the AstroAuthToken header built from
                // Constant.HashkeyHeader; Volley asks for headers when it sends the request, so
                // the value current at that moment is used.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };


       // The request queue is built on the first call and reused after that.
       if (requestQueue == null) {
           requestQueue = Volley.newRequestQueue(this);
       }
        // Volley retries with the Constant timeout, retry count and backoff settings before the
        // ErrorListener sees a TimeoutError.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Adding to the queue is asynchronous: callApi returns at once and the result arrives
        // later in one of the listeners above.
        requestQueue.add(jsonObjectRequest);


    }

    /**
     * Pads numbers under 10 with one leading zero: 7 gives "07" and 12 stays "12"; a negative
     * value such as -3 would become "0-3".
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * Shows the retry state: dialog closed, main_layout hidden, netLayout showing the retry button
     * without the waiting view. The click listener is set again on each failure, replacing the
     * previous one; a tap resends when connected and shows a toast otherwise. Because netLayout is
     * visible, a matching onEvent can also resend without a tap.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);

        retry_btn.setOnClickListener(v -> {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callApi();
            } else {
                Toast.makeText(MangalDoshResultActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by ApiResponseCheckAsyncTask. On true it logs to loadsRequest.txt, shows main_layout
     * and fills the views from the stored JSON; on false it logs, shows a toast and opens Util's
     * data-not-loaded dialog, leaving the result views unfilled.
     */
    @Override
    public void isResponseDone(Boolean isDone) {
        if (isDone) {
            Log.i(TAG, "isResponseDone");
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            java.util.Date resultdate = new Date(System.currentTimeMillis());
            Util.appendLog(sdf.format(resultdate)+" < Mangal Dosha Response come with 5000 Delay Handler Constant.IS_SET_USER_DATA "+"TRUE","loadsRequest.txt");
            main_layout.setVisibility(View.VISIBLE);
            setMangalDoashData();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            java.util.Date resultdate = new Date(System.currentTimeMillis());
            Util.appendLog(sdf.format(resultdate)+" < Mangal Dosha Something went wrong Constant.IS_SET_USER_DATA "+"= FALSE","loadsRequest.txt");
            Log.i(TAG, "Something went wrong");
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            util.dataNotLoadDailog();
        }
    }

}
