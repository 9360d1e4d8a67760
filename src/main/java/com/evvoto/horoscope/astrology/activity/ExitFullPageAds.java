package com.evvoto.horoscope.astrology.activity;

import androidx.appcompat.app.e_2;

/**
 * Holds the exit ad flag and ad object as public fields.
 */
public class ExitFullPageAds extends e_2 {

    private String TAG = "----------FullPageAds ";
    public boolean exitLoaded;
    public com.google.android.gms.ads.f.a_2 fullAdGsmExit;
}
