/*
 * Shows the Rahu Kalam period for one day at the saved location: its start and end times, its
 * length, the current time and a fixed description. The day is today, a date handed over in
 * DailyHoroscopeFragment.horo_date, or one picked in a date dialog. call_rahu and call_rahu1 turn
 * that day into a MM-dd-yyyy key and a .NET tick count. They then either render a cached response
 * through parseData or post a request in rahuKalam_api, whose success handler renders the response
 * and stores it in the static hashMap under the key with the geo id appended. Failures switch the
 * screen to a layout with a retry button or a waiting message, and an EventBus "rahu" event or a
 * resume with isGogoLoacationRahucallActivty set loads the data again.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.DailyHoroscopeFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class RahukalamActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "RahuKalam";
    /**
     * Built at the end of onCreate and passed to the dialog in onCreateDialog. The dialog only
     * opens on a calendar click, so the listener always exists by then.
     */
    private DatePickerDialog.OnDateSetListener pickerListener;
    private RelativeLayout caleadar_button;
    private RelativeLayout location_button;
    private TextView txtAds;
    /**
     * The last picked or seeded date; picMonth is 0-based, as in Calendar. All three at zero means
     * nothing has been chosen yet, which a real pick never produces because the day is at least 1.
     */
    int picDay;
    int picMonth;
    int picYear;
    int picdayname;
    private int deviceWidth;
    private int deviceHeight;
    /**
     * Its time is sent for today's request, and its UTC date forms today's cache key. call_rahu1
     * and openPickerDailog replace it with a fresh instance.
     */
    Calendar c = Calendar.getInstance();
    Context context;
    /**
     * Static, so cached responses outlive this activity and are reused by later instances. Keys
     * are a MM-dd-yyyy date with the geo id appended: month 3, day 7 and geo id 12 give "03-07-",
     * the year, then "12". Only EC 200 responses are stored.
     */
    public static HashMap<String, JSONObject> hashMap;
    LinearLayout rahu_banner_ll;
    int date;
    /**
     * Counts consecutive timeouts of the current request. It is reset to 0 on any response and on
     * the third timeout, when the retry button takes over.
     */
    int retryFlag = 0;
    /**
     * Null selects today's branch of call_rahu. Otherwise it holds a month-day-year string, first
     * taken from DailyHoroscopeFragment.horo_date and then overwritten by call_rahu1 after each
     * pick, so later reloads stay on that day.
     */
    String datee;
    EventBus bus = EventBus.getDefault();
    /**
     * Checked in onResume: when set, it is cleared and the data is reloaded with the geo id just
     * reread from preferences.
     */
    public static boolean isGogoLoacationRahucallActivty = false;
    TextView tv_rahu_start_time, tv_rahu_duration, tv_rahu_current_time, tv_rahu_current_Date, tv_rahu_current_Day_name,
            tv_rahu_month_year, tv_rahu_city, tv_rahu_about, tv_rahu_dis, top_tv;
    /**
     * cal_month, cal_day and cal_year are parsed from datee in call_rahu's dated branch; cal_month
     * is 1-based there.
     */
    int year, cal_year;
    int cal_month;
    int cal_day;
    // Unix milliseconds are converted to .NET ticks for the API
    private static final long BCL_MILLISECONDS_AT_UNIX_EPOCH = 62135596800000L;
    /**
     * Together the two constants turn Unix millisecond 0 into (0 + 62135596800000) × 10000 =
     * 621355968000000000 ticks, and each later millisecond adds 10000.
     */
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Read from preferences under "GEO_CODE" in onCreate and on every resume. It is sent to the
     * server and also appended to cache keys, so a result cached for one location is never shown
     * for another.
     */
    public static int geoId;
    SharedPrefUtil sharedPrefUtil;
    RelativeLayout netLayout;
    Button retry;
    LocationModel locationModel;
    LinearLayout llFBbannerContainer, llMainAdView;

    TextView sorrytext, waittext;
    RelativeLayout waitingProgress;
    ProgressBar waitpro;
    LinearLayout rahu_ll;
    ScrollView rahu_scroll;
    /**
     * Registered for connectivity changes only on API 24 and up. onDestroy unregisters it under
     * the same check, so the two calls pair.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Null until the first request. It is stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the views must be found and the screen measured before text
        // sizes are set, and geoId must be loaded before callForApiData uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rahukalam);
        context = this;
        locationModel = new LocationModel();
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

        // Registered only on API 24 and up, matching the check in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        // The map is created only when no earlier instance made one, so results fetched before are
        // reused.
        if (hashMap == null) {
            hashMap = new HashMap<String, JSONObject>();
        }
        rahu_scroll = (ScrollView) findViewById(R.id.rahu_scroll);

        RelativeLayout back_button = (RelativeLayout) findViewById(R.id.back_button);
        TextView center_titleTV = (TextView) findViewById(R.id.center_titleTV);

        center_titleTV.setText(getString(R.string.IDS_Menu_Rahu_Kaal));

        location_button = (RelativeLayout) findViewById(R.id.location_button);
        caleadar_button = (RelativeLayout) findViewById(R.id.caleadar_button);

        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // A date handed over from the horoscope screen sends call_rahu into its dated branch; null
        // keeps today.
        datee = DailyHoroscopeFragment.horo_date;

        getScreenSize();
        // findById sets click listeners on location_button and caleadar_button, so it must follow
        // their lookup above. It must also come before the text sizing below, which reads top_tv,
        // tv_rahu_about and tv_rahu_dis.
        findById();
        // Screens at least 800 px wide and at most 1280 px tall use 2.2% of the height as the
        // target size, others 2.3%. A 1280 px tall screen therefore asks for 28.16 px.
        if (deviceWidth >= 800 && deviceHeight <= 1280) {
            top_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(top_tv.getTypeface(), (float) ((deviceHeight * 2.2) / 100)));
        } else {
            top_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(top_tv.getTypeface(), (float) ((deviceHeight * 2.3) / 100)));
        }
        // The arithmetic is integer: a 1920 px height gives 76 px for the heading and 57 px for
        // the description before determineTextSize adjusts them.
        tv_rahu_about.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_rahu_city.getTypeface(), deviceHeight * 4 / 100));
        tv_rahu_dis.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_rahu_city.getTypeface(), deviceHeight * 3 / 100));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (deviceWidth / 1), (int) (deviceHeight / 6));
        // The result views stay hidden until parseData or a successful response makes them
        // visible.
        tv_rahu_about.setVisibility(View.GONE);
        tv_rahu_start_time.setVisibility(View.GONE);
        tv_rahu_duration.setVisibility(View.GONE);
        tv_rahu_current_time.setVisibility(View.GONE);
        tv_rahu_current_Date.setVisibility(View.GONE);
        tv_rahu_current_Day_name.setVisibility(View.GONE);
        tv_rahu_month_year.setVisibility(View.GONE);
        tv_rahu_city.setVisibility(View.GONE);

        back_button.setOnClickListener(this);

        // Fills the date labels with today first. call_rahu's dated branch or a later pick
        // overwrites them.
        TextSet();
        // Must come before callForApiData, which sends this id and appends it to the cache key.
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
        callForApiData();

        pickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                picYear = selectedYear;
                picDay = selectedDay;
                picMonth = selectedMonth;
                // Calendar months are 0-based, so the month label uses month + 1 while call_rahu1
                // gets the 0-based value.
                int pickMon = selectedMonth + 1;

                SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
                simpleDateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // A cleared UTC calendar holds midnight UTC of the picked day. Formatting it in
                // UTC gives that day's weekday whatever the device zone is.
                Calendar pickCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                pickCal.clear();
                pickCal.set(selectedYear, selectedMonth, selectedDay);
                String str_dayName = simpleDateformat.format(pickCal.getTime());

                // Also stores the picked date in datee, so later reloads through call_rahu stay on
                // this day.
                call_rahu1(picYear, picMonth, picDay);
                String dat = selectedDay + "";
                String year = selectedYear + " (" + str_dayName + ")";
                tv_rahu_current_Day_name.setText(" " + Util.fullmonth(context, pickMon));
                tv_rahu_month_year.setText(year);
                Util.changeDateText(context, Integer.parseInt(dat), tv_rahu_current_Date, top_tv);
            }
        };
    }

    /**
     * Fills the date and time labels with the present moment. The date parts all come from one
     * string formatted in UTC; the clock is formatted in the device's default zone.
     */
    private void TextSet() {
        Calendar sct = Calendar.getInstance();
        // The pattern gives the day, the full month name and the year joined by hyphens, then " ,"
        // and the weekday. The splits below rely on this: split(" ,") separates the date from the
        // weekday, and split("-") gives day, month name and year in that order.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMMM-yyyy ,EEEE");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentDateTimeString = format.format(sct.getTime());

        Calendar sct1 = Calendar.getInstance();
        // No time zone is set here, so the time shown is in the device's default zone.
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
        String currentTimeTimeString = format1.format(sct1.getTime());
        String dateText2 = getString(R.string.IDS_Menu_Rahukaal_3) + ": <font color=#d9924c>" + currentTimeTimeString + "</font>";
        tv_rahu_current_time.setText(Html.fromHtml(dateText2));

        String splitDate = currentDateTimeString.split(" ,")[0];
        String da = splitDate.split("-")[0] + "";
        String year = splitDate.split("-")[2] + " (" + currentDateTimeString.split(" ,")[1] + ")";
        tv_rahu_current_Day_name.setText(" " + splitDate.split("-")[1]);
        tv_rahu_month_year.setText(Html.fromHtml(year));
        Util.changeDateText(context, Integer.parseInt(da), tv_rahu_current_Date, top_tv);

    }

    /**
     * Loads today's result or the one for datee. A cache hit renders at once through parseData.
     * Otherwise a request is posted when online, and when offline the no-network layout with its
     * waiting views is shown instead.
     */
    private void call_rahu() {

        // Today's request uses the time held in c. Its result is cached under todayCacheKey(c)
        // followed by geoId.
        if (datee == null) {
            // This local shadows the field, so the field stays null and the next call takes
            // today's branch again.
            String datee = todayCacheKey(c);

            long millissin = c.getTimeInMillis();
            long timeInTicks = (millissin + BCL_MILLISECONDS_AT_UNIX_EPOCH) * TICKS_PER_MILLISECOND;

            // After onCreate the map is normally present. The else branch creates a new one and
            // goes straight to the network, since an empty map can hold nothing.
            if (hashMap != null) {

                if (hashMap.containsKey(datee + geoId)) {
                    parseData(hashMap.get(datee + geoId));
                } else {
                    if (Util.isConnectingToInternet(context)) {
                        netLayout.setVisibility(View.GONE);
                        rahu_ll.setVisibility(View.VISIBLE);
                        rahuKalam_api(timeInTicks, geoId, datee);

                    } else {
                        // Offline without a cached result: the no-network layout shows the waiting
                        // indicator, its text and the sorry message, with no retry button.
                        netLayout.setVisibility(View.VISIBLE);
                        rahu_ll.setVisibility(View.GONE);
                        waitpro.setVisibility(View.VISIBLE);
                        waittext.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        sorrytext.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                hashMap = new HashMap<String, JSONObject>();
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    rahu_ll.setVisibility(View.VISIBLE);

                    rahuKalam_api(timeInTicks, geoId, datee);

                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }

        } else {

            // datee is read as month, day and year separated by hyphens. The parts are parsed as
            // integers, so unpadded input such as a month of 3 is accepted.
            String str_mm_dd_yyyy = datee;
            SimpleDateFormat simpleDateformat_dd = new SimpleDateFormat("MM-dd-yyyy");
            simpleDateformat_dd.setTimeZone(TimeZone.getTimeZone("UTC"));

            cal_month = Integer.parseInt(str_mm_dd_yyyy.split("-")[0]);
            cal_day = Integer.parseInt(str_mm_dd_yyyy.split("-")[1]);
            cal_year = Integer.parseInt(str_mm_dd_yyyy.split("-")[2]);

            String date = "";
            String month1 = "";

            // Day and month are padded to two digits so the key matches the one call_rahu1 builds:
            // day 7 and month 3 become "03-07-" followed by the year.
            if (cal_day < 10) {
                date = "0" + cal_day;
            } else {
                date = "" + cal_day;
            }

            if (cal_month < 10) {
                month1 = "0" + cal_month;
            } else {
                month1 = "" + cal_month;
            }

            String year = cal_year + "";
            // This local is the padded cache key; the field datee keeps the text it arrived with.
            String datee = month1 + "-" + date + "-" + year;

            Date selectedDate = null;
            Util.changeDateText(context, cal_day, tv_rahu_current_Date, top_tv);

            try {
                // Parsing in UTC gives midnight UTC of the day, and its milliseconds are turned
                // into ticks. Today's branch instead sends the current time of day.
                selectedDate = simpleDateformat_dd.parse(str_mm_dd_yyyy);

                long timeInMillis = selectedDate.getTime();
                long timeInTicks = (timeInMillis + BCL_MILLISECONDS_AT_UNIX_EPOCH) * TICKS_PER_MILLISECOND;
                final Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(selectedDate);

                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                Date input = simpleDateformat_dd.parse(str_mm_dd_yyyy);
                SimpleDateFormat desiredDateFormat = new SimpleDateFormat("EEEE");
                desiredDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String str_dayName = desiredDateFormat.format(input);
                String dat = cal_day + "";
                String year1 = cal_year + " (" + str_dayName + ")";
                // The month label uses Util.fullmonth with the 1-based month, and the weekday is
                // formatted in UTC from the same midnight UTC instant, so it matches the date.
                tv_rahu_current_Day_name.setText(" " + Util.fullmonth(context, cal_month));
                tv_rahu_month_year.setText(year1);
                Util.changeDateText(context, Integer.parseInt(dat), tv_rahu_current_Date, top_tv);

                for (String key : hashMap.keySet()) {
                }

                if (hashMap != null) {
                    if (hashMap.containsKey(datee + geoId)) {
                        parseData(hashMap.get(datee + geoId));

                    } else {
                        if (Util.isConnectingToInternet(context)) {
                            netLayout.setVisibility(View.GONE);
                            rahu_ll.setVisibility(View.VISIBLE);
                            rahuKalam_api(timeInTicks, geoId, datee);

                        } else {
                            // Offline without a cached result: this branch shows waitingProgress,
                            // where today's branch shows waitpro and waittext.
                            netLayout.setVisibility(View.VISIBLE);
                            rahu_ll.setVisibility(View.GONE);
                            waitingProgress.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            sorrytext.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    hashMap = new HashMap<String, JSONObject>();
                    if (Util.isConnectingToInternet(context)) {
                        netLayout.setVisibility(View.GONE);
                        rahu_ll.setVisibility(View.VISIBLE);
                        rahuKalam_api(timeInTicks, geoId, datee);

                    } else {
                        netLayout.setVisibility(View.VISIBLE);
                        rahu_ll.setVisibility(View.GONE);
                        waitingProgress.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);
                        sorrytext.setVisibility(View.VISIBLE);
                    }
                }

            } catch (ParseException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Loads the result for a picked date whose month is 0-based. It moves c to that day, stores
     * the padded MM-dd-yyyy key in datee, and then takes the same cache, network and offline steps
     * as call_rahu.
     */
    private void call_rahu1(int year, int month, int dayy) {
        int day = 0;
        // A fresh instance holds the current time, and only year, month and day change below. The
        // ticks sent therefore carry the current time of day on the picked date.
        c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayy);
        long millissin = c.getTimeInMillis();

        day = dayy;
        String date = "";
        String month1 = "";
        String year1 = "";
        if (day < 10) {
            date = "0" + day;
        } else {
            date = "" + day;
        }
        // Shift to the 1-based month for the key; January, month 0, becomes "01".
        month = month + 1;
        if (month < 10) {
            month1 = "0" + month;
        } else {
            month1 = "" + month;
        }
        year1 = "" + year;
        // Written to the field, not to a local, so reloads through call_rahu keep the picked day.
        datee = month1 + "-" + date + "-" + year1;
        // Same conversion as in call_rahu: Unix milliseconds are moved to the .NET epoch, then
        // scaled to 100-nanosecond ticks.
        long timeInTicks = (millissin + BCL_MILLISECONDS_AT_UNIX_EPOCH) * TICKS_PER_MILLISECOND;

        for (String key : hashMap.keySet()) {

        }
        if (hashMap != null) {
            if (hashMap.containsKey(datee + geoId)) {
                parseData(hashMap.get(datee + geoId));
            } else {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    rahu_ll.setVisibility(View.VISIBLE);
                    rahuKalam_api(timeInTicks, geoId, datee);
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }
        } else {
            hashMap = new HashMap<String, JSONObject>();
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                rahu_ll.setVisibility(View.VISIBLE);
                rahuKalam_api(timeInTicks, geoId, datee);
            } else {
                netLayout.setVisibility(View.VISIBLE);
                rahu_ll.setVisibility(View.GONE);
                waitingProgress.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
                sorrytext.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Writes the day number and its English ordinal suffix into the two labels. Days 1, 21 and 31
     * get "st", 2 and 22 get "nd", 3 and 23 get "rd", and every other day, including 11 to 13,
     * gets "th".
     */
    private void changeDateText(int cal_day) {
        if (cal_day == 1) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("st ");

        } else if (cal_day == 2) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("nd ");

        } else if (cal_day == 3) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("rd ");

        } else if (cal_day == 21) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("st ");
        } else if (cal_day == 22) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("nd ");

        } else if (cal_day == 23) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("rd ");

        } else if (cal_day == 31) {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("st ");
        } else {
            tv_rahu_current_Date.setText(cal_day + " ");
            top_tv.setText("th ");
        }
    }

    /**
     * Looks up the views the rest of the activity uses, so it must run before any of them is
     * touched. The no-network layout starts hidden.
     */
    private void findById() {
        rahu_banner_ll = (LinearLayout) findViewById(R.id.rahu_banner_ll);
        rahu_ll = (LinearLayout) findViewById(R.id.rahu_ll);
        sorrytext = (TextView) findViewById(R.id.sorry);
        waitpro = (ProgressBar) findViewById(R.id.waitpro);
        waittext = (TextView) findViewById(R.id.waittext);

        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waitingProgress = (RelativeLayout) findViewById(R.id.waiting_net);
        retry = (Button) findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);
        tv_rahu_start_time = (TextView) findViewById(R.id.tv_rahu_start_time);

        tv_rahu_duration = (TextView) findViewById(R.id.tv_rahu_duration);
        tv_rahu_current_time = (TextView) findViewById(R.id.tv_rahu_current_time);
        tv_rahu_current_Date = (TextView) findViewById(R.id.tv_rahu_current_Date);
        top_tv = (TextView) findViewById(R.id.tv_rahu_current_Date11);
        tv_rahu_current_Day_name = (TextView) findViewById(R.id.tv_rahu_current_Day_name);
        tv_rahu_month_year = (TextView) findViewById(R.id.tv_rahu_month_year);
        tv_rahu_city = (TextView) findViewById(R.id.tv_rahu_city);
        tv_rahu_about = (TextView) findViewById(R.id.tv_rahu_about);
        tv_rahu_dis = (TextView) findViewById(R.id.tv_rahu_dis);
        caleadar_button.setOnClickListener(this);
        location_button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.location_button:
                startActivity(new Intent(context, LocationActivity.class));
                break;
            case R.id.caleadar_button:
                openPickerDailog();
                break;
        }

    }

    /**
     * Resets c to now, then opens dialog 1.
     */
    private void openPickerDailog() {
        c = Calendar.getInstance();
        // All three zero means no date has been picked yet, so today seeds the dialog. After a
        // pick, the dialog reopens on the last picked date.
        if (picDay == 0 && picMonth == 0 && picYear == 0) {
            picYear = c.get(Calendar.YEAR);
            picMonth = c.get(Calendar.MONTH);
            picDay = c.get(Calendar.DAY_OF_MONTH);
            picdayname = c.get(Calendar.DAY_OF_WEEK);
        }
        // showDialog creates the dialog through onCreateDialog only once and calls onPrepareDialog
        // before each showing, which moves it to the stored pick.
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            DatePickerDialog picker = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, pickerListener, picYear, picMonth, picDay);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1900);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.YEAR, 2267);
            cal1.set(Calendar.MONTH, Calendar.DECEMBER);
            cal1.set(Calendar.DAY_OF_MONTH, 31);
            // The bounds carry the current time of day, since only year, month and day were set on
            // them.
            picker.getDatePicker().setMinDate(cal.getTimeInMillis());
            picker.getDatePicker().setMaxDate(cal1.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Hides the calendar view so only the spinners show.
                picker.getDatePicker().setCalendarViewShown(false);
            }
            picker.getDatePicker().setVerticalScrollBarEnabled(true);
            return picker;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.unregisterReceiver(myReceiver);
        }
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        RahukalamActivity.this.finish();
    }

    /**
     * Get screen size of device
     **/

    public void getScreenSize() {
        // Stores the pixel size of the default display. onCreate calls this before sizing text,
        // because both fields are 0 until then.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
    }

    /**
     * EventBus delivers String events here from the first onResume until onDestroy. Only "rahu",
     * in any letter case and only while online, triggers a reload through call_rahu, which still
     * uses the cache when it holds the day.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equalsIgnoreCase("rahu") &&
                Util.isConnectingToInternet(context)) {

            netLayout.setVisibility(View.GONE);
            rahu_ll.setVisibility(View.VISIBLE);
            call_rahu();

        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        ((DatePickerDialog) dialog).updateDate(picYear, picMonth, picDay);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The saved language is applied and this screen is recorded in Util.activityname before
        // the base resume runs.
        Util.setLanguage(RahukalamActivity.this);
        Util.activityname = "rahu";
        // EventBus throws when an object registers twice, so this check lets the registration run
        // on every resume.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Rereading the id picks up a location chosen in LocationActivity. A reload follows only
        // when the flag below is set.
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
        if (isGogoLoacationRahucallActivty) {
            isGogoLoacationRahucallActivty = false;
            callForApiData();
        }
        super.onResume();
    }

    /**
     * Starts a full load. Online, it hides the no-network layout and calls call_rahu. Offline, it
     * shows that layout with the waiting indicator and message and hides the retry button, without
     * looking in the cache.
     */
    public void callForApiData() {
        if (Util.isConnectingToInternet(context)) {

            netLayout.setVisibility(View.GONE);
            rahu_ll.setVisibility(View.VISIBLE);
            call_rahu();
        } else {
            netLayout.setVisibility(View.VISIBLE);
            rahu_ll.setVisibility(View.GONE);
            waitpro.setVisibility(View.VISIBLE);
            waittext.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            sorrytext.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Renders a cached response. It reads the same fields as the success handler in rahuKalam_api
     * but skips the EC check, because only EC 200 responses are cached.
     */
    public void parseData(JSONObject response) {
        tv_rahu_start_time.setVisibility(View.VISIBLE);
        tv_rahu_about.setVisibility(View.VISIBLE);
        tv_rahu_duration.setVisibility(View.VISIBLE);
        tv_rahu_current_time.setVisibility(View.VISIBLE);
        tv_rahu_current_Date.setVisibility(View.VISIBLE);
        tv_rahu_current_Day_name.setVisibility(View.VISIBLE);
        tv_rahu_month_year.setVisibility(View.VISIBLE);
        tv_rahu_city.setVisibility(View.VISIBLE);

        try {
            // ST and ET arrive as strings holding decimal hours. doubleToDate turns each into an
            // unpadded H:M, and the blocks below pad each part to two digits, so 7.5 becomes
            // "7:30" and then "07:30".
            JSONObject data = response.getJSONObject("GetRahuKalamOfDayResult").getJSONObject(Constant.OBJECT_HAS_DATA);
            String st = doubleToDate(Double.valueOf(data.getString("ST")));
            String et = doubleToDate(Double.valueOf(data.getString("ET")));


            try {
                if (st != null) {
                    String[] splitst = st.split(":");
                    int minute = Integer.parseInt(splitst[0]);
                    int second = Integer.parseInt(splitst[1]);

                    if (minute < 10) {
                        st = "0" + Integer.parseInt(splitst[0]) + ":";
                    } else {
                        st = Integer.parseInt(splitst[0]) + ":";
                    }

                    if (second < 10) {
                        st = st + "0" + Integer.parseInt(splitst[1]);
                    } else {
                        st = st + "" + Integer.parseInt(splitst[1]);
                    }
                }

                if (et != null) {
                    String[] splitst = et.split(":");
                    int minute = Integer.parseInt(splitst[0]);
                    int second = Integer.parseInt(splitst[1]);

                    if (minute < 10) {
                        et = "0" + Integer.parseInt(splitst[0]) + ":";
                    } else {
                        et = Integer.parseInt(splitst[0]) + ":";
                    }

                    if (second < 10) {
                        et = et + "0" + Integer.parseInt(splitst[1]);
                    } else {
                        et = et + "" + Integer.parseInt(splitst[1]);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Html.fromHtml renders the font tags, so both times appear in the accent color.
            String text = getString(R.string.IDS_Menu_Rahukaal_1) + " : <font color=#d9924c>" + st + " </font> " + getString(R.string.IDS_Menu_to) + " <font color=#d9924c> " + et + "</font>";
            tv_rahu_start_time.setText(Html.fromHtml(text));

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");

            Date d1 = null;
            Date d2 = null;
            try {
                d1 = format.parse(st);
                d2 = format.parse(et);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = (int) (diff / (60 * 60 * 1000));
            long diffInDays = diff / (1000 * 60 * 60 * 24);

            diffHours = diff / (60 * 60 * 1000) % 24;
            diffMinutes = (diff / (60 * 1000)) % 60;
            diffSeconds = diff / 1000 % 60;
            // Length of the period. ST − ET is negative when ET is later, but doubleToDate uses
            // the absolute value: ST 7.5 and ET 9.0 give −1.5, then "1:30", padded to "01:30".
            String time = doubleToDate(Double.valueOf(data.getString("ST")) - Double.valueOf(data.getString("ET")));
            try {
                String[] times = time.split(":");

                int hour = Integer.parseInt(times[0]);
                int minute = Integer.parseInt(times[1]);

                if (hour < 10) {
                    time = "0" + hour + ":";
                } else {
                    time = hour + ":";
                }

                if (minute < 10) {
                    time = time + "0" + minute;
                } else {
                    time = time + "" + minute;
                }


            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
            String text1 = RahukalamActivity.this.getString(R.string.IDS_Menu_Rahukaal_2) + ": <font color=#d9924c>" + time + "</font>";
            tv_rahu_duration.setText(Html.fromHtml(text1));

            // City and country come from the saved location, not from the response.
            tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
            tv_rahu_about.setText(RahukalamActivity.this.getString(R.string.IDS_Menu_Rahukaal));
            // Fills the long description below the times.
            rahu_kalam_string();
            Calendar sct = Calendar.getInstance();

            Calendar sct1 = Calendar.getInstance();
            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
            String currentTimeTimeString = format1.format(sct1.getTime());
            String dateText2 = getString(R.string.IDS_Menu_Rahukaal_3) + ": <font color=#d9924c>" + currentTimeTimeString + "</font>";
            tv_rahu_current_time.setText(Html.fromHtml(dateText2));
            // Ends the progress dialog that rahuKalam_api shows before a request.
            cancelProgressDialog();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts one request for one day. date is the tick count and key is the MM-dd-yyyy key; a
     * successful response is cached under that key with geoId appended. The arguments are final so
     * the error handler and retryApiCall can send the same request again.
     */
    public void rahuKalam_api(final long date, final int geoId, final String key) {
        try {
            // Scrolls to the top so the new result is seen from its start; a failure here is only
            // printed.
            rahu_scroll.fullScroll(ScrollView.FOCUS_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showProgressDialog();

        String api = Constant.Live_URL_AP + "GetRahuKalamOfDay";
        JSONObject param = null;
        try {
            // The body is built as text: CurrentDate as the bare tick count, GeoId as a number and
            // IPAddress as a quoted string. A JSONException leaves param null.
            String test = "{ \"CurrentDate\":" + date + ",\"GeoId\":" + geoId + ",\"IPAddress\":" + "\"\"" + "}";
            param = new JSONObject(test);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api, param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                retryFlag = 0;

                tv_rahu_start_time.setVisibility(View.VISIBLE);
                tv_rahu_about.setVisibility(View.VISIBLE);
                tv_rahu_duration.setVisibility(View.VISIBLE);
                tv_rahu_current_time.setVisibility(View.VISIBLE);
                tv_rahu_current_Date.setVisibility(View.VISIBLE);
                tv_rahu_current_Day_name.setVisibility(View.VISIBLE);
                tv_rahu_month_year.setVisibility(View.VISIBLE);
                tv_rahu_city.setVisibility(View.VISIBLE);
                try {
                    String st;
                    Log.i(TAG, "Rahu kalam api > " + response);
                    JSONObject update = response.getJSONObject("GetRahuKalamOfDayResult");
                    // Only an EC of 200 inside the result object counts as success. Any other code
                    // closes the progress dialog and shows the "went wrong" toast without caching.
                    if (update.getLong("EC") == 200) {
                        JSONObject data = update.getJSONObject(Constant.OBJECT_HAS_DATA);

                        st = doubleToDate(Double.valueOf(data.getString("ST")));
                        String et = doubleToDate(Double.valueOf(data.getString("ET")));
                        // Both times are padded to two-digit parts exactly as in parseData, so
                        // cached and fresh results look the same.
                        String[] splitst = st.split(":");
                        int minute = Integer.parseInt(splitst[0]);
                        int second = Integer.parseInt(splitst[1]);

                        if (minute < 10) {
                            st = "0" + Integer.parseInt(splitst[0]) + ":";
                        } else {
                            st = Integer.parseInt(splitst[0]) + ":";
                        }

                        if (second < 10) {
                            st = st + "0" + Integer.parseInt(splitst[1]);
                        } else {
                            st = st + "" + Integer.parseInt(splitst[1]);
                        }

                        String[] splitet = et.split(":");
                        int hr = Integer.parseInt(splitet[0]);
                        int min = Integer.parseInt(splitet[1]);

                        if (hr < 10) {
                            et = "0" + Integer.parseInt(splitet[0]) + ":";
                        } else {
                            et = Integer.parseInt(splitet[0]) + ":";
                        }

                        if (min < 10) {
                            et = et + "0" + Integer.parseInt(splitet[1]);
                        } else {
                            et = et + "" + Integer.parseInt(splitet[1]);
                        }


                        String text = getString(R.string.IDS_Menu_Rahukaal_1) + " : <font color=#d9924c>" + st + " </font> " + getString(R.string.IDS_Menu_to) + " <font color=#d9924c>" + et + "</font>";
                        tv_rahu_start_time.setText(Html.fromHtml(text));

                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));

                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = format.parse(st);
                            d2 = format.parse(et);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        long diff = d2.getTime() - d1.getTime();
                        long diffSeconds = diff / 1000 % 60;
                        long diffMinutes = diff / (60 * 1000) % 60;
                        long diffHours = (int) (diff / (60 * 60 * 1000));
                        long diffInDays = diff / (1000 * 60 * 60 * 24);

                        diffHours = diff / (60 * 60 * 1000) % 24;
                        diffMinutes = (diff / (60 * 1000)) % 60;
                        diffSeconds = diff / 1000 % 60;

                        // The duration uses the absolute difference of the raw decimal hours, as
                        // in parseData, then pads hours and minutes to two digits.
                        String time = doubleToDate(Double.valueOf(data.getString("ST")) - Double.valueOf(data.getString("ET")));
                        String[] times = time.split(":");

                        int hour = Integer.parseInt(times[0]);
                        int minute1 = Integer.parseInt(times[1]);
                        String time3 = "";

                        if (hour < 10) {
                            time3 = "0" + hour;
                        } else {
                            time3 = hour + "";
                        }

                        if (minute1 < 10) {
                            time3 = time3 + ":" + "0" + minute1;
                        } else {
                            time3 = time3 + ":" + minute1;
                        }

                        String text1 = RahukalamActivity.this.getString(R.string.IDS_Menu_Rahukaal_2) + ": <font color=#d9924c>" + time3 + "</font>";
                        tv_rahu_duration.setText(Html.fromHtml(text1));

                        tv_rahu_city.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
                        tv_rahu_about.setText(RahukalamActivity.this.getString(R.string.IDS_Menu_Rahukaal));
                        rahu_kalam_string();

                        Calendar sct = Calendar.getInstance();

                        Calendar sct1 = Calendar.getInstance();
                        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");

                        String currentTimeTimeString = format1.format(sct1.getTime());
                        String dateText2 = getString(R.string.IDS_Menu_Rahukaal_3) + ": <font color=#d9924c>" + currentTimeTimeString + "</font>";
                        tv_rahu_current_time.setText(Html.fromHtml(dateText2));

                        // Cached only after every field above was read, so a JSON failure leaves
                        // no entry and the next load asks the server again.
                        hashMap.put(key + geoId, response);
                        cancelProgressDialog();
                    } else {
                        cancelProgressDialog();

                        Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    cancelProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Util.isConnectingToInternet(context)) {
                    // NoConnectionError and NetworkError skip the type checks and go straight to
                    // retryApiCall below.
                    if (!(error instanceof NoConnectionError) && !(error instanceof NetworkError)) {
                        if (error instanceof AuthFailureError) {
                            // After getAuthToken is called, the flow still falls through to the
                            // retry layout.
                            getAuthToken();
                        }
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            rahu_ll.setVisibility(View.VISIBLE);
                        } else {
                            if (error instanceof ParseError) {
                                retryApiCall(date, geoId, key);
                            }
                            // The first and second timeouts send the request again with the same
                            // arguments and return. The third resets the count and falls through
                            // to the retry button.
                            if (error instanceof TimeoutError) {
                                retryFlag++;
                                if (retryFlag != 3) {
                                    rahuKalam_api(date, geoId, key);
                                    return;
                                }
                                retryFlag = 0;
                            }
                        }
                    }
                    retryApiCall(date, geoId, key);
                } else {
                    // No connection: the result is hidden and the waiting view and sorry message
                    // are shown, without a retry button.
                    cancelProgressDialog();

                    netLayout.setVisibility(View.VISIBLE);
                    waitingProgress.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    rahu_ll.setVisibility(View.GONE);
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Volley applies this timeout and its own retries to each request before a TimeoutError
        // reaches the handler. The timeout count above therefore counts fully exhausted rounds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        if (api != null) {
            // One queue is created on first use and reused for later requests.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(jsonObjectRequest);
        }

    }

    /**
     * The cache key of today's result: the MM-dd-yyyy date of c in UTC, the day the server answers
     * for. RahuKalamFragment keeps today's result in the same cache under the same key.
     */
    public static String todayCacheKey(Calendar c) {
        // Locale.ENGLISH keeps the digits ASCII, matching the keys that call_rahu and call_rahu1
        // build by joining integers.
        SimpleDateFormat todayKey = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        todayKey.setTimeZone(TimeZone.getTimeZone("UTC"));
        return todayKey.format(c.getTime());
    }

    /**
     * Converts decimal hours to unpadded "H:M". Both parts use the absolute value, rounded to the
     * nearest minute. For example, 13.75 becomes "13:45" and −1.5 becomes "1:30".
     */
    public static String doubleToDate(double number) {
        // Rounding is done on total minutes, so a fraction near the hour carries over: 1.9933
        // hours is 119.6 minutes, which rounds to 120 and gives "2:0". Callers pad the parts
        // themselves.
        int totalMinutes = (int) Math.round(Math.abs(number) * 60);
        return (totalMinutes / 60) + ":" + (totalMinutes % 60);
    }

    /**
     * Switches to the no-network layout with the retry button shown and the waiting indicator
     * hidden. The click listener is replaced on every call and captures these arguments, so a tap
     * replays the last failed request; while still offline, a tap only shows a toast.
     */
    private void retryApiCall(final long date, final int geoId, final String key) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        rahu_ll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);

        retry.setOnClickListener(view -> {

            if (Util.isConnectingToInternet(context)) {
                // The progress dialog is shown before rahuKalam_api, which shows it again itself.
                showProgressDialog();
                netLayout.setVisibility(View.GONE);
                rahu_ll.setVisibility(View.VISIBLE);
                rahuKalam_api(date, geoId, key);
            } else {
                Toast.makeText(context, getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins the six description strings with blank lines between them. Html.fromHtml treats "\n"
     * as plain whitespace, so the line breaks come from the <br><br> pairs.
     */
    public void rahu_kalam_string() {
        String rahukalam_dis = getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_1) + "\n<br><br>" +
                getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_2) + "\n<br><br>" +
                getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_3) + "\n<br><br>" +
                getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_4) + "\n<br><br>" +
                getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_5) + "\n<br><br>" +
                getString(R.string.IDS_Menu_Muhu_Rahu_Kaal_Dec_6);

        tv_rahu_dis.setText(Html.fromHtml(rahukalam_dis));
    }


}
