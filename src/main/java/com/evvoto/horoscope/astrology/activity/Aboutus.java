package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class Aboutus extends BaseActivity implements View.OnClickListener {

    Context context;
    RelativeLayout toolbar;
    private int deviceWidth;
    private int deviceHeight;
    TextView apiVersion;
    TextView txtAds;
    TextView txtCopyright;
    LinearLayout about_top_ll;
    LinearLayout llFBbannerContainer,llMainAdView;
    Resources resource ;
    DisplayMetrics metrics;
    ImageView about_logo_img;
    ScrollView aboutus_sv;
    private SharedPrefUtil sharedPrefUtil;

    /**
     * Fills metrics from the default display and caches its pixel size for onCreate to divide when
     * sizing views. It reads the window service through context, so it must run after onCreate
     * assigns context.
     */
    public void getScreenSize(){
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        deviceHeight=metrics.heightPixels;
        deviceWidth=metrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called right after finish, so the slide pair replaces the default exit transition.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Only the back button header is handled here. txtCopyright is also registered with this
        // listener, but its clicks match no branch; its link span handles taps instead.
        if (v == toolbar) {
            onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        context=this;
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Must come after context = this, because getScreenSize dereferences context.
        getScreenSize();
        resource = this.getResources();
        txtAds=(TextView)findViewById(R.id.txtAds);
        txtCopyright=findViewById(R.id.txtCopyright);

        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        txtCopyright.setOnClickListener(this);
        about_top_ll = (LinearLayout) findViewById(R.id.about_top_ll);
        about_logo_img = (ImageView) findViewById(R.id.about_logo_img);
        aboutus_sv = (ScrollView)findViewById(R.id.aboutus_sv);

        TextView title = (TextView) findViewById(R.id.title_center_tv);
        apiVersion = (TextView) findViewById(R.id.txt_apiVersion);
        resource.getString(R.string.IDS_app_version_txt);
        // The version resource is a format pattern, and its placeholder receives the literal
        // version text.
        apiVersion.setText(String.format(resource.getString(R.string.IDS_app_version_txt),"1.67"));

        title.setText(getResources().getString(R.string.about_us));
        TextView aboutus = (TextView) findViewById(R.id.webview1);
        /*copyRightText*/
        txtCopyright.setText(Html.fromHtml(getString(R.string.copyright_text)));

        aboutus.setText(Html.fromHtml(resource.getString(R.string.about_us_content)));

        // Header is full width and deviceHeight/5.2 tall, so a 1920 px high screen gives (int)
        // 369.23 = 369 px. The version line is deviceHeight/32, which is 60 px on the same screen.
        LinearLayout.LayoutParams about_top_ll_LP = new LinearLayout.LayoutParams(deviceWidth/1, (int) (deviceHeight/5.2));
        LinearLayout.LayoutParams apiVersion_LP = new LinearLayout.LayoutParams((int) (deviceWidth/1),(int) (deviceHeight/32));

        about_top_ll.setLayoutParams(about_top_ll_LP);
        apiVersion.setLayoutParams(apiVersion_LP);

        String selectReason = getString(R.string.copy_rightClick);
        String actualReason = getString(R.string.copyright_text);
        setClickString(selectReason,actualReason,txtCopyright);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);

    }

    public void openurl(View v){
        String url=Constant.APP_DOMAIN;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Makes one substring of completeName clickable. With "Tap here now" and "here", the start is
     * 4 and the end is 4 + 4 = 8. nameToClick must occur in completeName, because indexOf would
     * return -1 and setSpan rejects a negative start.
     */
    public void setClickString(String nameToClick, String completeName, final TextView textView) {
        SpannableString spannableString = new SpannableString(completeName);
        int startIndexOfLink = completeName.indexOf(nameToClick);
        int endIndexOflink = startIndexOfLink + nameToClick.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (!Util.isConnectingToInternet(Aboutus.this)) {
                    toast(context.getString(R.string.internet_con_toast_msg));
                } else {
                    String url = Constant.APP_DOMAIN;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            }
        };
        textView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
        spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexOflink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        // Without LinkMovementMethod the span is drawn in link colour but receives no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
