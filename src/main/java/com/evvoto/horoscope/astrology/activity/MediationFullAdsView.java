/*
 * Provides an activity base that loads one interstitial ad into the shared Astromux.gFullAd slot
 * and later shows it, handing control back through an OnAdClosedListener. loadFullAdsMediation
 * requests an ad only when online, not ad-free, the MediationFullAd preference is 0 and the slot
 * is empty; its load callback fills or clears the slot and the Astromux.gAdLoaded flag.
 * showAdIoResult shows the ad only while the activity is in the foreground, and calls the listener
 * when the ad is dismissed or fails to show, or at once when it is not shown. Most steps append a
 * timestamped line to loadsRequest.txt through Util.appendLog.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdClosedListener;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediationFullAdsView extends AppCompatActivity {
    private static final String TAG = MediationFullAdsView.class.getName();
    /**
     * Starts true, is cleared in onPause and set again in onResume; showAdIoResult refuses to show
     * an ad while it is false.
     */
    public boolean isActivityInFg = true;
    /**
     * Set in onCreate; loadFullAdsMediation reads it directly, so that method must not run before
     * onCreate.
     */
    public SharedPrefUtil sharedPrefUtil;
    private ProgressDialog progressBar;


    public MediationFullAdsView() {

    }

    /**
     * Does nothing when the dialog was never created or is already hidden; any exception from
     * cancel is swallowed.
     */
    public void cancelProgressDialog() {
        try {
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.cancel();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns without any request when offline, when the ad-free flag is set, or when the
     * MediationFullAd preference holds anything but 0.
     */
    public void loadFullAdsMediation(Context context) {

        if (!Util.isConnectingToInternet(context)) {
            return;
        }
        if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version") && SharedPrefUtil.getSharedPrefUtil(context).getLong(SharedPrefUtil.MediationFullAd) == 0) {
            // At most one ad is held: a non-null slot skips the network request and only marks the
            // ad as loaded.
            if (null == Astromux.gFullAd) {
                Log.d(TAG, "Astromux.gFullAd Load AD");
                // Reads the same ad-free flag again through the instance field, which onCreate
                // sets.
                if (!sharedPrefUtil.getBoolean("ad_free_version")) {

                    // Stamp format is day name, month, day of month, 12-hour time and
                    // milliseconds, for example "Mon Jan 5 03:07:09 042".
                    SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                    String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                    Util.appendLog(currentTimeStamp + " < InterstitialAd Request", "loadsRequest.txt");

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The ad unit id comes from this activity's resources even though the given
                    // context is used for the request.
                    InterstitialAd.load(context, getString(R.string.full_ad_in_app), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    super.onAdFailedToLoad(adError);
                                    // A failed load clears both shared fields, so the next call to
                                    // this method sends a new request.
                                    Astromux.gAdLoaded = false;
                                    Astromux.gFullAd = null;

                                    SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                                    String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                                    Util.appendLog(currentTimeStamp + " < InterstitialAd Request Fail", "loadsRequest.txt");

                                }

                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    super.onAdLoaded(ad);
                                    // Only here does a fresh ad reach the shared slot;
                                    // showAdIoResult reads it from there.
                                    Astromux.gAdLoaded = true;
                                    Astromux.gFullAd = ad;

                                    SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                                    String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                                    Util.appendLog(currentTimeStamp + " < InterstitialAd Request LOADED", "loadsRequest.txt");

                                }
                            });

                }
            } else {
                // For example, a second call while an earlier ad is still unshown logs "Already
                // Fill" and sends no request.
                Astromux.gAdLoaded = true;

                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                Util.appendLog(currentTimeStamp + " < InterstitialAd Request Already Fill", "loadsRequest.txt");

                Log.d(TAG, "Astromux.gFullAd Already AD present");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPrefUtil = new SharedPrefUtil(this);

    }

    /**
     * Marking the activity as background here stops showAdIoResult from showing an ad while
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
        String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
        Util.appendLog(currentTimeStamp + " < onPause()", "loadsRequest.txt");

        isActivityInFg = false;
        Log.d("CheckByDev", "onPause isActivityInFg in MediationFullAdsView: " + isActivityInFg);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
        String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
        Util.appendLog(currentTimeStamp + " < onResume()", "loadsRequest.txt");

        isActivityInFg = true;
    }

    /**
     * When Astromux.gFullAd is null, no callback is attached and the listener is called at once.
     */
    public void showAdIoResult(OnAdClosedListener onAdClosedListener) {
        // Any progress dialog is removed before the ad or the listener takes over the screen.
        cancelProgressDialog();

        SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
        String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
        Util.appendLog(currentTimeStamp + " < InterstitialAd SHOW Method Call", "loadsRequest.txt");

        // The callback is attached before the show check below, so an ad that is held but skipped
        // for being in the background keeps this callback for a later show.
        if (Astromux.gFullAd != null)
        Astromux.gFullAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The listener runs on dismissal. It is also called when the ad fails to show
                // or is skipped below, so the caller always gets a close event.
                onAdClosedListener.adCloseListener();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                /* Called when an ad fails to show full content. */
                Log.d("CheckByDev", "adError: " + adError.getMessage());

                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                Util.appendLog(currentTimeStamp + " < InterstitialAd onAdFailedToShowFullScreenContent" + adError.getMessage(), "loadsRequest.txt");
                // Clearing the slot lets loadFullAdsMediation request a replacement.
                Astromux.gFullAd = null;
                onAdClosedListener.adCloseListener();

            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "interstitial onAdShowedFullScreenContent");

                // Once shown, the ad cannot be shown again, so the slot is emptied and the next
                // load call fetches a new one.
                Astromux.gFullAd = null;

                SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
                String currentTimeStamp = formatter.format(new Date(System.currentTimeMillis()));
                Util.appendLog(currentTimeStamp + " < InterstitialAd onAdShowedFullScreenContent", "loadsRequest.txt");

            }
        });
        // All three must hold: an ad is present, the global background flag is off and this
        // activity is resumed.
        if (Astromux.gFullAd != null && !Constant.IS_APP_IN_BG && isActivityInFg) {

            Astromux.gFullAd.show(this);
            SimpleDateFormat formatter2 = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            String currentTimeStamp2 = formatter2.format(new Date(System.currentTimeMillis()));
            Util.appendLog(currentTimeStamp2 + " < SHOW InterstitialAd CALL", "loadsRequest.txt");
            Log.d("CheckByDev", "InterstitialAd SHOW");
        } else {
            Log.d("CheckByDev", "InterstitialAd NOT SHOW");
            SimpleDateFormat formatter3 = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS");
            String currentTimeStamp3 = formatter3.format(new Date(System.currentTimeMillis()));
            Util.appendLog(currentTimeStamp3 + " < Not SHOW InterstitialAd CALL", "loadsRequest.txt");
            // Called at once here, so the caller continues even though no ad appeared.
            onAdClosedListener.adCloseListener();
        }
    }

    /**
     * Reuses one dialog per activity; it cannot be dismissed by the user and is not shown while
     * the activity is finishing or already showing.
     */
    public void showProgressDialog() {
        try {
            if (progressBar == null)
                progressBar = new ProgressDialog(this);
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(getString(R.string.please_wait));
            if (!isFinishing() && !progressBar.isShowing())
                progressBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
