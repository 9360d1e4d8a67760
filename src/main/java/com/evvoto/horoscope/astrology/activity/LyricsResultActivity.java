/*
 * Shows the text of one lyrics item in a WebView, loading it from the local database when a copy
 * is cached and otherwise downloading it with Volley. onCreate builds complete_url from the
 * intent's "url" extra and a language-specific file path, then checkData picks the cache or the
 * network. setDes fetches the text, renders it through setDataInWebView and stores the response
 * for the next visit. The shared progressBar dialog ties these paths together: it is shown before
 * loading and closed when the page finishes, on error or on pause. A 10-second check treats a
 * dialog that is still open as a stalled request and switches to the retry screen through
 * retryApiCall.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.ReturnUrlOfLyrics;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class LyricsResultActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout back_button, netLayout, waitingProgress;
    /**
     * complete_url is built once in onCreate and reused by every retry, so each retry fetches the
     * same file.
     */
    String lyrics_name, complete_url;
    LinearLayout bottom_ll, lyrics_result_left, lyrics_result_right, llFBbannerContainer, llMainAdView, main_lyrics_ll;
    Button retry;
    WebView lyrics_full_text;
    TextView title_center_tv, web_plus_img, web_minus_img, txtAds, sorrytext, waittext;
    /**
     * deviceHeight and deviceWidth hold the default display's size in pixels, filled by
     * getScreenSize; deviceHeight scales the zoom labels.
     */
    private int deviceHeight;
    private int deviceWidth;
    int retryFlag = 0;
    public SharedPrefUtil sharedPrefUtil;
    Context context;
    ProgressBar waitpro;
    private RequestQueue requestQueue;
    private com.android.volley.toolbox.StringRequest stringRequest;
    private String TAG = LyricsResultActivity.class.getSimpleName();
    /**
     * There is one dialog per activity, created lazily by showDialog and then reused; several
     * paths test isShowing on it to learn whether a load is still pending.
     */
    ProgressDialog progressBar;
    DisplayMetrics metrics;
    DataBaseHelperActivity helperActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_result);
        context = this;
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        setLanguageCheck();
        Util.activityname = "lyricsresult";
        helperActivity = new DataBaseHelperActivity(context);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        metrics = new DisplayMetrics();
        // getScreenSize must run after metrics is created and before the label sizes below read
        // deviceHeight.
        getScreenSize();
        findid();
        String lyrics_api_url;
        lyrics_name = getIntent().getStringExtra("name");
        String lyrics_files_name = "";
        lyrics_api_url = getIntent().getStringExtra("url");
        String lyrics_returnforfilename = new ReturnUrlOfLyrics().getUrl(lyrics_name, context);
        // The folder depends on the HINDI language setting. A Hindi name containing the word in
        // the check still reads from /english/, any other Hindi name reads from /hindi/, and every
        // non-Hindi setting reads from /english/. For example, a url extra of X and a file name
        // abc from getUrl under a non-Hindi setting give X/english/abc.txt. contains throws if the
        // "name" extra is missing while the setting is Hindi.
        if (sharedPrefUtil.getSatedLanguage() == Util.HINDI) {
            if (lyrics_name.contains("मंत्र")) {
                lyrics_files_name = "/english/" + lyrics_returnforfilename + ".txt";
            } else {
                lyrics_files_name = "/hindi/" + lyrics_returnforfilename + ".txt";
            }
        } else {
            lyrics_files_name = "/english/" + lyrics_returnforfilename + ".txt";
        }
        title_center_tv.setText(lyrics_name);

        // Both sizes are fractions of the screen height using integer division: a 720 px height
        // gives 28 px for the plus label (4%) and 43 px for the minus label (6%), passed through
        // DetermineTextSize.
        web_plus_img.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(web_plus_img.getTypeface(), deviceHeight * 4 / 100));
        web_minus_img.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(web_minus_img.getTypeface(), deviceHeight * 6 / 100));
        complete_url = lyrics_api_url + lyrics_files_name;
        // checkData needs complete_url already set, because a cache miss fetches it straight away.
        checkData();
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    /**
     * Looks up every view and wires the clicks, and starts with the error layout hidden; it must
     * run before anything else touches these fields.
     */
    private void findid() {
        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        main_lyrics_ll = (LinearLayout) findViewById(R.id.main_lyrics_ll);
        lyrics_result_left = (LinearLayout) findViewById(R.id.lyrics_result_left);
        lyrics_result_right = (LinearLayout) findViewById(R.id.lyrics_result_right);
        sorrytext = (TextView) findViewById(R.id.sorry);
        sorrytext.setText(getString(R.string.IDS_oops_something_went_wrong));
        waitpro = (ProgressBar) findViewById(R.id.waitpro);
        waittext = (TextView) findViewById(R.id.waittext);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waitingProgress = (RelativeLayout) findViewById(R.id.waiting_net);
        retry = (Button) findViewById(R.id.retry_net);
        retry.setText(getString(R.string.IDS_tap_here_to_retry));
        netLayout.setVisibility(View.GONE);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        back_button = (RelativeLayout) findViewById(R.id.back_button);
        title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        lyrics_full_text = (WebView) findViewById(R.id.lyrics_full_text);
        web_plus_img = (TextView) findViewById(R.id.web_plus_img);
        web_minus_img = (TextView) findViewById(R.id.web_minus_img);

        back_button.setOnClickListener(this);
        web_plus_img.setOnClickListener(this);
        web_minus_img.setOnClickListener(this);

        // Tapping anywhere on the error layout acts like the retry button. With a connection it
        // restores the content and fetches again; without one it only shows a toast and keeps the
        // error layout.
        netLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_lyrics_ll.setVisibility(View.VISIBLE);
                    setDes(complete_url);
                } else {
                    Toast.makeText(context, LyricsResultActivity.this.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finish runs first, then Util.setLanguage and the slide animation, and then
        // super.onBackPressed runs on an activity that is already finishing.
        finish();
        Util.setLanguage(LyricsResultActivity.this);
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        super.onBackPressed();
    }

    /**
     * Reads the default display's pixel size into metrics and copies out the height and width;
     * context must already be set.
     */
    public void getScreenSize() {
        WindowManager w = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        Display d = w.getDefaultDisplay();
        d.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Renders the given text as centered HTML in the WebView. The dialog that the caller showed
     * stays open until onPageFinished cancels it.
     */
    private void setDataInWebView(String lyricsData) {
        //------Set text of WebView
        WebSettings webSettings = lyrics_full_text.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Do not cache the web view data
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        // Clearing the history, view and cache before each load means a retry never shows text
        // left over from an earlier load.
        lyrics_full_text.clearHistory();
        lyrics_full_text.clearView();
        lyrics_full_text.clearCache(true);
        lyrics_full_text.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Zoom must stay enabled for the plus and minus labels, whose zoomIn and zoomOut calls in
        // onClick depend on these settings.
        webSettings.setSupportZoom(true);
        lyrics_full_text.getSettings().setBuiltInZoomControls(true);
        lyrics_full_text.getSettings().setDisplayZoomControls(true);
        lyrics_full_text.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        lyrics_full_text.getSettings().setLoadWithOverviewMode(true);
        try {
            String rawText = lyricsData;
            // The text is encoded to Windows-1254 bytes and those bytes are read back as UTF-16LE,
            // so every two bytes form one character. The page shows this converted string, not the
            // raw response.
            byte[] data = rawText.getBytes("windows-1254");
            String newStr = new String(data, "UTF-16LE");

            //----------process for encoded data
            newStr = newStr.replace("\u1aff", "");
            newStr = newStr.replace("|", "|");
            // The converted text goes inside a centered body along with a style rule that colors
            // h2 headings; the text is not escaped, so any markup in it is rendered.
            String unencodedHtml = "<html><head><style>\n" +
                    "h2   {color: #ad0000;}\n" +
                    "</style></head><body style=\"text-align:center;\">" +
                    newStr +
                    "</body></Html>";

            // A fully transparent color, so the layout's background shows behind the text.
            lyrics_full_text.setBackgroundColor(0x00000000);
            lyrics_full_text.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closing the dialog here is what tells the 10-second check in setDes that the
                    // load has finished.
                    if (progressBar != null)
                        progressBar.cancel();

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //for continue loading webview
                    view.loadUrl(url);
                    return false;
                }
            });
            // The page is loaded from the string in memory, with an empty base URL, rather than
            // from complete_url.
            lyrics_full_text.loadDataWithBaseURL("", unencodedHtml, "text/html", "UTF-8", null);
        } catch (Exception e) {
            // An unsupported charset or a WebView failure is only printed: nothing is rendered and
            // the dialog is not closed here.
            e.printStackTrace();
        }

    }

    /**
     * Tries the cache first. If the app-language preference is "hi" it reads the Hindi table pair,
     * otherwise the English pair. A non-null row is rendered at once. Otherwise it fetches when
     * connected, or shows the retry screen when offline. This preference is read separately from
     * the language value that onCreate uses for the file path.
     */
    private void checkData() {
        if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
            String des = helperActivity.getLyricsData(lyrics_name, "hindilyrics", "hinlyricstype");
            if (des != null) {
                showDialog();
                setDataInWebView(des);
            } else {
                if (Util.isConnectingToInternet(context))
                    setDes(complete_url);
                else
                    retryApiCall();
            }
        } else {
            String des = helperActivity.getLyricsData(lyrics_name, "englyrics", "englyricstype");
            if (des != null) {
                showDialog();
                setDataInWebView(des);
            } else {
                if (Util.isConnectingToInternet(context))
                    setDes(complete_url);
                else
                    retryApiCall();
            }
        }
    }

    /**
     * Fetches the text at complete_url. A failed request shows the retry screen at once; the
     * 10-second timer below covers a request that never answers.
     */
    private void setDes(String complete_url) {
        // A failure in showDialog is swallowed so that the request is still sent.
        try {
            showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, complete_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                try {
                    // Renders first, then caches. The save uses the same preference test as
                    // checkData, so the next visit in that language finds the text and skips the
                    // network. An exception in either step is printed, leaving the dialog to
                    // onPageFinished or the timer.
                    setDataInWebView(json);
                    if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
                        helperActivity.saveLyricsData(lyrics_name, json, "hindilyrics", "hinlyricstype", "hinlyricsdata");
                    } else {
                        helperActivity.saveLyricsData(lyrics_name, json, "englyrics", "englyricstype", "englyricsdata");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                retryApiCall();
            }
        });

        // One queue per activity, created on the first fetch and reused by retries; onDestroy
        // stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);

        Handler handler = new Handler();
        // After 10000 ms the check acts only if the dialog is still showing. Every call to setDes
        // posts its own check against the one shared dialog.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                    if (requestQueue != null) {
                        // The filter accepts every request, so all pending requests in the queue
                        // are cancelled and their listeners are not called.
                        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                            @Override
                            public boolean apply(Request<?> request) {
                                return true;
                            }
                        });
                    } else {
                        requestQueue = Volley.newRequestQueue(context);
                        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                            @Override
                            public boolean apply(Request<?> request) {
                                return true;
                            }
                        });
                    }
                    retryApiCall();
                }
            }
        }, 10000);
    }

    /**
     * Switches to the error layout: it closes the dialog, hides the content and the waiting
     * spinner, and shows the retry button. It is reached when offline at start, on a request error
     * and on timeout.
     */
    private void retryApiCall() {
        if (progressBar != null && progressBar.isShowing())
            progressBar.cancel();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        main_lyrics_ll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener, so repeated failures do not stack handlers.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_lyrics_ll.setVisibility(View.VISIBLE);
                    setDes(complete_url);
                } else {
                    Toast.makeText(context, LyricsResultActivity.this.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        Util.setLanguage(LyricsResultActivity.this);
        // Util.isPaymentActive is set true while this screen is resumed and set false in onPause.
        Util.isPaymentActive = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        Util.isPaymentActive = false;
        // Cancelling the dialog on pause also turns a pending 10-second check into a no-op,
        // because that check only acts while the dialog is showing.
        if (progressBar != null)
            progressBar.cancel();
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        // Stopping the queue on destroy ends its dispatch threads along with the activity.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Back takes the same path as the system back key; plus and minus step the zoom that
        // setDataInWebView enabled.
        switch (view.getId()) {

            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.web_plus_img:
                lyrics_full_text.zoomIn();
                break;

            case R.id.web_minus_img:
                lyrics_full_text.zoomOut();
                break;

        }
    }

    /**
     * Creates the dialog once and reapplies its settings on every call. The user cannot cancel it,
     * so only code closes it. It is not shown while the activity is finishing, and any failure is
     * printed.
     */
    public void showDialog() {
        try {
            if (progressBar == null)
                progressBar = new ProgressDialog(context);
            setLanguageCheck();
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(context.getString(R.string.please_wait));
            if (!((Activity) context).isFinishing())
                progressBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
