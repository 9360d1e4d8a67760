/*
 * Collects a person's name, email, birth date, birth time and birth city, lets them pick a 1, 3, 6
 * or 12 month timeline plan, and posts these to the CreateTimelineTransaction endpoint before
 * opening GetReportActivity with the returned transaction id. onCreate fills the form in layers:
 * today's date and clock time, then the saved login profile, then any values restored for editing,
 * each later step overwriting the earlier one. The request is built from the globle_* date fields
 * and the kDefault* time fields rather than from the text views, so every path that changes the
 * visible date or time also writes those fields. Plan prices come from cached preferences when
 * present, otherwise from Constant defaults, and the radio group keeps choosePlan, choosePlanMonth
 * and product_price in step with the selection. Failed requests either resend automatically
 * (timeouts) or swap the form for a retry panel, which a tap or a "time_line" EventBus event can
 * dismiss to resend.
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
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityYearlyHoroscopeBinding;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.AstroTimeLineRequest;
import com.evvoto.horoscope.astrology.model.HoroscopeSubModel;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class YearlyHoroscopeActivity extends BaseActivity implements View.OnClickListener, PriceFetchRetry {

    /**
     * Static so that the static nested DatePickerFragment, which holds no reference to the
     * activity, can write the chosen date into the form.
     */
    static ActivityYearlyHoroscopeBinding binding;
    private RelativeLayout back_btn;
    private Context context;

    private String product_price;

    /**
     * Computed as TICKS_AT_EPOCH plus milliseconds times TICKS_PER_MILLISECOND, so a time of 1000
     * ms gives 621355968000000000 + 10000000 = 621355968010000000.
     */
    private static long selectedDateLong;
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    Button tapToRetry;
    private RelativeLayout netLayout, waitingProgress;
    /**
     * Birth date used by the request: month is zero-based like Calendar, so 0 is January and
     * apiCalling sends month + 1. Static for the same reason as binding.
     */
    static int globle_year, globle_month, globle_day;
    AstroTimeLineRequest astroTimeLineRequest;
    HoroscopeSubModel horoscopeSubModel;
    String currentMonthYear, next12MonthYearPlan, next3MonthYearPlan, next6MonthYearPlan;
    static long TICKS_AT_EPOCH = 621355968000000000L;
    static long TICKS_PER_MILLISECOND = 10000;
    /**
     * True while the birth time is set to "unknown" through the checkbox or a picked midnight; on
     * success the stored user birth time is then forced to "00:00:00".
     */
    boolean isDateNotSet;

    /**
     * kDefaultHour, kDefaultMinute and kDefaultSecond are the birth time sent to the server;
     * retryFlag counts timeouts in a row for the automatic resend in setApiCallingData.
     */
    private int kDefaultHour, kDefaultSecond, kDefaultMinute, retryFlag;
    private Calendar now;
    /**
     * Created on the first send and reused for every later request from this activity.
     */
    RequestQueue requestQueue;
    JSONObject obj;
    private String priceStr;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Country part of the profile's birth place, sent as the request's Country; public static, so
     * it outlives this activity instance.
     */
    public static String countryNameForAsk = "";
    public SharedPrefUtil sharedPrefUtil;
    private boolean isbaskStackNotification;
    private boolean localMoreNotifyClick;

    /**
     * Product sku for the chosen plan, passed to GetReportActivity as product_sku; choosePlan
     * below is the period code ("1", "3", "6" or "12") sent as TimePeriod.
     */
    public String choosePlanMonth = "";
    public String choosePlan = "";

    /**
     * When the screen was opened from a notification with the "backstack" extra, the whole task is
     * cleared and the home screen is started with "taptonotification", so back does not leave the
     * app without a home screen; otherwise the activity just finishes.
     */
    @Override
    public void onBackPressed() {

        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(YearlyHoroscopeActivity.this, NewHomeActivity.class)
                    .putExtra("taptonotification", true));
        } else {
            finish();
        }
        backScreenAnim();
    }

    /**
     * The order matters: init sets today's date and time and prices, checkUserLoginInfo may then
     * overwrite date, time and city from the saved profile, and checkUserEdit runs last so values
     * restored for editing win over both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_yearly_horoscope);
        binding.setActivity(this);

        // The receiver is registered only on API 24 and above, and onDestroy unregisters it under
        // the same check so the two calls always pair up.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        getIntentData();

        getCountryCode(context);
        init();
        checkUserLoginInfo();
        getCountryCode(context);
        checkUserEdit();
    }

    /**
     * Reads launch extras; "localMoreNotifyClick" is tested first, so when both it and "backstack"
     * are set, only the local-notification screen name and event are recorded.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (getIntent().getExtras().getBoolean("localMoreNotifyClick", false)) {
                localMoreNotifyClick = true;
                Constant.NOTIFY_SCREEN_NAME = Constant.LOCAL_NOTIFY_YEAR_HORO_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_YEAR_HORO);
            } else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Yearly_Horo_IAP;
                Util.sendFirebaseEventTracking(Constant.Notify_Yearly_Horo);
            }
        }
    }

    /**
     * context and sharedPrefUtil are assigned here, before findIds, setDateTimeData and
     * setPriceForTimeline use them.
     */
    private void init() {
        context = this;
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(YearlyHoroscopeActivity.this);

        Util.hideSofttKeyPad(this);

        findIds();
        setDateTimeData();
        setPriceForTimeline();
    }

    /**
     * Besides binding views and click listeners, installs the "don't know" time checkbox listener
     * through setTimeDefault.
     */
    private void findIds() {
        TextView title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        title.setText(getString(R.string.yearly_horoscope));

        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        waitingProgress = findViewById(R.id.waiting_net);

        onClickListners();

        setTimeDefault();
    }

    /**
     * Only for a logged-in user: prefills name and email from the profile, then tries to fill the
     * birth details through checkUserProfileFillData.
     */
    private void checkUserLoginInfo() {
        if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {

            if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME") != null) {
                binding.includeBaseForm.etName.setText(sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME"));
                binding.includeBaseForm.etName.setSelection(binding.includeBaseForm.etName.getText().length());
            }

            if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_EMAIL") != null) {
                binding.includeBaseForm.etEmail.setText(sharedPrefUtil.getUserProfileString("PROFILE_EMAIL"));

            }

            getUserProfile();
        }
    }

    /**
     * Applies values saved for editing and clears Constant.isUserDataEDit so they are restored
     * once; a saved plan of "6 Month" or "12 Month" re-checks that radio button, and any other
     * value leaves the current selection.
     */
    private void checkUserEdit() {

        if (Constant.isUserDataEDit) {
            binding.includeBaseForm.etName.setText(sharedPrefUtil.getBasicString("edit_user_name"));
            binding.includeBaseForm.etEmail.setText(sharedPrefUtil.getLocationString("EMAIL"));
            binding.includeBaseForm.tvDob.setText(sharedPrefUtil.getBasicString("edit_user_dob"));
            binding.includeBaseForm.tvDobtime.setText(sharedPrefUtil.getBasicString("edit_user_dobtime"));
            // The request is built from the fields, so they take the restored date and time too.
            setBirthFields(sharedPrefUtil.getBasicString("edit_user_dob"), sharedPrefUtil.getBasicString("edit_user_dobtime"));
            binding.includeBaseForm.tvCitySearch.setText(sharedPrefUtil.getBasicString("edit_user_city"));
            Constant.isUserDataEDit = false;
            binding.includeBaseForm.etName.setSelection(binding.includeBaseForm.etName.getText().length());
            // If setPriceView has installed the radio group listener, checking a button here also
            // updates choosePlan, choosePlanMonth and product_price; otherwise sendDataTimeline
            // reads the checked button at submit.
            String pricePlan = sharedPrefUtil.getBasicString("edit_user_year_horo_plan");
            if (pricePlan != null) {
                if (pricePlan.equalsIgnoreCase("6 Month")) {
                    binding.rbSixMonthTime.setChecked(true);
                } else if (pricePlan.equalsIgnoreCase("12 Month")) {
                    binding.rbTwelveMonthTime.setChecked(true);
                }
            }
        }
    }

    private void getUserProfile() {
        checkUserProfileFillData();
    }

    /**
     * Fills the form from the JSON profile only when it has a first name, non-zero birth geo id,
     * non-zero gender and non-null concerns; an empty or malformed profile leaves the form
     * unchanged.
     */
    private void checkUserProfileFillData() {
        String userProfile = sharedPrefUtil.getUserProfileString("user_all_profile");
        if (userProfile != null) {
            try {
                if (!userProfile.isEmpty()) {
                    JSONObject objProfile = new JSONObject(userProfile);
                    Gson gson = new Gson();
                    HoroscopeSubModel profileModel = gson.fromJson(objProfile.toString(), HoroscopeSubModel.class);
                    if (profileModel.getFirstName() != null
                            && profileModel.getBirthGeoId() != 0
                            && profileModel.getGender() != 0
                            && profileModel.getConcerns() != null) {
                        horoscopeSubModel = new HoroscopeSubModel(
                                profileModel.getId(),
                                sharedPrefUtil.getUserProfileString("PROFILE_EMAIL"),
                                profileModel.getFirstName(),
                                profileModel.getLastName(),
                                0,
                                profileModel.getBirthTime(),
                                profileModel.getBirthGeoId(),
                                profileModel.getCurrentGeoId(),
                                profileModel.getCountryId(),
                                profileModel.getZodiac(),
                                profileModel.getMaritalStatus(),
                                profileModel.getSpouseName(),
                                profileModel.getKidCount(),
                                profileModel.getConcerns(),
                                profileModel.getCompletePercent(),
                                0,
                                7
                        );

                        String city = sharedPrefUtil.getCommonString("basic_city") + ","
                                + sharedPrefUtil.getCommonString("basic_state") + ","
                                + sharedPrefUtil.getCommonString("basic_country");
                        // The birth geo id is held in AskAstrologerActivity's static field because
                        // apiCalling reads it from there; a non-numeric basic_geoid throws and the
                        // catch below skips the rest of the profile fill.
                        AskAstrologerActivity.cityNameForAskGIOCODE = Integer.parseInt(sharedPrefUtil.getCommonString("basic_geoid"));
                        binding.includeBaseForm.tvDob.setText(sharedPrefUtil.getCommonString("basic_date"));
                        binding.includeBaseForm.tvDobtime.setText(sharedPrefUtil.getCommonString("basic_time"));
                        if (city.length() > 0) {
                            AskAstrologerActivity.cityNameForAsk = city;
                            countryNameForAsk = sharedPrefUtil.getCommonString("basic_country");
                            binding.includeBaseForm.tvCitySearch.setText(city);
                        }

                        // A basic_date or basic_time of the wrong form throws and is swallowed by the
                        // catch.
                        setBirthFields(sharedPrefUtil.getCommonString("basic_date"), sharedPrefUtil.getCommonString("basic_time"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the defaults: today's date and current clock time in both the text views and the
     * request fields, and the month labels shown under each plan.
     */
    private void setDateTimeData() {
        now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The plan start label is a week ahead, so on the 28th it already names the next month.
        cal.add(Calendar.DAY_OF_MONTH, 7);
        currentMonthYear = dateFormat.format(cal.getTime());

        LocalDate next12monthDate, next6monthDate, next3monthDate;
        // Past the 25th the end labels move one month further out to match the later start label:
        // on the 28th the 12-month end is twelve months ahead, while on the 10th it is eleven
        // months ahead and the start is the current month.
        if (day > 25) {
            next12monthDate = LocalDate.now().plusMonths(12);
            next6monthDate = LocalDate.now().plusMonths(6);
            next3monthDate = LocalDate.now().plusMonths(3);
        } else {
            next12monthDate = LocalDate.now().plusMonths(11);
            next6monthDate = LocalDate.now().plusMonths(5);
            next3monthDate = LocalDate.now().plusMonths(2);
        }
        DateTimeFormatter fmt = DateTimeFormat.forPattern("MMMM yyyy");
        next12MonthYearPlan = next12monthDate.toString(fmt);
        next6MonthYearPlan = next6monthDate.toString(fmt);
        next3MonthYearPlan = next3monthDate.toString(fmt);

        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        final long ms2 = now.getTimeInMillis();
        selectedDateLong = ms2;
        selectedDateLong = TICKS_AT_EPOCH + ms2 * TICKS_PER_MILLISECOND;
        globle_day = day;
        globle_year = year;
        globle_month = month;
        // Shown as day-month-year with two-digit day and month; Calendar's zero-based month is
        // shifted by one for display.
        binding.includeBaseForm.tvDob.setText(placeZeroIfNeede(day) + "-" + placeZeroIfNeede(month + 1) + "-" + year);

        binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(kDefaultHour) + ":" + placeZeroIfNeede(kDefaultMinute) + ":" + placeZeroIfNeede(kDefaultSecond));
    }

    /**
     * Offline, or with a cached one-month price, the radio labels are drawn at once; online with
     * no cached price, a price fetch is started with this activity as the PriceFetchRetry whose
     * onSucess and onFailed both draw through setPriceView.
     */
    private void setPriceForTimeline() {

        if (!Util.isConnectingToInternet(context)) {
            setPriceView();
        } else if (sharedPrefUtil.getString("timeline_price_one") == null) {
            getInAppPriceList(this);
        } else {
            setPriceView();
        }
    }

    private void onClickListners() {
        back_btn.setOnClickListener(this);
        binding.includeBaseForm.tvDob.setOnClickListener(this);
        binding.includeBaseForm.tvDobtime.setOnClickListener(this);
        binding.includeBaseForm.tvCitySearch.setOnClickListener(this);
        binding.includeBaseForm.etEmail.setOnClickListener(this);
        binding.includeBaseForm.etName.setOnClickListener(this);
    }

    /**
     * Sets the fields the request is built from: date must be day-month-year joined by "-", and
     * time hour:minute:second. A shorter string throws.
     */
    private void setBirthFields(String date, String time) {
        // With day 9 and month field 12, globle_day becomes 9 and globle_month 11, Calendar's
        // zero-based December.
        String[] separated = date.split("-");

        globle_day = Integer.parseInt(separated[0]);
        globle_month = Integer.parseInt(separated[1]) - 1;
        globle_year = Integer.parseInt(separated[2]);
        String[] separatedTime = time.split(":");
        kDefaultHour = Integer.parseInt(separatedTime[0]);
        kDefaultMinute = Integer.parseInt(separatedTime[1]);
        kDefaultSecond = Integer.parseInt(separatedTime[2]);
    }

    /**
     * Pads only one-digit values: 7 gives "07" and 12 gives "12".
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * The fragment reads and writes the static globle_* fields and binding, so nothing needs to be
     * handed to it.
     */
    private void openPickerDailog() {

        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The date, time and city fields are not typed into; tapping them hides the keyboard and
        // opens a picker or LocationActivity, whose chosen city is read back in onResume.
        switch (id) {

            case R.id.back_button:
                Util.hideSofttKeyPad(this);
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);

                break;
            case R.id.tvDob:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                openPickerDailog();

                break;

            case R.id.tvDobtime:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                timepicker();

                break;

            case R.id.etEmail:
                binding.includeBaseForm.etName.setCursorVisible(false);
                binding.includeBaseForm.etEmail.setCursorVisible(true);
                break;

            case R.id.etName:
                binding.includeBaseForm.etName.setCursorVisible(true);
                binding.includeBaseForm.etEmail.setCursorVisible(false);
                break;

            case R.id.tvCitySearch:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                Intent i = new Intent(YearlyHoroscopeActivity.this, LocationActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

        }
    }

    private void timepicker() {

        // The picker opens at the current birth time fields; the callback writes the chosen hour,
        // minute and second to both the fields and the text view.
        MyTimePickerDialog piker = new MyTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, (view, hourOfDay, minute, second) -> {
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            kDefaultHour = hourOfDay;
            kDefaultMinute = minute;
            kDefaultSecond = second;

            binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(hourOfDay) + ":" + placeZeroIfNeede(minute) + ":" + placeZeroIfNeede(second));

            // midnight is treated as "birth time unknown"
            if (binding.includeBaseForm.tvDobtime.getText().toString().equalsIgnoreCase("00:00:00")) {
                // Checking cbDontKnow here also triggers its listener from setTimeDefault, which
                // sets the same locked state and zeroes the time fields.
                binding.includeBaseForm.tvDobtime.setEnabled(false);
                binding.includeBaseForm.tvDobtime.setText("00:00:00");
                isDateNotSet = true;
                binding.includeBaseForm.cbDontKnow.setChecked(true);
                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
            }
        }, kDefaultHour, kDefaultMinute, kDefaultSecond, true) {
        };

        piker.show();
    }

    /**
     * Static nested class, so it reaches the form only through the static binding and globle_*
     * fields.
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            Context context = Objects.requireNonNull(getContext());

            DatePickerDialog datepickerdialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // Selection runs from the start of year 1900 up to the current moment, so future birth
            // dates cannot be picked.
            Calendar mincal = Calendar.getInstance();
            mincal.set(Calendar.YEAR, 1900);
            mincal.set(Calendar.MONTH, Calendar.JANUARY);
            mincal.set(Calendar.DATE, 1);
            datepickerdialog.getDatePicker().setMinDate(mincal.getTimeInMillis());

            Calendar maxcal = Calendar.getInstance();
            datepickerdialog.getDatePicker().setMaxDate(maxcal.getTimeInMillis());
            datepickerdialog.getDatePicker().setCalendarViewShown(false);
            datepickerdialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Replaces the initial today values so the dialog opens at the date last set by the
            // profile, edit restore or an earlier pick.
            datepickerdialog.updateDate(globle_year, globle_month, globle_day);
            return datepickerdialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;
            globle_month = month;
            globle_year = year;

            // The calendar keeps the current time of day; only day, month and year are replaced
            // before converting to ticks.
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.YEAR, year);

            final long ms2 = c.getTimeInMillis();
            selectedDateLong = TICKS_AT_EPOCH + ms2 * TICKS_PER_MILLISECOND;
            // Same day-month-year form as setDateTimeData, which setBirthFields can parse back.
            binding.includeBaseForm.tvDob.setText((day < 10 ? "0" + day : "" + day) + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1)) + "-" + year);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false:
     * connectivity, empty name, blank name, name shorter than two characters, empty date, time,
     * city and email, then email format. A name of "A" fails the length check and "   " fails the
     * blank check.
     */
    private boolean checkValidation() {
        onHideKeyboard();

        if (!Util.isConnectingToInternet(context)) {
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.etName.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.etName, context.getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (!validateUserName(binding.includeBaseForm.etName.getText().toString())) {
            Snackbar.make(binding.includeBaseForm.etName, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.etName.getText().toString().length() < 2) {
            Snackbar.make(binding.includeBaseForm.etName, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.tvDob.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.tvDob, context.getString(R.string.IDS_choose_birth_date), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.tvDobtime.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.tvDobtime, context.getString(R.string.IDS_choose_birth_time), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.tvCitySearch.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.tvCitySearch, context.getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.etEmail.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.etEmail, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.includeBaseForm.etEmail.getText().toString().trim().length() != 0 && !Util.checkEmail(binding.includeBaseForm.etEmail.getText().toString().trim())) {
            Snackbar.make(binding.includeBaseForm.etEmail, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Resends the request only while the retry panel is showing and the device is online; any
     * other string event is ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("time_line")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    binding.nsvMain.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    apiCalling();
                }
            }
        }
    }

    /**
     * Registers for EventBus events on every resume if not already registered, and reloads the
     * shared city so a city picked in LocationActivity appears in the form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.activityname = "time_line";
        if (!bus.isRegistered(this))
            bus.register(this);

        if (AskAstrologerActivity.cityNameForAsk != null && !AskAstrologerActivity.cityNameForAsk.isEmpty()) {
            binding.includeBaseForm.tvCitySearch.setText("" + AskAstrologerActivity.cityNameForAsk);
        } else {
            binding.includeBaseForm.tvCitySearch.setHint("" + getString(R.string.enter_city));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    /**
     * Replaces the form with the retry panel; tapping retry restores the form and sends the same
     * request again from the current field values.
     */
    private void retryFunction() {
        cancelProgressDialog();
        waitingProgress.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        binding.nsvMain.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(v -> {
            netLayout.setVisibility(View.GONE);
            binding.nsvMain.setVisibility(View.VISIBLE);

            apiCalling();
        });
    }

    /**
     * Reads date, time, geo id, plan and country from the fields, not from the text views, so the
     * shown values and the sent values agree only while every setter keeps both updated.
     */
    private void apiCalling() {
        showProgressDialog();
        int geoId;
        geoId = AskAstrologerActivity.cityNameForAskGIOCODE;
        astroTimeLineRequest = new AstroTimeLineRequest(globle_month + 1,
                (binding.includeBaseForm.etEmail.getText().toString()),
                globle_year, kDefaultMinute, kDefaultSecond, geoId, 1, kDefaultHour,
                choosePlan,
                countryNameForAsk,
                globle_day,
                binding.includeBaseForm.etName.getText().toString());
        setApiCallingData(astroTimeLineRequest);
    }

    /**
     * Sends the request as JSON and handles the result: EC 200 saves the transaction id and user
     * details and opens GetReportActivity; any other EC shows a payment failure toast.
     */
    private void setApiCallingData(AstroTimeLineRequest astroTimeLineRequest) {
        JSONObject requestObj = new JSONObject();

        int mLanguageSelected = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        // Language setting 3 is sent as 1; every other value is sent unchanged.
        if (mLanguageSelected == 3) mLanguageSelected = 1;
        try {
            requestObj.put("Month", astroTimeLineRequest.getMonth());
            requestObj.put("Email", astroTimeLineRequest.getEmail());
            requestObj.put("Year", astroTimeLineRequest.getYear());
            requestObj.put("Minute", astroTimeLineRequest.getMinute());
            requestObj.put("Second", astroTimeLineRequest.getSecond());
            requestObj.put("GeoId", astroTimeLineRequest.getGeoId());
            requestObj.put("Language", mLanguageSelected);
            requestObj.put("Hour", astroTimeLineRequest.getHour());
            requestObj.put("TimePeriod", astroTimeLineRequest.getTimePeriod());
            requestObj.put("Country", astroTimeLineRequest.getCountry());
            requestObj.put("Day", astroTimeLineRequest.getDay());
            requestObj.put("Name", astroTimeLineRequest.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "come_from" is set to "time_line" before sending and to "TimeLine" once the transaction
        // is created.
        sharedPrefUtil.saveLocationString("come_from", "time_line");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "CreateTimelineTransaction",
                requestObj, response -> {
            cancelProgressDialog();
            try {
                JSONObject ResultObjet = response.getJSONObject("CreateTimelineTransactionResult");
                if (ResultObjet.getInt("EC") == 200) {
                    // RV is the created transaction id, stored in Constant and Util and passed to
                    // GetReportActivity as rv_ID.
                    int rvID = ResultObjet.getInt("RV");
                    Constant.TransacationNew = rvID;
                    Util.TransactionId = rvID;

                    UserInformationClass mUreferanceUserData = UserInformationClass.getUserInformationInstance();
                    mUreferanceUserData.setUserCity(AskAstrologerActivity.cityNameForAsk);
                    mUreferanceUserData.setUserName(Util.trimSpace(binding.includeBaseForm.etName.getText().toString()));
                    mUreferanceUserData.setUserDOB(binding.includeBaseForm.tvDob.getText().toString());
                    mUreferanceUserData.setUserGeoId(AskAstrologerActivity.cityNameForAskGIOCODE);
                    sharedPrefUtil.saveLocationString("EMAIL", binding.includeBaseForm.etEmail.getText().toString());
                    sharedPrefUtil.saveLocationString("name_on_report", binding.includeBaseForm.etName.getText().toString());

                    mUreferanceUserData.setUserDOBTime(isDateNotSet ? "00:00:00" : binding.includeBaseForm.tvDobtime.getText().toString());
                    mUreferanceUserData.setScreenNo(0);
                    Constant.BILLING_DONE = true;
                    sharedPrefUtil.saveLocationString("come_from", "TimeLine");
                    Util.sendFirebaseEventTracking("Yearly_Horoscope_Get_Report");
                    Intent intent = new Intent(context, GetReportActivity.class);
                    intent.putExtra("product_sku", choosePlanMonth);
                    intent.putExtra("product_price", "" + product_price);
                    intent.putExtra("rv_ID", rvID);
                    startActivity(intent);
                    nextScreenAnim();

                } else {
                    Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Util.appendLog("Web PanchangCalApi error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis()))
                    + "Post perameter :" + obj + "\n "
                    + error.toString(), "HoroscopAndAstrology.txt");

            // Network, server, parse and unknown errors show the retry panel at once; offline,
            // only the progress dialog is dismissed.
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof NetworkError) {
                    cancelProgressDialog();
                    retryFunction();
                } else if (error instanceof ServerError) {
                    cancelProgressDialog();
                    retryFunction();
                } else if (error instanceof ParseError) {
                    retryFunction();
                } else if (error instanceof TimeoutError) {
                    // The first two timeouts in a row resend automatically and the third shows the
                    // retry panel and resets the count: retryFlag goes 1 and 2 (resend), then 3
                    // (panel, back to 0). Each send also has Volley's own retry policy below.
                    retryFlag += 1;
                    if (retryFlag != 3) {
                        cancelProgressDialog();
                        apiCalling();
                    } else {
                        retryFlag = 0;
                        cancelProgressDialog();
                        retryFunction();
                    }
                } else {
                    retryFunction();
                }

            } else {
                cancelProgressDialog();
            }
        }) {
            // Language setting 2 sends the "hi-IN" culture and every other setting sends "en"; the
            // auth header comes from Constant.HashkeyHeader.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                int selectedLangauge = sharedPrefUtil.getSatedLanguage();
                String language = "";
                if (selectedLangauge == 1) {
                    language = "en";
                } else if (selectedLangauge == 2) {
                    language = "hi-IN";
                } else {
                    language = "en";
                }
                headers.put("culture", language);
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        // Timeout, retry count and backoff come from Constant and apply to every attempt Volley
        // makes for this request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Public and not called from this class; the layout binding receives this activity. Re-reads
     * the checked radio button so plan, sku and button text match the selection even when no radio
     * group listener was installed.
     */
    public void sendDataTimeline() {
        binding.includeBaseForm.etName.setCursorVisible(false);
        binding.includeBaseForm.etEmail.setCursorVisible(false);
        Util.hideSofttKeyPad(this);
        if (binding.rbOneMonthTime.isChecked()) {
            choosePlan = "1";
            choosePlanMonth = "dha_timeline_1_month";
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_one") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_one");
        } else if (binding.rbThreeMonthTime.isChecked()) {
            choosePlan = "3";
            choosePlanMonth = "dha_timeline_3_month";
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_three") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_three");
        } else if (binding.rbSixMonthTime.isChecked()) {
            choosePlan = "6";
            choosePlanMonth = "dha_timeline_6_month";
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_six") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_six");
        } else if (binding.rbTwelveMonthTime.isChecked()) {
            choosePlan = "12";
            choosePlanMonth = "dha_timeline_12_month";
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve");
        }

        // Validation runs after the plan is chosen, so a failed check still leaves the button text
        // updated.
        if (!checkValidation()) return;

        callTimelineStep();
    }

    /**
     * The trimmed email is saved before sending, while the request itself takes the untrimmed
     * text.
     */
    private void callTimelineStep() {
        sharedPrefUtil.saveLocationString("come_from", "TimeLine");
        sharedPrefUtil.saveLocationString("EMAIL", binding.includeBaseForm.etEmail.getText().toString().trim());

        apiCalling();
    }

    /**
     * Rejects null, empty and whitespace-only names.
     */
    public boolean validateUserName(String userName) {
        return userName != null && !userName.isEmpty() && !userName.trim().isEmpty();
    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    @Override
    public void onFailed() {
        setPriceView();
    }

    /**
     * With a cached twelve-month price the 12-month plan is preselected, the radio group listener
     * installed and labels drawn from cached prices; without one, labels and the button use
     * Constant defaults and no listener is installed.
     */
    private void setPriceView() {

        if (sharedPrefUtil.getString("timeline_price_twelve") != null) {
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve");

            choosePlan = "12";
            choosePlanMonth = "dha_timeline_12_month";
            // The button is checked before setTimelinePlan installs the listener, so this initial
            // check does not go through it; the plan fields are set just above instead.
            binding.rbTwelveMonthTime.setChecked(true);
            setTimelinePlan();
            product_price = sharedPrefUtil.getBasicString("timeline_price_twelve");
            setPriceOnRadioButton();

        } else {
            // The default path also selects the 12-month plan, but without checking its radio
            // button.
            product_price = sharedPrefUtil.getBasicString("timeline_price_twelve");
            choosePlan = "12";
            choosePlanMonth = "dha_timeline_12_month";
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_TIMELINE_TWELVE_PRICE;
            binding.submitBtn.setText(getString(R.string.IDS_get_report1) + " " + priceStr);
            setPriceOnRadioButtonDefualt();
        }
    }

    /**
     * Each label shows the plan name, its cached price in brackets and a small line with the
     * period: "next 30 days" text for one month, otherwise the start label to that plan's end
     * label from setDateTimeData.
     */
    private void setPriceOnRadioButton() {
        binding.rbOneMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_1_month) + "   (" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_one") + ")" + " <br><font color=#5e1b12><small>" + getResources().getString(R.string.next_30_days) + "</small></font>"));
        binding.rbThreeMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_3_month) + "   (" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_three") + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next3MonthYearPlan + "</small></font>"));
        binding.rbSixMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_6_month) + "   (" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_six") + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next6MonthYearPlan + "</small></font>"));
        binding.rbTwelveMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_12_month) + "   (" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve") + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next12MonthYearPlan + "</small></font>"));
    }

    /**
     * Same layout as setPriceOnRadioButton but with the Constant default currency and prices.
     */
    private void setPriceOnRadioButtonDefualt() {
        binding.rbOneMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_1_month) + "   (" + Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_TIMELINE_ONE_PRICE + ")" + " <br><font color=#5e1b12><small>" + getResources().getString(R.string.next_30_days) + "</font>"));
        binding.rbThreeMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_3_month) + "   (" + Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_TIMELINE_THREE_PRICE + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next3MonthYearPlan + "</font>"));
        binding.rbSixMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_6_month) + "   (" + Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_TIMELINE_SIX_PRICE + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next6MonthYearPlan + "</font>"));
        binding.rbTwelveMonthTime.setText(Html.fromHtml(getResources().getString(R.string.timeline_12_month) + "   (" + Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_TIMELINE_TWELVE_PRICE + ")" + " <br><font color=#5e1b12><small>" + currentMonthYear + " - " + next12MonthYearPlan + "</font>"));
    }

    /**
     * Keeps choosePlan, choosePlanMonth, the button text, priceStr and product_price in step with
     * whichever radio button is checked.
     */
    private void setTimelinePlan() {
        binding.rgTimeline.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbOneMonthTime) {
                choosePlan = "1";
                choosePlanMonth = "dha_timeline_1_month";
                binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_one") + "</b>"));
                priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_one");
                product_price = sharedPrefUtil.getBasicString("timeline_price_one");
            }
            if (checkedId == R.id.rbThreeMonthTime) {
                choosePlan = "3";
                choosePlanMonth = "dha_timeline_3_month";
                binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_three") + "</b>"));
                priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_three");

                product_price = sharedPrefUtil.getBasicString("timeline_price_three");
            }
            if (checkedId == R.id.rbSixMonthTime) {
                choosePlan = "6";
                choosePlanMonth = "dha_timeline_6_month";
                binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_six") + "</b>"));
                priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_six");

                product_price = sharedPrefUtil.getBasicString("timeline_price_six");
            }
            if (checkedId == R.id.rbTwelveMonthTime) {
                choosePlan = "12";
                choosePlanMonth = "dha_timeline_12_month";
                binding.submitBtn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve") + "</b>"));
                priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("timeline_price_twelve");

                product_price = sharedPrefUtil.getBasicString("timeline_price_twelve");
            }
        });
    }

    /**
     * Installed from findIds before setDateTimeData runs, so the checkbox listener is in place
     * when later steps check it.
     */
    private void setTimeDefault() {
        binding.includeBaseForm.cbDontKnow.setOnCheckedChangeListener((compoundButton, b) -> {

            // Checking "don't know" locks the time field, and the time sent, at "00:00:00".
            // Unchecking resets both to the current clock time, not to any earlier picked value.
            if (b) {
                binding.includeBaseForm.tvDobtime.setEnabled(false);
                binding.includeBaseForm.tvDobtime.setText("00:00:00");
                kDefaultHour = kDefaultMinute = kDefaultSecond = 0;
                isDateNotSet = true;
                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
            } else {
                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                binding.includeBaseForm.tvDobtime.setEnabled(true);
                now = Calendar.getInstance();
                kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                kDefaultMinute = now.get(Calendar.MINUTE);
                kDefaultSecond = now.get(Calendar.SECOND);
                binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(kDefaultHour) + ":" + placeZeroIfNeede(kDefaultMinute) + ":" + placeZeroIfNeede(kDefaultSecond));

                isDateNotSet = false;
            }
        });
    }
}
