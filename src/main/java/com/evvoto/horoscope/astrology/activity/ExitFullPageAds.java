/*
 * Holds an interstitial ad reference, a loaded flag and a log tag, with no behaviour.
 */
package com.evvoto.horoscope.astrology.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ExitFullPageAds extends AppCompatActivity {

    private String TAG = "----------FullPageAds ";
    public boolean exitLoaded;
    public com.google.android.gms.ads.interstitial.InterstitialAd fullAdGsmExit;
}
