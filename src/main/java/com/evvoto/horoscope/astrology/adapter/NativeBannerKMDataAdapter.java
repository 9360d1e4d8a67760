/*
 * Mixes match-point rows (HoroscopeGetSet) with native banner ads in one list of Objects, choosing
 * the row type by whether an item is a NativeAd. Ads load only after initNativeAds is called. The
 * com.facebook.ads NativeAdsManager, built in the constructor asking for 3 ads, reports loaded
 * ads, and each one goes to addNativeAd with its index. addNativeAd places ad i at list position
 * i*5+1 when the list is long enough. Data rows render like the plain match-point adapter, and ad
 * rows render the ad through NativeAdView into a container.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

public class NativeBannerKMDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String FB_NATIVE_AD_ID = "YOUR_FB_NATIVE_AD_ID";

    private static final String TAG = "Example";

    private Context mContext;

    /**
     * Loaded ads kept by their load index, separate from where they sit in dataList.
     */
    private ArrayList<NativeAd> nativeAd = new ArrayList<NativeAd>();

    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;

    /**
     * With these values ad index 0 goes to position 1, index 1 to 6 and index 2 to 11.
     */
    private final int AD_POSITION = 1;
    private final int AD_POSITION_EVERY_COUNT = 5;

    private NativeAdsManager fbNativeManager;



    /*this object will hold match point items and native ads*/
    private ArrayList<Object> dataList;

    public NativeBannerKMDataAdapter(Context context, ArrayList<Object> dataList) {
        super();
        this.dataList = dataList;
        mContext = context;
        //initializing fb native manager
        fbNativeManager = new NativeAdsManager(context, context.getString(R.string.DHA_FB_Native_Banner_Ad),  3);
    }

    /*this method will add native ad on specified position*/
    public void addNativeAd(int position, NativeAd nativeAds){

        // A null ad is ignored, leaving both lists unchanged.
        if (nativeAds == null){
            return;
        }

        // An ad already held at this index is replaced: its view registration is released, it is
        // removed from the display list and the whole list is refreshed.
        if (this.nativeAd.size() > position){ // already occupied data on that position ==> need to remove
            NativeAd finalFBAdsToRemove = this.nativeAd.remove(position);
            if (finalFBAdsToRemove != null){
                finalFBAdsToRemove.unregisterView();
                dataList.remove(finalFBAdsToRemove);
                notifyDataSetChanged();
            }
        }

        nativeAd.add(position, nativeAds);



        //adding data to list
        if (dataList.size() > (position * AD_POSITION_EVERY_COUNT) + AD_POSITION){
            dataList.add((position * AD_POSITION_EVERY_COUNT) + AD_POSITION, nativeAds);
            notifyItemInserted((position * AD_POSITION_EVERY_COUNT) + AD_POSITION);
        }

    }

    public int getDrawableName(String name) {
        Context context = mContext;
        // getIdentifier returns 0 when no drawable has that name.
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return resId;
    }

    @Override
    public int getItemCount() {
        // A null data list is reported as zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public int getItemViewType(int position) {
        if (dataList.get(position) instanceof NativeAd) {
            return ITEM_TYPE_AD;
        }else{
            return ITEM_TYPE_DATA;
        }
    }

    /*this method will initialize native ads facebook native banner ads*/
    public void initNativeAds(){

        Log.i(TAG, "Size of adapter!" + dataList.size());

        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.i(TAG, "onAdsLoaded!"+fbNativeManager.getUniqueNativeAdCount());
                // Only unique ads are taken, and each is passed on with its loop index as the ad
                // index.
                int adCount = fbNativeManager.getUniqueNativeAdCount();
                for (int i = 0 ; i < adCount ; i++){
                    final com.facebook.ads.NativeAd ad = fbNativeManager.nextNativeAd();
                    addNativeAd(i, ad);
                }
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        // The listener is set before loading so the loaded callback is not missed.
        fbNativeManager.loadAds();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides how to bind; this relies on onCreateViewHolder creating the
        // holder type that getItemViewType reported for the position.
        if (holder instanceof TargetViewHolder) {
            TargetViewHolder holder0 = (TargetViewHolder) holder;

            final HoroscopeGetSet obj = (HoroscopeGetSet) dataList.get(position);

            holder0.txtPointsName.setText(Html.fromHtml("<u>" +obj.getkGunaName() + " " + mContext.getString(R.string.kuta) + "</u>"));
            holder0.txtPoints.setText(obj.getkMatchedpoints() + "");
            holder0.txtPointsTotal.setText(obj.getkGunaTotalPoints() + "");
            String webText = obj.getkDescri();

            if (webText.length()>=5) {
                String head = "<html><body style=\"text-align:justify\">";
                String pas = "</body></Html>";
                String myHtmlString = head + webText + pas;
                holder0.webViewDis.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                holder0.webViewDis.loadDataWithBaseURL(null, String.format(" %s ", myHtmlString), "text/html;charset=UTF-8",
                        "UTF-8", null);
            } else {
                // Loading empty HTML clears a description left in a recycled WebView.
                holder0.webViewDis.loadData("", "text/html;charset=UTF-8", null);
            }
        }
        else{
            NativeAdViewHolder holder2 = (NativeAdViewHolder) holder;
            final com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) dataList.get(position);
            // The ad is rendered with the HEIGHT_300 template into a new view.
            View adView = NativeAdView.render(mContext,
                    ad, NativeAdView.Type.HEIGHT_300);
            // Old views are removed first so a recycled container does not stack several ad views.
            holder2.nativeAdContainer.removeAllViews();
            holder2.nativeAdContainer.addView(adView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ads_row, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_match_points_details, parent, false);
            return new TargetViewHolder(view);
        }

    }


    /**
     * Holds the same views as the plain match-point row, since it inflates the same layout.
     */
    public static class TargetViewHolder extends RecyclerView.ViewHolder {
        TextView txtPointsName, txtPoints, txtPointsTotal, tvNoData;
        WebView webViewDis;
        TargetViewHolder(View v) {
            super(v);
            txtPointsName = (TextView) v.findViewById(R.id.txtPointsName);
            txtPoints = (TextView) v.findViewById(R.id.txtPoints);
            txtPointsTotal = (TextView) v.findViewById(R.id.txtPointsTotal);
            tvNoData = (TextView) v.findViewById(R.id.tvNoData);
            webViewDis = (WebView) v.findViewById(R.id.webViewDis);
        }
    }



    /**
     * Holds only the LinearLayout that receives the rendered ad view.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout nativeAdContainer;
        NativeAdViewHolder(View v) {
            super(v);
            nativeAdContainer = (LinearLayout) v.findViewById(R.id.adContainer);
        }
    }


}
