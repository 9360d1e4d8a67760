/*
 * Fills a square chart layout with twelve cells. Each cell gets a number label and one or more
 * planet-name labels, all taken from a string fetched under key 15 and parsed into a list of house
 * records. onViewCreated first reads the screen size, then calls initView to fill the labels, then
 * sets the parent layout's height equal to the screen width. In initView, the record's position in
 * the list picks the cell. In cells with several labels, the name string is split on spaces. If
 * the tokens fit, they are spread one per label. If there are too many, they are packed into fixed
 * pairings, and past the longest handled count the whole string goes into one label. Every label
 * is sized from 3.5 percent of the screen height, passed through DetermineTextSize and applied in
 * pixels.
 */
package com.evvoto.horoscope.astrology.uiview;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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
 * Fragment instance is retained across configuration changes, so its fields survive. The view and
 * every label's text are still rebuilt in onViewCreated each time a view is created.
 */
public class ShashtiamshaFragement extends FragmentBaseView {

    /**
     * Screen size in pixels, written in onViewCreated before initView runs. initView reads
     * deviceHeight to size the labels, and deviceWidth becomes the height of the parent layout.
     */
    private int deviceWidth, deviceHeight;

    /**
     * Created fresh on every initView call. The same instance both fetches the raw string and
     * parses it into house records.
     */
    FeatchingData featchingData;
    NativeAdLayout nativeAdLayout;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With the instance retained, onCreate is not called again after a rotation, but
        // onCreateView and onViewCreated are. Because of this, all label filling has to stay in
        // the view callbacks below.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout attributes are not turned into layout
        // params at this point. Children such as parent_ll still get params from their own parents
        // inside the layout.
        return inflater.inflate(R.layout.common_kundli_chart, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getActivity() is non-null here because a view is only created for an attached fragment.
        // For example, a 1080 x 2340 screen gives deviceWidth 1080 and deviceHeight 2340.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
        // Must come after the two fields are set, because initView derives the text size from
        // deviceHeight. Called before them, every label would be sized from a base of zero.
        initView(view);
        // set parent height as width
        LinearLayout layout = view.findViewById(R.id.parent_ll);
        // The cast assumes parent_ll's parent is a LinearLayout; any other parent type throws
        // ClassCastException. Setting the height to the screen width makes the chart area square,
        // e.g. 1080 px wide gives 1080 px tall.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.height = deviceWidth;
        layout.setLayoutParams(params);

        // Stores the view with id customeventnativeFL in the inherited field of that name. It is
        // looked up only after initView has run, so initView cannot use it.
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);
    }

    /**
     * The position of each record in the list picks the cell, not any field inside the record.
     * Entry 0 fills the first-house ids and entry 11 fills the twelfth. Entries past index 11
     * match no case and are skipped, and a shorter list leaves the remaining cells with their
     * layout text.
     */
    private void initView(View view_) {
        // Base label size is 3.5 percent of the screen height, truncated to int. A 2340 px tall
        // screen gives 81.9, stored as 81. The same base goes to DetermineTextSize for every
        // label, paired with a label's typeface.
        int textSize = (int)((deviceHeight * 3.5f) / 100);

        // Static shared state: after this line, any code that reads MoonFragment.ismoonfragment
        // sees false, whatever set it before.
        MoonFragment.ismoonfragment = false;
        String kundlijson = "";
        TextView houseNumTv, housePlanetTv;
        featchingData = new FeatchDataClass();
        // Key 15 selects which stored string is read. The same object then parses that string into
        // a list holding one HouseModelClass per cell, in cell order.
        kundlijson = featchingData.getString(15);
        ArrayList<HouseModelClass> houseModelClasses = featchingData.getDataForHouse(kundlijson);
        for (int i = 0; i < houseModelClasses.size(); i++) {
            HouseModelClass houseModelClass = houseModelClasses.get(i);
            // Cells 2, 4, 8 and 10 each have one planet label and show the name string unsplit.
            // The other cells have three to five labels and share one scheme. The name is split on
            // single spaces. If the token count fits the label count, tokens go one per label in
            // list order and unused labels are cleared. Otherwise fixed pairings join tokens, and
            // above the largest handled count the whole string goes into one label.
            switch (i) {
                case 0:
                    /***First House***/
                    TextView firstHousePlTv1 ;
                            TextView
                            firstHousePlTv2 ;
                            TextView
                            firstHousePlTv3 ;
                            TextView
                            firstHousePlTv4 ;
                    // Variable names do not follow the id suffixes: firstHousePlTv3 is bound to
                    // first_house_pl_1 and firstHousePlTv4 to first_house_pl_3. The code below
                    // always works through the variables.
                    TextView       firstHouseNumTv = view_.findViewById(R.id.first_house_num_tv);
                    firstHousePlTv1 =view_.findViewById(R.id.first_house_pl_tv);
                     firstHousePlTv3 =view_.findViewById(R.id.first_house_pl_1);
                     firstHousePlTv2 =view_.findViewById(R.id.first_house_pl_2);
                     firstHousePlTv4 =view_.findViewById(R.id.first_house_pl_3);
                    // When tokens fit, list order decides where they land. Token 0 goes to
                    // firstHousePlTv1, token 1 to firstHousePlTv2, token 2 to firstHousePlTv3 and
                    // token 3 to firstHousePlTv4.
                    ArrayList<TextView> first_house=new ArrayList<>() ;
                    first_house.add(firstHousePlTv1);
                    first_house.add(firstHousePlTv2);
                    first_house.add(firstHousePlTv3);
                    first_house.add(firstHousePlTv4);
                    // An exception here, such as a null view from findViewById, is printed and
                    // skipped. The house number below is still set because it sits outside the
                    // try.
                    try {
                        String data = houseModelClass.getPlanet_name();
                        // A null or empty name leaves the planet labels with whatever text the
                        // layout gave them. Only the number label changes for such a record.
                        if (data != null && data.length() != 0) {
                            // String.split keeps an empty token between two adjacent spaces and a
                            // leading empty token for a leading space, and each counts toward the
                            // choice below. Trailing empty tokens are dropped.
                            String[] split = data.split(" ");

                            // Up to four tokens fit one per label. For "A B", the labels in list
                            // order get "A", "B", "" and "", so text from an earlier fill is
                            // cleared.
                            if (split.length <= 4) {

                                for (int j = 0; j < first_house.size(); j++) {
                                    if (j < split.length) {
                                        first_house.get(j).setText("" + split[j]);
                                        // Only labels that receive a token are resized in this
                                        // branch; cleared labels keep their previous size. The
                                        // size is measured with firstHousePlTv1's typeface.
                                        first_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHousePlTv1.getTypeface(), textSize));
                                    } else {
                                        first_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five tokens A B C D E give firstHousePlTv2 "A B",
                                // firstHousePlTv1 "C", firstHousePlTv3 "D" and firstHousePlTv4
                                // "E".
                                if (split.length == 5) {
                                    firstHousePlTv2.setText(split[0] + " " + split[1]);
                                    firstHousePlTv1.setText(split[2]);
                                    firstHousePlTv3.setText(split[3]);
                                    firstHousePlTv4.setText(split[4]);
                                }
                                // Six tokens A to F give firstHousePlTv2 "A B", firstHousePlTv1
                                // "C", firstHousePlTv3 "D E" and firstHousePlTv4 "F".
                                if (split.length == 6) {
                                    firstHousePlTv2.setText(split[0] + " " + split[1]);
                                    firstHousePlTv3.setText(split[3] + " " + split[4]);
                                    firstHousePlTv1.setText(split[2]);
                                    firstHousePlTv4.setText(split[5]);
                                }

                                // Seven tokens put three into one label: firstHousePlTv2 "A B C",
                                // firstHousePlTv3 "D E", firstHousePlTv1 "F" and firstHousePlTv4
                                // "G".
                                if (split.length == 7) {
                                    firstHousePlTv2.setText(split[0] + " " + split[1] + " " + split[2]);
                                    firstHousePlTv3.setText(split[3] + " " + split[4]);
                                    firstHousePlTv1.setText(split[5]);
                                    firstHousePlTv4.setText(split[6]);
                                }

                                // With eight or more tokens, only firstHousePlTv2 is written, with
                                // the full unsplit string. The other three labels keep their
                                // earlier text.
                                if (split.length > 7) {
                                    firstHousePlTv2.setText("" + data);
                                }

                                // In this branch all four labels are resized, written or not,
                                // using firstHousePlTv3's typeface as the measure.
                                for (int j = 0; j < first_house.size(); j++) {
                                    first_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHousePlTv3.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The empty-string prefix turns the value into text. A numeric value is
                    // therefore shown as digits rather than reaching an overload such as
                    // setText(int), which takes a resource id.
                    firstHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouseNumTv.getTypeface(), textSize));
                    firstHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                case 1:
                    // Locals declared directly in the switch block stay in scope for later cases.
                    // Cases 7 and 11 reuse secondHousePlTv1 to secondHousePlTv3, and must assign
                    // them before use there.
                    TextView secondHouseNumTv ;
                    TextView secondHousePlTv1 ;
                    TextView secondHousePlTv2 ;
                    TextView secondHousePlTv3 ;
                    TextView secondHousePlTv4 ;
                    /***Second House***/
                    secondHouseNumTv = view_.findViewById(R.id.second_house_num_tv);
                    secondHousePlTv1 = view_.findViewById(R.id.second_house_pl_tv);
                    // Here too the names cross the ids: secondHousePlTv3 is bound to
                    // second_house_pl_2 and secondHousePlTv2 to second_house_pl_3.
                    secondHousePlTv3 = view_.findViewById(R.id.second_house_pl_2);
                    secondHousePlTv2 = view_.findViewById(R.id.second_house_pl_3);
                    secondHousePlTv4 = view_.findViewById(R.id.second_house_pl_4);
                    // When tokens fit, they go first to secondHousePlTv2, then secondHousePlTv1,
                    // secondHousePlTv3 and secondHousePlTv4. For "A B" that gives "A", "B", "" and
                    // "".
                    ArrayList<TextView> second_house=new ArrayList<>();
                    second_house.add(secondHousePlTv2);
                    second_house.add(secondHousePlTv1);
                    second_house.add(secondHousePlTv3);
                    second_house.add(secondHousePlTv4);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");

                            if (split.length <= 4) {

                                for (int j = 0; j < second_house.size(); j++) {
                                    if (j < split.length) {
                                        second_house.get(j).setText("" + split[j]);
                                        second_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(secondHousePlTv4.getTypeface(), textSize));
                                    } else {
                                        second_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // The packed layouts start with secondHousePlTv1, whereas the
                                // fitting path starts with secondHousePlTv2. Five tokens A to E
                                // give Tv1 "A B", Tv2 "C", Tv3 "D" and Tv4 "E".
                                if (split.length == 5) {
                                    secondHousePlTv1.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2]);
                                    secondHousePlTv3.setText(split[3]);
                                    secondHousePlTv4.setText(split[4]);
                                }
                                // Six tokens append the last token to the second label: Tv1 "A B",
                                // Tv2 "C F", Tv3 "D", Tv4 "E".
                                if (split.length == 6) {
                                    secondHousePlTv1.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2] + " " + split[5]);
                                    secondHousePlTv3.setText(split[3]);
                                    secondHousePlTv4.setText(split[4]);
                                }

                                // Seven tokens append both trailing tokens: Tv1 "A B", Tv2 "C F",
                                // Tv3 "D G", Tv4 "E".
                                if (split.length == 7) {
                                    secondHousePlTv1.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2] + " " + split[5]);
                                    secondHousePlTv3.setText(split[3] + " " + split[6]);
                                    secondHousePlTv4.setText(split[4]);
                                }

                                // With eight or more tokens, only secondHousePlTv1 is written,
                                // with the whole string.
                                if (split.length > 7) {
                                    secondHousePlTv1.setText("" + data);
                                }

                                for (int j = 0; j < second_house.size(); j++) {
                                    // Every label in the cell is resized using secondHousePlTv3's
                                    // typeface, including labels left unwritten above.
                                    second_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(secondHousePlTv3.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    secondHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(secondHouseNumTv.getTypeface(), textSize));
                    secondHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;



                // Single-label cell, with no try around it. An exception here leaves initView and
                // onViewCreated, so later cells are not filled and the parent height is not set.
                case 2:
                    /***Third House***/
                    houseNumTv = view_.findViewById(R.id.third_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.third_house_pl_tv);
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    housePlanetTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    // The name goes to setText unsplit. A null value shows as empty text, because
                    // TextView turns null into an empty string.
                    housePlanetTv.setText(houseModelClass.getPlanet_name());
                    break;
                // Five labels. The one with id fourth_house_pl_tv is held in fourthHousePlTv5 and
                // comes first in the list below.
                case 3:
                    TextView fourthHouseNumTv;
                    TextView fourthHousePlTv1 ;
                    TextView fourthHousePlTv2 ;
                    TextView fourthHousePlTv3 ;
                    TextView fourthHousePlTv4 ;
                    TextView fourthHousePlTv5 ;

                    fourthHouseNumTv =view_.findViewById(R.id.fourth_house_num_tv);
                    fourthHousePlTv5 =  view_.findViewById(R.id.fourth_house_pl_tv);
                    fourthHousePlTv1 = view_.findViewById(R.id.fourth_house_pl_1);
                    fourthHousePlTv2 = view_.findViewById(R.id.fourth_house_pl_2);
                    fourthHousePlTv3 = view_.findViewById(R.id.fourth_house_pl_3);
                    fourthHousePlTv4 = view_.findViewById(R.id.fourth_house_pl_4);
                    ArrayList<TextView> fourth_house=new ArrayList<>();
                    // List order is fourthHousePlTv5, Tv2, Tv3, Tv1, Tv4. For "A B C" this gives
                    // Tv5 "A", Tv2 "B", Tv3 "C", and clears Tv1 and Tv4.
                    fourth_house.add(fourthHousePlTv5);
                    fourth_house.add(fourthHousePlTv2);
                    fourth_house.add(fourthHousePlTv3);
                    fourth_house.add(fourthHousePlTv1);
                    fourth_house.add(fourthHousePlTv4);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");
                            // Up to five tokens fit here, one more than in the four-label cells.
                            if (split.length <= 5) {

                                for (int j = 0; j < fourth_house.size(); j++) {
                                    if (j < split.length) {
                                        fourth_house.get(j).setText("" + split[j]);
                                        fourth_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourthHousePlTv5.getTypeface(), textSize));
                                    } else {
                                        fourth_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // Six tokens A to F give Tv5 "A B", Tv2 "C", Tv3 "D", Tv1 "E" and
                                // Tv4 "F".
                                if (split.length == 6) {
                                    fourthHousePlTv5.setText(split[0] + " " + split[1]);
                                    fourthHousePlTv2.setText(split[2]);
                                    fourthHousePlTv3.setText(split[3]);
                                    fourthHousePlTv1.setText(split[4]);
                                    fourthHousePlTv4.setText(split[5]);
                                }

                                // Seven tokens add the last one to the second label, giving Tv2 "C
                                // G". The other labels are as for six tokens.
                                if (split.length == 7) {
                                    fourthHousePlTv5.setText(split[0] + " " + split[1]);
                                    fourthHousePlTv2.setText(split[2] + " " + split[6]);
                                    fourthHousePlTv3.setText(split[3]);
                                    fourthHousePlTv1.setText(split[4]);
                                    fourthHousePlTv4.setText(split[5]);
                                }

                                // With eight or more tokens, only fourthHousePlTv5 is written,
                                // with the full string.
                                if (split.length > 7) {
                                    fourthHousePlTv5.setText("" + data);
                                }

                                for (int j = 0; j < fourth_house.size(); j++) {
                                    // All five labels are resized using fourthHousePlTv1's
                                    // typeface.
                                    fourth_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourthHousePlTv1.getTypeface(), textSize));
                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fourthHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourthHouseNumTv.getTypeface(), textSize));
                    fourthHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;


                // Same as the third cell, but the text is set before the size; the order makes no
                // difference to the result.
                case 4:
                    /***Five House***/
                    houseNumTv = view_.findViewById(R.id.five_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.five_house_pl_tv);
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    housePlanetTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                    housePlanetTv.setText(houseModelClass.getPlanet_name());
                    break;

                // Three labels. The one with id six_house_pl_tv is held in sixHousePlTv3 and comes
                // last in the list.
                case 5:
                    TextView sixHouseNumTv ;
                    TextView sixHousePlTv1 ;
                    TextView sixHousePlTv2 ;
                    TextView sixHousePlTv3 ;
                    sixHouseNumTv = view_.findViewById(R.id.six_house_num_tv);
                    sixHousePlTv3 = view_.findViewById(R.id.six_house_pl_tv);
                    sixHousePlTv1 = view_.findViewById(R.id.six_house_pl_1);
                    sixHousePlTv2 = view_.findViewById(R.id.six_house_pl_2);
                    ArrayList<TextView> six_house=new ArrayList<>();
                    six_house.add(sixHousePlTv1);
                    six_house.add(sixHousePlTv2);
                    six_house.add(sixHousePlTv3);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            // Splits the value returned by getPlanet_name() again rather than
                            // data; the checks above were made on data.
                            String[] split = houseModelClass.getPlanet_name().split(" ");
                            // Up to three tokens fit. For "A B" this gives sixHousePlTv1 "A",
                            // sixHousePlTv2 "B", and clears sixHousePlTv3.
                            if (split.length <= 3) {

                                for (int j = 0; j < six_house.size(); j++) {
                                    if (j < split.length) {
                                        six_house.get(j).setText("" + split[j]);
                                        six_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHousePlTv3.getTypeface(), textSize));
                                    } else {
                                        six_house.get(j).setText("");
                                    }
                                }

                            } else {
                                // Four tokens A to D give sixHousePlTv1 "A B", sixHousePlTv2 "C",
                                // sixHousePlTv3 "D".
                                if (split.length == 4) {
                                    sixHousePlTv1.setText(split[0] + " " + split[1]);
                                    sixHousePlTv2.setText(split[2]);
                                    sixHousePlTv3.setText(split[3]);
                                }

                                // Five tokens append the last one to the middle label: Tv1 "A B",
                                // Tv2 "C E", Tv3 "D".
                                if (split.length == 5) {
                                    sixHousePlTv1.setText(split[0] + " " + split[1]);
                                    sixHousePlTv2.setText(split[2] + " " + split[4]);
                                    sixHousePlTv3.setText(split[3]);
                                }

                                // With six or more tokens, only sixHousePlTv1 is written, with the
                                // full string.
                                if (split.length > 5) {
                                    sixHousePlTv1.setText("" + data);
                                }

                                for (int j = 0; j < six_house.size(); j++) {
                                    six_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHousePlTv1.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The catch above has an empty body, so an exception in this cell leaves no
                    // trace in the log. The number label is still set.
                    sixHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(sixHouseNumTv.getTypeface(), textSize));
                    sixHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;
                // Five labels. The one with id seven_house_pl_tv is held in SeventHousePlTv5, and
                // the list runs Tv1 to Tv5 in order.
                case 6:
                    /***Seven House***/
                    TextView SeventHouseNumTv;
                    TextView SeventHousePlTv1 ;
                    TextView SeventHousePlTv2 ;
                    TextView SeventHousePlTv3 ;
                    TextView SeventHousePlTv4 ;
                    TextView SeventHousePlTv5 ;
                    SeventHouseNumTv = view_.findViewById(R.id.seven_house_num_tv);
                    SeventHousePlTv5 =view_.findViewById(R.id.seven_house_pl_tv);
                    SeventHousePlTv1 =view_.findViewById(R.id.seven_house_pl_1);
                    SeventHousePlTv2 =view_.findViewById(R.id.seven_house_pl_2);
                    SeventHousePlTv3 =view_.findViewById(R.id.seven_house_pl_3);
                    SeventHousePlTv4 = view_.findViewById(R.id.seven_house_pl_4);
                    ArrayList<TextView> seven_House=new ArrayList<>();
                    seven_House.add(SeventHousePlTv1);
                    seven_House.add(SeventHousePlTv2);
                    seven_House.add(SeventHousePlTv3);
                    seven_House.add(SeventHousePlTv4);
                    seven_House.add(SeventHousePlTv5);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");
                            // Up to five tokens fit. "A B C D E" puts one token in each of Tv1 to
                            // Tv5.
                            if (split.length <= 5) {

                                for (int j = 0; j < seven_House.size(); j++) {
                                    if (j < split.length) {
                                        seven_House.get(j).setText("" + split[j]);
                                        seven_House.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(SeventHousePlTv5.getTypeface(), textSize));
                                    } else {
                                        seven_House.get(j).setText("");
                                    }
                                }

                            } else {
                                // Six tokens A to F give Tv2 "A B", Tv1 "C", Tv3 "D", Tv4 "E" and
                                // Tv5 "F".
                                if (split.length == 6) {
                                    SeventHousePlTv2.setText(split[0] + " " + split[1]);
                                    SeventHousePlTv1.setText(split[2]);
                                    SeventHousePlTv3.setText(split[3]);
                                    SeventHousePlTv4.setText(split[4]);
                                    SeventHousePlTv5.setText(split[5]);
                                }

                                // Seven tokens add the last one to Tv1, giving "C G". The rest are
                                // as for six tokens.
                                if (split.length == 7) {
                                    SeventHousePlTv2.setText(split[0] + " " + split[1]);
                                    SeventHousePlTv1.setText(split[2] + " " + split[6]);
                                    SeventHousePlTv3.setText(split[3]);
                                    SeventHousePlTv4.setText(split[4]);
                                    SeventHousePlTv5.setText(split[5]);
                                }

                                // Eight tokens also append the eighth to Tv3, giving "D H". Tv2
                                // keeps "A B".
                                if (split.length == 8) {
                                    SeventHousePlTv2.setText(split[0] + " " + split[1]);
                                    SeventHousePlTv1.setText(split[2] + " " + split[6]);
                                    SeventHousePlTv3.setText(split[3] + " " + split[7]);
                                    SeventHousePlTv4.setText(split[4]);
                                    SeventHousePlTv5.setText(split[5]);
                                }
                                // With nine or more tokens, only SeventHousePlTv2 is written, with
                                // the full string.
                                if (split.length > 8) {
                                    SeventHousePlTv2.setText("" + data);
                                }

                                for (int j = 0; j < seven_House.size(); j++) {
                                    // All five labels are resized using SeventHousePlTv5's
                                    // typeface.
                                    seven_House.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(SeventHousePlTv5.getTypeface(), textSize));
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SeventHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(SeventHouseNumTv.getTypeface(), textSize));
                    SeventHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;


                // Three labels, reusing variables declared in the second cell's case.
                case 7:
                    /***Eight House***/
                    houseNumTv = view_.findViewById(R.id.eight_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.eight_house_pl_tv);
                    // eightHousePlTv and housePlanetTv refer to the same label, so writing either
                    // one changes the same view.
                    TextView eightHousePlTv = housePlanetTv;
                    // Assigning these variables here is required: Java treats locals declared in
                    // an earlier case as not definitely assigned in a later one. From here on they
                    // point at the eighth cell's views.
                    secondHousePlTv1 = view_.findViewById(R.id.eight_house_pl_1);
                    secondHousePlTv2 = view_.findViewById(R.id.eight_house_pl_2);
                    ArrayList<TextView> eighth_house=new ArrayList<>();
                    eighth_house.add(secondHousePlTv1);
                    eighth_house.add(secondHousePlTv2);
                    // List order is secondHousePlTv1 (eight_house_pl_1), secondHousePlTv2
                    // (eight_house_pl_2), then the eight_house_pl_tv label. For "A B" this gives
                    // "A", "B" and "".
                    eighth_house.add(housePlanetTv);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");
                            if (split.length <= 3) {

                                for (int j = 0; j < eighth_house.size(); j++) {
                                    if (j < split.length) {
                                        eighth_house.get(j).setText("" + split[j]);
                                        eighth_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                                    } else {
                                        eighth_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // Four tokens A to D give secondHousePlTv2 "A B", secondHousePlTv1
                                // "C", eightHousePlTv "D".
                                if (split.length == 4) {
                                    secondHousePlTv2.setText(split[0] + " " + split[1]);
                                    secondHousePlTv1.setText(split[2]);
                                    eightHousePlTv.setText(split[3]);
                                }

                                // Five tokens give secondHousePlTv2 "A B", secondHousePlTv1 "C D",
                                // eightHousePlTv "E".
                                if (split.length == 5) {
                                    secondHousePlTv2.setText(split[0] + " " + split[1]);
                                    secondHousePlTv1.setText(split[2] + " " + split[3]);
                                    eightHousePlTv.setText(split[4]);
                                }

                                // Six tokens put three in one label: secondHousePlTv2 "A B C",
                                // secondHousePlTv1 "D E", eightHousePlTv "F".
                                if (split.length == 6) {
                                    secondHousePlTv2.setText(split[0] + " " + split[1] + " " + split[2]);
                                    secondHousePlTv1.setText(split[3] + " " + split[4]);
                                    eightHousePlTv.setText(split[5]);
                                }

                                // With seven or more tokens, only secondHousePlTv2 is written,
                                // with the full string.
                                if (split.length > 6) {
                                    secondHousePlTv2.setText(data);
                                }

                                for (int j = 0; j < eighth_house.size(); j++) {
                                    eighth_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;



                // Single-label cell handled the same way as the third and fifth cells.
                case 8:
                    /***Nine House***/
                    houseNumTv = view_.findViewById(R.id.nine_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.nine_house_pl_tv);
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    housePlanetTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    housePlanetTv.setText(houseModelClass.getPlanet_name());
                    break;
                // Five labels. The one with id ten_house_pl_tv is held in tenHousePlTv5 and sits
                // in the middle of the list.
                case 9:
                    /***Ten House***/
                    TextView tenHouseNumTv ;
                    TextView tenHousePlTv1 ;
                    TextView tenHousePlTv2;
                    TextView tenHousePlTv3;
                    TextView tenHousePlTv4;
                    TextView tenHousePlTv5;
                    tenHouseNumTv =  view_.findViewById(R.id.ten_house_num_tv);
                    tenHousePlTv5 =  view_.findViewById(R.id.ten_house_pl_tv);
                    tenHousePlTv1 =   view_.findViewById(R.id.ten_house_pl_1);
                    tenHousePlTv2 =   view_.findViewById(R.id.ten_house_pl_2);
                    tenHousePlTv3 =   view_.findViewById(R.id.ten_house_pl_3);
                    tenHousePlTv4 =     view_.findViewById(R.id.ten_house_pl_4);
                    ArrayList<TextView>ten_house =new ArrayList<>();
                    // List order is tenHousePlTv4, Tv2, Tv5, Tv3, Tv1. For "A B C" this gives Tv4
                    // "A", Tv2 "B", Tv5 "C", and clears Tv3 and Tv1.
                    ten_house.add(tenHousePlTv4);
                    ten_house.add(tenHousePlTv2);
                    ten_house.add(tenHousePlTv5);
                    ten_house.add(tenHousePlTv3);
                    ten_house.add(tenHousePlTv1);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");
                            if (split.length <= 5) {

                                for (int j = 0; j < ten_house.size(); j++) {
                                    if (j < split.length) {
                                        ten_house.get(j).setText("" + split[j]);
                                        ten_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHousePlTv5.getTypeface(), textSize));
                                    } else {
                                        ten_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // Six tokens A to F give Tv4 "A B", Tv2 "C", Tv5 "D", Tv3 "E" and
                                // Tv1 "F".
                                if (split.length == 6) {
                                    tenHousePlTv4.setText(split[0] + " " + split[1]);
                                    tenHousePlTv2.setText(split[2]);
                                    tenHousePlTv5.setText(split[3]);
                                    tenHousePlTv3.setText(split[4]);
                                    tenHousePlTv1.setText(split[5]);
                                }

                                // Seven tokens append the last one to Tv2, giving "C G".
                                if (split.length == 7) {
                                    tenHousePlTv4.setText(split[0] + " " + split[1]);
                                    tenHousePlTv2.setText(split[2] + " " + split[6]);
                                    tenHousePlTv5.setText(split[3]);
                                    tenHousePlTv3.setText(split[4]);
                                    tenHousePlTv1.setText(split[5]);
                                }

                                // Eight tokens also append the eighth to Tv5, giving "D H". Tv4
                                // keeps "A B".
                                if (split.length == 8) {
                                    tenHousePlTv4.setText(split[0] + " " + split[1]);
                                    tenHousePlTv2.setText(split[2] + " " + split[6]);
                                    tenHousePlTv5.setText(split[3] + " " + split[7]);
                                    tenHousePlTv3.setText(split[4]);
                                    tenHousePlTv1.setText(split[5]);
                                }
                                // With nine or more tokens, only tenHousePlTv4 is written, with
                                // the full string.
                                if (split.length > 8) {
                                    tenHousePlTv4.setText("" + data);
                                }

                                for (int j = 0; j < ten_house.size(); j++) {
                                    // All five labels are resized using tenHousePlTv5's typeface.
                                    ten_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHousePlTv5.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tenHouseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tenHouseNumTv.getTypeface(), textSize));
                    tenHouseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;

                // Single-label cell, filled the same way as the other single-label cells.
                case 10:
                    /***Eleven House***/
                    houseNumTv = view_.findViewById(R.id.eleven_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.eleven_house_pl_tv);
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    housePlanetTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    housePlanetTv.setText(houseModelClass.getPlanet_name());
                    break;
                // Four labels. secondHousePlTv1, Tv2 and Tv3 are rebound to twelve_house_pl_2,
                // twelve_house_pl_3 and twelve_house_pl_4.
                case 11:
                    /***Twelve House***/
                    houseNumTv = view_.findViewById(R.id.twelve_house_num_tv);
                    housePlanetTv = view_.findViewById(R.id.twelve_house_pl_tv);
                    secondHousePlTv1 = view_.findViewById(R.id.twelve_house_pl_2);
                    secondHousePlTv2 = view_.findViewById(R.id.twelve_house_pl_3);
                    secondHousePlTv3 = view_.findViewById(R.id.twelve_house_pl_4);
                    // List order is secondHousePlTv1, secondHousePlTv2, the twelve_house_pl_tv
                    // label, then secondHousePlTv3. For "A B C D" each label gets one token in
                    // that order.
                    ArrayList<TextView> twelve_house=new ArrayList<>();
                    twelve_house.add(secondHousePlTv1);
                    twelve_house.add(secondHousePlTv2);
                    twelve_house.add(housePlanetTv);
                    twelve_house.add(secondHousePlTv3);
                    try {
                        String data = houseModelClass.getPlanet_name();
                        if (data != null && data.length() != 0) {
                            String[] split = data.split(" ");
                            if (split.length <= 4) {
                                for (int j = 0; j < twelve_house.size(); j++) {
                                    if (j < split.length) {
                                        twelve_house.get(j).setText("" + split[j]);
                                        twelve_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                                    } else {
                                        twelve_house.get(j).setText("");
                                    }
                                }
                            } else {
                                // Five tokens A to E start with the main label: housePlanetTv "A
                                // B", secondHousePlTv2 "C", secondHousePlTv3 "D", secondHousePlTv1
                                // "E".
                                if (split.length == 5) {
                                    housePlanetTv.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2]);
                                    secondHousePlTv3.setText(split[3]);
                                    secondHousePlTv1.setText(split[4]);
                                }

                                // Six tokens give housePlanetTv "A B", Tv2 "C", Tv3 "D F", Tv1
                                // "E".
                                if (split.length == 6) {
                                    housePlanetTv.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2]);
                                    secondHousePlTv3.setText(split[3] + " " + split[5]);
                                    secondHousePlTv1.setText(split[4]);
                                }

                                // Seven tokens give housePlanetTv "A B", Tv2 "C G", Tv3 "D F", Tv1
                                // "E".
                                if (split.length == 7) {
                                    housePlanetTv.setText(split[0] + " " + split[1]);
                                    secondHousePlTv2.setText(split[2] + " " + split[6]);
                                    secondHousePlTv3.setText(split[3] + " " + split[5]);
                                    secondHousePlTv1.setText(split[4]);
                                }
                                // With eight or more tokens, only housePlanetTv is written, with
                                // the full string.
                                if (split.length > 7) {
                                    housePlanetTv.setText("" + data);
                                }
                                for (int j = 0; j < twelve_house.size(); j++) {
                                    twelve_house.get(j).setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(housePlanetTv.getTypeface(), textSize));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The message is read and discarded, so an exception in this cell is not
                        // logged.
                        e.getMessage();
                    }
                    houseNumTv.setTextSize(COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(houseNumTv.getTypeface(), textSize));
                    houseNumTv.setText("" + houseModelClass.getPlanet_no());
                    break;
            }
        }

    }

    /**
     * When the fragment is marked visible, writes an info log entry and posts a Runnable with an
     * empty body, to run after 100 ms. A Handler built with no arguments binds to the calling
     * thread's Looper, which must exist.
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
