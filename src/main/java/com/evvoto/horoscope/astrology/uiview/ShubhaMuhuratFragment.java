/*
 * Shows the time slots of one day at one location in three tabs: choghadiya, gowri panchangam and
 * hora. Each tab's data comes from a JSON POST and is cached in static maps on
 * ShubhaMuhuratActivity under a day/month/year/geoId/language key. onViewCreated binds the views
 * and calls firstCall, which either draws from the cache through updateUI or starts the request
 * for the current tab; a good response is parsed into model objects, stored, then drawn. Prev/next
 * taps, swipes and the activity's date callback move the shared date object and call firstCall
 * again. Failed requests end in retryApiCall, whose button reissues the same request.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataFetch;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.intface.HoroscopeTouchListener;
import com.evvoto.horoscope.astrology.model.Choghadiya;
import com.evvoto.horoscope.astrology.model.ChoghadiyaModelClass;
import com.evvoto.horoscope.astrology.model.ChoghadiyaRVClass;
import com.evvoto.horoscope.astrology.model.DateInfoForMuharatModule;
import com.evvoto.horoscope.astrology.model.GawriPanchangamModelClass;
import com.evvoto.horoscope.astrology.model.GawriPanjang;
import com.evvoto.horoscope.astrology.model.GetChoghadiyaResult;
import com.evvoto.horoscope.astrology.model.GetGowriPanchangamResult;
import com.evvoto.horoscope.astrology.model.GetHoraResult;
import com.evvoto.horoscope.astrology.model.GowriPanchangamRVClass;
import com.evvoto.horoscope.astrology.model.HoraRVClass;
import com.evvoto.horoscope.astrology.model.HoraShubh;
import com.evvoto.horoscope.astrology.model.HoraShubhModelClass;
import com.evvoto.horoscope.astrology.model.PassDataToDailyFragement;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted only by ShubhaMuhuratActivity: onAttach casts its context to that class, reads its date
 * object and registers this instance as its date callback, so the activity's passDataToFragement
 * call lands here. As a View.OnClickListener it handles the prev and next labels. As an EventBus
 * subscriber it reacts to String events posted on the default bus between onViewCreated and
 * onDestroy.
 */
public class ShubhaMuhuratFragment extends Fragment implements View.OnClickListener, PassDataToDailyFragement {
    /**
     * Stored in Util.activityname by onViewCreated. It holds the same text as the event string
     * that onEvent reacts to.
     */
    private static final String shubhapassingtag = "shubha";
    /**
     * Static one-shot flag: when onResume finds it true, it runs firstCall and then clears it, so
     * the extra refresh happens once each time the flag is set. Being static, it is shared by
     * every instance of this fragment.
     */
    public static boolean isGotoShubMrtFragment;
    /**
     * Static location id, read from the GEO_CODE preference in onCreateView, firstCall and
     * passDataToFragement. It goes into both the request body and the cache key, so a new location
     * in preferences gives new keys and new requests on the next firstCall.
     */
    public static int geoId;
    /**
     * Static copy of the selected date as a zero-padded MM-dd-yyyy string. nextDate, preDate and
     * passDataToFragement rewrite it whenever the date moves.
     */
    public static String shubha_date_fragment;
    /**
     * Set in onAttach to the hosting ShubhaMuhuratActivity; every request, toast, string lookup
     * and connectivity check in this class goes through it.
     */
    Context context;
    /**
     * Default EventBus. It is registered in onViewCreated and unregistered in onDestroy, so
     * onEvent only receives posts between those two callbacks.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Host activity captured in onAttach. The choghadiya rows and setRecommendedData read colours,
     * drawables and strings through it.
     */
    Activity activity;
    TextView mid_time, shubha_day_txt, shubha_night_txt;
    LinearLayout shu_view_1, shu_botton_ll, day_ll, night_ll;
    ImageView rotate_img1, rotate_img2;
    Button retry;
    RelativeLayout netLayout, main_layout, parentTouch;
    TextView next_text, pre_text, sorrytext;
    TextView shu_isgood_1;
    ProgressBar waitpro;
    TextView waittext;
    /**
     * Wall-clock time as HH:mm, taken when the date header was last refreshed. It is not the time
     * of the selected day; it is only the prefix printed before city and country in mid_time.
     */
    String formattedDate1;
    /**
     * Created in onViewCreated and reused by nextDate, preDate and passDataToFragement, which call
     * setTime on it. Those methods therefore need onViewCreated to have run first.
     */
    Calendar calendar;
    /**
     * Reassigned to a fresh MM-dd-yyyy formatter each time the date moves. The same pattern parses
     * the unpadded month-day-year strings and formats the padded result.
     */
    SimpleDateFormat dateFormat;
    TextView date_only;
    TextView date_time_txt;
    ShubhaMuhuratFragment muhuratFragment;
    /**
     * Root view returned by onCreateView. The update methods look up rows through it with
     * findViewById on every call instead of keeping them, so they all need the view to be
     * inflated.
     */
    View view;
    /**
     * Date currently shown. onAttach takes the activity's own object by reference, so setDay,
     * setMonth and setYear in the date-moving methods change the activity's field too. After a
     * saved-state restore it is replaced by the parceled copy stored under dateobject.
     */
    DateInfoForMuharatModule dateInfoForMuharat;
    /**
     * day, month, year and dateformate are snapshots taken in onAttach or onCreateView. firstCall
     * uses day, month and year only when dateInfoForMuharat is null, and the date-moving methods
     * never update them.
     */
    int day;
    String dateformate;
    int year;
    int month;
    /**
     * Preference helper created in onCreateView. It supplies the language code, the GEO_CODE id
     * and the city and country labels.
     */
    SharedPrefUtil sharedPrefUtil;
    /**
     * One progress dialog per view, created in onCreateView. Each request calls showDialog on it,
     * and the success, error and retry paths close it through cancelDialog.
     */
    ProgressDialog progressBar;
    private String TAG = "ShubhaMuhuratFragment";
    /**
     * Screen size in pixels, filled by getScreenSize. deviceHeight sets the date text size in
     * findId.
     */
    private int deviceWidth;
    private int deviceHeight;
    /**
     * Counts consecutive TimeoutErrors for all three requests together. It goes back to 0 only
     * when it reaches 3 inside an error listener, so a partial count carries over from one request
     * or tab to the next.
     */
    int retryFlag = 0;
    /**
     * Holds the results. It and netLayout are toggled as a pair, so the results and the offline or
     * retry screen are not shown together.
     */
    ScrollView muhar_sv;
    /**
     * Created in onCreateView just before getScreenSize fills it.
     */
    DisplayMetrics metrics;
    /**
     * Waiting indicator inside netLayout. It is visible in the offline state and hidden in the
     * retry-button state that retryApiCall sets.
     */
    private RelativeLayout waitingProgress;

    /**
     * Writes the day of month with an English ordinal suffix into date_only. Only 1, 2, 3, 21, 22,
     * 23 and 31 get st, nd or rd. Every other value, including 11, 12 and 13, takes the default
     * th, so 11 shows 11th and 22 shows 22nd. Values outside 1 to 31 are not checked and also get
     * th.
     */
    private void changeDateText(int date) {
        switch (date) {
            case 1:
                date_only.setText(date + "st");
                break;
            case 2:
                date_only.setText(date + "nd");
                break;
            case 3:
                date_only.setText(date + "rd");
                break;
            case 21:
                date_only.setText(date + "st");
                break;
            case 22:
                date_only.setText(date + "nd");
                break;
            case 23:
                date_only.setText(date + "rd");
                break;
            case 31:
                date_only.setText(date + "st");
                break;
            default:
                date_only.setText(date + "th");
                break;
        }
    }

    /**
     * Requests the choghadiya day and night slots for one date and location. month, day, year and
     * geoId form the body; key names the cache slot the parsed result is stored under; pos is
     * passed on to retryApiCall so its button calls this method again. The request runs on the
     * shared Volley queue, and the listeners below run later on the main thread, after this method
     * has returned.
     */
    private Request choghadiya_api(final int month, final int day, final int year, final int geoId, final String key, final int pos) {

        // The dialog opened here is closed by updateUI on success, or by cancelDialog and
        // retryApiCall on the failure paths.
        showDialog();
        // The endpoint name is appended to the base URL from Constant. The three request methods
        // differ only in this suffix, the response wrapper names and the model classes they fill.
        String postUrl = Constant.Live_URL_AP + "GetChoghadiya";

        JSONObject jsonObject = null;
        try {
            // The body is built by concatenation, with Month, Day, Year and GeoId as bare numbers
            // and IPAddress as an empty string. The body lists month before day, while the cache
            // key from firstCall lists day first, so the two orders must not be mixed up.
            String strInput = "{ \"Month\":" + month + ", " + "\"Day\":" + day + "," + "\"Year\":" + year + "," + "\"GeoId\":" + geoId + "," + "\"IPAddress\":" + "\"" + "" + "\"}";
            // Every value is an int or a fixed empty string, so the text is always valid JSON and
            // the catch below is not expected to run. If it did, jsonObject would stay null and
            // Volley would send the POST with no body.
            jsonObject = new JSONObject(strInput);
        } catch (JSONException e) {

            e.printStackTrace();

            String msg = e.getMessage();
        }



        // The request is subclassed inline so that getHeaders can be overridden. The first
        // listener handles a parsed JSON reply and the second handles every VolleyError.
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, postUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Logs the whole raw response at info level before parsing.
                            Log.i(TAG, "choghadiya_api > " + response);

                            // A fresh model graph is built for each response: the result holds the
                            // RV class, which holds one Choghadiya, which holds the day and night
                            // lists filled below.
                            GetChoghadiyaResult choghadiyaResult = new GetChoghadiyaResult();
                            ChoghadiyaRVClass choghadiyaRVClass = new ChoghadiyaRVClass();
                            Choghadiya choghadiya = new Choghadiya();
                            ArrayList<ChoghadiyaModelClass> choghadiyaModelClassArrayList = new ArrayList<>();
                            ArrayList<ChoghadiyaModelClass> nightChoghadiyaModelClassList = new ArrayList<>();

                            // The payload sits under GetChoghadiyaResult, with ISEX, EC and RV
                            // inside. A missing key or wrong type throws JSONException, which
                            // lands in the catch at the bottom: the dialog is cancelled, nothing
                            // is cached and the screen keeps what it showed before.
                            JSONObject jsonObject = response.getJSONObject("GetChoghadiyaResult");

                            choghadiyaResult.setIsex(jsonObject.getBoolean("ISEX"));
                            choghadiyaResult.setEC(jsonObject.getLong("EC"));

                            // Only EC 200 counts as success. Any other code shows the went_wrong
                            // toast and caches nothing, so the next firstCall for this key asks
                            // the server again.
                            if (choghadiyaResult.getEC() == 200) {

                                choghadiyaResult.setRvClass(choghadiyaRVClass);
                                JSONObject obj = jsonObject.getJSONObject("RV");

                                choghadiyaRVClass.setGeoid(obj.getInt("GeoId"));
                                choghadiyaRVClass.setLocation(obj.getString("Location"));
                                choghadiyaRVClass.setChoghadiya(choghadiya);
                                choghadiya.setDayclassArrayList(choghadiyaModelClassArrayList);
                                choghadiya.setNightclassArrayList(nightChoghadiyaModelClassList);

                                // Each element of the choghadiya array adds its DayChoghadiya
                                // entries to the day list and its NightChoghadiya entries to the
                                // night list, in array order. With two elements of eight day
                                // entries each, the day list would hold sixteen, of which
                                // updateDayUi draws only the first eight.
                                JSONArray jsonArray = obj.getJSONArray("choghadiya");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject j = jsonArray.getJSONObject(i);
                                    JSONArray daychodiyajsonarray = j.getJSONArray("DayChoghadiya");
                                    //Day chodhadiya
                                    for (int k = 0; k < daychodiyajsonarray.length(); k++) {
                                        JSONObject jsonObject1 = daychodiyajsonarray.getJSONObject(k);
                                        ChoghadiyaModelClass choghadiyaModelClass = new ChoghadiyaModelClass();
                                        choghadiyaModelClass.setChoghadiya(jsonObject1.getString("Choghadiya"));
                                        choghadiyaModelClass.setEndTime(jsonObject1.getString("EndTime"));
                                        choghadiyaModelClass.setStartTime(jsonObject1.getString("StartTime"));
                                        choghadiyaModelClass.setVela(jsonObject1.getString("Vela"));
                                        // isGood is kept as an int. updateDayUi and updateNightUi
                                        // map 1, 2 and 3 to row colours and any other value to
                                        // white.
                                        choghadiyaModelClass.setIsGood(jsonObject1.getInt("isGood"));
                                        choghadiyaModelClassArrayList.add(choghadiyaModelClass);

                                    }
                                    //Night chodhadiya
                                    JSONArray nightchodiyajsonarray = j.getJSONArray("NightChoghadiya");
                                    for (int k = 0; k < nightchodiyajsonarray.length(); k++) {
                                        JSONObject jsonObject1 = nightchodiyajsonarray.getJSONObject(k);
                                        ChoghadiyaModelClass choghadiyaModelClass = new ChoghadiyaModelClass();
                                        choghadiyaModelClass.setChoghadiya(jsonObject1.getString("Choghadiya"));
                                        choghadiyaModelClass.setEndTime(jsonObject1.getString("EndTime"));
                                        choghadiyaModelClass.setStartTime(jsonObject1.getString("StartTime"));
                                        choghadiyaModelClass.setVela(jsonObject1.getString("Vela"));
                                        choghadiyaModelClass.setIsGood(jsonObject1.getInt("isGood"));
                                        nightChoghadiyaModelClassList.add(choghadiyaModelClass);
                                    }

                                }
                                // Stored before updateUI because the update methods read the
                                // result back from this map by key instead of taking it as a
                                // parameter. put replaces any earlier entry under the same key.
                                // firstCall creates the map before the first request for this tab.
                                ShubhaMuhuratActivity.choghadiyaResultHashMap.put(key, choghadiyaResult);
                                // Besides drawing, updateUI cancels the dialog once both lists are
                                // filled.
                                updateUI(0,key);

                            } else {

                                cancelDialog();
                                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A parse failure only cancels the dialog: there is no toast, no retry
                            // button and no cache entry.
                            e.printStackTrace();
                            cancelDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The connection is checked again when a request fails. Offline failures go to the
                // waiting screen below, while failures with a connection go through retryApiCall,
                // after up to two automatic resends for timeouts.
                if (Util.isConnectingToInternet(context)) {

                    // NoConnectionError and NetworkError go straight to the retry button, with no
                    // automatic resend.
                    if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                        retryApiCall(month, day, year, geoId, key, pos);
                    } else if (error instanceof ServerError) {

                        // For a ServerError the results view is shown and the net layout hidden,
                        // but retryApiCall then reverses both, so the end state is the retry
                        // screen, as in the other branches.
                        netLayout.setVisibility(View.GONE);
                        muhar_sv.setVisibility(View.VISIBLE);

                        retryApiCall(month, day, year, geoId, key, pos);

                    } else {
                        // This is a separate if, not part of an else chain, so a ParseError is
                        // tested against TimeoutError as well.
                        if (error instanceof ParseError) {
                            retryApiCall(month, day, year, geoId, key, pos);
                        }

                        if (error instanceof TimeoutError) {

                            // Each TimeoutError sends the same request again directly, up to twice
                            // in a row. The third one resets the counter and shows the retry button
                            // instead. The count runs 1 → send again, 2 → send again, 3 → reset
                            // and call retryApiCall. With the retry policy below, that is up to 3
                            // requests of 4 attempts of 60 s each, about 12 minutes, before the
                            // user sees the button.
                            retryFlag++;

                            // If the fragment is no longer attached, the timeout neither resends
                            // nor shows the button; it only cancels the dialog, and retryFlag
                            // keeps its incremented value.
                            if (!isAdded()) {
                                cancelDialog();
                            } else if(retryFlag!=3){
                                choghadiya_api(month, day, year, geoId, key, pos);
                            }else {
                                retryFlag=0;
                                retryApiCall(month, day, year, geoId, key, pos);
                            }

                        } else {

                            retryApiCall(month, day, year, geoId, key, pos);

                        }
                    }


                } else {
                    // No connection at all: the waiting indicator and the sorry text are shown and
                    // the retry button hidden. Recovery then comes from an EventBus shubha post
                    // while netLayout is visible, or from a swipe on netLayout, which touchSwiped
                    // also covers.
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    muhar_sv.setVisibility(View.GONE);
                }
            }
        }) {

            // Language 1 sends culture en, 2 sends hi-IN, and any other value keeps en. The cache
            // key in firstCall uses hi, not hi-IN, for the same setting.
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                String acceptLanguage = "en";
                int language = sharedPrefUtil.getSatedLanguage();
                switch (language) {
                    case 1:
                        acceptLanguage = "en";
                        break;
                    case 2:
                        acceptLanguage = "hi-IN";
                        break;
                }
                // The auth token constant is turned into a String by concatenating it with an
                // empty string, whatever its declared type.
                header.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                header.put("culture", acceptLanguage);
                return header;
            }
        };

        // Volley's own timeout, retry count and backoff multiplier come from Constant. The error
        // listener sees a TimeoutError only after those built-in attempts are used up, and the
        // retryFlag resends come on top of them.
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));

        // All requests share one queue built from the application context. Callers in this class
        // ignore the returned Request.
        return Util.getRequestQueue(context).add(mJsonRequest);
    }

    /**
     * Binds every view held in a field, sizes the date text, starts the spinning images and wires
     * the prev and next labels. It must run before firstCall and the date-moving methods, which
     * use these fields; onViewCreated calls it first.
     */
    private void findId(View v) {
        mid_time = v.findViewById(R.id.mid_time);
        shu_view_1 = v.findViewById(R.id.shu_view_1);
        shu_botton_ll = v.findViewById(R.id.shu_botton_ll);
        shubha_day_txt = v.findViewById(R.id.shubha_day_txt);
        shubha_night_txt = v.findViewById(R.id.shubha_night_txt);
        day_ll = v.findViewById(R.id.day_ll);
        night_ll = v.findViewById(R.id.night_ll);
        netLayout = v.findViewById(R.id.net_layout);
        waitingProgress = v.findViewById(R.id.waiting_net);
        muhar_sv = v.findViewById(R.id.muhar_sv);
        retry = v.findViewById(R.id.retry_net);
        waitpro = v.findViewById(R.id.waitpro);
        waittext = v.findViewById(R.id.waittext);
        sorrytext = v.findViewById(R.id.sorry);
        rotate_img1 = v.findViewById(R.id.rotate_img1);
        rotate_img2 = v.findViewById(R.id.rotate_img2);
        pre_text = v.findViewById(R.id.prev_text);
        next_text = v.findViewById(R.id.next_text);
        date_only = v.findViewById(R.id.mid_date_only);
        // The target text height is 5 percent of the screen height, computed in integers with the
        // multiplication first. A height of 1920 gives 1920 * 5 / 100 = 96 pixels, where dividing
        // first would give 19 * 5 = 95. The size DetermineTextSize returns for that height and the
        // view's typeface is applied in raw pixels.
        date_only.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(date_only.getTypeface(), deviceHeight * 5 / 100));

        date_time_txt = v.findViewById(R.id.mid_date);
        // One animation object turns 360 degrees about each view's own centre every 3500 ms, with
        // a linear interpolator and no end. The same instance is started on both images, so they
        // turn in step.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate_img1.startAnimation(rotate);
        rotate_img2.startAnimation(rotate);
        // Both labels share this fragment as listener; onClick tells them apart by view id.
        next_text.setOnClickListener(this);
        pre_text.setOnClickListener(this);
    }

    /**
     * Builds the cache key for the shown date, location and language, then either draws cached
     * data or starts the request for the tab selected in ShubhaMuhuratActivity. Every date change,
     * the resume flag and onViewCreated end here. With day 5, month 3, geoId 42 and language 2 the
     * key is 5/3/ followed by the year, then /42/hi. Tab values other than 0, 1 and 2 do nothing.
     */
    private void firstCall() {
        try {
            // Static tab index kept by the activity: 0 is choghadiya, 1 gowri panchangam and 2
            // hora.
            int tab_position = ShubhaMuhuratActivity.globleTabPosition;
            // Re-read on each call, so a location stored in preferences since the last call
            // changes both the key and the request.
            geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
            String key;
            int day;
            int month;
            int year;
            // The shared date object is preferred. The snapshot fields are the fallback when it is
            // null, and the key format is the same either way.
            if (dateInfoForMuharat != null) {
                day = dateInfoForMuharat.getDay();
                month = dateInfoForMuharat.getMonth();
                year = dateInfoForMuharat.getYear();
                key = day + "/" + month + "/" + year + "/" + geoId;
            } else {
                day = this.day;
                month = this.month;
                year = this.year;
                key = day + "/" + month + "/" + year + "/" + geoId;
            }


            // The language code is appended to the key, so each language is cached separately and
            // a language switch fetches again instead of reusing entries stored under the other
            // code. Language 1 and any unknown value give en; 2 gives hi.
            int language = sharedPrefUtil.getSatedLanguage();
            String lang="en";
            switch (language) {
                case 1:
                    lang = "en";
                    break;
                case 2:
                    lang = "hi";
                    break;
            }

            key=key+"/"+lang;


            // All three cases follow the same steps for their own map and request method. They
            // create the static map if it is null and draw from it on a key hit. Otherwise they
            // send the request when online, or show the waiting screen with no retry button when
            // offline.
            switch (tab_position) {
                case 0:

                    // On a cache hit no request is made and no dialog is shown; updateUI draws
                    // straight from the map.
                    if (ShubhaMuhuratActivity.choghadiyaResultHashMap != null) {
                        if (ShubhaMuhuratActivity.choghadiyaResultHashMap.containsKey(key)) {
                            updateUI(0, key);
                        } else {
                            if (Util.isConnectingToInternet(context)) {

                                // Clears any offline or retry screen left from an earlier attempt
                                // before the new request starts.
                                muhar_sv.setVisibility(View.VISIBLE);
                                netLayout.setVisibility(View.GONE);

                                choghadiya_api(month, day, year, geoId, key, 0);
                            } else {

                                // Offline with no cached entry: the waiting screen is shown with
                                // the retry button hidden, the same state the error listener uses
                                // when the connection has dropped.
                                muhar_sv.setVisibility(View.GONE);
                                netLayout.setVisibility(View.VISIBLE);
                                waitingProgress.setVisibility(View.VISIBLE);

                                retry.setVisibility(View.GONE);
                            }

                        }
                    } else {

                        // The maps are static on ShubhaMuhuratActivity, so every instance of this
                        // fragment shares them and they keep their entries after it is destroyed.
                        // A new map is empty, so this branch always goes to the network or the
                        // offline screen.
                        ShubhaMuhuratActivity.choghadiyaResultHashMap = new HashMap<>();
                        if (Util.isConnectingToInternet(context)) {

                            muhar_sv.setVisibility(View.VISIBLE);
                            netLayout.setVisibility(View.GONE);

                            choghadiya_api(month, day, year, geoId, key, 0);

                        } else {
                            muhar_sv.setVisibility(View.GONE);
                            netLayout.setVisibility(View.VISIBLE);
                            waitingProgress.setVisibility(View.VISIBLE);

                            retry.setVisibility(View.GONE);
                        }

                    }

                    break;
                case 1:
                    // Gowri panchangam tab: the same flow against gowriPanchangamResultHashMap and
                    // gowaripanchangApi, with pos 1 so that a retry calls the same request.
                    if (ShubhaMuhuratActivity.gowriPanchangamResultHashMap != null) {
                        if (ShubhaMuhuratActivity.gowriPanchangamResultHashMap.containsKey(key)) {
                            updateUI(1, key);
                        } else {
                            if (Util.isConnectingToInternet(context)) {
                                muhar_sv.setVisibility(View.VISIBLE);
                                netLayout.setVisibility(View.GONE);

                                gowaripanchangApi(month, day, year, geoId, key, 1);
                            } else {

                                muhar_sv.setVisibility(View.GONE);
                                netLayout.setVisibility(View.VISIBLE);
                                waitingProgress.setVisibility(View.VISIBLE);

                                retry.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        ShubhaMuhuratActivity.gowriPanchangamResultHashMap = new HashMap<>();
                        if (Util.isConnectingToInternet(context)) {
                            muhar_sv.setVisibility(View.VISIBLE);
                            netLayout.setVisibility(View.GONE);

                            gowaripanchangApi(month, day, year, geoId, key, 1);
                        } else {
                            muhar_sv.setVisibility(View.GONE);
                            netLayout.setVisibility(View.VISIBLE);
                            waitingProgress.setVisibility(View.VISIBLE);

                            retry.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 2:

                    // Hora tab: the same flow against horaResultResultHashMap and horaApi, with
                    // pos 2.
                    if (ShubhaMuhuratActivity.horaResultResultHashMap != null) {
                        if (ShubhaMuhuratActivity.horaResultResultHashMap.containsKey(key)) {
                            updateUI(2, key);
                        } else {
                            if (Util.isConnectingToInternet(context)) {

                                muhar_sv.setVisibility(View.VISIBLE);
                                netLayout.setVisibility(View.GONE);

                                horaApi(month, day, year, geoId, key, 2);
                            } else {
                                muhar_sv.setVisibility(View.GONE);
                                netLayout.setVisibility(View.VISIBLE);
                                waitingProgress.setVisibility(View.VISIBLE);

                                retry.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ShubhaMuhuratActivity.horaResultResultHashMap = new HashMap<>();
                        if (Util.isConnectingToInternet(context)) {
                            muhar_sv.setVisibility(View.VISIBLE);
                            netLayout.setVisibility(View.GONE);

                            horaApi(month, day, year, geoId, key, 2);
                        } else {
                            muhar_sv.setVisibility(View.GONE);
                            netLayout.setVisibility(View.VISIBLE);
                            waitingProgress.setVisibility(View.VISIBLE);

                            retry.setVisibility(View.GONE);
                        }
                    }

                    break;

            }
        } catch (Exception e) {
            // Any runtime exception in the steps above, such as a view field that is still null,
            // is printed and dropped, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Requests the gowri panchangam slots for one date and location. The body, headers, retry
     * policy and error handling match choghadiya_api. The wrapper object is
     * GetGowriPanchangamResult, and each entry carries a name, a start and end time and isGood,
     * with no vela field.
     */
    private Request gowaripanchangApi(final int month, final int day, final int year, final int geoId, final String key, final int pos) {
        showDialog();
        String postUrl = Constant.Live_URL_AP + "GetGowriPanchangam";

        JSONObject jsonObject = null;
        try {
            String strInput = "{ \"Month\":" + month + ", " + "\"Day\":" + day + "," + "\"Year\":" + year + "," + "\"GeoId\":" + geoId + "," + "\"IPAddress\":" + "\"" + "" + "\"}";
            jsonObject = new JSONObject(strInput);
        } catch (JSONException e) {

            e.printStackTrace();

            String msg = e.getMessage();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, postUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i(TAG, "GowriPanchangam_api > " + response);

                            GetGowriPanchangamResult getGowriPanchangamResult = new GetGowriPanchangamResult();
                            GowriPanchangamRVClass gowriPanchangamRVClass = new GowriPanchangamRVClass();
                            GawriPanjang gawriPanjang = new GawriPanjang();
                            ArrayList<GawriPanchangamModelClass> gawriPanchangamModelClassesDay = new ArrayList<>();
                            ArrayList<GawriPanchangamModelClass> gawriPanchangamModelClassesNight = new ArrayList<>();

                            // A missing key here throws JSONException and ends in the catch below,
                            // which cancels the dialog and caches nothing.
                            JSONObject jsonObject = response.getJSONObject("GetGowriPanchangamResult");

                            getGowriPanchangamResult.setIsex(jsonObject.getBoolean("ISEX"));
                            getGowriPanchangamResult.setEC(jsonObject.getLong("EC"));
                            // EC 200 is the only success code. The parsed result then goes into
                            // gowriPanchangamResultHashMap under key, and updateUI(1, key) draws
                            // it; other codes show the went_wrong toast.
                            if (getGowriPanchangamResult.getEC() == 200) {
                                getGowriPanchangamResult.setRvClass(gowriPanchangamRVClass);

                                JSONObject jsonObject1 = jsonObject.getJSONObject("RV");

                                gowriPanchangamRVClass.setGeoId(jsonObject1.getInt("GeoId"));
                                gowriPanchangamRVClass.setLocation(jsonObject1.getString("Location"));

                                gowriPanchangamRVClass.setGawriPanjang(gawriPanjang);

                                gawriPanjang.setDaygawriPanchangList(gawriPanchangamModelClassesDay);
                                gawriPanjang.setNightgawriPanchangList(gawriPanchangamModelClassesNight);

                                // As with choghadiya, every element of the gawriPanjang array adds
                                // to the same day and night lists, so several elements are joined
                                // in order.
                                JSONArray jsonArray = jsonObject1.getJSONArray("gawriPanjang");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    //Day gowaripanchang
                                    JSONArray jsonArray1 = jsonObject2.getJSONArray("DayGowriPanchangam");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject object = jsonArray1.getJSONObject(j);
                                        GawriPanchangamModelClass gawriPanchangamModelClass = new GawriPanchangamModelClass();
                                        gawriPanchangamModelClass.setGowripanchangam(object.getString("GowriPanchangam"));
                                        gawriPanchangamModelClass.setEndtime(object.getString("EndTime"));
                                        gawriPanchangamModelClass.setStarttime(object.getString("StartTime"));
                                        gawriPanchangamModelClass.setIsgood(object.getInt("isGood"));
                                        gawriPanchangamModelClassesDay.add(gawriPanchangamModelClass);
                                    }
                                    //Night gowaripanchang
                                    JSONArray jsonArray2 = jsonObject2.getJSONArray("NightGowriPanchangam");
                                    for (int k = 0; k < jsonArray2.length(); k++) {
                                        JSONObject object = jsonArray2.getJSONObject(k);
                                        GawriPanchangamModelClass gawriPanchangamModelClass = new GawriPanchangamModelClass();
                                        gawriPanchangamModelClass.setGowripanchangam(object.getString("GowriPanchangam"));
                                        gawriPanchangamModelClass.setEndtime(object.getString("EndTime"));
                                        gawriPanchangamModelClass.setStarttime(object.getString("StartTime"));
                                        gawriPanchangamModelClass.setIsgood(object.getInt("isGood"));
                                        gawriPanchangamModelClassesNight.add(gawriPanchangamModelClass);
                                    }

                                }
                                // Cached before drawing, because updateGawriDayUi and
                                // updateGawriNightUi read the result back from the map.
                                ShubhaMuhuratActivity.gowriPanchangamResultHashMap.put(key, getGowriPanchangamResult);
                                updateUI(1, key);

                            } else {
                                cancelDialog();
                                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Same branching as choghadiya_api. Offline goes to the waiting screen; connection
                // and server errors go to the retry screen; timeouts first get up to two resends.
                if (Util.isConnectingToInternet(context)) {

                    if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                        retryApiCall(month, day, year, geoId, key, pos);
                    } else if (error instanceof ServerError) {

                        netLayout.setVisibility(View.GONE);
                        muhar_sv.setVisibility(View.VISIBLE);

                        retryApiCall(month, day, year, geoId, key, pos);

                    } else {
                        if (error instanceof ParseError) {
                            retryApiCall(month, day, year, geoId, key, pos);
                        }

                        // A TimeoutError sends this same request again up to twice in a row before
                        // falling back to the retry button. The counter is shared with the other
                        // two requests.
                        if (error instanceof TimeoutError) {

                            retryFlag++;

                            // A timeout counted earlier on another tab brings this request closer
                            // to the retry screen. If retryFlag was already 1, one timeout here
                            // raises it to 2 and resends, and the next raises it to 3, resets it
                            // and shows the button.
                            if(retryFlag!=3){
                                gowaripanchangApi(month, day, year, geoId, key, pos);
                            }else {
                                retryFlag=0;
                                retryApiCall(month, day, year, geoId, key, pos);
                            }
                        } else {

                            retryApiCall(month, day, year, geoId, key, pos);

                        }
                    }


                } else {
                    // Lost connection: the same waiting screen, with sorry text and no retry
                    // button, as in choghadiya_api.
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    muhar_sv.setVisibility(View.GONE);
                }
            }
        }) {

            // Same header rules as choghadiya_api: culture en for language 1 or an unknown value,
            // hi-IN for 2, plus the auth token.
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                String acceptLanguage = "en";
                int language = sharedPrefUtil.getSatedLanguage();
                switch (language) {
                    case 1:
                        acceptLanguage = "en";
                        break;
                    case 2:
                        acceptLanguage = "hi-IN";
                        break;
                }
                header.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                header.put("culture", acceptLanguage);
                return header;
            }
        };

        // Same retry-policy constants as the other two requests.
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));

        return Util.getRequestQueue(context).add(mJsonRequest);
    }

    /**
     * Requests the hora slots for one date and location. It mirrors choghadiya_api in body,
     * headers, retry policy and error handling. Its entries carry only a start time, an end time
     * and the hora name, with no isGood or vela, so the hora rows are drawn without per-slot
     * colours.
     */
    private Request horaApi(final int month, final int day, final int year, final int geoId, final String key, final int pos) {
        showDialog();
        String postUrl = Constant.Live_URL_AP + "GetHora";

        JSONObject jsonObject = null;
        try {
            String strInput = "{ \"Month\":" + month + ", " + "\"Day\":" + day + "," + "\"Year\":" + year + "," + "\"GeoId\":" + geoId + "," + "\"IPAddress\":" + "\"" + "" + "\"}";
            jsonObject = new JSONObject(strInput);
        } catch (JSONException e) {

            e.printStackTrace();

            String msg = e.getMessage();
        }

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.POST, postUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i(TAG, "HoraResult api > " + response);

                            GetHoraResult getHoraResult = new GetHoraResult();
                            HoraRVClass horaRVClass = new HoraRVClass();
                            HoraShubh horaShubh = new HoraShubh();
                            ArrayList<HoraShubhModelClass> dayHorahaInModelList = new ArrayList<>();
                            ArrayList<HoraShubhModelClass> nightHorahaInModelList = new ArrayList<>();

                            // The payload sits under GetHoraResult. A missing key ends in the
                            // catch, which cancels the dialog without a toast.
                            JSONObject jsonObject = response.getJSONObject("GetHoraResult");

                            getHoraResult.setIsex(jsonObject.getBoolean("ISEX"));
                            getHoraResult.setEC(jsonObject.getLong("EC"));

                            // Only EC 200 is parsed and cached; any other code shows the
                            // went_wrong toast.
                            if (getHoraResult.getEC() == 200) {

                                getHoraResult.setRvClass(horaRVClass);

                                JSONObject jsonObject1 = jsonObject.getJSONObject("RV");
                                horaRVClass.setGeoId(jsonObject1.getInt("GeoId"));
                                horaRVClass.setLocation(jsonObject1.getString("Location"));

                                horaRVClass.setHoraShubh(horaShubh);
                                horaShubh.setDay_hora_class_list(dayHorahaInModelList);
                                horaShubh.setNight_hora_class_list(nightHorahaInModelList);

                                // Each element of the hora array adds its DayHora and NightHora
                                // entries to the two lists. The hora screens draw up to twelve
                                // entries per list, against eight for the other tabs.
                                JSONArray jsonArray = jsonObject1.getJSONArray("hora");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                                    JSONArray jsonArray1 = jsonObject2.getJSONArray("DayHora");

                                    //Day hora
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject object = jsonArray1.getJSONObject(j);
                                        HoraShubhModelClass h = new HoraShubhModelClass();
                                        h.setEndTime(object.getString("EndTime"));
                                        h.setStartTime(object.getString("StartTime"));
                                        h.setHora(object.getString("Hora"));
                                        dayHorahaInModelList.add(h);

                                    }
                                    //Night hora
                                    JSONArray jsonArray2 = jsonObject2.getJSONArray("NightHora");
                                    for (int k = 0; k < jsonArray2.length(); k++) {
                                        JSONObject object = jsonArray2.getJSONObject(k);
                                        HoraShubhModelClass hn = new HoraShubhModelClass();
                                        hn.setEndTime(object.getString("EndTime"));
                                        hn.setStartTime(object.getString("StartTime"));
                                        hn.setHora(object.getString("Hora"));
                                        nightHorahaInModelList.add(hn);

                                    }

                                }
                                // Cached under key before updateUI(2, key), whose hora fillers
                                // read it back from the map.
                                ShubhaMuhuratActivity.horaResultResultHashMap.put(key, getHoraResult);
                                updateUI(2, key);

                            } else {
                                cancelDialog();
                                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelDialog();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (Util.isConnectingToInternet(context)) {

                    // Error branching is the same as in the other two requests.
                    if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                        retryApiCall(month, day, year, geoId, key, pos);
                    } else if (error instanceof ServerError) {

                        netLayout.setVisibility(View.GONE);
                        muhar_sv.setVisibility(View.VISIBLE);

                        retryApiCall(month, day, year, geoId, key, pos);

                    } else {
                        if (error instanceof ParseError) {
                            retryApiCall(month, day, year, geoId, key, pos);
                        }

                        // Timeout path: up to two direct resends of horaApi. The third timeout in
                        // a row, counted across all three requests, resets retryFlag and shows the
                        // retry button.
                        if (error instanceof TimeoutError) {
                            retryFlag++;

                            if(retryFlag!=3){
                                horaApi(month, day, year, geoId, key, pos);
                            }else {
                                retryFlag=0;
                                retryApiCall(month, day, year, geoId, key, pos);
                            }

                        } else {

                            retryApiCall(month, day, year, geoId, key, pos);

                        }
                    }


                } else {
                    // Connection gone: the waiting screen with the sorry text and no retry button.
                    cancelDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    muhar_sv.setVisibility(View.GONE);
                }
            }
        }) {

            // Headers as in choghadiya_api.
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> header = new HashMap<>();
                String acceptLanguage = "en";
                int language = sharedPrefUtil.getSatedLanguage();
                switch (language) {
                    case 1:
                        acceptLanguage = "en";
                        break;
                    case 2:
                        acceptLanguage = "hi-IN";
                        break;
                }
                header.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                header.put("culture", acceptLanguage);
                return header;
            }
        };

        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));

        return Util.getRequestQueue(context).add(mJsonRequest);
    }

    /**
     * Moves the shared date one day forward and refreshes the date header and location label
     * without fetching; callers follow it with firstCall. The current fields are joined unpadded,
     * such as 2-28, then parsed with MM-dd-yyyy, which accepts one-digit fields. The date is
     * stepped by Calendar and formatted back zero-padded. In a non-leap year 2-28 becomes 03-01,
     * which parseInt turns into month 3 and day 1; 12-31 rolls into 01-01 of the next year.
     */
    private void nextDate() {
        String date = dateInfoForMuharat.getMonth() + "-" + dateInfoForMuharat.getDay() + "-" + dateInfoForMuharat.getYear();
        Date strDate = null;
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        try {
            strDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // calendar is the field created in onViewCreated; setTime replaces its time, so it must
        // exist by now.
        calendar.setTime(strDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String next_date = dateFormat.format(calendar.getTime());

        // The padded string is kept in the static field before it is split back into numbers.
        shubha_date_fragment = next_date;

        // The formatted string is split on dashes: index 0 is the month, 1 the day and 2 the year.
        // parseInt drops leading zeros, so 03 becomes 3 and the object stores plain numbers again.
        dateInfoForMuharat.setMonth(Integer.parseInt(next_date.split("-")[0]));
        dateInfoForMuharat.setDay(Integer.parseInt(next_date.split("-")[1]));
        // changeDateText runs before setYear, which is harmless because it reads only the day.
        changeDateText(dateInfoForMuharat.getDay());
        dateInfoForMuharat.setYear(Integer.parseInt(next_date.split("-")[2]));

        // Header text: the full month name, the four-digit year and the full weekday name in the
        // default locale. It is stored on the date object so the gowri and hora fillers can
        // reprint it.
        SimpleDateFormat spf1 = new SimpleDateFormat("MMMM yyyy EEEE");
        String rp_date1 = spf1.format(calendar.getTime());
        dateInfoForMuharat.setDateformate(rp_date1);

        // The label time is the current clock time, not tied to the new date.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
        String CurrentTime12 = tf12.format(c.getTime());
        formattedDate1 = CurrentTime12;


        date_time_txt.setText(dateInfoForMuharat.getDateformate());

        // The location part is rewritten only when a city is stored. Otherwise mid_time keeps its
        // previous text until DataFetch completes in onResume or onEvent.
        if (sharedPrefUtil.getLocationString("city") != null) {
            mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

        }


    }

    /**
     * Moves the shared date one day back, with the same string round trip as nextDate and the same
     * reliance on the calendar field. 3-1 becomes 02-28 in a non-leap year and 02-29 in a leap
     * year, and 1-1 rolls back to 12-31 of the previous year. It updates the header and label but
     * does not fetch.
     */
    private void preDate() {
        String date = dateInfoForMuharat.getMonth() + "-" + dateInfoForMuharat.getDay() + "-" + dateInfoForMuharat.getYear();
        Date strDate = null;
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        try {
            strDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(strDate);
        // Calendar.add with -1 handles the month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String next_date = dateFormat.format(calendar.getTime());
        shubha_date_fragment = next_date;
        dateInfoForMuharat.setMonth(Integer.parseInt(next_date.split("-")[0]));
        dateInfoForMuharat.setDay(Integer.parseInt(next_date.split("-")[1]));
        // The day text is refreshed before the year is set, which is fine because only the day is
        // read.
        changeDateText(dateInfoForMuharat.getDay());
        dateInfoForMuharat.setYear(Integer.parseInt(next_date.split("-")[2]));


        // Same header pattern as nextDate, also stored on the date object for the other fillers.
        SimpleDateFormat spf1 = new SimpleDateFormat("MMMM yyyy EEEE");
        String rp_date1 = spf1.format(calendar.getTime());
        dateInfoForMuharat.setDateformate(rp_date1);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
        String CurrentTime12 = tf12.format(c.getTime());
        formattedDate1 = CurrentTime12;


        date_time_txt.setText(dateInfoForMuharat.getDateformate());

        // The label is rewritten only when a city is stored in preferences.
        if (sharedPrefUtil.getLocationString("city") != null) {
            mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

        }

    }

    /**
     * Puts the screen into its retry state: dialog closed, results hidden, net layout shown
     * without the waiting indicator and with the retry button. A new click listener captures this
     * call's arguments and replaces any earlier one, so the button always repeats the most recent
     * failed request.
     */
    private void retryApiCall(final int month, final int day, final int year, final int geoId, final String key, final int pos) {
        cancelDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        muhar_sv.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button checks the connection itself. Offline, it only shows a toast and the
                // retry screen stays. Online, it hides the net layout and calls the request method
                // chosen by pos.
                if (Util.isConnectingToInternet(context)) {
                    showDialog();
                    netLayout.setVisibility(View.GONE);
                    muhar_sv.setVisibility(View.VISIBLE);
                    // pos 0 calls choghadiya_api and pos 1 gowaripanchangApi; every other value,
                    // including 2, calls horaApi.
                    if (pos == 0) {
                        choghadiya_api(month, day, year, geoId, key, pos);
                    } else if (pos == 1) {
                        gowaripanchangApi(month, day, year, geoId, key, pos);
                    } else {
                        horaApi(month, day, year, geoId, key, pos);
                    }


                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Writes the description for a choghadiya name into the given TextView. The first switch
     * matches seven English names; the second matches seven Devanagari names, each sent to the
     * same string resource as its English counterpart, so a name may arrive in either script. A
     * name matching neither switch leaves the TextView's text unchanged, such as the text drawn
     * for an earlier date.
     */
    private void setRecommendedData(String choghadiyaName, TextView choghadiyDs) {
        // Logs each name at warn level under a fixed dashed tag.
        Log.w("------------", " >> " + choghadiyaName);
        switch (choghadiyaName) {

            case "Amrit":
                String amrit_muhurat_activity = activity.getResources().getString(R.string.muhurat_amrit_activity);
                choghadiyDs.setText(amrit_muhurat_activity);
                break;
            case "Shubh":
                String shubh_muhurat_activity = activity.getResources().getString(R.string.muhurat_shubh_activity);
                choghadiyDs.setText(shubh_muhurat_activity);
                break;
            case "Labh":
                String labh_muhurat_activity = activity.getResources().getString(R.string.muhurat_labh_activity);
                choghadiyDs.setText(labh_muhurat_activity);
                break;
            case "Udveg":
                String udveg_muhurat_activity = activity.getResources().getString(R.string.muhurat_udveg_activity);
                choghadiyDs.setText(udveg_muhurat_activity);
                break;
            case "Rog":
                String rog_muhurat_activity = activity.getResources().getString(R.string.muhurat_rog_activity);
                choghadiyDs.setText(rog_muhurat_activity);
                break;
            case "Kaal":
                String kaal_muhurat_activity = activity.getResources().getString(R.string.muhurat_kaal_activity);
                choghadiyDs.setText(kaal_muhurat_activity);
                break;
            case "Char":
                String char_muhurat_activity = activity.getResources().getString(R.string.muhurat_char_activity);
                choghadiyDs.setText(char_muhurat_activity);
                break;
        }

        // Runs after the first switch. A name can match at most one of them, since the two use
        // different scripts.
        switch (choghadiyaName) {
            case "लाभ":
                String labh_muhurat_activity = activity.getResources().getString(R.string.muhurat_labh_activity);
                choghadiyDs.setText(labh_muhurat_activity);
                break;
            case "शुभ":
                String shubh_muhurat_activity = activity.getResources().getString(R.string.muhurat_shubh_activity);
                choghadiyDs.setText(shubh_muhurat_activity);
                break;
            case "अमृत":
                String amrit_muhurat_activity = activity.getResources().getString(R.string.muhurat_amrit_activity);
                choghadiyDs.setText(amrit_muhurat_activity);
                break;
            case "चार":
                String char_muhurat_activity = activity.getResources().getString(R.string.muhurat_char_activity);
                choghadiyDs.setText(char_muhurat_activity);
                break;
            case "रोग":
                String rog_muhurat_activity = activity.getResources().getString(R.string.muhurat_rog_activity);
                choghadiyDs.setText(rog_muhurat_activity);
                break;
            case "काल":
                String kaal_muhurat_activity = activity.getResources().getString(R.string.muhurat_kaal_activity);
                choghadiyDs.setText(kaal_muhurat_activity);
                break;
            case "उद्वेग":
                String udveg_muhurat_activity = activity.getResources().getString(R.string.muhurat_udveg_activity);
                choghadiyDs.setText(udveg_muhurat_activity);
                break;

        }

    }

    /**
     * Attaches a swipe listener to the given layout: a right swipe goes to the previous day and a
     * left swipe to the next, each followed by firstCall. onViewCreated attaches it to both the
     * main parent and netLayout, so the date can also be changed from the offline or retry screen.
     */
    private void touchSwiped(RelativeLayout main_layout) {

        main_layout.setOnTouchListener(new HoroscopeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                // The parent class's swipe handler runs first, then the date step, then firstCall
                // to load or draw the new date.
                super.onSwipeRight();
                preDate();
                firstCall();


            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                nextDate();
                firstCall();

            }

        });

    }

    /**
     * Draws the choghadiya day list into eight fixed rows. Entry i goes to row i for i from 0 to
     * 7; entries past the eighth are ignored, and with fewer than eight the unused rows keep their
     * earlier content. Rows nine to twelve belong to the hora layout and are hidden here. It also
     * sets both underlined headings and shows the bottom legend for this tab.
     */
    private void updateDayUi(String key) {

        String content = "<u>" + context.getString(R.string.IDS_Menu_Muhu_Chog_1) + "<u>";
        String night = "<u>" + context.getString(R.string.IDS_Menu_Muhu_Chog_2) + "<u>";

        shubha_day_txt.setText(Html.fromHtml(content));
        shubha_night_txt.setText(Html.fromHtml(night));
        // This tab shows both the bottom legend and shu_view_1; the gowri tab hides shu_view_1 and
        // the hora tab hides the whole legend.
        shu_botton_ll.setVisibility(View.VISIBLE);
        shu_view_1.setVisibility(View.VISIBLE);
        ArrayList<ChoghadiyaModelClass> dayArray = null;
        try {

            // Reuses formattedDate1 as last computed. Unlike the gowri and hora day fillers, this
            // one does not recompute the time or reprint the date header.
            if (sharedPrefUtil.getLocationString("city") != null) {
                mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

            }


            // Reads from the static map by key. If the key is absent, get returns null and the
            // next line throws; the catch at the end swallows that, so no rows change.
            GetChoghadiyaResult getChoghadiyaResult = ShubhaMuhuratActivity.choghadiyaResultHashMap.get(key);
            ChoghadiyaRVClass choghadiyaRVClass = getChoghadiyaResult.getRvClass();
            Choghadiya choghadiya = choghadiyaRVClass.getChoghadiya();
            dayArray = choghadiya.getDayclassArrayList();


            // Rows nine to twelve are shared with the hora layout, and hora makes them visible, so
            // this tab hides them every time it draws.
            LinearLayout ll_day_nine = view.findViewById(R.id.ll_day_nine);
            LinearLayout ll_day_ten = view.findViewById(R.id.ll_day_ten);
            LinearLayout ll_day_eleven = view.findViewById(R.id.ll_day_eleven);
            LinearLayout ll_day_twelve = view.findViewById(R.id.ll_day_twelve);

            ll_day_nine.setVisibility(View.GONE);
            ll_day_ten.setVisibility(View.GONE);
            ll_day_eleven.setVisibility(View.GONE);
            ll_day_twelve.setVisibility(View.GONE);

            // The switch maps the list index to a fixed row; each case repeats the same steps for
            // its own view ids.
            for (int i = 0; i < dayArray.size(); i++) {
                ChoghadiyaModelClass m = dayArray.get(i);
                switch (i) {
                    case 0: {
                        LinearLayout llDayOne = view.findViewById(R.id.llDayOne);
                        TextView tvDayCMuhuratOne = view.findViewById(R.id.tvDayCMuhuratOneNew);
                        TextView tvDayOne = view.findViewById(R.id.tvDayOneNew);
                        TextView tvMuhuratDayTimeOne = view.findViewById(R.id.tvMuhuratDayTimeOneNew);
                        TextView tvMuhuratCOneMsg = view.findViewById(R.id.tvMuhuratCOneMsgNew);

                        // The time range is start, space, dash, space, end, with the server
                        // strings used as they arrive.
                        tvMuhuratDayTimeOne.setText(m.getStartTime() + " - " + m.getEndTime());

                        // Row colour from isGood: 1 gives is_good2, 2 gives is_good1, 3 gives
                        // is_good3 and any other value white. The same mapping is used for every
                        // choghadiya row, day and night.
                        llDayOne.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));


                        // A non-empty vela shows a badge with that text. An empty string hides the
                        // badge, so a row reused from an earlier date does not keep an old one.
                        if (m.getVela().length() != 0) {
                            tvDayOne.setVisibility(View.VISIBLE);
                            tvDayOne.setText(m.getVela());
                            tvDayOne.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayOne.setVisibility(View.GONE);
                        }


                        tvDayCMuhuratOne.setText(m.getChoghadiya());

                        // The description comes from setRecommendedData; an unknown name leaves
                        // the old description in place.
                        setRecommendedData(m.getChoghadiya(), tvMuhuratCOneMsg);
                        break;
                    }
                    case 1: {
                        LinearLayout llDayTwo = view.findViewById(R.id.llDayTwo);
                        TextView tvDayCMuhuratTwo = view.findViewById(R.id.tvDayCMuhuratTwoNew);
                        TextView tvDayTwo = view.findViewById(R.id.tvDayTwoNew);
                        TextView tvMuhuratDayTimeTwo = view.findViewById(R.id.tvMuhuratDayTimeTwoNew);
                        TextView tvMuhuratCTwoMsg = view.findViewById(R.id.tvMuhuratCTwoMsgNew);


                        tvMuhuratDayTimeTwo.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDayTwo.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));


                        if (m.getVela().length() != 0) {
                            tvDayTwo.setVisibility(View.VISIBLE);
                            tvDayTwo.setText(m.getVela());
                            tvDayTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayTwo.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratTwo.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCTwoMsg);
                        break;
                    }
                    case 2:
                        LinearLayout llDayThree = view.findViewById(R.id.llDayThree);
                        TextView tvDayCMuhuratThree = view.findViewById(R.id.tvDayCMuhuratThreeNew);
                        TextView tvDayThree = view.findViewById(R.id.tvDayThreeNew);
                        TextView tvMuhuratDayTimeThree = view.findViewById(R.id.tvMuhuratDayTimeThreeNew);
                        TextView tvMuhuratCThreeMsg = view.findViewById(R.id.tvMuhuratCThreeMsgNew);


                        tvMuhuratDayTimeThree.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDayThree.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDayThree.setVisibility(View.VISIBLE);
                            tvDayThree.setText(m.getVela());
                            tvDayThree.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayThree.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratThree.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCThreeMsg);
                        break;
                    case 3:
                        LinearLayout llDayFour = view.findViewById(R.id.llDayFour);
                        TextView tvDayCMuhuratFour = view.findViewById(R.id.tvDayCMuhuratFourNew);
                        TextView tvDayFour = view.findViewById(R.id.tvDayFourNew);
                        TextView tvMuhuratDayTimeFour = view.findViewById(R.id.tvMuhuratDayTimeFourNew);
                        TextView tvMuhuratCFourMsg = view.findViewById(R.id.tvMuhuratCFourMsgNew);

                        tvMuhuratDayTimeFour.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDayFour.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDayFour.setVisibility(View.VISIBLE);
                            tvDayFour.setText(m.getVela());
                            tvDayFour.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayFour.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratFour.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCFourMsg);
                        break;
                    case 4:
                        LinearLayout llDayFive = view.findViewById(R.id.llDayFive);
                        TextView tvDayCMuhuratFive = view.findViewById(R.id.tvDayCMuhuratFiveNew);
                        TextView tvDayFive = view.findViewById(R.id.tvDayFiveNew);
                        TextView tvMuhuratDayTimeFive = view.findViewById(R.id.tvMuhuratDayTimeFiveNew);
                        TextView tvMuhuratCFiveMsg = view.findViewById(R.id.tvMuhuratCFiveMsgNew);

                        tvMuhuratDayTimeFive.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDayFive.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDayFive.setVisibility(View.VISIBLE);
                            tvDayFive.setText(m.getVela());
                            tvDayFive.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayFive.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratFive.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCFiveMsg);
                        break;
                    case 5:
                        LinearLayout llDaySix = view.findViewById(R.id.llDaySix);
                        TextView tvDayCMuhuratSix = view.findViewById(R.id.tvDayCMuhuratSixNew);
                        TextView tvDaySix = view.findViewById(R.id.tvDaySixNew);
                        TextView tvMuhuratDayTimeSix = view.findViewById(R.id.tvMuhuratDayTimeSixNew);
                        TextView tvMuhuratCSixMsg = view.findViewById(R.id.tvMuhuratCSixMsgNew);

                        tvMuhuratDayTimeSix.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDaySix.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDaySix.setVisibility(View.VISIBLE);
                            tvDaySix.setText(m.getVela());
                            tvDaySix.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDaySix.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratSix.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCSixMsg);
                        break;
                    case 6:
                        LinearLayout llDaySeven = view.findViewById(R.id.llDaySeven);
                        TextView tvDayCMuhuratSeven = view.findViewById(R.id.tvDayCMuhuratSevenNew);
                        TextView tvDaySeven = view.findViewById(R.id.tvDaySevenNew);
                        TextView tvMuhuratDayTimeSeven = view.findViewById(R.id.tvMuhuratDayTimeSevenNew);
                        TextView tvMuhuratCSevenMsg = view.findViewById(R.id.tvMuhuratCSevenMsgNew);

                        tvMuhuratDayTimeSeven.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDaySeven.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDaySeven.setVisibility(View.VISIBLE);
                            tvDaySeven.setText(m.getVela());
                            tvDaySeven.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDaySeven.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratSeven.setText(m.getChoghadiya());


                        setRecommendedData(m.getChoghadiya(), tvMuhuratCSevenMsg);
                        break;
                    // Index 7 is the last day row this layout has; a ninth entry matches no case
                    // and is not drawn.
                    case 7:
                        LinearLayout llDayEight = view.findViewById(R.id.llDayEight);
                        TextView tvDayCMuhuratEight = view.findViewById(R.id.tvDayCMuhuratEightNew);
                        TextView tvDayEight = view.findViewById(R.id.tvDayEightNew);
                        TextView tvMuhuratDayTimeEight = view.findViewById(R.id.tvMuhuratDayTimeEightNew);
                        TextView tvMuhuratCEightMsg = view.findViewById(R.id.tvMuhuratCEightMsgNew);

                        tvMuhuratDayTimeEight.setText(m.getStartTime() + " - " + m.getEndTime());
                        llDayEight.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvDayEight.setVisibility(View.VISIBLE);
                            tvDayEight.setText(m.getVela());
                            tvDayEight.setBackground(getActivity().getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvDayEight.setVisibility(View.GONE);
                        }
                        tvDayCMuhuratEight.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvMuhuratCEightMsg);
                        break;
                }

            }
        } catch (Exception e) {
            // Any exception, such as a null result or a view not found in the layout, ends the
            // loop; rows filled before it keep their new content.
            String a = e.getMessage();
        }
    }

    /**
     * Draws the gowri panchangam day list into the eight day rows of the muhurat layout, which the
     * hora tab shares. Unlike updateDayUi, it first recomputes the clock time and reprints the
     * date header. Each entry sets only the time range, its background and the name.
     */
    private void updateGawriDayUi(String key) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
        String CurrentTime12 = tf12.format(c.getTime());
        formattedDate1 = CurrentTime12;

        date_time_txt.setText(dateInfoForMuharat.getDateformate());
        if (sharedPrefUtil.getLocationString("city") != null) {
            mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

        }

        // Headings for the gowri tab. shu_view_1 is hidden below, while the legend row stays
        // visible.
        String content = "<u>" + context.getString(R.string.IDS_Menu_Muhu_gowri_1) + "<u>";
        String night = "<u>" + context.getString(R.string.IDS_Menu_Muhu_gowri_2) + "<u>";
        shubha_day_txt.setText(Html.fromHtml(content));
        shubha_night_txt.setText(Html.fromHtml(night));
        shu_botton_ll.setVisibility(View.VISIBLE);
        shu_view_1.setVisibility(View.GONE);
        try {
            // An absent key gives null here, and the exception that follows is swallowed by the
            // catch, leaving the rows as they were.
            GetGowriPanchangamResult gowriPanchangamResult = ShubhaMuhuratActivity.gowriPanchangamResultHashMap.get(key);
            GowriPanchangamRVClass rvClass = gowriPanchangamResult.getRvClass();
            GawriPanjang gawriPanjang = rvClass.getGawriPanjang();
            ArrayList<GawriPanchangamModelClass> gawriPanchangamModelClassDay = gawriPanjang.getDaygawriPanchangList();

            // This layout is shared with hora, which shows rows nine to twelve. Gowri has eight
            // slots, so they are hidden on each draw.
            LinearLayout ll_day_nine = view.findViewById(R.id.ll_day_nine);
            LinearLayout ll_day_ten = view.findViewById(R.id.ll_day_ten);
            LinearLayout ll_day_eleven = view.findViewById(R.id.ll_day_eleven);
            LinearLayout ll_day_twelve = view.findViewById(R.id.ll_day_twelve);

            ll_day_nine.setVisibility(View.GONE);
            ll_day_ten.setVisibility(View.GONE);
            ll_day_eleven.setVisibility(View.GONE);
            ll_day_twelve.setVisibility(View.GONE);

            TextView tv_day_SE_one, tv_day_one, tv_day_Choghadiya_one;
            TextView tv_day_SE_two, tv_day_two, tv_day_Choghadiya_two;
            TextView tv_day_SE_three, tv_day_three, tv_day_Choghadiya_three;
            TextView tv_day_SE_four, tv_day_four, tv_day_Choghadiya_four;
            TextView tv_day_SE_five, tv_day_five, tv_day_Choghadiya_five;
            TextView tv_day_SE_six, tv_day_six, tv_day_Choghadiya_six;
            TextView tv_day_SE_seven, tv_day_seven, tv_day_Choghadiya_seven;
            TextView tv_day_SE_eight, tv_day_eight, tv_day_Choghadiya_eight;
            // Entry i fills row i for i from 0 to 7; extra entries are ignored and rows without an
            // entry keep their old text.
            for (int i = 0; i < gawriPanchangamModelClassDay.size(); i++) {
                GawriPanchangamModelClass m = gawriPanchangamModelClassDay.get(i);
                switch (i) {
                    case 0:
                        tv_day_SE_one = view.findViewById(R.id.tv_day_SE_one);
                        tv_day_one = view.findViewById(R.id.tv_day_one);
                        tv_day_Choghadiya_one = view.findViewById(R.id.tv_day_Choghadiya_one);

                        tv_day_SE_one.setText(m.getStarttime() + " - " + m.getEndtime());

                        // Background drawable from isgood: 1 gives muhurat_good2, 2 gives
                        // muhurat_good1, and 3 or any other value gives muhurat_good3. Every gowri
                        // row, day and night, uses this lookup.
                        tv_day_SE_one.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_one.setText(m.getGowripanchangam());
                        break;
                    case 1:
                        tv_day_SE_two = view.findViewById(R.id.tv_day_SE_two);
                        tv_day_two = view.findViewById(R.id.tv_day_two);
                        tv_day_Choghadiya_two = view.findViewById(R.id.tv_day_Choghadiya_two);

                        tv_day_SE_two.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_two.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_two.setText(m.getGowripanchangam());
                        break;
                    case 2:
                        tv_day_SE_three = view.findViewById(R.id.tv_day_SE_three);
                        tv_day_three = view.findViewById(R.id.tv_day_three);
                        tv_day_Choghadiya_three = view.findViewById(R.id.tv_day_Choghadiya_three);


                        tv_day_SE_three.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_three.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_three.setText(m.getGowripanchangam());
                        break;
                    case 3:
                        tv_day_SE_four = view.findViewById(R.id.tv_day_SE_four);
                        tv_day_four = view.findViewById(R.id.tv_day_four);
                        tv_day_Choghadiya_four = view.findViewById(R.id.tv_day_Choghadiya_four);

                        tv_day_SE_four.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_four.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_four.setText(m.getGowripanchangam());

                        break;
                    case 4:
                        tv_day_SE_five = view.findViewById(R.id.tv_day_SE_five);
                        tv_day_five = view.findViewById(R.id.tv_day_five);
                        tv_day_Choghadiya_five = view.findViewById(R.id.tv_day_Choghadiya_five);

                        tv_day_SE_five.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_five.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_five.setText(m.getGowripanchangam());
                        break;
                    case 5:
                        tv_day_SE_six = view.findViewById(R.id.tv_day_SE_six);
                        tv_day_six = view.findViewById(R.id.tv_day_six);
                        tv_day_Choghadiya_six = view.findViewById(R.id.tv_day_Choghadiya_six);

                        tv_day_SE_six.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_six.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_six.setText(m.getGowripanchangam());
                        break;
                    case 6:
                        tv_day_SE_seven = view.findViewById(R.id.tv_day_SE_seven);
                        tv_day_seven = view.findViewById(R.id.tv_day_seven);
                        tv_day_Choghadiya_seven = view.findViewById(R.id.tv_day_Choghadiya_seven);

                        tv_day_SE_seven.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_seven.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_seven.setText(m.getGowripanchangam());
                        break;
                    case 7:
                        tv_day_SE_eight = view.findViewById(R.id.tv_day_SE_eight);
                        tv_day_eight = view.findViewById(R.id.tv_day_eight);
                        tv_day_Choghadiya_eight = view.findViewById(R.id.tv_day_Choghadiya_eight);

                        tv_day_SE_eight.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_day_SE_eight.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_day_Choghadiya_eight.setText(m.getGowripanchangam());
                        break;
                }
            }

        } catch (Exception e) {
            // Errors are swallowed; rows drawn before the failure keep their content.
            String a = e.getMessage();
        }
    }

    /**
     * Night counterpart of updateGawriDayUi for the same cached result: eight night rows, rows
     * nine to twelve hidden, and the same isgood-to-drawable lookup. It does not touch the
     * headings or the header, which the day filler has already set, because updateUI calls the day
     * filler first.
     */
    private void updateGawriNightUi(String key) {

        try {
            GetGowriPanchangamResult gowriPanchangamResult = ShubhaMuhuratActivity.gowriPanchangamResultHashMap.get(key);
            GowriPanchangamRVClass rvClass = gowriPanchangamResult.getRvClass();
            GawriPanjang gawriPanjang = rvClass.getGawriPanjang();
            ArrayList<GawriPanchangamModelClass> gawriPanchangamModelClassNight = gawriPanjang.getNightgawriPanchangList();

            // Night rows nine to twelve are used only by the hora tab.
            LinearLayout ll_night_nine = view.findViewById(R.id.ll_night_nine);
            LinearLayout ll_night_ten = view.findViewById(R.id.ll_night_ten);
            LinearLayout ll_night_eleven = view.findViewById(R.id.ll_night_eleven);
            LinearLayout ll_night_twelve = view.findViewById(R.id.ll_night_twelve);

            ll_night_nine.setVisibility(View.GONE);
            ll_night_ten.setVisibility(View.GONE);
            ll_night_eleven.setVisibility(View.GONE);
            ll_night_twelve.setVisibility(View.GONE);

            TextView tv_night_SE_one, tv_night_one, tv_night_Choghadiya_one;
            TextView tv_night_SE_two, tv_night_two, tv_night_Choghadiya_two;
            TextView tv_night_SE_three, tv_night_three, tv_night_Choghadiya_three;
            TextView tv_night_SE_four, tv_night_four, tv_night_Choghadiya_four;
            TextView tv_night_SE_five, tv_night_five, tv_night_Choghadiya_five;
            TextView tv_night_SE_six, tv_night_six, tv_night_Choghadiya_six;
            TextView tv_night_SE_seven, tv_night_seven, tv_night_Choghadiya_seven;
            TextView tv_night_SE_eight, tv_night_eight, tv_night_Choghadiya_eight;


            // The entry index selects the row; the switch has cases 0 to 7 only.
            for (int i = 0; i < gawriPanchangamModelClassNight.size(); i++) {
                GawriPanchangamModelClass m = gawriPanchangamModelClassNight.get(i);
                switch (i) {
                    case 0:
                        tv_night_SE_one = view.findViewById(R.id.tv_night_SE_one);
                        tv_night_one = view.findViewById(R.id.tv_night_one);
                        tv_night_Choghadiya_one = view.findViewById(R.id.tv_night_Choghadiya_one);

                        tv_night_SE_one.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_one.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_one.setText(m.getGowripanchangam());
                        break;
                    case 1:
                        tv_night_SE_two = view.findViewById(R.id.tv_night_SE_two);
                        tv_night_two = view.findViewById(R.id.tv_night_two);
                        tv_night_Choghadiya_two = view.findViewById(R.id.tv_night_Choghadiya_two);

                        tv_night_SE_two.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_two.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_two.setText(m.getGowripanchangam());
                        break;
                    case 2:
                        tv_night_SE_three = view.findViewById(R.id.tv_night_SE_three);
                        tv_night_three = view.findViewById(R.id.tv_night_three);
                        tv_night_Choghadiya_three = view.findViewById(R.id.tv_night_Choghadiya_three);

                        tv_night_SE_three.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_three.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_three.setText(m.getGowripanchangam());
                        break;
                    case 3:
                        tv_night_SE_four = view.findViewById(R.id.tv_night_SE_four);
                        tv_night_four = view.findViewById(R.id.tv_night_four);
                        tv_night_Choghadiya_four = view.findViewById(R.id.tv_night_Choghadiya_four);

                        tv_night_SE_four.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_four.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_four.setText(m.getGowripanchangam());
                        break;
                    case 4:
                        tv_night_SE_five = view.findViewById(R.id.tv_night_SE_five);
                        tv_night_five = view.findViewById(R.id.tv_night_five);
                        tv_night_Choghadiya_five = view.findViewById(R.id.tv_night_Choghadiya_five);

                        tv_night_SE_five.setText(m.getStarttime() + " - " + m.getEndtime());

                        tv_night_SE_five.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));
                        tv_night_Choghadiya_five.setText(m.getGowripanchangam());
                        break;
                    case 5:
                        tv_night_SE_six = view.findViewById(R.id.tv_night_SE_six);
                        tv_night_six = view.findViewById(R.id.tv_night_six);
                        tv_night_Choghadiya_six = view.findViewById(R.id.tv_night_Choghadiya_six);

                        tv_night_SE_six.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_six.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_six.setText(m.getGowripanchangam());
                        break;
                    case 6:
                        tv_night_SE_seven = view.findViewById(R.id.tv_night_SE_seven);
                        tv_night_seven = view.findViewById(R.id.tv_night_seven);
                        tv_night_Choghadiya_seven = view.findViewById(R.id.tv_night_Choghadiya_seven);

                        tv_night_SE_seven.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_seven.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_seven.setText(m.getGowripanchangam());
                        break;
                    case 7:
                        tv_night_SE_eight = view.findViewById(R.id.tv_night_SE_eight);
                        tv_night_eight = view.findViewById(R.id.tv_night_eight);
                        tv_night_Choghadiya_eight = view.findViewById(R.id.tv_night_Choghadiya_eight);

                        tv_night_SE_eight.setText(m.getStarttime() + " - " + m.getEndtime());
                        tv_night_SE_eight.setBackground(m.getIsgood() == 1 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good2) : m.getIsgood() == 2 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good1) : m.getIsgood() == 3 ? getActivity().getResources().getDrawable(R.drawable.muhurat_good3) : getActivity().getResources().getDrawable(R.drawable.muhurat_good3));

                        tv_night_Choghadiya_eight.setText(m.getGowripanchangam());
                        break;
                }
            }

        } catch (Exception e) {
            // Any exception is swallowed here, as in the day filler.
            String a = e.getMessage();
        }
    }

    /**
     * Draws the hora day list into twelve rows. It first recomputes the clock time and reprints
     * the date header. It then hides the legend, shows rows nine to twelve and writes the time
     * range and centred name for each entry. No per-slot colour is set, because hora entries have
     * no isGood.
     */
    private void updateHoraDayUi(String key) {


        Calendar c = Calendar.getInstance();
        SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
        String CurrentTime12 = tf12.format(c.getTime());
        formattedDate1 = CurrentTime12;

        date_time_txt.setText(dateInfoForMuharat.getDateformate());
        if (sharedPrefUtil.getLocationString("city") != null) {
            mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

        }

        String content = "<u>" + context.getString(R.string.IDS_Menu_Muhu_hora_1) + "<u>";
        String night = "<u>" + context.getString(R.string.IDS_Menu_Muhu_hora_2) + "<u>";
        shubha_day_txt.setText(Html.fromHtml(content));
        shubha_night_txt.setText(Html.fromHtml(night));
        // The whole bottom legend is hidden for hora; the other two tabs show it again.
        shu_botton_ll.setVisibility(View.GONE);
        try {
            // Null when the key is absent; the exception that follows is caught at the end and no
            // rows change.
            GetHoraResult hora_result = ShubhaMuhuratActivity.horaResultResultHashMap.get(key);
            HoraRVClass rvClass = hora_result.getRvClass();
            HoraShubh hora = rvClass.getHoraShubh();
            ArrayList<HoraShubhModelClass> day_hora_class_list = hora.getDay_hora_class_list();

            LinearLayout ll_day_nine = view.findViewById(R.id.ll_day_nine);
            LinearLayout ll_day_ten = view.findViewById(R.id.ll_day_ten);
            LinearLayout ll_day_eleven = view.findViewById(R.id.ll_day_eleven);
            LinearLayout ll_day_twelve = view.findViewById(R.id.ll_day_twelve);


            // Rows nine to twelve exist only for hora's twelve slots and are hidden again when the
            // other tabs draw.
            ll_day_nine.setVisibility(View.VISIBLE);
            ll_day_ten.setVisibility(View.VISIBLE);
            ll_day_eleven.setVisibility(View.VISIBLE);
            ll_day_twelve.setVisibility(View.VISIBLE);

            TextView tv_day_SE_one, tv_day_Choghadiya_one;
            TextView tv_day_SE_two, tv_day_Choghadiya_two;
            TextView tv_day_SE_three, tv_day_Choghadiya_three;
            TextView tv_day_SE_four, tv_day_Choghadiya_four;
            TextView tv_day_SE_five, tv_day_Choghadiya_five;
            TextView tv_day_SE_six, tv_day_Choghadiya_six;
            TextView tv_day_SE_seven, tv_day_Choghadiya_seven;
            TextView tv_day_SE_eight, tv_day_Choghadiya_eight;
            TextView tv_day_SE_nine, tv_day_Choghadiya_nine;
            TextView tv_day_SE_ten, tv_day_Choghadiya_ten;
            TextView tv_day_SE_eleven, tv_day_Choghadiya_eleven;
            TextView tv_day_SE_twelve, tv_day_Choghadiya_twelve;

            // Entry i fills row i for i from 0 to 11. A thirteenth entry matches no case, and with
            // fewer than twelve the remaining rows keep their earlier text.
            for (int i = 0; i < day_hora_class_list.size(); i++) {
                HoraShubhModelClass h = day_hora_class_list.get(i);
                switch (i) {
                    case 0:
                        tv_day_SE_one = view.findViewById(R.id.tv_day_SE_one);
                        tv_day_Choghadiya_one = view.findViewById(R.id.tv_day_Choghadiya_one);

                        tv_day_SE_one.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_one.setText(h.getHora());
                        // Gravity set here stays on these shared name cells after switching to the
                        // gowri tab, whose filler never sets it.
                        tv_day_Choghadiya_one.setGravity(Gravity.CENTER);


                        break;
                    case 1:
                        tv_day_SE_two = view.findViewById(R.id.tv_day_SE_two);
                        tv_day_Choghadiya_two = view.findViewById(R.id.tv_day_Choghadiya_two);

                        tv_day_SE_two.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_two.setText(h.getHora());
                        tv_day_Choghadiya_two.setGravity(Gravity.CENTER);

                        break;
                    case 2:
                        tv_day_SE_three = view.findViewById(R.id.tv_day_SE_three);
                        tv_day_Choghadiya_three = view.findViewById(R.id.tv_day_Choghadiya_three);

                        tv_day_SE_three.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_three.setText(h.getHora());
                        tv_day_Choghadiya_three.setGravity(Gravity.CENTER);
                        break;
                    case 3:
                        tv_day_SE_four = view.findViewById(R.id.tv_day_SE_four);
                        tv_day_Choghadiya_four = view.findViewById(R.id.tv_day_Choghadiya_four);

                        tv_day_SE_four.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_four.setText(h.getHora());
                        tv_day_Choghadiya_four.setGravity(Gravity.CENTER);
                        break;
                    case 4:
                        tv_day_SE_five = view.findViewById(R.id.tv_day_SE_five);
                        tv_day_Choghadiya_five = view.findViewById(R.id.tv_day_Choghadiya_five);

                        tv_day_SE_five.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_five.setText(h.getHora());
                        tv_day_Choghadiya_five.setGravity(Gravity.CENTER);
                        break;
                    case 5:
                        tv_day_SE_six = view.findViewById(R.id.tv_day_SE_six);
                        tv_day_Choghadiya_six = view.findViewById(R.id.tv_day_Choghadiya_six);

                        tv_day_SE_six.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_six.setText(h.getHora());
                        tv_day_Choghadiya_six.setGravity(Gravity.CENTER);
                        break;
                    case 6:
                        tv_day_SE_seven = view.findViewById(R.id.tv_day_SE_seven);
                        tv_day_Choghadiya_seven = view.findViewById(R.id.tv_day_Choghadiya_seven);

                        tv_day_SE_seven.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_seven.setText(h.getHora());
                        tv_day_Choghadiya_seven.setGravity(Gravity.CENTER);

                        break;
                    case 7:
                        tv_day_SE_eight = view.findViewById(R.id.tv_day_SE_eight);
                        tv_day_Choghadiya_eight = view.findViewById(R.id.tv_day_Choghadiya_eight);

                        tv_day_SE_eight.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_eight.setText(h.getHora());
                        tv_day_Choghadiya_eight.setGravity(Gravity.CENTER);
                        break;
                    // Cases 8 to 11 fill the four rows that only this tab shows.
                    case 8:
                        tv_day_SE_nine = view.findViewById(R.id.tv_day_SE_nine);
                        tv_day_Choghadiya_nine = view.findViewById(R.id.tv_day_Choghadiya_nine);

                        tv_day_SE_nine.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_nine.setText(h.getHora());
                        tv_day_Choghadiya_nine.setGravity(Gravity.CENTER);
                        break;
                    case 9:
                        tv_day_SE_ten = view.findViewById(R.id.tv_day_SE_ten);
                        tv_day_Choghadiya_ten = view.findViewById(R.id.tv_day_Choghadiya_ten);

                        tv_day_SE_ten.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_ten.setText(h.getHora());
                        tv_day_Choghadiya_ten.setGravity(Gravity.CENTER);
                        break;
                    case 10:
                        tv_day_SE_eleven = view.findViewById(R.id.tv_day_SE_eleven);
                        tv_day_Choghadiya_eleven = view.findViewById(R.id.tv_day_Choghadiya_eleven);

                        tv_day_SE_eleven.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_eleven.setText(h.getHora());
                        tv_day_Choghadiya_eleven.setGravity(Gravity.CENTER);
                        break;
                    case 11:
                        tv_day_SE_twelve = view.findViewById(R.id.tv_day_SE_twelve);
                        tv_day_Choghadiya_twelve = view.findViewById(R.id.tv_day_Choghadiya_twelve);

                        tv_day_SE_twelve.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_day_Choghadiya_twelve.setText(h.getHora());
                        tv_day_Choghadiya_twelve.setGravity(Gravity.CENTER);
                        break;
                }
            }


        } catch (Exception e) {
            // Errors are swallowed; rows filled before the failure keep their new text.
            String a = e.getMessage();
        }
    }

    /**
     * Draws the hora night list into twelve night rows. Before filling, it paints the twelve
     * night_ views white, colours the night heading with muhurat_night1 and gives the day and
     * night containers their background drawables. Each entry then gets white time text and a
     * centred muhurat_night1 name. It calls the fragment's getResources, which needs the fragment
     * to be attached; updateUI checks that before calling it.
     */
    private void updateHoraNightUi(String key) {

        View night_1 = view.findViewById(R.id.night_1);
        View night_2 = view.findViewById(R.id.night_2);
        View night_3 = view.findViewById(R.id.night_3);
        View night_4 = view.findViewById(R.id.night_4);
        View night_5 = view.findViewById(R.id.night_5);
        View night_6 = view.findViewById(R.id.night_6);
        View night_7 = view.findViewById(R.id.night_7);
        View night_8 = view.findViewById(R.id.night_8);
        View night_9 = view.findViewById(R.id.night_9);
        View night_10 = view.findViewById(R.id.night_10);
        View night_11 = view.findViewById(R.id.night_11);
        View night_12 = view.findViewById(R.id.night_12);



        night_1.setBackgroundColor(getResources().getColor(R.color.white));
        night_2.setBackgroundColor(getResources().getColor(R.color.white));
        night_3.setBackgroundColor(getResources().getColor(R.color.white));
        night_4.setBackgroundColor(getResources().getColor(R.color.white));
        night_5.setBackgroundColor(getResources().getColor(R.color.white));
        night_6.setBackgroundColor(getResources().getColor(R.color.white));
        night_7.setBackgroundColor(getResources().getColor(R.color.white));
        night_8.setBackgroundColor(getResources().getColor(R.color.white));
        night_9.setBackgroundColor(getResources().getColor(R.color.white));
        night_10.setBackgroundColor(getResources().getColor(R.color.white));
        night_11.setBackgroundColor(getResources().getColor(R.color.white));
        night_12.setBackgroundColor(getResources().getColor(R.color.white));

        // Only the night heading colour is changed here; the day heading keeps the colour from its
        // layout.
        shubha_night_txt.setTextColor(getResources().getColor(R.color.muhurat_night1));


        day_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.shubha_bg_day));
        night_ll.setBackground(getActivity().getResources().getDrawable(R.drawable.shubha_bg_night));


        try {

            GetHoraResult hora_result = ShubhaMuhuratActivity.horaResultResultHashMap.get(key);
            HoraRVClass rvClass = hora_result.getRvClass();
            HoraShubh hora = rvClass.getHoraShubh();
            ArrayList<HoraShubhModelClass> night_hora_class_list = hora.getNight_hora_class_list();

            LinearLayout ll_night_nine = view.findViewById(R.id.ll_night_nine);
            LinearLayout ll_night_ten = view.findViewById(R.id.ll_night_ten);
            LinearLayout ll_night_eleven = view.findViewById(R.id.ll_night_eleven);
            LinearLayout ll_night_twelve = view.findViewById(R.id.ll_night_twelve);


            // Rows nine to twelve are shown for hora's twelve night slots and hidden again by the
            // other tabs.
            ll_night_nine.setVisibility(View.VISIBLE);
            ll_night_ten.setVisibility(View.VISIBLE);
            ll_night_eleven.setVisibility(View.VISIBLE);
            ll_night_twelve.setVisibility(View.VISIBLE);

            TextView tv_night_SE_one, tv_night_one, tv_night_Choghadiya_one;
            TextView tv_night_SE_two, tv_night_two, tv_night_Choghadiya_two;
            TextView tv_night_SE_three, tv_night_three, tv_night_Choghadiya_three;
            TextView tv_night_SE_four, tv_night_four, tv_night_Choghadiya_four;
            TextView tv_night_SE_five, tv_night_five, tv_night_Choghadiya_five;
            TextView tv_night_SE_six, tv_night_six, tv_night_Choghadiya_six;
            TextView tv_night_SE_seven, tv_night_seven, tv_night_Choghadiya_seven;
            TextView tv_night_SE_eight, tv_night_eight, tv_night_Choghadiya_eight;
            TextView tv_night_SE_nine, tv_night_Choghadiya_nine;
            TextView tv_night_SE_ten, tv_night_Choghadiya_ten;
            TextView tv_night_SE_eleven, tv_night_Choghadiya_eleven;
            TextView tv_night_SE_twelve, tv_night_Choghadiya_twelve;

            for (int i = 0; i < night_hora_class_list.size(); i++) {
                HoraShubhModelClass h = night_hora_class_list.get(i);
                switch (i) {
                    case 0:
                        tv_night_SE_one = view.findViewById(R.id.tv_night_SE_one);
                        tv_night_one = view.findViewById(R.id.tv_night_one);
                        tv_night_Choghadiya_one = view.findViewById(R.id.tv_night_Choghadiya_one);

                        tv_night_SE_one.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_one.setText(h.getHora());
                        tv_night_Choghadiya_one.setGravity(Gravity.CENTER);

                        tv_night_SE_one.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_one.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 1:
                        tv_night_SE_two = view.findViewById(R.id.tv_night_SE_two);
                        tv_night_two = view.findViewById(R.id.tv_night_two);
                        tv_night_Choghadiya_two = view.findViewById(R.id.tv_night_Choghadiya_two);

                        tv_night_SE_two.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_two.setText(h.getHora());
                        tv_night_Choghadiya_two.setGravity(Gravity.CENTER);

                        tv_night_SE_two.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_two.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 2:
                        tv_night_SE_three = view.findViewById(R.id.tv_night_SE_three);
                        tv_night_three = view.findViewById(R.id.tv_night_three);
                        tv_night_Choghadiya_three = view.findViewById(R.id.tv_night_Choghadiya_three);

                        tv_night_SE_three.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_three.setText(h.getHora());
                        tv_night_Choghadiya_three.setGravity(Gravity.CENTER);

                        tv_night_SE_three.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_three.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 3:
                        tv_night_SE_four = view.findViewById(R.id.tv_night_SE_four);
                        tv_night_four = view.findViewById(R.id.tv_night_four);
                        tv_night_Choghadiya_four = view.findViewById(R.id.tv_night_Choghadiya_four);

                        tv_night_SE_four.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_four.setText(h.getHora());
                        tv_night_Choghadiya_four.setGravity(Gravity.CENTER);

                        tv_night_SE_four.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_four.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 4:
                        tv_night_SE_five = view.findViewById(R.id.tv_night_SE_five);
                        tv_night_five = view.findViewById(R.id.tv_night_five);
                        tv_night_Choghadiya_five = view.findViewById(R.id.tv_night_Choghadiya_five);

                        tv_night_SE_five.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_five.setText(h.getHora());
                        tv_night_Choghadiya_five.setGravity(Gravity.CENTER);

                        tv_night_SE_five.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_five.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 5:
                        tv_night_SE_six = view.findViewById(R.id.tv_night_SE_six);
                        tv_night_six = view.findViewById(R.id.tv_night_six);
                        tv_night_Choghadiya_six = view.findViewById(R.id.tv_night_Choghadiya_six);

                        tv_night_SE_six.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_six.setText(h.getHora());
                        tv_night_Choghadiya_six.setGravity(Gravity.CENTER);

                        tv_night_SE_six.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_six.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 6:
                        tv_night_SE_seven = view.findViewById(R.id.tv_night_SE_seven);
                        tv_night_seven = view.findViewById(R.id.tv_night_seven);
                        tv_night_Choghadiya_seven = view.findViewById(R.id.tv_night_Choghadiya_seven);

                        tv_night_SE_seven.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_seven.setText(h.getHora());
                        tv_night_Choghadiya_seven.setGravity(Gravity.CENTER);

                        tv_night_SE_seven.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_seven.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 7:
                        tv_night_SE_eight = view.findViewById(R.id.tv_night_SE_eight);
                        tv_night_eight = view.findViewById(R.id.tv_night_eight);
                        tv_night_Choghadiya_eight = view.findViewById(R.id.tv_night_Choghadiya_eight);

                        tv_night_SE_eight.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_eight.setText(h.getHora());
                        tv_night_Choghadiya_eight.setGravity(Gravity.CENTER);

                        tv_night_SE_eight.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_eight.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    // Cases 8 to 11 cover the night rows only this tab shows. Those rows have no
                    // middle cell, so only the time and name views are looked up.
                    case 8:
                        tv_night_SE_nine = view.findViewById(R.id.tv_night_SE_nine);
                        tv_night_Choghadiya_nine = view.findViewById(R.id.tv_night_Choghadiya_nine);

                        tv_night_SE_nine.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_nine.setText(h.getHora());
                        tv_night_Choghadiya_nine.setGravity(Gravity.CENTER);

                        tv_night_SE_nine.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_nine.setTextColor(getResources().getColor(R.color.muhurat_night1));
                        break;
                    case 9:
                        tv_night_SE_ten = view.findViewById(R.id.tv_night_SE_ten);
                        tv_night_Choghadiya_ten = view.findViewById(R.id.tv_night_Choghadiya_ten);

                        tv_night_SE_ten.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_ten.setText(h.getHora());
                        tv_night_Choghadiya_ten.setGravity(Gravity.CENTER);

                        tv_night_SE_ten.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_ten.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 10:
                        tv_night_SE_eleven = view.findViewById(R.id.tv_night_SE_eleven);
                        tv_night_Choghadiya_eleven = view.findViewById(R.id.tv_night_Choghadiya_eleven);

                        tv_night_SE_eleven.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_eleven.setText(h.getHora());
                        tv_night_Choghadiya_eleven.setGravity(Gravity.CENTER);

                        tv_night_SE_eleven.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_eleven.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                    case 11:
                        tv_night_SE_twelve = view.findViewById(R.id.tv_night_SE_twelve);
                        tv_night_Choghadiya_twelve = view.findViewById(R.id.tv_night_Choghadiya_twelve);

                        tv_night_SE_twelve.setText(h.getStartTime() + " - " + h.getEndTime());
                        tv_night_Choghadiya_twelve.setText(h.getHora());
                        tv_night_Choghadiya_twelve.setGravity(Gravity.CENTER);

                        tv_night_SE_twelve.setTextColor(getResources().getColor(R.color.white));
                        tv_night_Choghadiya_twelve.setTextColor(getResources().getColor(R.color.muhurat_night1));

                        break;
                }
            }


        } catch (Exception e) {
            // Errors are swallowed; rows filled before the failure keep their new text.
            String a = e.getMessage();
        }
    }

    /**
     * Draws the choghadiya night list the way updateDayUi draws the day list: eight rows, index to
     * row, the same isGood colours, vela badge and description, with rows nine to twelve hidden.
     * It refreshes the location label but not the headings, which updateDayUi has just set.
     */
    private void updateNightUi(String key) {

        try {
            if (sharedPrefUtil.getLocationString("city") != null) {
                mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

            }

            // Null for an absent key; the exception that follows ends in the empty catch at the
            // bottom and leaves the rows unchanged.
            GetChoghadiyaResult getChoghadiyaResult = ShubhaMuhuratActivity.choghadiyaResultHashMap.get(key);
            ChoghadiyaRVClass choghadiyaRVClass = getChoghadiyaResult.getRvClass();
            Choghadiya choghadiya = choghadiyaRVClass.getChoghadiya();
            ArrayList<ChoghadiyaModelClass> nightArray = choghadiya.getNightclassArrayList();


            LinearLayout ll_night_nine = view.findViewById(R.id.ll_night_nine);
            LinearLayout ll_night_ten = view.findViewById(R.id.ll_night_ten);
            LinearLayout ll_night_eleven = view.findViewById(R.id.ll_night_eleven);
            LinearLayout ll_night_twelve = view.findViewById(R.id.ll_night_twelve);

            ll_night_nine.setVisibility(View.GONE);
            ll_night_ten.setVisibility(View.GONE);
            ll_night_eleven.setVisibility(View.GONE);
            ll_night_twelve.setVisibility(View.GONE);

            // Only cases 0 to 7 exist, so a ninth night entry is not drawn.
            for (int i = 0; i < nightArray.size(); i++) {
                ChoghadiyaModelClass m = nightArray.get(i);
                switch (i) {
                    case 0:
                        LinearLayout llNightOne = view.findViewById(R.id.llNightOne);
                        TextView tvNightCMuhuratOne = view.findViewById(R.id.tvNightCMuhuratOneNew);
                        TextView tvNightOne = view.findViewById(R.id.tvNightOneNew);
                        TextView tvMuhuratNightTimeOne = view.findViewById(R.id.tvMuhuratNightTimeOneNew);
                        TextView tvNightMuhuratCOneMsg = view.findViewById(R.id.tvNightMuhuratCOneMsgNew);

                        tvMuhuratNightTimeOne.setText(m.getStartTime() + " - " + m.getEndTime());
                        // Same isGood colour mapping as the day rows.
                        llNightOne.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));


                        // An empty vela hides the badge, so a badge from another date is not left
                        // showing.
                        if (m.getVela().length() != 0) {
                            tvNightOne.setVisibility(View.VISIBLE);
                            tvNightOne.setText(m.getVela());
                            tvNightOne.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightOne.setVisibility(View.GONE);
                        }

                        tvNightCMuhuratOne.setText(m.getChoghadiya());


                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCOneMsg);
                        break;
                    case 1:
                        LinearLayout llNightTwo = view.findViewById(R.id.llNightTwo);
                        TextView tvNightCMuhuratTwo = view.findViewById(R.id.tvNightCMuhuratTwoNew);
                        TextView tvNightTwo = view.findViewById(R.id.tvNightTwoNew);
                        TextView tvMuhuratNightTimeTwo = view.findViewById(R.id.tvMuhuratNightTimeTwoNew);
                        TextView tvNightMuhuratCTwoMsg = view.findViewById(R.id.tvNightMuhuratCTwoMsgNew);


                        tvMuhuratNightTimeTwo.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightTwo.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));


                        if (m.getVela().length() != 0) {
                            tvNightTwo.setVisibility(View.VISIBLE);
                            tvNightTwo.setText(m.getVela());
                            tvNightTwo.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightTwo.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratTwo.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCTwoMsg);
                        break;
                    case 2:
                        LinearLayout llNightThree = view.findViewById(R.id.llNightThree);
                        TextView tvNightCMuhuratThree = view.findViewById(R.id.tvNightCMuhuratThreeNew);
                        TextView tvNightThree = view.findViewById(R.id.tvNightThreeNew);
                        TextView tvMuhuratNightTimeThree = view.findViewById(R.id.tvMuhuratNightTimeThreeNew);
                        TextView tvNightMuhuratCThreeMsg = view.findViewById(R.id.tvNightMuhuratCThreeMsgNew);


                        tvMuhuratNightTimeThree.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightThree.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightThree.setVisibility(View.VISIBLE);
                            tvNightThree.setText(m.getVela());
                            tvNightThree.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightThree.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratThree.setText(m.getChoghadiya());
                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCThreeMsg);
                        break;
                    case 3:
                        LinearLayout llNightFour = view.findViewById(R.id.llNightFour);
                        TextView tvNightCMuhuratFour = view.findViewById(R.id.tvNightCMuhuratFourNew);
                        TextView tvNightFour = view.findViewById(R.id.tvNightFourNew);
                        TextView tvMuhuratNightTimeFour = view.findViewById(R.id.tvMuhuratNightTimeFourNew);
                        TextView tvNightMuhuratCFourMsg = view.findViewById(R.id.tvNightMuhuratCFourMsgNew);

                        tvMuhuratNightTimeFour.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightFour.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightFour.setVisibility(View.VISIBLE);
                            tvNightFour.setText(m.getVela());
                            tvNightFour.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightFour.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratFour.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCFourMsg);
                        break;
                    case 4:
                        LinearLayout llNightFive = view.findViewById(R.id.llNightFive);
                        TextView tvNightCMuhuratFive = view.findViewById(R.id.tvNightCMuhuratFiveNew);
                        TextView tvNightFive = view.findViewById(R.id.tvNightFiveNew);
                        TextView tvMuhuratNightTimeFive = view.findViewById(R.id.tvMuhuratNightTimeFiveNew);
                        TextView tvNightMuhuratCFiveMsg = view.findViewById(R.id.tvNightMuhuratCFiveMsgNew);

                        tvMuhuratNightTimeFive.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightFive.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightFive.setVisibility(View.VISIBLE);
                            tvNightFive.setText(m.getVela());
                            tvNightFive.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightFive.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratFive.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCFiveMsg);
                        break;
                    case 5:
                        LinearLayout llNightSix = view.findViewById(R.id.llNightSix);
                        TextView tvNightCMuhuratSix = view.findViewById(R.id.tvNightCMuhuratSixNew);
                        TextView tvNightSix = view.findViewById(R.id.tvNightSixNew);
                        TextView tvMuhuratNightTimeSix = view.findViewById(R.id.tvMuhuratNightTimeSixNew);
                        TextView tvNightMuhuratCSixMsg = view.findViewById(R.id.tvNightMuhuratCSixMsgNew);

                        tvMuhuratNightTimeSix.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightSix.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightSix.setVisibility(View.VISIBLE);
                            tvNightSix.setText(m.getVela());
                            tvNightSix.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightSix.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratSix.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCSixMsg);
                        break;
                    case 6:
                        LinearLayout llNightSeven = view.findViewById(R.id.llNightSeven);
                        TextView tvNightCMuhuratSeven = view.findViewById(R.id.tvNightCMuhuratSevenNew);
                        TextView tvNightSeven = view.findViewById(R.id.tvNightSevenNew);
                        TextView tvMuhuratNightTimeSeven = view.findViewById(R.id.tvMuhuratNightTimeSevenNew);
                        TextView tvNightMuhuratCSevenMsg = view.findViewById(R.id.tvNightMuhuratCSevenMsgNew);

                        tvMuhuratNightTimeSeven.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightSeven.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightSeven.setVisibility(View.VISIBLE);
                            tvNightSeven.setText(m.getVela());
                            tvNightSeven.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightSeven.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratSeven.setText(m.getChoghadiya());


                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCSevenMsg);
                        break;
                    // Last night row this layout has.
                    case 7:
                        LinearLayout llNightEight = view.findViewById(R.id.llNightEight);
                        TextView tvNightCMuhuratEight = view.findViewById(R.id.tvNightCMuhuratEightNew);
                        TextView tvNightEight = view.findViewById(R.id.tvNightEightNew);
                        TextView tvMuhuratNightTimeEight = view.findViewById(R.id.tvMuhuratNightTimeEightNew);
                        TextView tvNightMuhuratCEightMsg = view.findViewById(R.id.tvNightMuhuratCEightMsgNew);

                        tvMuhuratNightTimeEight.setText(m.getStartTime() + " - " + m.getEndTime());
                        llNightEight.setBackgroundColor(m.getIsGood() == 1 ? activity.getResources().getColor(R.color.is_good2) : m.getIsGood() == 2 ? activity.getResources().getColor(R.color.is_good1) : m.getIsGood() == 3 ? activity.getResources().getColor(R.color.is_good3) : activity.getResources().getColor(R.color.white));

                        if (m.getVela().length() != 0) {
                            tvNightEight.setVisibility(View.VISIBLE);
                            tvNightEight.setText(m.getVela());
                            tvNightEight.setBackground(activity.getResources().getDrawable(R.drawable.muhurat_vela));
                        } else {

                            tvNightEight.setVisibility(View.GONE);
                        }
                        tvNightCMuhuratEight.setText(m.getChoghadiya());

                        setRecommendedData(m.getChoghadiya(), tvNightMuhuratCEightMsg);
                        break;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Switches the visible panel group for the tab, then fills day and night for that tab from the
     * cache entry under key. Choghadiya uses its own headings and the New layouts; gowri and hora
     * share the muhurat main layouts. The day filler runs before the night filler, and the dialog
     * is cancelled once both have run.
     */
    private void updateUI(int pos, String key) {

        // The six containers are looked up on each call; pos decides which of them are shown.
        LinearLayout llnNewChoghMainDay = view.findViewById(R.id.llnNewChoghMainDay);
        LinearLayout llNewChoghMainNight = view.findViewById(R.id.llNewChoghMainNight);
        LinearLayout llDayChogHeading = view.findViewById(R.id.llDayChogHeading);
        LinearLayout llNightChogHeading = view.findViewById(R.id.llNightChogHeading);
        LinearLayout llDayMuhuratMain = view.findViewById(R.id.llDayMuhuratMain);
        LinearLayout llNightMuhuratMain = view.findViewById(R.id.llNightMuhuratMain);

        switch (pos) {
            case 0:
                llDayChogHeading.setVisibility(View.VISIBLE);
                llNightChogHeading.setVisibility(View.VISIBLE);
                llnNewChoghMainDay.setVisibility(View.VISIBLE);
                llNewChoghMainNight.setVisibility(View.VISIBLE);
                llDayMuhuratMain.setVisibility(View.GONE);
                llNightMuhuratMain.setVisibility(View.GONE);
                updateDayUi(key);
                updateNightUi(key);
                break;
            case 1:

                llDayChogHeading.setVisibility(View.GONE);
                llNightChogHeading.setVisibility(View.GONE);
                llnNewChoghMainDay.setVisibility(View.GONE);
                llNewChoghMainNight.setVisibility(View.GONE);
                llDayMuhuratMain.setVisibility(View.VISIBLE);
                llNightMuhuratMain.setVisibility(View.VISIBLE);
                updateGawriDayUi(key);
                updateGawriNightUi(key);
                break;
            case 2:
                llDayChogHeading.setVisibility(View.GONE);
                llNightChogHeading.setVisibility(View.GONE);
                llnNewChoghMainDay.setVisibility(View.GONE);
                llNewChoghMainNight.setVisibility(View.GONE);
                llDayMuhuratMain.setVisibility(View.VISIBLE);
                llNightMuhuratMain.setVisibility(View.VISIBLE);
                // Returns before filling when the fragment is detached, because the hora fillers
                // call the fragment's getResources, which needs it attached.
                if (!isAdded()) {
                    return;
                }
                updateHoraDayUi(key);
                updateHoraNightUi(key);
                break;
            // Any other pos returns without drawing.
            default:
                return;
        }
        // Reached only after a tab has been drawn; it closes the dialog the request opened.
        cancelDialog();

    }

    /**
     * Closes the shared dialog if one exists. A null dialog is skipped and any exception from
     * cancel is dropped, so every success and failure path can call this without tracking whether
     * the dialog is showing.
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
     * Fills metrics from the window manager's default display and keeps the pixel height and
     * width. It needs getActivity to be non-null and metrics to exist, so onCreateView creates
     * metrics just before calling it. It must also run before findId reads deviceHeight.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Treats the context as the hosting ShubhaMuhuratActivity, so any other host fails the cast.
     * It reads the activity's date object, registers this fragment as the activity's date callback
     * and copies day, month, year and the header text into the fallback fields.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        // The date object is taken by reference, so later changes made here also show in the
        // activity's field.
        dateInfoForMuharat = ((ShubhaMuhuratActivity) context).dateInfoForMuharatModule;
        ((ShubhaMuhuratActivity) context).passDataToDailyFragement = this;
        if (dateInfoForMuharat != null) {
            day = dateInfoForMuharat.getDay();
            month = dateInfoForMuharat.getMonth();
            year = dateInfoForMuharat.getYear();
            dateformate = dateInfoForMuharat.getDateformate();
        }


    }

    /**
     * Only prev_text and next_text change anything: each moves the date by one day and then falls
     * through to firstCall, while any other id returns before it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_text: {
                preDate();
                break;
            }
            case R.id.next_text: {
                nextDate();
                break;
            }
            default:
                return;
        }
        firstCall();
    }

    /**
     * Restores the date object saved under dateobject, if any, and copies its parts into the
     * fallback fields. If there is still no date object, it starts SplashActivity and finishes the
     * host, but still inflates and returns the view. It then creates the preference helper, the
     * progress dialog and the metrics object, and measures the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A non-null bundle means the fragment is being recreated; the parceled date then replaces
        // the object onAttach took from the activity.
        if (savedInstanceState != null) {
            dateInfoForMuharat = savedInstanceState.getParcelable("dateobject");
            if (dateInfoForMuharat != null) {
                day = dateInfoForMuharat.getDay();
                month = dateInfoForMuharat.getMonth();
                year = dateInfoForMuharat.getYear();
                dateformate = dateInfoForMuharat.getDateformate();
            }
        }
        // Reached when neither the activity nor the saved state supplied a date object.
        if (dateInfoForMuharat == null) {

            startActivity(new Intent(getActivity(), SplashActivity.class));
            getActivity().finish();
        }


        view = inflater.inflate(R.layout.fragment_shubha_muhurat, container, false);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(getActivity());
        // Built with the context stored by onAttach, which runs before onCreateView.
        progressBar = new ProgressDialog(context);
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
        metrics = new DisplayMetrics();
        getScreenSize();
        return view;
    }

    /**
     * Unregisters from the bus that onViewCreated registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Reacts only to the string shubha, ignoring case, and only while netLayout is visible, that
     * is, in the offline or retry state. When a connection is present, it hides the net layout and
     * sends the request for the current tab directly, without checking the cache. If no city is
     * stored, it also starts DataFetch. It reads netLayout and the date object, so it needs both
     * to exist.
     */
    @Subscribe
    public void onEvent(String s) {

        if (s.equalsIgnoreCase("shubha")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {

                    netLayout.setVisibility(View.GONE);
                    muhar_sv.setVisibility(View.VISIBLE);


                    String key = dateInfoForMuharat.getDay() + "/" + dateInfoForMuharat.getMonth() + "/" + dateInfoForMuharat.getYear() + "/" + geoId;

                    if (ShubhaMuhuratActivity.globleTabPosition == 0) {
                        choghadiya_api(dateInfoForMuharat.getMonth(), dateInfoForMuharat.getDay(), dateInfoForMuharat.getYear(), geoId, key, 0);
                    } else if (ShubhaMuhuratActivity.globleTabPosition == 1) {
                        gowaripanchangApi(dateInfoForMuharat.getMonth(), dateInfoForMuharat.getDay(), dateInfoForMuharat.getYear(), geoId, key, 1);
                    } else if (ShubhaMuhuratActivity.globleTabPosition == 2) {
                        horaApi(dateInfoForMuharat.getMonth(), dateInfoForMuharat.getDay(), dateInfoForMuharat.getYear(), geoId, key, 2);
                    }

                    if (sharedPrefUtil.getLocationString("city") == null) {

                        // When DataFetch finishes, mid_time is rebuilt from the city and country
                        // held in preferences at that moment.
                        new DataFetch(getActivity()) {
                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);

                                mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

                            }
                        }.execute();


                    }

                }
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies the stored language to the activity first, then runs the one-shot refresh if the
     * static flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        // firstCall catches its own exceptions, so the flag is always cleared after it.
        if (isGotoShubMrtFragment) {
            firstCall();
            isGotoShubMrtFragment = false;
        }
        // DataFetch starts only when no city is stored and a connection is present; its completion
        // rewrites mid_time from preferences.
        if (sharedPrefUtil.getLocationString("city") == null && Util.isConnectingToInternet(context)) {

            new DataFetch(getActivity()) {
                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);

                    mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

                }
            }.execute();


        }
    }

    /**
     * Saves the date object under dateobject, which onCreateView and onViewStateRestored read
     * back. Nothing is saved when it is null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dateInfoForMuharat != null) {
            outState.putParcelable("dateobject", dateInfoForMuharat);
        }
    }

    /**
     * Sets up the view in a fixed order: bind views, tag the activity name, register on the bus,
     * create the calendar and formatter, attach swipe listeners, print the date and location, and
     * finally call firstCall, which needs all of these in place.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findId(view);
        Util.activityname = shubhapassingtag;
        // The isRegistered check keeps a second onViewCreated on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        // Any exception during this setup, such as a null date object, is printed and skipped, and
        // firstCall still runs after it.
        try {
            muhuratFragment = new ShubhaMuhuratFragment();
            parentTouch = view.findViewById(R.id.parent_touch);
            touchSwiped(parentTouch);
            touchSwiped(netLayout);
            changeDateText(dateInfoForMuharat.getDay());
            Calendar c = Calendar.getInstance();
            SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
            String CurrentTime12 = tf12.format(c.getTime());
            formattedDate1 = CurrentTime12;
            // The header text is printed only when the date object has one; otherwise
            // date_time_txt keeps its text from the layout.
            if (dateInfoForMuharat.getDateformate() != null) {
                date_time_txt.setText(dateInfoForMuharat.getDateformate());
            }

            // The location label needs a stored city; otherwise onResume starts DataFetch to
            // obtain one.
            if (sharedPrefUtil.getLocationString("city") != null) {
                mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        firstCall();
    }

    /**
     * Runs after onViewCreated and, when state was saved, replaces the date object with the
     * parceled copy again. The fallback fields and the text on screen are not updated here.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                dateInfoForMuharat = savedInstanceState.getParcelable("dateobject");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Callback from ShubhaMuhuratActivity with a picked date. It parses a month-day-year string
     * into the calendar and stores the header text and the padded date string. It sets day, month
     * and year on the date object, refreshes the day text, header and location label, and calls
     * firstCall to load the new date. mMonth goes straight into the MM field, so it is read as
     * 1-based: 3 means March.
     */
    @Override
    public void passDataToFragement(int mYear, int mMonth, int mDay) {


        String next_date = (mMonth) + "-" + mDay + "-" + mYear;
        // geoId is re-read here and again in firstCall.
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");

        Date d = null;
        // Unlike nextDate and preDate, this formatter is built with the default locale passed
        // explicitly.
        dateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
        try {
            d = dateFormat.parse(next_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(d);

        SimpleDateFormat spf = new SimpleDateFormat("MMMM yyyy EEEE", Locale.getDefault());
        String rp_date = spf.format(calendar.getTime());
        dateInfoForMuharat.setDateformate(rp_date);


        // Formatting the parsed date gives the zero-padded form: month 3 and day 5 give 03-05
        // followed by the year.
        shubha_date_fragment = dateFormat.format(calendar.getTime());

        Calendar c = Calendar.getInstance();
        SimpleDateFormat tf12 = new SimpleDateFormat("HH:mm");
        String CurrentTime12 = tf12.format(c.getTime());
        formattedDate1 = CurrentTime12;

        // The object's day, month and year are set from the arguments as given, not from the
        // parsed calendar.
        dateInfoForMuharat.setDay(mDay);

        dateInfoForMuharat.setMonth(mMonth);

        dateInfoForMuharat.setYear(mYear);

        // changeDateText reads the day that was just set.
        changeDateText(dateInfoForMuharat.getDay());
        date_time_txt.setText(dateInfoForMuharat.getDateformate());

        if (sharedPrefUtil.getLocationString("city") != null) {
            mid_time.setText("  (" + formattedDate1 + ") " + sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

        }

        // firstCall builds the key from the updated object, then draws from the cache or fetches.
        firstCall();
    }

    /**
     * Prepares and shows the shared progress dialog. A null dialog is recreated. It is made
     * non-cancelable so the user cannot dismiss it during a request, given a style and the
     * please_wait message, and shown only if the host activity is not finishing. Any exception is
     * printed and ignored, so the request that called this still starts even if the dialog cannot
     * be shown.
     */
    public void showDialog() {
        try {

            if (progressBar == null)
                progressBar = new ProgressDialog(context);
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));

            // context is cast to Activity; a finishing activity gets no dialog.
            if (!((Activity) context).isFinishing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
