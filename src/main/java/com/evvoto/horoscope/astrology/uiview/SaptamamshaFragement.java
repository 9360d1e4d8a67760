/*
 * Fills a twelve-house chart screen with planet names and house numbers. onViewCreated reads the
 * display size, then initView fetches one list of HouseModelClass rows and writes each row into
 * the text cells of the matching house in the inflated common_kundli_chart layout. Row index i
 * selects the house, and each row's space-separated planet names are spread over that house's
 * cells. When there are more names than cells, names are merged into shared cells by a fixed
 * per-house table. Because initView takes its largest text size from the stored screen height, the
 * metrics must be read first; afterwards the chart container's height is set to the screen width.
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
 * Fragment showing one chart; its data comes from the table named by the key passed to getString
 * in initView, and the cells are refilled each time onViewCreated runs.
 */
public class SaptamamshaFragement extends FragmentBaseView {
    /**
     * Screen size in pixels, written in onViewCreated before initView runs. The height sets the
     * text-size limit and the width becomes the chart height; both stay 0 until onViewCreated
     * runs.
     */
    private int deviceHeight, deviceWidth;
    NativeAdLayout nativeAdLayout;

    /**
     * Data source used by initView; every initView call replaces it with a new FeatchDataClass
     * instead of reusing the old one.
     */
    FeatchingData featchingData;

    /**
     * Walks the house list once and, for each index, looks up that house's TextViews in
     * convertView, fills them and sizes their text. convertView must be the inflated chart layout
     * and contain every id looked up here. Each multi-cell house follows one pattern: up to its
     * cell count, names go one per cell in list order. Past that, names are paired or tripled by a
     * fixed table for that house, and above the largest handled count the whole string goes into a
     * single cell.
     */
    private void initView(View convertView) {
        // Largest text size in pixels is 3.5% of the screen height, truncated. With deviceHeight
        // 1920, 3.5 × 1920 / 100 = 67.2, which becomes 67; if deviceHeight is still 0 the limit is
        // 0.
        int maxTextSize = (int) ((3.5F * deviceHeight) / 100);

        featchingData = new FeatchDataClass();
        // Clears MoonFragment's static flag on every initView call, before any house data is read.
        MoonFragment.ismoonfragment = false;

        // The string returned for key 4 is used only as the table name for the house query on the
        // next line.
        String tableName = featchingData.getString(4);
        ArrayList<HouseModelClass> housemodel_ary = featchingData.getDataForHouse(tableName);

        // Index i is the house position: entry 0 fills the first house, entry 11 the twelfth.
        // Extra entries reach the default branch and are ignored; with fewer than twelve entries
        // the remaining houses keep whatever text the layout gives them.
        for (int i = 0; i < housemodel_ary.size(); i++) {
            HouseModelClass model = housemodel_ary.get(i);
            switch (i) {
                case 0:
                    /**********************************************************1st house planet*********************************************************/
                    TextView tvFirstHouseNumTv = (TextView) convertView.findViewById(R.id.first_house_num_tv);
                    TextView tvFirstHousePlTv = (TextView) convertView.findViewById(R.id.first_house_pl_tv);
                    TextView tvFirstHousePl_1 = (TextView) convertView.findViewById(R.id.first_house_pl_1);
                    TextView tvFirstHousePl_2 = (TextView) convertView.findViewById(R.id.first_house_pl_2);
                    TextView tvFirstHousePl_3 = (TextView) convertView.findViewById(R.id.first_house_pl_3);

                    // List order sets placement when there are at most four names: name 0 goes to
                    // pl_tv, 1 to pl_2, 2 to pl_1 and 3 to pl_3.
                    ArrayList<TextView> textViewArrayList_1 = new ArrayList<>();
                    textViewArrayList_1.add(tvFirstHousePlTv);
                    textViewArrayList_1.add(tvFirstHousePl_2);
                    textViewArrayList_1.add(tvFirstHousePl_1);
                    textViewArrayList_1.add(tvFirstHousePl_3);

                    // Any exception while laying out the names is printed and skipped, so the
                    // house number below is still written.
                    try {
                        String planetNames = model.getPlanet_name();
                        // A null or empty name string leaves all four planet cells untouched; only
                        // the number cell is updated for this house.
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                // Splitting on a single space keeps the empty tokens that double
                                // spaces create, and they count towards s.length, but trailing
                                // empty tokens are dropped. For example, "A B C" gives three
                                // tokens.
                                String[] s = planetNames.split(" ");
                                if (s.length <= 4) {
                                    // Cells past the last name are set to empty so that no text
                                    // from an earlier fill stays behind.
                                    for (int s1 = 0; s1 < textViewArrayList_1.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_1.get(s1).setText("" + s[s1]);
                                            // Only cells that receive a name get a new size, each
                                            // measured from pl_tv's typeface and maxTextSize.
                                            textViewArrayList_1.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFirstHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_1.get(s1).setText("");
                                        }
                                    }
                                } else {
                                    // Five names for four cells: the first two share pl_2, so "A B
                                    // C D E" gives pl_2 "A B", pl_tv "C", pl_1 "D" and pl_3 "E".
                                    if (s.length == 5) {
                                        tvFirstHousePl_2.setText(s[0] + " " + s[1]);
                                        tvFirstHousePlTv.setText(s[2]);
                                        tvFirstHousePl_1.setText(s[3]);
                                        tvFirstHousePl_3.setText(s[4]);
                                    }
                                    // Six names: pl_2 takes s[0] and s[1] and pl_1 takes s[3] and
                                    // s[4], leaving s[2] alone in pl_tv and s[5] alone in pl_3.
                                    if (s.length == 6) {
                                        tvFirstHousePl_2.setText(s[0] + " " + s[1]);
                                        tvFirstHousePl_1.setText(s[3] + " " + s[4]);
                                        tvFirstHousePlTv.setText(s[2]);
                                        tvFirstHousePl_3.setText(s[5]);
                                    }
                                    // Seven names: pl_2 holds three names and pl_1 two, so all
                                    // seven appear across the four cells.
                                    if (s.length == 7) {
                                        tvFirstHousePl_2.setText(s[0] + " " + s[1] + " " + s[2]);
                                        tvFirstHousePl_1.setText("" + s[3] + " " + s[4]);
                                        tvFirstHousePlTv.setText(s[5]);
                                        tvFirstHousePl_3.setText(s[6]);
                                    }
                                    // More than seven names: the whole string goes into pl_2, and
                                    // the other three cells are not written in this branch.
                                    if (s.length > 7) {
                                        tvFirstHousePl_2.setText("" + planetNames);
                                    }
                                    // In the over-four branch all four cells are resized, measured
                                    // from pl_1's typeface, whatever text they hold.
                                    for (int s1 = 0; s1 < textViewArrayList_1.size(); s1++) {
                                        textViewArrayList_1.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFirstHousePl_1.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The house number is written outside the try block, so it appears even when
                    // the names were empty or their layout failed.
                    tvFirstHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFirstHouseNumTv.getTypeface(), maxTextSize));
                    tvFirstHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                case 1:
                    /*********************************************************2nd house planets*********************************************************/
                    TextView tvSecondHouseNumTv = (TextView) convertView.findViewById(R.id.second_house_num_tv);
                    TextView tvSecondHousePlTv = (TextView) convertView.findViewById(R.id.second_house_pl_tv);
                    TextView tvSecondHousePl_2 = (TextView) convertView.findViewById(R.id.second_house_pl_2);
                    TextView tvSecondHousePl_3 = (TextView) convertView.findViewById(R.id.second_house_pl_3);
                    TextView tvSecondHousePl_4 = (TextView) convertView.findViewById(R.id.second_house_pl_4);

                    // House two uses a different cell order: with up to four names, name 0 goes to
                    // pl_3, 1 to pl_tv, 2 to pl_2 and 3 to pl_4.
                    ArrayList<TextView> textViewArrayList_3 = new ArrayList<>();
                    textViewArrayList_3.add(tvSecondHousePl_3);
                    textViewArrayList_3.add(tvSecondHousePlTv);
                    textViewArrayList_3.add(tvSecondHousePl_2);
                    textViewArrayList_3.add(tvSecondHousePl_4);

                    try {
                        String planetNames = model.getPlanet_name();
                        // The same guards as house one apply: null or empty names leave the planet
                        // cells untouched, and a failure is printed before the number is written.
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");
                                if (s.length <= 4) {
                                    for (int s1 = 0; s1 < textViewArrayList_3.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_3.get(s1).setText("" + s[s1]);
                                            // Cells that receive a name are sized from pl_4's
                                            // typeface.
                                            textViewArrayList_3.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSecondHousePl_4.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_3.get(s1).setText("");
                                        }
                                    }
                                } else {
                                    // Five names: pl_tv takes the first two, so "A B C D E" gives
                                    // pl_tv "A B", pl_3 "C", pl_2 "D" and pl_4 "E".
                                    if (s.length == 5) {
                                        tvSecondHousePlTv.setText(s[0] + " " + s[1]);
                                        tvSecondHousePl_3.setText(s[2]);
                                        tvSecondHousePl_2.setText(s[3]);
                                        tvSecondHousePl_4.setText(s[4]);
                                    }
                                    // Six names: the sixth name joins s[2] in pl_3 instead of
                                    // getting a cell of its own.
                                    if (s.length == 6) {
                                        tvSecondHousePlTv.setText(s[0] + " " + s[1]);
                                        tvSecondHousePl_3.setText(s[2] + " " + s[5]);
                                        tvSecondHousePl_2.setText(s[3]);
                                        tvSecondHousePl_4.setText(s[4]);

                                    }
                                    // Seven names: pl_3 holds s[2] and s[5], pl_2 holds s[3] and
                                    // s[6], and s[4] sits alone in pl_4.
                                    if (s.length == 7) {
                                        tvSecondHousePlTv.setText(s[0] + " " + s[1]);
                                        tvSecondHousePl_3.setText(s[2] + " " + s[5]);
                                        tvSecondHousePl_2.setText(s[3] + " " + s[6]);
                                        tvSecondHousePl_4.setText(s[4]);
                                    }
                                    // Beyond seven names the full string goes into pl_tv only.
                                    if (s.length > 7) {
                                        tvSecondHousePlTv.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_3.size(); s1++) {
                                        // In the overflow branch all four cells are sized from
                                        // pl_2's typeface.
                                        textViewArrayList_3.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSecondHousePl_2.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The number is set outside the try block, as in every multi-cell house.
                    tvSecondHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSecondHouseNumTv.getTypeface(), maxTextSize));
                    tvSecondHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                case 2:
                    /**********************************************************3rd house planet**********************************************************/
                    TextView tvThirdHouseNumTv = (TextView) convertView.findViewById(R.id.third_house_num_tv);
                    TextView tvThirdHousePlTv = (TextView) convertView.findViewById(R.id.third_house_pl_tv);


                    // Single-cell house: the whole name string is shown unsplit in pl_tv, whatever
                    // its length, with no empty-name check.
                    tvThirdHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvThirdHouseNumTv.getTypeface(), maxTextSize));
                    tvThirdHousePlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvThirdHousePlTv.getTypeface(), maxTextSize));

                    tvThirdHouseNumTv.setText("" + model.getPlanet_no());
                    tvThirdHousePlTv.setText(model.getPlanet_name());

                    break;
                case 3:
                    /**********************************************************4th house planets*********************************************************/
                    TextView tvFourthHouseNumTv = (TextView) convertView.findViewById(R.id.fourth_house_num_tv);
                    TextView tvFourthHousePlTv = (TextView) convertView.findViewById(R.id.fourth_house_pl_tv);
                    TextView tvFourthHousePl_1 = (TextView) convertView.findViewById(R.id.fourth_house_pl_1);
                    TextView tvFourthHousePl_2 = (TextView) convertView.findViewById(R.id.fourth_house_pl_2);
                    TextView tvFourthHousePl_3 = (TextView) convertView.findViewById(R.id.fourth_house_pl_3);
                    TextView tvFourthHousePl_4 = (TextView) convertView.findViewById(R.id.fourth_house_pl_4);

                    // Five cells; with up to five names, name 0 goes to pl_tv, 1 to pl_2, 2 to
                    // pl_3, 3 to pl_1 and 4 to pl_4.
                    ArrayList<TextView> textViewArrayList_5 = new ArrayList<>();
                    textViewArrayList_5.add(tvFourthHousePlTv);
                    textViewArrayList_5.add(tvFourthHousePl_2);
                    textViewArrayList_5.add(tvFourthHousePl_3);
                    textViewArrayList_5.add(tvFourthHousePl_1);
                    textViewArrayList_5.add(tvFourthHousePl_4);

                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");

                                // The limit here is five, one more than in houses one and two,
                                // because this house has five planet cells.
                                if (s.length <= 5) {
                                    for (int s1 = 0; s1 < textViewArrayList_5.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_5.get(s1).setText("" + s[s1]);
                                            // Cells that receive a name are sized from pl_tv's
                                            // typeface.
                                            textViewArrayList_5.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFourthHousePlTv.getTypeface(), maxTextSize));

                                        } else {
                                            textViewArrayList_5.get(s1).setText("");
                                        }
                                    }
                                } else {
                                    // Six names: pl_tv holds s[0] and s[1], and the remaining four
                                    // names go one each to pl_2, pl_3, pl_1 and pl_4.
                                    if (s.length == 6) {
                                        tvFourthHousePlTv.setText(s[0] + " " + s[1]);
                                        tvFourthHousePl_2.setText(s[2]);
                                        tvFourthHousePl_3.setText(s[3]);
                                        tvFourthHousePl_1.setText(s[4]);
                                        tvFourthHousePl_4.setText(s[5]);
                                    }
                                    // Seven names: laid out as for six, with s[6] added to pl_2,
                                    // so "A B C D E F G" gives pl_2 "C G".
                                    if (s.length == 7) {
                                        tvFourthHousePlTv.setText(s[0] + " " + s[1]);
                                        tvFourthHousePl_2.setText(s[2] + " " + s[6]);
                                        tvFourthHousePl_3.setText(s[3]);
                                        tvFourthHousePl_1.setText(s[4]);
                                        tvFourthHousePl_4.setText(s[5]);
                                    }
                                    // More than seven names: the full string goes into pl_tv; this
                                    // house has no eight-name layout.
                                    if (s.length > 7) {
                                        tvFourthHousePlTv.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_5.size(); s1++) {
                                        // In the overflow branch all five cells are sized from
                                        // pl_1's typeface.
                                        textViewArrayList_5.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFourthHousePl_1.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvFourthHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvFourthHouseNumTv.getTypeface(), maxTextSize));
                    tvFourthHouseNumTv.setText("" + model.getPlanet_no());


                    break;
                case 4:
                    /****************************************************5th house planets*************************************************************/
                    TextView fiveHouseNumTv = (TextView) convertView.findViewById(R.id.five_house_num_tv);
                    TextView fiveHousePlTv = (TextView) convertView.findViewById(R.id.five_house_pl_tv);

                    // Single-cell house: setting the number before the text sizes gives the same
                    // result as the reverse order.
                    fiveHouseNumTv.setText("" + model.getPlanet_no());

                    fiveHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHouseNumTv.getTypeface(), maxTextSize));
                    fiveHousePlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fiveHousePlTv.getTypeface(), maxTextSize));
                    // The name string is shown unsplit, as in the other single-cell houses.
                    fiveHousePlTv.setText(model.getPlanet_name());

                    break;
                case 5:
                    /*********************************************************6th house planets*********************************************************/
                    TextView tvSixHouseNumTv = (TextView) convertView.findViewById(R.id.six_house_num_tv);
                    TextView tvSixHousePlTv = (TextView) convertView.findViewById(R.id.six_house_pl_tv);
                    TextView tvSixHousePl_1 = (TextView) convertView.findViewById(R.id.six_house_pl_1);
                    TextView tvSixHousePl_2 = (TextView) convertView.findViewById(R.id.six_house_pl_2);

                    // Three cells; with up to three names, name 0 goes to pl_1, 1 to pl_2 and 2 to
                    // pl_tv.
                    ArrayList<TextView> textViewArrayList_7 = new ArrayList<>();
                    textViewArrayList_7.add(tvSixHousePl_1);
                    textViewArrayList_7.add(tvSixHousePl_2);
                    textViewArrayList_7.add(tvSixHousePlTv);


                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = model.getPlanet_name().split(" ");

                                // The limit of three matches the three planet cells of this house.
                                if (s.length <= 3) {
                                    for (int s1 = 0; s1 < textViewArrayList_7.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_7.get(s1).setText("" + s[s1]);
                                            textViewArrayList_7.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSixHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_7.get(s1).setText("");
                                        }
                                    }

                                } else {
                                    // Four names: pl_1 "A B", pl_2 "C" and pl_tv "D".
                                    if (s.length == 4) {
                                        tvSixHousePl_1.setText(s[0] + " " + s[1]);
                                        tvSixHousePl_2.setText(s[2]);
                                        tvSixHousePlTv.setText(s[3]);

                                    }
                                    // Five names: pl_1 "A B", pl_2 "C E" and pl_tv "D", so s[4]
                                    // shares a cell with s[2].
                                    if (s.length == 5) {
                                        tvSixHousePl_1.setText(s[0] + " " + s[1]);
                                        tvSixHousePl_2.setText(s[2] + " " + s[4]);
                                        tvSixHousePlTv.setText(s[3]);

                                    }
                                    // More than five names: the whole string goes into pl_1.
                                    if (s.length > 5) {

                                        tvSixHousePl_1.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_7.size(); s1++) {
                                        // In the overflow branch all three cells are sized from
                                        // pl_1's typeface.
                                        textViewArrayList_7.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSixHousePl_1.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                    }

                    // Any exception in the block above is caught here with no output; the number
                    // is still written.
                    tvSixHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSixHouseNumTv.getTypeface(), maxTextSize));
                    tvSixHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                case 6:
                    /***************************************************7th house planets****************************************************************/
                    TextView tvSevenHouseNumTv = (TextView) convertView.findViewById(R.id.seven_house_num_tv);
                    TextView tvSevenHousePlTv = (TextView) convertView.findViewById(R.id.seven_house_pl_tv);
                    TextView tvSevenHousePl_1 = (TextView) convertView.findViewById(R.id.seven_house_pl_1);
                    TextView tvSevenHousePl_2 = (TextView) convertView.findViewById(R.id.seven_house_pl_2);
                    TextView tvSevenHousePl_3 = (TextView) convertView.findViewById(R.id.seven_house_pl_3);
                    TextView tvSevenHousePl_4 = (TextView) convertView.findViewById(R.id.seven_house_pl_4);

                    // Five cells; with up to five names they fill pl_1, pl_2, pl_3, pl_4 and pl_tv
                    // in that order.
                    ArrayList<TextView> textViewArrayList_9 = new ArrayList<>();
                    textViewArrayList_9.add(tvSevenHousePl_1);
                    textViewArrayList_9.add(tvSevenHousePl_2);
                    textViewArrayList_9.add(tvSevenHousePl_3);
                    textViewArrayList_9.add(tvSevenHousePl_4);
                    textViewArrayList_9.add(tvSevenHousePlTv);


                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");
                                if (s.length <= 5) {
                                    for (int s1 = 0; s1 < textViewArrayList_9.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_9.get(s1).setText("" + s[s1]);
                                            textViewArrayList_9.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSevenHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_9.get(s1).setText("");
                                        }
                                    }
                                } else {
                                    // Six names: the pair "A B" goes to pl_2 rather than pl_1,
                                    // then pl_1 gets "C", pl_3 "D", pl_4 "E" and pl_tv "F".
                                    if (s.length == 6) {
                                        tvSevenHousePl_2.setText(s[0] + " " + s[1]);
                                        tvSevenHousePl_1.setText(s[2]);
                                        tvSevenHousePl_3.setText(s[3]);
                                        tvSevenHousePl_4.setText(s[4]);
                                        tvSevenHousePlTv.setText(s[5]);

                                    }
                                    // Seven names: s[6] joins s[2] in pl_1.
                                    if (s.length == 7) {
                                        tvSevenHousePl_2.setText(s[0] + " " + s[1]);
                                        tvSevenHousePl_1.setText(s[2] + " " + s[6]);
                                        tvSevenHousePl_3.setText(s[3]);
                                        tvSevenHousePl_4.setText(s[4]);
                                        tvSevenHousePlTv.setText(s[5]);

                                    }
                                    // Eight names: in addition, s[7] joins s[3] in pl_3; houses
                                    // seven and ten are the ones with an eight-name layout.
                                    if (s.length == 8) {
                                        tvSevenHousePl_2.setText(s[0] + " " + s[1]);
                                        tvSevenHousePl_1.setText(s[2] + " " + s[6]);
                                        tvSevenHousePl_3.setText(s[3] + " " + s[7]);
                                        tvSevenHousePl_4.setText(s[4]);
                                        tvSevenHousePlTv.setText(s[5]);

                                    }
                                    // More than eight names: the whole string goes into pl_2.
                                    if (s.length > 8) {
                                        tvSevenHousePl_2.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_9.size(); s1++) {
                                        // In the overflow branch all five cells are sized from
                                        // pl_tv's typeface.
                                        textViewArrayList_9.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSevenHousePlTv.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvSevenHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvSevenHouseNumTv.getTypeface(), maxTextSize));

                    tvSevenHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                case 7:
                    /*****************************************************8th house planets**************************************************************/
                    TextView tvEightHouseNumTv = (TextView) convertView.findViewById(R.id.eight_house_num_tv);
                    TextView tvEightHousePlTv = (TextView) convertView.findViewById(R.id.eight_house_pl_tv);
                    TextView tvEightHousePl_1 = (TextView) convertView.findViewById(R.id.eight_house_pl_1);
                    TextView tvEightHousePl_2 = (TextView) convertView.findViewById(R.id.eight_house_pl_2);

                    // Three cells; with up to three names, name 0 goes to pl_1, 1 to pl_2 and 2 to
                    // pl_tv.
                    ArrayList<TextView> textViewArrayList_11 = new ArrayList<>();
                    textViewArrayList_11.add(tvEightHousePl_1);
                    textViewArrayList_11.add(tvEightHousePl_2);
                    textViewArrayList_11.add(tvEightHousePlTv);


                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");
                                if (s.length <= 3) {
                                    for (int s1 = 0; s1 < textViewArrayList_11.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_11.get(s1).setText("" + s[s1]);
                                            textViewArrayList_11.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvEightHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_11.get(s1).setText("");
                                        }
                                    }

                                } else {
                                    // Four names: pl_2 "A B", pl_1 "C" and pl_tv "D".
                                    if (s.length == 4) {
                                        tvEightHousePl_2.setText(s[0] + " " + s[1]);
                                        tvEightHousePl_1.setText(s[2]);
                                        tvEightHousePlTv.setText(s[3]);

                                    }
                                    // Five names: pl_2 "A B", pl_1 "C D" and pl_tv "E".
                                    if (s.length == 5) {
                                        tvEightHousePl_2.setText(s[0] + " " + s[1]);
                                        tvEightHousePl_1.setText(s[2] + " " + s[3]);
                                        tvEightHousePlTv.setText(s[4]);

                                    }
                                    if (s.length == 6) {
                                        // Six names: pl_2 holds three names ("A B C"), pl_1 "D E"
                                        // and pl_tv "F".
                                        tvEightHousePl_2.setText(s[0] + " " + s[1] + " " + s[2]);
                                        tvEightHousePl_1.setText(s[3] + " " + s[4]);
                                        tvEightHousePlTv.setText(s[5]);

                                    }
                                    // More than six names: the whole string goes into pl_2.
                                    if (s.length > 6) {
                                        tvEightHousePl_2.setText("" + planetNames);

                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_11.size(); s1++) {
                                        // In the overflow branch all three cells are sized from
                                        // pl_tv's typeface.
                                        textViewArrayList_11.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvEightHousePlTv.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvEightHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvEightHouseNumTv.getTypeface(), maxTextSize));
                    tvEightHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                case 8:
                    /*****************************************************9th house planets**************************************************************/
                    TextView tvNineHouseNumTv = (TextView) convertView.findViewById(R.id.nine_house_num_tv);
                    TextView tvNineHousePlTv = (TextView) convertView.findViewById(R.id.nine_house_pl_tv);

                    // Single-cell house: the number and the unsplit name string each get their own
                    // typeface-based size.
                    tvNineHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvNineHouseNumTv.getTypeface(), maxTextSize));
                    tvNineHousePlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvNineHousePlTv.getTypeface(), maxTextSize));

                    tvNineHouseNumTv.setText("" + model.getPlanet_no());
                    tvNineHousePlTv.setText(model.getPlanet_name());

                    break;
                case 9:
                    /*****************************************************10th house planets*************************************************************/
                    TextView tvTenHouseNumTv = (TextView) convertView.findViewById(R.id.ten_house_num_tv);
                    TextView tvTenHousePlTv = (TextView) convertView.findViewById(R.id.ten_house_pl_tv);
                    TextView tvTenHousePl_1 = (TextView) convertView.findViewById(R.id.ten_house_pl_1);
                    TextView tvTenHousePl_2 = (TextView) convertView.findViewById(R.id.ten_house_pl_2);
                    TextView tvTenHousePl_3 = (TextView) convertView.findViewById(R.id.ten_house_pl_3);
                    TextView tvTenHousePl_4 = (TextView) convertView.findViewById(R.id.ten_house_pl_4);

                    // Five cells; with up to five names, name 0 goes to pl_4, 1 to pl_2, 2 to
                    // pl_tv, 3 to pl_3 and 4 to pl_1.
                    ArrayList<TextView> textViewArrayList_13 = new ArrayList<>();
                    textViewArrayList_13.add(tvTenHousePl_4);
                    textViewArrayList_13.add(tvTenHousePl_2);
                    textViewArrayList_13.add(tvTenHousePlTv);
                    textViewArrayList_13.add(tvTenHousePl_3);
                    textViewArrayList_13.add(tvTenHousePl_1);


                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");
                                if (s.length <= 5) {
                                    for (int s1 = 0; s1 < textViewArrayList_13.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_13.get(s1).setText("" + s[s1]);
                                            textViewArrayList_13.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTenHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_13.get(s1).setText("");
                                        }
                                    }

                                } else {
                                    // Six names: pl_4 "A B", pl_2 "C", pl_tv "D", pl_3 "E" and
                                    // pl_1 "F".
                                    if (s.length == 6) {
                                        tvTenHousePl_4.setText(s[0] + " " + s[1]);
                                        tvTenHousePl_2.setText(s[2]);
                                        tvTenHousePlTv.setText(s[3]);
                                        tvTenHousePl_3.setText(s[4]);
                                        tvTenHousePl_1.setText(s[5]);

                                    }
                                    // Seven names: s[6] is appended to pl_2, giving pl_2 "C G".
                                    if (s.length == 7) {
                                        tvTenHousePl_4.setText(s[0] + " " + s[1]);
                                        tvTenHousePl_2.setText(s[2] + " " + s[6]);
                                        tvTenHousePlTv.setText(s[3]);
                                        tvTenHousePl_3.setText(s[4]);
                                        tvTenHousePl_1.setText(s[5]);
                                    }
                                    // Eight names: s[7] is also appended to pl_tv, so "A B C D E F
                                    // G H" gives pl_4 "A B", pl_2 "C G", pl_tv "D H", pl_3 "E" and
                                    // pl_1 "F".
                                    if (s.length == 8) {
                                        tvTenHousePl_4.setText(s[0] + " " + s[1]);
                                        tvTenHousePl_2.setText(s[2] + " " + s[6]);
                                        tvTenHousePlTv.setText(s[3] + " " + s[7]);
                                        tvTenHousePl_3.setText(s[4]);
                                        tvTenHousePl_1.setText(s[5]);
                                    }
                                    // More than eight names: the whole string goes into pl_4.
                                    if (s.length > 8) {
                                        tvTenHousePl_4.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_13.size(); s1++) {
                                        // In the overflow branch all five cells are sized from
                                        // pl_tv's typeface.
                                        textViewArrayList_13.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTenHousePlTv.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvTenHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTenHouseNumTv.getTypeface(), maxTextSize));
                    tvTenHouseNumTv.setText("" + model.getPlanet_no());
                    break;
                case 10:
                    /*****************************************************11th house planets*************************************************************/
                    TextView tvElevenHouseNumTv = (TextView) convertView.findViewById(R.id.eleven_house_num_tv);
                    TextView tvElevenHousePlTv = (TextView) convertView.findViewById(R.id.eleven_house_pl_tv);

                    // Single-cell house, handled like houses three, five and nine.
                    tvElevenHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvElevenHouseNumTv.getTypeface(), maxTextSize));
                    tvElevenHousePlTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvElevenHousePlTv.getTypeface(), maxTextSize));

                    tvElevenHouseNumTv.setText("" + model.getPlanet_no());
                    tvElevenHousePlTv.setText(model.getPlanet_name());

                    break;
                case 11:
                    /****************************************************12th house planets**************************************************************/
                    TextView tvTwelveHouseNumTv = (TextView) convertView.findViewById(R.id.twelve_house_num_tv);
                    TextView tvTwelveHousePlTv = (TextView) convertView.findViewById(R.id.twelve_house_pl_tv);
                    TextView tvTwelveHousePl_2 = (TextView) convertView.findViewById(R.id.twelve_house_pl_2);
                    TextView tvTwelveHousePl_3 = (TextView) convertView.findViewById(R.id.twelve_house_pl_3);
                    TextView tvTwelveHousePl_4 = (TextView) convertView.findViewById(R.id.twelve_house_pl_4);

                    // Four cells; with up to four names, name 0 goes to pl_2, 1 to pl_3, 2 to
                    // pl_tv and 3 to pl_4.
                    ArrayList<TextView> textViewArrayList_15 = new ArrayList<>();
                    textViewArrayList_15.add(tvTwelveHousePl_2);
                    textViewArrayList_15.add(tvTwelveHousePl_3);
                    textViewArrayList_15.add(tvTwelveHousePlTv);
                    textViewArrayList_15.add(tvTwelveHousePl_4);

                    try {
                        String planetNames = model.getPlanet_name();
                        if (planetNames != null) {
                            if (planetNames.length() != 0) {

                                String[] s = planetNames.split(" ");
                                if (s.length <= 4) {
                                    for (int s1 = 0; s1 < textViewArrayList_15.size(); s1++) {
                                        if (s1 < s.length) {
                                            textViewArrayList_15.get(s1).setText("" + s[s1]);
                                            textViewArrayList_15.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTwelveHousePlTv.getTypeface(), maxTextSize));
                                        } else {
                                            textViewArrayList_15.get(s1).setText("");
                                        }
                                    }

                                } else {
                                    // Five names: pl_tv "A B", pl_3 "C", pl_4 "D" and pl_2 "E".
                                    if (s.length == 5) {
                                        tvTwelveHousePlTv.setText(s[0] + " " + s[1]);
                                        tvTwelveHousePl_3.setText(s[2]);
                                        tvTwelveHousePl_4.setText(s[3]);
                                        tvTwelveHousePl_2.setText(s[4]);
                                    }
                                    // Six names: s[5] joins s[3] in pl_4.
                                    if (s.length == 6) {
                                        tvTwelveHousePlTv.setText(s[0] + " " + s[1]);
                                        tvTwelveHousePl_3.setText(s[2]);
                                        tvTwelveHousePl_4.setText(s[3] + " " + s[5]);
                                        tvTwelveHousePl_2.setText(s[4]);
                                    }
                                    // Seven names: in addition, s[6] joins s[2] in pl_3, so pl_3
                                    // shows "C G" and pl_4 "D F".
                                    if (s.length == 7) {
                                        tvTwelveHousePlTv.setText(s[0] + " " + s[1]);
                                        tvTwelveHousePl_3.setText(s[2] + " " + s[6]);
                                        tvTwelveHousePl_4.setText(s[3] + " " + s[5]);
                                        tvTwelveHousePl_2.setText(s[4]);
                                    }
                                    // More than seven names: the whole string goes into pl_tv.
                                    if (s.length > 7) {
                                        tvTwelveHousePlTv.setText("" + planetNames);
                                    }
                                    for (int s1 = 0; s1 < textViewArrayList_15.size(); s1++) {
                                        textViewArrayList_15.get(s1).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTwelveHousePlTv.getTypeface(), maxTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The message is read but neither logged nor rethrown; the number cell
                        // below is still written.
                        e.getMessage();
                    }
                    tvTwelveHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tvTwelveHouseNumTv.getTypeface(), maxTextSize));
                    tvTwelveHouseNumTv.setText("" + model.getPlanet_no());

                    break;
                // Indices past 11 are skipped, so only the first twelve entries are shown.
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps this fragment object, and with it the stored screen size,
        // across configuration changes of the host activity.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the inflater does not turn the root's layout_*
        // attributes into layout params; the chart height is set later in onViewCreated.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: the metrics are read first, then initView runs (it needs
        // deviceHeight), then the chart height is set (it needs deviceWidth).
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() must return the host activity, which it does while the fragment's view is
        // being created.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = displayMetrics.heightPixels;

        initView(view);

        // chart is drawn as a square sized to the screen width
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.parent_ll);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // The cast requires parent_ll's parent in the layout to be a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        // On a 1080 × 1920 screen, for example, the container becomes 1080 px tall.
        linearLayoutParams.height = deviceWidth;
        // Passing the changed params object back requests a new layout pass, so the new height
        // takes effect.
        linearLayout.setLayoutParams(layoutParams);

        // Stores the ad frame in the field inherited from FragmentBaseView; nothing else in this
        // class reads it.
        customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is passed to the base class first; when the fragment becomes visible to the
        // user, an info line is logged.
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
