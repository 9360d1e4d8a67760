/*
 * Fills a twelve-box chart layout with a house number and planet text for each box. onViewCreated
 * reads the display size before calling initView, because every text size is derived from the
 * screen height, and then sets the chart's height to the screen width. initView parses a string
 * from FeatchDataClass into HouseModelClass entries and maps list position 0 to the first_house
 * views, on through position 11 and the twelve_house views. Eight boxes hold several TextViews:
 * their planet string is split on spaces, one token per view when it fits, tokens joined into
 * shared views when it does not, and the whole string put into one view beyond a per-box count.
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
 * Chart fragment built on FragmentBaseView. Its screen-size fields stay zero until onViewCreated
 * fills them, so anything that uses them must run after that point.
 */
public class ChaturvimshamshaFragement extends FragmentBaseView {
    /**
     * Source of the chart string and of its parser. It is replaced with a new FeatchDataClass on
     * every initView call.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;
    /**
     * Raw pixel sizes from DisplayMetrics. deviceHeight sets the base text size in initView, and
     * deviceWidth becomes the height of the chart layout.
     */
    private int deviceWidth, deviceHeight;


    /**
     * Writes every box of the already inflated chart. It needs deviceHeight to be set first:
     * textSize is 3.5 percent of the screen height, truncated, so a 1920 px tall screen gives
     * (int)(3.5 * 1920 / 100) = 67, and a zero height gives 0. That value is passed with the
     * typeface to DetermineTextSize, and its result is applied in COMPLEX_UNIT_PX, so it is read
     * as raw pixels and not scaled. The view must contain every id looked up below. The
     * single-view boxes have no try block, so a missing id there throws out of initView.
     */
    private void initView(View view) {
        //Chart Each Boxes content set view
        int textSize = (int) (3.5f * deviceHeight / 100);
        // Clears the static ismoonfragment flag on MoonFragment. Because the field is static, this
        // state is shared with every user of MoonFragment and is reset each time this chart is
        // built.
        MoonFragment.ismoonfragment = false;
        // A new FeatchDataClass is created on each call instead of reusing an earlier one, so the
        // field always points at the instance used for this build.
        featchingData = new FeatchDataClass();
        // Reads the string that getString returns for the argument 10. Everything shown in the
        // chart is parsed from this one string.
        String moontext = featchingData.getString(10);
        //parsing data
        ArrayList<HouseModelClass> listHouse = featchingData.getDataForHouse(moontext);
        // An empty list leaves every box with its layout text. Entries past index 11 match no case
        // and are skipped. A list shorter than twelve leaves the later boxes unwritten.
        for (int i = 0; i < listHouse.size(); i++) {
            HouseModelClass houseModel = listHouse.get(i);
            // Each case finds its own views by id and writes only them. No default branch exists,
            // so an index outside 0 to 11 does nothing.
            switch (i) {
                case 0://First House
                    //Find  views form xml
                    TextView tv_1stNumTitle = view.findViewById(R.id.first_house_num_tv);
                    TextView tv_1stPlName = view.findViewById(R.id.first_house_pl_tv);
                    TextView tv_1stPlName_1 = view.findViewById(R.id.first_house_pl_1);
                    TextView tv_1stPlName_2 = view.findViewById(R.id.first_house_pl_2);
                    TextView tv_1stPlName_3 = view.findViewById(R.id.first_house_pl_3);

                    //Create list of text Views
                    ArrayList<TextView> pl1TVList = new ArrayList<>();
                    // The order of this list, not the view names, decides which view gets which
                    // token: token 0 goes to first_house_pl_tv, 1 to pl_2, 2 to pl_1 and 3 to
                    // pl_3. For example, "Su Mo Ma" gives pl_tv "Su", pl_2 "Mo", pl_1 "Ma" and
                    // pl_3 empty.
                    pl1TVList.add(tv_1stPlName);
                    pl1TVList.add(tv_1stPlName_2);
                    pl1TVList.add(tv_1stPlName_1);
                    pl1TVList.add(tv_1stPlName_3);
                    // Any exception thrown while splitting, indexing or sizing is caught and
                    // printed here. The house-number lines after the block still run, so the box
                    // keeps its number even when the planet text fails.
                    try {
                        // The text is split on single spaces below. Consecutive spaces would
                        // therefore produce empty tokens that take up a view each.
                        String planetNameCommaSep = houseModel.getPlanet_name();
                        // With a null or empty planet string, none of the four planet views is
                        // written, and they keep whatever text the layout or an earlier build
                        // left.
                        if (planetNameCommaSep != null && planetNameCommaSep.length() != 0) {
                            //split param
                            String param = " ";
                            //Split data by "space" param
                            String[] tempToken = planetNameCommaSep.split(param);

                            //Splited Data length up to four then set direct;
                            if (tempToken.length <= 4) {
                                // Direct path, one token per view. Views past the token count are
                                // set to empty, so an earlier, longer value does not linger. Only
                                // views that receive a token get a new text size.
                                for (int count = 0; count < pl1TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl1TVList.get(count).setText("" + tempToken[count]);
                                        // Every filled view is sized with tv_1stPlName's typeface,
                                        // whichever view is being filled.
                                        pl1TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_1stPlName.getTypeface(), textSize));
                                    } else {
                                        pl1TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                //Planet name string length match 5
                                if (tempToken.length == 5) {
                                    // Five tokens for four views: the first two share pl_2. "A B C
                                    // D E" gives pl_2 "A B", pl_tv "C", pl_1 "D" and pl_3 "E".
                                    tv_1stPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_1stPlName.setText("" + tempToken[2]);
                                    tv_1stPlName_1.setText("" + tempToken[3]);
                                    tv_1stPlName_3.setText("" + tempToken[4]);
                                }//Planet name string length match 6
                                // Six tokens: pairs go into pl_2 and pl_1. "A B C D E F" gives
                                // pl_2 "A B", pl_tv "C", pl_1 "D E" and pl_3 "F".
                                if (tempToken.length == 6) {
                                    tv_1stPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_1stPlName_1.setText(tempToken[3] + " " + tempToken[4]);
                                    tv_1stPlName.setText("" + tempToken[2]);
                                    tv_1stPlName_3.setText("" + tempToken[5]);
                                }//Planet name string length match 7
                                // Seven tokens: pl_2 takes three. "A B C D E F G" gives pl_2 "A B
                                // C", pl_1 "D E", pl_tv "F" and pl_3 "G".
                                if (tempToken.length == 7) {
                                    tv_1stPlName_2.setText(tempToken[0] + " " + tempToken[1] + " " + tempToken[2]);
                                    tv_1stPlName_1.setText(tempToken[3] + " " + tempToken[4]);
                                    tv_1stPlName.setText("" + tempToken[5]);
                                    tv_1stPlName_3.setText("" + tempToken[6]);
                                }
                                //Planet name string length more than 7
                                if (tempToken.length > 7) {
                                    // From eight tokens up, the unsplit string goes into pl_2
                                    // alone. The other three views are not written in this branch.
                                    tv_1stPlName_2.setText("" + planetNameCommaSep);
                                }
                                // In the overflow path all four views are resized, including any
                                // this branch did not write, using tv_1stPlName_1's typeface.
                                for (int count = 0; count < pl1TVList.size(); count++) {
                                    pl1TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_1stPlName_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Set House Number Id
                    tv_1stNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_1stNumTitle.getTypeface(), textSize));
                    // The "" + prefix turns whatever getPlanet_no returns into a String, so
                    // setText always receives text.
                    tv_1stNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 1://Second House
                    TextView tv_2ndNumTitle = view.findViewById(R.id.second_house_num_tv);
                    TextView tv_2ndPlName = view.findViewById(R.id.second_house_pl_tv);
                    TextView tv_2ndPlName_2 = view.findViewById(R.id.second_house_pl_2);
                    TextView tv_2ndPlName_3 = view.findViewById(R.id.second_house_pl_3);
                    TextView tv_2ndPlName_4 = view.findViewById(R.id.second_house_pl_4);
                    ArrayList<TextView> pl2TVList = new ArrayList<>();
                    // Token order for the second box: token 0 to second_house_pl_3, 1 to pl_tv, 2
                    // to pl_2 and 3 to pl_4.
                    pl2TVList.add(tv_2ndPlName_3);
                    pl2TVList.add(tv_2ndPlName);
                    pl2TVList.add(tv_2ndPlName_2);
                    pl2TVList.add(tv_2ndPlName_4);
                    // Same guard as the first box: a failure is printed and the house number is
                    // still set after the block.
                    try {
                        String planetNameCommanSep = houseModel.getPlanet_name();
                        if (planetNameCommanSep != null && planetNameCommanSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameCommanSep.split(param);
                            // Up to four tokens map one to one through pl2TVList, and unused views
                            // are cleared.
                            if (tempToken.length <= 4) {
                                for (int count = 0; count < pl2TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl2TVList.get(count).setText("" + tempToken[count]);
                                        // Filled views here take tv_2ndPlName_4's typeface. The
                                        // overflow path below uses tv_2ndPlName_2's.
                                        pl2TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_2ndPlName_4.getTypeface(), textSize));
                                    } else {
                                        pl2TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Five tokens: "A B C D E" gives pl_tv "A B", pl_3 "C", pl_2 "D"
                                // and pl_4 "E".
                                if (tempToken.length == 5) {
                                    tv_2ndPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_2ndPlName_3.setText("" + tempToken[2]);
                                    tv_2ndPlName_2.setText("" + tempToken[3]);
                                    tv_2ndPlName_4.setText("" + tempToken[4]);
                                }
                                // Six tokens: the last token is appended to pl_3, not placed in
                                // order. "A B C D E F" gives pl_tv "A B", pl_3 "C F", pl_2 "D" and
                                // pl_4 "E".
                                if (tempToken.length == 6) {
                                    tv_2ndPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_2ndPlName_3.setText("" + tempToken[2] + " " + tempToken[5]);
                                    tv_2ndPlName_2.setText(tempToken[3]);
                                    tv_2ndPlName_4.setText("" + tempToken[4]);
                                }
                                // Seven tokens: pl_3 gets tokens 2 and 5, and pl_2 gets 3 and 6.
                                // "A B C D E F G" gives pl_tv "A B", pl_3 "C F", pl_2 "D G" and
                                // pl_4 "E".
                                if (tempToken.length == 7) {
                                    tv_2ndPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_2ndPlName_3.setText("" + tempToken[2] + " " + tempToken[5]);
                                    tv_2ndPlName_2.setText("" + tempToken[3] + " " + tempToken[6]);
                                    tv_2ndPlName_4.setText("" + tempToken[4]);
                                }
                                // Eight or more tokens: the whole string goes into pl_tv, and the
                                // other views are left as they were.
                                if (tempToken.length > 7) {
                                    tv_2ndPlName.setText("" + planetNameCommanSep);
                                }
                                for (int count = 0; count < pl2TVList.size(); count++) {
                                    // Resizes all four views in the overflow path, whether or not
                                    // they were written above.
                                    pl2TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_2ndPlName_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is sized and set outside the try, so it runs even when the
                    // planet text failed.
                    tv_2ndNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_2ndNumTitle.getTypeface(), textSize));
                    tv_2ndNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 2://Third House
                    // Single-view box: the planet string is shown as is, without splitting.
                    // Because there is no try block, an exception here stops initView and leaves
                    // the later boxes unwritten.
                    TextView tv_3rdNumTitle = view.findViewById(R.id.third_house_num_tv);
                    TextView tv_3rdPlName = view.findViewById(R.id.third_house_pl_tv);

                    tv_3rdNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_3rdNumTitle.getTypeface(), textSize));
                    tv_3rdPlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_3rdPlName.getTypeface(), textSize));
                    tv_3rdNumTitle.setText("" + houseModel.getPlanet_no());
                    // The full planet string goes into one view, so it may hold any number of
                    // space-separated tokens.
                    tv_3rdPlName.setText(houseModel.getPlanet_name());
                    break;
                case 3://Fourth House
                    TextView tv_4thNumTitle = view.findViewById(R.id.fourth_house_num_tv);
                    TextView tv_4thPlName = view.findViewById(R.id.fourth_house_pl_tv);
                    TextView tv_4thPlName_1 = view.findViewById(R.id.fourth_house_pl_1);
                    TextView tv_4thPlName_2 = view.findViewById(R.id.fourth_house_pl_2);
                    TextView tv_4thPlName_3 = view.findViewById(R.id.fourth_house_pl_3);
                    TextView tv_4thPlName_4 = view.findViewById(R.id.fourth_house_pl_4);
                    ArrayList<TextView> pl4TVList = new ArrayList<>();
                    // The fourth box has five planet views. Tokens go to pl_tv, pl_2, pl_3, pl_1
                    // and pl_4, in that order.
                    pl4TVList.add(tv_4thPlName);
                    pl4TVList.add(tv_4thPlName_2);
                    pl4TVList.add(tv_4thPlName_3);
                    pl4TVList.add(tv_4thPlName_1);
                    pl4TVList.add(tv_4thPlName_4);
                    try {
                        String planetNameNameCommaSep = houseModel.getPlanet_name();
                        if (planetNameNameCommaSep != null && planetNameNameCommaSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameNameCommaSep.split(param);
                            // Up to five tokens are placed directly. With "A B" only pl_tv and
                            // pl_2 are filled, and the other three are cleared.
                            if (tempToken.length <= 5) {
                                for (int count = 0; count < pl4TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl4TVList.get(count).setText("" + tempToken[count]);
                                        pl4TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_4thPlName.getTypeface(), textSize));
                                    } else {
                                        pl4TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Six tokens: the first two share pl_tv. "A B C D E F" gives pl_tv
                                // "A B", pl_2 "C", pl_3 "D", pl_1 "E" and pl_4 "F".
                                if (tempToken.length == 6) {
                                    tv_4thPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_4thPlName_2.setText(tempToken[2]);
                                    tv_4thPlName_3.setText(tempToken[3]);
                                    tv_4thPlName_1.setText(tempToken[4]);
                                    tv_4thPlName_4.setText(tempToken[5]);
                                }
                                // Seven tokens: token 6 is appended to pl_2. "A B C D E F G" gives
                                // pl_tv "A B", pl_2 "C G", pl_3 "D", pl_1 "E" and pl_4 "F".
                                if (tempToken.length == 7) {
                                    tv_4thPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_4thPlName_2.setText(tempToken[2] + " " + tempToken[6]);
                                    tv_4thPlName_3.setText("" + tempToken[3]);
                                    tv_4thPlName_1.setText("" + tempToken[4]);
                                    tv_4thPlName_4.setText("" + tempToken[5]);
                                }
                                // This box has no eight-token layout, so eight or more tokens put
                                // the whole string into pl_tv.
                                if (tempToken.length > 7) {
                                    tv_4thPlName.setText("" + planetNameNameCommaSep);
                                }
                                for (int count = 0; count < pl4TVList.size(); count++) {
                                    // The overflow path sizes all five views with tv_4thPlName_1's
                                    // typeface.
                                    pl4TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_4thPlName_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is written whatever happened in the planet block above.
                    tv_4thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_4thNumTitle.getTypeface(), textSize));
                    tv_4thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 4://Five Number House
                    TextView tv_5thNumTitle = view.findViewById(R.id.five_house_num_tv);
                    TextView tv_5thPlName = view.findViewById(R.id.five_house_pl_tv);
                    // The number is set before the sizes here. The order has no effect, since text
                    // and size are independent properties of the view.
                    tv_5thNumTitle.setText("" + houseModel.getPlanet_no());

                    tv_5thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_5thNumTitle.getTypeface(), textSize));
                    tv_5thPlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_5thPlName.getTypeface(), textSize));

                    // The unsplit planet string goes into the single planet view of this box.
                    tv_5thPlName.setText(houseModel.getPlanet_name());
                    break;
                case 5:     //Six Number House
                    TextView tv_6thNumTitle = view.findViewById(R.id.six_house_num_tv);
                    TextView tv_6thPlName = view.findViewById(R.id.six_house_pl_tv);
                    TextView tv_6thPlName_1 = view.findViewById(R.id.six_house_pl_1);
                    TextView tv_6thPlName_2 = view.findViewById(R.id.six_house_pl_2);
                    ArrayList<TextView> pl6TVList = new ArrayList<>();
                    // The sixth box has three planet views, filled in the order pl_1, pl_2, pl_tv.
                    pl6TVList.add(tv_6thPlName_1);
                    pl6TVList.add(tv_6thPlName_2);
                    pl6TVList.add(tv_6thPlName);
                    try {
                        String planetNameComaSep = houseModel.getPlanet_name();
                        if (planetNameComaSep != null && planetNameComaSep.length() != 0) {
                            String param = " ";
                            // Splits the getter's value again instead of planetNameComaSep. The
                            // null and empty check above was made on the earlier call's result.
                            String[] tempToken = houseModel.getPlanet_name().split(param);
                            // Up to three tokens map one per view, and unused views are emptied.
                            if (tempToken.length <= 3) {
                                for (int count = 0; count < pl6TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl6TVList.get(count).setText("" + tempToken[count]);
                                        pl6TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_6thPlName.getTypeface(), textSize));
                                    } else {
                                        pl6TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Four tokens: "A B C D" gives pl_1 "A B", pl_2 "C" and pl_tv "D".
                                if (tempToken.length == 4) {
                                    tv_6thPlName_1.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_6thPlName_2.setText("" + tempToken[2]);
                                    tv_6thPlName.setText("" + tempToken[3]);
                                }
                                // Five tokens: token 4 is appended to pl_2. "A B C D E" gives pl_1
                                // "A B", pl_2 "C E" and pl_tv "D".
                                if (tempToken.length == 5) {
                                    tv_6thPlName_1.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_6thPlName_2.setText(tempToken[2] + " " + tempToken[4]);
                                    tv_6thPlName.setText("" + tempToken[3]);
                                }
                                // Six or more tokens put the whole string into pl_1, and pl_2 and
                                // pl_tv are not touched.
                                if (tempToken.length > 5) {
                                    tv_6thPlName_1.setText("" + planetNameComaSep);
                                }
                                for (int count = 0; count < pl6TVList.size(); count++) {
                                    // Overflow sizing for all three views uses tv_6thPlName_1's
                                    // typeface.
                                    pl6TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_6thPlName_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs after the try block, so the house number is set even if the planet
                    // placement threw.
                    tv_6thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_6thNumTitle.getTypeface(), textSize));
                    tv_6thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 6:    //Seven number House
                    TextView tv_7thNumTitle = view.findViewById(R.id.seven_house_num_tv);
                    TextView tv_7thPlName = view.findViewById(R.id.seven_house_pl_tv);
                    TextView tv_7thPlName_1 = view.findViewById(R.id.seven_house_pl_1);
                    TextView tv_7thPlName_2 = view.findViewById(R.id.seven_house_pl_2);
                    TextView tv_7thPlName_3 = view.findViewById(R.id.seven_house_pl_3);
                    TextView tv_7thPlName_4 = view.findViewById(R.id.seven_house_pl_4);
                    ArrayList<TextView> pl7TVList = new ArrayList<>();
                    // The seventh box has five views. In the direct path, tokens go to pl_1, pl_2,
                    // pl_3, pl_4 and pl_tv.
                    pl7TVList.add(tv_7thPlName_1);
                    pl7TVList.add(tv_7thPlName_2);
                    pl7TVList.add(tv_7thPlName_3);
                    pl7TVList.add(tv_7thPlName_4);
                    pl7TVList.add(tv_7thPlName);
                    try {
                        String planetNameComaSep = houseModel.getPlanet_name();
                        if (planetNameComaSep != null && planetNameComaSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameComaSep.split(param);
                            // Up to five tokens are placed directly. Note that the overflow
                            // layouts below start from pl_2, not pl_1.
                            if (tempToken.length <= 5) {
                                for (int count = 0; count < pl7TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl7TVList.get(count).setText("" + tempToken[count]);
                                        pl7TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_7thPlName.getTypeface(), textSize));
                                    } else {
                                        pl7TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Six tokens: the first pair goes into pl_2, so token 2 lands in
                                // pl_1. "A B C D E F" gives pl_2 "A B", pl_1 "C", pl_3 "D", pl_4
                                // "E" and pl_tv "F".
                                if (tempToken.length == 6) {
                                    tv_7thPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_7thPlName_1.setText(tempToken[2]);
                                    tv_7thPlName_3.setText(tempToken[3]);
                                    tv_7thPlName_4.setText(tempToken[4]);
                                    tv_7thPlName.setText(tempToken[5]);
                                }
                                // Seven tokens: token 6 joins pl_1, giving "C G" for input "A B C
                                // D E F G".
                                if (tempToken.length == 7) {
                                    tv_7thPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_7thPlName_1.setText(tempToken[2] + " " + tempToken[6]);
                                    tv_7thPlName_3.setText("" + tempToken[3]);
                                    tv_7thPlName_4.setText("" + tempToken[4]);
                                    tv_7thPlName.setText("" + tempToken[5]);
                                }
                                // Eight tokens: token 6 joins pl_1 and token 7 joins pl_3. "A B C
                                // D E F G H" gives pl_2 "A B", pl_1 "C G", pl_3 "D H", pl_4 "E"
                                // and pl_tv "F".
                                if (tempToken.length == 8) {
                                    tv_7thPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_7thPlName_1.setText("" + tempToken[2] + " " + tempToken[6]);
                                    tv_7thPlName_3.setText("" + tempToken[3] + " " + tempToken[7]);
                                    tv_7thPlName_4.setText("" + tempToken[4]);
                                    tv_7thPlName.setText("" + tempToken[5]);
                                }
                                // Nine or more tokens put the whole string into pl_2, leaving the
                                // other four unwritten.
                                if (tempToken.length > 8) {
                                    tv_7thPlName_2.setText("" + planetNameComaSep);
                                }
                                for (int count = 0; count < pl7TVList.size(); count++) {
                                    // All five views get tv_7thPlName's typeface for overflow
                                    // sizing.
                                    pl7TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_7thPlName.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The house number is set and sized independently of the planet outcome.
                    tv_7thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_7thNumTitle.getTypeface(), textSize));
                    tv_7thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 7://Eight number House
                    TextView tv_8thNumTitle = view.findViewById(R.id.eight_house_num_tv);
                    TextView tv_8thPlName = view.findViewById(R.id.eight_house_pl_tv);
                    TextView tv_8thPlName_1 = view.findViewById(R.id.eight_house_pl_1);
                    TextView tv_8thPlName_2 = view.findViewById(R.id.eight_house_pl_2);
                    ArrayList<TextView> pl8TVList = new ArrayList<>();
                    // The eighth box has three views, filled in the order pl_1, pl_2, pl_tv for up
                    // to three tokens.
                    pl8TVList.add(tv_8thPlName_1);
                    pl8TVList.add(tv_8thPlName_2);
                    pl8TVList.add(tv_8thPlName);
                    try {
                        String planetNameComaSep = houseModel.getPlanet_name();
                        if (planetNameComaSep != null && planetNameComaSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameComaSep.split(param);
                            // Three or fewer tokens are placed one per view, and any unused view
                            // is cleared.
                            if (tempToken.length <= 3) {
                                for (int count = 0; count < pl8TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl8TVList.get(count).setText("" + tempToken[count]);
                                        pl8TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_8thPlName.getTypeface(), textSize));
                                    } else {
                                        pl8TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Four tokens: the pair goes to pl_2. "A B C D" gives pl_2 "A B",
                                // pl_1 "C" and pl_tv "D".
                                if (tempToken.length == 4) {
                                    tv_8thPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_8thPlName_1.setText("" + tempToken[2]);
                                    tv_8thPlName.setText("" + tempToken[3]);
                                }
                                // Five tokens: "A B C D E" gives pl_2 "A B", pl_1 "C D" and pl_tv
                                // "E".
                                if (tempToken.length == 5) {
                                    tv_8thPlName_2.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_8thPlName_1.setText(tempToken[2] + " " + tempToken[3]);
                                    tv_8thPlName.setText(tempToken[4]);
                                }
                                // Six tokens: pl_2 takes three. "A B C D E F" gives pl_2 "A B C",
                                // pl_1 "D E" and pl_tv "F".
                                if (tempToken.length == 6) {
                                    tv_8thPlName_2.setText(tempToken[0] + " " + tempToken[1] + " " + tempToken[2]);
                                    tv_8thPlName_1.setText(tempToken[3] + " " + tempToken[4]);
                                    tv_8thPlName.setText(tempToken[5]);
                                }
                                // Seven or more tokens put the whole string into pl_2.
                                if (tempToken.length > 6) {
                                    tv_8thPlName_2.setText("" + planetNameComaSep);
                                }
                                for (int count = 0; count < pl8TVList.size(); count++) {
                                    // Every view of this box is sized with tv_8thPlName's typeface
                                    // in the overflow path.
                                    pl8TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_8thPlName.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_8thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_8thNumTitle.getTypeface(), textSize));
                    tv_8thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 8://Nine number House
                    // Single-view box like the third, fifth and eleventh. The string is set
                    // unsplit, with no try block around it.
                    TextView tv_9thNumTitle = view.findViewById(R.id.nine_house_num_tv);
                    TextView tv_9thPlName = view.findViewById(R.id.nine_house_pl_tv);

                    tv_9thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_9thNumTitle.getTypeface(), textSize));
                    tv_9thPlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_9thPlName.getTypeface(), textSize));

                    tv_9thNumTitle.setText("" + houseModel.getPlanet_no());
                    tv_9thPlName.setText(houseModel.getPlanet_name());
                    break;
                case 9://Ten number House
                    TextView tv_10thNumTitle = view.findViewById(R.id.ten_house_num_tv);
                    TextView tv_10thPlName = view.findViewById(R.id.ten_house_pl_tv);
                    TextView tv_10thPlName_1 = view.findViewById(R.id.ten_house_pl_1);
                    TextView tv_10thPlName_2 = view.findViewById(R.id.ten_house_pl_2);
                    TextView tv_10thPlName_3 = view.findViewById(R.id.ten_house_pl_3);
                    TextView tv_10thPlName_4 = view.findViewById(R.id.ten_house_pl_4);
                    ArrayList<TextView> pl10TVList = new ArrayList<>();
                    // Direct-path order for the tenth box: pl_4, pl_2, pl_tv, pl_3, pl_1. The
                    // overflow layouts below keep this same order.
                    pl10TVList.add(tv_10thPlName_4);
                    pl10TVList.add(tv_10thPlName_2);
                    pl10TVList.add(tv_10thPlName);
                    pl10TVList.add(tv_10thPlName_3);
                    pl10TVList.add(tv_10thPlName_1);
                    try {
                        String planetNameComaSep = houseModel.getPlanet_name();
                        if (planetNameComaSep != null && planetNameComaSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameComaSep.split(param);
                            // Up to five tokens map one per view, and the remaining views are
                            // cleared.
                            if (tempToken.length <= 5) {
                                for (int count = 0; count < pl10TVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl10TVList.get(count).setText("" + tempToken[count]);
                                        pl10TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_10thPlName.getTypeface(), textSize));
                                    } else {
                                        pl10TVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Six tokens: "A B C D E F" gives pl_4 "A B", pl_2 "C", pl_tv "D",
                                // pl_3 "E" and pl_1 "F".
                                if (tempToken.length == 6) {
                                    tv_10thPlName_4.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_10thPlName_2.setText("" + tempToken[2]);
                                    tv_10thPlName.setText("" + tempToken[3]);
                                    tv_10thPlName_3.setText("" + tempToken[4]);
                                    tv_10thPlName_1.setText("" + tempToken[5]);
                                }
                                // Seven tokens: token 6 joins pl_2, so it reads "C G" for input "A
                                // B C D E F G".
                                if (tempToken.length == 7) {
                                    tv_10thPlName_4.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_10thPlName_2.setText(tempToken[2] + " " + tempToken[6]);
                                    tv_10thPlName.setText("" + tempToken[3]);
                                    tv_10thPlName_3.setText("" + tempToken[4]);
                                    tv_10thPlName_1.setText("" + tempToken[5]);
                                }
                                // Eight tokens: token 6 joins pl_2 and token 7 joins pl_tv. "A B C
                                // D E F G H" gives pl_tv "D H".
                                if (tempToken.length == 8) {
                                    tv_10thPlName_4.setText("" + tempToken[0] + " " + tempToken[1]);
                                    tv_10thPlName_2.setText("" + tempToken[2] + " " + tempToken[6]);
                                    tv_10thPlName.setText("" + tempToken[3] + " " + tempToken[7]);
                                    tv_10thPlName_3.setText("" + tempToken[4]);
                                    tv_10thPlName_1.setText("" + tempToken[5]);
                                }
                                // Nine or more tokens put the whole string into pl_4.
                                if (tempToken.length > 8) {
                                    tv_10thPlName_4.setText("" + planetNameComaSep);
                                }
                                for (int count = 0; count < pl10TVList.size(); count++) {
                                    // Overflow sizing uses tv_10thPlName's typeface for all five
                                    // views.
                                    pl10TVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_10thPlName.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is set after the planet block, whatever its outcome.
                    tv_10thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_10thNumTitle.getTypeface(), textSize));
                    tv_10thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
                case 10://Eleven number House
                    TextView tv_11thNumTitle = view.findViewById(R.id.eleven_house_num_tv);
                    TextView tv_11thPlName = view.findViewById(R.id.eleven_house_pl_tv);
                    // Both views are sized before their text is set. The planet string goes in
                    // unsplit.
                    tv_11thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_11thNumTitle.getTypeface(), textSize));
                    tv_11thPlName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_11thPlName.getTypeface(), textSize));

                    tv_11thNumTitle.setText("" + houseModel.getPlanet_no());
                    tv_11thPlName.setText(houseModel.getPlanet_name());
                    break;
                case 11://Twelve number House
                    TextView tv_12thNumTitle = view.findViewById(R.id.twelve_house_num_tv);
                    TextView tv_12thPlName = view.findViewById(R.id.twelve_house_pl_tv);
                    // The variable suffixes are one lower than the ids: tv_12thPlName_1 is
                    // twelve_house_pl_2, _2 is pl_3 and _3 is pl_4. The token order follows the
                    // variables.
                    TextView tv_12thPlName_1 = view.findViewById(R.id.twelve_house_pl_2);
                    TextView tv_12thPlName_2 = view.findViewById(R.id.twelve_house_pl_3);
                    TextView tv_12thPlName_3 = view.findViewById(R.id.twelve_house_pl_4);
                    ArrayList<TextView> pl12thTVList = new ArrayList<>();
                    // Direct path: tokens go to pl_2, pl_3, pl_tv, pl_4 by id, in that order.
                    pl12thTVList.add(tv_12thPlName_1);
                    pl12thTVList.add(tv_12thPlName_2);
                    pl12thTVList.add(tv_12thPlName);
                    pl12thTVList.add(tv_12thPlName_3);
                    try {
                        String planetNameComaSep = houseModel.getPlanet_name();
                        if (planetNameComaSep != null && planetNameComaSep.length() != 0) {
                            String param = " ";
                            String[] tempToken = planetNameComaSep.split(param);
                            // Up to four tokens are placed one per view, and leftover views are
                            // emptied.
                            if (tempToken.length <= 4) {
                                for (int count = 0; count < pl12thTVList.size(); count++) {
                                    if (count < tempToken.length) {
                                        pl12thTVList.get(count).setText("" + tempToken[count]);
                                        pl12thTVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_12thPlName.getTypeface(), textSize));
                                    } else {
                                        pl12thTVList.get(count).setText("");
                                    }
                                }
                            } else {
                                // Five tokens: "A B C D E" gives pl_tv "A B", id pl_3 "C", id pl_4
                                // "D" and id pl_2 "E".
                                if (tempToken.length == 5) {
                                    tv_12thPlName.setText("" + tempToken[0] + " " + tempToken[1]);
                                    tv_12thPlName_2.setText("" + tempToken[2]);
                                    tv_12thPlName_3.setText("" + tempToken[3]);
                                    tv_12thPlName_1.setText("" + tempToken[4]);
                                }
                                // Six tokens: token 5 joins the id pl_4 view. "A B C D E F" gives
                                // pl_tv "A B", pl_3 "C", pl_4 "D F" and pl_2 "E".
                                if (tempToken.length == 6) {
                                    tv_12thPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_12thPlName_2.setText(tempToken[2]);
                                    tv_12thPlName_3.setText(tempToken[3] + " " + tempToken[5]);
                                    tv_12thPlName_1.setText(tempToken[4]);
                                }
                                // Seven tokens: token 6 joins the id pl_3 view and token 5 joins
                                // pl_4. "A B C D E F G" gives pl_3 "C G" and pl_4 "D F".
                                if (tempToken.length == 7) {
                                    tv_12thPlName.setText(tempToken[0] + " " + tempToken[1]);
                                    tv_12thPlName_2.setText(tempToken[2] + " " + tempToken[6]);
                                    tv_12thPlName_3.setText(tempToken[3] + " " + tempToken[5]);
                                    tv_12thPlName_1.setText(tempToken[4]);
                                }
                                // Eight or more tokens put the whole string into pl_tv.
                                if (tempToken.length > 7) {
                                    tv_12thPlName.setText("" + planetNameComaSep);
                                }
                                for (int count = 0; count < pl12thTVList.size(); count++) {
                                    // All four views are sized with tv_12thPlName's typeface in
                                    // the overflow path.
                                    pl12thTVList.get(count).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_12thPlName.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The house number is set after the try block, so it appears even if planet
                    // placement fails.
                    tv_12thNumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_12thNumTitle.getTypeface(), textSize));
                    tv_12thNumTitle.setText("" + houseModel.getPlanet_no());
                    break;
            }

        }
    }

    /**
     * Keeps this fragment instance across activity re-creation, so its fields, including the
     * screen sizes, survive a configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the retain flag is already in place when the base class
        // runs its own creation steps.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the shared kundli chart layout. It is inflated without a parent, and the fragment
     * host attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_kundli_chart, null);
        return view;
    }

    /**
     * Call order matters: the screen size must be read before initView, because textSize is
     * computed from deviceHeight.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills a DisplayMetrics from the window manager's default display. getActivity() must be
        // non-null here, which holds while the view is being created.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // widthPixels and heightPixels are raw pixels for the current orientation, so rotating the
        // screen changes both values.
        deviceWidth = displaymetrics.widthPixels;
        deviceHeight = displaymetrics.heightPixels;
        // Runs only after both sizes are set. Calling it earlier would give textSize 0.
        initView(view);
        //Make the chart square, as tall as the screen is wide
        LinearLayout parentLL = view.findViewById(R.id.parent_ll);
        // The cast requires parent_ll to sit inside a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLL.getLayoutParams();
        // On a 1080 x 1920 screen, the chart becomes 1080 px tall, and its width comes from the
        // layout.
        layoutParams.height = deviceWidth;
        parentLL.setLayoutParams(layoutParams);
        // Stores the native ad container in the customeventnativeFL field inherited from
        // FragmentBaseView. This happens after the chart is filled and sized.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);
    }

    /**
     * Acts only when the fragment becomes visible. A false value does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Writes a fixed info-level message under a fixed tag each time the fragment becomes
            // visible.
            Log.i("////////////", "Navamsa > ");
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            // Posts the runnable to that Looper with a 100 ms delay. A new Handler and runnable
            // are created on every visible call.
            handler.postDelayed(runnable, 100);
        }
    }
}
