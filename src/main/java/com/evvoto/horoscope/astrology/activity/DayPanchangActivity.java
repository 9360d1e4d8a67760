/*
 * Shows one day's panchang in a fragment, starting with today's date and replacing the fragment
 * with a new one whenever the user picks another date. onCreate reads the "backstack" extra,
 * registers a connectivity receiver on API 24 and above, shows ads, wires the three toolbar
 * buttons and installs the first fragment. A picked date goes from pickerListener into the
 * activity's date fields and then into the public fields of a new fragment before the container is
 * replaced. onDestroy unregisters the receiver under the same API check used to register it.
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
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.TooltipInterface;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.uiview.DayPanchangFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DayPanchangActivity extends BaseActivity implements View.OnClickListener {

    public TooltipInterface tooltipInterface;
    private RelativeLayout toolbar, caleadar_button, location_button;
    private int picYear;
    private int picMonth;
    private int picDay;
    private Context context;
    private int geOID;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private TextView txtAds;


    /**
     * Created with the activity and registered only at runtime, so it lives exactly as long as
     * this activity instance.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Handles the date chosen in dialog 1. The month arrives zero-based, so adding 1 gives the
     * 1–12 form that onCreate parses from "dd-MM-yyyy". For example, picking 5 March 2024 gives
     * selectedMonth 2, which is stored as defaultmonth 3.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            firstDayOfMonth = selectedDay;
            defaultmonth = selectedMonth + 1;
            defaultyear = selectedYear;

            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
            simpleDateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(selectedYear, selectedMonth, selectedDay);
            String dayofweek = simpleDateformat.format(date);

            // The date fields are set before the transaction is committed, so they are in place by
            // the time the fragment builds its view.
            DayPanchangFragment fragment = new DayPanchangFragment();

            fragment.firstDayOfMonth = firstDayOfMonth;
            fragment.defaultmonth = defaultmonth;
            fragment.defaultyear = defaultyear;
            removeFragment(fragment);


        }
    };
    /**
     * Points at the fragment most recently installed, either by onCreate or by removeFragment.
     */
    DayPanchangFragment dayPanchangFragment;
    private int firstDayOfMonth, defaultmonth, defaultyear;
    /**
     * True only when the launching intent carried a "backstack" extra set to true; it changes what
     * the back button does.
     */
    boolean isbaskStackNotification;


    /**
     * Replaces whatever is in frame_container with the given fragment and records it in
     * dayPanchangFragment. No back-stack entry is added, so pressing back leaves the activity
     * instead of returning to an earlier date.
     */
    private void removeFragment(DayPanchangFragment fragment) {

        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        dayPanchangFragment = fragment;
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, finishAffinity closes the activities of this task, and
        // NewHomeActivity starts as a new task with "taptonotification" set to true.
        if (isbaskStackNotification) {
            finishAffinity();
            Intent i = new Intent(this, NewHomeActivity.class);
            i.putExtra("taptonotification", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
        // Applied on both branches, so the slide-out animation plays however the screen is left.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.location_button:
                startActivity(new Intent(context, LocationActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            // picYear, picMonth and picDay must be set before showDialog(1), because
            // onCreateDialog reads them. Managed dialogs are created once per id, so these values
            // set the picker's starting date only the first time it opens.
            case R.id.caleadar_button:
                Calendar mcurrentDate = Calendar.getInstance();
                picYear = mcurrentDate.get(Calendar.YEAR);
                picMonth = mcurrentDate.get(Calendar.MONTH);
                picDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                showDialog(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_panchang);
        context = this;
        // Without extras, isbaskStackNotification stays false and back behaves normally.
        if (getIntent()!=null && getIntent().getExtras()!=null ) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Day_Panchang);
            }
        }

        // Apps targeting Android N and later no longer receive CONNECTIVITY_ACTION through a
        // manifest receiver, so the receiver is registered here at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

        toolbar = findViewById(R.id.back_button);
        caleadar_button = findViewById(R.id.caleadar_button);
        location_button = findViewById(R.id.location_button);


        toolbar.setOnClickListener(this);
        caleadar_button.setOnClickListener(this);
        location_button.setOnClickListener(this);

        dayPanchangFragment = new DayPanchangFragment();
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        // Formats today as, for example, "07-03-2024-Thu". Splitting on "-" gives day 7, month 3
        // and year 2024. The weekday part is not parsed, but the whole string is passed to the
        // fragment as daliy_date.
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy-EEE").format(d.getTime());
        firstDayOfMonth = Integer.parseInt(formattedDate.split("-")[0]);
        defaultmonth = Integer.parseInt(formattedDate.split("-")[1]);
        defaultyear = Integer.parseInt(formattedDate.split("-")[2]);

        dayPanchangFragment.firstDayOfMonth = firstDayOfMonth;
        dayPanchangFragment.defaultmonth = defaultmonth;
        dayPanchangFragment.defaultyear = defaultyear;
        dayPanchangFragment.daliy_date = formattedDate;
        replaceFragment(dayPanchangFragment);

    }

    /**
     * Builds the only managed dialog, id 1, a spinner-style date picker limited to 1 January 1900
     * through 31 December 2267. Each bound keeps the current time of day, because only year, month
     * and day are set. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            DatePickerDialog dialog = new DatePickerDialog(this,
                    DatePickerDialog.THEME_HOLO_LIGHT, pickerListener, picYear, picMonth, picDay);
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar1.set(Calendar.YEAR, 2267);
            calendar1.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar1.set(Calendar.DAY_OF_MONTH, 31);
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(calendar1.getTimeInMillis());
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog.getDatePicker().setCalendarViewShown(false);
            }
            dialog.getDatePicker().setVerticalScrollBarEnabled(true);
            return dialog;
        }
        return null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same version check as onCreate, so unregisterReceiver is only called for a
        // receiver that was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Like removeFragment, but it does not update dayPanchangFragment. onCreate assigns that field
     * itself before calling this method.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, someFragment);
        fragmentTransaction.commit();
    }


}
