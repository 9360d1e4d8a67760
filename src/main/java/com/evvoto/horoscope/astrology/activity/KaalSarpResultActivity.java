/*
 * Shows a Kaal Sarp dosha result built from a server response saved under "kaalData". onCreate
 * starts ApiResponseCheckAsyncTask, and its isResponseDone callback leads to setKaalData. That
 * method parses the saved JSON, fills the twelve-house chart grid, decides whether the dosha is
 * present and builds a per-planet table. The report button posts birth details from BasicModel
 * through CommonResponseHandler, and onTaskComplete passes the reply to redirectToKundali, which
 * fills shared singletons and opens NewKundaliResultActivity. Constant.IS_SET_USER_DATA is set
 * true on that redirect and false in onBackPressed.
 */
package com.evvoto.horoscope.astrology.activity;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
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
import com.evvoto.horoscope.astrology.model.kaalsarp.BaseKaalSarpDosha;
import com.evvoto.horoscope.astrology.model.kaalsarp.PlanetsValue;
import com.evvoto.horoscope.astrology.uiview.MoonFragment;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks. View.OnClickListener serves the report and back buttons.
 * ApiResponseListener receives the GetKundliInfo network reply through onTaskComplete, onError and
 * onLoadAgain. AsyncCompleteListener receives the outcome of the background check started in
 * onCreate, through isResponseDone.
 */
public class KaalSarpResultActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener, AsyncCompleteListener {

    Context context;
    private DataBaseHelperActivity helper;
    private SharedPrefUtil prefUtil;
    private TextView activity_title;
    /**
     * Filled from BasicModel.getBasicModel() inside callKundaliApi and read again in
     * redirectToKundali for the user's name and birth date and time, so the redirect depends on
     * callKundaliApi having run first in the same activity instance.
     */
    BasicModel basicModel;
    /**
     * Gson view of the saved "kaalData" JSON; mapingTable reads its planet positions, while
     * calculateDosha parses the same text separately with org.json.
     */
    BaseKaalSarpDosha baseKaalSarpDosha;
    private TextView type_of_dosha;
    private TextView ksdPre;
    private TextView doshaTypeIntro;
    private TextView doshaTypeDesc;
    private TextView ksdMiddle;
    private LinearLayout linear_layout;
    private LinearLayout dosha_ll;
    /**
     * These three fields hold the house bucket indexes that getKaal finds for positions 8, 9 and 0
     * of the house string; they keep their previous value (0 at first) until getKaal finds the
     * position, and they feed getHouse when the dosha is named.
     */
    private int indexOfRhau;
    private int indexOfKetu;
    private int indexOfAsc;
    /**
     * Raw JSON text last read from the shared preferences key "kaalData" by setKaalData; null when
     * nothing was saved under that key.
     */
    private String response;
    /**
     * Set from the "backstack" intent extra; Bundle.getBoolean gives false when the extra is
     * absent. When true, onBackPressed clears the task and opens NewHomeActivity instead of just
     * finishing this screen.
     */
    private boolean isbaskStackNotification;

    /**
     * Handed to CommonResponseHandler together with the GetKundliInfo request in callKundaliApi;
     * this class itself only looks them up in initView.
     */
    private RelativeLayout netLayout, waiting_network;
    private ScrollView main_layout;
    private Button retry_btn;
    Util util;
    /**
     * Planet labels from R.array.planet_array_name, indexed by the same row number as the icon
     * array in mapingTable.
     */
    String[] planets_name;
    private TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private String TAG = KaalSarpResultActivity.class.getSimpleName();

    /**
     * initView runs before checkKaalData because the background check's callback fills views that
     * initView looks up; the ad setup also needs the three ad views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaal_sarp_result);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        helper = new DataBaseHelperActivity(this);

        context = this;
        util = new Util(context);
        initView();
        // The extras check covers launches without a bundle; in that case isbaskStackNotification
        // keeps its default false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Objects.requireNonNull(bundle);
            isbaskStackNotification = bundle.getBoolean("backstack");
        }
        showAdd(KaalSarpResultActivity.this, txtAds, llFBbannerContainer, llMainAdView);

        // Nothing from the saved result is drawn here; drawing waits until isResponseDone reports
        // success.
        checkKaalData();


    }

    /**
     * initializing the views
     */
    private void initView() {
        // Util.getScreenWidthHeight returns an array whose first value is used here as the screen
        // width; mapChartVIew uses the second value for text sizing.
        int[] ww = Util.getScreenWidthHeight(this);
        int screenWidth = ww[0];
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        activity_title = findViewById(R.id.title_center_tv);
        linear_layout = findViewById(R.id.main_layout_kundly);
        dosha_ll = findViewById(R.id.dosha_ll);
        doshaTypeIntro = findViewById(R.id.kaalsarp_dosha_intro_tv);
        doshaTypeDesc = findViewById(R.id.kaal_sarp_dosha_desc);
        ksdPre = findViewById(R.id.kaalsarp_dosha_pre_tv);
        ksdMiddle = findViewById(R.id.kaalsarp_dosha_middle_tv);
        type_of_dosha = findViewById(R.id.kaalsarp_dosha_type_tv);
        RelativeLayout back_button = findViewById(R.id.back_button);
        Button get_kreport_btn = findViewById(R.id.get_kreport_btn);
        Button wattsapp_btn = findViewById(R.id.talk_astro_btn);

        netLayout = findViewById(R.id.net_layout);
        main_layout = findViewById(R.id.scrollview);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);

        get_kreport_btn.setOnClickListener(this);

        wattsapp_btn.setOnClickListener(this);
        back_button.setOnClickListener(this);

        activity_title.setText(getString(R.string.sarp_dosha));
        // Setting the chart container height to the screen width makes it square, e.g. a
        // 1080-pixel-wide screen gives a 1080 by 1080 area; the weight gets the same number. The
        // cast requires the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_layout.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.weight = screenWidth;
        linear_layout.setLayoutParams(layoutParams);
    }

    /**
     * Calling the api for Kundali generation
     */
    private void callKundaliApi() {
        // mainObj is created first inside the try, so even if a later put or getter throws, the
        // partly filled object, not null, is still posted below.
        JSONObject mainObj = null;
        try {
            mainObj = new JSONObject();
            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
            basicModel = BasicModel.getBasicModel();
            // The request body keys are sent as written; every value comes straight from the
            // BasicModel singleton.
            mainObj.put("Name", basicModel.getName());
            mainObj.put("Year", basicModel.getYear());
            mainObj.put("Month", basicModel.getMonth());
            mainObj.put("Day", basicModel.getDay());
            mainObj.put("Hour", basicModel.getHour());
            mainObj.put("Minute", basicModel.getMinute());
            mainObj.put("Second", basicModel.getSecond());
            mainObj.put("GeoId", basicModel.getGeoid());
            mainObj.put("Latitude", basicModel.getLattitude());
            mainObj.put("Longitude", basicModel.getLongitude());

            // The JSON body text itself is stored as the singleton's API url value, alongside the
            // geo id converted to a string.
            singletonForKundliUrl.setApiUrl(mainObj.toString());
            singletonForKundliUrl.setSingleKundaliGeoId(basicModel.getGeoid() + "");

            // Also copies city, state, country, geo id and coordinates into SingleKundliSingleton;
            // nothing in this class reads them back.
            SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
            singleKundliSingleton.setSKcityName(basicModel.getCity());
            singleKundliSingleton.setSKState(basicModel.getState());
            singleKundliSingleton.setSKCountry(basicModel.getCountry());
            singleKundliSingleton.setSKgeoId(basicModel.getGeoid() + "");
            singleKundliSingleton.setSKLat(basicModel.getLattitude());
            singleKundliSingleton.setSKLogi(basicModel.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // POST to "GetKundliInfo" with this activity as the listener; onTaskComplete matches the
        // reply by that same name and passes it to redirectToKundali.
        new CommonResponseHandler(this).getJsonResponse(Request.Method.POST, "GetKundliInfo", mainObj, this, netLayout, waiting_network, retry_btn, main_layout);
    }

    /**
     * Parses the Kundli response and redirects to NewKundaliResultActivity
     */
    private void redirectToKundali(JSONObject mainObj) {
        // Expects the shape GetKundliInfoResult with ISEX and RV, where RV holds TransactionId,
        // KarakamsaAscendent, Kundlis, Planets and LocationInfo with City, State and Country. Any
        // missing key throws JSONException, which the catch turns into closing the dialog with no
        // navigation.
        try {
            Log.i(TAG, "redirectToKundali response > " + mainObj);
            ArrayList<Planets> planets = null;
            ArrayList<String> images = null;
            GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
            JSONObject resultj = mainObj.getJSONObject("GetKundliInfoResult");
            // ISEX is copied before RV is parsed, so a reply without RV still updates the flag
            // before the exception.
            getKundliInfoResult.setIsex(resultj.getBoolean("ISEX"));

            JSONObject rvj = resultj.getJSONObject("RV");
            // The same transaction id goes into two static fields, Constant.TransacationNew and
            // Util.TransactionId.
            Constant.TransacationNew = rvj.getInt("TransactionId");
            Util.TransactionId = rvj.getInt("TransactionId");
            RV rv = new RV();
            rv.setKarakamsaascendent(rvj.getString("KarakamsaAscendent"));

            images = new ArrayList<String>();
            planets = new ArrayList<Planets>();

            rv.setKundlis(images);
            rv.setPlanetses(planets);
            getKundliInfoResult.setRv(rv);

            // Each Kundlis entry is stored as its toString() text, in array order; the array is
            // fetched from rvj again on every pass.
            for (int i = 0; i < rvj.getJSONArray("Kundlis").length(); i++) {
                images.add(rvj.getJSONArray("Kundlis").get(i).toString());

            }
            // One Planets object per array element, in server order, keeping only Id, the
            // combustion and retrograde flags, Longitude, NakshtraId and Pada.
            for (int i = 0; i < rvj.getJSONArray("Planets").length(); i++) {
                Planets planets1 = new Planets();
                JSONObject planetsj = rvj.getJSONArray("Planets").getJSONObject(i);
                planets1.setId(planetsj.getInt("Id"));
                planets1.setIscombusted(planetsj.getBoolean("IsCombusted"));
                planets1.setIsretrograde(planetsj.getBoolean("IsRetrograde"));
                planets1.setLongitude(planetsj.getDouble("Longitude"));
                planets1.setNakshtraId(planetsj.getInt("NakshtraId"));
                planets1.setPada(planetsj.getInt("Pada"));
                planets.add(planets1);
            }
            UserInformationClass userInfo = UserInformationClass.getUserInformationInstance();
            JSONObject locationj = rvj.getJSONObject("LocationInfo");
            // City, state and country are joined with a comma and space, e.g. parts X, Y and Z
            // become "X, Y, Z".
            userInfo.setUserCity(locationj.getString("City") + ", " + locationj.getString("State") + ", " + locationj.getString("Country"));

            userInfo.setUserName(basicModel.getName());
            // The date is built day-month-year and the time hour:minute:second from the BasicModel
            // read in callKundaliApi; every part except the year passes through
            // Util.placeZeroIfNeede.
            userInfo.setUserDOB(Util.placeZeroIfNeede(basicModel.getDay()) + "-" + Util.placeZeroIfNeede(basicModel.getMonth()) + "-" + basicModel.getYear());
            userInfo.setUserDOBTime(Util.placeZeroIfNeede(basicModel.getHour()) + ":" + Util.placeZeroIfNeede(basicModel.getMinute()) + ":" + Util.placeZeroIfNeede(basicModel.getSecond()));
            userInfo.setScreenNo(2);

            // Records "K" under "come_from" in shared preferences; execution only gets here when
            // every key above parsed without an exception.
            prefUtil.saveLocationString("come_from", "K");

            cancelProgressDialog();
            Log.i(TAG, "NewKundaliResultActivity Called > ");
            // The global flag is raised just before launch and lowered again in onBackPressed; the
            // next screen receives EXIT set to true.
            Constant.IS_SET_USER_DATA = true;
            Intent in2 = new Intent(context, NewKundaliResultActivity.class);
            in2.putExtra("EXIT", true);
            startActivity(in2);


        } catch (Exception e) {
            // Any parsing error lands here: the dialog is closed and the user stays on this
            // screen.
            Log.i(TAG, "NewKundaliResultActivity Called Exception > ");
            cancelProgressDialog();
            e.printStackTrace();
            e.getMessage();
        }
    }


    /**
     * checks in the background whether the Kaal Sarp response is available
     */
    private void checkKaalData() {
        // The task receives this activity as its AsyncCompleteListener; its outcome comes back
        // through isResponseDone.
        new ApiResponseCheckAsyncTask(context, KaalSarpResultActivity.this).execute();
    }

    /**
     * @param index planet index in the house string
     * @return true if this index is left out of the Rahu-Ketu check
     */
    private boolean exclude(int index) {
        // Shifts to a one-based number before comparing, so positions 0, 10, 11 and 12 are
        // excluded and positions 1 to 9 are kept. Example: exclude(10) tests 11 and returns true;
        // exclude(8) tests 9 and returns false.
        index = index + 1;
        if (index == 1 || index == 13 || index == 12 || index == 11) {
            return true;
        }
        return false;
    }

    /**
     * @param rh Rahu house number
     * @param kh KetuHouse number
     * @return name of KSdosha
     */
    private String GetKaalSarpYogaName(int rh, int kh) {
        // Maps a house pair, both one-based from 1 to 12, to one of twelve name strings. In every
        // listed pair kh lies six houses after rh, wrapping past 12 (7 with 1, 12 with 6). Any
        // other pair, e.g. 2 and 7, leaves str at its initial empty value.
        String str = "";
        if (rh == 1 && kh == 7)
            str = getResources().getString(R.string.anant);
        else if (rh == 2 && kh == 8)
            str = getResources().getString(R.string.kulik);
        else if (rh == 3 && kh == 9)
            str = getResources().getString(R.string.vasuki);
        else if (rh == 4 && kh == 10)
            str = getResources().getString(R.string.shankpal);
        else if (rh == 5 && kh == 11)
            str = getResources().getString(R.string.padam);
        else if (rh == 6 && kh == 12)
            str = getResources().getString(R.string.mahapadam);
        else if (rh == 7 && kh == 1)
            str = getResources().getString(R.string.takshak);
        else if (rh == 8 && kh == 2)
            str = getResources().getString(R.string.karkotak);
        else if (rh == 9 && kh == 3)
            str = getResources().getString(R.string.shankachood);
        else if (rh == 10 && kh == 4)
            str = getResources().getString(R.string.ghatak);
        else if (rh == 11 && kh == 5)
            str = getResources().getString(R.string.vishdhar);
        else if (rh == 12 && kh == 6)
            str = getResources().getString(R.string.sheshnag);

        return str;
    }

    /**
     * @param asc   Ascendent holds ASC house number
     * @param other Other planet house
     * @return house diffrence
     */
    private int getHouse(int asc, int other) {
        // Counts houses forward from asc to other on a twelve-house wheel, giving 0 to 11 when
        // both inputs are 0 to 11. Example: asc 10 and other 3 give 12 - 10 + 3 = 5; asc 0 and
        // other 1 give 1. Callers add 1 to get a one-based house.
        if (asc > other) //circular loop
            return (12 - asc + other);
        else
            return (other - asc);
    }

    /**
     * @param read house of all planets
     *             String arry contains all the house  of every Palnets
     */
    private void getKaal(String read) {

        // Each character of read gives the house (0 to 9, 'a' for 10, 'b' for 11) of the position
        // it sits at. houseNo gets one bucket per character, not per house, so read must be longer
        // than its highest house code. A character whose numeric value is -1, or a code at or
        // beyond the length, makes houseNo.get throw IndexOutOfBoundsException.
        ArrayList<ArrayList<Integer>> houseNo = new ArrayList<>();
        char[] s = read.toCharArray();

        for (int i = 0; i < s.length; i++)
            houseNo.add(new ArrayList<Integer>());
        for (int i = 0; i < s.length; i++) {
            int charValue;
            // 'a' and 'b' are mapped explicitly; every other character goes through
            // Character.getNumericValue, which gives the digit value for '0' to '9'.
            switch (s[i]) {
                case 'a':
                    charValue = 10;
                    break;
                case 'b':
                    charValue = 11;
                    break;
                default:
                    charValue = Character.getNumericValue(s[i]);
                    break;
            }
            // Bucket charValue collects position i; the following set stores back the same list
            // object, so the add alone already updates it.
            ArrayList<Integer> t = houseNo.get(charValue);
            t.add(i);
            houseNo.set(charValue, t);
        }

        // m keeps the non-empty buckets in ascending house order and shares the same list objects
        // with houseNo, so the edits made through m below also change houseNo.
        ArrayList<ArrayList<Integer>> m = new ArrayList<>();

        for (int i = 0, len = houseNo.size(); i < len; i++) {
            if (houseNo.get(i).size() == 0)
                continue;
            m.add(houseNo.get(i));
        }

        // These lookups must run before the exclusion pass, because position 0 is one of the
        // excluded positions and would otherwise be gone from its bucket.
        for (int i = 0; i < houseNo.size(); i++) {
            if (houseNo.get(i).contains(0))
                indexOfAsc = i;
            if (houseNo.get(i).contains(8))
                indexOfRhau = i;
            if (houseNo.get(i).contains(9))
                indexOfKetu = i;
        }

        // Excluded positions are first marked with -1, and the next loop removes the marks.
        for (int i = 0; i < m.size(); i++) {
            ArrayList<Integer> temp1 = m.get(i);
            for (int j = 0; j < temp1.size(); j++) {
                if (exclude(temp1.get(j)))
                    temp1.set(j, -1);
            }
        }
        for (int i = 0; i < m.size(); i++) {
            ArrayList<Integer> temp = m.get(i);
            // Walks backwards so removals don't shift indexes still to be visited; j is an int, so
            // remove(j) removes by index, not by Integer value.
            for (int j = temp.size() - 1; j >= 0; j--) {
                if (temp.get(j) == -1)
                    temp.remove(j);
            }
        }

        // b ends as the first and e as the last house that still holds a kept position, in house
        // order 0 to 11. b stays null if no kept position remains, and the check below reads b
        // without a null test.
        ArrayList<Integer> b = null;
        ArrayList<Integer> e = new ArrayList<>();

        for (int i = 0; i < m.size(); i++) {
            ArrayList<Integer> temp = m.get(i);
            if (!temp.isEmpty()) {
                if (b == null) {
                    b = m.get(i);
                }
                e = m.get(i);
            }
        }

        // The dosha is reported when both the first and the last occupied house hold position 8 or
        // 9. Example: read "02345234179b0" gives buckets 0 {0,12}, 1 {8}, 2 {1,5}, 3 {2,6}, 4
        // {3,7}, 5 {4}, 7 {9}, 9 {10}, 11 {11}. After positions 0, 10, 11 and 12 are dropped, the
        // first occupied house is 1 {8} and the last is 7 {9}, so yesKalSarp is true.
        boolean yesKalSarp = false;
        if (b.contains(8) || b.contains(9)) {
            if (e.contains(8) || e.contains(9))
                yesKalSarp = true;
        }

        if (yesKalSarp) {
            // Both houses are turned into one-based distances from the house of position 0.
            // Continuing the example, position 0 in house 0, position 8 in 1 and position 9 in 7
            // give (1+1, 7+1) = (2, 8), a pair listed in GetKaalSarpYogaName. A pair outside that
            // table yields no listed name, and setKaalSarpTypeDesc then matches no branch.
            String doshaName = GetKaalSarpYogaName((getHouse(indexOfAsc, indexOfRhau) + 1), (getHouse(indexOfAsc, indexOfKetu) + 1));
            dosha_ll.setVisibility(View.VISIBLE);
            ksdMiddle.setVisibility(View.VISIBLE);
            type_of_dosha.setText(doshaName);
            doshaTypeDesc.setVisibility(View.VISIBLE);
            doshaTypeIntro.setVisibility(View.VISIBLE);
            setKaalSarpTypeDesc(doshaName);

        } else {
            // Without the dosha, the named-dosha block and the intro are hidden, and the lead text
            // shows the no-dosha message with every occurrence of the sarp_dosha word in red.
            dosha_ll.setVisibility(View.GONE);
            doshaTypeIntro.setVisibility(View.GONE);
            changeDynamicStringColor(getString(R.string.no_ksarp_dosha), getString(R.string.sarp_dosha));
        }

    }

    /**
     * chnage color of specific tex from string
     */
    private void changeDynamicStringColor(String replace, String replaced) {
        // Colours every occurrence of replaced inside replace red and puts the result in ksdPre.
        // The search resumes just after each match, so matches never overlap: "ab" in "abab" marks
        // 0-2 and 2-4, while "aa" in "aaa" marks only 0-2.
        Spannable wordToSpan = new SpannableString(replace);
        int spanIndexOf = TextUtils.indexOf(wordToSpan, replaced);
        while (spanIndexOf >= 0 && spanIndexOf != -1) {
            // Create a new span every time, otherwise you get just one occurrence of the word highlighted.
            wordToSpan.setSpan(new ForegroundColorSpan(Color.RED), spanIndexOf, spanIndexOf + replaced.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanIndexOf = TextUtils.indexOf(wordToSpan, replaced, spanIndexOf + replaced.length());
        }

        ksdPre.setText(wordToSpan);

    }

    /**
     * reads the house string and checks it for Kaal Sarp dosha
     */
    private void getKalSarpValue() {
        // Sets MoonFragment.ismoonfragment to false and rebuilds GlobleClass's planet list and
        // names, as mapChartVIew does just before it. It then passes the string from
        // FeatchDataClass.getString(0) to getKaal.
        MoonFragment.ismoonfragment = false;
        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(KaalSarpResultActivity.this);
        String houseNo = new FeatchDataClass().getString(0);
        // getKaal both decides and displays the result, so this call ends the dosha check.
        getKaal(houseNo);

    }

    /**
     * loads the saved Kaal Sarp response and shows it
     */
    private void setKaalData() {
        // Nothing is shown when "kaalData" yields null. Otherwise the same JSON feeds two parsers:
        // Gson for the planet table and org.json inside calculateDosha.
        response = SharedPrefUtil.getSharedPrefUtil(context).getString("kaalData");
        if (response != null) {
            baseKaalSarpDosha = new Gson().fromJson(response, BaseKaalSarpDosha.class);

            LinearLayout parent_ll = findViewById(R.id.parent_ll);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
            // The chart parent gets a height equal to the inherited deviceWidth, so it is square
            // like the container sized in initView.
            layoutParams1.height = deviceWidth;
            parent_ll.setLayoutParams(layoutParams1);

            // calculateDosha runs before mapingTable and also draws the chart and runs the dosha
            // check, so the planet table is filled last.
            calculateDosha(response);
            mapingTable(baseKaalSarpDosha);

        }
    }

    /**
     * generating data frm sting
     *
     * @param s Kaal Sarp response JSON
     */
    private void calculateDosha(String s) {
        // Stores the response's ISEX flag in the GetKundliInfoResult singleton and sets its RV to
        // a new RV that holds only the Kundlis strings.
        GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
        try {
            JSONObject responseObject = new JSONObject(s);
            JSONObject getKaal = responseObject.getJSONObject("GetKaalSarpDoshResponseResult");

            getKundliInfoResult.setIsex(getKaal.getBoolean("ISEX"));

            JSONObject rvj = getKaal.getJSONObject("RV");
            ArrayList<String> images = new ArrayList<String>();
            for (int i = 0; i < rvj.getJSONArray("Kundlis").length(); i++) {
                images.add(rvj.getJSONArray("Kundlis").get(i).toString());
            }
            RV rv = new RV();
            rv.setKundlis(images);
            getKundliInfoResult.setRv(rv);

        } catch (JSONException e) {
            // A malformed response is only printed; the chart and dosha steps below still run.
            e.printStackTrace();
        }

        // Chart drawing comes before the dosha check; both rebuild GlobleClass planet data and
        // read FeatchDataClass.getString(0).
        mapChartVIew();
        getKalSarpValue();
    }

    /**
     * Setting the description of all kaalsarpdosht
     *
     * @param kaalSarpType name of the dosha type
     */
    private void setKaalSarpTypeDesc(String kaalSarpType) {
        // Sets the lead text to the has-dosha message first, then picks the intro and description
        // whose name resource equals kaalSarpType, ignoring case. GetKaalSarpYogaName draws its
        // twelve names from these same resources, and each has a branch here; a name from no
        // branch leaves both texts as they were.
        changeDynamicStringColor(getString(R.string.has_ksarp_dosha), getString(R.string.sarp_dosha));
        if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.anant))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Anant));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Anant));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.ghatak))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Ghatak));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Ghatak));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.karkotak))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Karkotak));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Karkotak));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.kulik))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Kulik));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Kulik));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.mahapadam))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Mahapadam));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Mahapadam));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.padam))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Padam));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Padam));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.shankachood))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Shankachood));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Shankachood));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.shankpal))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Shankpal));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Shankpal));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.sheshnag))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Sheshnag));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Sheshnag));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.takshak))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Takshak));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Takshak));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.vasuki))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Desc_Vasuki));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Vasuki));
        } else if (kaalSarpType.equalsIgnoreCase(getResources().getString(R.string.vishdhar))) {
            doshaTypeDesc.setText(getResources().getString(R.string.IDS_Kaal_Sarp__Desc_Vishdhar));
            doshaTypeIntro.setText(getResources().getString(R.string.IDS_Kaal_Sarp_Intro_Vishdhar));
        }
    }

    /**
     * set the planet value to the  table layout
     */
    private void mapingTable(BaseKaalSarpDosha basekaal) {
        // Inflates one dynamic_layout row per planet position in the Gson model and appends it to
        // dynamic_ll; a null model adds nothing.
        LinearLayout dynamic_ll = findViewById(R.id.dynamic_ll);

        planets_name = getResources().getStringArray(R.array.planet_array_name);

        //holding the icons of all the planets
        int[] planets_icon = {R.drawable.sun, R.drawable.moon, R.drawable.mercury, R.drawable.venus, R.drawable.mars, R.drawable.jupiter, R.drawable.saturn, R.drawable.uranus, R.drawable.neptune, R.drawable.pluto, R.drawable.rahu, R.drawable.ketu};
        ArrayList<PlanetsValue> onPlanetArry;

        if (basekaal != null) {
            onPlanetArry = basekaal.getGetKaalSarpDoshResponseResult().getKmrV().getPlanetPositions().getPlanetPositions();
        } else {
            onPlanetArry = new ArrayList<PlanetsValue>();
        }

        if (basekaal != null) {

            for (int i = 0; i < onPlanetArry.size(); i++) {
                // Inflated with attachToRoot false so the row gets layout params from dynamic_ll
                // without being attached; it is added explicitly at the end of the loop.
                final View view = LayoutInflater.from(this).inflate(R.layout.dynamic_layout, dynamic_ll, false);
                TextView degree, sign, nakshtra, nakeshtra_lord, pada, speed, Longitude, retro;
                degree = view.findViewById(R.id.label_value1);
                sign = view.findViewById(R.id.label_value2);
                nakshtra = view.findViewById(R.id.label_value3);
                nakeshtra_lord = view.findViewById(R.id.label_value4);
                pada = view.findViewById(R.id.label_value5);
                speed = view.findViewById(R.id.label_value6);
                retro = view.findViewById(R.id.label_value7);
                Longitude = view.findViewById(R.id.label_value8);


                ImageView planet_img;
                planet_img = view.findViewById(R.id.planet_img);

                TextView planet_name;
                planet_name = view.findViewById(R.id.planet_name_head);

                // Degree, speed and longitude go through convertTwoDigit; sign, nakshatra, lord
                // and pada are shown as returned.
                degree.setText(convertTwoDigit(onPlanetArry.get(i).getDegree()));
                sign.setText(onPlanetArry.get(i).getSign());
                nakshtra.setText(onPlanetArry.get(i).getNakshtra());
                nakeshtra_lord.setText(onPlanetArry.get(i).getNakshtraLord());
                pada.setText(onPlanetArry.get(i).getPadam());

                // showing speed if planet speed <0 then shows retrograde
                speed.setText(convertTwoDigit(onPlanetArry.get(i).getSpeed()));
                // A negative speed marks the planet retrograde; zero or positive speed shows a
                // dash. E.g. speed -0.05 gives the retrograde label, and speed 0 gives "-".
                if (onPlanetArry.get(i).getSpeed() >= 0) {
                    retro.setText("-");
                } else {
                    retro.setText(getString(R.string.retrograde));
                }
                Longitude.setText(convertTwoDigit(onPlanetArry.get(i).getLongitude()));
                // Row i uses planets_name[i] and planets_icon[i], so the position list must follow
                // the same planet order as both arrays. planets_icon holds 12 entries, so a longer
                // list throws ArrayIndexOutOfBoundsException here.
                planet_name.setText(planets_name[i]);

                planet_img.setImageResource(planets_icon[i]);

                // Rows are appended and never cleared, so calling this method again adds a second
                // set.
                dynamic_ll.addView(view);

            }
        }

    }

    /**
     * formats the number with at most two decimal places
     */
    private String convertTwoDigit(double digit) {
        // The pattern keeps at most two fraction digits, drops trailing zeros and requires no
        // integer digit: 12.3456 gives "12.35", 5.0 gives "5" and 0.5 gives ".5". DecimalFormat's
        // default HALF_EVEN rounding and the default locale's separator apply.
        DecimalFormat twoDForm = new DecimalFormat("#####.##");
        return twoDForm.format(digit);
    }

    /**
     * fills the chart views house by house
     */
    private void mapChartVIew() {
        // Fills the twelve house cells of the chart from FeatchDataClass.getDataForHouse; list
        // index i selects the view ids for house i+1, from first_house_* at 0 to twelve_house_* at
        // 11. Each cell shows the entry's getPlanet_no() and splits getPlanet_name() on single
        // spaces across its sub-views.
        ArrayList<HouseModelClass> houseModel = null;


        int[] ww = Util.getScreenWidthHeight(this);
        float perI = 3.5f;
        // The base font size is 3.5% of the second screen dimension, truncated to an integer: 1920
        // gives 67.2, stored as 67.0. DetermineTextSize.determineTextSize takes it with a
        // typeface, and its result is applied in pixels.
        float len = ((perI * ww[1]) / 100.0f);
        float size = (int) len;

        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(KaalSarpResultActivity.this);
        FeatchDataClass featchDataClass = new FeatchDataClass();
        String houseNo = featchDataClass.getString(0);

        // A null house string leaves houseModel null and the chart untouched.
        if (houseNo != null)
            houseModel = featchDataClass.getDataForHouse(houseNo);

        if (houseModel != null) {
            // Only indexes 0 to 11 have cells; further entries reach the default branch and are
            // ignored.
            for (int i = 0; i < houseModel.size(); i++) {
                HouseModelClass houseModelClass = houseModel.get(i);

                switch (i) {
                    case 0:

                        TextView planet_number_one = findViewById(R.id.first_house_num_tv);
                        TextView planet_one_pl = findViewById(R.id.first_house_pl_tv);
                        TextView planet_one_pl1 = findViewById(R.id.first_house_pl_1);
                        TextView planet_one_pl2 = findViewById(R.id.first_house_pl_2);
                        TextView planet_one_pl3 = findViewById(R.id.first_house_pl_3);

                        // For up to four names, tokens fill cells in this list order, not the
                        // declaration order: token 0 goes to planet_one_pl, 1 to pl2, 2 to pl1 and
                        // 3 to pl3.
                        ArrayList<TextView> text_one = new ArrayList<>();
                        text_one.add(planet_one_pl);
                        text_one.add(planet_one_pl2);
                        text_one.add(planet_one_pl1);
                        text_one.add(planet_one_pl3);

                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] text_s = s.split(" ");
                                // With more than four names, fixed packings group tokens: for
                                // tokens A B C D E, pl2 shows "A B", pl shows C, pl1 D and pl3 E.
                                // Six tokens put "D E" in pl1 and F in pl3; seven put "A B C" in
                                // pl2. Beyond seven, pl2 gets the whole string and the other cells
                                // keep their earlier text.
                                if (text_s.length > 4) {
                                    if (text_s.length == 5) {
                                        planet_one_pl2.setText(text_s[0] + " " + text_s[1]);
                                        planet_one_pl.setText(text_s[2]);
                                        planet_one_pl1.setText(text_s[3]);
                                        planet_one_pl3.setText(text_s[4]);
                                    }
                                    if (text_s.length == 6) {
                                        planet_one_pl2.setText(text_s[0] + " " + text_s[1]);
                                        planet_one_pl1.setText(text_s[3] + " " + text_s[4]);
                                        planet_one_pl.setText(text_s[2]);
                                        planet_one_pl3.setText(text_s[5]);
                                    }
                                    if (text_s.length == 7) {
                                        planet_one_pl2.setText(text_s[0] + " " + text_s[1] + " " + text_s[2]);
                                        planet_one_pl1.setText(text_s[3] + " " + text_s[4]);
                                        planet_one_pl.setText(text_s[5]);
                                        planet_one_pl3.setText(text_s[6]);

                                    }
                                    if (text_s.length > 7) {
                                        planet_one_pl2.setText("" + s);
                                    }
                                    // In the packed case all four cells get one size, computed
                                    // from planet_one_pl1's typeface.
                                    for (int text_i = 0; text_i < text_one.size(); text_i++) {
                                        text_one.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_one_pl1.getTypeface(), (float) size));

                                    }

                                } else {
                                    // Four or fewer names: each token is placed and sized on its
                                    // own, and cells beyond the token count get empty text.
                                    for (int text_i = 0; text_i < text_one.size(); text_i++) {
                                        if (text_i < text_s.length) {
                                            text_one.get(text_i).setText("" + text_s[text_i]);
                                            text_one.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_one_pl.getTypeface(), (float) size));

                                        } else {
                                            text_one.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The house number is sized and set even when the house has no names or
                        // the name step threw.
                        planet_number_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_one.getTypeface(), (float) size));
                        planet_number_one.setText("" + houseModelClass.getPlanet_no());


                        break;


                    case 1:
                        TextView planet_num_two = findViewById(R.id.second_house_num_tv);
                        TextView planet_num_pl_two = findViewById(R.id.second_house_pl_tv);
                        TextView planet_two_pl2 = findViewById(R.id.second_house_pl_2);
                        TextView planet_two_pl3 = findViewById(R.id.second_house_pl_3);
                        TextView planet_two_pl4 = findViewById(R.id.second_house_pl_4);

                        // Cell order for up to four names: planet_two_pl3, planet_num_pl_two,
                        // planet_two_pl2, planet_two_pl4.
                        ArrayList<TextView> text_two = new ArrayList<>();
                        text_two.add(planet_two_pl3);
                        text_two.add(planet_num_pl_two);
                        text_two.add(planet_two_pl2);
                        text_two.add(planet_two_pl4);

                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] t = s.split(" ");
                                // Five or more names put the first two tokens in
                                // planet_num_pl_two. With six, the sixth token joins the third in
                                // planet_two_pl3 ("C F"); with seven, the seventh also joins the
                                // fourth in planet_two_pl2 ("D G"). More than seven puts the whole
                                // string in planet_num_pl_two.
                                if (t.length > 4) {
                                    if (t.length == 5) {
                                        planet_num_pl_two.setText(t[0] + " " + t[1]);
                                        planet_two_pl3.setText(t[2]);
                                        planet_two_pl2.setText(t[3]);
                                        planet_two_pl4.setText(t[4]);

                                    }
                                    if (t.length == 6) {
                                        planet_num_pl_two.setText(t[0] + " " + t[1]);
                                        planet_two_pl3.setText(t[2] + " " + t[5]);
                                        planet_two_pl2.setText(t[3]);
                                        planet_two_pl4.setText(t[4]);

                                    }
                                    if (t.length == 7) {
                                        planet_num_pl_two.setText(t[0] + " " + t[1]);
                                        planet_two_pl3.setText(t[2] + " " + t[5]);
                                        planet_two_pl2.setText(t[3] + " " + t[6]);
                                        planet_two_pl4.setText(t[4]);

                                    }
                                    if (t.length > 7) {
                                        planet_num_pl_two.setText("" + s);
                                    }
                                    for (int text_i = 0; text_i < text_two.size(); text_i++) {
                                        text_two.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_two_pl2.getTypeface(), (float) size));

                                    }

                                } else {
                                    for (int text_i = 0; text_i < text_two.size(); text_i++) {
                                        if (text_i < t.length) {
                                            text_two.get(text_i).setText("" + t[text_i]);
                                            text_two.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_two_pl4.getTypeface(), (float) size));

                                        } else {
                                            text_two.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        planet_num_two.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_num_two.getTypeface(), (float) size));
                        planet_num_two.setText("" + houseModelClass.getPlanet_no());
                        break;


                    case 2:

                        // Houses 3, 5, 9 and 11 (indexes 2, 4, 8 and 10) have a single cell that
                        // takes the whole name string unsplit.
                        TextView planet_three = findViewById(R.id.third_house_num_tv);
                        TextView planet_three_house = findViewById(R.id.third_house_pl_tv);
                        planet_three.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_three.getTypeface(), (float) size));
                        planet_three_house.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_three_house.getTypeface(), (float) size));
                        planet_three.setText("" + houseModelClass.getPlanet_no());

                        String three = houseModelClass.getPlanet_name();
                        planet_three_house.setText(three);
                        break;


                    case 3:
                        TextView planet_four = findViewById(R.id.fourth_house_num_tv);
                        TextView planet_four_pl1 = findViewById(R.id.fourth_house_pl_1);
                        TextView planet_four_pl2 = findViewById(R.id.fourth_house_pl_2);
                        TextView planet_four_pl = findViewById(R.id.fourth_house_pl_tv);
                        TextView planet_four_pl3 = findViewById(R.id.fourth_house_pl_3);
                        TextView planet_four_pl4 = findViewById(R.id.fourth_house_pl_4);
                        // House four has five cells, so packing starts only above five names; up
                        // to five, tokens follow this list order.
                        ArrayList<TextView> text_four = new ArrayList<>();
                        text_four.add(planet_four_pl);
                        text_four.add(planet_four_pl2);
                        text_four.add(planet_four_pl3);
                        text_four.add(planet_four_pl1);
                        text_four.add(planet_four_pl4);

                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] k = s.split(" ");
                                // Six names give "A B" to planet_four_pl, then C, D, E and F to
                                // pl2, pl3, pl1 and pl4. Seven names add the seventh token to pl2
                                // as "C G". Above seven, pl gets the whole string.
                                if (k.length > 5) {
                                    if (k.length == 6) {
                                        planet_four_pl.setText(k[0] + " " + k[1]);
                                        planet_four_pl2.setText(k[2]);
                                        planet_four_pl3.setText(k[3]);
                                        planet_four_pl1.setText(k[4]);
                                        planet_four_pl4.setText(k[5]);
                                    }
                                    if (k.length == 7) {
                                        planet_four_pl.setText(k[0] + " " + k[1]);
                                        planet_four_pl2.setText(k[2] + " " + k[6]);
                                        planet_four_pl3.setText(k[3]);
                                        planet_four_pl1.setText(k[4]);
                                        planet_four_pl4.setText(k[5]);
                                    }
                                    if (k.length > 7) {
                                        planet_four_pl.setText("" + s);
                                    }
                                    for (int text_i = 0; text_i < text_four.size(); text_i++) {
                                        text_four.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_four_pl1.getTypeface(), (float) size));

                                    }

                                } else {
                                    for (int text_i = 0; text_i < text_four.size(); text_i++) {
                                        if (text_i < k.length) {
                                            text_four.get(text_i).setText("" + k[text_i]);
                                            text_four.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_four_pl.getTypeface(), (float) size));

                                        } else {
                                            text_four.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        planet_four.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_four.getTypeface(), (float) size));
                        planet_four.setText("" + houseModelClass.getPlanet_no());
                        break;
                    case 4:

                        TextView planet_number_five = findViewById(R.id.five_house_num_tv);
                        TextView planet_five_house = findViewById(R.id.five_house_pl_tv);
                        planet_number_five.setText("" + houseModelClass.getPlanet_no());
                        planet_number_five.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_five.getTypeface(), (float) size));
                        planet_five_house.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_five_house.getTypeface(), (float) size));
                        String five = houseModelClass.getPlanet_name();
                        planet_five_house.setText(five);
                        break;
                    case 5:

                        TextView planet_number_six = findViewById(R.id.six_house_num_tv);
                        TextView planet_six_pl = findViewById(R.id.six_house_pl_tv);
                        TextView planet_six_pl1 = findViewById(R.id.six_house_pl_1);
                        TextView planet_six_pl2 = findViewById(R.id.six_house_pl_2);
                        // House six has three cells, filled in the order pl1, pl2, pl. Four names
                        // are packed as "A B", C and D; a fifth name joins pl2 as "C E"; more than
                        // five put the whole string in pl1. Exceptions in this case are caught
                        // without printing.
                        ArrayList<TextView> text_six = new ArrayList<>();
                        text_six.add(planet_six_pl1);
                        text_six.add(planet_six_pl2);
                        text_six.add(planet_six_pl);

                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] x = houseModelClass.getPlanet_name().split(" ");
                                if (x.length > 3) {
                                    if (x.length == 4) {
                                        planet_six_pl1.setText(x[0] + " " + x[1]);
                                        planet_six_pl2.setText(x[2]);
                                        planet_six_pl.setText(x[3]);
                                    }

                                    if (x.length == 5) {
                                        planet_six_pl1.setText(x[0] + " " + x[1]);
                                        planet_six_pl2.setText(x[2] + " " + x[4]);
                                        planet_six_pl.setText(x[3]);
                                    }
                                    if (x.length > 5) {
                                        planet_six_pl1.setText("" + s);
                                    }
                                    for (int text_i = 0; text_i < text_six.size(); text_i++) {
                                        text_six.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_six_pl1.getTypeface(), (float) size));

                                    }

                                } else {
                                    for (int text_i = 0; text_i < text_six.size(); text_i++) {
                                        if (text_i < x.length) {
                                            text_six.get(text_i).setText("" + x[text_i]);
                                            text_six.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_six_pl.getTypeface(), (float) size));

                                        } else {
                                            text_six.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception w) {
                        }
                        planet_number_six.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_six.getTypeface(), (float) size));
                        planet_number_six.setText("" + houseModelClass.getPlanet_no());

                        break;

                    case 6:

                        TextView planet_number_seven = findViewById(R.id.seven_house_num_tv);
                        TextView planet_name_seven = findViewById(R.id.seven_house_pl_tv);
                        TextView planet_name_seven1 = findViewById(R.id.seven_house_pl_1);
                        TextView planet_name_seven2 = findViewById(R.id.seven_house_pl_2);
                        TextView planet_name_seven3 = findViewById(R.id.seven_house_pl_3);
                        TextView planet_name_seven4 = findViewById(R.id.seven_house_pl_4);
                        // House seven's five cells take tokens in the order seven1, seven2,
                        // seven3, seven4, seven. Six to eight names pack "A B" into seven2, with a
                        // seventh token joining seven1 and an eighth joining seven3; above eight
                        // no branch sets text and only sizes change.
                        ArrayList<TextView> text_seven = new ArrayList<>();
                        text_seven.add(planet_name_seven1);
                        text_seven.add(planet_name_seven2);
                        text_seven.add(planet_name_seven3);
                        text_seven.add(planet_name_seven4);
                        text_seven.add(planet_name_seven);

                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] pl = s.split(" ");
                                if (pl.length > 5) {
                                    if (pl.length == 6) {
                                        planet_name_seven2.setText(pl[0] + " " + pl[1]);
                                        planet_name_seven1.setText(pl[2]);
                                        planet_name_seven3.setText(pl[3]);
                                        planet_name_seven4.setText(pl[4]);
                                        planet_name_seven.setText(pl[5]);
                                    }
                                    if (pl.length == 7) {
                                        planet_name_seven2.setText(pl[0] + " " + pl[1]);
                                        planet_name_seven1.setText(pl[2] + " " + pl[6]);
                                        planet_name_seven3.setText(pl[3]);
                                        planet_name_seven4.setText(pl[4]);
                                        planet_name_seven.setText(pl[5]);
                                    }
                                    if (pl.length == 8) {
                                        planet_name_seven2.setText(pl[0] + " " + pl[1]);
                                        planet_name_seven1.setText(pl[2] + " " + pl[6]);
                                        planet_name_seven3.setText(pl[3] + " " + pl[7]);
                                        planet_name_seven4.setText(pl[4]);
                                        planet_name_seven.setText(pl[5]);
                                    }

                                    for (int text_i = 0; text_i < text_seven.size(); text_i++) {
                                        text_seven.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_seven.getTypeface(), (float) size));

                                    }


                                } else {
                                    for (int text_i = 0; text_i < text_seven.size(); text_i++) {
                                        if (text_i < pl.length) {
                                            text_seven.get(text_i).setText("" + pl[text_i]);
                                            text_seven.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_seven.getTypeface(), (float) size));

                                        } else {
                                            text_seven.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        planet_number_seven.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_seven.getTypeface(), (float) size));
                        planet_number_seven.setText("" + houseModelClass.getPlanet_no());
                        break;

                    case 7:
                        TextView planet_number_eight = findViewById(R.id.eight_house_num_tv);
                        TextView planet_name_eight = findViewById(R.id.eight_house_pl_tv);
                        TextView planet_name_eight1 = findViewById(R.id.eight_house_pl_1);
                        TextView planet_name_eight2 = findViewById(R.id.eight_house_pl_2);
                        // House eight's three cells take tokens in the order eight1, eight2,
                        // eight. Four names give "A B", C and D to eight2, eight1 and eight; five
                        // give "A B", "C D" and E; six give "A B C", "D E" and F; more than six
                        // put the whole string in eight2.
                        ArrayList<TextView> text_eight = new ArrayList<>();
                        text_eight.add(planet_name_eight1);
                        text_eight.add(planet_name_eight2);
                        text_eight.add(planet_name_eight);
                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] planet_name = s.split(" ");
                                if (planet_name.length > 3) {
                                    if (planet_name.length == 4) {
                                        planet_name_eight2.setText(planet_name[0] + " " + planet_name[1]);
                                        planet_name_eight1.setText(planet_name[2]);
                                        planet_name_eight.setText(planet_name[3]);
                                    }
                                    if (planet_name.length == 5) {
                                        planet_name_eight2.setText(planet_name[0] + " " + planet_name[1]);
                                        planet_name_eight1.setText(planet_name[2] + " " + planet_name[3]);
                                        planet_name_eight.setText(planet_name[4]);
                                    }
                                    if (planet_name.length == 6) {
                                        planet_name_eight2.setText(planet_name[0] + " " + planet_name[1] + " " + planet_name[2]);
                                        planet_name_eight1.setText(planet_name[3] + " " + planet_name[4]);
                                        planet_name_eight.setText(planet_name[5]);
                                    }
                                    if (planet_name.length > 6) {
                                        planet_name_eight2.setText("" + s);
                                    }
                                    for (int text_i = 0; text_i < text_eight.size(); text_i++) {
                                        text_eight.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_eight.getTypeface(), (float) size));

                                    }

                                } else {
                                    for (int text_i = 0; text_i < text_eight.size(); text_i++) {
                                        if (text_i < planet_name.length) {
                                            text_eight.get(text_i).setText("" + planet_name[text_i]);
                                            text_eight.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_eight.getTypeface(), (float) size));

                                        } else {
                                            text_eight.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        planet_number_eight.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_eight.getTypeface(), (float) size));
                        planet_number_eight.setText("" + houseModelClass.getPlanet_no());
                        break;
                    case 8:

                        TextView planet_number_nine = findViewById(R.id.nine_house_num_tv);
                        TextView planet_name_nine = findViewById(R.id.nine_house_pl_tv);
                        planet_number_nine.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_nine.getTypeface(), (float) size));
                        planet_name_nine.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_nine.getTypeface(), (float) size));
                        planet_number_nine.setText("" + houseModelClass.getPlanet_no());
                        String nine = houseModelClass.getPlanet_name();
                        planet_name_nine.setText(nine);
                        break;
                    case 9:

                        TextView planet_number_ten = findViewById(R.id.ten_house_num_tv);
                        TextView planet_name_ten = findViewById(R.id.ten_house_pl_tv);
                        TextView planet_name_ten1 = findViewById(R.id.ten_house_pl_1);
                        TextView planet_name_ten2 = findViewById(R.id.ten_house_pl_2);
                        TextView planet_name_ten3 = findViewById(R.id.ten_house_pl_3);
                        TextView planet_name_ten4 = findViewById(R.id.ten_house_pl_4);
                        // House ten's five cells take tokens in the order ten4, ten2, ten3, ten1,
                        // ten. Six names give "A B", C, D, E and F to ten4, ten2, ten, ten3 and
                        // ten1. A seventh token joins ten2 and an eighth joins ten; above eight
                        // only sizes change.
                        ArrayList<TextView> text_ten = new ArrayList<>();
                        text_ten.add(planet_name_ten4);
                        text_ten.add(planet_name_ten2);
                        text_ten.add(planet_name_ten3);
                        text_ten.add(planet_name_ten1);
                        text_ten.add(planet_name_ten);
                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] ten = s.split(" ");
                                if (ten.length > 5) {
                                    if (ten.length == 6) {
                                        planet_name_ten4.setText(ten[0] + " " + ten[1]);
                                        planet_name_ten2.setText(ten[2]);
                                        planet_name_ten.setText(ten[3]);
                                        planet_name_ten3.setText(ten[4]);
                                        planet_name_ten1.setText(ten[5]);
                                    }
                                    if (ten.length == 7) {
                                        planet_name_ten4.setText(ten[0] + " " + ten[1]);
                                        planet_name_ten2.setText(ten[2] + " " + ten[6]);
                                        planet_name_ten.setText(ten[3]);
                                        planet_name_ten3.setText(ten[4]);
                                        planet_name_ten1.setText(ten[5]);
                                    }
                                    if (ten.length == 8) {
                                        planet_name_ten4.setText(ten[0] + " " + ten[1]);
                                        planet_name_ten2.setText(ten[2] + " " + ten[6]);
                                        planet_name_ten.setText(ten[3] + " " + ten[7]);
                                        planet_name_ten3.setText(ten[4]);
                                        planet_name_ten1.setText(ten[5]);
                                    }

                                    for (int text_i = 0; text_i < text_ten.size(); text_i++) {
                                        text_ten.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_ten.getTypeface(), (float) size));

                                    }


                                } else {
                                    for (int text_i = 0; text_i < text_ten.size(); text_i++) {
                                        if (text_i < ten.length) {
                                            text_ten.get(text_i).setText("" + ten[text_i]);
                                            text_ten.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_ten.getTypeface(), (float) size));

                                        } else {
                                            text_ten.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        planet_number_ten.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_ten.getTypeface(), (float) size));
                        planet_number_ten.setText("" + houseModelClass.getPlanet_no());
                        break;

                    case 10:
                        TextView planet_number_eleven = findViewById(R.id.eleven_house_num_tv);
                        TextView planet_eleven = findViewById(R.id.eleven_house_pl_tv);
                        planet_number_eleven.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_eleven.getTypeface(), (float) size));
                        planet_eleven.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_eleven.getTypeface(), (float) size));
                        planet_number_eleven.setText("" + houseModelClass.getPlanet_no());
                        planet_eleven.setText(houseModelClass.getPlanet_name());
                        break;

                    case 11:

                        TextView planet_number_twel = findViewById(R.id.twelve_house_num_tv);
                        TextView planet_name_twel = findViewById(R.id.twelve_house_pl_tv);
                        TextView planet_name_twel1 = findViewById(R.id.twelve_house_pl_2);
                        TextView planet_name_twel2 = findViewById(R.id.twelve_house_pl_3);
                        TextView planet_name_twel3 = findViewById(R.id.twelve_house_pl_4);
                        // House twelve's four cells use the ids pl_2, pl_3, pl_tv and pl_4 in that
                        // list order. Five names give "A B" to twel, C to twel2, D to twel3 and E
                        // to twel1. A sixth token joins twel3 and a seventh joins twel2; above
                        // seven only sizes change.
                        ArrayList<TextView> text_twel = new ArrayList<>();
                        text_twel.add(planet_name_twel1);
                        text_twel.add(planet_name_twel2);
                        text_twel.add(planet_name_twel);
                        text_twel.add(planet_name_twel3);
                        try {
                            String s = houseModelClass.getPlanet_name();
                            if (s == null || s.length() == 0) {
                                // no planets in this house
                            } else {
                                String[] b = s.split(" ");
                                if (b.length > 4) {
                                    if (b.length == 5) {
                                        planet_name_twel.setText(b[0] + " " + b[1]);
                                        planet_name_twel2.setText(b[2]);
                                        planet_name_twel3.setText(b[3]);
                                        planet_name_twel1.setText(b[4]);
                                    }
                                    if (b.length == 6) {
                                        planet_name_twel.setText(b[0] + " " + b[1]);
                                        planet_name_twel2.setText(b[2]);
                                        planet_name_twel3.setText(b[3] + " " + b[5]);
                                        planet_name_twel1.setText(b[4]);
                                    }
                                    if (b.length == 7) {
                                        planet_name_twel.setText(b[0] + " " + b[1]);
                                        planet_name_twel2.setText(b[2] + " " + b[6]);
                                        planet_name_twel3.setText(b[3] + " " + b[5]);
                                        planet_name_twel1.setText(b[4]);

                                    }

                                    for (int text_i = 0; text_i < text_twel.size(); text_i++) {
                                        text_twel.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_twel.getTypeface(), (float) size));

                                    }


                                } else {
                                    for (int text_i = 0; text_i < text_twel.size(); text_i++) {
                                        if (text_i < b.length) {
                                            text_twel.get(text_i).setText("" + b[text_i]);
                                            text_twel.get(text_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_name_twel.getTypeface(), (float) size));

                                        } else {
                                            text_twel.get(text_i).setText("");

                                        }
                                    }
                                }
                            }
                        } catch (Exception b) {
                            // The exception message is read and nothing else is done with it; the
                            // house number below is still set.
                            b.getMessage();
                        }

                        planet_number_twel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_number_twel.getTypeface(), (float) size));
                        planet_number_twel.setText("" + houseModelClass.getPlanet_no());
                        break;
                    default:
                        break;

                }

            }
        }

    }

    /**
     * Callback from ApiResponseCheckAsyncTask. On success the saved data is shown through
     * setKaalData. Otherwise a toast appears and util.dataNotLoadDailog() runs. Both paths append
     * a timestamped line to loadsRequest.txt through Util.appendLog.
     */
    @Override
    public void isResponseDone(Boolean success) {
        if (success) {
            Log.i(TAG, "isResponseDone");
            // The pattern "EEE MMM d hh:mm:ss SSS" uses a 12-hour clock with milliseconds and no
            // AM/PM marker.
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis())) + " < Kaal Sarp Response come with 5000 Delay Handler Constant.IS_SET_USER_DATA TRUE", "loadsRequest.txt");
            setKaalData();
        } else {
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis())) + " < Kaal Sarp Something went wrong Constant.IS_SET_USER_DATA = FALSE", "loadsRequest.txt");
            Log.i(TAG, "Something went wrong");
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            // Nothing from the saved data is drawn on this path.
            util.dataNotLoadDailog();
        }
    }

    /**
     * On click listner for activity
     */
    @Override
    public void onClick(View v) {
        // The report button shows the progress dialog before the request so that onTaskComplete or
        // onError can close it; the back button goes through onBackPressed so that its flag
        // handling applies.
        switch (v.getId()) {

            case R.id.get_kreport_btn:
                showProgressDialog();
                callKundaliApi();
                break;
            case R.id.back_button:
                onBackPressed();
                break;

        }

    }

    /**
     * Reopens the progress dialog when the listener's onLoadAgain is called.
     */
    @Override
    public void onLoadAgain() {
        showProgressDialog();
    }

    /**
     * Closes the dialog first, then acts only on replies named "GetKundliInfo", compared ignoring
     * case; a reply under any other name is dropped.
     */
    @Override
    public void onTaskComplete(JSONObject jResponse, String postUrlName) {
        cancelProgressDialog();
        if (postUrlName.equalsIgnoreCase("GetKundliInfo")) {
            redirectToKundali(jResponse);
        }
    }

    /**
     * Only closes the progress dialog; no message is shown, and the report button stays usable.
     */
    @Override
    public void onError() {
        cancelProgressDialog();
    }

    /**
     * Does not call super. When opened with backstack true, finishAffinity closes the activities
     * of this task and NewHomeActivity starts in a new task with taptonotification set to true.
     * Otherwise "edit_db_record" is saved as true, a slide transition is set and the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(KaalSarpResultActivity.this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            prefUtil.saveLoginBoolen("edit_db_record", true);
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            finish();
        }
        // Runs on both paths and clears the flag that redirectToKundali sets to true.
        Constant.IS_SET_USER_DATA = false;

    }
}
