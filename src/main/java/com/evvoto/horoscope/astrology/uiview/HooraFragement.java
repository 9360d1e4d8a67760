/*
 * Renders the D2 chart by reading house data from FeatchDataClass and writing planet words and
 * house numbers into the twelve house views. onViewCreated first records the screen size, because
 * initView derives its text size from the height. It then fills the houses and sizes the chart's
 * parent. The static HOUSES table decides which view each word lands in, so its rows must follow
 * the order of the list getDataForHouse returns.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;

import java.util.ArrayList;

/**
 * Hora (D2) chart page: fills the twelve houses of common_kundli_chart from chart string 1, the
 * same way the other divisional-chart pages do, and sizes the chart to the screen.
 */
public class HooraFragement extends FragmentBaseView {

    /** Per house: the number view, then the planet views in the order words are given out. */
    private static final int[][] HOUSES = {
            {R.id.first_house_num_tv, R.id.first_house_pl_tv, R.id.first_house_pl_2, R.id.first_house_pl_1, R.id.first_house_pl_3},
            {R.id.second_house_num_tv, R.id.second_house_pl_3, R.id.second_house_pl_tv, R.id.second_house_pl_2, R.id.second_house_pl_4},
            {R.id.third_house_num_tv, R.id.third_house_pl_tv},
            {R.id.fourth_house_num_tv, R.id.fourth_house_pl_tv, R.id.fourth_house_pl_1, R.id.fourth_house_pl_2, R.id.fourth_house_pl_3, R.id.fourth_house_pl_4},
            {R.id.five_house_num_tv, R.id.five_house_pl_tv},
            {R.id.six_house_num_tv, R.id.six_house_pl_tv, R.id.six_house_pl_1, R.id.six_house_pl_2},
            {R.id.seven_house_num_tv, R.id.seven_house_pl_tv, R.id.seven_house_pl_1, R.id.seven_house_pl_2, R.id.seven_house_pl_3, R.id.seven_house_pl_4},
            {R.id.eight_house_num_tv, R.id.eight_house_pl_tv, R.id.eight_house_pl_1, R.id.eight_house_pl_2},
            {R.id.nine_house_num_tv, R.id.nine_house_pl_tv},
            {R.id.ten_house_num_tv, R.id.ten_house_pl_tv, R.id.ten_house_pl_1, R.id.ten_house_pl_2, R.id.ten_house_pl_3, R.id.ten_house_pl_4},
            {R.id.eleven_house_num_tv, R.id.eleven_house_pl_tv},
            {R.id.twelve_house_num_tv, R.id.twelve_house_pl_tv, R.id.twelve_house_pl_2, R.id.twelve_house_pl_3, R.id.twelve_house_pl_4},
    };

    FeatchingData featchingData;
    private int deviceWidth;
    private int deviceHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment instance is kept across configuration changes, so its fields survive
        // rotation while its views are rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Full display pixels, not the fragment's own size, drive both the text size and the chart
        // height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        // Must run after deviceHeight is set, since initView computes its text size from it.
        initView(view);

        // square chart: height follows the screen width
        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        parm.height = deviceWidth;
        parent_ll.setLayoutParams(parm);

        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);
    }

    /**
     * Entry i of the house list goes to house i + 1: one planet word per view, and when a house
     * has more words than views the last view takes the rest.
     */
    private void initView(View view) {
        // Text size is 3.5% of the screen height in pixels, truncated: a screen 2000 px tall gives
        // 70, which is passed with each view's typeface to DetermineTextSize.
        int textSize = (int) ((deviceHeight * 3.5F) / 100.0F);
        MoonFragment.ismoonfragment = false;
        featchingData = new FeatchDataClass();
        ArrayList<HouseModelClass> houses = featchingData.getDataForHouse(featchingData.getString(1));
        // Stops at whichever is shorter, so a list with fewer than twelve entries leaves the
        // remaining houses with their layout text, and extra entries are ignored.
        for (int i = 0; i < houses.size() && i < HOUSES.length; i++) {
            HouseModelClass model = houses.get(i);
            int[] ids = HOUSES[i];
            String names = model.getPlanet_name();
            // A null or empty planet string yields no words, so every planet view of that house is
            // cleared to empty text.
            String[] words = names == null || names.length() == 0 ? new String[0] : names.split(" ");
            // Slot count is the row length minus the number view: 4 for the first house, 1 for the
            // third.
            int slots = ids.length - 1;
            for (int v = 0; v < slots; v++) {
                TextView tv = view.findViewById(ids[v + 1]);
                String text = "";
                if (v < words.length) {
                    StringBuilder sb = new StringBuilder(words[v]);
                    // Only the last slot gathers overflow: words A B C in the one-slot third house
                    // all land in that view as "A B C", while in the four-slot first house A and B
                    // fill two views and the other two are cleared.
                    if (v == slots - 1) {
                        for (int w = v + 1; w < words.length; w++) {
                            sb.append(" ").append(words[w]);
                        }
                    }
                    text = sb.toString();
                }
                tv.setText(text);
                // Empty views keep their current text size; only views given a word are resized.
                if (text.length() != 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv.getTypeface(), textSize));
                }
            }
            TextView houseNo = view.findViewById(ids[0]);
            // The house number always gets the computed size and shows getPlanet_no as its text.
            houseNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNo.getTypeface(), textSize));
            houseNo.setText("" + model.getPlanet_no());
        }
    }
}
