/* Stand-in for the Google Mobile Ads SDK (the API the app calls is not served): ads never fill. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** The frame a native ad is shown in, holding the views of its assets. */
public class NativeAdView extends FrameLayout {
    private final Map<String, View> assets = new HashMap<>();
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        assets.put("Headline", view);
    }

    public View getHeadlineView() {
        return assets.get("Headline");
    }

    public void setBodyView(View view) {
        assets.put("Body", view);
    }

    public View getBodyView() {
        return assets.get("Body");
    }

    public void setCallToActionView(View view) {
        assets.put("CallToAction", view);
    }

    public View getCallToActionView() {
        return assets.get("CallToAction");
    }

    public void setIconView(View view) {
        assets.put("Icon", view);
    }

    public View getIconView() {
        return assets.get("Icon");
    }

    public void setPriceView(View view) {
        assets.put("Price", view);
    }

    public View getPriceView() {
        return assets.get("Price");
    }

    public void setStarRatingView(View view) {
        assets.put("StarRating", view);
    }

    public View getStarRatingView() {
        return assets.get("StarRating");
    }

    public void setStoreView(View view) {
        assets.put("Store", view);
    }

    public View getStoreView() {
        return assets.get("Store");
    }

    public void setAdvertiserView(View view) {
        assets.put("Advertiser", view);
    }

    public View getAdvertiserView() {
        return assets.get("Advertiser");
    }

    /**
     * This stub only stores the ad, whereas the real NativeAdView also registers it with the view
     * so that the asset views report clicks and impressions.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
