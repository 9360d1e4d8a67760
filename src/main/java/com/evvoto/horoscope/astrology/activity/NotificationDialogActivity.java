/*
 * Shows notification content in a WebView. With the onlyWebOpen extra it loads the stored
 * notification URL as is. Otherwise it fetches that URL with Volley, strips any text before the
 * first '<', replaces @ placeholders with the stored birth details and the numerology numbers from
 * the extras, and loads the result as HTML. MyWebViewClient routes fixed links to result screens,
 * passing along the extras received here, and opens tel: links in the dialer. Back either restarts
 * the home screen in a new task or returns normally.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import java.util.Objects;

public class NotificationDialogActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout unable_to_connect;
    WebView web;
    String final_result = "";
    String bs_username,bs_email,bs_city,bs_country,bs_day,bs_month,bs_year,bs_hour,bs_minute,bs_second;
    private int lifePathValue;
    private int destinyValue;
    private int maturValue;
    MangalDosh mangaldosh;
    BasicModel basicmodel;
    String kaalSarpResponce;
    SharedPrefUtil prefUtil;
    String split_date[],split_time[];
    TextView activityTitle;
    boolean isbaskStackNotification,onlyWebViewOpen ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_dialog);
        if(getIntent()!=null)
        {
            // requireNonNull makes extras mandatory: an intent without a bundle throws here.
            // Missing keys read as 0, false or null.
            lifePathValue = Objects.requireNonNull(getIntent().getExtras()).getInt("lp_no");
            destinyValue = getIntent().getExtras().getInt("dst_no");
            maturValue = getIntent().getExtras().getInt("matur_no");
            mangaldosh = (MangalDosh) getIntent().getExtras().getSerializable("mangaldosh");
            basicmodel = (BasicModel) getIntent().getExtras().getSerializable("basicmodel");
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
            onlyWebViewOpen = getIntent().getExtras().getBoolean("onlyWebOpen");
            kaalSarpResponce = getIntent().getExtras().getString("kaal_sarp_resp");
        }

        web =  findViewById(R.id.web_view);
        RelativeLayout back = findViewById(R.id.back_button);
        unable_to_connect = findViewById(R.id.unable_layout);
        TextView went_wrong_tv = findViewById(R.id.went_wrong_tv);
        activityTitle = findViewById(R.id.title_center_tv);
        activityTitle.setText(getResources().getString(R.string.app_name));
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Every path cancels this dialog: a missing URL, a loaded page, a Volley response or a
        // Volley error.
        showProgressDialog();
        if(onlyWebViewOpen)
        {
            if(prefUtil.getCommonString("noti_url")==null)
            {
                web.setVisibility(View.GONE);
                went_wrong_tv.setVisibility(View.VISIBLE);
                cancelProgressDialog();
            }else
            {
                web.getSettings().setJavaScriptEnabled(true);
                web.loadUrl(prefUtil.getCommonString("noti_url"));
                web.setWebViewClient(new MyWebViewClient(NotificationDialogActivity.this));
            }
        }else
        {
            callApi();
            // Volley delivers its callbacks on the main thread, so the fields filled here are set
            // before the response handler can run.
            getValuesFroMPre();
        }
        back.setOnClickListener(this);
        // Reset once the notification screen has been set up.
        Astromux.notiType = "0";
    }

    @Override
    public void onBackPressed() {
        if(isbaskStackNotification)
        {
            // A notification opened without a back stack finishes every activity in the task and
            // starts home in a new task, with the taptonotification flag.
            finishAffinity();
            startActivity(new Intent(this,NewHomeActivity.class).putExtra("taptonotification",true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            super.onBackPressed();
            // The normal path also clears the from_noti preference.
            prefUtil.saveBoolean("from_noti",false);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    private void callApi() {
        RequestQueue queue = Volley.newRequestQueue(NotificationDialogActivity.this);
        com.android.volley.toolbox.StringRequest postRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, prefUtil.getCommonString("noti_url"),
                response -> {
                    cancelProgressDialog();
                    // A fresh queue is made for each call, so it is stopped after its single
                    // request ends.
                    queue.stop();
                    Object obj = response.toString();
                    String url = null;
                    if (obj != null) {
                        String newServerResponse = obj.toString();
                        // Takes everything before the first '<'. With no '<', indexOf gives -1,
                        // Math.max turns it into 0, the prefix is empty and the replace below
                        // changes nothing. For "ok<html>" the prefix "ok" is removed, including
                        // any later occurrence of it.
                        String http = newServerResponse.substring(0, Math.max(0, newServerResponse.indexOf("<")));
                        try {
                            // Without a stored username, @userName is removed. Text values are
                            // HTML-encoded, and the three numbers are inserted as decimal text,
                            // for example 7 becomes "7".
                            if (bs_username == null) {
                                url = newServerResponse.replace("" + http, "").replaceAll("@userName", "").replace("@day", TextUtils.htmlEncode(bs_day))
                                        .replace("@month", TextUtils.htmlEncode(bs_month)).replace("@Year", TextUtils.htmlEncode(bs_year))
                                        .replace("@Hour", TextUtils.htmlEncode(bs_hour)).replace("@minute", TextUtils.htmlEncode(bs_minute))
                                        .replace("@Second", TextUtils.htmlEncode(bs_second))
                                        .replace("@lifepathnumber", "" + lifePathValue)
                                        .replace("@destinynumber", "" + destinyValue)
                                        .replace("@maturitynumber", "" + maturValue);
                            } else {
                                url = newServerResponse.replace("" + http, "").replace("@userName", TextUtils.htmlEncode(bs_username)).replace("@day", TextUtils.htmlEncode(bs_day))
                                        .replace("@month", TextUtils.htmlEncode(bs_month)).replace("@Year", TextUtils.htmlEncode(bs_year))
                                        .replace("@Hour", TextUtils.htmlEncode(bs_hour)).replace("@minute", TextUtils.htmlEncode(bs_minute))
                                        .replace("@Second", TextUtils.htmlEncode(bs_second))
                                        .replace("@lifepathnumber", "" + lifePathValue)
                                        .replace("@destinynumber", "" + destinyValue)
                                        .replace("@maturitynumber", "" + maturValue);
                            }
                        } catch (Exception e) {
                            // Any failure while filling placeholders hides the WebView and shows
                            // the error layout.
                            e.printStackTrace();
                            web.setVisibility(View.GONE);
                            unable_to_connect.setVisibility(View.VISIBLE);
                        }
                        // Keeps the raw response with its placeholders still in place.
                        final_result = newServerResponse;
                        web.getSettings().setJavaScriptEnabled(true);
                        web.loadData(url, "text/html", "UTF-8");
                        web.setWebViewClient(new MyWebViewClient(NotificationDialogActivity.this));
                    }
                },
                error -> {
                    web.setVisibility(View.GONE);
                    unable_to_connect.setVisibility(View.VISIBLE);
                    cancelProgressDialog();
                    queue.stop();
                });
        // 2000 ms initial timeout, up to 2 retries, with the backoff multiplier from Constant.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 2, Constant.BACKOFF_MULT));
        queue.add(postRequest);

    }


    private void getValuesFroMPre()
    {
        bs_username = prefUtil.getCommonString("basic_username");
        bs_email = prefUtil.getCommonString("basic_email");

        String new_time = "basic_time";
        String new_date = "basic_date";

        String new_city = "basic_city";
        String new_country_new = "basic_country";
        bs_city = prefUtil.getCommonString(new_city);
        bs_country = prefUtil.getCommonString(new_country_new);

        String time = prefUtil.getCommonString(new_time);
        String date = prefUtil.getCommonString(new_date);
        if(date != null && !date.isEmpty())
        {
            // The stored date must hold at least three '-'-separated parts in day, month, year
            // order. Fewer parts throw ArrayIndexOutOfBoundsException.
            split_date = date.split("-");
            bs_day = split_date[0];
            bs_month = split_date[1];
            bs_year = split_date[2];
        }
        if(time != null && !time.isEmpty())
        {
            // The same rule applies to the time with ':', for example "10:30:15" gives hour "10",
            // minute "30" and second "15".
            split_time = time.split(":");
            bs_hour = split_time[0];
            bs_minute = split_time[1];
            bs_second = split_time[2];
        }
    }

    private class MyWebViewClient extends WebViewClient {
        Context contx;

        public MyWebViewClient(Context contx) {
            this.contx = contx;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cancels the progress dialog for both loading paths, the direct URL and the filled-in
            // HTML.
            cancelProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {

            // In onlyWebOpen mode no link is intercepted, and returning the default false lets the
            // WebView load it.
            if(!onlyWebViewOpen) {
                // Each of the four fixed links opens its result screen with the extras this
                // activity received, then finishes. Only this first branch returns true at once.
                // The other three fall through to the tel: check and the default return.
                if (urls.equals("https://www.app-site.example/?1")) {
                    MangalDoshActivity.backAfterEdit = false;
                    Intent i = new Intent(contx, MangalDoshResultActivity.class).putExtra("mangaldosh", mangaldosh).putExtra("basicmodel", basicmodel);
                    startActivity(i);
                    finish();
                    return true;
                } else if (urls.equals("https://www.app-site.example/?2")) {
                    Intent i = new Intent(contx, KaalSarpResultActivity.class).putExtra("resp", kaalSarpResponce).putExtra("basicmodel", basicmodel);
                    startActivity(i);
                    finish();
                } else if (urls.equals("https://www.app-site.example/?6")) {
                    Intent i = new Intent(contx, NumerologyResultactivity.class).putExtra("lp_no", lifePathValue).putExtra("dst_no", destinyValue).putExtra("matur_no", maturValue);
                    startActivity(i);
                    finish();
                } else if (urls.equals("https://www.app-site.example/?11")) {
                    Intent i = new Intent(contx, AstrologerActivity.class);
                    startActivity(i);
                    finish();
                }
                // Phone links open the dialer with the number filled in, instead of being loaded
                // in the WebView.
                if (urls.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(urls));
                    startActivity(intent);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, urls);
        }
    }


}
