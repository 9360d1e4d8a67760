/*
 * Collects a person's name, email, birth date, birth time and birth city, then validates them. It
 * posts them to the InsertRajyog endpoint, and on a 200 result it passes the returned transaction
 * id to the billing flow. onCreate binds the layout, fills the date and time fields with the
 * current moment, and shows a price on the submit button from shared preferences or defaults. The
 * chosen date lives in static fields shared with the nested date picker fragment, and the time
 * lives in instance fields set by the time picker; apiCalling reads both. Network failures swap
 * the form for a retry layout, and an EventBus "ask_astro" string event re-sends the request once
 * the connection returns.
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
import com.evvoto.horoscope.astrology.databinding.ActivityRajyogBinding;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RajyogActivity extends BaseActivity implements View.OnClickListener , PriceFetchRetry {
    private RelativeLayout back_button;
    private TextView title_center_tv, tvClear;
    /**
     * Sent as Latitude and Longitude in the request body; this class only reads them.
     */
    public static String rajyogLat, rajyogLong;
    /**
     * Birth date shared with the static DatePickerFragment. The month is zero-based as in
     * Calendar, so apiCalling adds one before sending it.
     */
    static int globle_year, globle_day, globle_month;
    private Context context;
    private Calendar now;
    public SharedPrefUtil sharedPrefUtil;
    RequestQueue requestQueue;
    JSONObject obj;
    /**
     * Static so the nested static DatePickerFragment can write the chosen date into the form; each
     * onCreate overwrites it with the newest instance's binding.
     */
    static ActivityRajyogBinding binding;
    Button tapToRetry;
    private RelativeLayout netLayout, waitingProgress;
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    /**
     * Registered in onCreate and unregistered in onDestroy, both only on API 24 and above.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Birth time sent in the request; it starts at the current time and is replaced whenever the
     * time picker reports a choice.
     */
    private int kDefaultHour, kDefaultMinute, kDefaultSecond;
    /**
     * Defaults to false; when true, apiCalling sends hour, minute and second as 0 instead of the
     * picked time.
     */
    boolean isDateNotSet;
    private int retryFlag;
    /**
     * priceStr holds "currency price" as built by setPriceView and is the price text handed to
     * billingMethod.
     */
    private String priceStr, product_price;
    /**
     * Read from the "backstack" extra in onCreate; Bundle.getBoolean gives false when the extra is
     * absent.
     */
    private boolean isbaskStackNotification;

    // findId method
    private void findIds() {
        // Must run after onCreate has set binding, because onClickListners at the end reads
        // binding fields as well as the views found here.
        back_button = findViewById(R.id.back_button);
        title_center_tv = findViewById(R.id.title_center_tv);
        tvClear = findViewById(R.id.tvClear);
        title_center_tv.setText(getResources().getString(R.string.rajyog));
        tvClear.setVisibility(View.VISIBLE);
        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        waitingProgress = findViewById(R.id.waiting_net);
        onClickListners();

    }

    @Override
    public void onClick(View view) {

        // Shared handler for every view registered in onClickListners; the view id picks the case.
        switch (view.getId()) {
            case R.id.back_button:

                // The keyboard is hidden only when the input method is accepting text, then
                // onBackPressed runs, which also plays the exit animation.
                InputMethodManager inp = (InputMethodManager) RajyogActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                if (inp.isAcceptingText())
                    Util.hideSofttKeyPad(RajyogActivity.this);
                RajyogActivity.this.onBackPressed();


                break;

            case R.id.tvClear:
                binding.includeBaseForm .etName.setText("");
                binding.includeBaseForm.tvDob.setText("");
                binding.includeBaseForm.tvDobtime.setText("");
                binding.includeBaseForm.etEmail.setText("");
                binding.includeBaseForm.tvCitySearch.setText("");
                // Also clears the shared city name and geo id, so onResume shows the city hint
                // again instead of refilling the old city.
                AskAstrologerActivity.cityNameForAsk="";
                AskAstrologerActivity.cityNameForAskGIOCODE=0;
                Util.hideSofttKeyPad(this);
                break;
            case R.id.btnCancel:

                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);
                break;

            case R.id.btnRetry:

                // Retry re-runs the whole submit path, including validation, rather than calling
                // the request directly.
                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);
                submitData();
                break;

            case R.id.tvDob:
                // Hiding the name cursor and the keyboard keeps the form from looking focused
                // while the picker dialog is open.
                binding. includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                openPickerDailog();
                break;
            case R.id.tvDobtime:
               binding. includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                timepicker();
                break;


            // Name and email taps switch which of the two fields shows a cursor.
            case R.id.etName:
                binding. includeBaseForm.etName.setCursorVisible(true);
                binding.includeBaseForm.etEmail.setCursorVisible(false);
                break;

            case R.id.etEmail:
                binding.  includeBaseForm.etName.setCursorVisible(false);
                binding.includeBaseForm.etEmail.setCursorVisible(true);
                break;

            case R.id.tvCitySearch:
               binding.includeBaseForm.etName.setCursorVisible(false);
                Util.hideSofttKeyPad(this);
                // On return, onResume refreshes the city text from
                // AskAstrologerActivity.cityNameForAsk.
                startActivity(new Intent(context, LocationActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;

            default:
                break;

        }
    }
    /**
     * False for null, empty or whitespace-only input; for example "   " trims to "" and is
     * rejected.
     */
    public  boolean validateUserName(String userName) {
        if (userName == null || userName.isEmpty() || userName.trim().isEmpty()) {
            return false;
        }
        return true;
    }
    /**
     * Cursors and keyboard are cleared first, so they are gone even when validation fails. The
     * request path only starts when every check passes.
     */
    public void submitData() {

        binding. includeBaseForm. etName.setCursorVisible(false);
        binding.includeBaseForm.etEmail.setCursorVisible(false);
        Util.hideSofttKeyPad(this);

        if (!checkValidation()) {
            return;
        }
        checkCallData();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time. A missing connection gives a Toast, and each form error gives a Snackbar on its field.
     * For example, a name of two spaces passes the empty-string check but then fails
     * validateUserName.
     */
    private boolean checkValidation() {
        if (!Util.isConnectingToInternet(context)) {
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (binding.includeBaseForm.etName.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.etName, context.getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if (!validateUserName(binding.includeBaseForm.etName.getText().toString())) {
            Snackbar.make(binding.includeBaseForm.etName, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if (binding.includeBaseForm.tvDob.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.tvDob, context.getString(R.string.IDS_choose_birth_date), Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if (binding.includeBaseForm.tvDobtime.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.tvDobtime, context.getString(R.string.IDS_choose_birth_time), Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if (binding.includeBaseForm.tvCitySearch.getText().toString().equalsIgnoreCase("")) {

            Snackbar.make(binding.includeBaseForm.tvCitySearch, context.getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
            return false;
        }
        else if (binding.includeBaseForm.etEmail.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.includeBaseForm.etEmail, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
            return false;

        } else if (binding.includeBaseForm.etEmail.getText().toString().trim().length() != 0 && !Util.checkEmail(binding.includeBaseForm.etEmail.getText().toString().trim())) {
            Snackbar.make(binding.includeBaseForm.etEmail, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            return  false;
        }
        return true;
    }
    private void onClickListners() {

        binding.submitBtn.setOnClickListener(this);
        binding.includeBaseForm.tvDob.setOnClickListener(this);
        binding. includeBaseForm.tvDobtime.setOnClickListener(this);
        binding.includeBaseForm.tvCitySearch.setOnClickListener(this);
        binding.includeBaseForm.etEmail.setOnClickListener(this);
        binding.includeBaseForm.etName.setOnClickListener(this);
        back_button.setOnClickListener(this);
        title_center_tv.setOnClickListener(this);
        binding.includePaymentFail.btnCancel.setOnClickListener(this);
        binding.includePaymentFail.btnRetry.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here before findIds, because the click wiring and the prefill both
        // go through it.
        binding = (ActivityRajyogBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_rajyog);
        // Exposes this activity to the layout's data binding variables.
        binding.setActivity(this);
        context = this;
        getCountryCode(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
        }
        // The receiver is registered under the same API check used for unregistering in onDestroy.
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the two conditions must stay matched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.registerReceiver(myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        findIds();
        // The form is prefilled with the current date and time before the price label is set on
        // the submit button.
        setDateTimeData();
        setPriceForRajyog();
    }

    private void setDateTimeData() {
        // set current Date
        now = Calendar.getInstance();
        // Example: day 5 with Calendar.MONTH 2 becomes "05-03-" plus the year, because the
        // displayed month adds one to the zero-based value.
        int mYear = now.get(Calendar.YEAR);
        int mMonth = now.get(Calendar.MONTH);
        int mDay = now.get(Calendar.DAY_OF_MONTH);
        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);
        // Seeding the shared date fields here means the date picker opens on today and apiCalling
        // sends today if the user never picks a date.
        globle_day = mDay;
        globle_year = mYear;
        globle_month = mMonth;
        binding.  includeBaseForm.tvDob.setText(placeZeroIfNeede(mDay) + "-" + placeZeroIfNeede(mMonth + 1) + "-" + mYear);
        binding.includeBaseForm.tvDobtime.setText(placeZeroIfNeede(kDefaultHour) + ":" + placeZeroIfNeede(kDefaultMinute) + ":" + placeZeroIfNeede(kDefaultSecond));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Language and activity name are applied on every resume, so they also take effect after
        // returning from another screen.
        Util.setLanguage(context);
        Util.activityname = "ask_astro";
        // EventBus throws if the same subscriber registers twice, so registration is guarded, and
        // resuming after a pause does not re-register.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // With no shared city the field shows the hint; otherwise the chosen city from
        // LocationActivity is written in.
        if (AskAstrologerActivity.cityNameForAsk == null || AskAstrologerActivity.cityNameForAsk.isEmpty()) {
            binding.includeBaseForm.tvCitySearch.setHint("" + getString(R.string.enter_city));
        }
        else
        {
            binding.includeBaseForm.tvCitySearch.setText("" +  AskAstrologerActivity.cityNameForAsk);
        }
        sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        Util.hideSofttKeyPad(this);
    }


    /**
     * Only the "ask_astro" string acts, and only while the retry layout is showing and a
     * connection is present; it then restores the form and re-sends without re-validating.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String data) {
        if (data.equalsIgnoreCase("ask_astro")) {
            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                binding.nsvMain.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                apiCalling();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after super.onBackPressed so it overrides the default
        // transition of the finishing activity.
        super.onBackPressed();
        backScreenAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and the receiver so neither keeps delivering events to a
        // destroyed activity.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onFailed() {
        setPriceView();
    }

    @Override
    public void onSucess() {
        setPriceView();
    }


    /**
     * Static dialog fragment that reads its start date from the static globle fields and writes
     * the chosen date back through the static binding.
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // Selectable dates run from 1 January 1900 up to the current moment, so future birth
            // dates cannot be picked.
            Calendar minuDate = Calendar.getInstance();
            minuDate.set(Calendar.YEAR, 1900);
            minuDate.set(Calendar.MONTH, Calendar.JANUARY);
            minuDate.set(Calendar.DAY_OF_MONTH, 1);
            pickerDialog.getDatePicker().setMinDate(minuDate.getTimeInMillis());
            Calendar maxDate = Calendar.getInstance();
            pickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            // Hides the calendar view so only the spinner-style picker shows.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                pickerDialog.getDatePicker().setCalendarViewShown(false);
            }
            pickerDialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // Opens on the previously chosen date rather than today, overriding the initial values
            // passed to the constructor.
            pickerDialog.updateDate(globle_year, globle_month, globle_day);
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;
            globle_month = month;
            globle_year = year;
            String dy = day < 10 ? "0" + day : "" + day;
            int month1 = month + 1;
            String mon = month1 < 10 ? "0" + month1 : "" + month1;
            binding.includeBaseForm.tvDob.setText(dy + "-" + mon + "-" + year);
            final Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.YEAR, year);
        }
    }


    private void openPickerDailog() {
        (new RajyogActivity.DatePickerFragment()).show(getSupportFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }

    private void timepicker() {
        // Opens on the current kDefault values, so reopening shows the last chosen time. The
        // listener writes the chosen hour, minute and second back to those fields for apiCalling.
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                new MyTimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute, int selectedSecond) {
                        Calendar now = Calendar.getInstance();
                        now.set(Calendar.HOUR_OF_DAY, selectedHour);
                        now.set(Calendar.MINUTE, selectedMinute);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);
                        kDefaultHour = selectedHour;
                        kDefaultMinute = selectedMinute;
                        kDefaultSecond = selectedSecond;
                        // The displayed text includes selectedSecond, matching the kDefaultSecond
                        // value that is sent.
                        binding. includeBaseForm.tvDobtime.setText(placeZeroIfNeede(selectedHour) + ":" + placeZeroIfNeede(selectedMinute) + ":" + placeZeroIfNeede(selectedSecond));
                    }
                }, kDefaultHour, kDefaultMinute, kDefaultSecond, true) {
        };
        mTimePicker.show();

    }



    /**
     * Builds the JSON body from the form, the shared date fields, the time fields and the shared
     * city statics, then posts it with Volley. It is also re-entered directly by the retry paths
     * without validation.
     */
    private void apiCalling() {
        Util.sendFirebaseEventTracking("Rajyog_To_Payment");

        JSONObject js_Object = new JSONObject();
        try {
            // The saved language code goes both into the body and, through getHeaders, into the
            // culture header.
            int langaugaeCode = sharedPrefUtil.getSatedLanguage();
            String name = Util.trimSpace(binding. includeBaseForm.etName.getText().toString());
            String email = Util.trimSpace(binding. includeBaseForm.etEmail.getText().toString());
            js_Object.put("Name", name);
            js_Object.put("Email", email);
            js_Object.put("Year", globle_year);
            // The zero-based month becomes one-based here; for example 0 is sent as 1.
            js_Object.put("Month", globle_month + 1);
            js_Object.put("Day", globle_day);
            if (isDateNotSet) {
                js_Object.put("Hour", 0);
                js_Object.put("Minute", 0);
                js_Object.put("Second", 0);
            } else {
                js_Object.put("Hour", kDefaultHour);
                js_Object.put("Minute", kDefaultMinute);
                js_Object.put("Second", kDefaultSecond);
            }

            js_Object.put("GeoId", AskAstrologerActivity.cityNameForAskGIOCODE);
            js_Object.put("Latitude", rajyogLat);
            js_Object.put("Longitude", rajyogLong);
            js_Object.put("LoveLifeReportRequied ", false);
            js_Object.put("StarPredictionReportRequied", false);
            js_Object.put("VedicChartsReportRequied", true);
            js_Object.put("IsMahaKundali", true);
            js_Object.put("Language", langaugaeCode);
            // Kept so both the success and error callbacks can log the exact body that was posted.
            obj = js_Object;

        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still sent with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        // Marks Rajyog as the origin before the request, independent of whether it succeeds.
        sharedPrefUtil.saveLocationString("come_from", "Rajyog");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "InsertRajyog", js_Object,
                response -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss");
                    Date resultdate = new Date(System.currentTimeMillis());
                    Util.appendLog("Web PanchangCalApi sucs.responce " + sdf.format(resultdate) + "Post perameter :" + obj + "\n " + response.toString(), "HoroscopAndAstrology.txt");
                    try {
                        JSONObject jsonObject = response.getJSONObject("InsertRajyogResult");
                        // An EC of 200 means success: RV.TransactionId is stored in Util and
                        // Constant, BILLING_DONE is set, and billing starts with the payment-fail
                        // layout. Any other code, or a missing key that throws, closes the
                        // progress dialog and shows the payment failure Toast.
                        if(jsonObject.getInt("EC") == 200) {
                            JSONObject rvJSONObject = jsonObject.getJSONObject("RV");
                            int TransactionId = rvJSONObject.getInt("TransactionId");
                            Log.i("-----------", "TransactionId >> "+TransactionId);
                            Util.TransactionId = TransactionId;
                            Constant.TransacationNew = TransactionId;
                            Constant.BILLING_DONE = true;
                            cancelProgressDialog();
                            billingMethod("rajyog_report", binding.includeBaseForm.etName.getText().toString(), binding. includeBaseForm.etEmail.getText().toString(), "", priceStr, TransactionId, binding.includePaymentFail.llPaymentFailScreenMain);
                        } else {
                            cancelProgressDialog();
                            Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e1){
                        e1.printStackTrace();
                        cancelProgressDialog();
                        Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {

            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d hh:mm:ss");
            Date resultdate = new Date(System.currentTimeMillis());
            Util.appendLog("Web PanchangCalApi error " + sdf.format(resultdate) + "Post perameter :" + obj + "\n " + error.toString(), "HoroscopAndAstrology.txt");

            // When offline, none of the branches run and only the progress dialog is closed. When
            // online, connection, network and server errors go straight to the retry screen.
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError
                        || error instanceof ServerError) {
                    cancelProgressDialog();
                    retryFunction();
                    return;
                }
                if (error instanceof ParseError) {
                    retryFunction();
                }
                // Errors other than TimeoutError stop here. A ParseError has already shown the
                // retry screen above but still reaches this check.
                if (!(error instanceof TimeoutError)) {
                    return;
                }
                retryFlag++;
                // retryFlag counts consecutive TimeoutErrors across calls and is reset only
                // here. The first two re-send the request (flag 1, then 2); the third resets it to
                // 0 and shows the retry screen instead.
                if (retryFlag != 3) {
                    cancelProgressDialog();
                    apiCalling();
                    return;
                }
                retryFlag = 0;
                retryFunction();
            }
            // Reached when there is no connection, and after the third consecutive timeout has
            // shown the retry screen.
            cancelProgressDialog();
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                int satedLanguage = RajyogActivity.this.sharedPrefUtil.getSatedLanguage();
                headers.put("culture", satedLanguage == 2 ? "hi-IN" : "en");
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Created once per activity and reused, so retries from the error handler and the retry
        // button share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley's own retry policy applies first; retryFlag only counts TimeoutErrors that remain
        // after Volley has used up its retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Closes the progress dialog and replaces the form with the retry layout. Each call sets a new
     * tap listener that restores the form and calls apiCalling directly, skipping validation.
     */
    private void retryFunction() {
        cancelProgressDialog();
        waitingProgress.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        binding.nsvMain.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netLayout.setVisibility(View.GONE);
                binding.nsvMain.setVisibility(View.VISIBLE);
                apiCalling();
            }
        });
    }

    /**
     * Shows the progress dialog, fetches the price only when none is stored, and then sends the
     * request at once without waiting for the price fetch.
     */
    private void checkCallData() {
        showProgressDialog();
        if(sharedPrefUtil.getString("rajyog_price") == null) {
            getInAppPriceList(this);
        }else {
            setPriceView();
        }
        try {
            // Any exception thrown while building or queueing the request is swallowed here.
            apiCalling();
        } catch (Exception ignored) {
        }
        Util.hideSofttKeyPad(this);
    }

    private String placeZeroIfNeede(int number) {
        // Pads single digits for the date and time text; for example 7 gives "07" and 12 gives
        // "12".
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }


    //Call this method to set the fetched price
    private void setPriceForRajyog() {
        // Offline, the stored or default price is shown at once. Online, a fetch is started only
        // when no price is stored yet, and PriceFetchRetry later calls setPriceView.
        if (!Util.isConnectingToInternet(context)){
            setPriceView();
        } else {
            if(sharedPrefUtil.getString("rajyog_price") == null) {
                getInAppPriceList(this);
            }else {
                setPriceView();
            }
        }
    }

    private void setPriceView(){

        // With a stored price, the button shows the label and a bold "currency price" through
        // Html.fromHtml. Otherwise the default sign and price are shown as plain text, and
        // priceStr is built the same way in both cases.
        if(sharedPrefUtil.getString("rajyog_price") != null){
            binding.submitBtn.setText(Html.fromHtml(getString(R.string.rajyog) + " " + "<b>" +  sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("rajyog_price") + "</b>"));
            priceStr = sharedPrefUtil.getString("CURRENCY_CODE") + " " + sharedPrefUtil.getString("rajyog_price");
            product_price = sharedPrefUtil.getString("rajyog_price");
        }else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_RAJYOG_PRICE;
            product_price = Constant.DEFAULT_RAJYOG_PRICE;
            binding.submitBtn.setText(getString(R.string.rajyog) + " " + priceStr);
        }
    }
}
