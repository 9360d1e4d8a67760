/*
 * Displays one festival's details and its description. onCreate splits a comma-separated "dis"
 * extra into fields and derives the day, month, date and year from a tick value via
 * FestivalListAdapter.fromDotNetTicks. It fills the header views in init and builds a cache key
 * from month, year, location and name. If the database has a row for that key, parseDescJson
 * renders the stored HTML in a WebView. Otherwise festdisapi POSTs to GetFestivalDescription with
 * Volley, saves the reply under the key, then renders it. A connectivity receiver and an EventBus
 * subscription let onEvent repeat the request when a "festivaldis" string is posted; both are
 * released in onDestroy.
 */
package com.evvoto.horoscope.astrology.activity;

import android.net.ConnectivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.FestivalListAdapter;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.CustomTextView;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FestDescription extends BaseActivity implements View.OnClickListener {
    RelativeLayout toolbar;
    TextView activityTitle;
    Context context;
    /**
     * Text fields filled from the split extra; putDay and putMonth come from the converted tick
     * value.
     */
    String fsnd, fest_url, str,putFSN, putSSV, putTH, putPK, putDay, putMonth;
    RetryPolicy policy;
    JSONObject obj, jsonObject;
    /**
     * hmid, putTID and putID are sent in the request body; festMonth, putYear and geoID form part
     * of the cache key.
     */
    int hmid, putTID, putID, putDate, putYear,geoID,festMonth;
    /**
     * Tick count from field 5 of the extra, converted to a calendar date in onCreate.
     */
    long putGD;
    RequestQueue queue;
    JsonObjectRequest getRequest;
    TextView fest_pakhsha, fest_samvat, fest_location, fest_month, fest_Day, topTv;
    CustomTextView fest_name,fest_dateDay;
    WebView webView;
    LinearLayout linear_main, fest_main;
    Button retry;
    ProgressBar fest_dis_progresstext, waitpro;
    TextView sorrytext, waittext;
    RelativeLayout netLayout;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    EventBus bus = EventBus.getDefault();
    SharedPrefUtil sharedPrefUtil;
    DataBaseHelperActivity dbHelper;
    /**
     * Cache key in the form festMonth/putYear/geoID/putFSN, used for both database lookup and
     * storage.
     */
    String keyPair;
    String putHNM, dis;
    TextView festival_name;
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fest_description);
        context = this;
        // Same tag that onEvent accepts.
        Util.activityname = "festivaldis";
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        dbHelper = new DataBaseHelperActivity(this);
        // geoID is part of the cache key, so each stored location keeps its own copy of a
        // description.
        geoID = sharedPrefUtil.getLocationInt("GEO_CODE");
        // Registered only on Android N and later; onDestroy applies the same check, and the two
        // must stay identical because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // EventBus throws if an already registered subscriber registers again, hence the guard.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        if (getIntent() != null) {
            // The caller must supply the "dis" extra, because the split below needs a non-null
            // string.
            str = getIntent().getStringExtra("dis");
        }

        // Comma-separated festival fields passed from the festival list
        String[] vals = str.split(",");
        // Needs at least 11 comma-separated fields, with fields 0, 1, 2 and 5 numeric, and no
        // field may itself contain a comma or every later index shifts. Fields 0 to 10 map to
        // hmid, putTID, putID, putFSN, fsnd, putGD, putPK, fields 7 and 8 joined with a space as
        // putSSV, putTH and putHNM.
        hmid = Integer.parseInt(vals[0]);
        putTID = Integer.parseInt(vals[1]);
        putID = Integer.parseInt(vals[2]);
        putFSN = vals[3];
        fsnd = vals[4];
        putGD = Long.parseLong(vals[5]);
        putPK = vals[6];
        putSSV = vals[7] + " " + vals[8];
        putTH = vals[9];
        putHNM = vals[10];
        // The converted value's toString is split on spaces: token 0 is taken as the day name, 1
        // as the month abbreviation, 2 as the day of month and 5 as the year. The code depends on
        // the tokens coming in exactly that order.
        putDay = FestivalListAdapter.fromDotNetTicks(putGD).toString().split(" ")[0];
        putMonth = FestivalListAdapter.fromDotNetTicks(putGD).toString().split(" ")[1];
        // Month token mapped to a number by Util.forMonthId; this number, not the Hindu month id,
        // goes into the cache key.
        festMonth = Util.forMonthId(putMonth);
        putDate = Integer.parseInt(FestivalListAdapter.fromDotNetTicks(putGD).toString().split(" ")[2]);
        putYear = Integer.parseInt(FestivalListAdapter.fromDotNetTicks(putGD).toString().split(" ")[5]);

        init();
        fest_dis_progresstext.setVisibility(View.VISIBLE);
        // Image URL built from fsnd in lower case with spaces replaced by underscores, so "Maha
        // Shivratri" becomes "maha_shivratri.png".
        fest_url = "https://cdn.example/astro/images/festival/mobile/" +fsnd.toLowerCase().replaceAll(" ", "_").toString() + ".png";

        // With festMonth 3, geoID 1234 and putFSN "Holi", the key becomes "3/<year>/1234/Holi".
        keyPair = festMonth + "/" + putYear + "/"+geoID+"/"+putFSN;
        boolean isRecordExist = dbHelper.getfestDescRow(keyPair, "festdescription");

        // With no cached row and no connection, the offline layout replaces the main content and
        // the retry button stays hidden; recovery comes through onEvent.
        if (!(isRecordExist)) {
            if (!Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.VISIBLE);
                linear_main.setVisibility(View.GONE);
                waitpro.setVisibility(View.VISIBLE);
                waittext.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
                sorrytext.setVisibility(View.VISIBLE);
            } else {
                if (!isRecordExist) {
                 // Online with no cached row: the response handler both stores and renders the
                 // description.
                 festdisapi();
                } else {
                    String desContent = dbHelper.getFestDescByKey("festdescription", keyPair);
                    parseDescJson(desContent);

                }
            }

        } else {
            // A cached description is rendered without any network access.
            String desContent = dbHelper.getFestDescByKey("festdescription", keyPair);
            parseDescJson(desContent);

        }
        List<SQLData> festDescData = dbHelper.getAllFestDesc(keyPair, sharedPrefUtil.getFDTableName());
        for (int i = 0; i < festDescData.size(); i++) {
        }

    }

    /**
     * Sends hmid, putTID, putID and fsnd as the JSON body; the header fields must already be set,
     * so this runs only after the parsing in onCreate.
     */
    private void festdisapi() {

        try {
            String json = "{\"HinduMonthId\":" + hmid + ",\"TithiId\":" + putTID + ",\"FestivalId\":" + putID + ",\"FestivalName\":\"" + fsnd + "\"}";
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Created lazily and reused, so repeated calls from onEvent share one queue.
        if (queue == null) queue = Volley.newRequestQueue(context);

        getRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetFestivalDescription", obj,
                response -> {

                    try {
                        jsonObject = response.getJSONObject("GetFestivalDescriptionResult");
                        // Only a non-empty data string counts as a description. Otherwise the
                        // localized default text is stored under the same key, so later visits
                        // read it from the database instead of the server.
                        if (jsonObject.has(Constant.OBJECT_HAS_DATA) && jsonObject.getString(Constant.OBJECT_HAS_DATA).length() != 0 && jsonObject.getString(Constant.OBJECT_HAS_DATA) != null) {
                            dis = jsonObject.getString(Constant.OBJECT_HAS_DATA);
                            keyPair= festMonth + "/" + putYear + "/"+geoID+"/"+putFSN;
                            // Stored before rendering, so the next opening takes the cached branch
                            // in onCreate.
                            dbHelper.addFestDecriptionData("festdescription", dis, keyPair);

                        } else {
                            dis = getString(R.string.IDS_festival_description);
                            dbHelper.addFestDecriptionData("festdescription", dis, keyPair);
                        }
                        parseDescJson(dis);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Any Volley error left after the retry policy runs out shows the same offline
                    // layout as the no-connection branch in onCreate.
                    netLayout.setVisibility(View.VISIBLE);
                    linear_main.setVisibility(View.GONE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The auth header comes from Constant.HashkeyHeader; culture is "hi-IN" when the
                // language setting is 2 and "en" for every other value.
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                String language = "en";
                int lanInt = sharedPrefUtil.getSatedLanguage();
                if (lanInt == 1) {
                    language = "en";
                } else if (lanInt == 2) {
                    language = "hi-IN";
                }
                headers.put("culture", language);
                return headers;
            }
        };
        // Timeout, retry count and backoff multiplier all come from Constant.
        policy = new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT);
        getRequest.setRetryPolicy(policy);
        queue.add(getRequest);
    }

    /**
     * Reads putPK, putTH, putFSN and the date fields, so it must be called after they are parsed
     * in onCreate.
     */
    private void init() {
        webView = (WebView) findViewById(R.id.webView);
        fest_main = (LinearLayout) findViewById(R.id.fest_main);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        linear_main = (LinearLayout) findViewById(R.id.liner_mainLL);
        retry = (Button) findViewById(R.id.retry_net);
        waitpro = (ProgressBar) findViewById(R.id.waitpro);
        waittext = (TextView) findViewById(R.id.waittext);
        sorrytext = (TextView) findViewById(R.id.sorry);
        activityTitle = (TextView) findViewById(R.id.title_center_tv);
        fest_name = (CustomTextView) findViewById(R.id.fest_name);
        fest_pakhsha = (TextView) findViewById(R.id.fest_pakhsha);
        fest_samvat = (TextView) findViewById(R.id.fest_samvat);
        fest_dateDay = (CustomTextView) findViewById(R.id.fest_dateDay);
        topTv = (CustomTextView) findViewById(R.id.fest_dateDay1);
        fest_Day = (TextView) findViewById(R.id.fest_Day);
        fest_month = (TextView) findViewById(R.id.fest_month);
        fest_location = (TextView) findViewById(R.id.fest_location);
        festival_name = (TextView) findViewById(R.id.festival_name);
        fest_dis_progresstext = (ProgressBar) findViewById(R.id.fest_dis_progresstext);
        toolbar.setOnClickListener(this);
        // Any paksha text that does not match shukla_pk, ignoring case, is shown as krishna.
        if (putPK.equalsIgnoreCase(context.getString(R.string.shukla_pk))) {
            fest_pakhsha.setText(getString(R.string.shukla) + ", " + putTH);
        } else {
            fest_pakhsha.setText(getString(R.string.krishna) + ", " + putTH);
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        // Target size is 2.4% of the screen height in pixels; a 2000 px tall screen passes 48 px
        // to DetermineTextSize.
        topTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(topTv.getTypeface(), (float) (height * 2.4 / 100)));

        activityTitle.setText("" + putFSN);
        fest_name.setText(putHNM + " ");
        fest_samvat.setText("" + putSSV);
        // Util.changeDateText fills both fest_dateDay and topTv from putDate.
        Util.changeDateText(this,putDate,fest_dateDay,topTv);
        // Wrapped so that a month token monthToFullName cannot handle leaves fest_Day empty
        // instead of stopping the screen.
        try {
            fest_Day.setText("" + Util.monthToFullName(this,putMonth));
        } catch (Exception e) {
            e.printStackTrace();
        }
        fest_month.setText(putYear + " (" + Util.changeDayName(this,putDay) + ")");
        festival_name.setText(putFSN);
        // Location is shown only when a city is stored; otherwise the view is cleared.
        if (!(sharedPrefUtil.getLocationString("city") == null)) {
            fest_location.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        } else {
            fest_location.setText("");
        }
    }

    /**
     * Wraps the description in a justified HTML body with the festival image floated right. The
     * image's inline onerror handler swaps in a default icon, which works only because JavaScript
     * is enabled just below.
     */
    private void parseDescJson(String dis) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.clearCache(false);
        String data = "<html><body style=\"text-align:justify\"><img align=\"right\" src=\"" + fest_url + "\" onerror=\"this.src='https://cdn.example/astro/images/default_icon2.png';\" height=\"100px\" hspace=\"2px\" width=\"100px\"/>" + dis + "</body></Html>";
        // The description text is inserted directly as HTML markup, with no base URL.
        webView.loadDataWithBaseURL(null, String.format(" %s ", data), "text/html; charset=utf-8", "utf-8", null);
        // This client's onPageFinished hides the progress bar shown in onCreate.
        webView.setWebViewClient(new MyWebViewClient(FestDescription.this));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly and swaps in the slide-right exit animation.
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        if (v == toolbar) {
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored app language each time the screen returns to the foreground.
        Util.setLanguage(this);
    }

    /**
     * Leaves URL handling to the default WebViewClient behaviour and only hides the spinner when a
     * page finishes loading.
     */
    private class MyWebViewClient extends WebViewClient {
        Context contx;

        MyWebViewClient(Context contx) {
            this.contx = contx;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            fest_dis_progresstext.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        bus.unregister(this);
    }

    /**
     * Ignores every string except "festivaldis" and does nothing while offline. When online, it
     * restores the main layout and repeats the request, which stores and renders the result.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equalsIgnoreCase("festivaldis")) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                linear_main.setVisibility(View.VISIBLE);
                festdisapi();
            }
        }
    }

}
