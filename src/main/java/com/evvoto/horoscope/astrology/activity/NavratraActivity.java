/*
 * Lists Shardiya Navratri festival entries for a chosen year at the stored location. Loading tries
 * the cache first. checkForDataInSqlite runs a SqliteOperation keyed by an MD5 of year, festival,
 * GEO_CODE and language, and onSqliteData either shows the cached JSON or falls back to apiCall.
 * apiCall POSTs to "GetshardiyaNavratriFestivals" through CommonResponseHandler, and
 * onTaskComplete saves a successful reply under the same key before showing it. Picking a year in
 * the dialog changes defaultYear and restarts the lookup. An EventBus "NavratriActivity" message
 * seen while the offline layout is up retries once the device is online.
 */
package com.evvoto.horoscope.astrology.activity;

import com.android.volley.Request;
import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.NavratraAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.SqliteTaskComplete;
import com.evvoto.horoscope.astrology.model.navratrimodel.BaseNavratriModel;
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

public class NavratraActivity extends BaseActivity implements View.OnClickListener, AsyncCompleteListener, SqliteTaskComplete {
    private RecyclerView recyclerView;
    private BaseNavratriModel navratriModel;
    private RelativeLayout waiting_network;
    private RelativeLayout  netLayout;
    private Button retry_btn;
    /**
     * selectedYear is the picker's centre; dateOnce counts dialog openings and only matters while
     * it is still 0.
     */
    private int selectedYear, dateOnce;
    /**
     * The year being shown; it feeds both the cache key and the API request body.
     */
    private int defaultYear;
    private TextView year_calender, txtAds;
    private CommonResponseHandler responseHandler;
    private ProgressDialog progressBar;
    private SharedPrefUtil prefUtil;
    private boolean isbaskStackNotification;
    private DataBaseHelperActivity db_helper;
    /**
     * Registered only on API 24 and up in onCreate, and unregistered under the same check in
     * onDestroy.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    EventBus bus = EventBus.getDefault();
    private Context context;
    private LinearLayout llFBbannerContainer, llMainAdView;


    /**
     * api call
     */
    private void apiCall() {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Progress is shown before the connectivity check; the offline branch cancels it and shows
        // the waiting view, hiding retry and the list.
        showProgressDialog();
        if (Util.isConnectingToInternet(this)) {
            JSONObject jObject = new JSONObject();
            try {
                jObject.put("Year", defaultYear);
                jObject.put("GeoId", sharedPrefUtil.getLocationInt("GEO_CODE"));
                jObject.put("FestivalName", "navratri");
                responseHandler = new CommonResponseHandler(this);
                // This activity is the listener, so the reply reaches onTaskComplete, which checks
                // the request code against this same name; the network-state views are handed to
                // the handler together with the list.
                responseHandler.getJsonResponse(Request.Method.POST, "GetshardiyaNavratriFestivals", jObject, this, netLayout, waiting_network, retry_btn, recyclerView);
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
     * checking for navratri data
     */
    private void checkForDataInSqlite() {
        showProgressDialog();
        // The result arrives asynchronously in onSqliteData, which is why the listener field is
        // set before execute.
        SqliteOperation operation = new SqliteOperation(this, getKey(), "navratri", "types", db_helper);
        operation.sqliteTaskComplete = this;
        operation.execute();
    }

    private boolean checkLang() {
        // Any language other than "en" gets the "hi" suffix in getKey.
        return prefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("en");
    }

    private String getKey() {
        if (checkLang()) {
            // For year Y and geo code G in English, the hashed text is "Y/navratri/Gen". A change
            // of year, place or language therefore misses the cache and goes to the API.
            return Util.md5(defaultYear + "/navratri/" + prefUtil.getLocationInt("GEO_CODE") + "en");
        } else {
            return Util.md5(defaultYear + "/navratri/" + prefUtil.getLocationInt("GEO_CODE") + "hi");
        }
    }

    private void initView() {
        // The first load uses the current calendar year.
        defaultYear = Calendar.getInstance().get(Calendar.YEAR);
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        RelativeLayout back_btn = findViewById(R.id.back_button);
        TextView title_tv = findViewById(R.id.title_center_tv);
        netLayout = findViewById(R.id.net_layout);
        waiting_network = findViewById(R.id.waiting_net);
        retry_btn = findViewById(R.id.retry_net);
        year_calender = findViewById(R.id.year_tv);
        recyclerView = findViewById(R.id.dw_recycler);

        back_btn.setOnClickListener(this);
        title_tv.setText(getResources().getString(R.string.IDS_shradiya_nav));
        year_calender.setText(defaultYear + "");
        year_calender.setOnClickListener(this);
    }

    private void showData(String response) {
        Gson gson = new Gson();
        // The same full reply, wrapper object included, comes from both cache and network, so one
        // Gson mapping serves both. A new adapter replaces the previous list.
        navratriModel = gson.fromJson(response, BaseNavratriModel.class);
        NavratraAdapter navratraAdapter = new NavratraAdapter(this, navratriModel, defaultYear);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(navratraAdapter);
        cancelProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Set from the "backstack" extra when opened from a notification. Back then clears the
        // task and opens NewHomeActivity with "taptonotification", instead of returning to the
        // screen below.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            super.onBackPressed();
        }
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
        setContentView(R.layout.activity_navratra);
        context = NavratraActivity.this;
        initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            registerReceiver(myReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The check avoids registering the same subscriber twice.
        if (!bus.isRegistered(this))
            bus.register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Shardiya_Navratri);
            }
        }
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        db_helper = new DataBaseHelperActivity(this);
        // prefUtil and db_helper must be assigned first, because getKey and SqliteOperation use
        // them.
        checkForDataInSqlite();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            unregisterReceiver(myReceiver);
        if (bus.isRegistered(this))
            bus.unregister(this);
    }

    @Override
    public void onError() {
        cancelProgressDialog();
    }

    @Subscribe
    public void onEvent(String message) {
        // Retries only when the offline layout is showing and the device is now online, and it
        // restarts from the cache lookup rather than calling the API directly.
        if (message.equalsIgnoreCase("NavratriActivity") && netLayout.getVisibility() == View.VISIBLE) {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                checkForDataInSqlite();
            }
        }
    }

    @Override
    public void onLoadAgain() {
        showProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        // Set on every resume, together with the language, so the static name reflects this screen
        // whenever it comes to the front.
        Util.activityname = "NavratriActivity";
    }

    @Override
    public void onSqliteData(String response) {
        // null means no cache entry for this key, so the network is used.
        if (response != null) {
            showData(response);
        } else {
            apiCall();
        }
    }

    @Override
    public void onTaskComplete(JSONObject jsonObject, String requestCode) {
        try {

            // A null reply only dismisses the progress dialog, with no message.
            if (jsonObject == null) {
                cancelProgressDialog();
                return;
            }

            JSONObject jsonObject1 = jsonObject.getJSONObject("GetShardiyaNavratriFestivalsResult");
            int ec = jsonObject1.getInt("EC");
            // Only EC 200 for this request code is cached and shown. Saving before showing means
            // the next lookup with the same key is served locally.
            if (ec == 200) {
                if (requestCode.equalsIgnoreCase("GetshardiyaNavratriFestivals")) {
                    db_helper.saveToSqlite("navratri", "types", "caldata", getKey(), jsonObject.toString());
                    showData(jsonObject.toString());
                } else {
                    cancelProgressDialog();
                    Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                }
                Log.i("onTaskComplete", "Shardi Navratri > " + jsonObject);
            } else {
                cancelProgressDialog();
                Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgressDialog();
            Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * dialog to select year
     */
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public void showYearDialog() {
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yeardialog);
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        final NumberPicker mNumberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
        // Only on the first opening is the range centred on defaultYear. Later openings centre on
        // the current calendar year while the value stays at defaultYear. Example: with current
        // year Y, choosing Y+1 first gives a range of Y-1..Y+1 with Y+1 selected the next time.
        if (dateOnce == 0) {
            selectedYear = defaultYear;
        }
        mNumberPicker.setMaxValue(selectedYear + 1);
        // Clearing displayed labels before changing the range keeps them from mismatching the new
        // min and max.
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMinValue(selectedYear - 1);
        dateOnce++;
        mNumberPicker.setValue(defaultYear);
        mNumberPicker.setWrapSelectorWheel(false);

        TextView year_top = dialog.findViewById(R.id.year_top);
        TextView center_txt = dialog.findViewById(R.id.center_txView);
        year_top.setText(defaultYear + "");
        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMMM dd");
        String strDate = formatter.format(new Date());
        center_txt.setText(strDate);

        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        button1.setOnClickListener(v -> {
            // Confirming commits the picked year and reloads through the cache lookup under the
            // new key.
            selectedYear = mNumberPicker.getValue();
            defaultYear = mNumberPicker.getValue();
            year_calender.setText(defaultYear + "");
            dialog.dismiss();
            checkForDataInSqlite();

        });
        // Cancelling leaves the year and the list unchanged.
        button2.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
