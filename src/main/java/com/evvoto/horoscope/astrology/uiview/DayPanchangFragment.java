/*
 * Shows the panchang for one selected day inside DayPanchangActivity. The host sets defaultmonth,
 * defaultyear and firstDayOfMonth before the view exists; onViewCreated then calls fetchData,
 * which asks DataBaseFeatchingAsynckTask for stored month data keyed by month, year and geo code
 * and gets the answer back in databaseFeatingComplete. If that month data holds an entry whose
 * Gregorian date matches the selected day, parseJson shows that entry; if not, or if nothing is
 * stored, apiCallingDayPan posts a day request through Volley and parseJson shows the reply. Every
 * time arrives as a Julian day number, and doubleTODate turns it into local "HH:mm", writing times
 * on a later day with hours of 24 or more; the setters show those as underlined links that open a
 * tooltip with the next day's date. Failures show the host's network layout, and two things can
 * restart loading: the retry button wired by callApiWhenFailed, and an EventBus "dailyactivity"
 * event.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.DataFetch;
import com.evvoto.horoscope.astrology.activity.DayPanchangActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingAsynckTask;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingProcess;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.AbhijitMahurat;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.AmritKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.DurmuhurthamsKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GulikaKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.MonthPanchangPojo;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.RahuKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Varjyam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.YamaGandamKalam;
import com.evvoto.horoscope.astrology.model.todayPanchangpojo.GetDayPanchangFromEphemeriesResult;
import com.evvoto.horoscope.astrology.model.todayPanchangpojo.RV;
import com.evvoto.horoscope.astrology.model.todayPanchangpojo.TodayPanchangPojo;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TooltipWindow;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Implements DataBaseFeatchingProcess so the database task can return its result through
 * databaseFeatingComplete. fetchData sets this fragment as that callback before it starts the
 * task.
 */
public class DayPanchangFragment extends Fragment implements DataBaseFeatchingProcess {
    /**
     * Start and end views for the ranges that have a single period: setAMTData, setGKData,
     * setRKData and setYGKData each fill one pair. second_karana is filled separately by
     * setSKData.
     */
    TextView abhijit_st, abhijit_et, gulikaiKalam_st, gulikaiKalam_et, rahuKalam_st, rahuKalam_et, yamGanda_st, yamGanda_et, second_karana;
    /**
     * parentLay, amgParentLayout and vkParentLayout are emptied and refilled on each load, one
     * inflated row per range. container_layout holds the detail rows that parseJson re-adds,
     * filters and stripes.
     */
    LinearLayout parentLay, vkParentLayout, amgParentLayout, container_layout;
    TextView pMonthName, pSamvat, pDateDay, pMonthYear, weekdayTop;
    TextView pSunrise, pSunset, pMoonrise, pMoonSet, pTithi;
    /**
     * The skip* views hold text in the form "name upto time" for skipped elements. They are
     * written only when the matching skipped number in the reply is nonzero.
     */
    TextView sunSign, day2, moonsign, tithi2, nakshtra, yoga, sakasamvat, skippedNak, skipKaran, skipTithi, skipYoga;
    public String daliy_date;
    /**
     * Geo code read from shared preferences under GEO_CODE, in onViewCreated and again in each
     * onResume. It is part of both the database key and the request body.
     */
    public int geOID;
    Button retry;
    /**
     * The four skipped layouts are set visible or gone on each parseJson pass, depending on
     * whether the reply has a nonzero skipped tithi, nakshatra, yoga or karan.
     */
    LinearLayout daily_main_ll, skippedTithiLayout, skippedNakstraLayout, skippedYogaLayout, skippedKaranLayout;
    SharedPrefUtil sharedPrefUtil;
    DayPanchangActivity dayPanchangActivity;
    /**
     * Result of the scan in checkFroDatesAvailable. It is true only when a stored entry's date
     * equals the selected date. apiCallingDayPan clears it before each request.
     */
    boolean isCompared = false;
    /**
     * Created on the first call to apiCallingDayPan and reused after that. onDestroyView stops it
     * and sets it to null, so a recreated view builds a fresh queue.
     */
    RequestQueue queue;
    /**
     * Snapshot of container_layout's children, taken once in findId. parseJson removes hidden rows
     * from the container, so this list is the only way to bring them back when a later load needs
     * them.
     */
    List<View> containerRows;
    /**
     * Static, so every instance of this fragment shares it. When it is true at onResume, data is
     * fetched again for the current geo code and the flag is then cleared.
     */
    public static boolean isLocationChnageOnDayPanchag;
    /**
     * Day of month of the selected date, set by the host. It is sent as Day in the request, used
     * to find the matching stored entry, and supplies the day part of the date comparison in
     * doubleTODate.
     */
    public int firstDayOfMonth;
    TextView weekday, locationPop, first_karana, paksh1, amanta, purnimanta, activityTitle;
    Context context;
    ProgressBar waitpro;
    /**
     * Index of the matched entry in the stored month list, passed to parseJson. parseJson reads
     * the value -2 as a day reply instead of an index.
     */
    int gridPosition;
    ImageView icons;
    TextView waittext;
    TextView sorrytext;
    /**
     * Network error layout from the host activity's layout, not this fragment's view. It is always
     * toggled against daily_main_ll, so only one of the two shows at a time.
     */
    RelativeLayout netLayout;
    ScrollView day_panch_sv;
    /**
     * Default EventBus. onResume registers the fragment, onDestroyView unregisters it, and while
     * registered it delivers String events to onEvent.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Counts TimeoutError replies in a row. It returns to 0 only when it reaches 3, in the error
     * listener.
     */
    int retryFlag = 0;
    /**
     * Selected month, counted 1 to 12. checkFroDatesAvailable subtracts 1 because Calendar months
     * start at 0, while the request body and doubleTODate use the 1-based value as it stands.
     */
    public int defaultmonth;
    public int defaultyear;
    DataBaseHelperActivity dbHelper;
    TooltipWindow tipWindow;
    /**
     * Subtracted from a server tick value before dividing by 10000. The result is the millisecond
     * value handed to Date in fromDotNetTicks and dateTimeLongTo.
     */
    private static long netEpocTicksConv = 621355968000000000L;
    private String TAG = DayPanchangFragment.class.getSimpleName();
    /**
     * Language code from preferences. Value 1 selects the "name upto time" order in addUpToString;
     * any other value gives "name, time upto".
     */
    int lang_code = 1;
    /**
     * Zone ID taken from the current reply, assigned in parseJson before any time is converted.
     * doubleTODate uses the device zone when it is null or empty. It keeps the previous load's
     * value when a day reply's error code is not 200.
     */
    String timeZone;
    /**
     * Tick value of the day on screen, stored by setGDData. commonClick and commonClickSecond read
     * it to build the next day's date. It keeps the earlier value whenever a reply's Gregorian
     * date is 0.
     */
    long dateTicks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.day_panchang_fragment, container, false);
    }

    /**
     * Runs the setup for each new view. findId must come first, because the header date, the
     * location label and the later database callback all write into the views it binds; fetchData
     * is started last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A defaultmonth of 0 means the host never set the date, so the app restarts at
        // SplashActivity. The method then returns, so the rest of the setup does not run.
        if (defaultmonth == 0) {
            if (context != null) {
                context.startActivity(new Intent(dayPanchangActivity, SplashActivity.class));
                dayPanchangActivity.finish();
            }
            return;
        }


        // dbHelper and tipWindow are created once per view. tipWindow is anchored later to
        // whichever time view the user taps.
        dbHelper = new DataBaseHelperActivity(context);
        tipWindow = new TooltipWindow(dayPanchangActivity);
        if (context != null) {
            // Util.mcontext is a static shared through Util, so it is pointed at this screen's
            // context whenever the view is created.
            Util.mcontext = context;
        }
        // The title view lives in the host activity's layout, so it is found through getActivity
        // and not through the fragment's view.
        TextView title = (TextView) getActivity().findViewById(R.id.center_titleTV);
        title.setText(context.getResources().getString(R.string.IDS_Menu_Today_Panchang));
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // lang_code is read once per view. setFKData reads the language again from preferences
        // instead of using this field.
        lang_code = sharedPrefUtil.getSatedLanguage();
        findId(view);
        try {
            // Writes the selected day and weekday into the header from firstDayOfMonth. If this
            // throws, the error is printed and the rest of the setup still runs.
            Util.changeDateText(context, firstDayOfMonth, pDateDay, weekdayTop);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The location label is set only when a city is stored. If none is stored, onResume
        // fetches the location and fills the label afterwards.
        if (sharedPrefUtil.getLocationString("city") != null) {
            locationPop.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        }
        geOID = sharedPrefUtil.getLocationInt("GEO_CODE");
        // The view named weekday shows the full name of defaultmonth, taken from Util.fullmonth.
        weekday.setText("" + Util.fullmonth(context, defaultmonth));
        // Starts the load. The progress dialog opened in fetchData stays up until parseJson, an
        // offline branch or a failure branch closes it.
        fetchData(defaultmonth, defaultyear, geOID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used by almost every helper in the class, so it must be set before
        // onViewCreated runs; onAttach always comes first.
        this.context = context;
        // The cast only works when the host is DayPanchangActivity; any other host throws
        // ClassCastException while the fragment attaches.
        dayPanchangActivity = (DayPanchangActivity) context;

    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops onEvent from touching views that no longer exist once the view
        // is gone.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (queue != null) {
            // Stopping the queue and setting it to null means apiCallingDayPan builds a new queue
            // if the view is created again.
            queue.stop();
            queue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs every time the screen comes back. The location label and geo code are refreshed
        // each time, but data is fetched again only when the static location flag has been raised.
        super.onResume();
        Util.setLanguage(getActivity());
        // Util.activityname is set to "dailyactivity", the same string onEvent compares against
        // when it decides whether to reload.
        Util.activityname = "dailyactivity";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // The geo code is read again here, so a location picked on another screen is used by the
        // next fetch or retry.
        geOID = sharedPrefUtil.getLocationInt("GEO_CODE");
        if (sharedPrefUtil.getLocationString("city") != null) {
            locationPop.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        }
        // isLocationChnageOnDayPanchag is set outside this class. It is cleared only if fetchData
        // returns without throwing, so a failed start is tried again on the next resume.
        if (isLocationChnageOnDayPanchag) {
            try {
                fetchData(defaultmonth, defaultyear, geOID);
                isLocationChnageOnDayPanchag = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no stored city and a live connection, DataFetch runs in the background and fills
        // the label in onPostExecute. Offline, the label stays as it is.
        if (sharedPrefUtil.getLocationString("city") == null && Util.isConnectingToInternet(context)) {
            DataFetch dataFetch = new DataFetch(getActivity()) {
                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // onPostExecute runs on the main thread, so the label can be written here
                    // directly. It shows whatever city and country DataFetch stored.
                    locationPop.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
                }
            };
            dataFetch.execute();
        }
    }

    /**
     * Binds every field to its view. It has to run before anything writes to these fields, and it
     * also captures the container rows and sets the weekday header size.
     */
    private void findId(View view) {
        day_panch_sv = (ScrollView) view.findViewById(R.id.day_panch_sv);
        // The scroll view stays hidden until parseJson has filled it, so a half-filled screen is
        // never shown.
        day_panch_sv.setVisibility(View.GONE);
        // netLayout, activityTitle, retry, waitpro, waittext and sorrytext come from the host
        // activity's layout and are shared with it.
        netLayout = (RelativeLayout) getActivity().findViewById(R.id.net_layout);
        activityTitle = (TextView) getActivity().findViewById(R.id.center_titleTV);
        daily_main_ll = (LinearLayout) view.findViewById(R.id.daily_main_ll);
        sunSign = (TextView) view.findViewById(R.id.sunsign1_tv_d);
        paksh1 = (TextView) view.findViewById(R.id.paksha1_tv_d);
        locationPop = (TextView) view.findViewById(R.id.popuplocation_tv_d);
        icons = (ImageView) view.findViewById(R.id.day_icon_iv_d);
        pMonthName = (TextView) view.findViewById(R.id.popmonthname_tv_d);
        pTithi = (TextView) view.findViewById(R.id.poppakhsha_tv_d);
        pSamvat = (TextView) view.findViewById(R.id.popsamvat_tv_d);
        pDateDay = (TextView) view.findViewById(R.id.popdateDay_tv_d);
        pMonthYear = (TextView) view.findViewById(R.id.popmonthYear_tv_d);
        moonsign = (TextView) view.findViewById(R.id.moonsign1_tv_d);
        pSunrise = (TextView) view.findViewById(R.id.psunrise_tv_d);
        pSunset = (TextView) view.findViewById(R.id.pSunset_tv_d);
        pMoonrise = (TextView) view.findViewById(R.id.pmoonrise_tv_d);
        pMoonSet = (TextView) view.findViewById(R.id.pmoonset_tv_d);
        tithi2 = (TextView) view.findViewById(R.id.tithi2_tv_d);
        nakshtra = (TextView) view.findViewById(R.id.nakshtra2_tv_d);
        first_karana = (TextView) view.findViewById(R.id.first_karan_tv_d);
        second_karana = (TextView) view.findViewById(R.id.second_karan_tv_d);
        yoga = (TextView) view.findViewById(R.id.yoga2_tv_d);
        day2 = (TextView) view.findViewById(R.id.day2_tv_d);
        sakasamvat = (TextView) view.findViewById(R.id.samvat1_tv_d);
        amanta = (TextView) view.findViewById(R.id.amanta_tv_d);
        purnimanta = (TextView) view.findViewById(R.id.purminta_tv_d);
        weekday = (TextView) view.findViewById(R.id.popdateDay1_tv_d);
        weekdayTop = (TextView) view.findViewById(R.id.popdateDay_tv_d1);
        abhijit_st = (TextView) view.findViewById(R.id.abhijitST_tv_d);
        abhijit_et = (TextView) view.findViewById(R.id.abhijitET_tv_d);
        gulikaiKalam_st = (TextView) view.findViewById(R.id.Gulikai_KalamST_tv_d);
        gulikaiKalam_et = (TextView) view.findViewById(R.id.Gulikai_KalamET_tv_d);
        rahuKalam_st = (TextView) view.findViewById(R.id.Rahu_KalamST_tv_d);
        rahuKalam_et = (TextView) view.findViewById(R.id.Rahu_KalamET_tv_d);
        yamGanda_st = (TextView) view.findViewById(R.id.YamagandaST_tv_d);
        yamGanda_et = (TextView) view.findViewById(R.id.YamagandaET_tv_d);
        parentLay = (LinearLayout) view.findViewById(R.id.pop_parent_layout_d);
        amgParentLayout = (LinearLayout) view.findViewById(R.id.amrit_parent_layout_d);
        vkParentLayout = (LinearLayout) view.findViewById(R.id.vk_parent_layout_d);
        container_layout = (LinearLayout) view.findViewById(R.id.container_layout_d);
        // Taken before parseJson ever removes rows, so the list holds every detail row the layout
        // defines, in layout order.
        containerRows = new ArrayList<>();
        for (int i = 0; i < container_layout.getChildCount(); i++) {
            containerRows.add(container_layout.getChildAt(i));
        }
        retry = (Button) getActivity().findViewById(R.id.retry_net);
        waitpro = (ProgressBar) getActivity().findViewById(R.id.waitpro);
        waittext = (TextView) getActivity().findViewById(R.id.waittext);
        sorrytext = (TextView) getActivity().findViewById(R.id.sorry);
        TextView sunriseTv = (TextView) view.findViewById(R.id.sunrise_tv_d);
        // The time labels get their localized text plus ": " in code, so a language change takes
        // effect the next time the view is created.
        sunriseTv.setText(context.getResources().getString(R.string.IDS_Menu_Sunrise) + ": ");

        TextView sunsetTv = (TextView) view.findViewById(R.id.sunset_tv_d);
        sunsetTv.setText(context.getResources().getString(R.string.IDS_Menu_Sunset) + ": ");

        TextView moonriseTv = (TextView) view.findViewById(R.id.moonrice_tv_d);
        TextView moonsetTv = (TextView) view.findViewById(R.id.moonset_tv_d);
        moonriseTv.setText(context.getResources().getString(R.string.IDS_Menu_Moonrise) + ": ");
        moonsetTv.setText(context.getResources().getString(R.string.IDS_Menu_Moonset) + ": ");

        // Each skipped layout wraps one of the skip* text views found just below it; parseJson
        // toggles the layout and the setters fill the text.
        skippedTithiLayout = (LinearLayout) view.findViewById(R.id.skipedTithi_linear);
        skippedNakstraLayout = (LinearLayout) view.findViewById(R.id.skipped_nak_layout);
        skippedYogaLayout = (LinearLayout) view.findViewById(R.id.skippedyoga_layout);
        skippedKaranLayout = (LinearLayout) view.findViewById(R.id.skippedKarn_layout);
        skipYoga = (TextView) view.findViewById(R.id.skipped_yoga_tv_d);
        skipKaran = (TextView) view.findViewById(R.id.skipped_karan_tv_d);
        skippedNak = (TextView) view.findViewById(R.id.skipedNK_tv_d);
        skipTithi = (TextView) view.findViewById(R.id.skippedTithi_tv_d);

        // weekdayTop's target size is 2.4% of the screen height in pixels. A 2000 px tall screen
        // gives a 48 px target, which DetermineTextSize checks against the view's typeface.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        weekdayTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(weekdayTop.getTypeface(), (float) ((height * 2.4) / 100)));
    }

    /**
     * Builds the key "month/year/geoId" and starts the database task. The host must be a
     * BaseActivity, since the progress dialog is opened through it here.
     */
    private void fetchData(int month, int year, int geoId) {
        String dateFormat = "";
        dateFormat = month + "/" + year + "/" + geoId;
        ((BaseActivity) getActivity()).showProgressDialog();
        // The table name comes from preferences, so the task reads whichever table is currently
        // selected there.
        DataBaseFeatchingAsynckTask dataBaseFeatchingAsynckTask = new DataBaseFeatchingAsynckTask(context, dateFormat, sharedPrefUtil.getTableName(), dbHelper);
        // The callback is set before execute, so the task's result always reaches
        // databaseFeatingComplete.
        dataBaseFeatchingAsynckTask.dataBaseFeatchingProcess = this;
        dataBaseFeatchingAsynckTask.execute();
    }

    @Override
    public void databaseFeatingComplete(String jsonResponse, String dateFormat) {
        String splittedDateFormat[] = dateFormat.split("/");
        int currentUserMonth = Integer.parseInt(splittedDateFormat[0]);
        int currentUseryear = Integer.parseInt(splittedDateFormat[1]);
        int currentdate = Integer.parseInt(splittedDateFormat[2]);
        // With stored data present, checkFroDatesAvailable decides whether the selected day is in
        // it. Any exception there closes the dialog and leaves the screen hidden.
        if (jsonResponse != null) {
            try {
                checkFroDatesAvailable(jsonResponse);
            } catch (Exception e) {
                e.printStackTrace();
                ((BaseActivity) getActivity()).cancelProgressDialog();
            }
        } else {
            // With nothing stored, the request uses the current fields rather than the key's
            // values. Offline, the error layout is shown with its spinner and texts but no retry
            // button; loading resumes later through onEvent.
            if (Util.isConnectingToInternet(context)) {
                apiCallingDayPan(firstDayOfMonth, defaultmonth, defaultyear, geOID);
            } else {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                daily_main_ll.setVisibility(View.GONE);
                waitpro.setVisibility(View.VISIBLE);
                waittext.setVisibility(View.VISIBLE);
                sorrytext.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks for the selected date in a stored month reply. A match shows that entry from storage.
     * No match, or an error code other than 200, goes to callApiAfterCheckInDb.
     */
    private void checkFroDatesAvailable(String jsonResponse) {
        // The selected date and each entry's date are formatted with this same dd/MM/yyyy pattern
        // in the device zone, so only the calendar day is compared and the time is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The calendar starts from the current time and only its day, month and year are replaced.
        // Its time of day plays no part, because the format drops it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
        calendar.set(Calendar.MONTH, defaultmonth - 1);
        calendar.set(Calendar.YEAR, defaultyear);
        String passeDate = simpleDateFormat.format(calendar.getTime());
        try {
            Gson gson = new Gson();
            // Parsed with Gson into MonthPanchangPojo. A reply that does not fit that shape
            // throws, and the catch below closes the dialog.
            MonthPanchangPojo puserSelectDates = gson.fromJson(jsonResponse, MonthPanchangPojo.class);
            GetMonthPanchangFromEphemeriesResult getMonthPanchangFromEphemeriesResult = puserSelectDates.getGetMonthPanchangResult();
            // errorCode is an Integer, so comparing it with 200 unboxes it; an EC value that is
            // absent throws NullPointerException, which the catch below handles.
            Integer errorCode = getMonthPanchangFromEphemeriesResult.getEC();
            getMonthPanchangFromEphemeriesResult.getISEX();
            if (errorCode == 200) {
                List<CAL> listCAL = getMonthPanchangFromEphemeriesResult.getRV().getcAL();
                CAL calIndex;
                // Entries whose gregDate is 0 are passed over. Each pass that finds no match sets
                // isCompared to false, and the break on a match skips that reset, so the flag ends
                // true only when the loop stopped on a match.
                for (int i = 0; i < listCAL.size(); i++) {
                    calIndex = listCAL.get(i);
                    if (!(calIndex.getGregDate() == 0)) {
                        Date date = fromDotNetTicks(calIndex.getGregDate());
                        String empDate = simpleDateFormat.format(date);
                        // When two entries share the selected day, the first one in list order is
                        // used, because the loop breaks on it.
                        if (passeDate.equals(empDate)) {
                            isCompared = true;
                            gridPosition = i;
                            break;
                        }
                    }
                    isCompared = false;

                }
                // On a match parseJson shows the stored entry and the method returns, so no
                // network request is made.
                if (isCompared == true) {
                    parseJson(jsonResponse, gridPosition);
                    return;
                }
            }
            // Reached when no entry matched or the error code was not 200. The request then goes
            // to the server when online, or shows the offline layout.
            callApiAfterCheckInDb();

        } catch (Exception e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }

    }

    /**
     * Does the same as the null branch of databaseFeatingComplete: request online, offline layout
     * otherwise.
     */
    private void callApiAfterCheckInDb() {
        if (Util.isConnectingToInternet(context)) {
            apiCallingDayPan(firstDayOfMonth, defaultmonth, defaultyear, geOID);
        } else {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            netLayout.setVisibility(View.VISIBLE);
            daily_main_ll.setVisibility(View.GONE);
            waitpro.setVisibility(View.VISIBLE);
            waittext.setVisibility(View.VISIBLE);
            sorrytext.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a one-day request. The day, month and year are captured as finals so the error
     * listener and the retry button can send the same request again.
     */
    private void apiCallingDayPan(final int date2, final int month2, final int year2, int geoId) {
        // Cleared so a stored match from an earlier pass does not carry over into this request.
        isCompared = false;

        // Every put takes an int or a string, so the catch is reached only in unusual cases. If it
        // is reached, the request is still sent with whatever the object holds at that point.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Only Day, Month, Year and GeoId vary between requests. MonthId 1, CalcMethod 0, an
            // empty IPAdress and IsSendFastival 0 are the same every time.
            jsonObject.put("Day", date2);
            jsonObject.put("Month", month2);
            jsonObject.put("Year", year2);
            jsonObject.put("GeoId", geoId);
            jsonObject.put("MonthId", 1);
            jsonObject.put("CalcMethod", 0);
            jsonObject.put("IPAdress", "");
            jsonObject.put("IsSendFastival", 0);

        } catch (Exception e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }
        // One Volley queue is created on first use and reused for later requests.
        if (queue == null) {
            // Volley.newRequestQueue starts its own worker threads, so keeping one queue per view
            // avoids starting new threads for every request.
            queue = Volley.newRequestQueue(context);
        }

        // POSTs the JSON body to Constant.Live_URL_AP plus "GetDayPanchangFromEphemeries". Volley
        // delivers both listeners on the main thread, which is why they can touch views directly.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetDayPanchangFromEphemeries", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply may arrive after the fragment has been detached. Returning
                        // here keeps parseJson from reaching getActivity while it is null.
                        if (getActivity() == null) {
                            return;
                        }
                        // -2 tells parseJson to read a day reply (TodayPanchangPojo) and not look
                        // up an index in a month list.
                        parseJson(response.toString(), -2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }

                {
                    // A live connection means the server or the request failed, so the retry
                    // screen is shown. Without a connection the plain offline layout is shown
                    // instead.
                    if (Util.isConnectingToInternet(context)) {
                        // NoConnectionError, NetworkError, ServerError, ParseError and any error
                        // type not listed all end on the retry screen. Only TimeoutError sends the
                        // request again by itself.
                        if (error instanceof com.android.volley.NoConnectionError) {
                            callApiWhenFailed(date2, month2, year2, geoId);

                        } else if (error instanceof NetworkError) {
                            callApiWhenFailed(date2, month2, year2, geoId);
                        } else if (error instanceof ServerError) {
                            // ServerError switches the layouts first, but callApiWhenFailed then
                            // sets them back to the error state, so the retry screen is what
                            // shows.
                            netLayout.setVisibility(View.GONE);
                            daily_main_ll.setVisibility(View.VISIBLE);
                            callApiWhenFailed(date2, month2, year2, geoId);
                        } else {
                            if (error instanceof ParseError) {
                                callApiWhenFailed(date2, month2, year2, geoId);
                            } else if (error instanceof TimeoutError) {
                                // retry twice, then show the retry screen
                                retryFlag++;
                                // retryFlag is reset only when it reaches 3, so a count left over
                                // from an earlier run of timeouts carries into the next one and
                                // can bring the retry screen sooner.
                                if (retryFlag != 3) {
                                    apiCallingDayPan(date2, month2, year2, geoId);
                                } else {
                                    // Each automatic re-send goes through the full retry policy,
                                    // so this reset happens only after three such rounds have
                                    // timed out.
                                    retryFlag = 0;
                                    callApiWhenFailed(date2, month2, year2, geoId);
                                }
                            } else {
                                callApiWhenFailed(date2, month2, year2, geoId);
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        // The offline branch hides the spinner and shows the texts, but it does
                        // not wire the retry button. The reload depends on onEvent or on a button
                        // listener set earlier.
                        netLayout.setVisibility(View.VISIBLE);
                        waitpro.setVisibility(View.GONE);
                        waittext.setVisibility(View.VISIBLE);
                        sorrytext.setVisibility(View.VISIBLE);
                        daily_main_ll.setVisibility(View.GONE);

                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                // Code 2 sends "hi-IN". Code 1 and every other code send "en".
                int cultureValue = sharedPrefUtil.getSatedLanguage();
                String satedLang = "en";
                if (cultureValue == 1) {
                    satedLang = "en";

                } else if (cultureValue == 2) {
                    satedLang = "hi-IN";

                }
                params.put("culture", satedLang);
                return params;
            }
        };
        // Each try times out after 60000 ms. There are 3 retries, and a backoff multiplier of 0
        // keeps every try at 60 s. One request can therefore take up to 4 tries, about 240 s,
        // before the error listener runs; each re-issue from the TimeoutError branch starts that
        // cycle again.
        obreq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        // Adding the request starts it. The reply or error arrives later on the main thread
        // through the listeners above.
        queue.add(obreq);
    }

    /**
     * Shows one day's data from either reply shape. gridPosition picks the shape: any value other
     * than -2 indexes a stored month list, while -2 means a day reply, whose entry is used only
     * when its error code is 200. timeZone is assigned before any setter runs, because every
     * setter converts times through doubleTODate, which reads it.
     */
    private void parseJson(String jsonResponse, int gridPosition) {
        // The error layout is hidden before parsing starts. If parsing throws, the catch closes
        // the dialog, the scroll view stays hidden and the screen is left blank.
        netLayout.setVisibility(View.GONE);
        daily_main_ll.setVisibility(View.VISIBLE);

        try {
            Gson gson = new Gson();
            CAL calIndex = null;
            // The stored path does not check the error code again; checkFroDatesAvailable already
            // required 200 before it passed an index.
            if (gridPosition != -2) {
                MonthPanchangPojo puserSelectDates = gson.fromJson(jsonResponse, MonthPanchangPojo.class);
                GetMonthPanchangFromEphemeriesResult getMonthPanchangFromEphemeriesResult = puserSelectDates.getGetMonthPanchangResult();
                // The month list's own zone is used for every time in the chosen entry.
                timeZone = getMonthPanchangFromEphemeriesResult.getRV().getTimeZone();
                calIndex = getMonthPanchangFromEphemeriesResult.getRV().getcAL().get(gridPosition);
            } else {
                // A day reply carries a single CAL object under RV instead of a list, so no index
                // is needed.
                TodayPanchangPojo todayPanchangPojo = gson.fromJson(jsonResponse, TodayPanchangPojo.class);
                GetDayPanchangFromEphemeriesResult getDayPanchangFromEphemeriesResult = todayPanchangPojo.getGetDayPanchangFromEphemeriesResult();
                RV rV = getDayPanchangFromEphemeriesResult.getRV();
                Integer errorCode = getDayPanchangFromEphemeriesResult.getEC();
                // Any other error code leaves calIndex null. timeZone is then not updated for this
                // load.
                if (errorCode == 200) {
                    timeZone = rV.getTimeZone();
                    calIndex = rV.getcAL();
                }
            }
            // With calIndex null no field is written. Only the row rebuild and the reveal of the
            // scroll view below still run, showing what the views already held.
            if (calIndex != null) {
                // Scalar fields are written only when their number is nonzero. A zero leaves the
                // text from the previous load, or the layout's default text.
                if (!(calIndex.getAmantaMonth() == 0)) {
                    amanta.setText("" + calIndex.getAmantaMonthName());
                }
                // Each list or range setter is guarded by a null check. For the amrit, abhijit,
                // durmuhurtham, gulika and varjyam fields, null shows the none text; for rahu and
                // yamaganda, null leaves the old text.
                List<AmritKalam> amritKalamsList = calIndex.getAmritGadiya();
                if (amritKalamsList != null) {
                    try {
                        setAMGData(amritKalamsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null amrit list ends the same way as an empty one in setAMGData: one row
                    // with none in both columns.
                    View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, amgParentLayout, false);
                    amgParentLayout.removeAllViews();
                    TextView amgstartTime = childView.findViewById(R.id.startTime_tv);
                    TextView amgendTime = childView.findViewById(R.id.endTime_tv);
                    amgstartTime.setText(context.getString(R.string.none));
                    amgendTime.setText(context.getString(R.string.none));
                    amgParentLayout.addView(childView);
                }

                // A null abhijit range writes none to both views directly. If the range is
                // present, setAMTData decides each side on its own.
                AbhijitMahurat amjiKalam = calIndex.getAbhijitMahurat();
                if (amjiKalam != null) {
                    setAMTData(amjiKalam);
                } else {
                    abhijit_st.setText(context.getString(R.string.none));
                    abhijit_et.setText(context.getString(R.string.none));
                }


                // The durmuhurtham list follows the same null and empty handling as amrit and
                // varjyam, inside parentLay.
                List<DurmuhurthamsKalam> durmuhurthamsKalamList = calIndex.getDurmuhurthamsKalam();
                if (durmuhurthamsKalamList != null) {
                    setDKData(durmuhurthamsKalamList);
                } else {
                    View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, parentLay, false);
                    parentLay.removeAllViews();
                    TextView dkstartTime = childView.findViewById(R.id.startTime_tv);
                    TextView dkendTime = childView.findViewById(R.id.endTime_tv);
                    dkstartTime.setText(context.getString(R.string.none));
                    dkendTime.setText(context.getString(R.string.none));
                    parentLay.addView(childView);
                }

                // The first karan is shown only when its number is nonzero. Its end time goes
                // through the same 24-hour link rule as the other "upto" texts.
                if (!(calIndex.getFirstKaran() == 0)) {
                    String firstKaranName = calIndex.getFirstKaranName();
                    final double firstKaranEndTime = calIndex.getFirstKaranEndTime();
                    setFKData(firstKaranName, firstKaranEndTime);

                }

                // setGDData also stores dateTicks, which every next-day link later reads. A
                // gregDate of 0 leaves both the day labels and dateTicks unchanged.
                long gridDate = calIndex.getGregDate();
                if (!(gridDate == 0)) {
                    setGDData(gridDate);

                }

                // A null gulika range shows none on both sides, unlike rahu and yamaganda further
                // down, which keep their old text.
                GulikaKalam gulikalamList = calIndex.getGuliKalam();
                if (gulikalamList != null) {
                    setGKData(gulikalamList);
                } else {
                    gulikaiKalam_st.setText(context.getString(R.string.none));
                    gulikaiKalam_et.setText(context.getString(R.string.none));
                }

                // The skipped tithi number is passed along so setHDData can pick the m15 or m30
                // icon even when the main tithi is a different number.
                int tithiNo = calIndex.getTithi();
                final int skippedTithiNo = calIndex.getSkippedTithi();
                if (!(tithiNo == 0)) {
                    setHDData(tithiNo, skippedTithiNo);

                }

                // Both branches end in setMRData. A zero reaches its no-moonrise case, so a
                // missing moonrise always replaces the old text.
                double moonRise = calIndex.getHinduMoonRise();
                if (moonRise != 0) {
                    setMRData(moonRise);

                } else {
                    setMRData(0);
                }

                // A zero moonset is skipped, so the previous moonset text stays on screen.
                double moonSet = calIndex.getHinduMoonSet();
                if (!(moonSet == 0)) {
                    setMSData(moonSet);

                }

                // Only the moon sign name is shown. The end time read here is handed over, but
                // setMSNData writes only the name.
                if (!(calIndex.getMoonSign() == 0)) {
                    String moonSignName = calIndex.getMoonSignName();
                    double moonSignEndTime = calIndex.getMoonSignEndTime();
                    setMSNData(moonSignName, moonSignEndTime);

                }

                // The nakshatra text and its end time are written by setNKData using the shared
                // 24-hour link rule.
                if (!(calIndex.getNakshtra() == 0)) {
                    String nakshatra = calIndex.getNakshtraName();
                    double nakshatraEndTime = calIndex.getNakshatraEndTime();
                    setNKData(nakshatra, nakshatraEndTime);

                }

                // The paksha check is on null rather than zero because the paksha comes as a
                // string. The tithi name is shown next to it in pTithi.
                String pakshaNameSt = calIndex.getPaksha();
                if (pakshaNameSt != null) {
                    String tithinameSt = calIndex.getTithiName();
                    setPKData(pakshaNameSt, tithinameSt);
                }

                // The purnimanta month name goes to both purnimanta and the header's pMonthName.
                if (!(calIndex.getPurnimantaMonth() == 0)) {
                    String nakshatra = calIndex.getPurnimantaMonthName();
                    setPMData(nakshatra);

                }

                // Unlike gulika, a null rahu range leaves the old start and end text in place.
                RahuKalam rahuKalamList = calIndex.getRahuKalam();
                if (rahuKalamList != null) {
                    setRKData(rahuKalamList);
                }

                // The second karan is handled like the first, but written to second_karana.
                if (!(calIndex.getSecondKaran() == 0)) {
                    double secondEndTime = calIndex.getSecondKaranEndTime();
                    String secondKaranName = calIndex.getSecondKaranName();
                    setSKData(secondKaranName, secondEndTime);
                }

                // The skipped karan layout is made visible before its text is written, and hidden
                // when the number is 0. The row rebuild below then drops the hidden layout if it
                // is one of the container rows.
                if (!(calIndex.getSkippedKaran() == 0)) {
                    String skippedKaranName = calIndex.getSkippedKaranName();
                    double skippedKaranEndTime = calIndex.getSkippedKaranEndTime();
                    skippedKaranLayout.setVisibility(View.VISIBLE);
                    skippedKaranLayout.invalidate();
                    setSKNData(skippedKaranName, skippedKaranEndTime);

                } else {
                    skippedKaranLayout.setVisibility(View.GONE);
                    skippedKaranLayout.invalidate();
                }

                // Sunrise and sunset are written as the plain string from doubleTODate, with no
                // link, even when the hour is 24 or more.
                double sunRise = calIndex.getHinduSunRise();
                if (!(sunRise == 0)) {
                    pSunrise.setText("" + doubleTODate(sunRise));
                }

                double sunSet = calIndex.getHinduSunSet();
                if (!(sunSet == 0)) {
                    pSunset.setText("" + doubleTODate(sunSet));
                }

                // The sun sign is written by name only, when its number is nonzero.
                if (!(calIndex.getSunSign() == 0)) {
                    String sunSignName = calIndex.getSunSignName();
                    sunSign.setText(sunSignName);

                }

                // The samvat year and name go to two views, one in the header and one in the
                // detail rows.
                if (!(calIndex.getShakaSamvat() == 0)) {
                    String sakaSamvatname = calIndex.getShakaSamvatName();
                    int sakaSamvatYera = calIndex.getShakaSamvatYear();
                    pSamvat.setText(sakaSamvatYera + " " + sakaSamvatname);
                    sakasamvat.setText(sakaSamvatYera + " " + sakaSamvatname);
                }

                // The skipped tithi layout is toggled the same way as the skipped karan layout.
                if (!(calIndex.getSkippedTithi() == 0)) {
                    skippedTithiLayout.setVisibility(View.VISIBLE);
                    skippedTithiLayout.invalidate();
                    String skipTithiName = calIndex.getSkippedTithiName();
                    double skipEndTime = calIndex.getSkippedTithiEndTime();
                    setSTHData(skipTithiName, skipEndTime);
                } else {
                    skippedTithiLayout.setVisibility(View.GONE);
                    skippedTithiLayout.invalidate();
                }

                // getTithi is checked again here, so the tithi text is written under the same
                // condition as the tithi icon above.
                if (!(calIndex.getTithi() == 0)) {
                    final String tithiNameGet = calIndex.getTithiName();
                    double tithiEndTime = calIndex.getTithiEndsOn();
                    setTHData(tithiNameGet, tithiEndTime);

                }

                // A null varjyam list gives the single none row that setVKData also shows for an
                // empty list.
                List<Varjyam> varjyamlist = calIndex.getVarjyamKalam();
                if (varjyamlist != null) {
                    setVKData(varjyamlist);
                } else {
                    View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, vkParentLayout, false);
                    vkParentLayout.removeAllViews();
                    TextView vkstartTime = childView.findViewById(R.id.startTime_tv);
                    TextView vkendTime = childView.findViewById(R.id.endTime_tv);
                    vkstartTime.setText(context.getString(R.string.none));
                    vkendTime.setText(context.getString(R.string.none));
                    vkParentLayout.addView(childView);
                }

                // The yoga name and its end time use the same 24-hour rule and the yoga view.
                if (!(calIndex.getYoga() == 0)) {
                    final double yogaEndTime = calIndex.getYogaEndTime();
                    final String yogaNameGet = calIndex.getYogaName();
                    setYGData(yogaNameGet, yogaEndTime);

                }

                // A null yamaganda range leaves the old text, just like rahu.
                YamaGandamKalam yamgandamlist = calIndex.getYamaGandamKalam();
                if (yamgandamlist != null) {
                    setYGKData(yamgandamlist);
                }

                // The skipped nakshatra layout is shown with its text when the number is nonzero,
                // and hidden otherwise.
                if (!(calIndex.getSkippedNakshtra() == 0)) {
                    String skippedNakName = calIndex.getSkippedNakshtraName();
                    double skippedNakEndTime = calIndex.getSkippedNakshtraEndTime();
                    skippedNakstraLayout.setVisibility(View.VISIBLE);
                    skippedNakstraLayout.invalidate();
                    setSNKData(skippedNakName, skippedNakEndTime);

                } else {
                    skippedNakstraLayout.setVisibility(View.GONE);
                    skippedNakstraLayout.invalidate();
                }

                // The skipped yoga layout is shown and filled by setSYGData, or hidden when the
                // number is 0.
                if (!(calIndex.getSkippedYoga() == 0)) {
                    String skippedYogName = calIndex.getSkippedYogaName();
                    double skipYogEndTime = calIndex.getSkippedYogaEndTime();
                    skippedYogaLayout.setVisibility(View.VISIBLE);
                    skippedYogaLayout.invalidate();
                    setSYGData(skippedYogName, skipYogEndTime);

                } else {
                    skippedYogaLayout.setVisibility(View.GONE);
                    skippedYogaLayout.invalidate();
                }
            }


            // Every row is put back first, then rows hidden at this point are removed from the
            // container, so a later load within the same view can show them again. The loop runs
            // from the last row, so a removal does not shift rows not yet visited.
            container_layout.removeAllViews();
            for (View row : containerRows) {
                container_layout.addView(row);
            }
            // childCount is read after every row has been put back, so the loop below visits every
            // row and not just the rows left from the previous load.
            int childCount = container_layout.getChildCount();
            for (int i = childCount - 1; i >= 0; i--) {
                // Every child must be a LinearLayout. Any other type throws ClassCastException,
                // which the outer catch handles, leaving the scroll view hidden.
                LinearLayout child = (LinearLayout) container_layout.getChildAt(i);

                if (child != null) {
                    if (child.getVisibility() != View.VISIBLE) {
                        container_layout.removeViewAt(i);
                    }
                }
            }
            // Colours are assigned after hidden rows are removed, so the visible rows alternate
            // white and gray, starting with white at index 0.
            for (int i = 0; i < container_layout.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) container_layout.getChildAt(i);
                linearLayout.setBackgroundColor(i %
                        2 == 0 ? context.getResources().getColor(R.color.color_white) : context.getResources().getColor(R.color.detail_row_graycolor));
            }

            // The scroll view is revealed and the dialog closed only after every field and the row
            // layout are done.
            day_panch_sv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).cancelProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }
    }

    /**
     * Writes the skipped yoga and its end time in the order from addUpToString. The end time comes
     * from doubleTODate as "HH:mm" and is parsed back to numbers so the hour can be tested. Below
     * 24 it is plain text; at 24 or more the whole text becomes an underlined black link whose tap
     * calls commonClick. For example, hour 26 and minute 5 show the next day at 02:05.
     */
    private void setSYGData(String skippedYogName, double skipYogEndTime) {
        double currentHour = skipYogEndTime;
        // doubleTODate always returns two parts joined by ":", so index 0 holds the hour and index
        // 1 the minute.
        String curentHourStringArr[] = doubleTODate(currentHour).split(":");

        int tithi_hour = Integer.parseInt(curentHourStringArr[0]);
        final int tithi_mint = Integer.parseInt(curentHourStringArr[1]);

        // An hour of 24 or more means the end time falls on a later local day than the selected
        // date.
        if (tithi_hour >= 24) {
            SpannableString yogendSS = new SpannableString(addUpToString(lang_code, skippedYogName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            yogendSS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, yogendSS.length(), 0);
            yogendSS.setSpan(new UnderlineSpan(), 0, yogendSS.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(skipYoga, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            // The ClickableSpan covers the whole text, so tapping the name also opens the tooltip,
            // not just the time.
            yogendSS.setSpan(mystartTimeClickable, 0, yogendSS.length(), 0);
            yogendSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, yogendSS.length(), 0);
            skipYoga.setText(yogendSS);
            // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link
            // would not respond.
            skipYoga.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // The plain branch replaces any earlier link text. The movement method from an earlier
            // load stays on the view but has no span to act on.
            skipYoga.setText(addUpToString(lang_code, skippedYogName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }

    }

    /**
     * Fills the yamaganda start and end views separately from one range. Each side follows the
     * same rule: an hour of 24 or more becomes a link that opens the next-day tooltip, hour 0
     * shows the none text, and any other hour shows plain "HH:mm". An exception during conversion
     * or parsing is printed and leaves the views as they were.
     */
    private void setYGKData(YamaGandamKalam yamaGandamKalam) {
        try {
            // getET returns a Double and is unboxed when passed to doubleTODate, so a null end
            // time throws NullPointerException into the catch below.
            Double ls_ET = yamaGandamKalam.getET();
            String ls_STString = doubleTODate(yamaGandamKalam.getST());
            String ls_ETSting = doubleTODate(ls_ET);
            String sarStartHoursMinutArra[] = ls_STString.split(":");
            String endhoursMinutArra[] = ls_ETSting.split(":");
            int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
            final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
            final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
            final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());

            // Start and end are tested separately, so a range can show a plain start and a linked
            // end when it crosses into the next local day.
            if (hourstartTime >= 24) {
                SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                ClickableSpan mystartTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(yamGanda_st, hourstartTime, minstartTime);
                    }
                };
                mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                yamGanda_st.setText(mystartTimeSS);
                yamGanda_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // A start hour of exactly 0 is shown as none, so a range that starts between 00:00
                // and 00:59 local time reads none.
                if (hourstartTime == 0) {
                    yamGanda_st.setText(context.getString(R.string.none));
                } else {
                    yamGanda_st.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                }
            }

            // The end side uses the same three cases as the start side, but writes to yamGanda_et.
            if (hourendTime >= 24) {
                SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                ClickableSpan myendTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(yamGanda_et, hourendTime, minendTime);
                    }
                };
                myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                yamGanda_et.setText(myendTimeSS);
                yamGanda_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (hourendTime == 0) {
                    yamGanda_et.setText(context.getString(R.string.none));
                } else {
                    yamGanda_et.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the main yoga with the same text and link rule as setSYGData, but into the yoga view.
     */
    private void setYGData(String yogaNameGet, double endTime) {
        double currentHour = endTime;
        String curentHourStringArr[] = doubleTODate(currentHour).split(":");

        int tithi_hour = Integer.parseInt(curentHourStringArr[0]);
        final int tithi_mint = Integer.parseInt(curentHourStringArr[1]);

        if (tithi_hour >= 24) {
            SpannableString yogendSS = new SpannableString(addUpToString(lang_code, yogaNameGet, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            yogendSS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, yogendSS.length(), 0);
            yogendSS.setSpan(new UnderlineSpan(), 0, yogendSS.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(yoga, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            yogendSS.setSpan(mystartTimeClickable, 0, yogendSS.length(), 0);
            yogendSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, yogendSS.length(), 0);
            yoga.setText(yogendSS);
            yoga.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            yoga.setText(addUpToString(lang_code, yogaNameGet, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * Rebuilds the varjyam rows. The parent is emptied first, so rows from an earlier load never
     * pile up. An empty list gets one row reading none in both columns; otherwise each entry gets
     * its own inflated row. Each entry has its own try, so an entry that fails to convert is
     * skipped and the rest are still added.
     */
    private void setVKData(List<Varjyam> varjyamlist) {
        // This row is inflated in every case but added only when the list is empty; the non-empty
        // branch inflates a fresh row per entry.
        View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, vkParentLayout, false);
        vkParentLayout.removeAllViews();
        int size = varjyamlist.size();
        if (size == 0) {
            TextView vkstartTime = childView.findViewById(R.id.startTime_tv);
            TextView vkendTime = childView.findViewById(R.id.endTime_tv);
            vkstartTime.setText(context.getString(R.string.none));
            vkendTime.setText(context.getString(R.string.none));
            vkParentLayout.addView(childView);
        } else {
            // Rows are added in list order, so the screen shows the periods in the order the reply
            // gives them.
            for (int k = 0; k < size; k++) {
                try {
                    Varjyam vk = varjyamlist.get(k);
                    Double vk_ST = vk.getST();
                    Double vk_ET = vk.getET();
                    View vkchildView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, vkParentLayout, false);
                    TextView varjstartTime = vkchildView.findViewById(R.id.startTime_tv);
                    TextView varjendTime = vkchildView.findViewById(R.id.endTime_tv);
                    String vk_STString = doubleTODate(vk_ST);
                    String vk_ETSting = doubleTODate(vk_ET);
                    String vkstartHoursMinutArr[] = vk_STString.split(":");
                    String vkendHoursMinutArr[] = vk_ETSting.split(":");
                    int vkhourstartTime = Integer.parseInt(vkstartHoursMinutArr[0].trim());
                    final int vkhourendTime = Integer.parseInt(vkendHoursMinutArr[0].trim());
                    final int vkminstartTime = Integer.parseInt(vkstartHoursMinutArr[1].trim());
                    final int vkminendTime = Integer.parseInt(vkendHoursMinutArr[1].trim());

                    // Unlike the single-range setters, an hour of 0 here prints as "00:mm" and not
                    // as none.
                    if (vkhourstartTime >= 24) {
                        SpannableString vkstartTimeSS = new SpannableString(placeZeroIfNeede(vkhourstartTime) + ":" + placeZeroIfNeede(vkminstartTime));
                        vkstartTimeSS.setSpan(new UnderlineSpan(), 0, vkstartTimeSS.length(), 0);
                        ClickableSpan vkstartTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Each link captures its own row's TextView and values, so the
                                // tooltip opens over the row that was tapped.
                                commonClick(varjstartTime, vkhourstartTime, vkminstartTime);
                            }
                        };
                        vkstartTimeSS.setSpan(vkstartTimeClickable, 0, vkstartTimeSS.length(), 0);
                        vkstartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, vkstartTimeSS.length(), 0);
                        varjstartTime.setText(vkstartTimeSS);
                        varjstartTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        varjstartTime.setText(placeZeroIfNeede(vkhourstartTime) + ":" + placeZeroIfNeede(vkminstartTime));
                    }

                    if (vkhourendTime >= 24) {
                        SpannableString vkendTimeSS = new SpannableString(placeZeroIfNeede(vkhourendTime) + ":" + placeZeroIfNeede(vkminendTime));
                        vkendTimeSS.setSpan(new UnderlineSpan(), 0, vkendTimeSS.length(), 0);
                        ClickableSpan vkendTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                commonClick(varjendTime, vkhourendTime, vkminendTime);
                            }
                        };
                        vkendTimeSS.setSpan(vkendTimeClickable, 0, vkendTimeSS.length(), 0);
                        vkendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, vkendTimeSS.length(), 0);
                        varjendTime.setText(vkendTimeSS);
                        varjendTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        varjendTime.setText(placeZeroIfNeede(vkhourendTime) + ":" + placeZeroIfNeede(vkminendTime));
                    }
                    // A row is added only after both of its times have been written. An entry that
                    // throws before this point adds no row at all.
                    vkParentLayout.addView(vkchildView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the tithi name and end time into tithi2 using the same 24-hour link rule as
     * setSYGData.
     */
    private void setTHData(String tithiNameGet, double endTime) {
        double currentHour = endTime;
        String curentHourStringArr[] = doubleTODate(currentHour).split(":");

        int tithi_hour = Integer.parseInt(curentHourStringArr[0]);
        final int tithi_mint = Integer.parseInt(curentHourStringArr[1]);

        if (tithi_hour >= 24) {
            SpannableString endTimeSS = new SpannableString(addUpToString(lang_code, tithiNameGet, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            endTimeSS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, endTimeSS.length(), 0);
            endTimeSS.setSpan(new UnderlineSpan(), 0, endTimeSS.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(tithi2, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            endTimeSS.setSpan(mystartTimeClickable, 0, endTimeSS.length(), 0);
            endTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, endTimeSS.length(), 0);
            tithi2.setText(endTimeSS);
            tithi2.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tithi2.setText(addUpToString(lang_code, tithiNameGet, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));

        }

    }

    /**
     * Writes the skipped tithi into skipTithi using the same rule. parseJson has already made its
     * layout visible.
     */
    private void setSTHData(String skipTithiName, double endTime) {
        double currentHour = endTime;
        String curentHourStringArr[] = doubleTODate(currentHour).split(":");

        int tithi_hour = Integer.parseInt(curentHourStringArr[0]);
        final int tithi_mint = Integer.parseInt(curentHourStringArr[1]);

        if (tithi_hour >= 24) {
            SpannableString endTimeSS = new SpannableString(addUpToString(lang_code, skipTithiName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            endTimeSS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, endTimeSS.length(), 0);
            endTimeSS.setSpan(new UnderlineSpan(), 0, endTimeSS.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(skipTithi, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            endTimeSS.setSpan(mystartTimeClickable, 0, endTimeSS.length(), 0);
            endTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, endTimeSS.length(), 0);
            skipTithi.setText(endTimeSS);
            skipTithi.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            skipTithi.setText(addUpToString(lang_code, skipTithiName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));

        }
    }

    /**
     * Writes the second karan into second_karana using the same rule. The parts are parsed without
     * trim; doubleTODate produces no spaces, so trimming is not needed.
     */
    private void setSKData(String secondKaranName, double endTime) {
        String endTimeStringArr[] = doubleTODate(endTime).split(":");

        int sk_tithi_hour = Integer.parseInt(endTimeStringArr[0]);
        final int sk_tithi_mint = Integer.parseInt(endTimeStringArr[1]);

        if (sk_tithi_hour >= 24) {
            SpannableString del = new SpannableString(addUpToString(lang_code, secondKaranName, placeZeroIfNeede(sk_tithi_hour) + ":" + placeZeroIfNeede(sk_tithi_mint)));
            del.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, del.length(), 0);
            del.setSpan(new UnderlineSpan(), 0, del.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(second_karana, sk_tithi_hour, sk_tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            del.setSpan(mystartTimeClickable, 0, del.length(), 0);
            del.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, del.length(), 0);
            second_karana.setText(del);
            second_karana.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            second_karana.setText(addUpToString(lang_code, secondKaranName, placeZeroIfNeede(sk_tithi_hour) + ":" + placeZeroIfNeede(sk_tithi_mint)));

        }
    }

    /**
     * Writes the skipped nakshatra into skippedNak using the same text and link rule.
     */
    private void setSNKData(String skippedNakName, double endTime) {
        String endTimeStringArr[] = doubleTODate(endTime).split(":");

        int tithi_hour = Integer.parseInt(endTimeStringArr[0]);
        final int tithi_mint = Integer.parseInt(endTimeStringArr[1]);

        if (tithi_hour >= 24) {
            SpannableString skipNaSS = new SpannableString(addUpToString(lang_code, skippedNakName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            skipNaSS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, skipNaSS.length(), 0);

            skipNaSS.setSpan(new UnderlineSpan(), 0, skipNaSS.length(), 0);
            ClickableSpan skipNaSSSClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(skippedNak, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            skipNaSS.setSpan(skipNaSSSClickable, 0, skipNaSS.length(), 0);
            skipNaSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, skipNaSS.length(), 0);
            skippedNak.setText(skipNaSS);
            skippedNak.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            skippedNak.setText(addUpToString(lang_code, skippedNakName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * Writes the skipped karan into skipKaran. Apart from trimming the parts before parsing, it
     * works the same as setSKData.
     */
    private void setSKNData(String skippedKaranName, double endTime) {
        String endTimeStringArr[] = doubleTODate(endTime).split(":");

        // Trimming has no effect on doubleTODate output, so the parsed values equal those in the
        // setters that do not trim.
        int sk_tithi_hour = Integer.parseInt(endTimeStringArr[0].trim());
        final int sk_tithi_mint = Integer.parseInt(endTimeStringArr[1].trim());

        if (sk_tithi_hour >= 24) {
            SpannableString del = new SpannableString(addUpToString(lang_code, skippedKaranName, placeZeroIfNeede(sk_tithi_hour) + ":" + placeZeroIfNeede(sk_tithi_mint)));
            del.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, del.length(), 0);
            del.setSpan(new UnderlineSpan(), 0, del.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(skipKaran, sk_tithi_hour, sk_tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            del.setSpan(mystartTimeClickable, 0, del.length(), 0);
            del.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, del.length(), 0);
            skipKaran.setText(del);
            skipKaran.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            skipKaran.setText(addUpToString(lang_code, skippedKaranName, placeZeroIfNeede(sk_tithi_hour) + ":" + placeZeroIfNeede(sk_tithi_mint)));

        }
    }

    /**
     * Fills the rahu start and end views using the same three-case rule as setYGKData: link at 24
     * or more, none at 0, plain otherwise. A conversion failure leaves both views as they were.
     */
    private void setRKData(RahuKalam rahuKalam) {
        try {
            Double rs_ET = rahuKalam.getET();
            String rs_STString = doubleTODate(rahuKalam.getST());
            String rs_ETSting = doubleTODate(rs_ET);
            String sarStartHoursMinutArra[] = rs_STString.split(":");
            String endhoursMinutArra[] = rs_ETSting.split(":");
            int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
            final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
            final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
            final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());

            if (hourstartTime >= 24) {
                SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                ClickableSpan mystartTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(rahuKalam_st, hourstartTime, minstartTime);
                    }
                };
                mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                rahuKalam_st.setText(mystartTimeSS);
                rahuKalam_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // As in the other single ranges, a 00:xx start is shown as none rather than as a
                // time.
                if (hourstartTime == 0) {
                    rahuKalam_st.setText(context.getString(R.string.none));
                } else {
                    rahuKalam_st.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                }

            }
            if (hourendTime >= 24) {
                SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                ClickableSpan myendTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(rahuKalam_et, hourendTime, minendTime);
                    }
                };
                myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                rahuKalam_et.setText(myendTimeSS);
                rahuKalam_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (hourendTime == 0) {
                    rahuKalam_et.setText(context.getString(R.string.none));
                } else {
                    rahuKalam_et.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its parameter name, this receives the purnimanta month name and writes it to two
     * views.
     */
    private void setPMData(String nakshatra) {
        purnimanta.setText(nakshatra);
        pMonthName.setText(nakshatra);
    }

    /**
     * Compares the paksha from the reply with the localized shukla_pk string. A match shows the
     * shukla label; any other value shows the krishna label. Either label is also written to
     * pTithi, followed by the tithi name.
     */
    private void setPKData(String pakshaNameSt, String tithinameSt) {
        try {
            // equals is case-sensitive, so only an exact match with the current language's
            // resource selects shukla.
            if (pakshaNameSt.equals(context.getString(R.string.shukla_pk))) {
                pTithi.setText(context.getString(R.string.shukla) + ", " + tithinameSt);
                paksh1.setText(context.getString(R.string.shukla));
            } else {
                pTithi.setText(context.getString(R.string.krishna) + ", " + tithinameSt);
                paksh1.setText(context.getString(R.string.krishna));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the nakshatra name and end time into nakshtra using the same 24-hour link rule as the
     * other "upto" texts.
     */
    private void setNKData(String nakshatra, double endTime) {
        String nakshatraName = nakshatra;
        String nakshatraEndTime[] = doubleTODate(endTime).split(":");
        int nakhour = Integer.parseInt(nakshatraEndTime[0]);
        final int nakMint = Integer.parseInt(nakshatraEndTime[1]);
        if (nakhour >= 24) {
            SpannableString spManglikS = new SpannableString(addUpToString(lang_code, nakshatraName, placeZeroIfNeede(nakhour) + ":" + placeZeroIfNeede(nakMint)));
            spManglikS.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spManglikS.length(), 0);
            spManglikS.setSpan(new UnderlineSpan(), 0, spManglikS.length(), 0);
            ClickableSpan spinFavorableClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(nakshtra, nakhour, nakMint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            spManglikS.setSpan(spinFavorableClick, 0, spManglikS.length(), 0);
            spManglikS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spManglikS.length(), 0);
            nakshtra.setText(spManglikS);
            nakshtra.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            nakshtra.setText(addUpToString(lang_code, nakshatraName, placeZeroIfNeede(nakhour) + ":" + placeZeroIfNeede(nakMint)));
        }
    }

    /**
     * Writes the moon sign name into moonsign. No end time is shown for the moon sign.
     */
    private void setMSNData(String moonSignName, double endTime) {
        moonsign.setText(moonSignName);
    }

    /**
     * Moonset has no none case: any parsed hour is shown. At 24 or more the text is underlined,
     * given the spanTextColor background and made a link, with no black foreground span like the
     * other setters use.
     */
    private void setMSData(double moonSet) {
        double moss = moonSet;
        String mosetTime[] = doubleTODate(moss).split(":");
        int msHours = Integer.parseInt(mosetTime[0].trim());
        final int msMins = Integer.parseInt(mosetTime[1].trim());
        if (msHours >= 24) {
            SpannableString moonsetSS = new SpannableString(placeZeroIfNeede(msHours) + ":" + placeZeroIfNeede(msMins));
            moonsetSS.setSpan(new UnderlineSpan(), 0, moonsetSS.length(), 0);
            // The background span ends one character short of the end, so the last minute digit is
            // not highlighted.
            moonsetSS.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.spanTextColor)), 0, moonsetSS.length() - 1, 0);
            ClickableSpan moonsetClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    commonClick(pMoonSet, msHours, msMins);
                }
            };
            moonsetSS.setSpan(moonsetClickable, 0, moonsetSS.length(), 0);
            pMoonSet.setMovementMethod(LinkMovementMethod.getInstance());
            pMoonSet.setText(moonsetSS);
        } else {
            pMoonSet.setText(placeZeroIfNeede(msHours) + ":" + placeZeroIfNeede(msMins));
        }

    }

    /**
     * A value of exactly 0 shows the no-moonrise text. Any other value goes through the same link
     * rule as moonset, inside a try that prints failures and leaves the view unchanged.
     */
    private void setMRData(double moonRise) {
        double mri = moonRise;
        try {
            if (mri == 0.0) {
                pMoonrise.setText(context.getResources().getString(R.string.no_moon_rise));
            } else {
                String moonriseTime[] = doubleTODate(mri).split(":");
                int mrHours = Integer.parseInt(moonriseTime[0].trim());
                final int mrMins = Integer.parseInt(moonriseTime[1].trim());
                if (mrHours >= 24) {
                    SpannableString moonriseSS = new SpannableString(placeZeroIfNeede(mrHours) + ":" + placeZeroIfNeede(mrMins));
                    moonriseSS.setSpan(new UnderlineSpan(), 0, moonriseSS.length(), 0);
                    moonriseSS.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.spanTextColor)), 0, moonriseSS.length() - 1, 0);
                    ClickableSpan moonrisefavorableClick = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            commonClick(pMoonrise, mrHours, mrMins);
                        }
                    };
                    moonriseSS.setSpan(moonrisefavorableClick, 0, moonriseSS.length(), 0);
                    pMoonrise.setMovementMethod(LinkMovementMethod.getInstance());
                    pMoonrise.setText(moonriseSS);
                } else {
                    pMoonrise.setText(placeZeroIfNeede(mrHours) + ":" + placeZeroIfNeede(mrMins));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only with a nonzero tithi, because parseJson checks that first. The skipped tithi
     * number may be 0 and then plays no part.
     */
    private void setHDData(int tithiNo, int skippedTithiNo) {
        int ti = tithiNo;
        int tisk = skippedTithiNo;
        // Tithi 15 and tithi 30 use fixed icons. Any other tithi loads drawable "m" plus its
        // number by name, so tithi 7 loads "m7", unless the skipped tithi is 15 or 30, in which
        // case m15 or m30 is shown.
        switch (ti) {
            case 30:
                icons.setImageDrawable(context.getResources().getDrawable(R.drawable.m30));
                break;
            case 15:
                icons.setImageDrawable(context.getResources().getDrawable(R.drawable.m15));
                break;
            default:
                if (tisk == 15) {
                    icons.setImageDrawable(getResources().getDrawable(R.drawable.m15));
                } else if (tisk == 30) {
                    icons.setImageDrawable(getResources().getDrawable(R.drawable.m30));
                } else {
                    // Looks the icon up by name at run time. A number with no matching drawable
                    // makes getDrawableByName throw, and parseJson's catch stops filling the
                    // remaining fields.
                    icons.setImageDrawable(getDrawableByName("m" + ti));
                }
                break;
        }
    }

    /**
     * Fills the gulika start and end views using the same three-case rule as setYGKData and
     * setRKData.
     */
    private void setGKData(GulikaKalam gulikaKalam) {
        try {
            Double ls_ET = gulikaKalam.getET();
            String ls_STString = doubleTODate(gulikaKalam.getST());
            String ls_ETSting = doubleTODate(ls_ET);
            String sarStartHoursMinutArra[] = ls_STString.split(":");
            String endhoursMinutArra[] = ls_ETSting.split(":");
            int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
            final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
            final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
            final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());

            if (hourstartTime >= 24) {
                SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                ClickableSpan mystartTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(gulikaiKalam_st, hourstartTime, minstartTime);
                    }
                };
                mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                gulikaiKalam_st.setText(mystartTimeSS);
                gulikaiKalam_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (hourstartTime == 0) {
                    gulikaiKalam_st.setText(context.getString(R.string.none));
                } else {
                    gulikaiKalam_st.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                }
            }

            if (hourendTime >= 24) {
                SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                ClickableSpan myendTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(gulikaiKalam_et, hourendTime, minendTime);
                    }
                };
                myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                gulikaiKalam_et.setText(myendTimeSS);
                gulikaiKalam_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (hourendTime == 0) {
                    gulikaiKalam_et.setText(context.getString(R.string.none));
                } else {
                    gulikaiKalam_et.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the day's tick value for later next-day links, then derives the weekday from it for
     * day2 and for the header line with the year.
     */
    private void setGDData(Long gridDate) {
        // dateTicks is written before anything can throw, so later taps use this load's date even
        // if the label code below fails.
        dateTicks = gridDate;
        Date date = fromDotNetTicks(dateTicks);
        // Date.toString starts with the English three-letter weekday in the device zone, for
        // example "Mon", and Util.changeDayName maps that token to the displayed name.
        String datSt[] = date.toString().split("\\s");
        day2.setText(Util.changeDayName(context, datSt[0]));
        // The header shows defaultyear and not the year of the ticks, so it always matches the
        // selected year.
        pMonthYear.setText(defaultyear + " (" + Util.changeDayName(context, datSt[0]) + ")");
    }

    /**
     * Writes the first karan into first_karana using the same 24-hour link rule as the other
     * "upto" setters.
     */
    private void setFKData(String firstKaranName, double endTime) {
        double currentHour = endTime;
        String curentHourStringArr[] = doubleTODate(currentHour).split(":");
        final int tithi_hour = Integer.parseInt(curentHourStringArr[0]);
        final int tithi_mint = Integer.parseInt(curentHourStringArr[1]);
        // The language is read again from preferences here instead of using lang_code, so a change
        // made since the view was created is reflected in the word order.
        int lanCode = sharedPrefUtil.getSatedLanguage();
        if (tithi_hour >= 24) {
            SpannableString del = new SpannableString(addUpToString(lanCode, firstKaranName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
            del.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, del.length(), 0);
            del.setSpan(new UnderlineSpan(), 0, del.length(), 0);
            ClickableSpan mystartTimeClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        commonClick(first_karana, tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            del.setSpan(mystartTimeClickable, 0, del.length(), 0);
            del.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, del.length(), 0);
            first_karana.setText(del);
            first_karana.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            first_karana.setText(addUpToString(lanCode, firstKaranName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }

    }

    /**
     * Rebuilds the durmuhurtham rows in parentLay, with the same empty-list and per-row layout as
     * setVKData and the same plain or link rule for each time.
     */
    private void setDKData(List<DurmuhurthamsKalam> durmuhurthamsKalamList) {
        // A single try wraps the whole loop, so an entry that fails stops the remaining rows; rows
        // added before it stay on screen.
        try {
            View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, parentLay, false);
            // The parent is emptied before any row is added, so each load shows only this reply's
            // periods.
            parentLay.removeAllViews();
            int size = durmuhurthamsKalamList.size();
            if (size == 0) {
                TextView dkstartTime = childView.findViewById(R.id.startTime_tv);
                TextView dkendTime = childView.findViewById(R.id.endTime_tv);
                dkstartTime.setText(context.getString(R.string.none));
                dkendTime.setText(context.getString(R.string.none));
                parentLay.addView(childView);
            } else {
                for (int k = 0; k < size; k++) {
                    DurmuhurthamsKalam str = durmuhurthamsKalamList.get(k);
                    Double ls_ST = str.getST();
                    Double ls_ET = str.getET();
                    String ls_STString = doubleTODate(ls_ST);
                    String ls_ETSting = doubleTODate(ls_ET);

                    String sarStartHoursMinutArra[] = ls_STString.split(":");
                    String endhoursMinutArra[] = ls_ETSting.split(":");
                    final int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
                    final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
                    final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
                    final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());
                    // Each entry gets a freshly inflated row. The childView inflated above is used
                    // only for the empty case.
                    View childView2 = LayoutInflater.from(context).inflate(R.layout.details_child_layout, parentLay, false);
                    final TextView dkstartTimeText = childView2.findViewById(R.id.startTime_tv);
                    final TextView dkendTimeText = childView2.findViewById(R.id.endTime_tv);
                    if (hourstartTime >= 24) {
                        SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                        mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                        ClickableSpan mystartTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                commonClick(dkstartTimeText, hourstartTime, minstartTime);
                            }
                        };
                        mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                        mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                        dkstartTimeText.setText(mystartTimeSS);
                        dkstartTimeText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        dkstartTimeText.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                    }

                    if (hourendTime >= 24) {
                        SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                        myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                        ClickableSpan myendTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                commonClick(dkendTimeText, hourendTime, minendTime);
                            }
                        };
                        myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                        myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                        dkendTimeText.setText(myendTimeSS);
                        dkendTimeText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        dkendTimeText.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                    }
                    parentLay.addView(childView2);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the abhijit start and end views using the same three-case rule as setYGKData.
     */
    private void setAMTData(AbhijitMahurat amjiKalam) {
        try {
            Double ls_ET = amjiKalam.getET();
            String ls_STString = doubleTODate(amjiKalam.getST());
            String ls_ETSting = doubleTODate(ls_ET);
            String sarStartHoursMinutArra[] = ls_STString.split(":");
            String endhoursMinutArra[] = ls_ETSting.split(":");
            int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
            final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
            final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
            final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());

            if (hourstartTime >= 24) {
                SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                ClickableSpan mystartTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(abhijit_st, hourstartTime, minstartTime);
                    }
                };
                mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                abhijit_st.setText(mystartTimeSS);
                abhijit_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // A 00:xx start is shown as none, matching the other single-range setters.
                if (hourstartTime == 0) {
                    abhijit_st.setText(context.getString(R.string.none));
                } else {

                    abhijit_st.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                }
            }
            if (hourendTime >= 24) {
                SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                ClickableSpan myendTimeClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        commonClick(abhijit_et, hourendTime, minendTime);
                    }
                };
                myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                abhijit_et.setText(myendTimeSS);
                abhijit_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (hourendTime == 0) {
                    abhijit_et.setText(context.getString(R.string.none));
                } else {
                    abhijit_et.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the amrit rows in amgParentLayout. As in setVKData, each entry has its own try, so
     * a failing entry is skipped and the others are still shown.
     */
    private void setAMGData(List<AmritKalam> amritKalamList) {
        // Inflated with attachToRoot false so the parent's layout params are applied without
        // attaching the row; it is added only in the empty case.
        View childView = LayoutInflater.from(context).inflate(R.layout.details_child_layout, amgParentLayout, false);
        amgParentLayout.removeAllViews();
        int size = amritKalamList.size();
        if (size == 0) {
            TextView amgstartTime = childView.findViewById(R.id.startTime_tv);
            TextView amgendTime = childView.findViewById(R.id.endTime_tv);
            amgstartTime.setText(context.getString(R.string.none));
            amgendTime.setText(context.getString(R.string.none));
            amgParentLayout.addView(childView);
        } else {
            // Rows keep list order. Every time in a row follows the plain or link rule, with no
            // none case for hour 0.
            for (int k = 0; k < size; k++) {
                try {
                    AmritKalam str = amritKalamList.get(k);
                    Double ls_ST = str.getST();
                    Double ls_ET = str.getET();
                    View childView2 = LayoutInflater.from(context).inflate(R.layout.details_child_layout, amgParentLayout, false);
                    final TextView amgstartTime = childView2.findViewById(R.id.startTime_tv);
                    final TextView amgendTime = childView2.findViewById(R.id.endTime_tv);
                    String ls_STString = doubleTODate(ls_ST);
                    String ls_ETSting = doubleTODate(ls_ET);
                    String sarStartHoursMinutArra[] = ls_STString.split(":");
                    String endhoursMinutArra[] = ls_ETSting.split(":");
                    final int hourstartTime = Integer.parseInt(sarStartHoursMinutArra[0].trim());
                    final int hourendTime = Integer.parseInt(endhoursMinutArra[0].trim());
                    final int minstartTime = Integer.parseInt(sarStartHoursMinutArra[1].trim());
                    final int minendTime = Integer.parseInt(endhoursMinutArra[1].trim());

                    if (hourstartTime >= 24) {
                        SpannableString mystartTimeSS = new SpannableString(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                        mystartTimeSS.setSpan(new UnderlineSpan(), 0, mystartTimeSS.length(), 0);
                        ClickableSpan mystartTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                commonClick(amgstartTime, hourstartTime, minstartTime);
                            }
                        };
                        mystartTimeSS.setSpan(mystartTimeClickable, 0, mystartTimeSS.length(), 0);
                        mystartTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, mystartTimeSS.length(), 0);
                        amgstartTime.setText(mystartTimeSS);
                        amgstartTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        amgstartTime.setText(placeZeroIfNeede(hourstartTime) + ":" + placeZeroIfNeede(minstartTime));
                    }

                    if (hourendTime >= 24) {
                        SpannableString myendTimeSS = new SpannableString(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                        myendTimeSS.setSpan(new UnderlineSpan(), 0, myendTimeSS.length(), 0);
                        ClickableSpan myendTimeClickable = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                commonClick(amgendTime, hourendTime, minendTime);
                            }
                        };
                        myendTimeSS.setSpan(myendTimeClickable, 0, myendTimeSS.length(), 0);
                        myendTimeSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, myendTimeSS.length(), 0);
                        amgendTime.setText(myendTimeSS);
                        amgendTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        amgendTime.setText(placeZeroIfNeede(hourendTime) + ":" + placeZeroIfNeede(minendTime));
                    }
                    amgParentLayout.addView(childView2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins a name with its end time and the localized IDS_upto word. Language 1 gives "Name upto
     * 14:05"; any other language gives "Name, 14:05 upto". The end time is passed in already
     * formatted.
     */
    private String addUpToString(int sateLang, String karanName, String endTime) {
        StringBuilder stringBuilder = null;
        // Only the value 1 selects the first order, so an unknown code falls back to the second.
        if (sateLang == 1) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(karanName).append(" ").append(context.getString(R.string.IDS_upto)).append(" ").append(endTime);

        } else {
            // Each branch creates its own builder, so the shared variable is never used while
            // null.
            stringBuilder = new StringBuilder();
            stringBuilder.append(karanName).append(", ").append(endTime).append(" ").append(context.getString(R.string.IDS_upto));
        }
        return stringBuilder.toString();
    }

    // Converts a Julian day number to a local "HH:mm" string; times after the selected date get 24 added to the hour.
    public String doubleTODate(double jd) {
        // Steps on a Julian day number: split it into whole days and a fraction, turn the days
        // into a year, month and day in UTC, then reformat in the reply's zone and compare with
        // the selected date.
        int z, a, alpha, b, c, d, e, year, month, day;
        double f, dayOfMonth, time;
        // Adding 0.5 moves the day boundary from noon to midnight, so z is the whole day and f is
        // the fraction since midnight UTC. An input whose fractional part is .25 gives f = 0.75,
        // which later becomes hour 18, minute 0.
        jd += 0.5;
        z = (int) jd;
        f = jd - z;

        // Below 2299161, z is used as it is. From that value on, alpha and alpha / 4 adjust it
        // before the calendar steps that follow.
        if (z < 2299161) {
            a = z;
        } else {
            // alpha is truncated to an int before it is divided by 4, so alpha / 4 is integer
            // division.
            alpha = (int) ((z - 1867216.25) / 36524.25);
            a = z + 1 + alpha - (int) (alpha / 4);
        }

        // b, c, d and e remove whole years of 365.25 days and then months of 30.6001 days. What
        // remains in dayOfMonth is the day number with the fraction f still attached.
        b = a + 1524;
        c = (int) ((b - 122.1) / 365.25);
        d = (int) (365.25 * c);
        e = (int) ((b - d) / 30.6001);
        // The int casts truncate rather than round, so the day number is the whole part and the
        // time of day is the fraction.
        dayOfMonth = b - d - (int) (30.6001 * e) + f;

        day = (int) dayOfMonth;
        // Hours, minutes and seconds are truncated, not rounded. A fraction of 0.74999 gives
        // 17.99976 hours, so hour 17 and minute 59.
        time = (dayOfMonth - day) * 24;
        int hour = (int) time;

        // The seconds are computed and carried into the parsed string, but the returned text keeps
        // only hours and minutes.
        time = (time - hour) * 60;
        int minute = (int) time;

        time = (time - minute) * 60;
        int second = (int) time;

        // e values of 14 and 15 map to months 1 and 2. Those months belong to the following year,
        // which is why the year uses c - 4715 for them and c - 4716 otherwise.
        if (e < 13.5) {
            month = e - 1;
        } else {
            month = e - 13;
        }

        if (month > 2.5) {
            year = c - 4716;
        } else {
            year = c - 4715;
        }

        // The parts are joined without zero padding, for example "...-1-5 7:3:9".
        // SimpleDateFormat's parse still reads single digits for MM, dd, HH, mm and ss.
        String dateSTr = "" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        // This one formatter first parses the string as UTC and then, after its zone is changed
        // below, formats the same instant in the local zone.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = utcFormat.parse(dateSTr);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // An empty or null zone uses the device's zone, so times then depend on the phone's
        // setting rather than on the reply.
        if (timeZone == null || (timeZone.isEmpty() == true)) {
            utcFormat.setTimeZone(TimeZone.getDefault());
        } else {
            utcFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        }

        // Formatting the same instant in the new zone gives the local date and time. For example,
        // 20:00 UTC in a zone 05:30 ahead becomes 01:30 on the next local day.
        String dateFInal = utcFormat.format(date);
        String splitAct[] = dateFInal.split(" ");
        String datesplite[] = splitAct[0].split("-");
        // In the comparison below, each date is scored as year × 10000 + month × 100 + day. Day
        // and month are both below 100, so a later month or year always outweighs any difference
        // in day.
        int consumerDefineLocalYear = Integer.parseInt(datesplite[0]);
        int consumerDefineLocalMonth = Integer.parseInt(datesplite[1]);
        int consumerDefineLocalDay = Integer.parseInt(datesplite[2]);
        String timeArr[] = splitAct[1].split(":");
        String finaltimeD = "";
        String finaltimeM = "";
        // The local date is compared as a whole against the selected day, month and year. The
        // hour stays as is only when the local date is not later. Otherwise 24 is added: 01:30
        // local on the following day becomes "25:30", which every setter treats as a next-day
        // time.
        if ((consumerDefineLocalYear * 10000 + consumerDefineLocalMonth * 100 + consumerDefineLocalDay) <= (defaultyear * 10000 + defaultmonth * 100 + firstDayOfMonth)) {
            int localHOur = Integer.parseInt(timeArr[0]);
            int localminu = Integer.parseInt(timeArr[1]);
            // Hours and minutes below 10 get a leading zero, so the result is always two digits, a
            // colon and two digits, and callers can split on ":".
            if (localHOur < 10) {
                String hour1 = "0";
                hour1 = hour1 + localHOur;
                finaltimeD = hour1;

            } else {
                finaltimeD = "" + localHOur;
            }

            if (localminu < 10) {
                String min1 = "0";
                min1 = min1 + localminu;
                finaltimeM = min1;
            } else {
                finaltimeM = "" + localminu;
            }
        } else {
            // In this branch the local hour gains 24, so the hour is at least 24 and the padding
            // check below never adds a zero to it.
            int localHOur = Integer.parseInt(timeArr[0]) + 24;
            int locamin = Integer.parseInt(timeArr[1]);
            if (localHOur < 10) {
                String hour1 = "0";
                hour1 = hour1 + localHOur;
                finaltimeD = hour1;
            } else {
                finaltimeD = "" + localHOur;
            }
            if (locamin < 10) {
                String min1 = "0";
                min1 = min1 + locamin;
                finaltimeM = min1;
            } else {
                finaltimeM = "" + locamin;
            }
        }
        return finaltimeD + ":" + finaltimeM;
    }

    /**
     * Looks up a drawable by its resource name in this app's package.
     */
    public Drawable getDrawableByName(String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException to the caller.
        final int resourceId = resources.getIdentifier(name, "drawable",
                context.getPackageName());

        return resources.getDrawable(resourceId);
    }

    /**
     * Builds the tooltip for a time of 24 hours or more. It adds one day to the stored dateTicks
     * date and takes 24 from the hour, so hour 26 and minute 5 read as the next day's date
     * followed by "02:05".
     */
    public void commonClick(TextView view, int hoursTime, int minsTime) {
        // dateTicks must already be set by setGDData. A link tapped after a load without a
        // Gregorian date uses the date stored earlier.
        Date date = fromDotNetTicks(dateTicks);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        date = calendar.getTime();
        // The pattern uses the device's default locale and zone, giving a short weekday, a short
        // month, the day without padding and the year.
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM d yyyy");
        String passeDate = df.format(date);
        // Subtracting 24 undoes the next-day marker added in doubleTODate, so the shown time is
        // the local clock time on that following day.
        String dateSTr = passeDate + " " + placeZeroIfNeede(hoursTime - 24) + ":" + placeZeroIfNeede(minsTime);
        SpannableString endTimeSS = new SpannableString(dateSTr);
        endTimeSS.setSpan(new ForegroundColorSpan(Color.WHITE), 0, endTimeSS.length(), 0);
        showToolTip(endTimeSS, view);
    }

    /**
     * Pads numbers below 10 with a leading zero: 7 gives "07", 0 gives "00" and 12 stays "12".
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) :
                String.format("0%s", Integer.toString(number));
    }

    /**
     * Like commonClick, but the hour minus 24 is written without padding and appendPrefix takes
     * the place of the minutes; hour 26 gives "2" followed by appendPrefix.
     */
    private void commonClickSecond(TextView view, int hoursTime, String appendPrefix) {
        Date date = fromDotNetTicks(dateTicks);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM d yyyy");
        String passeDate = df.format(date);
        // Taking 24 off reverses the next-day marker, so 24 shows as 0 and 30 as 6.
        final int hoursTimeS = hoursTime - 24;
        String dateSTr = passeDate + " " + hoursTimeS + appendPrefix;
        SpannableString endTimeSS = new SpannableString(dateSTr);
        endTimeSS.setSpan(new ForegroundColorSpan(Color.WHITE), 0, endTimeSS.length(), 0);
        showToolTip(endTimeSS, view);
    }

    /**
     * Sends the text to the activity's tooltipInterface first, then toggles the tooltip. A tap
     * while a tooltip is open only closes it, so showing a different time takes two taps.
     */
    private void showToolTip(SpannableString endTimeSS, TextView view) {
        // Concatenating with "" turns the SpannableString into its plain text, so the activity
        // gets the characters only.
        dayPanchangActivity.tooltipInterface.passText("" + endTimeSS);
        // The tooltip's open state is shared across every link on the screen, because there is one
        // tipWindow per view.
        if (!tipWindow.isTooltipShown()) {
            tipWindow.showToolTip(view);

        } else {
            tipWindow.dismissTooltip();
        }
    }

    /**
     * Turns a server tick value into a Date. A tick value equal to netEpocTicksConv + 864000000000
     * gives 86400000 ms, one day after Date's zero point.
     */
    public Date fromDotNetTicks(long dotNetTicks) {
        // Long division truncates toward zero, so the part of a tick value below 10000 is dropped.
        long unixTime = (dotNetTicks - netEpocTicksConv) / 10000L;
        return new Date(unixTime);
    }

    /**
     * Turns a tick value into milliseconds the same way as fromDotNetTicks, then subtracts the
     * GMT+05:30 offset of 19800000 ms. The returned Date is therefore 5.5 hours earlier than
     * fromDotNetTicks gives for the same ticks.
     */
    public static Date dateTimeLongTo(long value) {
        // A fixed-offset zone has no daylight saving, so getOffset always returns the same
        // 19800000 ms.
        TimeZone tzIST = TimeZone.getTimeZone("GMT+05:30");
        Calendar calendar = new GregorianCalendar(tzIST);
        Date difference = null;
        long millis = (value - netEpocTicksConv) / 10000L;
        // The offset is looked up at the unadjusted instant and then removed from it. The
        // calendar's own zone does not change the instant getTime returns.
        calendar.setTimeInMillis(millis - tzIST.getOffset(millis));
        try {
            difference = calendar.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return difference;
    }


    /**
     * Receives String events from the default EventBus while the fragment is registered between
     * onResume and onDestroyView. Subscribe with no thread mode runs the handler on the posting
     * thread.
     */
    @Subscribe
    public void onEvent(String s) {
        // Only the string "dailyactivity" matters, in any letter case. Every other string is
        // ignored.
        if (s.equalsIgnoreCase("dailyactivity")) {
            // A reload happens only while the error layout is showing and a connection exists, so
            // an event during a normal display does nothing.
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    daily_main_ll.setVisibility(View.VISIBLE);
                    fetchData(defaultmonth, defaultyear, geOID);

                    // Also fetches the location when no city is stored, then writes it into the
                    // label the same way onResume does.
                    if (sharedPrefUtil.getLocationString("city") == null) {

                        DataFetch dataFetch = new DataFetch(getActivity()) {
                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                locationPop.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
                            }
                        };
                        dataFetch.execute();
                    }
                }
            }

        }
    }

    /**
     * Shows the retry screen: dialog closed, spinner and wait text hidden, retry button and sorry
     * text shown. The button's listener captures this request's arguments.
     */
    public void callApiWhenFailed(final int date2, final int month2, final int year2, final int geoId) {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitpro.setVisibility(View.GONE);
        waittext.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        sorrytext.setVisibility(View.VISIBLE);
        daily_main_ll.setVisibility(View.GONE);
        // Each call replaces the previous listener, so the button always repeats the most recent
        // failed request.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked on each tap. Offline, the tap only shows a toast and
                // leaves the retry screen in place.
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    daily_main_ll.setVisibility(View.VISIBLE);
                    ((BaseActivity) getActivity()).showProgressDialog();
                    // The retry goes straight to the server without checking the database again,
                    // and the dialog reopened above is closed by parseJson or by the next failure.
                    apiCallingDayPan(date2, month2, year2, geoId);
                } else {
                    // The toast text comes from internet_con_toast_msg in the current language.
                    Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
