/*
 * A fragment that inflates a twelve-house chart layout and fills each house's number label and
 * planet text from house data. onViewCreated reads the display size first, then calls initView.
 * initView creates a FeatchDataClass, takes the string it returns for key 13 and turns it into a
 * list of HouseModelClass entries through getDataForHouse. The list index picks the house; houses
 * with several text slots spread the space-separated planet names over them and merge words when
 * there are more words than slots. Text sizes start from 3.5 percent of screen height, and the
 * chart container is then made as tall as the screen is wide.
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
 * Keeps the screen size read in onViewCreated and the data source built in initView. The ad
 * container field customeventnativeFL assigned in onViewCreated is not declared here, so it is
 * inherited from a superclass.
 */
public class KhavedamshaFragement extends FragmentBaseView {

    /**
     * Screen height in pixels, written in onViewCreated before initView runs. initView derives
     * every text size from it, so it must be set first or every size would start from 0.
     */
    private int deviceHeight;
    /**
     * Screen width in pixels, used only to set the chart container's height.
     */
    private int deviceWidth;
    /**
     * Replaced with a new FeatchDataClass on each initView call, so nothing carries over from an
     * earlier build.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;


    /**
     * Fills all house views in one pass over the list from getDataForHouse, so the views must
     * already be inflated and deviceHeight set. A list shorter than twelve leaves the later houses
     * as the layout defines them. Entries past index 11 match no case and are skipped.
     */
    private void initView(View v) {

        // Base size is 3.5 percent of screen height, truncated to int: a 1920 px tall screen gives
        // 1920 * 3.5 / 100 = 67.2, so 67. Every DetermineTextSize call below takes this value
        // together with a view's typeface.
        int textSize = (int) ((deviceHeight * (3.5f)) / 100);
        // Clears the static flag on MoonFragment, which is shared with that class, each time this
        // chart is built.
        MoonFragment.ismoonfragment = false;

        featchingData = new FeatchDataClass();
        // Key 13 selects the stored string for this chart; its format is whatever getDataForHouse
        // parses.
        String house = featchingData.getString(13);
        // Each entry supplies a house number through getPlanet_no and a space-separated planet
        // string through getPlanet_name.
        ArrayList<HouseModelClass> houses = featchingData.getDataForHouse(house);

        // Houses with several text slots spread the space-separated planet names over them
        for (int i = 0; i < houses.size(); i++) {
            // Index i is house i + 1 in the layout: case 0 fills the first_house views and case 11
            // fills the twelve_house views.
            HouseModelClass houseData = houses.get(i);
            switch (i) {
                case 0:
                    TextView planetNumberTV = (TextView) v.findViewById(R.id.first_house_num_tv);
                    TextView planet_1TV = (TextView) v.findViewById(R.id.first_house_pl_tv);
                    // Variable names and ids are offset: planet_2TV is first_house_pl_1,
                    // planet_3TV is first_house_pl_2 and planet_4TV is first_house_pl_3.
                    TextView planet_2TV = (TextView) v.findViewById(R.id.first_house_pl_1);
                    TextView planet_3TV = (TextView) v.findViewById(R.id.first_house_pl_2);
                    TextView planet_4TV = (TextView) v.findViewById(R.id.first_house_pl_3);


                    // Fill order for short lists: word 0 goes to planet_1TV, word 1 to planet_3TV,
                    // word 2 to planet_2TV and word 3 to planet_4TV.
                    ArrayList<TextView> plList = new ArrayList<>();
                    plList.add(planet_1TV);
                    plList.add(planet_3TV);
                    plList.add(planet_2TV);
                    plList.add(planet_4TV);

                    try {
                        // A null or empty name skips the slots and leaves their text as it was,
                        // but the number label below is still set.
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            // Splitting on a single space drops trailing empty strings but keeps
                            // the empty tokens made by leading or doubled spaces. Those tokens
                            // count toward the word total and put blank text into a slot.
                            String[] strArry = planet.split(" ");
                            // Up to four words fit one per slot, and slots past the word count are
                            // cleared so that text from an earlier fill does not stay visible.
                            if(strArry.length<=4){
                                for(int j=0;j<plList.size();j++){
                                    if(j<strArry.length){
                                        plList.get(j).setText(""+strArry[j]);
                                        // Only filled slots get a new size; cleared slots keep the
                                        // size they had.
                                        plList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_1TV.getTypeface(), textSize));
                                    }else{
                                        plList.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With more words than slots, the first words are joined into
                                // planet_3TV. With "A B C D E", planet_3TV shows "A B", planet_1TV
                                // "C", planet_2TV "D" and planet_4TV "E".
                                if (strArry.length == 5) {
                                    planet_3TV.setText(strArry[0] + " " + strArry[1]);
                                    planet_1TV.setText(strArry[2]);
                                    planet_2TV.setText(strArry[3]);
                                    planet_4TV.setText(strArry[4]);
                                }
                                // With "A B C D F G", word 2 is placed alone and words 3 and 4 are
                                // paired: planet_3TV "A B", planet_1TV "C", planet_2TV "D F" and
                                // planet_4TV "G".
                                if (strArry.length == 6) {
                                    planet_3TV.setText(strArry[0] + " " + strArry[1]);
                                    planet_2TV.setText(strArry[3]+" "+strArry[4]);
                                    planet_1TV.setText(strArry[2]);
                                    planet_4TV.setText(strArry[5]);
                                }
                                // With seven words planet_3TV takes three of them: "A B C". Then
                                // planet_2TV gets "D E", planet_1TV "F" and planet_4TV "G".
                                if (strArry.length == 7) {
                                    planet_3TV.setText(strArry[0] + " " + strArry[1]+" "+strArry[2]);
                                    planet_2TV.setText(strArry[3]+" "+strArry[4]);
                                    planet_1TV.setText(strArry[5]);
                                    planet_4TV.setText(strArry[6]);
                                }
                                // Beyond seven words, the whole unsplit string goes into
                                // planet_3TV.
                                if (strArry.length > 7) {
                                    planet_3TV.setText(""+planet);
                                }
                                // In the overflow branch all four slots are resized, using
                                // planet_2TV's typeface for the size calculation.
                                for(int j=0;j<plList.size();j++){
                                    plList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_2TV.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while filling the slots is printed here, and execution
                        // continues so the house number below still gets set.
                        e.printStackTrace();
                    }


                    // The number label is sized from its own typeface, independently of the planet
                    // slots.
                    planetNumberTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planetNumberTV.getTypeface(), textSize));

                    // Concatenating with an empty string makes the argument a String, so setText
                    // never treats a numeric value as a string resource id.
                    planetNumberTV.setText("" + houseData.getPlanet_no());
                    break;

                // The second house also has four slots, but fills them in a different order and
                // merges overflow words differently.
                case 1:
                    TextView two_house_num_tv = (TextView) v.findViewById(R.id.second_house_num_tv);
                    TextView two_house_pl_tv = (TextView) v.findViewById(R.id.second_house_pl_tv);
                    // Variable suffixes run one below the ids: two_house_pl_1 is
                    // second_house_pl_2, two_house_pl_2 is pl_3 and two_house_pl_3 is pl_4.
                    TextView two_house_pl_1 = (TextView) v.findViewById(R.id.second_house_pl_2);
                    TextView two_house_pl_2 = (TextView) v.findViewById(R.id.second_house_pl_3);
                    TextView two_house_pl_3 = (TextView) v.findViewById(R.id.second_house_pl_4);

                    // Fill order for short lists: word 0 goes to two_house_pl_2, word 1 to
                    // two_house_pl_tv, word 2 to two_house_pl_1 and word 3 to two_house_pl_3.
                    ArrayList<TextView> plList1 = new ArrayList<>();
                    plList1.add(two_house_pl_2);
                    plList1.add(two_house_pl_tv);
                    plList1.add(two_house_pl_1);
                    plList1.add(two_house_pl_3);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Up to four words go one per slot and the rest of the slots are
                            // cleared. Sizes come from two_house_pl_3's typeface.
                            if(strArry.length<=4){
                                for(int j=0;j<plList1.size();j++){
                                    if(j<strArry.length){
                                        plList1.get(j).setText(""+strArry[j]);
                                        plList1.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(two_house_pl_3.getTypeface(), textSize));
                                    }else{
                                        plList1.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D E": two_house_pl_tv shows "A B", two_house_pl_2
                                // "C", two_house_pl_1 "D" and two_house_pl_3 "E".
                                if (strArry.length == 5) {
                                    two_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    two_house_pl_2.setText(strArry[2]);
                                    two_house_pl_1.setText(strArry[3]);
                                    two_house_pl_3.setText(strArry[4]);
                                }
                                // With six words the last word joins the third: two_house_pl_2
                                // shows "C F", while two_house_pl_1 keeps "D" and two_house_pl_3
                                // keeps "E".
                                if (strArry.length == 6) {
                                    two_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    two_house_pl_2.setText(strArry[2]+" "+strArry[5]);
                                    two_house_pl_1.setText(strArry[3]);
                                    two_house_pl_3.setText(strArry[4]);
                                }
                                // Seven words also append the seventh word to the fourth. With "A
                                // B C D E F G", two_house_pl_1 shows "D G" and two_house_pl_3
                                // shows "E".
                                if (strArry.length == 7) {
                                    two_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    two_house_pl_2.setText(strArry[2]+" "+strArry[5]);
                                    two_house_pl_1.setText(strArry[3] + " "+strArry[6]);
                                    two_house_pl_3.setText(strArry[4]);
                                }
                                // Beyond seven words only two_house_pl_tv is written, and it gets
                                // the whole string.
                                if (strArry.length > 7) {
                                    two_house_pl_tv.setText(""+planet);
                                }
                                // All four slots get the same size, computed from two_house_pl_1's
                                // typeface.
                                for(int j=0;j<plList1.size();j++){
                                    plList1.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(two_house_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The failure is printed, and the house number is still set after the
                        // catch.
                        e.printStackTrace();
                    }


                    two_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(two_house_num_tv.getTypeface(), textSize));

                    two_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;

                // The third house has a single slot, so the planet text is shown whole, with no
                // splitting or merging.
                case 2:
                    TextView three_house_num_tv = (TextView) v.findViewById(R.id.third_house_num_tv);
                    TextView three_house_pl_tv = (TextView) v.findViewById(R.id.third_house_pl_tv);

                    three_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(three_house_num_tv.getTypeface(), textSize));
                    three_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(three_house_pl_tv.getTypeface(), textSize));

                    three_house_num_tv.setText("" + houseData.getPlanet_no());
                    // Shown unsplit, however many words the name has.
                    three_house_pl_tv.setText(houseData.getPlanet_name());
                    break;


                case 3:
                    // The fourth house has five planet slots, so up to five words are placed one
                    // per slot.
                    TextView four_house_num_tv = (TextView) v.findViewById(R.id.fourth_house_num_tv);
                    TextView four_house_pl_tv = (TextView) v.findViewById(R.id.fourth_house_pl_tv);
                    TextView four_house_pl_1 = (TextView) v.findViewById(R.id.fourth_house_pl_1);
                    TextView four_house_pl_2 = (TextView) v.findViewById(R.id.fourth_house_pl_2);
                    TextView four_house_pl_3 = (TextView) v.findViewById(R.id.fourth_house_pl_3);
                    TextView four_house_pl_4 = (TextView) v.findViewById(R.id.fourth_house_pl_4);

                    // Fill order for short lists: four_house_pl_tv, pl_2, pl_3, pl_1, then pl_4.
                    ArrayList<TextView> plList3 = new ArrayList<>();
                    plList3.add(four_house_pl_tv);
                    plList3.add(four_house_pl_2);
                    plList3.add(four_house_pl_3);
                    plList3.add(four_house_pl_1);
                    plList3.add(four_house_pl_4);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Five words or fewer go one per slot, with sizes from
                            // four_house_pl_tv's typeface.
                            if(strArry.length<=5){
                                for(int j=0;j<plList3.size();j++){
                                    if(j<strArry.length){
                                        plList3.get(j).setText(""+strArry[j]);
                                        plList3.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList3.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D E F": four_house_pl_tv shows "A B", pl_2 "C", pl_3
                                // "D", pl_1 "E" and pl_4 "F".
                                if (strArry.length == 6) {
                                    four_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    four_house_pl_2.setText(strArry[2]);
                                    four_house_pl_3.setText(strArry[3]);
                                    four_house_pl_1.setText(strArry[4]);
                                    four_house_pl_4.setText(strArry[5]);
                                }
                                // Seven words keep that layout and append the seventh word to
                                // four_house_pl_2, giving "C G".
                                if (strArry.length == 7) {
                                    four_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    four_house_pl_2.setText(strArry[2]+" "+ strArry[6]);
                                    four_house_pl_3.setText(strArry[3]);
                                    four_house_pl_1.setText(strArry[4]);
                                    four_house_pl_4.setText(strArry[5]);
                                }
                                // Beyond seven words only four_house_pl_tv is written, and it gets
                                // the whole string.
                                if (strArry.length > 7) {
                                    four_house_pl_tv.setText(""+planet);
                                }
                                for(int j=0;j<plList3.size();j++){
                                    // All five slots are sized from four_house_pl_1's typeface.
                                    plList3.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_house_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    four_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_house_num_tv.getTypeface(), textSize));

                    four_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;


                // The fifth house is a single slot like the third. Text and size are independent
                // properties, so setting the text first gives the same result.
                case 4:
                    TextView five_house_num_tv = (TextView) v.findViewById(R.id.five_house_num_tv);
                    TextView five_house_pl_tv = (TextView) v.findViewById(R.id.five_house_pl_tv);

                    five_house_num_tv.setText("" + houseData.getPlanet_no());
                    five_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_num_tv.getTypeface(), textSize));
                    five_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_pl_tv.getTypeface(), textSize));

                    five_house_pl_tv.setText(houseData.getPlanet_name());
                    break;


                // The sixth house has three slots, so three words fit directly and up to five are
                // merged.
                case 5:
                    TextView six_house_num_tv = (TextView) v.findViewById(R.id.six_house_num_tv);
                    TextView six_house_pl_tv = (TextView) v.findViewById(R.id.six_house_pl_tv);
                    TextView six_house_pl_1 = (TextView) v.findViewById(R.id.six_house_pl_1);
                    TextView six_house_pl_2 = (TextView) v.findViewById(R.id.six_house_pl_2);


                    // Fill order for short lists: six_house_pl_1, six_house_pl_2, then
                    // six_house_pl_tv.
                    ArrayList<TextView> plList5 = new ArrayList<>();
                    plList5.add(six_house_pl_1);
                    plList5.add(six_house_pl_2);
                    plList5.add(six_house_pl_tv);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = houseData.getPlanet_name().split(" ");
                            // Three words or fewer go one per slot, with sizes from
                            // six_house_pl_tv's typeface.
                            if(strArry.length<=3){
                                for(int j=0;j<plList5.size();j++){
                                    if(j<strArry.length){
                                        plList5.get(j).setText(""+strArry[j]);
                                        plList5.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList5.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D": six_house_pl_1 shows "A B", six_house_pl_2 "C"
                                // and six_house_pl_tv "D".
                                if (strArry.length == 4) {
                                    six_house_pl_1.setText(strArry[0] + " " + strArry[1]);
                                    six_house_pl_2.setText(strArry[2]);
                                    six_house_pl_tv.setText(strArry[3]);
                                }
                                // With "A B C D E": six_house_pl_1 shows "A B", six_house_pl_2 "C
                                // E" and six_house_pl_tv "D".
                                if (strArry.length == 5) {
                                    six_house_pl_1.setText(strArry[0] + " " + strArry[1]);
                                    six_house_pl_2.setText(strArry[2]+" "+strArry[4]);
                                    six_house_pl_tv.setText(strArry[3]);
                                }
                                // Beyond five words only six_house_pl_1 is written, and it gets
                                // the whole string.
                                if (strArry.length > 5) {
                                    six_house_pl_1.setText(""+planet);
                                }
                                for(int j=0;j<plList5.size();j++){
                                    // All three slots are sized from six_house_pl_1's typeface.
                                    plList5.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    six_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_num_tv.getTypeface(), textSize));

                    six_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;

                // The seventh house has five slots and places up to eight words before it falls
                // back to the whole string.
                case 6:
                    TextView seven_house_num_tv = (TextView) v.findViewById(R.id.seven_house_num_tv);
                    TextView seven_house_pl_tv = (TextView) v.findViewById(R.id.seven_house_pl_tv);
                    TextView seven_house_pl_1 = (TextView) v.findViewById(R.id.seven_house_pl_1);
                    TextView seven_house_pl_2 = (TextView) v.findViewById(R.id.seven_house_pl_2);
                    TextView seven_house_pl_3 = (TextView) v.findViewById(R.id.seven_house_pl_3);
                    TextView seven_house_pl_4 = (TextView) v.findViewById(R.id.seven_house_pl_4);


                    // Fill order for short lists: seven_house_pl_1, pl_2, pl_3, pl_4, then pl_tv.
                    ArrayList<TextView> plList6 = new ArrayList<>();
                    plList6.add(seven_house_pl_1);
                    plList6.add(seven_house_pl_2);
                    plList6.add(seven_house_pl_3);
                    plList6.add(seven_house_pl_4);
                    plList6.add(seven_house_pl_tv);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Five words or fewer go one per slot, with sizes from
                            // seven_house_pl_tv's typeface.
                            if(strArry.length<=5){
                                for(int j=0;j<plList6.size();j++){
                                    if(j<strArry.length){
                                        plList6.get(j).setText(""+strArry[j]);
                                        plList6.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList6.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D E F": seven_house_pl_2 shows "A B", pl_1 "C", pl_3
                                // "D", pl_4 "E" and pl_tv "F". Here pl_2 takes the first pair,
                                // although pl_1 comes first in the short-list order.
                                if (strArry.length == 6) {
                                    seven_house_pl_2.setText(strArry[0] + " " + strArry[1]);
                                    seven_house_pl_1.setText(strArry[2]);
                                    seven_house_pl_3.setText(strArry[3]);
                                    seven_house_pl_4.setText(strArry[4]);
                                    seven_house_pl_tv.setText(strArry[5]);
                                }
                                // Seven words keep that layout and append the seventh word to
                                // seven_house_pl_1, giving "C G".
                                if (strArry.length == 7) {
                                    seven_house_pl_2.setText(strArry[0] + " " + strArry[1]);
                                    seven_house_pl_1.setText(strArry[2]+" "+ strArry[6]);
                                    seven_house_pl_3.setText(strArry[3]);
                                    seven_house_pl_4.setText(strArry[4]);
                                    seven_house_pl_tv.setText(strArry[5]);
                                }
                                // Eight words also append the eighth word to seven_house_pl_3,
                                // giving "D H". The other slots are filled as for seven words.
                                if (strArry.length == 8) {
                                    seven_house_pl_2.setText(strArry[0] + " " + strArry[1]);
                                    seven_house_pl_1.setText(strArry[2]+" "+strArry[6]);
                                    seven_house_pl_3.setText(strArry[3]+" "+strArry[7]);
                                    seven_house_pl_4.setText(strArry[4]);
                                    seven_house_pl_tv.setText(strArry[5]);

                                }
                                // More than 8 words puts the full text in seven_house_pl_2 only.
                                if (strArry.length > 8) {
                                    seven_house_pl_2.setText(""+planet);
                                }
                                // The size is set on all five slots for every overflow length.
                                for(int j=0;j<plList6.size();j++){
                                    plList6.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    seven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_num_tv.getTypeface(), textSize));

                    seven_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;

                // The eighth house has three slots and merges up to six words into them.
                case 7:
                    TextView eight_house_num_tv = (TextView) v.findViewById(R.id.eight_house_num_tv);
                    TextView eight_house_pl_tv = (TextView) v.findViewById(R.id.eight_house_pl_tv);
                    TextView eight_house_pl_1 = (TextView) v.findViewById(R.id.eight_house_pl_1);
                    TextView eight_house_pl_2 = (TextView) v.findViewById(R.id.eight_house_pl_2);

                    // Fill order for short lists: eight_house_pl_1, eight_house_pl_2, then
                    // eight_house_pl_tv.
                    ArrayList<TextView> plList7 = new ArrayList<>();
                    plList7.add(eight_house_pl_1);
                    plList7.add(eight_house_pl_2);
                    plList7.add(eight_house_pl_tv);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Three words or fewer go one per slot, with sizes from
                            // eight_house_pl_tv's typeface.
                            if(strArry.length<=3){
                                for(int j=0;j<plList7.size();j++){
                                    if(j<strArry.length){
                                        plList7.get(j).setText(""+strArry[j]);
                                        plList7.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList7.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                 // With "A B C D": eight_house_pl_2 shows "A B", pl_1 "C" and
                                 // pl_tv "D".
                                 if (strArry.length == 4) {
                                    eight_house_pl_2.setText(strArry[0] + " " + strArry[1]);
                                    eight_house_pl_1.setText(strArry[2]);
                                    eight_house_pl_tv.setText(strArry[3]);
                                }
                                 // With "A B C D E": eight_house_pl_2 shows "A B", pl_1 "C D" and
                                 // pl_tv "E".
                                 if (strArry.length == 5){
                                     eight_house_pl_2.setText(strArry[0] + " " + strArry[1]);
                                     eight_house_pl_1.setText(strArry[2]+" "+strArry[3]);
                                    eight_house_pl_tv.setText(strArry[4]);
                                }
                                 // With six words eight_house_pl_2 takes three of them: "A B C".
                                 // Then pl_1 gets "D E" and pl_tv "F".
                                 if (strArry.length == 6){
                                     eight_house_pl_2.setText(strArry[0] + " " + strArry[1]+" "+strArry[2]);
                                     eight_house_pl_1.setText(strArry[3]+" "+strArry[4]);
                                    eight_house_pl_tv.setText(strArry[5]);
                                }
                                 // Beyond six words only eight_house_pl_2 is written, and it gets
                                 // the whole string.
                                 if (strArry.length > 6) {
                                    eight_house_pl_2.setText(planet);
                                }
                                // All three slots are sized from eight_house_pl_tv's typeface, the
                                // same one the short-list branch uses.
                                for(int j=0;j<plList7.size();j++){
                                    plList7.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    eight_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_num_tv.getTypeface(), textSize));

                    eight_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;


                // The ninth house is a single slot, and the name is shown unsplit.
                case 8:
                    TextView nine_house_num_tv = (TextView) v.findViewById(R.id.nine_house_num_tv);
                    TextView nine_house_pl_tv = (TextView) v.findViewById(R.id.nine_house_pl_tv);

                    nine_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_num_tv.getTypeface(), textSize));
                    nine_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_pl_tv.getTypeface(), textSize));

                    nine_house_num_tv.setText("" + houseData.getPlanet_no());
                    nine_house_pl_tv.setText(houseData.getPlanet_name());
                    break;

                // The tenth house has five slots and places up to eight words before it falls back
                // to the whole string.
                case 9:
                    TextView ten_house_num_tv = (TextView) v.findViewById(R.id.ten_house_num_tv);
                    TextView ten_house_pl_tv = (TextView) v.findViewById(R.id.ten_house_pl_tv);
                    TextView ten_house_pl_1 = (TextView) v.findViewById(R.id.ten_house_pl_1);
                    TextView ten_house_pl_2 = (TextView) v.findViewById(R.id.ten_house_pl_2);
                    TextView ten_house_pl_3 = (TextView) v.findViewById(R.id.ten_house_pl_3);
                    TextView ten_house_pl_4 = (TextView) v.findViewById(R.id.ten_house_pl_4);

                    // Fill order for short lists: ten_house_pl_4, pl_2, pl_tv, pl_3, then pl_1.
                    ArrayList<TextView> plList9 = new ArrayList<>();
                    plList9.add(ten_house_pl_4);
                    plList9.add(ten_house_pl_2);
                    plList9.add(ten_house_pl_tv);
                    plList9.add(ten_house_pl_3);
                    plList9.add(ten_house_pl_1);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Five words or fewer go one per slot, with sizes from
                            // ten_house_pl_tv's typeface.
                            if(strArry.length<=5){
                                for(int j=0;j<plList9.size();j++){
                                    if(j<strArry.length){
                                        plList9.get(j).setText(""+strArry[j]);
                                        plList9.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList9.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D E F": ten_house_pl_4 shows "A B", pl_2 "C", pl_tv
                                // "D", pl_3 "E" and pl_1 "F".
                                if (strArry.length == 6) {
                                    ten_house_pl_4.setText(strArry[0] + " " + strArry[1]);
                                    ten_house_pl_2.setText(strArry[2]);
                                    ten_house_pl_tv.setText(strArry[3]);
                                    ten_house_pl_3.setText(strArry[4]);
                                    ten_house_pl_1.setText(strArry[5]);

                                }
                                // Seven words keep that layout and append the seventh word to
                                // ten_house_pl_2, giving "C G".
                                if (strArry.length == 7) {
                                    ten_house_pl_4.setText(strArry[0] + " " + strArry[1]);
                                    ten_house_pl_2.setText(strArry[2] + " " + strArry[6]);
                                    ten_house_pl_tv.setText(strArry[3]);
                                    ten_house_pl_3.setText(strArry[4]);
                                    ten_house_pl_1.setText(strArry[5]);

                                }
                                // Eight words also append the eighth word to ten_house_pl_tv,
                                // giving "D H".
                                if (strArry.length == 8) {
                                    ten_house_pl_4.setText(strArry[0] + " " + strArry[1]);
                                    ten_house_pl_2.setText(strArry[2] + " " + strArry[6]);
                                    ten_house_pl_tv.setText(strArry[3]+ " "+strArry[7]);
                                    ten_house_pl_3.setText(strArry[4]);
                                    ten_house_pl_1.setText(strArry[5]);

                                }
                                // More than 8 words puts the full text in ten_house_pl_4 only.
                                if (strArry.length > 8) {
                                    ten_house_pl_4.setText(""+planet);
                                }
                                // All five slots are sized from ten_house_pl_tv's typeface.
                                for(int j=0;j<plList9.size();j++){
                                    plList9.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ten_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_num_tv.getTypeface(), textSize));

                    ten_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;

                // The eleventh house is a single slot, and the name is shown unsplit.
                case 10:
                    TextView eleven_house_num_tv = (TextView) v.findViewById(R.id.eleven_house_num_tv);
                    TextView eleven_house_pl_tv = (TextView) v.findViewById(R.id.eleven_house_pl_tv);

                    eleven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_num_tv.getTypeface(), textSize));
                    eleven_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_pl_tv.getTypeface(), textSize));

                    eleven_house_num_tv.setText("" + houseData.getPlanet_no());
                    eleven_house_pl_tv.setText(houseData.getPlanet_name());
                    break;


                // The twelfth house has four slots; the ids looked up start at twelve_house_pl_2,
                // and no pl_1 view is fetched.
                case 11:
                    TextView twelve_house_num_tv = (TextView) v.findViewById(R.id.twelve_house_num_tv);
                    TextView twelve_house_pl_tv = (TextView) v.findViewById(R.id.twelve_house_pl_tv);
                    TextView twelve_house_pl_2 = (TextView) v.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_house_pl_3 = (TextView) v.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_house_pl_4 = (TextView) v.findViewById(R.id.twelve_house_pl_4);

                    // Fill order for short lists: twelve_house_pl_2, pl_3, pl_tv, then pl_4.
                    ArrayList<TextView> plList12 = new ArrayList<>();
                    plList12.add(twelve_house_pl_2);
                    plList12.add(twelve_house_pl_3);
                    plList12.add(twelve_house_pl_tv);
                    plList12.add(twelve_house_pl_4);

                    try {
                        String planet = houseData.getPlanet_name();
                        if (!(planet == null || planet.length() == 0)) {
                            String[] strArry = planet.split(" ");
                            // Four words or fewer go one per slot, with sizes from
                            // twelve_house_pl_tv's typeface.
                            if(strArry.length<=4){
                                for(int j=0;j<plList12.size();j++){
                                    if(j<strArry.length){
                                        plList12.get(j).setText(""+strArry[j]);
                                        plList12.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), textSize));
                                    }else{
                                        plList12.get(j).setText("");
                                    }
                                }
                            }else
                            {
                                // With "A B C D E": twelve_house_pl_tv shows "A B", pl_3 "C", pl_4
                                // "D" and pl_2 "E".
                                if (strArry.length == 5) {
                                    twelve_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    twelve_house_pl_3.setText(strArry[2]);
                                    twelve_house_pl_4.setText(strArry[3]);
                                    twelve_house_pl_2.setText(strArry[4]);
                                }
                                // With six words the sixth word joins twelve_house_pl_4, giving "D
                                // F". twelve_house_pl_2 keeps "E".
                                if (strArry.length == 6) {
                                    twelve_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    twelve_house_pl_3.setText(strArry[2]);
                                    twelve_house_pl_4.setText(strArry[3]+" "+strArry[5]);
                                    twelve_house_pl_2.setText(strArry[4]);
                                }
                                // With "A B C D E F G", pl_3
                                // gets "C G" and pl_4 gets "D F".
                                if (strArry.length == 7) {
                                    twelve_house_pl_tv.setText(strArry[0] + " " + strArry[1]);
                                    twelve_house_pl_3.setText(strArry[2]+" "+strArry[6]);
                                    twelve_house_pl_4.setText(strArry[3]+" "+strArry[5]);
                                    twelve_house_pl_2.setText(strArry[4]);
                                }
                                // More than 7 words puts the full text in twelve_house_pl_tv only.
                                if (strArry.length > 7) {
                                    twelve_house_pl_tv.setText(""+planet);
                                }
                                // All four slots are sized from twelve_house_pl_tv's typeface.
                                for(int j=0;j<plList12.size();j++){
                                    plList12.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }


                    twelve_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_num_tv.getTypeface(), textSize));

                    twelve_house_num_tv.setText("" + houseData.getPlanet_no());
                    break;
            }
        }
    }


    /**
     * setRetainInstance(true) keeps this fragment instance when the activity is recreated for a
     * configuration change. The view is still rebuilt through onCreateView and onViewCreated, so
     * initView runs again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_ attributes on the layout's root element are not applied
        // while inflating.
        View view = inflater.inflate(R.layout.common_kundli_chart, null);
        return view;
    }


    /**
     * Reads the screen size, fills the chart, then sizes the container. The metrics must be read
     * before initView, because initView derives its text size from deviceHeight.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // widthPixels and heightPixels are in pixels and follow the current orientation, so
        // rotating swaps them.
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        initView(view);
        LinearLayout parentll = (LinearLayout) view.findViewById(R.id.parent_ll);
        // getLayoutParams returns the type supplied by parent_ll's own parent, so this cast
        // requires that parent to be a LinearLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) parentll.getLayoutParams();
        // The height becomes the screen width in pixels. On a 1080 x 1920 portrait screen it is
        // 1080, so the chart is as tall as the screen is wide.
        lparams.height = deviceWidth;

        // Passing the params back through setLayoutParams requests a new layout, so the changed
        // height takes effect.
        parentll.setLayoutParams(lparams);
        // Stores this layout's ad container in the inherited customeventnativeFL field.
        customeventnativeFL=(FrameLayout) view.findViewById(R.id.customeventnativeFL);
    }

    /**
     * Runs on each change of user visibility; only the visible case does anything beyond the
     * superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
