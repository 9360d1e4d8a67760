/*
 * Shows a twelve-house chart: the fragment inflates the chart layout, makes its container as tall
 * as the screen is wide, and fills each house's number and planet TextViews from data fetched
 * through FeatchingData. onViewCreated records the display size before it calls initView, because
 * initView derives the text size from deviceHeight. initView moves the first two characters of the
 * fetched string to its end, asks for the house list built from that key, and walks the list by
 * position, so position 0 fills the first house and position 11 the twelfth. Houses with several
 * slots split the planet names on single spaces and either place one word per slot or pack extra
 * words into shared slots, with filled views sized through DetermineTextSize. After filling, a
 * delayed post scrolls the chart's NestedScrollView back to the top.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.FeatchingData;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Extends FragmentBaseView, which provides the mActivity used for the window service lookup. The
 * instance is retained across configuration changes (see onCreate), so its fields outlive any
 * single view it builds.
 */
public class MoonFragment extends FragmentBaseView {


    /**
     * Replaced with a new FeatchDataClass on every initView run, so the data is fetched again
     * whenever the view is rebuilt.
     */
    FeatchingData featchingData;
    /**
     * Set in onAttach; with a retained instance onAttach runs again for each new host, so this
     * always refers to the latest attaching Context.
     */
    Context context;

    /**
     * Screen size in pixels, read from the default display in onViewCreated. deviceWidth becomes
     * the chart container's height and deviceHeight drives the planet text size, so both must be
     * set before initView runs.
     */
    private int deviceWidth;
    private int deviceHeight;
    /**
     * Static, so one value is shared by every instance and is readable from other classes.
     * initView sets it to true, and nothing in this class sets it back to false.
     */
    public static boolean ismoonfragment;

    /**
     * Looked up in onViewCreated after initView has run, so it is still unset while the houses are
     * being populated on the first build.
     */
    FrameLayout customeventnativeFL;
    NativeAdLayout nativeAdLayout;


    /**
     * Pager-style hosts call this with true when the page holding this fragment becomes the
     * visible one; only that case logs, and a false hint just passes to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser) {
            Log.i("////////////", "Moon > ");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                }
            }, 100);
        }


    }

    /**
     * Stores the attaching Context so it is available after attach; the superclass call comes
     * first so the base class sees the attach before this field changes.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
    }


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay and must not take arguments.
     */
    public MoonFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Retaining the instance keeps this object and its fields across configuration changes.
        // onCreate is then not called again on recreation, but onCreateView and onViewCreated
        // still run for each new view, so initView fills the chart again every time.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with no parent means the layout_* attributes on the layout's root element are
        // not applied and the view is not attached here; the framework adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.common_kundli_chart, null);


        return view;

    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so getView() already returns the chart
        // inflated in onCreateView and the lookup works on that tree.
        RelativeLayout rectangle_unit = (RelativeLayout) getView().findViewById(R.id.rectangleAdContainer);

        Log.i("////////////", "Moon onViewCreated > ");


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // getMetrics fills the object with the default display's size in pixels. The window
        // service comes from mActivity, which must be set by the time the view is created.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metrics);

        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;

        // Must run after the two size fields above are set, since the planet text size inside is
        // computed as 3.5 percent of deviceHeight.
        initView(view);

        //Kundli Height
        LinearLayout parent_ll = view.findViewById(R.id.parent_ll);
        // The cast requires parent_ll to sit inside a LinearLayout, because the parent decides the
        // LayoutParams type. Setting the height to deviceWidth makes the chart as tall as the
        // screen is wide, e.g. 1080 pixels on a 1080 by 1920 screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent_ll.getLayoutParams();
        params.height = deviceWidth;
        // Handing the params back to the view is what requests a new layout with the changed
        // height.
        parent_ll.setLayoutParams(params);



        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);



    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Fills all house views from one fetch. List position i goes to house i + 1; positions past 11
     * match no case and are skipped, and a list shorter than twelve leaves the later houses with
     * whatever the layout holds.
     */
    private void initView(final View view) {


        // Base size in whole pixels: 3.5 percent of the screen height, truncated. For example a
        // 1920 pixel height gives 67.2 and so 67. This base goes to DetermineTextSize together
        // with each view's typeface, and the result is applied as a pixel size.
        int planetTextSize = (int) (3.5f * deviceHeight / 100);
        featchingData = new FeatchDataClass();
        // Set here rather than on visibility, so it turns true as soon as any view of this
        // fragment has been built.
        ismoonfragment = true;

        String laganno = featchingData.getString(0);
        // Moves the first two characters to the end: "abcdef" becomes "cdefab". The fetched string
        // needs at least two characters or substring throws, and a null result throws before that.
        String new_kundli = laganno.substring(2, laganno.length()) + laganno.substring(0, 2);

        // The rotated string is the key for the house list; each entry supplies a house number
        // through getPlanet_no and a space-separated planet string through getPlanet_name.
        ArrayList<HouseModelClass> kundlimatch = featchingData.getDataForHouse(new_kundli);

        for (int i = 0; i < kundlimatch.size(); i++) {

            HouseModelClass houseModelClass = kundlimatch.get(i);

            // Each case owns one house and its view ids. Cases 2, 4, 8 and 10 (houses 3, 5, 9 and
            // 11) have one planet view that shows the whole string; the other cases spread words
            // over several slots.
            switch (i) {

                case 0:

                    TextView firstHouseNumTv = view.findViewById(R.id.first_house_num_tv);
                    final TextView firstHouseplantv = view.findViewById(R.id.first_house_pl_tv);

                    TextView first_house_pl_1 = view.findViewById(R.id.first_house_pl_1);
                    TextView first_house_pl_2 = view.findViewById(R.id.first_house_pl_2);
                    TextView first_house_pl_3 = view.findViewById(R.id.first_house_pl_3);

                    // Slot order for house 1: word 1 goes to pl_tv, word 2 to pl_2, word 3 to pl_1
                    // and word 4 to pl_3. The order of these adds decides placement, so reordering
                    // them moves words on screen.
                    ArrayList<TextView> house1PlanetNameList = new ArrayList<>();
                    house1PlanetNameList.add(0, firstHouseplantv);
                    house1PlanetNameList.add(1, first_house_pl_2);
                    house1PlanetNameList.add(2, first_house_pl_1);
                    house1PlanetNameList.add(3, first_house_pl_3);

                    try {

                        String newplanetstring = kundlimatch.get(i).getPlanet_name();
                        // A null or empty planet string skips every slot update, so the slots keep
                        // their layout text; the house number is still written after the try
                        // block.
                        if (newplanetstring != null) {
                            if (newplanetstring.length() != 0) {
                                // Splitting on one space keeps empty words from doubled or leading
                                // spaces: " Su Mo" gives three words with the first empty. A
                                // string made only of spaces gives zero words, which takes the
                                // first branch and clears every slot.
                                String[] split = newplanetstring.split(" ");

                                // Up to four words fit one per slot. "Su Mo" sets pl_tv to Su and
                                // pl_2 to Mo and clears pl_1 and pl_3. Only slots that receive a
                                // word are resized in this branch; cleared ones keep their earlier
                                // size.
                                if (split.length <= 4) {
                                    for (int j = 0; j < house1PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house1PlanetNameList.get(j).setText("" + split[j]);

                                            house1PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouseplantv.getTypeface(), planetTextSize));
                                        } else {
                                            house1PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {


                                    // Five to seven words are packed. Five: A B in pl_2, then C,
                                    // D, E in pl_tv, pl_1, pl_3. Six: A B in pl_2, C in pl_tv, D E
                                    // in pl_1, F in pl_3. Seven: A B C in pl_2, D E in pl_1, F in
                                    // pl_tv, G in pl_3.
                                    if (split.length == 5) {
                                        first_house_pl_2.setText(split[0] + " " + split[1]);
                                        firstHouseplantv.setText(split[2]);
                                        first_house_pl_1.setText(split[3]);
                                        first_house_pl_3.setText(split[4]);
                                    }

                                    if (split.length == 6) {
                                        first_house_pl_2.setText(split[0] + " " + split[1]);
                                        first_house_pl_1.setText(split[3] + " " + split[4]);
                                        firstHouseplantv.setText(split[2]);
                                        first_house_pl_3.setText(split[5]);
                                    }

                                    if (split.length == 7) {
                                        first_house_pl_2.setText(split[0] + " " + split[1] + " " + split[2]);
                                        first_house_pl_1.setText(split[3] + " " + split[4]);
                                        firstHouseplantv.setText(split[5]);
                                        first_house_pl_3.setText(split[6]);
                                    }

                                    // Beyond seven words the whole string goes into pl_2, while
                                    // the other three slots keep their layout text.
                                    if (split.length > 7) {
                                        first_house_pl_2.setText("" + newplanetstring);
                                    }


                                    // In the packed branch all four slots are resized, including
                                    // those the long-string fallback left untouched.
                                    for (int j = 0; j < house1PlanetNameList.size(); j++) {

                                        house1PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(first_house_pl_1.getTypeface(), planetTextSize));
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        // A failure while parsing or filling is printed and the case goes on;
                        // slots set before the failure keep their new text.
                        e.printStackTrace();
                    }

                    // Written outside the try, so the number appears even when the planet string
                    // is null, empty or fails to parse; "" + turns the value into text whatever
                    // its type.
                    firstHouseNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(firstHouseNumTv.getTypeface(), planetTextSize));
                    firstHouseNumTv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 1:


                    TextView second_house_num_tv = view.findViewById(R.id.second_house_num_tv);
                    TextView second_house_pl_tv = view.findViewById(R.id.second_house_pl_tv);


                    TextView second_house_pl_2 = view.findViewById(R.id.second_house_pl_2);
                    TextView second_house_pl_3 = view.findViewById(R.id.second_house_pl_3);
                    TextView second_house_pl_4 = view.findViewById(R.id.second_house_pl_4);


                    // House 2 fills pl_3 first, then pl_tv, pl_2 and pl_4, so a single word lands
                    // in pl_3 rather than pl_tv.
                    ArrayList<TextView> house2PlanetNameList = new ArrayList<>();
                    house2PlanetNameList.add(0, second_house_pl_3);
                    house2PlanetNameList.add(1, second_house_pl_tv);
                    house2PlanetNameList.add(2, second_house_pl_2);
                    house2PlanetNameList.add(3, second_house_pl_4);


                    try {
                        String newplanetstring = kundlimatch.get(i).getPlanet_name();
                        if (newplanetstring != null) {
                            if (newplanetstring.length() != 0) {

                                String[] split = newplanetstring.split(" ");

                                // One word per slot up to four, with any remaining slots cleared;
                                // e.g. three words fill pl_3, pl_tv and pl_2 and blank pl_4.
                                if (split.length <= 4) {
                                    for (int j = 0; j < house2PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house2PlanetNameList.get(j).setText("" + split[j]);

                                            house2PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_4.getTypeface(), planetTextSize));
                                        } else {
                                            house2PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {
                                    // Five words: A B in pl_tv, C in pl_3, D in pl_2, E in pl_4.
                                    // Six append F to pl_3 ("C F"), and seven also append G to
                                    // pl_2 ("D G"); in each of these pl_tv holds the first two
                                    // words.
                                    if (split.length == 5) {
                                        second_house_pl_tv.setText(split[0] + " " + split[1]);
                                        second_house_pl_3.setText(split[2]);
                                        second_house_pl_2.setText(split[3]);
                                        second_house_pl_4.setText(split[4]);
                                    }

                                    if (split.length == 6) {
                                        second_house_pl_tv.setText(split[0] + " " + split[1]);
                                        second_house_pl_3.setText(split[2] + " " + split[5]);
                                        second_house_pl_2.setText(split[3]);
                                        second_house_pl_4.setText(split[4]);
                                    }

                                    if (split.length == 7) {
                                        second_house_pl_tv.setText(split[0] + " " + split[1]);
                                        second_house_pl_3.setText(split[2] + " " + split[5]);
                                        second_house_pl_2.setText(split[3] + " " + split[6]);
                                        second_house_pl_4.setText(split[4]);
                                    }

                                    // More than seven words put the whole string in pl_tv, leaving
                                    // pl_3, pl_2 and pl_4 with their layout text.
                                    if (split.length > 7) {
                                        second_house_pl_tv.setText("" + newplanetstring);
                                    }

                                    // After a packed layout every slot takes the size derived from
                                    // pl_2's typeface.
                                    for (int j = 0; j < house2PlanetNameList.size(); j++) {

                                        house2PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_pl_2.getTypeface(), planetTextSize));
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // As in house 1, the number is written even if the planet parsing above
                    // failed.
                    second_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(second_house_num_tv.getTypeface(), planetTextSize));
                    second_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 2:

                    TextView third_house_num_tv = view.findViewById(R.id.third_house_num_tv);
                    TextView third_house_pl_tv = view.findViewById(R.id.third_house_pl_tv);
                    // Both views are sized before any text is set; the planet string is not split,
                    // so any number of words share this one view.
                    third_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(third_house_num_tv.getTypeface(), planetTextSize));
                    third_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(third_house_pl_tv.getTypeface(), planetTextSize));


                    third_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    String newplanetstring = kundlimatch.get(i).getPlanet_name();
                    // Shown exactly as fetched, without the null or length checks used by the
                    // multi-slot houses.
                    third_house_pl_tv.setText(newplanetstring);
                    break;

                case 3:

                    TextView four_house_num_tv = view.findViewById(R.id.fourth_house_num_tv);
                    TextView fourth_house_pl_tv = view.findViewById(R.id.fourth_house_pl_tv);

                    TextView fourth_house_pl_1 = view.findViewById(R.id.fourth_house_pl_1);
                    TextView fourth_house_pl_2 = view.findViewById(R.id.fourth_house_pl_2);
                    TextView fourth_house_pl_3 = view.findViewById(R.id.fourth_house_pl_3);
                    TextView fourth_house_pl_4 = view.findViewById(R.id.fourth_house_pl_4);


                    // House 4 has five slots, filled in the order pl_tv, pl_2, pl_3, pl_1, pl_4,
                    // so up to five words each get their own slot.
                    ArrayList<TextView> house4PlanetNameList = new ArrayList<>();
                    house4PlanetNameList.add(0, fourth_house_pl_tv);
                    house4PlanetNameList.add(1, fourth_house_pl_2);
                    house4PlanetNameList.add(2, fourth_house_pl_3);
                    house4PlanetNameList.add(3, fourth_house_pl_1);
                    house4PlanetNameList.add(4, fourth_house_pl_4);


                    try {

                        String newplanetstring4 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring4 != null) {
                            if (newplanetstring4.length() != 0) {

                                String[] split = newplanetstring4.split(" ");

                                // Up to five words go one per slot and the later slots are
                                // cleared; e.g. two words fill pl_tv and pl_2 and blank the other
                                // three.
                                if (split.length <= 5) {
                                    for (int j = 0; j < house4PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house4PlanetNameList.get(j).setText("" + split[j]);

                                            house4PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_tv.getTypeface(), planetTextSize));
                                        } else {
                                            house4PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {
                                    // Six words: A B share pl_tv and C to F fill pl_2, pl_3, pl_1
                                    // and pl_4. Seven keep that layout and add G after C in pl_2
                                    // ("C G").
                                    if (split.length == 6) {

                                        fourth_house_pl_tv.setText(split[0] + " " + split[1]);
                                        fourth_house_pl_2.setText(split[2]);
                                        fourth_house_pl_3.setText(split[3]);
                                        fourth_house_pl_1.setText(split[4]);
                                        fourth_house_pl_4.setText(split[5]);


                                    }

                                    if (split.length == 7) {
                                        fourth_house_pl_tv.setText(split[0] + " " + split[1]);
                                        fourth_house_pl_2.setText(split[2] + " " + split[6]);
                                        fourth_house_pl_3.setText(split[3]);
                                        fourth_house_pl_1.setText(split[4]);
                                        fourth_house_pl_4.setText(split[5]);
                                    }

                                    // Over seven words the whole string lands in pl_tv, and the
                                    // four other slots keep their layout text.
                                    if (split.length > 7) {
                                        fourth_house_pl_tv.setText("" + newplanetstring4);
                                    }


                                    // Every slot in the packed branch takes the size computed from
                                    // pl_1's typeface.
                                    for (int j = 0; j < house4PlanetNameList.size(); j++) {
                                        house4PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(fourth_house_pl_1.getTypeface(), planetTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The number view is sized and filled whatever happened in the try block
                    // above.
                    four_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(four_house_num_tv.getTypeface(), planetTextSize));
                    four_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 4:

                    TextView five_house_num_tv = view.findViewById(R.id.five_house_num_tv);
                    TextView five_house_pl_tv = view.findViewById(R.id.five_house_pl_tv);

                    // Text is set before sizing here; the two calls change separate view
                    // properties, so their order has no effect on the result.
                    five_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    five_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_num_tv.getTypeface(), planetTextSize));
                    five_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(five_house_pl_tv.getTypeface(), planetTextSize));

                    // Shown whole in one view, as in houses 3, 9 and 11, with no word limit.
                    String priplanetstring6 = kundlimatch.get(i).getPlanet_name();
                    five_house_pl_tv.setText(priplanetstring6);


                    break;

                case 5:

                    TextView six_house_num_tv = view.findViewById(R.id.six_house_num_tv);
                    TextView six_house_pl_tv = view.findViewById(R.id.six_house_pl_tv);

                    TextView six_house_pl_1 = view.findViewById(R.id.six_house_pl_1);
                    TextView six_house_pl_2 = view.findViewById(R.id.six_house_pl_2);


                    // House 6 has three slots, filled in the order pl_1, pl_2, pl_tv; the list is
                    // named house5 but belongs to case 5, the sixth house.
                    ArrayList<TextView> house5PlanetNameList = new ArrayList<>();
                    house5PlanetNameList.add(0, six_house_pl_1);
                    house5PlanetNameList.add(1, six_house_pl_2);
                    house5PlanetNameList.add(2, six_house_pl_tv);


                    try {
                        String newplanetstring1 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring1 != null) {
                            if (newplanetstring1.length() != 0) {

                                // Splits the value of a fresh getPlanet_name call rather than the
                                // local checked just above.
                                String[] split = kundlimatch.get(i).getPlanet_name().split(" ");

                                // Up to three words go one per slot; e.g. "Ma" sets pl_1 and
                                // clears pl_2 and pl_tv.
                                if (split.length <= 3) {
                                    for (int j = 0; j < house5PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house5PlanetNameList.get(j).setText("" + split[j]);
                                            house5PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_tv.getTypeface(), planetTextSize));

                                        } else {
                                            house5PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {

                                    // Four words: A B in pl_1, C in pl_2, D in pl_tv. Five keep
                                    // that and append E to pl_2 ("C E"), with D still in pl_tv.
                                    if (split.length == 4) {
                                        six_house_pl_1.setText(split[0] + " " + split[1]);
                                        six_house_pl_2.setText(split[2]);
                                        six_house_pl_tv.setText(split[3]);
                                    }

                                    if (split.length == 5) {
                                        six_house_pl_1.setText(split[0] + " " + split[1]);
                                        six_house_pl_2.setText(split[2] + " " + split[4]);
                                        six_house_pl_tv.setText(split[3]);
                                    }

                                    // Over five words the whole string sits in pl_1, and pl_2 and
                                    // pl_tv keep their layout text.
                                    if (split.length > 5) {
                                        six_house_pl_1.setText("" + newplanetstring1);
                                    }


                                    // All three slots are sized from pl_1's typeface once packed.
                                    for (int j = 0; j < house5PlanetNameList.size(); j++) {

                                        house5PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_pl_1.getTypeface(), planetTextSize));
                                    }
                                }
                            }

                        }
                    } catch (Exception ignored) {

                    }

                    // Any exception in the try above is caught without output, so control always
                    // reaches this number update.
                    six_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(six_house_num_tv.getTypeface(), planetTextSize));
                    six_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 6:

                    TextView seven_house_num_tv = view.findViewById(R.id.seven_house_num_tv);
                    TextView seven_house_pl_tv = view.findViewById(R.id.seven_house_pl_tv);

                    TextView seven_house_pl_1 = view.findViewById(R.id.seven_house_pl_1);
                    TextView seven_house_pl_2 = view.findViewById(R.id.seven_house_pl_2);
                    TextView seven_house_pl_3 = view.findViewById(R.id.seven_house_pl_3);
                    TextView seven_house_pl_4 = view.findViewById(R.id.seven_house_pl_4);


                    // House 7 fills pl_1 to pl_4 in order and pl_tv last, so pl_tv shows a word
                    // only when there are exactly five.
                    ArrayList<TextView> house7PlanetNameList = new ArrayList<>();
                    house7PlanetNameList.add(0, seven_house_pl_1);
                    house7PlanetNameList.add(1, seven_house_pl_2);
                    house7PlanetNameList.add(2, seven_house_pl_3);
                    house7PlanetNameList.add(3, seven_house_pl_4);
                    house7PlanetNameList.add(4, seven_house_pl_tv);


                    try {
                        String newplanetstring2 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring2 != null) {
                            if (newplanetstring2.length() != 0) {

                                String[] split = newplanetstring2.split(" ");

                                // Up to five words go one per slot; e.g. four words fill pl_1 to
                                // pl_4 and clear pl_tv.
                                if (split.length <= 5) {
                                    for (int j = 0; j < house7PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house7PlanetNameList.get(j).setText("" + split[j]);
                                            house7PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), planetTextSize));

                                        } else {
                                            house7PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {
                                    // Packed layouts exist only for 6, 7 and 8 words. With 6, pl_2
                                    // gets "A B" and C to F go to pl_1, pl_3, pl_4 and pl_tv.
                                    // Words 7 and 8 are appended to pl_1 and pl_3. Beyond eight
                                    // words the whole string goes into pl_2.
                                    if (split.length == 6) {
                                        seven_house_pl_2.setText(split[0] + " " + split[1]);
                                        seven_house_pl_1.setText(split[2]);
                                        seven_house_pl_3.setText(split[3]);
                                        seven_house_pl_4.setText(split[4]);
                                        seven_house_pl_tv.setText(split[5]);
                                    }
                                    if (split.length == 7) {
                                        seven_house_pl_2.setText(split[0] + " " + split[1]);
                                        seven_house_pl_1.setText(split[2] + " " + split[6]);
                                        seven_house_pl_3.setText(split[3]);
                                        seven_house_pl_4.setText(split[4]);
                                        seven_house_pl_tv.setText(split[5]);
                                    }

                                    // With eight words A to H: pl_2 "A B", pl_1 "C G", pl_3 "D H",
                                    // pl_4 "E", pl_tv "F".
                                    if (split.length == 8) {

                                        seven_house_pl_2.setText(split[0] + " " + split[1]);
                                        seven_house_pl_1.setText(split[2] + " " + split[6]);
                                        seven_house_pl_3.setText(split[3] + " " + split[7]);
                                        seven_house_pl_4.setText(split[4]);
                                        seven_house_pl_tv.setText(split[5]);
                                    }
                                    if (split.length > 8) {
                                        seven_house_pl_2.setText("" + newplanetstring2);
                                    }


                                    // All five slots use the size from pl_tv's typeface, the same
                                    // typeface the one-per-slot branch uses.
                                    for (int j = 0; j < house7PlanetNameList.size(); j++) {

                                        house7PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_pl_tv.getTypeface(), planetTextSize));
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        // A failure is printed and the house number below is still written.
                        e.printStackTrace();
                    }

                    // Number view sized and filled after the planet slots, independent of how the
                    // try block ended.
                    seven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(seven_house_num_tv.getTypeface(), planetTextSize));
                    seven_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 7:

                    TextView eight_house_num_tv = view.findViewById(R.id.eight_house_num_tv);
                    TextView eight_house_pl_tv = view.findViewById(R.id.eight_house_pl_tv);

                    TextView eight_house_pl_1 = view.findViewById(R.id.eight_house_pl_1);
                    TextView eight_house_pl_2 = view.findViewById(R.id.eight_house_pl_2);

                    // House 8 slot order is pl_1, pl_2, pl_tv, so a single word sits in pl_1.
                    ArrayList<TextView> house8PlanetNameList = new ArrayList<>();
                    house8PlanetNameList.add(0, eight_house_pl_1);
                    house8PlanetNameList.add(1, eight_house_pl_2);
                    house8PlanetNameList.add(2, eight_house_pl_tv);


                    try {
                        String newplanetstring3 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring3 != null) {
                            if (newplanetstring3.length() != 0) {

                                String[] split = newplanetstring3.split(" ");

                                // Up to three words go one per slot and later slots are cleared;
                                // e.g. two words fill pl_1 and pl_2 and blank pl_tv.
                                if (split.length <= 3) {
                                    for (int j = 0; j < house8PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house8PlanetNameList.get(j).setText("" + split[j]);
                                            house8PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), planetTextSize));
                                        } else {
                                            house8PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {
                                    // Four words: A B in pl_2, C in pl_1, D in pl_tv. Five: A B in
                                    // pl_2, C D in pl_1, E in pl_tv. Six: A B C in pl_2, D E in
                                    // pl_1, F in pl_tv.
                                    if (split.length == 4) {
                                        eight_house_pl_2.setText(split[0] + " " + split[1]);
                                        eight_house_pl_1.setText(split[2]);
                                        eight_house_pl_tv.setText(split[3]);
                                    }

                                    if (split.length == 5) {
                                        eight_house_pl_2.setText(split[0] + " " + split[1]);
                                        eight_house_pl_1.setText(split[2] + " " + split[3]);
                                        eight_house_pl_tv.setText(split[4]);
                                    }

                                    if (split.length == 6) {
                                        eight_house_pl_2.setText(split[0] + " " + split[1] + " " + split[2]);
                                        eight_house_pl_1.setText(split[3] + " " + split[4]);
                                        eight_house_pl_tv.setText(split[5]);
                                    }

                                    // Seven or more words put the whole string in pl_2, with pl_1
                                    // and pl_tv keeping their layout text.
                                    if (split.length > 6) {
                                        eight_house_pl_2.setText("" + newplanetstring3);
                                    }


                                    // Every slot takes the size derived from pl_tv's typeface
                                    // after packing.
                                    for (int j = 0; j < house8PlanetNameList.size(); j++) {
                                        house8PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_pl_tv.getTypeface(), planetTextSize));
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    eight_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eight_house_num_tv.getTypeface(), planetTextSize));
                    eight_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 8:

                    TextView nine_house_num_tv = view.findViewById(R.id.nine_house_num_tv);
                    TextView nine_house_pl_tv = view.findViewById(R.id.nine_house_pl_tv);
                    // Single-view house: both views are sized first, then the number and the whole
                    // planet string are written.
                    nine_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_num_tv.getTypeface(), planetTextSize));
                    nine_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nine_house_pl_tv.getTypeface(), planetTextSize));


                    nine_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());

                    String priplanetstringh = kundlimatch.get(i).getPlanet_name();
                    nine_house_pl_tv.setText(priplanetstringh);

                    break;

                case 9:

                    TextView ten_house_num_tv = view.findViewById(R.id.ten_house_num_tv);
                    TextView ten_house_pl_tv = view.findViewById(R.id.ten_house_pl_tv);

                    TextView ten_house_pl_1 = view.findViewById(R.id.ten_house_pl_1);
                    TextView ten_house_pl_2 = view.findViewById(R.id.ten_house_pl_2);
                    TextView ten_house_pl_3 = view.findViewById(R.id.ten_house_pl_3);
                    TextView ten_house_pl_4 = view.findViewById(R.id.ten_house_pl_4);


                    // House 10 fills pl_4, pl_2, pl_tv, pl_3, pl_1 in that order, and pl_4 also
                    // receives the first two words in every packed layout below.
                    ArrayList<TextView> house10PlanetNameList = new ArrayList<>();
                    house10PlanetNameList.add(0, ten_house_pl_4);
                    house10PlanetNameList.add(1, ten_house_pl_2);
                    house10PlanetNameList.add(2, ten_house_pl_tv);
                    house10PlanetNameList.add(3, ten_house_pl_3);
                    house10PlanetNameList.add(4, ten_house_pl_1);






                    try {
                        String newplanetstring9 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring9 != null) {
                            if (newplanetstring9.length() != 0) {
                                String[] split = newplanetstring9.split(" ");


                                // Up to five words go one per slot; e.g. three words fill pl_4,
                                // pl_2 and pl_tv and clear pl_3 and pl_1.
                                if (split.length <= 5) {
                                    for (int j = 0; j < house10PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house10PlanetNameList.get(j).setText("" + split[j]);
                                            house10PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), planetTextSize));

                                        } else {
                                            house10PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {

                                    // 6 words give pl_4 "A B", and C to F go into pl_2, pl_tv,
                                    // pl_3 and pl_1. Words 7 and 8 are appended to pl_2 and pl_tv.
                                    // Counts above eight put the whole string in pl_4.
                                    if (split.length == 6) {

                                        ten_house_pl_4.setText(split[0] + " " + split[1]);
                                        ten_house_pl_2.setText(split[2]);
                                        ten_house_pl_tv.setText(split[3]);
                                        ten_house_pl_3.setText(split[4]);
                                        ten_house_pl_1.setText(split[5]);


                                    }

                                    if (split.length == 7) {
                                        ten_house_pl_4.setText(split[0] + " " + split[1]);
                                        ten_house_pl_2.setText(split[2] + " " + split[6]);
                                        ten_house_pl_tv.setText(split[3]);
                                        ten_house_pl_3.setText(split[4]);
                                        ten_house_pl_1.setText(split[5]);


                                    }

                                    // With eight words A to H the slots read pl_4 "A B", pl_2 "C
                                    // G", pl_tv "D H", pl_3 "E", pl_1 "F".
                                    if (split.length == 8) {
                                        ten_house_pl_4.setText(split[0] + " " + split[1]);
                                        ten_house_pl_2.setText(split[2] + " " + split[6]);
                                        ten_house_pl_tv.setText(split[3] + " " + split[7]);
                                        ten_house_pl_3.setText(split[4]);
                                        ten_house_pl_1.setText(split[5]);

                                    }
                                    if (split.length > 8) {
                                        ten_house_pl_4.setText("" + newplanetstring9);
                                    }

                                    // All five slots take the size computed from pl_tv's typeface.
                                    for (int j = 0; j < house10PlanetNameList.size(); j++) {

                                        house10PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_pl_tv.getTypeface(), planetTextSize));
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The number is written whatever the outcome of the planet parsing.
                    ten_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(ten_house_num_tv.getTypeface(), planetTextSize));
                    ten_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

                case 10:

                    TextView eleven_house_num_tv = view.findViewById(R.id.eleven_house_num_tv);
                    TextView eleven_house_pl_tv = view.findViewById(R.id.eleven_house_pl_tv);
                    // Single-view house like cases 2, 4 and 8: sized first, then given the number
                    // and the unsplit planet string.
                    eleven_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_num_tv.getTypeface(), planetTextSize));
                    eleven_house_pl_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(eleven_house_pl_tv.getTypeface(), planetTextSize));


                    eleven_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());

                    String priplanetstringi = kundlimatch.get(i).getPlanet_name();
                    eleven_house_pl_tv.setText(priplanetstringi);


                    break;

                case 11:



                    TextView twelve_house_num_tv = view.findViewById(R.id.twelve_house_num_tv);
                    TextView twelve_house_pl_tv = view.findViewById(R.id.twelve_house_pl_tv);

                    TextView twelve_house_pl_2 = view.findViewById(R.id.twelve_house_pl_2);
                    TextView twelve_house_pl_3 = view.findViewById(R.id.twelve_house_pl_3);
                    TextView twelve_house_pl_4 = view.findViewById(R.id.twelve_house_pl_4);


                    // House 12 fills pl_2, pl_3, pl_tv, pl_4 in that order, so with four words
                    // pl_tv gets the third.
                    ArrayList<TextView> house12PlanetNameList = new ArrayList<>();
                    house12PlanetNameList.add(0, twelve_house_pl_2);
                    house12PlanetNameList.add(1, twelve_house_pl_3);
                    house12PlanetNameList.add(2, twelve_house_pl_tv);
                    house12PlanetNameList.add(3, twelve_house_pl_4);





                    try {
                        String newplanetstring12 = kundlimatch.get(i).getPlanet_name();

                        if (newplanetstring12 != null) {
                            if (newplanetstring12.length() != 0) {
                                String[] split = newplanetstring12.split(" ");

                                // Up to four words go one per slot; e.g. one word sets pl_2 and
                                // clears pl_3, pl_tv and pl_4.
                                if (split.length <= 4) {
                                    for (int j = 0; j < house12PlanetNameList.size(); j++) {
                                        if (j < split.length) {
                                            house12PlanetNameList.get(j).setText("" + split[j]);

                                            house12PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), planetTextSize));
                                        } else {
                                            house12PlanetNameList.get(j).setText("");
                                        }
                                    }
                                } else {

                                    // 5 words give pl_tv "A B", pl_3 "C", pl_4 "D", pl_2 "E". A
                                    // sixth word is appended to pl_4 ("D F") and a seventh to pl_3
                                    // ("C G"). Counts above seven put the whole string in pl_tv.
                                    if (split.length == 5) {
                                        twelve_house_pl_tv.setText(split[0] + " " + split[1]);
                                        twelve_house_pl_3.setText(split[2]);
                                        twelve_house_pl_4.setText(split[3]);
                                        twelve_house_pl_2.setText(split[4]);
                                    }

                                    if (split.length == 6) {
                                        twelve_house_pl_tv.setText(split[0] + " " + split[1]);
                                        twelve_house_pl_3.setText(split[2]);
                                        twelve_house_pl_4.setText(split[3] + " " + split[5]);
                                        twelve_house_pl_2.setText(split[4]);

                                    }

                                    // With seven words A to G the slots read pl_tv "A B", pl_3 "C
                                    // G", pl_4 "D F", pl_2 "E".
                                    if (split.length == 7) {
                                        twelve_house_pl_tv.setText(split[0] + " " + split[1]);
                                        twelve_house_pl_3.setText(split[2] + " " + split[6]);
                                        twelve_house_pl_4.setText(split[3] + " " + split[5]);
                                        twelve_house_pl_2.setText(split[4]);

                                    }
                                    if (split.length > 7) {
                                        twelve_house_pl_tv.setText("" + newplanetstring12);
                                    }


                                    // Every slot takes the size derived from pl_tv's typeface.
                                    for (int j = 0; j < house12PlanetNameList.size(); j++) {

                                        house12PlanetNameList.get(j).setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_pl_tv.getTypeface(), planetTextSize));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                        // A failure here is caught and nothing is logged; slots already set keep
                        // their text and control moves on to the number.
                        e.getMessage();
                    }


                    // Number view sized and filled after the planet slots, as in the other houses.
                    twelve_house_num_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(twelve_house_num_tv.getTypeface(), planetTextSize));
                    twelve_house_num_tv.setText("" + kundlimatch.get(i).getPlanet_no());
                    break;

            }
        }

        // Looked up after every house is filled and held in a final local so the delayed task can
        // reach it.
        final NestedScrollView nestedScroll = view.findViewById(R.id.nestedScroll);

        // The Handler is bound to the calling thread's Looper, so the scroll to the top runs on
        // that thread at least 80 ms later, after this method and onViewCreated have returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScroll.scrollTo(0, 0);
            }
        }, 80);


    }


}
