/*
 * Fills a twelve-cell chart layout with house numbers and planet names, then sizes the chart to
 * the screen. onViewCreated reads the display size into deviceWidth and deviceHeight, calls
 * initView, and only then sets the chart container's height to the screen width. initView needs
 * deviceHeight already set, because every text size derives from it. initView loads one response
 * string through FeatchDataClass, parses it into HouseModelClass entries and maps entry i to the
 * i-th house cell through a switch. Houses with several text views spread the space-separated
 * planet names across them in a fixed order, joining words in pairs or triples when the words
 * outnumber the views. The fragment object is retained across activity recreation, while its view
 * and text are rebuilt each time onViewCreated runs.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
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
 * Extends FragmentBaseView, from which it takes the customeventnativeFL field that onViewCreated
 * assigns.
 */
public class SaptavimshamshaFragement extends FragmentBaseView {

    /**
     * Source of the chart data; initView replaces it with a new FeatchDataClass on every call.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;

    /**
     * Screen size in pixels, 0 until onViewCreated reads the display metrics; height drives text
     * size and width drives the chart height.
     */
    private int deviceHeight, deviceWidth;

    /**
     * Builds every house cell from the data source. All text sizes come from DetermineTextSize,
     * given a view's typeface and headTextSize, which is 3.5% of deviceHeight truncated to int. A
     * 1920-pixel-high screen gives 3.5 * 1920 / 100 = 67.2, so 67. If deviceHeight is still 0 the
     * base size is 0, so this method must run after onViewCreated has read the display metrics.
     */
    private void initView(View view) {


        // text size is 3.5% of the screen height
        int headTextSize = (int) ((3.5f * (float) (deviceHeight)) / 100f);
        // Clears the static ismoonfragment flag on MoonFragment each time this chart is built,
        // before any house data is read.
        MoonFragment.ismoonfragment = false;
        // The house list is parsed from the string returned under 11 and lives only for this call;
        // nothing keeps it after the loop.
        featchingData = new FeatchDataClass();
        String response = featchingData.getString(11);
        ArrayList<HouseModelClass> houseDataList = featchingData.getDataForHouse(response);

        // each house spreads its space-separated planet names over its own text views
        for (int indexOfHouseModel = 0; indexOfHouseModel < houseDataList.size(); indexOfHouseModel++) {
            // The list position, not anything inside the model, picks the cell: index 0 fills the
            // first_house views and index 11 the twelve_house views. Entries past index 11 match
            // no case and are skipped. A list shorter than twelve leaves the remaining cells with
            // whatever text the layout gives them.
            HouseModelClass houseModelClassObject = houseDataList.get(indexOfHouseModel);

            switch (indexOfHouseModel) {
                case 0:
                   final TextView numberText1 = view.findViewById(R.id.first_house_num_tv);
                   final TextView planetText1 = view.findViewById(R.id.first_house_pl_tv);
                   final TextView pl1 = view.findViewById(R.id.first_house_pl_1);
                   final TextView pl2 = view.findViewById(R.id.first_house_pl_2);
                   final TextView pl3 = view.findViewById(R.id.first_house_pl_3);

                    // The order of this list is the order in which up to four words fill the
                    // views: planetText1, then pl2, pl1, pl3. The first word lands in
                    // first_house_pl_tv and the second in first_house_pl_2.
                    final ArrayList<TextView> textViews1 = new ArrayList<>();
                    textViews1.add(planetText1);
                    textViews1.add(pl2);
                    textViews1.add(pl1);
                    textViews1.add(pl3);

                    // Any exception while laying out the names is printed and swallowed, so the
                    // house number below is still sized and set.
                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {

                            // split(" ") splits on single spaces, so a double space yields an
                            // empty word that still counts toward the lengths checked below, while
                            // trailing empty words are dropped.
                            String[] planetNameArr = planetName.split(" ");

                            // With up to four words each word gets its own view in list order, and
                            // views past the word count are blanked. Only views that received a
                            // word get a new text size. For "Su Mo", planetText1 shows Su, pl2
                            // shows Mo, and pl1 and pl3 are cleared.
                            if (planetNameArr.length <= 4) {

                                for (int i = 0; i < textViews1.size(); i++) {
                                    if (i < planetNameArr.length) {
                                        textViews1.get(i).setText(planetNameArr[i] + "");
                                        textViews1.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText1.getTypeface(), headTextSize));
                                    } else {
                                        textViews1.get(i).setText("");
                                    }
                                }

                            } else {

                                // From five words on, the first two share pl2 so that four views
                                // can hold them. With five words pl2 gets the words at index 0 and
                                // 1, then planetText1 gets index 2, pl1 index 3 and pl3 index 4.
                                if (planetNameArr.length == 5) {
                                    pl2.setText(planetNameArr[0] + " " + planetNameArr[1]);
                                    planetText1.setText(planetNameArr[2]);
                                    pl1.setText(planetNameArr[3]);
                                    pl3.setText(planetNameArr[4]);
                                }

                                // Six words: pl2 keeps the first pair, planetText1 gets index 2,
                                // pl1 the pair at 3 and 4, and pl3 the last word.
                                if (planetNameArr.length == 6) {
                                    pl2.setText(planetNameArr[0] + " " + planetNameArr[1]);
                                    pl1.setText(planetNameArr[3] + " " + planetNameArr[4]);
                                    planetText1.setText(planetNameArr[2]);
                                    pl3.setText(planetNameArr[5]);
                                }

                                // Seven words: pl2 takes a triple (index 0 to 2), pl1 a pair (3
                                // and 4), planetText1 index 5 and pl3 index 6.
                                if (planetNameArr.length == 7) {
                                    pl2.setText(planetNameArr[0] + " " + planetNameArr[1] + " " + planetNameArr[2]);
                                    pl1.setText(planetNameArr[3] + " " + planetNameArr[4]);
                                    planetText1.setText(planetNameArr[5]);
                                    pl3.setText(planetNameArr[6]);
                                }

                                // Beyond seven words the whole string goes into pl2 unsplit; the
                                // other three views are not written here and keep their earlier
                                // text.
                                if (planetNameArr.length > 7) {
                                    pl2.setText(planetName + "");
                                }


                                // In this branch all four views are resized, including ones not
                                // written, using pl1's typeface, where the short branch uses
                                // planetText1's.
                                for (int i = 0; i < textViews1.size(); i++) {
                                    textViews1.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(pl1.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is sized and set after the try block, so it appears even
                    // when the name is null or empty or its layout throws.
                    numberText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText1.getTypeface(), headTextSize));
                    numberText1.setText(houseModelClassObject.getPlanet_no() + "");
                    break;
                case 1:
                    final TextView numberText2 = view.findViewById(R.id.second_house_num_tv);
                    final TextView planetText2 = view.findViewById(R.id.second_house_pl_tv);
                    // Names and ids are offset: pl2_1 is second_house_pl_2, pl2_2 is
                    // second_house_pl_3 and pl2_3 is second_house_pl_4. This house uses no pl_1
                    // view.
                    final TextView pl2_1 = view.findViewById(R.id.second_house_pl_2);
                    final TextView pl2_2 = view.findViewById(R.id.second_house_pl_3);
                    final TextView pl2_3 = view.findViewById(R.id.second_house_pl_4);

                    // Fill order for up to four words: pl2_2 first, then planetText2, pl2_1,
                    // pl2_3. A single word lands in second_house_pl_3, and the second word in
                    // second_house_pl_tv.
                    final ArrayList<TextView> textViews2 = new ArrayList<>();
                    textViews2.add(pl2_2);
                    textViews2.add(planetText2);
                    textViews2.add(pl2_1);
                    textViews2.add(pl2_3);

                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {

                            String[] planetNameArr2 = planetName.split(" ");

                            // Up to four words go one per view in that order, blanking the rest;
                            // sizes use pl2_3's typeface.
                            if (planetNameArr2.length <= 4) {

                                for (int i = 0; i < textViews2.size(); i++) {
                                    if (i < planetNameArr2.length) {
                                        textViews2.get(i).setText(planetNameArr2[i] + "");
                                        textViews2.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(pl2_3.getTypeface(), headTextSize));
                                    } else {
                                        textViews2.get(i).setText("");
                                    }
                                }

                            } else {
                                // Five words: planetText2 pairs index 0 and 1, then pl2_2, pl2_1
                                // and pl2_3 take indices 2, 3 and 4, one each.
                                if (planetNameArr2.length == 5) {
                                    planetText2.setText(planetNameArr2[0] + " " + planetNameArr2[1]);
                                    pl2_2.setText(planetNameArr2[2]);
                                    pl2_1.setText(planetNameArr2[3]);
                                    pl2_3.setText(planetNameArr2[4]);
                                }
                                // Six words: the last word (index 5) is appended to pl2_2 after
                                // index 2 instead of getting a view of its own; pl2_1 and pl2_3
                                // keep single words.
                                if (planetNameArr2.length == 6) {
                                    planetText2.setText(planetNameArr2[0] + " " + planetNameArr2[1]);
                                    pl2_2.setText(planetNameArr2[2] + " " + planetNameArr2[5]);
                                    pl2_1.setText(planetNameArr2[3]);
                                    pl2_3.setText(planetNameArr2[4]);
                                }
                                // Seven words: as for six, plus index 6 appended to pl2_1 after
                                // index 3, so every view except pl2_3 shows a pair. For "a b c d e
                                // f g" the views read "a b", "c f", "d g" and "e".
                                if (planetNameArr2.length == 7) {
                                    planetText2.setText(planetNameArr2[0] + " " + planetNameArr2[1]);
                                    pl2_2.setText(planetNameArr2[2] + " " + planetNameArr2[5]);
                                    pl2_1.setText(planetNameArr2[3] + " " + planetNameArr2[6]);
                                    pl2_3.setText(planetNameArr2[4]);
                                }

                                // Over seven words planetText2 shows the full string, and the
                                // other views are left as they were.
                                if (planetNameArr2.length > 7) {
                                    planetText2.setText(planetName + "");
                                }

                                // All four views are then resized with pl2_1's typeface.
                                for (int i = 0; i < textViews2.size(); i++) {
                                    textViews2.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl2_1.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    numberText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText2.getTypeface(), headTextSize));
                    numberText2.setText("" + houseModelClassObject.getPlanet_no());

                    break;
                case 2:
                    // Single-view house: the number and the whole name string are set directly,
                    // with no splitting, no null or empty check and no try block around them.
                    final TextView numberText3 = view.findViewById(R.id.third_house_num_tv);
                    final TextView planetText3 = view.findViewById(R.id.third_house_pl_tv);

                    numberText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText3.getTypeface(), headTextSize));
                    planetText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planetText3.getTypeface(), headTextSize));

                    numberText3.setText(houseModelClassObject.getPlanet_no() + "");
                    planetText3.setText(houseModelClassObject.getPlanet_name());
                    break;
                case 3:

                    final TextView numberText4 = view.findViewById(R.id.fourth_house_num_tv);
                    final TextView planetText4 = view.findViewById(R.id.fourth_house_pl_tv);
                    final TextView pl4_1 = view.findViewById(R.id.fourth_house_pl_1);
                    final TextView pl4_2 = view.findViewById(R.id.fourth_house_pl_2);
                    final TextView pl4_3 = view.findViewById(R.id.fourth_house_pl_3);
                    final TextView pl4_4 = view.findViewById(R.id.fourth_house_pl_4);

                    // Five views here, filled in the order planetText4, pl4_2, pl4_3, pl4_1, pl4_4
                    // when there are five words or fewer.
                    final ArrayList<TextView> textViews4 = new ArrayList<>();
                    textViews4.add(planetText4);
                    textViews4.add(pl4_2);
                    textViews4.add(pl4_3);
                    textViews4.add(pl4_1);
                    textViews4.add(pl4_4);

                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArr4 = planetName.split(" ");

                            // The long case is tested first here; the else branch below handles
                            // one to five words.
                            if (planetNameArr4.length > 5) {
                                // Six words: planetText4 pairs index 0 and 1, and the remaining
                                // four words take one view each in list order.
                                if (planetNameArr4.length == 6) {
                                    planetText4.setText(planetNameArr4[0] + " " + planetNameArr4[1]);
                                    pl4_2.setText(planetNameArr4[2]);
                                    pl4_3.setText(planetNameArr4[3]);
                                    pl4_1.setText(planetNameArr4[4]);
                                    pl4_4.setText(planetNameArr4[5]);
                                }

                                // Seven words: index 6 is appended to pl4_2 after index 2. For "a
                                // b c d e f g", planetText4 shows "a b" and pl4_2 shows "c g".
                                if (planetNameArr4.length == 7) {
                                    planetText4.setText(planetNameArr4[0] + " " + planetNameArr4[1]);
                                    pl4_2.setText(planetNameArr4[2] + " " + planetNameArr4[6]);
                                    pl4_3.setText(planetNameArr4[3]);
                                    pl4_1.setText(planetNameArr4[4]);
                                    pl4_4.setText(planetNameArr4[5]);
                                }

                                // More than seven words: planetText4 shows the full string, and
                                // the four smaller views keep their earlier text.
                                if (planetNameArr4.length > 7) {
                                    planetText4.setText(planetName + "");
                                }

                                // Long-branch sizing applies pl4_1's typeface to all five views.
                                for (int i = 0; i < textViews4.size(); i++) {
                                    textViews4.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(pl4_1.getTypeface(), headTextSize));
                                }

                            } else {
                                // Short branch: one word per view in list order, blanking the
                                // rest; planetText4's typeface drives sizing for the filled views.
                                for (int i = 0; i < textViews4.size(); i++) {
                                    if (i < planetNameArr4.length) {
                                        textViews4.get(i).setText(planetNameArr4[i] + "");
                                        textViews4.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText4.getTypeface(), headTextSize));
                                    } else {
                                        textViews4.get(i).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    numberText4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText4.getTypeface(), headTextSize));
                    numberText4.setText(houseModelClassObject.getPlanet_no() + "");
                    break;
                case 4:
                    final TextView numberText5 = view.findViewById(R.id.five_house_num_tv);
                    final TextView planetText5 = view.findViewById(R.id.five_house_pl_tv);

                    // Same single-view handling as the third house: the number and the unsplit
                    // name, outside any try block.
                    numberText5.setText(houseModelClassObject.getPlanet_no() + "");
                    numberText5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText5.getTypeface(), headTextSize));
                    planetText5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planetText5.getTypeface(), headTextSize));
                    planetText5.setText(houseModelClassObject.getPlanet_name());
                    break;
                case 5:
                    final TextView numberText6 = view.findViewById(R.id.six_house_num_tv);
                    final TextView planetText6 = view.findViewById(R.id.six_house_pl_tv);
                    final TextView pl6_1 = view.findViewById(R.id.six_house_pl_1);
                    final TextView pl6_2 = view.findViewById(R.id.six_house_pl_2);

                    // Three views, filled in the order pl6_1, pl6_2, planetText6 for up to three
                    // words.
                    final ArrayList<TextView> textViews6 = new ArrayList<>();
                    textViews6.add(pl6_1);
                    textViews6.add(pl6_2);
                    textViews6.add(planetText6);

                    // Exceptions here are caught with no output at all; the number after the block
                    // is still filled.
                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArr6 = houseModelClassObject.getPlanet_name().split(" ");

                            if (planetNameArr6.length <= 3) {
                                for (int i = 0; i < textViews6.size(); i++) {
                                    if (i < planetNameArr6.length) {
                                        textViews6.get(i).setText(planetNameArr6[i] + "");
                                        textViews6.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText6.getTypeface(), headTextSize));
                                    } else {
                                        textViews6.get(i).setText("");
                                    }
                                }
                            } else {

                                // Four words: pl6_1 pairs index 0 and 1, and pl6_2 and planetText6
                                // take indices 2 and 3.
                                if (planetNameArr6.length == 4) {
                                    pl6_1.setText(planetNameArr6[0] + " " + planetNameArr6[1]);
                                    pl6_2.setText(planetNameArr6[2]);
                                    planetText6.setText(planetNameArr6[3]);
                                }

                                // Five words: index 4 is appended to pl6_2 after index 2, so "a b
                                // c d e" shows "a b", "c e" and "d".
                                if (planetNameArr6.length == 5) {
                                    pl6_1.setText(planetNameArr6[0] + " " + planetNameArr6[1]);
                                    pl6_2.setText(planetNameArr6[2] + " " + planetNameArr6[4]);
                                    planetText6.setText(planetNameArr6[3]);
                                }

                                // Over five words pl6_1 takes the whole string, and pl6_2 and
                                // planetText6 keep their earlier text.
                                if (planetNameArr6.length > 5) {
                                    pl6_1.setText(planetName + "");
                                }

                                // All three views are resized with pl6_1's typeface.
                                for (int i = 0; i < textViews6.size(); i++) {
                                    textViews6.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(pl6_1.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }

                    numberText6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText6.getTypeface(), headTextSize));
                    numberText6.setText(houseModelClassObject.getPlanet_no() + "");
                    break;
                case 6:
                    final TextView numberText7 = view.findViewById(R.id.seven_house_num_tv);
                    final TextView planetText7 = view.findViewById(R.id.seven_house_pl_tv);
                    final TextView pl7_1 = view.findViewById(R.id.seven_house_pl_1);
                    final TextView pl7_2 = view.findViewById(R.id.seven_house_pl_2);
                    final TextView pl7_3 = view.findViewById(R.id.seven_house_pl_3);
                    final TextView pl7_4 = view.findViewById(R.id.seven_house_pl_4);

                    // Five views in the order pl7_1, pl7_2, pl7_3, pl7_4, planetText7; up to five
                    // words go one each in this order.
                    final ArrayList<TextView> textViews7 = new ArrayList<>();
                    textViews7.add(pl7_1);
                    textViews7.add(pl7_2);
                    textViews7.add(pl7_3);
                    textViews7.add(pl7_4);
                    textViews7.add(planetText7);

                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArr7 = planetName.split(" ");


                            if (planetNameArr7.length <= 5) {

                                for (int i = 0; i < textViews7.size(); i++) {
                                    if (i < planetNameArr7.length) {
                                        textViews7.get(i).setText(planetNameArr7[i] + "");
                                        textViews7.get(i).setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText7.getTypeface(), headTextSize));
                                    } else {
                                        textViews7.get(i).setText("");
                                    }
                                }
                            } else {

                                // Six words: pl7_2, the second view in the list, takes the first
                                // pair (index 0 and 1), while pl7_1 takes index 2. Here the first
                                // view in the list does not hold the first word.
                                if (planetNameArr7.length == 6) {
                                    pl7_2.setText(planetNameArr7[0] + " " + planetNameArr7[1]);
                                    pl7_1.setText(planetNameArr7[2]);
                                    pl7_3.setText(planetNameArr7[3]);
                                    pl7_4.setText(planetNameArr7[4]);
                                    planetText7.setText(planetNameArr7[5]);
                                }
                                // Seven words: index 6 is appended to pl7_1 after index 2; the
                                // other views match the six-word layout.
                                if (planetNameArr7.length == 7) {
                                    pl7_2.setText(planetNameArr7[0] + " " + planetNameArr7[1]);
                                    pl7_1.setText(planetNameArr7[2] + " " + planetNameArr7[6]);
                                    pl7_3.setText(planetNameArr7[3]);
                                    pl7_4.setText(planetNameArr7[4]);
                                    planetText7.setText(planetNameArr7[5]);
                                }

                                // The eighth word joins the fourth in pl7_3. With more than eight
                                // words the whole string goes into pl7_2.
                                if (planetNameArr7.length == 8) {
                                    pl7_2.setText(planetNameArr7[0] + " " + planetNameArr7[1]);
                                    pl7_1.setText(planetNameArr7[2] + " " + planetNameArr7[6]);
                                    pl7_3.setText(planetNameArr7[3] + " " + planetNameArr7[7]);
                                    pl7_4.setText(planetNameArr7[4]);
                                    planetText7.setText(planetNameArr7[5]);
                                }
                                if (planetNameArr7.length > 8) {
                                    pl7_2.setText(planetName + "");
                                }

                                // All five views are resized with planetText7's typeface, the same
                                // one the short branch uses.
                                for (int i = 0; i < textViews7.size(); i++) {
                                    textViews7.get(i).setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planetText7.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    numberText7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText7.getTypeface(), headTextSize));
                    numberText7.setText("" + houseModelClassObject.getPlanet_no());

                    break;
                case 7:
                    final TextView numberText8 = view.findViewById(R.id.eight_house_num_tv);
                    final TextView planetText8 = view.findViewById(R.id.eight_house_pl_tv);
                    final TextView pl8_1 = view.findViewById(R.id.eight_house_pl_1);
                    final TextView pl8_2 = view.findViewById(R.id.eight_house_pl_2);

                    // Three views, filled in the order pl8_1, pl8_2, planetText8 for up to three
                    // words.
                    final ArrayList<TextView> textViews8 = new ArrayList<>();
                    textViews8.add(pl8_1);
                    textViews8.add(pl8_2);
                    textViews8.add(planetText8);

                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArr8 = planetName.split(" ");

                            if (planetNameArr8.length <= 3) {

                                for (int i = 0; i < textViews8.size(); i++) {
                                    if (i < planetNameArr8.length) {
                                        textViews8.get(i).setText(planetNameArr8[i] + "");
                                        textViews8.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText8.getTypeface(), headTextSize));
                                    } else {
                                        textViews8.get(i).setText("");
                                    }
                                }
                            } else {

                                // Four words: pl8_2 takes the first pair and pl8_1 index 2, the
                                // reverse of the short-branch order, with planetText8 holding
                                // index 3.
                                if (planetNameArr8.length == 4) {
                                    pl8_2.setText(planetNameArr8[0] + " " + planetNameArr8[1]);
                                    pl8_1.setText(planetNameArr8[2]);
                                    planetText8.setText(planetNameArr8[3]);
                                }

                                // Five words: the words stay in sequence, two in pl8_2, two in
                                // pl8_1 and the last in planetText8.
                                if (planetNameArr8.length == 5) {
                                    pl8_2.setText(planetNameArr8[0] + " " + planetNameArr8[1]);
                                    pl8_1.setText(planetNameArr8[2] + " " + planetNameArr8[3]);
                                    planetText8.setText(planetNameArr8[4]);
                                }

                                // Six words: 3, 2 and 1 words across pl8_2, pl8_1 and planetText8,
                                // still in sequence.
                                if (planetNameArr8.length == 6) {
                                    pl8_2.setText(planetNameArr8[0] + " " + planetNameArr8[1] + " " + planetNameArr8[2]);
                                    pl8_1.setText(planetNameArr8[3] + " " + planetNameArr8[4]);
                                    planetText8.setText(planetNameArr8[5]);
                                }

                                // Over six words pl8_2 shows the whole string. The sixth house,
                                // with the same three views, already switches to this at six
                                // words.
                                if (planetNameArr8.length > 6) {
                                    pl8_2.setText(planetName);
                                }

                                for (int i = 0; i < textViews8.size(); i++) {
                                    textViews8.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planetText8.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    numberText8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText8.getTypeface(), headTextSize));
                    numberText8.setText(houseModelClassObject.getPlanet_no() + "");


                    break;
                case 8:

                    // Single-view house handled like the third and fifth: the number and the
                    // unsplit name.
                    final TextView numberText9 = view.findViewById(R.id.nine_house_num_tv);
                    final TextView planetText9 = view.findViewById(R.id.nine_house_pl_tv);

                    numberText9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText9.getTypeface(), headTextSize));
                    planetText9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planetText9.getTypeface(), headTextSize));
                    numberText9.setText("" + houseModelClassObject.getPlanet_no());
                    planetText9.setText(houseModelClassObject.getPlanet_name());
                    break;
                case 9:

                    final TextView numberText10 = view.findViewById(R.id.ten_house_num_tv);
                    final TextView planetText10 = view.findViewById(R.id.ten_house_pl_tv);
                    final TextView pl10_1 = view.findViewById(R.id.ten_house_pl_1);
                    final TextView pl10_2 = view.findViewById(R.id.ten_house_pl_2);
                    final TextView pl10_3 = view.findViewById(R.id.ten_house_pl_3);
                    final TextView pl10_4 = view.findViewById(R.id.ten_house_pl_4);

                    // Five views, filled in the order pl10_4, pl10_2, planetText10, pl10_3, pl10_1
                    // for up to five words, so the first word lands in ten_house_pl_4.
                    final ArrayList<TextView> textViews10 = new ArrayList<>();
                    textViews10.add(pl10_4);
                    textViews10.add(pl10_2);
                    textViews10.add(planetText10);
                    textViews10.add(pl10_3);
                    textViews10.add(pl10_1);


                    try {
                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArr10 = planetName.split(" ");

                            if (planetNameArr10.length <= 5) {

                                for (int i = 0; i < textViews10.size(); i++) {
                                    if (i < planetNameArr10.length) {
                                        textViews10.get(i).setText(planetNameArr10[i] + "");
                                        textViews10.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText10.getTypeface(), headTextSize));
                                    } else {
                                        textViews10.get(i).setText("");
                                    }
                                }
                            } else {

                                // Six words: pl10_4 pairs index 0 and 1, and the other four views
                                // take one word each in list order.
                                if (planetNameArr10.length == 6) {
                                    pl10_4.setText(planetNameArr10[0] + " " + planetNameArr10[1]);
                                    pl10_2.setText(planetNameArr10[2]);
                                    planetText10.setText(planetNameArr10[3]);
                                    pl10_3.setText(planetNameArr10[4]);
                                    pl10_1.setText(planetNameArr10[5]);
                                }

                                // Seven words: index 6 joins index 2 in pl10_2; the rest matches
                                // the six-word layout.
                                if (planetNameArr10.length == 7) {
                                    pl10_4.setText(planetNameArr10[0] + " " + planetNameArr10[1]);
                                    pl10_2.setText(planetNameArr10[2] + " " + planetNameArr10[6]);
                                    planetText10.setText(planetNameArr10[3]);
                                    pl10_3.setText(planetNameArr10[4]);
                                    pl10_1.setText(planetNameArr10[5]);
                                }

                                // The eighth word joins the third view in planetText10. With more
                                // than eight words the whole string goes into pl10_4.
                                if (planetNameArr10.length == 8) {
                                    pl10_4.setText(planetNameArr10[0] + " " + planetNameArr10[1]);
                                    pl10_2.setText(planetNameArr10[2] + " " + planetNameArr10[6]);
                                    planetText10.setText(planetNameArr10[3] + " " + planetNameArr10[7]);
                                    pl10_3.setText(planetNameArr10[4]);
                                    pl10_1.setText(planetNameArr10[5]);
                                }
                                if (planetNameArr10.length > 8) {
                                    pl10_4.setText(planetName + "");
                                }

                                // Both branches size with planetText10's typeface; here all five
                                // views are resized, written or not.
                                for (int i = 0; i < textViews10.size(); i++) {
                                    textViews10.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planetText10.getTypeface(), headTextSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    numberText10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText10.getTypeface(), headTextSize));
                    numberText10.setText("" + houseModelClassObject.getPlanet_no());

                    break;
                case 10:

                    // Single-view house handled like the ninth: the number and the unsplit name,
                    // outside any try block.
                    final TextView numberText11 = view.findViewById(R.id.eleven_house_num_tv);
                    final TextView planetText11 = view.findViewById(R.id.eleven_house_pl_tv);

                    numberText11.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText11.getTypeface(), headTextSize));
                    planetText11.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planetText11.getTypeface(), headTextSize));

                    numberText11.setText("" + houseModelClassObject.getPlanet_no());
                    planetText11.setText(houseModelClassObject.getPlanet_name());
                    break;
                case 11:
                    final TextView numberText12 = view.findViewById(R.id.twelve_house_num_tv);
                    final TextView planetText12 = view.findViewById(R.id.twelve_house_pl_tv);
                    // Names and ids are offset as in the second house: pl12_1 is
                    // twelve_house_pl_2, pl12_2 is twelve_house_pl_3 and pl12_3 is
                    // twelve_house_pl_4.
                    final TextView pl12_1 = view.findViewById(R.id.twelve_house_pl_2);
                    final TextView pl12_2 = view.findViewById(R.id.twelve_house_pl_3);
                    final TextView pl12_3 = view.findViewById(R.id.twelve_house_pl_4);

                    // Fill order for up to four words: pl12_1, pl12_2, planetText12, pl12_3.
                    final ArrayList<TextView> textViews12 = new ArrayList<>();
                    textViews12.add(pl12_1);
                    textViews12.add(pl12_2);
                    textViews12.add(planetText12);
                    textViews12.add(pl12_3);

                    try {

                        String planetName = houseModelClassObject.getPlanet_name();
                        if (planetName != null && planetName.length() != 0) {
                            String[] planetNameArray12 = planetName.split(" ");

                            if (planetNameArray12.length <= 4) {

                                for (int i = 0; i < textViews12.size(); i++) {
                                    if (i < planetNameArray12.length) {
                                        textViews12.get(i).setText(planetNameArray12[i] + "");
                                        textViews12.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planetText12.getTypeface(), headTextSize));
                                    } else {
                                        textViews12.get(i).setText("");
                                    }
                                }
                            } else {

                                // Five words: planetText12 pairs index 0 and 1, then pl12_2,
                                // pl12_3 and pl12_1 take indices 2, 3 and 4, an order different
                                // from the list above.
                                if (planetNameArray12.length == 5) {
                                    planetText12.setText(planetNameArray12[0] + " " + planetNameArray12[1]);
                                    pl12_2.setText(planetNameArray12[2]);
                                    pl12_3.setText(planetNameArray12[3]);
                                    pl12_1.setText(planetNameArray12[4]);
                                }

                                // Six words: index 5 is appended to pl12_3 after index 3, so "a b
                                // c d e f" shows "a b" in planetText12, "c" in pl12_2, "d f" in
                                // pl12_3 and "e" in pl12_1.
                                if (planetNameArray12.length == 6) {
                                    planetText12.setText(planetNameArray12[0] + " " + planetNameArray12[1]);
                                    pl12_2.setText(planetNameArray12[2]);
                                    pl12_3.setText(planetNameArray12[3] + " " + planetNameArray12[5]);
                                    pl12_1.setText(planetNameArray12[4]);
                                }

                                // The seventh word joins the third in pl12_2. With more than seven
                                // words the whole string goes into planetText12.
                                if (planetNameArray12.length == 7) {
                                    planetText12.setText(planetNameArray12[0] + " " + planetNameArray12[1]);
                                    pl12_2.setText(planetNameArray12[2] + " " + planetNameArray12[6]);
                                    pl12_3.setText(planetNameArray12[3] + " " + planetNameArray12[5]);
                                    pl12_1.setText(planetNameArray12[4]);
                                }
                                if (planetNameArray12.length > 7) {
                                    planetText12.setText(planetName + "");
                                }

                                for (int i = 0; i < textViews12.size(); i++) {
                                    textViews12.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planetText12.getTypeface(), headTextSize));
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Nothing is printed on failure; the house number below is still sized and
                        // set.
                        e.getMessage();
                    }
                    numberText12.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(numberText12.getTypeface(), headTextSize));
                    numberText12.setText(houseModelClassObject.getPlanet_no() + "");
                    break;
            }
        }
    }

    /**
     * setRetainInstance(true) keeps this fragment object across activity recreation such as
     * rotation, so onCreate is not repeated for it. onCreateView and onViewCreated still run for
     * each new view and recompute the screen size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes from XML are not turned into
     * layout params for container, and the view is not attached here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The display size is read in pixels from the default display. deviceHeight feeds
        // initView's text sizes and deviceWidth the chart height, so both are set before initView
        // runs.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(metrics);

        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;


        // initView runs before the height change below; its text sizes depend only on
        // deviceHeight, not on the container's measured size.
        initView(view);

        // square chart: height follows the screen width
        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        // The cast requires parent_ll's parent to be a LinearLayout; under any other parent type
        // getLayoutParams returns a different class and the cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        params.height = deviceWidth;
        parent_ll.setLayoutParams(params);

        // Stores the layout's customeventnativeFL frame in the field inherited from
        // FragmentBaseView.
        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible to the user writes an info log line under a fixed tag.
        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > " + "");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }
}
