/*
 * Shows a marriage-match breakdown of eight scored rows and a total out of 36, filled from two
 * JSON lists stored in shared preferences. On view creation it reads the screen size, builds a
 * description dialog, binds the views and starts ApiResponseCheckAsyncTask with itself as the
 * listener. A true callback parses the stored lists and, after a short delay on the main thread,
 * writes male and female values, points and HTML descriptions into the rows. The lists and screen
 * size are static fields, so every instance shares and overwrites them. Ad containers are shown or
 * hidden by connectivity and the ad-free flag, and the host activity, cast to NativeFBAds, fills
 * two of them when the fragment becomes visible.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NativeFBAds;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements ApiResponseListener so the async check started in checkKMData can report back through
 * isResponseDone.
 */
public class MatchDetailFragment extends Fragment implements ApiResponseListener {

    /**
     * Static and shared by all instances. arrayList1 holds one entry per scored row, read by the
     * fixed index mapping in setHoroData, while arrayList is only checked for size there.
     */
    public static ArrayList<HoroscopeGetSet> arrayList, arrayList1;
    Context context;
    /**
     * Set in getScreenSize, in pixels; setHoroData derives its font size from deviceHeight.
     */
    public static int deviceHeight, deviceWidth;
    DisplayMetrics metrics;
    TextView txtPoints1, txtPointsTotal1, txtPoints2, txtPointsTotal2, txtPoints3, txtPointsTotal3,
            txtPoints4, txtPointsTotal4, txtPoints5, txtPointsTotal5, txtPoints6, txtPointsTotal6,
            txtPoints7, txtPointsTotal7, txtPoints8, txtPointsTotal8;
    private AdLoader adLoader;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    public static final int NUMBER_OF_ADS = 2;
    /**
     * Static, and replaced with an empty list on each onCreateView.
     */
    public static ArrayList<Object> newArratListWithAds;
    LinearLayout llAddPoints;
    Dialog dialog;
    WebView tv_gunadis;
    TextView dis_name;
    FrameLayout customeventnativeFL, customeventnativeFL1, customeventnativeFL2;
    private SharedPrefUtil sharedPrefUtil;
    /**
     * The checkdistext fields keep the last description string of each row, as built in
     * setHoroData.
     */
    String TAG = "----------KMDetailsFragment", checkdistext1, checkdistext2, checkdistext3,
            checkdistext4, checkdistext5, checkdistext6, checkdistext7, checkdistext8;
    WebView webViewDis1, webViewDis2, webViewDis3, webViewDis4, webViewDis5,
            webViewDis6, webViewDis7, webViewDis8;

    private Util util;

    TextView tv_varna, tv_gana, tv_maitri, tv_yoni, tv_tara, tv_vashya, tv_bhakuta, tv_nadi, tv_tot_match;
    TextView tv_boy1, tv_boy2, tv_boy3, tv_boy4, tv_boy5, tv_boy6, tv_boy7, tv_boy8;
    TextView tv_girl1, tv_girl2, tv_girl3, tv_girl4, tv_girl5, tv_girl6, tv_girl7, tv_girl8;
    TextView tv_guna1, tv_guna2, tv_guna3, tv_guna4, tv_guna5, tv_guna6, tv_guna7, tv_guna8;

    public MatchDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match_detail, container, false);
        // getScreenSize fills this metrics object, so it must be created first; getScreenSize also
        // needs context, which onAttach sets before this point.
        metrics = new DisplayMetrics();
        getScreenSize();
        // The static lists are replaced with empty ones, so both sizes stay 0 until getKMData
        // parses fresh JSON.
        newArratListWithAds = new ArrayList<>();
        arrayList = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        util = new Util(context);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);


        // The dialog must exist before disdata, which sets its content view and looks up views
        // inside it.
        dialog = new Dialog(getActivity());
        disdata();
        findIds(view);
        // Runs last because the callback chain ends in setHoroData, which writes to the views
        // bound by findIds just above.
        checkKMData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records "km" under "come_from" in shared preferences each time the view is created.
        sharedPrefUtil.saveLocationString("come_from", "km");
        nativeLis(view);
    }

    /**
     * When the fragment becomes visible, waits 150 ms, then asks the host activity to fill
     * customeventnativeFL and customeventnativeFL1; customeventnativeFL2 is not filled here. Those
     * containers are null until nativeLis runs from onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            new android.os.Handler().postDelayed(() -> {
                try {
                    // If the shared flag says a native ad is already loaded, both containers are
                    // filled at once; any exception in this branch, such as a failed cast, is
                    // caught below.
                    if (Astromux.unifiedNativeLoaded) {
                        ((NativeFBAds) getActivity()).matchNativeCustomAD(customeventnativeFL);
                        ((NativeFBAds) getActivity()).matchNativeCustomAD(customeventnativeFL1);
                    } else {
                        // Otherwise retries once after another 1500 ms, and only if the fragment
                        // is still attached and the container has been bound.
                        new Handler().postDelayed(() -> {
                            if (getActivity() != null && customeventnativeFL != null) {
                                ((NativeFBAds) getActivity()).matchNativeCustomAD(customeventnativeFL);
                                ((NativeFBAds) getActivity()).matchNativeCustomAD(customeventnativeFL1);
                            }
                        }, 1500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 150);
        }
    }

    /**
     * Passes this fragment as the listener, so the result arrives later through isResponseDone
     * instead of being returned here.
     */
    private void checkKMData() {
        new ApiResponseCheckAsyncTask(context, this).execute();
    }

    /**
     * Each id must exist in fragment_match_detail; a missing one leaves its field null, and
     * setHoroData would fail when it writes to it.
     */
    private void findIds(View view) {
        llAddPoints = view.findViewById(R.id.llAddPoints);

        txtPoints1 = view.findViewById(R.id.txtPoints1);
        txtPoints2 = view.findViewById(R.id.txtPoints2);
        txtPoints3 = view.findViewById(R.id.txtPoints3);
        txtPoints4 = view.findViewById(R.id.txtPoints4);
        txtPoints5 = view.findViewById(R.id.txtPoints5);
        txtPoints6 = view.findViewById(R.id.txtPoints6);
        txtPoints7 = view.findViewById(R.id.txtPoints7);
        txtPoints8 = view.findViewById(R.id.txtPoints8);

        txtPointsTotal1 = view.findViewById(R.id.txtPointsTotal1);
        txtPointsTotal2 = view.findViewById(R.id.txtPointsTotal2);
        txtPointsTotal3 = view.findViewById(R.id.txtPointsTotal3);
        txtPointsTotal4 = view.findViewById(R.id.txtPointsTotal4);
        txtPointsTotal5 = view.findViewById(R.id.txtPointsTotal5);
        txtPointsTotal6 = view.findViewById(R.id.txtPointsTotal6);
        txtPointsTotal7 = view.findViewById(R.id.txtPointsTotal7);
        txtPointsTotal8 = view.findViewById(R.id.txtPointsTotal8);

        //////////////////////////////// WebView ID ////////////////////////////////////
        webViewDis1 = view.findViewById(R.id.webViewDis1);
        webViewDis2 = view.findViewById(R.id.webViewDis2);
        webViewDis3 = view.findViewById(R.id.webViewDis3);
        webViewDis4 = view.findViewById(R.id.webViewDis4);
        webViewDis5 = view.findViewById(R.id.webViewDis5);
        webViewDis6 = view.findViewById(R.id.webViewDis6);
        webViewDis7 = view.findViewById(R.id.webViewDis7);
        webViewDis8 = view.findViewById(R.id.webViewDis8);

        // Each description WebView is switched to software rendering before any content is loaded
        // into it.
        webViewDis1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis3.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis4.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis5.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis6.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis7.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webViewDis8.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        tv_varna = view.findViewById(R.id.ho_varna);
        tv_vashya = view.findViewById(R.id.ho_vashya);
        tv_tara = view.findViewById(R.id.ho_tara);
        tv_yoni = view.findViewById(R.id.ho_yoni);
        tv_maitri = view.findViewById(R.id.ho_maitri);
        tv_gana = view.findViewById(R.id.ho_gana);
        tv_bhakuta = view.findViewById(R.id.ho_bhakuta);
        tv_nadi = view.findViewById(R.id.ho_nadi);
        tv_tot_match = view.findViewById(R.id.tv_tot_match);

        tv_boy1 = view.findViewById(R.id.tv_boy1);
        tv_boy2 = view.findViewById(R.id.tv_boy2);
        tv_boy3 = view.findViewById(R.id.tv_boy3);
        tv_boy4 = view.findViewById(R.id.tv_boy4);
        tv_boy5 = view.findViewById(R.id.tv_boy5);
        tv_boy6 = view.findViewById(R.id.tv_boy6);
        tv_boy7 = view.findViewById(R.id.tv_boy7);
        tv_boy8 = view.findViewById(R.id.tv_boy8);

        tv_girl1 = view.findViewById(R.id.tv_girl1);
        tv_girl2 = view.findViewById(R.id.tv_girl2);
        tv_girl3 = view.findViewById(R.id.tv_girl3);
        tv_girl4 = view.findViewById(R.id.tv_girl4);
        tv_girl5 = view.findViewById(R.id.tv_girl5);
        tv_girl6 = view.findViewById(R.id.tv_girl6);
        tv_girl7 = view.findViewById(R.id.tv_girl7);
        tv_girl8 = view.findViewById(R.id.tv_girl8);

        tv_guna1 = view.findViewById(R.id.tv_guna1);
        tv_guna2 = view.findViewById(R.id.tv_guna2);
        tv_guna3 = view.findViewById(R.id.tv_guna3);
        tv_guna4 = view.findViewById(R.id.tv_guna4);
        tv_guna5 = view.findViewById(R.id.tv_guna5);
        tv_guna6 = view.findViewById(R.id.tv_guna6);
        tv_guna7 = view.findViewById(R.id.tv_guna7);
        tv_guna8 = view.findViewById(R.id.tv_guna8);
    }

    /**
     * Sets up the reusable description dialog. It closes on back press or an outside touch, and it
     * keeps references to its WebView and title view.
     */
    public void disdata() {
        dialog.setContentView(R.layout.description_show);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        tv_gunadis = dialog.findViewById(R.id.guna_des);
        dis_name = dialog.findViewById(R.id.dis_name);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Fills the eight rows and the total from arrayList1, or shows an error and leaves the screen
     * when either list is empty.
     */
    private void setHoroData() {
        Log.i(TAG, "KM Array size > " + arrayList.size() + " /1 > " + arrayList1.size());
        // Only emptiness is checked, yet the reads below go up to index 7, so arrayList1 must hold
        // at least eight entries.
        if (arrayList.size() > 0 && arrayList1.size() > 0) {
            // Rows 1 to 8 read arrayList1 at indices 2, 3, 4, 0, 5, 1, 7, 6. For example, row 4
            // (tv_boy4, tv_yoni, txtPoints4, webViewDis4, tv_guna4) takes every value from index
            // 0. Every block below repeats this mapping and must stay in step with it.
            tv_boy1.setText("" + arrayList1.get(2).getkMaleGuna());
            tv_boy2.setText("" + arrayList1.get(3).getkMaleGuna());
            tv_boy3.setText("" + arrayList1.get(4).getkMaleGuna());
            tv_boy4.setText("" + arrayList1.get(0).getkMaleGuna());
            tv_boy5.setText("" + arrayList1.get(5).getkMaleGuna());
            tv_boy6.setText("" + arrayList1.get(1).getkMaleGuna());
            tv_boy7.setText("" + arrayList1.get(7).getkMaleGuna());
            tv_boy8.setText("" + arrayList1.get(6).getkMaleGuna());

            tv_girl1.setText("" + arrayList1.get(2).getkFemaleGuna());
            tv_girl2.setText("" + arrayList1.get(3).getkFemaleGuna());
            tv_girl3.setText("" + arrayList1.get(4).getkFemaleGuna());
            tv_girl4.setText("" + arrayList1.get(0).getkFemaleGuna());
            tv_girl5.setText("" + arrayList1.get(5).getkFemaleGuna());
            tv_girl6.setText("" + arrayList1.get(1).getkFemaleGuna());
            tv_girl7.setText("" + arrayList1.get(7).getkFemaleGuna());
            tv_girl8.setText("" + arrayList1.get(6).getkFemaleGuna());

            // The same matched points go to two sets of views: these tv_ fields are parsed back
            // below for the total, and the txtPoints fields show them in a second section.
            tv_varna.setText("" + arrayList1.get(2).getkMatchedpoints());
            tv_vashya.setText("" + arrayList1.get(3).getkMatchedpoints());
            tv_tara.setText("" + arrayList1.get(4).getkMatchedpoints());
            tv_yoni.setText("" + arrayList1.get(0).getkMatchedpoints());
            tv_maitri.setText("" + arrayList1.get(5).getkMatchedpoints());
            tv_gana.setText("" + arrayList1.get(1).getkMatchedpoints());
            tv_bhakuta.setText("" + arrayList1.get(7).getkMatchedpoints());
            tv_nadi.setText("" + arrayList1.get(6).getkMatchedpoints());

            txtPoints1.setText("" + arrayList1.get(2).getkMatchedpoints());
            txtPoints2.setText("" + arrayList1.get(3).getkMatchedpoints());
            txtPoints3.setText("" + arrayList1.get(4).getkMatchedpoints());
            txtPoints4.setText("" + arrayList1.get(0).getkMatchedpoints());
            txtPoints5.setText("" + arrayList1.get(5).getkMatchedpoints());
            txtPoints6.setText("" + arrayList1.get(1).getkMatchedpoints());
            txtPoints7.setText("" + arrayList1.get(7).getkMatchedpoints());
            txtPoints8.setText("" + arrayList1.get(6).getkMatchedpoints());

            // Each description is wrapped in an HTML body with justified text before it goes into
            // its WebView.
            String hs = "<html><body style=\"text-align:justify\">" + arrayList1.get(2).getkDescri() + "</body></Html>";
            String hs1 = "<html><body style=\"text-align:justify\">" + arrayList1.get(3).getkDescri() + "</body></Html>";
            String hs2 = "<html><body style=\"text-align:justify\">" + arrayList1.get(4).getkDescri() + "</body></Html>";
            String hs3 = "<html><body style=\"text-align:justify\">" + arrayList1.get(0).getkDescri() + "</body></Html>";
            String hs4 = "<html><body style=\"text-align:justify\">" + arrayList1.get(5).getkDescri() + "</body></Html>";
            String hs5 = "<html><body style=\"text-align:justify\">" + arrayList1.get(1).getkDescri() + "</body></Html>";
            String hs6 = "<html><body style=\"text-align:justify\">" + arrayList1.get(7).getkDescri() + "</body></Html>";
            String hs7 = "<html><body style=\"text-align:justify\">" + arrayList1.get(6).getkDescri() + "</body></Html>";

            // String.format adds a space on each side. The MIME type carries the UTF-8 charset,
            // and the encoding argument is null, so the data is not read as base64.
            webViewDis1.loadData(String.format(" %s ", hs), "text/html;charset=UTF-8", null);
            webViewDis2.loadData(String.format(" %s ", hs1), "text/html;charset=UTF-8", null);
            webViewDis3.loadData(String.format(" %s ", hs2), "text/html;charset=UTF-8", null);
            webViewDis4.loadData(String.format(" %s ", hs3), "text/html;charset=UTF-8", null);
            webViewDis5.loadData(String.format(" %s ", hs4), "text/html;charset=UTF-8", null);
            webViewDis6.loadData(String.format(" %s ", hs5), "text/html;charset=UTF-8", null);
            webViewDis7.loadData(String.format(" %s ", hs6), "text/html;charset=UTF-8", null);
            webViewDis8.loadData(String.format(" %s ", hs7), "text/html;charset=UTF-8", null);

            // The total is parsed back from the text just set, so every matched-points value must
            // print as a number such as "1.5". Otherwise parseDouble throws NumberFormatException,
            // and getKMData's try does not catch it, because this code runs in a later posted
            // Runnable.
            double num1 = Double.parseDouble(tv_varna.getText().toString());
            double num2 = Double.parseDouble(tv_vashya.getText().toString());
            double num3 = Double.parseDouble(tv_tara.getText().toString());
            double num4 = Double.parseDouble(tv_yoni.getText().toString());
            double num5 = Double.parseDouble(tv_maitri.getText().toString());
            double num6 = Double.parseDouble(tv_gana.getText().toString());
            double num7 = Double.parseDouble(tv_bhakuta.getText().toString());
            double num8 = Double.parseDouble(tv_nadi.getText().toString());
            // Example: 1 + 2 + 3 + 4 + 5 + 6 + 7 + 0.5 gives 28.5.
            double totalPoints = num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8;
            // "#.####" keeps up to four decimals and drops trailing zeros, so 28.5 prints as
            // "28.5" and 25.0 prints as "25".
            DecimalFormat formatter = new DecimalFormat("#.####");
            String total = formatter.format(totalPoints);


            // When the app language is "hi", the maximum comes first ("36 <out_of> 28.5"); in any
            // other language it comes last ("28.5 <out_of> 36").
            if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi")) {
                tv_tot_match.setText("36 " + context.getString(R.string.IDS_out_of) + " " + total);
            } else {
                tv_tot_match.setText(total + " " + context.getString(R.string.IDS_out_of) + " 36");
            }

            // Concatenating a null description yields "null", four characters long, so a missing
            // description leaves the label plain. Only text of five or more characters sets the
            // underline, which is ORed onto the view's existing paint flags.
            checkdistext1 = "" + arrayList1.get(2).getkDescri();
            if (checkdistext1.length() >= 5) {
                tv_guna1.setPaintFlags(tv_guna1.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext2 = "" + arrayList1.get(3).getkDescri();
            if (checkdistext2.length() >= 5) {
                tv_guna2.setPaintFlags(tv_guna2.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext3 = "" + arrayList1.get(4).getkDescri();
            if (checkdistext3.length() >= 5) {
                tv_guna3.setPaintFlags(tv_guna3.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext4 = "" + arrayList1.get(0).getkDescri();
            if (checkdistext4.length() >= 5) {
                tv_guna4.setPaintFlags(tv_guna4.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext5 = "" + arrayList1.get(5).getkDescri();
            if (checkdistext5.length() >= 5) {
                tv_guna5.setPaintFlags(tv_guna5.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext6 = "" + arrayList1.get(1).getkDescri();
            if (checkdistext6.length() >= 5) {
                tv_guna6.setPaintFlags(tv_guna6.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext7 = "" + arrayList1.get(7).getkDescri();
            if (checkdistext7.length() >= 5) {
                tv_guna7.setPaintFlags(tv_guna7.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            checkdistext8 = "" + arrayList1.get(6).getkDescri();
            if (checkdistext8.length() >= 5) {
                tv_guna8.setPaintFlags(tv_guna8.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }

            // 2.4 percent of the screen height, cut to whole pixels: a height of 1920 gives 46.08
            // and then 46. Each value goes through DetermineTextSize with that view's typeface and
            // is applied in raw pixels, so density does not scale it again.
            float fontSize = (int) (deviceHeight * 2.4F / 100.0F);
            tv_guna1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna1.getTypeface(), fontSize));
            tv_guna2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna2.getTypeface(), fontSize));
            tv_guna3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna3.getTypeface(), fontSize));
            tv_guna4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna4.getTypeface(), fontSize));
            tv_guna5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna5.getTypeface(), fontSize));
            tv_guna6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna6.getTypeface(), fontSize));
            tv_guna7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna7.getTypeface(), fontSize));
            tv_guna8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_guna8.getTypeface(), fontSize));

            tv_boy1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy1.getTypeface(), fontSize));
            tv_boy2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy2.getTypeface(), fontSize));
            tv_boy3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy3.getTypeface(), fontSize));
            tv_boy4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy4.getTypeface(), fontSize));
            tv_boy5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy5.getTypeface(), fontSize));
            tv_boy6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy6.getTypeface(), fontSize));
            tv_boy7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy7.getTypeface(), fontSize));
            tv_boy8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_boy8.getTypeface(), fontSize));

            tv_girl1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl1.getTypeface(), fontSize));
            tv_girl2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl2.getTypeface(), fontSize));
            tv_girl4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl4.getTypeface(), fontSize));
            tv_girl3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl3.getTypeface(), fontSize));
            tv_girl5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl5.getTypeface(), fontSize));
            tv_girl6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl6.getTypeface(), fontSize));
            tv_girl7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl7.getTypeface(), fontSize));
            tv_girl8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DetermineTextSize.determineTextSize(tv_girl8.getTypeface(), fontSize));

        } else {
            // This runs when either list is empty. The back press happens only if the fragment is
            // still attached.
            Toast.makeText(context, context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Needs a non-null context, so it only works after onAttach. The results go into static
     * fields, which every instance then sees.
     */
    public void getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Both JSON strings must be present. If either is null, nothing is parsed or posted, the lists
     * keep the empty values from onCreateView and no error is shown.
     */
    private void getKMData() {
        try {
            Gson gson = new Gson();
            String getBoyGirl = SharedPrefUtil.getSharedPrefUtil(context).getKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA");
            String getHoroMatchData = SharedPrefUtil.getSharedPrefUtil(context).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL");
            if (getBoyGirl != null && getHoroMatchData != null) {
                // Both tokens describe the same ArrayList<HoroscopeGetSet> type, one for each
                // stored string.
                Type listType = new TypeToken<ArrayList<HoroscopeGetSet>>() {
                }.getType();
                Type listType1 = new TypeToken<ArrayList<HoroscopeGetSet>>() {
                }.getType();
                // Gson replaces the static lists wholesale; a malformed string throws and is
                // caught below, and setHoroData is then never posted.
                arrayList = gson.fromJson(getBoyGirl, listType);
                arrayList1 = gson.fromJson(getHoroMatchData, listType1);
                // Posting to the main looper makes setHoroData's view writes run on the UI thread,
                // whatever thread delivered the callback, after a 200 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setHoroData();
                    }
                }, 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host activity rather than the parameter. onCreateView, getScreenSize and the
        // SharedPrefUtil lookups all depend on this field being set first.
        this.context = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Binds the ad cards and the three native containers that setUserVisibleHint later hands to
     * the host activity.
     */
    public void nativeLis(View view) {
        CardView cardAdView1 = view.findViewById(R.id.cardAdView);
        CardView cardAdView2 = view.findViewById(R.id.cardAdView1);
        CardView facebookFrame1 = view.findViewById(R.id.cardAdView2);
        CardView facebookFrame2 = view.findViewById(R.id.cardAdView3);
        customeventnativeFL = view.findViewById(R.id.customeventnativeFL);
        customeventnativeFL1 = view.findViewById(R.id.customeventnativeFL1);
        customeventnativeFL2 = view.findViewById(R.id.customeventnativeFL2);

        // Ads show only when the device is online and the "ad_free_version" flag is false;
        // cardAdView1 is hidden in both branches.
        if (Util.isConnectingToInternet(context) && !SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {
            cardAdView1.setVisibility(View.VISIBLE);
            cardAdView2.setVisibility(View.GONE);
            facebookFrame1.setVisibility(View.VISIBLE);
        } else {
            cardAdView1.setVisibility(View.GONE);
            cardAdView2.setVisibility(View.GONE);
            facebookFrame1.setVisibility(View.GONE);
        }
        // The fourth card is hidden whatever the connectivity or ad-free state.
        facebookFrame2.setVisibility(View.GONE);
    }

    /**
     * Only a true result loads the stored data; false leaves the rows unfilled and shows no
     * message.
     */
    @Override
    public void isResponseDone(Boolean type) {
        if (type) {
            getKMData();
        }
    }
}
