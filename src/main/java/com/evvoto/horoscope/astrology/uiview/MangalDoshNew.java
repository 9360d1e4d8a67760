/*
 * Collects birth details for a Mangal Dosh check (name, optional email, birth date, birth time or
 * an unknown-time flag, and a city), validates them, and posts them as JSON under the key
 * "GetMangaldoshResponse". The city and its coordinates live in SingleKundliSingleton, which
 * KundliLocationActivity fills. The form is copied into kundaliModel on pause and before leaving
 * for the city search, and updateUi restores it on resume. A successful response is parsed with
 * Gson, stored in shared preferences and singletons, and optionally saved to the local database.
 * The responseReady and resultPending flags ensure that the result screen opens only after the
 * response has arrived, whether the request comes from the submit button, an ad closing or a
 * network-restored event.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshResultActivity;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Uses itself as the click listener for every form control, as the callback target for the network
 * response (onTaskComplete), and as the listener for full-screen ad close and error.
 */
public class MangalDoshNew extends Fragment implements
        View.OnClickListener, AsyncCompleteListener,
        OnFBAdListener {
    /**
     * Set in onAttach by casting the host context, so this fragment may only be attached to a
     * MangalDoshActivity.
     */
    MangalDoshActivity mangal_activity;
    private CheckBox dont_know_check, saveTodb;
    /**
     * The current birth time as hour, minute and second. Each is 0..23 or 0..59, and they seed the
     * time picker and the request body.
     */
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;
    /**
     * Captured once in onViewCreated and never refreshed. Unticking the unknown-time box restores
     * this time of view creation, not the current clock.
     */
    private Calendar now;
    private RelativeLayout netLayout, waiting_network;
    /**
     * Static so that the posted scroll Runnable can reach it.
     */
    static ScrollView main_layout;
    private LinearLayout plus_LL, advance_show;
    private ImageView ks_img_heading;
    private EditText edt_name, eMail;
    /**
     * Static so that the static DatePickerFragment can write the chosen date into it.
     */
    private static TextView tv_dob;
    Context context;
    private Button retry_btn;
    private TextView plus_minus_tv, tv_time, city_serach;
    /**
     * The selected birth date, shared with the static DatePickerFragment. The month is 0-based as
     * in Calendar, so January is 0, and it is sent as month + 1.
     */
    private static int globle_year, globle_month, globle_day;
    /**
     * The last saved form snapshot. It stays null until saveFormData or getDataFromFragment runs,
     * and updateUi only refills the form when it is non-null.
     */
    SingleKundaliModel kundaliModel;
    CommonResponseHandler responseHandler;
    MangalDosh mangalDosh;
    /**
     * Handshake between the request and the result screen. responseReady becomes true when a 200
     * response has been stored. resultPending records that callMangalResult was called too early
     * and must be repeated from onTaskComplete.
     */
    private boolean responseReady, resultPending;
    /**
     * Registered in onResume and unregistered in onDestroy, so onEvent is delivered while the
     * fragment exists.
     */
    EventBus bus = EventBus.getDefault();
    private SharedPrefUtil prefUtil;

    /**
     * True means the birth time is unknown: the time is sent as 00:00:00 with
     * IsBirthTimeNotAvailable set.
     */
    private boolean isDateNotSet = false;
    /**
     * The database key of the record being edited. It is read from the "key_kundali" preference
     * and shared statically.
     */
    public static String oldUserId;

    public MangalDoshNew() {
    }

    /**
     * Runs before onCreate, so context is set by the time onCreate builds prefUtil from it.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
        mangal_activity = (MangalDoshActivity) mContext;

    }

    /**
     * Wires the views and listeners and pre-fills the form with the current date and time. It
     * relies on prefUtil from onCreate, because the fragment lifecycle always calls onCreate
     * before onViewCreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
        plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

        // Each spinner gets a one-item adapter, so the ayanamsa and chart style shown are fixed.
        // apiCall sends the matching constant values regardless of the spinners.
        String ayan_spin[] = {getString(R.string.IDS_N_C_Lahiri)};
        String chart_spin[] = {getString(R.string.IDS_north_indian)};

        Spinner ayan_spinner = (Spinner) view.findViewById(R.id.sp_ayan);
        Spinner chart_spinner = (Spinner) view.findViewById(R.id.sp_chart);
        ArrayAdapter<String> ayan_ad = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, ayan_spin);
        ArrayAdapter<String> chart_ad = new ArrayAdapter<String>(getActivity(), R.layout.spinner_row, chart_spin);

        ayan_spinner.setAdapter(ayan_ad);
        chart_spinner.setAdapter(chart_ad);

        eMail.setOnClickListener(this);
        // Gives the email field focus and a visible cursor on every touch. Returning false lets
        // the EditText still handle the touch normally.
        eMail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                eMail.setCursorVisible(true);
                eMail.setFocusable(true);
                eMail.setFocusableInTouchMode(true);
                eMail.requestFocus();

                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(eMail.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        // Deferred by 50 ms so that the scroll runs after layout and the form starts at its top.
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_layout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);

        // Caps the name at 50 characters and vets each inserted chunk. An empty source means a
        // deletion and is allowed. Chunks of only letters and spaces pass directly. Any other
        // chunk is rejected whole if a character is an OTHER_SYMBOL or a SURROGATE. For example,
        // "Ravi1" passes because a digit is neither type, while a pasted emoji is made of
        // surrogate chars and yields "", so nothing is inserted.
        InputFilter[] inputFilter = new InputFilter[]{
                new InputFilter.LengthFilter(50),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        for (int i = start; i < end; i++) {
                            int type = Character.getType(source
                                    .charAt(i));

                            if (type == Character.OTHER_SYMBOL
                                    || type == Character.SURROGATE) {
                                return "";
                            }
                        }
                        return source;
                    }
                }};

        edt_name.setFilters(inputFilter);


        String email = prefUtil.getLocationString("EMAIL");

        if (prefUtil != null && email != null) {
            eMail.setText("" + email);
        }
        // get current date time with Calendar()
        now = Calendar.getInstance();

        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        // The date defaults to today. Calendar.MONTH is 0-based, hence the +1 when shown. For
        // example, 5 January 1990 is stored as day 5, month 0, year 1990 and shown as
        // "05-01-1990".
        globle_year = now.get(Calendar.YEAR);
        globle_month = now.get(Calendar.MONTH);
        globle_day = now.get(Calendar.DATE);

        tv_dob.setText(Util.placeZeroIfNeede(globle_day) + "-" +
                Util.placeZeroIfNeede(globle_month + 1) + "-" + globle_year);


        tv_time.setText(Util.placeZeroIfNeede(kDefaultHour)
                + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":" + Util.placeZeroIfNeede(kDefaultSecond));

        dont_know_check = (CheckBox) view.findViewById(R.id.dont_know_chbox);
        // Ticking "don't know" disables the time field and forces 00:00:00. Unticking re-enables
        // it and restores the time captured in now. The listener only fires when the checked state
        // actually changes.
        dont_know_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    tv_time.setEnabled(false);
                    tv_time.setText("00:00:00");
                    isDateNotSet = true;
                    tv_time.setBackground(getResources().getDrawable(
                            R.drawable.field_unselected));
                } else {
                    tv_time.setBackground(getResources().getDrawable(
                            R.drawable.all_bg));
                    tv_time.setEnabled(true);
                    kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                    kDefaultMinute = now.get(Calendar.MINUTE);
                    kDefaultSecond = now.get(Calendar.SECOND);
                    tv_time.setText(Util.placeZeroIfNeede(kDefaultHour)
                            + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":" + Util.placeZeroIfNeede(kDefaultSecond));
                    isDateNotSet = false;
                }
            }
        });
        edt_name.setCursorVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onViewCreated because the lifecycle runs this first, and
        // onViewCreated reads prefUtil immediately.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);

    }

    /**
     * Returns false for null, empty or whitespace-only names. For example, "  " is not equal to ""
     * but fails here because it trims to empty.
     */
    public boolean validateUserName(String userName) {
        return userName != null && !userName.isEmpty() && !userName.trim().isEmpty();
    }

    @Override
    public void onClick(View v) {

        // The name and email cursors toggle each other so only the tapped field shows a cursor.
        switch (v.getId()) {
            case R.id.ed_kname:
                edt_name.setCursorVisible(true);
                eMail.setCursorVisible(false);
                break;
            case R.id.et_email:
                edt_name.setCursorVisible(false);
                eMail.setCursorVisible(true);
                break;
            case R.id.submit_btn:
                checkValidation();
                break;
            case R.id.kadvance_plus:
                if (advance_show.getVisibility() == View.GONE) {
                    advance_show.setVisibility(View.VISIBLE);
                    plus_minus_tv.setText("[ - " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    advance_show.setVisibility(View.GONE);
                    plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                }
                break;
            // The form is snapshotted before leaving for the city picker, so onResume → updateUi
            // can restore it. KundliLocationActivity is expected to put the chosen city into
            // SingleKundliSingleton.
            case R.id.tv_city_search:
                edt_name.setCursorVisible(false);
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;
                saveFormData();
                startActivity(new Intent(getActivity(), KundliLocationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_to_left);
                break;
            case R.id.tv_kdob:
                edt_name.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                openPickerDailog();
                break;
            case R.id.tv_kdobtime:
                edt_name.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                timepicker();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the form on every pause, which covers leaving for pickers, ads and result screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFormData();
    }

    /**
     * Copies name, date and time into kundaliModel, creating it on first use. The location fields
     * are only copied when a city has been chosen. With no city name in the singleton, the method
     * returns after the text fields, leaving any earlier location values in place.
     */
    public void saveFormData() {
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        if (kundaliModel == null) {
            kundaliModel = new SingleKundaliModel();
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (singleKundliSingleton.getSKcityName() == null)
                return;
        } else {
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());
            if (singleKundliSingleton.getSKcityName() == null)
                return;
        }
        kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
        kundaliModel.setSLati(singleKundliSingleton.getSKLat());
        kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
        kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
        kundaliModel.setSState(singleKundliSingleton.getSKState());
        kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());
    }

    /**
     * The first failing check chooses the field and message for a single Snackbar, in this order:
     * empty name, too-short or blank name, empty date, empty city, malformed email. For example,
     * the name "A" fails the length < 2 test. Email is optional: blank passes and only non-blank
     * text is checked. On success it returns before the Snackbar.
     */
    private void checkValidation() {
        View showop_view = edt_name;
        String message = "";
        if (edt_name.getText().toString().equals("")) {
            showop_view = edt_name;
            message = context
                    .getString(R.string.IDS_Menu_Boy_Detail_6);
        } else if ((!validateUserName(edt_name.getText().toString()))
                || edt_name.getText().toString().length() < 2) {
            showop_view = edt_name;
            message = context
                    .getString(R.string.IDS_Menu_Kundali_3);
        } else if (TextUtils.isEmpty(tv_dob.getText().toString())) {
            showop_view = tv_dob;
            message = getString(R.string.IDS_choose_birth_date);
        } else if (TextUtils.isEmpty(city_serach.getText().toString())) {
            city_serach.setCursorVisible(true);
            showop_view = city_serach;
            message = getString(R.string.IDS_choose_birth_city);
        } else if (eMail.getText().toString().trim().length() != 0
                && !Util.checkEmail(eMail.getText().toString().trim())) {
            showop_view = eMail;
            message = getString(R.string.IDS_enter_valid_email_address);
        } else {
            // Saves the form first so the database save and any later restore use the submitted
            // values.
            saveFormData();
            if (Util.isConnectingToInternet(getActivity())) {
                // The request always starts before any ad. When an ad is shown, the result screen
                // is opened through onFBADClose instead of directly.
                apiCall();
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")
                        && Astromux.gFullAd != null) {

                    Constant.WHERE_TO_COME_AD = 1;
                    ((MangalDoshActivity)context).callFBFULLADView();

                } else {
                    callMangalResult();
                }
            } else {
                // Offline: the form is swapped for the network layout. onEvent later retries when
                // a "mangaldosha" event arrives and the connection is back.
                netLayout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }

            return;
        }
        Snackbar.make(showop_view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Lets another component hand in a saved form. A null model is ignored, so the current
     * snapshot is kept.
     */
    public void getDataFromFragment(SingleKundaliModel sModel) {
        if (sModel != null) {
            this.kundaliModel = sModel;
        }
    }

    /**
     * Seeds the picker with the current birth time. Choosing exactly 00:00:00 is treated like
     * ticking "don't know": the field is disabled and the checkbox is ticked.
     */
    private void timepicker() {
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(getActivity(),
                3,
                new TimePicker.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                        kDefaultHour = hourOfDay;
                        kDefaultMinute = minute;
                        kDefaultSecond = second;
                        tv_time.setText(Util.placeZeroIfNeede(hourOfDay) + ":" + Util.placeZeroIfNeede(minute) + ":" + Util.placeZeroIfNeede(second));

                        if (tv_time.getText().toString().equalsIgnoreCase("00:00:00")) {
                            tv_time.setEnabled(false);
                            tv_time.setText("00:00:00");
                            isDateNotSet = true;
                            dont_know_check.setChecked(true);
                            tv_time.setBackground(getResources().getDrawable(
                                    R.drawable.field_unselected));
                        }
                    }
                }, kDefaultHour, kDefaultMinute, kDefaultSecond, true);
        mTimePicker.show();
    }

    /**
     * Opens the date picker as a DialogFragment. It reads and writes the static date fields rather
     * than holding a reference to this fragment.
     */
    private void openPickerDailog() {
        DialogFragment df = new DatePickerFragment();
        df.show(getFragmentManager(), getActivity()
                .getString(R.string.IDS_Date_picker));
    }

    /**
     * Static and public so the FragmentManager can recreate it with its no-argument constructor.
     * That is why the state it touches (the date fields and tv_dob) is static on the outer class.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        public DatePickerFragment() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // earliest selectable date: 1 January 1900
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // no future dates
            Calendar calendar2 = Calendar.getInstance();
            dpd.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                dpd.getDatePicker().setCalendarViewShown(false);
            dpd.getDatePicker().setVerticalScrollBarEnabled(true);
            // Replaces today's date, set by the constructor, with the last chosen date so
            // reopening the picker shows the previous choice.
            dpd.updateDate(globle_year, globle_month, globle_day);
            return dpd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            MangalDoshNew.globle_day = day;
            MangalDoshNew.globle_month = month;
            MangalDoshNew.globle_year = year;
            String daySts = day < 10 ? "0" + day : "" + day;
            String monthSts = month + 1 < 10 ? "0" + (month + 1)
                    : "" + (month + 1);
            tv_dob.setText(daySts + "-" + monthSts + "-" + year);
        }
    }

    /**
     * Resets the response handshake, then builds the request body only when a city has been
     * chosen; otherwise jsonObject stays null and is posted as null. It also fills the BasicModel
     * singleton with the same name, date, time and location. Any exception is printed, and the
     * request is still sent with whatever was built before it.
     */
    private void apiCall() {
        responseReady = false;
        resultPending = false;
        JSONObject jsonObject = null;
        try {
            if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {

                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                jsonObject = new JSONObject();
                BasicModel basicModel = BasicModel.getBasicModel();

                jsonObject.put("Name", Util.trimSpace(edt_name.getText().toString().trim()));
                jsonObject.put("Year", globle_year);
                // Converted from Calendar's 0-based month to 1..12 for the request.
                jsonObject.put("Month", globle_month + 1);
                jsonObject.put("Day", globle_day);
                // With an unknown time, zeros are sent regardless of kDefaultHour and the others.
                if (isDateNotSet) {
                    jsonObject.put("Hour", 0);
                    jsonObject.put("Minute", 0);
                    jsonObject.put("Second", 0);
                    basicModel.setHour(0);
                    basicModel.setMinute(0);
                    basicModel.setSecond(0);
                } else {
                    jsonObject.put("Hour", kDefaultHour);
                    jsonObject.put("Minute", kDefaultMinute);
                    jsonObject.put("Second", kDefaultSecond);
                    basicModel.setHour(kDefaultHour);
                    basicModel.setMinute(kDefaultMinute);
                    basicModel.setSecond(kDefaultSecond);
                }

                // GeoId and the coordinates are only sent when a geo id exists, while City is
                // always sent.
                if (singleKundliSingleton.getSKgeoId() != null) {

                    jsonObject.put("GeoId", singleKundliSingleton.getSKgeoId());
                    jsonObject.put("Latitude", singleKundliSingleton.getSKLat());
                    jsonObject.put("Longitude", singleKundliSingleton.getSKLogi());

                }
                jsonObject.put("Email", eMail.getText().toString());
                jsonObject.put("City", singleKundliSingleton.getSKcityName());
                jsonObject.put("IsBirthTimeNotAvailable", isDateNotSet);
                jsonObject.put("MobileNumber", "");

                // Fixed values paired with the single options offered in the spinners.
                jsonObject.put("Ayanamsa", 1);
                jsonObject.put("ChartStyle", "Lahiri");

                basicModel.setName(Util.trimSpace(edt_name.getText().toString().trim()));
                // Integer.parseInt throws if the geo id is absent or not numeric. The catch below
                // absorbs that, leaving the rest of BasicModel unset while the JSON already built
                // is still posted.
                basicModel.setGeoid(Integer.parseInt(singleKundliSingleton.getSKgeoId()));
                basicModel.setYear(globle_year);
                basicModel.setMonth(globle_month + 1);
                basicModel.setDay(globle_day);
                basicModel.setLattitude(singleKundliSingleton.getSKLat());
                basicModel.setLongitude(singleKundliSingleton.getSKLogi());

                basicModel.setCity(singleKundliSingleton.getSKcityName());
                basicModel.setState(singleKundliSingleton.getSKState());
                basicModel.setCountry(singleKundliSingleton.getSKCountry());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new handler per call reports back through onTaskComplete with the key used here. It
        // also receives the form and network layouts.
        CommonResponseHandler responseHandler = new CommonResponseHandler(this);
        responseHandler.getJsonResponse(Request.Method.POST, "GetMangaldoshResponse", jsonObject, getActivity(), netLayout, waiting_network
                , retry_btn, main_layout);
    }

    /**
     * Acts only on non-null results for the "GetMangaldoshResponse" key whose error code is 200.
     * It stores the kundali list in GetKundliInfoResult, saves to the database if asked, caches
     * the parsed model in preferences, and then completes the handshake with callMangalResult.
     */
    @Override
    public void onTaskComplete(JSONObject result, String key) {
        if (result == null)
            return;
        else if (key
                .equalsIgnoreCase("GetMangaldoshResponse")) {
            Gson gson = new Gson();
            mangalDosh = gson.fromJson(result.toString(),
                    MangalDosh.class);

            if (mangalDosh != null
                    && mangalDosh
                    .getGetMangaldoshResponseResult()
                    .getErrorCode() != null
                    && mangalDosh
                    .getGetMangaldoshResponseResult()
                    .getErrorCode() == 200) {

                GetKundliInfoResult kundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
                RV resultValue = new RV();
                resultValue.setKundlis(mangalDosh
                        .getGetMangaldoshResponseResult().getMrV().getKundalis());
                kundliInfoResult.setRv(resultValue);

                MangalDoshActivity.backAfterEdit = false;
                Util.sendFirebaseEventTracking("MangalDash_Result");

                saveDataInDB();
                SharedPrefUtil.getSharedPrefUtil(context).setMangalDosha("MANGAL_DOSHA_DATA_MODEL", mangalDosh);
                Constant.IS_SET_USER_DATA = true;
                responseReady = true;
                // If the result screen was requested before this response arrived, it opens now.
                if (resultPending) {
                    callMangalResult();
                }

            }
        }
    }

    /**
     * Runs only when the save checkbox is ticked. The record key is the MD5 of
     * "name/date/time/geoId", for example "Ravi/05-01-1990/10:30:00/1234". The stored value is a
     * "/"-separated line with the time replaced by 00:00:00 when it is unknown, plus the
     * coordinates, city, state and country, each followed by "/". Any exception, such as a missing
     * geo id, is printed and nothing is saved.
     */
    private void saveDataInDB() {

        if (saveTodb.isChecked()) {

            try {
                StringBuffer userDetail = new StringBuffer()
                        .append(edt_name.getText().toString().trim() + "/")
                        .append(tv_dob.getText().toString().trim() + "/")
                        .append(tv_time.getText().toString().trim() + "/");

                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                userDetail.append(singleKundliSingleton.getSKgeoId().trim());


                StringBuffer userData = new StringBuffer()
                        .append(edt_name.getText().toString().trim() + "/")
                        .append(tv_dob.getText().toString().trim() + "/")
                        .append(
                                isDateNotSet ? "00:00:00/" : tv_time.getText()
                                        .toString().trim() + "/")
                        .append(singleKundliSingleton.getSKgeoId().trim() + "/")
                        .append(singleKundliSingleton.getSKLat() + "/")
                        .append(singleKundliSingleton.getSKLogi() + "/")
                        .append(singleKundliSingleton.getSKcityName() + "/")
                        .append(singleKundliSingleton.getSKState() + "/")
                        .append(singleKundliSingleton.getSKCountry() + "/");

                mangalDoshaFormData(Util.md5(userDetail.toString()),
                        userData.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The response handler may call this on failure, and nothing is done here.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onLoadAgain() {

    }

    /**
     * Runs on first show and on return from the city picker. It re-registers on the bus only if
     * needed, since onResume repeats while unregistering happens in onDestroy. It copies a newly
     * chosen city into the model, then refills the form through updateUi.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        Util.activityname = "mangaldosha";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // A city chosen in KundliLocationActivity arrives through the singleton and is shown and
        // copied into the snapshot here.
        if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
            SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
            city_serach.setText(SingleKundliSingleton.getSingleKundliSingleton().getSKcityName());
            if (kundaliModel != null) {
                kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
                kundaliModel.setSLati(singleKundliSingleton.getSKLat());
                kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
                kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
                kundaliModel.setSState(singleKundliSingleton.getSKState());
                kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());

                StringBuffer userDetail = new StringBuffer()
                        .append(kundaliModel.getSName().trim() + "/")
                        .append(kundaliModel.getSDate().trim() + "/")
                        .append(kundaliModel.getSTime().trim() + "/")
                        .append(kundaliModel.getSGeoid().trim());

            }
        }
        updateUi();
        String email = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && email != null) {
            if (!email.toString().equalsIgnoreCase(
                    eMail.getText().toString().trim())) {
                eMail.setText("" + eMail.getText().toString());
            } else {
                eMail.setText("" + email);
            }
        }

    }

    /**
     * Without a snapshot, only the city hint is set. Otherwise it restores every field and
     * re-derives the numeric state from the texts. For example, "05-01-1990" gives day 5, month 0,
     * year 1990, and "10:30:00" gives 10, 30, 0. It expects the dd-MM-yyyy and HH:mm:ss forms
     * written by this fragment.
     */
    private void updateUi() {
        if (kundaliModel == null)
            city_serach.setHint(getString(R.string.IDS_Menu_Boy_Detail_7));
        else {
            city_serach.setText(kundaliModel.getSCity());
            edt_name.setText(kundaliModel.getSName());
            tv_dob.setText(kundaliModel.getSDate());
            tv_time.setText(kundaliModel.getSTime());
            // Ticking the box here can run its listener, which sets isDateNotSet before the check
            // below.
            if (kundaliModel.getSTime().equalsIgnoreCase("00:00:00")) {
                dont_know_check.setChecked(true);
            } else {
                dont_know_check.setChecked(false);
            }
            String dob[] = kundaliModel.getSDate().split("-");
            globle_day = Integer.parseInt(dob[0]);
            globle_month = Integer.parseInt(dob[1]) - 1;
            globle_year = Integer.parseInt(dob[2]);

            if (isDateNotSet) {
                kDefaultHour = 0;
                kDefaultMinute = 0;
                kDefaultSecond = 0;
            } else {
                String time[] = kundaliModel.getSTime().split(":");
                kDefaultHour = Integer.parseInt(time[0]);
                kDefaultMinute = Integer.parseInt(time[1]);
                kDefaultSecond = Integer.parseInt(time[2]);
            }

        }

    }

    /**
     * A "mangaldosha" event is acted on only while the offline layout is visible and the
     * connection has returned. It restores the form and resends the request. callMangalResult then
     * only marks the result as pending, because apiCall has just cleared responseReady, so the
     * screen opens from onTaskComplete.
     */
    @Subscribe
    public void onEvent(String value) {
        if (value.equalsIgnoreCase("mangaldosha")) {

            if (netLayout.getVisibility() == View.VISIBLE) {

                if (Util.isConnectingToInternet(context)) {

                    main_layout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    apiCall();
                    callMangalResult();
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume so the bus stops delivering events to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * The parameter geoid holds the MD5 key from saveDataInDB. In edit mode it takes the old key
     * from preferences unless "from_adapter" is set. If that record exists, it updates it and
     * returns without changing "key_kundali". Otherwise it inserts a new record. Outside edit mode
     * it inserts and publishes the new key to NewKundaliFragment. In both insert paths, the new
     * key becomes "key_kundali".
     */
    private void mangalDoshaFormData(String geoid, String data) {
        if (prefUtil.getLoginBoolean("edit_db_record")) {
            if (!prefUtil.getLoginBoolean("from_adapter"))
                oldUserId = prefUtil.getLocationString("key_kundali");
            boolean isAlreadyhaveUser = MangalDoshActivity.helper.Exists(
                    oldUserId, "kundali",
                    "kundalitype");
            if (isAlreadyhaveUser) {
                NewKundaliFragment.oldUserId = oldUserId;

                updateRecord(geoid, oldUserId, data);
                return;
            } else {
                fetchData(geoid, data);
            }
        } else {
            fetchData(geoid, data);
            NewKundaliFragment.oldUserId = geoid;
        }
        prefUtil.saveLocationString("key_kundali", geoid);
    }

    /**
     * Updates the existing record on an AsyncTask background thread. The helper is created lazily
     * if the activity has none. Success returns "present", but onPostExecute does nothing with it.
     */
    private void updateRecord(final String geoid, final String oldUserId,
                              final String userData) {

        class UpdateData extends AsyncTask<String, String, String> {

            protected String doInBackground(String... params) {
                String valueIneed = null;
                try {
                    if (MangalDoshActivity.helper == null)
                        MangalDoshActivity.helper = new DataBaseHelperActivity(
                                context);

                    int insert_id = MangalDoshActivity.helper.updateKundaliRecord(
                            "kundali", "kundalitype",
                            "kundalidata", geoid, oldUserId, userData);
                    // Clears the edit flag on the snapshot after the update call. An exception
                    // thrown before or here is printed and leaves null as the result.
                    kundaliModel.setEditFlag(0);
                    if (insert_id > 0) {
                        valueIneed = "present";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return valueIneed;

            }


            protected void onPostExecute(String success) {
            }

        }

        new UpdateData().execute();
    }


    /**
     * Inserts a new record on a background thread, using the same lazy helper creation as
     * updateRecord. The "inserted" result is not used after the task finishes.
     */
    private void fetchData(final String geoid, final String serverData) {
        class GetData extends AsyncTask<String, String, String> {

            protected String doInBackground(String... params) {
                String valueIneed = null;
                try {
                    if (MangalDoshActivity.helper == null)
                        MangalDoshActivity.helper = new DataBaseHelperActivity(
                                context);

                    int insert_id = MangalDoshActivity.helper.insertKundaliMatchSingleRecord("kundali",
                            "kundalitype", "kundalidata", geoid, serverData);

                    kundaliModel.setEditFlag(0);
                    if (insert_id > 0) {
                        valueIneed = "inserted";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return valueIneed;

            }

            protected void onPostExecute(String success) {
            }
        }
        GetData data = new GetData();
        data.execute();
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_mangal_dosha, container, false);

    }

    /**
     * Each response opens at most one result screen, because both flags are cleared before
     * startActivity. For example, an ad that closes before the response arrives only sets
     * resultPending, and onTaskComplete then opens the screen.
     */
    public void callMangalResult() {
        // Opens the result screen once the response has arrived; until then the call is
        // remembered and repeated from onTaskComplete.
        if (!responseReady) {
            resultPending = true;
            return;
        }
        resultPending = false;
        responseReady = false;
        startActivity(new Intent(getActivity(), MangalDoshResultActivity.class).putExtra("mangaldosh", mangalDosh));
    }


    /**
     * When called, it opens the result screen now or, if the response is still pending, once it
     * arrives.
     */
    @Override
    public void onFBADClose() {
        callMangalResult();
    }

    @Override
    public void onFBADError() {

    }
}
