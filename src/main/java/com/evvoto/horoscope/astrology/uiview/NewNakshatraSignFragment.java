/*
 * Collects a birth name, date, time, city and an optional email, validates them, and posts them as
 * JSON under the "GetNakshtraSign" tag through CommonResponseHandler. Once the request has
 * started, it opens NakshatraResultActivity without waiting for the reply, either directly or
 * after a full-screen ad closes. The date lives in static fields so the nested DatePickerFragment
 * can read and write it. The chosen city comes from SingleKundliSingleton, and kundaliModel keeps
 * a snapshot of the form across pause and resume. When the reply arrives, onTaskComplete stores it
 * in shared preferences and, if the save box is checked, writes the record to the local database.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.NakshatraActivity;
import com.evvoto.horoscope.astrology.activity.NakshatraResultActivity;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.BaseFragment;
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

/**
 * Acts as the click listener for every form view, receives the request result through
 * AsyncCompleteListener, and learns when the full-screen ad closes through OnFBAdListener.
 */
public class NewNakshatraSignFragment extends BaseFragment implements View.OnClickListener,
        AsyncCompleteListener, OnFBAdListener {
    /**
     * The default EventBus is registered in onResume and unregistered in onDestroy. While
     * registered, onEvent receives String events.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Holds the stored record key when an existing record is being edited. saveNakshatraFormData
     * passes it as the old id to updateRecord.
     */
    public static String oldUserId;
    private TextView tv_time, city_serach, plus_minus_tv;
    private Spinner ayanSpin, chartStyleSpin;
    /**
     * Captured once in onViewCreated. Unchecking the unknown-time box restores the time from this
     * same instant, not from the clock at that moment.
     */
    private Calendar now;
    /**
     * The minute that apiCall sends. It is set from now, from the time picker, or by parsing the
     * saved model in updateUi.
     */
    private int kDefaultMinute;
     Context context;
    /**
     * The hour that apiCall sends, in 24-hour form. It is kept in step with kDefaultMinute and
     * kDefaultSecond.
     */
    private int kDefaultHour;
    private int kDefaultSecond;
    /**
     * These are static so the separate DatePickerFragment instance can read and set them. The
     * month is zero-based, as in Calendar, and apiCall adds one before sending it.
     */
    private static int globle_day, globle_month, globle_year;
    /**
     * True while the birth time is marked unknown. apiCall then sends zero hour, minute and
     * second, and saveDataInDB stores "00:00:00".
     */
    private boolean isDateNotSet;
    private EditText edt_name, eMail;
    /**
     * DatePickerFragment finds this view through its activity and writes the formatted date into it.
     */
    private TextView tv_dob;
    private LinearLayout advance_show, plus_LL;
    private CheckBox dont_know_check, saveTodb;
    private SharedPrefUtil prefUtil;
    JSONObject resp;
    /**
     * The last snapshot of the form. It is filled by getDataFromFragment or saveFormData and read
     * back by updateUi on every resume.
     */
    SingleKundaliModel kundaliModel;
    NakshatraActivity nakshatraActivity;
    CommonResponseHandler responseHandler;
    private RelativeLayout netLayout, waiting_network;
    private Button retry_btn;
    /**
     * Static and shared with apiCall's response handler. The handler receives it together with the
     * network layouts so it can swap them.
     */
    static ScrollView main_layout;

    public NewNakshatraSignFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_nakshatra_sign, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        main_layout = (ScrollView) view.findViewById(R.id.main_layout1);
        waiting_network = (RelativeLayout) view.findViewById(R.id.waiting_net);
        retry_btn = (Button) view.findViewById(R.id.retry_net);
        saveTodb = (CheckBox) view.findViewById(R.id.save_chek_box);
        eMail = (EditText) view.findViewById(R.id.et_email);
        advance_show = (LinearLayout) view.findViewById(R.id.kadvance_show);
        plus_LL = (LinearLayout) view.findViewById(R.id.kadvance_plus);
        plus_minus_tv = (TextView) view.findViewById(R.id.tv_skplusminus);
        dont_know_check = (CheckBox) view.findViewById(R.id.dont_know_chbox);
        edt_name = (EditText) view.findViewById(R.id.ed_kname);
        tv_dob = (TextView) view.findViewById(R.id.tv_kdob);
        tv_time = (TextView) view.findViewById(R.id.tv_kdobtime);
        city_serach = (TextView) view.findViewById(R.id.tv_city_search);
        Button submit_btn = (Button) view.findViewById(R.id.submit_btn);
        city_serach.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        advance_show.setOnClickListener(this);
        tv_dob.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        plus_LL.setOnClickListener(this);
        edt_name.setOnClickListener(this);


        dont_know_check.setVisibility(View.VISIBLE);
        plus_minus_tv.setText("[ + " + "" + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

        // Each spinner offers one option. apiCall sends fixed values and does not read these
        // spinners.
        String[] ayanArray = {getString(R.string.IDS_N_C_Lahiri)};
        String[] chartStyleArr = {getString(R.string.IDS_north_indian)};

        ayanSpin = (Spinner) view.findViewById(R.id.sp_ayan);
        chartStyleSpin = (Spinner) view.findViewById(R.id.sp_chart);

        ArrayAdapter ayandapt = new ArrayAdapter(getActivity(), R.layout.spinner_row, ayanArray);
        ArrayAdapter chartStyleAdpt = new ArrayAdapter(getActivity(), R.layout.spinner_row, chartStyleArr);

        ayanSpin.setAdapter(ayandapt);
        chartStyleSpin.setAdapter(chartStyleAdpt);




        eMail.setOnClickListener(this);

        // Returns false so the touch still reaches the normal click and cursor handling. The
        // keyboard is hidden only when the input method is not currently accepting text.
        eMail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                eMail.setCursorVisible(true);

                eMail.setFocusable(true);
                eMail.setFocusableInTouchMode(true);
                eMail.requestFocus();
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!mgr.isAcceptingText()) {
                    mgr.hideSoftInputFromWindow(eMail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        // Posting the scroll with a 50 ms delay lets the ScrollView lay out first, so the form
        // opens scrolled to the top.
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_layout.fullScroll(View.FOCUS_UP);
            }
        }, 50L);

        // The name field is capped at 50 characters, and a second filter drops symbol input.
        InputFilter[] editFilters = new InputFilter[2];
        editFilters[0] = new InputFilter.LengthFilter(50);
        editFilters[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source comes from deletions. Passing it through keeps backspace
                // working.
                if (source.equals("")) {
                    return source;
                }
                // Plain letters and spaces skip the character scan below.
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }

                // If any inserted character is a surrogate (half of an emoji outside the basic
                // plane) or an OTHER_SYMBOL such as ☺, the whole insertion is dropped. Pasting
                // "Ab☺" therefore inserts nothing. Digits and punctuation still pass here and are
                // caught later by Util.validateUserName.
                for (int i = start; i < end; i++) {

                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        };
        edt_name.setFilters(editFilters);


        // Prefills the email saved in preferences under "EMAIL".
        if (prefUtil != null && prefUtil.getLocationString("EMAIL") != null) {

            eMail.setText("" + prefUtil.getLocationString("EMAIL"));
        }

        // The form defaults to the current moment. The Calendar month is zero-based, so day 5 of
        // MONTH 2 is shown as "05-03-" followed by the year.
        now = Calendar.getInstance();
        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        int mYear = now.get(Calendar.YEAR);
        int mMonth = now.get(Calendar.MONTH);
        int mDay = now.get(Calendar.DATE);
        globle_day = mDay;
        globle_year = mYear;
        globle_month = mMonth;

        tv_dob.setText(Util.placeZeroIfNeede(mDay) + "-" + Util.placeZeroIfNeede(mMonth + 1) + "-" + mYear);
        tv_time.setText(Util.placeZeroIfNeede(kDefaultHour) + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":"
                + Util.placeZeroIfNeede(kDefaultSecond));

        // Checking the box locks the time field at 00:00:00. Unchecking it re-enables the field
        // and refills it from the moment captured in now, not from the last time picked.
        dont_know_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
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
                    tv_time.setText(Util.placeZeroIfNeede(kDefaultHour) + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":"
                            + Util.placeZeroIfNeede(kDefaultSecond));
                    isDateNotSet = false;
                }
            }
        });

        edt_name.setCursorVisible(true);

    }

    /**
     * Opens the result screen. It is called after validation when no ad is shown, and from
     * onFBADClose.
     */
    public void callNakshatraResult() {
        Intent in = new Intent(getActivity(), NakshatraResultActivity.class);
        startActivity(in);

    }

    /**
     * A null model is ignored, so an existing snapshot is never cleared here.
     */
    public void getDataFromFragment(SingleKundaliModel kundaliModel) {
        if (kundaliModel != null) {
            this.kundaliModel = kundaliModel;
        }
    }



    /**
     * The cast ties this fragment to NakshatraActivity; any other host throws ClassCastException.
     * The stored context is used by the listeners, preferences and database helper.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        nakshatraActivity = (NakshatraActivity) context;
    }


    /**
     * onAttach runs before onCreate, so context is already set when the preferences helper is
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    /**
     * Register only once; EventBus rejects a second registration of the same subscriber. onResume
     * also runs when the location screen returns, so the city chosen there is read from
     * SingleKundliSingleton, copied into the model, and then pushed back into the views by
     * updateUi.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        Util.activityname = "Nakshatra";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
            SingleKundliSingleton sks = SingleKundliSingleton.getSingleKundliSingleton();

            city_serach.setText(SingleKundliSingleton.getSingleKundliSingleton().getSKcityName());

            if (kundaliModel != null) {
                kundaliModel.setSGeoid(sks.getSKgeoId());
                kundaliModel.setSLati(sks.getSKLat());
                kundaliModel.setSLongi(sks.getSKLogi());
                kundaliModel.setSCity(sks.getSKcityName());
                kundaliModel.setSState(sks.getSKState());
                kundaliModel.setSCountry(sks.getSKCountry());

                StringBuffer data = new StringBuffer();
                data.append(kundaliModel.getSName().trim() + "/")
                        .append(kundaliModel.getSDate().trim() + "/")
                        .append(kundaliModel.getSTime().trim() + "/")
                        .append(kundaliModel.getSGeoid().trim());
            }
        }

        // Refills every field from kundaliModel, or only sets the city hint when there is no model
        // yet.
        updateUi();


        String sEmail = prefUtil.getLocationString("EMAIL");

        if (prefUtil != null && sEmail != null) {
            if (!sEmail.toString().equalsIgnoreCase(eMail.getText().toString().trim()))
                eMail.setText("" + eMail.getText().toString());
            else
                eMail.setText("" + sEmail);
        }
    }

    /**
     * Snapshots the form each time the fragment leaves the foreground, such as when a picker or
     * the location screen opens, so updateUi can restore it on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFormData();
    }

    /**
     * Unregistration pairs with the guarded registration in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Override
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            // The date, time and city fields hide the name cursor and the soft keyboard before
            // opening their pickers.
            case R.id.tv_kdob:
                edt_name.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                openPickerDailog();
                break;

            case R.id.ed_kname:
                edt_name.setCursorVisible(true);
                eMail.setCursorVisible(false);
                break;


            case R.id.et_email:
                edt_name.setCursorVisible(false);
                eMail.setCursorVisible(true);
                break;

            case R.id.tv_kdobtime:
                edt_name.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                timepicker();
                break;

            // Sets the location singleton flag to 2 and the location activity's static tab index
            // to 0 before opening it. The form is saved first so onResume can rebuild it around
            // the city that comes back.
            case R.id.tv_city_search:
                edt_name.setCursorVisible(false);
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;

                /**Save temporary form data*/
                saveFormData();
                in = new Intent(getActivity(), KundliLocationActivity.class);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.submit_btn:
                checkValidation();
                break;

            // Toggles the advanced section and swaps the "+" or "-" marker in its label.
            case R.id.kadvance_plus:

                if (advance_show.getVisibility() == View.GONE) {
                    advance_show.setVisibility(View.VISIBLE);
                    plus_minus_tv.setText("[ - " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    advance_show.setVisibility(View.GONE);
                    plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                }
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails picks the view and the message for a
     * Snackbar anchored to that view. A one-letter name that passes validateUserName still fails
     * the length check. The email is checked only when it is not blank. On success the method
     * returns early, so no Snackbar appears.
     */
    private void checkValidation() {
        String message = "";
        View vw = null;


        if (edt_name.getText().toString().equalsIgnoreCase("")) {
            vw = edt_name;
            message = context.getString(R.string.IDS_Menu_Kundali_2);
        } else if (!Util.validateUserName(edt_name.getText().toString())) {
            vw = edt_name;
            message = getString(R.string.IDS_Menu_Kundali_3);
        } else if (edt_name.getText().toString().length() < 2) {
            vw = edt_name;
            message = context.getString(R.string.IDS_Menu_Kundali_3);
        } else if (TextUtils.isEmpty(tv_dob.getText().toString())) {
            vw = tv_dob;
            message = getString(R.string.IDS_choose_birth_date);
        } else if (TextUtils.isEmpty(city_serach.getText().toString())) {
            city_serach.setCursorVisible(true);
            vw = city_serach;
            message = getString(R.string.IDS_choose_birth_city);
        } else if (eMail.getText().toString().trim().length() != 0 && !Util.checkEmail(eMail.getText().toString().trim())) {

            vw = eMail;
            message = getString(R.string.IDS_enter_valid_email_address);
        } else {

            // Snapshots the form before the request so the current values survive the navigation
            // that follows.
            saveFormData();

            // When online, the request starts and navigation follows at once. If the app is not
            // the ad-free version and a full-screen ad is loaded, WHERE_TO_COME_AD is set to 1 and
            // the activity shows the ad; onFBADClose then opens the results. Otherwise the results
            // open directly.
            if (Util.isConnectingToInternet(getActivity())) {
                apiCall();

                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {

                    if (Astromux.gFullAd != null) {
                        Constant.WHERE_TO_COME_AD = 1;
                        ((NakshatraActivity) context).callFBFULLADView();
                    } else {
                        callNakshatraResult();
                    }
                } else
                    callNakshatraResult();
            } else {

                // When offline, the form is hidden behind the waiting layout. onEvent brings it
                // back once a "Nakshatra" event arrives while a connection is available.
                netLayout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
            return;
        }
        Snackbar.make(vw, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Copies name, date and time from the views into kundaliModel, creating the model if needed.
     * The location fields are copied only when a city has been chosen; otherwise they keep their
     * previous values.
     */
    public void saveFormData() {
        SingleKundliSingleton sks = SingleKundliSingleton.getSingleKundliSingleton();
        if (kundaliModel == null) {
            kundaliModel = new SingleKundaliModel();
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (sks.getSKcityName() != null) {
                kundaliModel.setSGeoid(sks.getSKgeoId());
                kundaliModel.setSLati(sks.getSKLat());
                kundaliModel.setSLongi(sks.getSKLogi());
                kundaliModel.setSCity(sks.getSKcityName());
                kundaliModel.setSState(sks.getSKState());
                kundaliModel.setSCountry(sks.getSKCountry());
            } else {
                return;
            }
        } else {
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (sks.getSKcityName() != null) {
                kundaliModel.setSGeoid(sks.getSKgeoId());
                kundaliModel.setSLati(sks.getSKLat());
                kundaliModel.setSLongi(sks.getSKLogi());
                kundaliModel.setSCity(sks.getSKcityName());
                kundaliModel.setSState(sks.getSKState());
                kundaliModel.setSCountry(sks.getSKCountry());
            } else {
                return;
            }
        }

    }

    /**
     * Sends the request only when a city has been chosen. The month goes out as 1–12, hour, minute
     * and second are zero when the time is unknown, and PlanetName, Ayanamsa and the "Lahiri"
     * ChartStyle are fixed. The network layouts are passed in so the handler can switch them while
     * the request runs. A JSONException from put is only printed.
     */
    private void apiCall() {
        try {
            if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
                SingleKundliSingleton mockSks = SingleKundliSingleton.getSingleKundliSingleton();
                String sName = Util.trimSpace(edt_name.getText().toString());
                JSONObject jsonNakshatraData = new JSONObject();
                String ayan = "Lahiri";
                jsonNakshatraData.put("Name", sName);
                jsonNakshatraData.put("Year", globle_year);
                jsonNakshatraData.put("Month", (globle_month + 1));
                jsonNakshatraData.put("Day", globle_day);
                if (isDateNotSet) {
                    jsonNakshatraData.put("Hour", 0);
                    jsonNakshatraData.put("Minute", 0);
                    jsonNakshatraData.put("Second", 0);
                } else {
                    jsonNakshatraData.put("Hour", kDefaultHour);
                    jsonNakshatraData.put("Minute", kDefaultMinute);
                    jsonNakshatraData.put("Second", kDefaultSecond);
                }
                jsonNakshatraData.put("GeoId", mockSks.getSKgeoId());
                jsonNakshatraData.put("Latitude", mockSks.getSKLat());
                jsonNakshatraData.put("Longitude", mockSks.getSKLogi());
                jsonNakshatraData.put("PlanetName", "MOON");
                jsonNakshatraData.put("Ayanamsa", 1);
                jsonNakshatraData.put("ChartStyle", ayan);

                responseHandler = new CommonResponseHandler(this);
                responseHandler.getJsonResponse(Request.Method.POST, "GetNakshtraSign", jsonNakshatraData, context,
                        netLayout, waiting_network, retry_btn, main_layout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "GetNakshtraSign" tag is handled; any other tag leaves resp as an empty object. The
     * database write runs first, using the values currently in the views. The raw reply is then
     * stored as a string under "nakshatraData".
     */
    @Override
    public void onTaskComplete(JSONObject result, String taskTag) {
        resp = new JSONObject();
        if (taskTag.equalsIgnoreCase("GetNakshtraSign")) {
            saveDataInDB();
            resp = result;
            SharedPrefUtil.getSharedPrefUtil(context).saveString("nakshatraData", resp.toString());
            Constant.IS_SET_USER_DATA = true;
            Util.sendFirebaseEventTracking("Nakshatra_Result_New");
        }
    }

    /**
     * Runs only when the save box is checked. The key is the md5 of "name/date/time/geoId" as
     * displayed. The stored value is "name/date/time/geoId/lat/lon/city/state/country/" with a
     * trailing slash, and its time is "00:00:00" when the time is marked unknown.
     */
    private void saveDataInDB() {
        try {

            if (saveTodb.isChecked()) {

                StringBuffer oldUserData = new StringBuffer();
                oldUserData.append(edt_name.getText().toString().trim() + "/")
                        .append(tv_dob.getText().toString().trim() + "/")
                        .append(tv_time.getText().toString().trim() + "/");

                SingleKundliSingleton sks = SingleKundliSingleton.getSingleKundliSingleton();
                oldUserData.append(sks.getSKgeoId().trim());

                StringBuffer newUserData = new StringBuffer();

                newUserData.append(edt_name.getText().toString().trim() + "/")
                        .append(tv_dob.getText().toString().trim() + "/");
                if (isDateNotSet) {
                    newUserData.append("00:00:00" + "/");
                } else {
                    newUserData.append(tv_time.getText().toString().trim() + "/");
                }
                newUserData.append(sks.getSKgeoId().trim() + "/")
                        .append(sks.getSKLat() + "/")
                        .append(sks.getSKLogi() + "/")
                        .append(sks.getSKcityName() + "/")
                        .append(sks.getSKState() + "/")
                        .append(sks.getSKCountry() + "/");


                saveNakshatraFormData(Util.md5(oldUserData.toString()), newUserData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With a stored "key_kundali" and the "edit_db_record" flag set, an existing record is
     * updated. The old key is taken from preferences unless "from_adapter" is set, in which case
     * the static oldUserId keeps the value it already has. Both flags are cleared afterwards. The
     * parameter shadows the static field, which is why the field is qualified by class name.
     * Without a stored key and edit flag, a new record is inserted.
     */
    private void saveNakshatraFormData(String oldUserId, String userData) {
        if (prefUtil.getLocationString("key_kundali") != null && prefUtil.getLoginBoolean("edit_db_record")) {
            if (!prefUtil.getLoginBoolean("from_adapter")) {
                NewNakshatraSignFragment.oldUserId = prefUtil.getLocationString("key_kundali");
            }
            updateRecord(oldUserId, NewNakshatraSignFragment.oldUserId, userData);
            prefUtil.saveLoginBoolen("edit_db_record", false);
            prefUtil.saveLoginBoolen("from_adapter", false);
        } else {
            fetchData(oldUserId, userData);
        }
    }

    /**
     * The date is split on "-" as dd-MM-yyyy, so "05-03-" plus the year gives day 5, month index 2
     * and that year. setChecked fires the checkbox listener only when the state changes, and that
     * listener can change isDateNotSet before it is read below. The time is split on ":" into
     * hour, minute and second.
     */
    private void updateUi() {
        if (kundaliModel == null) {
            city_serach.setHint(getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            city_serach.setText(kundaliModel.getSCity());
            edt_name.setText(kundaliModel.getSName());
            tv_dob.setText(kundaliModel.getSDate());
            tv_time.setText(kundaliModel.getSTime());
            if (kundaliModel.getSTime().equalsIgnoreCase("00:00:00"))
                dont_know_check.setChecked(true);
            else
                dont_know_check.setChecked(false);
            String[] datearray = kundaliModel.getSDate().split("-");

            globle_day = Integer.parseInt(datearray[0]);
            globle_month = Integer.parseInt(datearray[1]) - 1;
            globle_year = Integer.parseInt(datearray[2]);

            if (isDateNotSet) {
                kDefaultHour = 0;
                kDefaultMinute = 0;
                kDefaultSecond = 0;

            } else {
                String[] time = kundaliModel.getSTime().split(":");
                kDefaultHour = Integer.parseInt(time[0]);
                kDefaultMinute = Integer.parseInt(time[1]);
                kDefaultSecond = Integer.parseInt(time[2]);
            }
        }

    }


    /**
     * Inserts the record on an AsyncTask background thread. The database helper is a static field
     * on NakshatraActivity, created here if it is null. The row count is turned into a string that
     * onPostExecute ignores.
     */
    private void fetchData(String md5Id, String finalData) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String val = null;
                try {
                    if (NakshatraActivity.helper == null) {
                        NakshatraActivity.helper = new DataBaseHelperActivity(context);
                    }
                    int result = NakshatraActivity.helper.insertKundaliMatchSingleRecord("kundali", "kundalitype",
                            "kundalidata", md5Id, finalData);
                    // Clears the model's edit flag after the insert call.
                    kundaliModel.setEditFlag(0);
                    if (result > 0) {
                        val = "inserted";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return val;
            }

            @Override
            protected void onPostExecute(String aVoid) {
            }
        }.execute();
    }


    /**
     * Works like fetchData but updates instead of inserting. The callers pass the new md5 key
     * first and the stored key second.
     */
    private void updateRecord(String newId, String oldId, String finalData) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String val = null;
                try {
                    if (NakshatraActivity.helper == null) {
                        NakshatraActivity.helper = new DataBaseHelperActivity(context);
                    }
                    int result = NakshatraActivity.helper.updateKundaliRecord("kundali", "kundalitype",
                            "kundalidata", newId, oldId, finalData);
                    kundaliModel.setEditFlag(0);
                    if (result > 0) {
                        val = "present";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return val;
            }

            @Override
            protected void onPostExecute(String aVoid) {
            }
        }.execute();
    }






    @Override
    public void onError() {

    }

    /**
     * An ad error leaves the screen as it is; only onFBADClose opens the results.
     */
    @Override
    public void onFBADError() {

    }

    /**
     * Reached after the full-screen ad started in checkValidation is dismissed.
     */
    @Override
    public void onFBADClose() {
        callNakshatraResult();
    }

    /**
     * A static nested class with a no-argument constructor, so the system can recreate it. It
     * shares state with the form only through the static date fields and by looking up tv_kdob in
     * the host activity.
     */
    public static class DatePickerFragment extends DialogFragment
                                                            implements DatePickerDialog.OnDateSetListener {
        public DatePickerFragment() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The dialog starts on today, and updateDate later moves it to the form's date.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // The lower bound is a Calendar set to year 1900, January, day 1, keeping the current
            // time of day. The upper bound is the present, so future birth dates cannot be picked.
            Calendar cStartDate = Calendar.getInstance();
            cStartDate.set(Calendar.YEAR, 1900);
            cStartDate.set(Calendar.MONTH, Calendar.JANUARY);
            cStartDate.set(Calendar.DAY_OF_MONTH, 1);

            DatePicker datePic = datePickerDialog.getDatePicker();
            datePic.setMinDate(cStartDate.getTimeInMillis());
            Calendar cEndDate = Calendar.getInstance();
            datePic.setMaxDate(cEndDate.getTimeInMillis());
            // Hides the calendar grid so only the spinner wheels show. The call is guarded by API
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
            }
            datePickerDialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Opens on the date already in the form, whether that is the default, a restored date
            // or an earlier pick.
            datePickerDialog.updateDate(globle_year, globle_month, globle_day);

            return datePickerDialog;
        }

        /**
         * Writes the picked date back into the static fields that apiCall reads. The text is
         * zero-padded, so day 7 with month index 8 becomes "07-09-" plus the year.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            globle_day = day;
            globle_month = month;
            globle_year = year;

            String sDay, sMonth;

            if (day < 10) {
                sDay = "0" + day;
            } else
                sDay = "" + day;


            if (month + 1 < 10) {
                sMonth = "0" + (month + 1);
            } else
                sMonth = "" + (month + 1);

            // The activity can be gone if the dialog outlives its host, so a missing view is
            // skipped.
            TextView tv_dob = getActivity() == null ? null : (TextView) getActivity().findViewById(R.id.tv_kdob);
            if (tv_dob != null) {
                tv_dob.setText(sDay + "-" + sMonth + "-" + year);
            }
        }
    }


    /**
     * Shows DatePickerFragment with a localized tag.
     */
    private void openPickerDailog() {
        DialogFragment newFragment = new NewNakshatraSignFragment.DatePickerFragment();
        newFragment.show(getFragmentManager(), getActivity().getString(R.string.IDS_Date_picker));
    }


    /**
     * A 24-hour picker with seconds, opening on the current kDefault values. Picking exactly
     * 00:00:00 is treated like ticking the unknown-time box: the field is disabled and the box is
     * checked.
     */
    private void timepicker() {

        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                new MyTimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute, int second) {

                        kDefaultHour = hour;
                        kDefaultMinute = minute;
                        kDefaultSecond = second;

                        tv_time.setText(Util.placeZeroIfNeede(hour) + ":" +
                                Util.placeZeroIfNeede(minute) + ":" + Util.placeZeroIfNeede(second));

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
     * Handles String events posted on the default bus. For "Nakshatra", it restores the form only
     * if the offline layout is showing and a connection is now available.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("Nakshatra")) {
            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                main_layout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadAgain() {

    }


}
