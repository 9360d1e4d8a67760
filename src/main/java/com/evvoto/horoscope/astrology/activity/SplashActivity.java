/*
 * Acts as the launch screen: it binds its views, starts token, country and price fetches plus a
 * background task for server time, ad-free billing and location, then decides where to go. A
 * notification bundle can send the user to another app or store page, or to a screen after a
 * delay. Otherwise it waits a delay and opens NewHomeActivity. Every delayed hop shares one
 * Handler and checks AppOpenManager.isShowingAd and Constant.IS_APP_IN_BG, so nothing opens while
 * an app-open ad is up or the app is in the background. onStop cancels pending hops, and onResume
 * retries navigation after a stop.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdClosedListener;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.openad.AppOpenManager;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.LocaleHelper;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity implements OnAdClosedListener, PriceFetchRetry {
    public RelativeLayout activity_main;
    private Context context;
    private SharedPrefUtil sharedPrefUtil;
    private final String TAG = SplashActivity.class.getSimpleName();
    Handler handler;
    private TextView tvPleaseWait;
    private long splashTime;
    private ProgressBar pbSp;
    private boolean isOnCreateCall;
    private Util util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.onAttach(getApplicationContext());
        setContentView(R.layout.splash);
        Log.e(TAG, "SplashActivity onCreate > ");
        context = this;
        // True during the first start so that onResume's delayed callback does not navigate;
        // onStop sets it to false, so only a return after a stop triggers navigation from
        // onResume.
        isOnCreateCall = true;
        handler = new Handler();
        util = new Util(context);
        pbSp = (ProgressBar) findViewById(R.id.pbSp);
        tvPleaseWait = (TextView) findViewById(R.id.tvPleaseWait);
        activity_main = (RelativeLayout) findViewById(R.id.activity_main);
        sharedPrefUtil = new SharedPrefUtil(this);

        getAuthToken();
        getCountryCode(context);
        getInAppPriceList(SplashActivity.this);
        // The fetches above and this task run alongside the splash delay; routing below does not
        // wait for any of them to finish.
        new CheckDataInBack().execute();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.splash_status));
        // Must run after the views are bound, because checkNextView shows pbSp and tvPleaseWait.
        checkNotificationIntent();
        sharedPrefUtil.clearMonthPreference();
        sharedPrefUtil.saveBoolean("DbSetValue", false);
    }

    private void checkNotificationIntent() {
        Bundle bundle = getIntent().getExtras();
        Log.e(TAG, "notification loadfiresbasedata > ");
        // Any non-empty extras bundle is treated as a notification payload; an empty or missing
        // bundle takes the normal splash path.
        if (bundle != null && bundle.size() > 0) {
            String sid = bundle.getString("sid");
            String action_id = bundle.getString("action");
            String offerUrl = bundle.getString("offer_url");

            Log.e(TAG, "notification SID > " + sid);
            Constant.NOTIFY_SCREEN_ID = sid;
            Constant.NOTIFY_ACTION_ID = action_id;
            // The comparison ignores case, so "Play" or "PLAY" also routes to the external app or
            // store page.
            if (!TextUtils.isEmpty(offerUrl) && offerUrl.toLowerCase().equals("play")) {
                dashaNotificationPlayCall();
            } else {
                firebaseNotificationCall(sid);
            }
        } else {
            checkNextView();
        }
    }

    /**
     * Returns true only when the package manager finds the package; a NameNotFoundException means
     * it is not installed and gives false.
     */
    public boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void dashaNotificationPlayCall() {
        SharedPrefUtil mPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        String link = "https://play.google.com/store/apps/details?id=com.dashaspeaks.astrology.online.chat";
        String url = mPrefUtil.getString(SharedPrefUtil.play_dasha_url_data);
        // A non-empty URL stored in preferences replaces the built-in store link; null or empty
        // keeps the default.
        if (url != null && !url.isEmpty()) {
            link = url;
        }
        try {
            Intent intent;
            // If the app is installed, its launcher is opened; otherwise the link opens in a
            // viewer. An ActivityNotFoundException from either branch falls back to opening the
            // link.
            if (appInstalledOrNot("com.dashaspeaks.astrology.online.chat")) {
                startActivity(context.getPackageManager().getLaunchIntentForPackage("com.dashaspeaks.astrology.online.chat"));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Closes this activity and those below it in the task, so Back does not return to the
        // splash.
        finishAffinity();
    }

    private void firebaseNotificationCall(String screenId) {
        splashTime = SharedPrefUtil.getSharedPrefUtil(context).getLong(SharedPrefUtil.SplashTime);
        // A stored value of 0 means no delay was saved, so the constant default is used.
        if (splashTime == 0) {
            splashTime = Constant.SPLASH_TIME;
        }
        if (screenId != null) {
            // After the delay, the screen opens only if no app-open ad is showing and the app is
            // in the foreground; otherwise the attempt is only logged, and a later onResume after
            // onStop navigates instead.
            handler.postDelayed(() -> {
                if (!AppOpenManager.isShowingAd && !Constant.IS_APP_IN_BG) {
                    Intent mainIntent = util.goToScreensIntent(context);
                    startActivity(mainIntent);
                    Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                            + " < Splash Notification Call", "loadsRequest.txt");
                } else {
                    Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                            + " < Splash Notification NOT CALL Screen ", "loadsRequest.txt");
                }
            }, splashTime);
        } else {
            checkNextView();
        }
    }

    public void checkNextView() {
        // Users without ad-free who are online get the stored splash delay and a visible progress
        // indicator; ad-free or offline users get a fixed 3000 ms.
        if (!sharedPrefUtil.getBoolean("ad_free_version") && Util.isConnectingToInternet(context)) {
            Util.sendFirebaseEventTracking("Splash_load_call");
            pbSp.setVisibility(View.VISIBLE);
            tvPleaseWait.setVisibility(View.VISIBLE);
            if (!AppOpenManager.isShowingAd && !Constant.IS_APP_IN_BG) {
                splashTime = SharedPrefUtil.getSharedPrefUtil(context).getLong(SharedPrefUtil.SplashTime);
                if (splashTime == 0) {
                    splashTime = Constant.SPLASH_TIME;
                }
                checkNextView(splashTime);
            } else {
                Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                        + " < Splash checkNextView NOT CALL Screen ", "loadsRequest.txt");
            }
        } else {
            checkNextView(3000);
        }
    }

    private void checkNextView(long delayTime) {
        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                + " < Splash checkNextView > " + delayTime, "loadsRequest.txt");
        // After the delay, ad-free users always go on. Other users go on only if no ad is showing
        // and the app is in the foreground, and first log a load-fail event. For example, an
        // offline non-ad-free user waits 3000 ms, then goes home if nothing is showing.
        handler.postDelayed(() -> {
            if (!sharedPrefUtil.getBoolean("ad_free_version")) {
                if (AppOpenManager.isShowingAd || Constant.IS_APP_IN_BG) {
                    return;
                }
                Util.sendFirebaseEventTracking("Splash_load_fail");
            }
            nextViewCall();
        }, delayTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 1500 ms delay gives an ad or a transition time to settle before checking whether to
        // navigate.
        handler.postDelayed(() -> {
            if (context instanceof SplashActivity && !isOnCreateCall) {
                Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                        + " < Splash onResume nextViewCall", "loadsRequest.txt");
                nextViewCall();
            }
        }, 1500);
    }

    private void nextViewCall() {
        Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                + " < Splash nextViewCall", "loadsRequest.txt");
        // Same guard as the delayed callbacks, because this method is reached from several timers.
        if (!AppOpenManager.isShowingAd && !Constant.IS_APP_IN_BG) {
            Log.i(TAG, "nextViewCall > ");
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                    + " < Splash nextViewCall Home Screen Call", "loadsRequest.txt");
            Intent mainIntent;
            Boolean isLogin = sharedPrefUtil.getLoginBoolean("LOGIN_STAT");
            // Both cases open NewHomeActivity; only users who are not logged in get the
            // isSkippedFromMain extra.
            if (isLogin) {
                mainIntent = new Intent(SplashActivity.this, NewHomeActivity.class);
            } else {
                mainIntent = new Intent(SplashActivity.this, NewHomeActivity.class).putExtra("isSkippedFromMain", true);
            }

            startActivity(mainIntent);
            finishAffinity();
            // The slide animation is applied after starting the new activity and finishing this
            // one.
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()))
                    + " < Splash nextViewCall Home Screen NOT CALL", "loadsRequest.txt");
        }

    }

    @Override
    public void adCloseListener() {

    }

    @Override
    public void onSucess() {

    }

    @Override
    public void onFailed() {

    }

    /**
     * Runs the startup lookups on a background thread. doInBackground always returns null, so
     * onPostExecute always logs null.
     */
    class CheckDataInBack extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            util.checkServerTime(context);
            util.getFireToken();
            checkADFreeBilling();
            util.getUserConcernsTags();
            // Look up the location when no geo code is stored yet
            if (sharedPrefUtil.getLocationInt("GEO_CODE") == 0) {
                // Any exception from the location lookup is caught so the rest of the task is not
                // aborted.
                try {
                    util.locationapi(sharedPrefUtil, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            Log.e(TAG, "onPost execute price list response :: " + msg);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag lets onResume navigate when the user comes back. Removing every
        // callback stops pending delayed navigation from firing while the activity is stopped.
        isOnCreateCall = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
