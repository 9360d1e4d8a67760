/*
 * Finds a sun sign from a birth date. The user opens the static DatePickerFragment, which writes
 * the chosen date into the static date fields and the static date_time view. checkvalidation then
 * checks the optional email and the date, and shows a full-screen ad first when one applies. The
 * result comes from calculate_sunsign, which calls Util.getZodiac and then redirectToZodiac to
 * fill and show the result layout. The connectivity receiver is registered in onCreate and
 * unregistered in onDestroy, both only on API 24 and above. The bus is registered in onResume and
 * released in onDestroy, and back steps from the result view to the form before leaving.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.OnAdClosedListener;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnAdClosedListener so that, on the ad path, the result is built in adCloseListener
 * after the full-screen ad is dismissed.
 */
public class SunSignActivity extends BaseActivity implements View.OnClickListener, OnAdClosedListener {
    org.greenrobot.eventbus.EventBus bus;
    /**
     * Registered only on API 24 (N) and above; onDestroy unregisters under the same version check,
     * so each registration is matched.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    DisplayMetrics metrics;
    private int deviceHeight;
    TextView txt_date;
    ScrollView mainlayout, main_layout_result;
    private RelativeLayout netLayout;
    Button tapToRetry;
    SharedPrefUtil sharedPrefUtil;
    private Calendar now;
    /**
     * Static so the static DatePickerFragment, which holds no reference to the activity, can write
     * the formatted date into it.
     */
    static TextView date_time;
    private RelativeLayout back_btn;
    Button btn_processd;
    TextView activity_title;
    private EditText eMail;
    private boolean isbaskStackNotification;
    ImageView img_rashi;
    TextView text_rashi,text_head,text_description,text_mail;

    /**
     * Date the picker opens on, with the month zero-based as in Calendar; seeded with today in
     * onCreate and overwritten on each pick, so reopening the picker starts at the previous
     * choice.
     */
    static int globle_day;
    static int globle_month;
    static int globle_year;
    /**
     * Epoch millis of the chosen birth date, where 0 means none is chosen yet; being static it
     * outlives the activity, which is why onBackPressed resets it when finishing.
     */
    static long selectedDate;
    private LinearLayout llFBbannerContainer;
    private LinearLayout llMainAdView;
    TextView txtAds;
    Context context;


    public SunSignActivity() {
        bus = org.greenrobot.eventbus.EventBus.getDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_sign);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A true "backstack" extra sets the notification flag and logs the sun-sign notification
        // event.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getBoolean("backstack")) {
                isbaskStackNotification = true;
                Util.sendFirebaseEventTracking(Constant.Notify_Sun_Sign);

            }
        }

        // context must be assigned before getScreenSize, which reaches the window service through
        // it.
        context = this;
        sharedPrefUtil = new SharedPrefUtil(SunSignActivity.this);
        getScreenSize();
        // Views are looked up before listeners and fonts use them, and getScreenSize runs first
        // because setfont derives its sizes from deviceHeight.
        getids();
        setlistioner();
        setfont();
        now = Calendar.getInstance();

        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        globle_day = day;

        globle_year = year;
        globle_month = month;
        activity_title.setText(R.string.IDS_Menu_Sun_Sign);
        // On each touch the field is made focusable with a visible cursor; if the keyboard is not
        // taking text it is asked to hide; returning false lets the EditText still handle the
        // touch.
        eMail.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                eMail.setCursorVisible(true);
                eMail.setFocusable(true);
                eMail.setFocusableInTouchMode(true);
                eMail.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(eMail.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        // Prefills the email from the stored "EMAIL" value; a null value leaves the field as the
        // layout defines it.
        String emailid=sharedPrefUtil.getLocationString("EMAIL");
        if(sharedPrefUtil!=null&&emailid!=null){
            eMail.setText(""+emailid);

        }
        showAdd(context,txtAds,llFBbannerContainer,llMainAdView);
    }

    private void getids() {
        txtAds=findViewById(R.id.txtAds);
        llFBbannerContainer= findViewById(R.id.llFBbannerContainer);
        llMainAdView= findViewById(R.id.llMainAdView);

        activity_title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        text_mail = findViewById(R.id.email_txt);
        txt_date = findViewById(R.id.date_time_tv);
        eMail = findViewById(R.id.edt_boy_email);
        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        btn_processd = findViewById(R.id.proceed_btn_sun_sign);
        mainlayout = findViewById(R.id.ms_sun_scrollview);
        main_layout_result = findViewById(R.id.ms_sun_scrollview_result);
        img_rashi = findViewById(R.id.img_rashi);
        text_rashi = findViewById(R.id.text_rashi);
        text_head = findViewById(R.id.text_headline);
        text_description = findViewById(R.id.text_description);
        date_time = findViewById(R.id.tv_kdob);
        date_time.setOnClickListener(this);
    }

    /**
     * Sizes are percentages of screen height in pixels, fitted by DetermineTextSize: at 1920 px,
     * 1920*7/100 = 134 for the sign name and 1920*4/100 = 76 for the headline (integer division),
     * while 1920*3.5/100 = 67.2 for the description (floating point).
     */
    private void setfont() {
        text_rashi.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(text_rashi.getTypeface(),
                        (int) ((deviceHeight * 7) / 100)));
        text_head.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(text_head.getTypeface(),
                        (int) ((deviceHeight * 4) / 100)));

        text_description.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(text_description.getTypeface(),
                        (float) ((deviceHeight * 3.5) / 100)));

    }

    private void setlistioner() {
        back_btn.setOnClickListener(this);
        btn_processd.setOnClickListener(this);
        eMail.setOnClickListener(this);

    }

    /**
     * Reads pixel metrics of the default display; deviceHeight feeds setfont, and deviceWidth goes
     * to the field inherited from BaseActivity.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;

    }

    /**
     * Back has two levels: from the result view it returns to the form without leaving; otherwise
     * it finishes and clears selectedDate, so a later launch starts with no date. The slide
     * animation runs in both cases.
     */
    @Override
    public void onBackPressed() {
        if (main_layout_result.getVisibility() == View.VISIBLE) {
            mainlayout.setVisibility(View.VISIBLE);
            main_layout_result.setVisibility(View.GONE);
        } else {
            finish();
            selectedDate = 0;
        }
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);


    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private void openPickerDailog() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getSupportFragmentManager(), context.getString(R.string.IDS_Date_picker));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.activityname = "Sun_Sign";

        // onResume runs on every return to the foreground, so the guard stops a second
        // registration; the only unregister is in onDestroy, so events still arrive while paused.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        bus.unregister(this);

    }


    /**
     * Acts only on "Sun_Sign" (any case) while the no-network layout is shown, and swaps back to
     * the form only if Util reports a connection.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("Sun_Sign") && netLayout.getVisibility() == View.VISIBLE) {
            if (Util.isConnectingToInternet(context)) {
                mainlayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceed_btn_sun_sign:

                checkvalidation();
                break;
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.et_email:
                eMail.setCursorVisible(true);
                break;
            // The keyboard is hidden first so it does not cover the picker dialog.
            case R.id.tv_kdob:
                Util.hideSofttKeyPad(SunSignActivity.this);
                openPickerDailog();
                break;
        }
    }

    /**
     * An empty email passes; a non-empty one must pass Util.checkEmail. Next, a date must have
     * been picked (selectedDate not 0). The result is then shown at once, or after a full-screen
     * ad when the app is not ad-free and Astromux.gFullAd is set.
     */
    private void checkvalidation() {
        String email = eMail.getText().toString().trim();
        if (email.length() != 0&&!Util.checkEmail(eMail.getText().toString().trim())) {
            String message = getString(R.string.IDS_enter_valid_email_address);
            Snackbar.make(eMail, message, Snackbar.LENGTH_SHORT).show();
        } else if (selectedDate == 0) {
            String message = getString(R.string.IDS_Choose_birth_date);
            Snackbar.make(date_time, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Util.sendFirebaseEventTracking("SunSign_Result");
            // An exception here is printed and swallowed, and the form stays on screen.
            try {
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version") && null != Astromux.gFullAd) {
                    callFBFULLADView();
                } else {
                    calculate_sunsign();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Called when the full-screen ad closes; on the ad path this is where the result appears.
     */
    @Override
    public void adCloseListener() {
        calculate_sunsign();
    }

    /**
     * Checks the ad again before showing it; with no ad the result is shown at once.
     */
    public void callFBFULLADView() {
        if (null!= Astromux.gFullAd) {
            showAdIoResult(this);
        } else {
            calculate_sunsign();
        }
    }

    /**
     * Turns selectedDate back into a day and a 1-based month (March is Calendar month 2, so 2+1 =
     * 3, passed as "3") and lets Util.getZodiac map them to the index used by redirectToZodiac.
     */
    private void calculate_sunsign() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedDate);
        int zodiac;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        String strMonth = String.valueOf(month);
        zodiac = Util.getZodiac(day, strMonth);
        redirectToZodiac(zodiac);
    }

    // Zodiac index 0..11 runs from Aries to Pisces
    private void redirectToZodiac(int zodiac) {

        // The description is the same for every sign and is parsed from HTML in the string
        // resource.
        Spanned sp = Html.fromHtml(String.format(getString(R.string.IDS_Sun_Sing_description)));
        text_description.setText(sp);
        // The layouts switch before the sign is chosen, so an index outside 0..11 still shows the
        // result view, keeping the previous image and name.
        mainlayout.setVisibility(View.GONE);
        main_layout_result.setVisibility(View.VISIBLE);
        switch (zodiac) {
            case 0:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.aries, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_38));
                break;
            case 1:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.taurus, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_39));

                break;
            case 2:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.gemini, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_40));
                break;
            case 3:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.cancer, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_41));
                break;
            case 4:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.leo, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_42));
                break;
            case 5:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.virgo, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_43));
                break;
            case 6:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.libra, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_44));
                break;
            case 7:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.scorpio, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_45));
                break;
            case 8:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.sagittarius, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_46));
                break;
            case 9:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.capricorn, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_47));
                break;
            case 10:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.aquarius, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_48));
                break;
            case 11:
                img_rashi.setImageDrawable(getResources().getDrawable(R.drawable.pisces, null));
                text_rashi.setText(getResources().getString(R.string.IDS_Menu_newhome_49));
                break;
        }
    }

    /**
     * Static nested DialogFragment, so it can be recreated without an activity instance; it
     * reaches the activity only through the static fields.
     */
    static public class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Calendar calandarGc = Calendar.getInstance();
            int year = calandarGc.get(Calendar.YEAR);
            int month = calandarGc.get(Calendar.MONTH);
            int day = calandarGc.get(Calendar.DAY_OF_MONTH);
            // Creates a holo-light picker on today, limits it to 1 January 1900 through now, and
            // hides the calendar view so only the spinners show.
            DatePickerDialog dob = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // Only year, month and day are set, so the minimum keeps the current time of day.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1900);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            dob.getDatePicker().setMinDate(cal.getTimeInMillis());
            Calendar cal1 = Calendar.getInstance();
            // The maximum is the current moment, so a future birth date cannot be picked.
            dob.getDatePicker().setMaxDate( cal1.getTimeInMillis());
            dob.getDatePicker().setCalendarViewShown(false);
            dob.getDatePicker().setVerticalScrollBarEnabled(true);
            // Moves the picker to the previous selection, or to today on the first open, replacing
            // the constructor's today.
            dob.updateDate(globle_year, globle_month, globle_day);
            return dob;
        }

        /**
         * Saves the pick for the next opening, shows it as dd-MM-yyyy with zero padding and a
         * 1-based month, and stores the millis the result reads; day 5 and month index 2 in 1990
         * give "05-03-1990".
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            globle_day = day;
            globle_month = month;
            globle_year = year;
            String gDay = "";
            String gMon = "";
            if (day < 10) {
                gDay = "0" + day;
            } else {
                gDay = "" + day;
            }
            int globalMonth = month + 1;
            if (globalMonth < 10) {
                gMon = "0" + globalMonth;
            } else {
                gMon = "" + globalMonth;
            }
            // Starts from now, so the saved millis keep the current time of day; calculate_sunsign
            // reads only the day and month.
            Calendar fullcalender = Calendar.getInstance();
            fullcalender.set(Calendar.DAY_OF_MONTH, day);
            fullcalender.set(Calendar.MONTH, month);
            fullcalender.set(Calendar.YEAR, year);
            date_time.setText("" + gDay + "-" + gMon + "-" + year);
            selectedDate = fullcalender.getTimeInMillis();

        }
    }

}
