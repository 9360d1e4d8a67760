/*
 * Shows one month of panchang data as a calendar grid, a header for one selected day and a list of
 * that month's festival days. fetchData builds a month/year/geo id key and runs a database task,
 * and databaseFeatingComplete either parses the stored JSON or, when nothing is stored and the
 * device is online, posts a request whose reply reaches onTaskComplete. parseJson fills
 * clander_data and festivals, then setDefaultDataCalander, setMatrixSizeDynamic and the two
 * adapters turn them into UI. The selected day, month and year are kept in shared preferences
 * under SELECT_DATE, SELECT_MONTH and SELECT_YEAR, and swipes, taps, the date picker and resume
 * all read and write them. isProcessing blocks grid input while a month is loading.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.CalAdapter;
import com.evvoto.horoscope.astrology.adapter.FestivalListAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.GridviewSwipeTouchListener;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingAsynckTask;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingProcess;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.model.MonthPanchnagFactory;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.MonthPanchangPojo;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.RV;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.MyGridView;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, network callback (onTaskComplete and onError) and database
 * callback (databaseFeatingComplete), so every load path ends in parseJson in this class.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, AsyncCompleteListener, DataBaseFeatchingProcess {

    private CommonResponseHandler responseHandler;
    private MyGridView calGridView;
    /**
     * Number of grid cells for the shown month (28, 35 or 42), set by setMatrixSizeDynamic and
     * passed to CalAdapter; it keeps its last value when no first-of-month cell is found.
     */
    private int matrix;
    private SharedPrefUtil sharedPrefUtil;
    /**
     * Month being shown, 1 to 12, and its year; swipes, taps and the picker change them and store
     * them under SELECT_MONTH and SELECT_YEAR.
     */
    private int year, month;
    private TextView cityName, weekDay, monthYear, dayTop, dateDay,
            samvant, tithi, month_name, noFestival_tv, txtAds;
    /**
     * defaultmonth becomes 1-12 in callMainData, while picMonth stays 0-based because it goes
     * straight into DatePickerDialog; mDay is the day of month the header shows.
     */
    private int picYear, picMonth, picDay, mDay, defaultyear, defaultmonth;
    private ImageView dayIcon;
    private String date_from_adapter;
    private RelativeLayout locationbtn, calendarbtn, toolbar;
    private TextView activityTitle;
    private RecyclerView festRecyclerView;
    private Button retry;
    private ProgressDialog progressBar;
    /**
     * Static guard so a quick double tap opens the day details screen only once; resumeTask sets
     * it back to true on every resume.
     */
    public static boolean notClicked = true;
    private DataBaseHelperActivity dbHelper;
    private int geOID;
    /**
     * clander_data holds every grid cell in order, including padding days of the neighbouring
     * months; festivals holds only cells of the shown month that carry festival names.
     */
    public ArrayList<CAL> clander_data, festivals;
    boolean isFromNavratriAdapter, isbaskStackNotification;
    RequestQueue queue;
    /**
     * Key of the request in flight, in the month/year/geo id form, so the network reply is stored
     * under the same key that fetchData looks up.
     */
    private String current_content;
    private String timeZone;
    public GregorianCalendar pmonth;
    private RelativeLayout netLayout, homelayout, waiting_network;
    private Context context;
    boolean onBackPress = false;
    /**
     * True while a month is loading; the swipe and tap handlers do nothing until it is cleared.
     */
    boolean isProcessing = true;
    /**
     * Toggle that turns on at the shown month's first day and off at the next month's first day;
     * parseJson resets it, but setMatrixSizeDynamic does not.
     */
    boolean startAdding = false;
    /**
     * Scratch calendar reused by itemGrid, setMatrixSizeDynamic and setDefaultDataCalander. Each
     * sets day 1 before the month, so a leftover day such as 31 cannot roll a 30-day month forward
     * into the next one.
     */
    Calendar cal = new GregorianCalendar();
    /**
     * Static flag; when resumeTask finds it set, the month is reloaded for the current GEO_CODE
     * and the flag is lowered so the reload happens once.
     */
    public static boolean isGotoLocationHomeActivity;
    private EventBus bus = EventBus.getDefault();
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    private String TAG = HomeActivity.class.getSimpleName();
    private LinearLayout llFBbannerContainer, llMainAdView;
    LocationModel locModel;
    private TextView waittext, sorrytext;
    /**
     * Callback received when a date is set in the DatePickerDialog
     **/
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            NewHomeActivity.isGotoHomeActivity = true;
            // DatePicker months are 0-based, so one is added to match the 1-12 month used
            // everywhere else. The chosen day is stored so that setDefaultDataCalander shows it
            // after the load.
            month = selectedMonth + 1;
            year = selectedYear;
            picDay = selectedDay;
            sharedPrefUtil.saveMonthInt("SELECT_DATE", selectedDay);
            sharedPrefUtil.saveMonthInt("SELECT_MONTH", month);
            sharedPrefUtil.saveMonthInt("SELECT_YEAR", selectedYear);
            fetchData(month, year, geOID);
        }
    };

    /**
     * One-time setup run from onCreate: registers the connectivity receiver, prepares helpers,
     * seeds the selection with today and reads the intent extras. The first load itself starts
     * later, in onResume.
     */
    private void callMainData() {
        // Registration is limited to API N and above, and onDestroy unregisters under the same
        // check; the two must stay in step, because unregisterReceiver throws for a receiver that
        // was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Astromux.isCalendar = true;
        progressBar = new ProgressDialog(context);
        dbHelper = new DataBaseHelperActivity(this);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        geOID = sharedPrefUtil.getLocationInt("GEO_CODE");
        // Resetting SELECT_DATE to 0 makes the next lookup fall back to today's day of month, so a
        // day chosen on an earlier visit is not carried over.
        sharedPrefUtil.saveMonthInt("SELECT_DATE", 0);
        Calendar calendar = Calendar.getInstance();
        defaultyear = calendar.get(Calendar.YEAR);
        defaultmonth = calendar.get(Calendar.MONTH);
        mDay = sharedPrefUtil.getMonthInt("SELECT_DATE") == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : sharedPrefUtil.getMonthInt("SELECT_DATE");
        sharedPrefUtil.saveMonthInt("SELECT_DATE", mDay);
        // Calendar.MONTH is 0-based; the stored and displayed month is 1-12.
        defaultmonth = defaultmonth + 1;
        sharedPrefUtil.saveMonthInt("SELECT_MONTH", defaultmonth);
        sharedPrefUtil.saveMonthInt("SELECT_YEAR", defaultyear);
        /**Initialize the views*/
        initView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            isFromNavratriAdapter = getIntent().getExtras().getBoolean("isFromNavRatri");
            date_from_adapter = getIntent().getExtras().getString("date");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Month_Panchang);
            }
        }
        // The date extra is split on hyphens: the first part becomes the month, the second the day
        // and the third the year. Because isFromNavratriAdapter is set, resumeTask and
        // setDefaultDataCalander keep these values instead of reading them from preferences.
        if (isFromNavratriAdapter && date_from_adapter != null) {
            mDay = Integer
                    .parseInt(date_from_adapter.split("-")[1]);
            defaultmonth = Integer
                    .parseInt(date_from_adapter.split("-")[0]);
            defaultyear = Integer
                    .parseInt(date_from_adapter.split("-")[2]);

        }
        try {
            activityTitle.setText(Util.fullmonth(context, defaultmonth) + " " + context.getResources().getString(R.string.IDS_Menu_Panchang));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Load Ads
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

    }

    /**
     * Gets the data from DB
     */
    private void fetchData(int month, int year, int geOID) {
        try {
            // For month 3, year Y and geo id G the key is 3/Y/G, the same form apiRequest records
            // in current_content, so a network reply that has been stored is found by the next
            // lookup of that month.
            String key_str = month + "/" + year + "/" + geOID;

            // This blocks swipes and grid taps until setDefaultDataCalander clears it after a
            // month has been shown, or until parseJson clears it when the month cannot be shown.
            isProcessing = true;
            showProgressDialog();
            DataBaseFeatchingAsynckTask dataBaseFeatchingAsynckTask = new DataBaseFeatchingAsynckTask(context, key_str, sharedPrefUtil.getTableName(), dbHelper);
            // The callback is assigned before execute, so the task reports its result to
            // databaseFeatingComplete.
            dataBaseFeatchingAsynckTask.dataBaseFeatchingProcess = this;
            dataBaseFeatchingAsynckTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next month and loads its panchang
     */
    private void forNextMonth() {
        NewHomeActivity.isGotoHomeActivity = true;
        // Month 12 wraps to month 1 of the next year. The new month and year are stored before
        // loading, so a later resume or the picker opens on them.
        if (month < 12) {
            month = month + 1;
        } else if (month == 12) {
            month = 1;
            year = year + 1;
        }
        sharedPrefUtil.saveMonthInt("SELECT_MONTH", month);
        sharedPrefUtil.saveMonthInt("SELECT_YEAR", year);
        fetchData(month, year, geOID);
    }

    /**
     * Moves to the previous month and loads its panchang
     */
    private void forPreviousMonth() {
        NewHomeActivity.isGotoHomeActivity = true;
        // Month 1 wraps to month 12 of the previous year, and the result is stored the same way as
        // in forNextMonth.
        if (month > 1) {
            month = month - 1;
        } else if (month == 1) {
            month = 12;
            year = year - 1;
        }
        sharedPrefUtil.saveMonthInt("SELECT_MONTH", month);
        sharedPrefUtil.saveMonthInt("SELECT_YEAR", year);
        fetchData(month, year, geOID);
    }

    /**
     * Binds views and listeners. It must run before any fetch, because parseJson writes to these
     * views and the swipe listener is installed from here.
     */
    private void initView() {
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        locModel = new LocationModel();
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        calendarbtn = (RelativeLayout) findViewById(R.id.caleadar_button);
        locationbtn = (RelativeLayout) findViewById(R.id.location_button);
        locationbtn.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        calendarbtn.setOnClickListener(this);
        retry = (Button) findViewById(R.id.retry_net);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        activityTitle = (TextView) findViewById(R.id.center_titleTV);
        // pmonth is set one month ahead of now and is only passed on to CalAdapter.
        pmonth = (GregorianCalendar) GregorianCalendar.getInstance();
        pmonth.add(Calendar.MONTH, 1);
        month_name = (TextView) findViewById(R.id.monthname_tv);
        tithi = (TextView) findViewById(R.id.pakhsha_tv);
        noFestival_tv = findViewById(R.id.no_fest_Tv);
        samvant = (TextView) findViewById(R.id.samvat_tv);
        dateDay = (TextView) findViewById(R.id.dateDay_tv);
        dayTop = (TextView) findViewById(R.id.dateDay_tv_top);
        weekDay = (TextView) findViewById(R.id.dateDay1_tv);
        monthYear = (TextView) findViewById(R.id.monthYear_tv);
        cityName = (TextView) findViewById(R.id.location_tv);
        dayIcon = (ImageView) findViewById(R.id.day_icon_iv);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        homelayout = (RelativeLayout) findViewById(R.id.home_layout);

        calGridView = (MyGridView) findViewById(R.id.recyerView);
        int screenWidth = Util.getScreenWidthHeight(context)[0];
        calGridView.setColumnWidth(screenWidth);
        festRecyclerView = findViewById(R.id.festRecyclerView);
        festRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        setUpCalendarTab();
        swipeCalenderApi();
    }

    /**
     * Used to swipe the calendar tile
     */
    private void swipeCalenderApi() {

        // The swipe limits match the picker range set in onCreateDialog: no swipe goes past month
        // 12 of 2267 or before month 1 of 1900. Each handler still calls super, so the base
        // listener's own handling runs.
        calGridView.setOnTouchListener(new GridviewSwipeTouchListener(this) {

            @Override
            public void onClickHandle() {
                // A tap installs the grid's item listener only when no month is loading; the
                // listener from itemGrid then decides what the tapped cell does.
                if (!isProcessing) {
                    itemGrid();
                }
                super.onClickHandle();
            }

            @Override
            public void onSwipeLeft() {
                if (!isProcessing) {
                    if (!(month == 12 && year == 2267)) {
                        forNextMonth();
                    }
                }
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeRight() {
                if (!isProcessing) {
                    if (!(month == 1 && year == 1900)) {
                        forPreviousMonth();
                    }
                }
                super.onSwipeRight();
            }
        });
    }

    /**
     * Handles a tap on a calendar tile: opens the day details or moves to the adjacent month
     */
    private void itemGrid() {

        // Each tap that gets through installs a new listener in place of the old one. It reads
        // clander_data by position, so the adapter and the list must describe the same cells.
        calGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CAL calnder_en = clander_data.get(position);
                // Cells with tithi 0 are ignored; they neither open details nor change the month.
                if (calnder_en.getTithi() != 0) {
                    String result_day = calnder_en.getGregDate() + "";
                    result_day = Util.ticksToDate(Long.parseLong(result_day)).getDate() +"";
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.YEAR, year);
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. In a grid that starts
                    // on Sunday, a month beginning on Wednesday gives 4, with its first day at
                    // position 3; positions 0 to 2 hold previous-month days such as 29, 30 and 31,
                    // which are above 1 and below 4, so tapping them moves back a month.
                    int startOfmonth = cal.get(Calendar.DAY_OF_WEEK);
                    if (Integer.parseInt(result_day) > 1
                            && position < startOfmonth) {
                        if (!(month == 1 && year == 1900))
                            forPreviousMonth();
                    } else if (Integer.parseInt(result_day) < 16
                            && position > 28) {
                        // Positions past 28 are in the last rows, so a small day number there,
                        // such as day 3 at position 33, belongs to the following month and moves
                        // forward; the 2267 limit is checked as it is for swipes.
                        if (!(month == 12 && year == 2267))
                            forNextMonth();
                    } else {
                        // Any other cell opens the day details with the cell and the month's time
                        // zone, then returns before the month is stored again.
                        if (notClicked) {
                            notClicked = false;
                            Intent intent = new Intent(HomeActivity.this, PopUplistAcativity.class);
                            intent.putExtra("cell_data", calnder_en);
                            intent.putExtra("tZ", timeZone);
                            startActivity(intent);
                            openTransition();
                            Util.sendFirebaseEventTracking("Month_Panchang_Day_Panchang");
                        }
                        return;
                    }
                    // Reached only after a month change; stores the new month and year once more.
                    sharedPrefUtil.saveMonthInt("SELECT_MONTH", month);
                    sharedPrefUtil.saveMonthInt("SELECT_YEAR", year);
                }
            }
        });
    }

    private void openTransition() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_button:
                startActivity(new Intent(HomeActivity.this, LocationActivity.class));
                overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_to_left);
                break;
            // Sets onBackPress and goes through onBackPressed, so the toolbar button handles the
            // notification case the same way as the system back key.
            case R.id.back_button:
                onBackPress = true;
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;
            // The picker starts from today's date fields; onPrepareDialog then moves it to the
            // stored month and year and to mDay before it is shown.
            case R.id.caleadar_button:
                Calendar calendar = Calendar.getInstance();
                picYear = calendar.get(Calendar.YEAR);
                picMonth = calendar.get(Calendar.MONTH);
                picDay = calendar.get(Calendar.DAY_OF_MONTH);
                // With managed dialogs, onCreateDialog builds the dialog only on the first call;
                // later calls reuse it and pass through onPrepareDialog.
                showDialog(1);
                break;

        }
    }

    /**
     * Display the tilte Sunday, Monday, Tuseday ..........
     */
    private void setUpCalendarTab() {
        // Fills each child of the tab bar by index from the week_short_name array, so the array
        // needs at least as many entries as the bar has children.
        String[] calenTabHeader = getResources().getStringArray(R.array.week_short_name);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.tab_bar_calendar);
        for (int index = 0; index < tabBar.getChildCount(); index++) {
            TextView tab = (TextView) tabBar.getChildAt(index);
            tab.setText(calenTabHeader[index]);
        }
    }

    /**
     * Parses the month panchang and sets the data to the adapters
     */
    private void parseJson(String contents, String contentstr, boolean isValue) {
        // contentstr is the storage key, and isValue says whether the JSON came from the network
        // and must be stored. Both lists are emptied first, so cells of the previous month never
        // mix with the new ones.
        if (clander_data != null) {
            clander_data.clear();
        } else {
            clander_data = new ArrayList<CAL>();
        }
        if (festivals != null) {
            festivals.clear();
        } else {
            festivals = new ArrayList<CAL>();
        }
        // The offline layout is hidden as soon as there is JSON to show.
        netLayout.setVisibility(View.GONE);
        homelayout.setVisibility(View.VISIBLE);
        startAdding = false;
        try {
            MonthPanchnagFactory panchnagFactory = MonthPanchnagFactory.getMonthPanchnag();
            MonthPanchangPojo monthPanchangPojo = new Gson().fromJson(contents, MonthPanchangPojo.class);
            panchnagFactory.setMonthPanchangPojo(monthPanchangPojo);
            GetMonthPanchangFromEphemeriesResult getMonthPanchangFromEphemeriesResult = monthPanchangPojo.getGetMonthPanchangResult();
            Integer ec = getMonthPanchangFromEphemeriesResult.getEC();
            getMonthPanchangFromEphemeriesResult.getISEX();
            // Only EC 200 counts as a usable month; any other code clears isProcessing and
            // dismisses the progress dialog without building a new grid.
            if (ec == 200) {
                // Only network replies are written to the database, into the Hindi table when
                // Hindi is the chosen language; a failed write is logged and the month is still
                // shown.
                if (isValue) {
                    try {
                        // check the languages
                        if (sharedPrefUtil.getSatedLanguage() == Util.HINDI) {
                            dbHelper.addContactHindi(contents, contentstr);
                        } else {
                            dbHelper.addContact(contents, contentstr);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                RV getMonthPanchangFromEphemeriesRV = getMonthPanchangFromEphemeriesResult.getRV();
                // City and country from the reply are shown only when both are present.
                if (getMonthPanchangFromEphemeriesRV.getLocation() != null && getMonthPanchangFromEphemeriesRV.getCountry() != null) {
                    cityName.setText(getMonthPanchangFromEphemeriesRV.getLocation() + ", " + getMonthPanchangFromEphemeriesRV.getCountry());
                }
                timeZone = getMonthPanchangFromEphemeriesRV.getTimeZone();
                List<CAL> calList = getMonthPanchangFromEphemeriesRV.getcAL();
                for (CAL cal : calList) {
                    clander_data.add(cal);
                    // Every cell whose day of month is 1 or less flips startAdding. With cells 29,
                    // 30, 31, then 1 to 30, then 1, 2, the flag turns on at the first 1 and off at
                    // the second, so only days of the shown month reach festivals, and the loop
                    // ends with the flag off, the value setMatrixSizeDynamic starts from.
                    if (Util.ticksToDate(cal.getGregDate()).getDate() <= 1) {
                        startAdding = !startAdding;
                    }
                    if (startAdding && cal.getFestivalNames().size() > 0) {
                        festivals.add(cal);
                    }
                }
                // The order matters: setDefaultDataCalander refreshes mDay and month and clears
                // isProcessing, setMatrixSizeDynamic computes matrix, and only then is CalAdapter
                // built with both.
                if (clander_data.size() > 0) {
                    setDefaultDataCalander();
                    setMatrixSizeDynamic();
                    CalAdapter cal_ad = new CalAdapter(this,
                            clander_data, pmonth, month, year, matrix,
                            isFromNavratriAdapter, mDay);
                    calGridView.setAdapter(cal_ad);
                    cal_ad.notifyDataSetChanged();
                }

                // With no festival day in the shown month, the list is hidden and a message is
                // shown instead.
                if (festivals.size() == 0) {
                    festRecyclerView.setVisibility(View.GONE);
                    noFestival_tv.setVisibility(View.VISIBLE);
                    noFestival_tv.setText(getString(R.string.no_festivals_this_month));

                } else {
                    festRecyclerView.setVisibility(View.VISIBLE);
                    noFestival_tv.setVisibility(View.GONE);
                    FestivalListAdapter cal_ad = new FestivalListAdapter(this,
                            month, year, festivals);
                    festRecyclerView.setAdapter(cal_ad);
                    cal_ad.notifyDataSetChanged();
                }
                // On success, setDefaultDataCalander has already cleared isProcessing, so only the
                // dialog is dismissed here.
                cancelProgressDialog();
            } else {
                isProcessing = false;
                cancelProgressDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as a missing result object, also re-enables input and
            // dismisses the dialog.
            isProcessing = false;
            cancelProgressDialog();
        }
    }

    /**
     * Works out the number of cells of the calendar grid for the month
     */
    private void setMatrixSizeDynamic() {
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.YEAR, year);
        // Number of days in the shown month, 28 to 31.
        int MaxDaysInCurrent = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int j = 0; j < clander_data.size(); j++) {
            CAL calrcntrl = clander_data.get(j);
            String currentDate = calrcntrl.getGregDate() + "";
            String result_day = Util.ticksToDate(Long.parseLong(currentDate)).getDate() + "";
            String dayvalue = Util.ticksToDate(Long.parseLong(currentDate)) + "";
            String[] day_str = dayvalue.split("\\s");
            // The same first-of-month toggle as in parseJson, continued from the value parseJson
            // left, so the checks below start from the shown month's day 1.
            if (Integer.parseInt(result_day) <= 1) {
                startAdding = !startAdding;
            }
            if (startAdding) {
                // In seven columns starting on Sunday, a 31-day month starting on Friday needs
                // 5+31 = 36 cells and a 30- or 31-day month starting on Saturday needs at least
                // 6+30 = 36, more than 35, so 42 cells are used. A 28-day month starting on Sunday
                // fills exactly 28, and anything else fits in 35. The weekday is the first
                // whitespace token of the date's string form.
                if ((Integer.parseInt(result_day) == 1
                        && day_str[0].equalsIgnoreCase("Fri") && MaxDaysInCurrent == 31)
                        || (Integer.parseInt(result_day) == 1
                        && day_str[0].equalsIgnoreCase("Sat") && MaxDaysInCurrent == 31)
                        || (Integer.parseInt(result_day) == 1
                        && day_str[0].equalsIgnoreCase("Sat") && MaxDaysInCurrent == 30)) {
                    matrix = 42;
                    break;
                } else if ((Integer.parseInt(result_day) == 1
                        && day_str[0].equalsIgnoreCase("Sun") && MaxDaysInCurrent == 28)) {
                    matrix = 28;
                    break;
                } else {
                    // No break here. The next cells are not day 1 and land in this branch again,
                    // and the next month's day 1 turns the toggle off, so the result stays 35.
                    matrix = 35;
                }
            }
        }
    }

    /**
     * Looks a drawable up by name in this app's package at run time, which lets a tithi number
     * choose an icon named m plus that number; getIdentifier returns 0 when no resource has the
     * name.
     */
    public Drawable getDrawableByName(String name) {
        Resources resources = this.getBaseContext().getResources();
        @SuppressWarnings("deprecation")
        Drawable drawable = resources.getDrawable(resources.getIdentifier(name,
                "drawable", this.getBaseContext().getPackageName()));

        return drawable;
    }

    /**
     * Set all the text in the UI
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private void setDefaultDataCalander() {
        // The city header comes from preferences once a location has been chosen in
        // LocationActivity.
        if (LocationActivity.locationGetSet != null)
            cityName.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        // Unless the date came from the intent, the day and month are read back from preferences,
        // which swipes, taps and the picker keep up to date.
        if (!isFromNavratriAdapter) {
            mDay = sharedPrefUtil.getMonthInt("SELECT_DATE");
            month = sharedPrefUtil.getMonthInt("SELECT_MONTH");
        }
        // today is day/month without the year, such as 5/3; lastDateMonth has the same form for
        // the month's last day.
        String today = mDay + "/" + month;
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.YEAR, year);
        int lastDate = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        String lastDateMonth = lastDate + "/" + month;

        for (int i = 0; i < clander_data.size(); i++) {
            CAL calendar = (CAL) clander_data.get(i);
            String currentDate = "" + calendar.getGregDate();
            String result_day = "" + Util.ticksToDate(Long.parseLong(currentDate)).getDate();
            String result = "" + Util.ticksToDate(Long.parseLong(currentDate));
            String[] dayvalue = Util.ticksToDate(Long.parseLong(currentDate)).toString().split("\\s");
            // Each cell is put into the same day/month form, with Util.forMonthId applied to the
            // month token of the date's string form, so only cells of the shown month can match.
            String currentDayMonth = result_day + "/"
                    + Util.forMonthId(dayvalue[1]);
            // In a list ordered by date, a valid selected day is reached before the month's last
            // day. If the selected day does not exist in this month, such as day 31 after moving
            // to a 30-day month, nothing matches today, the cell for day 30 matches lastDateMonth,
            // and 30 becomes the stored SELECT_DATE.
            if (today.equalsIgnoreCase(currentDayMonth)) {
                sharedPrefUtil.saveMonthInt("SELECT_DATE", mDay);
                try {
                    String dateMonth = dayvalue[1];
                    weekDay.setText(Util.monthToFullName(context, dateMonth));
                    activityTitle.setText(Util.monthToFullName(context, dateMonth) + " " + context.getString(R.string.IDS_Menu_Panchang));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The text after the last space of the date's string form is its final token; it
                // is shown with the translated weekday in brackets.
                monthYear.setText(result.substring(result.lastIndexOf(' '), result.length()) + " (" + Util.changeDayName(context, dayvalue[0]) + ")");
                Util.changeDateText(context, Integer.parseInt(result_day), dateDay, dayTop);
                // Paksha is compared with the localized shukla_pk string; anything else is shown
                // as krishna.
                if (calendar.getPaksha().equals(context.getString(R.string.shukla_pk))) {
                    tithi.setText(getString(R.string.shukla) + ", " + calendar.getTithiName());
                } else {
                    tithi.setText(getString(R.string.krishna) + ", "
                            + calendar.getTithiName());
                }
                try {
                    // Amavasya and purnima get the fixed icons m30 and m15. Other tithis use the
                    // drawable named m plus the tithi number, and tithi 0 falls back to m25; the
                    // catch repeats that number-based choice if a NumberFormatException is thrown.
                    if (calendar.getTithiName().equalsIgnoreCase(context.getString(R.string.amavasya))) {
                        dayIcon.setImageResource(R.drawable.m30);
                    } else if (calendar.getTithiName().equalsIgnoreCase(context.getString(R.string.purnima))) {
                        dayIcon.setImageResource(R.drawable.m15);
                    } else {
                        if (calendar.getTithi() != 0) {
                            dayIcon.setImageDrawable(getDrawableByName("m"
                                    + calendar.getTithi()));
                        } else {
                            dayIcon.setImageDrawable(getDrawableByName("m25"));
                        }
                    }
                } catch (NumberFormatException e) {
                    if (calendar.getTithi() != 0) {
                        dayIcon.setImageDrawable(getDrawableByName("m"
                                + calendar.getTithi()));
                    } else {
                        dayIcon.setImageDrawable(getDrawableByName("m25"));
                    }

                }
                month_name.setText(calendar.getPurnimantaMonthName() + " ");
                samvant.setText(calendar.getShakaSamvatYear() + " " + calendar.getShakaSamvatName());
                // Stops at the first match, so later cells cannot overwrite the header.
                break;
            } else if (lastDateMonth.equalsIgnoreCase(currentDayMonth)) {
                sharedPrefUtil.saveMonthInt("SELECT_DATE", lastDate);
                try {

                    String dateMonth = dayvalue[1];
                    weekDay.setText(Util.monthToFullName(context, dateMonth));
                    activityTitle.setText(Util.monthToFullName(context, dateMonth) + " " + context.getString(R.string.IDS_Menu_Panchang));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                monthYear.setText(result.substring(result.lastIndexOf(' '), result.length()) + " (" + Util.changeDayName(context, dayvalue[0]) + ")");
                Util.changeDateText(context, Integer.parseInt(result_day), dateDay, dayTop);
                if (calendar.getPaksha().equals(context.getString(R.string.shukla_pk))) {
                    tithi.setText(getString(R.string.shukla) + ", " + calendar.getTithiName());
                } else {
                    tithi.setText(getString(R.string.krishna) + ", "
                            + calendar.getTithiName());
                }
                try {
                    if (calendar.getTithiName().equalsIgnoreCase(context.getString(R.string.amavasya))) {
                        dayIcon.setImageResource(R.drawable.m30);
                    } else if (calendar.getTithiName().equalsIgnoreCase(context.getString(R.string.purnima))) {
                        dayIcon.setImageResource(R.drawable.m15);
                    } else {
                        if (calendar.getTithi() != 0) {
                            dayIcon.setImageDrawable(getDrawableByName("m"
                                    + calendar.getTithi()));
                        } else {
                            dayIcon.setImageDrawable(getDrawableByName("m25"));
                        }
                    }
                } catch (NumberFormatException e) {
                    if (calendar.getTithi() != 0) {
                        dayIcon.setImageDrawable(getDrawableByName("m"
                                + calendar.getTithi()));
                    } else {
                        dayIcon.setImageDrawable(getDrawableByName("m25"));
                    }

                }
                month_name.setText(calendar.getPurnimantaMonthName() + " ");
                samvant.setText(calendar.getShakaSamvatYear() + " " + calendar.getShakaSamvatName());
                break;
            }
        }
        // Clearing the flag here, whether or not a cell matched, is what re-enables swipes and
        // taps after a successful load.
        isProcessing = false;
    }

    /**
     * Part of the database callback interface; it only shows the progress dialog again.
     */
    @Override
    public void onLoadAgain() {
        showProgressDialog();
    }

    private void resumeTask() {

        // festivals is null only before the first parse, so the first load starts on the first
        // resume rather than in onCreate.
        if (festivals == null)
            performWithDelay();
        notClicked = true;
        // The same string is what onEvent compares incoming messages with.
        Util.activityname = "homeactivity";
        if (!bus.isRegistered(this))
            bus.register(this);
        // Launches from the Navratri path keep the month and year taken from the intent. Otherwise
        // the stored selection is restored, so coming back from the details or location screen
        // shows the same month.
        if (!isFromNavratriAdapter) {
            defaultyear = sharedPrefUtil.getMonthInt("SELECT_YEAR");
            defaultmonth = sharedPrefUtil.getMonthInt("SELECT_MONTH");
            year = defaultyear;
            month = defaultmonth;
        }

        geOID = sharedPrefUtil.getLocationInt("GEO_CODE");
        if (isGotoLocationHomeActivity) {
            fetchData(defaultmonth, defaultyear, geOID);
            isGotoLocationHomeActivity = false;
        }

        /*fetch the location when none is stored yet*/
        if (sharedPrefUtil.getLocationString("city") == null && Util.isConnectingToInternet(context)) {
            // When no city is stored and the device is online, the location task runs and the
            // header is filled with city and country once it finishes.
            new DataFetch(context) {
                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    cityName.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
                }
            }.execute();
        }

    }


    /**
     * context and the language must be set before callMainData, which uses context for
     * preferences, dialogs and strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = HomeActivity.this;
        setLanguageCheck();
        callMainData();
    }

    /**
     * The language is applied on every resume, before resumeTask starts any data work.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(HomeActivity.this);
        resumeTask();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is handled; any other id returns null.
        Dialog dialog = null;
        switch (id) {
            case 1:

                dialog = new DatePickerDialog(this,
                        android.app.DatePickerDialog.THEME_HOLO_LIGHT, pickerListener, picYear, picMonth, picDay);
                // The picker range runs from the first day of 1900 to the last day of 2267, the
                // same limits at which the swipe and tap handlers stop.
                Calendar start_date = Calendar.getInstance();
                start_date.set(Calendar.YEAR, 1900);
                start_date.set(Calendar.MONTH, Calendar.JANUARY);
                start_date.set(Calendar.DAY_OF_MONTH, 1);
                Calendar max_date_c = Calendar.getInstance();
                max_date_c.set(Calendar.YEAR, 2267);
                max_date_c.set(Calendar.MONTH, Calendar.DECEMBER);
                max_date_c.set(Calendar.DAY_OF_MONTH, 31);
                ((DatePickerDialog) dialog).getDatePicker().setMinDate(start_date.getTimeInMillis());
                ((DatePickerDialog) dialog).getDatePicker().setMaxDate(max_date_c.getTimeInMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ((DatePickerDialog) dialog).getDatePicker().setCalendarViewShown(false);
                }
                ((DatePickerDialog) dialog).getDatePicker().setVerticalScrollBarEnabled(true);
                ((DatePickerDialog) dialog).getDatePicker().init(picYear, picMonth,
                        picDay, null);

                break;
        }
        return dialog;
    }

    /**
     * Runs before each showing. It moves the picker to the stored year, to the stored month turned
     * back into 0-based form, and to mDay, replacing the today values used in onCreateDialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        ((DatePickerDialog) dialog).updateDate(sharedPrefUtil.getMonthInt("SELECT_YEAR"), sharedPrefUtil.getMonthInt("SELECT_MONTH") - 1, mDay);
    }

    /**
     * When the screen was opened from a notification (the backstack extra), every activity of the
     * task is finished and the main screen is started in a new task with taptonotification set;
     * otherwise this screen just closes. Both paths use the reverse slide animation.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        onBackPress = true;
        NewHomeActivity.isComingFromCal = true;
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(HomeActivity.this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            finish();
        }
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * content_str is the fetchData key, so parts 0 and 1 are the month and year. Stored JSON is
     * parsed without being written again. With nothing stored, an online device requests the month
     * from the service, and an offline one gets the waiting-network layout with retry hidden.
     */
    @Override
    public void databaseFeatingComplete(String content, String content_str) {
        int monthId;
        int yearId;
        String[] datestr = content_str.split("/");
        monthId = Integer.parseInt(datestr[0]);
        yearId = Integer.parseInt(datestr[1]);
        if (content != null) {
            try {
                parseJson(content, content_str, false);
            } catch (Exception e) {
                e.printStackTrace();
                cancelProgressDialog();
            }

        } else {
            if (Util.isConnectingToInternet(context)) {
                apiRequest(monthId, yearId);
                netLayout.setVisibility(View.GONE);
                homelayout.setVisibility(View.VISIBLE);
            } else {
                cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                homelayout.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Performs the first fetch while application start
     */
    private void performWithDelay() {
        year = defaultyear;
        month = defaultmonth;
        if (sharedPrefUtil.getLocationString("city") != null) {
            cityName.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        }
        fetchData(defaultmonth, defaultyear, geOID);
    }

    /**
     * Builds the POST body for GetMonthPanchangFromEphemeries from the month, the year and the
     * current geo id. The reply reaches onTaskComplete or onError through CommonResponseHandler,
     * which is also given the network layouts.
     */
    @SuppressWarnings("deprecation")
    private void apiRequest(int month, int year) {
        netLayout.setVisibility(View.GONE);
        homelayout.setVisibility(View.VISIBLE);
        try {
            JSONObject post = new JSONObject();
            post.put("Month", month);
            post.put("MonthId", 1);
            post.put("Year", year);
            post.put("CalcMethod", 0);
            post.put("IPAdress", "");
            post.put("GeoId", geOID);
            responseHandler = new CommonResponseHandler(this);
            responseHandler.getJsonResponse(Request.Method.POST, "GetMonthPanchangFromEphemeries",
                    post, this, netLayout, waiting_network, retry, homelayout);
            // The key is recorded so that onTaskComplete can store the reply under the key
            // fetchData looks up.
            current_content = month + "/" + year + "/" + geOID;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null reply only dismisses the dialog; otherwise the JSON is parsed with isValue true, so
     * it is stored in the database.
     */
    @Override
    public void onTaskComplete(JSONObject response, String tag) {
        if (response == null) {
            cancelProgressDialog();
            return;
        }
        parseJson(response.toString(), current_content, true);
    }

    /**
     * A failed request only dismisses the progress dialog.
     */
    @Override
    public void onError() {
        cancelProgressDialog();

    }

    /**
     * Undoes the registrations from callMainData and resumeTask under the same conditions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(this))
            bus.unregister(this);
    }

    /**
     * Acts only on the homeactivity message, and reloads the shown month only while the offline
     * layout is visible and the device is online again; at any other time the message has no
     * effect.
     */
    @Subscribe
    public void onEvent(String response) {
        if (response.equalsIgnoreCase("homeactivity")) {
            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                homelayout.setVisibility(View.VISIBLE);
                fetchData(month, year, geOID);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

}
