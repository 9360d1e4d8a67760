/*
 * Collects a name, birth date, birth time, birth place, email and report language, checks them,
 * and posts them as JSON to the server's InsertRajyog endpoint; on success code 200 the returned
 * transaction id goes to the host activity's billing flow. The submit button runs kundlicall,
 * which validates and then calls apiCall. A failed call switches the view to a network or retry
 * layout, and from there the retry button or a "sungleKundli" event bus message repeats apiCall.
 * Form values live in this fragment's fields, in static date fields shared with the nested date
 * picker, and in SingleKundliSingleton, which the location screen fills with the place. When the
 * save box is ticked, the form is also written to a local database on a background task, either as
 * an update or as an insert.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.RajyogMainActivity;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.model.dasha.VargaApiData;
import com.evvoto.horoscope.astrology.model.dasha.YoginiDashaResult;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by RajyogMainActivity, because onAttach casts the context to it and the database
 * methods use that activity's helper. As a PriceFetchRetry it receives the result of the in-app
 * price fetch.
 */
public class NewRajyogFragment extends FragmentBaseView implements View.OnClickListener, PriceFetchRetry{
    EditText eMail;
    Context context;
    /**
     * Static so the static DatePickerFragment can write the chosen date into it; it refers to the
     * view bound by the most recently created instance.
     */
    private static TextView tv_kdob;
    /**
     * Birth time values sent by apiCall. findById seeds them with the current time, the time
     * picker replaces them, and updateUi parses them back from a saved "HH:mm:ss" text.
     */
    private int kDefaultHour, kDefaultMinute, kDefaultSecond;
    TextView tv_kdobtime, city_serach, tv_skplusminus, kundali_aya_txt, kundali_chart_txt;
    Spinner sp_ayan, sp_chart;
    RelativeLayout netLayout, kundali_aya_rl, kundali_chart_rl;
    RelativeLayout waitingProgress;
    /**
     * Static and rebound on each onViewCreated; the scroll-to-top runnables and the network and
     * retry layouts toggle it.
     */
    static ScrollView mainlayout;
    LinearLayout kundli_dob_ll;
    EditText ed_kname;
    Button tapToRetry;
    SingleKundaliModel kundaliModel;
    Button btn_show_kundli;

    String[] Ayanamsha;
    String[] chart_style;
    String[] language_type;

    TextView plusMinus;
    CheckBox saveTodb, dont_know_check;
    Astromux astromux;
    DisplayMetrics metrics;
    SharedPrefUtil prefUtil;
    /**
     * Static birth date shared with DatePickerFragment. The month is zero-based as in Calendar, so
     * apiCall adds 1: a March date is held as 2 and sent as Month 3.
     */
    static int globle_year, globle_month, globle_day;

    /**
     * True when the birth time is unknown, set by the checkbox or by picking exactly 00:00:00;
     * apiCall then sends hour, minute and second as 0, and the saved record uses "00:00:00".
     */
    boolean isDateNotSet;
    /**
     * Counts timeouts in a row for the silent resend in apiCall's error listener.
     */
    private int retryFlag;
    RadioGroup radioGroup;
    /**
     * Currency code plus price, for example "INR 199", built by setPriceView and passed to
     * billingMethod.
     */
    private String priceStr;
    private String product_price;
    /**
     * Registered in onResume and unregistered in onDestroy; String events on the default bus
     * arrive at onEvent.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    public static String rajyogLat;
    public static String rajyogLong;
    /**
     * Static key of the database record being edited, chosen in saveKundaliFormData.
     */
    public static String oldUserId;

    RajyogMainActivity rajyogActivity;
    LinearLayout llPaymentFailScreenMain;
    Spinner spinnerLanguage;
    /**
     * 0 means no language was picked, and kundlicall then refuses to submit; any other value is
     * sent as "Language" and appended as the last field of the saved record.
     */
    int isLanguageReport=0;
    ProgressDialog progressDialog;
    Calendar now;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_rajyog, container, false);
    }

    public void getDataFromFragment(SingleKundaliModel model) {
        if (model != null) {
            this.kundaliModel = model;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both this and the parameter refer to the host activity; every later getString and Toast
        // call uses this field.
        this.context = getActivity();
        this.rajyogActivity = (RajyogMainActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        llPaymentFailScreenMain = (LinearLayout) view.findViewById(R.id.llPaymentFailScreenMain);
        tapToRetry = (Button) view.findViewById(R.id.retry_net);
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        mainlayout = (ScrollView) view.findViewById(R.id.kundli_mainlinearLL);
        waitingProgress = (RelativeLayout) view.findViewById(R.id.waiting_net);
        saveTodb = (CheckBox) view.findViewById(R.id.save_chek_box);
        radioGroup = (RadioGroup) view.findViewById(R.id.mf_radio_btn);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.radio_layout);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        astromux = (Astromux) getActivity().getApplicationContext();
        // Each of the ayanamsha and chart-style arrays holds one option; language_type has a hint
        // entry at index 0, followed by two languages.
        Ayanamsha = new String[]{context.getString(R.string.IDS_N_C_Lahiri)};
        chart_style = new String[]{context.getString(R.string.IDS_north_indian)};
        language_type = new String[]{context.getString(R.string.report_language), context.getString(R.string.english), context.getString(R.string.hindi)};
        progressDialog = new ProgressDialog(context);
        // Must be bound before findById, because findById sets this view's text.
        plusMinus = (TextView) view.findViewById(R.id.tv_skplusminus);
        eMail = (EditText) view.findViewById(R.id.et_email);

        eMail.setOnClickListener(this);
        metrics = new DisplayMetrics();

        // Binds the form and seeds the date and time with now. This must come before
        // setPriceForRajyog, which may write to btn_show_kundli immediately.
        findById(view);
        setPriceForRajyog();
        isLanguageReport = 0;
        // Pre-fills the address that kundlicall stored on the last valid submit.
        String mAddress =  prefUtil.getLocationString("EMAIL");
        if(prefUtil!=null && mAddress!=null) {
            eMail.setText("" + mAddress);
        }
        spinnerLanguage = view.findViewById(R.id.spinnerLanguage);
        ArrayAdapter adapterLanguge = new ArrayAdapter(context, R.layout.spinner_row, language_type);
        spinnerLanguage.setAdapter(adapterLanguge);
        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // position 0 is the "choose language" hint and leaves the selection unchanged
                if (position == 1) {
                    // Position 1 stores 2 and position 2 stores 1; these are the exact values
                    // apiCall sends.
                    isLanguageReport = 2;
                } else if (position != 0) {
                    isLanguageReport = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Delayed 50 ms so the scroll to the top happens after the layout pass and is not undone
        // by it.
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);
        ed_kname.setCursorVisible(true);
        // Runs after findById, so an edit in progress overwrites the current-date defaults shown
        // in the form.
        checkUserEdit();
    }

    /**
     * Fills the form once from the "edit_user_*" preferences and clears Constant.isUserDataEDit,
     * so later view creations keep the defaults. Only the visible texts change here; the numeric
     * date and time fields that apiCall sends are set elsewhere, for example in updateUi.
     */
    private void checkUserEdit() {
        if(Constant.isUserDataEDit){
            ed_kname.setText(prefUtil.getBasicString("edit_user_name"));
            tv_kdob.setText(prefUtil.getBasicString("edit_user_dob"));
            tv_kdobtime.setText(prefUtil.getBasicString("edit_user_dobtime"));
            city_serach.setText(prefUtil.getBasicString("edit_user_city"));
            Constant.isUserDataEDit = false;
            ed_kname.setSelection(ed_kname.getText().length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume so the bus stops delivering to a destroyed
        // fragment.
        this.bus.unregister(this);
        // Stopping and clearing the queue drops any responses still pending; apiCall creates a new
        // queue if it is needed again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Util.setLanguage(getActivity());
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);
        // Sets the shared screen name; it matches the event text onEvent checks for.
        Util.activityname = "sungleKundli";
        if (!this.bus.isRegistered(this)) {
            this.bus.register(this);
        }
        // When the location screen has stored a city, the place is shown and copied into the
        // model, so that updateUi, which runs next, does not show an older place.
        if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
            SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();

            city_serach.setText(SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() + ", " + SingleKundliSingleton.getSingleKundliSingleton().getSKState() + ", " + SingleKundliSingleton.getSingleKundliSingleton().getSKCountry());
            if (this.kundaliModel != null) {
                this.kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
                this.kundaliModel.setSLati(singleKundliSingleton.getSKLat());
                this.kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
                this.kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
                this.kundaliModel.setSState(singleKundliSingleton.getSKState());
                this.kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());

                StringBuffer strdata = new StringBuffer();
                strdata.append(this.kundaliModel.getSName().trim() + "/");
                strdata.append(this.kundaliModel.getSDate().trim() + "/");
                strdata.append(this.kundaliModel.getSTime().trim() + "/");
                strdata.append(this.kundaliModel.getSGeoid().trim());
            }
        }
        // Rewrites the form from kundaliModel; because saveFormData ran in onPause, values the
        // user typed come back unchanged.
        updateUi();

        String mAddress =  prefUtil.getLocationString("EMAIL");
        if(prefUtil!=null && mAddress!=null) {
            // If the saved address differs from the field, the user's typed text is kept;
            // otherwise the field is reset to the saved address.
            if(!mAddress.toString().equalsIgnoreCase(eMail.getText().toString().trim())){
                eMail.setText(""+eMail.getText().toString());
            }else{
                eMail.setText(""+mAddress);
            }

        }

        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);
    }

    private boolean checkEmail(String email) {
        // Null and empty input return false before the pattern is applied.
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Requires a birth city in SingleKundliSingleton; without one it shows a snackbar and returns
     * before any request is made. The progress dialog shown first is cancelled on every exit path,
     * including each response and error branch.
     */
    private void apiCall() {
        ((BaseActivity) getActivity()).showProgressDialog();
        try {
            prefUtil.getSatedLanguage();
            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();

            // Cleared so that a body left from an earlier call is not sent when no city is set
            // now.
            strobj = null;
            if (SingleKundliSingleton.getSingleKundliSingleton().getSKcityName() != null) {
                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();

                String strKname = Util.trimSpace(ed_kname.getText().toString());
                String strEmail = Util.trimSpace(eMail.getText().toString());

                strobj = new JSONObject();
                strobj.put("Name", strKname);
                strobj.put("Email", strEmail);
                strobj.put("Year", globle_year);
                // Converts the zero-based picker month to a calendar month; index 11 is sent as
                // 12.
                strobj.put("Month", globle_month + 1);
                strobj.put("Day", globle_day);
                if (isDateNotSet) {
                    strobj.put("Hour", 0);
                    strobj.put("Minute", 0);
                    strobj.put("Second", 0);
                } else {
                    strobj.put("Hour", kDefaultHour);
                    strobj.put("Minute", kDefaultMinute);
                    strobj.put("Second", kDefaultSecond);
                }
                strobj.put("GeoId", singleKundliSingleton.getSKgeoId());
                strobj.put("Latitude", singleKundliSingleton.getSKLat());
                strobj.put("Longitude", singleKundliSingleton.getSKLogi());
                strobj.put("LoveLifeReportRequied ", false);
                strobj.put("StarPredictionReportRequied", false);
                strobj.put("VedicChartsReportRequied", false);
                strobj.put("IsMahaKundali", false);
                strobj.put("Language", isLanguageReport);

                // The same body is kept in SingletonForKundliUrl and, below, in
                // Constant.rajyogLastCallDataJson for use elsewhere.
                singletonForKundliUrl.setApiUrl(strobj.toString());
                singletonForKundliUrl.setSingleKundaliGeoId(singleKundliSingleton.getSKgeoId());
            }
            if (strobj == null) {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                Snackbar.make(city_serach, context.getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
                return;
            }
            Constant.rajyogLastCallDataJson = strobj.toString();
        } catch (JSONException e2) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            e2.printStackTrace();
        }

        // The response is expected as InsertRajyogResult, holding a status "EC" and, on success,
        // "RV" with an integer "TransactionId"; a missing key throws into the outer catch, which
        // only cancels the dialog.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "InsertRajyog", strobj, (JSONObject response) -> {
            try {
                JSONObject mainObj = response.getJSONObject("InsertRajyogResult");
                if (mainObj.getInt("EC") == 200) {
                    JSONObject rvObj = mainObj.getJSONObject("RV");
                    final int transcationId = rvObj.getInt("TransactionId");

                    Log.i("-----------", "TransactionId >> " + transcationId);
                    // The id is stored in both static holders, and BILLING_DONE is set, before
                    // billing starts, so code running during the billing flow can read them.
                    Constant.TransacationNew = transcationId;
                    Util.TransactionId = transcationId;
                    Constant.BILLING_DONE = true;

                    prefUtil.saveLocationString("come_from", "Rajyog");
                    Util.sendFirebaseEventTracking("Rajyog_Report_Payment_Process");

                    Constant.stopMultipleCall = true;
                    ((BaseActivity) getActivity()).billingMethod("rajyog_report", ed_kname.getText().toString(), eMail.getText().toString(), "",priceStr, transcationId,llPaymentFailScreenMain);
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                } else {
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    // Any status other than 200 ends with a payment-failure toast and no billing.
                    Toast.makeText(context, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT).show();
                }

                // Runs for both success and non-200 responses, because it sits outside the status
                // check.
                if (saveTodb.isChecked()) {
                    try {
                        // The record key is name/date/time/geoId, hashed with Util.md5, so the
                        // same entries always map to the same key; for example
                        // "name/05-03-1990/10:15:00/geoId" always gives one hash.
                        StringBuffer strdata = new StringBuffer();
                        strdata.append(ed_kname.getText().toString().trim() + "/");
                        strdata.append(tv_kdob.getText().toString().trim() + "/");
                        strdata.append(tv_kdobtime.getText().toString().trim() + "/");
                        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
                        strdata.append(singleKundliSingleton.getSKgeoId().trim());

                        // The stored value has ten slash-separated fields: name, date, time,
                        // geoId, latitude, longitude, city, state, country and language value.
                        StringBuffer kundaliData = new StringBuffer();
                        kundaliData.append(ed_kname.getText().toString().trim() + "/");
                        kundaliData.append(tv_kdob.getText().toString().trim() + "/");
                        if (isDateNotSet) {
                            kundaliData.append("00:00:00/");
                        } else {
                            kundaliData.append(tv_kdobtime.getText().toString().trim() + "/");
                        }
                        kundaliData.append(singleKundliSingleton.getSKgeoId().trim() + "/");
                        kundaliData.append(singleKundliSingleton.getSKLat() + "/");
                        kundaliData.append(singleKundliSingleton.getSKLogi() + "/");
                        kundaliData.append(singleKundliSingleton.getSKcityName() + "/");
                        kundaliData.append(singleKundliSingleton.getSKState() + "/");
                        kundaliData.append(singleKundliSingleton.getSKCountry() + "/");
                        kundaliData.append(isLanguageReport);
                        saveKundaliFormData(Util.md5(strdata.toString()), kundaliData.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                e2.printStackTrace();
                e2.getMessage();
            }
        }, (VolleyError error) -> {
            // Appends the time, the request body and the error text to a local log file before
            // handling the error.
            Util.appendLog("Get kundali error. "+new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis())) +"\nPost peramer:" + strobj + "\n\n" + error.toString(), "HoroscopAndAstrology.txt");
            ((BaseActivity) getActivity()).cancelProgressDialog();
            if (Util.isConnectingToInternet(context)) {
                // While online, every error ends on the retry screen. Only a TimeoutError may
                // first be resent without showing it.
                if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError) && !(error instanceof ServerError)) {
                    if (error instanceof ParseError) {
                        retryFunction();
                    }
                    if (error instanceof TimeoutError) {
                        // retry the call itself a few times before showing the retry screen
                        retryFlag++;
                        // With retryFlag starting at 0, the first and second timeouts resend at
                        // once; the third reaches 3, resets the counter and falls through to the
                        // retry screen. Each resend also carries Volley's own retries.
                        if (retryFlag != 3) {
                            apiCall();
                            return;
                        }
                        retryFlag = 0;
                    }
                }
                retryFunction();
            } else {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.GONE);
                tapToRetry.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request carries the AstroAuthToken header taken from
                // Constant.HashkeyHeader.
                Map<String, String> headers = new HashMap();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        // Volley resends inside one request using these timeout, retry and backoff values; this is
        // separate from the retryFlag count above.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        // One queue per fragment, created lazily and reused for each call until onDestroy stops
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(jsonObjectRequest);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("sungleKundli") && this.netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(this.context)) {
            mainlayout.setVisibility(View.VISIBLE);
            this.netLayout.setVisibility(View.GONE);
            apiCall();
        }
    }

    /**
     * Kept as a field so the error listener can log the body that was sent; each apiCall replaces
     * it.
     */
    JSONObject strobj = null;
    private RequestQueue requestQueue;

    /**
     * Copies the form texts and, when a city is set, the place from the singleton into
     * kundaliModel, creating the model if it is absent. It runs on pause, before opening the
     * location screen and before each request, so updateUi can restore the form and the database
     * tasks have a model to update.
     */
    public void saveFormData() {
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        if (this.kundaliModel == null) {
            this.kundaliModel = new SingleKundaliModel();
            this.kundaliModel.setSName(ed_kname.getText().toString());
            this.kundaliModel.setSDate(tv_kdob.getText().toString());
            this.kundaliModel.setSTime(tv_kdobtime.getText().toString());
            if (singleKundliSingleton.getSKcityName() == null) {
                return;
            }
        }
        this.kundaliModel.setSName(ed_kname.getText().toString());
        this.kundaliModel.setSDate(tv_kdob.getText().toString());
        this.kundaliModel.setSTime(tv_kdobtime.getText().toString());
        if (singleKundliSingleton.getSKcityName() == null) {
            return;
        }
        this.kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
        this.kundaliModel.setSLati(singleKundliSingleton.getSKLat());
        this.kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
        this.kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
        this.kundaliModel.setSState(singleKundliSingleton.getSKState());
        this.kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_kdob:
                this.ed_kname.setCursorVisible(false);
                hideSofttKeyPad();
                openPickerDailog();
                return;
            case R.id.tv_kdobtime:
                this.ed_kname.setCursorVisible(false);
                hideSofttKeyPad();
                timepicker();
                return;
            case R.id.tv_city_search:
                this.ed_kname.setCursorVisible(false);
                // Set before starting the location screen, and the form is saved first so it can
                // be refilled when this screen resumes.
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;
                saveFormData();
                Util.sendFirebaseEventTracking("Kundali_Location");
                startActivity(new Intent(context, KundliLocationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return;
            case R.id.btn_show_kundli:
                // With no cached price a fetch starts, and its callback updates the button later;
                // kundlicall still runs at once, using whatever priceStr the last setPriceView
                // left.
                if (prefUtil.getString("rajyog_price") == null) {
                    ((BaseActivity) getActivity()).getInAppPriceList(this);
                } else {
                    setPriceView();
                }
                kundlicall();
                return;
            case R.id.et_email:
                // The cursor shows only in the field that was tapped, here or in the name field
                // below.
                this.ed_kname.setCursorVisible(false);
                this.eMail.setCursorVisible(true);
                return;
            case R.id.ed_kname:
                this.ed_kname.setCursorVisible(true);
                this.eMail.setCursorVisible(false);
                return;
            default:
                return;
        }
    }

    /**
     * Public form of the delayed scroll-to-top used in onViewCreated and onResume.
     */
    public void scrollview() {
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50);
    }

    /**
     * Binds the form views, fills the date and time with the current moment, installs the name
     * filters and click listeners, and sets up the unknown-time checkbox; it needs context and
     * plusMinus set beforehand.
     */
    private void findById(View view) {
        kundali_aya_txt = (TextView) view.findViewById(R.id.kundali_aya_txt);
        kundali_chart_txt = (TextView) view.findViewById(R.id.kundali_chart_txt);
        kundali_aya_rl = (RelativeLayout) view.findViewById(R.id.kundali_aya_rl);
        kundali_chart_rl = (RelativeLayout) view.findViewById(R.id.kundali_chart_rl);
        sp_ayan = (Spinner) view.findViewById(R.id.sp_ayan);
        sp_chart = (Spinner) view.findViewById(R.id.sp_chart);
        kundli_dob_ll = (LinearLayout) view.findViewById(R.id.kundli_dob_ll);
        this.ed_kname = (EditText) view.findViewById(R.id.ed_kname);
        tv_kdob = (TextView) view.findViewById(R.id.tv_kdob);
        this.tv_kdobtime = (TextView) view.findViewById(R.id.tv_kdobtime);
        this.city_serach = (TextView) view.findViewById(R.id.tv_city_search);
        this.btn_show_kundli = (Button) view.findViewById(R.id.btn_show_kundli);
        this.now = Calendar.getInstance();
        this.kDefaultHour = this.now.get(Calendar.HOUR_OF_DAY);
        this.kDefaultMinute = this.now.get(Calendar.MINUTE);
        this.kDefaultSecond = this.now.get(Calendar.SECOND);
        globle_year = this.now.get(Calendar.YEAR);
        globle_month = this.now.get(Calendar.MONTH);
        globle_day = this.now.get(Calendar.DAY_OF_MONTH);
        // Shows the date as dd-MM-yyyy; day 5 with month index 2 gives "05-03-" followed by the
        // year, the format updateUi later splits on "-".
        tv_kdob.setText(new StringBuilder().append(placeZeroIfNeede(globle_day)).append("-").append(placeZeroIfNeede(globle_month + 1)).append("-").append(globle_year));
        this.tv_kdobtime.setText(new StringBuilder().append(placeZeroIfNeede(this.kDefaultHour)).append(":").append(placeZeroIfNeede(this.kDefaultMinute)).append(":").append(placeZeroIfNeede(this.kDefaultSecond)));
        InputFilter[] FilterArray = new InputFilter[2];

        // Caps the name at 50 characters; the second filter screens the characters.
        FilterArray[0] = new InputFilter.LengthFilter(50);
        // Text made only of Latin letters and spaces passes at once. For other text, any surrogate
        // or OTHER_SYMBOL character makes the whole inserted chunk rejected by returning "", so an
        // emoji is dropped while digits or accented letters pass.
        FilterArray[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                // reject emoji and other symbol characters
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        };

        this.ed_kname.setFilters(FilterArray);

        this.btn_show_kundli.setOnClickListener(this);
        tv_kdob.setOnClickListener(this);
        this.tv_kdobtime.setOnClickListener(this);
        this.city_serach.setOnClickListener(this);
        this.ed_kname.setOnClickListener(this);
        this.plusMinus.setText(new StringBuilder().append("[ + ").append(this.context.getString(R.string.IDS_Menu_Astr_Details_7)).append(" ]"));
        plusMinus.setVisibility(View.INVISIBLE);

        dont_know_check = (CheckBox) view.findViewById(R.id.dont_know_chbox);
        // Checking the box fixes the time at midnight and disables the field. Unchecking
        // re-enables it with the current time rather than any earlier pick.
        dont_know_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_kdobtime.setEnabled(false);
                    tv_kdobtime.setText("00:00:00");
                    isDateNotSet = true;
                    tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                } else {
                    tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                    tv_kdobtime.setEnabled(true);

                    now = Calendar.getInstance();
                    kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                    kDefaultMinute = now.get(Calendar.MINUTE);
                    kDefaultSecond = now.get(Calendar.SECOND);
                    tv_kdobtime.setText(new StringBuilder().append(placeZeroIfNeede(kDefaultHour)).append(":").append(placeZeroIfNeede(kDefaultMinute)).append(":").append(placeZeroIfNeede(kDefaultSecond)));
                    isDateNotSet = false;
                }
            }
        });
    }

    private void hideSofttKeyPad() {
        // With no focused view there is no window token to use, so the keypad is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void openPickerDailog() {
        // The picker reads and writes the static date fields, so this fragment needs no callback.
        new DatePickerFragment().show(getFragmentManager(), this.context.getString(R.string.IDS_Date_picker));
    }

    /**
     * Static nested class, so the framework can recreate it. It returns the chosen date only
     * through the static globle_* fields and tv_kdob.
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog dpd = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // Dates can be picked from 1 January 1900 up to the current moment; later dates are
            // blocked.
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, 1900);
            minDate.set(Calendar.MONTH, Calendar.JANUARY);
            minDate.set(Calendar.DATE, 01);
            dpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
            Calendar calendar = Calendar.getInstance();
            dpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dpd.getDatePicker().setCalendarViewShown(false);

            }
            dpd.getDatePicker().setVerticalScrollBarEnabled(true);
            // Opens on the current form date instead of today, overriding the constructor's
            // values.
            dpd.updateDate(globle_year, globle_month, globle_day);
            return dpd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;
            globle_month = month;
            globle_year = year;
            String dayStr = day < 10 ? new StringBuilder().append("0").append(day).toString() : new StringBuilder().append("").append(day).toString();
            int monthNumber = month + 1;
            String monthStr = monthNumber < 10 ? new StringBuilder().append("0").append(monthNumber).toString() : new StringBuilder().append("").append(monthNumber).toString();
            tv_kdob.setText(new StringBuilder().append(dayStr).append("-").append(monthStr).append("-").append(year).toString());
        }
    }

    private void timepicker() {
        // A 24-hour picker with seconds, opened at the current kDefault values.
        MyTimePickerDialog dialog = new MyTimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int second) {
                kDefaultHour = hourOfDay;
                kDefaultMinute = minute;
                kDefaultSecond = second;
                tv_kdobtime.setText(new StringBuilder().append(placeZeroIfNeede(hourOfDay)).append(":").append(placeZeroIfNeede(minute)).append(":").append(placeZeroIfNeede(second)));
                // Picking exactly 00:00:00 counts as an unknown time: the checkbox is ticked and
                // the field is disabled, as if the user had ticked it.
                if (tv_kdobtime.getText().toString().equalsIgnoreCase("00:00:00")) {
                    tv_kdobtime.setEnabled(false);
                    tv_kdobtime.setText("00:00:00");

                    isDateNotSet = true;
                    dont_know_check.setChecked(true);
                    tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                }
            }
        }, kDefaultHour, kDefaultMinute, kDefaultSecond, true) {
        };
        dialog.show();
    }

    private String placeZeroIfNeede(int number) {
        // Pads single digits for the time and date texts: 7 gives "07" and 12 stays "12".
        return number >= 10 ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    private void kundlicall() {
        // Clears static dasha and varga results held from an earlier report before a new
        // submission.
        YoginiDashaResult.yoginiDashaResult = null;
        VargaApiData.ashtakVargaDataList = null;
        VargaApiData.prastharashtakVargaDataList = null;
        int message_res_id;
        TextView textView;
        // Checks run in order: name present, name non-blank and at least 2 characters, date, city,
        // email present, email format, language. The first failure shows a snackbar anchored at
        // that field; a name "A" gets IDS_Menu_Kundali_3.
        if (this.ed_kname.getText().toString().equalsIgnoreCase("")) {
            textView = this.ed_kname;
            message_res_id = R.string.IDS_Menu_Kundali_2;
        } else {
            if (validateUserName(this.ed_kname.getText().toString()) && this.ed_kname.getText().toString().length() >= 2) {
                if (tv_kdob.getText().toString().equalsIgnoreCase("")) {
                    textView = tv_kdob;
                    message_res_id = R.string.IDS_choose_birth_date;
                } else if (city_serach.getText().toString().equalsIgnoreCase("")) {
                    textView = city_serach;
                    message_res_id = R.string.IDS_choose_birth_city;
                } else if (eMail.getText().toString().trim().equalsIgnoreCase("")) {
                    textView = eMail;
                    message_res_id = R.string.IDS_enter_email;
                } else {
                    if (eMail.getText().toString().trim().length() == 0 || checkEmail(eMail.getText().toString().trim())) {
                        // A valid form without a chosen language only shows a hint on the spinner.
                        if(isLanguageReport==0) {
                            Snackbar.make(spinnerLanguage, context.getString(R.string.report_language), Snackbar.LENGTH_SHORT).show();
                        }else {
                            // The address is saved before the request so the next visit pre-fills
                            // it, and saveFormData runs so the database tasks have a model.
                            prefUtil.saveLocationString("EMAIL", eMail.getText().toString());
                            saveFormData();
                            if (Util.isConnectingToInternet(context)) {
                                apiCall();
                            } else {
                                ((BaseActivity) getActivity()).cancelProgressDialog();
                                netLayout.setVisibility(View.VISIBLE);
                                mainlayout.setVisibility(View.GONE);
                                tapToRetry.setVisibility(View.GONE);
                            }
                        }
                        return;
                    }
                    textView = eMail;
                    message_res_id = R.string.IDS_enter_valid_email_address;
                }
                Snackbar snackbar = Snackbar.make(textView, context.getString(message_res_id), Snackbar.LENGTH_SHORT);

                snackbar.show();
                return;
            }
            textView = this.ed_kname;
            message_res_id = R.string.IDS_Menu_Kundali_3;
        }
        Snackbar snackbar = Snackbar.make(textView, context.getString(message_res_id), Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public boolean validateUserName(String uname) {
        // Null, empty and whitespace-only names return false.
        if (uname == null || uname.isEmpty() || uname.trim().isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    @Override
    public void onFailed() {
        setPriceView();
    }

    private void setPriceForRajyog() {
        // Fetches only when online and no price is cached yet; otherwise the button shows the
        // cached or default price at once.
        if (Util.isConnectingToInternet(context) && prefUtil.getString("rajyog_price") == null) {
            ((BaseActivity) getActivity()).getInAppPriceList(this);
        } else {
            setPriceView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the typed values in kundaliModel so updateUi in onResume restores them.
        saveFormData();
    }

    /**
     * Reads the cached "rajyog_price". When it is present, the button shows the currency and price
     * in bold HTML and priceStr becomes, for example, "INR 199"; without it, priceStr and
     * product_price use the defaults from Constant.
     */
    private void setPriceView() {
        String price  = "rajyog";
        if(prefUtil.getString(price +"_price")!=null) {
            new Gson();
            btn_show_kundli.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + prefUtil.getString("CURRENCY_CODE")+" "+prefUtil.getString(price + "_price")+"</b>"));

            priceStr = prefUtil.getString("CURRENCY_CODE")+" "+prefUtil.getString(price + "_price");
            product_price = prefUtil.getString(price + "_price");
        }else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN+" "+Constant.DEFAULT_RAJYOG_PRICE;
            product_price = Constant.DEFAULT_RAJYOG_PRICE;
            btn_show_kundli.setText(getString(R.string.rajyog) + " " + priceStr);
        }
    }


    /**
     * Updates an existing record when "key_kundali" is set and "edit_db_record" is true. The old
     * id comes from "key_kundali" unless "from_adapter" is set, and a pending "from_noti" flag
     * overrides it with "user_id_noti" and clears itself. When the record exists, both edit flags
     * are cleared. Otherwise a new record is inserted; in the notification case it uses the old id
     * instead of the hash.
     */
    private void saveKundaliFormData(String data, String kundalidata) {
        if (prefUtil.getLocationString("key_kundali") != null && prefUtil.getLoginBoolean("edit_db_record")) {
            if (!prefUtil.getLoginBoolean("from_adapter")) {
                oldUserId = prefUtil.getLocationString("key_kundali");
            }
            boolean fromNoti = prefUtil.getBoolean("from_noti");
            if (fromNoti) {
                oldUserId = prefUtil.getLocationString("user_id_noti");
                prefUtil.saveBoolean("from_noti", false);
            }
            // Checks for the record by its key in the kundali table before choosing between update
            // and insert.
            if (rajyogActivity.helper.Exists(oldUserId, "kundali", "kundalitype")) {
                updateRecord(data, oldUserId, kundalidata);
                prefUtil.saveLoginBoolen("edit_db_record", false);
                prefUtil.saveLoginBoolen("from_adapter", false);
                return;
            } else if (fromNoti) {
                data = oldUserId;
            }
        }
        fetchData(data, kundalidata);
    }

    private void updateRecord(String data, String olduserId, String kundalidata) {
        // The update runs on a background thread, and onPostExecute does nothing, so no outcome
        // reaches the screen.
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPostExecute(String result) {

            }

            @Override
            protected String doInBackground(String... params) {
                String result = null;
                try {
                    // Creates the activity's database helper if there is none, so the update also
                    // works before the activity has set one.
                    if (rajyogActivity.helper == null) {
                        rajyogActivity.helper = new DataBaseHelperActivity(context);
                    }
                    int suc = rajyogActivity.helper.updateKundaliRecord("kundali", "kundalitype", "kundalidata", data, olduserId, kundalidata);
                    // kundaliModel is non-null here because kundlicall calls saveFormData before
                    // apiCall.
                    kundaliModel.setEditFlag(0);
                    if (suc > 0) {
                        result = "present";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
        }.execute();
    }

    private void fetchData(String data, String kundalidata) {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPostExecute(String result) {

            }

            @Override
            protected String doInBackground(String... params) {
                String result = null;
                try {
                    if (rajyogActivity.helper == null) {
                        rajyogActivity.helper = new DataBaseHelperActivity(context);
                    }
                    // Inserts a new row under the given key; the returned count only sets the
                    // unused result string.
                    int suc = rajyogActivity.helper.insertKundaliMatchSingleRecord("kundali", "kundalitype", "kundalidata", data, kundalidata);
                    kundaliModel.setEditFlag(0);
                    if (suc > 0) {
                        result = "inserted";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
        }.execute();
    }

    /**
     * Shows the retry layout with its button. Tapping the button restores the form and sends the
     * same request again, which apiCall rebuilds from the current fields.
     */
    private void retryFunction() {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        waitingProgress.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        mainlayout.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netLayout.setVisibility(View.GONE);
                mainlayout.setVisibility(View.VISIBLE);
                apiCall();
            }
        });
    }

    /**
     * Writes kundaliModel back into the form and parses its date as dd-MM-yyyy and its time as
     * HH:mm:ss into the numeric fields; text in another format throws while parsing.
     */
    private void updateUi() {
        if (this.kundaliModel == null) {
            city_serach.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            if (this.kundaliModel.getSCountry() != null) {
                this.city_serach.setText(this.kundaliModel.getSCity()  + ", " + this.kundaliModel.getSState() + ", " + this.kundaliModel.getSCountry());
            }

            ed_kname.setText(this.kundaliModel.getSName());
            tv_kdob.setText(this.kundaliModel.getSDate());
            this.tv_kdobtime.setText(this.kundaliModel.getSTime());
            // setChecked fires the checkbox listener when the state changes, and that listener
            // sets isDateNotSet, which the branch below reads; so this step must come before that
            // check.
            if (this.kundaliModel.getSTime().equalsIgnoreCase("00:00:00")) {
                dont_know_check.setChecked(true);
            } else {
                dont_know_check.setChecked(false);
            }
            // "05-03-1990" splits to day 5, month 3 and year 1990, and the month is stored as
            // index 2.
            String[] myParts = this.kundaliModel.getSDate().split("-");
            globle_day = Integer.parseInt(myParts[0]);
            globle_month = Integer.parseInt(myParts[1]);
            globle_month = globle_month - 1;
            globle_year = Integer.parseInt(myParts[2]);
            if (isDateNotSet) {
                this.kDefaultHour = 0;
                this.kDefaultMinute = 0;
                this.kDefaultSecond = 0;
            } else {
                String[] myTimeParts = this.kundaliModel.getSTime().split(":");
                this.kDefaultHour = Integer.parseInt(myTimeParts[0]);
                this.kDefaultMinute = Integer.parseInt(myTimeParts[1]);
                this.kDefaultSecond = Integer.parseInt(myTimeParts[2]);
            }
        }

        // When the singleton flag is 2, the saved user profile fills the whole form and overrides
        // the model values written above.
        if (SingleKundliSingleton.getSingleKundliSingleton().getSKFlag() == 2) {
            UserInformationClass userobj = UserInformationClass.getUserInformationInstance();
            String userCity = userobj.getUserCity();

            String[] myParts = userCity.toString().split(" ");
            this.city_serach.setText(userobj.getUserCity());
            this.ed_kname.setText(userobj.getUserName());
            tv_kdob.setText(userobj.getUserDOB());
            this.tv_kdobtime.setText(userobj.getUserDOBTime());

            // Parses the profile date and time in the same formats as the model, so they must
            // match dd-MM-yyyy and HH:mm:ss.
            String[] myDob = userobj.getUserDOB().split("-");
            globle_day = Integer.parseInt(myDob[0]);
            globle_month = Integer.parseInt(myDob[1]);
            globle_month = globle_month - 1;
            globle_year = Integer.parseInt(myDob[2]);

            String[] myTimeParts = userobj.getUserDOBTime().split(":");
            this.kDefaultHour = Integer.parseInt(myTimeParts[0]);
            this.kDefaultMinute = Integer.parseInt(myTimeParts[1]);
            this.kDefaultSecond = Integer.parseInt(myTimeParts[2]);
        }
    }
}
