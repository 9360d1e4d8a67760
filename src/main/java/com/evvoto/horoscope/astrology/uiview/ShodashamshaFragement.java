/*
 * Draws a twelve-house chart from fetched planet data and fits it to the screen. onViewCreated
 * first records the display size in pixels and then calls initView, which needs deviceHeight to
 * work out its text size. It then makes the chart's parent layout exactly as tall as the screen is
 * wide. initView fetches a string through FeatchDataClass and turns it into a list of
 * HouseModelClass entries. It sends each entry, by its position 0 to 11, to that house's text
 * views; multi-slot houses split the planet text on spaces and spread the words over their slots.
 * setUserVisibleHint only logs when the page is shown.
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
 * Chart page whose views are filled once per view creation; the width and height fields must be
 * set before initView reads them.
 */
public class ShodashamshaFragement extends FragmentBaseView {
    /**
     * Replaced with a new FeatchDataClass on every initView call, so nothing fetched earlier is
     * reused.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;
    /**
     * Screen height in pixels from the default display; sets the chart text size in initView.
     */
    private int deviceHeight;
    /**
     * Screen width in pixels; used as the chart's height so the chart area is square when the
     * parent spans the screen width.
     */
    private int deviceWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so its fields survive. The
        // view is still rebuilt, and onViewCreated recomputes the metrics and refills every house.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout_ attributes on the layout's root element are
        // not applied against the container.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Metrics are read before initView, because initView computes its text size from
        // deviceHeight; calling it first would size all text from zero.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        initView(view);


        // The cast requires parent_ll's own parent to be a LinearLayout, or getLayoutParams
        // returns another type and this throws ClassCastException.
        LinearLayout parent_ll = (LinearLayout) view.findViewById(R.id.parent_ll);
        LinearLayout.LayoutParams parentLLParam = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        // Height is set from the width, not the height: on a 1080 by 1920 screen the chart becomes
        // 1080 pixels tall.
        parentLLParam.height = deviceWidth;
        parent_ll.setLayoutParams(parentLLParam);
        // Looked up after the chart is filled and kept in the customeventnativeFL field for use
        // outside this method.
        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);
    }

    // Fills the twelve houses of the chart, spreading each house's planet names over its text views.
    private void initView(View view) {
        // Percentage of screen height used as the base text size for every house.
        float kundliWords = 3.5f;
        // Truncated to whole pixels: a 1920 pixel tall screen gives 1920 * 3.5 / 100 = 67.2, so
        // 67. Each text view then gets DetermineTextSize.determineTextSize(typeface, 67) as a
        // pixel size.
        int textSize = (int) (deviceHeight * kundliWords / 100);
        // Cleared before FeatchDataClass is used. As a static field it is shared with every other
        // class that reads or writes it.
        MoonFragment.ismoonfragment = false;
        featchingData = new FeatchDataClass();
        // The string stored under key 8 is handed to getDataForHouse. The list's order alone
        // decides which house each entry is drawn in.
        String placeStr = featchingData.getString(8);
        ArrayList<HouseModelClass> houseData = featchingData.getDataForHouse(placeStr);
        // One pass per entry. If the list has fewer than twelve entries, the missing houses keep
        // their layout text; entries past index 11 fall to the default case and are ignored.
        for (int index = 0; index < houseData.size(); index++) {
            HouseModelClass model = houseData.get(index);
            switch (index) {
                case 0: {
                    TextView firstHouseNo = (TextView) view.findViewById(R.id.first_house_num_tv);
                    TextView firstHousePl = (TextView) view.findViewById(R.id.first_house_pl_tv);
                    TextView h1plI = (TextView) view.findViewById(R.id.first_house_pl_1);
                    TextView h1plII = (TextView) view.findViewById(R.id.first_house_pl_2);
                    TextView h1plIII = (TextView) view.findViewById(R.id.first_house_pl_3);
                    // List order matters only in the short-text branch, where word 0 goes to
                    // firstHousePl, word 1 to h1plII, word 2 to h1plI and word 3 to h1plIII.
                    ArrayList<TextView> houseI = new ArrayList<>();
                    houseI.add(firstHousePl);
                    houseI.add(h1plII);
                    houseI.add(h1plI);
                    houseI.add(h1plIII);

                    try {
                        String strContain = model.getPlanet_name();
                        // A null or empty planet text leaves all four slots untouched. The house
                        // number below is still sized and set.
                        if (strContain != null && strContain.length() != 0) {
                            // Splits on each single space. Two spaces in a row give an empty word
                            // that still counts toward the length; trailing empty words are
                            // dropped by String.split.
                            String[] splitedStr = strContain.split(" ");
                            // Five or more words get fixed layouts for 5, 6 and 7 words. Beyond 7,
                            // the whole text goes into h1plII and the other slots keep their
                            // previous text.
                            if (splitedStr.length > 4) {

                                if (splitedStr.length == 5) {
                                    // For five words A B C D E: h1plII shows "A B", firstHousePl
                                    // "C", h1plI "D" and h1plIII "E".
                                    h1plII.setText("" + splitedStr[0] + " " + splitedStr[1]);
                                    firstHousePl.setText("" + splitedStr[2]);
                                    h1plI.setText("" + splitedStr[3]);
                                    h1plIII.setText("" + splitedStr[4]);
                                }
                                if (splitedStr.length == 6) {
                                    // Six words A to F pair up as "A B" and "D E", with C and F
                                    // alone; seven words put three in h1plII and two in h1plI.
                                    h1plII.setText("" + splitedStr[0] + " " + splitedStr[1]);
                                    h1plI.setText("" + splitedStr[3] + " " + splitedStr[4]);
                                    firstHousePl.setText("" + splitedStr[2]);
                                    h1plIII.setText("" + splitedStr[5]);
                                }
                                if (splitedStr.length == 7) {
                                    h1plII.setText("" + splitedStr[0] + " " + splitedStr[1] + " " + splitedStr[2]);
                                    h1plI.setText("" + splitedStr[3] + " " + splitedStr[4]);
                                    firstHousePl.setText("" + splitedStr[5]);
                                    h1plIII.setText("" + splitedStr[6]);
                                }
                                if (splitedStr.length > 7) {
                                    h1plII.setText("" + strContain);
                                }

                                // In the long-text branch all four slots are resized, including
                                // any left with old text, using h1plI's typeface for the size
                                // calculation.
                                for (int a = 0; a < houseI.size(); a++) {
                                    houseI.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(h1plI.getTypeface(), textSize));
                                }
                            } else {
                                // Four words or fewer: one word per slot in list order, and the
                                // rest are blanked. "A B" gives firstHousePl "A" and h1plII "B",
                                // and clears h1plI and h1plIII. Blanked slots keep their old size.
                                for (int a = 0; a < houseI.size(); a++) {
                                    if (a < splitedStr.length) {
                                        houseI.get(a).setText("" + splitedStr[a]);
                                        houseI.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHousePl.getTypeface(), textSize));
                                    } else {
                                        houseI.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while splitting or setting text is printed, and the loop
                        // goes on; the number is still set below.
                        e.printStackTrace();
                    }
                    firstHouseNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouseNo.getTypeface(), textSize));
                    // String concatenation turns whatever getPlanet_no returns into text for the
                    // number view.
                    firstHouseNo.setText("" + model.getPlanet_no());

                    break;
                }
                case 1: {
                    // The suffixes do not follow the ids: f2plI is second_house_pl_2, f2plII is _3
                    // and f2plIII is _4.
                    TextView f2no = (TextView) view.findViewById(R.id.second_house_num_tv);
                    TextView f2pl = (TextView) view.findViewById(R.id.second_house_pl_tv);
                    TextView f2plI = (TextView) view.findViewById(R.id.second_house_pl_2);
                    TextView f2plII = (TextView) view.findViewById(R.id.second_house_pl_3);
                    TextView f2plIII = (TextView) view.findViewById(R.id.second_house_pl_4);
                    // Short text fills f2plII, then f2pl, f2plI and f2plIII, so a single word
                    // lands in f2plII, not in f2pl.
                    ArrayList<TextView> house = new ArrayList<>();
                    house.add(f2plII);
                    house.add(f2pl);
                    house.add(f2plI);
                    house.add(f2plIII);

                    try {
                        String strHouseII = model.getPlanet_name();
                        if (strHouseII != null && strHouseII.length() != 0) {
                            String[] splitedStr = strHouseII.split(" ");
                            if (splitedStr.length > 4) {
                                if (splitedStr.length == 5) {
                                    // For five words A to E, f2pl shows "A B", f2plII "C", f2plI
                                    // "D" and f2plIII "E".
                                    f2pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f2plII.setText("" + splitedStr[2]);
                                    f2plI.setText("" + splitedStr[3]);
                                    f2plIII.setText("" + splitedStr[4]);
                                }
                                if (splitedStr.length == 6) {
                                    f2pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                    // With six words the last one joins the third, so f2plII shows
                                    // "C F". With seven, the seventh also joins the fourth in
                                    // f2plI, giving "D G".
                                    f2plII.setText(splitedStr[2] + " " + splitedStr[5]);
                                    f2plI.setText(splitedStr[3]);
                                    f2plIII.setText(splitedStr[4]);
                                }
                                if (splitedStr.length == 7) {
                                    f2pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f2plII.setText(splitedStr[2] + " " + splitedStr[5]);
                                    f2plI.setText(splitedStr[3] + " " + splitedStr[6]);
                                    f2plIII.setText(splitedStr[4]);
                                }
                                if (splitedStr.length > 7) {
                                    // More than seven words go into f2pl as one string; the other
                                    // slots keep their earlier text.
                                    f2pl.setText(strHouseII + "");
                                }
                                for (int a = 0; a < house.size(); a++) {
                                    house.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f2plI.getTypeface(), textSize));
                                }
                            } else {
                                for (int a = 0; a < house.size(); a++) {
                                    if (a < splitedStr.length) {
                                        house.get(a).setText(splitedStr[a] + "");
                                        house.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f2plIII.getTypeface(), textSize));
                                    } else {
                                        house.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    f2no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f2no.getTypeface(), textSize));
                    f2no.setText(model.getPlanet_no() + "");
                    break;
                }
                case 2: {
                    TextView f3no = (TextView) view.findViewById(R.id.third_house_num_tv);
                    TextView f3pl = (TextView) view.findViewById(R.id.third_house_pl_tv);
                    // The third house has a single slot: the whole planet text goes in unsplit,
                    // however many words it holds.
                    f3no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f3no.getTypeface(), textSize));
                    f3pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f3pl.getTypeface(), textSize));
                    f3no.setText(model.getPlanet_no() + "");
                    f3pl.setText(model.getPlanet_name());
                    break;
                }
                case 3: {
                    TextView f4no = (TextView) view.findViewById(R.id.fourth_house_num_tv);
                    TextView f4pl = (TextView) view.findViewById(R.id.fourth_house_pl_tv);
                    TextView f4plI = (TextView) view.findViewById(R.id.fourth_house_pl_1);
                    TextView f4plII = (TextView) view.findViewById(R.id.fourth_house_pl_2);
                    TextView f4plIII = (TextView) view.findViewById(R.id.fourth_house_pl_3);
                    TextView f4plIV = (TextView) view.findViewById(R.id.fourth_house_pl_4);
                    // Five slots here, so the split-out branch starts at six words rather than
                    // five. Short text fills f4pl, f4plII, f4plIII, f4plI and f4plIV in that
                    // order.
                    ArrayList<TextView> f4HouseList = new ArrayList<>();
                    f4HouseList.add(f4pl);
                    f4HouseList.add(f4plII);
                    f4HouseList.add(f4plIII);
                    f4HouseList.add(f4plI);
                    f4HouseList.add(f4plIV);

                    try {
                        String strHouseIV = model.getPlanet_name();
                        if (strHouseIV != null && strHouseIV.length() != 0) {
                            String[] splitedStr = strHouseIV.split(" ");
                            if (splitedStr.length > 5) {
                                if (splitedStr.length == 6) {
                                    // For six words A to F: f4pl "A B", f4plII "C", f4plIII "D",
                                    // f4plI "E", f4plIV "F". Seven words add G to f4plII as "C G".
                                    f4pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f4plII.setText(splitedStr[2]);
                                    f4plIII.setText(splitedStr[3]);
                                    f4plI.setText(splitedStr[4]);
                                    f4plIV.setText(splitedStr[5]);
                                }
                                if (splitedStr.length == 7) {
                                    f4pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f4plII.setText(splitedStr[2] + " " + splitedStr[6]);
                                    f4plIII.setText(splitedStr[3]);
                                    f4plI.setText(splitedStr[4]);
                                    f4plIV.setText(splitedStr[5]);
                                }
                                if (splitedStr.length > 7) {
                                    // More than seven words go into f4pl whole; the other four
                                    // slots keep their earlier text.
                                    f4pl.setText(strHouseIV + "");
                                }

                                for (int a = 0; a < f4HouseList.size(); a++) {
                                    // All five slots are sized from f4plI's typeface in the long
                                    // branch; the short branch below uses f4pl's.
                                    f4HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f4plI.getTypeface(), textSize));
                                }
                            } else {
                                for (int a = 0; a < f4HouseList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        f4HouseList.get(a).setText(splitedStr[a] + "");
                                        f4HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f4pl.getTypeface(), textSize));
                                    } else {
                                        f4HouseList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    f4no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f4no.getTypeface(), textSize));
                    f4no.setText(model.getPlanet_no() + "");

                    break;
                }
                case 4: {
                    TextView f5no = (TextView) view.findViewById(R.id.five_house_num_tv);
                    TextView f5pl = (TextView) view.findViewById(R.id.five_house_pl_tv);
                    // The fifth house, like the third, shows the number and the full unsplit
                    // planet text.
                    f5no.setText(model.getPlanet_no() + "");
                    f5no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f5no.getTypeface(), textSize));
                    f5pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f5pl.getTypeface(), textSize));
                    f5pl.setText(model.getPlanet_name());
                    break;
                }
                case 5: {
                    TextView f6no = (TextView) view.findViewById(R.id.six_house_num_tv);
                    TextView f6pl = (TextView) view.findViewById(R.id.six_house_pl_tv);
                    TextView f6plI = (TextView) view.findViewById(R.id.six_house_pl_1);
                    TextView f6plII = (TextView) view.findViewById(R.id.six_house_pl_2);
                    // Three slots, so splitting starts at four words. Short text fills f6plI,
                    // f6plII, then f6pl.
                    ArrayList<TextView> f6HouseList = new ArrayList<>();
                    f6HouseList.add(f6plI);
                    f6HouseList.add(f6plII);
                    f6HouseList.add(f6pl);
                    try {
                        String strHouseVI = model.getPlanet_name();
                        if (strHouseVI != null && strHouseVI.length() != 0) {
                            String[] splitedStr = model.getPlanet_name().split(" ");
                            if (splitedStr.length > 3) {
                                if (splitedStr.length == 4) {
                                    // Four words A to D: f6plI "A B", f6plII "C", f6pl "D". Five
                                    // words put E beside C, so f6plII shows "C E" and f6pl "D".
                                    f6plI.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f6plII.setText("" + splitedStr[2]);
                                    f6pl.setText("" + splitedStr[3]);
                                }
                                if (splitedStr.length == 5) {
                                    f6plI.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f6plII.setText(splitedStr[2] + " " + splitedStr[4]);
                                    f6pl.setText("" + splitedStr[3]);
                                }
                                if (splitedStr.length > 5) {
                                    // Six or more words go into f6plI as the original string;
                                    // f6plII and f6pl keep their earlier text.
                                    f6plI.setText(strHouseVI);
                                }
                                for (int a = 0; a < f6HouseList.size(); a++) {
                                    f6HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f6plI.getTypeface(), textSize));
                                }

                            } else {
                                for (int a = 0; a < f6HouseList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        f6HouseList.get(a).setText(splitedStr[a] + "");
                                        f6HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f6pl.getTypeface(), textSize));
                                    } else {
                                        f6HouseList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    f6no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f6no.getTypeface(), textSize));
                    f6no.setText(model.getPlanet_no() + "");
                    break;
                }
                case 6: {
                    TextView f7no = (TextView) view.findViewById(R.id.seven_house_num_tv);
                    TextView f7pl = (TextView) view.findViewById(R.id.seven_house_pl_tv);
                    TextView f7plI = (TextView) view.findViewById(R.id.seven_house_pl_1);
                    TextView f7plII = (TextView) view.findViewById(R.id.seven_house_pl_2);
                    TextView f7plIII = (TextView) view.findViewById(R.id.seven_house_pl_3);
                    TextView f7plIV = (TextView) view.findViewById(R.id.seven_house_pl_4);

                    // Five slots. Short text, up to five words, fills f7plI, f7plII, f7plIII,
                    // f7plIV, then f7pl.
                    ArrayList<TextView> houseFirstList = new ArrayList<>();
                    houseFirstList.add(f7plI);
                    houseFirstList.add(f7plII);
                    houseFirstList.add(f7plIII);
                    houseFirstList.add(f7plIV);
                    houseFirstList.add(f7pl);

                    try {
                        String strHouseVII = model.getPlanet_name();
                        if (strHouseVII != null && strHouseVII.length() != 0) {
                            String[] splitedStr = strHouseVII.split(" ");
                            if (splitedStr.length > 5) {
                                if (splitedStr.length == 6) {
                                    // Six words A to F: f7plII "A B", f7plI "C", f7plIII "D",
                                    // f7plIV "E", f7pl "F". Here the first pair goes to f7plII,
                                    // not to the first slot in the list.
                                    f7plII.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f7plI.setText(splitedStr[2] + "");
                                    f7plIII.setText(splitedStr[3]);
                                    f7plIV.setText("" + splitedStr[4]);
                                    f7pl.setText("" + splitedStr[5]);
                                }
                                if (splitedStr.length == 7) {
                                    f7plII.setText(splitedStr[0] + " " + splitedStr[1] + "");
                                    f7plI.setText(splitedStr[2] + " " + splitedStr[6]);
                                    f7plIII.setText(splitedStr[3]);
                                    f7plIV.setText("" + splitedStr[4]);
                                    f7pl.setText("" + splitedStr[5]);
                                }
                                if (splitedStr.length == 8) {
                                    // Eight words add G to f7plI ("C G") and H to f7plIII ("D H");
                                    // seven words add only G.
                                    f7plII.setText(splitedStr[0] + " " + splitedStr[1] + "");
                                    f7plI.setText(splitedStr[2] + " " + splitedStr[6]);
                                    f7plIII.setText(splitedStr[3] + " " + splitedStr[7]);
                                    f7plIV.setText("" + splitedStr[4]);
                                    f7pl.setText("" + splitedStr[5]);
                                }
                                if (splitedStr.length > 8) {
                                    // Nine or more words go whole into f7plII, leaving the other
                                    // four slots as they were.
                                    f7plII.setText("" + strHouseVII);
                                }

                                for (int a = 0; a < houseFirstList.size(); a++) {
                                    houseFirstList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f7pl.getTypeface(), textSize));
                                }
                            } else {
                                for (int a = 0; a < houseFirstList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        houseFirstList.get(a).setText(splitedStr[a] + "");
                                        houseFirstList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f7pl.getTypeface(), textSize));
                                    } else {
                                        houseFirstList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    f7no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f7no.getTypeface(), textSize));
                    f7no.setText("" + model.getPlanet_no());
                    break;
                }
                case 7: {
                    TextView f8no = (TextView) view.findViewById(R.id.eight_house_num_tv);
                    TextView f8pl = (TextView) view.findViewById(R.id.eight_house_pl_tv);
                    TextView f8plI = (TextView) view.findViewById(R.id.eight_house_pl_1);
                    TextView f8plII = (TextView) view.findViewById(R.id.eight_house_pl_2);

                    // Three slots. Short text, up to three words, fills f8plI, f8plII, then f8pl.
                    ArrayList<TextView> f8HouseList = new ArrayList<>();
                    f8HouseList.add(f8plI);
                    f8HouseList.add(f8plII);
                    f8HouseList.add(f8pl);
                    try {
                        String strHouseVIII = model.getPlanet_name();
                        if (strHouseVIII != null && strHouseVIII.length() != 0) {
                            String[] splitedStr = strHouseVIII.split(" ");
                            if (splitedStr.length > 3) {
                                if (splitedStr.length == 4) {
                                    // Four words A to D: f8plII "A B", f8plI "C", f8pl "D". Five
                                    // words shift to "A B", "C D", "E".
                                    f8plII.setText("" + splitedStr[0] + " " + splitedStr[1]);
                                    f8plI.setText("" + splitedStr[2]);
                                    f8pl.setText("" + splitedStr[3]);
                                }
                                if (splitedStr.length == 5) {
                                    f8plII.setText("" + splitedStr[0] + " " + splitedStr[1]);
                                    f8plI.setText("" + splitedStr[2] + " " + splitedStr[3]);
                                    f8pl.setText("" + splitedStr[4]);
                                }
                                if (splitedStr.length == 6) {
                                    // Six words put three in f8plII ("A B C"), then "D E" in f8plI
                                    // and "F" in f8pl; seven or more go whole into f8plII.
                                    f8plII.setText("" + splitedStr[0] + " " + splitedStr[1] + " " + splitedStr[2]);
                                    f8plI.setText("" + splitedStr[3] + " " + splitedStr[4]);
                                    f8pl.setText("" + splitedStr[5]);
                                }
                                if (splitedStr.length > 6) {
                                    f8plII.setText("" + strHouseVIII);
                                }
                                for (int a = 0; a < f8HouseList.size(); a++) {
                                    f8HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f8pl.getTypeface(), textSize));
                                }
                            } else {
                                for (int a = 0; a < f8HouseList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        f8HouseList.get(a).setText(splitedStr[a] + "");
                                        f8HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f8pl.getTypeface(), textSize));
                                    } else {
                                        f8HouseList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    f8no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f8no.getTypeface(), textSize));
                    f8no.setText("" + model.getPlanet_no());
                    break;
                }
                case 8: {
                    // The ninth house has one slot and shows the planet text unsplit.
                    TextView f9no = (TextView) view.findViewById(R.id.nine_house_num_tv);
                    TextView f9pl = (TextView) view.findViewById(R.id.nine_house_pl_tv);
                    f9no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f9no.getTypeface(), textSize));
                    f9pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f9pl.getTypeface(), textSize));
                    f9no.setText("" + model.getPlanet_no());
                    f9pl.setText(model.getPlanet_name());
                    break;
                }
                case 9: {
                    TextView f10no = (TextView) view.findViewById(R.id.ten_house_num_tv);
                    TextView f10pl = (TextView) view.findViewById(R.id.ten_house_pl_tv);
                    TextView f10plI = (TextView) view.findViewById(R.id.ten_house_pl_1);
                    TextView f10plII = (TextView) view.findViewById(R.id.ten_house_pl_2);
                    TextView f10plIII = (TextView) view.findViewById(R.id.ten_house_pl_3);
                    TextView f10plIV = (TextView) view.findViewById(R.id.ten_house_pl_4);

                    // Five slots. Short text fills f10plIV first, then f10plII, f10pl, f10plIII
                    // and f10plI, so the first word lands in the _4 view.
                    ArrayList<TextView> f10HouseList = new ArrayList<>();
                    f10HouseList.add(f10plIV);
                    f10HouseList.add(f10plII);
                    f10HouseList.add(f10pl);
                    f10HouseList.add(f10plIII);
                    f10HouseList.add(f10plI);

                    try {
                        String strHouseX = model.getPlanet_name();
                        if (strHouseX != null && strHouseX.length() != 0) {
                            String[] splitedStr = strHouseX.split(" ");
                            if (splitedStr.length > 5) {
                                if (splitedStr.length == 6) {
                                    // Six words A to F: f10plIV "A B", f10plII "C", f10pl "D",
                                    // f10plIII "E", f10plI "F".
                                    f10plIV.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f10plII.setText("" + splitedStr[2]);
                                    f10pl.setText("" + splitedStr[3]);
                                    f10plIII.setText("" + splitedStr[4]);
                                    f10plI.setText(splitedStr[5]);
                                }
                                if (splitedStr.length == 7) {
                                    f10plIV.setText(splitedStr[0] + " " + splitedStr[1]);
                                    // The seventh word G joins f10plII as "C G". With eight words,
                                    // H also joins f10pl as "D H".
                                    f10plII.setText(splitedStr[2] + " " + splitedStr[6]);
                                    f10pl.setText(splitedStr[3]);
                                    f10plIII.setText("" + splitedStr[4]);
                                    f10plI.setText(splitedStr[5]);
                                }
                                if (splitedStr.length == 8) {
                                    f10plIV.setText(splitedStr[0] + " " + splitedStr[1]);
                                    f10plII.setText(splitedStr[2] + " " + splitedStr[6]);
                                    f10pl.setText(splitedStr[3] + " " + splitedStr[7]);
                                    f10plIII.setText("" + splitedStr[4]);
                                    f10plI.setText(splitedStr[5]);
                                }
                                if (splitedStr.length > 8) {
                                    // Nine or more words go whole into f10plIV; the other slots
                                    // keep their earlier text.
                                    f10plIV.setText("" + strHouseX);
                                }
                                for (int a = 0; a < f10HouseList.size(); a++) {
                                    f10HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f10pl.getTypeface(), textSize));
                                }
                            } else {
                                for (int a = 0; a < f10HouseList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        f10HouseList.get(a).setText(splitedStr[a] + "");
                                        f10HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f10pl.getTypeface(), textSize));
                                    } else {
                                        f10HouseList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    f10no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f10no.getTypeface(), textSize));
                    f10no.setText("" + model.getPlanet_no());
                    break;
                }
                case 10: {
                    // The eleventh house has one slot and shows the planet text unsplit.
                    TextView f11no = (TextView) view.findViewById(R.id.eleven_house_num_tv);
                    TextView f11pl = (TextView) view.findViewById(R.id.eleven_house_pl_tv);
                    f11no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f11no.getTypeface(), textSize));
                    f11pl.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f11pl.getTypeface(), textSize));

                    f11no.setText("" + model.getPlanet_no());
                    f11pl.setText(model.getPlanet_name());
                    break;
                }
                case 11: {
                    TextView f12no = (TextView) view.findViewById(R.id.twelve_house_num_tv);
                    TextView f12pl = (TextView) view.findViewById(R.id.twelve_house_pl_tv);
                    // Suffixes are shifted from the ids: f12plI is twelve_house_pl_2, f12plII is
                    // _3, f12plIII is _4. Short text fills f12plI, f12plII, f12pl, then f12plIII.
                    TextView f12plI = (TextView) view.findViewById(R.id.twelve_house_pl_2);
                    TextView f12plII = (TextView) view.findViewById(R.id.twelve_house_pl_3);
                    TextView f12plIII = (TextView) view.findViewById(R.id.twelve_house_pl_4);
                    ArrayList<TextView> f12HouseList = new ArrayList<>();
                    f12HouseList.add(f12plI);
                    f12HouseList.add(f12plII);
                    f12HouseList.add(f12pl);
                    f12HouseList.add(f12plIII);
                    try {
                        String strHouseXII = model.getPlanet_name();
                        if (strHouseXII != null && strHouseXII.length() != 0) {
                            String[] splitedStr = strHouseXII.split(" ");
                            if (splitedStr.length > 4) {
                                // An inner try means a failure in the long branch stops the
                                // remaining slot updates, while the house number below is still
                                // set.
                                try {
                                    if (splitedStr.length == 5) {
                                        // Five words A to E: f12pl "A B", f12plII "C", f12plIII
                                        // "D", f12plI "E". Six words move E to f12plI and put F
                                        // beside D in f12plIII.
                                        f12pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                        f12plII.setText("" + splitedStr[2]);
                                        f12plIII.setText("" + splitedStr[3]);
                                        f12plI.setText("" + splitedStr[4]);
                                    }
                                    if (splitedStr.length == 6) {
                                        f12pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                        f12plII.setText("" + splitedStr[2]);
                                        f12plIII.setText("" + splitedStr[3] + " " + splitedStr[5]);
                                        f12plI.setText(splitedStr[4]);
                                    }
                                    if (splitedStr.length == 7) {
                                        f12pl.setText(splitedStr[0] + " " + splitedStr[1]);
                                        // Seven words A to G: f12plII "C G", f12plIII "D F",
                                        // f12plI "E". More than seven go whole into f12pl.
                                        f12plII.setText("" + splitedStr[2] + " " + splitedStr[6]);
                                        f12plIII.setText(splitedStr[3] + " " + splitedStr[5]);
                                        f12plI.setText(splitedStr[4]);
                                    }
                                    if (splitedStr.length > 7) {
                                        f12pl.setText("" + strHouseXII);
                                    }
                                    for (int a = 0; a < f12HouseList.size(); a++) {
                                        f12HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f12pl.getTypeface(), textSize));
                                    }
                                } catch (Exception e) {
                                    // Only the message is read and its value is unused, so a
                                    // failure here is dropped without printing.
                                    e.getMessage();
                                }
                            } else {
                                for (int a = 0; a < f12HouseList.size(); a++) {
                                    if (a < splitedStr.length) {
                                        f12HouseList.get(a).setText(splitedStr[a] + "");
                                        f12HouseList.get(a).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f12pl.getTypeface(), textSize));
                                    } else {
                                        f12HouseList.get(a).setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    f12no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(f12no.getTypeface(), textSize));
                    f12no.setText("" + model.getPlanet_no());
                    break;
                }

                // Positions past 11 are ignored, so extra entries in the house list never reach
                // the screen.
                default:
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Logs under a fixed tag each time the page becomes visible to the user.
            Log.i("////////////", "Navamsa > ");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }
}
