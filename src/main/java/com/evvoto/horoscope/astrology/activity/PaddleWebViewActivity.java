/*
 * Loads an in-app checkout page and routes the user by the outcome of the order. setPayment loads
 * the page into the WebView, and its client shows WebViewActivity's shared loading dialog on each
 * page start and cancels it on each finish. When a finished page's URL starts with the thank-you
 * prefix, parseUrl takes the "checkout" query value and callApiJson asks the order API for that
 * checkout's state through Volley. A state of "processed" (in any case) opens ThanksActivity, and
 * any other state opens TransactionFailActivity.
 */
package com.evvoto.horoscope.astrology.activity;

import org.apache.http.NameValuePair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.paddleModelClasses.MainRootClass;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;

import org.json.JSONObject;

public class PaddleWebViewActivity extends AppCompatActivity {

    private WebView webview;
    Context context;

    private void callApiJson(String id) {
        String url = "https://checkout.paddle.com/api/1.0/order?checkout_id=" + id;
        // The request runs asynchronously and Volley calls the listeners on the main thread; each
        // path must dismiss the loading dialog that parseUrl opened.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The JSON is turned back into a string and mapped onto MainRootClass by Gson;
                    // any failure here, including a missing state, only dismisses the dialog and
                    // leaves the user on the page.
                    MainRootClass mainRootClass = new Gson().fromJson(response.toString(), MainRootClass.class);
                    WebViewActivity.cancelLoading();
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

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                WebViewActivity.cancelLoading();
            }
        });
        // Each call builds a new request queue for this single request.
        Volley.newRequestQueue(PaddleWebViewActivity.this).add(jsonRequest);
    }

    private void parseUrl(String url1) {
        WebViewActivity.showLoadingDialog(context, "Loading...");
        // Query parameters are collected by name, and a repeated name keeps its last value, e.g.
        // ?checkout=abc&checkout=def yields the id def.
        HashMap<String, String> hm = new HashMap<>();
        try {
            for (NameValuePair param : org.apache.http.client.utils.URLEncodedUtils.parse(new URI(url1), "UTF-8")) {
                System.out.println(param.getName() + " : " + param.getValue());
                hm.put(param.getName(), param.getValue());
            }
        } catch (Exception e) {
            WebViewActivity.cancelLoading();
            e.printStackTrace();
        }
        String id = hm.get("checkout");
        callApiJson(id);
    }

    private void setPayment() {
        // Enabled before the interface is registered and the page is loaded.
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
                // Dismisses the page-load dialog first; parseUrl then opens a new one that stays
                // until the order lookup answers.
                WebViewActivity.cancelLoading();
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
