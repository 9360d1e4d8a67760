/*
 * Shows the user's moon sign: on creation it lays out and sizes the views, then starts
 * ApiResponseCheckAsyncTask with this activity as its listener. When the task reports back through
 * isResponseDone, a success reads the JSON stored under "moonData" in shared preferences, pulls
 * the sign fields out of "GetPlanetSignResult" and fills the sign image and caption. It then puts
 * the HTML description text in place. A failure shows a toast and the dialog from Util instead.
 * Going back resets Constant.IS_SET_USER_DATA and stores "edit_db_record" as true before the
 * activity finishes.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MoonSignResultActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener {

    private String TAG = MoonSignResultActivity.class.getSimpleName();
    Context context;
    TextView activity_title, text_rashi, text_head, text_description;
    RelativeLayout back_btn;
    ScrollView mainlayout_result;
    ImageView img_rashi;
    /**
     * Display height in pixels, set by getScreenSize; setfont sizes all three text views from it,
     * so it stays 0 until getScreenSize has run.
     */
    private int deviceHeight;
    private SharedPrefUtil prefUtil;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;
    private TextView txtAds;
    private Util util;

    /**
     * The order matters: getids must bind the views and getScreenSize must set deviceHeight before
     * setfont uses both. setlistioner and the title also need the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moon_sign_result);
        context = MoonSignResultActivity.this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        util = new Util(context);
        getids();
        getScreenSize();
        setfont();
        setlistioner();
        activity_title.setText(getResources().getString(R.string.IDS_Menu_Moon_Sign));

        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

        // The result shows only after the async task calls isResponseDone; until then the sign
        // views keep their layout defaults.
        checkMonSignData();
    }

    private void checkMonSignData() {
        ApiResponseCheckAsyncTask asyncTask = new ApiResponseCheckAsyncTask(context, this);
        asyncTask.execute();
    }

    private void getids() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);

        activity_title = (TextView) findViewById(R.id.title_center_tv);
        back_btn = (RelativeLayout) findViewById(R.id.back_button);
        mainlayout_result = (ScrollView) findViewById(R.id.moon_sign_layout_result);
        img_rashi = (ImageView) findViewById(R.id.img_rashi);
        text_rashi = (TextView) findViewById(R.id.text_rashi);
        text_head = (TextView) findViewById(R.id.text_headline);
        text_description = (TextView) findViewById(R.id.text_description);


    }

    private void setlistioner() {
        back_btn.setOnClickListener(this);
    }

    /**
     * The switch matches the English sign name in signValueprm exactly. A value with different
     * case or spelling matches no case, and the image and caption stay unchanged. For "Leo" with
     * rashiValueprm "Simha", the caption is the IDS_Menu_newhome_42 string followed by " [Simha]".
     */
    private void setValue(String rashiValueprm, String signLabelprm, String signValueprm) {

        switch (signValueprm) {

            case "Aquarius":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.aquarius, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_48) + " [" + rashiValueprm + "]");
                break;
            case "Pisces":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.pisces, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_49) + " [" + rashiValueprm + "]");
                break;
            case "Libra":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.libra, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_44) + " [" + rashiValueprm + "]");
                break;
            case "Virgo":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.virgo, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_43) + " [" + rashiValueprm + "]");
                break;
            case "Taurus":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.taurus, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_39) + " [" + rashiValueprm + "]");
                break;
            case "Aries":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.aries, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_38) + " [" + rashiValueprm + "]");
                break;
            case "Scorpio":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.scorpio, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_45) + " [" + rashiValueprm + "]");
                break;
            case "Sagittarius":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_46) + " [" + rashiValueprm + "]");
                break;
            case "Cancer":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.cancer, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_41) + " [" + rashiValueprm + "]");
                break;
            case "Leo":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.leo, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_42) + " [" + rashiValueprm + "]");
                break;
            case "Capricorn":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.capricorn, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_47) + " [" + rashiValueprm + "]");
                break;
            case "Gemini":
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.gemini, null));
                text_rashi.setText("" + getResources().getString(R.string.IDS_Menu_newhome_40) + " [" + rashiValueprm + "]");
                break;
        }

    }

    /**
     * Reads the height from the default display's metrics through the window service; only the
     * height is kept.
     */
    public void getScreenSize() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

        deviceHeight = displaymetrics.heightPixels;

    }

    private void setfont() {

        // Each size is a share of the screen height in pixels, and the result is applied with
        // COMPLEX_UNIT_PX. With deviceHeight 1920, integer maths gives 7 * 1920 / 100 = 134 here
        // and 4 * 1920 / 100 = 76 for the headline, since 76.8 is truncated.
        text_rashi.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_rashi.getTypeface(), 7 * deviceHeight / 100));

        text_head.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_head.getTypeface(), 4 * deviceHeight / 100));

        // The 3.5 factor makes this a double expression, so nothing is truncated: 1920 gives 67.2
        // before the cast to float.
        text_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_description.getTypeface(), (float) (3.5 * deviceHeight / 100)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * Finishes directly with a slide-out animation instead of calling super.onBackPressed(), so
     * the flag reset and the preference write always run first.
     */
    @Override
    public void onBackPressed() {
        Constant.IS_SET_USER_DATA = false;
        prefUtil.saveLoginBoolen("edit_db_record",true);
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * Called by ApiResponseCheckAsyncTask when it completes. Both branches append a timestamped
     * line to "loadsRequest.txt" through Util.appendLog before updating the screen.
     */
    @Override
    public void isResponseDone(Boolean isSet) {

        if (isSet) {
            Log.i(TAG, "isResponseDone");
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis())) + " < Moon Sign Response come with 5000 Delay Handler Constant.IS_SET_USER_DATA TRUE", "loadsRequest.txt");
            setMoonSignData();
        } else {
            Util.appendLog(new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis())) + " < Moon Sign Something went wrong Constant.IS_SET_USER_DATA = FALSE", "loadsRequest.txt");
            Log.i(TAG, "Something went wrong");
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            util.dataNotLoadDailog();
        }

    }

    /**
     * A JSONException while parsing the stored string skips the description as well. Errors inside
     * parsejson are caught there, so the description is still set even if no sign is shown.
     */
    private void setMoonSignData() {
        try {
            String savedPrefString = SharedPrefUtil.getSharedPrefUtil(context).getString("moonData");
            JSONObject jsonRootObj = new JSONObject(savedPrefString);

            parsejson(jsonRootObj);
            Spanned result = Html.fromHtml(getString(R.string.IDS_Moon_Sing_description));
            text_description.setText(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects {"GetPlanetSignResult": {"EC": int, "ISEX": bool, "RV": {"RashiValue", "SignLabel",
     * "SignValue"}}}. A missing or mistyped key throws before the EC check, and the catch leaves
     * the views untouched.
     */
    private void parsejson(JSONObject jsonRootObjprm) {
        try {

            JSONObject jsonDataa = null;


            jsonDataa = jsonRootObjprm.getJSONObject("GetPlanetSignResult");

            int EC = jsonDataa.getInt("EC");
            boolean ISEX = jsonDataa.getBoolean("ISEX");
            JSONObject RV = jsonDataa.getJSONObject("RV");
            String RashiValue = RV.getString("RashiValue");
            String SignLabel = RV.getString("SignLabel");
            String SignValue = RV.getString("SignValue");

            // The views are filled only when EC is 200; any other code leaves the sign image and
            // caption as they were.
            if (EC == 200) {
                setValue(RashiValue, SignLabel, SignValue);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
