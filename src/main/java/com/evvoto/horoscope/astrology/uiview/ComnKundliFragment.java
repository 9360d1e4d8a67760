/*
 * Fills a twelve-house kundli chart layout with a house number and planet names for each house,
 * with text sized from the screen height. onViewCreated reads the display metrics first. initView
 * then fetches a data string for the chart chosen by the static position_planet, parses it into
 * house models through FeatchDataClass, and writes each model into the pair of TextViews for its
 * house. position_planet is static shared state that callers set before the view is created, and
 * it is read once per view. After the chart is filled, a swipe listener is attached to the root
 * LinearLayout, and the static LaganFragment.islaganfragment flag is cleared each time a view is
 * created.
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

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.GridviewSwipeTouchListener;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;

import java.util.ArrayList;

public class ComnKundliFragment extends Fragment {

    /**
     * Chart index that initView uses to pick which data string to load. Being static, it is shared
     * by every instance and must hold the wanted value before onViewCreated runs; the value 0 also
     * triggers the rotation of the string.
     */
    public static int position_planet;
    /**
     * Root layout found by R.id.parent_ll; it is assigned in onViewCreated and must be non-null
     * when swepListnerOnLayout runs.
     */
    LinearLayout linearLayout;
    /**
     * Screen size in pixels from the default display; only deviceHeight feeds the text size.
     */
    int deviceWidth, deviceHeight;

    /**
     * Builds the chart by loading the string for position_planet, turning it into one
     * HouseModelClass per house, and copying each model's number and planet names into the
     * matching house views. It depends on deviceHeight having been set first.
     */
    private void initView(View view) {
        float a = 2.4f;
        // Text size is 2.4 percent of the screen height, truncated to int. For example, a 1920 px
        // tall screen gives 1920 * 2.4 / 100 = 46.08, so 46 px, which DetermineTextSize then works
        // on for each view's typeface.
        int textSize = (int) ((deviceHeight * a) / 100);

        FeatchDataClass featchDataClass = new FeatchDataClass();
        // The raw chart string for the chosen index; getDataForHouse parses whatever format it
        // comes in.
        String data_string = featchDataClass.getString(position_planet);
        // For the first chart the leading two characters are moved to the end
        if (position_planet == 0) {
            // The string needs at least two characters or substring throws. For example, "ABCDEF"
            // becomes "CDEFAB" before parsing.
            data_string = data_string.substring(2, data_string.length()) + data_string.substring(0, 2);
        }
        // List order is house order, so list index i selects the house views in the switch below.
        ArrayList<HouseModelClass> arrayList = featchDataClass.getDataForHouse(data_string);

        String strPlanetNo;
        TextView planet_no_tv;
        TextView planet_tv;

        // Only indexes 0 to 11 have a case, so extra entries are skipped. With fewer than twelve
        // entries, the remaining houses keep whatever text the layout gives them.
        for (int i = 0; i < arrayList.size(); i++) {
            HouseModelClass model = arrayList.get(i);

            // Every case does the same work and differs only in the pair of view ids, running from
            // first_house for index 0 to twelve_house for index 11.
            switch (i) {
                case 0:
                    planet_no_tv = (TextView) view.findViewById(R.id.first_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.first_house_pl_tv);

                    // Sizes are applied as raw pixels because textSize was computed from the pixel
                    // height of the display, not in sp or dp.
                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    // Concatenating with the empty string gives the String form of the house
                    // number, which is then passed to setText.
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 1:
                    planet_no_tv = (TextView) view.findViewById(R.id.second_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.second_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;
                case 2:
                    planet_no_tv = (TextView) view.findViewById(R.id.third_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.third_house_pl_tv);
                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;
                case 3:
                    planet_no_tv = (TextView) view.findViewById(R.id.fourth_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.fourth_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());
                    break;
                case 4:
                    planet_no_tv = (TextView) view.findViewById(R.id.five_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.five_house_pl_tv);
                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 5:
                    planet_no_tv = (TextView) view.findViewById(R.id.six_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.six_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 6:
                    planet_no_tv = (TextView) view.findViewById(R.id.seven_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.seven_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 7:
                    planet_no_tv = (TextView) view.findViewById(R.id.eight_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.eight_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;
                case 8:
                    planet_no_tv = (TextView) view.findViewById(R.id.nine_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.nine_house_pl_tv);
                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 9:
                    planet_no_tv = (TextView) view.findViewById(R.id.ten_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.ten_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());

                    break;

                case 10:
                    planet_no_tv = (TextView) view.findViewById(R.id.eleven_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.eleven_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());
                    break;
                case 11:
                    planet_no_tv = (TextView) view.findViewById(R.id.twelve_house_num_tv);
                    planet_tv = (TextView) view.findViewById(R.id.twelve_house_pl_tv);

                    planet_no_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_no_tv.getTypeface(), textSize));
                    planet_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_tv.getTypeface(), textSize));

                    strPlanetNo = "";
                    strPlanetNo = strPlanetNo + model.getPlanet_no();

                    planet_no_tv.setText(strPlanetNo);
                    planet_tv.setText(model.getPlanet_name());
                    break;
            }
        }
    }

    /**
     * Attaches an anonymous GridviewSwipeTouchListener to the root layout. Both swipe callbacks
     * only call the base class, so the gesture behaviour is whatever GridviewSwipeTouchListener
     * itself does.
     */
    private void swepListnerOnLayout() {
        linearLayout.setOnTouchListener(new GridviewSwipeTouchListener(getActivity()) {
            public void onSwipeRight() {
                super.onSwipeRight();
            }
            public void onSwipeLeft() {
                super.onSwipeLeft();
            }
        });
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.common_kundli_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears the static flag in LaganFragment every time this chart view is created.
        LaganFragment.islaganfragment = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Metrics are read before initView because textSize is derived from deviceHeight.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        initView(view);
        // The layout is looked up before swepListnerOnLayout because that method dereferences
        // linearLayout.
        linearLayout = (LinearLayout) view.findViewById(R.id.parent_ll);
        swepListnerOnLayout();
        super.onViewCreated(view, savedInstanceState);
    }

}
