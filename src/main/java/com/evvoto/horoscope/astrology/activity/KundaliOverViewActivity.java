/*
 * Collects a birth date, time, gender, marital status and birth place, posts them as JSON with
 * Volley, and on success draws a twelve-house chart into a layout inflated below the form. The
 * continue button sends the request until a successful response sets isContinueBtn; after that it
 * forwards the profile and daily horoscope to NotificationEnableActivity instead. callKundaliAPI
 * owns the progress dialog and the error branches, which swap the form for a network screen. The
 * retry button there, or an EventBus "kundaliOverView" event while that screen shows, sends again.
 * The nested DatePickerFragment shares the static date fields and date_tv, and the date and time
 * texts are parsed back into request numbers.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.model.ProfilePojo;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.mangaldoshresultmodel.DailyHoroscope;
import com.evvoto.horoscope.astrology.model.mangaldoshresultmodel.MangalDoshResult;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the date, time and place fields through onClick; the continue button, the
 * spinners and the arrow icons each get their own listener in onCreate.
 */
public class KundaliOverViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so the static DatePickerFragment can open at this day. onCreate sets all three to
     * today and onDateSet writes only date_tv, so these keep the date from when the screen was
     * created.
     */
    private static int dYear;
    private static int dMonth;
    private static int dDate;
    /**
     * Filled from a successful response and passed on as the "dailyHoroscope" extra on the next
     * continue tap; null until then.
     */
    DailyHoroscope dailyHoroscope;
    Context context;
    /**
     * Registered in onResume when not yet registered and unregistered in onDestroy, so events can
     * reach onEvent while the screen is paused or stopped.
     */
    EventBus bus = EventBus.getDefault();
    SharedPrefUtil prefUtil;
    /**
     * Either 1 or 2, taken from spinner index 0 or 1; the default 1 is the value index 0 maps to,
     * the item a fresh spinner shows first.
     */
    private int genderId = 1;
    /**
     * One more than the marital spinner index, so 1 to 4; the default 1 is the value index 0 maps
     * to.
     */
    private int marital_sts_id = 1;
    private String TAG = KundaliOverViewActivity.class.getSimpleName();
    /**
     * Static so DatePickerFragment.onDateSet can write the chosen date; it points at the field of
     * the most recently created instance of this activity.
     */
    private static TextView date_tv;
    TextView time_tv;
    /**
     * The time the time picker opens at. It is seeded in onCreate from the clock and overwritten
     * by each onTimeSet, so the picker reopens at the last chosen time.
     */
    private int defaultHour;
    private int defaultMinute;
    private int defaultSecond;
    TextView place_tv;
    /**
     * Holds the input form; hidden once a chart has been drawn.
     */
    private LinearLayout container_remove;
    /**
     * Receives the inflated chart layout on each successful response.
     */
    private LinearLayout add_view_container;
    private Button continue_btn;
    ProfilePojo profilePojo;
    private String kundali_report;
    /**
     * The no-network screen. The error paths show it in place of main_layout, and onEvent or the
     * retry button switch back.
     */
    private RelativeLayout netLayout;
    /**
     * Made visible only in the offline branch of the error listener, where recovery waits for an
     * event; retryWhenFailed hides it and shows retry_btn instead.
     */
    private RelativeLayout waiting_network;
    private Button retry_btn;
    ScrollView main_layout;
    /**
     * Set to 1 only in the success handler and not set back to 0 anywhere in this class.
     */
    private int isContinueBtn = 0; //0 for kundali result; 1 for rest of profile
    private ProgressDialog progressBar;
    /**
     * Registered in onCreate and unregistered in onDestroy under the same SDK check; the two
     * checks must stay in step, since unregisterReceiver throws for a receiver that was never
     * registered.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Count of consecutive TimeoutErrors kept by the error listener; it returns to 0 only on the
     * third timeout.
     */
    private int retryCount;
    /**
     * Created on the first send, reused by later sends and retries, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kundali_overview);
        // Kept so the lambdas and anonymous listeners below can pass the activity wherever a
        // Context is needed.
        context = this;
        prefUtil = new SharedPrefUtil(this);

        kundali_report = getResources().getString(R.string.kundali_report);

        //for checking network change
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The filter matches only CONNECTIVITY_ACTION broadcasts, which the receiver gets from
            // onCreate until onDestroy.
            IntentFilter filter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myReceiver, filter);
        }

        // Order matters: the spinner listener maps index 0 to genderId 1 and index 1 to 2, so
        // reordering these strings changes the id that is sent.
        String[] genderArray = {
                context.getString(R.string.IDS_male),
                context.getString(R.string.IDS_female),
        };

        // The listener below maps index i to marital_sts_id i + 1, so the four entries must keep
        // this order.
        String[] marital_status = {
                context.getString(R.string.IDS_single),
                context.getString(R.string.IDS_married),
                context.getString(R.string.IDS_divorced),
                context.getString(R.string.IDS_widow),
        };
        
        // Every view is looked up before any listener is attached, since the listeners, onResume
        // and the request code all read these fields.
        Spinner spinner = findViewById(R.id.spinner_gender);
        date_tv = findViewById(R.id.kprofile_dob_edt);
        time_tv = findViewById(R.id.kprofile_time_edt);
        place_tv = findViewById(R.id.kprofile_place_tv);
        Spinner spinner_marital_status = findViewById(R.id.spinner_marital_status);
        container_remove = findViewById(R.id.remove_layout_dynamic);
        add_view_container = findViewById(R.id.parent_container);
        netLayout = findViewById(R.id.net_layout);
        main_layout = findViewById(R.id.main_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);

        TextView back_arrow_tv = findViewById(R.id.back_arrow_tv);
        TextView skip_arrow_tv = findViewById(R.id.skip_arrow_tv);

        // A registered user gets no back arrow. The skip arrow is made visible only for an
        // unregistered user; otherwise it keeps the visibility set in the layout.
        if (prefUtil.getLoginBoolean("IS_USER_REGISTERED"))
            back_arrow_tv.setVisibility(View.INVISIBLE);
        else {
            back_arrow_tv.setVisibility(View.VISIBLE);
            skip_arrow_tv.setVisibility(View.VISIBLE);
        }

        // Returns the user to the login screen and finishes this one, the same path onBackPressed
        // takes for an unregistered user.
        back_arrow_tv.setOnClickListener(v -> {
            startActivity(new Intent(KundaliOverViewActivity.this, LoginActivityNew.class));
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        });

        skip_arrow_tv.setOnClickListener(v -> {
            // Both branches open NewHomeActivity and differ only in isSkippedFromMain, which is
            // false for a registered user and true otherwise. finishAffinity then closes this
            // activity and those below it in the task that share its affinity.
            startActivity((prefUtil.getLoginBoolean("IS_USER_REGISTERED")) ? new Intent(KundaliOverViewActivity.this, NewHomeActivity.class).putExtra("isSkippedFromMain", false) : new Intent(KundaliOverViewActivity.this, NewHomeActivity.class).putExtra("isSkippedFromMain", true));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            finishAffinity();
        });

        // Raw ArrayAdapter over the fixed string array; the spinner listener turns positions into
        // ids.
        ArrayAdapter gender_adapter = new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, genderArray);
        gender_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(gender_adapter);

        ArrayAdapter adapter_marital_sts = new ArrayAdapter(context,
                android.R.layout.simple_spinner_item, marital_status);
        adapter_marital_sts.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_marital_status.setAdapter(adapter_marital_sts);

        // These three fields share onClick below, which picks the action by view id.
        date_tv.setOnClickListener(this);
        time_tv.setOnClickListener(this);
        place_tv.setOnClickListener(this);

        // A single Calendar read supplies both the default time and the default date, so both
        // describe the same moment.
        Calendar calendar = Calendar.getInstance();

        defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
        defaultMinute = calendar.get(Calendar.MINUTE);
        defaultSecond = calendar.get(Calendar.SECOND);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence month + 1 when it is shown.
        int month = calendar.get(Calendar.MONTH);
        int date_ds = calendar.get(Calendar.DAY_OF_MONTH);
        dYear = year;
        dMonth = month;
        dDate = date_ds;
        // HH:mm:ss with two-digit parts. callKundaliAPI splits this text on ':' and parses each
        // part, so the format must not change; at 9:05:07 the field shows 09:05:07.
        time_tv.setText(placeZeroIfNeede(defaultHour) + ":" + placeZeroIfNeede(defaultMinute) + ":" + placeZeroIfNeede(defaultSecond));
        // dd-MM-yyyy. After splitting on '-', callKundaliAPI reads index 0 as the day, 1 as the
        // month and 2 as the year; day 3 with Calendar.MONTH 2 shows 03-03 followed by the year.
        date_tv.setText(placeZeroIfNeede(date_ds) + "-" + placeZeroIfNeede(month + 1) + "-" + year);

        continue_btn = findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new profile is built on every tap from the fields at that moment, so the
                // profile forwarded on the second tap reflects any edits made after the chart was
                // drawn. The success handler reads profilePojo.getpTime(), and every send starts
                // from a tap here or from a retry after one, so profilePojo is set before any
                // response arrives.
                profilePojo = new ProfilePojo();
                profilePojo.setpDate(date_tv.getText().toString());
                profilePojo.setpTime(time_tv.getText().toString());
                profilePojo.setpGender(genderId);
                profilePojo.setpMariStatus(marital_sts_id);

                // 0 means no chart has been drawn yet, so the tap validates and sends; 1 means a
                // chart exists, so the tap moves on.
                if (isContinueBtn == 0) {
                    // Only the place is checked, because the date and time fields hold formatted
                    // text from onCreate or the pickers. The place is filled by onResume from the
                    // stored birth city; when it is empty only a snackbar is shown and nothing is
                    // sent.
                    if (TextUtils.isEmpty(place_tv.getText().toString())) {
                        Snackbar.make(place_tv, context.getString(R.string.IDS_select_birth_city), Snackbar.LENGTH_SHORT).show();

                    } else {
                        callKundaliAPI();
                        hideSofttKeyPad();
                        // isContinueBtn is set by a successful response, not when the request is
                        // sent. From then on, a tap forwards the profile and dailyHoroscope
                        // instead of calling the API.
                    }
                } else {
                    // Logs an analytics event before the screen change.
                    Util.sendFirebaseEventTracking("Kundali_Report_To_Notific_Enable_Screen");
                    // This activity is not finished here, so it stays below the notification
                    // screen with its chart still shown.
                    startActivity(new Intent(KundaliOverViewActivity.this, NotificationEnableActivity.class)
                            .putExtra("profileModel", profilePojo)
                            .putExtra("dailyHoroscope", dailyHoroscope)
                    );
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0, the IDS_male entry, gives 1 and position 1 gives 2; no other
                // position exists with two items.
                if (i == 0) {
                    genderId = 1;
                } else if (i == 1) {
                    genderId = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_marital_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i becomes i + 1; for example the IDS_divorced entry at position 2 is
                // sent as 3.
                if (i == 0)
                    marital_sts_id = 1;
                else if (i == 1)
                    marital_sts_id = 2;
                else if (i == 2)
                    marital_sts_id = 3;
                else if (i == 3)
                    marital_sts_id = 4;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because registration happens in onResume and may not have happened.
        if (bus.isRegistered(this)) bus.unregister(this);
        // Stops the queue's dispatcher threads once the screen is gone; the queue is still null if
        // no request was ever sent.
        if (requestQueue != null) requestQueue.stop();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Uses the same version check as the registration in onCreate.
            unregisterReceiver(myReceiver);
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Reacts only to the tag this screen stores in Util.activityname in onResume; any other
        // string event is ignored.
        if (event.equalsIgnoreCase("kundaliOverView")) {

            // The event resends only while the network screen is up and the device is online
            // again. While the form or chart is showing it does nothing, so a connectivity change
            // cannot start a second request.
            if (View.VISIBLE == netLayout.getVisibility()) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    callKundaliAPI();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is true only between this screen's onResume and onPause.
        Util.isPaymentActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //setting default language if chnaged by user.
        Util.setLanguage(this);

        // The city is shown only when both a city and a country are stored. This runs on every
        // resume, including the return from KundliLocationActivity, so the field picks up a place
        // chosen there.
        if (prefUtil.getUserProfileString("PROFILE_BIRTH_CITY") != null) {
            if (prefUtil.getUserProfileString("PROFILE_BIRTH_COUNTRY") != null) {
                place_tv.setText(prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
            }
        }

        // This is the same string that onEvent matches.
        Util.activityname = "kundaliOverView";

        // Guarded because onResume runs many times while onDestroy unregisters only once, and
        // EventBus throws when the same subscriber registers twice.
        if (!bus.isRegistered(this)) bus.register(this);

        Util.isPaymentActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the keyboard when the screen leaves view.
        hideSofttKeyPad();
    }

    @Override
    public void onBackPressed() {
        // Only an unregistered user leaves, to the login screen. For a registered user the body is
        // skipped and super is not called, so the back press is consumed and the screen stays.
        if (!prefUtil.getLoginBoolean("IS_USER_REGISTERED")) {
            startActivity(new Intent(KundaliOverViewActivity.this, LoginActivityNew.class));
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the ids of the three fields wired up in onCreate.
        switch (view.getId()) {
            case R.id.kprofile_time_edt:
                timePicker();
                break;
            case R.id.kprofile_dob_edt:
                // A fresh fragment is made each time, and it reads the static dYear, dMonth and
                // dDate to pick its starting day.
                DialogFragment newFragment = new KundaliOverViewActivity.DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "Date Picker");
                break;
            case R.id.kprofile_place_tv:
                // The flag is set on the shared singleton before the location screen starts.
                // onResume runs again when this screen comes back and reloads the stored city into
                // place_tv.
                GirlBoyLocationSingleton.getSingleton().setFlag(7);
                startActivity(new Intent(KundaliOverViewActivity.this, KundliLocationActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    //showing date in dd-MM-yyyy format after date has been set
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        /**
         * Builds a spinner-style date dialog limited to dates from 1 January 1900 up to the
         * present, then moves it to the stored default day.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // updateDate below replaces this initial date anyway.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

            //setting min date problem-------------------------------------
            Calendar calendar = Calendar.getInstance();
            // Only the year, month and day are changed, so the minimum keeps the current time of
            // day.
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DATE, 1);
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            //problem related to max date----------------------------------
            Calendar today = Calendar.getInstance();
            // The maximum is the current moment, so no future birth date can be chosen.
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Hides the calendar grid so that only the spinner columns show.
                dialog.getDatePicker().setCalendarViewShown(false);
            }
            dialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Opens on the day held in the activity's static fields, which onCreate set to today.
            dialog.updateDate(dYear, dMonth, dDate);

            return dialog;
        }

        /**
         * Receives a zero-based month and adds 1 to it, then writes dd-MM-yyyy to the shared
         * date_tv, the format callKundaliAPI splits; day 5 of month 0 gives "05-01-" followed by
         * the year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            String strSrtDay = placeZeroIfNeede(day);
            String strSrtMonth = placeZeroIfNeede(month + 1);
            date_tv.setText(strSrtDay + "-" + strSrtMonth + "-" + year);
        }
    }

    /**
     * Opens the app's own time dialog, which also has a seconds field, starting at the last chosen
     * or default time.
     */
    private void timePicker() {

        MyTimePickerDialog dialog = new MyTimePickerDialog(context,
                R.style.AlertDialogCustom, new MyTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute,
                                  int second) {
                // Stored so that the next dialog opens at this time.
                defaultHour = hourOfDay;
                defaultMinute = minute;
                defaultSecond = second;

                String strHrs = placeZeroIfNeede(defaultHour);
                String strMinute = placeZeroIfNeede(defaultMinute);
                String strSecond = placeZeroIfNeede(defaultSecond);

                // Same HH:mm:ss layout as in onCreate, so callKundaliAPI can still split it on
                // ':'.
                time_tv.setText(strHrs + ":" + strMinute + ":" + strSecond);
            }
        }, defaultHour, defaultMinute, defaultSecond, true) {
        };
        dialog.show();
    }

    /**
     * Produces the two-digit parts of the date and time fields. Numbers of 10 and above print as
     * they are and smaller ones get a '0' in front, so 7 becomes "07" and 12 stays "12".
     */
    private static String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) :
                String.format("0%s", Integer.toString(number));
    }

    /*Hides the soft keyboard if a view has focus*/
    public void hideSofttKeyPad() {
        // With no focused view there is no window token to pass, so nothing happens.
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*This will send request on kundali overview API*/
    private void callKundaliAPI() {

        // The progress dialog opens before the request is built. Every later path must close it:
        // cancelProgressDialog in the response handler, the offline branch or retryWhenFailed. A
        // TimeoutError that re-sends the request leaves it open for the next attempt.
        showProgressDialog();
        // Reads the date back from the text field rather than from stored numbers, so the request
        // carries exactly what the user sees.
        String dob = date_tv.getText().toString();

        // For dd-MM-yyyy text the parts are [day, month, year]. The time "14:03:09" gives ["14",
        // "03", "09"], which parseInt turns into 14, 3 and 9.
        String dodSeparate[] = dob.split("-");
        String timeSegregate[] = time_tv.getText().toString().split(":");
        JSONObject kundali_result_obj = null;

        try {
            kundali_result_obj = new JSONObject();
            kundali_result_obj.put("Year", Integer.parseInt(dodSeparate[2]));
            kundali_result_obj.put("Month", Integer.parseInt(dodSeparate[1]));
            kundali_result_obj.put("Day", Integer.parseInt(dodSeparate[0]));
            kundali_result_obj.put("Hour", Integer.parseInt(timeSegregate[0]));
            kundali_result_obj.put("Minute", Integer.parseInt(timeSegregate[1]));
            kundali_result_obj.put("Second", Integer.parseInt(timeSegregate[2]));
            // GeoId comes from the stored PROFILE_BIRTH_GID text and is parsed as an int, so that
            // stored value must be a decimal number.
            kundali_result_obj.put("GeoId", Integer.parseInt(prefUtil.getUserProfileString("PROFILE_BIRTH_GID")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs the JSON body to the GetMangaldoshResponse path under Constant.Live_URL_AP; the
        // overridden getHeaders adds the AstroAuthToken header.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "GetMangaldoshResponse", kundali_result_obj,
                response -> {

                    // Closed before parsing, so the dialog goes away even when the response fails
                    // the check below.
                    cancelProgressDialog();
                    // Gson maps the whole response text onto MangalDoshResult.
                    MangalDoshResult base = new Gson().fromJson(response.toString(), MangalDoshResult.class);

                    // Proceeds only when the result's eC equals 200 and its rV is present.
                    // Otherwise the dialog is already closed, the form stays as it was and nothing
                    // more is shown.
                    if (base.getMangaldoshResponseResult.eC.intValue() == 200 && base.getMangaldoshResponseResult.rV!=null) {
                        dailyHoroscope=base.getMangaldoshResponseResult.rV.dailyHoroscope;
                        // From here on the continue button forwards instead of sending.
                        isContinueBtn = 1;

                        // The response's kundlis list is wrapped in a new RV and set on the
                        // instance that getKundliInfoResult() returns, before drawKundali runs.
                        GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
                        RV rv = new RV();
                        rv.setKundlis(base.getMangaldoshResponseResult.rV.kundlis);
                        getKundliInfoResult.setRv(rv);

                        // Hides the form and inflates the chart layout with attachToRoot false,
                        // then adds it by hand so that it sits inside parent_container.
                        container_remove.setVisibility(View.GONE);
                        View view = LayoutInflater.from(context).inflate(R.layout.activity_kundali_chart_result, add_view_container, false);
                        add_view_container.addView(view);

                        // The date is read from the field, but the time comes from profilePojo,
                        // which holds the value captured at the tap that started this send.
                        prefUtil.saveLoginString("PROFILE_DATE", date_tv.getText().toString());
                        prefUtil.saveLoginString("PROFILE_TIME", profilePojo.getpTime());

                        // Copies the two values just saved into the common store under basic_date
                        // and basic_time by reading them back from the login store.
                        prefUtil.saveCommonString("basic_date", prefUtil.getLoginString("PROFILE_DATE"));
                        prefUtil.saveCommonString("basic_time", prefUtil.getLoginString("PROFILE_TIME"));

                        // Fills the chart view that was just added.
                        drawKundali(view);
                    }
                },
                error -> {
                    // When offline, the network screen shows the waiting view without a retry
                    // button, and recovery comes through onEvent once connectivity returns.
                    if (!Util.isConnectingToInternet(context)) {
                        cancelProgressDialog();
                        main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    } else {
                        // A NoConnectionError or NetworkError goes straight to the retry screen and
                        // stops here. An AuthFailureError calls getAuthToken and then still falls
                        // through to the checks below.
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailed();
                            return;
                        }
                        if (error instanceof com.android.volley.AuthFailureError) {
                            // None of the instanceof checks that follow can match an
                            // AuthFailureError, since it is a direct VolleyError subclass, so this
                            // call is all the handling it gets here.
                            getAuthToken();
                        }
                        // A ServerError goes straight to the retry screen, without the repeat
                        // sends used for timeouts.
                        if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else {
                            // A ParseError also ends at the retry screen.
                            if (error instanceof ParseError) {
                                retryWhenFailed();
                            }
                            if (error instanceof TimeoutError) {

                                // Counts consecutive TimeoutErrors. The first two re-send the
                                // request at once, and the third resets the count to 0 and shows
                                // the retry screen. That gives at most three sends in a row, each
                                // with Volley's own retries from the policy below.
                                if (++retryCount == 3) {
                                    retryCount = 0;
                                    retryWhenFailed();
                                } else {
                                    // Sends again from scratch, with a body rebuilt from the
                                    // current fields and a new request carrying its own retry
                                    // policy.
                                    callKundaliAPI();
                                }
                            }
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {

                // A single header; the "" + turns Constant.HashkeyHeader into its string form
                // whatever its declared type.
                Map<String, String> params = new HashMap<>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };

        // The queue is created once and kept, so retries and repeat sends share it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        // Under Volley's DefaultRetryPolicy each attempt waits up to the current timeout, and a
        // failed attempt is retried up to MAX_RETRIES times. Each retry raises the timeout by
        // timeout × BACKOFF_MULT, and the error listener runs only once these retries are used up;
        // for example a 10000 ms timeout with multiplier 1 gives a first retry of 20000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }


    /*This will draw kundali */
    private void drawKundali(View view) {

        // Fills the chart view. The chart is made square, a text size is derived from the screen
        // height, and each house record goes to the views for its position, from index 0 for the
        // first house to index 11 for the twelfth. Indices 2, 4, 8 and 10 have a single view that
        // takes the names as given. The others split the names on spaces across three to five
        // views and join some names in pairs when there are more names than views.
        String planetValue;

        // screen size for chart and text size
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the full display size, not the size of the chart container.
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        float height = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        // The height is set to the screen width so the chart is square; on a 1080 × 2400 px screen
        // parent_ll becomes 1080 px tall.
        layoutParams.height = (int) width;
        parent_ll.setLayoutParams(layoutParams);

        // 3.5 % of the screen height, passed with a typeface to DetermineTextSize for every text
        // view; a 2400 px tall screen gives size = (2400 × 3.5) / 100 = 84.
        int size = (int) ((height * 3.5f) / 100);

        // Cleared and then set again from this context before the house data is read.
        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(context);

        // parse house data
        FeatchDataClass fdc = new FeatchDataClass();
        // When getString(0) returns null, arr stays null, no house is filled and the layout keeps
        // its own text.
        String str = fdc.getString(0);
        ArrayList<HouseModelClass> arr = null;
        if (str != null)
            arr = fdc.getDataForHouse(str);
        // Each index picks one house. Indices above 11 match no case and are ignored, and houses
        // with no entry keep the layout's text.
        if (arr != null)
            for (int i = 0; i < arr.size(); i++) {
                HouseModelClass house = arr.get(i);
                switch (i) {
                    case 0:
                        // House one: txt1 shows the house number and txt2 to txt5 hold the names.
                        TextView txt1 = view.findViewById(R.id.first_house_num_tv);
                        TextView txt2 = view.findViewById(R.id.first_house_pl_tv);
                        TextView txt3 = view.findViewById(R.id.first_house_pl_1);
                        TextView txt4 = view.findViewById(R.id.first_house_pl_2);
                        TextView txt5 = view.findViewById(R.id.first_house_pl_3);

                        // With four names or fewer, the names go into these views in list order:
                        // txt2, txt4, txt3, txt5.
                        List<TextView> first_Arraylist = new ArrayList<>();
                        first_Arraylist.add(txt2);
                        first_Arraylist.add(txt4);
                        first_Arraylist.add(txt3);
                        first_Arraylist.add(txt5);

                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    // Splitting on a single space counts each gap between two
                                    // spaces as an empty name, so "A  B" gives a length of 3.
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Five to seven names are folded into four views by joining
                                    // some pairs; five names A B C D E give txt4 "A B", txt2 C,
                                    // txt3 D and txt5 E. More than seven put the whole text in
                                    // txt4, and the other three views keep their earlier text.
                                    if (arrPlanets.length > 4) {
                                        if (arrPlanets.length == 5) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt2.setText(arrPlanets[2]);
                                            txt3.setText(arrPlanets[3]);
                                            txt5.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 6) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[3] + " " + arrPlanets[4]);
                                            txt2.setText(arrPlanets[2]);
                                            txt5.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1] + " " + arrPlanets[2]);
                                            txt3.setText(arrPlanets[3] + " " + arrPlanets[4]);
                                            txt2.setText(arrPlanets[5]);
                                            txt5.setText(arrPlanets[6]);
                                        }
                                        if (arrPlanets.length > 7) {
                                            txt4.setText(planetValue + "");
                                        }
                                        // In this branch every slot gets the size worked out from
                                        // txt3's typeface.
                                        for (int j = 0; j < first_Arraylist.size(); j++) {
                                            first_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt3.getTypeface(), size));
                                        }
                                    } else {
                                        // Fills the views in list order and blanks any that are
                                        // left over; two names A B give txt2 "A", txt4 "B", and
                                        // empty txt3 and txt5.
                                        for (int j = 0; j < first_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                first_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                first_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                first_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Outside the try, so the house number is still shown when the name
                        // handling throws.
                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");
                        break;
                    case 1:
                        // House two uses the same scheme, with list order txt4, txt2, txt3, txt5
                        // for four names or fewer.
                        txt1 = view.findViewById(R.id.second_house_num_tv);
                        txt2 = view.findViewById(R.id.second_house_pl_tv);
                        txt3 = view.findViewById(R.id.second_house_pl_2);
                        txt4 = view.findViewById(R.id.second_house_pl_3);
                        txt5 = view.findViewById(R.id.second_house_pl_4);

                        List<TextView> second_Arraylist = new ArrayList<>();
                        second_Arraylist.add(txt4);
                        second_Arraylist.add(txt2);
                        second_Arraylist.add(txt3);
                        second_Arraylist.add(txt5);
                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Six names A to F give txt2 "A B", txt4 "C F", txt3 D and
                                    // txt5 E. A seventh name G also joins D in txt3 as "D G", and
                                    // more than seven go whole into txt2.
                                    if (arrPlanets.length > 4) {
                                        if (arrPlanets.length == 5) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt3.setText(arrPlanets[3]);
                                            txt5.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 6) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[5]);
                                            txt3.setText(arrPlanets[3]);
                                            txt5.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[5]);
                                            txt3.setText(arrPlanets[3] + " " + arrPlanets[6]);
                                            txt5.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length > 7) {
                                            txt2.setText(planetValue + "");
                                        }
                                        for (int j = 0; j < second_Arraylist.size(); j++) {
                                            second_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt3.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < second_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                second_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                second_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt5.getTypeface(), size));
                                            } else {
                                                second_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText("" + house.getPlanet_no());
                        break;
                    case 2:
                        // House three has a single name view, which takes the whole name text
                        // unsplit.
                        txt1 = view.findViewById(R.id.third_house_num_tv);
                        txt2 = view.findViewById(R.id.third_house_pl_tv);
                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");
                        txt2.setText(house.getPlanet_name());
                        break;
                    case 3:
                        // House four has five name views and pairs names only above five; up to
                        // five names fill txt2, txt4, txt5, txt3 and txt6 in that order.
                        txt1 = view.findViewById(R.id.fourth_house_num_tv);
                        txt2 = view.findViewById(R.id.fourth_house_pl_tv);
                        txt3 = view.findViewById(R.id.fourth_house_pl_1);
                        txt4 = view.findViewById(R.id.fourth_house_pl_2);
                        txt5 = view.findViewById(R.id.fourth_house_pl_3);
                        TextView txt6 = view.findViewById(R.id.fourth_house_pl_4);

                        List<TextView> fourth_Arraylist = new ArrayList<>();
                        fourth_Arraylist.add(txt2);
                        fourth_Arraylist.add(txt4);
                        fourth_Arraylist.add(txt5);
                        fourth_Arraylist.add(txt3);
                        fourth_Arraylist.add(txt6);

                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null) {
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Six names A to F give txt2 "A B", txt4 C, txt5 D, txt3 E and
                                    // txt6 F. A seventh name G joins C in txt4 as "C G", and more
                                    // than seven go whole into txt2.
                                    if (arrPlanets.length > 5) {
                                        if (arrPlanets.length == 6) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt5.setText(arrPlanets[3]);
                                            txt3.setText(arrPlanets[4]);
                                            txt6.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt5.setText(arrPlanets[3]);
                                            txt3.setText(arrPlanets[4]);
                                            txt6.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length > 7) {
                                            txt2.setText(planetValue + "");
                                        }
                                        for (int j = 0; j < fourth_Arraylist.size(); j++) {
                                            fourth_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt3.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < fourth_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                fourth_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                fourth_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                fourth_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");

                        break;
                    case 4:
                        // House five has a single view for all its names.
                        txt1 = view.findViewById(R.id.five_house_num_tv);
                        txt2 = view.findViewById(R.id.five_house_pl_tv);
                        txt1.setText(house.getPlanet_no() + "");
                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                        txt2.setText(house.getPlanet_name());
                        break;
                    case 5:
                        // House six has three name views, filled in the order txt3, txt4, txt2 for
                        // up to three names.
                        txt1 = view.findViewById(R.id.six_house_num_tv);
                        txt2 = view.findViewById(R.id.six_house_pl_tv);
                        txt3 = view.findViewById(R.id.six_house_pl_1);
                        txt4 = view.findViewById(R.id.six_house_pl_2);

                        List<TextView> six_Arraylist = new ArrayList<>();
                        six_Arraylist.add(txt3);
                        six_Arraylist.add(txt4);
                        six_Arraylist.add(txt2);
                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = house.getPlanet_name().split(" ");

                                    // Four names A B C D give txt3 "A B", txt4 C and txt2 D. A
                                    // fifth name E joins C in txt4 as "C E", and more than five go
                                    // whole into txt3.
                                    if (arrPlanets.length > 3) {
                                        if (arrPlanets.length == 4) {
                                            txt3.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt2.setText(arrPlanets[3]);
                                        }
                                        if (arrPlanets.length == 5) {
                                            txt3.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[4]);
                                            txt2.setText(arrPlanets[3]);
                                        }
                                        if (arrPlanets.length > 5) {
                                            txt3.setText(planetValue + "");
                                        }
                                        for (int j = 0; j < six_Arraylist.size(); j++) {
                                            six_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt3.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < six_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                six_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                six_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                six_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");
                        break;
                    case 6:
                        // House seven has five name views, filled in the order txt3, txt4, txt5,
                        // txt6, txt2 for up to five names.
                        txt1 = view.findViewById(R.id.seven_house_num_tv);
                        txt2 = view.findViewById(R.id.seven_house_pl_tv);
                        txt3 = view.findViewById(R.id.seven_house_pl_1);
                        txt4 = view.findViewById(R.id.seven_house_pl_2);
                        txt5 = view.findViewById(R.id.seven_house_pl_3);
                        txt6 = view.findViewById(R.id.seven_house_pl_4);

                        List<TextView> seven_Arraylist = new ArrayList<>();
                        seven_Arraylist.add(txt3);
                        seven_Arraylist.add(txt4);
                        seven_Arraylist.add(txt5);
                        seven_Arraylist.add(txt6);
                        seven_Arraylist.add(txt2);

                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");
                                    // Six names A to F give txt4 "A B", txt3 C, txt5 D, txt6 E and
                                    // txt2 F. A seventh name G joins C in txt3, and an eighth name
                                    // H joins D in txt5.
                                    if (arrPlanets.length > 5) {
                                        if (arrPlanets.length == 6) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[2]);
                                            txt5.setText(arrPlanets[3]);
                                            txt6.setText(arrPlanets[4]);
                                            txt2.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt5.setText(arrPlanets[3]);
                                            txt6.setText(arrPlanets[4]);
                                            txt2.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 8) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt5.setText(arrPlanets[3] + " " + arrPlanets[7]);
                                            txt6.setText(arrPlanets[4]);
                                            txt2.setText(arrPlanets[5]);
                                        }
                                        for (int j = 0; j < seven_Arraylist.size(); j++) {
                                            seven_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < seven_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                seven_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                seven_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                seven_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");

                        break;
                    case 7:
                        // House eight has three name views, filled in the order txt3, txt4, txt2
                        // for up to three names.
                        txt1 = view.findViewById(R.id.eight_house_num_tv);
                        txt2 = view.findViewById(R.id.eight_house_pl_tv);
                        txt3 = view.findViewById(R.id.eight_house_pl_1);
                        txt4 = view.findViewById(R.id.eight_house_pl_2);

                        List<TextView> eight_Arraylist = new ArrayList<>();
                        eight_Arraylist.add(txt3);
                        eight_Arraylist.add(txt4);
                        eight_Arraylist.add(txt2);

                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null) {
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Four names give txt4 "A B", txt3 C and txt2 D. Five give
                                    // txt4 "A B", txt3 "C D" and txt2 E, and six give txt4 "A B
                                    // C", txt3 "D E" and txt2 F; more than six go whole into txt4.
                                    if (arrPlanets.length > 3) {
                                        if (arrPlanets.length == 4) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[2]);
                                            txt2.setText(arrPlanets[3]);
                                        }
                                        if (arrPlanets.length == 5) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt3.setText(arrPlanets[2] + " " + arrPlanets[3]);
                                            txt2.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 6) {
                                            txt4.setText(arrPlanets[0] + " " + arrPlanets[1] + " " + arrPlanets[2]);
                                            txt3.setText(arrPlanets[3] + " " + arrPlanets[4]);
                                            txt2.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length > 6) {
                                            txt4.setText(planetValue);
                                        }
                                        for (int j = 0; j < eight_Arraylist.size(); j++) {
                                            eight_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < eight_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                eight_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                eight_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                eight_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");

                        break;
                    case 8:
                        // House nine has a single view for all its names.
                        txt1 = view.findViewById(R.id.nine_house_num_tv);
                        txt2 = view.findViewById(R.id.nine_house_pl_tv);

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));

                        txt1.setText(house.getPlanet_no() + "");
                        txt2.setText(house.getPlanet_name());
                        break;
                    case 9:
                        // House ten has five name views, filled in the order txt6, txt4, txt5,
                        // txt3, txt2 for up to five names.
                        txt1 = view.findViewById(R.id.ten_house_num_tv);
                        txt2 = view.findViewById(R.id.ten_house_pl_tv);
                        txt3 = view.findViewById(R.id.ten_house_pl_1);
                        txt4 = view.findViewById(R.id.ten_house_pl_2);
                        txt5 = view.findViewById(R.id.ten_house_pl_3);
                        txt6 = view.findViewById(R.id.ten_house_pl_4);

                        List<TextView> ten_Arraylist = new ArrayList<>();
                        ten_Arraylist.add(txt6);
                        ten_Arraylist.add(txt4);
                        ten_Arraylist.add(txt5);
                        ten_Arraylist.add(txt3);
                        ten_Arraylist.add(txt2);
                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Six names A to F give txt6 "A B", txt4 C, txt2 D, txt5 E and
                                    // txt3 F, an order that differs from the list used for five or
                                    // fewer. A seventh name G joins C in txt4, and an eighth name
                                    // H joins D in txt2.
                                    if (arrPlanets.length > 5) {
                                        if (arrPlanets.length == 6) {
                                            txt6.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt2.setText(arrPlanets[3]);
                                            txt5.setText(arrPlanets[4]);
                                            txt3.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt6.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt2.setText(arrPlanets[3]);
                                            txt5.setText(arrPlanets[4]);
                                            txt3.setText(arrPlanets[5]);
                                        }
                                        if (arrPlanets.length == 8) {
                                            txt6.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt2.setText(arrPlanets[3] + " " + arrPlanets[7]);
                                            txt5.setText(arrPlanets[4]);
                                            txt3.setText(arrPlanets[5]);
                                        }
                                        for (int j = 0; j < ten_Arraylist.size(); j++) {
                                            ten_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < ten_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                ten_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                ten_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                ten_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");

                        break;
                    case 10:
                        // House eleven has a single view for all its names.
                        txt1 = view.findViewById(R.id.eleven_house_num_tv);
                        txt2 = view.findViewById(R.id.eleven_house_pl_tv);
                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));

                        txt1.setText(house.getPlanet_no() + "");
                        txt2.setText(house.getPlanet_name());
                        break;
                    case 11:
                        // House twelve has four name views, filled in the order txt3, txt4, txt2,
                        // txt5 for up to four names.
                        txt1 = view.findViewById(R.id.twelve_house_num_tv);
                        txt2 = view.findViewById(R.id.twelve_house_pl_tv);
                        txt3 = view.findViewById(R.id.twelve_house_pl_2);
                        txt4 = view.findViewById(R.id.twelve_house_pl_3);
                        txt5 = view.findViewById(R.id.twelve_house_pl_4);

                        List<TextView> twelve_Arraylist = new ArrayList<>();
                        twelve_Arraylist.add(txt3);
                        twelve_Arraylist.add(txt4);
                        twelve_Arraylist.add(txt2);
                        twelve_Arraylist.add(txt5);
                        try {
                            planetValue = house.getPlanet_name();
                            if (planetValue != null)
                                if (planetValue.length() != 0) {
                                    String[] arrPlanets = planetValue.split(" ");

                                    // Five names A to E give txt2 "A B", txt4 C, txt5 D and txt3
                                    // E. Six names put D and F together in txt5, and seven also
                                    // put C and G together in txt4.
                                    if (arrPlanets.length > 4) {
                                        if (arrPlanets.length == 5) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt5.setText(arrPlanets[3]);
                                            txt3.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 6) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2]);
                                            txt5.setText(arrPlanets[3] + " " + arrPlanets[5]);
                                            txt3.setText(arrPlanets[4]);
                                        }
                                        if (arrPlanets.length == 7) {
                                            txt2.setText(arrPlanets[0] + " " + arrPlanets[1]);
                                            txt4.setText(arrPlanets[2] + " " + arrPlanets[6]);
                                            txt5.setText(arrPlanets[3] + " " + arrPlanets[5]);
                                            txt3.setText(arrPlanets[4]);
                                        }
                                        for (int j = 0; j < twelve_Arraylist.size(); j++) {
                                            twelve_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                        }
                                    } else {
                                        for (int j = 0; j < twelve_Arraylist.size(); j++) {
                                            if (j < arrPlanets.length) {
                                                twelve_Arraylist.get(j).setText(arrPlanets[j] + "");
                                                twelve_Arraylist.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt2.getTypeface(), size));
                                            } else {
                                                twelve_Arraylist.get(j).setText("");
                                            }
                                        } // end of loop
                                    }
                                }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(txt1.getTypeface(), size));
                        txt1.setText(house.getPlanet_no() + "");
                        break;
                }
            }
    }

    /**
     * Ends a failed send: it closes the progress dialog and shows the network screen with the
     * retry button in place of the waiting view.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        // The listener is set again on each failure and replaces the previous one, so a single tap
        // sends only once.
        retry_btn.setOnClickListener(v -> {
            // Without a connection the tap only shows a toast, and the retry screen stays up.
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                main_layout.setVisibility(View.VISIBLE);
                callKundaliAPI();
            } else {
                Toast.makeText(KundaliOverViewActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
