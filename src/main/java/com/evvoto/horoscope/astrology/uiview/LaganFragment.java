/*
 * Renders a twelve-house chart, a planet list and a native ad slot once the fragment's view
 * exists. onAttach keeps the Context, and onViewCreated measures the screen and reveals the ad
 * container unless the ad-free preference is set. onViewCreated then calls initView, which fills
 * the planet RecyclerView and walks the parsed house list, writing each house's number and
 * spreading its space-separated planet names over that house's text views. Font sizes come from
 * the screen height, so the metrics must be stored before initView runs. The chart container then
 * gets a height equal to the screen width, and setUserVisibleHint asks the host activity to load
 * an ad after a short delay.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NativeFBAds;
import com.evvoto.horoscope.astrology.adapter.PlanetsAdapter;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The ValidFragment suppression turns off lint's checks on how this fragment can be instantiated;
 * the ResourceAsColor one on initView likewise only silences lint.
 */
@SuppressLint("ValidFragment")
public class LaganFragment extends FragmentBaseView {

    /**
     * Screen size in pixels, read in onViewCreated. deviceHeight drives every chart font size and
     * deviceWidth sets the chart's height; both are 0 until onViewCreated has run.
     */
    private int deviceHeight, deviceWidth;
    /**
     * Source of the encoded chart string and its parser; a new instance is stored here on each
     * initView call.
     */
    FeatchingData featchingData;
    /**
     * Container handed to the activity's native-ad loader; it is made visible only when the
     * ad-free preference is false.
     */
    FrameLayout customeventnativeFL;
    /**
     * Static, so it is shared by all instances and readable from other classes; set true in
     * onViewCreated and not reset anywhere in this class.
     */
    public static boolean islaganfragment = false;
    /**
     * Found through the activity rather than the fragment view, after initView returns; only the
     * delayed scroll-to-top runnable reads it.
     */
    NestedScrollView lagan_scroll_nsv;
    /**
     * Set in onAttach; initView passes it to GlobleClass.setPlanetNames, so initView must not run
     * before attach.
     */
    Context context;
    NativeAdLayout nativeAdLayout, nativeAdLayout1;

    /**
     * Builds the chart from shared data: it reloads the global planet-name list, binds the planet
     * RecyclerView, parses the house string and, for list positions 0 to 11, writes the house
     * number and lays out the planet names. It needs deviceHeight and context already set, and it
     * ends by posting a delayed scroll to the top of lagan_scroll_nsv.
     */
    @SuppressLint("ResourceAsColor")
    private void initView(View v) {
        // Shared kundli result; its planet list feeds the adapter below, so getRv() must return a
        // non-null value by the time this runs.
        GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();

        // Base font size in pixels, 3.5% of screen height. For a 1920 px tall screen, 1920 * 3.5 /
        // 100 = 67.2, cast down to 67. Each view's final size comes from DetermineTextSize given
        // this value and that view's typeface.
        final int kundli_text_size = (int) (deviceHeight * 3.5F / 100.0F);
        // Clears the matching static flag of the other chart fragment while this chart is built.
        MoonFragment.ismoonfragment = false;

        GlobleClass.clearGlobleClassPlanerist(); // clear all values
        // Fills GlobleClass.planet_name using the Context from onAttach; the adapter below is
        // built from that list, so this call has to come first.
        GlobleClass.setPlanetNames(context);
        // Looked up through the activity rather than v, so the RecyclerView must already be in the
        // activity's hierarchy; a null result would throw on the next line.
        RecyclerView planets_rv = (RecyclerView) getActivity().findViewById(R.id.recyclerview_planets);
        planets_rv.setFocusable(false);
        // Pairs the global planet-name list with the kundli planet list; both are handed to the
        // adapter as they are.
        final PlanetsAdapter adapter = new PlanetsAdapter(getActivity(), GlobleClass.planet_name, getKundliInfoResult.getRv().getPlanetses());
        planets_rv.setLayoutManager(new LinearLayoutManager(
                getActivity()));
        planets_rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A fresh parser each call, kept in the field.
        featchingData = new FeatchDataClass();
        // Reads the string at index 0. A null result leaves horoscopeDrawingValues null, so the
        // loop below does nothing and no house text is written.
        String string = featchingData.getString(0);
        ArrayList<HouseModelClass> horoscopeDrawingValues = null;
        if (string != null) {
            // Parses the string into an ordered house list; the position in the list, not any
            // field of the entry, decides which house views get each entry.
            horoscopeDrawingValues = featchingData.getDataForHouse(string);
        }
        // spread each house's planet names over the text views of that house
        for (int i = 0; horoscopeDrawingValues != null && i < horoscopeDrawingValues.size(); i++) {
            final HouseModelClass houseModelClass = horoscopeDrawingValues.get(i);

            // Position i maps to house i + 1. Houses 3, 5, 9 and 11 each have one text view and
            // show the whole name string; the others split it on single spaces over several views.
            // A list shorter than twelve leaves the remaining houses as laid out in XML.
            switch (i) {
                case 0:
                    // House 1, with four name slots plus the house-number view.
                    final TextView first_house_num_tv = (TextView) v.findViewById(R.id.first_house_num_tv);
                    final TextView first_house_pl_tv = (TextView) v.findViewById(R.id.first_house_pl_tv);
                    final TextView first_house_pl_tv1 = (TextView) v.findViewById(R.id.first_house_pl_1);
                    final TextView first_house_pl_tv2 = (TextView) v.findViewById(R.id.first_house_pl_2);
                    final TextView first_house_pl_tv3 = (TextView) v.findViewById(R.id.first_house_pl_3);

                    // Fill order for up to four names: pl_tv, pl_2, pl_1, pl_3. For "Su Mo", pl_tv
                    // shows Su, pl_2 shows Mo, and pl_1 and pl_3 are blanked.
                    ArrayList<TextView> firsthousetv = new ArrayList<>();
                    firsthousetv.add(first_house_pl_tv);
                    firsthousetv.add(first_house_pl_tv2);
                    firsthousetv.add(first_house_pl_tv1);
                    firsthousetv.add(first_house_pl_tv3);

                    // Name layout sits inside try, so a failure here is printed and skipped while
                    // the house number below is still written.
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            // Splits on a single space; "Su  Mo" with two spaces gives three
                            // tokens, the middle one empty, and that empty token takes a slot.
                            String[] planet_name_array = planet_name.split(" ");
                            // Up to four tokens get one slot each; the text size is set only on
                            // slots that receive a token.
                            if (planet_name_array.length <= 4) {
                                for (int k = 0; k < firsthousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        firsthousetv.get(k).setText(planet_name_array[k] + "");
                                        firsthousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(first_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        // Blanks a slot with no token, so text already in that
                                        // view does not stay on screen.
                                        firsthousetv.get(k).setText("");
                                    }
                                }
                            } else {
                                // Five tokens: pl_2 takes the first two, then pl_tv, pl_1 and pl_3
                                // take one each. For "Su Mo Ma Me Ju", pl_2 shows "Su Mo", pl_tv
                                // Ma, pl_1 Me and pl_3 Ju.
                                if (planet_name_array.length == 5) {
                                    first_house_pl_tv2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    first_house_pl_tv.setText(planet_name_array[2]);
                                    first_house_pl_tv1.setText(planet_name_array[3]);
                                    first_house_pl_tv3.setText(planet_name_array[4]);
                                }
                                // Six tokens: pl_2 gets [0] and [1], pl_tv gets [2], pl_1 gets [3]
                                // and [4], and pl_3 gets [5].
                                if (planet_name_array.length == 6) {
                                    first_house_pl_tv2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    first_house_pl_tv1.setText(planet_name_array[3] + " " + planet_name_array[4]);
                                    first_house_pl_tv.setText(planet_name_array[2]);
                                    first_house_pl_tv3.setText(planet_name_array[5]);
                                }
                                // Seven tokens: pl_2 holds the first three, pl_1 the next two,
                                // then pl_tv and pl_3 one each, in token order.
                                if (planet_name_array.length == 7) {
                                    first_house_pl_tv2.setText(planet_name_array[0] + " " + planet_name_array[1] + " " + planet_name_array[2]);
                                    first_house_pl_tv1.setText(planet_name_array[3] + " " + planet_name_array[4]);
                                    first_house_pl_tv.setText(planet_name_array[5]);
                                    first_house_pl_tv3.setText(planet_name_array[6]);
                                }
                                // More than seven tokens: the unsplit string goes into pl_2 alone.
                                if (planet_name_array.length > 7) {
                                    first_house_pl_tv2.setText("" + planet_name);
                                }
                                // In the overflow branch every slot is resized, all four using
                                // pl_1's typeface.
                                for (int k = 0; k < firsthousetv.size(); k++) {
                                    firsthousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(first_house_pl_tv1.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The house number is written after the try, so it shows even when name layout
                    // failed.
                    first_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(first_house_num_tv.getTypeface(), kundli_text_size));
                    first_house_num_tv.setText(houseModelClass.getPlanet_no() + "");

                    break;


                case 1:
                    // House 2. The variable suffixes do not follow the ids: tv1 is pl_2, tv2 is
                    // pl_3 and tv3 is pl_4.
                    final TextView second_house_num_tv = (TextView) v.findViewById(R.id.second_house_num_tv);
                    final TextView second_house_pl_tv = (TextView) v.findViewById(R.id.second_house_pl_tv);
                    final TextView second_house_pl_tv1 = (TextView) v.findViewById(R.id.second_house_pl_2);
                    final TextView second_house_pl_tv2 = (TextView) v.findViewById(R.id.second_house_pl_3);
                    final TextView second_house_pl_tv3 = (TextView) v.findViewById(R.id.second_house_pl_4);

                    // Fill order for up to four names: pl_3, pl_tv, pl_2, pl_4. For "Su Mo Ma",
                    // pl_3 shows Su, pl_tv Mo, pl_2 Ma, and pl_4 is blanked.
                    ArrayList<TextView> second_tv = new ArrayList<>();
                    second_tv.add(second_house_pl_tv2);
                    second_tv.add(second_house_pl_tv);
                    second_tv.add(second_house_pl_tv1);
                    second_tv.add(second_house_pl_tv3);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 4) {
                                for (int k = 0; k < second_tv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        second_tv.get(k).setText(planet_name_array[k] + "");
                                        // Each filled slot is sized using pl_4's typeface.
                                        second_tv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_tv3.getTypeface(), kundli_text_size));
                                    } else {
                                        second_tv.get(k).setText("");
                                    }
                                }
                            } else {

                                // Five tokens: pl_tv takes the first two, then pl_3, pl_2 and pl_4
                                // take [2], [3] and [4]. Six tokens append [5] to pl_3; seven also
                                // append [6] to pl_2.
                                if (planet_name_array.length == 5) {
                                    second_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    second_house_pl_tv2.setText(planet_name_array[2]);
                                    second_house_pl_tv1.setText(planet_name_array[3]);
                                    second_house_pl_tv3.setText(planet_name_array[4]);
                                }
                                if (planet_name_array.length == 6) {
                                    second_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    second_house_pl_tv2.setText(planet_name_array[2] + " " + planet_name_array[5]);
                                    second_house_pl_tv1.setText(planet_name_array[3]);
                                    second_house_pl_tv3.setText(planet_name_array[4]);
                                }
                                if (planet_name_array.length == 7) {
                                    second_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    second_house_pl_tv2.setText(planet_name_array[2] + " " + planet_name_array[5]);
                                    second_house_pl_tv1.setText(planet_name_array[3] + " " + planet_name_array[6]);
                                    second_house_pl_tv3.setText(planet_name_array[4]);
                                }
                                // More than seven tokens: the whole string goes into pl_tv.
                                if (planet_name_array.length > 7) {
                                    second_house_pl_tv.setText("" + planet_name);
                                }
                                // The overflow branch resizes all four slots with pl_2's typeface.
                                for (int k = 0; k < second_tv.size(); k++) {
                                    second_tv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_tv1.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Written after the try, as for house 1, so the number shows even when the
                    // name layout threw.
                    second_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_num_tv.getTypeface(), kundli_text_size));
                    second_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 2:
                    // House 3 has one text view, so the name string is shown unsplit however many
                    // names it holds.
                    final TextView third_house_num_tv = (TextView) v.findViewById(R.id.third_house_num_tv);
                    final TextView third_house_pl_tv = (TextView) v.findViewById(R.id.third_house_pl_tv);

                    third_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(third_house_num_tv.getTypeface(), kundli_text_size));
                    third_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(third_house_pl_tv.getTypeface(), kundli_text_size));
                    third_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    third_house_pl_tv.setText(houseModelClass.getPlanet_name());

                    break;
                case 3:
                    // House 4 has five name slots plus the house-number view.
                    final TextView fourth_house_num_tv = (TextView) v.findViewById(R.id.fourth_house_num_tv);
                    final TextView fourth_house_pl_tv = (TextView) v.findViewById(R.id.fourth_house_pl_tv);
                    final TextView fourth_house_pl_tv1 = (TextView) v.findViewById(R.id.fourth_house_pl_1);
                    final TextView fourth_house_pl_tv2 = (TextView) v.findViewById(R.id.fourth_house_pl_2);
                    final TextView fourth_house_pl_tv3 = (TextView) v.findViewById(R.id.fourth_house_pl_3);
                    final TextView fourth_house_pl_tv4 = (TextView) v.findViewById(R.id.fourth_house_pl_4);

                    // Fill order for up to five names: pl_tv, pl_2, pl_3, pl_1, pl_4.
                    ArrayList<TextView> fourthtv = new ArrayList<>();
                    fourthtv.add(fourth_house_pl_tv);
                    fourthtv.add(fourth_house_pl_tv2);
                    fourthtv.add(fourth_house_pl_tv3);
                    fourthtv.add(fourth_house_pl_tv1);
                    fourthtv.add(fourth_house_pl_tv4);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            // The one-name-per-slot limit here is five, matching the five slots.
                            if (planet_name_array.length <= 5) {
                                for (int k = 0; k < fourthtv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        fourthtv.get(k).setText(planet_name_array[k] + "");
                                        fourthtv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        fourthtv.get(k).setText("");
                                    }
                                }
                            } else {
                                // Six tokens: pl_tv gets [0] and [1], then pl_2, pl_3, pl_1 and
                                // pl_4 take [2] to [5] in turn.
                                if (planet_name_array.length == 6) {
                                    fourth_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    fourth_house_pl_tv2.setText(planet_name_array[2]);
                                    fourth_house_pl_tv3.setText(planet_name_array[3]);
                                    fourth_house_pl_tv1.setText(planet_name_array[4]);
                                    fourth_house_pl_tv4.setText(planet_name_array[5]);
                                }
                                // Seven tokens: the same as six, with [6] appended to pl_2 after
                                // [2].
                                if (planet_name_array.length == 7) {
                                    fourth_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    fourth_house_pl_tv2.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    fourth_house_pl_tv3.setText(planet_name_array[3]);
                                    fourth_house_pl_tv1.setText(planet_name_array[4]);
                                    fourth_house_pl_tv4.setText(planet_name_array[5]);
                                }
                                // More than seven tokens: the whole string goes into pl_tv.
                                if (planet_name_array.length > 7) {
                                    fourth_house_pl_tv.setText("" + planet_name);
                                }
                                for (int k = 0; k < fourthtv.size(); k++) {
                                    // All five slots are resized with pl_1's typeface.
                                    fourthtv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_tv1.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fourth_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_num_tv.getTypeface(), kundli_text_size));
                    fourth_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 4:

                    // House 5 has one text view, so the name string is shown unsplit.
                    final TextView five_house_num_tv = (TextView) v.findViewById(R.id.five_house_num_tv);
                    final TextView five_house_pl_tv = (TextView) v.findViewById(R.id.five_house_pl_tv);

                    five_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    five_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_num_tv.getTypeface(), kundli_text_size));
                    five_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_pl_tv.getTypeface(), kundli_text_size));
                    five_house_pl_tv.setText(houseModelClass.getPlanet_name());

                    break;
                case 5:
                    // House 6 has three name slots plus the house-number view.
                    final TextView six_house_num_tv = (TextView) v.findViewById(R.id.six_house_num_tv);
                    final TextView six_house_pl_tv = (TextView) v.findViewById(R.id.six_house_pl_tv);
                    final TextView six_house_pl_1 = (TextView) v.findViewById(R.id.six_house_pl_1);
                    final TextView six_house_pl_2 = (TextView) v.findViewById(R.id.six_house_pl_2);

                    // Fill order for up to three names: pl_1, pl_2, pl_tv.
                    ArrayList<TextView> sixhousetv = new ArrayList<>();
                    sixhousetv.add(six_house_pl_1);
                    sixhousetv.add(six_house_pl_2);
                    sixhousetv.add(six_house_pl_tv);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 3) {
                                for (int k = 0; k < sixhousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        sixhousetv.get(k).setText(planet_name_array[k] + "");
                                        sixhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        sixhousetv.get(k).setText("");
                                    }
                                }
                            } else {
                                // Four tokens: pl_1 gets [0] and [1], pl_2 gets [2], pl_tv gets
                                // [3]. Five tokens: pl_1 again gets two, pl_2 gets [2] and [4],
                                // and pl_tv gets [3].
                                if (planet_name_array.length == 4) {
                                    six_house_pl_1.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    six_house_pl_2.setText(planet_name_array[2]);
                                    six_house_pl_tv.setText(planet_name_array[3]);
                                }
                                if (planet_name_array.length == 5) {
                                    six_house_pl_1.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    six_house_pl_2.setText(planet_name_array[2] + " " + planet_name_array[4]);
                                    six_house_pl_tv.setText(planet_name_array[3]);
                                }
                                // More than five tokens: the whole string goes into pl_1.
                                if (planet_name_array.length > 5) {
                                    six_house_pl_1.setText("" + planet_name);
                                }
                                for (int k = 0; k < sixhousetv.size(); k++) {
                                    // The overflow branch sizes all three slots with pl_1's
                                    // typeface.
                                    sixhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_1.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // An exception from this house's name layout is caught and dropped without
                    // printing; the house number is still written here.
                    six_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_num_tv.getTypeface(), kundli_text_size));
                    six_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 6:
                    // House 7 has five name slots plus the house-number view.
                    final TextView seven_house_num_tv = (TextView) v.findViewById(R.id.seven_house_num_tv);
                    final TextView seven_house_pl_tv = (TextView) v.findViewById(R.id.seven_house_pl_tv);
                    final TextView seven_house_pl_1 = (TextView) v.findViewById(R.id.seven_house_pl_1);
                    final TextView seven_house_pl_2 = (TextView) v.findViewById(R.id.seven_house_pl_2);
                    final TextView seven_house_pl_3 = (TextView) v.findViewById(R.id.seven_house_pl_3);
                    final TextView seven_house_pl_4 = (TextView) v.findViewById(R.id.seven_house_pl_4);
                    // Fill order for up to five names: pl_1, pl_2, pl_3, pl_4, pl_tv.
                    ArrayList<TextView> sevenhousetv = new ArrayList<>();
                    sevenhousetv.add(seven_house_pl_1);
                    sevenhousetv.add(seven_house_pl_2);
                    sevenhousetv.add(seven_house_pl_3);
                    sevenhousetv.add(seven_house_pl_4);
                    sevenhousetv.add(seven_house_pl_tv);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 5) {
                                for (int k = 0; k < sevenhousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        sevenhousetv.get(k).setText(planet_name_array[k] + "");
                                        sevenhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        sevenhousetv.get(k).setText("");
                                    }
                                }
                            } else {

                                // With six to eight names, the first two share pl_2 and the third
                                // goes to pl_1. The seventh and eighth join pl_1 and pl_3. Past
                                // eight, the whole string goes into pl_2.
                                if (planet_name_array.length == 6) {
                                    seven_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    seven_house_pl_1.setText(planet_name_array[2]);
                                    seven_house_pl_3.setText(planet_name_array[3]);
                                    seven_house_pl_4.setText(planet_name_array[4]);
                                    seven_house_pl_tv.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length == 7) {
                                    seven_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    seven_house_pl_1.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    seven_house_pl_3.setText(planet_name_array[3]);
                                    seven_house_pl_4.setText(planet_name_array[4]);
                                    seven_house_pl_tv.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length == 8) {
                                    seven_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    seven_house_pl_1.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    seven_house_pl_3.setText(planet_name_array[3] + " " + planet_name_array[7]);
                                    seven_house_pl_4.setText(planet_name_array[4]);
                                    seven_house_pl_tv.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length > 8) {
                                    seven_house_pl_2.setText("" + planet_name);
                                }
                                for (int k = 0; k < sevenhousetv.size(); k++) {
                                    // Every slot in the overflow branch takes pl_tv's typeface for
                                    // its size.
                                    sevenhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_num_tv.getTypeface(), kundli_text_size));
                    seven_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 7:
                    // House 8 has three name slots plus the house-number view.
                    final TextView eight_house_num_tv = (TextView) v.findViewById(R.id.eight_house_num_tv);
                    final TextView eight_house_pl_tv = (TextView) v.findViewById(R.id.eight_house_pl_tv);
                    final TextView eight_house_pl_1 = (TextView) v.findViewById(R.id.eight_house_pl_1);
                    final TextView eight_house_pl_2 = (TextView) v.findViewById(R.id.eight_house_pl_2);
                    // Fill order for up to three names: pl_1, pl_2, pl_tv.
                    ArrayList<TextView> eighthousetv = new ArrayList<>();
                    eighthousetv.add(eight_house_pl_1);
                    eighthousetv.add(eight_house_pl_2);
                    eighthousetv.add(eight_house_pl_tv);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 3) {
                                for (int k = 0; k < eighthousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        eighthousetv.get(k).setText(planet_name_array[k] + "");
                                        eighthousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        eighthousetv.get(k).setText("");
                                    }
                                }
                            } else {
                                // Four tokens: pl_2 gets [0] and [1], pl_1 gets [2], pl_tv gets
                                // [3]. For "Su Mo Ma Me", pl_2 shows "Su Mo", pl_1 Ma and pl_tv
                                // Me.
                                if (planet_name_array.length == 4) {
                                    eight_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    eight_house_pl_1.setText(planet_name_array[2]);
                                    eight_house_pl_tv.setText(planet_name_array[3]);
                                }
                                // Five tokens: two each in pl_2 and pl_1, and the last in pl_tv.
                                if (planet_name_array.length == 5) {
                                    eight_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    eight_house_pl_1.setText(planet_name_array[2] + " " + planet_name_array[3]);
                                    eight_house_pl_tv.setText(planet_name_array[4]);
                                }
                                // Six tokens: three in pl_2, two in pl_1 and one in pl_tv.
                                if (planet_name_array.length == 6) {
                                    eight_house_pl_2.setText(planet_name_array[0] + " " + planet_name_array[1] + " " + planet_name_array[2]);
                                    eight_house_pl_1.setText(planet_name_array[3] + " " + planet_name_array[4]);
                                    eight_house_pl_tv.setText(planet_name_array[5]);
                                }
                                // More than six tokens: the whole string goes into pl_2.
                                if (planet_name_array.length > 6) {
                                    eight_house_pl_2.setText(planet_name);
                                }
                                for (int k = 0; k < eighthousetv.size(); k++) {
                                    eighthousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eight_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_num_tv.getTypeface(), kundli_text_size));
                    eight_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 8:
                    // House 9 has one text view, so the name string is shown unsplit.
                    final TextView nine_house_num_tv = (TextView) v.findViewById(R.id.nine_house_num_tv);
                    final TextView nine_house_pl_tv = (TextView) v.findViewById(R.id.nine_house_pl_tv);

                    nine_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_num_tv.getTypeface(), kundli_text_size));
                    nine_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_pl_tv.getTypeface(), kundli_text_size));

                    nine_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    nine_house_pl_tv.setText(houseModelClass.getPlanet_name());
                    break;
                case 9:
                    // House 10 has five name slots plus the house-number view.
                    final TextView ten_house_num_tv = (TextView) v.findViewById(R.id.ten_house_num_tv);
                    final TextView ten_house_pl_tv = (TextView) v.findViewById(R.id.ten_house_pl_tv);
                    final TextView ten_house_pl_1 = (TextView) v.findViewById(R.id.ten_house_pl_1);
                    final TextView ten_house_pl_2 = (TextView) v.findViewById(R.id.ten_house_pl_2);
                    final TextView ten_house_pl_3 = (TextView) v.findViewById(R.id.ten_house_pl_3);
                    final TextView ten_house_pl_4 = (TextView) v.findViewById(R.id.ten_house_pl_4);
                    // Fill order for up to five names: pl_4, pl_2, pl_3, pl_1, pl_tv.
                    ArrayList<TextView> tenhousetv = new ArrayList<>();
                    tenhousetv.add(ten_house_pl_4);
                    tenhousetv.add(ten_house_pl_2);
                    tenhousetv.add(ten_house_pl_3);
                    tenhousetv.add(ten_house_pl_1);
                    tenhousetv.add(ten_house_pl_tv);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 5) {
                                for (int k = 0; k < tenhousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        tenhousetv.get(k).setText(planet_name_array[k] + "");
                                        tenhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        tenhousetv.get(k).setText("");
                                    }
                                }
                            } else {
                                // With six to eight names, pl_4 takes the first two, then [2] goes
                                // to pl_2, [3] to pl_tv, [4] to pl_3 and [5] to pl_1. The seventh
                                // and eighth join pl_2 and pl_tv. Past eight, the whole string
                                // goes into pl_4.
                                if (planet_name_array.length == 6) {
                                    ten_house_pl_4.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    ten_house_pl_2.setText(planet_name_array[2]);
                                    ten_house_pl_tv.setText(planet_name_array[3]);
                                    ten_house_pl_3.setText(planet_name_array[4]);
                                    ten_house_pl_1.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length == 7) {
                                    ten_house_pl_4.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    ten_house_pl_2.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    ten_house_pl_tv.setText(planet_name_array[3]);
                                    ten_house_pl_3.setText(planet_name_array[4]);
                                    ten_house_pl_1.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length == 8) {
                                    ten_house_pl_4.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    ten_house_pl_2.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    ten_house_pl_tv.setText(planet_name_array[3] + " " + planet_name_array[7]);
                                    ten_house_pl_3.setText(planet_name_array[4]);
                                    ten_house_pl_1.setText(planet_name_array[5]);
                                }
                                if (planet_name_array.length > 8) {
                                    ten_house_pl_4.setText("" + planet_name);
                                }
                                for (int k = 0; k < tenhousetv.size(); k++) {
                                    // The overflow branch sizes all five slots with pl_tv's
                                    // typeface.
                                    tenhousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ten_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_num_tv.getTypeface(), kundli_text_size));
                    ten_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                case 10:
                    // House 11 has one text view, so the name string is shown unsplit.
                    final TextView eleven_house_num_tv = (TextView) v.findViewById(R.id.eleven_house_num_tv);
                    final TextView eleven_house_pl_tv = (TextView) v.findViewById(R.id.eleven_house_pl_tv);

                    eleven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_num_tv.getTypeface(), kundli_text_size));
                    eleven_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_pl_tv.getTypeface(), kundli_text_size));

                    eleven_house_num_tv.setText("" + houseModelClass.getPlanet_no());
                    eleven_house_pl_tv.setText(houseModelClass.getPlanet_name());

                    break;
                case 11:
                    // House 12 has four name slots plus the house-number view.
                    final TextView twelve_house_num_tv = (TextView) v.findViewById(R.id.twelve_house_num_tv);
                    final TextView twelve_house_pl_tv = (TextView) v.findViewById(R.id.twelve_house_pl_tv);
                    final TextView twelve_house_pl_2 = (TextView) v.findViewById(R.id.twelve_house_pl_2);
                    final TextView twelve_house_pl_3 = (TextView) v.findViewById(R.id.twelve_house_pl_3);
                    final TextView twelve_house_pl_4 = (TextView) v.findViewById(R.id.twelve_house_pl_4);
                    // Fill order for up to four names: pl_2, pl_3, pl_tv, pl_4.
                    ArrayList<TextView> twelvehousetv = new ArrayList<>();
                    twelvehousetv.add(twelve_house_pl_2);
                    twelvehousetv.add(twelve_house_pl_3);
                    twelvehousetv.add(twelve_house_pl_tv);
                    twelvehousetv.add(twelve_house_pl_4);
                    try {
                        String planet_name = houseModelClass.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String[] planet_name_array = planet_name.split(" ");
                            if (planet_name_array.length <= 4) {
                                for (int k = 0; k < twelvehousetv.size(); k++) {
                                    if (k < planet_name_array.length) {
                                        twelvehousetv.get(k).setText(planet_name_array[k] + "");
                                        twelvehousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), kundli_text_size));
                                    } else {
                                        twelvehousetv.get(k).setText("");
                                    }
                                }
                            } else {
                                // With five to seven names, pl_tv takes the first two, then [2]
                                // goes to pl_3, [3] to pl_4 and [4] to pl_2. The sixth joins pl_4
                                // and the seventh joins pl_3. Past seven, the whole string goes
                                // into pl_tv.
                                if (planet_name_array.length == 5) {
                                    twelve_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    twelve_house_pl_3.setText(planet_name_array[2]);
                                    twelve_house_pl_4.setText(planet_name_array[3]);
                                    twelve_house_pl_2.setText(planet_name_array[4]);
                                }
                                if (planet_name_array.length == 6) {
                                    twelve_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    twelve_house_pl_3.setText(planet_name_array[2]);
                                    twelve_house_pl_4.setText(planet_name_array[3] + " " + planet_name_array[5]);
                                    twelve_house_pl_2.setText(planet_name_array[4]);
                                }
                                if (planet_name_array.length == 7) {
                                    twelve_house_pl_tv.setText(planet_name_array[0] + " " + planet_name_array[1]);
                                    twelve_house_pl_3.setText(planet_name_array[2] + " " + planet_name_array[6]);
                                    twelve_house_pl_4.setText(planet_name_array[3] + " " + planet_name_array[5]);
                                    twelve_house_pl_2.setText(planet_name_array[4]);
                                }
                                if (planet_name_array.length > 7) {
                                    twelve_house_pl_tv.setText("" + planet_name);
                                }
                                for (int k = 0; k < twelvehousetv.size(); k++) {
                                    twelvehousetv.get(k).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), kundli_text_size));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Only reads the message, so a failure here produces no log output; the
                        // house number below is still set.
                        e.getMessage();
                    }
                    twelve_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_num_tv.getTypeface(), kundli_text_size));
                    twelve_house_num_tv.setText("" + houseModelClass.getPlanet_no());

                    break;
                // Positions past index 11 are ignored.
                default:
                    break;
            }
        }
        // Posted with a 70 ms delay to the current thread's looper. The runnable therefore runs
        // only after onViewCreated has finished and has assigned lagan_scroll_nsv, which happens
        // just after initView returns.
        Handler scroll_top_hd = new Handler();
        scroll_top_hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                lagan_scroll_nsv.scrollTo(0, 0);
                // Both calls target the top; scrollTo moves at once and smoothScrollTo then asks
                // for an animated scroll to the same point.
                lagan_scroll_nsv.smoothScrollTo(0, 0);

            }
        }, 70);

    }

    /**
     * Stores the Context for initView. Attach comes before view creation, so the field is set by
     * the time initView reads it.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so its fields survive while the view
        // is rebuilt; onViewCreated repeats the call.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.lagan_chart_fragment, container, false);
    }


    @Override
    public void onResume() {
        // Applies the app's language setting through the host activity on every resume, before
        // super.onResume.
        Util.setLanguage(getActivity());
        super.onResume();
    }

    /**
     * Order matters here: the metrics are read before initView uses deviceHeight, and
     * lagan_scroll_nsv is found after initView but before its delayed scroll fires.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        islaganfragment = true;
        // Fills displaymetrics from the default display, giving full screen width and height in
        // pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();

        WindowManager screen = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        screen.getDefaultDisplay().getMetrics(displaymetrics);
        deviceWidth = displaymetrics.widthPixels;
        deviceHeight = displaymetrics.heightPixels;
        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);
        // sharedPrefUtil comes from the base class. With the ad-free flag set, the container keeps
        // whatever visibility the layout gives it.
        if (!sharedPrefUtil.getBoolean("ad_free_version")) {
            customeventnativeFL.setVisibility(View.VISIBLE);
        }
        initView(view);
        lagan_scroll_nsv = (NestedScrollView) getActivity().findViewById(R.id.lagan_scroll_nsv);

        // The cast requires parent_ll's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout parent_ll = (LinearLayout) view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parent_ll
                .getLayoutParams();
        // Height equals screen width, so on a 1080 px wide screen the chart area is 1080 px tall;
        // its width stays as the layout sets it.
        parentParams.height = deviceWidth;
        parent_ll.setLayoutParams(parentParams);
        setRetainInstance(true);
    }

    /**
     * Each time the fragment is reported visible, a new ad request is scheduled; the invisible
     * case only passes the hint to super.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i("////////////", "Lagan > ");
            // After 100 ms it loads at once if Astromux.unifiedNativeLoaded is true. Otherwise it
            // waits another 1500 ms and loads anyway, 1600 ms after the hint in all.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        // The cast requires the host activity to be a NativeFBAds. A
                        // ClassCastException, or the NullPointerException from requireNonNull when
                        // no activity is attached, is caught by the surrounding try.
                        if (Astromux.unifiedNativeLoaded) {
                            ((NativeFBAds) Objects.requireNonNull(getActivity())).newNativeCustom(customeventnativeFL);
                        } else {
                            // This runnable runs after the surrounding try has ended, so it has
                            // its own try and catch. If getActivity() is null by then,
                            // requireNonNull throws and the exception is caught there.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        ((NativeFBAds) Objects.requireNonNull(getActivity())).newNativeCustom(customeventnativeFL);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);

        }

    }
}
