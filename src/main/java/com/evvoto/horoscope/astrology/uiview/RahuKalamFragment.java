/*
 * Displays a day's start-to-end time window, its duration, the date and the saved city, fetched
 * from the GetRahuKalamOfDay web service, inside a ShubhaMuhuratActivity host. The day comes from
 * ShubhaMuhuratFragment.shubha_date_fragment, the host's date picker or a swipe, and becomes a
 * zero-padded month-day-year key. call_rahu and call_rahu_pic append geoId to that key and look it
 * up in the shared RahukalamActivity.hashMap. A cached response is drawn by parseData; otherwise
 * rahuKalam_api posts the day as ticks, draws the result and caches it. onAttach must run before
 * onViewCreated, and getScreenSize before findById, because the later steps read what the earlier
 * ones store.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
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
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.RahukalamActivity;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.intface.HoroscopeTouchListener;
import com.evvoto.horoscope.astrology.model.DateInfoForMuharatModule;
import com.evvoto.horoscope.astrology.model.PassDataToDailyFragement;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives picker dates through PassDataToDailyFragement.passDataToFragement, which onAttach
 * registers on the host, and listens on the default EventBus for the string event "rahu". Every
 * view it updates is found through the host activity rather than the inflated root, so the layout
 * must already be in the activity's view tree when findById runs.
 */
public class RahuKalamFragment extends Fragment implements PassDataToDailyFragement {
    /**
     * Set by the constructor, so newInstance hands back the most recently constructed instance, or
     * null if none has been built yet.
     */
    static RahuKalamFragment rahuKalamFragment;
    /**
     * Added to a millisecond instant before the sum is multiplied by TICKS_PER_MILLISECOND to form
     * the CurrentDate value sent to the service. For an instant of 0 ms the result is
     * 62135596800000 * 10000 = 621355968000000000, which still fits in a long.
     */
    private static final long BCL_MILLISECONDS_AT_UNIX_EPOCH = 62135596800000L;
    private static final long TICKS_PER_MILLISECOND = 10000;
    /**
     * tv_rahu_current_Day_name is given the month name, and tv_rahu_month_year is given the year
     * followed by the weekday in parentheses.
     */
    TextView tv_rahu_current_time, tv_rahu_duration, tv_rahu_start_time, tv_rahu_current_Date, tv_rahu_month_year, tv_rahu_city, tv_rahu_current_Day_name, tv_rahu_about, tv_rahu_dis, activityTitle;
    TextView tv_rahu_top;
    Context context;
    SharedPrefUtil sharedPrefUtil;
    ScrollView scrollVIew;
    /**
     * Location code read from the SharedPrefUtil key GEO_CODE in onViewCreated and again on each
     * onResume. It is appended to the date key of each cache entry this fragment reads or writes,
     * so the same day at two locations is cached separately.
     */
    public static int geoId;
    /**
     * Written by nextDate and preDate with the zero-padded MM-dd-yyyy form of the new day;
     * call_rahu reads ShubhaMuhuratFragment.shubha_date_fragment, not this field.
     */
    public static String shubha_date_fragment;
    DisplayMetrics metrics;
    ShubhaMuhuratActivity shubhaMuhuratActivity;
    /**
     * Host-owned date model taken in onAttach. nextDate and preDate read the current day from it
     * and write the shifted day back, and passDataToFragement stores picker choices in it, so
     * swipes continue from the last picked day.
     */
    DateInfoForMuharatModule dateInfoForMuharat;
    /**
     * Replaced in onViewCreated and in the today branch of call_rahu; nextDate and preDate reuse
     * it for day arithmetic.
     */
    Calendar calendar;
    /**
     * Parsed parts of the day being shown, filled in call_rahu's selected-day branch and in
     * call_rahu_pic before the padded key is built.
     */
    int cal_month;
    int cal_day;
    int cal_year;
    RelativeLayout waitingProgress;
    LinearLayout rahu_ll;
    RelativeLayout netLayout;
    Button retry;
    TextView waittext, sorrytext;
    ProgressBar waitpro;
    /**
     * When set, the next onResume clears it and reloads data for the current geoId.
     */
    public static boolean isGotoLocationRahufrag;
    SimpleDateFormat dateFormat;
    /**
     * Month-day-year of the day to show, padded or not; null means today. It is taken from
     * ShubhaMuhuratFragment.shubha_date_fragment in onViewCreated, replaced by call_rahu_pic with
     * the padded key, and cleared in onDestroy.
     */
    String date_on;
    private String TAG = "RahuKalam";
    private int deviceHeight, deviceWidth;


    /**
     * Returns the static instance rather than creating one, so a fragment must already have been
     * constructed.
     */
    public static RahuKalamFragment newInstance() {
        return rahuKalamFragment;
    }

    /**
     * Registered in onViewCreated only if not already registered, because EventBus rejects a
     * second registration of the same subscriber; unregistered in onDestroy.
     */
    EventBus bus = EventBus.getDefault();

    /**
     * Unpadded month-day-year set by passDataToFragement, nextDate and preDate just before
     * call_rahu_pic reads it; for month 3 and day 7 it begins "3-7-".
     */
    String picker_date;

    /**
     * Records itself in the static rahuKalamFragment so newInstance can return it.
     */
    public RahuKalamFragment() {
        rahuKalamFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rahukalam_fragment_layout, container, false);

        return root;
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach and then cast to ShubhaMuhuratActivity, so
        // any other host throws ClassCastException here.
        this.context = context;
        super.onAttach(context);
        shubhaMuhuratActivity = (ShubhaMuhuratActivity) context;
        dateInfoForMuharat = shubhaMuhuratActivity.dateInfoForMuharatModule;
        // Registering as the host's passDataToDailyFragement routes later picker selections to
        // passDataToFragement.
        shubhaMuhuratActivity.passDataToDailyFragement = this;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Util.activityname = "rahu";

        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Creates the shared cache if nothing earlier has, so the later lookups and the response
        // handler's put have a map to use.
        if (RahukalamActivity.hashMap == null) {
            RahukalamActivity.hashMap = new HashMap<>();
        }

        calendar = Calendar.getInstance();

        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);

        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");

        scrollVIew = (ScrollView) v.findViewById(R.id.scrollView);
        metrics = new DisplayMetrics();
        // Must come before findById, which sizes text from deviceWidth and deviceHeight.
        getScreenSize();
        findById();
        // A non-null value here makes call_rahu show that stored day instead of today.
        date_on = ShubhaMuhuratFragment.shubha_date_fragment;

        // Swiping right on the description text steps back one day and swiping left steps forward;
        // both go through call_rahu_pic.
        tv_rahu_dis.setOnTouchListener(new HoroscopeTouchListener(context) {

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                preDate();
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                nextDate();
            }
        });
        // First load: checks connectivity, then call_rahu uses the cache or the network.
        callForApiData();
    }

    /**
     * Fills metrics with the default display's size in pixels and keeps height and width for
     * findById's text sizing.
     */
    public void getScreenSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Looks up every view through getActivity() and hides the offline layout at start. Each text
     * size is a fraction of the device height, adjusted by DetermineTextSize.
     */
    private void findById() {
        waitingProgress = (RelativeLayout) getActivity().findViewById(R.id.waiting_net);
        rahu_ll = (LinearLayout) getActivity().findViewById(R.id.rahu_ll);
        sorrytext = (TextView) getActivity().findViewById(R.id.sorry);

        waitpro = (ProgressBar) getActivity().findViewById(R.id.waitpro);
        waittext = (TextView) getActivity().findViewById(R.id.waittext);

        netLayout = (RelativeLayout) getActivity().findViewById(R.id.net_layout);
        retry = (Button) getActivity().findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);

        tv_rahu_start_time = (TextView) getActivity().findViewById(R.id.tv_rahu_start_time);
        tv_rahu_duration = (TextView) getActivity().findViewById(R.id.tv_rahu_duration);
        tv_rahu_current_time = (TextView) getActivity().findViewById(R.id.tv_rahu_current_time);
        tv_rahu_current_Date = (TextView) getActivity().findViewById(R.id.tv_rahu_current_Date);
        tv_rahu_top = (TextView) getActivity().findViewById(R.id.tv_rahu_current_Date1);
        tv_rahu_current_Day_name = (TextView) getActivity().findViewById(R.id.tv_rahu_current_Day_name);
        tv_rahu_month_year = (TextView) getActivity().findViewById(R.id.tv_rahu_month_year);
        tv_rahu_city = (TextView) getActivity().findViewById(R.id.tv_rahu_city);
        tv_rahu_about = (TextView) getActivity().findViewById(R.id.tv_rahu_about);
        tv_rahu_dis = (TextView) getActivity().findViewById(R.id.tv_rahu_dis);

        // Screens at least 800 px wide and at most 1280 px tall get 2.2% of the height for the top
        // date text, others 2.4%. A height of 1280 gives 1280 * 2.2 / 100 = 28.16, and a height of
        // 1920 at 2.4% gives 46.08, before DetermineTextSize adjusts it.
        if (deviceWidth >= 800 && deviceHeight <= 1280) {
            tv_rahu_top.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_rahu_top.getTypeface(), (float) (deviceHeight * 2.2 / 100))
            );
        } else {
            tv_rahu_top.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_rahu_top.getTypeface(), (float) (deviceHeight * 2.4 / 100))
            );
        }

        // deviceHeight * 4 / 100 is integer arithmetic done before the float cast, so a height of
        // 1920 gives 76 rather than 76.8. The description below uses 3% the same way, giving 57
        // for that height. Both sizes use the city view's typeface.
        tv_rahu_about.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(tv_rahu_city.getTypeface(), (float) (deviceHeight * 4 / 100))
        );


        tv_rahu_dis.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(tv_rahu_city.getTypeface(), (float) (deviceHeight * 3 / 100))
        );

    }

    /**
     * Reapplies the app language and re-reads geoId on each resume, so a location saved elsewhere
     * is used by the next lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");

        // Clearing the flag before reloading keeps later resumes from fetching again.
        if (isGotoLocationRahufrag) {
            isGotoLocationRahufrag = false;
            callForApiData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops onEvent calls after destruction; the two selected-day fields are
        // cleared with it.
        bus.unregister(this);
        picker_date = null;
        date_on = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Online, the content layout replaces the offline layout before call_rahu runs. Offline, the
     * offline layout shows its waiting indicator and sorry text with the retry button hidden, and
     * nothing is requested.
     */
    public void callForApiData() {
        if (Util.isConnectingToInternet(context)) {
            netLayout.setVisibility(View.GONE);
            rahu_ll.setVisibility(View.VISIBLE);
            call_rahu();
        } else {
            netLayout.setVisibility(View.VISIBLE);
            rahu_ll.setVisibility(View.GONE);
            waitingProgress.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            sorrytext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the host with the picked year, month and day. It builds picker_date without zero
     * padding and stores the parts in the shared date model so swipes start from this day. It then
     * shows the day through call_rahu_pic.
     */
    @Override
    public void passDataToFragement(int y, int month, int day) {
        picker_date = month + "-" + day + "-" + y;
        dateInfoForMuharat.setDay(day);
        dateInfoForMuharat.setMonth(month);
        dateInfoForMuharat.setYear(y);
        call_rahu_pic();
    }

    /**
     * Shows today when date_on is null, otherwise the day in date_on. Both branches build a cache
     * key of the day followed by geoId. On a hit they draw from RahukalamActivity.hashMap; on a
     * miss they request the day from the service when online, or show the offline layout when
     * offline.
     */
    private void call_rahu() {
        String day2 = date_on;

        // Fills the description text first, so it is present even when the lookup below ends in
        // the offline layout.
        rahu_kalam_string();

        if (day2 == null) {

            calendar = Calendar.getInstance();
            // Today's result is cached under the activity's key for today, followed by geoId.
            String date_on = RahukalamActivity.todayCacheKey(calendar);
            // Today's ticks come from the current instant, time of day included, plus the offset
            // constant, multiplied by TICKS_PER_MILLISECOND. The selected-day branches use
            // midnight UTC of the parsed day instead.
            Date date = new Date(calendar.getTimeInMillis() + BCL_MILLISECONDS_AT_UNIX_EPOCH);

            long userSelectedDateTicks = date.getTime() * TICKS_PER_MILLISECOND;
            tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));


            if (RahukalamActivity.hashMap != null) {
                if (RahukalamActivity.hashMap.containsKey(date_on + geoId)) {
                    parseData(RahukalamActivity.hashMap.get(date_on + geoId));
                } else {
                    if (Util.isConnectingToInternet(context)) {
                        netLayout.setVisibility(View.GONE);
                        rahu_ll.setVisibility(View.VISIBLE);
                        rahuKalam_api(userSelectedDateTicks, geoId, date_on);
                    } else {
                        netLayout.setVisibility(View.VISIBLE);
                        rahu_ll.setVisibility(View.GONE);
                        waitingProgress.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        sorrytext.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A missing map is created before the request so the response handler has
                // somewhere to store the result.
                RahukalamActivity.hashMap = new HashMap<>();
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    rahu_ll.setVisibility(View.VISIBLE);
                    rahuKalam_api(userSelectedDateTicks, geoId, date_on);
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }

            Date d = new Date();
            // Today's date parts come from one UTC-formatted string of the form day-monthname-year
            // ,weekday. Splitting on " ," separates the date part from the weekday, and splitting
            // the date part on "-" gives day, month name and year.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy ,EEEE");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String PlanetTime = format.format(d.getTime());

            SimpleDateFormat timefomatter = new SimpleDateFormat("hh:mm:ss a");
            timefomatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currenttime = timefomatter.format(d.getTime());
            // Date.toString yields "EEE MMM dd HH:mm:ss zzz yyyy" in the default time zone, so
            // index 3 after splitting on spaces is the 24-hour HH:mm:ss part.
            String currentTimeText = context.getString(R.string.IDS_Menu_Rahukaal_3) + " : " + "<font color=#d9924c>" + d.toString().split(" ")[3] + "</font>";
            tv_rahu_current_time.setText(Html.fromHtml(currentTimeText));

            // A fixed duration text is drawn here; parseData or the response handler in
            // rahuKalam_api replaces it once start and end times are known.
            String RahuKalamDuration = context.getString(R.string.IDS_Menu_Rahukaal_2) + " : " + "<font color=#d9924c>" + "01:41" + "</font>";
            tv_rahu_duration.setText(Html.fromHtml(RahuKalamDuration));


            String dattte[] = PlanetTime.split(" ,");

            String part5 = dattte[0];
            String date2 = part5.split("-")[0];

            String year2 = part5.split("-")[2];

            String displayTop = year2 + " (" + dattte[1] + ")";

            String getChnageText = "" + part5.split("-")[1];
            // The day of month is trimmed and parsed to an int before Util.changeDateText, so "07"
            // is passed as 7.
            Util.changeDateText(context, Integer.parseInt(part5.split("-")[0].trim()), tv_rahu_current_Date, tv_rahu_top);
            tv_rahu_current_Day_name.setText(getChnageText + "");
            tv_rahu_month_year.setText(Html.fromHtml(displayTop));

        } else {
            // date_on is accepted with or without zero padding because each part goes through
            // Integer.parseInt. "3-7-" and "03-07-" followed by the year both give month 3 and day
            // 7, and the rebuilt key is "03-07-" plus the year, so either form finds the same
            // cache entry.
            String day = String.valueOf(date_on);
            String sel_day = day;
            SimpleDateFormat sdfNow = new SimpleDateFormat("MM-dd-yyyy");
            // Parsing in UTC gives midnight UTC of the day, which both the tick conversion and the
            // weekday formatter below rely on.
            sdfNow.setTimeZone(TimeZone.getTimeZone("UTC"));

            cal_month = Integer.parseInt(sel_day.split("-")[0]);
            cal_day = Integer.parseInt(sel_day.split("-")[1]);
            cal_year = Integer.parseInt(sel_day.split("-")[2]);

            String selected_Day = cal_day < 10 ? "0" + cal_day : "" + cal_day;
            String selected_month = cal_month < 10 ? "0" + cal_month : "" + cal_month;
            String selected_year = "" + cal_year;

            String keyValue = selected_month + "-" + selected_Day + "-" + selected_year;

            Date d = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy ,EEEE");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String PlanetTime = format.format(d.getTime());

            SimpleDateFormat timefomatter = new SimpleDateFormat("hh:mm:ss a");
            timefomatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currenttime = timefomatter.format(d.getTime());

            String currentTimeText = context.getString(R.string.IDS_Menu_Rahukaal_3) + " : " + "<font color=#d9924c>" + d.toString().split(" ")[3] + "</font>";
            tv_rahu_current_time.setText(Html.fromHtml(currentTimeText));

            Date dateee = null;
            try {
                // SimpleDateFormat is lenient by default and accepts single-digit month and day
                // here as well.
                dateee = sdfNow.parse(day);
                Date date = new Date(dateee.getTime() + BCL_MILLISECONDS_AT_UNIX_EPOCH);

                long userSelectedDateTicks = date.getTime() * TICKS_PER_MILLISECOND;

                Calendar c = Calendar.getInstance();
                c.setTime(dateee);
                int day_of_week = c.get(Calendar.DAY_OF_WEEK);

                Date newDate = sdfNow.parse(day);
                // Formatting the weekday in UTC matches the UTC parse, so the weekday is that of
                // the stored day whatever the device's time zone.
                SimpleDateFormat format2 = new SimpleDateFormat("EEEE");
                format2.setTimeZone(TimeZone.getTimeZone("UTC"));
                String finalDay = format2.format(newDate);


                String Month_year = cal_year + " (" + finalDay + ")";
                Util.changeDateText(context, cal_day, tv_rahu_current_Date, tv_rahu_top);
                tv_rahu_current_Day_name.setText(Util.fullmonth(context, cal_month) + "");
                tv_rahu_month_year.setText(Month_year + "");

                tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

                for (Object i : RahukalamActivity.hashMap.keySet()) {
                }

                if (RahukalamActivity.hashMap != null) {
                    if (RahukalamActivity.hashMap.containsKey(keyValue+geoId)) {
                        parseData(RahukalamActivity.hashMap.get(keyValue+geoId));
                    } else {
                        if (Util.isConnectingToInternet(context)) {
                            netLayout.setVisibility(View.GONE);
                            rahu_ll.setVisibility(View.VISIBLE);
                            rahuKalam_api(userSelectedDateTicks, geoId, keyValue);
                        } else {
                            netLayout.setVisibility(View.VISIBLE);
                            rahu_ll.setVisibility(View.GONE);
                            waitingProgress.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            sorrytext.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    RahukalamActivity.hashMap = new HashMap<>();
                    if (Util.isConnectingToInternet(context)) {
                        netLayout.setVisibility(View.GONE);
                        rahu_ll.setVisibility(View.VISIBLE);
                        rahuKalam_api(userSelectedDateTicks, geoId, keyValue);
                    } else {
                        netLayout.setVisibility(View.VISIBLE);
                        rahu_ll.setVisibility(View.GONE);
                        waitingProgress.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        sorrytext.setVisibility(View.VISIBLE);
                    }
                }
            } catch (ParseException e) {
                // A date_on that cannot be parsed is only logged; the views keep what they showed
                // and no request is made.
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like call_rahu's selected-day branch but reads picker_date, which must be set first:
     * String.valueOf turns null into "null", and Integer.parseInt would throw on it.
     */
    private void call_rahu_pic() {

        rahu_kalam_string();
        String day2 = String.valueOf(picker_date);
        // Publishing the raw picker string shares the chosen day through ShubhaMuhuratFragment's
        // static field.
        ShubhaMuhuratFragment.shubha_date_fragment = picker_date;

        String day = day2;
        String sel_day = day;
        SimpleDateFormat sdfNow = new SimpleDateFormat("MM-dd-yyyy");
        sdfNow.setTimeZone(TimeZone.getTimeZone("UTC"));

        cal_month = Integer.parseInt(sel_day.split("-")[0]);
        cal_day = Integer.parseInt(sel_day.split("-")[1]);
        cal_year = Integer.parseInt(sel_day.split("-")[2]);

        String selected_Day = cal_day < 10 ? "0" + cal_day : "" + cal_day;
        String selected_month = cal_month < 10 ? "0" + cal_month : "" + cal_month;
        String selected_year = "" + cal_year;


        // Example: a picker_date of "3-7-" plus the year yields the key "03-07-" plus the year,
        // and with geoId 1234 the cache entry is that key followed by "1234".
        String keyValue = selected_month + "-" + selected_Day + "-" + selected_year;
        // Storing the padded key in date_on makes a later call_rahu, from onEvent or a resume,
        // show this same day.
        date_on = keyValue;
        Date d = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy ,EEEE");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String PlanetTime = format.format(d.getTime());

        SimpleDateFormat timefomatter = new SimpleDateFormat("hh:mm:ss a");
        timefomatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currenttime = timefomatter.format(d.getTime());

        String currentTimeText = context.getString(R.string.IDS_Menu_Rahukaal_3) + " : " + "<font color=#d9924c>" + d.toString().split(" ")[3] + "</font>";
        tv_rahu_current_time.setText(Html.fromHtml(currentTimeText));

        Date dateee = null;
        try {
            dateee = sdfNow.parse(day);
            Date date = new Date(dateee.getTime() + BCL_MILLISECONDS_AT_UNIX_EPOCH);

            long userSelectedDateTicks = date.getTime() * TICKS_PER_MILLISECOND;

            Calendar c = Calendar.getInstance();
            c.setTime(dateee);
            int day_of_week = c.get(Calendar.DAY_OF_WEEK);

            Date newDate = sdfNow.parse(day);
            SimpleDateFormat format2 = new SimpleDateFormat("EEEE");
            format2.setTimeZone(TimeZone.getTimeZone("UTC"));
            String finalDay = format2.format(newDate);

            String Month_year = cal_year + " (" + finalDay + ")";
            Util.changeDateText(context, cal_day, tv_rahu_current_Date, tv_rahu_top);
            tv_rahu_current_Day_name.setText(Util.fullmonth(context, cal_month));
            tv_rahu_month_year.setText(Month_year);
            tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));

            for (Object i : RahukalamActivity.hashMap.keySet()) {
            }

            if (RahukalamActivity.hashMap != null) {
                if (RahukalamActivity.hashMap.containsKey(keyValue+geoId)) {
                    parseData(RahukalamActivity.hashMap.get(keyValue+geoId));
                } else {
                    if (Util.isConnectingToInternet(context)) {
                        netLayout.setVisibility(View.GONE);
                        rahu_ll.setVisibility(View.VISIBLE);
                        rahuKalam_api(userSelectedDateTicks, geoId, keyValue);
                    } else {
                        netLayout.setVisibility(View.VISIBLE);
                        rahu_ll.setVisibility(View.GONE);
                        waitingProgress.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        sorrytext.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                RahukalamActivity.hashMap = new HashMap<>();
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    rahu_ll.setVisibility(View.VISIBLE);
                    rahuKalam_api(userSelectedDateTicks, geoId, keyValue);
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }


        } catch (ParseException e) {
            // Parse failures are only logged here too.
            e.printStackTrace();
        }

    }

    /**
     * EventBus subscriber for plain string posts. Only "rahu", in any case, triggers a reload, and
     * only while online; offline the views are left as they are.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equalsIgnoreCase("rahu")) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                rahu_ll.setVisibility(View.VISIBLE);
                call_rahu();
            }
        }
    }


    /**
     * Shows the progress dialog, then POSTs the day and location to the GetRahuKalamOfDay endpoint
     * with a custom retry policy. keyValue is used only to cache a successful response under
     * keyValue + geoId.
     */
    public void rahuKalam_api(long userSelectedDateTicks2, final int geoId, final String keyValue) {
        ((BaseActivity) getActivity()).showProgressDialog();
        String reqUrl = Constant.Live_URL_AP + "GetRahuKalamOfDay";
        JSONObject requestBody;
        try {
            // The body is built as text: CurrentDate as a bare number, GeoId as a number and
            // IPAddress as an empty string. If JSONObject rejects it, the request is sent with a
            // null body.
            String sk = "{ \"CurrentDate\":" + userSelectedDateTicks2 + ",\"GeoId\":" + geoId + ",\"IPAddress\":" + "\"" + "\"" + "}";
            requestBody = new JSONObject(sk);
        } catch (JSONException e) {
            e.printStackTrace();
            requestBody = null;
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, reqUrl, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jResponse) {
                        // A response that arrives after the fragment has left its activity is
                        // dropped before any view or cast is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            Log.i(TAG, "Rahukalam api > " + jResponse);
                            // Only EC 200 counts as success. Any other code dismisses the dialog
                            // and shows the generic error toast without caching.
                            JSONObject mainjObject = jResponse.getJSONObject("GetRahuKalamOfDayResult");
                            Long errorcode = mainjObject.getLong("EC");
                            if (errorcode == 200) {
                                JSONObject jsonObject1 = mainjObject.getJSONObject("RV");

                                // ST and ET arrive as strings holding numbers and are turned into
                                // time text by RahukalamActivity.doubleToDate through the local
                                // wrapper.
                                Double st = Double.valueOf(jsonObject1.getString("ST"));
                                String startTime = doubleToDate(st);

                                Double et = Double.valueOf(jsonObject1.getString("ET"));
                                String endTime = doubleToDate(et);

                                // The duration text comes from ST minus ET converted by the same
                                // helper, not from the padded times.
                                Double durationVal = st - et;
                                String getStDuration = doubleToDate(durationVal);

                                try {

                                    // Each time is split on ':' and its first two parts are padded
                                    // to two digits, so "7:5" becomes "07:05". If splitting gives
                                    // fewer than two parts or a part is not a number, the
                                    // exception is logged and the start-end line is left
                                    // unchanged.
                                    String[] durationTime = startTime.split(":");
                                    String finalStartDuration = (Integer.parseInt(durationTime[0]) < 10 ? "0" + (Integer.parseInt(durationTime[0])) : "" + (Integer.parseInt(durationTime[0]))) + ":" + (Integer.parseInt(durationTime[1]) < 10 ? "0" + (Integer.parseInt(durationTime[1])) : "" + (Integer.parseInt(durationTime[1])));

                                    String[] getTime = endTime.split(":");
                                    String finalEndDuration = (Integer.parseInt(getTime[0]) < 10 ? "0" + (Integer.parseInt(getTime[0])) : "" + (Integer.parseInt(getTime[0]))) + ":" + (Integer.parseInt(getTime[1]) < 10 ? "0" + (Integer.parseInt(getTime[1])) : "" + (Integer.parseInt(getTime[1])));

                                    String currentTimeText = context.getString(R.string.IDS_Menu_Rahukaal_1) + " : " + "<font color=#d9924c> " + finalStartDuration + " </font>  " + context.getString(R.string.IDS_Menu_to) + " " + "<font color=#d9924c> " + finalEndDuration + "</font>";
                                    tv_rahu_start_time.setText(Html.fromHtml(currentTimeText));

                                } catch (ArrayIndexOutOfBoundsException exp) {
                                    exp.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String RahuKalamDuration = context.getString(R.string.IDS_Menu_Rahukaal_2) + " : " + "<font color=#d9924c>" + getStDuration + "</font>";
                                tv_rahu_duration.setText(Html.fromHtml(RahuKalamDuration));

                                // The whole response is stored, not just RV, so parseData can
                                // redraw it later from the cache.
                                RahukalamActivity.hashMap.put(keyValue + geoId, jResponse);
                                ((BaseActivity) getActivity()).cancelProgressDialog();
                            } else {
                                ((BaseActivity) getActivity()).cancelProgressDialog();
                                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON dismisses the dialog but shows no toast and caches
                            // nothing.
                            e.printStackTrace();
                            ((BaseActivity) getActivity()).cancelProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                // Error handling differs by connectivity: offline, the dialog is dismissed and the
                // offline layout is shown without a retry button.
                if (Util.isConnectingToInternet(context)) {
                    // NoConnectionError and NetworkError skip the type checks below and go
                    // straight to the retry button.
                    if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError)) {
                        // A ServerError first switches back to the content layout, then falls
                        // through to the shared retryApiCall below.
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            rahu_ll.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryApiCall(userSelectedDateTicks2, geoId, keyValue);
                            }
                            if (error instanceof TimeoutError) {
                                // retryFlag counts automatic re-sends for a TimeoutError, and every
                                // request from this fragment shares it. The first two timeouts
                                // re-send at once and return. The third resets the count to 0 and
                                // falls through to show the retry button.
                                retryFlag++;
                                if (retryFlag != 3) {
                                    rahuKalam_api(userSelectedDateTicks2, geoId, keyValue);
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                    }
                    // Every error that is not handled by the early return above ends here and
                    // shows the manual retry button, including NoConnectionError, NetworkError
                    // and ServerError.
                    retryApiCall(userSelectedDateTicks2, geoId, keyValue);
                } else {
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Every request carries the AstroAuthToken header taken from
                // Constant.HashkeyHeader.
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        // Gives 60000 ms per attempt with 3 Volley retries and a backoff multiplier of 0, so each
        // attempt waits the same 60 seconds. A TimeoutError reaches the listener only after
        // Volley's own attempts are spent.
        int socketTimeout = 6000 * 10;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 0.0F);
        jsonObjReq.setRetryPolicy(policy);

        Util.getRequestQueue(context).add(jsonObjReq);

    }

    /**
     * Instance field, so a newly created fragment starts counting timeouts from 0.
     */
    int retryFlag = 0;


    /**
     * Hides the dialog and shows the offline layout with the retry button instead of the waiting
     * indicator. The click listener captures these arguments, so a tap re-sends the same day,
     * location and cache key; a later call replaces the listener with its own arguments. Taps made
     * while offline only show a toast.
     */
    private void retryApiCall(long userSelectedDateTicks, int geoId, String keyValue) {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        rahu_ll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                    netLayout.setVisibility(View.GONE);
                    rahu_ll.setVisibility(View.VISIBLE);
                    rahuKalam_api(userSelectedDateTicks, geoId, keyValue);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the description from six string resources joined with <br><br>. Html.fromHtml treats
     * the newline characters as plain whitespace and renders each <br><br> as a blank line between
     * paragraphs.
     */
    public void rahu_kalam_string() {
        String line1 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_1) + "\n" + "<br><br>";
        String line2 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_2) + "\n" + "<br><br>";
        String line3 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_3) + "\n" + "<br><br>";
        String line4 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_4) + "\n" + "<br><br>";
        String line5 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_5) + "\n" + "<br><br>";
        String line6 = context.getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_6);

        String textt = line1 + line2 + line3 + line4 + line5 + line6;
        tv_rahu_dis.setText(Html.fromHtml(textt));
    }


    /**
     * Converts the service's numeric time into time text by delegating to
     * RahukalamActivity.doubleToDate; parseData and the response handler split its result on ':'.
     */
    public String doubleToDate(double date) {
        return RahukalamActivity.doubleToDate(date);
    }

    /**
     * Moves the shown day forward by one. It reads the current day from the shared model and adds
     * a day with Calendar, so month and year roll over at their ends. The result is written back
     * to the model and to the static shubha_date_fragment, then picker_date is rebuilt without
     * padding and shown through call_rahu_pic.
     */
    private void nextDate() {
        String date = dateInfoForMuharat.getMonth() + "-" + dateInfoForMuharat.getDay() + "-" + dateInfoForMuharat.getYear();
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(convertedDate);
        calendar.add(Calendar.DATE, 1);
        // Parsing and formatting here both use the device's default time zone, so the day does not
        // shift between them.
        shubha_date_fragment = dateFormat.format(calendar.getTime());

        dateInfoForMuharat.setMonth(Integer.parseInt(shubha_date_fragment.split("-")[0]));
        dateInfoForMuharat.setDay(Integer.parseInt(shubha_date_fragment.split("-")[1]));
        dateInfoForMuharat.setYear(Integer.parseInt(shubha_date_fragment.split("-")[2]));

        // The model also gets a display string of month name, year and weekday for the new day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy EEEE");
        dateInfoForMuharat.setDateformate(simpleDateFormat.format(calendar.getTime()));

        // Integer.parseInt drops the padding, so "03-08-" plus the year becomes "3-8-" plus the
        // year, the same unpadded form passDataToFragement produces.
        picker_date = Integer.parseInt(shubha_date_fragment.split("-")[0]) + "-" + Integer.parseInt(shubha_date_fragment.split("-")[1]) + "-" + Integer.parseInt(shubha_date_fragment.split("-")[2]);
        call_rahu_pic();
    }

    /**
     * Mirror of nextDate that subtracts one day; stepping back from the first of a month lands on
     * the previous month's last day.
     */
    private void preDate() {
        String date = dateInfoForMuharat.getMonth() + "-" + dateInfoForMuharat.getDay() + "-" + dateInfoForMuharat.getYear();
        dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date convertedDate = null;
        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(convertedDate);
        calendar.add(Calendar.DATE, -1);
        shubha_date_fragment = dateFormat.format(calendar.getTime());

        dateInfoForMuharat.setMonth(Integer.parseInt(shubha_date_fragment.split("-")[0]));
        dateInfoForMuharat.setDay(Integer.parseInt(shubha_date_fragment.split("-")[1]));
        dateInfoForMuharat.setYear(Integer.parseInt(shubha_date_fragment.split("-")[2]));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy EEEE");
        dateInfoForMuharat.setDateformate(simpleDateFormat.format(calendar.getTime()));

        picker_date = Integer.parseInt(shubha_date_fragment.split("-")[0]) + "-" + Integer.parseInt(shubha_date_fragment.split("-")[1]) + "-" + Integer.parseInt(shubha_date_fragment.split("-")[2]);
        call_rahu_pic();
    }

    /**
     * Prefixes "0" to numbers below 10, so 7 gives "07" and 12 gives "12".
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * This method is used for Rahu Kalam response parsing
     *
     * @param jObject
     */
    public void parseData(JSONObject jObject) {

        // Makes the result views visible before filling them, in case an earlier state hid them.
        tv_rahu_start_time.setVisibility(View.VISIBLE);
        tv_rahu_about.setVisibility(View.VISIBLE);
        tv_rahu_duration.setVisibility(View.VISIBLE);
        tv_rahu_current_time.setVisibility(View.VISIBLE);
        tv_rahu_current_Date.setVisibility(View.VISIBLE);
        tv_rahu_current_Day_name.setVisibility(View.VISIBLE);
        tv_rahu_month_year.setVisibility(View.VISIBLE);
        tv_rahu_city.setVisibility(View.VISIBLE);

        try {
            // Reads the same GetRahuKalamOfDayResult.RV structure that rahuKalam_api caches. The
            // EC code is not checked here; this fragment caches a response only after seeing EC
            // 200.
            JSONObject mainObject = jObject.getJSONObject("GetRahuKalamOfDayResult");
            JSONObject jsonObject1 = mainObject.getJSONObject("RV");
            String startTime = doubleToDate(Double.valueOf(jsonObject1.getString("ST")));
            String endTime = doubleToDate(Double.valueOf(jsonObject1.getString("ET")));

            // If padding fails, startTime and endTime keep the unpadded helper output and are
            // still shown.
            try {

                String[] durationTime = startTime.split(":");
                startTime = (Integer.parseInt(durationTime[0]) < 10 ? "0" + (Integer.parseInt(durationTime[0])) : "" + (Integer.parseInt(durationTime[0]))) + ":" + (Integer.parseInt(durationTime[1]) < 10 ? "0" + (Integer.parseInt(durationTime[1])) : "" + (Integer.parseInt(durationTime[1])));

                String[] getTime = endTime.split(":");
                endTime = (Integer.parseInt(getTime[0]) < 10 ? "0" + (Integer.parseInt(getTime[0])) : "" + (Integer.parseInt(getTime[0]))) + ":" + (Integer.parseInt(getTime[1]) < 10 ? "0" + (Integer.parseInt(getTime[1])) : "" + (Integer.parseInt(getTime[1])));

            } catch (ArrayIndexOutOfBoundsException exp) {
                exp.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String currentTimeText = context.getString(R.string.IDS_Menu_Rahukaal_1) + " : " + "<font color=#d9924c> " + startTime + "</font>  " + context.getString(R.string.IDS_Menu_to) + " " + "<font color=#d9924c> " + endTime + "</font>";
            tv_rahu_start_time.setText(Html.fromHtml(currentTimeText));

            // Both padded times are parsed as HH:mm on the same base day and subtracted. For 07:30
            // and 09:00 the difference is 5400000 ms, which gives 0 days, 1 hour and 30 minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            Date d1 = null;
            Date d2 = null;

            try {
                d1 = sdf.parse(startTime);
                d2 = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long durationT = d2.getTime() - d1.getTime();

            long days = durationT / (1000 * 60 * 60 * 24);
            long difference_In_Hours = (durationT - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
            long difference_In_Minutes = (durationT - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * difference_In_Hours)) / (1000 * 60);

            // The shown duration is ST minus ET passed through doubleToDate, then split on ':' and
            // padded like the times. If padding fails, the unpadded helper output is shown.
            String getDuration = doubleToDate(Double.valueOf(jsonObject1.getString("ST")) - Double.valueOf(jsonObject1.getString("ET")));

            try {

                int differenceHours = 0;
                int differenceMinutes = 0;

                String[] durationTime = getDuration.split(":");
                differenceHours = Integer.parseInt(durationTime[0]);
                differenceMinutes = Integer.parseInt(durationTime[1]);

                getDuration = (differenceHours < 10 ? "0" + (differenceHours) : "" + (differenceHours)) + ":" + (differenceMinutes < 10 ? "0" + (differenceMinutes) : "" + (differenceMinutes));

            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

            String RahuKalamDuration = context.getString(R.string.IDS_Menu_Rahukaal_2) + " : " + "<font color=#d9924c>" + getDuration + "</font>";
            tv_rahu_duration.setText(Html.fromHtml(RahuKalamDuration));

            // The city line is refreshed from SharedPrefUtil, so a cached entry shows the
            // currently saved city name.
            tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
            tv_rahu_about.setText(context.getString(R.string.IDS_Menu_Rahukaal));

            rahu_kalam_string();

            Calendar c2 = Calendar.getInstance();
            // Unlike call_rahu, this current-time line uses a 12-hour clock with AM/PM in the
            // device's default time zone.
            SimpleDateFormat timefomatter = new SimpleDateFormat("hh:mm:ss a");
            String currenttime = timefomatter.format(c2.getTime());

            String currentTimeLabel = context.getString(R.string.IDS_Menu_Rahukaal_3) + " : " + "<font color=#d9924c>" + currenttime + "</font>";
            tv_rahu_current_time.setText(Html.fromHtml(currentTimeLabel));

            ((BaseActivity) getActivity()).cancelProgressDialog();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
