/*
 * Fills a twelve-house chart layout with each house's number and its planet names, then sizes the
 * chart. When the view is created, onViewCreated reads the screen size into deviceWidth and
 * deviceHeight and then calls initView. After that it makes the chart container as tall as the
 * screen is wide. initView derives one text size from deviceHeight and asks FeatchDataClass for a
 * string with getString(7), which it passes as the key to getDataForHouse. It then walks the
 * returned list so that entry i fills house i+1. Houses with several planet slots split the
 * space-separated name string across those slots and merge words once the house runs out of slots.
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
 * Fragment for one chart page whose text views are all found by id in common_kundli_chart. It also
 * fills the inherited customeventnativeFL field in onViewCreated.
 */
public class DwadashamamshaFragement extends FragmentBaseView {
    /**
     * Screen size in pixels, written in onViewCreated just before initView runs. deviceHeight sets
     * the text size and deviceWidth sets the chart height; both stay 0 until onViewCreated has
     * run.
     */
    private int deviceWidth, deviceHeight;
    /**
     * Data source for the chart, replaced with a new FeatchDataClass on every initView call.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;
    /**
     * Writes the house number and planet names into every house found in rootview. It needs
     * deviceHeight to be set already, since the only text size comes from it; onViewCreated calls
     * it once per view creation.
     */
    private void initView(View rootview) {
        // Text size is 3.5 percent of the screen height, cut down to an int: a 2340 px tall screen
        // gives 81.9, stored as 81. Each view passes this number with its typeface to
        // DetermineTextSize, and the result is applied in pixel units, so the whole chart scales
        // from this one value.
        int textsize = (int) ((3.5f * deviceHeight) / 100);
        // Clears the static ismoonfragment flag on MoonFragment each time this chart is built.
        MoonFragment.ismoonfragment=false;
        featchingData  = new FeatchDataClass();
        // The string returned for key 7 is never shown; it only selects which house list
        // getDataForHouse returns.
        String houseIdentiferchartRasiD = featchingData.getString(7);
        // List order decides placement: index 0 fills the first house's views and index 11 fills
        // the twelfth. Entries past index 11 match no case and are skipped, and a shorter list
        // leaves the later houses with whatever the layout already held.
        ArrayList<HouseModelClass> houseModelClassesD12 = featchingData
                .getDataForHouse(houseIdentiferchartRasiD);
        // Each house spreads its space-separated planet names over its own set of text views
        for (int i = 0; i < houseModelClassesD12.size(); i++) {
            HouseModelClass houseModelClass = houseModelClassesD12.get(i);
            TextView housenumtv, planet_nametv, house_pl_1, house_pl_2, house_pl_3;
            // Each case looks up its own views by id, so the switch, not the data, decides which
            // house an entry fills. Cases 2, 4, 8 and 10 have a single planet view and show the
            // name string there unsplit, while the other cases split it into slots. A local
            // declared directly in a case, such as house_pl_4 in case 1, stays in scope for every
            // later case, which is how cases 6 and 9 can assign house_pl_4 without declaring it.
            switch (i) {
                // First house, with four planet slots.
                case 0:
                    housenumtv = rootview.findViewById(R.id.first_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.first_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.first_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.first_house_pl_2);
                    house_pl_3 = rootview.findViewById(R.id.first_house_pl_3);
                    // When the words fit, they fill this list in order: word 1 goes to
                    // planet_nametv, word 2 to house_pl_2, word 3 to house_pl_1 and word 4 to
                    // house_pl_3.
                    ArrayList<TextView> textViews = new ArrayList<>();
                    textViews.add(planet_nametv);
                    textViews.add(house_pl_2);
                    textViews.add(house_pl_1);
                    textViews.add(house_pl_3);
                    // The try covers only the planet text. If anything in it throws, the exception
                    // is printed and the house number below is still written.
                    try {
                        // A null or empty name string skips the planet views entirely, so they
                        // keep their layout text and size.
                        if(houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length() !=0){
                            String planet_name = houseModelClass.getPlanet_name();
                            // split(" ") breaks on every single space, so two spaces in a row give
                            // an empty word that uses up a slot, while trailing spaces add no
                            // words. A string of only spaces splits into a zero-length array,
                            // which takes the fit branch and blanks all four slots.
                            String[] planetName = planet_name.split(" ");
                            // Up to four words get one slot each in list order, and the slots past
                            // the last word are blanked. Only the filled slots are resized. For
                            // example, "a b c" gives planet_nametv "a", house_pl_2 "b", house_pl_1
                            // "c" and house_pl_3 "".
                            if (planetName.length<=4){
                                for (int j=0; j<textViews.size();j++){
                                    if (j<planetName.length){
                                        textViews.get(j).setText(""+planetName[j]);
                                        // Every filled slot gets the same size, computed from
                                        // planet_nametv's typeface.
                                        textViews.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews.get(j).setText("");
                                    }
                                }
                            }else {
                                // Five to seven words are paired so they still fit in four views.
                                // "a b c d e" gives house_pl_2 "a b", planet_nametv "c",
                                // house_pl_1 "d" and house_pl_3 "e". Six words put "d e" in
                                // house_pl_1 and "f" in house_pl_3. Seven words put "a b c" in
                                // house_pl_2, "d e" in house_pl_1, "f" in planet_nametv and "g" in
                                // house_pl_3.
                                if (planetName.length==5){
                                    house_pl_2.setText(planetName[0]+" "+planetName[1]);
                                    planet_nametv.setText(planetName[2]);
                                    house_pl_1.setText(planetName[3]);
                                    house_pl_3.setText(planetName[4]);
                                }
                                if (planetName.length==6){
                                    house_pl_2.setText(planetName[0]+" "+planetName[1]);
                                    house_pl_1.setText(planetName[3]+" "+planetName[4]);
                                    planet_nametv.setText(planetName[2]);
                                    house_pl_3.setText(planetName[5]);
                                }
                                if (planetName.length==7){
                                    house_pl_2.setText(planetName[0]+" "+planetName[1]+" "+planetName[2]);
                                    house_pl_1.setText(planetName[3]+" "+planetName[4]);
                                    planet_nametv.setText(planetName[5]);
                                    house_pl_3.setText(planetName[6]);
                                }
                                // With more than seven words, the whole original string goes into
                                // house_pl_2. The other three views are not written in this case
                                // and keep their earlier text.
                                if (planetName.length>7){
                                    house_pl_2.setText(""+planet_name);
                                }
                                // In this branch all four views get one size from house_pl_1's
                                // typeface, whether or not they were written above.
                                for (int j=0; j<textViews.size();j++){
                                    textViews.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(house_pl_1.getTypeface(),textsize));
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The house number is written after the try, so it appears even when the
                    // planet text fails. getPlanet_no is turned into text by string concatenation.
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    break;
                // Second house, with four planet slots. The variable names do not match the ids
                // here: house_pl_1 holds second_house_pl_2 and house_pl_2 holds second_house_pl_3.
                case 1:
                    housenumtv = rootview.findViewById(R.id.second_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.second_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.second_house_pl_2);
                    house_pl_2 = rootview.findViewById(R.id.second_house_pl_3);
                    // Declared here but in scope for the rest of the switch block. Cases 6 and 9
                    // reassign it to their own views.
                    TextView house_pl_4 = rootview.findViewById(R.id.second_house_pl_4);
                    // When the words fit: word 1 goes to house_pl_2, word 2 to planet_nametv, word
                    // 3 to house_pl_1 and word 4 to house_pl_4.
                    ArrayList<TextView> textViews1 =new ArrayList<>();
                    textViews1.add(house_pl_2);
                    textViews1.add(planet_nametv);
                    textViews1.add(house_pl_1);
                    textViews1.add(house_pl_4);
                    try {
                        if (houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length()!=0){
                            String planet_name = houseModelClass.getPlanet_name();
                            String[] planetName = planet_name.split(" ");
                            if (planetName.length<=4){
                                for (int j=0; j<textViews1.size();j++){
                                    if (j<planetName.length){
                                        textViews1.get(j).setText(""+planetName[j]);
                                        // Filled slots take their size from house_pl_4's typeface.
                                        textViews1.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(house_pl_4.getTypeface(),textsize));
                                    }else {
                                        textViews1.get(j).setText("");
                                    }
                                }
                            }else {
                                // "a b c d e" gives planet_nametv "a b", house_pl_2 "c",
                                // house_pl_1 "d" and house_pl_4 "e". Six words also add "f" to
                                // house_pl_2, making "c f". Seven words further add "g" to
                                // house_pl_1, making "d g".
                                if (planetName.length==5){
                                    planet_nametv.setText(planetName[0]+" "+planetName[1]);
                                    house_pl_2.setText(planetName[2]);
                                    house_pl_1.setText(planetName[3]);
                                    house_pl_4.setText(planetName[4]);
                                }
                                if (planetName.length==6){
                                    planet_nametv.setText(planetName[0]+" "+planetName[1]);
                                    house_pl_2.setText(planetName[2]+" "+planetName[5]);
                                    house_pl_1.setText(planetName[3]);
                                    house_pl_4.setText(planetName[4]);
                                }
                                if (planetName.length==7){
                                    planet_nametv.setText(planetName[0]+" "+planetName[1]);
                                    house_pl_2.setText(planetName[2]+" "+planetName[5]);
                                    house_pl_1.setText(planetName[3]+" "+planetName[6]);
                                    house_pl_4.setText(planetName[4]);
                                }
                                // With more than seven words, the whole string goes into
                                // planet_nametv and the other views keep their earlier text.
                                if (planetName.length>7){
                                    planet_nametv.setText(""+planet_name);
                                }
                                // All four views get one size from house_pl_1's typeface in this
                                // branch.
                                for (int j=0; j<textViews1.size();j++){
                                    textViews1.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(house_pl_1.getTypeface(),textsize));
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    break;
                // Third house has a single planet view: the number and the full name string are
                // written with no splitting, however many words it holds.
                case 2:
                    housenumtv = rootview.findViewById(R.id.third_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.third_house_pl_tv);
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    planet_nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    String  planet_name = houseModelClass.getPlanet_name();
                    planet_nametv.setText(planet_name);

                    break;
                case 3:
                    // Fourth house, with five planet slots.
                    housenumtv = rootview.findViewById(R.id.fourth_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.fourth_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.fourth_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.fourth_house_pl_2);
                    house_pl_3 = rootview.findViewById(R.id.fourth_house_pl_3);
                    // house_pl_5 holds the view with id fourth_house_pl_4.
                    TextView house_pl_5 = rootview.findViewById(R.id.fourth_house_pl_4);
                    // When the words fit: word 1 goes to planet_nametv, then house_pl_2,
                    // house_pl_3, house_pl_1 and house_pl_5 in that order.
                    ArrayList<TextView> textViews2 = new ArrayList<>();
                    textViews2.add(planet_nametv);
                    textViews2.add(house_pl_2);
                    textViews2.add(house_pl_3);
                    textViews2.add(house_pl_1);
                    textViews2.add(house_pl_5);
                    try {
                        if (houseModelClass.getPlanet_name()!=null && houseModelClass.getPlanet_name()
                                .length()!=0) {
                            String planet_name04 = houseModelClass.getPlanet_name();
                            String[] planetCH = planet_name04.split(" ");
                            // With five slots, up to five words each get their own view, and
                            // unused slots are blanked.
                            if (planetCH.length<=5){
                                for (int j=0; j<textViews2.size();j++){
                                    if (j<planetCH.length){
                                        textViews2.get(j).setText(""+planetCH[j]);
                                        textViews2.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews2.get(j).setText("");
                                    }
                                }
                            }else {
                                // "a b c d e f" gives planet_nametv "a b", house_pl_2 "c",
                                // house_pl_3 "d", house_pl_1 "e" and house_pl_5 "f". Seven words
                                // also add "g" to house_pl_2, making "c g".
                                if (planetCH.length==6){
                                    planet_nametv.setText(planetCH[0]+" "+planetCH[1]);
                                    house_pl_2.setText(planetCH[2]);
                                    house_pl_3.setText(planetCH[3]);
                                    house_pl_1.setText(planetCH[4]);
                                    house_pl_5.setText(planetCH[5]);
                                }
                                if (planetCH.length==7){
                                    planet_nametv.setText(planetCH[0]+" "+planetCH[1]);
                                    house_pl_2.setText(planetCH[2]+" "+planetCH[6]);
                                    house_pl_3.setText(planetCH[3]);
                                    house_pl_1.setText(planetCH[4]);
                                    house_pl_5.setText(planetCH[5]);
                                }
                                // With more than seven words, the whole string goes into
                                // planet_nametv; the other four views are left as they were.
                                if (planetCH.length>7){
                                    planet_nametv.setText(""+planet_name04);
                                }
                                for (int j=0; j<textViews2.size();j++){
                                    textViews2.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(house_pl_1.getTypeface(),textsize));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    break;
                // Fifth house has a single planet view. The text is set before the size here, and
                // that order makes no difference to the result.
                case 4:
                    housenumtv = rootview.findViewById(R.id.five_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.five_house_pl_tv);
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    planet_nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                    String  planet_name6 = houseModelClass.getPlanet_name();
                    planet_nametv.setText(planet_name6);
                    break;
                // Sixth house, with three planet slots.
                case 5:
                    housenumtv = rootview.findViewById(R.id.six_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.six_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.six_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.six_house_pl_2);
                    // When the words fit: word 1 goes to house_pl_1, word 2 to house_pl_2 and word
                    // 3 to planet_nametv.
                    ArrayList<TextView> textViews3 = new ArrayList<>();
                    textViews3.add(house_pl_1);
                    textViews3.add(house_pl_2);
                    textViews3.add(planet_nametv);
                    try {
                        if (houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length()!=0){
                            String planet_name2 = houseModelClass.getPlanet_name();
                            String[] planetCH4 = planet_name2.split(" ");
                            if (planetCH4.length<=3){
                                for (int j=0; j<textViews3.size();j++){
                                    if (j<planetCH4.length){
                                        textViews3.get(j).setText(""+planetCH4[j]);
                                        textViews3.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews3.get(j).setText("");
                                    }
                                }
                            }else {
                                // "a b c d" gives house_pl_1 "a b", house_pl_2 "c" and
                                // planet_nametv "d". Five words also add "e" to house_pl_2, making
                                // "c e".
                                if (planetCH4.length==4){
                                    house_pl_1.setText(planetCH4[0]+" "+planetCH4[1]);
                                    house_pl_2.setText(planetCH4[2]);
                                    planet_nametv.setText(planetCH4[3]);
                                }
                                if (planetCH4.length==5){
                                    house_pl_1.setText(planetCH4[0]+" "+planetCH4[1]);
                                    house_pl_2.setText(planetCH4[2]+" "+planetCH4[4]);
                                    planet_nametv.setText(planetCH4[3]);
                                }
                                // With more than five words, the whole string goes into house_pl_1
                                // and the other two views keep their earlier text.
                                if (planetCH4.length>5){
                                    house_pl_1.setText(""+planet_name2);
                                }
                                for (int j=0; j<textViews3.size();j++){
                                    textViews3.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(house_pl_1.getTypeface(),textsize));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Any exception from the planet text above is dropped without being logged,
                    // and the house number is written regardless.
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());

                    break;
                // Seventh house, with five planet slots.
                case 6:
                    housenumtv = rootview.findViewById(R.id.seven_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.seven_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.seven_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.seven_house_pl_2);
                    house_pl_3 = rootview.findViewById(R.id.seven_house_pl_3);
                    // Reuses the house_pl_4 variable declared in case 1, now pointing at this
                    // house's view.
                    house_pl_4 = rootview.findViewById(R.id.seven_house_pl_4);
                    // When the words fit: words 1 to 4 go to house_pl_1 through house_pl_4 in
                    // order, and word 5 goes to planet_nametv.
                    ArrayList<TextView> textViews4 = new ArrayList<>();
                    textViews4.add(house_pl_1);
                    textViews4.add(house_pl_2);
                    textViews4.add(house_pl_3);
                    textViews4.add(house_pl_4);
                    textViews4.add(planet_nametv);
                    try {
                        if(houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length() !=0){
                            String planet_name2 = houseModelClass.getPlanet_name();
                            String[] planetCH2 = planet_name2.split(" ");
                            if (planetCH2.length<=5){

                                for (int j=0; j<textViews4.size();j++){
                                    if (j<planetCH2.length){
                                        textViews4.get(j).setText(""+planetCH2[j]);
                                        textViews4.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews4.get(j).setText("");
                                    }
                                }
                            }else {
                                // Six to eight words start by pairing the first two in house_pl_2,
                                // then append words 6 and 7 to house_pl_1 and house_pl_3. For "a b
                                // c d e f g h": house_pl_2 "a b", house_pl_1 "c g", house_pl_3 "d
                                // h", house_pl_4 "e", planet_nametv "f". More than eight words
                                // all go into house_pl_2 as the raw string.
                                if (planetCH2.length==6){
                                    house_pl_2.setText(planetCH2[0]+" "+planetCH2[1]);
                                    house_pl_1.setText(planetCH2[2]);
                                    house_pl_3.setText(planetCH2[3]);
                                    house_pl_4.setText(planetCH2[4]);
                                    planet_nametv.setText(planetCH2[5]);
                                }
                                if (planetCH2.length==7){
                                    house_pl_2.setText(planetCH2[0]+" "+planetCH2[1]);
                                    house_pl_1.setText(planetCH2[2]+" "+planetCH2[6]);
                                    house_pl_3.setText(planetCH2[3]);
                                    house_pl_4.setText(planetCH2[4]);
                                    planet_nametv.setText(planetCH2[5]);
                                }
                                if (planetCH2.length==8){
                                    house_pl_2.setText(planetCH2[0]+" "+planetCH2[1]);
                                    house_pl_1.setText(planetCH2[2]+" "+planetCH2[6]);
                                    house_pl_3.setText(planetCH2[3]+" "+planetCH2[7]);
                                    house_pl_4.setText(planetCH2[4]);
                                    planet_nametv.setText(planetCH2[5]);
                                }
                                if (planetCH2.length>8){
                                    house_pl_2.setText(""+planet_name2);
                                }
                                // All five views get one size from planet_nametv's typeface in the
                                // overflow branch.
                                for (int j=0; j<textViews4.size();j++){
                                    textViews4.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                }
                            }

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());

                    break;
                // Eighth house, with three planet slots.
                case 7:
                    housenumtv = rootview.findViewById(R.id.eight_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.eight_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.eight_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.eight_house_pl_2);
                    // When the words fit: word 1 goes to house_pl_1, word 2 to house_pl_2 and word
                    // 3 to planet_nametv.
                    ArrayList<TextView> textViews5 = new ArrayList<>();
                    textViews5.add(house_pl_1);
                    textViews5.add(house_pl_2);
                    textViews5.add(planet_nametv);
                    try {
                        if(houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length()!=0){
                            String planet_name4 = houseModelClass.getPlanet_name();
                            String[] planetCH8 = planet_name4.split(" ");
                            if (planetCH8.length<=3){
                                for (int j=0; j<textViews5.size();j++){
                                    if (j<planetCH8.length){
                                        textViews5.get(j).setText(""+planetCH8[j]);
                                        textViews5.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews5.get(j).setText("");
                                    }
                                }
                            }else {
                                // "a b c d" gives house_pl_2 "a b", house_pl_1 "c" and
                                // planet_nametv "d". Five words give "a b", "c d" and "e". Six
                                // words give house_pl_2 "a b c", house_pl_1 "d e" and
                                // planet_nametv "f".
                                if (planetCH8.length==4){
                                    house_pl_2.setText(planetCH8[0]+" "+planetCH8[1]);
                                    house_pl_1.setText(planetCH8[2]);
                                    planet_nametv.setText(planetCH8[3]);
                                }
                                if (planetCH8.length==5){
                                    house_pl_2.setText(planetCH8[0]+" "+planetCH8[1]);
                                    house_pl_1.setText(planetCH8[2]+" "+planetCH8[3]);
                                    planet_nametv.setText(planetCH8[4]);
                                }
                                if (planetCH8.length==6){
                                    house_pl_2.setText(planetCH8[0]+" "+planetCH8[1]+" "+planetCH8[2]);
                                    house_pl_1.setText(planetCH8[3]+" "+planetCH8[4]);
                                    planet_nametv.setText(planetCH8[5]);
                                }
                                // With more than six words, the whole string goes into house_pl_2
                                // and the other views keep their earlier text.
                                if (planetCH8.length>6){
                                    house_pl_2.setText(planet_name4);
                                }
                                for (int j=0; j<textViews5.size();j++){
                                    textViews5.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());

                    break;
                // Ninth house has a single planet view holding the full name string unsplit.
                case 8:
                    housenumtv = rootview.findViewById(R.id.nine_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.nine_house_pl_tv);
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    planet_nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    String planet_name2 = houseModelClass.getPlanet_name();
                    planet_nametv.setText(planet_name2);
                    break;
                // Tenth house, with five planet slots.
                case 9:
                    housenumtv = rootview.findViewById(R.id.ten_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.ten_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.ten_house_pl_1);
                    house_pl_2 = rootview.findViewById(R.id.ten_house_pl_2);
                    house_pl_3 = rootview.findViewById(R.id.ten_house_pl_3);
                    // Again reuses the house_pl_4 variable from case 1 for this house's own view.
                    house_pl_4 = rootview.findViewById(R.id.ten_house_pl_4);
                    // When the words fit, they go in this order. For example, "a b c" gives
                    // house_pl_4 "a", house_pl_2 "b" and planet_nametv "c", with house_pl_3 and
                    // house_pl_1 blanked.
                    ArrayList<TextView> textViews6 = new ArrayList<>();
                    textViews6.add(house_pl_4);
                    textViews6.add(house_pl_2);
                    textViews6.add(planet_nametv);
                    textViews6.add(house_pl_3);
                    textViews6.add(house_pl_1);
                    try {
                        if(houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length()!=0){
                            String planet_name7 = houseModelClass.getPlanet_name();
                            String[] planetCH6 = planet_name7.split(" ");
                            if (planetCH6.length<=5){
                                for (int j=0; j<textViews6.size();j++){
                                    if (j<planetCH6.length){
                                        textViews6.get(j).setText(""+planetCH6[j]);
                                        textViews6.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews6.get(j).setText("");
                                    }
                                }
                            }else {
                                // Six to eight words pair the first two in house_pl_4, then append
                                // word 6 to house_pl_2 and word 7 to planet_nametv. "a b c d e f g
                                // h" gives "a b", "c g", "d h", "e", "f". More than eight words
                                // all go into house_pl_4 as the raw string.
                                if (planetCH6.length==6){
                                    house_pl_4.setText(planetCH6[0]+" "+planetCH6[1]);
                                    house_pl_2.setText(planetCH6[2]);
                                    planet_nametv.setText(planetCH6[3]);
                                    house_pl_3.setText(planetCH6[4]);
                                    house_pl_1.setText(planetCH6[5]);
                                }
                                if (planetCH6.length==7){
                                    house_pl_4.setText(planetCH6[0]+" "+planetCH6[1]);
                                    house_pl_2.setText(planetCH6[2]+" "+planetCH6[6]);
                                    planet_nametv.setText(planetCH6[3]);
                                    house_pl_3.setText(planetCH6[4]);
                                    house_pl_1.setText(planetCH6[5]);
                                }
                                if (planetCH6.length==8){
                                    house_pl_4.setText(planetCH6[0]+" "+planetCH6[1]);
                                    house_pl_2.setText(planetCH6[2]+" "+planetCH6[6]);
                                    planet_nametv.setText(planetCH6[3]+" "+planetCH6[7]);
                                    house_pl_3.setText(planetCH6[4]);
                                    house_pl_1.setText(planetCH6[5]);
                                }
                                if (planetCH6.length>8){
                                    house_pl_4.setText(""+planet_name7);
                                }
                                // Every view in the list gets the size from planet_nametv's
                                // typeface.
                                for (int j=0; j<textViews6.size();j++){
                                    textViews6.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());

                    break;
                // Eleventh house has a single planet view holding the full name string unsplit.
                case 10:
                    housenumtv = rootview.findViewById(R.id.eleven_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.eleven_house_pl_tv);
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    planet_nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());
                    String planet_name3 = houseModelClass
                            .getPlanet_name();
                    planet_nametv.setText(planet_name3);
                    break;
                // Twelfth house, with four planet slots. The ids shift by one from the variable
                // names: house_pl_1 is twelve_house_pl_2, house_pl_2 is twelve_house_pl_3 and
                // house_pl_3 is twelve_house_pl_4.
                case 11:
                    housenumtv = rootview.findViewById(R.id.twelve_house_num_tv);
                    planet_nametv = rootview.findViewById(R.id.twelve_house_pl_tv);
                    house_pl_1 = rootview.findViewById(R.id.twelve_house_pl_2);
                    house_pl_2 = rootview.findViewById(R.id.twelve_house_pl_3);
                    house_pl_3 = rootview.findViewById(R.id.twelve_house_pl_4);
                    // When the words fit: word 1 goes to house_pl_1, word 2 to house_pl_2, word 3
                    // to planet_nametv and word 4 to house_pl_3.
                    ArrayList<TextView> textViews7 = new ArrayList<>();
                    textViews7.add(house_pl_1);
                    textViews7.add(house_pl_2);
                    textViews7.add(planet_nametv);
                    textViews7.add(house_pl_3);
                    try {
                        if(houseModelClass.getPlanet_name() !=null && houseModelClass.getPlanet_name().length()!=0){
                            String planet_name8 = houseModelClass.getPlanet_name();
                            String[] planetCH8 = planet_name8.split(" ");
                            if (planetCH8.length<=4){
                                for (int j=0; j<textViews7.size();j++){
                                    if (j<planetCH8.length){
                                        textViews7.get(j).setText(""+planetCH8[j]);
                                        textViews7.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                    }else {
                                        textViews7.get(j).setText("");
                                    }
                                }
                            }else {
                                // Five to seven words pair the first two in planet_nametv. Word 5
                                // joins house_pl_3 and word 6 joins house_pl_2, so seven words
                                // show "a b", "c g", "d f", "e". More than seven words all go
                                // into planet_nametv as the raw string.
                                if (planetCH8.length==5){
                                    // With exactly five words "a b c d e": planet_nametv "a b",
                                    // house_pl_2 "c", house_pl_3 "d" and house_pl_1 "e".
                                    planet_nametv.setText(planetCH8[0]+" "+planetCH8[1]);
                                    house_pl_2.setText(planetCH8[2]);
                                    house_pl_3.setText(planetCH8[3]);
                                    house_pl_1.setText(planetCH8[4]);
                                }
                                if (planetCH8.length==6){
                                    planet_nametv.setText(planetCH8[0]+" "+planetCH8[1]);
                                    house_pl_2.setText(planetCH8[2]);
                                    house_pl_3.setText(planetCH8[3]+" "+planetCH8[5]);
                                    house_pl_1.setText(planetCH8[4]);
                                }
                                if (planetCH8.length==7){
                                    planet_nametv.setText(planetCH8[0]+" "+planetCH8[1]);
                                    house_pl_2.setText(planetCH8[2]+" "+planetCH8[6]);
                                    house_pl_3.setText(planetCH8[3]+" "+planetCH8[5]);
                                    house_pl_1.setText(planetCH8[4]);
                                }
                                if (planetCH8.length>7){
                                    planet_nametv.setText(""+planet_name8);
                                }
                                for (int j=0; j<textViews7.size();j++){
                                    textViews7.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(planet_nametv.getTypeface(),textsize));
                                }
                            }

                        }
                    } catch (Exception e) {

                        // The exception's message is read but not stored or printed, so a failure
                        // here leaves no record.
                        e.getMessage();
                    }
                    // The house number is written whatever happened in the try above.
                    housenumtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,DetermineTextSize.determineTextSize(housenumtv.getTypeface(),textsize));
                    housenumtv.setText(""+houseModelClass.getPlanet_no());

                    break;

            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment object across configuration changes such as rotation, so its fields
        // carry over when the activity is recreated.
        setRetainInstance(true);

        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates common_kundli_chart with no parent, so the layout attributes on its root are not
     * turned into layout params; the fragment container attaches the view afterwards. Every house
     * view that initView looks up lives in this layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_kundli_chart, null);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen metrics must be read before initView. On a fresh instance, deviceHeight would
        // otherwise still be 0 and every text size would be computed from 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's size in pixels into displayMetrics, which supplies both
        // device fields.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        initView(view);
        // Sets the chart container's height to the screen width in pixels; a 1080 px wide screen
        // gives a 1080 px tall chart. The cast works only while parent_ll sits inside a
        // LinearLayout, since its layout params come from its parent.
        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        layoutParams.height = deviceWidth;
        parent_ll.setLayoutParams(layoutParams);
        // Stores the view with id customeventnativeFL in the field inherited from
        // FragmentBaseView.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a fixed message under a fixed tag each time this page becomes visible to the user.
        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > ");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }


}
