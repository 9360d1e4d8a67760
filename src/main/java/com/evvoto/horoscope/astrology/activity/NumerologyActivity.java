/*
 * Collects a name and birth date, works out four numerology numbers, stores them in preferences
 * and opens the result screen, sometimes after a full-screen ad. onCreate wires the views and the
 * "don't know" checkbox, starts the banner ad and seeds the picker with today's date. Tapping the
 * date field opens the static DatePickerFragment, which writes its choice back through static
 * fields (selectedDate, the globle_ day/month/year and the date_time view) that every instance of
 * this screen shares. Proceed runs isValid, then calculateLifePath, which either goes straight to
 * the result or shows the ad and goes there from adCloseListener. When opened from a notification,
 * back clears the task and opens the home screen instead.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdClosedListener;
import com.evvoto.horoscope.astrology.util.CommonMethods;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.Calendar;
import java.util.Objects;

public class NumerologyActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener {
    private String TAG = NumerologyActivity.class.getSimpleName();
    Context context;
    private EditText name_edt;
    public static TextView date_time;
    /**
     * True when the launching intent carries the "backstack" extra set to true; it triggers the
     * notification event below and changes what back does.
     */
    boolean isbaskStackNotification;
    private Calendar now;
    /**
     * Birth date in epoch milliseconds; 0 means no date chosen. Written by the picker and the
     * checkbox, read by isValid and calculateLifePath.
     */
    public static long selectedDate;
    /**
     * The globle_ fields hold the date the picker opens on; the month is zero-based like
     * Calendar.MONTH.
     */
    static int globle_day;
    static int globle_month;
    static int globle_year;
    CheckBox dont_know_check;
    private int lifePathValue;
    private int destinyValue;
    private int maturValue;
    public static TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numero);
        context = NumerologyActivity.this;
        Constant.IS_SET_USER_DATA = false;

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                // Bundle.getBoolean returns false when the key is absent, so a plain launch leaves
                // this false.
                isbaskStackNotification = Objects.requireNonNull(extras).getBoolean("backstack");
                if (isbaskStackNotification) {
                    Util.sendFirebaseEventTracking(Constant.Notify_Numerology);
                }
            }
        }
        initView();
        checkBox();
        Astromux.notiType = "0";

        // Must follow initView, which assigns txtAds and the two ad containers passed here.
        showAdd(NumerologyActivity.this, txtAds, llFBbannerContainer, llMainAdView);

        // now is also read by the checkbox listener when it is unchecked, so that path uses the
        // time this screen was created.
        now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        globle_day = day;
        globle_year = year;
        globle_month = month;
    }

    private void checkBox() {
        dont_know_check = findViewById(R.id.dont_know_chbox);
        // Checked disables the date field, clears selectedDate and shows placeholder text; that
        // non-empty text lets isValid pass, and calculateLifePath then substitutes the current
        // time. Unchecked empties the text, so isValid fails until a date is picked.
        dont_know_check.setOnCheckedChangeListener((compoundButton, b) -> {
            date_time.setEnabled(!b);
            if (b) {
                selectedDate = 0;
                date_time.setText(getResources().getString(R.string.IDS_date_picker));
                date_time.setBackground(getResources().getDrawable(R.drawable.field_unselected));
            } else {
                selectedDate = now.getTimeInMillis();
                date_time.setText("");
                date_time.setTextColor(getResources().getColor(R.color.edit_hint_color));
                date_time.setBackground(getResources().getDrawable(R.drawable.all_bg));
            }
        });
    }

    private void initView() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        name_edt = findViewById(R.id.name_edt);
        Button proceed_btn = findViewById(R.id.proceed_btn);
        RelativeLayout back_btn = findViewById(R.id.back_button);
        TextView activity_title = findViewById(R.id.title_center_tv);
        date_time = findViewById(R.id.tv_kdob);

        proceed_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        date_time.setOnClickListener(this);

        activity_title.setText(getString(R.string.numero_title));

    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(NumerologyActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.proceed_btn:
                if (isValid())
                    calculateLifePath();

                break;
            case R.id.tv_kdob:
                Util.hideSofttKeyPad(NumerologyActivity.this);
                openPickerDailog();
                break;

        }

    }

    /**
     * Checks run in order and only the first failure is shown: empty name, then a trimmed name
     * shorter than 2 (e.g. "A"), then a missing date. The date check passes with the box checked
     * even though selectedDate is 0.
     */
    private boolean isValid() {
        String validationMsg;
        if (name_edt.getText().toString().trim().length() == 0) {
            validationMsg = getString(R.string.IDS_Menu_Kundali_2);
        } else if (name_edt.getText().toString().trim().length() < 2) {
            validationMsg = getString(R.string.IDS_Menu_Kundali_3);
        } else if (date_time.getText().toString().trim().length() == 0 || (!dont_know_check.isChecked() && selectedDate == 0)) {
            validationMsg = getString(R.string.IDS_Choose_birth_date);
        } else {
            return true;
        }
        snack(validationMsg);
        return false;

    }

    private void calculateLifePath() {
        String name = name_edt.getText().toString();

        StringBuilder lifePathDate = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        // With "don't know" checked, selectedDate is 0 here and today's date stands in as the
        // birth date.
        if (selectedDate == 0) {
            selectedDate = System.currentTimeMillis();
        }
        calendar.setTimeInMillis(selectedDate);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month number.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        // Parts are joined without padding: 5 March 1990 gives "5", "3", "1990" = "531990".
        lifePathDate.append(date).append(month).append(year);
        lifePathValue = CommonMethods.findSumOfFianlVal(name);
        destinyValue = CommonMethods.findDestinyNo(lifePathDate.toString());
        // The two numbers are joined as decimal text before reduction: life path 7 and destiny 4
        // give "74".
        maturValue = CommonMethods.findDestinyNo("" + lifePathValue + destinyValue);
        int personalValue = CommonMethods.findSumOfFianlVal("" + enhanceGetName(name));

        SharedPrefUtil.getSharedPrefUtil(context).saveInt("lifePathValue", lifePathValue);
        SharedPrefUtil.getSharedPrefUtil(context).saveInt("destinyValue", destinyValue);
        SharedPrefUtil.getSharedPrefUtil(context).saveInt("maturValue", maturValue);
        SharedPrefUtil.getSharedPrefUtil(context).saveInt("personalValue", personalValue);

        Util.sendFirebaseEventTracking("Numerology_Result");

        // The ad is skipped when the ad-free flag is stored or no full-screen ad is loaded; either
        // way the screen ends in callNumerologyResult.
        if (SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version") || Astromux.gFullAd == null) {
            callNumerologyResult();
        } else {
            callFBFULLADView();
        }
    }

    private void openPickerDailog() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }


    /**
     * Static, so the fragment manager can recreate it without this activity; that is why it talks
     * to the activity only through static fields.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT
                    , this, year, month, day);
            // Dates are limited to 1 January 1900 through now, so a future birth date cannot be
            // chosen.
            final Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1900);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            dialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            final Calendar cal2 = Calendar.getInstance();
            dialog.getDatePicker().setMaxDate(cal2.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dialog.getDatePicker().setCalendarViewShown(false);
            dialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Replaces the today date passed to the constructor with the last chosen date, so
            // reopening the picker keeps the previous choice.
            dialog.updateDate(globle_year, globle_month, globle_day);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;
            globle_month = month;
            globle_year = year;
            String dayString;

            // Day and month are zero-padded for display: day 5 in March (month 2) of 1990 shows as
            // "05-03-1990".
            if (day < 10) {
                dayString = "0" + day;
            } else {
                dayString = "" + day;
            }

            String monthString;
            if (month + 1 < 10) {
                monthString = "0" + (month + 1);
            } else {
                monthString = "" + (month + 1);
            }

            // Only the date fields are set, so the stored value keeps the current time of day.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.DAY_OF_MONTH, day);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.YEAR, year);

            date_time.setText(dayString + "-" + monthString + "-" + year);
            NumerologyActivity.selectedDate = selectedDate.getTimeInMillis();
            date_time.setTextColor(getResources().getColor(R.color.color_black));
        }
    }

    /**
     * Removes every listed vowel, case-sensitively: lowercase "y" is in the list but uppercase "Y"
     * is not, so "Yuri" becomes "Yr". replaceAll takes each entry as a regex, which here is just a
     * literal letter.
     */
    private String enhanceGetName(String name) {
        String vowels[] = {"a", "e", "i", "o", "u", "y", "A", "E", "I", "O", "U"};
        for (int i = 0; i < vowels.length; i++) {
            name = name.replaceAll(vowels[i], "");
        }
        Log.e("-----testm", "" + name);

        return name;
    }

    @Override
    public void adCloseListener() {
        callNumerologyResult();
    }

    /**
     * Checks the ad again so a missing ad still leads to the result screen; otherwise
     * adCloseListener is handed over as the close callback.
     */
    public void callFBFULLADView() {
        if (Astromux.gFullAd != null)
            showAdIoResult(this::adCloseListener);
        else
            callNumerologyResult();
    }

    public void callNumerologyResult() {
        // This screen is not finished, so back from the result returns here.
        cancelProgressDialog();
        startActivity(new Intent(NumerologyActivity.this, NumerologyResultactivity.class));
    }

    @Override
    public void onBackPressed() {
        // From a notification, finishAffinity closes this task's activities and the home screen
        // starts in a new task with the "taptonotification" extra.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }
}
