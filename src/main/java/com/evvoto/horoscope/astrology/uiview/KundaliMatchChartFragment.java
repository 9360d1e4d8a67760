/*
 * Shows a Kundali match screen for two people: each person's saved birth details and a
 * twelve-house ascendant chart, with a link to open either person's full kundali. After the view
 * is created, a response check runs in the background. When it reports success, both people are
 * read back from shared preferences as JSON and their labels and house cells are filled. Tapping a
 * detail link copies that person into the shared UserInformationClass instance and posts their
 * birth data to GetKundliInfo; the reply is stored in GetKundliInfoResult and
 * NewKundaliResultActivity is started. A failed request replaces the main scroll view with a
 * network screen, and its retry button or a matching EventBus string event sends the last request
 * again.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.model.BoyDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.GirlDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.model.Planets;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the two detail links and the ApiResponseListener for
 * the check started in initView. Its fields carry state between three kinds of caller: the
 * lifecycle callbacks, the Volley response and error listeners, and the EventBus handler. For
 * example, api_no and retryFlag are written by one request and read by the next.
 */
public class KundaliMatchChartFragment extends Fragment implements View.OnClickListener, ApiResponseListener {
    /**
     * Log tag for the Log.i calls, set to the simple class name.
     */
    private String TAG = KundaliMatchChartFragment.class.getSimpleName();
    /**
     * Default EventBus instance. onViewCreated registers this fragment and onDestroy unregisters
     * it, so onEvent receives posted Strings only between those two points.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * deviceWidth and deviceHeight are the window's pixel sizes, set in initView. The width sets
     * both chart containers' heights, and the height drives every chart text size. api_no records
     * which person the last apiCall was for, 1 for the boy or 2 for the girl, so onEvent can send
     * the same request again. It is 0 until the first call.
     */
    int deviceWidth, deviceHeight, api_no;
    /**
     * Assigned in onAttach from getActivity(). The progress dialog, preference access, request
     * queue, connectivity checks and the result intent all use it, and showDialog casts it to
     * Activity.
     */
    Context context;
    /**
     * Container for the network-problem screen. retryFunction and the offline branch of the error
     * listener show it; the retry button and onEvent hide it again before re-sending.
     */
    private RelativeLayout netLayout;
    /**
     * Main scrolling content. It is hidden whenever netLayout is shown and made visible again when
     * a retry starts, so only one of the two is on screen at a time.
     */
    private NestedScrollView homelayout;
    /**
     * Waiting indicator inside the network screen. Only the no-connection branch shows it, and
     * retryFunction hides it.
     */
    private RelativeLayout waiting_net;
    /**
     * Retry button on the network screen. The offline branch hides it and retryFunction shows it.
     * retryFunction also sets a new click listener on each call, bound to that call's request
     * number.
     */
    private Button retry;
    /**
     * Counts consecutive TimeoutErrors for the current chart request. A successful response resets
     * it to 0, and so does the third timeout, just before the retry screen appears.
     */
    private int retryFlag;
    /**
     * Volley queue, created on first use in apiCall. onDestroy stops it and sets it back to null.
     */
    private RequestQueue requestQueue;
    private Util util;
    /**
     * Apology text on the network screen. Only the no-connection branch makes it visible.
     */
    TextView sorrytext;
    /**
     * Root view kept from onViewCreated. getKMKundaliSet runs later from the isResponseDone
     * callback, which has no view argument, so it passes this field to both chart methods.
     */
    public View uiView;
    /**
     * Boy details parsed from preferences by getKMKundaliSet. The field stays null until that
     * succeeds, and onClick ignores the boy link while it is null.
     */
    BoyDetailClassKundaliMatch boyDetailObj;
    /**
     * Girl details parsed alongside the boy's. The girl link is ignored while this is null.
     */
    GirlDetailClassKundaliMatch girlDetailObj;
    /**
     * Preference helper taken in onViewCreated. onResume uses it, so onResume depends on
     * onViewCreated having run first.
     */
    SharedPrefUtil prefUtil;
    TextView boy_name, boy_dob, boy_tob, boy_place;
    TextView girl_name, girl_tob, girl_dob, girl_place;
    /**
     * One progress dialog, created in onViewCreated and reused by every request. showDialog
     * creates a new one only if the field is null.
     */
    ProgressDialog progressBar;
    /**
     * Underlined text links that open each person's detailed kundali through onClick.
     */
    TextView boy_kundali_details_txt, girl_kundali_details_txt;

    /**
     * Inflates kundali_match_chart with attachToRoot false, because the fragment framework adds
     * the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.kundali_match_chart, container, false);
    }

    /**
     * Sets up everything that depends on the view, in this order: mark the screen, prepare the
     * dialog and EventBus, bind the views, then size the charts and start the response check.
     * Chart data is only filled in later, from isResponseDone.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Util.activityname is set to the same string that onEvent matches,
        // "kundaliChartFragment".
        Util.activityname = "kundaliChartFragment";
        // context is already set here, because onAttach runs before onViewCreated in the fragment
        // lifecycle.
        progressBar = new ProgressDialog(context);
        // The registration lasts until onDestroy, but onViewCreated can run again for a new view
        // of the same fragment instance. The check avoids registering twice, which EventBus
        // rejects by throwing.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        util = new Util(context);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // Kept for getKMKundaliSet, which fills the charts after the asynchronous check has
        // returned.
        this.uiView = view;
        // findId binds the labels and links first, because the check started in initView fills
        // these same views when it calls back.
        findId(view);
        initView(view);
    }

    /**
     * Stores getActivity() instead of the context argument, so the later cast to Activity in
     * showDialog is made on the host activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    /**
     * Reapplies the app language each time the screen returns, then sets the "come_from"
     * preference to "km". The success handler in apiCall changes it to "k" just before opening the
     * result screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        prefUtil.saveLocationString("come_from", "km");
    }

    /**
     * Binds the views this class writes to and turns the two detail links into underlined,
     * clickable text. The chart cells are looked up later, inside the chart methods.
     */
    private void findId(View view) {
        sorrytext = view.findViewById(R.id.sorry);
        netLayout = view.findViewById(R.id.net_layout);
        waiting_net = view.findViewById(R.id.waiting_net);
        homelayout = view.findViewById(R.id.main_container);
        retry = view.findViewById(R.id.retry_net);

        boy_name = view.findViewById(R.id.boy_name);
        boy_dob = view.findViewById(R.id.boy_dob);
        boy_tob = view.findViewById(R.id.boy_tob);
        boy_place = view.findViewById(R.id.boy_place);

        girl_name = view.findViewById(R.id.girl_name);
        girl_tob = view.findViewById(R.id.girl_tob);
        girl_dob = view.findViewById(R.id.girl_dob);
        girl_place = view.findViewById(R.id.girl_place);

        boy_kundali_details_txt = view.findViewById(R.id.boy_kundali_details_txt);
        girl_kundali_details_txt = view.findViewById(R.id.girl_kundali_details_txt);



        // Both links share onClick, which tells them apart by view id.
        boy_kundali_details_txt.setOnClickListener(this);
        girl_kundali_details_txt.setOnClickListener(this);

        // Html.fromHtml reads the wrapping <u> tags, so the localized label is shown underlined.
        boy_kundali_details_txt.setText(Html.fromHtml("<u>" + getString(R.string.IDS_Kundali_In_Detail) + "</u>"));
        girl_kundali_details_txt.setText(Html.fromHtml("<u>" + getString(R.string.IDS_Kundali_In_Detail) + "</u>"));
    }

    /**
     * Prepares the shared user record for the person whose link was tapped, then requests that
     * person's full kundali. The same UserInformationClass instance is overwritten on each tap, so
     * it always holds the last person chosen.
     */
    @Override
    public void onClick(View v) {
        UserInformationClass userInformationClass = UserInformationClass.getUserInformationInstance();
        switch (v.getId()) {
            case R.id.boy_kundali_details_txt:
                // boyDetailObj is null until getKMKundaliSet has parsed stored data. For example,
                // if the preferences hold no match data, tapping the link does nothing.
                if (boyDetailObj == null) {
                    break;
                }
                userInformationClass.setUserName(boyDetailObj.getBoyName());
                userInformationClass.setUserDOB(boyDetailObj.getBoyDateOfBirth());
                userInformationClass.setUserDOBTime(boyDetailObj.getBoyTimeOfBirth());
                userInformationClass.setUserCity(boyDetailObj.getBoyCityName());
                // Both branches write screen number 1. Only the name, date, time and city differ
                // between boy and girl.
                userInformationClass.setScreenNo(1);
                // Argument 1 selects the boy branch in apiCall and is remembered in api_no.
                apiCall(1);

                break;
            case R.id.girl_kundali_details_txt:
                // The same guard for the girl. It is checked on its own, so one link can work
                // while the other does nothing.
                if (girlDetailObj == null) {
                    break;
                }
                userInformationClass.setUserName(girlDetailObj.getGirlName());
                userInformationClass.setUserDOB(girlDetailObj.getGirlDateOfBirth());
                userInformationClass.setUserDOBTime(girlDetailObj.getGirlTimeOfBirth());
                userInformationClass.setUserCity(girlDetailObj.getGirlCityName());
                userInformationClass.setScreenNo(1);
                // Argument 2 selects the girl branch in apiCall.
                apiCall(2);
                break;
        }
    }


    /**
     * Measures the window and makes both chart containers as tall as the screen is wide, then
     * starts the response check that later fills the screen.
     */
    private void initView(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's metrics in pixels. These are the values every later size
        // calculation in this class uses.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: on a 1080x1920 window, deviceWidth is 1080 and deviceHeight is 1920.
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        LinearLayout top_ll = view.findViewById(R.id.parent_ll1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_ll
                .getLayoutParams();
        // Setting the height to the width makes the boy's chart area square, 1080 by 1080 in the
        // example above.
        params.height = deviceWidth;
        top_ll.setLayoutParams(params);
        LinearLayout bottom_ll = view.findViewById(R.id.parent_ll2);
        // params1 is also read from top_ll, so it is the LayoutParams object just changed.
        // bottom_ll therefore also gets height deviceWidth.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) top_ll
                .getLayoutParams();
        params1.height = deviceWidth;
        bottom_ll.setLayoutParams(params1);


        // The result arrives through isResponseDone. Nothing in the charts or detail labels is
        // filled until that callback reports true.
        new ApiResponseCheckAsyncTask(context, this).execute();

    }

    /**
     * Callback of ApiResponseListener. On false, the labels and charts keep their inflated
     * contents and both detail objects stay null, so both links do nothing.
     */
    @Override
    public void isResponseDone(Boolean respoce) {
        if (respoce) {
            getKMKundaliSet();
        }
    }

    /**
     * Loads both people from shared preferences, then fills the labels and the two charts. Callers
     * must have set uiView, because the chart methods look up their cells in it.
     */
    private void getKMKundaliSet() {
        Gson gson = new Gson();
        // Each person is stored as a JSON string under its own key: KM_BOY_DATA_MODEL for the boy
        // and KM_GIRL_DATA_MODEL for the girl.
        String kmBoyModel = SharedPrefUtil.getSharedPrefUtil(context).getKMBoyCurrentData("KM_BOY_DATA_MODEL");
        String kmGirlModel = SharedPrefUtil.getSharedPrefUtil(context).getKMGirlCurrentData("KM_GIRL_DATA_MODEL");
        // If either string is missing, the method returns before parsing. Neither object is set,
        // even when the other person's data exists.
        if (kmBoyModel == null || kmGirlModel == null)
            return;
        Log.i(TAG, "kmBoyModel > " + kmBoyModel);
        Log.i(TAG, "kmGirlModel > " + kmGirlModel);
        // Gson maps each JSON string onto its model class. Malformed JSON throws
        // JsonSyntaxException, which is not caught here.
        boyDetailObj = gson.fromJson(kmBoyModel, BoyDetailClassKundaliMatch.class);
        girlDetailObj = gson.fromJson(kmGirlModel, GirlDetailClassKundaliMatch.class);
        Log.i(TAG, "boyDetailObj > " + kmBoyModel);
        Log.i(TAG, "boyDetailObj > " + kmGirlModel);
        // The order matters: the labels come first, then the boy's chart, then the girl's. The
        // boy's method calls GlobleClass.setPlanetNames and the girl's does not.
        setData();
        setLaganKundaliDataBoy(uiView);
        setLaganKundaliDataGirl(uiView);
    }

    /**
     * Copies name, birth date, birth time and city into the labels. Every value except the name
     * gets a ": " prefix, so a date of 15-08-1990 shows as ": 15-08-1990".
     */
    private void setData() {

        boy_name.setText(boyDetailObj.getBoyName());
        boy_dob.setText(": " + boyDetailObj.getBoyDateOfBirth());
        boy_tob.setText(": " + boyDetailObj.getBoyTimeOfBirth());
        boy_place.setText(": " + boyDetailObj.getBoyCityName());

        girl_name.setText(girlDetailObj.getGirlName());
        girl_dob.setText(": " + girlDetailObj.getGirlDateOfBirth());
        girl_tob.setText(": " + girlDetailObj.getGirlTimeOfBirth());
        girl_place.setText(": " + girlDetailObj.getGirlCityName());

    }


    /**
     * Shows the shared blocking progress dialog with the localized "please wait" text. Any
     * exception while setting it up is printed, not passed on.
     */
    public void showDialog() {
        try {
            // The dialog is recreated only when the field is null, so repeated calls from retries
            // reuse one instance.
            if (progressBar == null) {
                progressBar = new ProgressDialog(context);
            }
            // A non-cancelable dialog cannot be dismissed with the back key, so it stays up until
            // cancelDialog runs.
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));
            // The dialog is not shown if the host activity is already finishing.
            if (!((Activity) context).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes the progress dialog if one exists. Error paths can call it more than once for the
     * same request, and any exception here is swallowed.
     */
    public void cancelDialog() {
        try {
            if (progressBar != null) {
                progressBar.cancel();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the birth-data JSON for person no (1 boy, 2 girl), posts it to GetKundliInfo and
     * handles the reply. On success it stores the chart result and opens NewKundaliResultActivity;
     * on failure it shows one of the network screens. It calls itself again for timeouts, and
     * retryFunction and onEvent also call it.
     */
    private void apiCall(int no) {
        // api_no is recorded before anything can fail, so a later onEvent re-sends the same
        // person's request even if this attempt breaks.
        api_no = no;
        // The dialog appears before the body is built. The success handler, the failing parse, the
        // JSONException catch and the error listener each close it.
        showDialog();
        JSONObject object = null;
        // Shared holder that receives the request body and the geo id for the chosen person.
        SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
        try {
            if (no == 1) {
                // The birth date must be day-month-year with dashes, and the time
                // hour:minute:second with colons. Example: "15-08-1990" and "14:30:05" give Day
                // 15, Month 8, Year 1990, Hour 14, Minute 30, Second 5.
                String[] dob = boyDetailObj.getBoyDateOfBirth().split("-");
                String[] tob = boyDetailObj.getBoyTimeOfBirth().split(":");
                // Index 2 is the year and index 0 the day. A date with fewer than three parts, or
                // a part that is not a number, throws an exception that the JSONException catch
                // below does not handle.
                int year = Integer.parseInt(dob[2]);
                int month = Integer.parseInt(dob[1]);
                int day = Integer.parseInt(dob[0]);
                int hour = Integer.parseInt(tob[0]);
                int minute = Integer.parseInt(tob[1]);
                // Seconds are required, so a time stored as "14:30" has no index 2 and throws.
                int second = Integer.parseInt(tob[2]);
                object = new JSONObject();
                object.put("Name", boyDetailObj.getBoyName());
                object.put("Year", year);
                object.put("Month", month);
                object.put("Day", day);
                object.put("Hour", hour);
                object.put("Minute", minute);
                object.put("Second", second);
                // GeoId, Latitude and Longitude come from the boy's entries in
                // GirlBoyLocationSingleton, not from boyDetailObj.
                object.put("GeoId", GirlBoyLocationSingleton.getSingleton().getBoyGeoId());
                object.put("Latitude", GirlBoyLocationSingleton.getSingleton().getBoyLatitude());
                object.put("Longitude", GirlBoyLocationSingleton.getSingleton().getBoyLongitutde());
                // The body's JSON text and the geo id are stored in SingletonForKundliUrl before
                // the request is even queued.
                singletonForKundliUrl.setApiUrl(object.toString());
                singletonForKundliUrl.setSingleKundaliGeoId(GirlBoyLocationSingleton.getSingleton().getBoyGeoId());
            }
            if (no == 2) {
                // Same layout as the boy branch, using the girl's details and the girl's entries
                // in GirlBoyLocationSingleton.
                String[] dob = girlDetailObj.getGirlDateOfBirth().split("-");
                String[] tob = girlDetailObj.getGirlTimeOfBirth().split(":");
                int year = Integer.parseInt(dob[2]);
                int month = Integer.parseInt(dob[1]);
                int day = Integer.parseInt(dob[0]);
                int hour = Integer.parseInt(tob[0]);
                int minute = Integer.parseInt(tob[1]);
                int second = Integer.parseInt(tob[2]);
                object = new JSONObject();
                object.put("Name", girlDetailObj.getGirlName());
                object.put("Year", year);
                object.put("Month", month);
                object.put("Day", day);
                object.put("Hour", hour);
                object.put("Minute", minute);
                object.put("Second", second);
                object.put("GeoId", GirlBoyLocationSingleton.getSingleton().getGirlGeoId());
                object.put("Latitude", GirlBoyLocationSingleton.getSingleton().getGirlLatitude());
                object.put("Longitude", GirlBoyLocationSingleton.getSingleton().getGirLongitutde());
                singletonForKundliUrl.setApiUrl(object.toString());
                singletonForKundliUrl.setSingleKundaliGeoId(GirlBoyLocationSingleton.getSingleton().getGirlGeoId());
            }
        } catch (JSONException e) {
            // Only JSONException from put lands here. It closes the dialog, and the method then
            // goes on to build the request with object as it was at that point.
            cancelDialog();
            e.printStackTrace();
        }

        // The endpoint is Constant.Live_URL_AP followed by "GetKundliInfo". Volley calls one of
        // the two listeners below when the request ends.
        try {
            // The request is a POST, and object is sent as the JSON body.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetKundliInfo", object,
                    new Response.Listener<JSONObject>() {
                        // Success listener. Expected shape:
                        // {"GetKundliInfoResult":{"ISEX":bool,"RV":{"TransactionId":int,"KarakamsaAscendent":string,"Kundlis":[...],"Planets":[{...}]}}}.
                        // Any missing key or wrong type throws, and the catch at the end skips
                        // navigation.
                        @Override
                        public void onResponse(JSONObject result) {
                            // A successful response ends any timeout streak, so the next failure
                            // starts counting from zero.
                            retryFlag = 0;
                            try {
                                // The shared result instance is filled in place, not replaced.
                                GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();

                                JSONObject jsonObjectResult = result.getJSONObject("GetKundliInfoResult");

                                getKundliInfoResult.setIsex(jsonObjectResult.getBoolean("ISEX"));
                                JSONObject jsonObjectvalues = jsonObjectResult.getJSONObject("RV");
                                // The same transaction id is stored in two static fields,
                                // Constant.TransacationNew and Util.TransactionId.
                                Constant.TransacationNew = jsonObjectvalues.getInt("TransactionId");
                                Util.TransactionId = jsonObjectvalues.getInt("TransactionId");
                                RV kundliResultValue = new RV();
                                kundliResultValue.setKarakamsaascendent(jsonObjectvalues.getString("KarakamsaAscendent"));

                                // Fresh lists are made for each response and handed to the RV
                                // before the loops below add to them.
                                ArrayList<String> al_kundli = new ArrayList<>();
                                ArrayList<Planets> planetsArrayList = new ArrayList<>();
                                kundliResultValue.setKundlis(al_kundli);
                                kundliResultValue.setPlanetses(planetsArrayList);
                                getKundliInfoResult.setRv(kundliResultValue);


                                // Each Kundlis element is stored as its toString form. A string
                                // stays as it is, and a number 5 becomes "5".
                                for (int i = 0; i < jsonObjectvalues.getJSONArray("Kundlis").length(); i++) {
                                    al_kundli.add(jsonObjectvalues.getJSONArray("Kundlis").get(i).toString());

                                }

                                // Each planet needs Id, IsCombusted, IsRetrograde, Longitude,
                                // NakshtraId and Pada. Planets are added in array order.
                                for (int i = 0; i < jsonObjectvalues.getJSONArray("Planets").length(); i++) {
                                    Planets planets = new Planets();
                                    JSONObject jsonObject = jsonObjectvalues.getJSONArray("Planets").getJSONObject(i);
                                    planets.setId(jsonObject.getInt("Id"));
                                    planets.setIscombusted(jsonObject.getBoolean("IsCombusted"));
                                    planets.setIsretrograde(jsonObject.getBoolean("IsRetrograde"));
                                    planets.setLongitude(jsonObject.getDouble("Longitude"));
                                    planets.setNakshtraId(jsonObject.getInt("NakshtraId"));
                                    planets.setPada(jsonObject.getInt("Pada"));
                                    planetsArrayList.add(planets);
                                }
                                // A new SharedPrefUtil is built here instead of using prefUtil. It
                                // writes "come_from" = "k", replacing the "km" that onResume set.
                                SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
                                Constant.IS_SET_USER_DATA = true;
                                sharedPrefUtil.saveLocationString("come_from", "k");
                                Util.sendFirebaseEventTracking("Kundali_Match_To_Kundali_Result");

                                Constant.IS_SET_USER_DATA = true;
                                // NewKundaliResultActivity is started with
                                // FLAG_ACTIVITY_CLEAR_TASK. The dialog is closed only after
                                // startActivity returns.
                                Intent in = new Intent(context, NewKundaliResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                cancelDialog();


                            } catch (Exception e) {
                                // A parse or navigation failure closes the dialog, leaves the user
                                // on this screen and shows no retry screen.
                                cancelDialog();
                                e.printStackTrace();
                                e.getMessage();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Error listener. With a connection it shows the retry screen, after up to two
                // silent re-sends for timeouts. Without a connection it shows the offline screen,
                // and only onEvent can leave that screen.
                @Override
                public void onErrorResponse(VolleyError error) {

                    // The dialog is closed first on every error path. A timeout re-send opens it
                    // again through apiCall.
                    cancelDialog();
                    error.getMessage();
                    // The device's connection state, read when the error arrives, decides which
                    // screen appears; the error type alone does not.
                    if (Util.isConnectingToInternet(context)) {
                        // A NoConnectionError, NetworkError or ServerError skips both checks below
                        // and goes straight to the retry screen. So does any error other than a
                        // ParseError or TimeoutError.
                        if (!((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError) || (error instanceof ServerError))) {
                            // A ParseError goes to the retry screen without any silent re-send.
                            if (error instanceof ParseError) {
                                retryFunction(no);
                            }
                            // Worked count: the first timeout sets retryFlag to 1 and re-sends,
                            // the second sets it to 2 and re-sends, and the third sets it to 3,
                            // resets it to 0 and shows the retry screen. Each of these comes after
                            // Volley's own retries under the policy set below.
                            if (error instanceof TimeoutError) {
                                // retried silently until the third failure, then the retry screen is shown
                                retryFlag++;
                                if (retryFlag != 3) {
                                    // Re-sends with the same no. The return skips the retry screen
                                    // for this timeout.
                                    apiCall(no);
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                        // Every connected error that was not re-sent ends here on the retry
                        // screen, whose button calls apiCall(no).
                        retryFunction(no);
                    } else {
                        // Offline screen: apology text and waiting indicator, no retry button,
                        // main content hidden. It stays until onEvent receives
                        // "kundaliChartFragment" while a connection exists.
                        cancelDialog();
                        sorrytext.setVisibility(View.VISIBLE);
                        waiting_net.setVisibility(View.VISIBLE);
                        netLayout.setVisibility(View.VISIBLE);
                        homelayout.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    }
                }
            }) {
                // Adds the AstroAuthToken header to the request. The "" + concatenation turns a
                // null Constant.HashkeyHeader into the text "null" and leaves a non-null value
                // unchanged.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                    return headers;
                }
            };
            // DefaultRetryPolicy takes the timeout in milliseconds, the number of retries and the
            // backoff multiplier. Volley retries within these limits before calling the error
            // listener.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
            // One RequestQueue is created on first use and reused by later calls.
            if (requestQueue == null) {
                // Only the first apiCall after creation, or after onDestroy cleared the field,
                // builds a new queue.
                requestQueue = Volley.newRequestQueue(context);
            }
            // Queuing does not block; Volley runs the request in the background and calls the
            // listeners above when it finishes.
            requestQueue.add(jsonObjReq);
        } catch (Exception e) {
            // Failures while building or queuing the request are printed here. The dialog shown at
            // the start is not closed on this path.
            e.printStackTrace();
        }
    }

    /**
     * Shows the retry screen with its button and no waiting indicator, and binds the button to
     * re-send request no.
     */
    private void retryFunction(int no) {
        cancelDialog();
        waiting_net.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        homelayout.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        // A new listener replaces the previous one on each call, so the button always re-sends the
        // person from the latest failure.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                netLayout.setVisibility(View.GONE);
                homelayout.setVisibility(View.VISIBLE);
                // Shows the main content again before re-sending. If this attempt fails too, the
                // error listener shows a network screen again.
                apiCall(no);
            }
        });

    }

    /**
     * Unregisters from EventBus. If a queue exists, it is stopped and the field cleared, so any
     * later apiCall would build a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Receives every String posted on the default bus. It acts only on "kundaliChartFragment",
     * only with a connection, and only while the network screen is showing. Example: offline
     * screen showing, connection returns, the string is posted; the main content reappears and
     * apiCall(api_no) re-sends the last person's request.
     */
    @Subscribe
    public void onEvent(String status) {
        if (status.equalsIgnoreCase("kundaliChartFragment")) {
            if (Util.isConnectingToInternet(context)) {
                if (netLayout.getVisibility() == View.VISIBLE) {
                    netLayout.setVisibility(View.GONE);
                    homelayout.setVisibility(View.VISIBLE);
                    apiCall(api_no);

                }
            }
        }
    }

    /**
     * Fills the boy's chart. FeatchDataClass.getDataForHouse turns his chart data into a list of
     * HouseModelClass, and index i is shown as house i + 1; entries after index 11 are ignored.
     * Houses 3, 5, 9 and 11 put the whole planet string into one view. The other houses split it
     * on spaces and spread the pieces over several views, laid out by how many pieces there are.
     */
    private void setLaganKundaliDataBoy(View view) {

        // textPercent is 3.5 percent of the window height, truncated. On a 1920-pixel-high window,
        // 1920 * 3.5 / 100 = 67.2, which becomes 67. It is passed to
        // DetermineTextSize.determineTextSize for every cell.
        int textPercent = (int) (deviceHeight * 3.50f / 100);
        // MoonFragment.ismoonfragment is set to false before this chart is built.
        MoonFragment.ismoonfragment = false;
        // GlobleClass.setPlanetNames runs with the context before the house data is fetched. The
        // girl's method, which runs next, does not call it.
        GlobleClass.setPlanetNames(context);
        FeatchDataClass fdc = new FeatchDataClass();
        // If the boy has no chart data, the host activity is asked to go back.
        if (boyDetailObj.getBoyLaganKundaliData() == null) {
            getActivity().onBackPressed();
        }
        ArrayList<HouseModelClass> houseModelClasses = fdc.getDataForHouse(boyDetailObj.getBoyLaganKundaliData());

        // The loop bound is the list size, so a shorter list leaves the remaining houses as
        // inflated.
        for (int i = 0; i < houseModelClasses.size(); i++) {
            HouseModelClass hmc = houseModelClasses.get(i);
            switch (i) {
                case 0:
                    // house 1
                    TextView firstHouse_num_tv = view.findViewById(R.id.first_house_num_tv);
                    // House 1 has a number view plus four planet views.
                    TextView firstHouse_pl_tv = view.findViewById(R.id.first_house_pl_tv);
                    TextView firstHouse_1 = view.findViewById(R.id.first_house_pl_1);
                    TextView firstHouse_2 = view.findViewById(R.id.first_house_pl_2);
                    TextView firstHouse_3 = view.findViewById(R.id.first_house_pl_3);

                    // The list order decides where the pieces go when there are four or fewer:
                    // piece 0 goes to firstHouse_pl_tv, 1 to firstHouse_2, 2 to firstHouse_1 and 3
                    // to firstHouse_3.
                    ArrayList<TextView> house_1 = new ArrayList<>();
                    house_1.add(firstHouse_pl_tv);
                    house_1.add(firstHouse_2);
                    house_1.add(firstHouse_1);
                    house_1.add(firstHouse_3);

                    String st_1;
                    try {
                        st_1 = hmc.getPlanet_name();
                        // A null or empty planet string skips all planet views, which keep their
                        // current text. The house number below is still set.
                        if (st_1 != null && st_1.length() != 0) {

                            // The split is on single spaces, so a double space adds an empty piece
                            // and trailing spaces are dropped. "A  B" gives 3 pieces and "A B "
                            // gives 2.
                            String[] str_arr = st_1.split(" ");

                            try {
                                // Example with 3 pieces, "A B C": firstHouse_pl_tv "A",
                                // firstHouse_2 "B", firstHouse_1 "C", and firstHouse_3 cleared.
                                // Only the filled views are resized.
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_1.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_1.get(i1).setText("" + str_arr[i1]);
                                            house_1.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_1.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Five pieces, "A B C D E": firstHouse_2 "A B",
                                    // firstHouse_pl_tv "C", firstHouse_1 "D", firstHouse_3 "E".
                                    if (str_arr.length == 5) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        firstHouse_pl_tv.setText(str_arr[2]);
                                        firstHouse_1.setText(str_arr[3]);
                                        firstHouse_3.setText(str_arr[4]);
                                    }

                                    // Six pieces, "A B C D E F": firstHouse_2 "A B",
                                    // firstHouse_pl_tv "C", firstHouse_1 "D E", firstHouse_3 "F".
                                    if (str_arr.length == 6) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        firstHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        firstHouse_pl_tv.setText(str_arr[2]);
                                        firstHouse_3.setText(str_arr[5]);
                                    }

                                    // Seven pieces, "A B C D E F G": firstHouse_2 "A B C",
                                    // firstHouse_1 "D E", firstHouse_pl_tv "F", firstHouse_3 "G".
                                    if (str_arr.length == 7) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1] + " " + str_arr[2]);
                                        firstHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        firstHouse_pl_tv.setText(str_arr[5]);
                                        firstHouse_3.setText(str_arr[6]);
                                    }

                                    // With eight or more pieces the whole string goes into
                                    // firstHouse_2, and the other three views keep their earlier
                                    // text.
                                    if (str_arr.length > 7) {
                                        firstHouse_2.setText("" + st_1);
                                    }
                                    // In the long case all four views are resized using
                                    // firstHouse_1's typeface, including views this pass did not
                                    // write.
                                    for (int i1 = 0; i1 < house_1.size(); i1++) {
                                        house_1.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is sized and written after the planets, whether or not the
                    // planet text was parsed.
                    firstHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_num_tv.getTypeface(), textPercent));
                    firstHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 1:
                    // house 2
                    TextView twoHouse_num_tv = view.findViewById(R.id.second_house_num_tv);
                    // House 2: the variable numbers are one behind the ids. twoHouse_1 is
                    // second_house_pl_2, twoHouse_2 is second_house_pl_3 and twoHouse_3 is
                    // second_house_pl_4.
                    TextView twoHouse_pl_tv = view.findViewById(R.id.second_house_pl_tv);
                    TextView twoHouse_1 = view.findViewById(R.id.second_house_pl_2);
                    TextView twoHouse_2 = view.findViewById(R.id.second_house_pl_3);
                    TextView twoHouse_3 = view.findViewById(R.id.second_house_pl_4);

                    // Short-case order: piece 0 goes to twoHouse_2, 1 to twoHouse_pl_tv, 2 to
                    // twoHouse_1 and 3 to twoHouse_3.
                    ArrayList<TextView> house_2 = new ArrayList<>();
                    house_2.add(twoHouse_2);
                    house_2.add(twoHouse_pl_tv);
                    house_2.add(twoHouse_1);
                    house_2.add(twoHouse_3);

                    String st_2;

                    try {
                        st_2 = hmc.getPlanet_name();
                        if (st_2 != null && st_2.length() != 0) {

                            String[] str_arr = st_2.split(" ");

                            try {
                                // Example "A B": twoHouse_2 "A", twoHouse_pl_tv "B", twoHouse_1
                                // and twoHouse_3 cleared. Sizes come from twoHouse_3's typeface.
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_2.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_2.get(i1).setText("" + str_arr[i1]);
                                            house_2.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_3.getTypeface(), textPercent));
                                        } else {
                                            house_2.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Five pieces, "A B C D E": twoHouse_pl_tv "A B", twoHouse_2
                                    // "C", twoHouse_1 "D", twoHouse_3 "E".
                                    if (str_arr.length == 5) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2]);
                                        twoHouse_1.setText(str_arr[3]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }

                                    // Six pieces: the same as five, except twoHouse_2 also takes
                                    // the sixth piece, giving "C F".
                                    if (str_arr.length == 6) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2] + " " + str_arr[5]);
                                        twoHouse_1.setText(str_arr[3]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }

                                    // Seven pieces: as six, with twoHouse_1 also taking the
                                    // seventh piece, giving "D G".
                                    if (str_arr.length == 7) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2] + " " + str_arr[5]);
                                        twoHouse_1.setText(str_arr[3] + " " + str_arr[6]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }
                                    // Eight or more pieces put the whole string in twoHouse_pl_tv,
                                    // and the other views keep their earlier text.
                                    if (str_arr.length > 7) {
                                        twoHouse_pl_tv.setText("" + st_2);
                                    }
                                    // In the long case sizes come from twoHouse_1's typeface.
                                    for (int i1 = 0; i1 < house_2.size(); i1++) {
                                        house_2.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    twoHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_num_tv.getTypeface(), textPercent));
                    twoHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 2:
                    // house 3
                    TextView threeHouse_num_tv = view.findViewById(R.id.third_house_num_tv);
                    // Houses 3, 5, 9 and 11 have only a number view and one planet view, and the
                    // planet string is shown without splitting.
                    TextView threeHouse_pl_tv = view.findViewById(R.id.third_house_pl_tv);

                    threeHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(threeHouse_num_tv.getTypeface(), textPercent));
                    threeHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(threeHouse_pl_tv.getTypeface(), textPercent));

                    threeHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_3 = hmc.getPlanet_name();
                    // A null string is passed to setText as it is; this house has no empty-string
                    // check.
                    threeHouse_pl_tv.setText(st_3);
                    break;
                case 3:
                    // house number 4
                    TextView fourHouse_num_tv = view.findViewById(R.id.fourth_house_num_tv);
                    // House 4 has five planet views, so up to five pieces use the simple
                    // placement.
                    TextView fourHouse_pl_tv = view.findViewById(R.id.fourth_house_pl_tv);
                    TextView fourHouse_1 = view.findViewById(R.id.fourth_house_pl_1);
                    TextView fourHouse_2 = view.findViewById(R.id.fourth_house_pl_2);
                    TextView fourHouse_3 = view.findViewById(R.id.fourth_house_pl_3);
                    TextView fourHouse_4 = view.findViewById(R.id.fourth_house_pl_4);

                    // Short-case order: fourHouse_pl_tv, fourHouse_2, fourHouse_3, fourHouse_1,
                    // fourHouse_4.
                    ArrayList<TextView> house_4 = new ArrayList<>();
                    house_4.add(fourHouse_pl_tv);
                    house_4.add(fourHouse_2);
                    house_4.add(fourHouse_3);
                    house_4.add(fourHouse_1);
                    house_4.add(fourHouse_4);

                    String st_4;
                    try {
                        st_4 = hmc.getPlanet_name();
                        if (st_4 != null && st_4.length() != 0) {

                            String[] str_arr = st_4.split(" ");

                            try {
                                // Example "A B C": fourHouse_pl_tv "A", fourHouse_2 "B",
                                // fourHouse_3 "C", and fourHouse_1 and fourHouse_4 cleared.
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_4.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_4.get(i1).setText("" + str_arr[i1]);
                                            house_4.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_4.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    // Six pieces, "A B C D E F": fourHouse_pl_tv "A B",
                                    // fourHouse_2 "C", fourHouse_3 "D", fourHouse_1 "E",
                                    // fourHouse_4 "F".
                                    if (str_arr.length == 6) {
                                        fourHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        fourHouse_2.setText(str_arr[2]);
                                        fourHouse_3.setText(str_arr[3]);
                                        fourHouse_1.setText(str_arr[4]);
                                        fourHouse_4.setText(str_arr[5]);
                                    }

                                    // Seven pieces: as six, with fourHouse_2 also taking the
                                    // seventh piece, giving "C G".
                                    if (str_arr.length == 7) {
                                        fourHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        fourHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        fourHouse_3.setText(str_arr[3]);
                                        fourHouse_1.setText(str_arr[4]);
                                        fourHouse_4.setText(str_arr[5]);
                                    }
                                    // Eight or more pieces put the whole string in
                                    // fourHouse_pl_tv, and the other four views keep their earlier
                                    // text.
                                    if (str_arr.length > 7) {
                                        fourHouse_pl_tv.setText("" + st_4);
                                    }
                                    // In the long case all five views are sized from fourHouse_1's
                                    // typeface.
                                    for (int i1 = 0; i1 < house_4.size(); i1++) {
                                        house_4.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fourHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_num_tv.getTypeface(), textPercent));
                    fourHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 4:
                    //house 5
                    TextView fiveHouse_num_tv = view.findViewById(R.id.five_house_num_tv);
                    TextView fiveHouse_pl_tv = view.findViewById(R.id.five_house_pl_tv);
                    // In house 5 the number text is written before the sizes, unlike houses 3, 9
                    // and 11. The result on screen is the same.
                    fiveHouse_num_tv.setText("" + hmc.getPlanet_no());
                    fiveHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHouse_num_tv.getTypeface(), textPercent));
                    fiveHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHouse_pl_tv.getTypeface(), textPercent));

                    String st_5 = hmc.getPlanet_name();
                    fiveHouse_pl_tv.setText(st_5);

                    break;
                case 5:
                    //house 6
                    TextView sixHouse_num_tv = view.findViewById(R.id.six_house_num_tv);
                    // House 6 has three planet views, so anything over three pieces needs one of
                    // the layouts below.
                    TextView sixHouse_pl_tv = view.findViewById(R.id.six_house_pl_tv);
                    TextView sixHouse_1 = view.findViewById(R.id.six_house_pl_1);
                    TextView sixHouse_2 = view.findViewById(R.id.six_house_pl_2);
                    // Short-case order: sixHouse_1, sixHouse_2, sixHouse_pl_tv.
                    ArrayList<TextView> house_6 = new ArrayList<>();
                    house_6.add(sixHouse_1);
                    house_6.add(sixHouse_2);
                    house_6.add(sixHouse_pl_tv);

                    try {
                        String st_6 = hmc.getPlanet_name();
                        if (st_6 != null && st_6.length() != 0) {

                            // The planet name is fetched again here, instead of reusing st_6,
                            // before splitting.
                            String[] str_arr = hmc.getPlanet_name().split(" ");

                            try {
                                // Example "A B": sixHouse_1 "A", sixHouse_2 "B", sixHouse_pl_tv
                                // cleared.
                                if (str_arr.length <= 3) {
                                    for (int i1 = 0; i1 < house_6.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_6.get(i1).setText("" + str_arr[i1]);
                                            house_6.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_6.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Four pieces, "A B C D": sixHouse_1 "A B", sixHouse_2 "C",
                                    // sixHouse_pl_tv "D".
                                    if (str_arr.length == 4) {
                                        sixHouse_1.setText(str_arr[0] + " " + str_arr[1]);
                                        sixHouse_2.setText(str_arr[2]);
                                        sixHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    // Five pieces: sixHouse_1 "A B", sixHouse_2 "C E",
                                    // sixHouse_pl_tv "D".
                                    if (str_arr.length == 5) {
                                        sixHouse_1.setText(str_arr[0] + " " + str_arr[1]);
                                        sixHouse_2.setText(str_arr[2] + " " + str_arr[4]);
                                        sixHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    // Six or more pieces put the whole string in sixHouse_1. In
                                    // this house, exceptions from either try block are dropped
                                    // without printing.
                                    if (str_arr.length > 5) {
                                        sixHouse_1.setText("" + st_6);
                                    }

                                    for (int i1 = 0; i1 < house_6.size(); i1++) {
                                        house_6.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {

                    }

                    sixHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_num_tv.getTypeface(), textPercent));
                    sixHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 6:
                    //house 7
                    TextView sevenHouse_num_tv = view.findViewById(R.id.seven_house_num_tv);
                    // House 7 has five planet views.
                    TextView sevenHouse_pl_tv = view.findViewById(R.id.seven_house_pl_tv);
                    TextView sevenHouse_1 = view.findViewById(R.id.seven_house_pl_1);
                    TextView sevenHouse_2 = view.findViewById(R.id.seven_house_pl_2);
                    TextView sevenHouse_3 = view.findViewById(R.id.seven_house_pl_3);
                    TextView sevenHouse_4 = view.findViewById(R.id.seven_house_pl_4);

                    // Short-case order: sevenHouse_1, sevenHouse_2, sevenHouse_3, sevenHouse_4,
                    // sevenHouse_pl_tv.
                    ArrayList<TextView> house_7 = new ArrayList<>();
                    house_7.add(sevenHouse_1);
                    house_7.add(sevenHouse_2);
                    house_7.add(sevenHouse_3);
                    house_7.add(sevenHouse_4);
                    house_7.add(sevenHouse_pl_tv);

                    String st_7;
                    try {
                        st_7 = hmc.getPlanet_name();
                        if (st_7 != null && st_7.length() != 0) {

                            String[] str_arr = st_7.split(" ");

                            try {
                                // Example "A B C": sevenHouse_1 "A", sevenHouse_2 "B",
                                // sevenHouse_3 "C", and sevenHouse_4 and sevenHouse_pl_tv cleared.
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_7.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_7.get(i1).setText("" + str_arr[i1]);
                                            house_7.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_7.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Six pieces, "A B C D E F": sevenHouse_2 "A B", sevenHouse_1
                                    // "C", sevenHouse_3 "D", sevenHouse_4 "E", sevenHouse_pl_tv
                                    // "F".
                                    if (str_arr.length == 6) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2]);
                                        sevenHouse_3.setText(str_arr[3]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }

                                    // Seven pieces: as six, with sevenHouse_1 taking "C G".
                                    if (str_arr.length == 7) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2] + " " + str_arr[6]);
                                        sevenHouse_3.setText(str_arr[3]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }
                                    // Eight pieces: as seven, with sevenHouse_3 taking "D H". With
                                    // nine or more pieces no branch matches, so the views keep
                                    // their text and are only resized.
                                    if (str_arr.length == 8) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2] + " " + str_arr[6]);
                                        sevenHouse_3.setText(str_arr[3] + " " + str_arr[7]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }
                                    // All five views are sized from sevenHouse_pl_tv's typeface in
                                    // both the short and long cases.
                                    for (int i1 = 0; i1 < house_7.size(); i1++) {
                                        house_7.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sevenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_num_tv.getTypeface(), textPercent));
                    sevenHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 7:
                    //house 8
                    TextView eightHouse_num_tv = view.findViewById(R.id.eight_house_num_tv);
                    // House 8 has three planet views.
                    TextView eightHouse_pl_tv = view.findViewById(R.id.eight_house_pl_tv);

                    TextView eightHouse_1 = view.findViewById(R.id.eight_house_pl_1);
                    TextView eightHouse_2 = view.findViewById(R.id.eight_house_pl_2);
                    // Short-case order: eightHouse_1, eightHouse_2, eightHouse_pl_tv.
                    ArrayList<TextView> house_8 = new ArrayList<>();
                    house_8.add(eightHouse_1);
                    house_8.add(eightHouse_2);
                    house_8.add(eightHouse_pl_tv);

                    String st_8;
                    try {
                        st_8 = hmc.getPlanet_name();
                        if (st_8 != null && st_8.length() != 0) {

                            String[] str_arr = st_8.split(" ");

                            try {
                                // Example "A B": eightHouse_1 "A", eightHouse_2 "B",
                                // eightHouse_pl_tv cleared.
                                if (str_arr.length <= 3) {
                                    for (int i1 = 0; i1 < house_8.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_8.get(i1).setText("" + str_arr[i1]);
                                            house_8.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_8.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Four pieces, "A B C D": eightHouse_2 "A B", eightHouse_1
                                    // "C", eightHouse_pl_tv "D".
                                    if (str_arr.length == 4) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        eightHouse_1.setText(str_arr[2]);
                                        eightHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    // Five pieces: eightHouse_2 "A B", eightHouse_1 "C D",
                                    // eightHouse_pl_tv "E".
                                    if (str_arr.length == 5) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        eightHouse_1.setText(str_arr[2] + " " + str_arr[3]);
                                        eightHouse_pl_tv.setText(str_arr[4]);
                                    }

                                    // Six pieces: eightHouse_2 "A B C", eightHouse_1 "D E",
                                    // eightHouse_pl_tv "F".
                                    if (str_arr.length == 6) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1] + " " + str_arr[2]);
                                        eightHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        eightHouse_pl_tv.setText(str_arr[5]);
                                    }

                                    // Seven or more pieces put the whole string in eightHouse_2,
                                    // and the other two views keep their earlier text.
                                    if (str_arr.length > 6) {
                                        eightHouse_2.setText("" + st_8);
                                    }
                                    for (int i1 = 0; i1 < house_8.size(); i1++) {
                                        house_8.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    eightHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_num_tv.getTypeface(), textPercent));


                    eightHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 8:
                    //house 9
                    TextView nintHouse_num_tv = view.findViewById(R.id.nine_house_num_tv);
                    TextView nintHouse_pl_tv = view.findViewById(R.id.nine_house_pl_tv);
                    nintHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nintHouse_num_tv.getTypeface(), textPercent));
                    nintHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nintHouse_pl_tv.getTypeface(), textPercent));

                    nintHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_9 = hmc.getPlanet_name();

                    // House 9 shows the planet string unsplit, so a long string wraps or is cut
                    // off according to the view's layout.
                    nintHouse_pl_tv.setText(st_9);
                    break;
                case 9:
                    //house 10
                    TextView tenHouse_num_tv = view.findViewById(R.id.ten_house_num_tv);
                    // House 10 has five planet views.
                    TextView tenHouse_pl_tv = view.findViewById(R.id.ten_house_pl_tv);

                    TextView tenHouse_1 = view.findViewById(R.id.ten_house_pl_1);
                    TextView tenHouse_2 = view.findViewById(R.id.ten_house_pl_2);
                    TextView tenHouse_3 = view.findViewById(R.id.ten_house_pl_3);
                    TextView tenHouse_4 = view.findViewById(R.id.ten_house_pl_4);

                    // Short-case order: tenHouse_4, tenHouse_2, tenHouse_pl_tv, tenHouse_3,
                    // tenHouse_1.
                    ArrayList<TextView> house_10 = new ArrayList<>();

                    house_10.add(tenHouse_4);
                    house_10.add(tenHouse_2);
                    house_10.add(tenHouse_pl_tv);
                    house_10.add(tenHouse_3);
                    house_10.add(tenHouse_1);

                    String st_10;
                    try {
                        st_10 = hmc.getPlanet_name();
                        if (st_10 != null && st_10.length() != 0) {


                            String[] str_arr = st_10.split(" ");

                            try {
                                // Example "A B C D": tenHouse_4 "A", tenHouse_2 "B",
                                // tenHouse_pl_tv "C", tenHouse_3 "D", tenHouse_1 cleared.
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_10.size(); i1++) {

                                        if (i1 < str_arr.length) {
                                            house_10.get(i1).setText("" + str_arr[i1]);
                                            house_10.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_10.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    // Six pieces, "A B C D E F": tenHouse_4 "A B", tenHouse_2 "C",
                                    // tenHouse_pl_tv "D", tenHouse_3 "E", tenHouse_1 "F".
                                    if (str_arr.length == 6) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2]);
                                        tenHouse_pl_tv.setText(str_arr[3]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }
                                    // Seven pieces: as six, with tenHouse_2 taking "C G".
                                    if (str_arr.length == 7) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        tenHouse_pl_tv.setText(str_arr[3]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }
                                    // Eight pieces: as seven, with tenHouse_pl_tv taking "D H".
                                    // With nine or more pieces no branch matches, so the views are
                                    // only resized.
                                    if (str_arr.length == 8) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        tenHouse_pl_tv.setText(str_arr[3] + " " + str_arr[7]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }


                                    // All five views are sized from tenHouse_pl_tv's typeface in
                                    // the long case.
                                    for (int i1 = 0; i1 < house_10.size(); i1++) {
                                        house_10.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_num_tv.getTypeface(), textPercent));


                    tenHouse_num_tv.setText("" + hmc.getPlanet_no());

                    break;
                case 10:
                    //house 11
                    TextView elevenHouse_num_tv = view.findViewById(R.id.eleven_house_num_tv);
                    TextView elevenHouse_pl_tv = view.findViewById(R.id.eleven_house_pl_tv);
                    elevenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(elevenHouse_num_tv.getTypeface(), textPercent));
                    elevenHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(elevenHouse_pl_tv.getTypeface(), textPercent));

                    elevenHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_11 = hmc.getPlanet_name();
                    // House 11, like houses 3, 5 and 9, shows the planet string as it is.
                    elevenHouse_pl_tv.setText(st_11);


                    break;
                case 11:
                    //house 12
                    TextView twelveHouse_num_tv = view.findViewById(R.id.twelve_house_num_tv);
                    TextView twelveHouse_pl_tv = view.findViewById(R.id.twelve_house_pl_tv);

                    // House 12: the variable numbers are one behind the ids. twelveHouse_1 is
                    // twelve_house_pl_2, twelveHouse_2 is twelve_house_pl_3 and twelveHouse_3 is
                    // twelve_house_pl_4.
                    TextView twelveHouse_1 = view.findViewById(R.id.twelve_house_pl_2);
                    TextView twelveHouse_2 = view.findViewById(R.id.twelve_house_pl_3);
                    TextView twelveHouse_3 = view.findViewById(R.id.twelve_house_pl_4);

                    // Short-case order: twelveHouse_1, twelveHouse_2, twelveHouse_pl_tv,
                    // twelveHouse_3.
                    ArrayList<TextView> house_12 = new ArrayList<>();
                    house_12.add(twelveHouse_1);
                    house_12.add(twelveHouse_2);
                    house_12.add(twelveHouse_pl_tv);
                    house_12.add(twelveHouse_3);

                    String st_12;
                    try {
                        st_12 = hmc.getPlanet_name();
                        if (st_12 != null && st_12.length() != 0) {


                            String[] str_arr = st_12.split(" ");
                            try {
                                // Example "A B C": twelveHouse_1 "A", twelveHouse_2 "B",
                                // twelveHouse_pl_tv "C", twelveHouse_3 cleared.
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_12.size(); i1++) {

                                        if (i1 < str_arr.length) {
                                            house_12.get(i1).setText("" + str_arr[i1]);
                                            house_12.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_12.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    // Five pieces, "A B C D E": twelveHouse_pl_tv "A B",
                                    // twelveHouse_2 "C", twelveHouse_3 "D", twelveHouse_1 "E".
                                    if (str_arr.length == 5) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2]);
                                        twelveHouse_3.setText(str_arr[3]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }

                                    // Six pieces: as five, except twelveHouse_3 takes "D F".
                                    if (str_arr.length == 6) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2]);
                                        twelveHouse_3.setText(str_arr[3] + " " + str_arr[5]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }

                                    // Seven pieces: as six, with twelveHouse_2 taking "C G". With
                                    // eight or more pieces no branch matches, so the views are
                                    // only resized.
                                    if (str_arr.length == 7) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        twelveHouse_3.setText(str_arr[3] + " " + str_arr[5]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }
                                    for (int i1 = 0; i1 < house_12.size(); i1++) {
                                        house_12.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                // Here exceptions only have getMessage called, so any failure is
                                // dropped without printing.
                                e.getMessage();
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The twelfth house number is written last, which ends the loop's work for
                    // this chart.
                    twelveHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_num_tv.getTypeface(), textPercent));

                    twelveHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
            }
        }

    }


    /**
     * Fills the girl's chart with the same twelve-house layouts as the boy's method. It writes to
     * the views whose ids end in "g". It does not call GlobleClass.setPlanetNames; getKMKundaliSet
     * runs it right after setLaganKundaliDataBoy, which does.
     */
    private void setLaganKundaliDataGirl(View view) {

        // Same formula as the boy's chart. On a 2400-pixel-high window, 2400 * 3.5 / 100 = 84.
        int textPercent = (int) (deviceHeight * 3.50f / 100);
        MoonFragment.ismoonfragment = false;

        FeatchDataClass fdc = new FeatchDataClass();
        // getGirlLaganKundaliData is passed directly to getDataForHouse, with no null check before
        // it.
        ArrayList<HouseModelClass> houseModelClasses = fdc.getDataForHouse(girlDetailObj.getGirlLaganKundaliData());

        // Index i is shown as house i + 1, and entries after index 11 are ignored, as in the boy's
        // chart.
        for (int i = 0; i < houseModelClasses.size(); i++) {
            HouseModelClass hmc = houseModelClasses.get(i);
            switch (i) {
                case 0:
                    // house 1
                    TextView firstHouse_num_tv = view.findViewById(R.id.first_house_num_tvg);
                    // Girl house 1 uses the boy's house 1 layout.
                    TextView firstHouse_pl_tv = view.findViewById(R.id.first_house_pl_tvg);
                    TextView firstHouse_1 = view.findViewById(R.id.first_house_pl_1g);
                    TextView firstHouse_2 = view.findViewById(R.id.first_house_pl_2g);
                    TextView firstHouse_3 = view.findViewById(R.id.first_house_pl_3g);

                    ArrayList<TextView> house_1 = new ArrayList<>();
                    house_1.add(firstHouse_pl_tv);
                    house_1.add(firstHouse_2);
                    house_1.add(firstHouse_1);
                    house_1.add(firstHouse_3);

                    String st_1;
                    try {
                        st_1 = hmc.getPlanet_name();
                        if (st_1 != null && st_1.length() != 0) {

                            String[] str_arr = st_1.split(" ");

                            try {
                                // Example with four pieces, "A B C D": firstHouse_pl_tv "A",
                                // firstHouse_2 "B", firstHouse_1 "C", firstHouse_3 "D".
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_1.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_1.get(i1).setText("" + str_arr[i1]);
                                            house_1.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_1.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    // Five pieces follow the boy's house 1: firstHouse_2 takes the
                                    // first two, then pl, 1 and 3 take one piece each.
                                    if (str_arr.length == 5) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        firstHouse_pl_tv.setText(str_arr[2]);
                                        firstHouse_1.setText(str_arr[3]);
                                        firstHouse_3.setText(str_arr[4]);
                                    }

                                    if (str_arr.length == 6) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        firstHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        firstHouse_pl_tv.setText(str_arr[2]);
                                        firstHouse_3.setText(str_arr[5]);
                                    }

                                    if (str_arr.length == 7) {
                                        firstHouse_2.setText(str_arr[0] + " " + str_arr[1] + " " + str_arr[2]);
                                        firstHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        firstHouse_pl_tv.setText(str_arr[5]);
                                        firstHouse_3.setText(str_arr[6]);
                                    }

                                    // Eight or more pieces go whole into firstHouse_2.
                                    if (str_arr.length > 7) {
                                        firstHouse_2.setText("" + st_1);
                                    }
                                    for (int i1 = 0; i1 < house_1.size(); i1++) {
                                        house_1.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    firstHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouse_num_tv.getTypeface(), textPercent));
                    firstHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 1:
                    // house 2
                    TextView twoHouse_num_tv = view.findViewById(R.id.second_house_num_tvg);
                    // Girl house 2: the variable numbers are again one behind the ids, for example
                    // twoHouse_1 is second_house_pl_2g.
                    TextView twoHouse_pl_tv = view.findViewById(R.id.second_house_pl_tvg);
                    TextView twoHouse_1 = view.findViewById(R.id.second_house_pl_2g);
                    TextView twoHouse_2 = view.findViewById(R.id.second_house_pl_3g);
                    TextView twoHouse_3 = view.findViewById(R.id.second_house_pl_4g);

                    ArrayList<TextView> house_2 = new ArrayList<>();
                    house_2.add(twoHouse_2);
                    house_2.add(twoHouse_pl_tv);
                    house_2.add(twoHouse_1);
                    house_2.add(twoHouse_3);

                    String st_2;

                    try {
                        st_2 = hmc.getPlanet_name();
                        if (st_2 != null && st_2.length() != 0) {

                            String[] str_arr = st_2.split(" ");

                            try {
                                // Example "A B C": twoHouse_2 "A", twoHouse_pl_tv "B", twoHouse_1
                                // "C", twoHouse_3 cleared.
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_2.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_2.get(i1).setText("" + str_arr[i1]);
                                            house_2.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_3.getTypeface(), textPercent));
                                        } else {
                                            house_2.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    if (str_arr.length == 5) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2]);
                                        twoHouse_1.setText(str_arr[3]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }

                                    // Six pieces, "A B C D E F": twoHouse_pl_tv "A B", twoHouse_2
                                    // "C F", twoHouse_1 "D", twoHouse_3 "E".
                                    if (str_arr.length == 6) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2] + " " + str_arr[5]);
                                        twoHouse_1.setText(str_arr[3]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }

                                    if (str_arr.length == 7) {
                                        twoHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twoHouse_2.setText(str_arr[2] + " " + str_arr[5]);
                                        twoHouse_1.setText(str_arr[3] + " " + str_arr[6]);
                                        twoHouse_3.setText(str_arr[4]);
                                    }
                                    if (str_arr.length > 7) {
                                        twoHouse_pl_tv.setText("" + st_2);
                                    }
                                    for (int i1 = 0; i1 < house_2.size(); i1++) {
                                        house_2.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    twoHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twoHouse_num_tv.getTypeface(), textPercent));
                    twoHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 2:
                    // house 3
                    TextView threeHouse_num_tv = view.findViewById(R.id.third_house_num_tvg);
                    // Girl house 3 shows the planet string unsplit.
                    TextView threeHouse_pl_tv = view.findViewById(R.id.third_house_pl_tvg);

                    threeHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(threeHouse_num_tv.getTypeface(), textPercent));
                    threeHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(threeHouse_pl_tv.getTypeface(), textPercent));
                    threeHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_3 = hmc.getPlanet_name();
                    threeHouse_pl_tv.setText(st_3);
                    break;
                case 3:
                    // house number 4
                    TextView fourHouse_num_tv = view.findViewById(R.id.fourth_house_num_tvg);
                    // Girl house 4 has five planet views, as the boy's does.
                    TextView fourHouse_pl_tv = view.findViewById(R.id.fourth_house_pl_tvg);
                    TextView fourHouse_1 = view.findViewById(R.id.fourth_house_pl_1g);
                    TextView fourHouse_2 = view.findViewById(R.id.fourth_house_pl_2g);
                    TextView fourHouse_3 = view.findViewById(R.id.fourth_house_pl_3g);
                    TextView fourHouse_4 = view.findViewById(R.id.fourth_house_pl_4g);

                    ArrayList<TextView> house_4 = new ArrayList<>();
                    house_4.add(fourHouse_pl_tv);
                    house_4.add(fourHouse_2);
                    house_4.add(fourHouse_3);
                    house_4.add(fourHouse_1);
                    house_4.add(fourHouse_4);

                    String st_4;
                    try {
                        st_4 = hmc.getPlanet_name();
                        if (st_4 != null && st_4.length() != 0) {

                            String[] str_arr = st_4.split(" ");

                            try {
                                // Example with five pieces, "A B C D E": fourHouse_pl_tv "A",
                                // fourHouse_2 "B", fourHouse_3 "C", fourHouse_1 "D", fourHouse_4
                                // "E".
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_4.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_4.get(i1).setText("" + str_arr[i1]);
                                            house_4.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_4.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    if (str_arr.length == 6) {
                                        fourHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        fourHouse_2.setText(str_arr[2]);
                                        fourHouse_3.setText(str_arr[3]);
                                        fourHouse_1.setText(str_arr[4]);
                                        fourHouse_4.setText(str_arr[5]);
                                    }

                                    // Seven pieces, "A B C D E F G": fourHouse_pl_tv "A B",
                                    // fourHouse_2 "C G", fourHouse_3 "D", fourHouse_1 "E",
                                    // fourHouse_4 "F".
                                    if (str_arr.length == 7) {
                                        fourHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        fourHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        fourHouse_3.setText(str_arr[3]);
                                        fourHouse_1.setText(str_arr[4]);
                                        fourHouse_4.setText(str_arr[5]);
                                    }
                                    if (str_arr.length > 7) {
                                        fourHouse_pl_tv.setText("" + st_4);
                                    }
                                    for (int i1 = 0; i1 < house_4.size(); i1++) {
                                        house_4.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fourHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourHouse_num_tv.getTypeface(), textPercent));
                    fourHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 4:
                    //house 5
                    TextView fiveHouse_num_tv = view.findViewById(R.id.five_house_num_tvg);
                    // Girl house 5 shows the planet string unsplit.
                    TextView fiveHouse_pl_tv = view.findViewById(R.id.five_house_pl_tvg);
                    fiveHouse_num_tv.setText("" + hmc.getPlanet_no());
                    fiveHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHouse_num_tv.getTypeface(), textPercent));
                    fiveHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHouse_pl_tv.getTypeface(), textPercent));

                    String st_5 = hmc.getPlanet_name();
                    fiveHouse_pl_tv.setText(st_5);

                    break;
                case 5:
                    //house 6
                    TextView sixHouse_num_tv = view.findViewById(R.id.six_house_num_tvg);
                    // Girl house 6 has three planet views.
                    TextView sixHouse_pl_tv = view.findViewById(R.id.six_house_pl_tvg);
                    TextView sixHouse_1 = view.findViewById(R.id.six_house_pl_1g);
                    TextView sixHouse_2 = view.findViewById(R.id.six_house_pl_2g);

                    ArrayList<TextView> house_6 = new ArrayList<>();
                    house_6.add(sixHouse_1);
                    house_6.add(sixHouse_2);
                    house_6.add(sixHouse_pl_tv);

                    try {
                        String st_6 = hmc.getPlanet_name();
                        if (st_6 != null && st_6.length() != 0) {

                            String[] str_arr = hmc.getPlanet_name().split(" ");

                            try {
                                // Example with one piece, "A": sixHouse_1 "A", sixHouse_2 and
                                // sixHouse_pl_tv cleared.
                                if (str_arr.length <= 3) {
                                    for (int i1 = 0; i1 < house_6.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_6.get(i1).setText("" + str_arr[i1]);
                                            house_6.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_6.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    if (str_arr.length == 4) {
                                        sixHouse_1.setText(str_arr[0] + " " + str_arr[1]);
                                        sixHouse_2.setText(str_arr[2]);
                                        sixHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    // Five pieces, "A B C D E": sixHouse_1 "A B", sixHouse_2 "C
                                    // E", sixHouse_pl_tv "D".
                                    if (str_arr.length == 5) {
                                        sixHouse_1.setText(str_arr[0] + " " + str_arr[1]);
                                        sixHouse_2.setText(str_arr[2] + " " + str_arr[4]);
                                        sixHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    // Six or more pieces go whole into sixHouse_1. As in the boy's
                                    // house 6, exceptions are dropped without printing.
                                    if (str_arr.length > 5) {
                                        sixHouse_1.setText("" + st_6);
                                    }

                                    for (int i1 = 0; i1 < house_6.size(); i1++) {
                                        house_6.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_1.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {

                    }

                    sixHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouse_num_tv.getTypeface(), textPercent));
                    sixHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 6:
                    //house 7
                    TextView sevenHouse_num_tv = view.findViewById(R.id.seven_house_num_tvg);
                    // Girl house 7 has five planet views.
                    TextView sevenHouse_pl_tv = view.findViewById(R.id.seven_house_pl_tvg);
                    TextView sevenHouse_1 = view.findViewById(R.id.seven_house_pl_1g);
                    TextView sevenHouse_2 = view.findViewById(R.id.seven_house_pl_2g);
                    TextView sevenHouse_3 = view.findViewById(R.id.seven_house_pl_3g);
                    TextView sevenHouse_4 = view.findViewById(R.id.seven_house_pl_4g);

                    ArrayList<TextView> house_7 = new ArrayList<>();
                    house_7.add(sevenHouse_1);
                    house_7.add(sevenHouse_2);
                    house_7.add(sevenHouse_3);
                    house_7.add(sevenHouse_4);
                    house_7.add(sevenHouse_pl_tv);

                    String st_7;
                    try {
                        st_7 = hmc.getPlanet_name();
                        if (st_7 != null && st_7.length() != 0) {

                            String[] str_arr = st_7.split(" ");

                            try {
                                // Example with five pieces, "A B C D E": sevenHouse_1 "A",
                                // sevenHouse_2 "B", sevenHouse_3 "C", sevenHouse_4 "D",
                                // sevenHouse_pl_tv "E".
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_7.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_7.get(i1).setText("" + str_arr[i1]);
                                            house_7.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_7.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    if (str_arr.length == 6) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2]);
                                        sevenHouse_3.setText(str_arr[3]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }

                                    if (str_arr.length == 7) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2] + " " + str_arr[6]);
                                        sevenHouse_3.setText(str_arr[3]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }
                                    // Eight pieces, "A B C D E F G H": sevenHouse_2 "A B",
                                    // sevenHouse_1 "C G", sevenHouse_3 "D H", sevenHouse_4 "E",
                                    // sevenHouse_pl_tv "F".
                                    if (str_arr.length == 8) {
                                        sevenHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        sevenHouse_1.setText(str_arr[2] + " " + str_arr[6]);
                                        sevenHouse_3.setText(str_arr[3] + " " + str_arr[7]);
                                        sevenHouse_4.setText(str_arr[4]);
                                        sevenHouse_pl_tv.setText(str_arr[5]);
                                    }
                                    for (int i1 = 0; i1 < house_7.size(); i1++) {
                                        house_7.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sevenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sevenHouse_num_tv.getTypeface(), textPercent));
                    sevenHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 7:
                    //house 8
                    TextView eightHouse_num_tv = view.findViewById(R.id.eight_house_num_tvg);
                    // Girl house 8 has three planet views.
                    TextView eightHouse_pl_tv = view.findViewById(R.id.eight_house_pl_tvg);
                    TextView eightHouse_1 = view.findViewById(R.id.eight_house_pl_1g);
                    TextView eightHouse_2 = view.findViewById(R.id.eight_house_pl_2g);

                    ArrayList<TextView> house_8 = new ArrayList<>();
                    house_8.add(eightHouse_1);
                    house_8.add(eightHouse_2);
                    house_8.add(eightHouse_pl_tv);

                    String st_8;
                    try {
                        st_8 = hmc.getPlanet_name();
                        if (st_8 != null && st_8.length() != 0) {

                            String[] str_arr = st_8.split(" ");

                            try {
                                // Example with three pieces, "A B C": eightHouse_1 "A",
                                // eightHouse_2 "B", eightHouse_pl_tv "C".
                                if (str_arr.length <= 3) {
                                    for (int i1 = 0; i1 < house_8.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_8.get(i1).setText("" + str_arr[i1]);
                                            house_8.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_8.get(i1).setText("");
                                        }
                                    }
                                } else {
                                    if (str_arr.length == 4) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        eightHouse_1.setText(str_arr[2]);
                                        eightHouse_pl_tv.setText(str_arr[3]);
                                    }

                                    if (str_arr.length == 5) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1]);
                                        eightHouse_1.setText(str_arr[2] + " " + str_arr[3]);
                                        eightHouse_pl_tv.setText(str_arr[4]);
                                    }

                                    // Six pieces, "A B C D E F": eightHouse_2 "A B C",
                                    // eightHouse_1 "D E", eightHouse_pl_tv "F".
                                    if (str_arr.length == 6) {
                                        eightHouse_2.setText(str_arr[0] + " " + str_arr[1] + " " + str_arr[2]);
                                        eightHouse_1.setText(str_arr[3] + " " + str_arr[4]);
                                        eightHouse_pl_tv.setText(str_arr[5]);
                                    }

                                    if (str_arr.length > 6) {
                                        eightHouse_2.setText("" + st_8);
                                    }
                                    for (int i1 = 0; i1 < house_8.size(); i1++) {
                                        house_8.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    eightHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eightHouse_num_tv.getTypeface(), textPercent));


                    eightHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
                case 8:
                    //house 9
                    TextView nintHouse_num_tv = view.findViewById(R.id.nine_house_num_tvg);
                    // Girl house 9 shows the planet string unsplit.
                    TextView nintHouse_pl_tv = view.findViewById(R.id.nine_house_pl_tvg);
                    nintHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nintHouse_num_tv.getTypeface(), textPercent));
                    nintHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nintHouse_pl_tv.getTypeface(), textPercent));

                    nintHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_9 = hmc.getPlanet_name();

                    nintHouse_pl_tv.setText(st_9);
                    break;
                case 9:
                    //house 10
                    TextView tenHouse_num_tv = view.findViewById(R.id.ten_house_num_tvg);
                    // Girl house 10 has five planet views.
                    TextView tenHouse_pl_tv = view.findViewById(R.id.ten_house_pl_tvg);
                    TextView tenHouse_1 = view.findViewById(R.id.ten_house_pl_1g);
                    TextView tenHouse_2 = view.findViewById(R.id.ten_house_pl_2g);
                    TextView tenHouse_3 = view.findViewById(R.id.ten_house_pl_3g);
                    TextView tenHouse_4 = view.findViewById(R.id.ten_house_pl_4g);


                    ArrayList<TextView> house_10 = new ArrayList<>();
                    house_10.add(tenHouse_4);
                    house_10.add(tenHouse_2);
                    house_10.add(tenHouse_pl_tv);
                    house_10.add(tenHouse_3);
                    house_10.add(tenHouse_1);

                    String st_10;
                    try {
                        st_10 = hmc.getPlanet_name();
                        if (st_10 != null && st_10.length() != 0) {

                            String[] str_arr = st_10.split(" ");

                            try {
                                // Example with two pieces, "A B": tenHouse_4 "A", tenHouse_2 "B",
                                // and tenHouse_pl_tv, tenHouse_3 and tenHouse_1 cleared.
                                if (str_arr.length <= 5) {
                                    for (int i1 = 0; i1 < house_10.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_10.get(i1).setText("" + str_arr[i1]);
                                            house_10.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_10.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    if (str_arr.length == 6) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2]);
                                        tenHouse_pl_tv.setText(str_arr[3]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }
                                    if (str_arr.length == 7) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        tenHouse_pl_tv.setText(str_arr[3]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }
                                    // Eight pieces, "A B C D E F G H": tenHouse_4 "A B",
                                    // tenHouse_2 "C G", tenHouse_pl_tv "D H", tenHouse_3 "E",
                                    // tenHouse_1 "F".
                                    if (str_arr.length == 8) {
                                        tenHouse_4.setText(str_arr[0] + " " + str_arr[1]);
                                        tenHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        tenHouse_pl_tv.setText(str_arr[3] + " " + str_arr[7]);
                                        tenHouse_3.setText(str_arr[4]);
                                        tenHouse_1.setText(str_arr[5]);
                                    }
                                    for (int i1 = 0; i1 < house_10.size(); i1++) {
                                        house_10.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouse_num_tv.getTypeface(), textPercent));


                    tenHouse_num_tv.setText("" + hmc.getPlanet_no());

                    break;
                case 10:
                    //house 11
                    TextView elevenHouse_num_tv = view.findViewById(R.id.eleven_house_num_tvg);
                    // Girl house 11 shows the planet string unsplit.
                    TextView elevenHouse_pl_tv = view.findViewById(R.id.eleven_house_pl_tvg);
                    elevenHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(elevenHouse_num_tv.getTypeface(), textPercent));
                    elevenHouse_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(elevenHouse_pl_tv.getTypeface(), textPercent));

                    elevenHouse_num_tv.setText("" + hmc.getPlanet_no());
                    String st_11 = hmc.getPlanet_name();
                    elevenHouse_pl_tv.setText(st_11);


                    break;
                case 11:
                    //house 12
                    TextView twelveHouse_num_tv = view.findViewById(R.id.twelve_house_num_tvg);
                    // Girl house 12: the variable numbers are one behind the ids, for example
                    // twelveHouse_1 is twelve_house_pl_2g.
                    TextView twelveHouse_pl_tv = view.findViewById(R.id.twelve_house_pl_tvg);
                    TextView twelveHouse_1 = view.findViewById(R.id.twelve_house_pl_2g);
                    TextView twelveHouse_2 = view.findViewById(R.id.twelve_house_pl_3g);
                    TextView twelveHouse_3 = view.findViewById(R.id.twelve_house_pl_4g);

                    ArrayList<TextView> house_12 = new ArrayList<>();
                    house_12.add(twelveHouse_1);
                    house_12.add(twelveHouse_2);
                    house_12.add(twelveHouse_pl_tv);
                    house_12.add(twelveHouse_3);

                    String st_12;
                    try {
                        st_12 = hmc.getPlanet_name();
                        if (st_12 != null && st_12.length() != 0) {

                            String[] str_arr = st_12.split(" ");
                            try {
                                // Example with four pieces, "A B C D": twelveHouse_1 "A",
                                // twelveHouse_2 "B", twelveHouse_pl_tv "C", twelveHouse_3 "D".
                                if (str_arr.length <= 4) {
                                    for (int i1 = 0; i1 < house_12.size(); i1++) {
                                        if (i1 < str_arr.length) {
                                            house_12.get(i1).setText("" + str_arr[i1]);
                                            house_12.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_pl_tv.getTypeface(), textPercent));
                                        } else {
                                            house_12.get(i1).setText("");
                                        }
                                    }

                                } else {
                                    if (str_arr.length == 5) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2]);
                                        twelveHouse_3.setText(str_arr[3]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }

                                    if (str_arr.length == 6) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2]);
                                        twelveHouse_3.setText(str_arr[3] + " " + str_arr[5]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }

                                    // Seven pieces, "A B C D E F G": twelveHouse_pl_tv "A B",
                                    // twelveHouse_2 "C G", twelveHouse_3 "D F", twelveHouse_1 "E".
                                    if (str_arr.length == 7) {
                                        twelveHouse_pl_tv.setText(str_arr[0] + " " + str_arr[1]);
                                        twelveHouse_2.setText(str_arr[2] + " " + str_arr[6]);
                                        twelveHouse_3.setText(str_arr[3] + " " + str_arr[5]);
                                        twelveHouse_1.setText(str_arr[4]);
                                    }
                                    for (int i1 = 0; i1 < house_12.size(); i1++) {
                                        house_12.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_pl_tv.getTypeface(), textPercent));
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The girl's twelfth house number is written last, which completes both charts
                    // filled from getKMKundaliSet.
                    twelveHouse_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelveHouse_num_tv.getTypeface(), textPercent));

                    twelveHouse_num_tv.setText("" + hmc.getPlanet_no());
                    break;
            }
        }
    }

}
