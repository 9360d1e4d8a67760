package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdLoaded;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base of BaseActivity: keeps the activity as context and loads and shows the native ad that the
 * result screens share in Astromux.unifiedNativeAdMain.
 */
public class NativeFBAds extends MediationFullAdsView {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the shared native ad unless the app is ad free or one is already held; the listener
     * hears when an ad is ready.
     */
    public void checkGAdAlready(OnAdLoaded onAdLoaded) {
        if (SharedPrefUtil.getSharedPrefUtil(this).getBoolean("ad_free_version")) {
            return;
        }
        if (Astromux.unifiedNativeAdMain != null) {
            Astromux.unifiedNativeLoaded = true;
            onAdLoaded.onLoaded();
            return;
        }
        Astromux.unifiedNativeLoaded = false;
        new AdLoader.Builder(this, getString(R.string.Native_Advance_Main_Ad))
                .forNativeAd(nativeAd -> {
                    Astromux.unifiedNativeAdMain = nativeAd;
                    Astromux.unifiedNativeLoaded = true;
                    onAdLoaded.onLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Astromux.unifiedNativeLoaded = false;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the shared native ad in the frame, or hides the frame when there is none.
     */
    public void newNativeCustom(FrameLayout frameLayout) {
        if (Astromux.unifiedNativeAdMain == null || SharedPrefUtil.getSharedPrefUtil(this).getBoolean("ad_free_version")) {
            frameLayout.setVisibility(View.GONE);
            return;
        }
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        Util.populateUnifiedNativeAdView(Astromux.unifiedNativeAdMain, adView);
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void matchNativeCustomAD(FrameLayout frameLayout) {
        newNativeCustom(frameLayout);
    }
}
