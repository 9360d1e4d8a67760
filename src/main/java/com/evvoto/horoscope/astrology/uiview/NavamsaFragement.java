/*
 * Fills a twelve-house chart layout with house numbers and planet names, then stretches the
 * chart's container so its height matches the screen width. onViewCreated first reads the display
 * size into deviceWidth and deviceHeight, then calls initView, which fetches one list of
 * HouseModelClass entries and walks it by index. Each index fills a fixed group of TextViews,
 * splitting that house's space-separated planet string across them with per-house layout rules.
 * Text sizes come from DetermineTextSize, based on a fraction of the screen height, so the display
 * size must be stored before initView runs.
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

import androidx.core.widget.NestedScrollView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class NavamsaFragement extends FragmentBaseView {
    /**
     * Both are in pixels, set in onViewCreated from the display metrics. deviceHeight gives the
     * base text size in initView and deviceWidth becomes the chart container's height. Until
     * onViewCreated assigns them they are zero, which would make every computed text size start
     * from zero.
     */
    private  int deviceWidth, deviceHeight;
     /**
      * Replaced with a new FeatchDataClass on every initView call, so nothing fetched earlier
      * carries over into a new view.
      */
     FeatchingData featchingData;
     /**
      * Assigned in onAttach; it is held across configuration changes because onCreate retains this
      * fragment instance.
      */
     Context context;
    /**
     * Looked up from the inflated layout in onViewCreated, after initView has filled the chart.
     */
    FrameLayout customeventnativeFL;
    NativeAdLayout nativeAdLayout;




    /**
     * Reads the house list once and assigns entry i to the view group of house slot i + 1, using a
     * switch on the index. Houses with more than one planet view get a list of TextViews; up to a
     * per-house word count, word k goes to the k-th view in that list, not to the view whose id
     * number is k. Longer strings are packed by hand-written rules for each word count, and beyond
     * the last rule the whole string goes into a single view.
     */
    private void initView(View view) {
        // Base text size is 3.5 percent of the screen height in pixels, truncated to an int. For
        // example, a height of 1920 gives 1920 * 3.5 / 100 = 67.2, so 67 is passed to
        // DetermineTextSize with each view's typeface, and the result is applied in pixel units.
        int textSize1 = (int) (deviceHeight * 3.5f / 100);
        featchingData = new FeatchDataClass();
        // The key passed to getDataForHouse comes from getString(5) on the same FeatchingData
        // instance, so both calls must use the same object.
        String firstHouseKey = featchingData.getString(5);
        // Clears the static flag on MoonFragment before the house data is loaded, so any code that
        // reads that flag sees it false while this chart is built.
        MoonFragment.ismoonfragment = false;
        // Only indices 0 to 11 have a case in the switch below. Any further entries are skipped,
        // and if the list is shorter, the remaining house slots keep whatever the inflated layout
        // holds.
        ArrayList<HouseModelClass> outerhouseModelClasses = featchingData.getDataForHouse(firstHouseKey);

        // Spread each house's space-separated planet names over that house's text views
        for (int i = 0; i < outerhouseModelClasses.size(); i++) {
            // The same entry supplies both the planet string for the house's planet views and the
            // value shown in its house-number view.
            HouseModelClass houseModelClass = outerhouseModelClasses.get(i);
            switch (i) {
                case 0:
                    TextView houseTVone = view.findViewById(R.id.first_house_num_tv);
                    TextView planetNameTVone = view.findViewById(R.id.first_house_pl_tv);
                    TextView planetone = view.findViewById(R.id.first_house_pl_1);
                    TextView planetoneTwo = view.findViewById(R.id.first_house_pl_2);
                    TextView planetoneThree = view.findViewById(R.id.first_house_pl_3);
                    // List order decides where words land: pl_tv, then pl_2, then pl_1, then pl_3.
                    // For example, "Su Mo Ma" puts Su in pl_tv, Mo in pl_2 and Ma in pl_1, and
                    // clears pl_3.
                    ArrayList<TextView> textViews = new ArrayList<>();
                    textViews.add(planetNameTVone);
                    textViews.add(planetoneTwo);
                    textViews.add(planetone);
                    textViews.add(planetoneThree);
                    // A failure inside this block is printed and then swallowed, so the house
                    // number below is still filled for this house.
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        // A null or empty planet string skips the spreading entirely, so the
                        // planet views keep their inflated text and size.
                        if (arr != null && arr.length() != 0) {
                            // Splitting on a single space means doubled spaces produce empty
                            // tokens. Those empty tokens count toward the length that picks the
                            // layout rule.
                            String[] array = arr.split(" ");
                            // With up to four words there is one word per view, and views past the
                            // last word are blanked. Only views that receive a word get their text
                            // size set here.
                            if (array.length <= 4) {
                                for (int k = 0; k < textViews.size(); k++) {
                                    if (k < array.length) {
                                        textViews.get(k).setText(array[k] + "");
                                        // Every filled view is sized from the typeface of pl_tv,
                                        // so all the words share one computed size.
                                        textViews.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planetNameTVone.getTypeface(), textSize1));
                                    } else {
                                        textViews.get(k).setText("");
                                    }
                                }
                            } else {
                                // Five words: pl_2 gets words 0 and 1, pl_tv gets word 2, pl_1
                                // gets word 3 and pl_3 gets word 4.
                                if (array.length == 5) {
                                    planetoneTwo.setText(array[0] + " " + array[1]);
                                    planetNameTVone.setText(array[2]);
                                    planetone.setText(array[3]);
                                    planetoneThree.setText(array[4]);
                                }
                                // Six words: pl_2 keeps words 0 and 1, pl_1 pairs words 3 and 4,
                                // pl_tv gets word 2 and pl_3 gets word 5.
                                if (array.length == 6) {
                                    planetoneTwo.setText(array[0] + " " + array[1]);
                                    planetone.setText(array[3] + " " + array[4]);
                                    planetNameTVone.setText(array[2]);
                                    planetoneThree.setText(array[5]);
                                }
                                // Seven words: pl_2 takes three words (0 to 2), pl_1 pairs words 3
                                // and 4, pl_tv gets word 5 and pl_3 gets word 6.
                                if (array.length == 7) {
                                    planetoneTwo.setText(array[0] + " " + array[1] + " " + array[2]);
                                    planetone.setText(array[3] + " " + array[4]);
                                    planetNameTVone.setText(array[5]);
                                    planetoneThree.setText(array[6]);
                                }
                                // Eight or more words put the whole unsplit string into pl_2. The
                                // other three views are not cleared here.
                                if (array.length > 7)
                                    planetoneTwo.setText(arr + "");
                                // In this branch all four views are resized, including any left
                                // without new text, using pl_1's typeface.
                                for (int k = 0; k < textViews.size(); k++) {
                                    textViews.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planetone.getTypeface(), textSize1));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs after the try block whatever happened inside it. The "+ \"\""
                    // concatenation turns the house value into text for setText.
                    houseTVone.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseTVone.getTypeface(), textSize1));
                    houseTVone.setText(houseModelClass.getPlanet_no() + "");

                    break;
                case 1:
                    TextView housenumtwo = view.findViewById(R.id.second_house_num_tv);
                    TextView planettwo = view.findViewById(R.id.second_house_pl_tv);
                    TextView planettwoOne = view.findViewById(R.id.second_house_pl_2);
                    TextView planettwoThree = view.findViewById(R.id.second_house_pl_3);
                    TextView planettwoFour = view.findViewById(R.id.second_house_pl_4);
                    // For house two the order is pl_3, pl_tv, pl_2, pl_4. For example, two words
                    // fill pl_3 and pl_tv and blank pl_2 and pl_4.
                    ArrayList<TextView> textViews2 = new ArrayList<>();
                    textViews2.add(planettwoThree);
                    textViews2.add(planettwo);
                    textViews2.add(planettwoOne);
                    textViews2.add(planettwoFour);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            // Up to four words, one per view in the list order above, each sized
                            // from pl_4's typeface.
                            if (array.length <= 4) {
                                for (int k = 0; k < textViews2.size(); k++) {
                                    if (k < array.length) {
                                        textViews2.get(k).setText(array[k] + "");
                                        textViews2.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planettwoFour.getTypeface(), textSize1));
                                    } else {
                                        textViews2.get(k).setText("");
                                    }
                                }
                            } else {
                                // Five words: pl_tv gets words 0 and 1, pl_3 gets word 2, pl_2
                                // gets word 3 and pl_4 gets word 4.
                                if (array.length == 5) {
                                    planettwo.setText(array[0] + " " + array[1]);
                                    planettwoThree.setText(array[2]);
                                    planettwoOne.setText(array[3]);
                                    planettwoFour.setText(array[4]);
                                }
                                // Six words: pl_3 pairs word 2 with word 5, so the extra word is
                                // appended to pl_3 rather than placed in order.
                                if (array.length == 6) {
                                    planettwo.setText(array[0] + " " + array[1]);
                                    planettwoThree.setText(array[2] + " " + array[5]);
                                    planettwoOne.setText(array[3]);
                                    planettwoFour.setText(array[4]);
                                }
                                // Seven words: as with six, but pl_2 also takes word 6 after word
                                // 3.
                                if (array.length == 7) {
                                    planettwo.setText(array[0] + " " + array[1]);
                                    planettwoThree.setText(array[2] + " " + array[5]);
                                    planettwoOne.setText(array[3] + " " + array[6]);
                                    planettwoFour.setText(array[4]);
                                }
                                // Eight or more words place the whole string in pl_tv only.
                                if (array.length > 7)
                                    planettwo.setText(arr + "");
                                // Overflow sizing for house two uses pl_2's typeface for all four
                                // views.
                                for (int k = 0; k < textViews2.size(); k++) {
                                    textViews2.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planettwoOne.getTypeface(), textSize1));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The house number is sized and set even when the planet string was empty or
                    // parsing failed.
                    housenumtwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housenumtwo.getTypeface(), textSize1));
                    housenumtwo.setText(houseModelClass.getPlanet_no() + "");

                    break;
                case 2:
                    // House three has one planet view, which gets the whole unsplit string.
                    // Because nothing is split, it takes any number of planets in one line.
                    TextView housenumthree = view.findViewById(R.id.third_house_num_tv);
                    TextView planetthree = view.findViewById(R.id.third_house_pl_tv);
                    housenumthree.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housenumthree.getTypeface(), textSize1));
                    planetthree.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planetthree.getTypeface(), textSize1));
                    housenumthree.setText(houseModelClass.getPlanet_no() + "");
                    // The raw getter value is passed straight to setText, with no null or empty
                    // check as the split houses have.
                    planetthree.setText(houseModelClass.getPlanet_name());
                    break;
                case 3:
                    TextView fourthhousenum = view.findViewById(R.id.fourth_house_num_tv);
                    TextView four_line_tv = view.findViewById(R.id.fourth_house_pl_tv);
                    TextView four_line_one = view.findViewById(R.id.fourth_house_pl_1);
                    TextView four_line_two = view.findViewById(R.id.fourth_house_pl_2);
                    TextView four_line_three = view.findViewById(R.id.fourth_house_pl_3);
                    TextView four_line_four = view.findViewById(R.id.fourth_house_pl_4);
                    // House four spreads over five views in the order pl_tv, pl_2, pl_3, pl_1,
                    // pl_4. For example, five words land one per view in exactly that order.
                    ArrayList<TextView> textViews4 = new ArrayList<>();
                    textViews4.add(four_line_tv);
                    textViews4.add(four_line_two);
                    textViews4.add(four_line_three);
                    textViews4.add(four_line_one);
                    textViews4.add(four_line_four);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            // The one-per-view limit here is five, matching the five-view list.
                            if (array.length <= 5) {
                                for (int k = 0; k < textViews4.size(); k++) {
                                    if (k < array.length) {
                                        textViews4.get(k).setText(array[k] + "");
                                        textViews4.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_line_tv.getTypeface(), textSize1));
                                    } else {
                                        textViews4.get(k).setText("");
                                    }
                                }
                            } else {
                                // Six words: pl_tv gets words 0 and 1 and the other four views get
                                // words 2 to 5 one each, in list order.
                                if (array.length == 6) {
                                    four_line_tv.setText(array[0] + " " + array[1]);
                                    four_line_two.setText(array[2]);
                                    four_line_three.setText(array[3]);
                                    four_line_one.setText(array[4]);
                                    four_line_four.setText(array[5]);
                                }
                                // Seven words: as with six, but word 6 is appended to pl_2 after
                                // word 2.
                                if (array.length == 7) {
                                    four_line_tv.setText(array[0] + " " + array[1]);
                                    four_line_two.setText(array[2] + " " + array[6]);
                                    four_line_three.setText(array[3]);
                                    four_line_one.setText(array[4]);
                                    four_line_four.setText(array[5]);
                                }

                                // Eight or more words put the whole string into pl_tv only,
                                // leaving the other views as they were.
                                if (array.length > 7)
                                    four_line_tv.setText("" + arr);
                                // All five views are resized using pl_1's typeface, whether or not
                                // they received text above.
                                for (int i1 = 0; i1 < textViews4.size(); i1++) {
                                    textViews4.get(i1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_line_one.getTypeface(), textSize1));
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The house number is set after the try block, so a parsing failure does not
                    // leave it empty.
                    fourthhousenum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourthhousenum.getTypeface(), textSize1));
                    fourthhousenum.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 4:
                    // House five sets its number before sizing it; as with houses three, nine and
                    // eleven, the planet view gets the whole unsplit string.
                    TextView fivehousenum = view.findViewById(R.id.five_house_num_tv);
                    TextView fivhouspl = view.findViewById(R.id.five_house_pl_tv);
                    fivehousenum.setText(houseModelClass.getPlanet_no() + "");
                    fivehousenum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fivehousenum.getTypeface(), textSize1));
                    fivhouspl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fivhouspl.getTypeface(), textSize1));
                    fivhouspl.setText(houseModelClass.getPlanet_name());
                    break;
                case 5:
                    TextView sixhousenum = view.findViewById(R.id.six_house_num_tv);
                    TextView six_pl = view.findViewById(R.id.six_house_pl_tv);
                    TextView six_pl_one = view.findViewById(R.id.six_house_pl_1);
                    TextView six_pl_two = view.findViewById(R.id.six_house_pl_2);
                    // House six has three planet views in the order pl_1, pl_2, pl_tv. For
                    // example, "Ju Ve" fills pl_1 and pl_2 and blanks pl_tv.
                    ArrayList<TextView> textViews6 = new ArrayList<>();
                    textViews6.add(six_pl_one);
                    textViews6.add(six_pl_two);
                    textViews6.add(six_pl);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = houseModelClass.getPlanet_name().split(" ");
                            // Up to three words, one per view, each sized from pl_tv's typeface.
                            if (array.length <= 3) {
                                for (int k = 0; k < textViews6.size(); k++) {
                                    if (k < array.length) {
                                        textViews6.get(k).setText(array[k] + "");
                                        textViews6.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_pl.getTypeface(), textSize1));

                                    } else {
                                        textViews6.get(k).setText("");
                                    }
                                }
                            } else {
                                // Four words: pl_1 gets words 0 and 1, pl_2 gets word 2 and pl_tv
                                // gets word 3.
                                if (array.length == 4) {
                                    six_pl_one.setText(array[0] + " " + array[1]);
                                    six_pl_two.setText(array[2]);
                                    six_pl.setText(array[3]);
                                }
                                // Five words: pl_2 pairs word 2 with word 4, while pl_tv keeps
                                // word 3.
                                if (array.length == 5) {
                                    six_pl_one.setText(array[0] + " " + array[1]);
                                    six_pl_two.setText(array[2] + " " + array[4]);
                                    six_pl.setText(array[3]);
                                }
                                // Six or more words put the whole string into pl_1 only.
                                if (array.length > 5) {
                                    six_pl_one.setText(arr + "");
                                }
                                // Overflow sizing for house six uses pl_1's typeface for all three
                                // views.
                                for (int i2 = 0; i2 < textViews6.size(); i2++) {
                                    textViews6.get(i2).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_pl_one.getTypeface(), textSize1));
                                }

                            }
                        }
                    } catch (Exception e) {
                    }
                    // The house number for house six is filled after the try block, whatever the
                    // planet string held.
                    sixhousenum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixhousenum.getTypeface(), textSize1));
                    sixhousenum.setText("" + houseModelClass.getPlanet_no());
                    break;
                case 6:
                    TextView seven_pl_no = view.findViewById(R.id.seven_house_num_tv);
                    TextView seven_pl = view.findViewById(R.id.seven_house_pl_tv);
                    TextView seven_pl_one = view.findViewById(R.id.seven_house_pl_1);
                    TextView seven_pl_two = view.findViewById(R.id.seven_house_pl_2);
                    TextView seven_pl_three = view.findViewById(R.id.seven_house_pl_3);
                    TextView seven_pl_four = view.findViewById(R.id.seven_house_pl_4);
                    // House seven's list order is pl_1, pl_2, pl_3, pl_4, pl_tv. With five words
                    // or fewer they fill that order and blank the rest, sized from pl_tv's
                    // typeface.
                    ArrayList<TextView> textViews7 = new ArrayList<>();
                    textViews7.add(seven_pl_one);
                    textViews7.add(seven_pl_two);
                    textViews7.add(seven_pl_three);
                    textViews7.add(seven_pl_four);
                    textViews7.add(seven_pl);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            if (array.length <= 5) {
                                for (int k = 0; k < textViews7.size(); k++) {
                                    if (k < array.length) {
                                        textViews7.get(k).setText(array[k] + "");
                                        textViews7.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_pl.getTypeface(), textSize1));
                                    } else {
                                        textViews7.get(k).setText("");
                                    }
                                }
                            } else {
                                // Six words: pl_2 takes words 0-1, then pl_1, pl_3, pl_4 and pl_tv
                                // take one each. Seven words add word 6 to pl_1, and eight also
                                // add word 7 to pl_3. Nine or more put the whole string in pl_2
                                // only.
                                if (array.length == 6) {
                                    seven_pl_two.setText(array[0] + " " + array[1]);
                                    seven_pl_one.setText(array[2]);
                                    seven_pl_three.setText(array[3]);
                                    seven_pl_four.setText(array[4]);
                                    seven_pl.setText(array[5]);
                                }
                                if (array.length == 7) {
                                    seven_pl_two.setText(array[0] + " " + array[1]);
                                    seven_pl_one.setText(array[2] + " " + array[6]);
                                    seven_pl_three.setText(array[3]);
                                    seven_pl_four.setText(array[4]);
                                    seven_pl.setText(array[5]);
                                }
                                if (array.length == 8) {
                                    seven_pl_two.setText(array[0] + " " + array[1]);
                                    seven_pl_one.setText(array[2] + " " + array[6]);
                                    seven_pl_three.setText(array[3] + " " + array[7]);
                                    seven_pl_four.setText(array[4]);
                                    seven_pl.setText(array[5]);
                                }
                                if (array.length > 8)
                                    seven_pl_two.setText(arr + "");
                                // All five views are resized from pl_tv's typeface in the overflow
                                // branch, including any not written above.
                                for (int i3 = 0; i3 < textViews7.size(); i3++) {
                                    textViews7.get(i3).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_pl.getTypeface(), textSize1));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seven_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_pl_no.getTypeface(), textSize1));
                    seven_pl_no.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 7:
                    TextView eight_pl_no = view.findViewById(R.id.eight_house_num_tv);
                    TextView eight_pl = view.findViewById(R.id.eight_house_pl_tv);
                    TextView eight_pl_one = view.findViewById(R.id.eight_house_pl_1);
                    TextView eight_pl_two = view.findViewById(R.id.eight_house_pl_2);

                    // House eight has three planet views in the order pl_1, pl_2, pl_tv.
                    ArrayList<TextView> textViews8 = new ArrayList<>();
                    textViews8.add(eight_pl_one);
                    textViews8.add(eight_pl_two);
                    textViews8.add(eight_pl);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            // Up to three words, one per view in the list order, each sized from
                            // pl_tv's typeface.
                            if (array.length <= 3) {
                                for (int k = 0; k < textViews8.size(); k++) {
                                    if (k < array.length) {
                                        textViews8.get(k).setText(array[k] + "");
                                        textViews8.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_pl.getTypeface(), textSize1));
                                    } else {
                                        textViews8.get(k).setText("");
                                    }
                                }
                            } else {
                                // Four words: pl_2 gets words 0 and 1, pl_1 gets word 2 and pl_tv
                                // gets word 3.
                                if (array.length == 4) {
                                    eight_pl_two.setText(array[0] + " " + array[1]);
                                    eight_pl_one.setText(array[2]);
                                    eight_pl.setText(array[3]);
                                }
                                // Five words: pl_1 pairs words 2 and 3 and pl_tv gets word 4.
                                if (array.length == 5) {
                                    eight_pl_two.setText(array[0] + " " + array[1]);
                                    eight_pl_one.setText(array[2] + " " + array[3]);
                                    eight_pl.setText(array[4]);
                                }
                                // Six words: pl_2 takes three words (0 to 2), pl_1 pairs words 3
                                // and 4 and pl_tv gets word 5.
                                if (array.length == 6) {
                                    eight_pl_two.setText(array[0] + " " + array[1] + " " + array[2]);
                                    eight_pl_one.setText(array[3] + " " + array[4]);
                                    eight_pl.setText(array[5]);
                                }
                                // Seven or more words place the whole string into pl_2 only, one
                                // word count lower than the cut-off in houses one, two and four.
                                if (array.length > 6)
                                    eight_pl_two.setText(arr);
                                // Overflow sizing for house eight uses pl_tv's typeface for all
                                // three views.
                                for (int i4 = 0; i4 < textViews8.size(); i4++) {
                                    textViews8.get(i4).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_pl.getTypeface(), textSize1));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // House eight's number view is sized and filled last, independent of the
                    // planet parsing.
                    eight_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_pl_no.getTypeface(), textSize1));
                    eight_pl_no.setText("" + houseModelClass.getPlanet_no());
                    break;
                case 8:
                    // House nine has a single planet view that takes the whole unsplit string,
                    // like houses three, five and eleven.
                    TextView nine_pl_no = view.findViewById(R.id.nine_house_num_tv);
                    TextView nine_pl = view.findViewById(R.id.nine_house_pl_tv);
                    nine_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_pl_no.getTypeface(), textSize1));
                    nine_pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_pl.getTypeface(), textSize1));
                    nine_pl_no.setText("" + houseModelClass.getPlanet_no());
                    nine_pl.setText(houseModelClass.getPlanet_name());
                    break;
                case 9:
                    // House ten has five planet views, grouped below into a list for word
                    // placement.
                    TextView ten_pl_no = view.findViewById(R.id.ten_house_num_tv);
                    TextView ten_pl = view.findViewById(R.id.ten_house_pl_tv);
                    TextView ten_pl_one = view.findViewById(R.id.ten_house_pl_1);
                    TextView ten_pl_two = view.findViewById(R.id.ten_house_pl_2);
                    TextView ten_pl_three = view.findViewById(R.id.ten_house_pl_3);
                    TextView ten_pl_four = view.findViewById(R.id.ten_house_pl_4);
                    // House ten's list order is pl_4, pl_2, pl_tv, pl_3, pl_1. For example, three
                    // words fill pl_4, pl_2 and pl_tv and blank pl_3 and pl_1.
                    ArrayList<TextView> textViews10 = new ArrayList<>();
                    textViews10.add(ten_pl_four);
                    textViews10.add(ten_pl_two);
                    textViews10.add(ten_pl);
                    textViews10.add(ten_pl_three);
                    textViews10.add(ten_pl_one);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            // The one-per-view limit is five, matching the list; each filled view
                            // is sized from pl_tv's typeface.
                            if (array.length <= 5) {
                                for (int k = 0; k < textViews10.size(); k++) {
                                    if (k < array.length) {
                                        textViews10.get(k).setText(array[k] + "");
                                        textViews10.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_pl.getTypeface(), textSize1));
                                    } else {
                                        textViews10.get(k).setText("");
                                    }
                                }
                            } else {
                                // Six words: pl_4 takes words 0-1 and the rest go one per view.
                                // Seven words add word 6 to pl_2, and eight also add word 7 to
                                // pl_tv. Nine or more put the whole string in pl_4 only.
                                if (array.length == 6) {
                                    ten_pl_four.setText(array[0] + " " + array[1]);
                                    ten_pl_two.setText(array[2]);
                                    ten_pl.setText(array[3]);
                                    ten_pl_three.setText(array[4]);
                                    ten_pl_one.setText(array[5]);
                                }
                                if (array.length == 7) {
                                    ten_pl_four.setText(array[0] + " " + array[1]);
                                    ten_pl_two.setText(array[2] + " " + array[6]);
                                    ten_pl.setText(array[3]);
                                    ten_pl_three.setText(array[4]);
                                    ten_pl_one.setText(array[5]);
                                }
                                if (array.length == 8) {
                                    ten_pl_four.setText(array[0] + " " + array[1]);
                                    ten_pl_two.setText(array[2] + " " + array[6]);
                                    ten_pl.setText(array[3] + " " + array[7]);
                                    ten_pl_three.setText(array[4]);
                                    ten_pl_one.setText(array[5]);
                                }
                                if (array.length > 8)
                                    ten_pl_four.setText(arr + "");
                                // All five views are resized from pl_tv's typeface in the overflow
                                // branch.
                                for (int i5 = 0; i5 < textViews10.size(); i5++) {
                                    textViews10.get(i5).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_pl.getTypeface(), textSize1));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ten_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_pl_no.getTypeface(), textSize1));
                    ten_pl_no.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 10:
                    // House eleven has a single planet view that takes the whole unsplit string.
                    TextView eleven_pl_no = view.findViewById(R.id.eleven_house_num_tv);
                    TextView eleven_pl = view.findViewById(R.id.eleven_house_pl_tv);
                    eleven_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_pl_no.getTypeface(), textSize1));
                    eleven_pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_pl.getTypeface(), textSize1));
                    eleven_pl_no.setText("" + houseModelClass.getPlanet_no());
                    eleven_pl.setText(houseModelClass.getPlanet_name());
                    break;
                case 11:
                    TextView twelve_pl_no = view.findViewById(R.id.twelve_house_num_tv);
                    TextView twelve_pl = view.findViewById(R.id.twelve_house_pl_tv);
                    // In house twelve the variable suffixes do not match the ids: twelve_pl_one is
                    // pl_2, twelve_pl_two is pl_3 and twelve_pl_three is pl_4.
                    TextView twelve_pl_one = view.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_pl_two = view.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_pl_three = view.findViewById(R.id.twelve_house_pl_4);


                    // The list order by id is pl_2, pl_3, pl_tv, pl_4. For example, four words put
                    // word 0 in pl_2, word 1 in pl_3, word 2 in pl_tv and word 3 in pl_4.
                    ArrayList<TextView> textViews12 = new ArrayList<>();
                    textViews12.add(twelve_pl_one);
                    textViews12.add(twelve_pl_two);
                    textViews12.add(twelve_pl);
                    textViews12.add(twelve_pl_three);
                    try {
                        String arr = houseModelClass.getPlanet_name();
                        if (arr != null && arr.length() != 0) {
                            String[] array = arr.split(" ");
                            // Up to four words, one per view, each sized from pl_tv's typeface.
                            if (array.length <= 4) {
                                for (int k = 0; k < textViews12.size(); k++) {
                                    if (k < array.length) {
                                        textViews12.get(k).setText(array[k] + "");
                                        textViews12.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_pl.getTypeface(), textSize1));
                                    } else {
                                        textViews12.get(k).setText("");
                                    }
                                }
                            } else {
                                // Five words: pl_tv takes words 0-1, pl_3 takes 2, pl_4 takes 3
                                // and pl_2 takes 4. Six words: pl_4 takes 3 and 5. Seven words:
                                // pl_3 also takes 6. Eight or more put the whole string in pl_tv
                                // only.
                                if (array.length == 5) {
                                    twelve_pl.setText(array[0] + " " + array[1]);
                                    twelve_pl_two.setText(array[2]);
                                    twelve_pl_three.setText(array[3]);
                                    twelve_pl_one.setText(array[4]);
                                }
                                if (array.length == 6) {
                                    twelve_pl.setText(array[0] + " " + array[1]);
                                    twelve_pl_two.setText(array[2]);
                                    twelve_pl_three.setText(array[3] + " " + array[5]);
                                    twelve_pl_one.setText(array[4]);
                                }
                                if (array.length == 7) {
                                    twelve_pl.setText(array[0] + " " + array[1]);
                                    twelve_pl_two.setText(array[2] + " " + array[6]);
                                    twelve_pl_three.setText(array[3] + " " + array[5]);
                                    twelve_pl_one.setText(array[4]);
                                }
                                if (array.length > 7)
                                    twelve_pl.setText(arr + "");
                                // Overflow sizing for house twelve uses pl_tv's typeface for all
                                // four views.
                                for (int i6 = 0; i6 < textViews12.size(); i6++) {
                                    textViews12.get(i6).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_pl.getTypeface(), textSize1));
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The house number is set even if the planet block threw, because the catch
                    // above lets execution continue.
                    twelve_pl_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_pl_no.getTypeface(), textSize1));
                    twelve_pl_no.setText("" + houseModelClass.getPlanet_no());
                    break;
            }

        }

        // This runs after all house views are filled, so the scroll reset follows the text
        // changes.
        final NestedScrollView nestedScroll = view.findViewById(R.id.nestedScroll);
        final Handler handle = new Handler();
        // The no-argument Handler is tied to the calling thread's looper, the main thread here.
        // The 80 ms delay makes scrollTo(0, 0) run on a later message rather than during this
        // call.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScroll.scrollTo(0, 0);
            }
        }, 80);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setRetainInstance(true) keeps this fragment object across configuration changes. Fields
        // such as context survive, while the view is still re-created, so onViewCreated and
        // initView run again.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout_ attributes are not applied
        // against the container.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() must be non-null here, which holds while the fragment is attached during
        // onViewCreated. The metrics are in pixels, matching the pixel unit used for text sizes.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        // initView must follow the two assignments above, because it computes text sizes from
        // deviceHeight.
        initView(view);

        // The cast requires parent_ll's own parent to be a LinearLayout; any other parent would
        // make the cast throw.
        LinearLayout linearLayout = view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
          // The height is set to the screen width in pixels. For example, a 1080-pixel-wide screen
          // gives a chart container 1080 pixels tall.
          layoutParams.height =   deviceWidth;
          linearLayout.setLayoutParams(layoutParams);

        // Looked up after the chart is filled and sized; nothing else in this class reads the
        // field afterwards.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);

    }

    /**
     * Pager-style hosts can call this before the view exists, so it touches no views and only logs
     * when the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logged only for the visible transition; hiding the fragment passes false and skips
            // this block.
            Log.i("////////////", "Navamsa > ");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                }
            },100);
        }

    }


}
