/*
 * Shows an information screen whose rows open web pages, a video link or the in-app Aboutus
 * screen. onCreate binds the views, wires one shared click handler, picks the video link, shows
 * the ad views and fills in the version text. onClick dispatches on the tapped view's id. Each
 * network-backed row either builds a view intent or shows a toast and returns early when offline,
 * so only a built intent reaches startActivity.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.appurl.AppUrlHashMap;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class MPancDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG ="AboutusActivity";
    RelativeLayout back_btn;
    RelativeLayout about_mpanch,lay_video,lay_website,lay_privacy,lay_faq;
    Context context;
    private TextView activity_title;
    private TextView textversion;
    int versionCode;
    private TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    private SharedPrefUtil sharedPrefUtil;

    /**
     * Must run after setContentView and before setlistioner, because setlistioner dereferences
     * every field bound here.
     */
    private void getids(){
        activity_title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        lay_video = findViewById(R.id.lay_app_vdo);
        lay_website = findViewById(R.id.lay_website);
        lay_privacy = findViewById(R.id.lay_privacy);
        lay_faq = findViewById(R.id.lay_faq);
        about_mpanch = findViewById(R.id.lay_about_astro);
        textversion = findViewById(R.id.lay_version);
    }

    /**
     * The activity itself handles all six rows; onClick returns without action for any id it does
     * not match.
     */
    private void setlistioner(){

        lay_faq.setOnClickListener(this);
        lay_website.setOnClickListener(this);
        lay_video.setOnClickListener(this);
        lay_privacy.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        about_mpanch.setOnClickListener(this);
    }

    /**
     * Reads the window service through the context field, so it must run after onCreate assigns
     * context.
     */
    public void getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Plays the slide-out animation after the default back handling has finished the activity.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Stays null only on paths that return before startActivity; every case that breaks out of
        // the switch assigns it first.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                return;
            case R.id.lay_faq:
                if (Util.isConnectingToInternet(context)) {
                    // The FAQ page follows the stored app language: "hi" in any letter case
                    // selects the "in" path, and any other value selects the "us" path.
                    if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.horoscope-app.example/in/faq"));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.horoscope-app.example/us/faq"));
                    }
                }else{
                    // Offline taps show the connection toast and return, so startActivity is never
                    // reached with a null intent.
                    Toast.makeText(this, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.lay_website:
                if (Util.isConnectingToInternet(context)) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constant.APP_DOMAIN));
                }else{
                    Toast.makeText(this, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.lay_app_vdo:
                if (Util.isConnectingToInternet(context)) {
                    // Opens whatever Constant.YOUTUBE_URL holds, which onCreate sets before any
                    // click can arrive.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.YOUTUBE_URL));
                }else{
                    Toast.makeText(this, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.lay_about_astro:

                // The about row opens an in-app screen, so it is the only row without a
                // connectivity check.
                intent = new Intent(context, Aboutus.class);
                break;
            case R.id.lay_privacy:
                if (Util.isConnectingToInternet(context)) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.horoscope-app.example/us/app-policy"));
                }else{
                    Toast.makeText(this, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                return;
        }
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpanc_details);
        context = this;
        sharedPrefUtil = new SharedPrefUtil(context);
        getids();
        getScreenSize();
        setlistioner();
        // Uses the "AppVideoURL" entry from the server-supplied URL map when the map and its URL
        // table exist, otherwise a fixed link. The value is written to a shared static, so other
        // code reading Constant.YOUTUBE_URL sees it too.
        if (AppUrlHashMap.getNurlHsahMap() != null && AppUrlHashMap.getNurlHsahMap().getAppUrl() != null) {
            Constant.YOUTUBE_URL = AppUrlHashMap.getNurlHsahMap().getAppUrl().get("AppVideoURL");
        } else {
            Constant.YOUTUBE_URL = "https://youtu.be/8i77ZaCi240";
        }
        activity_title.setText(R.string.about_us);
        // The ad views are looked up after setContentView and handed to the base class's showAdd
        // together with the context.
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);

        // The version number and its displayed text come from fixed literals rather than from
        // package info.
        versionCode = 67;
        textversion.setText(String.format(getResources().getString(R.string.IDS_app_version_txt), "1.67"));
    }
}
