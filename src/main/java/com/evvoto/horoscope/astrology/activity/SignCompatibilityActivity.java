/*
 * Runs a screen where the user picks two zodiac signs from two spinners and then fetches a text
 * about the pair over the network. Each spinner selection passes through onItemSelected. That call
 * updates the matching image, label and date views through setimage_one or setimage_two, and
 * stores a lowercase key in val_one or val_two. The compatibility button joins both keys into a
 * request path for callingApi. callingApi uses a lazily created Volley queue, wraps the text it
 * receives in HTML and loads it into the WebView. If the request fails, the network layout is
 * shown, and a later "Sign_Compatibility" EventBus string repeats the request once a connection is
 * available.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own click and item-selected listener, so onClick and onItemSelected tell
 * their sources apart by view id.
 */
public class SignCompatibilityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ImageView sign_one, sign_two;
    Spinner spin_one, spin_two;
    LinearLayout lay_one_sign, lay_two_sign, lay_one, lay_two;
    TextView txt_one, txt_two,
            right_text, dates_text,
            right_text1, dates_text1;
    RelativeLayout img_sign_r1, img_sign_r2;
    ImageView dynamic_img, dynamic_img1;
    Button process_btn;
    /**
     * Lowercased entries of sign_text_defualt at the selected spinner positions, joined as
     * "one-two" in the request path; they stay null until onItemSelected has run for that spinner.
     */
    String val_one, val_two;
    /**
     * Filled in getids from string resources and indexed by spinner position, in parallel with
     * flags.
     */
    String[] sign_date;
    Context context;
    /**
     * sign_text holds the labels shown on screen, while sign_text_defualt only supplies the
     * request key, so the two arrays must list signs in the same order.
     */
    String[] sign_text;
    String[] sign_text_defualt;
    RelativeLayout waitingProgress, netLayout;
    LinearLayout mainlayout;
    /**
     * Set by getScreenSize; setScreenSize reads deviceHeight, so getScreenSize must run first.
     */
    private int deviceHeight, deviceWidth;
    private TextView activity_title;
    /**
     * Created on the first callingApi call and reused for later requests; onDestroy stops it only
     * if it was ever created.
     */
    private RequestQueue requestQueue;


    RelativeLayout back_btn;
    Button tapToRetry;
    WebView webView;
    /**
     * Registered in onCreate and unregistered in onDestroy under the same API 24+ check, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    /**
     * Taken from the "backstack" extra; when true, onBackPressed rebuilds the task with the home
     * activity instead of popping back.
     */
    private boolean isbaskStackNotification;
    private DisplayMetrics metrics;
    private TextView txtAds;
    LinearLayout llFBbannerContainer;
    LinearLayout llMainAdView;


    EventBus bus = EventBus.getDefault();

    /**
     * CSS block that onResponse appends after the wrapped server text before loading it into the
     * WebView.
     */
    String style = "<style>h2 {\n" +
            "  font-size: 15px;\n" +
            "    color: @color/colorAccent;\n" +
            "    font-weight: 700;\n" +
            "    text-transform: uppercase;\n" +
            "}a, a:hover, a:focus, a:active {\n" +
            "      text-decoration: none;\n" +
            "      color: inherit;\n" +
            " }</style>";
    /**
     * Twelve sign drawables, from aries to pisces; CustomAdapter.getCount returns this length, so
     * it bounds every spinner position, and its order must match the sign string arrays and the
     * switch cases in setimage_one and setimage_two.
     */
    int flags[] = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_compatibility);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Receiver registration is limited to API 24+; onDestroy checks the same condition before
        // unregistering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A true "backstack" extra sends a tracking event here and later changes how back
        // navigation behaves.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            if (isbaskStackNotification) {
                Util.sendFirebaseEventTracking(Constant.Notify_Sign_Compatibility);

            }
        }
        context = this;
        // Must run first, because every following step uses the views and string arrays that
        // getids assigns.
        getids();
        setLanguageCheck();
        // Fills deviceHeight, which setScreenSize needs to size the sign circles.
        getScreenSize();
        setScreenSize();

        setlistioner();
        activity_title.setText(getResources().getString(R.string.Ids_Sign_Compatibility));


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.sign_array, R.layout.spinner_row);
        // Apply the adapter to the spinner
        spin_one.setAdapter(adapter);
        // Each spinner gets its own adapter instance over the same shared arrays, so the row
        // content matches while each spinner reports its selection on its own.
        CustomAdapter customAdapter = new CustomAdapter(context, flags, sign_text,sign_date);
        spin_one.setAdapter(customAdapter);

        CustomAdapter customAdapter_two = new CustomAdapter(context, flags, sign_text,sign_date);
        spin_two.setAdapter(customAdapter_two);
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // The bus is registered in onResume, so this check covers an activity that is destroyed
        // before it was ever resumed.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Sends a GET for url and hands the response to the WebView; the caller shows the progress
     * dialog first, and both listeners dismiss it.
     */
    private void callingApi(String url) {
        if (url.equalsIgnoreCase("") && url.equalsIgnoreCase(null)) {
            return;
        }

        // Created lazily so that a screen with no request never allocates a queue; later calls add
        // to the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        com.android.volley.toolbox.StringRequest sr = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        cancelProgressDialog();
                        // The raw response text goes inside a body element, and the style block is
                        // appended after the closing tag.
                        String html = "<html><body\">" + response.toString() + "</body></Html>" + style;

                        // WebView settings are applied again on every successful response, just
                        // before the content is loaded.
                        webView.getSettings().setJavaScriptEnabled(false);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.getSettings().setAppCacheEnabled(false);

                        // String.format puts a space on each side of the HTML; the MIME type is
                        // text/html and no encoding is passed.
                        webView.loadData(String.format(" %s ", html), "text/html", null);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelProgressDialog();
                // Hiding the main content and showing netLayout is also what enables a retry,
                // because onEvent only repeats the request while netLayout is visible.
                mainlayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                tapToRetry.setVisibility(View.GONE);

            }
        }
        );

        // The first attempt times out after 2000 ms and up to 2 retries follow, three attempts in
        // all; Volley scales each retry's timeout by Constant.BACKOFF_MULT.
        sr.setRetryPolicy(new DefaultRetryPolicy(2000, 2, Constant.BACKOFF_MULT));
        requestQueue.add(sr);
    }

    /**
     * Binds every view used elsewhere in the activity and loads the three parallel sign arrays;
     * these arrays must hold at least as many entries as flags, or index lookups in the adapter
     * and setters fail.
     */
    private void getids() {
        webView = (WebView) findViewById(R.id.webview_signs);
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        activity_title = (TextView) findViewById(R.id.title_center_tv);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        mainlayout = (LinearLayout) findViewById(R.id.main_layout);
        waitingProgress = (RelativeLayout) findViewById(R.id.waiting_net);
        tapToRetry = (Button) findViewById(R.id.retry_net);

        back_btn = (RelativeLayout) findViewById(R.id.back_button);
        process_btn = (Button) findViewById(R.id.btn_love_compatibal);

        sign_one = (ImageView) findViewById(R.id.img_rashi_one);
        sign_two = (ImageView) findViewById(R.id.img_rashi_two);

        spin_one = (Spinner) findViewById(R.id.sign_spinner_one);
        spin_two = (Spinner) findViewById(R.id.sign_spinner_two);


        lay_one_sign = (LinearLayout) findViewById(R.id.lay_one_);
        lay_two_sign = (LinearLayout) findViewById(R.id.lay_two_);

        lay_one = (LinearLayout) findViewById(R.id.layout_one);

        txt_one = (TextView) findViewById(R.id.txt_sign_one);
        txt_two = (TextView) findViewById(R.id.txt_sign_two);
        img_sign_r1 = (RelativeLayout) findViewById(R.id.img_lays_one);
        img_sign_r2 = (RelativeLayout) findViewById(R.id.img_lays_two);
        dynamic_img = (ImageView) findViewById(R.id.dynamic_img);
        dynamic_img1 = (ImageView) findViewById(R.id.dynamic_img1);
        right_text = (TextView) findViewById(R.id.right_text);
        dates_text = (TextView) findViewById(R.id.dates_text);
        right_text1 = (TextView) findViewById(R.id.right_text1);
        dates_text1 = (TextView) findViewById(R.id.dates_text1);
        // Display labels, request keys and date ranges, each read by the same spinner position.
        sign_text = getResources().getStringArray(R.array.sign_array);
        sign_text_defualt = getResources().getStringArray(R.array.sign_array_defualt);
        sign_date = getResources().getStringArray(R.array.sign_date_array);
    }

    /**
     * Makes both sign circles square, with a side of 16% of the screen height in pixels; for
     * example, a 1920 px height gives 1920*16/100 = 307 px.
     */
    private void setScreenSize() {

        // The cast assumes the parent is a LinearLayout and throws ClassCastException otherwise;
        // multiplying before dividing keeps integer precision.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_sign_r1.getLayoutParams();
        layoutParams.height = deviceHeight * 16 / 100;
        layoutParams.width = deviceHeight * 16 / 100;
        img_sign_r1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams_1 = (LinearLayout.LayoutParams) img_sign_r2.getLayoutParams();
        layoutParams_1.height = deviceHeight * 16 / 100;
        layoutParams_1.width = deviceHeight * 16 / 100;
        img_sign_r2.setLayoutParams(layoutParams_1);

    }

    /**
     * Maps a spinner position to the first slot's large image, small image, label and date, using
     * the same sign order as flags; for example, position 4 shows leo with sign_text[4] and
     * sign_date[4]; a position outside 0–11 changes nothing.
     */
    private void setimage_one(int sign_no) {
        switch (sign_no) {
            case 0:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.aries));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.aries));
                right_text.setText(sign_text[0]);
                dates_text.setText(sign_date[0]);
                break;
            case 1:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.taurus));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.taurus));
                right_text.setText(sign_text[1]);
                dates_text.setText(sign_date[1]);
                break;
            case 2:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.gemini));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.gemini));
                right_text.setText(sign_text[2]);
                dates_text.setText(sign_date[2]);
                break;
            case 3:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.cancer));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.cancer));
                right_text.setText(sign_text[3]);
                dates_text.setText(sign_date[3]);
                break;
            case 4:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.leo));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.leo));
                right_text.setText(sign_text[4]);
                dates_text.setText(sign_date[4]);
                break;
            case 5:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.virgo));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.virgo));
                right_text.setText(sign_text[5]);
                dates_text.setText(sign_date[5]);
                break;
            case 6:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.libra));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.libra));
                right_text.setText(sign_text[6]);
                dates_text.setText(sign_date[6]);
                break;
            case 7:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.scorpio));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.scorpio));
                right_text.setText(sign_text[7]);
                dates_text.setText(sign_date[7]);
                break;
            case 8:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius));
                right_text.setText(sign_text[8]);
                dates_text.setText(sign_date[8]);
                break;
            case 9:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.capricorn));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.capricorn));
                right_text.setText(sign_text[9]);
                dates_text.setText(sign_date[9]);
                break;
            case 10:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.aquarius));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.aquarius));
                right_text.setText(sign_text[10]);
                dates_text.setText(sign_date[10]);
                break;
            case 11:
                sign_one.setImageDrawable(getResources().getDrawable(R.drawable.pisces));
                dynamic_img.setImageDrawable(getResources().getDrawable(R.drawable.pisces));
                right_text.setText(sign_text[11]);
                dates_text.setText(sign_date[11]);
                break;
        }
    }

    /**
     * Mirror of setimage_one for the second slot, writing to sign_two, dynamic_img1, right_text1
     * and dates_text1.
     */
    private void setimage_two(int sign_no) {
        switch (sign_no) {
            case 0:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.aries));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.aries));
                right_text1.setText(sign_text[0]);
                dates_text1.setText(sign_date[0]);
                break;
            case 1:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.taurus));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.taurus));
                right_text1.setText(sign_text[1]);
                dates_text1.setText(sign_date[1]);
                break;
            case 2:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.gemini));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.gemini));
                right_text1.setText(sign_text[2]);
                dates_text1.setText(sign_date[2]);
                break;
            case 3:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.cancer));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.cancer));
                right_text1.setText(sign_text[3]);
                dates_text1.setText(sign_date[3]);
                break;
            case 4:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.leo));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.leo));
                right_text1.setText(sign_text[4]);
                dates_text1.setText(sign_date[4]);
                break;
            case 5:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.virgo));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.virgo));
                right_text1.setText(sign_text[5]);
                dates_text1.setText(sign_date[5]);
                break;
            case 6:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.libra));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.libra));
                right_text1.setText(sign_text[6]);
                dates_text1.setText(sign_date[6]);
                break;
            case 7:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.scorpio));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.scorpio));
                right_text1.setText(sign_text[7]);
                dates_text1.setText(sign_date[7]);
                break;
            case 8:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius));
                right_text1.setText(sign_text[8]);
                dates_text1.setText(sign_date[8]);
                break;
            case 9:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.capricorn));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.capricorn));
                right_text1.setText(sign_text[9]);
                dates_text1.setText(sign_date[9]);
                break;
            case 10:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.aquarius));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.aquarius));
                right_text1.setText(sign_text[10]);
                dates_text1.setText(sign_date[10]);
                break;
            case 11:
                sign_two.setImageDrawable(getResources().getDrawable(R.drawable.pisces));
                dynamic_img1.setImageDrawable(getResources().getDrawable(R.drawable.pisces));
                right_text1.setText(sign_text[11]);
                dates_text1.setText(sign_date[11]);
                break;
        }
    }

    /**
     * Both spinners and both buttons route back to this activity's own callback methods.
     */
    private void setlistioner() {
        spin_one.setOnItemSelectedListener(this);
        spin_two.setOnItemSelectedListener(this);
        back_btn.setOnClickListener(this);
        process_btn.setOnClickListener(this);

    }

    /**
     * Reads the default display's metrics in pixels; the sizes are taken once in onCreate and are
     * not refreshed afterwards.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: finishAffinity clears the task, and the home activity starts
        // in a new task with the "taptonotification" extra.
        if (isbaskStackNotification) {
            finishAffinity();
            startActivity(new Intent(this, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } else {
            super.onBackPressed();

        }
        // The slide transition applies on both paths.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.btn_love_compatibal:
                // The dialog shown here is dismissed by either Volley listener or by onPause.
                showProgressDialog();
                Util.sendFirebaseEventTracking("Sign_Compatibility_Result");
                // Builds the path from the two keys in spinner order, so choosing A then B
                // requests a different file from choosing B then A.
                callingApi("http://content-store.example/mpnc/compatibility/v1/" + val_one + "-" + val_two + ".txt");
                break;
        }
    }

    /**
     * EventBus subscriber with the default posting thread mode; it only receives events between
     * the first onResume and onDestroy.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("Sign_Compatibility")) {
            // Acts only after a failed request has shown netLayout and a connection is now
            // present; it then restores the main layout and repeats the request with the current
            // keys.
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    mainlayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    showProgressDialog();
                    callingApi("http://content-store.example/mpnc/compatibility/v1/" + val_one + "-" + val_two + ".txt");
                }
            }
        }
    }

    /**
     * i indexes sign_text_defualt directly, so adapter positions must line up with that array; the
     * spinner id decides which slot and which key are updated.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


        Spinner s = (Spinner) adapterView;
        String string = sign_text_defualt[i];

        switch (s.getId()) {
            case R.id.sign_spinner_one:

                // toLowerCase uses the default locale when forming the request key.
                val_one = string.toLowerCase();

                setimage_one(i);
                break;

            case R.id.sign_spinner_two:

                val_two = string.toLowerCase();
                setimage_two(i);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Dismisses any visible progress dialog when the screen leaves the foreground; a response
     * arriving later calls cancelProgressDialog again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancelProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.activityname = "Sign_Compatibility";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

    }

    /**
     * Spinner row adapter; as an inner class it reads the outer flags for its count, while it
     * draws rows from the arrays passed to its constructor.
     */
    private class CustomAdapter extends BaseAdapter {
        Context context;
        int sign_img[];
        String sign_name[];
        String sign_date[];
        LayoutInflater inflter;

        /**
         * Keeps references to the caller's arrays rather than copies, so both spinner adapters
         * share the same data.
         */
        public CustomAdapter(Context applicationContext, int[] sign_img, String[] sign_name,String[] sign_date) {
            this.context = applicationContext;
            this.sign_date=sign_date;
            this.sign_img = sign_img;
            this.sign_name = sign_name;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // Twelve rows; sign_name and sign_date must each have at least this many entries, or
            // getView throws ArrayIndexOutOfBoundsException.
            return flags.length;
        }

        @Override
        public Object getItem(int i) {
            return flags.length;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // Inflates a new row on every call without reusing the recycled view, and passes a
            // null parent, so the row root's layout params from XML are dropped; BaseAdapter also
            // uses this method for dropdown rows.
            view = inflter.inflate(R.layout.custom_spinner_items, null);
            ImageView sign_imgs = (ImageView) view.findViewById(R.id.spin_img);
            TextView sign_names = (TextView) view.findViewById(R.id.spin_sign_text);
            TextView sign_dates = (TextView) view.findViewById(R.id.spin_sign_date);
            sign_imgs.setImageResource(sign_img[i]);
            sign_names.setText(sign_name[i]);
            sign_dates.setText(sign_date[i]);

            return view;
        }
    }
}
