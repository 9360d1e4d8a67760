/*
 * Collects two people's names, birth dates, birth times and cities in a form, checks them, posts
 * them as one JSON match request and opens the result screen. Dates and times live in fields that
 * the date picker dialog, the time pickers and the two "unknown time" checkboxes update. Cities
 * come from GirlBoyLocationSingleton, which the city picker activity fills and onResume reads
 * back. When the response arrives, onTaskComplete parses it into two lists that are written to
 * shared preferences after a short delay. If the save checkbox is ticked, it also stores a record
 * for each person under an MD5-hashed key through background database tasks. onViewCreated must
 * run before any handler, because it creates the lists, models and view bindings they all use.
 */
package com.evvoto.horoscope.astrology.uiview;

import com.android.volley.Request;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.LoveCaculatorActivity;
import com.evvoto.horoscope.astrology.activity.LoveCalculatorResult;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.BoyDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.GirlDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.model.MaleFemaleModel;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TimePicker;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, checkbox, network-completion and ad listener, so each handler
 * dispatches on the view id or the response type. The fields below hold the form state that these
 * callbacks share.
 */
public class LoveCalculatorNewFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AsyncCompleteListener, OnFBAdListener {
    /**
     * Guards DatePickerFragment.onDateSet. openPickerDailog sets it true, the first onDateSet
     * applies the date and sets it false, and any further onDateSet calls are ignored until the
     * picker is opened again.
     */
    public static boolean notShown = true;
    /**
     * The default EventBus instance. onResume registers it and onDestroy unregisters it, so
     * onEvent can get retry messages while the fragment exists.
     */
    EventBus bus = EventBus.getDefault();
    /**
     * Birth day, zero-based month (Calendar style) and year of the first person. They are static
     * so the static nested DatePickerFragment can read and write them. The month is sent to the
     * server as boyMonth + 1.
     */
    public static int boyDay;
    public static int boyMonth;
    public static int boyYear;
    /**
     * The same three date parts for the second person, also static for DatePickerFragment and also
     * holding a zero-based month.
     */
    public static int girlDay;
    public static int girlMonth;
    public static int girlYear;
    /**
     * The hour, minute and second the second person's time picker opens at. Each pick updates
     * them, and clearing that person's unknown-time checkbox resets them.
     */
    private int gdefaultHour;
    private int gdefaultMinute;
    private int gdefaultSecond;
    /**
     * One entry per element of the response's KundliMilanDetails array. loveCalculateApi clears it
     * before every request.
     */
    ArrayList<HoroscopeGetSet> horomatchtot;
    /**
     * Holds the single combined summary object built from the last response. It is cleared before
     * every request.
     */
    ArrayList<HoroscopeGetSet> BGarray;
    LoveCaculatorActivity activity;
    /**
     * Passed to the lookup in fetchData. getDataFromFragment sets it, while loveCalculateApi and
     * updateView set it back to 0.
     */
    int gbflag;
    CheckBox checkBox;
    CheckBox boy_checkbox;
    CheckBox girl_checkbox;
    AlertDialog.Builder alertDialog;
    EditText et_email;
    DataBaseHelperActivity helperActivity;
    /**
     * Copied from whichever person model updateView reads last. When both models exist, the second
     * person's value wins.
     */
    int editKundaliFlag;
    /**
     * Row keys of previously stored records. saveLoveMatchFormData compares them with freshly
     * hashed keys to choose between insert and update, and sets some of them back to null after
     * writing. Being static, they outlive a single fragment instance.
     */
    public static String boyOldDatabaseId;
    public static String girlOldDatabaseId;
    /**
     * Positions copied from the person models in updateView.
     */
    int forBoyPos;
    int forGirlPos;
    DisplayMetrics metrics;
    String TAG = "----------LoveNewFragment";
    /**
     * Pixel size of the default display, filled in by getScreenSize.
     */
    private int deviceHeight;
    private int deviceWidth;
    RelativeLayout waiting;
    RelativeLayout netLayout;
    Button tapToRetry;
    Button btn_show_match;
    /**
     * The date, time and city views are static so DatePickerFragment can write a chosen date
     * straight into them. They point at the views of the most recently bound fragment.
     */
    public static TextView tv_gdob;
    public static TextView tv_gdobtime;
    public static TextView tv_gcity;
    /**
     * The form's scroll container. It is hidden when there is no connection and shown again when
     * onEvent retries.
     */
    private static ScrollView mainlayout;
    EditText ed_gname;
    /**
     * The hour, second and minute the first person's time picker opens at. They are kept
     * separately from the second person's values.
     */
    private int bdefaultHour;
    private int bdefaultSecond;
    private int bdefaultMinute;
    private Spinner boy_amv;
    private Spinner boy_chart;
    private Spinner girl_amv;
    private Spinner girl_chart;
    public static TextView tv_bcity;
    public static TextView tv_bdob;
    public static TextView tv_bdobtime;
    EditText ed_bname;
    Context context;
    TextView plusMinus;
    TextView plusMinus1;
    /**
     * Created anew for each request, with this fragment as the completion listener.
     */
    private CommonResponseHandler responseHandler;
    private int retryFlag;
    /**
     * True while a person's birth time is treated as unknown. In that case TimeOfBirth is sent as
     * 0 and "00:00:00" goes into that person's stored key and data.
     */
    private boolean isGirlCbChecked;
    private boolean isBoyCbChecked;
    String bstrname;
    String gstrname;
    /**
     * A Calendar taken once in onViewCreated. Clearing an unknown-time checkbox restores the time
     * captured here, not the current clock.
     */
    Calendar now;
    Astromux astromux;
    /**
     * Receive form values in setBoyGirlDetail and the chart data strings that parsejson reads from
     * the response.
     */
    private BoyDetailClassKundaliMatch boyDetailClassKundaliMatch;
    private GirlDetailClassKundaliMatch girlDetailClassKundaliMatch;
    /**
     * Snapshots of each person's form fields. saveFormData and saveFormDataWhenChangeTab rebuild
     * them from the views, getDataFromFragment can replace them, and updateView writes them back
     * into the views on resume.
     */
    MaleFemaleModel forgirl;
    MaleFemaleModel forboy;
    private SharedPrefUtil prefUtil;
    /**
     * Two collapsible sections, advance_view and advance_view1, which taps on adv_plus and
     * adv_plus1 show or hide.
     */
    LinearLayout advance_view, advance_view1, adv_plus, adv_plus1;

    /**
     * Binds every view, wires the checkbox and email listeners and fills in the stored email.
     * prefUtil must already be set, so onViewCreated assigns it before calling this method. The
     * first name field also requests focus here.
     */
    private void findID(View view) {
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        tapToRetry = (Button) view.findViewById(R.id.retry_net);
        mainlayout = (ScrollView) view.findViewById(R.id.mlove_scrollview);
        plusMinus = (TextView) view.findViewById(R.id.tv_plus_minus);
        checkBox = (CheckBox) view.findViewById(R.id.check_box);
        adv_plus = (LinearLayout) view.findViewById(R.id.advance_plus);
        plusMinus1 = (TextView) view.findViewById(R.id.tv_plus_minus1);
        adv_plus1 = (LinearLayout) view.findViewById(R.id.advance_plus1);
        advance_view = (LinearLayout) view.findViewById(R.id.advance_show);
        advance_view1 = (LinearLayout) view.findViewById(R.id.advance_show1);
        boy_amv = (Spinner) view.findViewById(R.id.spinner_boy_amv);
        boy_chart = (Spinner) view.findViewById(R.id.spinner_boy_chart);
        girl_amv = (Spinner) view.findViewById(R.id.spinner_girl_amv);
        girl_chart = (Spinner) view.findViewById(R.id.spinner_girl_chart);
        btn_show_match = (Button) view.findViewById(R.id.btn_love_match);
        ed_bname = (EditText) view.findViewById(R.id.ed_bname);
        ed_bname.requestFocus();
        tv_gcity = (TextView) view.findViewById(R.id.tv_gcity);
        tv_bcity = (TextView) view.findViewById(R.id.tv_bcity);
        tv_bdob = (TextView) view.findViewById(R.id.tv_bdob);
        tv_bdobtime = (TextView) view.findViewById(R.id.tv_bdobtime);
        ed_gname = (EditText) view.findViewById(R.id.ed_gname);
        et_email = (EditText) view.findViewById(R.id.edt_boy_email);
        tv_gdob = (TextView) view.findViewById(R.id.tv_gdob);
        tv_gdobtime = (TextView) view.findViewById(R.id.tv_gdobtime);
        waiting = (RelativeLayout) view.findViewById(R.id.waiting_net);
        girl_checkbox = (CheckBox) view.findViewById(R.id.girl_chkbox);
        boy_checkbox = (CheckBox) view.findViewById(R.id.boy_chkbox);
        girl_checkbox.setOnCheckedChangeListener(this);
        boy_checkbox.setOnCheckedChangeListener(this);
        et_email.setOnClickListener(this);
        // A stored email is shown only when a value exists. With no stored value the field keeps
        // its layout default.
        String getEmail = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && getEmail != null) {
            et_email.setText("" + getEmail);
        }
    }

    /**
     * Labels both expand toggles with a "+" and gives each person's two spinners a one-item
     * adapter, so each spinner offers exactly one fixed choice. The labels match the collapsed
     * state, which onClick later flips.
     */
    private void setDefaultText() {
        plusMinus.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
        plusMinus1.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
        String[] ayanamsha = {context.getString(R.string.IDS_N_C_Lahiri)};
        String[] char_wheel = {context.getString(R.string.IDS_north_indian)};
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                (context, R.layout.spinner_row, ayanamsha);
        ArrayAdapter<String> charWheelAdapter = new ArrayAdapter<>
                (context, R.layout.spinner_row, char_wheel);
        boy_amv.setAdapter(arrayAdapter);
        boy_chart.setAdapter(charWheelAdapter);


        // The second person's spinners get their own adapter instances built from the same
        // one-element arrays.
        ArrayAdapter<String> ankshamAdapter1 = new ArrayAdapter<>(context, R.layout.spinner_row, ayanamsha);
        ArrayAdapter<String> charWheelAdapter1 = new ArrayAdapter<>(context, R.layout.spinner_row, char_wheel);
        girl_amv.setAdapter(ankshamAdapter1);
        girl_chart.setAdapter(charWheelAdapter1);


    }

    /***set listener on buttton*****/
    private void setListner() {
        // Sends every tap on these views to onClick, which dispatches on the view id.
        adv_plus.setOnClickListener(this);
        adv_plus1.setOnClickListener(this);
        tv_bdob.setOnClickListener(this);
        tv_bdobtime.setOnClickListener(this);
        tv_gdob.setOnClickListener(this);
        tv_gdobtime.setOnClickListener(this);
        btn_show_match.setOnClickListener(this);
        tv_gcity.setOnClickListener(this);
        tv_bcity.setOnClickListener(this);
        ed_bname.setOnClickListener(this);
        ed_gname.setOnClickListener(this);

        // A touch makes the name field focusable again and shows its cursor, undoing the
        // setFocusable(false) that onResume applies to filled names. Returning false lets normal
        // touch handling go on, so the click and the keyboard still work.
        ed_bname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ed_bname.setCursorVisible(true);
                ed_bname.setFocusable(true);
                ed_bname.setFocusableInTouchMode(true);
                ed_bname.requestFocus();
                return false;
            }
        });
        // The same focus restore for the second name field.
        ed_gname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ed_gname.setCursorVisible(true);
                ed_gname.setFocusable(true);
                ed_gname.setFocusableInTouchMode(true);
                ed_gname.requestFocus();
                return false;
            }
        });
    }

    /***check valadation of edittext*******/

    public boolean validateUserName(String userName) {
        // Rejects null, empty and whitespace-only names; for example "   " trims to empty and
        // fails. lovecalculate also requires at least two characters, so "A" passes here but is
        // refused there.
        return userName != null && !userName.isEmpty() && !userName.trim().isEmpty();
    }


    /**
     * Opens the first person's time picker (type 1), which writes into tv_bdobtime and updates the
     * b* defaults.
     */
    private void timepicker() {
        commonTimePicker(tv_bdobtime, 1);
    }

    /**
     * Opens the second person's time picker (type 0), which writes into tv_gdobtime and updates
     * the g* defaults.
     */
    private void timepicker1() {
        commonTimePicker(tv_gdobtime, 0);
    }

    /**
     * Builds one of two dialogs, chosen by type. Type 1 reads and updates the first person's
     * defaults and checkbox, and any other value uses the second person's. The dialog opens at the
     * last chosen time, and its final argument true selects 24-hour mode.
     */
    private void commonTimePicker(final TextView textView, final int type) {
        MyTimePickerDialog timePickerDialog = (type == 1) ?
                new MyTimePickerDialog(context, R.style.AlertDialogCustom,
                        new MyTimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes, final int second) {
                                bdefaultHour = hourOfDay;
                                bdefaultMinute = minutes;
                                bdefaultSecond = second;
                                // Each part is zero-padded; for example hour 7, minute 5, second 0
                                // gives "07:05:00".
                                textView.setText(Util.placeZeroIfNeede(hourOfDay) + ":" + Util.placeZeroIfNeede(minutes) + ":" + Util.placeZeroIfNeede(second));
                                // Choosing exactly midnight counts as an unknown time. The field
                                // is disabled and the checkbox is checked, which in turn runs
                                // onCheckedChanged and applies the same greyed state.
                                if (textView.getText().toString().equalsIgnoreCase("00:00:00")) {
                                    textView.setEnabled(false);
                                    textView.setText("00:00:00");
                                    isBoyCbChecked = true;
                                    boy_checkbox.setChecked(true);
                                    textView.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                                }
                            }
                        }, bdefaultHour, bdefaultMinute, bdefaultSecond, true) {
                } :
                new MyTimePickerDialog(context, R.style.AlertDialogCustom,
                        new MyTimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minutes, final int second) {
                                gdefaultHour = hourOfDay;
                                gdefaultMinute = minutes;
                                gdefaultSecond = second;
                                textView.setText(Util.placeZeroIfNeede(hourOfDay) + ":" + Util.placeZeroIfNeede(minutes) + ":" + Util.placeZeroIfNeede(second));
                                if (textView.getText().toString().equalsIgnoreCase("00:00:00")) {
                                    textView.setEnabled(false);
                                    textView.setText("00:00:00");
                                    isGirlCbChecked = true;
                                    girl_checkbox.setChecked(true);
                                    textView.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                                }
                            }
                        }, gdefaultHour, gdefaultMinute, gdefaultSecond, true) {
                };
        timePickerDialog.show();
    }

    /**
     * Checks the fields in a fixed order and shows a Snackbar for the first one that fails, then
     * stops. The order is: first name empty, first name invalid or shorter than 2, date or time
     * still showing its picker prompt, city empty, then the same checks for the second person.
     * Only when every check passes does it copy the form, save preferences and go on to the
     * request.
     */
    private void lovecalculate() {
        if (ed_bname.getText().toString().equals("")) {
            Snackbar mSnackbar = Snackbar.make(ed_bname, context.getString(R.string.IDS_Menu_Boy_Detail_6), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (!validateUserName(ed_bname.getText().toString()) || ed_bname.getText().toString().length() < 2) {
            Snackbar mSnackbar = Snackbar.make(ed_bname, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_bdob.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_date_picker))) {
            Snackbar mSnackbar = Snackbar.make(tv_bdob, context.getString(R.string.IDS_Choose_boy_birth_date), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_bdobtime.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_time_picker))) {
            Snackbar mSnackbar = Snackbar.make(tv_bdobtime, context.getString(R.string.IDS_Choose_boy_birth_time), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_bcity.getText().toString().equalsIgnoreCase("")) {
            Snackbar mSnackbar = Snackbar.make(tv_bcity, context.getString(R.string.IDS_Choose_boy_city), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (ed_gname.getText().toString().equals("")) {
            Snackbar mSnackbar = Snackbar.make(ed_gname, context.getString(R.string.IDS_Menu_Girl_Detail_6), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (!validateUserName(ed_gname.getText().toString()) || ed_gname.getText().toString().length() < 2) {
            Snackbar mSnackbar = Snackbar.make(ed_gname, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_gdob.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_date_picker))) {
            Snackbar mSnackbar = Snackbar.make(tv_gdob, context.getString(R.string.IDS_Choose_girl_birth_date), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_gdobtime.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_time_picker))) {
            Snackbar mSnackbar = Snackbar.make(tv_gdobtime, context.getString(R.string.IDS_Choose_girl_birth_time), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else if (tv_gcity.getText().toString().equalsIgnoreCase("")) {
            Snackbar mSnackbar = Snackbar.make(tv_gcity, context.getString(R.string.IDS_Choose_girl_city), Snackbar.LENGTH_SHORT);
            mSnackbar.show();
        } else {
            // The models, email and report name are saved before the connection check, so they are
            // kept even when the device is offline.
            setBoyGirlDetail();
            saveFormData();
            prefUtil.saveLocationString("EMAIL", et_email.getText().toString());
            prefUtil.saveLocationString("name_on_report", ed_bname.getText().toString());
            // When online, callLoveResult runs right after loveCalculateApi returns, or after the
            // ad closes through onFBADClose. It does not wait for onTaskComplete; parsejson later
            // marks the stored data ready with Constant.IS_SET_USER_DATA.
            if (Util.isConnectingToInternet(context)) {
                loveCalculateApi();
                // The full-screen ad is shown only when the ad-free flag is false and
                // Astromux.gFullAd is set. Otherwise the result screen opens directly.
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version") && Astromux.gFullAd != null) {
                    ((LoveCaculatorActivity) context).callFBFULLADView();
                } else {
                    callLoveResult();
                }
            } else {
                // With no connection, the network layout replaces the form and the retry button
                // stays hidden. onEvent resends the request when a "lovematch" message arrives
                // while this layout is visible.
                netLayout.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.GONE);
                tapToRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the request state, turns both birth times into decimal hours, builds the JSON body
     * and posts it. Nothing is sent, and so no callback follows, unless both geo ids are set in
     * GirlBoyLocationSingleton.
     */
    private void loveCalculateApi() {
        // Stays false until parsejson's delayed save stores the new results and sets it back to
        // true.
        Constant.IS_SET_USER_DATA = false;
        // Clearing both lists first means a failed or partial parse never mixes old results with
        // new ones.
        BGarray.clear();
        horomatchtot.clear();
        // Both models are dereferenced here. On the lovecalculate path, saveFormData has just
        // created them if they were missing. Their edit flags are set to 0 and their positions to
        // -1.
        forgirl.setcEditFlag(0);
        forgirl.setPosition(-1);

        forboy.setcEditFlag(0);
        forboy.setPosition(-1);

        gbflag = 0;
        bstrname = Util.trimSpace(ed_bname.getText().toString());
        gstrname = Util.trimSpace(ed_gname.getText().toString());
        // Times have the form "HH:mm:ss", and only hours and minutes are used. For example
        // "14:30:45" gives 14 + 30/60 = 14.5, and the seconds are dropped.
        String bTime = tv_bdobtime.getText().toString().trim();
        String gTime = tv_gdobtime.getText().toString().trim();
        // These parses run outside the try block. They rely on each time view holding the
        // "HH:mm:ss" text that onViewCreated, the pickers, the checkboxes and updateView put
        // there.
        float mm = Integer.parseInt(bTime.toString().split(":")[1].trim());
        mm = (float) (mm / 60.0);
        float gmm = Integer.parseInt(gTime.toString().split(":")[1].trim());
        gmm = (float) (gmm / 60.0);
        float boyTimeOfBirth = Float.parseFloat(bTime.toString().split(":")[0].trim()) + mm;
        // Only the hour part is parsed here; the second person's minute fraction is added inside
        // the try block.
        float girlTimeOfBirth = Float.parseFloat(gTime.toString().split(":")[0].trim());

        try {
            girlTimeOfBirth = girlTimeOfBirth + gmm;

            // Both geo ids are set only after a city has been picked for each person. If either is
            // missing, the whole body is skipped.
            if (GirlBoyLocationSingleton.getSingleton().getBoyGeoId() != null && GirlBoyLocationSingleton.getSingleton().getGirlGeoId() != null) {

                JSONObject requestJsonObj = new JSONObject();

                JSONObject maleJsonObject = new JSONObject();
                maleJsonObject.put("Name", "" + bstrname);
                maleJsonObject.put("Year", boyYear);
                // The stored month is zero-based, so 1 is added; January, held as 0, is sent as 1.
                maleJsonObject.put("Month", boyMonth + 1);
                maleJsonObject.put("Day", boyDay);
                // An unknown time is sent as 0, the same value a real midnight birth would
                // produce.
                if (isBoyCbChecked) {
                    maleJsonObject.put("TimeOfBirth", 0);
                } else {
                    maleJsonObject.put("TimeOfBirth", boyTimeOfBirth);
                }
                maleJsonObject.put("GeoId", GirlBoyLocationSingleton.getSingleton().getBoyGeoId());

                // The second person's object mirrors the first one's keys, with the name, date,
                // time (0 when unknown) and geo id.
                JSONObject femalJsonObject = new JSONObject();
                femalJsonObject.put("Name", gstrname);
                femalJsonObject.put("Year", girlYear);
                femalJsonObject.put("Month", girlMonth + 1);
                femalJsonObject.put("Day", girlDay);
                if (isGirlCbChecked) {
                    femalJsonObject.put("TimeOfBirth", 0);
                } else {
                    femalJsonObject.put("TimeOfBirth", girlTimeOfBirth);
                }
                femalJsonObject.put("GeoId", GirlBoyLocationSingleton.getSingleton().getGirlGeoId());

                requestJsonObj.put("MaleBirthDetails", maleJsonObject);
                requestJsonObj.put("FemaleBirthDetails", femalJsonObject);
                // Email is sent as an empty string and TransCode as the fixed value 3.
                requestJsonObj.put("Email", "");
                requestJsonObj.put("TransCode", 3);
                // The serialized request body is kept in a shared static field.
                Constant.loveLastCallDataJson = requestJsonObj.toString();

                // The name passed as the response type here is the one onTaskComplete matches on.
                // The handler also gets the network, waiting, retry and form views.
                responseHandler = new CommonResponseHandler(this);
                responseHandler.getJsonResponse(Request.Method.POST, "GetKundliMilanResponse", requestJsonObj, context, netLayout, waiting, tapToRetry, mainlayout);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the match response: it parses it and then runs the optional database save.
     * parsejson catches its own JSONException, so saveDataInDataBase runs even when parsing fails.
     */
    @Override
    public void onTaskComplete(JSONObject result, String responseType) {

        if (responseType.equalsIgnoreCase("GetKundliMilanResponse")) {
            parsejson(result);
            saveDataInDataBase();
        }
    }

    /**
     * Reads GetKundliMilanResponseResult, then RV. From these it builds one summary object holding
     * both people's returned details and MangalDosh values, stores each chart's Data string in the
     * detail models, and adds one entry per KundliMilanDetails element. A missing key throws
     * JSONException: the progress dialog is cancelled, the lists may be left part-filled and the
     * delayed preference save is never scheduled.
     */
    private void parsejson(JSONObject result) {
        try {
            JSONObject jsonObject = result.getJSONObject("GetKundliMilanResponseResult").getJSONObject("RV");

            // The same TransactionId is stored in two shared static fields.
            Constant.TransacationNew = jsonObject.getInt("TransactionId");
            Util.TransactionId = jsonObject.getInt("TransactionId");
            HoroscopeGetSet mb = new HoroscopeGetSet();
            JSONObject jobj = jsonObject.getJSONObject("MangalDosh");
            mb.setGmDosh(jobj.getString("Female"));
            mb.setMmDosh(jobj.getString("Male"));

            JSONObject jgirl = jsonObject.getJSONObject("FemaleMatchDetails");
            mb.setgCity(jgirl.getString("City"));
            mb.setgCityLatitude(jgirl.getString("CityLatitude"));
            mb.setgCityLongitude(jgirl.getString("CityLongitude"));
            mb.setgCountry(jgirl.getString("Country"));
            mb.setgDateOfBirth(jgirl.getString("DateOfBirth"));
            mb.setgLunarLongitude(jgirl.getDouble("LunarLongitude"));
            mb.setgMoonSign(jgirl.getString("MoonSign"));
            mb.setgNakshtra(jgirl.getString("Nakshtra"));
            mb.setgName(jgirl.getString("Name"));
            mb.setgState(jgirl.getString("State"));
            mb.setgTimeOfBirth(jgirl.getDouble("TimeOfBirth"));
            mb.setgTimeZoneName(jgirl.getString("TimeZoneName"));

            JSONObject jboy = jsonObject.getJSONObject("MaleMatchDetails");
            mb.setmCity(jboy.getString("City"));
            mb.setmCityLatitude(jboy.getString("CityLatitude"));
            mb.setmCityLongitude(jboy.getString("CityLongitude"));
            mb.setmCountry(jboy.getString("Country"));
            mb.setmDateOfBirth(jboy.getString("DateOfBirth"));
            mb.setmLunarLongitude(jboy.getDouble("LunarLongitude"));
            mb.setmMoonSign(jboy.getString("MoonSign"));
            mb.setmNakshtra(jboy.getString("Nakshtra"));
            mb.setmName(jboy.getString("Name"));
            mb.setmState(jboy.getString("State"));
            mb.setmTimeOfBirth(jboy.getDouble("TimeOfBirth"));
            mb.setmTimeZoneName(jboy.getString("TimeZoneName"));

            JSONObject jLaganKundaliFemale = jsonObject.getJSONObject("LaganKundaliFemale");
            girlDetailClassKundaliMatch.setGirlLaganKundaliData(jLaganKundaliFemale.getString("Data"));

            JSONObject jLaganKundaliMale = jsonObject.getJSONObject("LaganKundaliMale");
            boyDetailClassKundaliMatch.setBoyLaganKundaliData(jLaganKundaliMale.getString("Data"));


            // Guna Id and TotalPoints arrive as JSON strings and are converted with
            // Integer.parseInt, so they must hold integer text.
            for (int i = 0; i < jsonObject.getJSONArray("KundliMilanDetails").length(); i++) {
                HoroscopeGetSet gb = new HoroscopeGetSet();
                JSONObject jo = jsonObject.getJSONArray("KundliMilanDetails").getJSONObject(i);
                gb.setkDescri(jo.getString("Description"));
                gb.setkFemaleGuna(jo.getString("FemaleGuna"));
                gb.setkGunadescri(jo.getJSONObject("Guna").getString("Description"));
                gb.setkGunaId(Integer.parseInt(jo.getJSONObject("Guna").getString("Id")));
                gb.setkGunaName(jo.getJSONObject("Guna").getString("Name"));
                gb.setkGunaTotalPoints(Integer.parseInt(jo.getJSONObject("Guna").getString("TotalPoints")));
                gb.setkMaleGuna(jo.getString("MaleGuna"));
                gb.setkMatchedpoints(jo.getDouble("MatchedPoints"));
                horomatchtot.add(gb);
            }
            // The summary is added after the loop, so after a successful parse BGarray holds
            // exactly one item.
            BGarray.add(mb);

            // The lists are written to preferences 400 ms later on the main thread. Only then is
            // IS_SET_USER_DATA set to true, marking the stored results as ready.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPrefUtil.getSharedPrefUtil(context).saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", BGarray);
                    SharedPrefUtil.getSharedPrefUtil(context).saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", horomatchtot);
                    Constant.IS_SET_USER_DATA = true;
                }
            }, 400);

        } catch (JSONException e) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Keeps the context and casts it to LoveCaculatorActivity, whose helper field the database
     * tasks use. Attaching to any other activity type throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (LoveCaculatorActivity) context;
    }

    /**
     * Only inflates the layout; all binding and setup happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.love_calculator_new_fragment, container, false);

    }

    /**
     * The order of these steps matters. context comes from onAttach, prefUtil must exist before
     * findID reads the email, and findID must bind the views before setListner and setDefaultText
     * use them. After that, both people's dates and times default to the current moment and the
     * name filters are installed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        alertDialog = new AlertDialog.Builder(context);
        boyDetailClassKundaliMatch = new BoyDetailClassKundaliMatch();
        girlDetailClassKundaliMatch = new GirlDetailClassKundaliMatch();
        astromux = (Astromux) context.getApplicationContext();
        BGarray = new ArrayList<HoroscopeGetSet>();
        horomatchtot = new ArrayList<HoroscopeGetSet>();
        getScreenSize();
        findID(view);
        setListner();
        setDefaultText();
        helperActivity = new DataBaseHelperActivity(context);
        now = Calendar.getInstance();
        // Both birth times start at the current clock time, for example "09:05:07".
        bdefaultHour = now.get(Calendar.HOUR_OF_DAY);
        bdefaultMinute = now.get(Calendar.MINUTE);
        bdefaultSecond = now.get(Calendar.SECOND);
        gdefaultHour = now.get(Calendar.HOUR_OF_DAY);
        gdefaultMinute = now.get(Calendar.MINUTE);
        gdefaultSecond = now.get(Calendar.SECOND);
        tv_bdobtime.setText(Util.placeZeroIfNeede(bdefaultHour) + ":" + Util.placeZeroIfNeede(bdefaultMinute) + ":" + Util.placeZeroIfNeede(bdefaultSecond));
        tv_gdobtime.setText(Util.placeZeroIfNeede(gdefaultHour) + ":" + Util.placeZeroIfNeede(gdefaultMinute) + ":" + Util.placeZeroIfNeede(gdefaultSecond));
        // Both birth dates start at today. The month stays zero-based in the fields and gets +1
        // for display, so day 4 with month index 2 is shown as "04-03-" followed by the year.
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        boyYear = year;
        boyMonth = month;
        boyDay = day;
        girlYear = year;
        girlMonth = month;
        girlDay = day;
        tv_gdob.setText(Util.placeZeroIfNeede(day) + "-" + Util.placeZeroIfNeede(month + 1)
                + "-" + year);
        tv_bdob.setText(Util.placeZeroIfNeede(day) + "-" + Util.placeZeroIfNeede(month + 1)
                + "-" + year);

        // Caps each name at 50 characters.
        InputFilter filter = new InputFilter.LengthFilter(50);
        // Accepts an empty source, which is what deletions send, and lets text made only of
        // letters and spaces through at once. Any other insertion is checked character by
        // character, and the whole insertion is refused if any character is a surrogate or an
        // other-symbol. Digits and punctuation still pass, because only those two categories are
        // refused: "Ann1" is accepted, but text holding an emoji is not.
        InputFilter filterAtoZ = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }

                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                // drop input that contains emoji or other symbols
                for (; start < end; start++) {
                    // Characters outside the Basic Multilingual Plane arrive as surrogate pairs,
                    // so the SURROGATE check catches most emoji. Returning "" drops the whole
                    // inserted text, not just the bad character.
                    int type = Character.getType(source.charAt(start));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
                        return "";

                }

                return source;
            }
        };
        // The length filter runs first, then the character filter. Both name fields share the same
        // filter instances.
        ed_bname.setFilters(new InputFilter[]{filter, filterAtoZ});
        ed_gname.setFilters(new InputFilter[]{filter, filterAtoZ});
    }

    /**
     * Checking a box marks that person's time as unknown: the field is disabled, set to "00:00:00"
     * and greyed out. Unchecking re-enables the field and restores the time captured in now. This
     * also runs when setChecked is called from the time picker or from updateView.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (((CheckBox) compoundButton).getId()) {
            case R.id.girl_chkbox:
                if (isChecked) {
                    isGirlCbChecked = true;
                    tv_gdobtime.setEnabled(false);
                    tv_gdobtime.setText("00:00:00");
                    tv_gdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                } else {
                    isGirlCbChecked = false;
                    tv_gdobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                    tv_gdobtime.setEnabled(true);
                    // The reset uses the Calendar captured in onViewCreated, so the restored time
                    // is when the form opened, not the current clock.
                    gdefaultHour = now.get(Calendar.HOUR_OF_DAY);
                    gdefaultMinute = now.get(Calendar.MINUTE);
                    gdefaultSecond = now.get(Calendar.SECOND);
                    tv_gdobtime.setText(Util.placeZeroIfNeede(gdefaultHour) + ":" + Util.placeZeroIfNeede(gdefaultMinute) + ":" + Util.placeZeroIfNeede(gdefaultSecond));
                }
                break;
            case R.id.boy_chkbox:
                if (isChecked) {
                    isBoyCbChecked = true;
                    tv_bdobtime.setEnabled(false);
                    tv_bdobtime.setText("00:00:00");
                    tv_bdobtime.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                } else {
                    isBoyCbChecked = false;
                    tv_bdobtime.setBackground(getResources().getDrawable(R.drawable.all_bg));
                    tv_bdobtime.setEnabled(true);
                    bdefaultHour = now.get(Calendar.HOUR_OF_DAY);
                    bdefaultMinute = now.get(Calendar.MINUTE);
                    bdefaultSecond = now.get(Calendar.SECOND);
                    tv_bdobtime.setText(Util.placeZeroIfNeede(bdefaultHour) + ":" + Util.placeZeroIfNeede(bdefaultMinute) + ":" + Util.placeZeroIfNeede(bdefaultSecond));
                }
                break;
        }

    }

    /**
     * Dispatches on the view id. Taps on a city save the form into the models, set the singleton
     * flag to 1 for the first person or 3 for the second, and open the location activity. The date
     * picker later reads the same flag to decide whose date it edits.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ed_bname:
                ed_bname.setCursorVisible(true);
                break;
            case R.id.ed_gname:
                ed_gname.setCursorVisible(true);
                break;
            case R.id.edt_boy_email:
                et_email.setCursorVisible(true);
                break;
            case R.id.tv_bcity:
                ed_bname.setCursorVisible(false);
                ed_gname.setCursorVisible(false);
                et_email.setCursorVisible(false);
                KundliLocationActivity.tabs_position = 0;
                // The snapshot is taken before leaving, because on return onResume calls
                // updateView, which refills the views from these models.
                saveFormDataWhenChangeTab();
                GirlBoyLocationSingleton.getSingleton().setFlag(1);
                intent = new Intent(context, KundliLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_gcity:
                saveFormDataWhenChangeTab();
                ed_bname.setCursorVisible(false);
                ed_gname.setCursorVisible(false);
                et_email.setCursorVisible(false);
                KundliLocationActivity.tabs_position = 0;
                GirlBoyLocationSingleton.getSingleton().setFlag(3);
                intent = new Intent(context, KundliLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bdob:
                ed_bname.setCursorVisible(false);
                // A flag of 1 tells DatePickerFragment to preselect and update the first person's
                // date; any value other than 3 is handled as the first person.
                GirlBoyLocationSingleton.getSingleton().setFlag(1);
                // The keyboard is hidden before the dialog opens, so it does not cover the picker.
                Util.hideSofttKeyPad(getActivity());
                openPickerDailog();
                break;
            case R.id.tv_gdob:
                ed_gname.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                GirlBoyLocationSingleton.getSingleton().setFlag(3);
                openPickerDailog();
                break;
            case R.id.tv_bdobtime:
                this.ed_bname.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                timepicker();
                break;
            case R.id.tv_gdobtime:
                ed_gname.setCursorVisible(false);
                Util.hideSofttKeyPad(getActivity());
                timepicker1();
                break;
            // Shows or hides the first advanced section and switches the label between "-" when it
            // is open and "+" when it is closed.
            case R.id.advance_plus:
                if (advance_view.getVisibility() == View.GONE) {
                    advance_view.setVisibility(View.VISIBLE);
                    plusMinus.setText("[ - " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    plusMinus.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                    advance_view.setVisibility(View.GONE);
                }
                break;
            // The same toggle for the second person's advanced section.
            case R.id.advance_plus1:
                if (advance_view1.getVisibility() == View.GONE) {
                    advance_view1.setVisibility(View.VISIBLE);
                    plusMinus1.setText("[ - " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    plusMinus1.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                    advance_view1.setVisibility(View.GONE);
                }
                break;
            // The match button starts the validation in lovecalculate, which sends the request
            // only if every check passes.
            case R.id.btn_love_match:
                lovecalculate();
                break;
        }
    }

    /*******Save Data In DataBase***********/
    private void saveDataInDataBase() {
        // Runs only when the save checkbox is ticked. For each person it builds a key of
        // name/date/time/geoId and a data string that adds latitude, longitude, city, state,
        // country and a closing "0" for the first person or "1" for the second. The keys are
        // MD5-hashed and the data strings are stored as plain text.
        if (checkBox.isChecked()) {
            try {
                StringBuffer boyKey = new StringBuffer();
                StringBuffer girlKey = new StringBuffer();
                StringBuffer KMBoyData = new StringBuffer();
                StringBuffer KMGirlData = new StringBuffer();
                GirlBoyLocationSingleton mgirlLocationSingleton = GirlBoyLocationSingleton.getSingleton();
                boyKey.append(ed_bname.getText().toString() + "/");
                boyKey.append(tv_bdob.getText().toString().trim() + "/");
                // An unknown time writes "00:00:00" into the key, which matches what the disabled
                // field shows.
                if (isBoyCbChecked) {
                    boyKey.append("00:00:00" + "/");
                } else {
                    boyKey.append(tv_bdobtime.getText().toString().trim() + "/");
                }
                // A null geo id would throw here; the catch below then prints the error and
                // nothing is saved.
                boyKey.append(mgirlLocationSingleton.getBoyGeoId().trim());

                girlKey.append(ed_gname.getText().toString() + "/");
                girlKey.append(tv_gdob.getText().toString().trim() + "/");
                if (isGirlCbChecked) {
                    girlKey.append("00:00:00" + "/");
                } else {
                    girlKey.append(tv_gdobtime.getText().toString().trim() + "/");
                }
                girlKey.append(mgirlLocationSingleton.getGirlGeoId().trim());

                KMBoyData.append(ed_bname.getText().toString() + "/");
                KMBoyData.append(tv_bdob.getText().toString().trim() + "/");
                if (isBoyCbChecked) {
                    KMBoyData.append("00:00:00" + "/");
                } else {
                    KMBoyData.append(tv_bdobtime.getText().toString().trim() + "/");
                }
                KMBoyData.append(mgirlLocationSingleton.getBoyGeoId().trim() + "/");
                KMBoyData.append(mgirlLocationSingleton.getBoyLatitude() + "/");
                KMBoyData.append(mgirlLocationSingleton.getBoyLongitutde() + "/");
                KMBoyData.append(mgirlLocationSingleton.getBoycityName() + "/");
                KMBoyData.append(mgirlLocationSingleton.getBoyState() + "/");
                KMBoyData.append(mgirlLocationSingleton.getBoyCountry() + "/");
                // The closing "0" here and "1" on the second person's data keep the two records
                // apart.
                KMBoyData.append("0");

                KMGirlData.append(ed_gname.getText().toString() + "/");
                KMGirlData.append(tv_gdob.getText().toString().trim() + "/");
                if (isGirlCbChecked) {
                    KMGirlData.append("00:00:00" + "/");
                } else {
                    KMGirlData.append(tv_gdobtime.getText().toString().trim() + "/");
                }
                KMGirlData.append(mgirlLocationSingleton.getGirlGeoId().trim() + "/");
                KMGirlData.append(mgirlLocationSingleton.getGirlLatitude() + "/");
                KMGirlData.append(mgirlLocationSingleton.getGirLongitutde() + "/");
                KMGirlData.append(mgirlLocationSingleton.getGirlcityName() + "/");
                KMGirlData.append(mgirlLocationSingleton.getGirlState() + "/");
                KMGirlData.append(mgirlLocationSingleton.getGirlCountry() + "/");
                KMGirlData.append("1");

                // Only the keys are hashed. Changing any of name, date, time or geo id gives a
                // different key, which is what saveLoveMatchFormData compares against the old ids.
                saveLoveMatchFormData(Util.md5(boyKey.toString()), KMBoyData.toString(), Util.md5(girlKey.toString()), KMGirlData.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the database writes by comparing the old ids with the new keys. If neither old id
     * exists, both records go to the lookup in fetchData. If both exist and are equal, changing
     * both keys updates the first person's row and inserts the second, while changing one key
     * inserts just that person. If both exist and differ, each changed person's row is updated. If
     * only one exists, the missing side is inserted and the other is updated when its key changed.
     * A person whose new key equals its old id is not written.
     */
    synchronized private void saveLoveMatchFormData(String boykey, String boyData, String girlKey, String girlData) {

        // Neither person was loaded from a stored record, so both keys and data strings go to the
        // helper's lookup together with gbflag.
        if (boyOldDatabaseId == null && girlOldDatabaseId == null) {
            fetchData(boykey, boyData, girlKey, girlData);
        } else if (boyOldDatabaseId != null && girlOldDatabaseId != null) {

            // Both people share one stored id. Counting the changed keys decides whether to update
            // one row and insert the other (count 2) or to insert only the changed side.
            if (boyOldDatabaseId.equalsIgnoreCase(girlOldDatabaseId)) {
                int countTwoTime = 0;
                if (!boyOldDatabaseId.equalsIgnoreCase(boykey)) {
                    countTwoTime = countTwoTime + 1;
                }
                if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                    countTwoTime = countTwoTime + 1;
                }
                if (countTwoTime == 2) {
                    updateDatabaseData(boykey, boyOldDatabaseId, boyData);
                    InsertDataToDatabase(girlKey, girlData);
                    boyOldDatabaseId = null;
                    girlOldDatabaseId = null;
                } else {
                    if (!boyOldDatabaseId.equalsIgnoreCase(boykey)) {
                        InsertDataToDatabase(boykey, boyData);
                        boyOldDatabaseId = null;
                    }
                    if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                        InsertDataToDatabase(girlKey, girlData);
                    }
                }
            } else {
                if (!boyOldDatabaseId.equalsIgnoreCase(boykey)) {
                    updateDatabaseData(boykey, boyOldDatabaseId, boyData);
                    boyOldDatabaseId = null;
                }
                if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                    updateDatabaseData(girlKey, girlOldDatabaseId, girlData);
                    girlOldDatabaseId = null;
                }
            }
        } else {
            // Exactly one old id exists: the missing side is inserted, and the existing side is
            // updated only when its key changed.
            if (boyOldDatabaseId == null) {
                InsertDataToDatabase(boykey, boyData);
            } else {
                if (!boyOldDatabaseId.equalsIgnoreCase(boykey)) {
                    updateDatabaseData(boykey, boyOldDatabaseId, boyData);
                    boyOldDatabaseId = null;
                }
            }

            if (girlOldDatabaseId != null) {
                if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                    updateDatabaseData(girlKey, girlOldDatabaseId, girlData);
                }
            } else {
                InsertDataToDatabase(girlKey, girlData);
            }
        }
    }

    /**
     * Inserts one record on a background AsyncTask and creates the activity's helper on first use.
     * Failures are printed and swallowed, so a failed insert leaves no sign in the UI.
     */
    private void InsertDataToDatabase(final String newkey, final String data) {
        AsyncTask<String, String, String> question_fetch_task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    activity.helper.insertKundaliMatchSingleRecord("kundali", "kundalitype", "kundalidata", newkey, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        question_fetch_task.execute();
    }

    /**
     * Updates the record stored under oldkey with newkey and data, also on a background task. It
     * creates the helper lazily and swallows errors the same way.
     */
    private void updateDatabaseData(final String newkey, final String oldkey, final String data) {
        AsyncTask<String, String, String> question_fetch_task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    activity.helper.updateKundaliRecord("kundali", "kundalitype", "kundalidata", newkey, oldkey, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        question_fetch_task.execute();
    }

    /**
     * Runs the helper's combined lookup for both people on a background task. gbflag is a field,
     * so its value is read when the task runs, not when it is queued.
     */
    private void fetchData(final String keyToSearch, final String my_data, final String keyToSearch1, final String my_data1) {
        AsyncTask<String, String, String> question_fetch_task = new AsyncTask<String, String, String>() {
            String dhsRecord = null;

            @Override
            protected String doInBackground(String... params) {
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    dhsRecord = activity.helper.getKundaliByKeyListmatch("kundali", "kundalitype", "kundalidata", keyToSearch, my_data, keyToSearch1, my_data1, gbflag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return dhsRecord;
            }

            @Override
            protected void onPostExecute(String s) {
            }
        };
        question_fetch_task.execute();


    }

    /*****Copy form values into the boy and girl detail models*****************/
    private void setBoyGirlDetail() {
        // Recreates either detail model if it is null, then copies the raw view texts, in the
        // display formats "dd-MM-yyyy" and "HH:mm:ss".
        if (boyDetailClassKundaliMatch == null)
            boyDetailClassKundaliMatch = new BoyDetailClassKundaliMatch();

        boyDetailClassKundaliMatch.setBoyName(ed_bname.getText().toString());
        boyDetailClassKundaliMatch.setBoyCityName(tv_bcity.getText().toString());
        boyDetailClassKundaliMatch.setBoyDateOfBirth(tv_bdob.getText().toString());
        boyDetailClassKundaliMatch.setBoyTimeOfBirth(tv_bdobtime.getText().toString());

        if (girlDetailClassKundaliMatch == null)
            girlDetailClassKundaliMatch = new GirlDetailClassKundaliMatch();

        girlDetailClassKundaliMatch.setGirlName(ed_gname.getText().toString());
        girlDetailClassKundaliMatch.setGirlCityName(tv_gcity.getText().toString());
        girlDetailClassKundaliMatch.setGirlDateOfBirth(tv_gdob.getText().toString());
        girlDetailClassKundaliMatch.setGirlTimeOfBirth(tv_gdobtime.getText().toString());
    }

    /******Open Date Picker*****/

    private void openPickerDailog() {
        // Setting notShown to true lets the new dialog's first date selection take effect. Which
        // person the dialog edits depends on the singleton flag that onClick set just before.
        DialogFragment newFragment = new DatePickerFragment();
        notShown = true;
        newFragment.show(getFragmentManager(), "Date Picker");
    }

    /***Update View after Location (city ,dob,time) change****/

    public void getDataFromFragment(MaleFemaleModel boy, MaleFemaleModel girl, int pos) {
        // Replaces a model only when its argument is non-null, so passing null keeps the current
        // snapshot. pos goes into gbflag. The views are refreshed from these models only when
        // updateView next runs from onResume.
        if (boy != null)
            this.forboy = boy;
        if (girl != null)
            this.forgirl = girl;
        this.gbflag = pos;
    }

    /**
     * Writes the models back into the views and parses their text into the date and time fields. A
     * date "dd-MM-yyyy" splits on "-", so "07-03-" plus a year gives day 7 and month index 2. A
     * time splits on ":" into the picker defaults. With no models at all, only the hints are set.
     */
    private void updateView() {
        if (forboy != null || forgirl != null) {

            if (forboy != null) {
                // The checkbox is set before the time text. Checking it writes "00:00:00", and
                // unchecking it writes the time captured in now. Either way the model's time then
                // overwrites that text.
                if (forboy.getcTime().equalsIgnoreCase("00:00:00")) {
                    boy_checkbox.setChecked(true);
                } else {
                    boy_checkbox.setChecked(false);
                }
                ed_bname.setText(forboy.getcName());
                tv_bdob.setText(forboy.getcDate());
                tv_bdobtime.setText(forboy.getcTime());
                tv_bcity.setText(forboy.getcCity());
                String[] dob = forboy.getcDate().split("-");
                boyDay = Integer.parseInt(dob[0]);
                boyMonth = Integer.parseInt(dob[1]) - 1;
                boyYear = Integer.parseInt(dob[2]);
                String[] time = forboy.getcTime().split(":");
                bdefaultHour = Integer.parseInt(time[0]);
                bdefaultMinute = Integer.parseInt(time[1]);
                bdefaultSecond = Integer.parseInt(time[2]);
                // With both models present, the second person's edit flag overwrites this value
                // later in this method.
                editKundaliFlag = forboy.getcEditFlag();
                forBoyPos = forboy.getPosition();
            } else {
                ed_bname.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_6));
                tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            }

            if (forgirl != null) {
                ed_gname.setText(forgirl.getcName());
                tv_gdob.setText(forgirl.getcDate());
                if (forgirl.getcTime().equalsIgnoreCase("00:00:00")) {
                    girl_checkbox.setChecked(true);
                } else {
                    girl_checkbox.setChecked(false);
                }
                tv_gdobtime.setText(forgirl.getcTime());
                tv_gcity.setText(forgirl.getcCity());
                String[] dob = forgirl.getcDate().split("-");
                girlDay = Integer.parseInt(dob[0]);
                girlMonth = Integer.parseInt(dob[1]) - 1;
                girlYear = Integer.parseInt(dob[2]);

                String[] time = forgirl.getcTime().split(":");
                gdefaultHour = Integer.parseInt(time[0]);
                gdefaultMinute = Integer.parseInt(time[1]);
                gdefaultSecond = Integer.parseInt(time[2]);
                editKundaliFlag = forgirl.getcEditFlag();
                forGirlPos = forgirl.getPosition();
            } else {
                ed_gname.setHint(context.getString(R.string.IDS_Menu_Girl_Detail_6));
                tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            }

        } else {
            ed_bname.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_6));
            tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            ed_gname.setHint(context.getString(R.string.IDS_Menu_Girl_Detail_6));
            tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        }

        // gbflag is set back to 0 once the views are refreshed, so it applies to one refresh only.
        if (gbflag != 0) {
            gbflag = 0;
        }
        // A WHERE_TO_SCROLL of 1 scrolls to the top and marks the first name field. A value of 0
        // scrolls to the bottom and focuses the second name field, and any other value leaves the
        // scroll unchanged. Posting with a 50 ms delay makes the scroll happen after the new text
        // has been laid out.
        if (Constant.WHERE_TO_SCROLL == 1) {
            mainlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ed_bname.setCursorVisible(true);
                    ed_gname.setCursorVisible(false);
                    mainlayout.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 50);
        }
        if (Constant.WHERE_TO_SCROLL == 0) {
            mainlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ed_gname.setCursorVisible(true);
                    ed_gname.setTextIsSelectable(true);
                    ed_bname.setCursorVisible(false);
                    ed_gname.requestFocus();
                    mainlayout.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        }
        // The cursor is moved to the end of any restored name, so typing continues after it.
        if (ed_bname.getText().toString().length() > 0) {
            ed_bname.setSelection(ed_bname.getText().toString().length());
        }
        if (ed_gname.getText().toString().length() > 0) {
            ed_gname.setSelection(ed_gname.getText().toString().length());
        }
    }

    /****Open datePickerFragment*****/
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * As a static nested class, DatePickerFragment has no reference to the fragment that
         * opened it, so it works only through the static date fields and TextViews. The dialog
         * allows dates from 1 January 1900 up to the moment it is created, and preselects the
         * stored date of the person chosen by the singleton flag.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Today's date is used only to build the dialog; updateDate below replaces it.
            final Calendar c = Calendar.getInstance();

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Dates before 1 January 1900 cannot be picked.
            dpDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            Calendar calendar1 = Calendar.getInstance();
            // The upper limit is the creation time, so future birth dates cannot be picked.
            dpDialog.getDatePicker().setMaxDate(calendar1.getTimeInMillis());

            // Hides the calendar view, leaving only the spinner-style fields.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                //noinspection deprecation
                dpDialog.getDatePicker().setCalendarViewShown(false);
            }
            dpDialog.getDatePicker().setVerticalScrollBarEnabled(true);

            // preselect the stored date of the person being edited
            if (GirlBoyLocationSingleton.getSingleton().getFlag() == 3) {
                year = girlYear;
                month = girlMonth;
                day = girlDay;
            } else {
                year = boyYear;
                month = boyMonth;
                day = boyDay;
            }
            // month is zero-based here, the same as the stored fields, so no conversion is needed.
            dpDialog.updateDate(year, month, day);

            return dpDialog;

        }

        /**
         * Ignored when notShown is false, so only the first selection from each opened dialog
         * counts. The date is written zero-padded as "dd-MM-yyyy" into the right person's view and
         * stored in that person's static fields, keeping the zero-based month.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            if (!notShown) {
                return;
            }
            String gday = null;
            String gmonth = null;
            String gyear = null;

            // Example: day 5 with month index 8 becomes "05" and "09".
            if (day < 10) {
                String b = "0";
                gday = b + day;
            } else {
                gday = "" + day;
            }
            if ((month + 1) < 10) {
                String b = "0";
                gmonth = b + (month + 1);
            } else {
                gmonth = "" + (month + 1);
            }
            // A flag of 3 selects the second person; any other value updates the first.
            if (GirlBoyLocationSingleton.getSingleton().getFlag() == 3) {
                gyear = "" + year;
                girlDay = day;
                girlMonth = month;
                girlYear = year;
                tv_gdob.setText("" + gday + "-" + gmonth + "-" + gyear);
            } else {
                boyYear = year;
                boyDay = day;
                boyMonth = month;
                tv_bdob.setText("" + gday + "-" + gmonth + "-" + year);
            }
            // Cleared after the first applied date, so any later call does nothing.
            notShown = false;
        }
    }

    /**
     * Save data when from activity change to other activity like city and dob and all date
     */
    public void saveFormDataWhenChangeTab() {
        // Copies every view's text and the singleton's geo id, latitude and longitude into the
        // models every time, even when they are null. saveFormData, by contrast, copies location
        // only when a city name is set.
        GirlBoyLocationSingleton mgirlLocationSingleton = GirlBoyLocationSingleton.getSingleton();
        if (forboy == null) {
            forboy = new MaleFemaleModel();
        }
        forboy.setcName(ed_bname.getText().toString());
        forboy.setcCity(tv_bcity.getText().toString());
        forboy.setcDate(tv_bdob.getText().toString());
        forboy.setcTime(tv_bdobtime.getText().toString());
        forboy.setcGeoid(mgirlLocationSingleton.getBoyGeoId());
        forboy.setcLati(mgirlLocationSingleton.getBoyLatitude());
        forboy.setcLongi(mgirlLocationSingleton.getBoyLongitutde());

        if (forgirl == null) {
            forgirl = new MaleFemaleModel();
        }
        forgirl.setcName(ed_gname.getText().toString());
        forgirl.setcCity(tv_gcity.getText().toString());
        forgirl.setcDate(tv_gdob.getText().toString());
        forgirl.setcTime(tv_gdobtime.getText().toString());
        forgirl.setcGeoid(mgirlLocationSingleton.getGirlGeoId());
        forgirl.setcLati(mgirlLocationSingleton.getGirlLatitude());
        forgirl.setcLongi(mgirlLocationSingleton.getGirLongitutde());
    }

    /***save Formdata into the boy and girl models*******/
    private void saveFormData() {
        // Runs before each request and in onPause. It creates missing models and copies the view
        // texts. Location is copied only when the singleton has a city name for that person, so an
        // unset city keeps the model's earlier geo values.
        GirlBoyLocationSingleton mgirlLocationSingleton = GirlBoyLocationSingleton.getSingleton();
        if (forboy == null) {
            forboy = new MaleFemaleModel();
        }

        if (forgirl == null) {
            forgirl = new MaleFemaleModel();
        }
        forboy.setcName(ed_bname.getText().toString());
        forboy.setcCity(tv_bcity.getText().toString());
        forboy.setcDate(tv_bdob.getText().toString());
        forboy.setcTime(tv_bdobtime.getText().toString());

        if (mgirlLocationSingleton.getBoycityName() != null) {
            forboy.setcGeoid(mgirlLocationSingleton.getBoyGeoId());
            forboy.setcLati(mgirlLocationSingleton.getBoyLatitude());
            forboy.setcLongi(mgirlLocationSingleton.getBoyLongitutde());
        }
        forgirl.setcName(ed_gname.getText().toString());
        forgirl.setcCity(tv_gcity.getText().toString());
        forgirl.setcDate(tv_gdob.getText().toString());
        forgirl.setcTime(tv_gdobtime.getText().toString());
        if (mgirlLocationSingleton.getGirlcityName() != null) {
            forgirl.setcGeoid(mgirlLocationSingleton.getGirlGeoId());
            forgirl.setcLati(mgirlLocationSingleton.getGirlLatitude());
            forgirl.setcLongi(mgirlLocationSingleton.getGirLongitutde());
        }
    }


    @Override
    public void onFBADError() {

    }

    /**
     * Closing the ad continues lovecalculate's ad branch by opening the results.
     */
    @Override
    public void onFBADClose() {
        callLoveResult();
    }

    @Override
    public void onLoadAgain() {

    }

    /**
     * Stores "love" under "come_from" before starting the result screen, and logs an event for the
     * result view.
     */
    public void callLoveResult() {
        prefUtil.saveLocationString("come_from", "love");
        Util.sendFirebaseEventTracking("Love_Compatibility_Result");
        startActivity(new Intent(context, LoveCalculatorResult.class));
    }

    /**
     * Reads the pixel size of the default display through WindowManager.
     */
    public void getScreenSize() {
        metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }


    /**
     * Retries only for the message "lovematch", compared without regard to case. It acts only
     * while the network layout is visible and a connection is present: it shows the form again and
     * resends the request. It does not open the result screen itself.
     */
    @Subscribe
    public void onEvent(String message) {
        if (message.equalsIgnoreCase("lovematch")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    mainlayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    loveCalculateApi();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume and removal only here, so the fragment stays subscribed
        // while paused or stopped.
        bus.unregister(this);
    }

    @Override
    public void onPause() {
        // Snapshots the form into the models before leaving, so that updateView can restore it
        // when the fragment resumes.
        saveFormData();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The isRegistered check keeps EventBus from being registered twice when the fragment
        // resumes more than once.
        super.onResume();
        Util.activityname = "lovematch";
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // Filled name fields are made non-focusable, so the keyboard does not pop up on return;
        // the touch listeners restore focus when the user taps a field.
        if (ed_bname.getText().toString().length() > 0) {
            ed_bname.setFocusable(false);
            ed_bname.setClickable(true);
            Util.hideSofttKeyPad(getActivity());
        }
        if (ed_gname.getText().toString().length() > 0) {
            ed_gname.setFocusable(false);
            ed_gname.setClickable(true);
            Util.hideSofttKeyPad(getActivity());
        }
        // The singleton's city data is copied into the models before updateView runs. updateView
        // writes the models back into the views, so a newly picked city survives the refresh.
        if (GirlBoyLocationSingleton.getSingleton().getBoycityName() == null) {
            tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            GirlBoyLocationSingleton mboyLocationSingleton = GirlBoyLocationSingleton.getSingleton();
            tv_bcity.setText(mboyLocationSingleton.getBoycityName());
            if (forboy != null) {
                forboy.setcCity(mboyLocationSingleton.getBoycityName());
                forboy.setcGeoid(mboyLocationSingleton.getBoyGeoId());
                forboy.setcLati(mboyLocationSingleton.getBoyLatitude());
                forboy.setcLongi(mboyLocationSingleton.getBoyLongitutde());
            }
        }
        if (GirlBoyLocationSingleton.getSingleton().getGirlcityName() == null) {
            tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            GirlBoyLocationSingleton mboyLocationSingleton = GirlBoyLocationSingleton.getSingleton();
            tv_gcity.setText(mboyLocationSingleton.getGirlcityName());
            if (forgirl != null) {
                forgirl.setcCity(mboyLocationSingleton.getGirlcityName());
                forgirl.setcGeoid(mboyLocationSingleton.getGirlGeoId());
                forgirl.setcLati(mboyLocationSingleton.getGirlLatitude());
                forgirl.setcLongi(mboyLocationSingleton.getGirLongitutde());
            }
        }
        // An exception from updateView, such as a date or time text that will not parse, is
        // printed and swallowed. The views may then be left partly updated.
        try {
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
