/*
 * Collects a name, birth date, birth time, birth city and optional email for a Kaal Sarp dosha
 * request, posts them as JSON under the method name "GetKaalSarpDoshResponse", and opens
 * KaalSarpResultActivity. Date and time are held in fields that the pickers set and that are
 * mirrored into TextViews. The city comes from the shared SingleKundliSingleton, which
 * KundliLocationActivity fills. The form is copied into a SingleKundaliModel before leaving and on
 * pause, then restored on resume. When the response arrives, it is stored in shared preferences
 * and, if the save box is checked, written to the database under an MD5 key. The host must be a
 * KaalSarpDoshaActivity, because onAttach casts to it.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KaalSarpDoshaActivity;
import com.evvoto.horoscope.astrology.activity.KaalSarpResultActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as click listener for the form, as the AsyncCompleteListener that CommonResponseHandler
 * reports back to, and as the listener for full-screen ad events raised through the activity.
 */
public class NewKaalSarpFragment extends Fragment implements View.OnClickListener, AsyncCompleteListener, OnFBAdListener {

    private EditText edt_name, eMail;
    private LinearLayout plus_LL, advance_show;
    private TextView plus_minus_tv, city_serach;

    /**
     * True while the birth time is marked unknown; apicall then sends 0:0:0 and saveDataInDB
     * stores "00:00:00" regardless of the other time fields.
     */
    private boolean isDateNotSet;

    /**
     * Static so the static scrollview() can reach it; it always points at the view from the most
     * recent onViewCreated.
     */
    static ScrollView main_layout;
    private RadioGroup radioGroup;
    private CheckBox saveTodb;
    private RelativeLayout waiting_network;
    private Button retry_btn;
    private RelativeLayout netLayout;
    /**
     * Static because the static nested DatePickerFragment writes the chosen date into it from
     * onDateSet.
     */
    private static TextView tv_dob;

    private TextView tv_time;
    private Calendar now;
    /**
     * Static date shared with DatePickerFragment; the month is zero-based as in Calendar, and 1 is
     * added only when sending, saving or displaying.
     */
    private static int globle_year;
    private static int globle_day;
    private static int globle_month;
    /**
     * Chosen birth time, seeded from the clock at view creation and replaced by the time picker or
     * by a restored model.
     */
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;

    private ProgressDialog progressBar;
    /**
     * Default EventBus; it is registered in onResume and unregistered only in onDestroy, so events
     * still arrive while the fragment is paused.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    BasicModel basicModel;
    SingleKundaliModel kundaliModel;

    Context context;
    KaalSarpDoshaActivity kaalSarpActivity;
    private CheckBox dont_know_check;
    /**
     * Last response received for the Kaal Sarp request; it is replaced on every onTaskComplete
     * call.
     */
    JSONObject resp;

    /**
     * Key of the database record being edited; it is shared statically and moved to the new key
     * after each successful replace.
     */
    public static String oldUserId;

    private SharedPrefUtil prefUtil;

    public NewKaalSarpFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_kaal_sarp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs prefUtil from onCreate and context from onAttach, both of which run before this
        // method.
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        main_layout = (android.widget.ScrollView) view.findViewById(R.id.main_layout1);
        waiting_network = (RelativeLayout) view.findViewById(R.id.waiting_net);
        retry_btn = (Button) view.findViewById(R.id.retry_net);
        saveTodb = (CheckBox) view.findViewById(R.id.save_chek_box);
        radioGroup = (RadioGroup) view.findViewById(R.id.group_radio_btn);
        eMail = (EditText) view.findViewById(R.id.et_email);

        advance_show = (LinearLayout) view.findViewById(R.id.kadvance_show);
        plus_LL = (LinearLayout) view.findViewById(R.id.kadvance_plus);
        plus_minus_tv = (TextView) view.findViewById(R.id.tv_skplusminus);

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

        // The bracket sign shows whether the advanced section is open; onClick swaps it between
        // "+" and "-" when toggling.
        plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

        // Each spinner has one entry and its selection is never read; apicall sends a fixed
        // Ayanamsa of 1 and ChartStyle "Lahiri".
        String ayanamsa[] = {getString(R.string.IDS_N_C_Lahiri)};
        String chartStyle[] = {getString(R.string.IDS_north_indian)};
        Spinner sp_ayanamsa = (Spinner) view.findViewById(R.id.sp_ayan);
        Spinner sp_chartStyle = (Spinner) view.findViewById(R.id.sp_chart);
        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, ayanamsa);
        ArrayAdapter<String> spinnerArrayAdapter3 = new ArrayAdapter<>(getActivity(), R.layout.spinner_row, chartStyle);
        sp_ayanamsa.setAdapter(spinnerArrayAdapter2);
        sp_chartStyle.setAdapter(spinnerArrayAdapter3);

        eMail.setOnClickListener(this);

        // Returning false lets the touch continue to normal handling, so the click listener and
        // cursor handling in onClick still run.
        eMail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                eMail.setCursorVisible(true);
                eMail.setFocusable(true);
                eMail.setFocusableInTouchMode(true);
                eMail.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(eMail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                return false;
            }
        });

        // Gender is kept in a static on the activity: 0 for the male button, 1 for any other
        // choice. saveDataInDB appends it as the last saved value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.male_radio) {
                    KaalSarpDoshaActivity.isMaleFemale = 0;
                } else {
                    KaalSarpDoshaActivity.isMaleFemale = 1;
                }
            }
        });

        // Posted with a delay so the scroll runs after the first layout pass, leaving the form
        // shown from the top.
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_layout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);

        // Rejects input containing surrogate (emoji) or symbol characters
        InputFilter[] nameFilters = new InputFilter[]{new InputFilter.LengthFilter(50), new InputFilter() {
            // Runs after the LengthFilter, which has already capped the name at 50 characters. An
            // empty insertion, as from a deletion, is accepted unchanged. Letters and spaces pass
            // at once. Otherwise one surrogate or OTHER_SYMBOL character anywhere in the inserted
            // range drops the whole insertion. For example, "ab1" is kept, while "a" followed by
            // an emoji becomes "". Digits and punctuation are kept.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }

                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        }};

        edt_name.setFilters(nameFilters);

        // Prefills the email field with the address stored under "EMAIL".
        String eMail_string = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eMail_string != null) {
            eMail.setText("" + eMail_string);
        }

        // The time in now is captured once; the "don't know" checkbox later restores this same
        // snapshot, not the current clock.
        now = Calendar.getInstance();
        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        globle_day = day;
        globle_month = month;
        globle_year = year;
        // Written as day-month-year joined by "-", the same layout that onDateSet produces and
        // that updateUi splits back into the static fields.
        String dob = Util.placeZeroIfNeede(day) + "-" + Util.placeZeroIfNeede(month + 1) + "-" + year;

        tv_dob.setText(dob);
        String time = Util.placeZeroIfNeede(kDefaultHour) + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":" + Util.placeZeroIfNeede(kDefaultSecond);
        tv_time.setText(time);
        dont_know_check = (CheckBox) view.findViewById(R.id.dont_know_chbox);
        // Checking the box freezes the time at 00:00:00, disables the field and sets isDateNotSet.
        // Unchecking re-enables the field and resets the time to the snapshot in now, discarding
        // any time picked earlier.
        dont_know_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

                    tv_time.setText(Util.placeZeroIfNeede(kDefaultHour) + ":" + Util.placeZeroIfNeede(kDefaultMinute) + ":" + Util.placeZeroIfNeede(kDefaultSecond));
                    isDateNotSet = false;
                }
            }
        });

        edt_name.setCursorVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Throws ClassCastException if the fragment is attached to any other activity; the ad flow
        // in checkValidation depends on this reference.
        kaalSarpActivity = (KaalSarpDoshaActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored context by this point, so the preferences helper can be
        // built here.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_city_search:

                edt_name.setCursorVisible(false);

                // Tells the location screen, through shared state, which flow is calling and which
                // tab to open; saveFormData runs first so the form can be restored when onResume
                // runs on return.
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;
                saveFormData();
                startActivity(new Intent(getActivity(), KundliLocationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
            case R.id.kadvance_plus:
                // Toggles the advanced section; its visibility is the only state, and the label is
                // rewritten to match it.
                if (advance_show.getVisibility() == View.GONE) {
                    advance_show.setVisibility(View.VISIBLE);
                    plus_minus_tv.setText("[ - " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    advance_show.setVisibility(View.GONE);
                    plus_minus_tv.setText("[ + " + getActivity().getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                }

                break;

            case R.id.tv_kdob:

                edt_name.setCursorVisible(false);

                // The keyboard is hidden before a picker opens so it does not cover the dialog.
                Util.hideSofttKeyPad(getActivity());
                openPickerDailog();
                break;

            case R.id.tv_kdobtime:

                edt_name.setCursorVisible(false);

                Util.hideSofttKeyPad(getActivity());
                timepicker();
                break;

            // Only one text field shows a cursor at a time; these two cases swap the cursor
            // between name and email.
            case R.id.et_email:
                edt_name.setCursorVisible(false);
                eMail.setCursorVisible(true);
                break;

            case R.id.ed_kname:
                edt_name.setCursorVisible(true);
                eMail.setCursorVisible(false);
                break;

            case R.id.submit_btn:

                checkValidation();

                break;

            default:
                break;
        }
    }

    /**
     * Date dialog limited to the range from 1 January 1900 to today. It exchanges data with the
     * fragment only through the static date fields and tv_dob. The dialog is built with today's
     * date, and updateDate then moves it to the stored date.
     */
    static public class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar currentDate = Calendar.getInstance();

            int year = currentDate.get(Calendar.YEAR);
            int month = currentDate.get(Calendar.MONTH);
            int day = currentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);

            // Only the year, month and day are changed, so the lower bound keeps the current time
            // of day.
            final Calendar minimumDate = Calendar.getInstance();
            minimumDate.set(Calendar.YEAR, 1900);
            minimumDate.set(Calendar.MONTH, Calendar.JANUARY);
            minimumDate.set(Calendar.DAY_OF_MONTH, 01);

            datePickerDialog.getDatePicker().setMinDate(minimumDate.getTimeInMillis());

            Calendar maximumDate = Calendar.getInstance();
            datePickerDialog.getDatePicker().setMaxDate(maximumDate.getTimeInMillis());

            // Shows only the spinner-style picker, without the calendar grid, on API levels where
            // that option exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                datePickerDialog.getDatePicker().setCalendarViewShown(false);

            }
            datePickerDialog.getDatePicker().setVerticalScrollBarEnabled(true);
            datePickerDialog.updateDate(globle_year, globle_month, globle_day);

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {


            // Stores the zero-based month, then pads the display values. For example, day 7 and
            // month index 0 become "07-01-" followed by the year.
            globle_day = day;
            globle_month = month;
            globle_year = year;

            String datestr = day < 10 ? "0" + day : "" + day;
            month++;
            String monthstr = month < 10 ? "0" + month : "" + month;

            tv_dob.setText(datestr + "-" + monthstr + "-" + year);
        }

    }


    private void openPickerDailog() {
        DatePickerFragment dialog = new DatePickerFragment();
        // The tag string only names the dialog in the fragment manager.
        dialog.show(getFragmentManager(), getActivity().getString(R.string.IDS_Date_picker));
    }


    /**
     * Static scroll-to-top for outside callers; it uses the last stored main_layout, so
     * onViewCreated must have run at least once.
     */
    public static void scrollview() {
        main_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_layout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);
    }

    /**
     * 24-hour picker with seconds, opened at the current fields. Picking exactly 00:00:00 is
     * treated as "time unknown": the same frozen state as the checkbox is applied, and the box is
     * then ticked.
     */
    private void timepicker() {

        MyTimePickerDialog timePicker = new MyTimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute, int second) {

                kDefaultHour = hourOfDay;
                kDefaultMinute = minute;
                kDefaultSecond = second;

                tv_time.setText(Util.placeZeroIfNeede(hourOfDay) + ":" + Util.placeZeroIfNeede(minute) + ":" + Util.placeZeroIfNeede(second));

                if(tv_time.getText().toString().equalsIgnoreCase("00:00:00")){
                    tv_time.setEnabled(false);
                    tv_time.setText("00:00:00");
                    isDateNotSet = true;
                    // Ticking the box also runs its listener when it was unchecked, which repeats
                    // the same disabled, 00:00:00 state.
                    dont_know_check.setChecked(true);
                    tv_time.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                }

            }
        }, kDefaultHour, kDefaultMinute, kDefaultSecond,true) {
        };
        timePicker.show();
    }

    /**
     * Builds the request body and fills the shared BasicModel. Both are filled only when a city
     * has been chosen; otherwise an empty JSON object is posted. Month index 11 is sent as 12. Any
     * exception is caught, so the request still goes out with whatever was put.
     */
    private void apicall() {

        JSONObject obj = null;

        try {
            obj = new JSONObject();

            basicModel = BasicModel.getBasicModel();

            if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {

                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                String testName = edt_name.getText().toString();
                testName = Util.trimSpace(testName);
                obj.put("Name", testName);

                obj.put("Year", globle_year);
                obj.put("Month", globle_month + 1);
                obj.put("Day", globle_day);

                if (isDateNotSet) {
                    obj.put("Hour", 00);
                    obj.put("Minute", 00);
                    obj.put("Second", 00);

                    basicModel.setHour(00);
                    basicModel.setMinute(00);
                    basicModel.setSecond(00);
                } else {
                    obj.put("Hour", kDefaultHour);
                    obj.put("Minute", kDefaultMinute);
                    obj.put("Second", kDefaultSecond);

                    basicModel.setHour(kDefaultHour);
                    basicModel.setMinute(kDefaultMinute);
                    basicModel.setSecond(kDefaultSecond);
                }

                SingleKundliSingleton singleKundliSingleton1 = SingleKundliSingleton.getSingleKundliSingleton();
                obj.put("GeoId", singleKundliSingleton.getSKgeoId());

                obj.put("Latitude", singleKundliSingleton.getSKLat());
                obj.put("Longitude", singleKundliSingleton.getSKLogi());

                // The email field is validated but not sent; the body always carries an empty
                // Email.
                obj.put("Email", "");
                obj.put("Ayanamsa", 1);
                obj.put("ChartStyle", "Lahiri");

                basicModel.setName(testName);
                // A geoId that is not numeric throws here. The JSON is already complete by then,
                // so the request is still sent, but this BasicModel update stops after the name.
                basicModel.setGeoid(Integer.parseInt(singleKundliSingleton1.getSKgeoId()));
                basicModel.setYear(globle_year);
                basicModel.setMonth(globle_month + 1);
                basicModel.setDay(globle_day);
                basicModel.setLattitude(singleKundliSingleton1.getSKLat());
                basicModel.setLongitude(singleKundliSingleton1.getSKLogi());
                basicModel.setCity(singleKundliSingleton1.getSKcityName());
                basicModel.setState(singleKundliSingleton1.getSKState());
                basicModel.setCountry(singleKundliSingleton1.getSKCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The handler reports back through onTaskComplete or onError on this fragment; the network
        // layouts, retry button and scroll view are handed to it with the request.
        CommonResponseHandler commonResponseHandler = new CommonResponseHandler(this);

        commonResponseHandler.getJsonResponse(Request.Method.POST, "GetKaalSarpDoshResponse", obj, getActivity(), netLayout, waiting_network, retry_btn, main_layout);

    }

    /**
     * Called straight after the request when no ad is shown, or from onFBADClose after the
     * full-screen ad.
     */
    public void callKaalResult() {
        Intent i = new Intent(getActivity(), KaalSarpResultActivity.class);
        startActivity(i);
    }

    /**
     * Restores the form from kundaliModel; with no model, it only sets the city hint. The checkbox
     * is set before the date and time are parsed. Ticking it for a "00:00:00" time runs the
     * listener, which sets isDateNotSet, so the zero branch below is taken. The date string is
     * split on "-" as day, month and year, and the month is lowered by 1 to the Calendar index.
     */
    private void updateUi() {
        if (kundaliModel == null) {
            city_serach.setHint(getString(R.string.IDS_Menu_Boy_Detail_7));
            return;
        } else {
            city_serach.setText(kundaliModel.getSCity());
            edt_name.setText(kundaliModel.getSName());
            tv_dob.setText(kundaliModel.getSDate());
            tv_time.setText(kundaliModel.getSTime());

            if(kundaliModel.getSTime().equalsIgnoreCase("00:00:00")){
                dont_know_check.setChecked(true);
            } else {
                dont_know_check.setChecked(false);
            }

            String datearr[] = kundaliModel.getSDate().split("-");

            globle_day = Integer.parseInt(datearr[0]);
            globle_month = Integer.parseInt(datearr[1]) - 1;
            globle_year = Integer.parseInt(datearr[2]);

            if(isDateNotSet){
                kDefaultHour = 0;
                kDefaultMinute = 0;
                kDefaultSecond = 0;
            } else {
                String timearr[] = kundaliModel.getSTime().split(":");

                kDefaultHour = Integer.parseInt(timearr[0]);
                kDefaultMinute = Integer.parseInt(timearr[1]);
                kDefaultSecond = Integer.parseInt(timearr[2]);
            }
        }
    }

    /**
     * A null argument is ignored, so an existing model is never cleared this way.
     */
    public void getDataFromFragment(SingleKundaliModel singleKundaliModel) {

        if (singleKundaliModel != null) {
            kundaliModel = singleKundaliModel;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the form when another screen, such as the city search, takes over.
        saveFormData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location chosen on another screen arrives through the singleton. It is copied into the
        // view and into the model before updateUi runs, so the restored model carries the new
        // city.
        Util.setLanguage(getActivity());
        Util.activityname = "kaalsarp";

        if (!bus.isRegistered(this))
            bus.register(this);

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

                StringBuffer add = new StringBuffer();
                add.append(kundaliModel.getSName().trim() + "/");
                add.append(kundaliModel.getSDate().trim() + "/");
                add.append(kundaliModel.getSTime().trim() + "/");
                add.append(kundaliModel.getSGeoid().trim());
            }
        }
        updateUi();

        // When the stored address differs from the field, the field keeps what the user typed;
        // otherwise it is set to the stored address.
        String eMail_string = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eMail_string != null) {

            if (!eMail_string.toString().equalsIgnoreCase(eMail.getText().toString().trim())) {
                eMail.setText("" + eMail.getText().toString());
            } else {
                eMail.setText("" + eMail_string);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Subscribe
    public void onEvent(String msg) {

        if (msg.equalsIgnoreCase("kaalsarp")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    main_layout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    apicall();
                }
            }
        }
    }

    @Override
    public void onTaskComplete(JSONObject jsonObject, String methodName) {
        // Responses for other method names are ignored. For this one, the form is saved to the
        // database first. The raw JSON is then stored under "kaalData", and the global user-data
        // flag is set.
        resp = new JSONObject();

        if (methodName.equalsIgnoreCase("GetKaalSarpDoshResponse")) {
            saveDataInDB();
            resp = jsonObject;
            SharedPrefUtil.getSharedPrefUtil(context).saveString("kaalData", resp.toString());
            Constant.IS_SET_USER_DATA = true;
        }
    }

    @Override
    public void onError() {

    }

    private void checkValidation() {

        // Checks run in order, and the first failure shows a Snackbar and stops. The name needs at
        // least 2 characters, and the date and city must be non-empty. The email may be blank, but
        // when given it must pass Util.checkEmail.
        if (TextUtils.isEmpty(edt_name.getText().toString()) || edt_name.getText().toString().length() < 2) {
            Snackbar.make(edt_name, getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_dob.getText().toString())) {

            Snackbar.make(tv_dob, getString(R.string.IDS_choose_birth_date), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(city_serach.getText().toString())) {
            city_serach.setCursorVisible(true);
            Snackbar.make(city_serach, getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
        } else if (eMail.getText().toString().trim().length() == 0 || Util.checkEmail(eMail.getText().toString().trim())) {

            saveFormData();

            if (Util.isConnectingToInternet(getActivity())) {
                apicall();

                // Without the ad-free purchase and with a full-screen ad loaded, the activity
                // shows the ad and the result opens later from onFBADClose. Otherwise the result
                // opens at once.
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {
                    if (Astromux.gFullAd != null) {

                        Constant.WHERE_TO_COME_AD = 1;
                        kaalSarpActivity.callFBFULLADView();

                    } else {
                        callKaalResult();
                    }
                } else {
                    callKaalResult();
                }
            } else {

                // Offline: the form is swapped for the waiting layout, and onEvent resends once a
                // "kaalsarp" event arrives with a connection available.
                netLayout.setVisibility(View.VISIBLE);
                main_layout.setVisibility(View.GONE);

                waiting_network.setVisibility(View.VISIBLE);
            }

        } else {
            Snackbar.make(eMail, getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies name, date and time text into kundaliModel, creating it if needed. Location fields
     * are copied only when a city has been chosen; without one, the method returns after the text
     * fields. Both branches differ only in the creation step.
     */
    public void saveFormData() {
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();

        if (kundaliModel == null) {
            kundaliModel = new SingleKundaliModel();
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());

            if (singleKundliSingleton.getSKcityName() != null) {
                kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
                kundaliModel.setSLati(singleKundliSingleton.getSKLat());
                kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
                kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
                kundaliModel.setSState(singleKundliSingleton.getSKState());
                kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());
            } else {
                return;
            }
        } else {
            kundaliModel.setSName(edt_name.getText().toString());
            kundaliModel.setSDate(tv_dob.getText().toString());
            kundaliModel.setSTime(tv_time.getText().toString());

            if (singleKundliSingleton.getSKcityName() != null) {
                kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
                kundaliModel.setSLati(singleKundliSingleton.getSKLat());
                kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
                kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
                kundaliModel.setSState(singleKundliSingleton.getSKState());
                kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());
            } else {
                return;
            }
        }
    }

    @Override
    public void onFBADError() {

    }

    @Override
    public void onFBADClose() {
        // Opens the result once the user closes the full-screen ad shown from checkValidation.
        callKaalResult();
    }

    @Override
    public void onLoadAgain() {

    }


    // ===================== saving data =========================================

    private void saveDataInDB() {

        // Runs only when the save box is ticked. The key is the MD5 of name/date/time/geoId, with
        // time as displayed. The value is ten "/"-separated fields: name, date, time, geoId,
        // latitude, longitude, city, state, country and gender. An unknown time is stored as
        // "00:00:00". Any exception, such as a missing geoId, is caught and nothing is saved.
        if (saveTodb.isChecked()) {
            try {
                StringBuffer add = new StringBuffer();

                add.append(edt_name.getText().toString().trim() + "/");
                add.append(tv_dob.getText().toString().trim() + "/");
                add.append(tv_time.getText().toString().trim() + "/");

                SingleKundliSingleton singleKundliSingleton1 = SingleKundliSingleton.getSingleKundliSingleton();
                add.append(singleKundliSingleton1.getSKgeoId().trim());

                StringBuffer values = new StringBuffer();
                values.append(edt_name.getText().toString().trim() + "/");
                values.append(tv_dob.getText().toString().trim() + "/");
                String time;
                if(isDateNotSet){
                    time = "00:00:00";
                } else {
                    time = tv_time.getText().toString().trim();
                }
                values.append(time + "/");
                values.append(singleKundliSingleton1.getSKgeoId().trim() + "/");
                values.append(singleKundliSingleton1.getSKLat() + "/");
                values.append(singleKundliSingleton1.getSKLogi() + "/");
                values.append(singleKundliSingleton1.getSKcityName() + "/");
                values.append(singleKundliSingleton1.getSKState() + "/");
                values.append(singleKundliSingleton1.getSKCountry() + "/");
                values.append(KaalSarpDoshaActivity.isMaleFemale);

                saveKaalSarpFormData(Util.md5(add.toString()), values.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void saveKaalSarpFormData(String uid, String values) {

        // In edit mode the record under oldUserId is replaced if it still exists, and that path
        // stores the new key itself before returning. Otherwise a new record is inserted.
        if (prefUtil.getLoginBoolean("edit_db_record")) {

            // When the edit did not start from the list adapter, the record key is taken from the
            // stored "key_kundali" preference; otherwise the value already in the static field is
            // used.
            if(!prefUtil.getLoginBoolean("from_adapter")){
                oldUserId = prefUtil.getLocationString("key_kundali");
            }

            if (KaalSarpDoshaActivity.helper.Exists(oldUserId, "kundali", "kundalitype")) {
                // After a replace, both static key fields and the stored preference point at the
                // new key, so a later edit replaces this same record.
                NewKundaliFragment.oldUserId = uid;
                updateRecord(uid, oldUserId, values);
                oldUserId = uid;
                prefUtil.saveLocationString("key_kundali", uid);
                return;
            } else {
                fetchData(uid, values);
            }
        } else {
            fetchData(uid, values);

            NewKundaliFragment.oldUserId = uid;
        }

        prefUtil.saveLocationString("key_kundali", uid);

    }

    /**
     * Inserts the record on a background thread, creating the database helper if it does not exist
     * yet. The "inserted" result is not used, since onPostExecute only calls super. The model's
     * edit flag is reset after the insert attempt.
     */
    private void fetchData(final String uid, final String values) {

        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;

                try {

                    if (KaalSarpDoshaActivity.helper == null) {
                        KaalSarpDoshaActivity.helper = new DataBaseHelperActivity(context);
                    }

                    int k = KaalSarpDoshaActivity.helper.insertKundaliMatchSingleRecord("kundali", "kundalitype", "kundalidata", uid, values);

                    kundaliModel.setEditFlag(0);
                    if (k > 0) {
                        result = "inserted";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

        }.execute();

    }

    /**
     * Replaces the row under oldUId with newUId and the new values on a background thread. The
     * flow and error handling match fetchData, and the "present" result is likewise unused.
     */
    private void updateRecord(final String newUId, final String oldUId, final String values) {

        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                String result = null;

                try {
                    if (KaalSarpDoshaActivity.helper == null) {
                        KaalSarpDoshaActivity.helper = new DataBaseHelperActivity(context);
                    }

                    int k = KaalSarpDoshaActivity.helper.updateKundaliRecord("kundali", "kundalitype", "kundalidata", newUId, oldUId, values);

                    kundaliModel.setEditFlag(0);
                    if (k > 0) {
                        result = "present";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }

        }.execute();

    }

}
