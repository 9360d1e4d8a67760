/*
 * Builds a twelve-house chart screen: the layout is inflated, its chart area gets a height equal
 * to the screen width, and one chart string is fetched and turned into a list of house models that
 * fill each house's number and planet-name views. onViewCreated must store the display size in
 * deviceWidth and deviceHeight before it calls initView, because initView takes its text size from
 * deviceHeight. initView walks the house list by index, and each index maps to a fixed group of
 * views. Houses with several planet views spread the space-separated words of the name across them
 * according to the word count.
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

public class VimshamshaFragement extends FragmentBaseView {
    /**
     * Display size in pixels, set in onViewCreated: deviceHeight drives the label text size and
     * deviceWidth the chart height. Because the instance is retained, the values persist until the
     * next onViewCreated overwrites them.
     */
    private int deviceWidth, deviceHeight;
    /**
     * Source of the chart string and of the house models parsed from it; a new FeatchDataClass is
     * assigned on each initView call.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Keeps this instance across configuration changes, so its fields outlive an activity
        // re-creation; the view setup itself runs again in onViewCreated each time.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout_ attributes on the layout's root element are
        // not resolved against container; the returned view is attached by the fragment machinery
        // afterwards.
        View view = inflater.inflate(R.layout.common_kundli_chart, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The metrics must be read before initView, which sizes every label from deviceHeight.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The activity is attached at this point in the lifecycle, so getActivity() supplies the
        // WindowManager whose default display gives the screen size in pixels.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;
        initView(view);
        LinearLayout parent = view.findViewById(R.id.parent_ll);
        // The cast requires parent_ll to sit inside a LinearLayout; with any other parent type it
        // throws ClassCastException. Setting the height to the width in pixels, e.g. 1080 on a
        // 1080x1920 screen, makes the chart area 1080 px tall.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) parent.getLayoutParams();
        layoutParams1.height = deviceWidth;
        parent.setLayoutParams(layoutParams1);
        // customeventnativeFL is not declared in this class, so it is an inherited field; here it
        // is bound to the view with that id in the inflated layout.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);

    }

    /**
     * Fills the houses from one fetched chart string. Each element of the house list is matched to
     * a house by position: index 0 feeds the first-house views and index 11 the twelfth; further
     * elements fall through the switch, and houses without an element keep their layout text. For
     * each house the number view gets getPlanet_no() and the planet views get the words of
     * getPlanet_name(), every size set in pixels via DetermineTextSize from the same base size.
     */
    private void initView(View view) {
        // Base size is 3.5 percent of the screen height, truncated to int: a 1920 px tall screen
        // gives 1920 * 3.5 / 100 = 67.2, so 67, which is passed with each view's typeface to
        // DetermineTextSize.
        int textSize =(int)( deviceHeight * 3.5f / 100f);
        // Resets the static ismoonfragment flag on MoonFragment to false every time this chart is
        // built.
        MoonFragment.ismoonfragment = false;
        featchingData = new FeatchDataClass();
        // Chart string at index 9 of featchingData; getDataForHouse parses it into the house list
        // walked below.
        String vimshamsa = featchingData.getString(9);
        ArrayList<HouseModelClass> arrayListhousedata = featchingData.getDataForHouse(vimshamsa);
        // x is the house index, not a planet count; the switch handles only 0 to 11.
        for (int x = 0; x < arrayListhousedata.size(); x++) {
            HouseModelClass model = arrayListhousedata.get(x);
            switch (x) {
                case 0:
                    TextView firstNum = (TextView) view.findViewById(R.id.first_house_num_tv);
                    TextView mFirstTv = (TextView) view.findViewById(R.id.first_house_pl_tv);
                    TextView mFirstTv1 = (TextView) view.findViewById(R.id.first_house_pl_1);
                    TextView mFirstTv2 = (TextView) view.findViewById(R.id.first_house_pl_2);
                    TextView mFirstTv3 = (TextView) view.findViewById(R.id.first_house_pl_3);
                    // Slot order for the short-name path: word 0 goes to pl_tv, word 1 to pl_2,
                    // word 2 to pl_1 and word 3 to pl_3.
                    ArrayList<TextView> arrayList = new ArrayList<TextView>();
                    arrayList.add(mFirstTv);
                    arrayList.add(mFirstTv2);
                    arrayList.add(mFirstTv1);
                    arrayList.add(mFirstTv3);
                    // Any exception while splitting or placing words is caught here, so the house
                    // number below is still set.
                    try {
                        String planet_name = model.getPlanet_name();
                        if ((planet_name != null) && (planet_name.length() != 0)) {
                            // Splitting on a single space keeps inner empty words: "a  b" gives
                            // three entries with an empty middle one, which takes a slot like any
                            // word.
                            String[] split = planet_name.split(" ");
                            // Up to four words go one per slot and the unused slots are cleared,
                            // removing any text the layout gave them; only the filled slots get a
                            // new size, using pl_tv's typeface.
                            if (split.length <= 4) {
                                for (int i = 0; i < arrayList.size(); i++) {
                                    if (i < split.length) {
                                        arrayList.get(i).setText("" + split[i]);
                                        arrayList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mFirstTv.getTypeface(), textSize));

                                    } else {
                                        arrayList.get(i).setText("");
                                    }
                                }
                            } else {
                                // Five or more words no longer fit one per slot, so the first
                                // words are paired. For "a b c d e": pl_2 shows "a b", pl_tv "c",
                                // pl_1 "d", pl_3 "e".
                                if (split.length == 5) {
                                    mFirstTv2.setText(split[0] + " " + split[1]);
                                    mFirstTv.setText(split[2]);
                                    mFirstTv1.setText(split[3]);
                                    mFirstTv3.setText(split[4]);
                                }

                                // Six words: pl_2 "a b", pl_tv "c", pl_1 "d e", pl_3 "f".
                                if (split.length == 6) {
                                    mFirstTv2.setText(split[0] + " " + split[1]);
                                    mFirstTv1.setText(split[3] + " " + split[4]);
                                    mFirstTv.setText(split[2]);
                                    mFirstTv3.setText(split[5]);
                                }
                                // Seven words: pl_2 takes the first three, pl_1 the next two, and
                                // pl_tv and pl_3 one each.
                                if (split.length == 7) {
                                    mFirstTv2.setText(split[0] + " " + split[1] + " " + split[2]);
                                    mFirstTv1.setText(split[3] + " " + split[4]);
                                    mFirstTv.setText(split[5]);
                                    mFirstTv3.setText(split[6]);
                                }
                                // Beyond seven words the full name goes into pl_2 alone, and the
                                // other three slots keep whatever text they already had.
                                if (split.length > 7) {
                                    mFirstTv2.setText("" + planet_name);
                                }
                                // In the paired path every slot is resized, all with pl_1's
                                // typeface.
                                for (int i = 0; i < arrayList.size(); i++) {
                                    arrayList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mFirstTv1.getTypeface(), textSize));

                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The number is set outside the try, so it appears even when the name was
                    // null, empty or failed to place.
                    firstNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(firstNum.getTypeface(), textSize));

                    firstNum.setText("" + model.getPlanet_no());

                    break;
                case 1:
                    TextView secondNum = (TextView) view.findViewById(R.id.second_house_num_tv);
                    TextView mSecTv = (TextView) view.findViewById(R.id.second_house_pl_tv);
                    TextView mSecTv2 = (TextView) view.findViewById(R.id.second_house_pl_2);
                    TextView mSecTv3 = (TextView) view.findViewById(R.id.second_house_pl_3);
                    TextView mSecTv4 = (TextView) view.findViewById(R.id.second_house_pl_4);

                    // Slot order: word 0 goes to pl_3, word 1 to pl_tv, word 2 to pl_2 and word 3
                    // to pl_4.
                    ArrayList<TextView> list = new ArrayList<TextView>();

                    list.add(mSecTv3);
                    list.add(mSecTv);
                    list.add(mSecTv2);
                    list.add(mSecTv4);

                    try {
                        String planet_name = model.getPlanet_name();
                        if (planet_name != null && planet_name.length() != 0) {
                            String s[] = planet_name.split(" ");
                            // Same one-word-per-slot rule as the first house with four slots;
                            // filled slots are sized with pl_4's typeface and the rest are
                            // cleared.
                            if (s.length <= 4) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (i < s.length) {
                                        list.get(i).setText("" + s[i]);
                                        list.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mSecTv4.getTypeface(), textSize));
                                    } else {
                                        list.get(i).setText("");
                                    }
                                }
                            } else {

                                // With five words pl_tv takes the first two, then pl_3, pl_2 and
                                // pl_4 take one each.
                                if (s.length == 5) {
                                    mSecTv.setText(s[0] + " " + s[1]);
                                    mSecTv3.setText(s[2]);
                                    mSecTv2.setText(s[3]);
                                    mSecTv4.setText(s[4]);

                                }
                                // For six and seven words the extra trailing words are appended to
                                // earlier slots instead of shifting the order: "a b c d e f" gives
                                // pl_tv "a b", pl_3 "c f", pl_2 "d", pl_4 "e".
                                if (s.length == 6) {
                                    mSecTv.setText(s[0] + " " + s[1]);
                                    mSecTv3.setText(s[2] + " " + s[5]);
                                    mSecTv2.setText(s[3]);
                                    mSecTv4.setText(s[4]);
                                }
                                // Seven words also append the seventh to pl_2, which shows "d g".
                                if (s.length == 7) {
                                    mSecTv.setText(s[0] + " " + s[1]);
                                    mSecTv3.setText(s[2] + " " + s[5]);
                                    mSecTv2.setText(s[3] + " " + s[6]);
                                    mSecTv4.setText(s[4]);
                                }
                                // More than seven words put the whole name in pl_tv; the other
                                // slots are left as they were.
                                if (s.length > 7) {
                                    mSecTv.setText("" + planet_name);
                                }
                                // All four slots are resized here with pl_2's typeface.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mSecTv2.getTypeface(), textSize));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The number is sized and set after the try, as in every house.
                    secondNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(secondNum.getTypeface(), textSize));
                    secondNum.setText("" + model.getPlanet_no());
                    break;

                case 2:
                    // The third house has a single planet view, so the name goes there unsplit,
                    // with no null or empty check and no try block.
                    TextView thirdNum = (TextView) view.findViewById(R.id.third_house_num_tv);
                    TextView mThirdTv = (TextView) view.findViewById(R.id.third_house_pl_tv);
                    thirdNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(thirdNum.getTypeface(), textSize));
                    mThirdTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(mThirdTv.getTypeface(), textSize));

                    thirdNum.setText("" + model.getPlanet_no());
                    String pname = model.getPlanet_name();
                    mThirdTv.setText(pname);

                    break;


                case 3:
                    TextView fourNum = (TextView) view.findViewById(R.id.fourth_house_num_tv);
                    TextView mFourthTv = (TextView) view.findViewById(R.id.fourth_house_pl_tv);
                    TextView mFourthTv1 = (TextView) view.findViewById(R.id.fourth_house_pl_1);
                    TextView mFourthTv2 = (TextView) view.findViewById(R.id.fourth_house_pl_2);
                    TextView mFourthTv3 = (TextView) view.findViewById(R.id.fourth_house_pl_3);
                    TextView mFourthTv4 = (TextView) view.findViewById(R.id.fourth_house_pl_4);
                    // Five slots: word 0 goes to pl_tv, 1 to pl_2, 2 to pl_3, 3 to pl_1 and 4 to
                    // pl_4.
                    ArrayList<TextView> list1 = new ArrayList<TextView>();

                    list1.add(mFourthTv);
                    list1.add(mFourthTv2);
                    list1.add(mFourthTv3);
                    list1.add(mFourthTv1);
                    list1.add(mFourthTv4);

                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = planet_name1.split(" ");
                            // Up to five words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 5) {
                                for (int i = 0; i < list1.size(); i++) {
                                    if (i < s.length) {
                                        list1.get(i).setText("" + s[i]);
                                        list1.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mFourthTv.getTypeface(), textSize));

                                    } else {
                                        list1.get(i).setText("");
                                    }
                                }
                            } else {
                                // Six words pair the first two in pl_tv and give the rest one slot
                                // each: "a b", "c", "d", "e", "f".
                                if (s.length == 6) {
                                    mFourthTv.setText(s[0] + " " + s[1]);
                                    mFourthTv2.setText(s[2]);
                                    mFourthTv3.setText(s[3]);
                                    mFourthTv1.setText(s[4]);
                                    mFourthTv4.setText(s[5]);
                                }
                                // Seven words also append the seventh to pl_2, which shows "c g".
                                if (s.length == 7) {
                                    mFourthTv.setText(s[0] + " " + s[1]);
                                    mFourthTv2.setText(s[2] + " " + s[6]);
                                    mFourthTv3.setText(s[3]);
                                    mFourthTv1.setText(s[4]);
                                    mFourthTv4.setText(s[5]);
                                }
                                // Over seven words the whole name goes into pl_tv only, leaving
                                // the other slots unchanged.
                                if (s.length > 7) {
                                    mFourthTv.setText("" + planet_name1);
                                }
                                // Every slot is resized with pl_1's typeface in this path.
                                for (int i = 0; i < list1.size(); i++) {
                                    list1.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mFourthTv1.getTypeface(), textSize));

                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fourNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(fourNum.getTypeface(), textSize));

                    fourNum.setText("" + model.getPlanet_no());
                    break;
                case 4:
                    // Fifth house: a single planet view that receives the unsplit name, like the
                    // third house.
                    TextView fiveNum = (TextView) view.findViewById(R.id.five_house_num_tv);
                    TextView mFifthTv = (TextView) view.findViewById(R.id.five_house_pl_tv);
                    fiveNum.setText("" + model.getPlanet_no());
                    fiveNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(fiveNum.getTypeface(), textSize));
                    mFifthTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(mFifthTv.getTypeface(), textSize));
                    String name = model.getPlanet_name();
                    mFifthTv.setText(name);

                    break;

                case 5:
                    TextView sixNum = (TextView) view.findViewById(R.id.six_house_num_tv);
                    TextView mSixthTv = (TextView) view.findViewById(R.id.six_house_pl_tv);
                    TextView mSixthTv1 = (TextView) view.findViewById(R.id.six_house_pl_1);
                    TextView mSixthTv2 = (TextView) view.findViewById(R.id.six_house_pl_2);

                    // Three slots: word 0 goes to pl_1, word 1 to pl_2 and word 2 to pl_tv.
                    ArrayList<TextView> list2 = new ArrayList<TextView>();

                    list2.add(mSixthTv1);
                    list2.add(mSixthTv2);
                    list2.add(mSixthTv);

                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = model.getPlanet_name().split(" ");
                            // Up to three words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 3) {
                                for (int i = 0; i < list2.size(); i++) {
                                    if (i < s.length) {
                                        list2.get(i).setText("" + s[i]);
                                        list2.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mSixthTv.getTypeface(), textSize));

                                    } else {
                                        list2.get(i).setText("");
                                    }
                                }
                            } else {

                                // Four words: pl_1 "a b", pl_2 "c", pl_tv "d".
                                if (s.length == 4) {
                                    mSixthTv1.setText(s[0] + " " + s[1]);
                                    mSixthTv2.setText(s[2]);
                                    mSixthTv.setText(s[3]);
                                }
                                // Five words: pl_1 "a b", pl_2 "c e", pl_tv "d"; the fifth word
                                // joins the third.
                                if (s.length == 5) {
                                    mSixthTv1.setText(s[0] + " " + s[1]);
                                    mSixthTv2.setText(s[2] + " " + s[4]);
                                    mSixthTv.setText(s[3]);
                                }
                                // Beyond five words the whole name goes into pl_1.
                                if (s.length > 5) {
                                    mSixthTv1.setText("" + planet_name1);
                                }
                                // All three slots are resized with pl_1's typeface.
                                for (int i = 0; i < list2.size(); i++) {
                                    list2.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mSixthTv1.getTypeface(), textSize));
                                }
                            }


                        }
                    } catch (Exception e) {

                    }
                    // Number sized and set after the try, so it appears regardless of how the name
                    // was handled.
                    sixNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(sixNum.getTypeface(), textSize));

                    sixNum.setText("" + model.getPlanet_no());
                    break;

                case 6:
                    TextView sevenNum = (TextView) view.findViewById(R.id.seven_house_num_tv);
                    TextView mSevenTv = (TextView) view.findViewById(R.id.seven_house_pl_tv);
                    TextView mSevenTv1 = (TextView) view.findViewById(R.id.seven_house_pl_1);
                    TextView mSevenTv2 = (TextView) view.findViewById(R.id.seven_house_pl_2);
                    TextView mSevenTv3 = (TextView) view.findViewById(R.id.seven_house_pl_3);
                    TextView mSevenTv4 = (TextView) view.findViewById(R.id.seven_house_pl_4);

                    // Five slots: word 0 goes to pl_1, 1 to pl_2, 2 to pl_3, 3 to pl_4 and 4 to
                    // pl_tv.
                    ArrayList<TextView> list3 = new ArrayList<TextView>();
                    list3.add(mSevenTv1);
                    list3.add(mSevenTv2);
                    list3.add(mSevenTv3);
                    list3.add(mSevenTv4);
                    list3.add(mSevenTv);

                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = planet_name1.split(" ");
                            // Up to five words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 5) {
                                for (int i = 0; i < list3.size(); i++) {
                                    if (i < s.length) {
                                        list3.get(i).setText("" + s[i]);
                                        list3.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mSevenTv.getTypeface(), textSize));

                                    } else {
                                        list3.get(i).setText("");
                                    }
                                }
                            } else {
                                // Six words: pl_2 "a b", pl_1 "c", pl_3 "d", pl_4 "e", pl_tv "f";
                                // pl_1 and pl_2 swap roles compared with the short path.
                                if (s.length == 6) {
                                    mSevenTv2.setText(s[0] + " " + s[1]);
                                    mSevenTv1.setText(s[2]);
                                    mSevenTv3.setText(s[3]);
                                    mSevenTv4.setText(s[4]);
                                    mSevenTv.setText(s[5]);
                                }
                                // Seven words add the seventh to pl_1, which shows "c g".
                                if (s.length == 7) {
                                    mSevenTv2.setText(s[0] + " " + s[1]);
                                    mSevenTv1.setText(s[2] + " " + s[6]);
                                    mSevenTv3.setText(s[3]);
                                    mSevenTv4.setText(s[4]);
                                    mSevenTv.setText(s[5]);
                                }
                                // Eight words also add the eighth to pl_3, which shows "d h".
                                if (s.length == 8) {
                                    mSevenTv2.setText(s[0] + " " + s[1]);
                                    mSevenTv1.setText(s[2] + " " + s[6]);
                                    mSevenTv3.setText(s[3] + " " + s[7]);
                                    mSevenTv4.setText(s[4]);
                                    mSevenTv.setText(s[5]);
                                }
                                // Above eight words the whole string goes into pl_2.
                                if (s.length > 8) {
                                    mSevenTv2.setText("" + planet_name1);
                                }

                                // All five slots are resized with pl_tv's typeface.
                                for (int i = 0; i < list3.size(); i++) {
                                    list3.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mSevenTv.getTypeface(), textSize));

                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is sized and set outside the try.
                    sevenNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(sevenNum.getTypeface(), textSize));

                    sevenNum.setText("" + model.getPlanet_no());
                    break;
                case 7:
                    TextView eightNum = (TextView) view.findViewById(R.id.eight_house_num_tv);
                    TextView mEightTv = (TextView) view.findViewById(R.id.eight_house_pl_tv);
                    TextView mEightTv2 = (TextView) view.findViewById(R.id.eight_house_pl_1);
                    TextView mEightTv3 = (TextView) view.findViewById(R.id.eight_house_pl_2);

                    // Three slots: word 0 goes to pl_1, word 1 to pl_2 and word 2 to pl_tv.
                    ArrayList<TextView> list4 = new ArrayList<TextView>();
                    list4.add(mEightTv2);
                    list4.add(mEightTv3);
                    list4.add(mEightTv);

                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = planet_name1.split(" ");

                            // Up to three words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 3) {
                                for (int i = 0; i < list4.size(); i++) {

                                    if (i < s.length) {
                                        list4.get(i).setText("" + s[i]);
                                        list4.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mEightTv.getTypeface(), textSize));

                                    } else {
                                        list4.get(i).setText("");
                                    }
                                }
                            } else {
                                // Four words: pl_2 "a b", pl_1 "c", pl_tv "d".
                                if (s.length == 4) {
                                    mEightTv3.setText(s[0] + " " + s[1]);
                                    mEightTv2.setText(s[2]);
                                    mEightTv.setText(s[3]);
                                }
                                // Five words: pl_2 "a b", pl_1 "c d", pl_tv "e".
                                if (s.length == 5) {
                                    mEightTv3.setText(s[0] + " " + s[1]);
                                    mEightTv2.setText(s[2] + " " + s[3]);
                                    mEightTv.setText(s[4]);
                                }
                                // Six words: pl_2 takes three, pl_1 two and pl_tv the last; here
                                // the words stay in order rather than trailing words being
                                // appended to earlier slots.
                                if (s.length == 6) {
                                    mEightTv3.setText(s[0] + " " + s[1] + " " + s[2]);
                                    mEightTv2.setText(s[3] + " " + s[4]);
                                    mEightTv.setText(s[5]);
                                }
                                // More than six words place the full name in pl_2.
                                if (s.length > 6) {
                                    mEightTv3.setText(planet_name1);
                                }
                                // All three slots are resized with pl_tv's typeface.
                                for (int i = 0; i < list4.size(); i++) {
                                    list4.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mEightTv.getTypeface(), textSize));

                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    eightNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(eightNum.getTypeface(), textSize));

                    eightNum.setText("" + model.getPlanet_no());
                    break;
                case 8:
                    // Ninth house: a single planet view with the unsplit name and no try block.
                    TextView nineNum = (TextView) view.findViewById(R.id.nine_house_num_tv);
                    TextView mNineTv = (TextView) view.findViewById(R.id.nine_house_pl_tv);
                    nineNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(nineNum.getTypeface(), textSize));
                    mNineTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(mNineTv.getTypeface(), textSize));
                    nineNum.setText("" + model.getPlanet_no());
                    String nName = model.getPlanet_name();
                    mNineTv.setText(nName);
                    break;

                case 9:
                    TextView tenNum = (TextView) view.findViewById(R.id.ten_house_num_tv);
                    TextView mTenTv = (TextView) view.findViewById(R.id.ten_house_pl_tv);

                    TextView mTenTv1 = (TextView) view.findViewById(R.id.ten_house_pl_1);

                    TextView mTenTv2 = (TextView) view.findViewById(R.id.ten_house_pl_2);
                    TextView mTenTv3 = (TextView) view.findViewById(R.id.ten_house_pl_3);
                    TextView mTenTv4 = (TextView) view.findViewById(R.id.ten_house_pl_4);

                    // Five slots: word 0 goes to pl_4, 1 to pl_2, 2 to pl_tv, 3 to pl_3 and 4 to
                    // pl_1.
                    ArrayList<TextView> list5 = new ArrayList<TextView>();
                    list5.add(mTenTv4);
                    list5.add(mTenTv2);
                    list5.add(mTenTv);
                    list5.add(mTenTv3);
                    list5.add(mTenTv1);
                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = planet_name1.split(" ");
                            // Up to five words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 5) {
                                for (int i = 0; i < list5.size(); i++) {
                                    if (i < s.length) {
                                        list5.get(i).setText("" + s[i]);
                                        list5.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mTenTv.getTypeface(), textSize));

                                    } else {
                                        list5.get(i).setText("");

                                    }
                                }
                            } else {
                                // Six words: pl_4 "a b", pl_2 "c", pl_tv "d", pl_3 "e", pl_1 "f".
                                if (s.length == 6) {
                                    mTenTv4.setText(s[0] + " " + s[1]);
                                    mTenTv2.setText(s[2]);
                                    mTenTv.setText(s[3]);
                                    mTenTv3.setText(s[4]);
                                    mTenTv1.setText(s[5]);
                                }
                                // Seven words append the seventh to pl_2, which shows "c g".
                                if (s.length == 7) {
                                    mTenTv4.setText(s[0] + " " + s[1]);
                                    mTenTv2.setText(s[2] + " " + s[6]);
                                    mTenTv.setText(s[3]);
                                    mTenTv3.setText(s[4]);
                                    mTenTv1.setText(s[5]);
                                }
                                // Eight words also append the eighth to pl_tv, which shows "d h".
                                if (s.length == 8) {
                                    mTenTv4.setText(s[0] + " " + s[1]);
                                    mTenTv2.setText(s[2] + " " + s[6]);
                                    mTenTv.setText(s[3] + " " + s[7]);
                                    mTenTv3.setText(s[4]);
                                    mTenTv1.setText(s[5]);
                                }
                                // More than eight words put the whole name in pl_4.
                                if (s.length > 8) {
                                    mTenTv4.setText("" + planet_name1);
                                }
                                // All five slots are resized with pl_tv's typeface.
                                for (int i = 0; i < list5.size(); i++) {
                                    list5.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mTenTv.getTypeface(), textSize));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tenNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(tenNum.getTypeface(), textSize));
                    tenNum.setText("" + model.getPlanet_no());
                    break;

                case 10:
                    // Eleventh house: a single planet view with the unsplit name and no try block.
                    TextView elevenNum = (TextView) view.findViewById(R.id.eleven_house_num_tv);
                    TextView mElevTv = (TextView) view.findViewById(R.id.eleven_house_pl_tv);

                    elevenNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(elevenNum.getTypeface(), textSize));
                    mElevTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(mElevTv.getTypeface(), textSize));
                    elevenNum.setText("" + model.getPlanet_no());
                    String elName = model.getPlanet_name();
                    mElevTv.setText(elName);
                    break;

                case 11:
                    TextView twelveNum = (TextView) view.findViewById(R.id.twelve_house_num_tv);
                    TextView mTwelveTv = (TextView) view.findViewById(R.id.twelve_house_pl_tv);
                    TextView mTwelveTv2 = (TextView) view.findViewById(R.id.twelve_house_pl_2);
                    TextView mTwelveTv3 = (TextView) view.findViewById(R.id.twelve_house_pl_3);
                    TextView mTwelveTv4 = (TextView) view.findViewById(R.id.twelve_house_pl_4);

                    // Four slots: word 0 goes to pl_2, 1 to pl_3, 2 to pl_tv and 3 to pl_4; this
                    // house has no pl_1 view.
                    ArrayList<TextView> list6 = new ArrayList<TextView>();

                    list6.add(mTwelveTv2);
                    list6.add(mTwelveTv3);
                    list6.add(mTwelveTv);
                    list6.add(mTwelveTv4);

                    try {
                        String planet_name1 = model.getPlanet_name();
                        if (planet_name1 != null && planet_name1.length() != 0) {
                            String s[] = planet_name1.split(" ");
                            // Up to four words go one per slot, sized with pl_tv's typeface;
                            // unused slots are cleared.
                            if (s.length <= 4) {
                                for (int i = 0; i < list6.size(); i++) {
                                    if (i < s.length) {
                                        list6.get(i).setText("" + s[i]);
                                        list6.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                                DetermineTextSize.determineTextSize(mTwelveTv.getTypeface(), textSize));

                                    } else {
                                        list6.get(i).setText("");
                                    }
                                }
                            } else {
                                // Five words: pl_tv "a b", pl_3 "c", pl_4 "d", pl_2 "e".
                                if (s.length == 5) {
                                    mTwelveTv.setText(s[0] + " " + s[1]);
                                    mTwelveTv3.setText(s[2]);
                                    mTwelveTv4.setText(s[3]);
                                    mTwelveTv2.setText(s[4]);
                                }
                                // Six words append the sixth to pl_4, which shows "d f".
                                if (s.length == 6) {
                                    mTwelveTv.setText(s[0] + " " + s[1]);
                                    mTwelveTv3.setText(s[2]);
                                    mTwelveTv4.setText(s[3] + " " + s[5]);
                                    mTwelveTv2.setText(s[4]);
                                }
                                // Seven words also append the seventh to pl_3, which shows "c g".
                                if (s.length == 7) {
                                    mTwelveTv.setText(s[0] + " " + s[1]);
                                    mTwelveTv3.setText(s[2] + " " + s[6]);
                                    mTwelveTv4.setText(s[3] + " " + s[5]);
                                    mTwelveTv2.setText(s[4]);
                                }
                                // Over seven words the full name goes to pl_tv.
                                if (s.length > 7) {
                                    mTwelveTv.setText("" + planet_name1);
                                }
                                // All four slots are resized with pl_tv's typeface.
                                for (int i = 0; i < list6.size(); i++) {
                                    list6.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                            DetermineTextSize.determineTextSize(mTwelveTv.getTypeface(), textSize));

                                }
                            }

                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    // The twelfth house number is set after the try, as in the other houses.
                    twelveNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DetermineTextSize.determineTextSize(twelveNum.getTypeface(), textSize));

                    twelveNum.setText("" + model.getPlanet_no());
                    break;

            }
        }
    }

    /**
     * The base call runs first; only the change to visible does more: it logs and schedules a
     * runnable 100 ms later on a Handler created on the calling thread.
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
