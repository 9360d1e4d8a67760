/*
 * Collects a name, birth date, birth time and a chosen city for a moon-sign lookup, checks them,
 * posts them to the GetPlanetSign service and opens the result screen. The date lives in static
 * fields shared with the nested date-picker dialog, the time in instance fields, and the location
 * in SingleKundliSingleton, which the city-search screen fills. When the response arrives it is
 * stored in shared preferences and, if the save box is ticked, the form is inserted or updated in
 * the local database on a background task. The form is copied into a SingleKundaliModel on pause
 * and before leaving for city search, and onResume writes it back into the views.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.MoonSignActivity;
import com.evvoto.horoscope.astrology.activity.MoonSignResultActivity;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NewMoonSignFragment extends Fragment implements
        View.OnClickListener, AsyncCompleteListener, OnFBAdListener {
    /**
     * Created afresh for each request in apiCall, with this fragment as the listener that receives
     * onTaskComplete.
     */
    CommonResponseHandler responseHandler;
    /**
     * Holds the last GetPlanetSign response; onTaskComplete replaces it on every call.
     */
    private JSONObject resp;
    /**
     * Mirror of the form. It is either passed in through getDataFromFragment or created by
     * saveFormData, and the database tasks set its edit flag to 0.
     */
    SingleKundaliModel kundaliModel;
    Context context;
    private EditText edt_name;
    /**
     * Static so the static DatePickerFragment can write the picked date straight into this view.
     */
    private static TextView tv_dob;
    private TextView tv_time;
    /**
     * Static birth date shared with DatePickerFragment. The month is zero-based as in Calendar, so
     * apiCall adds 1 before sending it.
     */
    private static int globle_year;
    private static int globle_month;
    private static int globle_day;
    private TextView city_serach;
    /**
     * True when the birth time is unknown, meaning the don't-know box is ticked or the picker
     * returned 00:00:00. apiCall then sends 0 for hour, minute and second.
     */
    private boolean isDateNotSet;
    /**
     * Birth time sent by apiCall, seeded with the current time and changed by the time picker and
     * updateUi.
     */
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;
    /**
     * Captured once in onViewCreated, so unticking don't-know restores the time from that moment,
     * not the current clock.
     */
    Calendar now;
    private EditText eMail;
    private LinearLayout advance_show;
    private LinearLayout plus_LL;
    private TextView plus_minus_tv;
    static ScrollView main_layout;
    private RelativeLayout netLayout;
    private RelativeLayout waiting_network;
    private Button retry_btn;
    private CheckBox saveTodb;
    MoonSignActivity moonSignActivity;
    /**
     * Id of the stored record that an edit replaces; saveMoonFormData fills it from preferences
     * unless the edit came from the list adapter.
     */
    public static String oldUserId;
    EventBus bus = EventBus.getDefault();
    private SharedPrefUtil prefUtil;
    private CheckBox dont_know_check;

    /**
     * Receives every String posted on the default EventBus while registered, which is from
     * onResume to onDestroy; only "MoonSign" is handled.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equalsIgnoreCase("MoonSign")) {
            //REFRESH WHOLE UI ONCE INTERNET CONNECTION IS ON.
            if (netLayout.getVisibility() == View.VISIBLE) {
                // Brings the form back only while the offline panel is showing and a connection is
                // now present; otherwise the event changes nothing.
                if (Util.isConnectingToInternet(context)) {
                    main_layout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be MoonSignActivity: attaching to any other activity throws
        // ClassCastException here, and checkValidation later calls its ad method.
        moonSignActivity = ((MoonSignActivity) context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having stored context, which the lifecycle guarantees runs before
        // onCreate.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = mInflater.inflate(R.layout.fragment_new_moon_sign, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        netLayout = view.findViewById(R.id.net_layout);
        main_layout = view.findViewById(R.id.main_layout1);
        waiting_network = view.findViewById(R.id.waiting_net);
        retry_btn = view.findViewById(R.id.retry_net);
        saveTodb = view.findViewById(R.id.save_chek_box);
        eMail = view.findViewById(R.id.et_email);

        advance_show = view.findViewById(R.id.kadvance_show);
        plus_LL = view.findViewById(R.id.kadvance_plus);
        plus_minus_tv = view.findViewById(R.id.tv_skplusminus);
        dont_know_check = view.findViewById(R.id.dont_know_chbox);
        // The don't-know-time box is forced visible here, so the same layout can keep it hidden on
        // other screens.
        dont_know_check.setVisibility(View.VISIBLE);


        edt_name = view.findViewById(R.id.ed_kname);
        tv_dob = view.findViewById(R.id.tv_kdob);
        tv_time = view.findViewById(R.id.tv_kdobtime);
        city_serach = view.findViewById(R.id.tv_city_search);
        Button submit_btn = view.findViewById(R.id.submit_btn);


        city_serach.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        advance_show.setOnClickListener(this);
        tv_dob.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        plus_LL.setOnClickListener(this);
        edt_name.setOnClickListener(this);


        LinearLayout llDobMain = view.findViewById(R.id.llDobMain);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the date-of-birth row a top margin taken from a dimension resource, replacing
        // whatever layout params it had.
        params.setMargins(0, (int) getResources().getDimension(R.dimen._8sdp), 0, 0);
        llDobMain.setLayoutParams(params);

        // The label starts with "+" because the advanced section starts collapsed; onClick
        // switches it between "+" and "-".
        plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

        // Each spinner offers a single fixed entry, and apiCall sends Ayanamsa 1 and ChartStyle
        // "Lahiri" without reading either spinner.
        String[] ayanAmsaSpinnerArray = {
                getString(R.string.IDS_N_C_Lahiri),
        };

        String[] chartSpinnerArray = {
                getString(R.string.IDS_north_indian),
        };
        Spinner spinnerAyan = view.findViewById(R.id.sp_ayan);
        Spinner spinnerChart = view.findViewById(R.id.sp_chart);

        ArrayAdapter<String> ayanAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, ayanAmsaSpinnerArray);

        ArrayAdapter<String> chartAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, chartSpinnerArray);


        spinnerAyan.setAdapter(ayanAdapter);
        spinnerChart.setAdapter(chartAdapter);


        eMail.setOnClickListener(this);

        // Returns false so the touch still reaches the view's own handling and the onClick case
        // for et_email.
        eMail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Show the cursor
                eMail.setCursorVisible(true);
                //Set needed Focuses
                eMail.setFocusable(true);
                eMail.setFocusableInTouchMode(true);
                eMail.requestFocus();

                // Hide the keyboard if it is not accepting text
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // When the input method is not accepting text, the keyboard is hidden instead of
                // left half-shown.
                boolean isAcceptingText = imm.isAcceptingText();

                if (!isAcceptingText) {
                    imm.hideSoftInputFromWindow(eMail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        // The 50 ms delay lets the ScrollView finish layout before it is scrolled to the top; run
        // at once, the scroll could happen before the content has a height.
        main_layout.postDelayed(new Runnable() {

            @Override
            public void run() {
                main_layout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);


        // Filters each inserted chunk. An empty chunk and one made only of ASCII letters and
        // spaces pass unchanged. For other chunks, a single surrogate or other-symbol character
        // rejects the whole chunk by returning "". Example: an emoji (a surrogate pair) is
        // dropped, while "A1" has neither type and is kept.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(""))
                    return source;
                if (source.toString().matches("[a-zA-Z ]+"))
                    return source;

                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        };
        // The 50-character length filter runs before the character filter, so text is cut to
        // length first.
        InputFilter[] filters = {new InputFilter.LengthFilter(50), filter};
        edt_name.setFilters(filters);
        // Prefills the email with the value stored under "EMAIL" in preferences, if there is one.
        String eMailD = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eMailD != null) {
            eMail.setText("" + eMailD);
        }


        //set DEFAULT time
        now = Calendar.getInstance();
        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        // The date starts as today. Only the displayed text adds 1 to the zero-based month.
        globle_day = day;

        globle_year = year;
        globle_month = month;


        // Shown as day-month-year with dashes, the order that updateUi splits back into the static
        // date fields.
        tv_dob.setText(
                new StringBuilder().append(Util.placeZeroIfNeede(day)).append("-")
                        .append(Util.placeZeroIfNeede(month + 1)).append("-").append(year));
        tv_time.setText(
                new StringBuilder().append(Util.placeZeroIfNeede(kDefaultHour)).append(":")
                        .append(Util.placeZeroIfNeede(kDefaultMinute)).append(":")
                        .append(Util.placeZeroIfNeede(kDefaultSecond)));


        // Ticking locks the time at 00:00:00 and marks it unknown. Unticking unlocks the field and
        // restores the time captured in now.
        dont_know_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_time.setEnabled(false);
                tv_time.setText("00:00:00");

                isDateNotSet = true;
                tv_time.setBackground(getResources().getDrawable(R.drawable.field_unselected));
            } else {

                tv_time.setBackground(getResources().getDrawable(R.drawable.all_bg));
                tv_time.setEnabled(true);
                kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                kDefaultMinute = now.get(Calendar.MINUTE);
                kDefaultSecond = now.get(Calendar.SECOND);
                tv_time.setText(
                        new StringBuilder().append(Util.placeZeroIfNeede(kDefaultHour)).append(":")
                                .append(Util.placeZeroIfNeede(kDefaultMinute)).append(":")
                                .append(Util.placeZeroIfNeede(kDefaultSecond)));

                isDateNotSet = false;
            }

        });
        edt_name.setCursorVisible(true);
    }

    public void getDataFromFragment(SingleKundaliModel kundaliModel) {
        // A null argument is ignored, so an existing model is never cleared here.
        if (kundaliModel != null) {

            this.kundaliModel = kundaliModel;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_search:
                edt_name.setCursorVisible(false);
                // Sets the location singleton's flag and the first tab before the location screen
                // opens. saveFormData runs first so onResume can refill the form when the user
                // returns.
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;
                saveFormData();
                startActivity(new Intent(getActivity(), KundliLocationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
            case R.id.submit_btn:
                // All checks and the request start from checkValidation.
                checkValidation();

                break;
            case R.id.tv_kdobtime:
                edt_name.setCursorVisible(false);

                // Hiding the keyboard before a picker opens keeps it from covering the dialog.
                Util.hideSofttKeyPad(getActivity());
                timepicker();
                break;
            case R.id.tv_kdob:
                edt_name.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                openPickerDailog();
                break;
            case R.id.kadvance_plus:
                // Toggles the advanced section and keeps the "+" or "-" label in step with its
                // visibility.
                if (advance_show.getVisibility() == View.GONE) {
                    advance_show.setVisibility(View.VISIBLE);
                    plus_minus_tv.setText("[ - " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

                } else {
                    advance_show.setVisibility(View.GONE);
                    plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

                }
                break;
            case R.id.ed_kname:
                // Only one of the two text fields shows a cursor at a time.
                edt_name.setCursorVisible(true);
                eMail.setCursorVisible(false);

                break;
            case R.id.et_email:
                edt_name.setCursorVisible(false);
                eMail.setCursorVisible(true);

                break;


        }
    }

    private void openPickerDailog() {
        DialogFragment newFragment = new DatePickerFragment();
        // The dialog's tag is a localized string from resources.
        newFragment.show(getFragmentManager(), getActivity().getString(R.string.IDS_Date_picker));

    }

    private void timepicker() {
        MyTimePickerDialog timePickerDialog;
        // Opens a 24-hour picker with hour, minute and second, starting at the current kDefault
        // values; choosing a time stores it and formats it into tv_time.
        timePickerDialog = new MyTimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new MyTimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hour, int minute, int second) {
                kDefaultHour = hour;
                kDefaultMinute = minute;
                kDefaultSecond = second;
                tv_time.setText(new StringBuilder().append(Util.placeZeroIfNeede(hour)).append(":")
                        .append(Util.placeZeroIfNeede(minute)).append(":")
                        .append(Util.placeZeroIfNeede(second)));
                // Picking exactly midnight counts as an unknown time. Ticking the box also fires
                // its listener, which sets the same state.
                if (tv_time.getText().toString().equalsIgnoreCase("00:00:00")) {
                    tv_time.setEnabled(false);
                    tv_time.setText("00:00:00");

                    isDateNotSet = true;
                    dont_know_check.setChecked(true);
                    tv_time.setBackground(getResources().getDrawable(R.drawable.field_unselected));

                }

            }
        }, kDefaultHour, kDefaultMinute, kDefaultSecond, true) {

        };
        timePickerDialog.show();
    }

    /**
     * Static, so the framework can recreate it without the enclosing fragment; the date is
     * exchanged only through the static fields and tv_dob.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, mYear, mMonth, mDay);
            // Limits choices to 1 January 1900 through today; the minimum keeps the current time
            // of day.
            Calendar calendarMin = Calendar.getInstance();
            calendarMin.set(Calendar.YEAR, 1900);
            calendarMin.set(Calendar.MONTH, Calendar.JANUARY);
            calendarMin.set(Calendar.DAY_OF_MONTH, 1);
            datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
            Calendar calendarMax = Calendar.getInstance();
            datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Shows the spinner-style picker without the calendar grid, on API levels where
                // that setting exists.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
            }
            datePickerDialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Replaces the today default with the last chosen date, so reopening the picker starts
            // where the user left off.
            datePickerDialog.updateDate(globle_year, globle_month, globle_day);
            return datePickerDialog;
        }

        /**
         * Stores the zero-based month and shows it one-based. Example: picking 7 January 1990
         * gives month 0, which is stored as 0 and shown as "07-01-1990".
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;

            globle_month = month;
            globle_year = year;
            String dayStr = (day < 10) ? "0" + day : day + "";
            month += 1;
            String monthStr = (month < 10) ? "0" + month : month + "";
            tv_dob.setText(new StringBuilder().append(dayStr).append("-")
                    .append(monthStr).append("-").append(year));

        }
    }

    /**
     * Checks in order: empty name, a name that fails validateUserName or is shorter than 2
     * characters, empty date, empty city. The first failure shows its message in a Snackbar
     * anchored to that field. Email is optional and is checked only when not blank.
     */
    private void checkValidation() {
        View focusView;
        int stringId;
        if (TextUtils.isEmpty(edt_name.getText().toString())) {
            focusView = edt_name;
            stringId = R.string.IDS_Menu_Kundali_2;
        } else if (!Util.validateUserName(edt_name.getText().toString())
                || edt_name.getText().toString().length() < 2) {
            focusView = edt_name;
            stringId = R.string.IDS_Menu_Kundali_3;
        } else if (TextUtils.isEmpty(tv_dob.getText().toString())) {
            focusView = tv_dob;
            stringId = R.string.IDS_choose_birth_date;
        } else if (TextUtils.isEmpty(city_serach.getText().toString())) {
            city_serach.setCursorVisible(true);
            focusView = city_serach;
            stringId = R.string.IDS_choose_birth_city;
        } else {
            //CHECK EMAIL VALIDATION
            if (eMail.getText().toString().trim().length() != 0 && !Util.checkEmail(eMail.getText().toString().trim())) {
                Snackbar.make(eMail, getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            } else {
                // The model is saved before the network check, so the form is kept even when the
                // device is offline.
                saveFormData();
                if (Util.isConnectingToInternet(getActivity())) {
                    // The request is issued first. Then, unless the "ad_free_version" preference
                    // is set and while Astromux.gFullAd is not null, the activity shows a
                    // full-screen ad whose close reaches onFBADClose and then the result screen.
                    // In every other case the result screen opens at once. Neither path waits for
                    // onTaskComplete.
                    apiCall();
                    if(!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")){
                        if(Astromux.gFullAd != null) {
                            Constant.WHERE_TO_COME_AD = 1;
                            moonSignActivity.callFBFULLADView();
                        }else{
                            callMoonResult();
                        }

                    }else{
                       callMoonResult();
                    }

                } else {
                    // Offline: hides the form and shows the network panel in its waiting state
                    // with the retry button hidden; onEvent restores the form once a connection
                    // returns.
                    netLayout.setVisibility(View.VISIBLE);
                    main_layout.setVisibility(View.GONE);

                    waiting_network.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                }
            }
            // Returning here skips the error Snackbar, which is only for the field checks above.
            return;
        }
        Snackbar snackbar = Snackbar
                .make(focusView, getString(stringId), Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Opens the result screen; it is reached directly from checkValidation or after the ad closes.
     */
    public void callMoonResult(){
        Intent intent = new Intent(getActivity(), MoonSignResultActivity.class);
        startActivity(intent);
    }

    private void apiCall() {
        try {
            // Sends nothing until a city has been chosen, since geo id, latitude and longitude
            // come from the location singleton.
            if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
                SingleKundliSingleton kundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                String name = Util.trimSpace(edt_name.getText().toString());
                JSONObject objData = new JSONObject();
                objData.put("Name", name);
                objData.put("Year", globle_year);
                // Converts the zero-based month for the service. Example: 7 January 1990 is sent
                // as Year 1990, Month 1, Day 7.
                objData.put("Month", globle_month + 1);
                objData.put("Day", globle_day);
                // An unknown time is sent as 00:00:00 even if the kDefault fields still hold
                // another time.
                if (isDateNotSet) {
                    objData.put("Hour", 0);
                    objData.put("Minute", 0);
                } else {
                    objData.put("Hour", kDefaultHour);
                    objData.put("Minute", kDefaultMinute);
                }
                objData.put("Second", isDateNotSet ? 0 : kDefaultSecond);
                objData.put("GeoId", kundliSingleton.getSKgeoId());
                objData.put("Latitude", kundliSingleton.getSKLat());
                objData.put("Longitude", kundliSingleton.getSKLogi());
                objData.put("PlanetName", "MOON");
                objData.put("Ayanamsa", 1);
                objData.put("ChartStyle", "Lahiri");
                // The handler gets the network panel, its views and the form so it can switch
                // between them while the request runs or fails.
                responseHandler = new CommonResponseHandler(this);
                responseHandler.getJsonResponse(Request.Method.POST, "GetPlanetSign",
                        objData, context, netLayout, waiting_network, retry_btn, main_layout);
            }
        } catch (Exception e) {
            // JSONException from put and any other failure here are printed, and no request is
            // sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(JSONObject response, String apiName) {
        // Reset first, so a call for any other API name leaves resp as an empty object.
        resp = new JSONObject();
        if (apiName.equalsIgnoreCase("GetPlanetSign")) {
            resp = response;
            // The database save reads the form views at the moment the response arrives. The raw
            // response is then stored under "moonData" in preferences.
            saveDataInDB();
            SharedPrefUtil.getSharedPrefUtil(context).saveString("moonData", resp.toString());
            Util.sendFirebaseEventTracking("MoonSign_Result_New");
            Constant.IS_SET_USER_DATA = true;
        }
    }

    /**
     * Runs only when the save box is ticked. The record id is the md5 of name/date/time/geoId with
     * no trailing slash, for example "Name/07-01-1990/10:30:00/123". The record data lists nine
     * fields, each followed by a slash: name, date, time, geo id, latitude, longitude, city, state
     * and country.
     */
    private void saveDataInDB() {

        if (saveTodb.isChecked()) {
            try {
                StringBuffer stringBuffer = new StringBuffer();
                String temp = edt_name.getText().toString().trim() + "/";
                stringBuffer.append(temp);
                temp = tv_dob.getText().toString().trim() + "/";
                stringBuffer.append(temp);
                temp = tv_time.getText().toString().trim() + "/";
                stringBuffer.append(temp);
                final SingleKundliSingleton kundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                temp = kundliSingleton.getSKgeoId().trim();
                stringBuffer.append(temp);

                StringBuffer dbIdBuffer = new StringBuffer();
                temp = edt_name.getText().toString().trim() + "/";
                dbIdBuffer.append(temp);
                temp = tv_dob.getText().toString().trim() + "/";
                dbIdBuffer.append(temp);

                // When the time is unknown, the data string stores 00:00:00 whatever tv_time
                // shows.
                temp = (isDateNotSet ? ("00:00:00" + "/") : (tv_time.getText().toString().trim() + "/"));
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKgeoId().trim() + "/";
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKLat() + "/";
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKLogi() + "/";
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKcityName() + "/";
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKState() + "/";
                dbIdBuffer.append(temp);
                temp = kundliSingleton.getSKCountry() + "/";
                dbIdBuffer.append(temp);

                // The same person, date, time and place always hash to the same id, which the
                // insert or update is keyed on.
                String kundliId = Util.md5(stringBuffer.toString());
                String kundliData = dbIdBuffer.toString();
                saveMoonFormData(kundliId, kundliData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the model on first use, then copies the visible name, date and time into it.
     * Location fields are copied only when a city has been chosen; otherwise earlier location
     * values stay in place.
     */
    public void saveFormData() {
        final SingleKundliSingleton kundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        if (kundaliModel == null) {
            kundaliModel = new SingleKundaliModel();
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (kundliSingleton.getSKcityName() != null) {
                kundaliModel.setSGeoid(kundliSingleton.getSKgeoId());
                kundaliModel.setSLati(kundliSingleton.getSKLat());
                kundaliModel.setSLongi(kundliSingleton.getSKLogi());
                kundaliModel.setSCity(kundliSingleton.getSKcityName());
                kundaliModel.setSState(kundliSingleton.getSKState());
                kundaliModel.setSCountry(kundliSingleton.getSKCountry());
            }
        } else {
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (kundliSingleton.getSKcityName() != null) {
                kundaliModel.setSGeoid(kundliSingleton.getSKgeoId());
                kundaliModel.setSLati(kundliSingleton.getSKLat());
                kundaliModel.setSLongi(kundliSingleton.getSKLogi());
                kundaliModel.setSCity(kundliSingleton.getSKcityName());
                kundaliModel.setSState(kundliSingleton.getSKState());
                kundaliModel.setSCountry(kundliSingleton.getSKCountry());
            }
        }
    }

    /**
     * Takes the update path only when "key_kundali" is stored and "edit_db_record" is true. Both
     * edit flags are then cleared, so the next save inserts. Any other case inserts a new record.
     */
    private void saveMoonFormData(String userId, String kundaliData) {
        if (prefUtil.getLocationString("key_kundali") != null && prefUtil
                .getLoginBoolean("edit_db_record")) {
            if (!prefUtil.getLoginBoolean("from_adapter")) {
                // If the edit came from the list adapter, the id already in oldUserId is used
                // instead of the stored key.
                oldUserId = prefUtil.getLocationString("key_kundali");
            }
            updateRecord(userId, oldUserId, kundaliData);
            prefUtil.saveLoginBoolen("edit_db_record", false);
            prefUtil.saveLoginBoolen("from_adapter", false);
        } else fetchData(userId, kundaliData);

    }

    @Override
    public void onFBADError() {

    }

    /**
     * After the full-screen ad closes, the user continues to the result screen.
     */
    @Override
    public void onFBADClose() {
      callMoonResult();
    }

    @Override
    public void onLoadAgain() {

    }

    @Override
    public void onError() {

    }

    /**
     * Inserts on a background thread and creates the activity's shared database helper if needed.
     * It relies on kundaliModel being non-null, which checkValidation ensures by calling
     * saveFormData before the request.
     */
    private void fetchData(final String userId, final String kundaliData) {

        AsyncTask asyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String rtnVal = null;
                try {
                    if (MoonSignActivity.helper == null)
                        MoonSignActivity.helper = new DataBaseHelperActivity(
                                context);
                    long count = MoonSignActivity.helper.insertKundaliMatchSingleRecord(
                            "kundali",
                            "kundalitype",
                            "kundalidata", userId, kundaliData);

                    kundaliModel.setEditFlag(0);
                    // The result string reports whether a row count above zero came back, but
                    // onPostExecute takes no action on it.
                    rtnVal = count > 0 ? "inserted" : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rtnVal;
            }

            protected void onPostExecute(String resultVal) {

            }
        };
        asyncTask.execute();

    }

    /**
     * Same as fetchData, but replaces the record stored under oldId with the new id and data on a
     * background thread.
     */
    private void updateRecord(String kundaliId, String oldId, String kundaliData) {
        AsyncTask asyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String rtnVal = null;
                try {
                    if (MoonSignActivity.helper == null)
                        MoonSignActivity.helper = new DataBaseHelperActivity(context);

                    int count = MoonSignActivity.helper.updateKundaliRecord("kundali",
                            "kundalitype",
                            "kundalidata", kundaliId,
                            oldId, kundaliData);
                    kundaliModel.setEditFlag(0);
                    rtnVal = count > 0 ? "present" : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rtnVal;
            }

            protected void onPostExecute(String resultVal) {

            }
        };
        asyncTask.execute();
    }

    /**
     * Without a model, only the city hint is set. Otherwise the views, the static date and the
     * time fields are filled from the model.
     */
    private void updateUi() {
        if (kundaliModel == null) {
            city_serach.setHint(getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            city_serach.setText(kundaliModel.getSCity());
            edt_name.setText(kundaliModel.getSName());
            tv_dob.setText(kundaliModel.getSDate());
            tv_time.setText(kundaliModel.getSTime());
            // setChecked fires the don't-know listener only when the state changes, and the
            // listener rewrites tv_time and isDateNotSet before the time is parsed below.
            if (kundaliModel.getSTime().equalsIgnoreCase("00:00:00")) {
                dont_know_check.setChecked(true);
            } else {
                dont_know_check.setChecked(false);
            }
            // Expects day-month-year. Example: "07-01-1990" gives day 7, month 0 and year 1990. A
            // date in another shape throws here.
            String[] date = kundaliModel.getSDate().split("-");
            globle_day = Integer.parseInt(date[0]);
            globle_month = Integer.parseInt(date[1]) - 1;
            globle_year = Integer.parseInt(date[2]);
            if (isDateNotSet) {
                kDefaultHour = 0;
                kDefaultMinute = 0;
                kDefaultSecond = 0;
            } else {
                // Expects hour:minute:second. Example: "10:30:05" gives 10, 30 and 5.
                String[] time = kundaliModel.getSTime().split(":");
                kDefaultHour = Integer.parseInt(time[0]);
                kDefaultMinute = Integer.parseInt(time[1]);
                kDefaultSecond = Integer.parseInt(time[2]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the name checked elsewhere through Util, then registers for bus events once, since
        // register throws if called twice.
        Util.activityname="MoonSign";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Copies a newly chosen location into the city view and the model before updateUi writes
        // the model back into the views.
        if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
            SingleKundliSingleton kundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
            city_serach.setText(kundliSingleton.getSKcityName());
            if (kundaliModel != null) {
                kundaliModel.setSGeoid(kundliSingleton.getSKgeoId());
                kundaliModel.setSLati(kundliSingleton.getSKLat());
                kundaliModel.setSLongi(kundliSingleton.getSKLogi());
                kundaliModel.setSCity(kundliSingleton.getSKcityName());
                kundaliModel.setSState(kundliSingleton.getSKState());
                kundaliModel.setSCountry(kundliSingleton.getSKCountry());
                StringBuffer stringBuffer = new StringBuffer();
                String temp = kundaliModel.getSName().trim() + "/";
                stringBuffer.append(temp);
                temp = kundaliModel.getSDate().trim() + "/";
                stringBuffer.append(temp);
                temp = kundaliModel.getSTime().trim() + "/";
                stringBuffer.append(temp);
                temp = kundaliModel.getSGeoid().trim();
                stringBuffer.append(temp);
            }
        }
        updateUi();
        // Keeps a typed email that differs from the stored one, and otherwise shows the stored
        // value.
        String eMailR = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eMailR != null) {
            if (!eMailR.toString().equalsIgnoreCase(eMail.getText().toString().trim()))
                eMail.setText("" + eMail.getText().toString());
            else eMail.setText("" + eMailR);

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the form so updateUi can restore it after returning from another screen.
        saveFormData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, the counterpart of the registration in onResume.
        bus.unregister(this);
    }



}
