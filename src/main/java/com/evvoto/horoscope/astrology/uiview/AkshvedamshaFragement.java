/*
 * Shows a twelve-house chart screen: it inflates a chart layout, makes the chart area square using
 * the screen width, and fills each house cell with a house number and a space-separated name
 * string taken from the model layer. In onViewCreated the display metrics are read first, because
 * initView derives its pixel text size from the stored height; initView then walks the house list
 * built by FeatchDataClass and writes entry i into the views of house i+1. Cells with room for
 * several TextViews split the name string into tokens and spread them over those views, joining
 * tokens when there are more tokens than views. The fragment instance is retained across
 * configuration changes, and when it becomes visible it writes a log line.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Fragment whose content is built in onViewCreated; house text sizing depends on the display
 * metrics kept in the two int fields, so those must be filled before initView runs.
 */
public class AkshvedamshaFragement extends FragmentBaseView {
    /**
     * Screen width in pixels, captured in onViewCreated; it becomes the chart container's height
     * so the chart is square.
     */
    private int deviceWidth;
    /**
     * Screen height in pixels; 3.5% of it becomes the base text size in initView.
     */
    private int deviceHeight;
    NativeAdLayout nativeAdLayout;
    /**
     * Assigned a fresh FeatchDataClass in initView each time the view is built; it supplies the
     * chart string and parses it into house models.
     */
    FeatchingData featchingData;

    public void onCreate(Bundle savedInstanceState) {
        // setRetainInstance(true) keeps this fragment object across configuration changes such as
        // rotation, so the fields survive while the view itself is recreated and refilled by
        // onViewCreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment framework adds the returned view to the
        // container itself; layout_* attributes on the layout's root element are not applied when
        // inflating this way.
        View view = inflater.inflate(R.layout.common_kundli_chart, null);
        return view;

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Metrics come from the default display in pixels and must be stored before initView,
        // which sizes all text from deviceHeight; a 1080x1920 screen gives deviceWidth 1080 and
        // deviceHeight 1920.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;

        initView(view);

        // The cast only holds while parent_ll sits inside a LinearLayout in common_kundli_chart;
        // any other parent type makes getLayoutParams return a different class and throws
        // ClassCastException.
        LinearLayout layoutImage = (LinearLayout) view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutImage.getLayoutParams();
        // Height is set to the width, not the height, so the chart area is square: on a
        // 1080-pixel-wide screen the container becomes 1080 px tall whatever the screen height is.
        params.height = deviceWidth;
        layoutImage.setLayoutParams(params);
        // Looked up after initView has filled the chart; initView does not use this frame.
        customeventnativeFL =  (FrameLayout) view.findViewById(R.id.customeventnativeFL);

    }

    /**
     * Fills the twelve house cells of the inflated chart. The list from getDataForHouse is walked
     * by index, and index i drives the cell of house i+1 (0 is the first house, 11 the twelfth);
     * entries past index 11 match no case and are ignored, and a shorter list leaves the remaining
     * cells as inflated. Each cell reached gets its number from getPlanet_no and its names from
     * getPlanet_name.
     */
    private void initView(View view) {
        GetKundliInfoResult info = GetKundliInfoResult.getKundliInfoResult();
        // Base text size in pixels, 3.5% of the screen height truncated to int: a 1920 px tall
        // screen gives 1920*3.5/100 = 67.2, so 67. All sizes set below pass this through
        // DetermineTextSize.determineTextSize with a view's typeface and apply the result in
        // COMPLEX_UNIT_PX.
        int mTextSize = (int) ((deviceHeight * 3.5f) / 100);
        // A static field, so the value is shared by every reader of MoonFragment; it is reset to
        // false each time this chart's views are filled.
        MoonFragment.ismoonfragment = false;
        // A new FeatchDataClass per call, so no data object from an earlier build of the view is
        // reused.
        featchingData = new FeatchDataClass();
        // The string returned for key 14 is passed unchanged to getDataForHouse, which turns it
        // into the per-house models walked below.
        String textChartView = featchingData.getString(14);
        ArrayList<HouseModelClass> houseModelClass = featchingData.getDataForHouse(textChartView);
        for (int i = 0; i < houseModelClass.size(); i++) {
            // Each model carries a house number (getPlanet_no) and a space-separated name string
            // (getPlanet_name) that the switch distributes over the cell's views.
            HouseModelClass houseModelClass2 = houseModelClass.get(i);

            // Multi-view cells share one pattern: the name string is split on single spaces; if
            // the token count fits the cell's views, token j goes to the j-th view of the local
            // list and leftover views are blanked; otherwise fixed layouts per token count join
            // tokens, and above the largest handled count the whole string goes into one view.
            // Indices 2, 4, 8 and 10 show the string unsplit in a single view.
            switch (i) {
                case 0:
                    // First-house cell: one number view and four name views.
                    TextView tv_num_one = (TextView) view.findViewById(R.id.first_house_num_tv);
                    TextView tv_name_one = (TextView) view.findViewById(R.id.first_house_pl_tv);
                    TextView pl_tv_one = (TextView) view.findViewById(R.id.first_house_pl_1);
                    TextView pl_tv_one_one = (TextView) view.findViewById(R.id.first_house_pl_2);
                    TextView pl_tv_one_two = (TextView) view.findViewById(R.id.first_house_pl_3);
                    // List order fixes where tokens land when they fit: token 0 in
                    // first_house_pl_tv, token 1 in pl_2, token 2 in pl_1, token 3 in pl_3.
                    ArrayList<TextView> arrayListDataOne = new ArrayList<>();
                    arrayListDataOne.add(tv_name_one);
                    arrayListDataOne.add(pl_tv_one_one);
                    arrayListDataOne.add(pl_tv_one);
                    arrayListDataOne.add(pl_tv_one_two);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        // A null or empty name skips every name view, leaving them with their
                        // inflated text; the house number below is still set.
                        if (houseName != null && houseName.length() != 0) {
                            // split(" ") keeps empty tokens produced by doubled or leading spaces
                            // but drops trailing empty ones, so "A  B" yields three tokens with an
                            // empty middle one, and such tokens count toward the limits below.
                            String[] parts = houseName.split(" ");
                            // Up to four tokens fit one per view.
                            if (parts.length <= 4) {
                                for (int j = 0; j < arrayListDataOne.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataOne.get(j).setText(parts[j] + "");
                                        // Only views that receive a token are resized in this
                                        // branch; blanked views keep their earlier size.
                                        arrayListDataOne.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_one.getTypeface(), mTextSize));
                                    } else {
                                        // Views past the token count are blanked rather than left
                                        // with their inflated text.
                                        arrayListDataOne.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five tokens A B C D E: pl_2 shows "A B", first_house_pl_tv "C",
                                // pl_1 "D", pl_3 "E".
                                if (parts.length == 5) {
                                    pl_tv_one_one.setText(parts[0] + " " + parts[1]);
                                    tv_name_one.setText(parts[2]);
                                    pl_tv_one.setText(parts[3]);
                                    pl_tv_one_two.setText(parts[4]);
                                }
                                // Six tokens A..F: pl_2 "A B", pl_1 "D E", first_house_pl_tv "C",
                                // pl_3 "F".
                                if (parts.length == 6) {
                                    pl_tv_one_one.setText(parts[0] + " " + parts[1]);
                                    pl_tv_one.setText(parts[3] + " " + parts[4]);
                                    tv_name_one.setText(parts[2]);
                                    pl_tv_one_two.setText(parts[5]);
                                }
                                // Seven tokens A..G: pl_2 "A B C", pl_1 "D E", first_house_pl_tv
                                // "F", pl_3 "G".
                                if (parts.length == 7) {
                                    pl_tv_one_one.setText(parts[0] + " " + parts[1] + " " + parts[2]);
                                    pl_tv_one.setText(parts[3] + " " + parts[4]);
                                    tv_name_one.setText(parts[5]);
                                    pl_tv_one_two.setText(parts[6]);
                                }
                                // More than seven tokens: the whole string goes into pl_2, and the
                                // other three views are not written in this branch.
                                if (parts.length > 7) {
                                    pl_tv_one_one.setText(houseName + "");
                                }
                                // In the overflow path all four views are resized, using
                                // pl_tv_one's typeface, whereas the fitting path uses
                                // tv_name_one's.
                                for (int j = 0; j < arrayListDataOne.size(); j++) {
                                    arrayListDataOne.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl_tv_one.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the lookups or text calls is printed and swallowed,
                        // so the loop goes on and this cell's number is still written.
                        e.printStackTrace();
                    }
                    // The number view is handled outside the try, so an exception here is not
                    // caught and propagates out of initView, leaving later houses unfilled.
                    tv_num_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_one.getTypeface(), mTextSize));
                    tv_num_one.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 1:
                    // Second-house cell: one number view and four name views.
                    TextView tv_num_two = (TextView) view.findViewById(R.id.second_house_num_tv);
                    TextView tv_name_two = (TextView) view.findViewById(R.id.second_house_pl_tv);
                    TextView pl_tv_two = (TextView) view.findViewById(R.id.second_house_pl_2);
                    TextView pl_tv_two_one = (TextView) view.findViewById(R.id.second_house_pl_3);
                    TextView pl_tv_two_two = (TextView) view.findViewById(R.id.second_house_pl_4);
                    // Fitting order: token 0 in second_house_pl_3, token 1 in second_house_pl_tv,
                    // token 2 in pl_2, token 3 in pl_4.
                    ArrayList<TextView> arrayListDataTwo = new ArrayList<>();
                    arrayListDataTwo.add(pl_tv_two_one);
                    arrayListDataTwo.add(tv_name_two);
                    arrayListDataTwo.add(pl_tv_two);
                    arrayListDataTwo.add(pl_tv_two_two);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            if (parts.length <= 4) {
                                for (int j = 0; j < arrayListDataTwo.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataTwo.get(j).setText(parts[j] + "");
                                        // Sizes in this branch use pl_tv_two_two's typeface; the
                                        // overflow branch uses pl_tv_two's.
                                        arrayListDataTwo.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl_tv_two_two.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataTwo.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five tokens A..E: second_house_pl_tv "A B", pl_3 "C", pl_2 "D",
                                // pl_4 "E".
                                if (parts.length == 5) {
                                    tv_name_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_two_one.setText(parts[2]);
                                    pl_tv_two.setText(parts[3]);
                                    pl_tv_two_two.setText(parts[4]);
                                }
                                // Six tokens A..F: after "A B", the remaining tokens cycle through
                                // pl_3, pl_2, pl_4 and wrap, so pl_3 shows "C F", pl_2 "D", pl_4
                                // "E".
                                if (parts.length == 6) {
                                    tv_name_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_two_one.setText(parts[2] + " " + parts[5]);
                                    pl_tv_two.setText(parts[3]);
                                    pl_tv_two_two.setText(parts[4]);
                                }
                                // Seven tokens A..G continue the same cycle: pl_3 "C F", pl_2 "D
                                // G", pl_4 "E", with "A B" in second_house_pl_tv.
                                if (parts.length == 7) {
                                    tv_name_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_two_one.setText(parts[2] + " " + parts[5]);
                                    pl_tv_two.setText(parts[3] + " " + parts[6]);
                                    pl_tv_two_two.setText(parts[4]);
                                }
                                // Past seven tokens the whole string goes into second_house_pl_tv
                                // and the other views are not written.
                                if (parts.length > 7) {
                                    tv_name_two.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListDataTwo.size(); j++) {
                                    arrayListDataTwo.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl_tv_two.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Same catch-and-continue as the first house: the stack trace is printed
                        // and the number below is still set.
                        e.printStackTrace();
                    }
                    tv_num_two.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_two.getTypeface(), mTextSize));
                    tv_num_two.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 2:
                    // Third-house cell has only a number and one name view; the name string is
                    // shown unsplit and outside any try, so an exception here propagates out of
                    // initView.
                    TextView tv_num_three = (TextView) view.findViewById(R.id.third_house_num_tv);
                    TextView tv_name_three = (TextView) view.findViewById(R.id.third_house_pl_tv);
                    tv_num_three.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_three.getTypeface(), mTextSize));
                    tv_name_three.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_three.getTypeface(), mTextSize));
                    tv_num_three.setText(houseModelClass2.getPlanet_no() + "");
                    tv_name_three.setText(houseModelClass2.getPlanet_name());
                    break;
                case 3:
                    // Fourth-house cell: five name views, so up to five tokens fit one per view.
                    TextView tv_num_four = (TextView) view.findViewById(R.id.fourth_house_num_tv);
                    TextView tv_name_four = (TextView) view.findViewById(R.id.fourth_house_pl_tv);
                    TextView pl_tv_four_one = (TextView) view.findViewById(R.id.fourth_house_pl_1);
                    TextView pl_tv_four_two = (TextView) view.findViewById(R.id.fourth_house_pl_2);
                    TextView pl_tv_four_three = (TextView) view.findViewById(R.id.fourth_house_pl_3);
                    TextView pl_tv_four_four = (TextView) view.findViewById(R.id.fourth_house_pl_4);
                    // Fitting order: token 0 in fourth_house_pl_tv, then pl_2, pl_3, pl_1 and
                    // pl_4.
                    ArrayList<TextView> arrayListData = new ArrayList<>();
                    arrayListData.add(tv_name_four);
                    arrayListData.add(pl_tv_four_two);
                    arrayListData.add(pl_tv_four_three);
                    arrayListData.add(pl_tv_four_one);
                    arrayListData.add(pl_tv_four_four);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            // The branches are ordered the other way round from the other cells:
                            // the joined layouts come first, and the one-per-view case is the else
                            // branch for up to five tokens.
                            if (parts.length > 5) {
                                // Six tokens A..F: fourth_house_pl_tv "A B", pl_2 "C", pl_3 "D",
                                // pl_1 "E", pl_4 "F".
                                if (parts.length == 6) {
                                    tv_name_four.setText(parts[0] + " " + parts[1]);
                                    pl_tv_four_two.setText(parts[2]);
                                    pl_tv_four_three.setText(parts[3]);
                                    pl_tv_four_one.setText(parts[4]);
                                    pl_tv_four_four.setText(parts[5]);
                                }
                                // Seven tokens A..G: the seventh token wraps back onto pl_2,
                                // giving "C G"; the other views match the six-token layout.
                                if (parts.length == 7) {
                                    tv_name_four.setText(parts[0] + " " + parts[1]);
                                    pl_tv_four_two.setText(parts[2] + " " + parts[6]);
                                    pl_tv_four_three.setText(parts[3]);
                                    pl_tv_four_one.setText(parts[4]);
                                    pl_tv_four_four.setText(parts[5]);
                                }
                                // Beyond seven tokens the whole string goes into
                                // fourth_house_pl_tv.
                                if (parts.length > 7) {
                                    tv_name_four.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListData.size(); j++) {
                                    // All five views are resized from pl_tv_four_one's typeface in
                                    // the joined path.
                                    arrayListData.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl_tv_four_one.getTypeface(), mTextSize));
                                }
                            } else {
                                for (int j = 0; j < arrayListData.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListData.get(j).setText(parts[j] + "");
                                        // The fitting path sizes from tv_name_four's typeface, and
                                        // only views that received a token.
                                        arrayListData.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_four.getTypeface(), mTextSize));
                                    } else {
                                        arrayListData.get(j).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_num_four.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_four.getTypeface(), mTextSize));
                    tv_num_four.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 4:
                    // Fifth-house cell: number and unsplit name, as for the third house; here text
                    // is set before size, which gives the same result.
                    TextView tv_num_five = (TextView) view.findViewById(R.id.five_house_num_tv);
                    TextView tv_name_five = (TextView) view.findViewById(R.id.five_house_pl_tv);
                    tv_num_five.setText(houseModelClass2.getPlanet_no() + "");
                    tv_num_five.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_five.getTypeface(), mTextSize));
                    tv_name_five.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_five.getTypeface(), mTextSize));
                    tv_name_five.setText(houseModelClass2.getPlanet_name());
                    break;
                case 5:
                    // Sixth-house cell: three name views, so up to three tokens fit one each.
                    TextView tv_six_houseNum = (TextView) view.findViewById(R.id.six_house_num_tv);
                    TextView tv_six_PlName = (TextView) view.findViewById(R.id.six_house_pl_tv);
                    TextView pl_six_one = (TextView) view.findViewById(R.id.six_house_pl_1);
                    TextView pl_six_two = (TextView) view.findViewById(R.id.six_house_pl_2);
                    // Fitting order: token 0 in six_house_pl_1, token 1 in pl_2, token 2 in
                    // six_house_pl_tv.
                    ArrayList<TextView> arrayListDataSix = new ArrayList<>();
                    arrayListDataSix.add(pl_six_one);
                    arrayListDataSix.add(pl_six_two);
                    arrayListDataSix.add(tv_six_PlName);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseModelClass2.getPlanet_name().split(" ");
                            if (parts.length <= 3) {
                                for (int j = 0; j < arrayListDataSix.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataSix.get(j).setText(parts[j] + "");
                                        arrayListDataSix.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_six_PlName.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataSix.get(j).setText("");
                                    }
                                }
                            } else {
                                // Four tokens A..D: pl_1 "A B", pl_2 "C", six_house_pl_tv "D".
                                if (parts.length == 4) {
                                    pl_six_one.setText(parts[0] + " " + parts[1]);
                                    pl_six_two.setText(parts[2]);
                                    tv_six_PlName.setText(parts[3]);
                                }
                                // Five tokens A..E: the fifth wraps onto pl_2, giving "C E", while
                                // six_house_pl_tv keeps "D".
                                if (parts.length == 5) {
                                    pl_six_one.setText(parts[0] + " " + parts[1]);
                                    pl_six_two.setText(parts[2] + " " + parts[4]);
                                    tv_six_PlName.setText(parts[3]);
                                }
                                // More than five tokens put the whole string into pl_1.
                                if (parts.length > 5) {
                                    pl_six_one.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListDataSix.size(); j++) {
                                    // The joined path resizes all three views from pl_six_one's
                                    // typeface.
                                    arrayListDataSix.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl_six_one.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The catch above is empty, so any exception in this cell's name handling is
                    // dropped silently and execution continues here to set the number.
                    tv_six_houseNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_six_houseNum.getTypeface(), mTextSize));
                    tv_six_houseNum.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 6:
                    // Index 6 fills the seven_house ids, in line with the one-based house
                    // numbering of the other cases; this cell has five name views.
                    TextView tv_num_six = (TextView) view.findViewById(R.id.seven_house_num_tv);
                    TextView tv_name_six = (TextView) view.findViewById(R.id.seven_house_pl_tv);
                    TextView pl_tv_six_one = (TextView) view.findViewById(R.id.seven_house_pl_1);
                    TextView pl_tv_six_two = (TextView) view.findViewById(R.id.seven_house_pl_2);
                    TextView pl_tv_six_three = (TextView) view.findViewById(R.id.seven_house_pl_3);
                    TextView pl_tv_six_four = (TextView) view.findViewById(R.id.seven_house_pl_4);
                    // Fitting order: pl_1, pl_2, pl_3, pl_4, then seven_house_pl_tv.
                    ArrayList<TextView> arrayListDataSixFirst = new ArrayList<>();
                    arrayListDataSixFirst.add(pl_tv_six_one);
                    arrayListDataSixFirst.add(pl_tv_six_two);
                    arrayListDataSixFirst.add(pl_tv_six_three);
                    arrayListDataSixFirst.add(pl_tv_six_four);
                    arrayListDataSixFirst.add(tv_name_six);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            if (parts.length <= 5) {
                                for (int j = 0; j < arrayListDataSixFirst.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataSixFirst.get(j).setText(parts[j] + "");
                                        arrayListDataSixFirst.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_six.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataSixFirst.get(j).setText("");
                                    }
                                }
                            } else {
                                // Six tokens A..F: pl_2 "A B", pl_1 "C", pl_3 "D", pl_4 "E",
                                // seven_house_pl_tv "F".
                                if (parts.length == 6) {
                                    pl_tv_six_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_six_one.setText(parts[2]);
                                    pl_tv_six_three.setText(parts[3]);
                                    pl_tv_six_four.setText(parts[4]);
                                    tv_name_six.setText(parts[5]);
                                }
                                // Seven tokens: G wraps onto pl_1, giving "C G"; the rest match
                                // the six-token layout.
                                if (parts.length == 7) {
                                    pl_tv_six_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_six_one.setText(parts[2] + " " + parts[6]);
                                    pl_tv_six_three.setText(parts[3]);
                                    pl_tv_six_four.setText(parts[4]);
                                    tv_name_six.setText(parts[5]);
                                }
                                // Eight tokens A..H: G joins pl_1 and H joins pl_3, giving "C G"
                                // and "D H"; pl_4 "E", seven_house_pl_tv "F".
                                if (parts.length == 8) {
                                    pl_tv_six_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_six_one.setText(parts[2] + " " + parts[6]);
                                    pl_tv_six_three.setText(parts[3] + " " + parts[7]);
                                    pl_tv_six_four.setText(parts[4]);
                                    tv_name_six.setText(parts[5]);
                                }
                                // More than eight tokens put the whole string into pl_2.
                                if (parts.length > 8) {
                                    pl_tv_six_two.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListDataSixFirst.size(); j++) {
                                    // Both branches of this cell size from tv_name_six's typeface.
                                    arrayListDataSixFirst.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_six.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_num_six.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_six.getTypeface(), mTextSize));
                    tv_num_six.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 7:
                    // Eighth-house cell: three name views.
                    TextView tv_num_seven = (TextView) view.findViewById(R.id.eight_house_num_tv);
                    TextView tv_name_seven = (TextView) view.findViewById(R.id.eight_house_pl_tv);
                    TextView pl_tv_seven_one = (TextView) view.findViewById(R.id.eight_house_pl_1);
                    TextView pl_tv_seven_two = (TextView) view.findViewById(R.id.eight_house_pl_2);
                    // Fitting order: pl_1, pl_2, then eight_house_pl_tv.
                    ArrayList<TextView> arrayListDataSeven = new ArrayList<>();
                    arrayListDataSeven.add(pl_tv_seven_one);
                    arrayListDataSeven.add(pl_tv_seven_two);
                    arrayListDataSeven.add(tv_name_seven);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            if (parts.length <= 3) {
                                for (int j = 0; j < arrayListDataSeven.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataSeven.get(j).setText(parts[j] + "");
                                        arrayListDataSeven.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_seven.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataSeven.get(j).setText("");
                                    }
                                }
                            } else {
                                // Four tokens A..D: pl_2 "A B", pl_1 "C", eight_house_pl_tv "D".
                                if (parts.length == 4) {
                                    pl_tv_seven_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_seven_one.setText(parts[2]);
                                    tv_name_seven.setText(parts[3]);
                                }
                                // Five tokens A..E: pl_2 "A B", pl_1 "C D", eight_house_pl_tv "E".
                                if (parts.length == 5) {
                                    pl_tv_seven_two.setText(parts[0] + " " + parts[1]);
                                    pl_tv_seven_one.setText(parts[2] + " " + parts[3]);
                                    tv_name_seven.setText(parts[4]);
                                }
                                // Six tokens A..F: pl_2 "A B C", pl_1 "D E", eight_house_pl_tv
                                // "F".
                                if (parts.length == 6) {
                                    pl_tv_seven_two.setText(parts[0] + " " + parts[1] + " " + parts[2]);
                                    pl_tv_seven_one.setText(parts[3] + " " + parts[4]);
                                    tv_name_seven.setText(parts[5]);
                                }
                                // Beyond six tokens the whole string goes into pl_2; houseName is
                                // already known to be non-null and non-empty here.
                                if (parts.length > 6) {
                                    pl_tv_seven_two.setText(houseName);
                                }
                                for (int j = 0; j < arrayListDataSeven.size(); j++) {
                                    arrayListDataSeven.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_seven.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_num_seven.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_seven.getTypeface(), mTextSize));
                    tv_num_seven.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 8:
                    // Ninth-house cell: number and unsplit name in two views.
                    TextView tv_num_eight = (TextView) view.findViewById(R.id.nine_house_num_tv);
                    TextView tv_name_eight = (TextView) view.findViewById(R.id.nine_house_pl_tv);
                    tv_num_eight.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_eight.getTypeface(), mTextSize));
                    tv_name_eight.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_eight.getTypeface(), mTextSize));
                    tv_num_eight.setText(houseModelClass2.getPlanet_no() + "");
                    tv_name_eight.setText(houseModelClass2.getPlanet_name());
                    break;
                case 9:
                    // Tenth-house cell: five name views.
                    TextView tv_num_nine = (TextView) view.findViewById(R.id.ten_house_num_tv);
                    TextView tv_name_nine = (TextView) view.findViewById(R.id.ten_house_pl_tv);
                    TextView pl_tv_nine_one = (TextView) view.findViewById(R.id.ten_house_pl_1);
                    TextView pl_tv_nine_two = (TextView) view.findViewById(R.id.ten_house_pl_2);
                    TextView pl_tv_nine_three = (TextView) view.findViewById(R.id.ten_house_pl_3);
                    TextView pl_tv_nine_four = (TextView) view.findViewById(R.id.ten_house_pl_4);
                    // Fitting order: pl_4, pl_2, ten_house_pl_tv, pl_3, then pl_1.
                    ArrayList<TextView> arrayListDataNine = new ArrayList<>();
                    arrayListDataNine.add(pl_tv_nine_four);
                    arrayListDataNine.add(pl_tv_nine_two);
                    arrayListDataNine.add(tv_name_nine);
                    arrayListDataNine.add(pl_tv_nine_three);
                    arrayListDataNine.add(pl_tv_nine_one);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            if (parts.length <= 5) {
                                for (int j = 0; j < arrayListDataNine.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataNine.get(j).setText(parts[j] + "");
                                        arrayListDataNine.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_nine.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataNine.get(j).setText("");
                                    }
                                }
                            } else {
                                // Six tokens A..F: pl_4 "A B", pl_2 "C", ten_house_pl_tv "D", pl_3
                                // "E", pl_1 "F".
                                if (parts.length == 6) {
                                    pl_tv_nine_four.setText(parts[0] + " " + parts[1]);
                                    pl_tv_nine_two.setText(parts[2]);
                                    tv_name_nine.setText(parts[3]);
                                    pl_tv_nine_three.setText(parts[4]);
                                    pl_tv_nine_one.setText(parts[5]);
                                }
                                // Seven tokens: G wraps onto pl_2, giving "C G".
                                if (parts.length == 7) {
                                    pl_tv_nine_four.setText(parts[0] + " " + parts[1]);
                                    pl_tv_nine_two.setText(parts[2] + " " + parts[6]);
                                    tv_name_nine.setText(parts[3]);
                                    pl_tv_nine_three.setText(parts[4]);
                                    pl_tv_nine_one.setText(parts[5]);
                                }
                                // Eight tokens: G joins pl_2 and H joins ten_house_pl_tv, giving
                                // "C G" and "D H".
                                if (parts.length == 8) {
                                    pl_tv_nine_four.setText(parts[0] + " " + parts[1]);
                                    pl_tv_nine_two.setText(parts[2] + " " + parts[6]);
                                    tv_name_nine.setText(parts[3] + " " + parts[7]);
                                    pl_tv_nine_three.setText(parts[4]);
                                    pl_tv_nine_one.setText(parts[5]);
                                }
                                // More than eight tokens put the whole string into pl_4.
                                if (parts.length > 8) {
                                    pl_tv_nine_four.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListDataNine.size(); j++) {
                                    arrayListDataNine.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_nine.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_num_nine.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_nine.getTypeface(), mTextSize));
                    tv_num_nine.setText(houseModelClass2.getPlanet_no() + "");
                    break;
                case 10:
                    // Eleventh-house cell: number and unsplit name in two views.
                    TextView tv_num_ten = (TextView) view.findViewById(R.id.eleven_house_num_tv);
                    TextView tv_name_ten = (TextView) view.findViewById(R.id.eleven_house_pl_tv);
                    tv_num_ten.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_ten.getTypeface(), mTextSize));
                    tv_name_ten.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_ten.getTypeface(), mTextSize));
                    tv_num_ten.setText(houseModelClass2.getPlanet_no() + "");
                    tv_name_ten.setText(houseModelClass2.getPlanet_name());
                    break;
                case 11:
                    // Twelfth-house cell: four name views, pl_2 to pl_4 plus twelve_house_pl_tv.
                    TextView tv_num_twelve = (TextView) view.findViewById(R.id.twelve_house_num_tv);
                    TextView tv_name_twelve = (TextView) view.findViewById(R.id.twelve_house_pl_tv);
                    TextView pl_tv_twelve_one = (TextView) view.findViewById(R.id.twelve_house_pl_2);
                    TextView pl_tv_twelve_two = (TextView) view.findViewById(R.id.twelve_house_pl_3);
                    TextView pl_tv_twelve_three = (TextView) view.findViewById(R.id.twelve_house_pl_4);
                    // Fitting order: pl_2, pl_3, twelve_house_pl_tv, then pl_4.
                    ArrayList<TextView> arrayListDataTwelve = new ArrayList<>();
                    arrayListDataTwelve.add(pl_tv_twelve_one);
                    arrayListDataTwelve.add(pl_tv_twelve_two);
                    arrayListDataTwelve.add(tv_name_twelve);
                    arrayListDataTwelve.add(pl_tv_twelve_three);
                    try {
                        String houseName = houseModelClass2.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] parts = houseName.split(" ");
                            if (parts.length <= 4) {
                                for (int j = 0; j < arrayListDataTwelve.size(); j++) {
                                    if (j < parts.length) {
                                        arrayListDataTwelve.get(j).setText(parts[j] + "");
                                        arrayListDataTwelve.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_twelve.getTypeface(), mTextSize));
                                    } else {
                                        arrayListDataTwelve.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five tokens A..E: twelve_house_pl_tv "A B", pl_3 "C", pl_4 "D",
                                // pl_2 "E".
                                if (parts.length == 5) {
                                    tv_name_twelve.setText(parts[0] + " " + parts[1]);
                                    pl_tv_twelve_two.setText(parts[2]);
                                    pl_tv_twelve_three.setText(parts[3]);
                                    pl_tv_twelve_one.setText(parts[4]);
                                }
                                // Six tokens: F joins pl_4, giving "D F".
                                if (parts.length == 6) {
                                    tv_name_twelve.setText(parts[0] + " " + parts[1]);
                                    pl_tv_twelve_two.setText(parts[2]);
                                    pl_tv_twelve_three.setText(parts[3] + " " + parts[5]);
                                    pl_tv_twelve_one.setText(parts[4]);
                                }
                                // Seven tokens A..G: pl_3 "C G", pl_4 "D F", pl_2 "E", with "A B"
                                // in twelve_house_pl_tv.
                                if (parts.length == 7) {
                                    tv_name_twelve.setText(parts[0] + " " + parts[1]);
                                    pl_tv_twelve_two.setText(parts[2] + " " + parts[6]);
                                    pl_tv_twelve_three.setText(parts[3] + " " + parts[5]);
                                    pl_tv_twelve_one.setText(parts[4]);
                                }
                                // With more than seven tokens, the whole string goes unsplit into
                                // twelve_house_pl_tv.
                                if (parts.length > 7) {
                                    tv_name_twelve.setText(houseName + "");
                                }
                                for (int j = 0; j < arrayListDataTwelve.size(); j++) {
                                    arrayListDataTwelve.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_name_twelve.getTypeface(), mTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception is caught and execution continues to the number below;
                        // nothing is printed.
                        e.getMessage();
                    }
                    tv_num_twelve.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_num_twelve.getTypeface(), mTextSize));
                    tv_num_twelve.setText(houseModelClass2.getPlanet_no() + "");
                    break;

            }

        }

    }

    /**
     * Acts only when the fragment becomes visible to the user: it writes an info log entry and
     * posts a runnable to run after 100 ms; nothing happens when visibility is lost.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > ");
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread, or the constructor throws.
            Handler handler = new Handler();
            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                }
            };
            handler.postDelayed(runnable1, 100);
        }
    }
}
