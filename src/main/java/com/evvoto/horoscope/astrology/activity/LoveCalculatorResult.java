/*
 * Shows a love-compatibility percentage for a couple whose match data is stored in shared
 * preferences, animates it in a liquid-fill view, and offers a paid report button. onCreate binds
 * and sizes the views, then starts ApiResponseCheckAsyncTask with this activity as listener. When
 * isResponseDone gets true, setLoveData parses two stored JSON lists, and after a short delay
 * setdata turns eight matched-point values into a percentage of 36 and pourBeer runs PourBeerTask,
 * which steps the view up to that percentage. onResume separately resolves the price shown on the
 * report button, and going back clears the stored couple data.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import uk.co.barbuzz.beerprogressview.BeerProgressView;

public class LoveCalculatorResult extends BaseActivity
        implements View.OnClickListener, ApiResponseListener, PriceFetchRetry {

    /**
     * Score on a 0–100 scale, written by setdata; PourBeerTask reads it on its background thread
     * as its loop bound, so while it stays 0.0 the animation publishes nothing.
     */
    private double couple_matches = 0.0;
    public DataBaseHelperActivity helper;
    RelativeLayout back_btn, waiting, gb_name_Layout, netLayout;
    boolean isbaskStackNotification;
    TextView text_bname, text_love_goon, text_discrioption, activity_title;
    TextView text_upper;
    ImageView img_love_heart;
    BeerProgressView beerProgressView;
    private RelativeLayout love_heart_layout;
    ArrayList<HoroscopeGetSet> arrayList, arrayList1;
    Context context;
    String TAG = "----------LoveResult";
    private int deviceHeight, deviceWidth;
    Button tapToRetry, report_btn;

    /**
     * Kept so pourBeer can cancel a running animation before starting another.
     */
    private AsyncTask<Boolean, Integer, Boolean> mPourBeerTask;
    private SharedPrefUtil prefUtil;
    private String product_price;
    private String k_amount, priceStr, country_code;
    private CommonResponseHandler responseHandler;
    private Util util;

    /**
     * This activity is passed in as the listener, and isResponseDone receives the outcome.
     */
    private void checkLoveData() {
        new ApiResponseCheckAsyncTask(context, LoveCalculatorResult.this).execute();
    }

    /**
     * Only when no country code is stored and the device is online does it ask for the location by
     * gid (skipped when gid is 0) and fetch the in-app price list if no price is cached; in every
     * other case the button is filled from the cache or the defaults. onSucess and onFailed both
     * end in setPriceView, so the button text is refreshed whichever of them runs.
     */
    private void getPriceAndLocation() {
        int gid = prefUtil.getLocationInt("gid");
        country_code = prefUtil.getLocationString("country_code");
        boolean isInternet = Util.isConnectingToInternet(context);
        if (country_code == null && isInternet) {
            if (gid != 0)
                responseHandler.getLocationByGiD(gid + "", context);
            if (prefUtil.getString("love_match_price") == null)
                getInAppPriceList(this);
            else
                setPriceView();
        } else setPriceView();
    }

    /**
     * Stores the full display size in pixels; setdimention depends on these fields, so this must
     * run before it, as onCreate does.
     */
    private void getdimention() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        deviceHeight = dm.heightPixels;
        deviceWidth = dm.widthPixels;
    }

    private void getids() {

        report_btn = findViewById(R.id.report_button);
        activity_title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        waiting = findViewById(R.id.waiting_net);
        gb_name_Layout = findViewById(R.id.name_layout);
        text_upper = findViewById(R.id.text_upper);
        text_bname = findViewById(R.id.boy_name);
        text_love_goon = findViewById(R.id.love_match_goon);
        text_discrioption = findViewById(R.id.text_description);
        love_heart_layout = findViewById(R.id.love_heart_lays);
        img_love_heart = findViewById(R.id.love_heart);
        beerProgressView = findViewById(R.id.beerProgressView);

    }

    /**
     * With no country code stored, a tap does nothing. The country code compared below sends the
     * user to ReportOfKundaliActivity, passing k_amount when it is set and hiding the button when
     * it is not, though the activity starts either way. Every other country goes through the
     * debounce and opens GetReportActivity, but only once product_price is known.
     */
    private void goToPayment() {

        if (Util.isConnectingToInternet(context)) {
            if (country_code != null) {
                if (country_code.equalsIgnoreCase("1245878")) {
                    Intent postnatal = new Intent(context, ReportOfKundaliActivity.class);
                    if (k_amount != null)
                        postnatal.putExtra("k_amount", k_amount);
                    else
                        report_btn.setVisibility(View.GONE);

                    startActivity(postnatal);
                } else {
                    // Debounce on the inherited mLastClickTime: taps at 10,000 ms and 11,500 ms
                    // elapsed differ by 1,500 ms, under 2,000, so the second tap returns early.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    report_btn.setVisibility(View.VISIBLE);
                    if (product_price != null) {
                        if (prefUtil.getString("love_match_price") == null)
                            getInAppPriceList(this);
                        else
                            setPriceView();
                        ThanksActivity.isAskCheck = false;
                        startActivity(new Intent(context, GetReportActivity.class)
                                .putExtra("product_sku", "love_calculator")
                                .putExtra("product_price", product_price + ""));
                        nextScreenAnim();
                    }
                }
            }

        } else
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg) + "", Toast.LENGTH_SHORT).show();

    }

    /**
     * A previous task is cancelled and the view reset to 0 so the new fill starts from empty
     * instead of from the last level.
     */
    private void pourBeer(int liquidColor, int bubbleColor) {
        if (mPourBeerTask != null) {
            mPourBeerTask.cancel(true);
            mPourBeerTask = null;
            beerProgressView.setBeerProgress(0);
        }

        beerProgressView.setBeerColor(liquidColor);
        beerProgressView.setBubbleColor(bubbleColor);

        mPourBeerTask = new PourBeerTask(context, beerProgressView, (int) couple_matches).execute();
    }

    /**
     * If either stored string is missing, nothing is shown and no error is raised. Parse errors
     * are printed and swallowed by the catch, but the posted Runnable runs after this try has
     * returned, so anything thrown in setdata is outside it.
     */
    private void setLoveData() {
        try {
            Gson gson = new Gson();
            String mBoyGirlCurrentData = SharedPrefUtil.getSharedPrefUtil(context).getKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA");
            String mCurrentKmHoroMatch = SharedPrefUtil.getSharedPrefUtil(context).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL");
            if (mBoyGirlCurrentData != null && mCurrentKmHoroMatch != null) {
                Type listType = new TypeToken<ArrayList<HoroscopeGetSet>>() {
                }.getType();
                Type listType1 = new TypeToken<ArrayList<HoroscopeGetSet>>() {
                }.getType();
                arrayList1 = gson.fromJson(mBoyGirlCurrentData, listType);
                arrayList = gson.fromJson(mCurrentKmHoroMatch, listType1);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list on either side counts as a failure: the user sees a toast
                        // and onBackPressed clears the stored data and closes the screen.
                        if (arrayList.size() > 0 && arrayList1.size() > 0) {

                            setdata();

                            pourBeer(getResources().getColor(R.color.heart_red)
                                    , getResources().getColor(R.color.sundaycolor_color));
                        } else {
                            Toast.makeText(context, getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();

                            onBackPressed();
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Sets product_price as well as the label, and goToPayment needs product_price to be non-null
     * before it opens the report screen. A cached price is shown in bold with the stored currency
     * code; without one, the defaults from Constant are shown as plain text.
     */
    private void setPriceView() {

        report_btn.setVisibility(View.VISIBLE);
        if (prefUtil.getString("love_match_price") != null) {
            priceStr = prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("love_match_price");
            product_price = prefUtil.getString("love_match_price");
            Gson gson = new Gson();
            report_btn.setText(Html.fromHtml(getString(R.string.IDS_get_report1) + " <b>" + prefUtil.getString("CURRENCY_CODE") + " " + prefUtil.getString("love_match_price") + "</b>"));
        } else {
            priceStr = Constant.DEFAULT_CURRECNY_SIGN + " " + Constant.DEFAULT_REPORT_PRICE;
            product_price = Constant.DEFAULT_REPORT_PRICE;

            report_btn.setText(((getString(R.string.IDS_get_report1) + " " + priceStr)));
        }
    }

    /**
     * Reads arrayList indexes 0 through 7 and arrayList1 index 0, so the stored lists must hold at
     * least eight and one entries respectively. Each matched-points value is turned into a String
     * and parsed back, so it must read as a double.
     */
    private void setdata() {
        String boyname = arrayList1.get(0).getmName().trim();
        String girlname = arrayList1.get(0).getgName().trim();


        String tara = String.valueOf(arrayList.get(2).getkMatchedpoints());
        String yoni = String.valueOf(arrayList.get(3).getkMatchedpoints());
        String vasya = String.valueOf(arrayList.get(4).getkMatchedpoints());
        String gun = String.valueOf(arrayList.get(0).getkMatchedpoints());
        String ganaa = String.valueOf(arrayList.get(5).getkMatchedpoints());
        String Rasi = String.valueOf(arrayList.get(1).getkMatchedpoints());
        String bhaut = String.valueOf(arrayList.get(7).getkMatchedpoints());
        String named = String.valueOf(arrayList.get(6).getkMatchedpoints());
        double sum = Double.parseDouble(tara.toString()) + Double.parseDouble(yoni.toString()) + Double.parseDouble(vasya.toString()) + Double.parseDouble(gun.toString()) + Double.parseDouble(ganaa.toString()) + Double.parseDouble(Rasi.toString()) + Double.parseDouble(bhaut.toString()) + Double.parseDouble(named.toString());


        // Every '&' in the joined text, including any inside a name, is wrapped in a font tag
        // before Html.fromHtml renders it.
        String printname = (boyname + " & " + girlname).replace("&", "<font color='#0b0b0b'>&</font>");
        text_bname.setText(Html.fromHtml(printname));
        // With a maximum total of 36, a sum of 25.5 gives 70.83, which the int cast on the next
        // line shows as "70%", since the cast truncates.
        couple_matches = sum / 36 * 100;

        text_love_goon.setText((int) couple_matches + "% " + getResources().getString(R.string.IDS_Love_Match));
        // String.format with no arguments still runs the resource text through the formatter, so a
        // "%%" in it becomes "%".
        Spanned resultDesc = Html.fromHtml(String.format(getString(R.string.IDS_Love_discription)));
        text_discrioption.setText(resultDesc);
    }

    /**
     * Every size is a share of the device height, widths included, so the shapes keep their
     * proportions on wide screens. For a height of 2000 px: text_upper is 160 px tall, the heart
     * 720×740, and the progress view 600×730 (2000 × 36.5 / 100), with text sized to fit 80, 80
     * and 100 px.
     */
    private void setdimention() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text_upper.getLayoutParams();
        params.height = deviceHeight * 8 / 100;

        text_upper.setLayoutParams(params);

        RelativeLayout.LayoutParams imageviewparam = (RelativeLayout.LayoutParams) img_love_heart.getLayoutParams();
        imageviewparam.height = deviceHeight * 36 / 100;
        imageviewparam.width = deviceHeight * 37 / 100;

        img_love_heart.setLayoutParams(imageviewparam);


        RelativeLayout.LayoutParams progressviewparam = (RelativeLayout.LayoutParams) beerProgressView.getLayoutParams();
        progressviewparam.height = deviceHeight * 30 / 100;
        progressviewparam.width = (int) (deviceHeight * 36.5 / 100);

        beerProgressView.setLayoutParams(progressviewparam);

        float textSize = DetermineTextSize.determineTextSize(text_upper.getTypeface(), deviceHeight * 4 / 100);
        text_upper.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textSize = DetermineTextSize.determineTextSize(text_bname.getTypeface(), deviceHeight * 4 / 100);
        text_bname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textSize = DetermineTextSize.determineTextSize(text_love_goon.getTypeface(), deviceHeight * 5 / 100);
        text_love_goon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


    }

    private void setlistioner() {
        back_btn.setOnClickListener(this);
        report_btn.setOnClickListener(this);
    }

    /**
     * Callback from ApiResponseCheckAsyncTask: true loads and shows the stored match, false logs
     * the failure, shows a toast and opens the data-not-loaded dialog.
     */
    @Override
    public void isResponseDone(Boolean isResponseDone) {
        if (isResponseDone) {
            Log.i(TAG, "isResponseDone");
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS")
                            .format(new Date(System.currentTimeMillis()))
                            + " < Love Response come with 5000 Delay Handler Constant.IS_SET_USER_DATA TRUE",
                    "loadsRequest.txt");
            setLoveData();

        } else {
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS")
                            .format(new Date(System.currentTimeMillis()))
                            + " < Love Something went wrong Constant.IS_SET_USER_DATA = FALSE",
                    "loadsRequest.txt");
            Log.i(TAG, "Something went wrong");
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            util.dataNotLoadDailog();
        }
    }

    /**
     * Clears the flag and the four stored entries so a later visit cannot show this couple's
     * result; setLoveData's empty-data branch also comes through here.
     */
    @Override
    public void onBackPressed() {
        Constant.IS_SET_USER_DATA = false;
        SharedPrefUtil.getSharedPrefUtil(context).saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", null);
        SharedPrefUtil.getSharedPrefUtil(context).saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMBoyCurrentData("KM_BOY_DATA_MODEL", null);
        SharedPrefUtil.getSharedPrefUtil(context).setKMGirlCurrentData("KM_GIRL_DATA_MODEL", null);
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.report_button:
                Util.sendFirebaseEventTracking("Love_Compatibility_Get_Report");
                goToPayment();
                break;
        }
    }

    /**
     * Order matters: context must be set before util and prefUtil are built, getids must run
     * before setdimention and setlistioner use the views, and checkLoveData goes last so its
     * callback finds the views and lists ready. product_price starts from the basic preference and
     * setPriceView may replace it later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_calculator_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        util = new Util(context);


        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        product_price = prefUtil.getBasicString("love_match_price");
        responseHandler = new CommonResponseHandler();
        prefUtil.saveLocationString("come_from", "love_cal");

        getCountryCode(context);
        getids();
        getdimention();
        setdimention();
        setlistioner();
        arrayList = new ArrayList<HoroscopeGetSet>();
        arrayList1 = new ArrayList<HoroscopeGetSet>();

        helper = new DataBaseHelperActivity(context);

        // The "backstack" extra defaults to false when absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbaskStackNotification = getIntent().getExtras().getBoolean("backstack");
        }

        // Set toolbar Title
        activity_title.setText(R.string.love_calculator_report);
        checkLoveData();
    }

    @Override
    public void onFailed() {
        setPriceView();
    }

    /**
     * The language is applied before super.onResume, and the price is resolved again on every
     * resume, so returning from another screen refreshes the button.
     */
    @Override
    protected void onResume() {
        Util.setLanguage(this);
        super.onResume();
        getPriceAndLocation();

    }

    @Override
    public void onSucess() {
        setPriceView();
    }

    /**
     * Fills the view one percent at a time: doInBackground publishes each integer step and
     * onProgressUpdate applies it on the UI thread.
     */
    public class PourBeerTask extends AsyncTask<Boolean, Integer, Boolean> {

        private static final int SLEEP_TIME = 70;
        private final BeerProgressView mBeerProgressView;
        private final Context mContext;

        /**
         * Only the view and context are kept; the loop bound comes from the outer couple_matches
         * field.
         */
        public PourBeerTask(Context context, BeerProgressView beerProgressView, int currentGo) {
            mBeerProgressView = beerProgressView;
            mContext = context;
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {

            // Steps 0 to 10 run without pausing, and each later step sleeps 70 ms. For
            // couple_matches 70.83, i runs 0..70, and the 60 steps from 11 to 70 add about 4.2
            // seconds.
            for (int i = 0; i < couple_matches; i++) {
                publishProgress(i);
                if (i > 10) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {

                    }
                }
            }
            return (true);
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread, so the view is updated here and not from doInBackground.
            mBeerProgressView.setBeerProgress(values[0]);

        }

    }


}
