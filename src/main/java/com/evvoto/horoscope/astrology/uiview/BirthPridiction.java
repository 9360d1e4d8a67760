/*
 * Fills a twelve-cell house grid and a scrolling list of house descriptions from the house data
 * that FeatchDataClass returns at index 0, and shows an ad container on the same screen.
 * onViewCreated runs everything in a fixed order: it stores the activity as context, reads the
 * screen size, binds views and sizes the grid, writes each house's number and planet names into
 * the grid, then builds the list adapter. initView and setBootmListData each fetch and parse the
 * house data separately, so each works on its own list. Ads are requested later, from
 * setUserVisibleHint, through the hosting activity cast to NativeFBAds.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.graphics.Typeface;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NativeFBAds;
import com.evvoto.horoscope.astrology.adapter.BirthPridictionAdapter;
import com.evvoto.horoscope.astrology.intface.OnAdLoaded;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements OnAdLoaded with an empty callback. Because onCreate calls setRetainInstance(true),
 * this instance and its fields carry over across configuration changes while the view is rebuilt.
 */
public class BirthPridiction extends FragmentBaseView implements OnAdLoaded {
    public static boolean islaganfragment;
    /**
     * Bound in getIds; holds the per-house description rows that setBootmListData attaches.
     */
    RecyclerView listView;
    /**
     * Loaded in setBootmListData from the house_name and house_name_detail string arrays and
     * passed side by side to the adapter.
     */
    String[] houseNameArray;
    String[] houseDetailsArray;
    FeatchingData featchingData;
    /**
     * Ad container looked up in onViewCreated and handed to the activity's newNativeCustom in
     * setUserVisibleHint.
     */
    FrameLayout customeventnativeFL;
    private NestedScrollView birth_scroll_nsv;
    /**
     * The hosting activity, stored first thing in onViewCreated; used for planet-name setup and
     * the list's layout manager.
     */
    Context context;
    DisplayMetrics metrics;
    private LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;
    private LinearLayout llPridictionMain;
    /**
     * Screen size in pixels from getdimention; both stay 0 until it runs, which is why
     * onViewCreated calls it before getIds and initView.
     */
    private int deviceHeight, deviceWidth;
    NativeAdLayout nativeAdLayout1, nativeAdLayout;
    /**
     * Binds the scroll view, the list and the main layout, then sets parent_ll's height to the
     * screen width, so on a 1080 x 1920 screen the grid area becomes 1080 px tall.
     */
    private void getIds(View view) {
        llPridictionMain = (LinearLayout) view.findViewById(R.id.llPridictionMain);
        birth_scroll_nsv = (NestedScrollView) view.findViewById(R.id.birth_scroll_nsv);
        listView = (RecyclerView) view.findViewById(R.id.list_data_recycle);
        LinearLayout parentLL = (LinearLayout) view.findViewById(R.id.parent_ll);
        // The cast to LinearLayout.LayoutParams needs parent_ll to sit inside a LinearLayout; any
        // other parent type makes this throw a ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parentLL.getLayoutParams();
        int height = deviceWidth;
        params.height = height;
        parentLL.setLayoutParams(params);
        // Repeats the retain request from onCreate; the instance survives configuration changes
        // instead of being recreated.
        setRetainInstance(true);
    }

    /**
     * Reads the default display's size into metrics and copies width and height into the fields;
     * it calls getActivity() directly, so the fragment must be attached.
     */
    private void getdimention() {
        metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // These values follow the current orientation and are refreshed on every onViewCreated, so
        // a rotated, retained instance picks up the new size.
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }

    private void initView(View rootView) {
        // Base text size is 3.5 percent of the screen height, e.g. 1920 px gives 67.2; every call
        // below truncates it to 67 and passes it with a typeface to
        // DetermineTextSize.determineTextSize.
        float mTextViewTextSize = (float) (deviceHeight * 3.5) / 100;
        // Clears the static flag on MoonFragment before this screen draws its grid.
        MoonFragment.ismoonfragment = false;

        // Resets GlobleClass's planet list and reloads planet names for the current context;
        // context must already be set, which onViewCreated does first.
        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(context);


        featchingData = new FeatchDataClass();
        // The house data arrives as a string from index 0 and is parsed by getDataForHouse; a null
        // string leaves the list null.
        String jsonResultHouseData = featchingData.getString(0);
        ArrayList<HouseModelClass> houseModelClassArrayList = null;
        if (jsonResultHouseData != null) {
            houseModelClassArrayList = featchingData.getDataForHouse(jsonResultHouseData);

        }

        Typeface typefaceFirstNum2;
        Typeface typeFassePlanetNo2;
        Typeface typeFassePlanetName2;

        HouseModelClass houseModelClass4 = null;
        Typeface typeFaceFirstNum4, typeFaceSecondPlName4;

        HouseModelClass houseModelClass5 = null;

        HouseModelClass houseModelClass6 = null;

        HouseModelClass houseModelClass7 = null;

        HouseModelClass houseModelClass8 = null;
        Typeface typeFaceSec8;

        HouseModelClass houseModelClass10 = null;
        Typeface typeFaceTenth10;

        HouseModelClass houseModelClass11 = null;

        TextView tv_showNum;
        TextView tv_bhavname;

        // With no parsed data, every grid cell keeps its layout text and nothing below runs.
        if (houseModelClassArrayList == null) {
            return;
        }

        // Entry i fills house cell i+1; entries past index 11 match no case and are skipped, and
        // with fewer than twelve entries the later cells keep their layout text.
        for (int i = 0; i < houseModelClassArrayList.size(); i++) {

            // homodel is the current entry; several cases also read it again as houseModelClassN,
            // which is the same object.
            HouseModelClass homodel = houseModelClassArrayList.get(i);

            // Cases 2, 4, 8 and 10 use a single name view; the other cases split the planet string
            // on single spaces and spread the words over several views, where the order of the
            // view list decides which view gets which word.
            switch (i) {
                case 0:
                    tv_showNum = (TextView) rootView.findViewById(R.id.first_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.first_house_pl_tv);


                    TextView tv_bhavname_1 = (TextView) rootView.findViewById(R.id.first_house_pl_1);
                    TextView tv_bhavname_2 = (TextView) rootView.findViewById(R.id.first_house_pl_2);
                    TextView tv_bhavname_3 = (TextView) rootView.findViewById(R.id.first_house_pl_3);

                    // For up to four words the list order sets placement: word 0 goes to
                    // first_house_pl_tv, word 1 to pl_2, word 2 to pl_1 and word 3 to pl_3.
                    ArrayList<TextView> listTv = new ArrayList<>();
                    listTv.add(tv_bhavname);
                    listTv.add(tv_bhavname_2);
                    listTv.add(tv_bhavname_1);
                    listTv.add(tv_bhavname_3);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                // split(" ") drops trailing empty strings but keeps empty ones
                                // from leading or doubled spaces, so "Su  Mo" yields three tokens
                                // with an empty middle one.
                                String[] value = planetName.split(" ");
                                // Each view gets one word and is resized, while any view past the
                                // last word is cleared but not resized; e.g. "Su Mo" puts Su in
                                // pl_tv and Mo in pl_2 and empties pl_1 and pl_3.
                                if (value.length <= 4) {
                                    for (int j = 0; j < listTv.size(); j++) {
                                        if (j < value.length) {
                                            // Appending "" turns the token into a fresh string;
                                            // sizing here always uses first_house_pl_tv's
                                            // typeface.
                                            listTv.get(j).setText(value[j] + "");
                                            listTv.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            listTv.get(j).setText("");

                                    }
                                } else {
                                    // Five words: pl_2 shows words 0-1, pl_tv word 2, pl_1 word 3
                                    // and pl_3 word 4. Six words move words 3-4 together into pl_1
                                    // and word 5 into pl_3.
                                    if (value.length == 5) {
                                        tv_bhavname_2.setText(value[0] + " " + value[1]);
                                        tv_bhavname.setText(value[2]);
                                        tv_bhavname_1.setText(value[3]);
                                        tv_bhavname_3.setText(value[4]);
                                    }

                                    if (value.length == 6) {
                                        tv_bhavname_2.setText(value[0] + " " + value[1]);
                                        tv_bhavname_1.setText(value[3] + " " + value[4]);
                                        tv_bhavname.setText(value[2]);
                                        tv_bhavname_3.setText(value[5]);
                                    }

                                    // Seven words: pl_2 takes words 0-2, pl_1 words 3-4, pl_tv
                                    // word 5 and pl_3 word 6.
                                    if (value.length == 7) {
                                        tv_bhavname_2.setText(value[0] + " " + value[1] + " " + value[2]);
                                        tv_bhavname_1.setText(value[3] + " " + value[4]);
                                        tv_bhavname.setText(value[5]);
                                        tv_bhavname_3.setText(value[6]);
                                    }
                                    // Beyond seven words the whole string goes into pl_2 and the
                                    // other three views keep whatever text they already had.
                                    if (value.length > 7) {
                                        tv_bhavname_2.setText(planetName + "");
                                    }

                                    // In this branch all four views, including any left unchanged,
                                    // are sized using pl_1's typeface.
                                    for (int j = 0; j < listTv.size(); j++) {
                                        listTv.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname_1.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        // A failure while filling names is printed and the house number below is
                        // still written.
                        e.printStackTrace();
                    }

                    // The number is set whether or not the name step worked; concatenation with ""
                    // gives the value's string form, and a null prints as "null".
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(homodel.getPlanet_no() + "");
                    break;

                case 1:
                    tv_showNum = (TextView) rootView.findViewById(R.id.second_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.second_house_pl_tv);

                    TextView second_house_pl_2 = (TextView) rootView.findViewById(R.id.second_house_pl_2);
                    TextView second_house_pl_3 = (TextView) rootView.findViewById(R.id.second_house_pl_3);
                    TextView second_house_pl_4 = (TextView) rootView.findViewById(R.id.second_house_pl_4);

                    // Second house order: word 0 to pl_3, word 1 to pl_tv, word 2 to pl_2, word 3
                    // to pl_4, sized with pl_4's typeface.
                    ArrayList<TextView> textViewList = new ArrayList<>();

                    textViewList.add(second_house_pl_3);
                    textViewList.add(tv_bhavname);
                    textViewList.add(second_house_pl_2);
                    textViewList.add(second_house_pl_4);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");
                                if (value.length <= 4) {
                                    for (int j = 0; j < textViewList.size(); j++) {
                                        if (j < value.length) {
                                            textViewList.get(j).setText(value[j] + "");
                                            textViewList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_4.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            textViewList.get(j).setText("");

                                    }
                                } else {
                                    // Five words: pl_tv gets words 0-1, pl_3 word 2, pl_2 word 3,
                                    // pl_4 word 4. Six words append word 5 to pl_3, and seven also
                                    // append word 6 to pl_2, so extra words pair with earlier
                                    // views rather than shifting everything.
                                    if (value.length == 5) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        second_house_pl_3.setText(value[2]);
                                        second_house_pl_2.setText(value[3]);
                                        second_house_pl_4.setText(value[4]);
                                    }

                                    if (value.length == 6) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        second_house_pl_3.setText(value[2] + " " + value[5]);
                                        second_house_pl_2.setText(value[3]);
                                        second_house_pl_4.setText(value[4]);
                                    }

                                    if (value.length == 7) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        second_house_pl_3.setText(value[2] + " " + value[5]);
                                        second_house_pl_2.setText(value[3] + " " + value[6]);
                                        second_house_pl_4.setText(value[4]);
                                    }

                                    // More than seven words: the full string goes into pl_tv only,
                                    // and the other views keep their text.
                                    if (value.length > 7) {
                                        tv_bhavname.setText(planetName + "");
                                    }

                                    for (int j = 0; j < textViewList.size(); j++) {
                                        textViewList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_2.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(homodel.getPlanet_no() + "");
                    break;

                case 2:

                    // Third house has one name view: the number and the full planet string are set
                    // directly, each sized from its own view's typeface, with no splitting and no
                    // try block.
                    tv_showNum = (TextView) rootView.findViewById(R.id.third_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.third_house_pl_tv);
                    typefaceFirstNum2 = tv_showNum.getTypeface();
                    typeFassePlanetNo2 = tv_bhavname.getTypeface();
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typefaceFirstNum2, (int) mTextViewTextSize));
                    tv_bhavname.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFassePlanetNo2, (int) mTextViewTextSize));
                    tv_showNum.setText(homodel.getPlanet_no() + "");
                    tv_bhavname.setText(homodel.getPlanet_name());
                    break;

                case 3:
                    tv_showNum = (TextView) rootView.findViewById(R.id.fourth_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.fourth_house_pl_tv);

                    TextView fourthTV_1 = (TextView) rootView.findViewById(R.id.fourth_house_pl_1);
                    TextView fourthTV_2 = (TextView) rootView.findViewById(R.id.fourth_house_pl_2);
                    TextView fourthTV_3 = (TextView) rootView.findViewById(R.id.fourth_house_pl_3);
                    TextView fourthTV_4 = (TextView) rootView.findViewById(R.id.fourth_house_pl_4);

                    // Fourth house has five name views and takes up to five words one per view:
                    // word 0 to pl_tv, then pl_2, pl_3, pl_1 and pl_4.
                    ArrayList<TextView> fourThtextViewList = new ArrayList<>();

                    fourThtextViewList.add(tv_bhavname);
                    fourThtextViewList.add(fourthTV_2);
                    fourThtextViewList.add(fourthTV_3);
                    fourThtextViewList.add(fourthTV_1);
                    fourThtextViewList.add(fourthTV_4);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");

                                if (value.length <= 5) {
                                    for (int j = 0; j < fourThtextViewList.size(); j++) {
                                        if (j < value.length) {
                                            fourThtextViewList.get(j).setText(value[j] + "");
                                            fourThtextViewList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            fourThtextViewList.get(j).setText("");

                                    }
                                } else {

                                    // Six words: pl_tv gets words 0-1 and pl_2, pl_3, pl_1, pl_4
                                    // get words 2-5. Seven words also append word 6 to pl_2, e.g.
                                    // "A B C D E F G" gives pl_tv "A B" and pl_2 "C G".
                                    if (value.length == 6) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        fourthTV_2.setText(value[2]);
                                        fourthTV_3.setText(value[3]);
                                        fourthTV_1.setText(value[4]);
                                        fourthTV_4.setText(value[5]);
                                    }
                                    if (value.length == 7) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        fourthTV_2.setText(value[2] + " " + value[6]);
                                        fourthTV_3.setText(value[3]);
                                        fourthTV_1.setText(value[4]);
                                        fourthTV_4.setText(value[5]);
                                    }
                                    // More than seven words go whole into pl_tv.
                                    if (value.length > 7) {
                                        tv_bhavname.setText(planetName + "");
                                    }

                                    // Sizes in this branch come from pl_1's typeface.
                                    for (int j = 0; j < fourThtextViewList.size(); j++) {
                                        fourThtextViewList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourthTV_1.getTypeface(), (int) mTextViewTextSize));
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(homodel.getPlanet_no() + "");
                    break;

                case 4:
                    // houseModelClass4 is the same entry as homodel; the fifth house is filled
                    // like the third, with the number set before sizing.
                    houseModelClass4 = houseModelClassArrayList.get(i);
                    tv_showNum = (TextView) rootView.findViewById(R.id.five_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.five_house_pl_tv);

                    tv_showNum.setText(houseModelClass4.getPlanet_no() + "");
                    typeFaceFirstNum4 = tv_showNum.getTypeface();
                    typeFaceSecondPlName4 = tv_bhavname.getTypeface();

                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFaceFirstNum4, (int) mTextViewTextSize));
                    tv_bhavname.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFaceSecondPlName4, (int) mTextViewTextSize));

                    tv_bhavname.setText(houseModelClass4.getPlanet_name());
                    break;

                case 5:
                    // houseModelClass5 is the same entry as homodel, so the split below runs on
                    // the same string that was null-checked.
                    houseModelClass5 = houseModelClassArrayList.get(i);

                    tv_showNum = (TextView) rootView.findViewById(R.id.six_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.six_house_pl_tv);

                    TextView six_house_pl_1 = (TextView) rootView.findViewById(R.id.six_house_pl_1);
                    TextView six_house_pl_2 = (TextView) rootView.findViewById(R.id.six_house_pl_2);

                    // Sixth house has three name views: up to three words go to pl_1, pl_2 and
                    // pl_tv in that order.
                    ArrayList<TextView> sixTVList = new ArrayList<>();
                    sixTVList.add(six_house_pl_1);
                    sixTVList.add(six_house_pl_2);
                    sixTVList.add(tv_bhavname);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = houseModelClass5.getPlanet_name().split(" ");

                                if (value.length <= 3) {
                                    for (int j = 0; j < sixTVList.size(); j++) {
                                        if (j < value.length) {
                                            sixTVList.get(j).setText(value[j] + "");
                                            sixTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            sixTVList.get(j).setText("");

                                    }
                                } else {
                                    // Four words: pl_1 gets words 0-1, pl_2 word 2, pl_tv word 3.
                                    // Five words: pl_2 also gets word 4 after word 2. More than
                                    // five: the whole string goes into pl_1.
                                    if (value.length == 4) {
                                        six_house_pl_1.setText(value[0] + " " + value[1]);
                                        six_house_pl_2.setText(value[2]);
                                        tv_bhavname.setText(value[3]);
                                    }
                                    if (value.length == 5) {
                                        six_house_pl_1.setText(value[0] + " " + value[1]);
                                        six_house_pl_2.setText(value[2] + " " + value[4]);
                                        tv_bhavname.setText(value[3]);
                                    }
                                    if (value.length > 5) {
                                        six_house_pl_1.setText(planetName + "");
                                    }

                                    for (int j = 0; j < sixTVList.size(); j++) {
                                        sixTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_1.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // The catch above drops the exception without printing it; the number is still
                    // written here.
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(houseModelClass5.getPlanet_no() + "");

                    break;

                case 6:
                    // Seventh house has five name views: up to five words go one each to pl_1,
                    // pl_2, pl_3, pl_4 and pl_tv.
                    houseModelClass6 = houseModelClassArrayList.get(i);

                    tv_showNum = (TextView) rootView.findViewById(R.id.seven_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.seven_house_pl_tv);

                    TextView seven_house_pl_1 = (TextView) rootView.findViewById(R.id.seven_house_pl_1);
                    TextView seven_house_pl_2 = (TextView) rootView.findViewById(R.id.seven_house_pl_2);
                    TextView seven_house_pl_3 = (TextView) rootView.findViewById(R.id.seven_house_pl_3);
                    TextView seven_house_pl_4 = (TextView) rootView.findViewById(R.id.seven_house_pl_4);


                    ArrayList<TextView> sevenTVList = new ArrayList<>();

                    sevenTVList.add(seven_house_pl_1);
                    sevenTVList.add(seven_house_pl_2);
                    sevenTVList.add(seven_house_pl_3);
                    sevenTVList.add(seven_house_pl_4);
                    sevenTVList.add(tv_bhavname);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");

                                if (value.length <= 5) {
                                    for (int j = 0; j < sevenTVList.size(); j++) {
                                        if (j < value.length) {
                                            sevenTVList.get(j).setText(value[j] + "");
                                            sevenTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            sevenTVList.get(j).setText("");

                                    }
                                } else {

                                    // Six words: pl_2 gets words 0-1, pl_1 word 2, pl_3 word 3,
                                    // pl_4 word 4, pl_tv word 5. Seven words append word 6 to
                                    // pl_1, and eight also append word 7 to pl_3. Counts above
                                    // eight match none of these branches, so the views keep their
                                    // current text and only the size loop runs.
                                    if (value.length == 6) {
                                        seven_house_pl_2.setText(value[0] + " " + value[1]);
                                        seven_house_pl_1.setText(value[2]);
                                        seven_house_pl_3.setText(value[3]);
                                        seven_house_pl_4.setText(value[4]);
                                        tv_bhavname.setText(value[5]);
                                    }
                                    if (value.length == 7) {
                                        seven_house_pl_2.setText(value[0] + " " + value[1]);
                                        seven_house_pl_1.setText(value[2] + " " + value[6]);
                                        seven_house_pl_3.setText(value[3]);
                                        seven_house_pl_4.setText(value[4]);
                                        tv_bhavname.setText(value[5]);
                                    }
                                    if (value.length == 8) {
                                        seven_house_pl_2.setText(value[0] + " " + value[1]);
                                        seven_house_pl_1.setText(value[2] + " " + value[6]);
                                        seven_house_pl_3.setText(value[3] + " " + value[7]);
                                        seven_house_pl_4.setText(value[4]);
                                        tv_bhavname.setText(value[5]);
                                    }

                                    for (int j = 0; j < sevenTVList.size(); j++) {
                                        sevenTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                    }


                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(houseModelClass6.getPlanet_no() + "");


                    break;

                case 7:
                    // Eighth house has three name views: up to three words go to pl_1, pl_2 and
                    // pl_tv in that order.
                    houseModelClass7 = houseModelClassArrayList.get(i);
                    tv_showNum = (TextView) rootView.findViewById(R.id.eight_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.eight_house_pl_tv);

                    TextView eight_house_pl_1 = (TextView) rootView.findViewById(R.id.eight_house_pl_1);
                    TextView eight_house_pl_2 = (TextView) rootView.findViewById(R.id.eight_house_pl_2);

                    ArrayList<TextView> eightTVList = new ArrayList<>();
                    eightTVList.add(eight_house_pl_1);
                    eightTVList.add(eight_house_pl_2);
                    eightTVList.add(tv_bhavname);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");

                                if (value.length <= 3) {
                                    for (int j = 0; j < eightTVList.size(); j++) {
                                        if (j < value.length) {
                                            eightTVList.get(j).setText(value[j] + "");
                                            eightTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            eightTVList.get(j).setText("");

                                    }
                                } else {
                                    // Four words: pl_2 gets words 0-1, pl_1 word 2, pl_tv word 3.
                                    // Five words: pl_1 gets words 2-3 and pl_tv word 4.
                                    if (value.length == 4) {
                                        eight_house_pl_2.setText(value[0] + " " + value[1]);
                                        eight_house_pl_1.setText(value[2]);
                                        tv_bhavname.setText(value[3]);
                                    }

                                    if (value.length == 5) {
                                        eight_house_pl_2.setText(value[0] + " " + value[1]);
                                        eight_house_pl_1.setText(value[2] + " " + value[3]);
                                        tv_bhavname.setText(value[4]);
                                    }

                                    // Six words: pl_2 gets words 0-2, pl_1 words 3-4, pl_tv word
                                    // 5. More than six puts the whole string in pl_2.
                                    if (value.length == 6) {
                                        eight_house_pl_2.setText(value[0] + " " + value[1] + " " + value[2]);
                                        eight_house_pl_1.setText(value[3] + " " + value[4]);
                                        tv_bhavname.setText(value[5]);
                                    }
                                    if (value.length > 6) {
                                        eight_house_pl_2.setText(planetName + "");
                                    }

                                    for (int j = 0; j < eightTVList.size(); j++) {
                                        eightTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(houseModelClass7.getPlanet_no() + "");

                    break;

                case 8:

                    // Ninth house has one name view and is filled and sized directly, like the
                    // third and fifth.
                    houseModelClass8 = houseModelClassArrayList.get(i);
                    tv_showNum = (TextView) rootView.findViewById(R.id.nine_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.nine_house_pl_tv);
                    typeFaceSec8 = tv_showNum.getTypeface();
                    typeFassePlanetName2 = tv_bhavname.getTypeface();
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFaceSec8, (int) mTextViewTextSize));
                    tv_bhavname.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFassePlanetName2, (int) mTextViewTextSize));

                    tv_showNum.setText(houseModelClass8.getPlanet_no() + "");
                    tv_bhavname.setText(houseModelClass8.getPlanet_name());
                    break;

                case 9:

                    tv_showNum = (TextView) rootView.findViewById(R.id.ten_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.ten_house_pl_tv);

                    TextView ten_house_pl_1 = (TextView) rootView.findViewById(R.id.ten_house_pl_1);
                    TextView ten_house_pl_2 = (TextView) rootView.findViewById(R.id.ten_house_pl_2);
                    TextView ten_house_pl_3 = (TextView) rootView.findViewById(R.id.ten_house_pl_3);
                    TextView ten_house_pl_4 = (TextView) rootView.findViewById(R.id.ten_house_pl_4);


                    // Tenth house: up to five words go one each to pl_4, pl_2, pl_3, pl_1 and
                    // pl_tv.
                    ArrayList<TextView> TenthTVList = new ArrayList<>();

                    TenthTVList.add(ten_house_pl_4);
                    TenthTVList.add(ten_house_pl_2);
                    TenthTVList.add(ten_house_pl_3);
                    TenthTVList.add(ten_house_pl_1);
                    TenthTVList.add(tv_bhavname);


                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");

                                if (value.length <= 5) {
                                    for (int j = 0; j < TenthTVList.size(); j++) {
                                        if (j < value.length) {
                                            TenthTVList.get(j).setText(value[j] + "");
                                            TenthTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            TenthTVList.get(j).setText("");

                                    }
                                } else {
                                    // Six words: pl_4 gets words 0-1, pl_2 word 2, pl_tv word 3,
                                    // pl_3 word 4, pl_1 word 5. Seven words append word 6 to pl_2,
                                    // and eight also append word 7 to pl_tv. Above eight no branch
                                    // matches and only sizes change.
                                    if (value.length == 6) {
                                        ten_house_pl_4.setText(value[0] + " " + value[1]);
                                        ten_house_pl_2.setText(value[2]);
                                        tv_bhavname.setText(value[3]);
                                        ten_house_pl_3.setText(value[4]);
                                        ten_house_pl_1.setText(value[5]);
                                    }

                                    if (value.length == 7) {
                                        ten_house_pl_4.setText(value[0] + " " + value[1]);
                                        ten_house_pl_2.setText(value[2] + " " + value[6]);
                                        tv_bhavname.setText(value[3]);
                                        ten_house_pl_3.setText(value[4]);
                                        ten_house_pl_1.setText(value[5]);
                                    }

                                    if (value.length == 8) {
                                        ten_house_pl_4.setText(value[0] + " " + value[1]);
                                        ten_house_pl_2.setText(value[2] + " " + value[6]);
                                        tv_bhavname.setText(value[3] + " " + value[7]);
                                        ten_house_pl_3.setText(value[4]);
                                        ten_house_pl_1.setText(value[5]);
                                    }

                                    for (int j = 0; j < TenthTVList.size(); j++) {
                                        TenthTVList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(homodel.getPlanet_no() + "");

                    break;

                case 10:

                    // Eleventh house has one name view, handled like the other single-view cells.
                    houseModelClass10 = houseModelClassArrayList.get(i);
                    tv_showNum = (TextView) rootView.findViewById(R.id.eleven_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.eleven_house_pl_tv);
                    typeFaceTenth10 = tv_showNum.getTypeface();
                    typeFassePlanetName2 = tv_bhavname.getTypeface();
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFaceTenth10, (int) mTextViewTextSize));
                    tv_bhavname.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(typeFassePlanetName2, (int) mTextViewTextSize));

                    tv_showNum.setText(houseModelClass10.getPlanet_no() + "");
                    tv_bhavname.setText(houseModelClass10.getPlanet_name());

                    break;

                case 11:

                    houseModelClass11 = houseModelClassArrayList.get(i);
                    tv_showNum = (TextView) rootView.findViewById(R.id.twelve_house_num_tv);
                    tv_bhavname = (TextView) rootView.findViewById(R.id.twelve_house_pl_tv);

                    TextView twelve_house_pl_2 = (TextView) rootView.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_house_pl_3 = (TextView) rootView.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_house_pl_4 = (TextView) rootView.findViewById(R.id.twelve_house_pl_4);

                    // Twelfth house: up to four words go to pl_2, pl_3, pl_tv and pl_4 in that
                    // order.
                    ArrayList<TextView> twelve_house_List = new ArrayList<>();

                    twelve_house_List.add(twelve_house_pl_2);
                    twelve_house_List.add(twelve_house_pl_3);
                    twelve_house_List.add(tv_bhavname);
                    twelve_house_List.add(twelve_house_pl_4);

                    try {
                        String planetName = homodel.getPlanet_name();
                        if (planetName != null) {
                            if (planetName.length() != 0) {
                                String[] value = planetName.split(" ");

                                if (value.length <= 4) {
                                    for (int j = 0; j < twelve_house_List.size(); j++) {
                                        if (j < value.length) {
                                            twelve_house_List.get(j).setText(value[j] + "");
                                            twelve_house_List.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                        } else
                                            twelve_house_List.get(j).setText("");

                                    }
                                } else {
                                    // Five words: pl_tv gets words 0-1, pl_3 word 2, pl_4 word 3,
                                    // pl_2 word 4. Six words append word 5 to pl_4, and seven also
                                    // append word 6 to pl_3. Above seven no branch matches and
                                    // only sizes change.
                                    if (value.length == 5) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        twelve_house_pl_3.setText(value[2]);
                                        twelve_house_pl_4.setText(value[3]);
                                        twelve_house_pl_2.setText(value[4]);
                                    }
                                    if (value.length == 6) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        twelve_house_pl_3.setText(value[2]);
                                        twelve_house_pl_4.setText(value[3] + " " + value[5]);
                                        twelve_house_pl_2.setText(value[4]);
                                    }

                                    if (value.length == 7) {
                                        tv_bhavname.setText(value[0] + " " + value[1]);
                                        twelve_house_pl_3.setText(value[2] + " " + value[6]);
                                        twelve_house_pl_4.setText(value[3] + " " + value[5]);
                                        twelve_house_pl_2.setText(value[4]);
                                    }

                                    for (int j = 0; j < twelve_house_List.size(); j++) {
                                        twelve_house_List.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_bhavname.getTypeface(), (int) mTextViewTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The exception is caught and nothing is printed, so a failure here leaves
                        // no trace in the log.
                        e.getMessage();
                    }
                    tv_showNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_showNum.getTypeface(), (int) mTextViewTextSize));
                    tv_showNum.setText(houseModelClass11.getPlanet_no() + "");

                    break;

            }

        }


    }


    /**
     * Builds the description list: it loads both string arrays, parses its own copy of the house
     * data and attaches a vertical LinearLayoutManager with a BirthPridictionAdapter. It uses
     * listView, llPridictionMain and birth_scroll_nsv, so getIds must run first.
     */
    private void setBootmListData(View view) {

        houseNameArray = getResources().getStringArray(R.array.house_name);
        houseDetailsArray = getResources().getStringArray(R.array.house_name_detail);
        String jsonResultHouseData = null;

        featchingData = new FeatchDataClass();
        jsonResultHouseData = featchingData.getString(0);
        ArrayList<HouseModelClass> houseModelClassArrayList = null;
        if (jsonResultHouseData != null) {
            houseModelClassArrayList = featchingData.getDataForHouse(jsonResultHouseData);

        }
        listView.setFocusable(false);
        linearLayoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(linearLayoutManager);


        // The adapter gets the activity, the two string arrays and the parsed list as they are,
        // and the list is null when the data string was null.
        BirthPridictionAdapter adapter = new BirthPridictionAdapter(getActivity(), houseNameArray, houseDetailsArray, houseModelClassArrayList);
        listView.setAdapter(adapter);
        dividerItemDecoration = new DividerItemDecoration(listView.getContext(), linearLayoutManager.getOrientation());

        // The list is kept non-focusable and focus is given to llPridictionMain, so focus lands on
        // the main layout rather than on the list inside the scroll view.
        llPridictionMain.requestFocus();
        listView.setFocusable(false);

        // After 40 ms, once layout has had a chance to run, the scroll view is reset to its top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                birth_scroll_nsv.scrollTo(0, 0);
            }
        }, 40);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
    }

    /**
     * Inflates the layout without attaching it, because the fragment machinery adds the view to
     * container; all view setup waits for onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.birth_pridiction_fragment, container, false);
        return rootView;
    }

    /**
     * Retains this instance across configuration changes, so fields such as metrics and the device
     * sizes carry over while the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Applies the app language through Util.setLanguage on every resume, before the base onResume
     * runs.
     */
    @Override
    public void onResume() {
        Util.setLanguage(getActivity());
        super.onResume();
    }

    /**
     * Order matters: initView and the adapter need context, getIds and initView need the screen
     * size, and setBootmListData needs the views that getIds binds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        getdimention();
        getIds(view);
        initView(view);
        setBootmListData(view);

        Log.i("////////////", "Birth onViewCreated > ");

        // The ad container is looked up after the grid and list are built. It is shown only when
        // the 'ad_free_version' preference is false; otherwise it keeps its layout visibility.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);

        if(!sharedPrefUtil.getBoolean("ad_free_version")){
            customeventnativeFL.setVisibility(View.VISIBLE);
        }
    }
    /**
     * OnAdLoaded callback; this fragment takes no action when notified.
     */
    @Override
    public void onLoaded() {

    }
    /**
     * When the fragment becomes visible, ad loading waits 100 ms and then calls newNativeCustom on
     * the activity with customeventnativeFL. If Astromux.unifiedNativeLoaded is still false, it
     * waits another 1500 ms and makes the same call regardless, about 1.6 s after becoming
     * visible.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.i("////////////", "BirthPridiction > ");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // requireNonNull throws when the fragment is detached, and the cast throws
                    // when the activity is not a NativeFBAds; both are caught and printed.
                    // customeventnativeFL is only assigned in onViewCreated, so before that it is
                    // passed as null.
                    try {
                        if (Astromux.unifiedNativeLoaded) {
                            ((NativeFBAds) Objects.requireNonNull(getActivity())).newNativeCustom(customeventnativeFL);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getActivity() is read again after the 1500 ms wait, so a
                                    // detach during the wait ends up in this catch.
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
