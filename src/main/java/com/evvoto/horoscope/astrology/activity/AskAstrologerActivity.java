/*
 * Collects a birth profile, a phone number and a question, checks them, and posts them as JSON to
 * the InsertAstroQuestion endpoint. A non-zero question id from the reply goes to billingMethod
 * for payment. onCreate runs init, which wires the views, fills the category spinner, seeds the
 * date and time with the current moment and sets the price on the submit button. The spinner then
 * shows either a question list read from a bundled JSON asset or a free-text box. Sending runs
 * sendDataToAstro, checkValidation, checkCallData and then apiCalling. Static fields hold the
 * binding, the chosen date and the city so the static DatePickerFragment and the city screen can
 * write into the form, and failed requests switch to a retry layout that resends the saved
 * QuestionModel.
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
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.QuestionsAdapter;
import com.evvoto.horoscope.astrology.adapter.SpinnerSetAdapter;
import com.evvoto.horoscope.astrology.databinding.ActivityAskAstrologerBinding;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.QuestionModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PriceFetchRetry so getInAppPriceList can report back through onSucess and onFailed,
 * and View.OnClickListener so one onClick switch serves every tappable view registered in
 * onClickListners.
 */
public class AskAstrologerActivity extends BaseActivity implements View.OnClickListener, PriceFetchRetry {

    private Context context;
    public SharedPrefUtil sharedPrefUtil;
    public static boolean askSpinnerSet;
    /**
     * Spinner index from 0 to 9: 0 is the prompt, 1 to 8 are the categories that parsejson filters
     * on, and 9 is the free-text option.
     */
    private int selectedQuestionPostion=0;
    private ArrayList<String> question_List;
    private boolean isValidMobile;
    private PhoneNumberUtil phoneNumberUtil = null;
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    private String mobNo = null;
    QuestionModel questionModel;
    /**
     * Birth time as returned by Util.strToMilli for the hour, minute and second. The "don't know"
     * checkbox sets it to 0.
     */
    private long selectedTimeDouble;
    /**
     * The birth date is sent as a tick count: this offset plus the milliseconds times
     * TICKS_PER_MILLISECOND. For example, 1 ms after the epoch becomes TICKS_AT_EPOCH + 10000.
     */
    static long TICKS_AT_EPOCH = 621355968000000000L;
    static long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Static so the static DatePickerFragment can overwrite it in onDateSet. Both writers include
     * the clock time of the moment they ran, not midnight.
     */
    private static long selectedDateLong;
    public static boolean isQuestionRatioCheck;
    private boolean localMoreNotifyClick;
    private String priceStr;
    private boolean isbaskStackNotification;
    /**
     * Static so DatePickerFragment, which has no reference to the activity instance, can write the
     * chosen date into tvDob.
     */
    static ActivityAskAstrologerBinding binding;
    public static String selectedQuestion;

    /**
     * Shown in onResume, so a city placed here while LocationActivity is open appears when this
     * screen comes back. Clear resets it together with the geocode, which is sent as GeoId.
     */
    public static String cityNameForAsk="";
    public static int cityNameForAskGIOCODE=0;
    private TextView activity_title;
    private RelativeLayout back_btn;
    private TextView tvClear;
    private Calendar now;
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;
    /**
     * Last chosen date with a 0-based month, as Calendar and DatePickerDialog use it. The date
     * picker reopens on this date.
     */
    static int globle_year;
    static int globle_month;
    static int globle_day;


    NetworkChangeReceiver myReceiver;

    private RelativeLayout netLayout,waitingProgress;
    Button tapToRetry;

    /**
     * The receiver is created up front so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    public AskAstrologerActivity() {
        myReceiver = new NetworkChangeReceiver();
    }

    /**
     * Counts consecutive timeouts of the question request. apiCalling resends until it reaches 3,
     * then resets it to 0.
     */
    private int retryFlag;

    /**
     * Created on the first apiCalling and reused for every later request, including resends.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView through data binding replaces the usual layout inflation; setActivity
        // exposes this instance to the layout's bindings.
        binding = (ActivityAskAstrologerBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_ask_astrologer);
        binding.setActivity(this);

        // Registration is tied to the same SDK check used in onDestroy, so unregisterReceiver is
        // only called when registration happened.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Notification launches set NOTIFY_SCREEN_NAME and log an event. The local-notification
        // flag wins when both extras are true, but isbaskStackNotification is still stored and
        // still changes onBackPressed.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            localMoreNotifyClick = getIntent().getExtras().getBoolean("localMoreNotifyClick");

            if (localMoreNotifyClick) {
                Constant.NOTIFY_SCREEN_NAME = Constant.LOCAL_NOTIFY_ASK_IAP;
                Util.sendFirebaseEventTracking(Constant.LOCAL_NOTIFY_ASK);
            } else if (isbaskStackNotification) {
                Constant.NOTIFY_SCREEN_NAME = Constant.Notify_Ask_IAP;
                Util.sendFirebaseEventTracking(Constant.Notify_ASK);
            }
        }
        getCountryCode(context);
        init();
    }

    private void init() {
        // context must be assigned before sharedPrefUtil and every later step in init, since they
        // all pass it on.
        context = this;
        askSpinnerSet = true;
        question_List = new ArrayList<>();
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // findIds must run before onClickListners, because back_btn and tvClear are only found
        // there.
        findIds();
        attachKeyboardListeners();
        onClickListners();
        setSpinnerValues();
        setDateTimeData();
        setCountryCode();
        setPriceForAstrologer();
        setTimeDefault();
    }

    private void setPriceForAstrologer() {
        // Offline, or with a cached price, the button is filled at once from the cache or the
        // defaults. Online with no cached price, it waits for the onSucess or onFailed callback.
        if (Util.isConnectingToInternet(context)) {
            if (sharedPrefUtil.getString("astrloger_price") == null) {
                getInAppPriceList(AskAstrologerActivity.this);
            } else {
                setPriceView();
            }
        } else {
            setPriceView();
        }
    }

    private void setDateTimeData() {
        // Get current date by calender
        now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so the text below adds 1 while globle_month keeps the 0-based
        // value for the picker.
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Get current time by Calender
        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);

        // The date ticks are built from the full current instant, time of day included, then
        // scaled and offset below.
        selectedDateLong = now.getTimeInMillis();
        selectedTimeDouble = Util.strToMilli(kDefaultHour, kDefaultMinute, kDefaultSecond);
        selectedDateLong = TICKS_AT_EPOCH + (selectedDateLong * TICKS_PER_MILLISECOND);

        globle_day=day;
        globle_year=year;
        globle_month=month;

        // The date shows as dd-MM-yyyy, for example 5 March 2024 becomes "05-03-2024", and the
        // time as HH:mm:ss.
        binding.includeBaseForm.tvDob.setText(placeZeroIfNeede(day) + "-" + placeZeroIfNeede(month + 1) + "-" + year);
        binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(kDefaultHour) + ":" + placeZeroIfNeede(kDefaultMinute) + ":" + placeZeroIfNeede(kDefaultSecond));
    }


    private void setTimeDefault() {
        binding.includeBaseForm.cbDontKnow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // While checked, the time field is disabled, so tapping it cannot open the picker, and
            // the time sent is 00:00:00. Unchecking refills both with the current time.
            if(isChecked)
            {
                binding.includeBaseForm.tvDobtime.setEnabled(false);
                binding.includeBaseForm.tvDobtime.setText("00:00:00");
                selectedTimeDouble = 0;
                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
            }
            else
            {
                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                binding.includeBaseForm.tvDobtime.setEnabled(true);

                now = Calendar.getInstance();
                kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                kDefaultMinute = now.get(Calendar.MINUTE);
                kDefaultSecond = now.get(Calendar.SECOND);
                binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(kDefaultHour) + ":" + placeZeroIfNeede(kDefaultMinute) + ":" + placeZeroIfNeede(kDefaultSecond));
                selectedTimeDouble = Util.strToMilli(kDefaultHour, kDefaultMinute, kDefaultSecond);
            }
        });
    }

    private void findIds() {
        tvClear = findViewById(R.id.tvClear);
        activity_title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        // The title and the Clear action belong to a shared toolbar, so they are looked up by id
        // rather than through binding.
        activity_title.setText(getString(R.string.ask_an_astrologer));
        tvClear.setVisibility(View.VISIBLE);

        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        waitingProgress = findViewById(R.id.waiting_net);
    }
    private final void focusOnViewExplain() {
        // Posting the scroll runs it after the pending layout pass, so llExplain.getBottom()
        // reflects the box just made visible rather than its old position.
        binding.nsvMain.post(new Runnable() {
            @Override
            public void run() {
                binding.nsvMain.scrollTo(0, binding.llExplain.getBottom());
            }
        });
    }
    private final void focusOnViewGrid() {
        binding.nsvMain.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls the form down to the bottom edge of the question list once the new
                // adapter has been laid out.
                binding.nsvMain.scrollTo(0, binding.rvQuestion.getBottom());
            }
        });
    }


    private void onClickListners() {
        // submitBtn is registered, but onClick has no case for its id, so a tap on it falls
        // through the switch.
        binding.submitBtn.setOnClickListener(this);
        binding.includeBaseForm.tvDob.setOnClickListener(this);
        binding.includeBaseForm.tvDobtime.setOnClickListener(this);
        binding.includeBaseForm.tvCitySearch.setOnClickListener(this);
        binding.includeBaseForm.etEmail.setOnClickListener(this);
        binding.includeBaseForm.etName.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        binding.includePaymentFail.btnCancel.setOnClickListener(this);
        binding.includePaymentFail.btnRetry.setOnClickListener(this);
    }

    private void setCountryCode() {
        // Links the picker to the mobile field so the picker tracks the number typed there.
        // checkPhoneNumbers later reads the picker's country code as the default region.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.etMobile);
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.getInstance();
        }
    }


    private void checkPhoneNumbers() {
        try {
            if (phoneNumberUtil == null) {
                phoneNumberUtil = PhoneNumberUtil.getInstance();
            }
            // The number is parsed against the picker's two-letter region, so a local number
            // without a country prefix is read as belonging to that country.
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(binding.etMobile.getText().toString() + "", binding.countryCodePicker.getSelectedCountryNameCode());

            boolean isValid = phoneNumberUtil.isValidNumber(phoneNumber);

            if (isValid) {
                // On success mobNo holds the E.164 form, for example "+919812345678", and this is
                // the value sent as PhoneNo rather than the raw field text.
                String internationalFormat = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                mobNo = internationalFormat;
                isValidMobile = true;
            } else {
                isValidMobile = false;
                Snackbar.make(binding.etMobile, context.getString(R.string.enter_valid_no), Snackbar.LENGTH_SHORT).show();
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, back goes to a fresh NewHomeActivity and
        // finishAffinity closes every activity of this task below it. Otherwise only this screen
        // closes.
        if (isbaskStackNotification) {
            Intent splashIntent = new Intent(AskAstrologerActivity.this, NewHomeActivity.class)
                    .putExtra("taptonotification", true);
            startActivity(splashIntent);
            finishAffinity();
        } else {
            finish();
        }
        backScreenAnim();
    }

    /**
     * Fills question_List with the questions whose Category matches catMenyType, then binds a new
     * one-column adapter. The cases follow the spinner order: 1 Love, 2 Education, through 8
     * Children. Any other value leaves the list empty.
     */
    private void parsejson(String fileName, int catMenyType) {
        try {

            // Clearing first keeps a category switch from appending to the previous category's
            // questions.
            question_List.clear();


            // The asset must hold an object with a "Questions" array whose entries have string
            // "Category" and "Question" keys. Any missing key throws JSONException, and the
            // adapter is then not replaced.
            JSONObject obj = new JSONObject(readJSONFromAsset(fileName));
            JSONArray m_jArry = obj.getJSONArray("Questions");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String category = jo_inside.getString("Category");
                String Question = jo_inside.getString("Question");
                switch (catMenyType) {
                    case 1:
                        if(category.equalsIgnoreCase("Love"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 2:
                        if(category.equalsIgnoreCase("Education"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 3:
                        if(category.equalsIgnoreCase("Career"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 4:
                        if(category.equalsIgnoreCase("Finance"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 5:
                        if(category.equalsIgnoreCase("Business"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 6:
                        if(category.equalsIgnoreCase("Marriage"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 7:
                        if(category.equalsIgnoreCase("Health"))
                        {
                            question_List.add(Question);
                        }
                        break;
                    case 8:
                        if(category.equalsIgnoreCase("Children"))
                        {
                            question_List.add(Question);
                        }
                        break;

                }

            }

            // The adapter receives llExplain along with the list it displays.
            QuestionsAdapter questionsAdapter = new QuestionsAdapter(context, question_List, binding.llExplain);
            binding.rvQuestion.setAdapter(questionsAdapter);
            binding.rvQuestion.setLayoutManager(new GridLayoutManager(context, 1));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void setQuestionsList(int catMenyType) {

        // Only the language code "hi" picks the Hindi asset; every other code, in any letter case,
        // falls back to the English file.
        String lng=sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        String jsonLng="ask_question_en.json";
        if(lng.equalsIgnoreCase("hi"))
        {
            jsonLng="ask_question_hi.json";
            parsejson(jsonLng, catMenyType);
        }
        else
        {
            jsonLng="ask_question_en.json";
            parsejson(jsonLng, catMenyType);
        }

        focusOnViewGrid();

    }

    private void setSpinnerValues() {

        ArrayList<String> spinnerArray = new ArrayList();

        // The order here defines the positions used by the selection listener and parsejson: index
        // 0 is the prompt and index 9 is "other".
        spinnerArray.add(getString(R.string.select_your_area));
        spinnerArray.add(getString(R.string.IDS_love));
        spinnerArray.add(getString(R.string.IDS_education));
        spinnerArray.add(getString(R.string.IDS_career));
        spinnerArray.add(getString(R.string.IDS_finance));
        spinnerArray.add(getString(R.string.IDS_business));
        spinnerArray.add(getString(R.string.IDS_marriage));
        spinnerArray.add(getString(R.string.IDS_health));
        spinnerArray.add(getString(R.string.IDS_children));
        spinnerArray.add(getString(R.string.IDS_other));


        SpinnerSetAdapter<String> spinnerArrayAdapter = new SpinnerSetAdapter<String>(
                context, spinnerArray);

        binding.spinnerCategory.setAdapter(spinnerArrayAdapter);

        setSpinnerCategory();


    }

    /**
     * Static nested dialog, so the framework can recreate it without the activity instance. It
     * reads and writes the activity's static date fields and binding instead.
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);


            // Only the date part of this calendar is changed, so the earliest pickable day is 1
            // January 1900 at the current clock time.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            Calendar maxDate = Calendar.getInstance();
            // The latest pickable date is today, so a future birth date cannot be chosen.
            dateDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                dateDialog.getDatePicker().setCalendarViewShown(false);
            }
            dateDialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Overrides today's date with the last chosen one. It starts as today from
            // setDateTimeData and then follows earlier picks.
            dateDialog.updateDate(globle_year, globle_month, globle_day);

            return dateDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            globle_day=dayOfMonth;
            globle_month=monthOfYear;
            globle_year=year;

            String sday = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
            String smonth = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);
            binding.includeBaseForm.tvDob.setText("" + sday + "-" + smonth + "-" + year);

            // Starts from now and replaces only the day, month and year, so the stored ticks keep
            // the current time of day; the birth time is sent separately.
            Calendar dateSeleced = Calendar.getInstance();
            dateSeleced.set(Calendar.DATE, dayOfMonth);
            dateSeleced.set(Calendar.MONTH, monthOfYear);
            dateSeleced.set(Calendar.YEAR, year);
            selectedDateLong = TICKS_AT_EPOCH + (dateSeleced.getTimeInMillis() * TICKS_PER_MILLISECOND);
        }
    }

    private void openPickerDailog() {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }

    private void setSpinnerCategory() {

        binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Stored for checkValidation, which blocks sending while the prompt at position 0
                // is selected and the free-text box is hidden.
                selectedQuestionPostion = pos;


                Util.hideSofttKeyPad(AskAstrologerActivity.this);

                // Position 0 hides both panels, 9 shows only the free-text box, and 1 to 8 load
                // and show that category's question list.
                if (pos == 0) {
                    binding.llQuestionList.setVisibility(View.GONE);
                    binding.llExplain.setVisibility(View.GONE);
                } else if (pos == 9) {
                    binding.llQuestionList.setVisibility(View.GONE);
                    binding.llExplain.setVisibility(View.VISIBLE);
                    focusOnViewExplain();

                } else {
                    binding.llQuestionList.setVisibility(View.VISIBLE);
                    setQuestionsList(pos);
                    binding.llExplain.setVisibility(View.GONE);
                    focusOnViewGrid();

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // The keypad is hidden only when an input method is attached, then back runs the
                // same path as the system back key.
                InputMethodManager keboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (keboard.isAcceptingText())
                    Util.hideSofttKeyPad(AskAstrologerActivity.this);
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;
            case R.id.tvClear:


                // Clear empties every field, the static city and the category.
                binding.includeBaseForm.etName.setText("");
                binding.includeBaseForm.tvDob.setText("");
                binding.includeBaseForm.tvDobtime.setText("");
                binding.etMobile.setText("");
                binding.includeBaseForm.etEmail.setText("");
                binding.includeBaseForm.tvCitySearch.setText("");
                cityNameForAsk="";
                cityNameForAskGIOCODE=0;
                // Moving the spinner to 0 fires the selection listener when the position changes,
                // which hides both question panels.
                binding.spinnerCategory.setSelection(0);
                Util.hideSofttKeyPad(AskAstrologerActivity.this);
                // Unchecking fires the checkbox listener only if it was checked. The lines below
                // repeat its re-enabling anyway, so the time field ends enabled in both cases.
                binding.includeBaseForm.cbDontKnow.setChecked(false);

                binding.includeBaseForm.tvDobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                binding.includeBaseForm.tvDobtime.setEnabled(true);
                now = Calendar.getInstance();
                kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                kDefaultMinute = now.get(Calendar.MINUTE);
                kDefaultSecond = now.get(Calendar.SECOND);
                // The time text is left empty, so checkValidation rejects a send until a time is
                // picked, even though the defaults now hold the current clock.
                binding.includeBaseForm.tvDobtime.setText("");


                break;
            case R.id.tvDob:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(AskAstrologerActivity.this);
                openPickerDailog();


                break;
            case R.id.tvDobtime:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(AskAstrologerActivity.this);
                timepicker();

                break;
            case R.id.tvCitySearch:
                binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(AskAstrologerActivity.this);
                startActivity(new Intent(context, LocationActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.etName:
                binding.includeBaseForm.etName.setCursorVisible(true);
                binding.includeBaseForm.etEmail.setCursorVisible(false);

                break;
            case R.id.etEmail:
                binding.includeBaseForm.etName.setCursorVisible(false);
                binding.includeBaseForm.etEmail.setCursorVisible(true);

                break;
            case R.id.btnCancel:
                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);
                break;
            case R.id.btnRetry:
                // Retry after a failed payment reruns the whole send, validation included, which
                // builds a new question request.
                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);
                sendDataToAstro();
                break;
        }
    }

    private void timepicker() {
        // performing operation for time
        // on result of the time picker
        MyTimePickerDialog.OnTimeSetListener timePickerDialogListener = new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                // The calendar built here is not used; only the picked hour, minute and second are
                // stored and shown.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                calendar.getTimeInMillis();
                kDefaultHour = hourOfDay;
                kDefaultMinute = minute;
                kDefaultSecond = seconds;
                binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(hourOfDay) + ":" + placeZeroIfNeede(minute) + ":" + placeZeroIfNeede(seconds));
                selectedTimeDouble = Util.strToMilli(kDefaultHour, kDefaultMinute, kDefaultSecond);

                // Picking exactly 00:00:00 ticks "don't know", whose listener then disables the
                // field and sets selectedTimeDouble to 0.
                if(binding.includeBaseForm.tvDobtime.getText().toString().equalsIgnoreCase("00:00:00"))
                {
                    binding.includeBaseForm.cbDontKnow.setChecked(true);
                }

            }
        };

        // Create a new instance of MyTimePickerDialog and show it
        MyTimePickerDialog timePickerDialog = new MyTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, timePickerDialogListener, kDefaultHour, kDefaultMinute, kDefaultSecond,true) {

        };
        timePickerDialog.show();


    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12". Negative numbers are also prefixed, so -3
     * gives "0-3".
     */
    private String placeZeroIfNeede(int number) {
        return number >= 10 ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message. The
     * order is connection, name, date, time, city, email, mobile, and then either the free-text
     * box or a listed question.
     */
    private boolean checkValidation() {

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
        } else if (binding.includeBaseForm.etEmail.getText().toString().trim().length() != 0
                && !Util.checkEmail(binding.includeBaseForm.etEmail.getText().toString().trim())) {
            Snackbar.make(binding.includeBaseForm.etEmail, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.etMobile.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.etMobile, context.getString(R.string.mobile), Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (binding.etMobile.getText().toString().length() < 9) {
            Snackbar.make(binding.etMobile, context.getString(R.string.enter_valid_no), Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            // checkPhoneNumbers updates isValidMobile and mobNo as a side effect, and
            // checkCallData relies on both.
            checkPhoneNumbers();

            if (!isValidMobile) {
                Util.hideSofttKeyPad(AskAstrologerActivity.this);
                Snackbar.make(binding.etMobile, context.getString(R.string.enter_valid_no), Snackbar.LENGTH_SHORT).show();
                return false;
            }


            // Box visibility stands in for "other" being chosen, since position 9 is the only case
            // that shows it.
            if (binding.llExplain.getVisibility() == View.VISIBLE) {

                if (binding.llExplain.getVisibility() == View.VISIBLE && binding.edittextExplain.getText().toString().equalsIgnoreCase("")) {
                    Snackbar.make(binding.edittextExplain, context.getString(R.string.enter_other_explain), Snackbar.LENGTH_SHORT).show();
                    return false;
                } else if (binding.llExplain.getVisibility() == View.VISIBLE && binding.edittextExplain.getText().toString().length() < 15) {
                    Snackbar.make(binding.edittextExplain, context.getString(R.string.ask_one_clear_question), Snackbar.LENGTH_SHORT).show();
                    return false;
                } else if (binding.llExplain.getVisibility() == View.VISIBLE && binding.edittextExplain.getText().toString().trim().isEmpty()) {
                    Snackbar.make(binding.edittextExplain, context.getString(R.string.ask_one_clear_question), Snackbar.LENGTH_SHORT).show();
                    return false;
                }


            } else {


                // With a listed category, a question must also be chosen. isQuestionRatioCheck is
                // only read in this class and must be true to pass.
                if (selectedQuestionPostion == 0) {
                    Snackbar.make(binding.spinnerCategory, context.getString(R.string.please_select_your_question), Snackbar.LENGTH_SHORT).show();

                    return false;
                } else if (selectedQuestion == null) {
                    Snackbar.make(binding.edittextExplain, context.getString(R.string.select_your_questions), Snackbar.LENGTH_SHORT).show();
                    return false;
                } else if (!isQuestionRatioCheck) {
                    Snackbar.make(binding.edittextExplain, context.getString(R.string.select_your_questions), Snackbar.LENGTH_SHORT).show();

                    return false;
                }

            }
        }

        return true;

    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String onEvent) {
        // resend the question once the connection is back while the retry screen is shown
        if (onEvent.equalsIgnoreCase("ask_astro")) {
            // Only acts while the retry layout is visible, so connectivity events at other times
            // do not send anything.
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    binding.nsvMain.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    // Resends the model saved by the last checkCallData without validating again.
                    apiCalling(questionModel);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Language and the screen marker are set again on every resume, because other screens
        // change these shared values.
        Util.setLanguage(context);
        Util.activityname = "ask_astro";
        // EventBus registration happens in onResume and removal only in onDestroy, so events still
        // arrive while the screen is paused.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // Shows the city chosen on LocationActivity when returning from it; otherwise the field
        // shows only the hint.
        if (cityNameForAsk!=null&& !cityNameForAsk.isEmpty()) {
            binding.includeBaseForm.tvCitySearch.setText("" + cityNameForAsk);

        } else {
            binding.includeBaseForm.tvCitySearch.setHint("" + getString(R.string.enter_city));
        }

        Util.hideSofttKeyPad(AskAstrologerActivity.this);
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

    @Override
    public void onFailed() {
        // Both price callbacks just redraw the button. If the fetch stored nothing, setPriceView
        // falls back to the default currency and price.
        setPriceView();
    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    private void setPriceView() {
        if (sharedPrefUtil.getString("astrloger_price") != null) {
            // The cached price is shown in bold after the label; for example code "INR" and price
            // "199" give "… <b>INR 199</b>".
            String sourceString = getString(R.string.IDS_get_report1) + " <b>" + sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("astrloger_price") + "</b>";
            binding.submitBtn.setText(Html.fromHtml(sourceString));
            // priceStr keeps the plain "code price" text that apiCalling later passes to
            // billingMethod.
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("astrloger_price");
        } else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_ASTRO_PRICE;
            binding.submitBtn.setText(getString(R.string.ask_now) + " " + priceStr);
        }

    }

    public void sendDataToAstro() {
        binding.includeBaseForm.etName.setCursorVisible(false);
        binding.includeBaseForm.etEmail.setCursorVisible(false);
        Util.hideSofttKeyPad(AskAstrologerActivity.this);
        if (checkValidation()) {
            // come_from is set to "Ask" here and overwritten with "ask_astro" when apiCalling
            // sends the request.
            sharedPrefUtil.saveLocationString("come_from", "Ask");
            checkCallData();
        }
    }

    private void checkCallData() {
        // The progress dialog opened here is closed by the request's response or error handlers,
        // or by the invalid-number branch below.
        showProgressDialog();

        if (sharedPrefUtil.getString("astrloger_price") == null) {
            getInAppPriceList(AskAstrologerActivity.this);
        } else {
            setPriceView();
        }

        // The free-text entry replaces any listed question, so the question sent is the typed text
        // when the box is shown.
        if (binding.llExplain.getVisibility() == View.VISIBLE) {
            if (binding.edittextExplain.getText().toString().length() > 0) {
                selectedQuestion = binding.edittextExplain.getText().toString();
            }
        }



        // A stored language value of 3 is sent as 1; other values pass through unchanged.
        int AppLang = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        if (AppLang == 3) {
            AppLang = 1;
        }
        if (isValidMobile) {
            try {
                // Only the date ticks, city text, time, email, geocode, language, name, question
                // and E.164 mobNo come from the form; the remaining arguments are constants or
                // null.
                questionModel = new QuestionModel(null, null, selectedDateLong,
                        binding.includeBaseForm.tvCitySearch.getText().toString(), selectedTimeDouble, binding.includeBaseForm.etEmail.getText().toString(),
                        2, cityNameForAskGIOCODE, AppLang, binding.includeBaseForm.etName.getText().toString(), selectedQuestion,
                        0, mobNo, 1, 0, 0, false, null, null, null);
                apiCalling(questionModel);
            } catch (Exception e) {

            }

        } else {
            cancelProgressDialog();
            Util.hideSofttKeyPad(AskAstrologerActivity.this);
            Snackbar.make(binding.etMobile, context.getString(R.string.enter_valid_no), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void apiCalling(QuestionModel questionModel) {
        Util.sendFirebaseEventTracking("Ask_Astrologer_To_Payment");
        JSONObject questionJobj = new JSONObject();
        try {
            questionJobj.put("AreaOfInterest", questionModel.getAreaOfInterest());
            questionJobj.put("UploadedImageUrl", questionModel.getUploadedImageUrl());
            questionJobj.put("BirthDate", questionModel.getBirthDate());
            questionJobj.put("BirthPlace", questionModel.getBirthPlace());
            questionJobj.put("BirthTime", questionModel.getBirthTime());
            questionJobj.put("Email", questionModel.getEmail());
            questionJobj.put("Gender", questionModel.getGender());
            questionJobj.put("GeoId", questionModel.getGeoId());
            questionJobj.put("LanguageCode", questionModel.getLanguageCode());
            questionJobj.put("Name", questionModel.getName());
            questionJobj.put("Question", questionModel.getQuestion());
            questionJobj.put("UserId", questionModel.getUserId());
            questionJobj.put("PhoneNo", questionModel.getPhoneNo());
            questionJobj.put("OrderType", questionModel.getOrderType());
            questionJobj.put("PackageType", questionModel.getPackageType());
            questionJobj.put("Id", questionModel.getId());
            questionJobj.put("IsFreeQuestion", questionModel.isFreeQuestion());
            questionJobj.put("QuestionStatus", questionModel.getQuestionStatus());
            questionJobj.put("OrderId", questionModel.getOrderId());
            questionJobj.put("PaymentStatus", questionModel.getPaymentStatus());
            // A string copy of the request body is kept in Constant.ASKLastCallDataJson.
            Constant.ASKLastCallDataJson = questionJobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sharedPrefUtil.saveLocationString("come_from", "ask_astro");
        // The reply must hold InsertAstroQuestionResult with EC as the status and RV as the new
        // question id. Missing keys land in the catch, and no toast is shown.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "InsertAstroQuestion", questionJobj, (JSONObject response) -> {


            cancelProgressDialog();
            try {

                JSONObject jobj1 = response.getJSONObject("InsertAstroQuestionResult");
                int error_code = jobj1.getInt("EC");
                Toast toast = null;
                // Payment starts only when EC is 200 and RV is non-zero. Every other reply shows
                // the payment-fail toast and stays on the form.
                if (error_code == 200) {

                    int questionId = jobj1.getInt("RV");

                    // The two global flags are set on any EC 200 reply, even when RV is 0 and
                    // billing is not started.
                    Constant.BILLING_DONE = true;
                    Constant.stopMultipleCall = true;

                    if (questionId != 0) {
                        Log.i("----------------", "Ask question quesId >> " + questionId);

                        String name = binding.includeBaseForm.etName.getText().toString();
                        String emailId = binding.includeBaseForm.etEmail.getText().toString();
                        String mobileNo = binding.etMobile.getText().toString();

                        // billingMethod gets the typed mobile text rather than the E.164 number,
                        // together with priceStr and the payment-fail layout to show if payment
                        // fails.
                        billingMethod("ask_an_astrologer",name,emailId,mobileNo,priceStr,questionId, binding.includePaymentFail.llPaymentFailScreenMain);
                        return;
                    } else {
                        toast = Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT);
                    }
                } else {
                    toast = Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT);
                }
                toast.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // With no connection at all, the handler only closes the progress dialog; the retry
            // layout then comes up through the EventBus path when connectivity returns.
            if (Util.isConnectingToInternet(context)) {
                if(error instanceof com.android.volley.NoConnectionError || error instanceof com.android.volley.NetworkError){
                    cancelProgressDialog();
                    retryFunction();
                    return;
                }
                if (error instanceof com.android.volley.AuthFailureError) {
                    // A fresh token is requested, and the request then falls through to the retry
                    // screen below, since an auth failure is not a timeout.
                    getAuthToken();
                }
                if (error instanceof ServerError) {
                    cancelProgressDialog();
                    retryFunction();
                    return;
                }
                // Every error but a timeout ends on the retry screen, whose tap re-sends the
                // question (with the new token after an AuthFailureError).
                if (!(error instanceof TimeoutError)) {
                    retryFunction();
                    return;
                }
                // resend on timeout; after the third one show the retry screen
                retryFlag++;
                // Timeouts resend directly twice: counts 1 and 2 resend, the third shows the retry
                // screen and resets the counter.
                if (retryFlag != 3) {
                    cancelProgressDialog();
                    apiCalling(questionModel);
                    return;
                }
                retryFlag = 0;
                retryFunction();
            }
            cancelProgressDialog();


        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                int language = sharedPrefUtil.getSatedLanguage();
                String culture;
                // The culture header follows the app language: 1 gives "en", 2 gives "hi-IN", and
                // any other value gives "en".
                if (language == 1) {
                    culture = "en";
                } else if (language == 2) {
                    culture = "hi-IN";
                } else {
                    culture = "en";
                }
                params.put("culture", culture);
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley's own retries from these constants run inside each attempt, before the error
        // handler counts a timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));


        requestQueue.add(jsonObjectRequest);

    }


    public String readJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open("" + fileName);
            // The whole asset is read in one go, sized by available(), then decoded as UTF-8. An
            // IOException returns null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Swaps the form for the retry layout. Each call installs a fresh tap handler that resends the
     * saved questionModel.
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
            apiCalling(questionModel);
        });

    }

    public boolean validateUserName(String userName) {
        // True only for text with at least one non-space character: "Ravi" passes, while null, ""
        // and "   " fail.
        if (userName != null && !userName.isEmpty() && !userName.trim().isEmpty() ) {
            return true;
        } else {
            return false;
        }
    }


}
