/*
 * Fills a twelve-cell astrology chart from house data and then sizes the chart to the screen.
 * onViewCreated reads the display size into deviceWidth and deviceHeight, calls initView, and only
 * then forces the chart container's height to equal the screen width. initView gets a string from
 * FeatchDataClass.getString(3) and passes it to getDataForHouse, which returns one HouseModelClass
 * per chart position. Each position's house number and space-separated planet names are written
 * into that cell's TextViews. Cells with several TextViews spread the name tokens across them by
 * token count. Text sizes are derived from the screen height. initView also clears a static flag
 * on MoonFragment, so building this chart changes shared state that other screens can read.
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
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * A fragment whose whole job is the one chart; it keeps no data beyond the screen size and the
 * data source used while building the view.
 */
public class ChaturthamshaFragement extends FragmentBaseView {


    /**
     * Screen width in pixels, set in onViewCreated; it becomes the chart height, which makes the
     * chart square.
     */
    private int deviceWidth;
    /**
     * Screen height in pixels, set in onViewCreated before initView runs, because initView derives
     * every text size from it; if initView ran first it would still be 0 and typeTextSize would be
     * 0.
     */
    private int deviceHeight;
    /**
     * Data source for the chart, replaced with a new FeatchDataClass on every initView call rather
     * than shared between builds.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;

    /**
     * Walks the house list once, picks the cell by list position through the switch, and writes
     * the house number and planet names into that cell's views found under parent; parent must be
     * the inflated common_kundli_chart view or the lookups fail.
     */
    private void initView(View parent) {
        // Base text size is 3.5% of the screen height, truncated to int; for a 1920 px tall screen
        // that is 1920 * 3.5 / 100 = 67.2, giving 67, which is then passed with each view's
        // typeface to DetermineTextSize.
        int typeTextSize = (int) (deviceHeight * 3.5f / 100f);
        // Clears the static flag on MoonFragment each time this chart builds, so any code reading
        // that flag afterward sees false.
        MoonFragment.ismoonfragment=false;
        featchingData = new FeatchDataClass();
        // The string fetched with key 3 is the only input; getDataForHouse turns it into the
        // per-house list that drives every cell below.
        String lgdetails = featchingData.getString(3);
        ArrayList<HouseModelClass> list = featchingData.getDataForHouse(lgdetails);
        // List index i selects the chart cell, not the house number, which comes from
        // getPlanet_no; a list shorter than twelve leaves the remaining cells as the layout left
        // them, and entries past index 11 match no case and are skipped.
        for (int i = 0; i < list.size(); i++) {
            HouseModelClass model = list.get(i);
            switch (i) {
                case 0: {
                    TextView houseNumber1 = (TextView) parent.findViewById(R.id.first_house_num_tv);
                    TextView pl1 = (TextView) parent.findViewById(R.id.first_house_pl_tv);
                    TextView pl2_1 = (TextView) parent.findViewById(R.id.first_house_pl_1);
                    TextView pl3_1 = (TextView) parent.findViewById(R.id.first_house_pl_2);
                    TextView pl4_1 = (TextView) parent.findViewById(R.id.first_house_pl_3);
                    // Order in this list sets which view gets which token when there are four
                    // tokens or fewer: token 0 to pl1, 1 to pl3_1, 2 to pl2_1, 3 to pl4_1.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl1);
                    list_tv.add(pl3_1);
                    list_tv.add(pl2_1);
                    list_tv.add(pl4_1);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        // Null or empty names leave all four planet views untouched, while the
                        // house number below is still written.
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            // Splitting on a single space keeps empty tokens from doubled or
                            // leading spaces and drops trailing ones, so "A  B" gives three tokens
                            // ("A", "", "B") and each counts toward the length checks.
                            String[] sds = planetNamesss.split(" ");
                            // More than four tokens cannot fit one per view, so fixed layouts pair
                            // tokens up; four or fewer go one per view in the else branch.
                            if (sds.length > 4) {
                                // Five tokens "A B C D E" give pl3_1 "A B", pl1 "C", pl2_1 "D",
                                // pl4_1 "E".
                                if (sds.length == 5) {
                                    pl3_1.setText(sds[0] + " " + sds[1]);
                                    pl1.setText(sds[2]);
                                    pl2_1.setText(sds[3]);
                                    pl4_1.setText(sds[4]);
                                }
                                // Six tokens "A B C D E F" give pl3_1 "A B", pl1 "C", pl2_1 "D E",
                                // pl4_1 "F".
                                if (sds.length == 6) {
                                    pl3_1.setText(sds[0] + " " + sds[1]);
                                    pl2_1.setText(sds[3] + " " + sds[4]);
                                    pl1.setText(sds[2]);
                                    pl4_1.setText(sds[5]);
                                }
                                // Seven tokens put three in pl3_1 ("A B C"), "D E" in pl2_1, "F"
                                // in pl1 and "G" in pl4_1.
                                if (sds.length == 7) {
                                    pl3_1.setText(sds[0] + " " + sds[1] + " " + sds[2]);
                                    pl2_1.setText(sds[3] + " " + sds[4]);
                                    pl1.setText(sds[5]);
                                    pl4_1.setText(sds[6]);
                                }
                                // Past seven tokens the whole string goes into pl3_1; the other
                                // three views are not written here and keep their earlier text.
                                if (sds.length > 7) {
                                    pl3_1.setText("" + planetNamesss);
                                }
                                // All four views get the same size, computed from pl2_1's
                                // typeface, whichever token count applied above.
                                for (int t = 0; t < list_tv.size(); t++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl2_1.getTypeface(), typeTextSize);
                                    list_tv.get(t).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // One token per view in list order; views with no matching token
                                // are blanked, so two tokens "A B" fill pl1 and pl3_1 and clear
                                // pl2_1 and pl4_1.
                                for (int t = 0; t < list_tv.size(); t++) {
                                    // Only views that receive a token get a new text size here;
                                    // blanked views keep their previous size.
                                    if (t < sds.length) {
                                        list_tv.get(t).setText("" + sds[t]);
                                        float textSize = DetermineTextSize.determineTextSize(pl1.getTypeface(), typeTextSize);
                                        list_tv.get(t).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(t).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the token layout is printed and dropped, and control
                        // continues to the house-number lines below, which sit outside the try.
                        e.printStackTrace();
                    }
                    // The house number is sized and written after the try block, so it appears
                    // even if the planet text failed.
                    float textSize1 = DetermineTextSize.determineTextSize(houseNumber1.getTypeface(), typeTextSize);
                    houseNumber1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                    // Concatenating with "" turns whatever getPlanet_no returns into text for
                    // setText.
                    houseNumber1.setText("" + model.getPlanet_no());

                }
                break;
                // Second cell: same scheme as the first with four views, but with its own view
                // order and pairing rules.
                case 1: {
                    TextView houseNumber2 = (TextView) parent.findViewById(R.id.second_house_num_tv);
                    TextView pl2 = (TextView) parent.findViewById(R.id.second_house_pl_tv);
                    TextView pl2_2 = (TextView) parent.findViewById(R.id.second_house_pl_2);
                    TextView pl3_2 = (TextView) parent.findViewById(R.id.second_house_pl_3);
                    TextView pl4_2 = (TextView) parent.findViewById(R.id.second_house_pl_4);
                    // With four tokens or fewer, token 0 goes to pl3_2, then pl2, pl2_2, pl4_2,
                    // which is a different first view than the five-token layout uses.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl3_2);
                    list_tv.add(pl2);
                    list_tv.add(pl2_2);
                    list_tv.add(pl4_2);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            // Five tokens "A B C D E" give pl2 "A B", pl3_2 "C", pl2_2 "D", pl4_2
                            // "E"; the six- and seven-token layouts below keep that base and
                            // append the later tokens.
                            if (sds.length > 4) {
                                if (sds.length == 5) {
                                    pl2.setText(sds[0] + " " + sds[1]);
                                    pl3_2.setText(sds[2]);
                                    pl2_2.setText(sds[3]);
                                    pl4_2.setText(sds[4]);
                                }
                                // Six tokens add the sixth to pl3_2, giving "C F" there while
                                // pl2_2 stays "D" and pl4_2 "E".
                                if (sds.length == 6) {
                                    pl2.setText(sds[0] + " " + sds[1]);
                                    pl3_2.setText(sds[2] + " " + sds[5]);
                                    pl2_2.setText(sds[3]);
                                    pl4_2.setText(sds[4]);
                                }
                                // Seven tokens also append the seventh to pl2_2, giving pl3_2 "C
                                // F" and pl2_2 "D G".
                                if (sds.length == 7) {
                                    pl2.setText(sds[0] + " " + sds[1]);
                                    pl3_2.setText(sds[2] + " " + sds[5]);
                                    pl2_2.setText(sds[3] + " " + sds[6]);
                                    pl4_2.setText(sds[4]);
                                }
                                // Beyond seven tokens the whole string lands in pl2 and the other
                                // three views keep their earlier text.
                                if (sds.length > 7) {
                                    pl2.setText("" + planetNamesss);
                                }
                                // Sizes all four views from pl2_2's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl2_2.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // One token per view in the order pl3_2, pl2, pl2_2, pl4_2,
                                // blanking views left without a token.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl4_2.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // House number is sized and set outside the try, so it is written even when
                    // the planet text step throws.
                    float textSize2 = DetermineTextSize.determineTextSize(houseNumber2.getTypeface(), typeTextSize);
                    houseNumber2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                    houseNumber2.setText("" + model.getPlanet_no());
                }
                break;
                // Third cell has a single planet view, so the full name string goes into it
                // unsplit.
                case 2: {

                    TextView houseNumber3 = (TextView) parent.findViewById(R.id.third_house_num_tv);
                    TextView pl3 = (TextView) parent.findViewById(R.id.third_house_pl_tv);
                    // Both views are sized before their text is set; each size comes from that
                    // view's own typeface.
                    float textSize3 = DetermineTextSize.determineTextSize(houseNumber3.getTypeface(), typeTextSize);
                    houseNumber3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
                    float textSize4 = DetermineTextSize.determineTextSize(pl3.getTypeface(), typeTextSize);
                    pl3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize4);

                    houseNumber3.setText("" + model.getPlanet_no());
                    // No null check here: a null name is passed straight to setText.
                    pl3.setText(model.getPlanet_name());
                }
                break;
                // Fourth cell has five planet views, so up to five tokens go one per view and only
                // six or more are paired.
                case 3: {

                    TextView houseNumber4 = (TextView) parent.findViewById(R.id.fourth_house_num_tv);
                    TextView pl4 = (TextView) parent.findViewById(R.id.fourth_house_pl_tv);
                    TextView pl4_1 = (TextView) parent.findViewById(R.id.fourth_house_pl_1);
                    TextView pl4_2 = (TextView) parent.findViewById(R.id.fourth_house_pl_2);
                    TextView pl4_3 = (TextView) parent.findViewById(R.id.fourth_house_pl_3);
                    TextView pl4_4 = (TextView) parent.findViewById(R.id.fourth_house_pl_4);
                    // Token order for five or fewer: pl4, pl4_2, pl4_3, pl4_1, pl4_4.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl4);
                    list_tv.add(pl4_2);
                    list_tv.add(pl4_3);
                    list_tv.add(pl4_1);
                    list_tv.add(pl4_4);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            // The threshold is five here, not four, matching the five views in
                            // this cell.
                            if (sds.length > 5) {
                                // Six tokens "A B C D E F" give pl4 "A B", pl4_2 "C", pl4_3 "D",
                                // pl4_1 "E", pl4_4 "F".
                                if (sds.length == 6) {
                                    pl4.setText(sds[0] + " " + sds[1]);
                                    pl4_2.setText(sds[2]);
                                    pl4_3.setText(sds[3]);
                                    pl4_1.setText(sds[4]);
                                    pl4_4.setText(sds[5]);
                                }
                                // Seven tokens append "G" to pl4_2, giving "C G", with the rest as
                                // in the six-token layout.
                                if (sds.length == 7) {
                                    pl4.setText(sds[0] + " " + sds[1]);
                                    pl4_2.setText(sds[2] + " " + sds[6]);
                                    pl4_3.setText(sds[3]);
                                    pl4_1.setText(sds[4]);
                                    pl4_4.setText(sds[5]);
                                }
                                // Beyond seven tokens only pl4 is written, with the whole string.
                                if (sds.length > 7) {
                                    pl4.setText("" + planetNamesss);
                                }
                                // Sizes all five views from pl4_1's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl4_1.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // Fills views in list order and blanks the rest; sizes use pl4's
                                // typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl4.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // House number size and text are set after the try, so a planet-text failure
                    // does not hide it.
                    float textSize5 = DetermineTextSize.determineTextSize(houseNumber4.getTypeface(), typeTextSize);
                    houseNumber4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize5);
                    houseNumber4.setText("" + model.getPlanet_no());
                }
                break;
                // Fifth cell has one planet view, filled with the unsplit name string.
                case 4: {

                    TextView houseNumber5 = (TextView) parent.findViewById(R.id.five_house_num_tv);
                    // Setting the text before the size is harmless; the size applied below is what
                    // is shown.
                    houseNumber5.setText("" + model.getPlanet_no());
                    TextView pl5 = (TextView) parent.findViewById(R.id.five_house_pl_tv);
                    float textSize5 = DetermineTextSize.determineTextSize(houseNumber5.getTypeface(), typeTextSize);
                    houseNumber5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize5);
                    float textSize6 = DetermineTextSize.determineTextSize(pl5.getTypeface(), typeTextSize);
                    pl5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize6);
                    pl5.setText(model.getPlanet_name());
                }
                break;
                // Sixth cell has three planet views, so more than three tokens trigger pairing.
                case 5: {

                    TextView houseNumber6 = (TextView) parent.findViewById(R.id.six_house_num_tv);
                    TextView pl6_1 = (TextView) parent.findViewById(R.id.six_house_pl_tv);
                    TextView pl7_2 = (TextView) parent.findViewById(R.id.six_house_pl_1);
                    TextView pl8_3 = (TextView) parent.findViewById(R.id.six_house_pl_2);
                    // Token order for three or fewer: pl7_2, pl8_3, pl6_1, which are the six_house
                    // views despite the local names.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl7_2);
                    list_tv.add(pl8_3);
                    list_tv.add(pl6_1);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            // Splits a fresh getPlanet_name() result rather than planetNamesss;
                            // both come from the same model.
                            String[] sds = model.getPlanet_name().split(" ");
                            // Four tokens "A B C D" give pl7_2 "A B", pl8_3 "C", pl6_1 "D".
                            if (sds.length > 3) {
                                if (sds.length == 4) {
                                    pl7_2.setText(sds[0] + " " + sds[1]);
                                    pl8_3.setText(sds[2]);
                                    pl6_1.setText(sds[3]);
                                }
                                // Five tokens append "E" to pl8_3, giving "C E" there.
                                if (sds.length == 5) {
                                    pl7_2.setText(sds[0] + " " + sds[1]);
                                    pl8_3.setText(sds[2] + " " + sds[4]);
                                    pl6_1.setText(sds[3]);
                                }
                                // Six or more tokens put the whole string in pl7_2 and leave the
                                // other two views as they were.
                                if (sds.length > 5) {
                                    pl7_2.setText("" + planetNamesss);
                                }
                                // Sizes all three views from pl7_2's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl7_2.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // One token per view in list order, blanking the rest, with sizes
                                // from pl6_1's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl6_1.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Reached even when the block above threw, because that catch discards the
                    // exception without printing it.
                    float textSize7 = DetermineTextSize.determineTextSize(houseNumber6.getTypeface(), typeTextSize);
                    houseNumber6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize7);
                    houseNumber6.setText("" + model.getPlanet_no());
                }
                break;
                // Seventh cell has five planet views and pairs tokens only when there are six or
                // more.
                case 6: {

                    TextView houseNumber7 = (TextView) parent.findViewById(R.id.seven_house_num_tv);
                    TextView pl7 = (TextView) parent.findViewById(R.id.seven_house_pl_tv);
                    TextView pl7_1 = (TextView) parent.findViewById(R.id.seven_house_pl_1);
                    TextView pl7_2 = (TextView) parent.findViewById(R.id.seven_house_pl_2);
                    TextView pl7_3 = (TextView) parent.findViewById(R.id.seven_house_pl_3);
                    TextView pl7_4 = (TextView) parent.findViewById(R.id.seven_house_pl_4);
                    // Token order for five or fewer: pl7_1, pl7_2, pl7_3, pl7_4, pl7.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl7_1);
                    list_tv.add(pl7_2);
                    list_tv.add(pl7_3);
                    list_tv.add(pl7_4);
                    list_tv.add(pl7);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            if (sds.length > 5) {
                                // Six tokens "A B C D E F" give pl7_2 "A B", pl7_1 "C", pl7_3 "D",
                                // pl7_4 "E", pl7 "F".
                                if (sds.length == 6) {
                                    pl7_2.setText(sds[0] + " " + sds[1]);
                                    pl7_1.setText(sds[2]);
                                    pl7_3.setText(sds[3]);
                                    pl7_4.setText(sds[4]);
                                    pl7.setText(sds[5]);
                                }
                                // Seven tokens append "G" to pl7_1, giving "C G".
                                if (sds.length == 7) {
                                    pl7_2.setText(sds[0] + " " + sds[1]);
                                    pl7_1.setText(sds[2] + " " + sds[6]);
                                    pl7_3.setText(sds[3]);
                                    pl7_4.setText(sds[4]);
                                    pl7.setText(sds[5]);
                                }
                                // Eight tokens also append "H" to pl7_3, giving "D H", while pl7_4
                                // stays "E" and pl7 "F".
                                if (sds.length == 8) {
                                    pl7_2.setText(sds[0] + " " + sds[1]);
                                    pl7_1.setText(sds[2] + " " + sds[6]);
                                    pl7_3.setText(sds[3] + " " + sds[7]);
                                    pl7_4.setText(sds[4]);
                                    pl7.setText(sds[5]);
                                }
                                // Above eight tokens the whole string goes into pl7_2.
                                if (sds.length > 8) {
                                    pl7_2.setText("" + planetNamesss);
                                }
                                // Sizes all five views from pl7's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl7.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // Fills one token per view in list order and blanks the views left
                                // over.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl7.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    float textSize8 = DetermineTextSize.determineTextSize(houseNumber7.getTypeface(), typeTextSize);
                    houseNumber7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize8);
                    houseNumber7.setText("" + model.getPlanet_no());
                }
                break;
                // Eighth cell has three planet views; unlike the sixth cell, it moves tokens
                // between views as the count grows rather than appending to a fixed base.
                case 7: {

                    TextView houseNumber8 = (TextView) parent.findViewById(R.id.eight_house_num_tv);
                    TextView pl8 = (TextView) parent.findViewById(R.id.eight_house_pl_tv);
                    TextView pl8_1 = (TextView) parent.findViewById(R.id.eight_house_pl_1);
                    TextView pl8_2 = (TextView) parent.findViewById(R.id.eight_house_pl_2);
                    // Token order for three or fewer: pl8_1, pl8_2, pl8.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl8_1);
                    list_tv.add(pl8_2);
                    list_tv.add(pl8);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            if (sds.length > 3) {
                                // Four tokens "A B C D" give pl8_2 "A B", pl8_1 "C", pl8 "D".
                                if (sds.length == 4) {
                                    pl8_2.setText(sds[0] + " " + sds[1]);
                                    pl8_1.setText(sds[2]);
                                    pl8.setText(sds[3]);
                                }
                                // Five tokens give pl8_2 "A B", pl8_1 "C D", pl8 "E".
                                if (sds.length == 5) {
                                    pl8_2.setText(sds[0] + " " + sds[1]);
                                    pl8_1.setText(sds[2] + " " + sds[3]);
                                    pl8.setText(sds[4]);
                                }
                                // Six tokens give pl8_2 "A B C", pl8_1 "D E", pl8 "F".
                                if (sds.length == 6) {
                                    pl8_2.setText(sds[0] + " " + sds[1] + " " + sds[2]);
                                    pl8_1.setText(sds[3] + " " + sds[4]);
                                    pl8.setText(sds[5]);
                                }
                                // Seven or more tokens put the whole string in pl8_2 only.
                                if (sds.length > 6) {
                                    pl8_2.setText("" + planetNamesss);
                                }
                                // Sizes all three views from pl8's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl8.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl8.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // House number is set outside the try, so it shows even after a caught
                    // failure.
                    float textSize9 = DetermineTextSize.determineTextSize(houseNumber8.getTypeface(), typeTextSize);
                    houseNumber8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize9);
                    houseNumber8.setText("" + model.getPlanet_no());
                }
                break;
                // Ninth cell has one planet view and takes the name string unsplit.
                case 8: {

                    TextView houseNumber9 = (TextView) parent.findViewById(R.id.nine_house_num_tv);
                    TextView pl9 = (TextView) parent.findViewById(R.id.nine_house_pl_tv);
                    float textSize10 = DetermineTextSize.determineTextSize(houseNumber9.getTypeface(), typeTextSize);
                    houseNumber9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize10);
                    float textSize11 = DetermineTextSize.determineTextSize(pl9.getTypeface(), typeTextSize);
                    pl9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize11);

                    houseNumber9.setText("" + model.getPlanet_no());
                    pl9.setText(model.getPlanet_name());
                }
                break;
                // Tenth cell has five planet views and mirrors the seventh cell's pairing rules
                // with its own view order.
                case 9: {

                    TextView houseNumber10 = (TextView) parent.findViewById(R.id.ten_house_num_tv);
                    TextView pl10 = (TextView) parent.findViewById(R.id.ten_house_pl_tv);
                    TextView pl10_1 = (TextView) parent.findViewById(R.id.ten_house_pl_1);
                    TextView pl10_2 = (TextView) parent.findViewById(R.id.ten_house_pl_2);
                    TextView pl10_3 = (TextView) parent.findViewById(R.id.ten_house_pl_3);
                    TextView pl10_4 = (TextView) parent.findViewById(R.id.ten_house_pl_4);
                    // Token order for five or fewer: pl10_4, pl10_2, pl10, pl10_3, pl10_1.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl10_4);
                    list_tv.add(pl10_2);
                    list_tv.add(pl10);
                    list_tv.add(pl10_3);
                    list_tv.add(pl10_1);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            if (sds.length > 5) {
                                // Six tokens "A B C D E F" give pl10_4 "A B", pl10_2 "C", pl10
                                // "D", pl10_3 "E", pl10_1 "F".
                                if (sds.length == 6) {
                                    pl10_4.setText(sds[0] + " " + sds[1]);
                                    pl10_2.setText(sds[2]);
                                    pl10.setText(sds[3]);
                                    pl10_3.setText(sds[4]);
                                    pl10_1.setText(sds[5]);
                                }
                                // Seven tokens append "G" to pl10_2, giving "C G".
                                if (sds.length == 7) {
                                    pl10_4.setText(sds[0] + " " + sds[1]);
                                    pl10_2.setText(sds[2] + " " + sds[6]);
                                    pl10.setText(sds[3]);
                                    pl10_3.setText(sds[4]);
                                    pl10_1.setText(sds[5]);
                                }
                                // Eight tokens also append "H" to pl10, giving "D H".
                                if (sds.length == 8) {
                                    pl10_4.setText(sds[0] + " " + sds[1]);
                                    pl10_2.setText(sds[2] + " " + sds[6]);
                                    pl10.setText(sds[3] + " " + sds[7]);
                                    pl10_3.setText(sds[4]);
                                    pl10_1.setText(sds[5]);
                                }
                                // Above eight tokens the whole string goes into pl10_4.
                                if (sds.length > 8) {
                                    pl10_4.setText("" + planetNamesss);
                                }
                                // Sizes all five views from pl10's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl10.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // One token per view in list order, blanking any view without a
                                // token.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl10.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    float textSize12 = DetermineTextSize.determineTextSize(houseNumber10.getTypeface(), typeTextSize);
                    houseNumber10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize12);
                    houseNumber10.setText("" + model.getPlanet_no());
                }
                break;
                // Eleventh cell has one planet view filled with the unsplit name string.
                case 10: {

                    TextView houseNumber11 = (TextView) parent.findViewById(R.id.eleven_house_num_tv);
                    TextView pl11 = (TextView) parent.findViewById(R.id.eleven_house_pl_tv);
                    float textSize10 = DetermineTextSize.determineTextSize(houseNumber11.getTypeface(), typeTextSize);
                    houseNumber11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize10);
                    float textSize11 = DetermineTextSize.determineTextSize(pl11.getTypeface(), typeTextSize);
                    pl11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize11);

                    houseNumber11.setText("" + model.getPlanet_no());
                    pl11.setText(model.getPlanet_name());
                }
                break;
                // Twelfth cell has four planet views and pairs tokens once there are more than
                // four.
                case 11: {

                    TextView houseNumber12 = (TextView) parent.findViewById(R.id.twelve_house_num_tv);
                    TextView pl12 = (TextView) parent.findViewById(R.id.twelve_house_pl_tv);
                    TextView pl12_2 = (TextView) parent.findViewById(R.id.twelve_house_pl_2);
                    TextView pl12_3 = (TextView) parent.findViewById(R.id.twelve_house_pl_3);
                    TextView pl12_4 = (TextView) parent.findViewById(R.id.twelve_house_pl_4);
                    // Token order for four or fewer: pl12_2, pl12_3, pl12, pl12_4, so a single
                    // token lands in pl12_2, while the paired layouts start with pl12.
                    ArrayList<TextView> list_tv = new ArrayList<>();
                    list_tv.add(pl12_2);
                    list_tv.add(pl12_3);
                    list_tv.add(pl12);
                    list_tv.add(pl12_4);
                    try {
                        String planetNamesss = model.getPlanet_name();
                        if (planetNamesss == null || planetNamesss.length() == 0) {
                        } else {
                            String[] sds = planetNamesss.split(" ");
                            if (sds.length > 4) {
                                // Five tokens "A B C D E" give pl12 "A B", pl12_3 "C", pl12_4 "D",
                                // pl12_2 "E".
                                if (sds.length == 5) {
                                    pl12.setText(sds[0] + " " + sds[1]);
                                    pl12_3.setText(sds[2]);
                                    pl12_4.setText(sds[3]);
                                    pl12_2.setText(sds[4]);
                                }
                                // Six tokens append "F" to pl12_4, giving "D F".
                                if (sds.length == 6) {
                                    pl12.setText(sds[0] + " " + sds[1]);
                                    pl12_3.setText(sds[2]);
                                    pl12_4.setText(sds[3] + " " + sds[5]);
                                    pl12_2.setText(sds[4]);
                                }
                                // Seven tokens also append "G" to pl12_3, giving "C G".
                                if (sds.length == 7) {
                                    pl12.setText(sds[0] + " " + sds[1]);
                                    pl12_3.setText(sds[2] + " " + sds[6]);
                                    pl12_4.setText(sds[3] + " " + sds[5]);
                                    pl12_2.setText(sds[4]);
                                }
                                // Above seven tokens the whole string goes into pl12.
                                if (sds.length > 7) {
                                    pl12.setText("" + planetNamesss);
                                }
                                // Sizes all four views from pl12's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    float textSize = DetermineTextSize.determineTextSize(pl12.getTypeface(), typeTextSize);
                                    list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                }
                            } else {
                                // Fills views in list order and blanks the rest, with sizes from
                                // pl12's typeface.
                                for (int q = 0; q < list_tv.size(); q++) {
                                    if (q < sds.length) {
                                        list_tv.get(q).setText("" + sds[q]);
                                        float textSize = DetermineTextSize.determineTextSize(pl12.getTypeface(), typeTextSize);
                                        list_tv.get(q).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    } else {
                                        list_tv.get(q).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The message is read but neither kept nor printed, so a failure here
                        // leaves no output before the house number is set.
                        e.getMessage();
                    }
                    // Written after the try, so the last cell's number appears whatever happened
                    // to its planet text.
                    float textSize13 = DetermineTextSize.determineTextSize(houseNumber12.getTypeface(), typeTextSize);
                    houseNumber12.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize13);
                    houseNumber12.setText("" + model.getPlanet_no());
                }
                break;

            }
        }

    }

    /**
     * Asks the framework to keep this fragment instance across activity recreation, so its fields
     * survive a configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the chart layout with no parent, so the returned root carries no layout params from
     * the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_kundli_chart, null);
        return root;
    }

    /**
     * Runs the chart setup once the view exists; the screen size must be read first because
     * initView and the height adjustment below both use it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getMetrics on the default display fills displayMetrics with the display's pixel size,
        // which the fields below copy out.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        // initView runs after both dimensions are stored, since its text sizes depend on
        // deviceHeight.
        initView(view);
        // make the chart square: height follows the screen width
        LinearLayout mainll = (LinearLayout) view.findViewById(R.id.parent_ll);
        // The cast needs parent_ll to sit inside a LinearLayout; otherwise the params are of
        // another type and this line throws.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mainll.getLayoutParams();
        linearLayoutParams.height = deviceWidth;
        mainll.setLayoutParams(linearLayoutParams);
        // Stores the FrameLayout found by this id in the inherited customeventnativeFL field.
        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);

    }

    /**
     * Overrides the visibility callback without calling super; it reacts only when the fragment
     * becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > ");
            // A Handler created without arguments uses the calling thread's Looper, so the
            // runnable is posted to that thread about 100 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }
}
