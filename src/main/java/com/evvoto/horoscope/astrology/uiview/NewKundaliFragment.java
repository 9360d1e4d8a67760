/*
 * Collects a name, birth date, birth time, email, gender and birth city for one birth chart,
 * checks them, posts them as JSON to the GetKundliInfo endpoint and stores the parsed reply in
 * shared singletons before the result screen opens. The birth date lives in static fields shared
 * with the nested DatePickerFragment, which writes the picked day straight into them and into the
 * date label. The city comes from SingleKundliSingleton, which the location screen opened from the
 * city field fills; onResume reads it back into the form and the saved model. Lifecycle order
 * matters: onAttach stores the context and host activity, onViewCreated binds views before calling
 * findById, and onResume then calls updateUi. Network failures route through retryFunction to a
 * retry screen whose button sends the request again.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.fragment.app.DialogFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity;
import com.evvoto.horoscope.astrology.activity.SingleKundliActivity;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.KundliGetSet;
import com.evvoto.horoscope.astrology.model.Planets;
import com.evvoto.horoscope.astrology.model.RV;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen hosted by SingleKundliActivity. It listens for view clicks and for the host's
 * full-screen ad callbacks, which decide when the result screen opens.
 */
public class NewKundaliFragment extends FragmentBaseView implements View.OnClickListener,
        OnFBAdListener {

    /**
     * Static so the static DatePickerFragment can write the chosen date into it. It shows the date
     * as dd-MM-yyyy, and updateUi and the date picker read and write that same pattern.
     */
    private static TextView tv_kdob;
    /**
     * Static for the same reason as the date label. It is hidden whenever the offline or retry
     * layout is shown, and shown again when the form returns.
     */
    static ScrollView mainlayout;
    /**
     * Birth date parts shared with DatePickerFragment. The month is zero-based as in Calendar, so
     * apiCall sends it plus one: index 0 goes out as Month 1.
     */
    static int globle_year;
    static int globle_month;
    static int globle_day;
    /**
     * Id of the stored chart being edited. saveKundaliFormData sets it from preferences, and when
     * it matches an existing record that record is updated instead of a new one being inserted.
     */
    public static String oldUserId;
    Button btn_show_kundli;
    LinearLayout plus_LL;
    LinearLayout advance_show, kundli_dob_ll;
    EditText ed_kname;
    TextView tv_skplusminus, tv_kdobtime, city_serach;
    SingleKundliActivity singleKundliActivity;
    Context context;
    TextView plusMinus, kundali_aya_txt, kundali_chart_txt;
    RelativeLayout kundali_aya_rl, kundali_chart_rl;
    CheckBox dont_know_check, saveTodb;
    Spinner sp_ayan, sp_chart;
    Calendar now;
    /**
     * Birth time sent to the server. findById starts it at the current clock, the time dialog
     * changes it, and it is ignored in favour of zeros while isDateNotSet is true.
     */
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;
    EventBus bus = EventBus.getDefault();
    private RequestQueue requestQueue;
    Button tapToRetry;
    RelativeLayout netLayout, waitingProgress;
    /**
     * Counts consecutive TimeoutErrors and AuthFailureErrors; at the third one it is reset to 0 and
     * the retry screen is shown instead of another resend.
     */
    private int retryFlag;
    /**
     * Gender code taken from the radio group: 0 for the male button, 1 for any other checked id.
     * It is 0 until the user picks one, and it is the last field of the saved record value.
     */
    int isMaleFemale;
    Astromux astromux;
    SharedPrefUtil prefUtil;
    ProgressDialog progressDialog;
    ArrayList<KundliGetSet> kundlilist;
    ArrayList<KundliGetSet> planetslist;
    DisplayMetrics metrics;
    /**
     * Request body built by apiCall. It stays null until a city has been chosen at least once, and
     * both apiCall and kundlicall stop when it is null.
     */
    JSONObject strobj = null;
    RadioGroup radioGroup;
    String[] Ayanamsha;
    EditText eMail;
    String[] chart_style;
    SingleKundaliModel kundaliModel;
    /**
     * True when the birth time is unknown, set by the unknown-time checkbox or by picking
     * 00:00:00. While true, apiCall sends hour, minute and second as 0 and the saved record stores
     * 00:00:00.
     */
    boolean isDateNotSet;
    boolean isReturn = true;


    /*
     * This method will call the GetKundlInfo API and getsome personal
     * information from the sungle_kundli and pass that informaion to getKundli
     * API.
     */
    private void apiCall() {
        try {
            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl
                    .getSingletonForKundliUrl();
            // City data is set by the location screen, and geo id, latitude and longitude are
            // taken from the same singleton.
            if (SingleKundliSingleton.getSingleKundliSingleton()
                    .getSKcityName() != null) {
                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton
                        .getSingleKundliSingleton();
                String name = Util
                        .trimSpace(ed_kname.getText().toString());
                String Email = Util
                        .trimSpace(eMail.getText().toString());
                strobj = new JSONObject();

                strobj.put("Name", name);
                strobj.put("Email", Email);
                strobj.put("Year",
                        globle_year);
                // Calendar months run 0 to 11, while the server field takes 1 to 12: a stored
                // index of 11 is sent as 12.
                strobj.put("Month", globle_month + 1);
                strobj.put("Day",
                        globle_day);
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
                // These two values are fixed here and do not depend on what the two spinners show.
                strobj.put("Ayanamsa", 1);
                strobj.put("ChartStyle", "Lahiri");
                strobj.put("VedicChartsReportRequied", true);

                // The serialised body and geo id are also stored in SingletonForKundliUrl, so
                // other code can reach the same request parameters.
                singletonForKundliUrl.setApiUrl(strobj
                        .toString());
                singletonForKundliUrl
                        .setSingleKundaliGeoId(singleKundliSingleton
                                .getSKgeoId());

            }
            if (strobj == null) {
                ((BaseActivity) getActivity()).cancelProgressDialog();
                Snackbar.make(city_serach, context.getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Keeps the last body sent as a string in a shared static field.
            Constant.KundaliLastCallDataJson = strobj.toString();
        } catch (JSONException e) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            e.printStackTrace();
        }
        // Timestamps the send in a local log file. The matching response line in the success
        // listener lets the two be compared.
        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date
                (System.currentTimeMillis())) + " < Kundali Request Send", "loadsRequest.txt");

        // --------------------Live Server call--------------------------//
        JsonObjectRequest jsonObj1Request = new JsonObjectRequest(
                Request.Method.POST, // POST
                Constant.Live_URL_AP + "GetKundliInfo",
                strobj,
                response -> {
                    try {
                        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date
                                (System.currentTimeMillis())) + " < Kundali Response done", "loadsRequest.txt");
                        Log.i(TAG, "Kundali response");
                        // A good reply ends any timeout or auth-failure run, so the count of three
                        // starts again on the next failure.
                        retryFlag = 0;
                        GetKundliInfoResult getKundliInfoResult;
                        RV resultValue;
                        getKundliInfoResult = GetKundliInfoResult
                                .getKundliInfoResult();
                        // Any missing key in the reply throws JSONException, which the outer catch
                        // below handles by closing the progress dialog without saving anything.
                        JSONObject content1 = response.getJSONObject("GetKundliInfoResult");
                        getKundliInfoResult.setIsex(content1.getBoolean("ISEX"));
                        JSONObject jsonObjectRV  = content1.getJSONObject("RV");

                        // The same transaction id is written to two static fields, Constant and
                        // Util, for code that reads either.
                        Constant.TransacationNew = jsonObjectRV.getInt(
                                "TransactionId");
                        Util.TransactionId = jsonObjectRV.getInt("TransactionId");
                        resultValue = new RV();
                        resultValue.setKarakamsaascendent(jsonObjectRV
                                .getString("KarakamsaAscendent"));
                        ArrayList<String> localkundlilistArray = new ArrayList<String>();
                        ArrayList<Planets> localPlanetsList = new ArrayList<Planets>();
                        // The empty lists are attached to the result before the loops fill them.
                        // Each loop reads its JSON array again from jsonObjectRV on every pass.
                        resultValue.setKundlis(localkundlilistArray);
                        resultValue.setPlanetses(localPlanetsList);
                        getKundliInfoResult.setRv(resultValue);
                        for (int i = 0; i < jsonObjectRV.getJSONArray(
                                "Kundlis").length(); i++) {
                            localkundlilistArray
                                    .add(jsonObjectRV.getJSONArray("Kundlis")
                                            .get(i).toString());
                        }
                        // Copies each planet entry field by field. A planet missing any of the six
                        // keys aborts the whole parse.
                        for (int i = 0; i < jsonObjectRV.getJSONArray(
                                "Planets").length(); i++) {
                            Planets localplanet = new Planets();
                            JSONObject localplanetsJsonObject = jsonObjectRV.getJSONArray(
                                    "Planets").getJSONObject(i);
                            localplanet.setId(localplanetsJsonObject
                                    .getInt("Id"));
                            localplanet.setIscombusted(localplanetsJsonObject
                                    .getBoolean("IsCombusted"));
                            localplanet.setIsretrograde(localplanetsJsonObject
                                    .getBoolean("IsRetrograde"));
                            localplanet.setLongitude(localplanetsJsonObject
                                    .getDouble("Longitude"));
                            localplanet.setNakshtraId(localplanetsJsonObject
                                    .getInt("NakshtraId"));
                            localplanet.setPada(localplanetsJsonObject
                                    .getInt("Pada"));
                            localPlanetsList.add(localplanet);
                        }
                        UserInformationClass userInformationClass = UserInformationClass
                                .getUserInformationInstance();
                        JSONObject contenttemp = jsonObjectRV.getJSONObject
                                ("LocationInfo");
                        //	Get basic details
                        userInformationClass.setUserCity(
                                contenttemp.getString("City") + ", " +
                                        contenttemp.getString("State") + ", " +
                                        contenttemp.getString("Country"));
                        userInformationClass.setUserName(Util
                                .trimSpace(ed_kname.getText().toString()));
                        userInformationClass.setUserDOB(tv_kdob.getText()
                                .toString());
                        userInformationClass
                                .setUserGeoId(contenttemp.getInt("GeoId"));
                        // With an unknown time the stored DOB time is forced to 00:00:00 whatever
                        // the time label holds.
                        if (isDateNotSet) {
                            userInformationClass
                                    .setUserDOBTime("00:00:00");
                        } else {
                            userInformationClass
                                    .setUserDOBTime(tv_kdobtime.
                                            getText().toString());
                        }
                        userInformationClass.setScreenNo(0);
                        // Saves the form only when the save box is ticked. The key is
                        // name/date/time/geoId hashed with Util.md5. The value appends latitude,
                        // longitude, city, state, country and the gender code, all joined by
                        // slashes. For example, name Test, date 05-03-... and time 10:20:00 give a
                        // key beginning Test/05-03-.../10:20:00/ before hashing.
                        if (saveTodb.isChecked()) {

                            try {
                                String key;
                                StringBuffer tempBuffer = new StringBuffer();
                                tempBuffer = tempBuffer
                                        .append(ed_kname.getText().toString().trim() + "/")
                                        .append(tv_kdob.getText().toString().trim() + "/")
                                        .append(tv_kdobtime.getText().toString().trim() + "/");
                                SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton
                                        .getSingleKundliSingleton();

                                key = tempBuffer.append(singleKundliSingleton.getSKgeoId().trim()).toString();
                                String value = new StringBuffer()
                                        .append(ed_kname.getText().toString().trim() + "/")
                                        .append(tv_kdob.getText().toString().trim() + "/")
                                        .append(isDateNotSet ? "00:00:00/" : (tv_kdobtime
                                                .getText().toString().
                                                trim() + "/"))
                                        .append(singleKundliSingleton
                                                .getSKgeoId().trim() + "/")
                                        .append(singleKundliSingleton.getSKLat() + "/")
                                        .append(singleKundliSingleton.getSKLogi() + "/")
                                        .append(singleKundliSingleton.getSKcityName() + "/")
                                        .append(singleKundliSingleton.getSKState() + "/")
                                        .append(singleKundliSingleton.getSKCountry() + "/")
                                        .append(isMaleFemale).toString();
                                saveKundaliFormData(Util.md5(key), value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Marks the location source with the value K and sets the shared user-data
                        // flag. Other screens read these shared values.
                        prefUtil.saveLocationString("come_from", "K");
                        Util.sendFirebaseEventTracking("Kundali_Result_New");
                        Constant.IS_SET_USER_DATA = true;
                        Log.i("NewKundaliResult", "KUndali IS_SET_USER_DATA  > " + Constant.IS_SET_USER_DATA);
                        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date
                                (System.currentTimeMillis())) + " < Kundali Response Done and Constant" +
                                ".IS_SET_USER_DATA = true;", "loadsRequest.txt");
                        boolean ad_free_version = SharedPrefUtil
                                .getSharedPrefUtil(context).getBoolean(
                                        "ad_free_version");
                        // Outside the ad-free version, the ad-origin code is set to 1 again here
                        // after kundlicall has already set it.
                        if (!ad_free_version) {
                            Constant.WHERE_TO_COME_AD = 1;
                        }

                    } catch (Exception e) {

                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        e.printStackTrace();
                        e.getMessage();
                    }

                },
                error -> {
                    // Logs the failure with the body that was sent and the Volley error, to a
                    // separate log file.
                    Util.appendLog("Get kundali error. "
                                    + new SimpleDateFormat("hh:mm:ss")
                                    .format(new Date(System.currentTimeMillis()))
                                    + "\n" + "Post peramer:" + strobj + "\n\n"
                                    + error.toString(),
                            "HoroscopAndAstrology.txt");
                    // With a connection present, every error type except timeout and auth failure
                    // goes straight to the retry screen.
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError) {
                            retryFunction();
                        } else if (error instanceof NetworkError) {
                            retryFunction();
                        } else if (error instanceof ServerError) {
                            retryFunction();
                        } else if (error instanceof ParseError) {
                            retryFunction();
                        } else if (error instanceof TimeoutError || error instanceof AuthFailureError) {
                            // An auth failure first asks the host activity for a token. Either
                            // error re-posts at once: the first and second take retryFlag to 1 and
                            // then 2. The third takes it to 3, resets it to 0 and shows the retry
                            // screen.
                            if (error instanceof AuthFailureError) {
                                ((BaseActivity) context).getAuthToken();
                            }
                            retryFlag++;
                            if (retryFlag != 3) {
                                apiCall();
                            } else {
                                retryFlag = 0;
                                retryFunction();
                            }
                        } else {
                            retryFunction();
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        netLayout.setVisibility(View.VISIBLE);
                        mainlayout.setVisibility(View.GONE);
                        tapToRetry.setVisibility(View.GONE);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        // Adding request to request queue
        jsonObj1Request.setRetryPolicy(new DefaultRetryPolicy(40000, 3,
                0));
        // One request queue is created on first use and reused for later calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(
                jsonObj1Request);

    }

    /**
     * Requires a non-null, non-empty value matching Android's EMAIL_ADDRESS pattern. kundlicall
     * allows a blank email before calling this, so only non-blank input is checked here.
     */
    private boolean checkEmail(String email) {
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Refills the form from the edit_user_* preference strings when the shared edit flag is set.
     * It clears the flag so the refill happens once, and moves the cursor to the end of the name.
     */
    private void checkUserEdit() {


        if (Constant.isUserDataEDit) {
            ed_kname.setText(prefUtil.getBasicString("edit_user_name"));
            tv_kdob.setText(prefUtil.getBasicString("edit_user_dob"));
            tv_kdobtime.setText(prefUtil.getBasicString("edit_user_dobtime"));
            city_serach.setText(prefUtil.getBasicString("edit_user_city"));
            Constant.isUserDataEDit = false;
            ed_kname.setSelection(ed_kname.getText().length());
        }

    }

    /**
     * Inserts a chart record on a background AsyncTask. The host activity's database helper is
     * created here when it is still null.
     */
    private void fetchData(final String key, final String value) {

        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                String isStored = null;
                try {

                    if (singleKundliActivity.helper == null) {
                        singleKundliActivity.helper = new DataBaseHelperActivity(context);
                    }
                    int isDataInserted = singleKundliActivity.helper
                            .insertKundaliMatchSingleRecord("kundali", "kundalitype", "kundalidata",
                                    key, value);
                    // The edit flag on the model is cleared after every insert attempt that does
                    // not throw, whether or not a row was inserted.
                    kundaliModel.setEditFlag(0);
                    if (isDataInserted > 0) {
                        isStored = "inserted";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isStored;
            }

            @Override
            protected void onPostExecute(String result) {
            }
        }.execute();

    }

    /**
     * Binds the form views and sets the defaults. plusMinus must already be bound, because it gets
     * its label here, which is why onViewCreated assigns it before this call.
     */
    private void findById(View container) {
        advance_show = (LinearLayout) container.findViewById(R.id.kadvance_show);
        plus_LL = (LinearLayout) container.findViewById(R.id.kadvance_plus);
        tv_skplusminus = (TextView) container
                .findViewById(R.id.tv_skplusminus);
        kundali_aya_txt = (TextView) container
                .findViewById(R.id.kundali_aya_txt);
        kundali_chart_txt = (TextView) container
                .findViewById(R.id.kundali_chart_txt);
        kundali_aya_rl = (RelativeLayout) container
                .findViewById(R.id.kundali_aya_rl);
        kundali_chart_rl = (RelativeLayout) container
                .findViewById(R.id.kundali_chart_rl);
        sp_ayan = (Spinner) container.findViewById(R.id.sp_ayan);
        sp_chart = (Spinner) container.findViewById(R.id.sp_chart);

        kundli_dob_ll = (LinearLayout) container.findViewById(R.id.kundli_dob_ll);


        plus_LL.setOnClickListener(this);

        ed_kname = (EditText) container.findViewById(R.id.ed_kname);
        tv_kdob = (TextView) container.findViewById(R.id.tv_kdob);
        tv_kdobtime = (TextView) container.findViewById(R.id.tv_kdobtime);
        city_serach = (TextView) container.findViewById(R.id.tv_city_search);
        btn_show_kundli = (Button) container
                .findViewById(R.id.btn_show_kundli);


        // Default Date time
        now = Calendar.getInstance();

        kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
        kDefaultMinute = now.get(Calendar.MINUTE);
        kDefaultSecond = now.get(Calendar.SECOND);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        globle_day = day;
        globle_year = year;
        globle_month = month;
        tv_kdob.setText(placeZeroIfNeede(day) + "-"
                + placeZeroIfNeede(month + 1) + "-" + year);

        tv_kdobtime.setText(placeZeroIfNeede(kDefaultHour) + ":"
                + placeZeroIfNeede(kDefaultMinute) + ":"
                + placeZeroIfNeede(kDefaultSecond));
        // ----------------------------default date time end here--------------------------//


        InputFilter[] FilterArray = new InputFilter[2];
        // Both filters apply to the name field only. Input is capped at 50 characters.
        FilterArray[0] = new InputFilter.LengthFilter(50);

        // Rejects surrogate pairs and other symbols (e.g. emoji)
        FilterArray[1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // An empty source means a deletion, which always passes.
                if (source.equals(""))
                    return source;

                // Input made only of ASCII letters and spaces skips the per-character scan.
                if (source.toString()
                        .matches("[a-zA-Z ]+"))
                    return source;


                // Returning an empty string drops the whole inserted chunk, not just the matching
                // character. Pasting ab followed by an emoji inserts nothing, while digits and
                // punctuation are let through.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));

                    if (type == Character.SURROGATE
                            || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }

                return source;
            }
        };

        // The two filters run in array order: the 50-character limit first, then the symbol check.
        ed_kname.setFilters(FilterArray);
        btn_show_kundli.setOnClickListener(this);
        tv_kdob.setOnClickListener(this);
        tv_kdobtime.setOnClickListener(this);
        city_serach.setOnClickListener(this);
        ed_kname.setOnClickListener(this);

        plusMinus.setText("[ + "
                + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");

        dont_know_check = (CheckBox) container
                .findViewById(R.id.dont_know_chbox);
        dont_know_check
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        // Ticking the box fixes the time at 00:00:00 and disables the time field,
                        // so the time dialog cannot be opened until the box is cleared.
                        if (b) {
                            tv_kdobtime.setEnabled(false);
                            tv_kdobtime.setText("00:00:00");
                            isDateNotSet = true;
                            tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                        } else {


                            // Clearing the box resets the time to the current clock, not to any
                            // time picked before the box was ticked.
                            tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                            tv_kdobtime.setEnabled(true);
                            now = Calendar.getInstance();
                            kDefaultHour = now.get(Calendar.HOUR_OF_DAY);
                            kDefaultMinute = now.get(Calendar.MINUTE);
                            kDefaultSecond = now.get(Calendar.SECOND);
                            tv_kdobtime.setText(placeZeroIfNeede(kDefaultHour) + ":"
                                    + placeZeroIfNeede(kDefaultMinute) + ":"
                                    + placeZeroIfNeede(kDefaultSecond));
                            isDateNotSet = false;


                        }
                    }
                });
    }

    /**
     * Hides the soft keyboard for whichever view has focus. It does nothing when no view is
     * focused.
     */
    private void hideSofttKeyPad() {
        View view = Objects.requireNonNull(getActivity()).getCurrentFocus();
        if (view != null) {
            InputMethodManager methodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * Validates the form and starts the chart request. The result screen or full-screen ad is
     * opened right after the request is queued, while the parsed reply is written into the shared
     * singletons when the response arrives.
     */
    private void kundlicall() {

        // Clears the static dasha and varga data held from any earlier chart before a new one is
        // requested.
        YoginiDashaResult.yoginiDashaResult = null;
        VargaApiData.ashtakVargaDataList = null;
        VargaApiData.prastharashtakVargaDataList = null;

        if (ed_kname.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(ed_kname, context.getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(ed_kname.getText().toString()) || ed_kname.getText().toString().length() < 2) {
            Snackbar.make(ed_kname, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
        } else if (tv_kdob.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(tv_kdob, context.getString(R.string.IDS_choose_birth_date), Snackbar.LENGTH_SHORT).show();
        } else if (city_serach.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(city_serach, context.getString(R.string.IDS_choose_birth_city), Snackbar.LENGTH_SHORT).show();
        } else if (eMail.getText().toString().trim().length() == 0 || checkEmail(eMail.getText().toString().trim())) {
            prefUtil.saveLocationString("EMAIL", eMail.getText().toString());
            prefUtil.saveLocationString("name_on_report", ed_kname.getText().toString());
            // Copies the form into the model before sending, so the entries survive a return to
            // this screen.
            saveFormData();
            if (Util.isConnectingToInternet(context)) {
                apiCall();
                // A null body means no city was ever chosen, and apiCall has already shown the
                // city snackbar.
                if (strobj == null)
                    return;

                boolean ad_free_version = SharedPrefUtil.getSharedPrefUtil(
                        context).getBoolean("ad_free_version");
                if (!ad_free_version) {
                    // When a loaded full-screen ad exists, the host shows it and onFBADClose opens
                    // the result afterwards. Otherwise the result opens at once.
                    if (Astromux.gFullAd != null) {
                        Constant.WHERE_TO_COME_AD = 1;
                        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date
                                (System.currentTimeMillis())) + " < Kundali Intersitial AD SHOW Astromux.gFullAd != null", "loadsRequest.txt");
                        ((SingleKundliActivity) context).callFBFULLADView();
                    } else {
                        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date
                                (System.currentTimeMillis())) + " < Kundali Intersitial AD NULL", "loadsRequest.txt");
                        kundaliResultShow();
                    }
                } else {
                    kundaliResultShow();
                }
            } else {
                ((BaseActivity) Objects.requireNonNull(getActivity())).cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.GONE);
                tapToRetry.setVisibility(View.GONE);
            }
        } else {
            Snackbar.make(eMail, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        }
    }

    /*
     * This method will open the date picker to accept the date of birth.
     */
    private void openPickerDailog() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }

    /**
     * Left-pads a number with one zero: 7 becomes 07 and 12 stays 12. Used for day, month, hour,
     * minute and second labels.
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format(
                "0%s", number);
    }

    /**
     * Swaps the form for the retry layout with its button visible. A tap restores the form and
     * sends the request again, and the click listener is replaced on each call.
     */
    private void retryFunction() {
        ((BaseActivity) Objects.requireNonNull(getActivity())).cancelProgressDialog();
        waitingProgress.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        mainlayout.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(v -> {
            netLayout.setVisibility(View.GONE);
            mainlayout.setVisibility(View.VISIBLE);
            apiCall();
        });
    }

    /**
     * Decides between updating and inserting a saved chart. Both the key_kundali preference and
     * the edit_db_record flag must be set for the update path.
     */
    private void saveKundaliFormData(String key, String value) {

        if (prefUtil.getLocationString("key_kundali") != null) {
            if (prefUtil.getLoginBoolean("edit_db_record")) {
                // When the edit came from the list adapter, oldUserId is kept from wherever it was
                // set before, instead of being read from key_kundali.
                if (!prefUtil.getLoginBoolean("from_adapter")) {
                    oldUserId = prefUtil.getLocationString("key_kundali");

                }
                boolean comeFromNotify = prefUtil.getBoolean("from_noti");
                // An edit opened from a notification takes its id from user_id_noti and clears the
                // notification flag so later saves skip this step.
                if (comeFromNotify) {
                    oldUserId = prefUtil.getLocationString("user_id_noti");
                    prefUtil.saveBoolean("from_noti", false);
                }

                // The record is updated only when the old id exists. The edit flags are then
                // cleared and no insert happens.
                if (singleKundliActivity.helper.Exists(oldUserId, "kundali",
                        "kundalitype")) {
                    updateRecord(key, oldUserId, value);
                    prefUtil.saveLoginBoolen("edit_db_record", false);
                    prefUtil.saveLoginBoolen("from_adapter", false);
                    return;
                } else {
                    // For a notification edit whose old record is gone, the insert reuses the old
                    // id as its key instead of the hash.
                    if (comeFromNotify) {
                        key = oldUserId;
                    }
                }
            }
        }
        // Reached for a new chart, or for an edit whose old record was not found.
        fetchData(key, value);
    }

    private void setFieldMandatory(TextView textView, String fieldName) {
        textView.setText(Html.fromHtml(fieldName + "<font color='red'> *</font>"));
    }

    /**
     * Opens a 24-hour dialog with seconds, starting at the current birth-time fields.
     */
    private void timepicker() {
        MyTimePickerDialog dialog = new MyTimePickerDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new MyTimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute, int second) {
                kDefaultHour = hourOfDay;
                kDefaultMinute = minute;
                kDefaultSecond = second;
                tv_kdobtime.setText(placeZeroIfNeede(hourOfDay) + ":"
                        + placeZeroIfNeede(minute) + ":"
                        + placeZeroIfNeede(second));
                // Picking exactly 00:00:00 is treated as an unknown time: it ticks the checkbox
                // and disables the field, as ticking it by hand does.
                if (tv_kdobtime.getText().toString()
                        .equalsIgnoreCase("00:00:00")) {
                    tv_kdobtime.setEnabled(false);
                    tv_kdobtime.setText("00:00:00");
                    isDateNotSet = true;
                    dont_know_check.setChecked(true);
                    tv_kdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                }

            }
        }, kDefaultHour, kDefaultMinute, kDefaultSecond, true);
        dialog.show();
    }

    /**
     * Background update of an existing chart record, replacing oldUserID's entry with the new key
     * and value. Like fetchData, it creates the helper if needed and clears the model's edit flag.
     */
    private void updateRecord(String key, String oldUserID, String value) {

        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                String isUpdate = null;
                try {
                    if (singleKundliActivity.helper == null) {
                        singleKundliActivity.helper = new DataBaseHelperActivity(context);
                    }
                    int isDataUpdate = singleKundliActivity.helper
                            .updateKundaliRecord("kundali", "kundalitype", "kundalidata", key, oldUserID, value);
                    kundaliModel.setEditFlag(0);
                    if (isDataUpdate > 0) {
                        isUpdate = "present";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isUpdate;
            }

            @Override
            protected void onPostExecute(String result) {

            }
        }.execute();

    }

    /**
     * Fills the form from the saved model, or just sets the city hint when there is none. It is
     * called on every resume, after onResume has copied the chosen city into the model.
     */
    private void updateUi() {
        if (kundaliModel == null) {
            city_serach.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            // The city line is only rebuilt when the model has a country, so a model without
            // location leaves the city label unchanged.
            if (kundaliModel.getSCountry() != null) {
                city_serach.setText(kundaliModel.getSCity() + ", " + kundaliModel.getSState() + ", " + kundaliModel.getSCountry());
            }
            ed_kname.setText(kundaliModel.getSName());
            tv_kdob.setText(kundaliModel.getSDate());
            // The checkbox is set before the time label because its listener rewrites the label
            // and isDateNotSet. The model's time written just after then wins.
            if (kundaliModel.getSTime()
                    .equalsIgnoreCase("00:00:00")) {

                dont_know_check.setChecked(true);
            } else {
                dont_know_check.setChecked(false);
            }
            tv_kdobtime.setText(kundaliModel.getSTime());
            // Default Date time
            String date[], time[];
            // Expects dd-MM-yyyy, the format findById and the date picker write: 05-03-... gives
            // day 5 and month index 2. Another format throws a parse or index exception.
            date = kundaliModel.getSDate().split("-");
            globle_day = Integer.parseInt(date[0]);
            globle_month = Integer.parseInt(date[1]) - 1;
            globle_year = Integer.parseInt(date[2]);

            // isDateNotSet here reflects the checkbox set just above, so an unknown time loads as
            // zeros without parsing the 00:00:00 text.
            if (isDateNotSet) {
                kDefaultHour = 0;
                kDefaultMinute = 0;
                kDefaultSecond = 0;
            } else {
                time = kundaliModel.getSTime().split(":");
                kDefaultHour = Integer.parseInt(time[0]);
                kDefaultMinute = Integer.parseInt(time[1]);
                kDefaultSecond = Integer.parseInt(time[2]);
            }

        }
        // When the singleton flag is 2, the values apiCall stored in UserInformationClass replace
        // the model values loaded above. The time must be HH:mm:ss, as apiCall stores it.
        if (SingleKundliSingleton.getSingleKundliSingleton().getSKFlag() == 2) {
            UserInformationClass userInformationClass = UserInformationClass
                    .getUserInformationInstance();
            city_serach.setText(userInformationClass.getUserCity());
            ed_kname.setText(userInformationClass.getUserName());
            tv_kdob.setText(userInformationClass.getUserDOB());
            tv_kdobtime.setText(userInformationClass.getUserDOBTime());
            String date[], time[];
            date = userInformationClass.getUserDOB().split("-");
            globle_day = Integer.parseInt(date[0]);
            globle_month = Integer.parseInt(date[1]) - 1;
            globle_year = Integer.parseInt(date[2]);

            time = userInformationClass.getUserDOBTime().split(":");
            kDefaultHour = Integer.parseInt(time[0]);
            kDefaultMinute = Integer.parseInt(time[1]);
            kDefaultSecond = Integer.parseInt(time[2]);
        }

    }

    /**
     * Takes the model from the caller. A null argument leaves any current model in place.
     */
    public void getDataFromFragment(SingleKundaliModel kundaliModel) {
        if (kundaliModel != null) {
            this.kundaliModel = kundaliModel;
        }
    }

    /**
     * Closes the progress dialog and opens the result screen with a slide-in animation. It is used
     * directly by kundlicall and after the full-screen ad closes.
     */
    public void kundaliResultShow() {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        Intent intent = new Intent(context,
                NewKundaliResultActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * The host must be a SingleKundliActivity, since its database helper and ad call are used. Any
     * other host makes this cast throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        singleKundliActivity = (SingleKundliActivity) context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_show_kundli:

                kundlicall();

                break;

            // Marks the email field active and shows its cursor 50 ms later through a Handler.
            case R.id.et_email:
                eMail.setActivated(true);
                eMail.setPressed(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        eMail.setCursorVisible(true);
                    }
                }, 50);
                break;


            // Toggles the advanced options section and switches the label between the plus and
            // minus forms.
            case R.id.kadvance_plus:

                if (advance_show.getVisibility() == View.GONE) {
                    advance_show.setVisibility(View.VISIBLE);

                    plusMinus.setText("[ - "
                            + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    advance_show.setVisibility(View.GONE);

                    plusMinus.setText("[ + "
                            + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                }

                break;

            case R.id.tv_kdob:
                hideSofttKeyPad();
                openPickerDailog();
                break;

            // Flag 2 and tab 0 are set before the location screen opens, and the form is saved so
            // the entries are still there when onResume runs on return.
            case R.id.tv_city_search:
                GirlBoyLocationSingleton.getSingleton().setFlag(2);
                KundliLocationActivity.tabs_position = 0;
                saveFormData();
                Util.sendFirebaseEventTracking("Kundali_Location");
                Intent i = new Intent(context,
                        KundliLocationActivity.class);
                startActivity(i);
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.tv_kdobtime:
                hideSofttKeyPad();
                timepicker();
                break;

            case R.id.ed_kname:
                ed_kname.setActivated(true);
                ed_kname.setPressed(true);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragment = inflater.inflate(R.layout.new_kundali_fragment,
                container, false);
        return fragment;
    }

    /**
     * Stops the request queue and drops it so a later apiCall would build a new one. Pending
     * requests on a stopped queue are not processed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Event-bus handler for plain strings. Only sungleKundli is handled, and only while the
     * offline layout is showing and a connection is available; then the form is shown and the
     * request is sent again.
     */
    @Subscribe
    public void onEvent(String string) {
        if (string.equalsIgnoreCase("sungleKundli")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    mainlayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    apiCall();
                }
            }
        }
    }

    /**
     * The host calls this when the full-screen ad closes, which is when the result screen opens on
     * the ad path.
     */
    @Override
    public void onFBADClose() {
        kundaliResultShow();
    }

    @Override
    public void onFBADError() {
    }

    /**
     * Saves the form on every pause, including when the location screen or a dialog takes over.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFormData();
    }

    /**
     * Reapplies the app language, scrolls to the top after 50 ms, registers for bus events once,
     * and pulls the chosen city into both the label and the model before updateUi refills the
     * form.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        mainlayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);

        Util.activityname = "sungleKundli";

        // Registration is checked first so repeated resumes do not register twice. onDestroy
        // unregisters.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        if (SingleKundliSingleton.getSingleKundliSingleton()
                .getSKcityName() != null) {

            SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton
                    .getSingleKundliSingleton();
            city_serach
                    .setText(SingleKundliSingleton.getSingleKundliSingleton()
                            .getSKcityName()
                            + ", "
                            + SingleKundliSingleton.getSingleKundliSingleton()
                            .getSKState()
                            + ", "
                            + SingleKundliSingleton.getSingleKundliSingleton()
                            .getSKCountry());

            // Location from the singleton is copied into the model so updateUi does not overwrite
            // the new city with an older one.
            if (kundaliModel != null) {
                kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
                kundaliModel.setSLati(singleKundliSingleton.getSKLat());
                kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
                kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
                kundaliModel.setSState(singleKundliSingleton.getSKState());
                kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());
                StringBuffer tempBuffer = new StringBuffer();
                String key = tempBuffer
                        .append(kundaliModel.getSName().trim() + "/")
                        .append(kundaliModel.getSDate().trim() + "/")
                        .append(kundaliModel.getSTime().trim() + "/")
                        .append(kundaliModel.getSGeoid().trim()).toString();

            }

        }
        // Runs after the city copy above, so the model it reads already holds the new location.
        updateUi();

        // When the stored email differs from the field, the field keeps its current text. When
        // they match, the stored value is written back.
        String emailText = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && emailText != null) {
            if (!emailText.toString().equalsIgnoreCase(
                    eMail.getText().toString().trim())) {
                eMail.setText("" + eMail.getText().toString());
            } else {
                eMail.setText("" + emailText);
            }
        }


        // A second scroll to the top after the field updates, again 50 ms later.
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);

    }

    /**
     * Binds the views needed by later calls. prefUtil and plusMinus are assigned before findById,
     * and checkUserEdit runs last because it writes into views that findById binds.
     */
    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);
        tapToRetry = (Button) container.findViewById(R.id.retry_net);
        netLayout = (RelativeLayout) container.findViewById(R.id.net_layout);
        mainlayout = (ScrollView) container.findViewById(R.id.kundli_mainlinearLL);
        waitingProgress = (RelativeLayout) container
                .findViewById(R.id.waiting_net);
        saveTodb = (CheckBox) container.findViewById(R.id.save_chek_box);
        radioGroup = (RadioGroup) container.findViewById(R.id.mf_radio_btn);
        LinearLayout radioLayout = (LinearLayout) container.findViewById(R.id.radio_layout);

        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        astromux = (Astromux) getActivity().getApplicationContext();

        // Each spinner gets a single entry from string resources: Lahiri for the first and north
        // Indian style for the second.
        Ayanamsha = new String[]{context
                .getString(R.string.IDS_N_C_Lahiri)};

        chart_style = new String[]{context.getString(R.string.IDS_north_indian)};

        progressDialog = new ProgressDialog(context);
        plusMinus = (TextView) container.findViewById(R.id.tv_skplusminus);
        eMail = (EditText) container.findViewById(R.id.et_email);
        eMail.setOnClickListener(this);
        kundlilist = new ArrayList<KundliGetSet>();
        planetslist = new ArrayList<KundliGetSet>();
        metrics = new DisplayMetrics();

        findById(container);
        // Sets the shared in-app review flag whenever this view is created.
        Constant.IN_APP_REVIEW_SHOW = true;

        String emailText = prefUtil.getLocationString("EMAIL");
        // Prefills the email with the address saved by the last successful validation in
        // kundlicall.
        if (prefUtil != null && emailText != null) {
            eMail.setText("" + emailText);
        }
        Spinner newSpinnerayan, newSpinnerChart;
        newSpinnerayan = (Spinner) container.findViewById(R.id.sp_ayan);
        newSpinnerChart = (Spinner) container.findViewById(R.id.sp_chart);

        ArrayAdapter<String> ayanadapter = new ArrayAdapter<String>(context,
                R.layout.spinner_row, Ayanamsha);
        ArrayAdapter<String> chartadapter = new ArrayAdapter<String>(context,
                R.layout.spinner_row, chart_style);

        newSpinnerayan.setAdapter(ayanadapter);
        newSpinnerChart.setAdapter(chartadapter);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the male button counts as 1.
                isMaleFemale = i == R.id.male_radio ? 0 : 1;
            }
        });
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);
        ed_kname.setCursorVisible(true);
        checkUserEdit();


    }

    /**
     * Copies name, date and time text into the model, creating it first if needed. Location fields
     * are copied only when the singleton holds a city, so without one the model keeps its older
     * location.
     */
    public void saveFormData() {
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton
                .getSingleKundliSingleton();
        if (kundaliModel == null) {
            kundaliModel = new SingleKundaliModel();
            kundaliModel.setSName(ed_kname.getText().toString());
            kundaliModel.setSDate(tv_kdob.getText().toString());
            kundaliModel.setSTime(tv_kdobtime.getText().toString());

            if (singleKundliSingleton.getSKcityName() == null) {
                return;
            }
        } else {
            kundaliModel.setSName(ed_kname.getText().toString());
            kundaliModel.setSDate(tv_kdob.getText().toString());
            kundaliModel.setSTime(tv_kdobtime.getText().toString());

            if (singleKundliSingleton.getSKcityName() == null) {
                return;
            }
        }

        kundaliModel.setSGeoid(singleKundliSingleton.getSKgeoId());
        kundaliModel.setSLati(singleKundliSingleton.getSKLat());
        kundaliModel.setSLongi(singleKundliSingleton.getSKLogi());
        kundaliModel.setSCity(singleKundliSingleton.getSKcityName());
        kundaliModel.setSState(singleKundliSingleton.getSKState());
        kundaliModel.setSCountry(singleKundliSingleton.getSKCountry());
    }

    /**
     * Scrolls the form to the top after a 50 ms delay, as onResume does.
     */
    public void scrollview() {
        mainlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainlayout.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 50L);

    }

    /**
     * Rejects null, empty and whitespace-only names. The minimum length of 2 is checked separately
     * in kundlicall.
     */
    public boolean validateUserName(String userName) {
        return userName != null && !userName.isEmpty() && !userName.trim().isEmpty();
    }

    /**
     * Class for Date Picker Dialog
     */

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * Static nested dialog, so it cannot reach the fragment instance. It works only through
         * the outer class's static date fields and label.
         */
        private Context context;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            context = getActivity();
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog newDatepicker = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                    this, year, month, day);

            // Limits the picker from the first day of 1900 up to the current moment. updateDate
            // then moves it to the shared date, so it reopens on the last chosen day rather than
            // on today.
            try {
                Calendar minDate = Calendar.getInstance();
                minDate.set(Calendar.YEAR, 1900);
                minDate.set(Calendar.MONTH, Calendar.JANUARY);
                minDate.set(Calendar.DAY_OF_MONTH, 1);
                newDatepicker.getDatePicker().setMinDate(minDate.getTimeInMillis());
                Calendar maxDate = Calendar.getInstance();
                newDatepicker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                newDatepicker.getDatePicker().setCalendarViewShown(false);
                newDatepicker.getDatePicker().setVerticalScrollBarEnabled(true);
                newDatepicker.updateDate(globle_year, globle_month, globle_day);
                return newDatepicker;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Please Select Proper Date",
                        Toast.LENGTH_SHORT).show();
                return newDatepicker;
            }
        }

        /**
         * Writes the picked date into the shared static fields and the date label. The month stays
         * zero-based in the fields but is shown plus one: day 7 with month index 8 shows as 07-09-
         * followed by the year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            try {
                globle_day = day;
                globle_month = month;
                globle_year = year;
                String day_f = (day < 10) ? ("" + 0) + day : "" + day;
                String month_f = (month + 1) < 10 ? ("" + 0) + (month + 1)
                        : "" + (month + 1);
                tv_kdob.setText(day_f + "-" + month_f + "-" + year);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
