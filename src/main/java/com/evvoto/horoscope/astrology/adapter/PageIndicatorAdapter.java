/*
 * Supplies a ViewPager with exactly three pages, one layout for each position. The pager asks for
 * the page count, inflates a page when it needs it, and removes that page's view when it leaves
 * the pager's retained range. Each page is the root view that instantiateItem inflates, so
 * isViewFromObject can match a page by identity.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evvoto.horoscope.astrology.R;

public class PageIndicatorAdapter extends PagerAdapter {

    /**
     * The fixed page count: positions 0, 1 and 2 map to the three layouts, so any change here
     * needs a matching branch in instantiateItem.
     */
    int size = 3;
    private Context mContext;

    public PageIndicatorAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = null;
        View layout = null;
        // Position 0 and position 1 each get their own layout, and every other position gets the
        // prediction layout.
        if (position == 0) {
            inflater = LayoutInflater.from(mContext);
            layout = inflater.inflate(R.layout.pager_horoscope_tem, collection, false);
        }
        else if (position == 1) {
            inflater = LayoutInflater.from(mContext);
            layout = inflater.inflate(R.layout.pager_color_num_item, collection, false);
        }
        else {
            inflater = LayoutInflater.from(mContext);
            layout = inflater.inflate(R.layout.pager_prediction_item, collection, false);
        }

        // With attachToRoot set to false, the inflated page must be added to the container here,
        // and the pager then receives it back as the page key.
        collection.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

}
