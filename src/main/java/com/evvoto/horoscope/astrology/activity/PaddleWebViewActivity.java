package com.evvoto.horoscope.astrology.activity;

import a.a.a.a.b_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.e_2;

import com.android.volley.p;
import com.android.volley.toolbox.l;
import com.android.volley.toolbox.q;
import com.android.volley.u;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.paddleModelClasses.MainRootClass;
import com.google.gson.f;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads a checkout page. When the thank-you page is reached, it looks up the checkout state and
 * opens ThanksActivity or TransactionFailActivity.
 */
public class PaddleWebViewActivity extends e_2 {

    private WebView webview;
    Context context;

    private void callApiJson(String id) {
        String url = "https://checkout.paddle.com/api/1.0/order?checkout_id=" + id;
        // method 0 is GET
        l jsonRequest = new l(0, url, null, new p.b_2<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    MainRootClass mainRootClass = new f().a(response.toString(), MainRootClass.class);
                    WebViewActivity.cancelLoading();
                    // "processed" in any letter case counts as success, and every other state
                    // counts as failure. A missing state throws, and the catch below only closes
                    // the loading dialog.
                    if (mainRootClass.getState().equalsIgnoreCase("processed")){
                        startActivity(new Intent(PaddleWebViewActivity.this, ThanksActivity.class));
                    }else {
                        startActivity(new Intent(PaddleWebViewActivity.this, TransactionFailActivity.class));
                    }

                } catch (Exception e) {
                    WebViewActivity.cancelLoading();
                    e.printStackTrace();
                }

            }

        }, new p.a_2() {

            @Override
            public void onErrorResponse(u error) {
                // On a request error the dialog is closed and no result screen is opened.
                WebViewActivity.cancelLoading();
            }
        });
        q.a(PaddleWebViewActivity.this).a(jsonRequest);
    }

    private void parseUrl(String url1) {
        // This dialog stays up until the order request succeeds, fails or throws.
        WebViewActivity.showLoadingDialog(context, "Loading...");
        HashMap<String, String> hm = new HashMap<>();
        try {
            for (b_2 param : a.a.a.a.a.a.a_2.a(new URI(url1), "UTF-8")) {
                System.out.println(param.a() + " : " + param.b());
                // If a parameter name repeats, the last value wins.
                hm.put(param.a(), param.b());
            }
        } catch (Exception e) {
            WebViewActivity.cancelLoading();
            e.printStackTrace();
        }
        String id = hm.get("checkout");
        callApiJson(id);
    }

    private void setPayment() {
        webview.getSettings().setJavaScriptEnabled(true);
        class MyJavaScriptInterface {
            @JavascriptInterface
            public void processHTML(String html) {

            }
        }
        webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(webview, url);
                // The dialog is closed on every page finish, and parseUrl reopens it only for the
                // thank-you page.
                WebViewActivity.cancelLoading();
                // This is a prefix match, so a thank-you URL with any query string still matches.
                if (url != null && url.startsWith("https://shop-thanks.example/thankyou.aspx")) {
                    parseUrl(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebViewActivity.showLoadingDialog(context, "Loading...");
            }
        });
        try {
            webview.loadUrl("https://account.vendor-portal.example/app/KaalSarpDosha.html");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paddle_web_view);
        context = this;
        webview = (WebView) findViewById(R.id.webview);
        setPayment();
    }
}
