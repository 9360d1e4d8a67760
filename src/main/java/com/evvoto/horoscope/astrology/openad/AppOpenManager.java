/*
 * Loads and shows app open ads only while the splash screen is in front, and tracks foreground
 * state in Constant.IS_APP_IN_BG. The constructor registers the instance for per-activity
 * callbacks, which keep currentActivity and a started-activity count, and for process lifecycle
 * events, whose ON_START calls showAdIfAvailable. With no ad loaded, showAdIfAvailable calls
 * fetchAd, whose load callback stores the ad and calls showAdIfAvailable again. A single call can
 * therefore end with the ad on screen once loading finishes. After dismissal, callnextView moves
 * the user on from the current activity.
 */
package com.evvoto.horoscope.astrology.openad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.MediationFullAdsView;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loads and shows app open ads while tracking the application's activity lifecycle.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "---AppOpenManager";
    /**
     * Static, so the loaded ad and the showing flag are shared by every instance; non-null means
     * an unused ad is ready.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Becomes true only once the SDK reports the ad on screen, and is cleared either on a failed
     * show or 5000 ms after dismissal.
     */
    public static boolean isShowingAd = false;
    private final Astromux myApplication;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the activity most recently started or resumed; the ad is shown on it and navigation
     * starts from it.
     */
    private Activity currentActivity;
    private Context context;
    private long loadTime = 0;
    /**
     * Holds started minus stopped activities; reaching 1 on a start or 0 on a stop marks the
     * switch between foreground and background.
     */
    private int activityReferences = 0;
    /**
     * Written on each stop and read on the next start, so a stop and restart caused by a
     * configuration change such as rotation does not flip the background flag.
     */
    private boolean isActivityChangingConfigurations = false;

    private Util util;

    /**
     * Both registrations happen here, so activities started before construction are never counted
     * or held as currentActivity.
     */
    public AppOpenManager(Astromux myApplication) {
        this.myApplication = myApplication;
        this.context = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs after the ad is dismissed. With a pending notification screen it opens that screen and
     * keeps the current activity; otherwise it finishes the current activity and opens
     * NewHomeActivity. Does nothing when no current activity is held.
     */
    private void callnextView() {

        Log.e("11111", "Open Dismiss callnextView Method Call>> ");

        // Dismissal can arrive after the activity was destroyed, and onActivityDestroyed clears
        // currentActivity in that case.
        if (currentActivity == null) {
            return;
        }

        if (Constant.NOTIFY_SCREEN_ID != null) {
            // A new Util is built on each call with the application context to produce the target
            // intent.
            util = new Util(context);
            Intent intent = util.goToScreensIntent(context);
            currentActivity.startActivity(intent);
        } else {
            // finish is called before the next screen starts, and the fade pair replaces the
            // default transition.
            currentActivity.finish();
            currentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            Log.e("11111", "Open Dismiss NewHomeActivity >> ");
            currentActivity.startActivity(new Intent(context, NewHomeActivity.class));
        }
    }

    /**
     * Builds an ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        // A loaded, unused ad makes a new request unnecessary.
        if (isAdAvailable()) {
            return;
        }

        // Loading is attempted only while the splash screen is the current activity; from any
        // other screen the call does nothing.
        if (currentActivity instanceof SplashActivity) {

            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd openAd) {
                            // The ad is stored before showAdIfAvailable runs so that its
                            // availability check passes.
                            appOpenAd = openAd;
                            Log.d(LOG_TAG, "onAppOpenAdLoaded");
                            Toast.makeText(context, "OPEN AD LOAD", Toast.LENGTH_SHORT).show();
                            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                            Util.appendLog(theTime + " < Open AD onAdLoaded", "loadsRequest.txt");
                            // The ad shows at once only if the splash conditions still hold;
                            // otherwise it stays stored for the next showAdIfAvailable call.
                            showAdIfAvailable();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // appOpenAd stays null and no retry is scheduled, so the next
                            // showAdIfAvailable call requests again through fetchAd.
                            Log.d(LOG_TAG, "onAppOpenAdFailedToLoad");
                            Toast.makeText(context, "OPEN AD FAIL", Toast.LENGTH_SHORT).show();
                            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                            Util.appendLog(theTime + " < Open AD onAdFailedToLoad", "loadsRequest.txt");
                        }

                    };
            AdRequest request = getAdRequest();
            // Only a stored OPEN_AD_SHOW value of 0 lets the request go out; any other value skips
            // the load.
            if (SharedPrefUtil.getSharedPrefUtil(myApplication).getLong(SharedPrefUtil.OPEN_AD_SHOW) == 0) {
                // The ad unit ID comes from string resources and the ad is requested in portrait
                // orientation; results arrive in loadCallback.
                AppOpenAd.load(myApplication, myApplication.getString(R.string.app_OPEN_AD_ID), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
        }
    }

    /**
     * Whether an app open ad has been loaded.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * ActivityLifecycleCallback methods.
     */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is set on start as well as on resume, so a newly started activity takes
        // over before it resumes.
        currentActivity = activity;
        this.activityReferences += 1;
        String logMessage = "onActivityStarted App enters foreground ELSE > ";
        // The first start after the count reached 0 marks the app as in foreground, unless the
        // previous stop was a configuration change.
        if (this.activityReferences == 1 && !isActivityChangingConfigurations) {
            logMessage = "onActivityStarted App enters foreground > " + activityReferences;
            Constant.IS_APP_IN_BG = false;
        }
        Log.d("CheckByLeadDev", logMessage);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d(LOG_TAG, "onActivityResumed");
        // Timestamps use the default locale, an hour on a 12-hour clock, and milliseconds; each
        // line is appended to loadsRequest.txt through Util.appendLog.
        String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
        Util.appendLog(theTime + " < onActivityResumed APP In Foreground ", "loadsRequest.txt");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The flag is recorded on every stop so the following start can tell whether this stop was
        // only a configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        this.activityReferences -= 1;
        String stringOnActivityStopped = "onActivityStopped App enters background > " + activityReferences;
        // Example: with one activity open, its stop takes the count from 1 to 0; if it is not
        // changing configuration, the app is marked as in background.
        if (this.activityReferences == 0 && !isActivityChangingConfigurations) { // App enters background
            Constant.IS_APP_IN_BG = true;
            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
            Util.appendLog(theTime + " < onActivityStopped Background", "loadsRequest.txt");
        } else {
            stringOnActivityStopped = "onActivityStopped App enters background ELSE > ";
            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
            Util.appendLog(theTime + " < onActivityStopped: activityReferences!=0", "loadsRequest.txt");
        }
        Log.d("CheckByLeadDev", stringOnActivityStopped);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
        Util.appendLog(theTime + " < onActivityPaused", "loadsRequest.txt");
        Log.d("CheckByLeadDev", "onActivityPaused > ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destruction clears currentActivity.
        if (activity == currentActivity) {
            currentActivity = null;
        }
        Log.d(LOG_TAG, "onActivityDestroyed");
    }

    /**
     * LifecycleObserver methods.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process-level ON_START also clears the background flag, then either shows a loaded ad or
        // starts a load.
        Constant.IS_APP_IN_BG = false;
        showAdIfAvailable();
    }

    /**
     * ON_STOP only logs here; the background flag is set in onActivityStopped instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.d("CheckByDevTeam", "ON_STOP onEnterBackground >> ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Log.d(LOG_TAG, "onCreate Called >> ");
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("CheckByDevTeam", "Will show ad.");

            // The callback is built on each eligible call but attached to the ad only when the ad
            // is actually shown.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent call >> ");
                            // The dismissed ad is dropped so it is not shown twice and the next
                            // call loads a new one.
                            appOpenAd = null;
                            Log.e("11111", "Open Ad onAdDismissedFullScreenContent >> ");
                            callnextView();
                            // Navigation runs first, then isShowingAd stays true for 5000 ms;
                            // showAdIfAvailable calls in that window take the fetchAd branch
                            // instead of showing.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> isShowingAd = false, 5000);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent");
                            // After a failed show the ad is kept, so a later showAdIfAvailable
                            // call can try the same ad again.
                            isShowingAd = false;
                            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                            Util.appendLog(theTime + " < Open AD onAdFailedToShowFullScreenContent", "loadsRequest.txt");

                            Log.d("CheckByDevTeam", "adError from AppOpenManager (OpenAd): " + adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd becomes true only here, when the SDK reports the ad on
                            // screen, not at the show call.
                            isShowingAd = true;
                            String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                            Util.appendLog(theTime + " < Open AD onAdShowedFullScreenContent", "loadsRequest.txt");
                        }
                    };

            // The ad_free_version preference blocks showing but leaves the loaded ad in place.
            if (!SharedPrefUtil.getSharedPrefUtil(myApplication).getBoolean("ad_free_version") && appOpenAd != null) {
                String str = "Not show OPEN AD";
                // All three must hold: the splash screen is current, the app is not flagged as in
                // background, and that screen reports itself in foreground. The cast relies on the
                // splash activity also being a MediationFullAdsView, and short-circuit evaluation
                // keeps it from running on other activities.
                if ((currentActivity instanceof SplashActivity) && !Constant.IS_APP_IN_BG && ((MediationFullAdsView) currentActivity).isActivityInFg) {
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(currentActivity);
                    String theTime = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                    Util.appendLog(theTime + " < Open AD appOpenAd.show(currentActivity)", "loadsRequest.txt");
                    str = "show AD ";
                }
                Log.d("CheckByDevTeam", str);
            }
        } else {
            Log.d(LOG_TAG, "fetchAd >> ");
            // Reached when an ad is already showing or none is loaded; in the first case fetchAd
            // returns at once if an ad is still held.
            fetchAd();
        }
    }
}
