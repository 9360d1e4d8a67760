/*
 * Shows a fragment whose layout holds twelve groups of TextViews, with ids running from
 * first_house to twelve_house, and fills each group from one HouseModelClass entry fetched through
 * FeatchDataClass. onViewCreated reads the display size, then calls initView, then makes the
 * parent_ll container as tall as the screen is wide. initView needs that order because its text
 * size is derived from the stored screen height. For each entry, the house number goes to a number
 * view and the space-separated planet_name is spread across that house's name views, with
 * per-house rules for how many words fit and which words share a view when there are more.
 * setUserVisibleHint only logs and posts a delayed task when the fragment becomes visible.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Fragment that renders house numbers and planet names into a fixed chart layout; all filling
 * happens once per view creation in initView.
 */
public class TrimshamshaFragement extends FragmentBaseView {

    /**
     * Screen size in pixels, captured in onViewCreated before initView runs; deviceHeight sets the
     * text size and deviceWidth sets the chart container height.
     */
    private int deviceWidth, deviceHeight;
    NativeAdLayout nativeAdLayout;
    /**
     * Data source created fresh in every initView call; it supplies the string passed to
     * getDataForHouse and the resulting list of houses.
     */
    FeatchingData featchingData;

    /**
     * Retains the fragment instance across configuration changes, so fields such as deviceWidth
     * and deviceHeight survive with the instance while the view is rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the shared chart layout with no parent root, so layout_* attributes on the layout's
     * root element are not applied at inflation time; all content is filled later in
     * onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }


    /**
     * Sets up the view in a fixed order: measure the screen, fill every house through initView,
     * then resize the chart container and look up the ad container view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() must return the host activity here, which holds while the fragment is
        // attached during onViewCreated.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        // Fills dm with the default display's metrics; widthPixels and heightPixels are physical
        // pixels, e.g. 1080 and 1920 on a 1080x1920 screen.
        windowManager.getDefaultDisplay().getMetrics(dm);
        deviceWidth = dm.widthPixels;
        deviceHeight = dm.heightPixels;
        // Must come after the two assignments above: initView computes textSize from deviceHeight,
        // and on a first creation deviceHeight would still be 0, giving every text a size derived
        // from 0.
        initView(view);
        LinearLayout linearLayout = view.findViewById(R.id.parent_ll);
        // The cast requires parent_ll's layout params to be LinearLayout.LayoutParams, that is,
        // its parent in the layout must be a LinearLayout.
        LinearLayout.LayoutParams lll = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Sets the container height to the screen width in pixels, e.g. 1080 px on a 1080x1920
        // screen, so the chart's height follows the width of the device rather than its content.
        lll.height = deviceWidth;
        linearLayout.setLayoutParams(lll);
        // Stores the customeventnativeFL view into a field that this class does not declare, so it
        // comes from FragmentBaseView or one of its ancestors.
        customeventnativeFL =view.findViewById(R.id.customeventnativeFL);
    }


    /**
     * Fetches the house list and writes each entry into the TextViews for the house at the same
     * index: index 0 fills the first_house views, index 11 the twelve_house views. Houses whose
     * entry is missing keep whatever the layout shows.
     */
    private void initView(View view) {
        // Base text size is 3.5 percent of the screen height, truncated to an int: a 1920 px tall
        // screen gives 1920 * 3.5 / 100 = 67.2, so 67. It is passed through DetermineTextSize and
        // the result is applied in pixel units.
        int textSize = (int) (((float) deviceHeight * 3.5f) / 100f);
        // Resets the static ismoonfragment flag on MoonFragment each time this fragment builds its
        // view.
        MoonFragment.ismoonfragment = false;



        featchingData = new FeatchDataClass();
        // The string returned for argument 12 is the only input to getDataForHouse; every house
        // entry below comes from that list.
        String planet = featchingData.getString(12);
        ArrayList<HouseModelClass> getHouse=featchingData.getDataForHouse(planet);
        // Each iteration handles one list entry; the switch below has cases only for indexes 0 to
        // 11 and no default, so any entries past the twelfth are skipped.
        for (int i=0;i<getHouse.size();i++){
            HouseModelClass getindex=getHouse.get(i);

            // Houses at indexes 2, 4, 8 and 10 each have a single name view and take planet_name
            // unsplit. The other houses split the name on single spaces and place the words across
            // several views in the order set by their list.
            switch (i) {
                case 0:
                    TextView firstNumberTv = view.findViewById(R.id.first_house_num_tv);
                    TextView planet_1 = view.findViewById(R.id.first_house_pl_tv);
                    TextView planet_2 = view.findViewById(R.id.first_house_pl_1);
                    TextView planet_3 = view.findViewById(R.id.first_house_pl_2);
                    TextView planet_4 = view.findViewById(R.id.first_house_pl_3);

                    // The order of this list is the order in which words fill the views: word 0
                    // goes to planet_1, word 1 to planet_3, word 2 to planet_2, word 3 to
                    // planet_4.
                    ArrayList<TextView> list = new ArrayList<>();
                    list.add(planet_1);
                    list.add(planet_3);
                    list.add(planet_2);
                    list.add(planet_4);
                    // Any exception while placing names is printed and swallowed, so the house
                    // number below is still set.
                    try {
                        String planet_name = getindex.getPlanet_name();
                        // Null or empty names skip the word placement entirely, leaving the name
                        // views as the layout defines them.
                        if (planet_name != null && planet_name.length() != 0) {
                            // split(" ") splits on each single space: "a  b" yields three words
                            // with an empty one in the middle, a leading space yields an empty
                            // first word, and trailing empty words are dropped.
                            String[] newstr = getindex.getPlanet_name().split(" ");
                            // Up to four words fit one per view; for example, "a b c" puts a in
                            // planet_1, b in planet_3, c in planet_2 and clears planet_4.
                            if (newstr.length <= 4) {
                                for (int x = 0; x < list.size(); x++) {
                                    if (x < newstr.length) {
                                        list.get(x).setText("" + newstr[x]);
                                        // Every filled view gets the size computed from planet_1's
                                        // typeface, not its own.
                                        list.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_1.getTypeface(), textSize));
                                    } else {
                                        // Unused slots are cleared so no earlier text remains;
                                        // their text size is not changed.
                                        list.get(x).setText("");
                                    }
                                }
                            } else {
                                // With more than four words the first words are grouped into
                                // planet_3: five words give planet_3 "w0 w1", planet_1 w2,
                                // planet_2 w3, planet_4 w4.
                                if (newstr.length == 5) {
                                    planet_3.setText(newstr[0] + " " + newstr[1]);
                                    planet_1.setText(newstr[2]);
                                    planet_2.setText(newstr[3]);
                                    planet_4.setText(newstr[4]);
                                }
                                // Six words: planet_3 "w0 w1", planet_1 w2, planet_2 "w3 w4",
                                // planet_4 w5.
                                if (newstr.length == 6) {
                                    planet_3.setText(newstr[0] + " " + newstr[1]);
                                    planet_2.setText(newstr[3] + " " + newstr[4]);
                                    planet_1.setText(newstr[2]);
                                    planet_4.setText(newstr[5]);
                                }
                                // Seven words: planet_3 "w0 w1 w2", planet_2 "w3 w4", planet_1 w5,
                                // planet_4 w6.
                                if (newstr.length == 7) {
                                    planet_3.setText(newstr[0] + " " + newstr[1] + " " + newstr[2]);
                                    planet_2.setText(newstr[3] + " " + newstr[4]);
                                    planet_1.setText(newstr[5]);
                                    planet_4.setText(newstr[6]);
                                }
                                // Eight or more words put the whole unsplit name into planet_3 and
                                // leave the other three views with their current text.
                                if (newstr.length > 7) {
                                    planet_3.setText("" + getindex.getPlanet_name());
                                }
                                // In the grouped path all four views are sized from planet_2's
                                // typeface, whether or not they received text.
                                for (int x = 0; x < list.size(); x++) {
                                    list.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(planet_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The house number view is sized from its own typeface and shows
                    // getPlanet_no() converted to a string by the "" concatenation.
                    firstNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(firstNumberTv.getTypeface(), textSize));
                    firstNumberTv.setText("" + getindex.getPlanet_no());
                    break;


                // Second house, four name views; words fill them in the order three_3, three_1,
                // three_2, three_4, so "a b" puts a in three_3, b in three_1 and clears the other
                // two.
                case 1:
                    TextView secondNumTV = view.findViewById(R.id.second_house_num_tv);
                    TextView three_1 = view.findViewById(R.id.second_house_pl_tv);
                    TextView three_2 = view.findViewById(R.id.second_house_pl_2);
                    TextView three_3 = view.findViewById(R.id.second_house_pl_3);
                    TextView three_4 = view.findViewById(R.id.second_house_pl_4);
                    ArrayList<TextView> three = new ArrayList<>();
                    three.add(three_3);
                    three.add(three_1);
                    three.add(three_2);
                    three.add(three_4);
                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] nstr = getindex.getPlanet_name().split(" ");
                            if (nstr.length <= 4) {
                                for (int x = 0; x < three.size(); x++) {
                                    if (x < nstr.length) {
                                        three.get(x).setText("" + nstr[x]);
                                        // Filled views are sized from three_4's typeface.
                                        three.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(three_4.getTypeface(), textSize));
                                    } else {
                                        three.get(x).setText("");
                                    }
                                }
                            } else {
                                // Five words: three_1 "w0 w1", three_3 w2, three_2 w3, three_4 w4.
                                if (nstr.length == 5) {
                                    three_1.setText(nstr[0] + " " + nstr[1]);
                                    three_3.setText(nstr[2]);
                                    three_2.setText(nstr[3]);
                                    three_4.setText(nstr[4]);
                                }
                                // Six words: the extra word w5 is appended to three_3, giving
                                // three_3 "w2 w5"; the others match the five-word layout.
                                if (nstr.length == 6) {
                                    three_1.setText(nstr[0] + " " + nstr[1]);
                                    three_3.setText(nstr[2] + " " + nstr[5]);
                                    three_2.setText(nstr[3]);
                                    three_4.setText(nstr[4]);
                                }
                                // Seven words: w5 joins three_3 and w6 joins three_2, so three_2
                                // shows "w3 w6"; three_1 and three_4 stay as in the five-word
                                // layout.
                                if (nstr.length == 7) {
                                    three_1.setText(nstr[0] + " " + nstr[1]);
                                    three_3.setText(nstr[2] + " " + nstr[5]);
                                    three_2.setText(nstr[3] + " " + nstr[6]);
                                    three_4.setText(nstr[4]);
                                }
                                // Eight or more words put the full name into three_1 only.
                                if (nstr.length > 7) {
                                    three_1.setText("" + getindex.getPlanet_name());
                                }
                                // All four views are sized from three_2's typeface in this path.
                                for (int x = 0; x < three.size(); x++) {
                                    three.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(three_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    secondNumTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(secondNumTV.getTypeface(), textSize));
                    secondNumTV.setText("" + getindex.getPlanet_no());
                    break;
                // Third house has one name view: number and full name are written directly, both
                // sized from their own typefaces.
                case 2:
                    TextView thirdNumberTv = view.findViewById(R.id.third_house_num_tv);
                    TextView thirdPlTv = view.findViewById(R.id.third_house_pl_tv);
                    thirdNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(thirdNumberTv.getTypeface(), textSize));
                    thirdPlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(thirdPlTv.getTypeface(), textSize));
                    thirdNumberTv.setText("" + getindex.getPlanet_no());
                    thirdPlTv.setText(getindex.getPlanet_name());
                    break;

                // Fourth house, five name views filled in the order four_1, four_3, four_4,
                // four_2, four_5, so up to five words fit one per view.
                case 3:
                    TextView f_1 = view.findViewById(R.id.fourth_house_num_tv);
                    TextView four_1 = view.findViewById(R.id.fourth_house_pl_tv);
                    TextView four_2 = view.findViewById(R.id.fourth_house_pl_1);
                    TextView four_3 = view.findViewById(R.id.fourth_house_pl_2);
                    TextView four_4 = view.findViewById(R.id.fourth_house_pl_3);
                    TextView four_5 = view.findViewById(R.id.fourth_house_pl_4);
                    ArrayList<TextView> four = new ArrayList<>();
                    four.add(four_1);
                    four.add(four_3);
                    four.add(four_4);
                    four.add(four_2);
                    four.add(four_5);
                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] fstr = getindex.getPlanet_name().split(" ");
                            // For example, "a b c d e" puts a in four_1, b in four_3, c in four_4,
                            // d in four_2 and e in four_5.
                            if (fstr.length <= 5) {
                                for (int x = 0; x < four.size(); x++) {
                                    if (x < fstr.length) {
                                        four.get(x).setText("" + fstr[x]);
                                        four.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_1.getTypeface(), textSize));
                                    } else {
                                        four.get(x).setText("");
                                    }
                                }
                            } else {
                                // Six words: four_1 "w0 w1", then four_3 w2, four_4 w3, four_2 w4,
                                // four_5 w5.
                                if (fstr.length == 6) {
                                    four_1.setText(fstr[0] + " " + fstr[1]);
                                    four_3.setText(fstr[2]);
                                    four_4.setText(fstr[3]);
                                    four_2.setText(fstr[4]);
                                    four_5.setText(fstr[5]);
                                }
                                // Seven words: as for six, with w6 appended to four_3, giving "w2
                                // w6".
                                if (fstr.length == 7) {
                                    four_1.setText(fstr[0] + " " + fstr[1]);
                                    four_3.setText(fstr[2] + " " + fstr[6]);
                                    four_4.setText(fstr[3]);
                                    four_2.setText(fstr[4]);
                                    four_5.setText(fstr[5]);
                                }
                                // Eight or more words put the full name into four_1 only.
                                if (fstr.length > 7) {
                                    four_1.setText("" + getindex.getPlanet_name());
                                }
                                // All five views are sized from four_2's typeface in this path.
                                for (int x = 0; x < four.size(); x++) {
                                    four.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    f_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(f_1.getTypeface(), textSize));
                    f_1.setText("" + getindex.getPlanet_no());
                    break;
                // Fifth house has one name view; the number is set before the size here, which has
                // the same end result as the other single-view houses.
                case 4:
                    TextView five_number_tv = view.findViewById(R.id.five_house_num_tv);
                    TextView five_pl_tv = view.findViewById(R.id.five_house_pl_tv);
                    five_number_tv.setText("" + getindex.getPlanet_no());
                    five_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(five_number_tv.getTypeface(), textSize));
                    five_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(five_pl_tv.getTypeface(), textSize));
                    five_pl_tv.setText(getindex.getPlanet_name());
                    break;
                // Sixth house, three name views filled in the order six_2, six_3, firstSixthPlTv,
                // so up to three words fit one per view.
                case 5:
                    TextView firstSixthNumberTv = view.findViewById(R.id.six_house_num_tv);
                    TextView firstSixthPlTv = view.findViewById(R.id.six_house_pl_tv);
                    TextView six_2 = view.findViewById(R.id.six_house_pl_1);
                    TextView six_3 = view.findViewById(R.id.six_house_pl_2);
                    ArrayList<TextView> six = new ArrayList<>();
                    six.add(six_2);
                    six.add(six_3);
                    six.add(firstSixthPlTv);
                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] sstr = getindex.getPlanet_name().split(" ");
                            if (sstr.length <= 3) {
                                for (int x = 0; x < six.size(); x++) {
                                    if (x < sstr.length) {
                                        six.get(x).setText("" + sstr[x]);
                                        six.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstSixthPlTv.getTypeface(), textSize));
                                    } else {
                                        six.get(x).setText("");
                                    }
                                }
                            } else {
                                // Four words: six_2 "w0 w1", six_3 w2, firstSixthPlTv w3.
                                if (sstr.length == 4) {
                                    six_2.setText(sstr[0] + " " + sstr[1]);
                                    six_3.setText(sstr[2]);
                                    firstSixthPlTv.setText(sstr[3]);
                                }
                                // Five words: as for four, with w4 appended to six_3, giving "w2
                                // w4".
                                if (sstr.length == 5) {
                                    six_2.setText(sstr[0] + " " + sstr[1]);
                                    six_3.setText(sstr[2] + " " + sstr[4]);
                                    firstSixthPlTv.setText(sstr[3]);
                                }
                                // Six or more words put the full name into six_2 only.
                                if (sstr.length > 5) {
                                    six_2.setText("" + getindex.getPlanet_name());
                                }
                                // All three views are sized from six_2's typeface in this path.
                                for (int x = 0; x < six.size(); x++) {
                                    six.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // The house number is written after the try block, so it is set even when word
                    // placement throws.
                    firstSixthNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(firstSixthNumberTv.getTypeface(), textSize));
                    firstSixthNumberTv.setText("" + getindex.getPlanet_no());
                    break;

                // Seventh house, five name views filled in the order seven_2, seven_3, seven_4,
                // seven_5, seven_pl_tv.
                case 6:
                    TextView seven_number_tv = view.findViewById(R.id.seven_house_num_tv);
                    TextView seven_pl_tv = view.findViewById(R.id.seven_house_pl_tv);
                    TextView seven_2 = view.findViewById(R.id.seven_house_pl_1);
                    TextView seven_3 = view.findViewById(R.id.seven_house_pl_2);
                    TextView seven_4 = view.findViewById(R.id.seven_house_pl_3);
                    TextView seven_5 = view.findViewById(R.id.seven_house_pl_4);
                    ArrayList<TextView> seven = new ArrayList<>();
                    seven.add(seven_2);
                    seven.add(seven_3);
                    seven.add(seven_4);
                    seven.add(seven_5);
                    seven.add(seven_pl_tv);

                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] sevenstr = getindex.getPlanet_name().split(" ");
                            if (sevenstr.length <= 5) {
                                for (int x = 0; x < seven.size(); x++) {
                                    if (x < sevenstr.length) {
                                        seven.get(x).setText("" + sevenstr[x]);
                                        seven.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_pl_tv.getTypeface(), textSize));
                                    } else {
                                        seven.get(x).setText("");
                                    }
                                }
                            } else {
                                // Six words: seven_3 "w0 w1", seven_2 w2, seven_4 w3, seven_5 w4,
                                // seven_pl_tv w5.
                                if (sevenstr.length == 6) {
                                    seven_3.setText(sevenstr[0] + " " + sevenstr[1]);
                                    seven_2.setText(sevenstr[2]);
                                    seven_4.setText(sevenstr[3]);
                                    seven_5.setText(sevenstr[4]);
                                    seven_pl_tv.setText(sevenstr[5]);
                                }
                                // Seven words: as for six, with w6 appended to seven_2, giving "w2
                                // w6".
                                if (sevenstr.length == 7) {
                                    seven_3.setText(sevenstr[0] + " " + sevenstr[1]);
                                    seven_2.setText(sevenstr[2] + " " + sevenstr[6]);
                                    seven_4.setText(sevenstr[3]);
                                    seven_5.setText(sevenstr[4]);
                                    seven_pl_tv.setText(sevenstr[5]);
                                }
                                // Eight words: as for seven, with w7 appended to seven_4, giving
                                // "w3 w7".
                                if (sevenstr.length ==8) {
                                    seven_3.setText(sevenstr[0] + " " + sevenstr[1]);
                                    seven_2.setText(sevenstr[2] + " " + sevenstr[6]);
                                    seven_4.setText(sevenstr[3] + " " + sevenstr[7]);
                                    seven_5.setText(sevenstr[4]);
                                    seven_pl_tv.setText(sevenstr[5]);
                                }
                                // Nine or more words put the full name into seven_3 only.
                                if (sevenstr.length > 8) {
                                    seven_3.setText("" + getindex.getPlanet_name());
                                }
                                // Both paths in this house size from seven_pl_tv's typeface.
                                for (int x = 0; x < seven.size(); x++) {
                                    seven.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_pl_tv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seven_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(seven_number_tv.getTypeface(), textSize));
                    seven_number_tv.setText("" + getindex.getPlanet_no());
                    break;
                // Eighth house, three name views filled in the order eight_1, eight_2, eight_3.
                case 7:
                    TextView eightNumberTv = view.findViewById(R.id.eight_house_num_tv);
                    TextView eight_3 = view.findViewById(R.id.eight_house_pl_tv);
                    TextView eight_1 = view.findViewById(R.id.eight_house_pl_1);
                    TextView eight_2 = view.findViewById(R.id.eight_house_pl_2);
                    ArrayList<TextView> eight = new ArrayList<>();
                    eight.add(eight_1);
                    eight.add(eight_2);
                    eight.add(eight_3);

                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] estr = getindex.getPlanet_name().split(" ");
                            if (estr.length <= 3) {
                                for (int x = 0; x < eight.size(); x++) {
                                    if (x < estr.length) {
                                        eight.get(x).setText("" + estr[x]);
                                        eight.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_3.getTypeface(), textSize));
                                    } else {
                                        eight.get(x).setText("");
                                    }
                                }
                            } else {
                                // Four words: eight_2 "w0 w1", eight_1 w2, eight_3 w3.
                                if (estr.length == 4) {
                                    eight_2.setText(estr[0] + " " + estr[1]);
                                    eight_1.setText(estr[2]);
                                    eight_3.setText(estr[3]);
                                }
                                // Five words: eight_2 "w0 w1", eight_1 "w2 w3", eight_3 w4.
                                if (estr.length == 5) {
                                    eight_2.setText(estr[0] + " " + estr[1]);
                                    eight_1.setText(estr[2] + " " + estr[3]);
                                    eight_3.setText(estr[4]);
                                }
                                // Six words: eight_2 "w0 w1 w2", eight_1 "w3 w4", eight_3 w5.
                                if (estr.length == 6) {
                                    eight_2.setText(estr[0] + " " + estr[1] + " " + estr[2]);
                                    eight_1.setText(estr[3] + " " + estr[4]);
                                    eight_3.setText(estr[5]);
                                }
                                // Seven or more words put the full name into eight_2 only.
                                if (estr.length > 6) {
                                    eight_2.setText("" + getindex.getPlanet_name());
                                }
                                for (int x = 0; x < eight.size(); x++) {
                                    eight.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_3.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    eightNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(eightNumberTv.getTypeface(), textSize));
                    eightNumberTv.setText("" + getindex.getPlanet_no());
                    break;
                // Ninth house has one name view and takes the full name unsplit.
                case 8:

                    TextView ninth_number_tv = view.findViewById(R.id.nine_house_num_tv);
                    TextView ninth_pl_tv = view.findViewById(R.id.nine_house_pl_tv);
                    ninth_number_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(ninth_number_tv.getTypeface(), textSize));
                    ninth_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(ninth_pl_tv.getTypeface(), textSize));
                    ninth_number_tv.setText("" + getindex.getPlanet_no());
                    ninth_pl_tv.setText(getindex.getPlanet_name());
                    break;
                // Index 9 fills the views whose ids start with ten_house; nine_1 is the number
                // view and the five name views fill in the order nine_6, nine_4, nine_2, nine_5,
                // nine_3.
                case 9:
                    TextView nine_1 = view.findViewById(R.id.ten_house_num_tv);
                    TextView nine_2 = view.findViewById(R.id.ten_house_pl_tv);
                    TextView nine_3 = view.findViewById(R.id.ten_house_pl_1);
                    TextView nine_4 = view.findViewById(R.id.ten_house_pl_2);
                    TextView nine_5 = view.findViewById(R.id.ten_house_pl_3);
                    TextView nine_6 = view.findViewById(R.id.ten_house_pl_4);
                    ArrayList<TextView> nine = new ArrayList<>();
                    nine.add(nine_6);
                    nine.add(nine_4);
                    nine.add(nine_2);
                    nine.add(nine_5);
                    nine.add(nine_3);
                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] nstr = getindex.getPlanet_name().split(" ");
                            if (nstr.length <= 5) {
                                for (int x = 0; x < nine.size(); x++) {
                                    if (x < nstr.length) {
                                        nine.get(x).setText("" + nstr[x]);
                                        // Filled views are sized from nine_2's typeface in both
                                        // paths.
                                        nine.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_2.getTypeface(), textSize));
                                    } else {
                                        nine.get(x).setText("");
                                    }
                                }
                            } else {
                                // Six words: nine_6 "w0 w1", nine_4 w2, nine_2 w3, nine_5 w4,
                                // nine_3 w5.
                                if (nstr.length == 6) {
                                    nine_6.setText(nstr[0] + " " + nstr[1]);
                                    nine_4.setText(nstr[2]);
                                    nine_2.setText(nstr[3]);
                                    nine_5.setText(nstr[4]);
                                    nine_3.setText(nstr[5]);
                                }
                                // Seven words: as for six, with w6 appended to nine_4, giving "w2
                                // w6".
                                if (nstr.length == 7) {
                                    nine_6.setText(nstr[0] + " " + nstr[1]);
                                    nine_4.setText(nstr[2] + " " + nstr[6]);
                                    nine_2.setText(nstr[3]);
                                    nine_5.setText(nstr[4]);
                                    nine_3.setText(nstr[5]);
                                }
                                // Eight words: as for seven, with w7 appended to nine_2, giving
                                // "w3 w7".
                                if (nstr.length == 8) {
                                    nine_6.setText(nstr[0] + " " + nstr[1]);
                                    nine_4.setText(nstr[2] + " " + nstr[6]);
                                    nine_2.setText(nstr[3] + " " + nstr[7]);
                                    nine_5.setText(nstr[4]);
                                    nine_3.setText(nstr[5]);
                                }
                                // Nine or more words put the full name into nine_6 only.
                                if (nstr.length > 8) {
                                    nine_6.setText("" + getindex.getPlanet_name());
                                }
                                for (int x = 0; x < nine.size(); x++) {
                                    nine.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    nine_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(nine_1.getTypeface(), textSize));
                    nine_1.setText("" + getindex.getPlanet_no());
                    break;
                // Index 10 fills the eleven_house views: number and unsplit name.
                case 10:
                    TextView eleven_1 = view.findViewById(R.id.eleven_house_num_tv);
                    TextView eleven_2 = view.findViewById(R.id.eleven_house_pl_tv);
                    eleven_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(eleven_1.getTypeface(), textSize));
                    eleven_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(eleven_2.getTypeface(), textSize));
                    eleven_1.setText("" + getindex.getPlanet_no());
                    eleven_2.setText(getindex.getPlanet_name());
                    break;
                // Index 11 fills the twelve_house views; the four name views fill in the order
                // twelve_3, twelve_4, twelve_2, twelve_5.
                case 11:
                    TextView twelve_1 = view.findViewById(R.id.twelve_house_num_tv);
                    TextView twelve_2 = view.findViewById(R.id.twelve_house_pl_tv);
                    TextView twelve_3 = view.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_4 = view.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_5 = view.findViewById(R.id.twelve_house_pl_4);
                    ArrayList<TextView> twelve = new ArrayList<>();
                    twelve.add(twelve_3);
                    twelve.add(twelve_4);
                    twelve.add(twelve_2);
                    twelve.add(twelve_5);
                    try {
                        String planet_name = getindex.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] tstr = getindex.getPlanet_name().split(" ");
                            if (tstr.length <= 4) {
                                for (int x = 0; x < twelve.size(); x++) {
                                    if (x < tstr.length) {
                                        twelve.get(x).setText("" + tstr[x]);
                                        twelve.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_2.getTypeface(), textSize));
                                    } else {
                                        twelve.get(x).setText("");
                                    }
                                }
                            } else {
                                // Five words: twelve_2 "w0 w1", twelve_4 w2, twelve_5 w3, twelve_3
                                // w4.
                                if (tstr.length == 5) {
                                    twelve_2.setText(tstr[0] + " " + tstr[1]);
                                    twelve_4.setText(tstr[2]);
                                    twelve_5.setText(tstr[3]);
                                    twelve_3.setText(tstr[4]);
                                }
                                // Six words: as for five, with w5 appended to twelve_5, giving "w3
                                // w5".
                                if (tstr.length == 6) {
                                    twelve_2.setText(tstr[0] + " " + tstr[1]);
                                    twelve_4.setText(tstr[2]);
                                    twelve_5.setText(tstr[3] + " " + tstr[5]);
                                    twelve_3.setText(tstr[4]);
                                }
                                // Seven words: as for six, with w6 appended to twelve_4, giving
                                // "w2 w6".
                                if (tstr.length == 7) {
                                    twelve_2.setText(tstr[0] + " " + tstr[1]);
                                    twelve_4.setText(tstr[2] + " " + tstr[6]);
                                    twelve_5.setText(tstr[3] + " " + tstr[5]);
                                    twelve_3.setText(tstr[4]);
                                }
                                // Eight or more words put the full name into twelve_2 only.
                                if (tstr.length > 7) {
                                    twelve_2.setText("" + getindex.getPlanet_name());
                                }

                                // All four views are sized from twelve_2's typeface in this path.
                                for (int x = 0; x < twelve.size(); x++) {
                                    twelve.get(x).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_2.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // The number view is sized and filled after the try block, as in the other
                    // houses.
                    twelve_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.
                            determineTextSize(twelve_1.getTypeface(), textSize));
                    twelve_1.setText("" + getindex.getPlanet_no());
                    break;

            }

        }
    }

    /**
     * Called with the visibility hint for this fragment; the superclass call keeps the framework's
     * own hint state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only when the fragment is marked visible does it write an info log entry and post a
        // runnable on a Handler bound to the calling thread's Looper, to run after 100 ms.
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
