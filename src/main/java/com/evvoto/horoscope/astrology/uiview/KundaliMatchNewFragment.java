/*
 * Collects birth details for two people (name, date, time, city and an optional email), validates
 * them, and posts them as one JSON body to the GetKundliMilanResponse endpoint through Volley. The
 * parsed reply goes into HoroscopeGetSet lists and SharedPrefUtil, and when the save box is ticked
 * both people are also written to the local kundali table on background AsyncTasks. The static
 * date fields and labels are shared with the nested DatePickerFragment. GirlBoyLocationSingleton
 * carries the chosen cities and which person a picker serves. forboy and forgirl keep the form
 * across pauses. onAttach must run before onViewCreated, and the result screen opens either at
 * once or after the interstitial closes.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliLocationActivity;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.activity.MediationFullAdsView;
import com.evvoto.horoscope.astrology.activity.NewKMResultActivity;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.BoyDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.GirlDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.model.MaleFemaleModel;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KundaliMatchNewFragment
 * <p>
 * A simple {@link Fragment} subclass
 */
public class KundaliMatchNewFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnFBAdListener {

    /**
     * Set in onAttach. Every view setup, string lookup, request queue and database helper in this
     * class uses it, so nothing here may run before the fragment is attached.
     */
    Context context;
    public static TextView activityTitle;
    /**
     * Static so the static nested DatePickerFragment can write the chosen date into them. They
     * point at the views of whichever instance ran findID last.
     */
    public static TextView tv_bdob, tv_bdobtime, tv_bcity;
    public static TextView tv_gdob, tv_gdobtime, tv_gcity;
    /**
     * Row ids that saveKundaliFormData compares with the fresh MD5 keys to choose between insert
     * and update. It sets them back to null after some of those writes; they are not assigned
     * anywhere in this class.
     */
    public static String boyOldDatabaseId, girlOldDatabaseId;
    EditText ed_bname, ed_gname;
    /**
     * Hour, minute and second of the boy's birth time. They seed the time picker and are refreshed
     * from the picker, from a saved HH:mm:ss string in updateView, or from the captured now when
     * the unknown-time box is unticked.
     */
    private int bdefaultHour, bdefaultMinute, bdefaultSecond;
    private int gdefaultHour, gdefaultMinute, gdefaultSecond;

    /**
     * Static scroll container holding the form. It is hidden whenever netLayout is shown, and
     * updateView scrolls it to the top or bottom.
     */
    private static ScrollView mainlayout;
    /**
     * Day, month and year per person, shared with DatePickerFragment. Month follows Calendar and
     * is zero-based, so March is 2; every label and the request body add 1 to it.
     */
    public static int boyDay, boyMonth, boyYear, girlDay, girlMonth, girlYear;
    Button btn_match;
    /**
     * Captured once in onViewCreated. Unticking an unknown-time checkbox resets that person's time
     * to this moment, not to the current clock.
     */
    Calendar now;
    Astromux astromux;
    /**
     * waiting is a loading overlay that retryFunction hides. netLayout is the no-network or retry
     * panel that replaces mainlayout while it is visible.
     */
    RelativeLayout waiting, netLayout;
    Button tapToRetry;
    KundliMatchActivity activity;
    /**
     * Label of the advanced-options toggles. onClick swaps its "+" and "-" form as advance_view
     * and advance_view1 open and close.
     */
    TextView plusMinus;
    TextView plusMinus1;
    LinearLayout advance_view, advance_view1;
    LinearLayout adv_plus, adv_plus1;
    /**
     * When ticked at the moment a successful response arrives, both people are also recorded in
     * the local kundali database through saveKundaliFormData.
     */
    CheckBox checkBox;
    /**
     * Counts consecutive TimeoutErrors across re-issued requests.
     */
    private int retryFlag=0;
    private RequestQueue requestQueue;
    /**
     * Both are built in onViewCreated from the attached context.
     */
    AlertDialog.Builder alertDialog;
    ProgressDialog progressBar;
    String bstrname;
    String gstrname;
    /**
     * Each spinner gets a one-item adapter in setDefaultText, so the user has nothing to choose in
     * them.
     */
    private Spinner boy_amv, boy_chart;
    private Spinner girl_amv, girl_chart;
    private EditText boyEmail;
    /**
     * Snapshots of the two forms that survive onPause and trips to KundliLocationActivity;
     * updateView writes them back into the fields. horoscopeApi calls setters on both without a
     * null check, so saveFormData must have run first, as btnmatch and onPause ensure.
     */
    MaleFemaleModel forboy, forgirl;
    int forBoyPos, forGirlPos;
    private GirlDetailClassKundaliMatch girlDetailClassKundaliMatch;
    private BoyDetailClassKundaliMatch boyDetailClassKundaliMatch;
    private SharedPrefUtil prefUtil;
    /**
     * Static guard for DatePickerFragment.onDateSet. openPickerDailog sets it to true, and the
     * first date set clears it, so later callbacks from that dialog are ignored.
     */
    public static boolean notShown = true;
    /**
     * gbflag comes from getDataFromFragment. updateView and horoscopeApi reset it to 0, and
     * fetchData passes its current value to the database lookup.
     */
    int gbflag, editKundaliFlag;
    /**
     * Rebuilt on every request. BGarray receives one summary entry per successful response, and
     * horomatchtot receives one entry per element of KundliMilanDetails.
     */
    ArrayList<HoroscopeGetSet> BGarray, horomatchtot;
    /**
     * Mirror the two unknown-time checkboxes. When true, TimeOfBirth is sent as 0 and "00:00:00"
     * goes into the database key and data strings, whatever the time label shows.
     */
    private boolean isBoyCbChecked = false, isGirlCbChecked = false;
    CheckBox girl_checkbox, boy_checkbox;

    /**
     * bus
     */
    String TAG = "----------KMNewFragment";
    /**
     * The default greenrobot EventBus. onResume registers this fragment only if it is not already
     * registered, and onDestroy unregisters it; onEvent receives the posted strings.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * Required empty public constructor
     */
    public KundaliMatchNewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.kundali_match_new_fragemnt, container, false);
    }

    /**
     * onViewCreated
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * init views
         */
        progressBar = new ProgressDialog(context);
        // SharedPrefUtil supplies the stored email, the language choice and the slots where match
        // results are saved.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        alertDialog = new AlertDialog.Builder(context);
        boyDetailClassKundaliMatch = new BoyDetailClassKundaliMatch();
        girlDetailClassKundaliMatch = new GirlDetailClassKundaliMatch();
        astromux = (Astromux) context.getApplicationContext();
        BGarray = new ArrayList<>();
        horomatchtot = new ArrayList<>();
        // findID must come before setListner and setDefaultText, since both dereference the views
        // it looks up.
        findID(view);
        setListner();
        setDefaultText();
        /**
         * current time set
         */
        now = Calendar.getInstance();
        // Both people start at the current time of day. At 9:05:07, for example, the labels read
        // "09:05:07" after placeZeroIfNeede pads each part.
        bdefaultHour = now.get(Calendar.HOUR_OF_DAY);
        bdefaultMinute = now.get(Calendar.MINUTE);
        bdefaultSecond = now.get(Calendar.SECOND);
        gdefaultHour = now.get(Calendar.HOUR_OF_DAY);
        gdefaultMinute = now.get(Calendar.MINUTE);
        gdefaultSecond = now.get(Calendar.SECOND);
        tv_bdobtime.setText(placeZeroIfNeede(bdefaultHour) + ":" + placeZeroIfNeede(bdefaultMinute) + ":" + placeZeroIfNeede(bdefaultSecond));
        tv_gdobtime.setText(placeZeroIfNeede(gdefaultHour) + ":" + placeZeroIfNeede(gdefaultMinute) + ":" + placeZeroIfNeede(gdefaultSecond));
        // get dates
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        boyDay = day;
        boyMonth = month;
        boyYear = year;
        girlDay = day;
        girlMonth = month;
        girlYear = year;
        // set dates
        tv_gdob.setText(placeZeroIfNeede(day) + "-" + placeZeroIfNeede(month + 1) + "-" + year);
        tv_bdob.setText(placeZeroIfNeede(day) + "-" + placeZeroIfNeede(month + 1) + "-" + year);
        // The filter runs on every insertion into the email field, including typing, pasting and
        // setText, and can only keep or drop the whole inserted chunk.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion or replacement with nothing, so it is passed
                // through unchanged.
                if (source.equals("")) {
                    return source;
                }

                // Plain letters and spaces skip the per-character scan.
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }

                for (int i = start; i < end; i++) {
                    // Get the character type of the current character in the
                    // current input
                    int type = Character.getType((source.charAt(i)));

                    // Reject surrogates (emoji) and other symbols
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }

                return source;
            }
        };
        // The length cap of 50 applies first, and the symbol filter then sees only what the cap
        // kept.
        boyEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), filter});
        String EmailId = prefUtil.getLocationString("EMAIL");
        // Prefills the email field with the address saved by an earlier match, when one exists.
        if (prefUtil != null) {
            if (EmailId != null) {
                boyEmail.setText("" + EmailId);
            }
        }
        // The boy's name field requested focus in findID; this makes its caret visible from the
        // start.
        ed_bname.setCursorVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a KundliMatchActivity, or this cast throws. The database tasks reach
        // its helper field through this reference.
        activity = (KundliMatchActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        /** the language*/
        Util.setLanguage(getActivity());
        // Util.activityname records which screen is active. It is set here on every resume,
        // matching the "kundlimatch" string that onEvent listens for.
        Util.activityname = "kundlimatch";
        // The isRegistered check prevents a second registration on later resumes, which would make
        // EventBus throw.
        if (!bus.isRegistered(this))
            bus.register(this);
        // A name field that already has text is made non-focusable so returning to the screen does
        // not raise the keyboard. The touch listeners in setListner make it focusable again when
        // the user taps it.
        if (ed_bname.getText().toString().length() > 0) {
            ed_bname.setFocusable(false);
            ed_bname.setClickable(true);
            hideSofttKeyPad();
        }
        if (ed_gname.getText().toString().length() > 0) {
            ed_gname.setFocusable(false);
            ed_gname.setClickable(true);
            hideSofttKeyPad();
        }
        /**
         * boy city set
         */
        if (GirlBoyLocationSingleton.getSingleton().getBoycityName() == null) {
            tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            GirlBoyLocationSingleton locationSingleton = GirlBoyLocationSingleton.getSingleton();
            tv_bcity.setText(locationSingleton.getBoycityName() + ", " + locationSingleton.getBoyState() + ", " + locationSingleton.getBoyCountry());
            if (forboy != null) {
                forboy.setcCity(locationSingleton.getBoycityName());
                forboy.setcState(locationSingleton.getBoyState());
                forboy.setcCountry(locationSingleton.getBoyCountry());
                forboy.setcGeoid(locationSingleton.getBoyGeoId());
                forboy.setcLati(locationSingleton.getBoyLatitude());
                forboy.setcLongi(locationSingleton.getBoyLongitutde());
            }
        }
        /**
         * girl city set
         */
        if (GirlBoyLocationSingleton.getSingleton().getGirlcityName() == null) {
            tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            GirlBoyLocationSingleton locationSingleton = GirlBoyLocationSingleton.getSingleton();
            tv_gcity.setText(locationSingleton.getGirlcityName() + ", " + locationSingleton.getGirlState() + ", " + locationSingleton.getGirlCountry());
            if (forgirl != null) {
                forgirl.setcCity(locationSingleton.getGirlcityName());
                forgirl.setcState(locationSingleton.getGirlState());
                forgirl.setcCountry(locationSingleton.getGirlCountry());
                forgirl.setcGeoid(locationSingleton.getGirlGeoId());
                forgirl.setcLati(locationSingleton.getGirlLatitude());
                forgirl.setcLongi(locationSingleton.getGirLongitutde());
            }
        }

        /**
         * email
         */
        String EmailId = prefUtil.getLocationString("EMAIL");
        // When the field differs from the stored address, ignoring case and surrounding spaces,
        // the field keeps what the user typed. Only a matching field is reset to the stored value.
        if (prefUtil != null) {
            if (EmailId != null) {
                if (!(EmailId.toString().toString()).equalsIgnoreCase(boyEmail.getText().toString().trim())) {
                    boyEmail.setText("" + boyEmail.getText().toString());
                } else {
                    boyEmail.setText("" + EmailId);
                }
            }
        }
        // show values
        updateView();
    }

    /**
     * registerForEventBus
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String message) {
        // Acts only on a case-insensitive "kundlimatch" message, and only while the no-network
        // panel is showing and the device is online again. The form comes back and the request is
        // sent once more.
        if (message.equalsIgnoreCase("kundlimatch")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    mainlayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    //reshresh connection, then call api
                    horoscopeApi();
                }
            }
        }
    }

    /**
     * show data
     */
    private void updateView() {
        // With neither snapshot present, for example on first display, only the placeholder hints
        // are shown and the default date and time stay in place.
        if (forboy == null && forgirl == null) {
            ed_bname.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_6));
            tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            ed_gname.setHint(context.getString(R.string.IDS_Menu_Girl_Detail_6));
            tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
        } else {
            if (forboy != null) {

                // The checkbox is set before the time label because unticking fires
                // onCheckedChanged, which writes the captured now time. The saved time written
                // just after it then wins.
                if(forboy.getcTime().equalsIgnoreCase("00:00:00")){
                    boy_checkbox.setChecked(true);
                }else
                    boy_checkbox.setChecked(false);


                ed_bname.setText(forboy.getcName());
                tv_bdob.setText(forboy.getcDate());
                tv_bdobtime.setText(forboy.getcTime());
                if (forboy.getcCountry() != null)
                    tv_bcity.setText(forboy.getcCity() + ", " + forboy.getcState() + ", " + forboy.getcCountry());
                // getcDate must be "dd-MM-yyyy" with numeric parts, or parseInt throws. For
                // "05-03-1990" this gives boyDay 5, boyMonth 2 (zero-based) and boyYear 1990.
                String[] newdate = forboy.getcDate().split("-");
                boyDay = Integer.parseInt(newdate[0]);
                boyMonth = Integer.parseInt(newdate[1]) - 1;
                boyYear = Integer.parseInt(newdate[2]);
                // getcTime must be "HH:mm:ss". For "14:30:45" the picker seeds become hour 14,
                // minute 30 and second 45.
                String[] time = forboy.getcTime().split(":");
                bdefaultHour = Integer.parseInt(time[0]);
                bdefaultMinute = Integer.parseInt(time[1]);
                bdefaultSecond = Integer.parseInt(time[2]);
                editKundaliFlag = forboy.getcEditFlag();
                forBoyPos = forboy.getPosition();
            } else {
                ed_bname.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_6));
                tv_bcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            }
            if (forgirl != null) {

                ed_gname.setText(forgirl.getcName());
                tv_gdob.setText(forgirl.getcDate());
                if(forgirl.getcTime().equalsIgnoreCase("00:00:00")){
                    girl_checkbox.setChecked(true);
                }else
                    girl_checkbox.setChecked(false);
                tv_gdobtime.setText(forgirl.getcTime());
                if (forgirl.getcCountry() != null)
                    tv_gcity.setText(forgirl.getcCity() + ", " + forgirl.getcState() + ", " + forgirl.getcCountry());
                String[] newdate2 = forgirl.getcDate().split("-");
                girlDay = Integer.parseInt(newdate2[0]);
                girlMonth = Integer.parseInt(newdate2[1]) - 1;
                girlYear = Integer.parseInt(newdate2[2]);
                String[] time2 = forgirl.getcTime().split(":");
                gdefaultHour = Integer.parseInt(time2[0]);
                gdefaultMinute = Integer.parseInt(time2[1]);
                gdefaultSecond = Integer.parseInt(time2[2]);
                editKundaliFlag = forgirl.getcEditFlag();
                forGirlPos = forgirl.getPosition();
            } else {
                ed_gname.setHint(context.getString(R.string.IDS_Menu_Girl_Detail_6));
                tv_gcity.setHint(context.getString(R.string.IDS_Menu_Boy_Detail_7));
            }
        }
        // gbflag from getDataFromFragment is cleared once the values are on screen.
        if (gbflag != 0) {
            gbflag = 0;
        }
        // WHERE_TO_SCROLL is 1 after the boy's city was picked and 0 after the girl's, so the form
        // returns to the section that was edited. The scroll is posted 50 ms later on the UI
        // thread rather than run at once.
        if (Constant.WHERE_TO_SCROLL == 1) {
            mainlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainlayout.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 50);
        }
        if (Constant.WHERE_TO_SCROLL == 0) {
            mainlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainlayout.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 50);
        }
        // move on boy edit text
        if (ed_bname.getText().toString().length() > 0) {
            ed_bname.setSelection(ed_bname.getText().toString().length());
        }
        if (ed_gname.getText().toString().length() > 0) {
            ed_gname.setSelection(ed_gname.getText().toString().length());
        }
    }

    /**
     * SaveFormDataWhenChangeTab
     */
    public void saveFormDataWhenChangeTab() {
        // Unlike saveFormData, this copies the singleton's geo id and coordinates even when they
        // are null. It runs just before KundliLocationActivity opens, so the fields survive that
        // screen.
        GirlBoyLocationSingleton locationSingleton = GirlBoyLocationSingleton.getSingleton();
        if (forboy == null) {
            forboy = new MaleFemaleModel();
        }
        forboy.setcName(ed_bname.getText().toString());
        forboy.setcCity(tv_bcity.getText().toString());
        forboy.setcDate(tv_bdob.getText().toString());
        forboy.setcTime(tv_bdobtime.getText().toString());
        forboy.setcGeoid(locationSingleton.getBoyGeoId());
        forboy.setcLati(locationSingleton.getBoyLatitude());
        forboy.setcLongi(locationSingleton.getBoyLongitutde());
        if (forgirl == null) {
            forgirl = new MaleFemaleModel();
        }
        forgirl.setcName(ed_gname.getText().toString());
        forgirl.setcCity(tv_gcity.getText().toString());
        forgirl.setcDate(tv_gdob.getText().toString());
        forgirl.setcTime(tv_gdobtime.getText().toString());
        forgirl.setcGeoid(locationSingleton.getGirlGeoId());
        forgirl.setcLati(locationSingleton.getGirlLatitude());
        forgirl.setcLongi(locationSingleton.getGirLongitutde());

    }

    /**
     * onCheckedChanged
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking a box fixes that person's time at "00:00:00", disables the label and greys it
        // out. Unticking re-enables it and restores the time captured in now. Calls to setChecked
        // made in code land here too.
        switch (((CheckBox) buttonView).getId()) {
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
                    gdefaultHour = now.get(Calendar.HOUR_OF_DAY);
                    gdefaultMinute = now.get(Calendar.MINUTE);
                    gdefaultSecond = now.get(Calendar.SECOND);
                    tv_gdobtime.setText(placeZeroIfNeede(gdefaultHour) + ":" + placeZeroIfNeede(gdefaultMinute) + ":" + placeZeroIfNeede(gdefaultSecond));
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
                    tv_bdobtime.setText(placeZeroIfNeede(bdefaultHour) + ":" + placeZeroIfNeede(bdefaultMinute) + ":" + placeZeroIfNeede(bdefaultSecond));
                }
                break;
        }
    }

    /**
     * horoscopeApi
     */
    private void horoscopeApi() {
        //cancell pervious values
        BGarray.clear();
        // Clears the results of an earlier request, so a failed parse leaves these lists empty or
        // partly filled, never mixed with old data.
        horomatchtot.clear();
        // forboy and forgirl must be non-null here. Their edit flag is set to 0, their position to
        // -1 and gbflag to 0 before every send.
        forboy.setcEditFlag(0);
        forgirl.setcEditFlag(0);
        forboy.setPosition(-1);
        forgirl.setPosition(-1);
        gbflag = 0;
        //date and time
        bstrname = Util.trimSpace(ed_bname.getText().toString());
        gstrname = Util.trimSpace(ed_gname.getText().toString());
        String btime = tv_bdobtime.getText().toString().trim();
        String gtime = tv_gdobtime.getText().toString().trim();
        // The time is sent as decimal hours, and seconds are dropped. For "14:30:45", 30 / 60.0
        // gives 0.5, so TimeOfBirth is 14.5. A label without a ':' part makes the index lookup
        // throw.
        String[] bMunite = btime.toString().split(":");
        float bminute = (float) (Integer.parseInt(bMunite[1].trim()) / 60.0);
        float bhour = Float.parseFloat(btime.toString().split(":")[0].trim());
        float btimeOfBirth = bhour + bminute;
        String[] gMunite = gtime.toString().split(":");
        float gminute = (float) (Integer.parseInt(gMunite[1].trim()) / 60.0);
        float ghour = Float.parseFloat(gtime.toString().split(":")[0].trim());
        float gtimeOfBirth = ghour + gminute;
        SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        JSONObject jsonObject = null;
        try {
            // The body is built only when both people have a geo id from the location screen.
            // Otherwise jsonObject stays null and the request below is still queued with it.
            if (GirlBoyLocationSingleton.getSingleton().getBoyGeoId() != null && GirlBoyLocationSingleton.getSingleton().getGirlGeoId() != null) {
                jsonObject = new JSONObject();
                JSONObject maleObject = new JSONObject();
                maleObject.put("Name", bstrname);
                maleObject.put("Year", boyYear);
                maleObject.put("Month", boyMonth + 1);
                maleObject.put("Day", boyDay);
                if (isBoyCbChecked) {
                    //put 00:00:00
                    maleObject.put("TimeOfBirth", 0);
                } else {
                    //actual time
                    maleObject.put("TimeOfBirth", btimeOfBirth);
                }
                maleObject.put("GeoId", GirlBoyLocationSingleton.getSingleton().getBoyGeoId());
                JSONObject femaleObject = new JSONObject();
                femaleObject.put("Name", gstrname);
                femaleObject.put("Year", girlYear);
                femaleObject.put("Month", girlMonth + 1);
                femaleObject.put("Day", girlDay);
                if (isGirlCbChecked) {
                    //put 00:00:00
                    femaleObject.put("TimeOfBirth", 0);
                } else {
                    //actual time
                    femaleObject.put("TimeOfBirth", gtimeOfBirth);
                }
                femaleObject.put("GeoId", GirlBoyLocationSingleton.getSingleton().getGirlGeoId());
                jsonObject.put("MaleBirthDetails", maleObject);
                jsonObject.put("FemaleBirthDetails", femaleObject);
                // The email comes from preferences, which setBoyGirlDetail has just updated from
                // the email field in btnmatch.
                jsonObject.put("Email", prefUtil.getLocationString("EMAIL"));
                jsonObject.put("TransCode", 1);
                // The exact JSON string sent is kept in Constant.KMLastCallDataJson for use
                // elsewhere.
                Constant.KMLastCallDataJson = jsonObject.toString();
            }
        } catch (JSONException e) {
            ((MediationFullAdsView) getActivity()).cancelProgressDialog();
            e.printStackTrace();
        }

        //call api
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, Constant.Live_URL_AP + "GetKundliMilanResponse", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A successful reply ends any run of timeouts, so the next request starts
                        // counting from zero again.
                        retryFlag = 0;
                        Util.appendLog("Kundali Match susc. " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + " \n  Post Perameter : " + "\n\n" + response.toString(), "HoroscopAndAstrology.txt");
                        try {
                            // Each getJSONObject, getString or getDouble below throws
                            // JSONException when its key is missing or has the wrong type. That
                            // jumps to the catch, and nothing is saved to preferences.
                            JSONObject result = response.getJSONObject("GetKundliMilanResponseResult");
                            JSONObject RV = result.getJSONObject("RV");
                            // The same TransactionId is kept in both Constant.TransacationNew and
                            // Util.TransactionId.
                            Constant.TransacationNew = RV.getInt("TransactionId");
                            Util.TransactionId= RV.getInt("TransactionId");
                            HoroscopeGetSet horoscopeObjectBG = new HoroscopeGetSet();
                            JSONObject MangalDosh = RV.getJSONObject("MangalDosh");
                            horoscopeObjectBG.setGmDosh((MangalDosh.getString("Female")));
                            horoscopeObjectBG.setMmDosh((MangalDosh.getString("Male")));
                            JSONObject FemaleMatchDetails = RV.getJSONObject("FemaleMatchDetails");
                            horoscopeObjectBG.setgCity((FemaleMatchDetails.getString("City")));
                            horoscopeObjectBG.setgCityLatitude((FemaleMatchDetails.getString("CityLatitude")));
                            horoscopeObjectBG.setgCityLongitude((FemaleMatchDetails.getString("CityLongitude")));
                            horoscopeObjectBG.setgCountry((FemaleMatchDetails.getString("Country")));
                            horoscopeObjectBG.setgDateOfBirth((FemaleMatchDetails.getString("DateOfBirth")));
                            horoscopeObjectBG.setgLunarLongitude(FemaleMatchDetails.getDouble("LunarLongitude"));
                            horoscopeObjectBG.setgMoonSign((FemaleMatchDetails.getString("MoonSign")));
                            horoscopeObjectBG.setgNakshtra((FemaleMatchDetails.getString("Nakshtra")));
                            horoscopeObjectBG.setgName((FemaleMatchDetails.getString("Name")));
                            horoscopeObjectBG.setgState((FemaleMatchDetails.getString("State")));
                            horoscopeObjectBG.setgTimeOfBirth((FemaleMatchDetails.getDouble("TimeOfBirth")));
                            horoscopeObjectBG.setgTimeZoneName((FemaleMatchDetails.getString("TimeZoneName")));
                            JSONObject MaleMatchDetails = RV.getJSONObject("MaleMatchDetails");
                            horoscopeObjectBG.setmCity((MaleMatchDetails.getString("City")));
                            horoscopeObjectBG.setmCityLatitude((MaleMatchDetails.getString("CityLatitude")));
                            horoscopeObjectBG.setmCityLongitude((MaleMatchDetails.getString("CityLongitude")));
                            horoscopeObjectBG.setmCountry((MaleMatchDetails.getString("Country")));
                            horoscopeObjectBG.setmDateOfBirth((MaleMatchDetails.getString("DateOfBirth")));
                            horoscopeObjectBG.setmLunarLongitude(MaleMatchDetails.getDouble("LunarLongitude"));
                            horoscopeObjectBG.setmMoonSign((MaleMatchDetails.getString("MoonSign")));
                            horoscopeObjectBG.setmNakshtra((MaleMatchDetails.getString("Nakshtra")));
                            horoscopeObjectBG.setmName((MaleMatchDetails.getString("Name")));
                            horoscopeObjectBG.setmState((MaleMatchDetails.getString("State")));
                            horoscopeObjectBG.setmTimeOfBirth((MaleMatchDetails.getDouble("TimeOfBirth")));
                            horoscopeObjectBG.setmTimeZoneName((MaleMatchDetails.getString("TimeZoneName")));
                            //KundliMatching
                            //Girl kundali data
                            JSONObject LaganKundaliFemale = RV.getJSONObject("LaganKundaliFemale");
                            girlDetailClassKundaliMatch.setGirlLaganKundaliData(LaganKundaliFemale.getString("Data"));
                            // boy kundasli data
                            JSONObject LaganKundaliMale = RV.getJSONObject("LaganKundaliMale");
                            boyDetailClassKundaliMatch.setBoyLaganKundaliData(LaganKundaliMale.getString("Data"));
                            // One HoroscopeGetSet per element of KundliMilanDetails. An empty
                            // array leaves horomatchtot empty, and the save check below then skips
                            // storing anything.
                            for (int i = 0; i < RV.getJSONArray("KundliMilanDetails").length(); i++) {
                                HoroscopeGetSet horoscopeObjectMatch = new HoroscopeGetSet();
                                JSONObject KundliMilanDetails = RV.getJSONArray("KundliMilanDetails").getJSONObject(i);
                                horoscopeObjectMatch.setkDescri(KundliMilanDetails.getString("Description"));
                                horoscopeObjectMatch.setkFemaleGuna(KundliMilanDetails.getString("FemaleGuna"));
                                horoscopeObjectMatch.setkGunadescri(KundliMilanDetails.getJSONObject("Guna").getString("Description"));
                                // Id and TotalPoints arrive as strings and are parsed with
                                // Integer.parseInt. A non-numeric value throws
                                // NumberFormatException, which the JSONException catch does not
                                // handle.
                                horoscopeObjectMatch.setkGunaId(Integer.parseInt(KundliMilanDetails.getJSONObject("Guna").getString("Id")));
                                horoscopeObjectMatch.setkGunaName(KundliMilanDetails.getJSONObject("Guna").getString("Name"));
                                horoscopeObjectMatch.setkGunaTotalPoints(Integer.parseInt(KundliMilanDetails.getJSONObject("Guna").getString("TotalPoints")));
                                horoscopeObjectMatch.setkMaleGuna(KundliMilanDetails.getString("MaleGuna"));
                                horoscopeObjectMatch.setkMatchedpoints(KundliMilanDetails.getDouble("MatchedPoints"));
                                horomatchtot.add(horoscopeObjectMatch);
                            }
                            // The summary is added only after every element of the array has
                            // parsed, so a failure partway through leaves BGarray empty.
                            BGarray.add(horoscopeObjectBG);

                            //code for sqlite database
                            if (checkBox.isChecked()) {
                                try {
                                    /**
                                     * using stringBuffer
                                     * */
                                    StringBuffer bBuffer = new StringBuffer();
                                    StringBuffer bData = new StringBuffer();
                                    StringBuffer gBuffer = new StringBuffer();
                                    StringBuffer gData = new StringBuffer();
                                    GirlBoyLocationSingleton src = GirlBoyLocationSingleton.getSingleton();
                                    /**
                                     * Boy key
                                     * */
                                    bBuffer.append(ed_bname.getText().toString() + "/");
                                    bBuffer.append(tv_bdob.getText().toString().trim() + "/");
                                    if (isBoyCbChecked) {
                                        bBuffer.append("00:00:00" + "/");
                                    } else {
                                        bBuffer.append(tv_bdobtime.getText().toString().trim() + "/");
                                    }
                                    bBuffer.append(src.getBoyGeoId().trim());

                                    /**
                                     * Girl key
                                     * */
                                    gBuffer.append(ed_gname.getText().toString() + "/");
                                    gBuffer.append(tv_gdob.getText().toString().trim() + "/");
                                    if (isGirlCbChecked) {
                                        gBuffer.append("00:00:00" + "/");
                                    } else {
                                        gBuffer.append(tv_gdobtime.getText().toString().trim() + "/");
                                    }
                                    gBuffer.append(src.getGirlGeoId().trim());

                                    /**
                                     * Boy insertData
                                     * */
                                    bData.append(ed_bname.getText().toString() + "/");
                                    bData.append(tv_bdob.getText().toString().trim() + "/");
                                    if (isBoyCbChecked) {
                                        bData.append("00:00:00" + "/");
                                    } else {
                                        bData.append(tv_bdobtime.getText().toString().trim() + "/");
                                    }
                                    bData.append(src.getBoyGeoId().trim() + "/");
                                    bData.append(src.getBoyLatitude() + "/");
                                    bData.append(src.getBoyLongitutde() + "/");
                                    bData.append(src.getBoycityName() + "/");
                                    bData.append(src.getBoyState() + "/");
                                    bData.append(src.getBoyCountry() + "/");
                                    bData.append("0");

                                    /**
                                     * Girl insertData
                                     * */
                                    gData.append(ed_gname.getText().toString() + "/");
                                    gData.append(tv_gdob.getText().toString().trim() + "/");
                                    if (isGirlCbChecked) {
                                        gData.append("00:00:00" + "/");
                                    } else {
                                        gData.append(tv_gdobtime.getText().toString().trim() + "/");
                                    }
                                    gData.append(src.getGirlGeoId().trim() + "/");
                                    gData.append(src.getGirlLatitude() + "/");
                                    gData.append(src.getGirLongitutde() + "/");
                                    gData.append(src.getGirlcityName() + "/");
                                    gData.append(src.getGirlState() + "/");
                                    gData.append(src.getGirlCountry() + "/");
                                    gData.append("1");
                                    // send data for database
                                    saveKundaliFormData(Util.md5(bBuffer.toString()), bData.toString(), Util.md5(gBuffer.toString()), gData.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Results are stored only when both lists have entries.
                            // IS_SET_USER_DATA is set to true only in that case.
                            if (BGarray.size() > 0 && horomatchtot.size() > 0) {
                                prefUtil.saveKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA", BGarray);
                                prefUtil.saveKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL", horomatchtot);
                                SharedPrefUtil.getSharedPrefUtil(context).setKMBoyCurrentData("KM_BOY_DATA_MODEL", boyDetailClassKundaliMatch);
                                SharedPrefUtil.getSharedPrefUtil(context).setKMGirlCurrentData("KM_GIRL_DATA_MODEL", girlDetailClassKundaliMatch);
                                Constant.IS_SET_USER_DATA = true;
                            }

                        } catch (JSONException e) {
                            ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // When the device is online, the error type decides between
                                // silently sending again and showing the retry panel.
                                if (Util.isConnectingToInternet(context)) {
                                    // A NoConnectionError, NetworkError or ServerError skips
                                    // the checks below and goes straight to the retry screen.
                                    if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError) && !(error instanceof ServerError)) {
                                        // A parse error ends on the retry panel.
                                        if (error instanceof ParseError) {
                                            retryFunction();
                                        }
                                        // Timeouts are re-sent without showing anything: the first
                                        // and second raise retryFlag to 1 and 2 and call
                                        // horoscopeApi again. The third resets it to 0 and falls
                                        // through to the retry panel. Each of these sends also
                                        // gets Volley's own retries from the policy below.
                                        if (error instanceof TimeoutError) {
                                            retryFlag++;
                                            if (retryFlag != 3) {
                                                horoscopeApi();
                                                return;
                                            }
                                            retryFlag = 0;
                                        }
                                    }
                                    retryFunction();
                                } else {
                                    ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                                    netLayout.setVisibility(View.VISIBLE);
                                    mainlayout.setVisibility(View.GONE);
                                    tapToRetry.setVisibility(View.GONE);
                                }
                            }
                        }) {
                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() {
                        // Sent with every attempt, including Volley's own retries.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        String languge;
                        int challenge = prefUtil.getSatedLanguage();
                        // Chosen from the saved language: 2 maps to "hi-IN", while 1 and any other
                        // value map to "en".
                        switch (challenge) {
                            case 1: {
                                languge = "en";
                                break;
                            }
                            case 2: {
                                languge = "hi-IN";
                                break;
                            }
                            default:
                                languge = "en";
                                break;

                        }
                        // The token comes from Constant.HashkeyHeader; an empty string prefix
                        // makes a null value read "null".
                        headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                        headers.put("culture", languge);
                        return headers;
                    }
                };
        // Created lazily on the application context. onDestroy stops it and sets it to null, so
        // the next call builds a fresh one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext()); // get a RequestQueue
        }
        // Timeout, retry count and backoff come from Constant and apply to each request added
        // here.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * retryFunction
     */
    private void retryFunction() {
        // Swaps the form for the network panel with its retry button visible, and hides the
        // loading overlay.
        waiting.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        mainlayout.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener. A tap restores the form and sends the whole
        // request again.
        tapToRetry.setOnClickListener(view -> {
            netLayout.setVisibility(View.GONE);
            mainlayout.setVisibility(View.VISIBLE);
            horoscopeApi();
        });
    }

    public void callKMResult() {
        // Records the analytics event and marks the result screen as reached from here with
        // "come_from" = "km" before opening NewKMResultActivity. The host's progress dialog is
        // then dismissed.
        Util.sendFirebaseEventTracking("Kundali_Match_Result");
        prefUtil.saveLocationString("come_from", "km");
        startActivity(new Intent(context, NewKMResultActivity.class));
        ((MediationFullAdsView) getActivity()).cancelProgressDialog();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The views registered in setListner are dispatched by id. Ids without a case, such as the
        // email field, do nothing.
        switch (v.getId()) {
            case R.id.advance_plus:
                // Each advanced section is a show/hide pair; the label shows "-" while the section
                // is open and "+" while it is closed.
                if (advance_view.getVisibility() == View.GONE) {
                    advance_view.setVisibility(View.VISIBLE);
                    plusMinus.setText("[ - " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    plusMinus.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                    advance_view.setVisibility(View.GONE);
                }
                break;
            case R.id.advance_plus1:
                if (advance_view1.getVisibility() == View.GONE) {
                    advance_view1.setVisibility(View.VISIBLE);
                    plusMinus1.setText("[ - " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                } else {
                    plusMinus1.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
                    advance_view1.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_show_match:
                btnmatch();
                break;
            case R.id.ed_bname:
                ed_bname.setCursorVisible(true);
                break;
            case R.id.ed_gname:
                ed_gname.setCursorVisible(true);
                break;
            case R.id.tv_bcity:
                // Scroll target 1 and singleton flag 1 tell updateView and the location screen
                // that the boy's city is being picked. The form is saved first because this
                // fragment pauses while KundliLocationActivity is open.
                Constant.WHERE_TO_SCROLL = 1;
                ed_bname.setCursorVisible(false);
                ed_gname.setCursorVisible(false);
                boyEmail.setCursorVisible(false);
                KundliLocationActivity.tabs_position = 0;
                saveFormDataWhenChangeTab();
                GirlBoyLocationSingleton.getSingleton().setFlag(1);
                intent = new Intent(context, KundliLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bdob:
                ed_bname.setCursorVisible(false);
                // Flag 1 makes DatePickerFragment read and write the boy's date fields.
                GirlBoyLocationSingleton.getSingleton().setFlag(1);
                hideSofttKeyPad();
                openPickerDailog();
                break;
            case R.id.tv_bdobtime:
                ed_bname.setCursorVisible(false);
                hideSofttKeyPad();
                timepicker();
                break;
            case R.id.tv_gcity:
                // Scroll target 0 and flag 3 mark the girl's city; the picked city reaches
                // tv_gcity on the next onResume.
                Constant.WHERE_TO_SCROLL = 0;
                saveFormDataWhenChangeTab();
                ed_bname.setCursorVisible(false);
                ed_gname.setCursorVisible(false);
                boyEmail.setCursorVisible(false);
                KundliLocationActivity.tabs_position = 0;
                GirlBoyLocationSingleton.getSingleton().setFlag(3);
                intent = new Intent(context, KundliLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_gdob:
                ed_gname.setCursorVisible(false);
                hideSofttKeyPad();
                // Flag 3 is what DatePickerFragment checks to choose the girl's fields; any other
                // value means the boy.
                GirlBoyLocationSingleton.getSingleton().setFlag(3);
                openPickerDailog();
                break;
            case R.id.tv_gdobtime:
                ed_gname.setCursorVisible(false);
                hideSofttKeyPad();
                timepicker1();
                break;
        }
    }

    /**
     * btnmatch
     */
    private void btnmatch() {
        // Checks run in order, and only the first failure shows a Snackbar on its field: boy name,
        // boy date, time and city, email, then the same for the girl.
        if (ed_bname.getText().toString().equals("")) {
            Snackbar.make(ed_bname, context.getString(R.string.IDS_Menu_Boy_Detail_6), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(ed_bname.getText().toString())
                || ed_bname.getText().toString().length() < 2) {
            Snackbar.make(ed_bname, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
        } else if (tv_bdob.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_date_picker))) {
            Snackbar.make(tv_bdob, context.getString(R.string.IDS_Choose_boy_birth_date), Snackbar.LENGTH_SHORT).show();
        } else if (tv_bdobtime.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_time_picker))) {
            Snackbar.make(tv_bdobtime, context.getString(R.string.IDS_Choose_boy_birth_time), Snackbar.LENGTH_SHORT).show();
        } else if (tv_bcity.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(tv_bcity, context.getString(R.string.IDS_Choose_boy_city), Snackbar.LENGTH_SHORT).show();
        } else if (!(boyEmail.getText().toString().trim().length() == 0) && !checkEmail(boyEmail.getText().toString().trim())) {
            Snackbar.make(boyEmail, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else if (ed_gname.getText().toString().equals("")) {
            Snackbar.make(ed_gname, context.getString(R.string.IDS_Menu_Girl_Detail_6), Snackbar.LENGTH_SHORT).show();
        } else if (!validateUserName(ed_gname.getText().toString()) || ed_gname.getText().toString().length() < 2) {
            Snackbar.make(ed_gname, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
        } else if (tv_gdob.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_date_picker))) {
            Snackbar.make(tv_gdob, context.getString(R.string.IDS_Choose_girl_birth_date), Snackbar.LENGTH_SHORT).show();
        } else if (tv_gdobtime.getText().toString().equalsIgnoreCase(context.getString(R.string.IDS_time_picker))) {
            Snackbar.make(tv_gdobtime, context.getString(R.string.IDS_Choose_girl_birth_time), Snackbar.LENGTH_SHORT).show();
        } else if (tv_gcity.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(tv_gcity, context.getString(R.string.IDS_Choose_girl_city), Snackbar.LENGTH_SHORT).show();
        } else {
            // The detail models and prefs are filled first, then forboy and forgirl, which
            // horoscopeApi needs to be non-null.
            setBoyGirlDetail();
            saveFormData();
            GlobleClass.setPlanetNames(context);
            if (Util.isConnectingToInternet(context)) {
                horoscopeApi();
                // After the request is queued, users without the ad-free flag see the interstitial
                // when one is loaded, and the result screen then opens from onFBADClose. Otherwise
                // the result screen opens at once.
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version")) {
                    if (Astromux.gFullAd != null) {
                        Util.appendLog((new SimpleDateFormat("EEE MMM d hh:mm:ss SSS")).format(new Date(System.currentTimeMillis())) + " < Kundali Match Intersitial AD SHOW Astromux.gFullAd != null", "loadsRequest.txt");
                        ((KundliMatchActivity) context).callFBFULLADView();
                        return;
                    } else
                        Util.appendLog("" + (new SimpleDateFormat("EEE MMM d hh:mm:ss SSS")).format(new Date(System.currentTimeMillis())) + " < Kundali Match Intersitial AD NULL", "loadsRequest.txt");
                } else
                    Util.appendLog("" + (new SimpleDateFormat("EEE MMM d hh:mm:ss SSS")).format(new Date(System.currentTimeMillis())) + " < Kundali Match AD-Free", "loadsRequest.txt");
                // when ad free user & ad null then show result
                callKMResult();
            } else {
                ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.GONE);
                tapToRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onFBADError
     */
    @Override
    public void onFBADError() {

    }

    /**
     * onFBADClose
     */
    @Override
    public void onFBADClose() {
        // Opens the result screen once the interstitial started by btnmatch is dismissed.
        callKMResult();
    }

    /**
     * saveFormData
     */
    private void saveFormData() {
        // Unlike saveFormDataWhenChangeTab, the geo id and coordinates are copied only when the
        // singleton has a city name, so an earlier value in the model is not replaced with nulls.
        GirlBoyLocationSingleton locationSingleton = GirlBoyLocationSingleton.getSingleton();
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
        if (locationSingleton.getBoycityName() != null) {
            forboy.setcGeoid(locationSingleton.getBoyGeoId());
            forboy.setcLati(locationSingleton.getBoyLatitude());
            forboy.setcLongi(locationSingleton.getBoyLongitutde());
        }
        forgirl.setcName(ed_gname.getText().toString());
        forgirl.setcCity(tv_gcity.getText().toString());
        forgirl.setcDate(tv_gdob.getText().toString());
        forgirl.setcTime(tv_gdobtime.getText().toString());
        if (locationSingleton.getGirlcityName() != null) {
            forgirl.setcGeoid(locationSingleton.getGirlGeoId());
            forgirl.setcLati(locationSingleton.getGirlLatitude());
            forgirl.setcLongi(locationSingleton.getGirLongitutde());
        }
    }

    /**
     * setListner
     */
    private void setListner() {
        // The clicks of every interactive view go to onClick; the checkboxes got their change
        // listener in findID.
        adv_plus.setOnClickListener(this);
        adv_plus1.setOnClickListener(this);
        boyEmail.setOnClickListener(this);
        tv_bdob.setOnClickListener(this);
        tv_bdobtime.setOnClickListener(this);
        tv_gdob.setOnClickListener(this);
        tv_gdobtime.setOnClickListener(this);
        btn_match.setOnClickListener(this);
        tv_gcity.setOnClickListener(this);
        tv_bcity.setOnClickListener(this);
        ed_bname.setOnClickListener(this);
        ed_gname.setOnClickListener(this);
        // The touch listeners return false so the EditText still receives the touch and places the
        // caret. They undo the non-focusable state set in onResume.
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
        boyEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boyEmail.setCursorVisible(true);
                boyEmail.setFocusable(true);
                boyEmail.setFocusableInTouchMode(true);
                boyEmail.requestFocus();
                // The keyboard is hidden only when the input method reports it is not accepting
                // text.
                InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!(imm2.isAcceptingText())) {
                    imm2.hideSoftInputFromWindow(boyEmail.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
    }

    /**
     * checkEmail
     */
    private boolean checkEmail(String email) {
        // Null and empty input are rejected before the platform email pattern is tried.
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * validateUserName
     */
    public boolean validateUserName(String val) {
        // Returns false for null, empty and whitespace-only text. " a" returns true because only
        // the trimmed result is tested for emptiness.
        String temp;
        if (val == null) {
            return false;
        } else if (val.isEmpty()) {
            return false;
        } else {
            temp = val;
            return !temp.trim().isEmpty();
        }
    }

    /**
     * setDefaultText
     */
    private void setDefaultText() {
        plusMinus.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
        plusMinus1.setText("[ + " + context.getString(R.string.IDS_Menu_Astr_Details_7) + " ]");
        // Each array has one entry, and each spinner gets its own adapter over it, so both people
        // show the same single choice.
        String[] amv = new String[]{
                context.getString(R.string.IDS_N_C_Lahiri)
        };
        String[] chart = new String[]{
                context.getString(R.string.IDS_north_indian)
        };
        final ArrayAdapter<String> boyAmv = new ArrayAdapter<String>(context, R.layout.spinner_row, amv);
        final ArrayAdapter<String> boyChart = new ArrayAdapter<String>(context, R.layout.spinner_row, chart);
        boy_amv.setAdapter(boyAmv);
        boy_chart.setAdapter(boyChart);

        final ArrayAdapter<String> girlAmv = new ArrayAdapter<String>(context, R.layout.spinner_row, amv);
        final ArrayAdapter<String> girlChart = new ArrayAdapter<String>(context, R.layout.spinner_row, chart);
        girl_amv.setAdapter(girlAmv);
        girl_chart.setAdapter(girlChart);

    }

    /**
     * hideSofttKeyPad
     */
    private void hideSofttKeyPad() {
        // Nothing happens when no view in the activity has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * openPickerDailog
     */
    private void openPickerDailog() {
        // Arms the guard so the next onDateSet is applied. The person is picked by the singleton
        // flag, which the caller sets.
        notShown = true;
        new DatePickerFragment().show(getFragmentManager(), "Date Picker");
    }

    /**
     * DatePickerFragment
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on today and is moved to the stored date further down.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // set the theme of the dialog
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            //get mindate
            Calendar calendar = Calendar.getInstance();
            // Dates earlier than 1 January 1900 cannot be picked.
            calendar.set(Calendar.YEAR, 1900);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            final Calendar c2 = Calendar.getInstance();
            // The upper bound is the current moment, so future birth dates are blocked.
            dialog.getDatePicker().setMaxDate(c2.getTimeInMillis());
            // Shows only the spinner-style fields, without the calendar grid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog.getDatePicker().setCalendarViewShown(false);
            }
            dialog.getDatePicker().setVerticalScrollBarEnabled(true);
            // preselect the stored date of the chosen person
            if (GirlBoyLocationSingleton.getSingleton().getFlag() == 3) {
                dialog.updateDate(girlYear, girlMonth, girlDay);
            } else {
                dialog.updateDate(boyYear, boyMonth, boyDay);
            }
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int y, int m, int d) {
            // Ignored when the guard is already cleared; only the first date set after
            // openPickerDailog updates the labels.
            if (!notShown) {
                return;
            }
            String day = "";
            String month = "";
            // The zero-based month is shifted and both parts are padded. Picking 7 January 2001 (m
            // = 0) gives "07-01-2001" and stores girlMonth or boyMonth as 0.
            if (d < 10) {
                day = "0" + d;
            } else {
                day = "" + d;
            }
            if (m + 1 < 10) {
                month = "0" + (m + 1);
            } else {
                month = "" + (m + 1);
            }
            // Flag 3 means the girl; any other value, including the 1 set for the boy, updates the
            // boy's fields.
            if (GirlBoyLocationSingleton.getSingleton().getFlag() == 3) {
                girlDay = d;
                girlMonth = m;
                girlYear = y;
                tv_gdob.setText("" + day + "-" + month + "-" + y);
            } else {
                boyYear = y;
                boyDay = d;
                boyMonth = m;
                tv_bdob.setText("" + day + "-" + month + "-" + y);
            }
            // Clearing the guard blocks repeat callbacks until the picker is opened again.
            notShown = false;
        }

    }

    /**
     * timePicker
     */
    private void timepicker() {
        // Type 1 selects the boy branch of commonTimePicker and writes into tv_bdobtime.
        commonTimePicker(tv_bdobtime, 1);
    }

    /**
     * timePicker1
     */
    private void timepicker1() {
        // Any type other than 1 selects the girl branch and writes into tv_gdobtime.
        commonTimePicker(tv_gdobtime, 0);
    }

    /**
     * commonTimePicker
     */
    private void commonTimePicker(final TextView textView, int type) {
        MyTimePickerDialog mTimePicker = null;
        // type == 1 drives the boy fields and anything else the girl fields. Picking exactly
        // 00:00:00 ticks the unknown-time checkbox and locks the field, as ticking it by hand does.
        if (type == 1) {
            // The dialog opens on the person's stored hour, minute and second, in 24-hour mode.
            mTimePicker = new MyTimePickerDialog(context, R.style.AlertDialogCustom, new MyTimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(com.evvoto.horoscope.astrology.util.TimePicker view, int selectedHour, int selectedMinute, int selectedSec) {
                    bdefaultHour = selectedHour;
                    bdefaultMinute = selectedMinute;
                    bdefaultSecond = selectedSec;
                    textView.setText(placeZeroIfNeede(selectedHour) + ":" + placeZeroIfNeede(selectedMinute) + ":" + placeZeroIfNeede(selectedSec));
                    // Picking 00:00:00 ticks boy_checkbox, and setChecked then fires
                    // onCheckedChanged, which applies the same locked state again.
                    if (textView.getText().toString().equalsIgnoreCase("00:00:00")) {
                        textView.setEnabled(false);
                        textView.setText("00:00:00");
                        isBoyCbChecked = true;
                        boy_checkbox.setChecked(true);
                        textView.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                    }
                }
            }, bdefaultHour, bdefaultMinute, bdefaultSecond, true);
        } else {
            mTimePicker = new MyTimePickerDialog(context, R.style.AlertDialogCustom, new MyTimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(com.evvoto.horoscope.astrology.util.TimePicker view, int selectedHour, int selectedMinute, int selectedSec) {
                    gdefaultHour = selectedHour;
                    gdefaultMinute = selectedMinute;
                    gdefaultSecond = selectedSec;
                    textView.setText(placeZeroIfNeede(selectedHour) + ":" + placeZeroIfNeede(selectedMinute) + ":" + placeZeroIfNeede(selectedSec));
                    if (textView.getText().toString().equalsIgnoreCase("00:00:00")) {
                        textView.setEnabled(false);
                        textView.setText("00:00:00");
                        isGirlCbChecked = true;
                        girl_checkbox.setChecked(true);
                        textView.setBackground(getResources().getDrawable(R.drawable.field_unselected));
                    }
                }
            }, gdefaultHour, gdefaultMinute, gdefaultSecond, true);
        }
        // The picked time is applied only in onTimeSet; cancelling the dialog leaves the label
        // unchanged.
        mTimePicker.show();
    }

    private String placeZeroIfNeede(int number) {
        // Pads one-digit values to two characters: 7 gives "07" and 12 gives "12". Values of 10
        // and above pass through unchanged.
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * getDataFromFragment
     */
    public void getDataFromFragment(MaleFemaleModel forboy, MaleFemaleModel forgirl, int flag) {
        // Null arguments keep the current snapshots, while the flag is always overwritten. The
        // values are shown on the next updateView.
        if (forboy != null) {
            this.forboy = forboy;
        }
        if (forgirl != null)
            this.forgirl = forgirl;
        this.gbflag = flag;
    }

    /**
     * findID
     */
    private void findID(View v) {
        // Looks up every view from the inflated layout; the other setup methods depend on these
        // references.
        netLayout = (RelativeLayout) v.findViewById(R.id.net_layout);
        tapToRetry = (Button) v.findViewById(R.id.retry_net);
        mainlayout = (ScrollView) v.findViewById(R.id.mkundli_scrollview);
        plusMinus = (TextView) v.findViewById(R.id.tv_plus_minus);
        checkBox = (CheckBox) v.findViewById(R.id.check_box);
        adv_plus = (LinearLayout) v.findViewById(R.id.advance_plus);
        plusMinus1 = (TextView) v.findViewById(R.id.tv_plus_minus1);
        adv_plus1 = (LinearLayout) v.findViewById(R.id.advance_plus1);
        advance_view = (LinearLayout) v.findViewById(R.id.advance_show);
        advance_view1 = (LinearLayout) v.findViewById(R.id.advance_show1);
        boyEmail = (EditText) v.findViewById(R.id.edt_boy_email);
        boy_amv = (Spinner) v.findViewById(R.id.spinner_boy_amv);
        boy_chart = (Spinner) v.findViewById(R.id.spinner_boy_chart);
        girl_amv = (Spinner) v.findViewById(R.id.spinner_girl_amv);
        girl_chart = (Spinner) v.findViewById(R.id.spinner_girl_chart);
        btn_match = (Button) v.findViewById(R.id.btn_show_match);
        ed_bname = (EditText) v.findViewById(R.id.ed_bname);
        // The boy's name field takes focus as soon as it is found.
        ed_bname.requestFocus();
        tv_gcity = (TextView) v.findViewById(R.id.tv_gcity);
        tv_bcity = (TextView) v.findViewById(R.id.tv_bcity);
        tv_bdob = (TextView) v.findViewById(R.id.tv_bdob);
        tv_bdobtime = (TextView) v.findViewById(R.id.tv_bdobtime);
        ed_gname = (EditText) v.findViewById(R.id.ed_gname);
        tv_gdob = (TextView) v.findViewById(R.id.tv_gdob);
        tv_gdobtime = (TextView) v.findViewById(R.id.tv_gdobtime);
        waiting = (RelativeLayout) v.findViewById(R.id.waiting_net);
        girl_checkbox = (CheckBox) v.findViewById(R.id.girl_chkbox);
        boy_checkbox = (CheckBox) v.findViewById(R.id.boy_chkbox);
        // Attaching the change listener here means any later setChecked call, including those in
        // updateView and commonTimePicker, also runs onCheckedChanged.
        boy_checkbox.setOnCheckedChangeListener(this);
        girl_checkbox.setOnCheckedChangeListener(this);
    }

    public static void scrollview() {

    }

    /**
     * md5
     */
    public String md5(String s) {
        // Hashes the platform-default bytes of s and writes each byte, masked to 0–255, with
        // Integer.toHexString. If MD5 is unavailable, the input is returned unchanged.
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "" + s;
    }

    /**
     * saveKundaliFormData
     */
    private synchronized void saveKundaliFormData(String boyKey, String boyData, String girlKey, String girlData) {
        // With no stored ids, fetchData hands both records to the helper's combined lookup.
        // Otherwise the new keys are compared with the stored ids to decide which records are
        // updated and which are inserted.
        if (boyOldDatabaseId == null && girlOldDatabaseId == null) {
            fetchData(boyKey, boyData, girlKey, girlData);
        } else {
            if (boyOldDatabaseId != null && girlOldDatabaseId != null) {
                // When both people share one stored id, the number of new keys that differ from it
                // is counted. Keys "A", "B" against stored "A" give a count of 1, so only the girl
                // is inserted and both ids stay set.
                if (boyOldDatabaseId.equalsIgnoreCase(girlOldDatabaseId)) {
                    int count = 0;
                    if (!boyOldDatabaseId.equalsIgnoreCase(boyKey)) {
                        count++;
                    }
                    if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                        count++;
                    }
                    // When both keys changed, the boy's new record replaces the old row, the
                    // girl's is inserted, and both ids are cleared.
                    if (count == 2) {
                        updateDatabaseData(boyKey, boyOldDatabaseId, boyData);
                        InsertDataToDatabase(girlKey, girlData);
                        boyOldDatabaseId = null;
                        girlOldDatabaseId = null;
                    } else {
                        if (!boyOldDatabaseId.equalsIgnoreCase(boyKey)) {
                            InsertDataToDatabase(boyKey, boyData);
                            boyOldDatabaseId = null;
                        }
                        if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                            InsertDataToDatabase(girlKey, girlData);
                        }
                    }
                } else {
                    // With two different stored ids, each person whose key changed has their own
                    // row updated, and only that person's id is cleared.
                    if (!boyOldDatabaseId.equalsIgnoreCase(boyKey)) {
                        updateDatabaseData(boyKey, boyOldDatabaseId, boyData);
                        boyOldDatabaseId = null;
                    }
                    if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                        updateDatabaseData(girlKey, girlOldDatabaseId, girlData);
                        girlOldDatabaseId = null;
                    }
                }
            } else {
                // With one stored id, the person without an id gets a new row. The other's row is
                // updated only if the key changed, and only the boy's id is cleared afterwards.
                if (boyOldDatabaseId == null) {
                    InsertDataToDatabase(boyKey, boyData);
                } else {
                    if (!boyOldDatabaseId.equalsIgnoreCase(boyKey)) {
                        updateDatabaseData(boyKey, boyOldDatabaseId, boyData);
                        boyOldDatabaseId = null;
                    }
                }
                if (girlOldDatabaseId == null) {
                    InsertDataToDatabase(girlKey, girlData);
                } else {
                    if (!girlOldDatabaseId.equalsIgnoreCase(girlKey)) {
                        updateDatabaseData(girlKey, girlOldDatabaseId, girlData);
                    }
                }
            }
        }

    }

    /**
     * fetchData
     */
    private void fetchData(final String boyKey, final String boyData, final String girlKey, final String girlData) {
        // Runs the combined lookup on a background thread, lazily creating the host activity's
        // database helper. The returned string is not used after the task ends.
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                String myData = null;
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    // gbflag is passed as it stands now, after horoscopeApi reset it to 0 before
                    // sending.
                    myData = activity.helper.getKundaliByKeyListmatch("kundali", "kundalitype",
                            "kundalidata", boyKey, boyData, girlKey, girlData, gbflag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return myData;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }
        };
        task.execute();
    }

    /**
     * Rewrites the row stored under boyOldmatch with the new key and data, off the main thread.
     * Errors are only logged.
     */
    private void updateDatabaseData(final String boyKeymatch, final String boyOldmatch, final String newBoyData) {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    activity.helper.updateKundaliRecord("kundali", "kundalitype",
                            "kundalidata", boyKeymatch, boyOldmatch, newBoyData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Adds one record for one person. Tasks started with execute() run one at a time in submission
     * order, so an update queued just before finishes first.
     */
    private void InsertDataToDatabase(final String boyKey, final String boyData) {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    if (activity.helper == null) {
                        activity.helper = new DataBaseHelperActivity(context);
                    }
                    activity.helper.insertKundaliMatchSingleRecord("kundali",
                            "kundalitype", "kundalidata", boyKey, boyData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        /**
         * save Data
         */
        saveFormData();
        // Saving before the super call puts the current field text into forboy and forgirl, which
        // updateView writes back on the next resume.
        super.onPause();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and shuts down the request queue so no reply or event reaches
        // this fragment after it is destroyed.
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * setBoyGirlDetail
     */
    private void setBoyGirlDetail() {
        // Copies the form into the boy model and saves the email and report name to preferences.
        // The branch that creates a new model does not save "name_on_report".
        if (boyDetailClassKundaliMatch != null) {
            boyDetailClassKundaliMatch.setBoyName(ed_bname.getText().toString());
            boyDetailClassKundaliMatch.setBoyCityName(tv_bcity.getText().toString());
            boyDetailClassKundaliMatch.setBoyDateOfBirth(tv_bdob.getText().toString());
            boyDetailClassKundaliMatch.setBoyTimeOfBirth(tv_bdobtime.getText().toString());
            boyDetailClassKundaliMatch.setEmail(boyEmail.getText().toString());
            prefUtil.saveLocationString("EMAIL", boyEmail.getText().toString());
            prefUtil.saveLocationString("name_on_report", ed_bname.getText().toString());
        } else {
            boyDetailClassKundaliMatch = new BoyDetailClassKundaliMatch();
            boyDetailClassKundaliMatch.setBoyName(ed_bname.getText().toString());
            boyDetailClassKundaliMatch.setBoyCityName(tv_bcity.getText().toString());
            boyDetailClassKundaliMatch.setBoyDateOfBirth(tv_bdob.getText().toString());
            boyDetailClassKundaliMatch.setBoyTimeOfBirth(tv_bdobtime.getText().toString());
            boyDetailClassKundaliMatch.setEmail(boyEmail.getText().toString());
            prefUtil.saveLocationString("EMAIL", boyEmail.getText().toString());
        }
        // The girl model is created if missing and then filled from her fields.
        if (girlDetailClassKundaliMatch == null) {
            girlDetailClassKundaliMatch = new GirlDetailClassKundaliMatch();
        }
        girlDetailClassKundaliMatch.setGirlName(ed_gname.getText().toString());
        girlDetailClassKundaliMatch.setGirlCityName(tv_gcity.getText().toString());
        girlDetailClassKundaliMatch.setGirlDateOfBirth(tv_gdob.getText().toString());
        girlDetailClassKundaliMatch.setGirlTimeOfBirth(tv_gdobtime.getText().toString());
        // The girl model takes the same address from the single email field, and it is written to
        // preferences again.
        girlDetailClassKundaliMatch.setEmail(boyEmail.getText().toString());
        prefUtil.saveLocationString("EMAIL", boyEmail.getText().toString());
    }

}
