/*
 * Builds a twelve-house chart screen. Once the view is inflated and the screen size is read,
 * initView fetches one list of house entries and writes each entry's number and its
 * space-separated planet names into the text views of the matching house. Every text size comes
 * from determineTextSize, called with a view's typeface and a base of 3.5 percent of the screen
 * height, so deviceHeight must be set before initView runs; onViewCreated keeps that order. Houses
 * three, five, nine and eleven show the whole name string in one view. The other eight split it
 * into words and spread them over three to five views, joining words when there are more words
 * than views. Finally the chart container is made square at screen width.
 */
package com.evvoto.horoscope.astrology.uiview;

import static com.evvoto.horoscope.astrology.util.DetermineTextSize.determineTextSize;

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
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class DashamamshaFragement extends FragmentBaseView {

    /**
     * Created afresh on every initView call and used only there to fetch the house list.
     */
    FeatchingData featchingData;
    /**
     * Screen width in pixels, read in onViewCreated before initView; it becomes the chart
     * container's height, which makes the chart square.
     */
    private int deviceWidth;
    /**
     * Screen height in pixels; initView derives the base text size from it, so it must hold a real
     * value before initView runs.
     */
    private int deviceHeight;

    NativeAdLayout nativeAdLayout;

    /**
     * Fills every house view from one fetched list in a single pass. The base text size is
     * computed once and handed to determineTextSize for every view, together with the typeface of
     * one chosen view of each house. Every view of a house therefore ends up the same size.
     */
    private void initView(View view) {


        // Example: with deviceHeight 1920, 1920 * 3.5 / 100 = 67.2, and the int cast makes it 67
        // px. If deviceHeight is still 0, the base size is 0.
        final int totalTextSize = (int) ((deviceHeight * 3.5f) / 100);


        // Sets a static flag on MoonFragment to false each time this chart's view is built. It
        // stays false until some other code sets it again.
        MoonFragment.ismoonfragment=false;

        featchingData = new FeatchDataClass();
        // The string stored under index 6 is the key passed to getDataForHouse. The returned list
        // is read strictly by position.
        String planetName = featchingData.getString(6);
        ArrayList<HouseModelClass> houseModelClassArrayList = featchingData.getDataForHouse(planetName);


        // Each house spreads its space-separated planet names over its own set of text views
        for (int index = 0; index < houseModelClassArrayList.size(); index++) {
            // Position i fills the views whose ids carry house i + 1 (first_ through twelve_). A
            // list shorter than twelve leaves the later houses with their layout text.
            HouseModelClass houseModelClass = houseModelClassArrayList.get(index);

            // There is no default branch, so entries at position 12 or later are skipped without
            // error.
            switch (index) {
                case 0:


                    TextView first_house_num_tv = view.findViewById(R.id.first_house_num_tv);
                    TextView first_house_pl_tv = view.findViewById(R.id.first_house_pl_tv);
                    TextView first_house_pl_1=view.findViewById(R.id.first_house_pl_1);
                    TextView first_house_pl_2=view.findViewById(R.id.first_house_pl_2);
                    TextView first_house_pl_3=view.findViewById(R.id.first_house_pl_3);

                    // The list order is the fill order for names of four words or fewer: word 0
                    // goes to pl_tv, word 1 to pl_2, word 2 to pl_1 and word 3 to pl_3.
                    ArrayList<TextView> first_house_pl_list=new ArrayList<>();
                    first_house_pl_list.add(first_house_pl_tv);
                    first_house_pl_list.add(first_house_pl_2);
                    first_house_pl_list.add(first_house_pl_1);
                    first_house_pl_list.add(first_house_pl_3);

                    try {
                        String planet_me=houseModelClass.getPlanet_name();
                        // A null or empty name leaves all four name views with their earlier text.
                        // The house number below is still set.
                        if(planet_me!=null && planet_me.length()!=0) {
                            // split(" ") cuts at each single space, so two spaces in a row produce
                            // an empty word and raise the count. Trailing spaces produce no words,
                            // because split drops trailing empty strings.
                            String [] planet_me_split = planet_me.split(" ");


                            // With more than four words, neighbouring words share a view. Seven
                            // words A B C D E F G give pl_2 "A B C", pl_1 "D E", pl_tv "F" and
                            // pl_3 "G". Exactly one of the branches below matches any given count.
                            if(planet_me_split.length>4) {
                                if (planet_me_split.length == 5) {
                                    first_house_pl_2.setText(planet_me_split[0] + " " + planet_me_split[1]);
                                    first_house_pl_tv.setText(planet_me_split[2]);
                                    first_house_pl_1.setText(planet_me_split[3]);
                                    first_house_pl_3.setText(planet_me_split[4]);
                                }

                                // Six words A to F give pl_2 "A B", pl_tv "C", pl_1 "D E" and pl_3
                                // "F". Word 2 goes to pl_tv, not pl_1.
                                if (planet_me_split.length == 6) {
                                    first_house_pl_2.setText(planet_me_split[0] + " " + planet_me_split[1]);
                                    first_house_pl_1.setText(planet_me_split[3] + " " + planet_me_split[4]);
                                    first_house_pl_tv.setText(planet_me_split[2]);
                                    first_house_pl_3.setText(planet_me_split[5]);
                                }
                                if (planet_me_split.length == 7) {
                                    first_house_pl_2.setText(planet_me_split[0] + " " + planet_me_split[1]+" "+planet_me_split[2]);
                                    first_house_pl_1.setText(planet_me_split[3] + " " + planet_me_split[4]);
                                    first_house_pl_tv.setText(planet_me_split[5]);
                                    first_house_pl_3.setText(planet_me_split[6]);
                                }
                                // With eight or more words, only pl_2 is written, and it gets the
                                // whole string. The other three views keep the text they had
                                // before.
                                if(planet_me_split.length>7){
                                    first_house_pl_2.setText(""+planet_me);
                                }
                                // All four views get the size computed from pl_1's typeface,
                                // including views that got no new text in this pass.
                                for(int ind=0;ind<first_house_pl_list.size();ind++) {
                                    first_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(first_house_pl_1.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                // With four words or fewer, each word goes to one view in list
                                // order. Views past the last word are blanked, and only views that
                                // received a word are resized. For "A B", pl_tv shows A, pl_2
                                // shows B, and pl_1 and pl_3 become empty.
                                for (int ind=0;ind<first_house_pl_list.size();ind++){
                                    if(ind<planet_me_split.length){
                                        first_house_pl_list.get(ind).setText(""+planet_me_split[ind]);
                                        first_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(first_house_pl_tv.getTypeface(),totalTextSize));
                                    }else{
                                        first_house_pl_list.get(ind).setText("");
                                    }
                                }

                            }
                        }
                    }catch (Exception e){
                        // Any exception while splitting or setting the names is printed and
                        // dropped. The house number below is still written.
                        e.printStackTrace();
                    }



                    // Sized and filled outside the try, so every entry shows its number from
                    // getPlanet_no, even one whose name is null or empty.
                    first_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(first_house_num_tv.getTypeface(),totalTextSize));
                    first_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    break;
                case 1:
                    TextView second_house_num_tv = view.findViewById(R.id.second_house_num_tv);
                    TextView second_house_pl_tv = view.findViewById(R.id.second_house_pl_tv);
                    TextView second_house_pl_2=view.findViewById(R.id.second_house_pl_2);
                    TextView second_house_pl_3=view.findViewById(R.id.second_house_pl_3);
                    TextView second_house_pl_4=view.findViewById(R.id.second_house_pl_4);

                    // Fill order for four words or fewer is pl_3, pl_tv, pl_2, pl_4, which differs
                    // from the first house. "A B C" gives pl_3 A, pl_tv B, pl_2 C, and pl_4 is
                    // blanked.
                    ArrayList<TextView> second_house_pl_list=new ArrayList<>();
                    second_house_pl_list.add(second_house_pl_3);
                    second_house_pl_list.add(second_house_pl_tv);
                    second_house_pl_list.add(second_house_pl_2);
                    second_house_pl_list.add(second_house_pl_4);

                    try {
                        String planet_me=houseModelClass.getPlanet_name();
                        if(planet_me!=null && planet_me.length()!=0) {
                            String [] planet_me_split = planet_me.split(" ");


                            // For five to seven words, the first two words always share pl_tv.
                            // Words past the fifth are appended to pl_3 and then to pl_2.
                            if(planet_me_split.length>4){
                                if(planet_me_split.length==5) {
                                    second_house_pl_tv.setText(planet_me_split[0] + " " + planet_me_split[1]);
                                    second_house_pl_3.setText(planet_me_split[2]);
                                    second_house_pl_2.setText(planet_me_split[3]);
                                    second_house_pl_4.setText(planet_me_split[4]);
                                }
                                if(planet_me_split.length==6){
                                    second_house_pl_tv.setText(planet_me_split[0] + " " + planet_me_split[1]);
                                    second_house_pl_3.setText(planet_me_split[2] + " " + planet_me_split[5]);
                                    second_house_pl_2.setText(planet_me_split[3]);
                                    second_house_pl_4.setText(planet_me_split[4]);
                                }
                                // Seven words A to G give pl_tv "A B", pl_3 "C F", pl_2 "D G" and
                                // pl_4 "E".
                                if(planet_me_split.length==7){
                                    second_house_pl_tv.setText(planet_me_split[0] + " " + planet_me_split[1]);
                                    second_house_pl_3.setText(planet_me_split[2] + " " + planet_me_split[5]);
                                    second_house_pl_2.setText(planet_me_split[3] + " " + planet_me_split[6]);
                                    second_house_pl_4.setText(planet_me_split[4]);
                                }
                                // With eight or more words, pl_tv alone receives the whole string
                                // and the other views keep their earlier text.
                                if(planet_me_split.length>7){
                                    second_house_pl_tv.setText(""+planet_me);
                                }
                                // Every view of this house is sized from pl_2's typeface.
                                for(int ind=0;ind<second_house_pl_list.size();ind++) {
                                    second_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(second_house_pl_2.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                for (int ind=0;ind<second_house_pl_list.size();ind++){
                                    if(ind<planet_me_split.length){
                                        second_house_pl_list.get(ind).setText(""+planet_me_split[ind]);
                                        // Only views that received a word are resized; blanked
                                        // views keep their earlier size.
                                        second_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(second_house_pl_4.getTypeface(),totalTextSize));
                                    }else{
                                        second_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    second_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(second_house_num_tv.getTypeface(),totalTextSize));
                    second_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
                case 2:
                    // The third house has a single name view. The whole name string is shown
                    // unsplit and without a null or empty check, and both views are sized before
                    // their text is set.
                    TextView third_house_num_tv = view.findViewById(R.id.third_house_num_tv);
                    TextView third_house_pl_tv = view.findViewById(R.id.third_house_pl_tv);
                    third_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(third_house_num_tv.getTypeface(),totalTextSize));
                    third_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(third_house_pl_tv.getTypeface(),totalTextSize));
                    third_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    String thirdhousepl = houseModelClass.getPlanet_name();
                    third_house_pl_tv.setText(thirdhousepl);
                    break;
                case 3:
                     TextView fourth_house_num_tv = view.findViewById(R.id.fourth_house_num_tv);
                     TextView fourth_house_pl_tv = view.findViewById(R.id.fourth_house_pl_tv);
                     TextView fourth_house_pl_1=view.findViewById(R.id.fourth_house_pl_1);
                     TextView fourth_house_pl_2=view.findViewById(R.id.fourth_house_pl_2);
                     TextView fourth_house_pl_3=view.findViewById(R.id.fourth_house_pl_3);
                     TextView fourth_house_pl_4=view.findViewById(R.id.fourth_house_pl_4);

                    // This house has five name views. The fill order for five words or fewer is
                    // pl_tv, pl_2, pl_3, pl_1, pl_4.
                    ArrayList<TextView> fourth_house_pl_list=new ArrayList<>();
                    fourth_house_pl_list.add(fourth_house_pl_tv);
                    fourth_house_pl_list.add(fourth_house_pl_2);
                    fourth_house_pl_list.add(fourth_house_pl_3);
                    fourth_house_pl_list.add(fourth_house_pl_1);
                    fourth_house_pl_list.add(fourth_house_pl_4);

                    try {
                        String planetName_me=houseModelClass.getPlanet_name();
                        if(planetName_me!=null && planetName_me.length()!=0){
                            String [] planet_me_arr=planetName_me.split(" ");

                            // Six words A to F give pl_tv "A B", pl_2 "C", pl_3 "D", pl_1 "E" and
                            // pl_4 "F". With a seventh word G, pl_2 becomes "C G". Eight or more
                            // words put the whole string into pl_tv alone.
                            if(planet_me_arr.length>5){
                                 if(planet_me_arr.length==6) {
                                     fourth_house_pl_tv.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                     fourth_house_pl_2.setText(planet_me_arr[2]);
                                     fourth_house_pl_3.setText(planet_me_arr[3]);
                                     fourth_house_pl_1.setText(planet_me_arr[4]);
                                     fourth_house_pl_4.setText(planet_me_arr[5]);
                                 }
                                 if(planet_me_arr.length==7){
                                     fourth_house_pl_tv.setText(planet_me_arr[0]+" "+planet_me_arr[1]);
                                     fourth_house_pl_2.setText(planet_me_arr[2]+" "+planet_me_arr[6]);
                                     fourth_house_pl_3.setText(planet_me_arr[3]);
                                     fourth_house_pl_1.setText(planet_me_arr[4]);
                                     fourth_house_pl_4.setText(planet_me_arr[5]);
                                 }
                                 if(planet_me_arr.length>7){
                                     fourth_house_pl_tv.setText(""+planetName_me);
                                 }
                                 // All five views are sized from pl_1's typeface.
                                 for(int ind=0;ind<fourth_house_pl_list.size();ind++){
                                     fourth_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(fourth_house_pl_1.getTypeface(),totalTextSize));
                                 }
                            }
                            else {
                                // With five words or fewer, one word goes to each view in list
                                // order and the remaining views are blanked.
                                for (int ind=0;ind<fourth_house_pl_list.size();ind++){
                                    if(ind<planet_me_arr.length){
                                        fourth_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);

                                        fourth_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(fourth_house_pl_tv.getTypeface(),totalTextSize));
                                    }else{
                                        fourth_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }

                        }
                    }catch (Exception e){
                        // A failure is printed and dropped; the house number below is still
                        // filled.
                        e.printStackTrace();

                    }

                    fourth_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(fourth_house_num_tv.getTypeface(),totalTextSize));
                    fourth_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
                case 4:
                    // Single name view again. Setting the number text before its size changes
                    // nothing in the result.
                    TextView five_house_num_tv = view.findViewById(R.id.five_house_num_tv);
                    TextView five_house_pl_tv = view.findViewById(R.id.five_house_pl_tv);
                    five_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    five_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(five_house_num_tv.getTypeface(),totalTextSize));
                    five_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(five_house_pl_tv.getTypeface(),totalTextSize));
                    String fivehousepl = houseModelClass.getPlanet_name();
                    five_house_pl_tv.setText(fivehousepl);
                    break;
                case 5:
                    TextView six_house_num_tv = view.findViewById(R.id.six_house_num_tv);
                    TextView six_house_pl_tv = view.findViewById(R.id.six_house_pl_tv);
                    TextView six_house_pl_1=view.findViewById(R.id.six_house_pl_1);
                    TextView six_house_pl_2=view.findViewById(R.id.six_house_pl_2);
                    // Three name views, filled in the order pl_1, pl_2, pl_tv for three words or
                    // fewer.
                    ArrayList<TextView> six_house_pl_list=new ArrayList<>();
                    six_house_pl_list.add(six_house_pl_1);
                    six_house_pl_list.add(six_house_pl_2);
                    six_house_pl_list.add(six_house_pl_tv);

                    try {
                        String sixth_house_plan_name=houseModelClass.getPlanet_name();
                        if(sixth_house_plan_name!=null && sixth_house_plan_name.length()!=0){
                            String [] planet_me_arr=houseModelClass.getPlanet_name().split(" ");
                            // Four words A to D give pl_1 "A B", pl_2 "C" and pl_tv "D". A fifth
                            // word E turns pl_2 into "C E". Six or more words put the whole string
                            // into pl_1 alone.
                            if(planet_me_arr.length>3) {
                                if(planet_me_arr.length==4){
                                    six_house_pl_1.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    six_house_pl_2.setText(planet_me_arr[2]);
                                    six_house_pl_tv.setText(planet_me_arr[3]);
                                }
                                if(planet_me_arr.length==5){
                                    six_house_pl_1.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    six_house_pl_2.setText(planet_me_arr[2] + " " + planet_me_arr[4]);
                                    six_house_pl_tv.setText(planet_me_arr[3]);
                                }
                                if(planet_me_arr.length>5){
                                    six_house_pl_1.setText(""+sixth_house_plan_name);
                                }
                                // All three views are sized from pl_1's typeface.
                                for(int ind=0;ind<six_house_pl_list.size();ind++){
                                    six_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(six_house_pl_1.getTypeface(),totalTextSize));
                                }
                            }

                            else {
                                // With three words or fewer, one word goes to each view in list
                                // order. "A" leaves pl_2 and pl_tv empty.
                                for (int ind=0;ind<six_house_pl_list.size();ind++){
                                    if (ind<planet_me_arr.length){
                                        six_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);
                                        six_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(six_house_pl_tv.getTypeface(),totalTextSize));
                                    }
                                    else {
                                        six_house_pl_list.get(ind).setText("");
                                    }
                                }

                            }

                        }
                    }catch (Exception e){

                    }

                    // The catch above drops any exception without printing it. The house number is
                    // still set here.
                    six_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(six_house_num_tv.getTypeface(),totalTextSize));
                    six_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
                case 6:
                   TextView seven_house_num_tv = view.findViewById(R.id.seven_house_num_tv);
                   TextView seven_house_pl_tv = view.findViewById(R.id.seven_house_pl_tv);
                   TextView seven_house_pl_1=view.findViewById(R.id.seven_house_pl_1);
                   TextView seven_house_pl_2=view.findViewById(R.id.seven_house_pl_2);
                   TextView seven_house_pl_3=view.findViewById(R.id.seven_house_pl_3);
                   TextView seven_house_pl_4=view.findViewById(R.id.seven_house_pl_4);

                   // Fill order for five words or fewer is pl_1, pl_2, pl_3, pl_4, pl_tv. A short
                   // name therefore starts in pl_1, while a longer one starts with a pair in pl_2.
                   ArrayList<TextView>seven_house_pl_list=new ArrayList<>();
                   seven_house_pl_list.add(seven_house_pl_1);
                   seven_house_pl_list.add(seven_house_pl_2);
                   seven_house_pl_list.add(seven_house_pl_3);
                   seven_house_pl_list.add(seven_house_pl_4);
                   seven_house_pl_list.add(seven_house_pl_tv);

                    try {
                        String planet_seven_me=houseModelClass.getPlanet_name();
                        if(planet_seven_me!=null && planet_seven_me.length()!=0) {
                            String [] planet_me_arr=planet_seven_me.split(" ");
                            // This house has five name views, and pairing covers six to eight
                            // words. Above eight words the whole string goes into pl_2 alone.
                            if(planet_me_arr.length>5) {
                                // Six words A to F give pl_2 "A B", pl_1 "C", pl_3 "D", pl_4 "E"
                                // and pl_tv "F". A seventh word G joins pl_1 as "C G", and an
                                // eighth word H joins pl_3 as "D H".
                                if(planet_me_arr.length==6){
                                    seven_house_pl_2.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    seven_house_pl_1.setText(planet_me_arr[2]);
                                    seven_house_pl_3.setText(planet_me_arr[3]);
                                    seven_house_pl_4.setText(planet_me_arr[4]);
                                    seven_house_pl_tv.setText(planet_me_arr[5]);
                                }
                                if (planet_me_arr.length==7){
                                    seven_house_pl_2.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    seven_house_pl_1.setText(planet_me_arr[2] + " " + planet_me_arr[6]);
                                    seven_house_pl_3.setText(planet_me_arr[3]);
                                    seven_house_pl_4.setText(planet_me_arr[4]);
                                    seven_house_pl_tv.setText(planet_me_arr[5]);
                                }
                                if (planet_me_arr.length==8){
                                    seven_house_pl_2.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    seven_house_pl_1.setText(planet_me_arr[2] + " " + planet_me_arr[6]);
                                    seven_house_pl_3.setText(planet_me_arr[3] + " " + planet_me_arr[7]);
                                    seven_house_pl_4.setText(planet_me_arr[4]);
                                    seven_house_pl_tv.setText(planet_me_arr[5]);
                                }
                                if(planet_me_arr.length>8){
                                    seven_house_pl_2.setText(""+planet_seven_me);
                                }
                                // All five views are sized from pl_tv's typeface.
                                for(int ind=0;ind<seven_house_pl_list.size();ind++){
                                    seven_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(seven_house_pl_tv.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                // With five words or fewer, one word goes to each view in list
                                // order, and views past the last word are blanked.
                                for (int ind=0;ind<seven_house_pl_list.size();ind++){
                                    if(ind<planet_me_arr.length){
                                        seven_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);
                                        seven_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(seven_house_pl_tv.getTypeface(),totalTextSize));
                                    }else {
                                        seven_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                   seven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(seven_house_num_tv.getTypeface(),totalTextSize));
                   seven_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
                case 7:
                    // The view ids for this house use the eight_ prefix, not eighth_.
                    TextView eighth_house_num_tv = view.findViewById(R.id.eight_house_num_tv);
                    TextView eighth_house_pl_tv = view.findViewById(R.id.eight_house_pl_tv);
                    TextView eighth_house_pl_1=view.findViewById(R.id.eight_house_pl_1);
                    TextView eighth_house_pl_2=view.findViewById(R.id.eight_house_pl_2);

                    // Fill order for three words or fewer is pl_1, pl_2, pl_tv.
                    ArrayList<TextView>eighth_house_pl_list=new ArrayList<>();
                    eighth_house_pl_list.add(eighth_house_pl_1);
                    eighth_house_pl_list.add(eighth_house_pl_2);
                    eighth_house_pl_list.add(eighth_house_pl_tv);
                    try {
                        String eighth_plname = houseModelClass.getPlanet_name();
                        if (eighth_plname!=null && eighth_plname.length()!=0) {

                            String[] planet_me_arr = eighth_plname.split(" ");

                            // Four words A to D give pl_2 "A B", pl_1 "C" and pl_tv "D". Five
                            // words give pl_1 "C D" and pl_tv "E". Six words give pl_2 "A B C",
                            // pl_1 "D E" and pl_tv "F".
                            if (planet_me_arr.length > 3) {
                                if (planet_me_arr.length == 4) {
                                    eighth_house_pl_2.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    eighth_house_pl_1.setText(planet_me_arr[2]);
                                    eighth_house_pl_tv.setText(planet_me_arr[3]);
                                }
                                if (planet_me_arr.length == 5) {
                                    eighth_house_pl_2.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    eighth_house_pl_1.setText(planet_me_arr[2]+" "+planet_me_arr[3]);
                                    eighth_house_pl_tv.setText(planet_me_arr[4]);
                                }
                                if (planet_me_arr.length == 6) {
                                    eighth_house_pl_2.setText(planet_me_arr[0]+" "+planet_me_arr[1]+" "+planet_me_arr[2]);
                                    eighth_house_pl_1.setText(planet_me_arr[3]+" "+planet_me_arr[4]);
                                    eighth_house_pl_tv.setText(planet_me_arr[5]);
                                }
                                // With seven or more words, pl_2 receives the whole string and the
                                // other two views keep their earlier text.
                                if (planet_me_arr.length > 6) {
                                    eighth_house_pl_2.setText(eighth_plname);
                                }

                                // All three views are sized from pl_tv's typeface.
                                for(int ind=0;ind<eighth_house_pl_list.size();ind++){
                                    eighth_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(eighth_house_pl_tv.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                // With three words or fewer, one word goes to each view in list
                                // order and the remaining views are blanked.
                                for(int ind=0;ind<eighth_house_pl_list.size();ind++){
                                    if(ind<planet_me_arr.length){
                                        eighth_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);
                                        eighth_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(eighth_house_pl_tv.getTypeface(),totalTextSize));
                                    }else{
                                        eighth_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    eighth_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(eighth_house_num_tv.getTypeface(),totalTextSize));

                    eighth_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 8:
                    // The ninth house has one name view, which shows the whole string unsplit and
                    // unchecked.
                    TextView nine_house_num_tv = view.findViewById(R.id.nine_house_num_tv);
                    TextView nine_house_pl_tv = view.findViewById(R.id.nine_house_pl_tv);
                    nine_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(nine_house_num_tv.getTypeface(),totalTextSize));
                    nine_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(nine_house_pl_tv.getTypeface(),totalTextSize));
                    nine_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    String ninehousepl = houseModelClass.getPlanet_name();
                    nine_house_pl_tv.setText(ninehousepl);
                    break;
                case 9:
                    TextView ten_house_num_tv = view.findViewById(R.id.ten_house_num_tv);
                    TextView ten_house_pl_tv = view.findViewById(R.id.ten_house_pl_tv);
                    TextView ten_house_pl_1=view.findViewById(R.id.ten_house_pl_1);
                    TextView ten_house_pl_2=view.findViewById(R.id.ten_house_pl_2);
                    TextView ten_house_pl_3=view.findViewById(R.id.ten_house_pl_3);
                    TextView ten_house_pl_4=view.findViewById(R.id.ten_house_pl_4);

                    // Fill order is pl_4, pl_2, pl_tv, pl_3, pl_1. The first word or the first
                    // pair lands in pl_4 in both the short and the long path.
                    ArrayList<TextView> ten_house_pl_list=new ArrayList<>();
                    ten_house_pl_list.add(ten_house_pl_4);
                    ten_house_pl_list.add(ten_house_pl_2);
                    ten_house_pl_list.add(ten_house_pl_tv);
                    ten_house_pl_list.add(ten_house_pl_3);
                    ten_house_pl_list.add(ten_house_pl_1);

                    try {
                        String ten_house_plname=houseModelClass.getPlanet_name();
                        if (ten_house_plname!=null && ten_house_plname.length()!=0){

                            String [] planet_me_arr=ten_house_plname.split(" ");

                            // Pairing covers six to eight words. Above eight words the whole
                            // string goes into pl_4 alone.
                            if(planet_me_arr.length>5){
                                // Six words A to F give pl_4 "A B", pl_2 "C", pl_tv "D", pl_3 "E"
                                // and pl_1 "F". A seventh word G makes pl_2 "C G", and an eighth
                                // word H makes pl_tv "D H".
                                if (planet_me_arr.length==6){
                                    ten_house_pl_4.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    ten_house_pl_2.setText(planet_me_arr[2]);
                                    ten_house_pl_tv.setText(planet_me_arr[3]);
                                    ten_house_pl_3.setText(planet_me_arr[4]);
                                    ten_house_pl_1.setText(planet_me_arr[5]);
                                }
                                if (planet_me_arr.length==7){
                                    ten_house_pl_4.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    ten_house_pl_2.setText(planet_me_arr[2] + " " + planet_me_arr[6]);
                                    ten_house_pl_tv.setText(planet_me_arr[3]);
                                    ten_house_pl_3.setText(planet_me_arr[4]);
                                    ten_house_pl_1.setText(planet_me_arr[5]);
                                }
                                if(planet_me_arr.length==8){
                                    ten_house_pl_4.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    ten_house_pl_2.setText(planet_me_arr[2] + " " + planet_me_arr[6]);
                                    ten_house_pl_tv.setText(planet_me_arr[3]+" "+planet_me_arr[7]);
                                    ten_house_pl_3.setText(planet_me_arr[4]);
                                    ten_house_pl_1.setText(planet_me_arr[5]);

                                }
                                if(planet_me_arr.length>8){
                                    ten_house_pl_4.setText(""+ten_house_plname);
                                }
                                // All five views are sized from pl_tv's typeface.
                                for(int ind=0;ind<ten_house_pl_list.size();ind++){
                                    ten_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(ten_house_pl_tv.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                // With five words or fewer, one word goes to each view in list
                                // order. "A B C" fills pl_4, pl_2 and pl_tv, and blanks pl_3 and
                                // pl_1.
                                for(int ind=0;ind<ten_house_pl_list.size();ind++){
                                    if(ind<planet_me_arr.length){
                                        ten_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);
                                        ten_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(ten_house_pl_tv.getTypeface(),totalTextSize));
                                    }else {
                                        ten_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    ten_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(ten_house_num_tv.getTypeface(),totalTextSize));
                    ten_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
                case 10:
                    // The eleventh house has one name view, which shows the whole string unsplit
                    // and unchecked.
                    TextView eleven_house_num_tv = view.findViewById(R.id.eleven_house_num_tv);
                    TextView eleven_house_pl_tv = view.findViewById(R.id.eleven_house_pl_tv);
                    eleven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(eleven_house_num_tv.getTypeface(),totalTextSize));
                    eleven_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(eleven_house_pl_tv.getTypeface(),totalTextSize));
                    eleven_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    String eleven_house_plname = houseModelClass.getPlanet_name();
                    eleven_house_pl_tv.setText(eleven_house_plname);

                    break;
                case 11:
                     TextView twelve_house_num_tv = view.findViewById(R.id.twelve_house_num_tv);
                     TextView twelve_house_pl_tv = view.findViewById(R.id.twelve_house_pl_tv);
                     TextView twelve_house_pl_2=view.findViewById(R.id.twelve_house_pl_2);
                     TextView twelve_house_pl_3=view.findViewById(R.id.twelve_house_pl_3);
                     TextView twelve_house_pl_4=view.findViewById(R.id.twelve_house_pl_4);

                     // Fill order for four words or fewer is pl_2, pl_3, pl_tv, pl_4. With five or
                     // more words, the first pair goes to pl_tv instead.
                     ArrayList<TextView> twelve_house_pl_list=new ArrayList<>();
                     twelve_house_pl_list.add(twelve_house_pl_2);
                     twelve_house_pl_list.add(twelve_house_pl_3);
                     twelve_house_pl_list.add(twelve_house_pl_tv);
                     twelve_house_pl_list.add(twelve_house_pl_4);

                    try {
                        String twelve_house_plname=houseModelClass.getPlanet_name();
                        if(twelve_house_plname!=null && twelve_house_plname.length()!=0){

                            String [] planet_me_arr=twelve_house_plname.split(" ");

                            // Four name views, with pairing for five to seven words. Above seven
                            // words the whole string goes into pl_tv alone.
                            if(planet_me_arr.length>4){
                                // Five words A to E give pl_tv "A B", pl_3 "C", pl_4 "D" and pl_2
                                // "E".
                                if(planet_me_arr.length==5) {
                                    twelve_house_pl_tv.setText(planet_me_arr[0] + " " + planet_me_arr[1]);
                                    twelve_house_pl_3.setText(planet_me_arr[2]);
                                    twelve_house_pl_4.setText(planet_me_arr[3]);
                                    twelve_house_pl_2.setText(planet_me_arr[4]);
                                }
                                // A sixth word F is appended to pl_4 as "D F". A seventh word G is
                                // then appended to pl_3 as "C G".
                                if(planet_me_arr.length==6){
                                    twelve_house_pl_tv.setText(planet_me_arr[0]+" "+planet_me_arr[1]);
                                    twelve_house_pl_3.setText(planet_me_arr[2]);
                                    twelve_house_pl_4.setText(planet_me_arr[3]+" "+planet_me_arr[5]);
                                    twelve_house_pl_2.setText(planet_me_arr[4]);
                                }
                                if (planet_me_arr.length==7){
                                    twelve_house_pl_tv.setText(planet_me_arr[0]+" "+planet_me_arr[1]);
                                    twelve_house_pl_3.setText(planet_me_arr[2]+" "+planet_me_arr[6]);
                                    twelve_house_pl_4.setText(planet_me_arr[3]+" "+planet_me_arr[5]);
                                    twelve_house_pl_2.setText(planet_me_arr[4]);
                                }
                                if(planet_me_arr.length>7){
                                    twelve_house_pl_tv.setText(""+twelve_house_plname);
                                }

                                // All four views are sized from pl_tv's typeface.
                                for(int ind=0;ind<twelve_house_pl_list.size();ind++){
                                    twelve_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(twelve_house_pl_tv.getTypeface(),totalTextSize));
                                }
                            }
                            else {
                                // With four words or fewer, one word goes to each view in list
                                // order and views past the last word are blanked.
                                for (int ind=0;ind<twelve_house_pl_list.size();ind++){
                                    if(ind<planet_me_arr.length){
                                        twelve_house_pl_list.get(ind).setText(""+planet_me_arr[ind]);
                                        twelve_house_pl_list.get(ind).setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(twelve_house_pl_tv.getTypeface(),totalTextSize));
                                    }else {
                                        twelve_house_pl_list.get(ind).setText("");
                                    }
                                }
                            }
                        }

                    }catch (Exception e){
                        // The message is read and discarded, so an exception here leaves no log
                        // line. The house number below is still filled.
                        e.getMessage();
                    }


                   // The last house's number is set outside the try, like every other house's
                   // number.
                   twelve_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,determineTextSize(twelve_house_num_tv.getTypeface(),totalTextSize));
                   twelve_house_num_tv.setText(""+houseModelClass.getPlanet_no());
                    break;
            }
        }
    }


    /**
     * Retaining the instance keeps this fragment object and its fields across activity recreation,
     * such as rotation. The view is still rebuilt, so onViewCreated runs again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the view is not attached here, and the root element's layout_
        // attributes are not turned into layout params during inflation.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    /**
     * Order matters here: the screen size is read first, then initView fills the chart, then the
     * container is resized.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The pixel sizes come from the default display of the hosting activity's window manager.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        // Must run after the two size fields are set; on a first creation deviceHeight would
        // otherwise be 0.
        initView(view);
        // parent_ll's params are cast to LinearLayout.LayoutParams below, which requires its
        // parent in the layout to be a LinearLayout.
        LinearLayout linearLayout = view.findViewById(R.id.parent_ll);

        // Make the chart square, as tall as the screen is wide
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Only the height changes; the width stays as the layout defines it. On a 1080 by 1920
        // screen, the container becomes 1080 px tall.
        layoutParams.height = deviceWidth;

        // Changing a field of the params object does not by itself relayout the view;
        // setLayoutParams makes the view request a new layout.
        linearLayout.setLayoutParams(layoutParams);

        // customeventnativeFL is not declared in this class, so it is inherited from
        // FragmentBaseView. It is looked up after the chart has been filled.
        customeventnativeFL=view.findViewById(R.id.customeventnativeFL);
    }



    /**
     * Runs whenever the visibility hint changes. Only the visible case does any work, starting
     * with one info log line.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > ");
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 100);
        }
    }
}
