/*
 * Shows a zodiac sign's image, title and an HTML fact page passed in by the launching screen,
 * along with an ad banner. onCreate reads the "responese", "title" and "zodiac_no" extras, sets
 * the header and the image through setView, and then loads the HTML into the WebView. When the app
 * language is "hi", the HTML goes through setDataInWebView, which re-decodes the text and wraps it
 * in a styled page; for other languages it is loaded as it is. Both paths dismiss the progress
 * dialog shown in onCreate one second after loading starts.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

public class ZodiacSignResultActivity extends BaseActivity {
    private SharedPrefUtil sharedPrefUtil;
    private String title;
    private int zodiac_no;

    RelativeLayout back_button;
    private ImageView zodiac_image;
    private TextView zodiac_name, pageTitle, txtSignDis,txtAds;

    /**
     * Raw HTML from the extra whose key is spelled "responese".
     */
    private String response;

    private LinearLayout llFBbannerContainer,llMainAdView;

    Context context;

    WebView webView;

    /**
     * Turns on zoom controls and no-cache loading, then wraps the text in a centred page whose h2
     * headings are red. If anything throws before the delayed dismissal is posted, the exception
     * is printed and the progress dialog stays open.
     */
    private void setDataInWebView(String response) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(true);
        webView.clearHistory();
        webView.clearView();
        webView.clearCache(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        try {
            // Encodes the response to bytes with windows-1254, then reads those bytes as UTF-16LE,
            // so each pair of bytes becomes one character: for example, 10 bytes give 5
            // characters.
            String dataString = new String(response.getBytes("windows-1254"), "UTF-16LE");
            dataString = dataString.replace("\u1aff", "");
            dataString = dataString.replace("|", "|");

            String page = "<html>" +
                    "<head>" +
                    "<style>\n" +
                    "h2   {color: #ad0000;}\n" +
                    "</style>" +
                    "</head>" +
                    "<body style=\"text-align:center;\">" + dataString + "</body>" +
                    "</Html>";

            String mimeType = "text/html";
            String encoding = "UTF-8";

            webView.setBackgroundColor(Color.TRANSPARENT);
            // Returning true after loadUrl stops the default handling, so tapped links open inside
            // this same WebView.
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {

                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.setVisibility(View.VISIBLE);
            // The page is already a Java string by now, so declaring UTF-8 only tells the WebView
            // how to read the data it is handed.
            webView.loadDataWithBaseURL("", page, mimeType, encoding, null);
            // Dismissal is timed rather than tied to onPageFinished, which is empty. The dialog
            // closes 1 s after loading starts, even if rendering is still going on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelProgressDialog();
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setView(int zodiacNo) {

        String signName[] = getResources().getStringArray(R.array.sign_array);

        zodiac_name.setText(title);
        // Order must match sign numbering: index 0 is aries through 11 pisces. Any zodiacNo
        // outside 0..11 throws.
        int zodiacSign[] = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer,
                R.drawable.leo, R.drawable.virgo, R.drawable.libra,
                R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn,
                R.drawable.aquarius, R.drawable.pisces};
        // Sets only the image; the zodiac name was already set from title, so a title and an index
        // that don't match would show side by side.
        zodiac_image.setImageResource(zodiacSign[zodiacNo]);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac_sign_result);
        context = this;
        sharedPrefUtil=new SharedPrefUtil(context);
        webView = (WebView) findViewById(R.id.webview_sign);
        txtSignDis = (TextView) findViewById(R.id.txtSignDis);
        zodiac_image = (ImageView) findViewById(R.id.zodiac_sign_img);
        zodiac_name = (TextView) findViewById(R.id.zodiac_sign_tv);
        back_button = (RelativeLayout) findViewById(R.id.back_button);

        pageTitle = (TextView) findViewById(R.id.title_center_tv);
        txtAds = (TextView) findViewById(R.id.txtAds);
        // Shown before the ads and content load, and closed only by one of the delayed runnables
        // below.
        showProgressDialog();
        llFBbannerContainer = (LinearLayout)findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout)findViewById(R.id.llMainAdView);
        showAdd(context,txtAds, llFBbannerContainer, llMainAdView);
        if (getIntent() != null) {
            response = getIntent().getStringExtra("responese");
            title = getIntent().getStringExtra("title");
            // This value indexes the drawable array in setView.
            zodiac_no = getIntent().getExtras().getInt("zodiac_no");
            pageTitle.setText(title + " " + getResources().getString(R.string.Ids_facts));

            setView(zodiac_no);
            try {
                // If getAppLanguage returns null, the exception is caught below and printed: no
                // content loads and the dialog is never dismissed.
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    setDataInWebView(response);
                else {
                    webView.setVisibility(View.VISIBLE);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Unlike the Hindi path, this one turns off form-data saving, changes no zoom
                    // settings and loads the response without a wrapper page.
                    webSettings.setSaveFormData(false);
                    webView.clearHistory();
                    webView.clearView();
                    webView.clearCache(true);

                    webView.loadDataWithBaseURL("", response, "text/html", "UTF-8", null);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                        }
                    }, 1000);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        back_button.setOnClickListener(view -> {
            onBackPressed();
        });
    }
}
