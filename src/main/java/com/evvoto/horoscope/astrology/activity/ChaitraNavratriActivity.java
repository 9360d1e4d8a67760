/*
 * Shows Chaitra Navratri festival data for one year in a RecyclerView, reading from a local cache
 * first. checkForDataInSqlite runs an SqliteOperation keyed by an MD5 of the year, geo code and
 * language; onSqliteData shows a cached response or falls back to apiCall, which posts the year,
 * geo id and festival name to GetChatraNavratriFestivals. onTaskComplete stores a successful reply
 * under the same key and displays it. The year dialog changes defaultYear and repeats the lookup,
 * and EventBus string events restart it when a connection returns while the offline layout is
 * showing.
 */
package com.evvoto.horoscope.astrology.activity;

import com.android.volley.Request;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.ChaitraNavratraAdapter;
import com.evvoto.horoscope.astrology.databinding.ActivityChaitraNavratriBinding;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.SqliteTaskComplete;
import com.evvoto.horoscope.astrology.model.navratrimodel.BaseChaitraNavratriModel;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.SqliteOperation;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaitraNavratriActivity extends BaseActivity implements View.OnClickListener, AsyncCompleteListener, SqliteTaskComplete {
    ActivityChaitraNavratriBinding binding;
    private RelativeLayout netLayout, waiting_network;
    private RecyclerView recyclerView;
    private Button retry_btn;
    /**
     * Registered and unregistered only on Android N and later, under the same version check in
     * onCreate and onDestroy.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * True when the launching intent has the "backstack" extra; back then rebuilds the home screen
     * instead of returning to the caller.
     */
    private boolean isbaskStackNotification;
    private Context context;
    private TextView year_calender, txtAds;
    private BaseChaitraNavratriModel navratriModel;
    private ProgressDialog progressBar;
    /**
     * Year currently shown; starts at the current calendar year in initView and feeds the cache
     * key, the request body and the adapter.
     */
    private int defaultYear;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private DataBaseHelperActivity db_helper;
    private SharedPrefUtil prefUtil;
    /**
     * dateOnce counts how many times the year dialog has been opened; only on the first opening is
     * selectedYear aligned to defaultYear.
     */
    private int selectedYear, dateOnce;
    private CommonResponseHandler responseHandler;

    /**
     * Registered in onCreate and unregistered in onDestroy so onEvent receives string events only
     * while this screen exists.
     */
    EventBus bus = EventBus.getDefault();

    /**
     * Online, it hands the request to CommonResponseHandler with this activity as listener, so the
     * reply arrives in onTaskComplete or onError. Offline, it shows the waiting layout, hides the
     * list and retry button and dismisses the progress dialog; onEvent later retries.
     */
    private void apiCall() {
        SharedPrefUtil pref = SharedPrefUtil.getSharedPrefUtil(ChaitraNavratriActivity.this);

        showProgressDialog();
        if (Util.isConnectingToInternet(ChaitraNavratriActivity.this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("Year", defaultYear);
                // Uses the same GEO_CODE preference as getKey, so a fetched reply is stored under
                // the key it will later be looked up by.
                json.put("GeoId", pref.getLocationInt("GEO_CODE"));
                json.put("FestivalName", "navratri");
                responseHandler = new CommonResponseHandler(ChaitraNavratriActivity.this);
                responseHandler.getJsonResponse(Request.Method.POST, "GetChatraNavratriFestivals", json, ChaitraNavratriActivity.this, netLayout, waiting_network, retry_btn, recyclerView);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            netLayout.setVisibility(View.VISIBLE);
            waiting_network.setVisibility(View.VISIBLE);
            retry_btn.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            cancelProgressDialog();
        }
    }

    /**
     * The progress dialog stays up until onSqliteData, showData or an error path dismisses it. The
     * listener is set before execute so the result has somewhere to go.
     */
    private void checkForDataInSqlite() {
        showProgressDialog();
        SqliteOperation getCallingDataFromQLite = new SqliteOperation(ChaitraNavratriActivity.this, getKey(), "chaitraNavratri", "types", db_helper);
        getCallingDataFromQLite.sqliteTaskComplete = this;

        getCallingDataFromQLite.execute();
    }

    /**
     * True only for "en" in any letter case; every other language shares the "hi" cache key.
     */
    private boolean checkLang() {
        String lang = prefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        if (lang.equalsIgnoreCase("en")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Year Y, geo code 12 and English give "Y/navratri/12en" before hashing, so each year,
     * location and language combination is cached separately. Saving and lookup both call this
     * method, so they must keep producing the same string.
     */
    private String getKey() {
        String keyApp;

        if (checkLang()) {
            keyApp = defaultYear + "/navratri/" + prefUtil.getLocationInt("GEO_CODE") + "en";
        } else {
            keyApp = defaultYear + "/navratri/" + prefUtil.getLocationInt("GEO_CODE") + "hi";
        }

        String keyD = Util.md5(keyApp);
        return keyD;
    }


    /**
     * Sets defaultYear before anything reads it, so it must run before checkForDataInSqlite. Only
     * the back button and the year label get click listeners.
     */
    private void initView() {
        RelativeLayout back_btn;
        TextView title_center_tv;
        defaultYear = Calendar.getInstance().get(Calendar.YEAR);

        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        back_btn = findViewById(R.id.back_button);
        title_center_tv = findViewById(R.id.title_center_tv);
        netLayout = findViewById(R.id.net_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);
        year_calender = findViewById(R.id.year_tv);
        recyclerView = findViewById(R.id.dw_recycler);

        back_btn.setOnClickListener(this);
        title_center_tv.setText(getResources().getString(R.string.chaitra_navratri));
        year_calender.setText(defaultYear + "");
        year_calender.setOnClickListener(this);
    }

    /**
     * Used for both cached and network replies, so both are the whole response object. Each call
     * builds a new adapter with the current defaultYear, replacing the previous list, then
     * dismisses the progress dialog.
     */
    private void showData(String response) {
        Gson gson = new Gson();
        navratriModel = gson.fromJson(response, BaseChaitraNavratriModel.class);
        final ChaitraNavratraAdapter adapter = new ChaitraNavratraAdapter(ChaitraNavratriActivity.this, navratriModel, defaultYear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChaitraNavratriActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        cancelProgressDialog();
    }

    @Override
    public void onBackPressed() {
        if (isbaskStackNotification) {
            // Clears this task's activities, then opens NewHomeActivity in a new task with
            // "taptonotification" set.
            finishAffinity();
            startActivity(new Intent(ChaitraNavratriActivity.this, NewHomeActivity.class)
                    .putExtra("taptonotification", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            super.onBackPressed();
        }

        // The reverse slide plays on both back paths.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.year_tv:
                showYearDialog();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chaitra_navratri);
        binding.setActivity(this);
        context = this;
        initView();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // The check avoids registering the same subscriber twice, for example if this code runs
        // again on the same instance.
        if (!bus.isRegistered(this)) bus.register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");

            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Chaitra_Navratri);
            }
        }
        // prefUtil and db_helper must exist before checkForDataInSqlite, which uses both through
        // getKey and SqliteOperation.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(ChaitraNavratriActivity.this);
        db_helper = new DataBaseHelperActivity(this);
        checkForDataInSqlite();
        showAdd(context,txtAds, llFBbannerContainer, llMainAdView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus.isRegistered(this)) bus.unregister(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onError() {
        // Only dismisses the progress dialog and leaves the views as they are.
        cancelProgressDialog();
    }

    @Subscribe
    public void onEvent(String value) {
        // Acts only on the string naming this screen, only while the offline layout is visible and
        // only once a connection exists; it then restarts the cache-first load.
        if (value.equalsIgnoreCase("ChaitraNavratriActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(this)) {
                    netLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    checkForDataInSqlite();
                }
            }
        }
    }

    @Override
    public void onLoadAgain() {
        // Shows the progress dialog again while the response handler retries a request.
        showProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        // Stores this screen's name in the shared Util.activityname field; it is the same string
        // onEvent matches.
        Util.activityname = "ChaitraNavratriActivity";
    }

    @Override
    public void onSqliteData(String response) {
        // A null result means no cached row exists for the current key, so the data is fetched
        // from the network.
        if (response != null) {
            showData(response);
        } else {
            apiCall();
        }
    }

    @Override
    public void onTaskComplete(JSONObject jsonArray, String requestName) {
        try {
            // A null reply only dismisses the progress dialog; the list keeps whatever it showed
            // before.
            if (jsonArray == null) {
                cancelProgressDialog();
            } else {
                JSONObject json = jsonArray.getJSONObject("GetChatraNavratriFestivalsResult");
                int eC = json.getInt("EC");
                // Only EC 200 is cached and shown. Other codes only dismiss the progress dialog.
                if (eC == 200) {
                    if (requestName.equalsIgnoreCase("GetChatraNavratriFestivals")) {
                        // Saved before it is shown, under the same key the cache lookup uses, so
                        // reopening with the same year, location and language skips the network.
                        db_helper.saveToSqlite("chaitraNavratri", "types", "caldata", getKey(), jsonArray.toString());
                        showData(jsonArray.toString());
                    } else {
                        cancelProgressDialog();
                        Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("onTaskComplete", "Chaitra Navratri > " + jsonArray);
                } else {
                    cancelProgressDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////// for showing year dialog //////////////////////////////////////////
    public void showYearDialog() {
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        final Dialog dialog = new Dialog(ChaitraNavratriActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yeardialog);
        Button done = (Button) dialog.findViewById(R.id.button1);
        Button back = (Button) dialog.findViewById(R.id.button2);
        final NumberPicker yearPicker = dialog.findViewById(R.id.numberPicker1);
        if (dateOnce == 0) {
            selectedYear = defaultYear;
        }
        yearPicker.setMaxValue(selectedYear + 1);
        // Clearing displayed values before changing the range keeps NumberPicker from rejecting a
        // range that does not match an earlier values array.
        yearPicker.setDisplayedValues(null);
        yearPicker.setMinValue(selectedYear - 1);
        dateOnce++;
        // Set after the range, so defaultYear falls within min and max.
        yearPicker.setValue(defaultYear);
        yearPicker.setWrapSelectorWheel(false);

        TextView top_year_txVw = (TextView) dialog.findViewById(R.id.year_top);
        TextView top_date_txVw = (TextView) dialog.findViewById(R.id.center_txView);
        top_year_txVw.setText(defaultYear + "");

        // Header shows today's weekday, full month name and day number in the device's default
        // locale.
        SimpleDateFormat formatterre = new SimpleDateFormat("EEE MMMM dd");
        Date date = new Date();
        String month_date = formatterre.format(date);
        top_date_txVw.setText(month_date);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Applies the picked year to the label and reruns the cache-first load; the new year
        // changes the cache key and the request.
        done.setOnClickListener((v) -> {
            selectedYear = yearPicker.getValue();
            defaultYear = yearPicker.getValue();

            year_calender.setText(defaultYear + "");
            dialog.dismiss();
            checkForDataInSqlite();

        });


        // Closes the dialog without changing the year or reloading.
        back.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
