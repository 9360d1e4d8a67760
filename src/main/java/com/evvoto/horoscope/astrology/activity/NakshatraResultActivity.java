/*
 * Shows the user's nakshatra sign on a screen whose image and text sizes scale with screen height,
 * with ads below. After binding views and sizing them, onCreate starts an
 * ApiResponseCheckAsyncTask with this activity as listener, and the task reports back through
 * isResponseDone. On success, the JSON stored under "nakshatraData" in shared preferences is read.
 * When its EC is 200, the sign value and a fixed HTML description are written into the views. On
 * failure, it logs, shows a toast and opens a data-not-loaded dialog. Going back sets a stored
 * flag and clears a global flag before finishing.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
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

public class NakshatraResultActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener {

    private RelativeLayout back_btn;
    Context context;
    private TextView activity_title, txtAds;
    private ImageView img_rashi;
    private int deviceHeight;
    private String TAG = NakshatraResultActivity.class.getSimpleName();
    DisplayMetrics metrics;
    private TextView text_head, text_description, text_rashi;
    private Util util;
    private SharedPrefUtil prefUtil;
    private LinearLayout llFBbannerContainer, llMainAdView;


    /**
     * check nakshatra loaded or not
     */
    private void checkNakshatraData() {
        // The task gets this activity as its listener, so its result arrives in isResponseDone;
        // context must already be set by onCreate.
        new ApiResponseCheckAsyncTask(context, this).execute();

    }

    private void getids() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        back_btn = (RelativeLayout) findViewById(R.id.back_button);
        activity_title = (TextView) findViewById(R.id.title_center_tv);
        img_rashi = (ImageView) findViewById(R.id.img_rashi);
        text_rashi = (TextView) findViewById(R.id.text_rashi);
        text_head = (TextView) findViewById(R.id.text_headline);
        text_description = (TextView) findViewById(R.id.text_description);
    }

    /**
     * Expects {"GetNakshtraSignResult":{"EC","ISEX","RV":{"RashiValue","SignLabel","SignValue"}}}.
     * All three RV strings are read before EC is checked, so any missing key throws into the catch
     * and leaves the screen as it was.
     */
    private void parsejson(JSONObject jsonObject) {
        try {
            JSONObject nakshtraResult = jsonObject.getJSONObject("GetNakshtraSignResult");
            int ec = nakshtraResult.getInt("EC");
            nakshtraResult.getBoolean("ISEX");
            JSONObject rv = nakshtraResult.getJSONObject("RV");
            String RashiValue = rv.getString("RashiValue");
            String SignLabel = rv.getString("SignLabel");
            String SignValue = rv.getString("SignValue");
            // Any EC other than 200 leaves the views untouched and gives no message.
            if (ec == 200) {
                setValue(RashiValue, SignLabel, SignValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNakshatraData() {
        try {
            // Parses the response stored in preferences rather than anything passed to the
            // callback, so it depends on that key having been saved before isResponseDone(true);
            // text that is not valid JSON is caught and nothing is shown.
            String nakshatraData = SharedPrefUtil.getSharedPrefUtil(context).getString("nakshatraData");
            JSONObject
                    jsonObject = new JSONObject(nakshatraData);
            parsejson(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setValue(String RashiValue, String SignLabel, String SignValue) {
        // Only SignValue reaches the screen; the description below comes from a string resource
        // and does not change with the reply.
        text_rashi.setText("" + SignValue);
        Spanned s1 = Html.fromHtml(String.format(getString(R.string.IDS_Nakshatra_description)));
        text_description.setText(s1);
    }

    private void setdimention() {
        LinearLayout.LayoutParams rashilayout_params = (LinearLayout.LayoutParams) img_rashi.getLayoutParams();
        // The image is made square at 30% of screen height, using height for both sides; on a 1920
        // px tall screen it becomes 576 × 576 px.
        rashilayout_params.height = deviceHeight * 30 / 100;
        rashilayout_params.width = deviceHeight * 30 / 100;
        img_rashi.setLayoutParams(rashilayout_params);
    }


    private void setfont() {
        // Target heights are 7%, 4% and 3.5% of screen height, applied in raw pixels. On 1920 px,
        // integer division gives 134 and 76, and the float case gives 67.2. DetermineTextSize
        // turns each height into a size for the view's typeface.
        text_rashi.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_rashi.getTypeface(), deviceHeight * 7 / 100));
        text_head.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_head.getTypeface(), deviceHeight * 4 / 100));
        text_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(text_description.getTypeface(), (float) (deviceHeight * 3.5 / 100)));

    }

    /**
     * Must run before setdimention and setfont, because both read deviceHeight; before this call
     * it is 0.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
    }

    @Override
    public void isResponseDone(Boolean isDone) {
        // false is the failure path from the async check. Both paths append a timestamped line to
        // "loadsRequest.txt" through Util.appendLog.
        if (isDone) {
            //  check to set rashi value
            Log.i(TAG, "isResponseDone");
            String time1 = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
            Util.appendLog(time1 + " " + "< " + "Nakshatra Response come with 5000 Delay Handler Constant.IS_SET_USER_DATA TRUE", "loadsRequest.txt");
            setNakshatraData();
        } else {
            //  check for something went wrong
            String time1 = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
            Util.appendLog(time1 + " " + "< " + "Nakshatra Something went wrong Constant.IS_SET_USER_DATA = FALSE", "loadsRequest.txt");

            Log.i(TAG, "Something went wrong");
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            util.dataNotLoadDailog();
        }
    }

    @Override
    public void onBackPressed() {
        // Stores "edit_db_record" as true and resets Constant.IS_SET_USER_DATA, so whatever reads
        // them after this screen closes sees the updated values.
        prefUtil.saveLoginBoolen("edit_db_record", true);
        Constant.IS_SET_USER_DATA = false;
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nakshatra_result);
        context = NakshatraResultActivity.this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        util = new Util(context);
        getids();
        // Order matters: views must be bound and the screen height read before sizing and fonts
        // use them.
        getScreenSize();
        setdimention();
        setfont();
        back_btn.setOnClickListener(this);
        activity_title.setText(R.string.IDS_Menu_Nakshatra);
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
        // Loading starts last so that the callback can write into views that are already bound.
        checkNakshatraData();

    }


}
