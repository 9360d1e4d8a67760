/*
 * Fills a square chart layout with twelve houses of planet data when the fragment's view is
 * created. onViewCreated reads the default display's size, then initView loads a house list from a
 * new FeatchDataClass using the id from getString(2) and walks it by index, so list position i
 * fills the number and name views of house i+1. Name strings are split on spaces and spread over
 * each house's three to five text views in a fixed per-house order. Longer strings pack two or
 * three words into some views or, past a per-house limit, put the whole string in one view. Four
 * houses have a single name view that takes the string unchanged, and every text size comes from
 * DetermineTextSize applied to 3.5% of the screen height.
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
 * Fragment whose view is the shared chart layout; it keeps its instance across configuration
 * changes and fills every house text view in one pass from onViewCreated.
 */
public class DrekkanaFragement extends FragmentBaseView {

    /**
     * Data source created anew in initView on each view creation and read only there, for the
     * ascendant id and the per-house list.
     */
    FeatchingData featchingData;
    /**
     * Screen width in pixels from the default display, set in onViewCreated.
     */
    private int deviceWidth;
    /**
     * Screen height in pixels; initView derives the base text size from it, so it has to be set
     * before initView runs.
     */
    private int deviceHeight;
    NativeAdLayout nativeAdLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Retaining the instance keeps field values across configuration changes such as rotation;
        // the view is still rebuilt, so onViewCreated runs again and refills every house.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the chart layout without attaching it to the container; the fragment machinery
        // adds the returned view itself.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    /**
     * Order matters here: the display metrics are read first because initView sizes all text from
     * deviceHeight, and on a first creation that field would still be zero if initView ran
     * earlier.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getMetrics below fills this with the default display's width and height in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        initView(view);

        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        // The cast assumes parent_ll sits inside a LinearLayout; any other parent type would make
        // this line throw a ClassCastException.
        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();

        // square chart: height follows the screen width
        parm.height = deviceWidth;
        // Passing the params back is what makes the new height take effect, since setLayoutParams
        // requests a new layout pass.
        parent_ll.setLayoutParams(parm);

        // Stores the native ad container in customeventnativeFL, a field this class inherits
        // rather than declares.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);

    }

    /**
     * Builds the whole chart in one pass: it fetches the house list, then for list position i
     * fills the views of house i+1 with planet names and the house number. Positions past 11 match
     * no case and are ignored, and a list shorter than twelve leaves the remaining houses with
     * their layout text.
     */
    private void initView(View view) {
        // text size is 3.5% of the screen height
        int textSize = (int) ((deviceHeight * 3.5F) / 100.0F);
        // Clears the static MoonFragment flag each time this chart is built.
        MoonFragment.ismoonfragment = false;
        featchingData = new FeatchDataClass();
        // The returned string is passed on as the ascendant id for the house lookup on the next
        // line.
        String ascedantID = featchingData.getString(2);
        // Each entry carries one house's number (getPlanet_no) and a space-separated name string
        // (getPlanet_name); list order alone decides which house's views an entry fills.
        ArrayList<HouseModelClass> houseModelClasses = featchingData.getDataForHouse(ascedantID);
        // Shared across cases and reassigned in each; the case-specific name views are declared
        // inside the cases instead.
        TextView houseNumberTv = null, housePlanetName = null;
        // spread the planet names of each house over that house's text views
        for (int i = 0; i < houseModelClasses.size(); i++) {

            HouseModelClass houseModelClass = houseModelClasses.get(i);
            // Cases 2, 4, 8 and 10 have one name view that takes the whole string; the other eight
            // cases split the string and spread the words over three, four or five views.
            switch (i) {
                case 0:
                    houseNumberTv = view.findViewById(R.id.first_house_num_tv);
                    TextView house_pl_tv = view.findViewById(R.id.first_house_pl_tv);
                    TextView th_pl_1 = view.findViewById(R.id.first_house_pl_1);
                    TextView th_pl_2 = view.findViewById(R.id.first_house_pl_2);
                    TextView th_pl_3 = view.findViewById(R.id.first_house_pl_3);
                    // List order is the fill order, not id order: for the string 'A B',
                    // house_pl_tv gets 'A', th_pl_2 gets 'B', and th_pl_1 and th_pl_3 are cleared.
                    ArrayList<TextView> textViewArrayList = new ArrayList<>();
                    textViewArrayList.add(house_pl_tv);
                    textViewArrayList.add(th_pl_2);
                    textViewArrayList.add(th_pl_1);
                    textViewArrayList.add(th_pl_3);
                    // Any exception while splitting or writing names is caught here, so the house
                    // number below is still written.
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        // A null or empty name string skips all name views, leaving whatever text
                        // the layout gave them.
                        if (houseName != null && houseName.length() != 0) {
                            // split(" ") keeps an empty token for each repeated space and for a
                            // leading space, and these count towards the word total; only trailing
                            // empty tokens are dropped.
                            String[] houseNameArray = houseName.split(" ");
                            // Up to four words fit one per view; more words take the branch below,
                            // which pairs some words into one view.
                            if (houseNameArray.length <= 4) {
                                for (int j = 0; j < textViewArrayList.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayList.get(j).setText("" + houseNameArray[j]);
                                        // The size is measured with house_pl_tv's typeface and
                                        // applied in pixels; only views that receive a word are
                                        // resized in this loop.
                                        textViewArrayList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house_pl_tv.getTypeface(), textSize));
                                    } else {
                                        // Clearing unused views removes text left there by the
                                        // layout or by an earlier fill of the same view.
                                        textViewArrayList.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five words 'A B C D E' give th_pl_2 'A B', house_pl_tv 'C',
                                // th_pl_1 'D' and th_pl_3 'E'.
                                if (houseNameArray.length == 5) {
                                    th_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    house_pl_tv.setText(houseNameArray[2]);
                                    th_pl_1.setText(houseNameArray[3]);
                                    th_pl_3.setText(houseNameArray[4]);
                                }
                                // Six words give th_pl_2 'A B', house_pl_tv 'C', th_pl_1 'D E' and
                                // th_pl_3 'F'.
                                if (houseNameArray.length == 6) {
                                    th_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    th_pl_1.setText(houseNameArray[3] + " " + houseNameArray[4]);
                                    house_pl_tv.setText(houseNameArray[2]);
                                    th_pl_3.setText(houseNameArray[5]);
                                }
                                // Seven words group three, two, one and one: th_pl_2 'A B C',
                                // th_pl_1 'D E', house_pl_tv 'F', th_pl_3 'G'.
                                if (houseNameArray.length == 7) {
                                    th_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1] + " " + houseNameArray[2]);
                                    th_pl_1.setText(houseNameArray[3] + " " + houseNameArray[4]);
                                    house_pl_tv.setText(houseNameArray[5]);
                                    th_pl_3.setText(houseNameArray[6]);
                                }
                                // With more than seven words only th_pl_2 is written, with the
                                // full string; the other three views are not touched in this
                                // branch.
                                if (houseNameArray.length > 7) {
                                    th_pl_2.setText(houseName + "");
                                }
                                // In this branch all four views are resized, written or not, using
                                // th_pl_1's typeface.
                                for (int j = 0; j < textViewArrayList.size(); j++) {

                                    textViewArrayList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(th_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The number view is sized and filled outside the try, so it is written even
                    // when the name handling fails.
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    // The empty-string prefix turns the value into text; if it is an int, this
                    // keeps setText from reading it as a string resource id.
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                case 1:
                    houseNumberTv = view.findViewById(R.id.second_house_num_tv);
                    TextView second_house_pl_tv = view.findViewById(R.id.second_house_pl_tv);
                    TextView second_house_pl_2 = view.findViewById(R.id.second_house_pl_2);
                    TextView second_house_pl_3 = view.findViewById(R.id.second_house_pl_3);
                    TextView second_house_pl_4 = view.findViewById(R.id.second_house_pl_4);

                    // Short strings fill second_house_pl_3, second_house_pl_tv, second_house_pl_2,
                    // second_house_pl_4 in that order: 'A B C' puts 'A' in pl_3, 'B' in pl_tv, 'C'
                    // in pl_2 and clears pl_4.
                    ArrayList<TextView> textViewArrayListSecond = new ArrayList<>();
                    textViewArrayListSecond.add(second_house_pl_3);
                    textViewArrayListSecond.add(second_house_pl_tv);
                    textViewArrayListSecond.add(second_house_pl_2);
                    textViewArrayListSecond.add(second_house_pl_4);
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");
                            if (houseNameArray.length <= 4) {
                                for (int j = 0; j < textViewArrayListSecond.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListSecond.get(j).setText("" + houseNameArray[j]);
                                        // Every view filled here is sized with second_house_pl_4's
                                        // typeface, whichever view receives the word.
                                        textViewArrayListSecond.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_4.getTypeface(), textSize));

                                    } else {
                                        textViewArrayListSecond.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five words give second_house_pl_tv 'A B', pl_3 'C', pl_2 'D' and
                                // pl_4 'E'.
                                if (houseNameArray.length == 5) {
                                    second_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    second_house_pl_3.setText(houseNameArray[2]);
                                    second_house_pl_2.setText(houseNameArray[3]);
                                    second_house_pl_4.setText(houseNameArray[4]);
                                }
                                // Six words join the third and sixth: pl_tv 'A B', pl_3 'C F',
                                // pl_2 'D', pl_4 'E'.
                                if (houseNameArray.length == 6) {
                                    second_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    second_house_pl_3.setText(houseNameArray[2] + " " + houseNameArray[5]);
                                    second_house_pl_2.setText(houseNameArray[3]);
                                    second_house_pl_4.setText(houseNameArray[4]);
                                }
                                // Seven words also join the fourth and seventh: pl_tv 'A B', pl_3
                                // 'C F', pl_2 'D G', pl_4 'E'; extra words are appended to earlier
                                // views rather than shifting the others along.
                                if (houseNameArray.length == 7) {
                                    second_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    second_house_pl_3.setText(houseNameArray[2] + " " + houseNameArray[5]);
                                    second_house_pl_2.setText(houseNameArray[3] + " " + houseNameArray[6]);
                                    second_house_pl_4.setText(houseNameArray[4]);
                                }
                                // More than seven words put the full string in second_house_pl_tv
                                // only.
                                if (houseNameArray.length > 7) {
                                    second_house_pl_tv.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListSecond.size(); j++) {
                                    // All four views are resized here with second_house_pl_2's
                                    // typeface.
                                    textViewArrayListSecond.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                case 2:
                    houseNumberTv = view.findViewById(R.id.third_house_num_tv);
                    // This house has one name view, so there is no splitting and no try block; the
                    // whole name string goes into it unchanged.
                    housePlanetName = view.findViewById(R.id.third_house_pl_tv);

                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    housePlanetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetName.getTypeface(), textSize));

                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    housePlanetName.setText(houseModelClass.getPlanet_name());
                    break;

                case 3:
                    houseNumberTv = view.findViewById(R.id.fourth_house_num_tv);
                    TextView fourth_house_pl_tv = view.findViewById(R.id.fourth_house_pl_tv);
                    TextView fourth_house_pl_1 = view.findViewById(R.id.fourth_house_pl_1);
                    TextView fourth_house_pl_2 = view.findViewById(R.id.fourth_house_pl_2);
                    TextView fourth_house_pl_3 = view.findViewById(R.id.fourth_house_pl_3);
                    TextView fourth_house_pl_4 = view.findViewById(R.id.fourth_house_pl_4);
                    // Five views fill in the order pl_tv, pl_2, pl_3, pl_1, pl_4; 'A B' fills
                    // fourth_house_pl_tv and fourth_house_pl_2 and clears the other three.
                    ArrayList<TextView> textViewArrayListFourth = new ArrayList<>();
                    textViewArrayListFourth.add(fourth_house_pl_tv);
                    textViewArrayListFourth.add(fourth_house_pl_2);
                    textViewArrayListFourth.add(fourth_house_pl_3);
                    textViewArrayListFourth.add(fourth_house_pl_1);
                    textViewArrayListFourth.add(fourth_house_pl_4);
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");
                            // The one-word-per-view limit is five here, matching the five views in
                            // the list.
                            if (houseNameArray.length <= 5) {
                                for (int j = 0; j < textViewArrayListFourth.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListFourth.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListFourth.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_tv.getTypeface(), textSize));

                                    } else {
                                        textViewArrayListFourth.get(j).setText("");
                                    }
                                }
                            } else {
                                // Six words give pl_tv 'A B', pl_2 'C', pl_3 'D', pl_1 'E' and
                                // pl_4 'F'.
                                if (houseNameArray.length == 6) {
                                    fourth_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    fourth_house_pl_2.setText(houseNameArray[2]);
                                    fourth_house_pl_3.setText(houseNameArray[3]);
                                    fourth_house_pl_1.setText(houseNameArray[4]);
                                    fourth_house_pl_4.setText(houseNameArray[5]);
                                }
                                // Seven words append the seventh to fourth_house_pl_2, giving 'C
                                // G'; the other views match the six-word layout.
                                if (houseNameArray.length == 7) {
                                    fourth_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    fourth_house_pl_2.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    fourth_house_pl_3.setText(houseNameArray[3]);
                                    fourth_house_pl_1.setText(houseNameArray[4]);
                                    fourth_house_pl_4.setText(houseNameArray[5]);
                                }
                                // Past seven words only fourth_house_pl_tv is written, with the
                                // full string.
                                if (houseNameArray.length > 7) {
                                    fourth_house_pl_tv.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListFourth.size(); j++) {
                                    // All five views are resized here with fourth_house_pl_1's
                                    // typeface.
                                    textViewArrayListFourth.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                case 4:
                    houseNumberTv = view.findViewById(R.id.five_house_num_tv);
                    // Single name view filled with the whole string, as in case 2; the number is
                    // written before sizing here, which gives the same result as sizing first.
                    housePlanetName = view.findViewById(R.id.five_house_pl_tv);

                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    housePlanetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetName.getTypeface(), textSize));

                    housePlanetName.setText(houseModelClass.getPlanet_name());
                    break;

                case 5:
                    houseNumberTv = view.findViewById(R.id.six_house_num_tv);
                    TextView six_house_pl_tv = view.findViewById(R.id.six_house_pl_tv);
                    TextView six_house_pl_1 = view.findViewById(R.id.six_house_pl_1);
                    TextView six_house_pl_2 = view.findViewById(R.id.six_house_pl_2);
                    // Three views filled as six_house_pl_1, six_house_pl_2, six_house_pl_tv; a
                    // single word goes to pl_1 and clears the other two.
                    ArrayList<TextView> textViewArrayListSix = new ArrayList<>();
                    textViewArrayListSix.add(six_house_pl_1);
                    textViewArrayListSix.add(six_house_pl_2);
                    textViewArrayListSix.add(six_house_pl_tv);
                    try {

                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseModelClass.getPlanet_name().split(" ");
                            // With three views the one-word-per-view limit is three words.
                            if (houseNameArray.length <= 3) {
                                for (int j = 0; j < textViewArrayListSix.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListSix.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListSix.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_tv.getTypeface(), textSize));

                                    } else {
                                        textViewArrayListSix.get(j).setText("");
                                    }
                                }
                            } else {
                                // Four words give six_house_pl_1 'A B', six_house_pl_2 'C' and
                                // six_house_pl_tv 'D'.
                                if (houseNameArray.length == 4) {
                                    six_house_pl_1.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    six_house_pl_2.setText(houseNameArray[2]);
                                    six_house_pl_tv.setText(houseNameArray[3]);
                                }
                                // Five words give pl_1 'A B', pl_2 'C E' and pl_tv 'D', the fifth
                                // word joining the third.
                                if (houseNameArray.length == 5) {
                                    six_house_pl_1.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    six_house_pl_2.setText(houseNameArray[2] + " " + houseNameArray[4]);
                                    six_house_pl_tv.setText(houseNameArray[3]);
                                }
                                // More than five words put the full string in six_house_pl_1 only.
                                if (houseNameArray.length > 5) {
                                    six_house_pl_1.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListSix.size(); j++) {
                                    textViewArrayListSix.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // An exception in the block above is caught without printing a stack trace;
                    // the number is written here either way.
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                case 6:
                    houseNumberTv = view.findViewById(R.id.seven_house_num_tv);
                    TextView seven_house_pl_tv = view.findViewById(R.id.seven_house_pl_tv);
                    TextView seven_house_pl_1 = view.findViewById(R.id.seven_house_pl_1);
                    TextView seven_house_pl_2 = view.findViewById(R.id.seven_house_pl_2);
                    TextView seven_house_pl_3 = view.findViewById(R.id.seven_house_pl_3);
                    TextView seven_house_pl_4 = view.findViewById(R.id.seven_house_pl_4);
                    // Five views; short strings fill pl_1 through pl_4 in numeric order and then
                    // seven_house_pl_tv.
                    ArrayList<TextView> textViewArrayListSeven = new ArrayList<>();
                    textViewArrayListSeven.add(seven_house_pl_1);
                    textViewArrayListSeven.add(seven_house_pl_2);
                    textViewArrayListSeven.add(seven_house_pl_3);
                    textViewArrayListSeven.add(seven_house_pl_4);
                    textViewArrayListSeven.add(seven_house_pl_tv);
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");
                            // Up to five words go one per view; six to eight are packed below, and
                            // more go whole into one view.
                            if (houseNameArray.length <= 5) {
                                for (int j = 0; j < textViewArrayListSeven.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListSeven.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListSeven.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), textSize));
                                    } else {
                                        textViewArrayListSeven.get(j).setText("");
                                    }
                                }
                            } else {

                                // Six words give pl_2 'A B', pl_1 'C', pl_3 'D', pl_4 'E' and
                                // pl_tv 'F'.
                                if (houseNameArray.length == 6) {
                                    seven_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    seven_house_pl_1.setText(houseNameArray[2]);
                                    seven_house_pl_3.setText(houseNameArray[3]);
                                    seven_house_pl_4.setText(houseNameArray[4]);
                                    seven_house_pl_tv.setText(houseNameArray[5]);
                                }
                                // Seven words append the seventh to seven_house_pl_1, giving 'C
                                // G'; the rest match the six-word layout.
                                if (houseNameArray.length == 7) {
                                    seven_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    seven_house_pl_1.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    seven_house_pl_3.setText(houseNameArray[3]);
                                    seven_house_pl_4.setText(houseNameArray[4]);
                                    seven_house_pl_tv.setText(houseNameArray[5]);
                                }
                                // Eight words also append the eighth to pl_3: pl_2 'A B', pl_1 'C
                                // G', pl_3 'D H', pl_4 'E', pl_tv 'F'.
                                if (houseNameArray.length == 8) {
                                    seven_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    seven_house_pl_1.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    seven_house_pl_3.setText(houseNameArray[3] + " " + houseNameArray[7]);
                                    seven_house_pl_4.setText(houseNameArray[4]);
                                    seven_house_pl_tv.setText(houseNameArray[5]);
                                }
                                // Past eight words, the whole string goes to seven_house_pl_2.
                                if (houseNameArray.length > 8) {
                                    seven_house_pl_2.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListSeven.size(); j++) {
                                    // All five views share seven_house_pl_tv's typeface for
                                    // sizing.
                                    textViewArrayListSeven.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;


                case 7:
                    houseNumberTv = view.findViewById(R.id.eight_house_num_tv);
                    TextView eight_house_pl_tv = view.findViewById(R.id.eight_house_pl_tv);
                    TextView eight_house_pl_1 = view.findViewById(R.id.eight_house_pl_1);
                    TextView eight_house_pl_2 = view.findViewById(R.id.eight_house_pl_2);
                    // Three views filled as eight_house_pl_1, eight_house_pl_2, eight_house_pl_tv;
                    // 'A' alone goes to pl_1 and clears the other two.
                    ArrayList<TextView> textViewArrayListEight = new ArrayList<>();

                    textViewArrayListEight.add(eight_house_pl_1);
                    textViewArrayListEight.add(eight_house_pl_2);
                    textViewArrayListEight.add(eight_house_pl_tv);

                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");

                            if (houseNameArray.length <= 3) {
                                for (int j = 0; j < textViewArrayListEight.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListEight.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListEight.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), textSize));
                                    } else {
                                        textViewArrayListEight.get(j).setText("");
                                    }
                                }
                            } else {
                                // Four words give eight_house_pl_2 'A B', eight_house_pl_1 'C' and
                                // eight_house_pl_tv 'D'.
                                if (houseNameArray.length == 4) {
                                    eight_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    eight_house_pl_1.setText(houseNameArray[2]);
                                    eight_house_pl_tv.setText(houseNameArray[3]);
                                }
                                // Five words give pl_2 'A B', pl_1 'C D' and pl_tv 'E'.
                                if (houseNameArray.length == 5) {
                                    eight_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    eight_house_pl_1.setText(houseNameArray[2] + " " + houseNameArray[3]);
                                    eight_house_pl_tv.setText(houseNameArray[4]);
                                }
                                // Six words group three, two and one: pl_2 'A B C', pl_1 'D E',
                                // pl_tv 'F'.
                                if (houseNameArray.length == 6) {
                                    eight_house_pl_2.setText(houseNameArray[0] + " " + houseNameArray[1] + " " + houseNameArray[2]);
                                    eight_house_pl_1.setText(houseNameArray[3] + " " + houseNameArray[4]);
                                    eight_house_pl_tv.setText(houseNameArray[5]);
                                }
                                // More than six words put the full string in eight_house_pl_2
                                // only.
                                if (houseNameArray.length > 6) {
                                    eight_house_pl_2.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListEight.size(); j++) {
                                    // All three views are resized here with eight_house_pl_tv's
                                    // typeface.
                                    textViewArrayListEight.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());

                    break;

                case 8:
                    houseNumberTv = view.findViewById(R.id.nine_house_num_tv);
                    // Single-view house filled with the whole string, as in cases 2 and 4.
                    housePlanetName = view.findViewById(R.id.nine_house_pl_tv);
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    housePlanetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetName.getTypeface(), textSize));

                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    housePlanetName.setText(houseModelClass.getPlanet_name());
                    break;

                case 9:
                    houseNumberTv = view.findViewById(R.id.ten_house_num_tv);
                    TextView ten_house_pl_tv = view.findViewById(R.id.ten_house_pl_tv);
                    TextView ten_house_pl_1 = view.findViewById(R.id.ten_house_pl_1);
                    TextView ten_house_pl_2 = view.findViewById(R.id.ten_house_pl_2);
                    TextView ten_house_pl_3 = view.findViewById(R.id.ten_house_pl_3);
                    TextView ten_house_pl_4 = view.findViewById(R.id.ten_house_pl_4);
                    // Up to five words fill ten_house_pl_4, pl_2, pl_tv, pl_3, pl_1 in that order;
                    // 'A B C' fills pl_4, pl_2 and pl_tv and clears pl_3 and pl_1.
                    ArrayList<TextView> textViewArrayListTen = new ArrayList<>();
                    textViewArrayListTen.add(ten_house_pl_4);
                    textViewArrayListTen.add(ten_house_pl_2);
                    textViewArrayListTen.add(ten_house_pl_tv);
                    textViewArrayListTen.add(ten_house_pl_3);
                    textViewArrayListTen.add(ten_house_pl_1);
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");
                            if (houseNameArray.length <= 5) {
                                for (int j = 0; j < textViewArrayListTen.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListTen.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListTen.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), textSize));
                                    } else {
                                        textViewArrayListTen.get(j).setText("");
                                    }
                                }
                            } else {

                                // Six words give pl_4 'A B', pl_2 'C', pl_tv 'D', pl_3 'E' and
                                // pl_1 'F'.
                                if (houseNameArray.length == 6) {
                                    ten_house_pl_4.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    ten_house_pl_2.setText(houseNameArray[2]);
                                    ten_house_pl_tv.setText(houseNameArray[3]);
                                    ten_house_pl_3.setText(houseNameArray[4]);
                                    ten_house_pl_1.setText(houseNameArray[5]);
                                }
                                // Seven words append the seventh to ten_house_pl_2, giving 'C G'.
                                if (houseNameArray.length == 7) {
                                    ten_house_pl_4.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    ten_house_pl_2.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    ten_house_pl_tv.setText(houseNameArray[3]);
                                    ten_house_pl_3.setText(houseNameArray[4]);
                                    ten_house_pl_1.setText(houseNameArray[5]);
                                }
                                // Eight words also append the eighth to ten_house_pl_tv, giving 'D
                                // H'; the other views match the six-word layout.
                                if (houseNameArray.length == 8) {
                                    ten_house_pl_4.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    ten_house_pl_2.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    ten_house_pl_tv.setText(houseNameArray[3] + " " + houseNameArray[7]);
                                    ten_house_pl_3.setText(houseNameArray[4]);
                                    ten_house_pl_1.setText(houseNameArray[5]);
                                }
                                // Past eight words, the whole string goes to ten_house_pl_4.
                                if (houseNameArray.length > 8) {
                                    ten_house_pl_4.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListTen.size(); j++) {
                                    // All five views are resized here with ten_house_pl_tv's
                                    // typeface.
                                    textViewArrayListTen.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());

                    break;

                case 10:
                    houseNumberTv = view.findViewById(R.id.eleven_house_num_tv);
                    // Last single-view house; the whole string goes in with no splitting.
                    housePlanetName = view.findViewById(R.id.eleven_house_pl_tv);
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    housePlanetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetName.getTypeface(), textSize));

                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    housePlanetName.setText(houseModelClass.getPlanet_name());
                    break;

                case 11:
                    houseNumberTv = view.findViewById(R.id.twelve_house_num_tv);
                    TextView twelve_house_pl_tv = view.findViewById(R.id.twelve_house_pl_tv);
                    TextView twelve_house_pl_2 = view.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_house_pl_3 = view.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_house_pl_4 = view.findViewById(R.id.twelve_house_pl_4);
                    // Up to four words fill twelve_house_pl_2, pl_3, pl_tv, pl_4 in that order.
                    ArrayList<TextView> textViewArrayListTwelve = new ArrayList<>();
                    textViewArrayListTwelve.add(twelve_house_pl_2);
                    textViewArrayListTwelve.add(twelve_house_pl_3);
                    textViewArrayListTwelve.add(twelve_house_pl_tv);
                    textViewArrayListTwelve.add(twelve_house_pl_4);
                    try {
                        String houseName = houseModelClass.getPlanet_name();
                        if (houseName != null && houseName.length() != 0) {
                            String[] houseNameArray = houseName.split(" ");
                            if (houseNameArray.length <= 4) {
                                for (int j = 0; j < textViewArrayListTwelve.size(); j++) {
                                    if (j < houseNameArray.length) {
                                        textViewArrayListTwelve.get(j).setText("" + houseNameArray[j]);
                                        textViewArrayListTwelve.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), textSize));
                                    } else {
                                        textViewArrayListTwelve.get(j).setText("");
                                    }
                                }
                            } else {

                                // Five words give twelve_house_pl_tv 'A B', pl_3 'C', pl_4 'D' and
                                // pl_2 'E'.
                                if (houseNameArray.length == 5) {
                                    twelve_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    twelve_house_pl_3.setText(houseNameArray[2]);
                                    twelve_house_pl_4.setText(houseNameArray[3]);
                                    twelve_house_pl_2.setText(houseNameArray[4]);
                                }
                                // Six words give pl_tv 'A B', pl_3 'C', pl_4 'D F' and pl_2 'E'.
                                if (houseNameArray.length == 6) {
                                    twelve_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    twelve_house_pl_3.setText(houseNameArray[2]);
                                    twelve_house_pl_4.setText(houseNameArray[3] + " " + houseNameArray[5]);
                                    twelve_house_pl_2.setText(houseNameArray[4]);
                                }
                                // Seven words also append the seventh to pl_3: pl_tv 'A B', pl_3
                                // 'C G', pl_4 'D F', pl_2 'E'.
                                if (houseNameArray.length == 7) {
                                    twelve_house_pl_tv.setText(houseNameArray[0] + " " + houseNameArray[1]);
                                    twelve_house_pl_3.setText(houseNameArray[2] + " " + houseNameArray[6]);
                                    twelve_house_pl_4.setText(houseNameArray[3] + " " + houseNameArray[5]);
                                    twelve_house_pl_2.setText(houseNameArray[4]);
                                }
                                // Past seven words, the whole string goes to twelve_house_pl_tv.
                                if (houseNameArray.length > 7) {
                                    twelve_house_pl_tv.setText(houseName + "");
                                }
                                for (int j = 0; j < textViewArrayListTwelve.size(); j++) {
                                    // All four views are resized here with twelve_house_pl_tv's
                                    // typeface.
                                    textViewArrayListTwelve.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    houseNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumberTv.getTypeface(), textSize));
                    houseNumberTv.setText("" + houseModelClass.getPlanet_no());
                    break;
            }
        }
    }

    /**
     * Called when the fragment's user-visible hint changes; when it becomes visible an info line
     * is written to the log.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i("////////////", "Navamsa > ");

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 100);
        }
    }

}
