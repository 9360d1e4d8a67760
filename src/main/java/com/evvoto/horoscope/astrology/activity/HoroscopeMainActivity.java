/*
 * Hosts the horoscope screen as two tabs, daily and monthly, where each selection replaces the
 * content container with a new fragment; HoroscopeActivity.isMonthlyNotify decides which tab comes
 * first. A date picker, built once as an activity-managed dialog, sends a valid choice to
 * passDataToDailyFragement, and otherwise shows an alert naming tomorrow's date. The tab layout
 * and the current page index sit in static fields shared with other classes. onDestroy clears the
 * layout only while it still belongs to this instance.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.PassDataToDailyFragement;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.DailyHoroscopeFragment;
import com.evvoto.horoscope.astrology.uiview.MonthHoroscopeFragment;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HoroscopeMainActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Static, so this holds the tab layout of the most recent instance until it is destroyed.
     */
    public static TabLayout tabLayout;
    /**
     * Index of the tab whose fragment replaceFragment last installed: 0 daily, 1 monthly.
     */
    public static int page_position;
    Calendar c;
    Context context;
    TextView activityTitle;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    //Rashi number passed in the intent
    int rashi_number;
    RelativeLayout caleadar_button;
    RelativeLayout toolbar;
    RelativeLayout location_button;
    /**
     * Reused across picks; onDateSet moves it to the first day of each chosen month.
     */
    Calendar cal = new GregorianCalendar();
    int picYear;
    int picMonth;
    int picDay;
    TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    public PassDataToDailyFragement passDataToDailyFragement;

    /**
     * Seeds the picker with today, but showDialog calls onCreateDialog only the first time for id
     * 1, so later openings reuse the dialog built then.
     */
    private void openPickerDailog() {
        c = Calendar.getInstance();
        picYear = c.get(Calendar.YEAR);
        picMonth = c.get(Calendar.MONTH);
        picDay = c.get(Calendar.DAY_OF_MONTH);
        showDialog(1);
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // The day is set to 1 before month and year so that a day such as 31 can't roll the
            // calendar into the next month when a shorter month is set.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, selectedMonth);
            cal.set(Calendar.YEAR, selectedYear);

            if (Util.dateValidationForHoroscope(selectedYear, selectedMonth, selectedDay)) {
                // DatePicker months are 0-based, so March arrives as 2 and is passed on as 3.
                // passDataToDailyFragement must already be assigned by the time a date is picked.
                passDataToDailyFragement.passDataToFragement(selectedYear, (selectedMonth + 1), selectedDay);
            } else {

                // The alert names tomorrow, formatted as day, abbreviated month and year in the
                // default locale.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                Date getCurrentDatePlusOne = calendar.getTime();
                String formatedPastDate = sdf1.format(getCurrentDatePlusOne);
                showAlertDialog(String.format(getString(R.string.IDS_horoscope_validation_msg), formatedPastDate));
            }
        }
    };

    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("" + msg);
        // Not cancelable, so the OK button is the only way to close it.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok), (dialog, id) -> {
            dialog.cancel();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clears the date stored statically on DailyHoroscopeFragment before closing.
        DailyHoroscopeFragment.horo_date = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                // The slide-back animation is set only for the toolbar button; system back runs
                // onBackPressed alone, which doesn't set it.
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;
            case R.id.caleadar_button:
                openPickerDailog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        Intent intent = getIntent();
        // A missing extra defaults to 0.
        rashi_number = intent.getIntExtra("pos", 0);

        context = this;
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        // showAdd from the base activity fills the three ad views found just above, so they must
        // be looked up first.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        caleadar_button = (RelativeLayout) findViewById(R.id.caleadar_button);
        location_button = (RelativeLayout) findViewById(R.id.location_button);
        location_button.setVisibility(View.GONE);
        // The calendar button starts hidden, and both cases in onTabSelected hide it again.
        caleadar_button.setVisibility(View.GONE);
        activityTitle = (TextView) findViewById(R.id.center_titleTV);
        activityTitle.setText(getString(R.string.IDS_Menu_Horoscope_1));
        toolbar.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs_match);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.IDS_daily)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.IDS_monthly)));


        TabLayout.Tab tab = null;
        // The monthly-notification flag is consumed here: it is reset to false so a later opening
        // starts on the daily tab.
        if (HoroscopeActivity.isMonthlyNotify) {
            replaceFragment(new MonthHoroscopeFragment(), false, 1);
            HoroscopeActivity.isMonthlyNotify = false;
            tab = tabLayout.getTabAt(1);
        } else {
            replaceFragment(new DailyHoroscopeFragment(), false, 0);
            tab = tabLayout.getTabAt(0);
        }
        // The first tab is selected before this activity becomes the listener, so this selection
        // doesn't run onTabSelected, which would replace the fragment again and send a tracking
        // event.
        tab.select();
        tabLayout.addOnTabSelectedListener(this);
        caleadar_button.setOnClickListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {

            c = Calendar.getInstance();

            DatePickerDialog _date = (new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, pickerListener, picYear, picMonth, picDay));

            // The earliest selectable day is a fixed calendar day, built from today's calendar
            // with year, month and day overwritten.
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, 2017);
            minDate.set(Calendar.MONTH, Calendar.JUNE);
            minDate.set(Calendar.DAY_OF_MONTH, 21);

            _date.getDatePicker().setMinDate(minDate.getTimeInMillis());
            // The latest selectable time is now plus one day (1000*60*60*24 = 86,400,000 ms) plus
            // a further fixed margin.
            _date.getDatePicker().setMaxDate(c.getTimeInMillis() + (1000 * 60 * 60 * 24 + 16400000));
            _date.getDatePicker().setVerticalScrollBarEnabled(true);
            // setCalendarViewShown exists from Honeycomb on; it leaves only the spinners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                _date.getDatePicker().setCalendarViewShown(false);
            }
            return _date;
        }

        // Any other id gets no dialog.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Compared by identity with this activity's own view, so a newer instance that has already
        // replaced the static reference keeps its layout.
        if (tabLayout == findViewById(R.id.tabs_match)) {
            tabLayout = null;
        }
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    protected void onResume() {
        Util.setLanguage(this);
        super.onResume();
    }

    @Override
    public void onTabReselected(TabLayout.Tab p1) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The language is reapplied before the new fragment is created.
        Util.setLanguage(context);

        switch (position) {
            case 0:
                caleadar_button.setVisibility(View.GONE);
                replaceFragment(new DailyHoroscopeFragment(), false, position);
                Util.sendFirebaseEventTracking("Horoscope_Daily");
                break;

            case 1:
                caleadar_button.setVisibility(View.GONE);
                replaceFragment(new MonthHoroscopeFragment(), false, position);
                Util.sendFirebaseEventTracking("Horoscope-Month");
                break;


        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab p1) {

    }

    /**
     * Records position in the static page_position, then swaps the container's fragment; every
     * call in this class passes false, so tab switches leave no back-stack entries.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, int position) {
        page_position = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.match_layout, fragment);
        // Flushes transactions already committed; the new one is committed only afterwards and
        // runs asynchronously.
        getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }


}
