/*
 * Shows the FAQ web page inside a WebView, choosing a regional page by language, or shows a
 * waiting-for-network panel when offline. faqshow does the loading. It is called from onCreate and
 * again from the EventBus handler once connectivity returns while the panel is visible. A
 * non-cancelable progress dialog covers each page load and closes when the page finishes.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FAQActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private ProgressDialog progDailog;
    private RelativeLayout toolbar, netLayout;
    private WebView webView;
    private ProgressBar waitpro;
    private TextView waittext;
    private TextView sorry;
    Button retry;
    private SharedPrefUtil sharedPrefUtil;
    /**
     * Connectivity receiver registered only on Android N and above, matched by the same version
     * check in onDestroy.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    EventBus bus = EventBus.getDefault();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        context = this;
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        // This name is the same string that onEvent checks for in incoming messages.
        Util.activityname="faqactivity";
        TextView title = (TextView) findViewById(R.id.title_center_tv);
        title.setText(getString(R.string.IDS_Menu_Faqs));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        webView = (WebView) findViewById(R.id.faqwebView);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        waitpro= (ProgressBar) findViewById(R.id.waitpro);
        waittext= (TextView) findViewById(R.id.waittext);
        sorry= (TextView) findViewById(R.id.sorry);
        retry= (Button) findViewById(R.id.retry_net);
        faqshow();
    }

    /**
     * When online, it opens a non-cancelable progress dialog, hides the network panel, enables
     * JavaScript and overview and wide-viewport scaling, and loads the FAQ page. When offline, it
     * shows the panel with the sorry text and waiting indicator but no retry button, and hides the
     * WebView.
     */
    private void faqshow() {
        if (Util.isConnectingToInternet(context)) {
            try {
                progDailog = ProgressDialog.show(context, "", context.getString(R.string.please_wait), true);
                progDailog.setCancelable(false);
                netLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                // The client closes the dialog when a page finishes and keeps followed links
                // inside the WebView, reshowing the dialog for each one; returning true tells the
                // WebView the load was handled here.
                webView.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        if (progDailog.isShowing()) {
                            progDailog.hide();
                            progDailog.cancel();
                        }
                    }

                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        progDailog.show();
                        view.loadUrl(url);
                        return true;
                    }
                });

                // Only the hi language picks the first regional page; every other value, including
                // en, loads the second.
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")){
                    webView.loadUrl("http://www.horoscopeapp.example/in/faq");
                }else {
                    webView.loadUrl("http://www.horoscopeapp.example/us/faq");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            netLayout.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            sorry.setVisibility(View.VISIBLE);
            waittext.setVisibility(View.VISIBLE);
            waitpro.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same slide-out transition as DiwaliAcivity.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Only the back_button layout is given this listener, and it is compared by reference.
        if (v == toolbar) {
            onBackPressed();
        }
    }

    /**
     * Reloads only for the faqactivity message, and only while the no-network panel is visible and
     * the device is online again; faqshow then opens a new progress dialog.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equalsIgnoreCase("faqactivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    faqshow();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        // onCreate leaves this subscriber registered on every path, so it is removed directly.
        bus.unregister(this);
    }
}
