/*
 * Base fragment that keeps its host activity and context and can place one rectangular
 * com.facebook.ads banner into a given container. loadAdView creates and requests the banner, and
 * onDestroyView destroys it when the fragment's view is destroyed. A SharedPrefUtil is built from
 * the context on each attach.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FragmentBaseView extends Fragment {

    String TAG = "---------FragmentBaseView";
    Activity mActivity;
    Context mainContext;
    SharedPrefUtil sharedPrefUtil;
    RelativeLayout rectangleAdContainer;
    AdView rectangleAdView;
    FrameLayout customeventnativeFL;

    /**
     * Keeps only one banner: any previous banner is destroyed before the new one is made. The
     * fragment must be attached, because getActivity and getString are used. The placement id
     * comes from the fb_medium_rect_Ad string, and the size is the 250-high rectangle.
     */
    public void loadAdView(RelativeLayout mAdViewContainer) {
        if (rectangleAdView != null) {
            rectangleAdView.destroy();
            rectangleAdView = null;
        }
        rectangleAdContainer = mAdViewContainer;
        this.rectangleAdView = new AdView(getActivity(), getString(R.string.fb_medium_rect_Ad), AdSize.RECTANGLE_HEIGHT_250);
        mAdViewContainer.addView(rectangleAdView);

        // Every callback is empty, so load errors, clicks and impressions have no effect here.
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        rectangleAdView.loadAd(rectangleAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mainContext = mContext;
        sharedPrefUtil = new SharedPrefUtil(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The banner is destroyed and the field is nulled before super.onDestroyView, so a later
     * loadAdView does not destroy it a second time.
     */
    @Override
    public void onDestroyView() {
        if (rectangleAdView != null) {
            rectangleAdView.destroy();
            rectangleAdView = null;
        }
        super.onDestroyView();
    }

}
