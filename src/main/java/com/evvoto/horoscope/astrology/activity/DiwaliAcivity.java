/*
 * Shows the Diwali page for one year: fixed muhurat timings from an in-memory table chosen by
 * language, plus a festival list and the Diwali date parsed from a JSON reply. Data is read first
 * from a local SQLite cache keyed by year, GeoId and language. On a cache miss the activity calls
 * the GetDiwaliFestivals service, stores the JSON under the same key and renders it through the
 * same showData path. The year picker and an EventBus connectivity message both restart that
 * cache-then-network sequence. A progress dialog opened at the start is closed by the success,
 * error and offline branches.
 */
package com.evvoto.horoscope.astrology.activity;

import com.android.volley.Request;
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.DiwaliAdapter;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.SqliteTaskComplete;
import com.evvoto.horoscope.astrology.model.diwalimodel.BaseDiwaliModel;
import com.evvoto.horoscope.astrology.model.diwalimodel.RV;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.SqliteOperation;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for network replies (onTaskComplete, onError, onLoadAgain) and for the
 * asynchronous cache read (onSqliteData), so both data sources end in the same callbacks on this
 * activity.
 */
public class DiwaliAcivity extends BaseActivity implements View.OnClickListener, AsyncCompleteListener, SqliteTaskComplete {
    private Context context;
    /**
     * True when the launching intent carries a true backstack extra; back navigation then rebuilds
     * the home screen instead of returning to a previous activity.
     */
    boolean isbaskStackNotification;
    private BaseDiwaliModel diwaliModel;
    private RecyclerView recyclerView;
    /**
     * defaultYear is the year being shown and drives the cache key, the API body and the muhurat
     * lookup; selectedYear only centres the picker range; dateOnce counts how many times the year
     * dialog has been opened.
     */
    private int selectedYear, defaultYear, dateOnce;
    NestedScrollView main_layout;
    TextView muhurat_tv, duratiom_tv, pradosh_kaal_tv, vishabh_kaal_tv, short_desc_tv, diwali_date_tv;
    RelativeLayout dw_topView, netLayout, waiting_network;
    Button retry_btn;
    private SharedPrefUtil prefUtil;
    private DataBaseHelperActivity db_helper;
    private CommonResponseHandler responseHandler;
    /**
     * Registered for connectivity broadcasts only on Android N and above, and unregistered in
     * onDestroy under the same version check so the two calls stay paired.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();

    EventBus bus = EventBus.getDefault();
    TextView year_calender;
    /**
     * Each year maps to four strings read by showData at indexes 0 to 3. setDiwaliMuhurat fills
     * only the map for the language active when the view is built, so the other map stays empty
     * for the life of the activity.
     */
    private HashMap<Integer, String[]> diwali_muhurat_map, diwali_muhurat_map_hi;
    private TextView txtAds;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diwali);

        context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // EventBus rejects a second registration of the same subscriber, hence the check; onEvent
        // is the method it delivers to.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // A true backstack extra marks a launch from a notification, and that launch is also
        // reported as a tracking event.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification)
                Util.sendFirebaseEventTracking(Constant.Notify_Diwali);
        }


        // prefUtil must exist before initView, because setDiwaliMuhurat reads the language from
        // it; initView must run before checkForDataInSqlite, because it sets defaultYear, which
        // getKey uses.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        db_helper = new DataBaseHelperActivity(this);
        initView();
        checkForDataInSqlite();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    /**
     * Builds the POST body from the shown year, the stored GeoId and the festival name, and hands
     * it to CommonResponseHandler with this activity as listener, so the reply arrives in
     * onTaskComplete under the GetDiwaliFestivals flag. When offline it shows the waiting panel
     * without a retry button and closes the progress dialog opened by checkForDataInSqlite;
     * onEvent restarts loading once the connection returns.
     */
    private void apiCall() {
        if (Util.isConnectingToInternet(this)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("Year", defaultYear);
                obj.put("GeoId", prefUtil.getLocationInt("GEO_CODE"));
                obj.put("FestivalName", "diwali");

                // A new handler is made for each call and is given the network panels, retry
                // button and main layout along with the request.
                responseHandler = new CommonResponseHandler(this);
                responseHandler.getJsonResponse(Request.Method.POST, "GetDiwaliFestivals", obj, this, netLayout, waiting_network, retry_btn, main_layout);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            netLayout.setVisibility(View.VISIBLE);
            waiting_network.setVisibility(View.VISIBLE);
            retry_btn.setVisibility(View.GONE);
            main_layout.setVisibility(View.GONE);
            cancelProgressDialog();
        }
    }

    /**
     * Opens the progress dialog, then reads the cached JSON for getKey() from the diwali/types
     * store asynchronously. The result comes back in onSqliteData, where null sends the flow on to
     * apiCall.
     */
    private void checkForDataInSqlite() {
        showProgressDialog();
        SqliteOperation sqliteOperation = new SqliteOperation(this, getKey(), "diwali", "types", db_helper);
        // The listener has to be set before execute so that the result callback reaches this
        // activity.
        sqliteOperation.sqliteTaskComplete = this;
        sqliteOperation.execute();
    }

    /**
     * The key is the MD5 of year, /diwali/, GeoId and a language suffix: en when Util.checkLang
     * returns true, otherwise hi. For example, year 2024 and GeoId 7 in English hash the text
     * 2024/diwali/7en. Changing this format leaves existing cached entries unreachable.
     */
    private String getKey() {
        String key = Util.checkLang(prefUtil) ? Util.md5(defaultYear + "/diwali/" + prefUtil.getLocationInt("GEO_CODE") + "en") : Util.md5(defaultYear + "/diwali/" + prefUtil.getLocationInt("GEO_CODE") + "hi");
        return key;
    }

    private void initView() {

        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        // Starts on the current calendar year; only the year dialog changes it afterwards.
        defaultYear = Calendar.getInstance().get(Calendar.YEAR);
        RelativeLayout backbtn = (RelativeLayout) findViewById(R.id.back_button);
        TextView tv_title = (TextView) findViewById(R.id.title_center_tv);
        muhurat_tv = (TextView) findViewById(R.id.muhurat_tv);
        duratiom_tv = (TextView) findViewById(R.id.duratiom_tv);
        pradosh_kaal_tv = (TextView) findViewById(R.id.pradosh_kaal_tv);
        vishabh_kaal_tv = (TextView) findViewById(R.id.vishabh_kaal_tv);
        short_desc_tv = (TextView) findViewById(R.id.short_desc_tv);
        diwali_date_tv = (TextView) findViewById(R.id.diwali_date_tv);
        dw_topView = (RelativeLayout) findViewById(R.id.dw_topView);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        retry_btn = (Button) findViewById(R.id.retry_net);
        main_layout = (NestedScrollView) findViewById(R.id.main_layout);
        year_calender = (TextView) findViewById(R.id.year_tv);
        recyclerView = (RecyclerView) findViewById(R.id.dw_recycler);
        backbtn.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.IDS_diwali));
        year_calender.setText(defaultYear + "");
        short_desc_tv.setText(Html.fromHtml(getResources().getString(R.string.diwali_short_desc)));
        year_calender.setOnClickListener(this);
        diwali_muhurat_map = new HashMap<>();
        diwali_muhurat_map_hi = new HashMap<>();
        // Runs after both maps are created above, since it fills one of them.
        setDiwaliMuhurat();
    }

    /**
     * diwali muhurat, duration, pradosh kaal and vrishbh kaal
     * for the years 2018 to 2027
     */
    private void setDiwaliMuhurat() {
        // Only en and en_in, in any case, fill the English map; every other language value fills
        // the Hindi one.
        String language = prefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        if (language.equalsIgnoreCase("en") || language.equalsIgnoreCase("en_in")) {
            diwali_muhurat_map.put(2018, new String[]{"17:57 to 19:53", "1 Hour 55 Mins", "17:27 to 20:06", "17:57 to 19:53"});
            diwali_muhurat_map.put(2019, new String[]{"19:14 to 20:27", "1 Hour 12 Mins", "17:59 to 20:27", "19:14 to 21:18"});
            diwali_muhurat_map.put(2020, new String[]{"18:01 to 20:04", "2 Hours 3 Mins", "17:55 to 20:25", "18:01 to 20:04"});
            diwali_muhurat_map.put(2021, new String[]{"18:41 to 20:25", "1 Hour 44 Mins", "17:57 to 20:25", "18:41 to 20:44"});
            diwali_muhurat_map.put(2022, new String[]{"19:25 to 20:28", "1 Hour 2 Mins", "18:00 to 20:28", "19:25 to 21:29"});
            diwali_muhurat_map.put(2023, new String[]{"17:40 to 19:35", "1 Hour 55 Mins", "17:30 to 20:08", "17:40 to 19:36"});
            diwali_muhurat_map.put(2024, new String[]{"17:37 to 18:17", "40 Mins", "17:37 to 20:12", "18:21 to 20:16"});
            diwali_muhurat_map.put(2025, new String[]{"19:08 to 20:19", "1 Hour 11 Mins", "17:47 to 20:19", "19:08 to 21:04"});
            diwali_muhurat_map.put(2026, new String[]{"17:55 to 19:49", "1 Hour 54 Mins", "17:32 to 20:09", "17:55 to 19:50"});
            diwali_muhurat_map.put(2027, new String[]{"18:36 to 19:06", "30 Mins", "17:40 to 20:14", "18:36 to 20:31"});
        } else {
            diwali_muhurat_map_hi.put(2018, new String[]{"17:57 से 19:53", "1 घंटे 55 मिनट", "17:27 से 20:06", "17:57 से 19:53"});
            diwali_muhurat_map_hi.put(2019, new String[]{"19:14 से 20:27", "1 घंटे 12 मिनट", "17:59 से 20:27", "19:14 से 21:18"});
            diwali_muhurat_map_hi.put(2020, new String[]{"18:01 से 20:04", "2 घंटे 3 मिनट", "17:55 से 20:25", "18:01 से 20:04"});
            diwali_muhurat_map_hi.put(2021, new String[]{"18:41 से 20:25", "1 घंटे 44 मिनट", "17:57 से 20:25", "18:41 से 20:44"});
            diwali_muhurat_map_hi.put(2022, new String[]{"19:25 से 20:28", "1 घंटे 2 मिनट", "18:00 से 20:28", "19:25 से 21:29"});
            diwali_muhurat_map_hi.put(2023, new String[]{"17:40 से 19:35", "1 घंटे 55 मिनट", "17:30 से 20:08", "17:40 से 19:36"});
            diwali_muhurat_map_hi.put(2024, new String[]{"17:37 से 18:17", "40 मिनट", "17:37 से 20:12", "18:21 से 20:16"});
            diwali_muhurat_map_hi.put(2025, new String[]{"19:08 से 20:19", "1 घंटे 11 मिनट", "17:47 से 20:19", "19:08 से 21:04"});
            diwali_muhurat_map_hi.put(2026, new String[]{"17:55 से 19:49", "1 घंटे 54 मिनट", "17:32 से 20:09", "17:55 से 19:50"});
            diwali_muhurat_map_hi.put(2027, new String[]{"18:36 से 19:06", "30 मिनट", "17:40 से 20:14", "18:36 से 20:31"});
        }
    }

    /**
     * Renders a JSON payload that comes from either the cache or the network. The muhurat lines
     * come from the static maps, not from the response, so they update even if parsing fails
     * below. The response is parsed with Gson, and only an EC of 200 fills the festival list and
     * the Diwali date.
     */
    private void showData(String response) {
        dw_topView.setVisibility(View.VISIBLE);
        String language = prefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        // The English map is used only when the language is English and the year has an entry;
        // otherwise the Hindi map is tried. Because only one map was filled, an English user
        // viewing a year outside the table, such as 2030, falls past the empty Hindi map to the
        // blanking branch.
        if ((language.equalsIgnoreCase("en") || language.equalsIgnoreCase("en_in")) && diwali_muhurat_map.containsKey(defaultYear)) {
            // Each line joins a localized label with the timing inside a font colour tag and
            // renders it through Html.fromHtml.
            muhurat_tv.setText(Html.fromHtml(getResources().getString(R.string.puja_lakshmi) + " = <font color='#ad0000'> " + diwali_muhurat_map.get(defaultYear)[0] + "</font>"));
            duratiom_tv.setText(Html.fromHtml(getResources().getString(R.string.duration) + " = <font color='#ad0000'> " + diwali_muhurat_map.get(defaultYear)[1] + "</font>"));
            pradosh_kaal_tv.setText(Html.fromHtml(getResources().getString(R.string.pradosh_kaal) + " = <font color='#ad0000'> " + diwali_muhurat_map.get(defaultYear)[2] + "</font>"));
            vishabh_kaal_tv.setText(Html.fromHtml(getResources().getString(R.string.vrishabha_Kaal) + " = <font color='#ad0000'> " + diwali_muhurat_map.get(defaultYear)[3] + "</font>"));
        } else if (diwali_muhurat_map_hi.containsKey(defaultYear)) {
            muhurat_tv.setText(Html.fromHtml(getResources().getString(R.string.puja_lakshmi) + " = <font color='#ad0000'> " + diwali_muhurat_map_hi.get(defaultYear)[0] + "</font>"));
            duratiom_tv.setText(Html.fromHtml(getResources().getString(R.string.duration) + " = <font color='#ad0000'> " + diwali_muhurat_map_hi.get(defaultYear)[1] + "</font>"));
            pradosh_kaal_tv.setText(Html.fromHtml(getResources().getString(R.string.pradosh_kaal) + " = <font color='#ad0000'> " + diwali_muhurat_map_hi.get(defaultYear)[2] + "</font>"));
            vishabh_kaal_tv.setText(Html.fromHtml(getResources().getString(R.string.vrishabha_Kaal) + " = <font color='#ad0000'> " + diwali_muhurat_map_hi.get(defaultYear)[3] + "</font>"));
        } else {
            // No muhurat for this year: clear the previous year's times rather than show them.
            muhurat_tv.setText("");
            duratiom_tv.setText("");
            pradosh_kaal_tv.setText("");
            vishabh_kaal_tv.setText("");
        }
        try {
            // Any exception here, including a missing result object, lands in the catch below,
            // which still closes the progress dialog.
            diwaliModel = new Gson().fromJson(response, BaseDiwaliModel.class);
            if (diwaliModel.getGetDiwaliFestivalsResult().getEC().equalsIgnoreCase("200")) {
                // A new adapter and layout manager are set on every call, which replaces the list
                // of the previously shown year.
                DiwaliAdapter adapter = new DiwaliAdapter(this, diwaliModel, defaultYear);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(adapter);
                short_desc_tv.setVisibility(View.VISIBLE);
                // Stays null if no festival with the English name Diwali is found.
                Long dateIMillis = null;
                ArrayList<RV> rv = diwaliModel.getGetDiwaliFestivalsResult().getRV();
                // Scans every date entry and its festivals for an English name equal to Diwali,
                // ignoring case; break ends only the festival loop of that entry.
                for (int i = 0; i < rv.size(); i++) {
                    for (int j = 0; j < rv.get(i).getFestivals().size(); j++) {
                        if (rv.get(i).getFestivals().get(j).getEnglishName().equalsIgnoreCase("Diwali")) {
                            dateIMillis = rv.get(i).getFestivalDateTicks();
                            break;
                        }
                    }
                }
                // The festival date arrives as ticks, is converted by Util.ticksToDate, and is
                // shown as day, full month name and year in the default locale.
                Date date = Util.ticksToDate(dateIMillis);
                String dateString = new SimpleDateFormat("dd MMMM, yyyy").format(date);
                diwali_date_tv.setText(dateString);
            }
            cancelProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgressDialog();
        }
    }

    /**
     * Showing dialog to change year
     */
    public void showYearDialog() {
        // The picker range is centred on the current calendar year. On the first opening dateOnce
        // is 0 and defaultYear is used, which still equals the current year at that point. For a
        // current year of 2025 the picker spans 2024 to 2026 and opens on defaultYear.
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.yeardialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        Button b2 = (Button) d.findViewById(R.id.button2);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);

        if (dateOnce == 0) {
            selectedYear = defaultYear;
        }

        np.setMaxValue(selectedYear + 1);
        // Clears any custom labels so the picker shows plain year numbers.
        np.setDisplayedValues(null);
        np.setMinValue(selectedYear - 1);
        dateOnce++;
        np.setValue(defaultYear);
        // Wrapping is off, so scrolling stops at the ends of the range instead of cycling.
        np.setWrapSelectorWheel(false);
        TextView txtTop = (TextView) d.findViewById(R.id.year_top), txtMonth = (TextView) d.findViewById(R.id.center_txView);
        txtTop.setText(defaultYear + "");
        txtMonth.setText(new SimpleDateFormat("EEE MMMM dd").format(new Date()));
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Confirm stores the picked year, updates the header label, and reloads through the
        // cache-then-network path, which now uses the new year in getKey, in the API body and in
        // the muhurat lookup.
        b1.setOnClickListener(v -> {
            selectedYear = np.getValue();
            defaultYear = np.getValue();
            year_calender.setText(defaultYear + "");
            d.dismiss();
            checkForDataInSqlite();
        });
        // Cancel leaves the shown year and data unchanged.
        b2.setOnClickListener(v -> {
            d.dismiss();
        });
        d.show();
    }

    /**
     * After a notification launch, finishAffinity closes this task's activities and the home
     * screen starts in a new task with the taptonotification extra; any other launch gets normal
     * back handling. The slide transition is applied in both cases.
     */
    @Override
    public void onBackPressed() {
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Routes the toolbar back button and the year label, the only two views initView gives
        // this listener.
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
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    /**
     * Reacts only to the DiwaliActivity message, the same string onResume writes to
     * Util.activityname, and only while the no-network panel is visible. If the device is online
     * again, it restores the main layout and restarts the load for the shown year.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equalsIgnoreCase("DiwaliActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(this)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    checkForDataInSqlite();
                }
            }
        }
    }

    /**
     * A failed request only closes the progress dialog.
     */
    @Override
    public void onError() {
        cancelProgressDialog();
    }

    /**
     * Reopens the progress dialog for a reload started by the response handler.
     */
    @Override
    public void onLoadAgain() {
        showProgressDialog();
    }

    /**
     * Reapplies the stored language and records the screen name that onEvent expects in its
     * messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        Util.activityname = "DiwaliActivity";
    }

    /**
     * Cache callback: a cached JSON string is rendered directly, while null triggers the network
     * request.
     */
    @Override
    public void onSqliteData(String output) {
        if (output != null)
            showData(output);
        else {
            apiCall();
        }
    }

    /**
     * Handles the service reply. Null only closes the dialog. An EC of 200 under the
     * GetDiwaliFestivals flag caches the raw JSON under getKey() and then renders it, so a later
     * visit for the same year, place and language skips the network. Any other EC closes the
     * dialog and shows a toast.
     */
    @Override
    public void onTaskComplete(JSONObject response, String apiFlag) {
        try {
            if (response == null) {
                cancelProgressDialog();
            } else {
                int ec = response.getJSONObject("GetDiwaliFestivalsResult").getInt("EC");
                if (ec == 200) {
                    if (apiFlag.equalsIgnoreCase("GetDiwaliFestivals")) {
                        // The reply is saved before showData runs, so the cache holds it even if
                        // rendering then fails.
                        db_helper.saveToSqlite("diwali", "types", "caldata", getKey(), response.toString());
                        showData(response.toString());
                    } else {
                        cancelProgressDialog();
                    }
                } else {
                    cancelProgressDialog();
                    Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
                }
                Log.i("onTaskComplete", "Diwali > " + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current moment with only the year replaced by the shown year; month, day and
     * time stay as they are now.
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, defaultYear);
        return calendar.getTime();
    }
}
