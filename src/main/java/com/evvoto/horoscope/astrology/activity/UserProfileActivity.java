/*
 * Collects a user's birth date and time, birth place, gender, marital status, children and areas
 * of concern on one form and posts them to the server. It either creates a profile (request type
 * 1) or updates an existing one (type 2). Launch extras set the title, decide whether the name
 * rows show and pick which request the continue button sends, and a passed profile model pre-fills
 * the form in onResume. Each checkbox change toggles an id in concernArr and a name in tagsObject;
 * the ids go in the request body and the tags are sent to OneSignal after a successful save. A 401
 * reply starts a refresh-token login that resends the original request, and network, auth, server,
 * parse and timeout failures swap the form for a waiting or retry panel.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GetMyProfileModel;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.concerntags.ConcernHashMap;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.MyTimePickerDialog;
import com.evvoto.horoscope.astrology.util.OneSignalTagsToServer;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener and the checked-change listener, so onClick and onCheckedChanged
 * tell their sources apart by view id.
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the value Util.getJulian returns for the chosen date and time. getDateAndtime
     * recomputes it just before each create or update request, and it is sent as the birth time
     * field.
     */
    private double julianDateTime;

    private ScrollView main_layout;
    /**
     * Parsed from the kids field each time a request body is built; an empty field gives 0.
     */
    private int KidCount = 0;
    /**
     * Server code for the marital spinner choice, 1 to 4 by list position, set by the spinner
     * listener in initView.
     */
    private int marital_sts_id;
    /**
     * Server code for gender, 1 or 2. A Spinner reports its first selection once it is laid out,
     * so this is set from position 0 even if the user never touches it.
     */
    private int genderId;
    /**
     * Concern ids 1 to 7 in the order they were ticked. addOrRemoveObject flips an id on every
     * checkbox change, and the list is sent as the concerns array.
     */
    ArrayList<Integer> concernArr;
    ArrayList<String> concernTagsArr;
    /**
     * Shared id-to-name map for concerns. While its inner map is null, onCheckedChanged falls back
     * to fixed English tag names.
     */
    ConcernHashMap concernMap;

    Spinner gender_spinner;
    Spinner marital_sts_spinner;
    String[] gender;
    TextView place;
    CheckBox check_children;
    CheckBox check_place;
    CheckBox check_education;
    CheckBox check_finance;
    CheckBox check_health;
    CheckBox check_marriage;
    CheckBox check_love;
    EditText kids_count;
    EditText spouse, first_name, last_name;
    /**
     * Chosen birth date, with the month 1-based (March is 3). The fields are static so the static
     * DatePickerFragment can read and write them, which also means they carry over from one
     * instance of this screen to the next.
     */
    static int dYear, dMonth, dDate;
    /**
     * Static for the same reason as the date fields: DatePickerFragment writes the picked date
     * straight into it.
     */
    private static TextView birth_date;
    TextView birth_time;

    LinearLayout children_layout, spouse_layout;

    /**
     * Launch extras, all read in onCreate before initView because initView and later steps branch
     * on them. Each stays false when the intent has no extras.
     */
    boolean hasEditProfile;
    boolean fromNotification;
    boolean comeFromUserProfile;
    boolean isGeoiIdAvailable;

    /**
     * Counts consecutive timeouts. The create, update and token requests all share it, and it is
     * reset to 0 once it reaches 3.
     */
    private int retryCount = 0;

    /**
     * Default EventBus instance. It is registered in onResume and unregistered in onDestroy, so
     * onEvent gets posted strings while this screen exists.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    ArrayAdapter adapter_gender, adapter_mts;

    private RelativeLayout netLayout, waiting_network;
    Button retry_btn;
    /**
     * Connectivity receiver, registered in onCreate and unregistered in onDestroy under the same
     * API level check.
     */
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    TextView location_tv, ed_tv, fin_tv, chid_tv, helt_tv, plc_tv, marg_tv, lov_tv;

    Context context;
    /**
     * A field rather than a local so the update request's callbacks can log the body that was
     * sent. editProfileAPI replaces it on every call.
     */
    JSONObject jsonObject = null;
    GetMyProfileModel myProfileModel;
    /**
     * Spinner positions that onResume finds from the labels stored in the model.
     */
    private int genderSpin, maritalPosition;
    /**
     * Birth time parts. They seed the time picker and rebuild the time text, with the hour from 0
     * to 23.
     */
    private int defaultHour, defaultMinute, defaultSecond;
    OneSignal oneSignal;
    ArrayList<String> taglist;
    String firstName = "", lastName = "", spouseName = "";
    /**
     * Push tags keyed by concern name, each with value 1. They are flipped alongside concernArr
     * and sent by addTagsToOneSignal after a successful save.
     */
    JSONObject tagsObject;

    private String TAG = UserProfileActivity.class.getSimpleName();
    SharedPrefUtil prefUtil;
    /**
     * Created on first use by profileSubmitQueue() and stopped in onDestroy.
     */
    private RequestQueue profileSubmitQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        context = UserProfileActivity.this;
        // From API 24 on, this broadcast reaches only receivers registered at runtime, so it is
        // registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        prefUtil = new SharedPrefUtil(context);

        if (getIntent().getExtras() != null) {
            hasEditProfile = getIntent().getExtras().getBoolean("hasEdit");
            fromNotification = getIntent().getExtras().getBoolean("fromNotification");
            comeFromUserProfile = getIntent().getExtras().getBoolean("comeFromprofile");
            isGeoiIdAvailable = getIntent().getExtras().getBoolean("isGeoiIdAvailable");
            // May stay null when no model is passed; initView and onResume then skip every
            // pre-fill step.
            myProfileModel = (GetMyProfileModel) getIntent().
                    getSerializableExtra("profile_model");
        }
        // The tag object starts empty on each creation. Pre-filled concerns are added back through
        // onCheckedChanged when onResume ticks their boxes.
        tagsObject = new JSONObject();
        taglist = new ArrayList<>();
        oneSignal = new OneSignal();
        initView();


        concernMap = ConcernHashMap.getConcernMapClass();
        if (concernMap.getConcernMap() == null) {
            getUserConcernsTags();
        }

    }

    /**
     * Binds the views, fills both spinners, wires the click and check listeners, and seeds the
     * birth date and time from the model.
     */
    private void initView() {
        main_layout = findViewById(R.id.main_layout);
        gender_spinner = findViewById(R.id.spinner_gender);
        marital_sts_spinner = findViewById(R.id.spinner_marital_status);

        // The order of this array and of marital_sts must match the position switches in the
        // spinner listeners below, because only the position decides the server code.
        gender = new String[]{
                context.getString(R.string.IDS_male),
                context.getString(R.string.IDS_female),
        };

        String[] marital_sts = {
                context.getString(R.string.IDS_single),
                context.getString(R.string.IDS_married),
                context.getString(R.string.IDS_divorced),
                context.getString(R.string.IDS_widow),
        };

        adapter_gender = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, gender);
        adapter_gender.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        gender_spinner.setAdapter(adapter_gender);

        adapter_mts = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, marital_sts);
        adapter_mts.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        marital_sts_spinner.setAdapter(adapter_mts);
        netLayout = findViewById(R.id.net_layout);
        waiting_network = findViewById(R.id.waiting_net);
        children_layout = findViewById(R.id.children_layout);
        spouse_layout = findViewById(R.id.spouse_layout);
        retry_btn = findViewById(R.id.retry_net);

        LinearLayout name_layout = findViewById(R.id.name_layout);
        LinearLayout name_layout_field = findViewById(R.id.name_field_layout);

        // When opened from the user's own profile the name rows are hidden, and chekForValidation
        // then skips the name checks.
        if (comeFromUserProfile) {
            name_layout.setVisibility(View.GONE);
            name_layout_field.setVisibility(View.GONE);
        } else {
            name_layout.setVisibility(View.VISIBLE);
            name_layout_field.setVisibility(View.VISIBLE);
        }


        location_tv = findViewById(R.id.vp_location_tv);
        ((TextView) findViewById(R.id.title_center_tv)).setText(hasEditProfile ?
                context.getResources().getString(R.string.IDS_edit_profile) :
                context.getResources().getString(R.string.IDS_profile));

        birth_date = findViewById(R.id.profile_dob_edt);

        birth_time = findViewById(R.id.profile_time_edt);

        first_name = findViewById(R.id.profile_fname_edt);

        last_name = findViewById(R.id.profile_lname_edt);

        kids_count = findViewById(R.id.profile_kids_edt);

        place = findViewById(R.id.profile_place_tv);

        spouse = findViewById(R.id.profile_spouse_edt);

        check_education = findViewById(R.id.education_chk);
        check_finance = findViewById(R.id.finance_chk);
        check_children = findViewById(R.id.children_chk);
        check_health = findViewById(R.id.health_chk);
        check_place = findViewById(R.id.place_chk);
        check_marriage = findViewById(R.id.marriage_chk);
        check_love = findViewById(R.id.love_chk);

        // Each concern row routes to onClick, which toggles that row's checkbox.
        bindViewListener(findViewById(R.id.back_button), this);
        bindViewListener(findViewById(R.id.profile_continue_btn), this);
        bindViewListener(findViewById(R.id.love_rl), this);
        bindViewListener(findViewById(R.id.marriage_rl), this);
        bindViewListener(findViewById(R.id.place_rl), this);
        bindViewListener(findViewById(R.id.health_rl), this);
        bindViewListener(findViewById(R.id.children_rl), this);
        bindViewListener(findViewById(R.id.finance_rl), this);
        bindViewListener(findViewById(R.id.education_rl), this);
        bindViewListener(findViewById(R.id.back_button), this);


        birth_date.setOnClickListener(this);
        birth_time.setOnClickListener(this);
        place.setOnClickListener(this);

        check_education.setOnCheckedChangeListener(this);
        check_health.setOnCheckedChangeListener(this);
        check_children.setOnCheckedChangeListener(this);
        check_place.setOnCheckedChangeListener(this);
        check_marriage.setOnCheckedChangeListener(this);
        check_love.setOnCheckedChangeListener(this);
        check_finance.setOnCheckedChangeListener(this);

        // Besides the code, the listener writes the displayed label back into the model, so
        // onResume can find the same position again through adapter.getPosition. For example,
        // position 1 gives genderId 2.
        gender_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected
                                                             (AdapterView<?> parent, View view,
                                                              int position, long id) {
                                                         //setting API integer value for male and female
                                                         switch (position) {
                                                             case 0:
                                                                 genderId = 1;
                                                                 if (myProfileModel != null) myProfileModel.setGender
                                                                         (parent.getSelectedItem
                                                                                 ().toString());
                                                                 break;
                                                             case 1:
                                                                 if (myProfileModel != null) myProfileModel.setGender
                                                                         (parent.getSelectedItem
                                                                                 ().toString());
                                                                 genderId = 2;
                                                                 break;
                                                         }

                                                     }

                                                     @Override
                                                     public void onNothingSelected
                                                             (AdapterView<?> parent) {
                                                     }


                                                 }
        );
        // The position picks both the code and whether the spouse row shows. Position 0 sends 1
        // and hides the spouse field; positions 1, 2 and 3 send 2, 3 and 4 and show it.
        marital_sts_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                          @Override
                                                          public void onItemSelected
                                                                  (AdapterView<?> parent, View view,
                                                                   int position, long id) {
                                                              //setting API integer value for
                                                              // marrital status
                                                              switch (position) {
                                                                  case 0:
                                                                      marital_sts_id = 1;
                                                                      if (myProfileModel != null) myProfileModel.setMaritalStatus
                                                                              (parent.getSelectedItem
                                                                                      ().toString());
                                                                      spouse_layout.setVisibility
                                                                              (View.GONE);
                                                                      break;
                                                                  case 1:

                                                                      marital_sts_id = 2;
                                                                      if (myProfileModel != null) myProfileModel.setMaritalStatus
                                                                              (parent.getSelectedItem
                                                                                      ().toString());
                                                                      spouse_layout.setVisibility
                                                                              (View.VISIBLE);
                                                                      break;
                                                                  case 2:

                                                                      marital_sts_id = 3;
                                                                      if (myProfileModel != null) myProfileModel.setMaritalStatus
                                                                              (parent.getSelectedItem
                                                                                      ().toString());
                                                                      spouse_layout.setVisibility
                                                                              (View.VISIBLE);
                                                                      break;
                                                                  case 3:
                                                                      marital_sts_id = 4;
                                                                      if (myProfileModel != null) myProfileModel.setMaritalStatus(parent.getSelectedItem().toString());
                                                                      spouse_layout.setVisibility(View.VISIBLE);
                                                                      break;
                                                              }

                                                          }

                                                          @Override
                                                          public void onNothingSelected
                                                                  (AdapterView<?> parent) {
                                                          }


                                                      }
        );

        // Seeds the birth time and date only when a model was passed. Without one, the time parts
        // and the static date fields keep whatever they already hold.
        Calendar c = Calendar.getInstance();
        if (myProfileModel != null) {
            if (myProfileModel.getBirthTime() == null) {
                // default to the current time
                defaultHour = c.get (Calendar.HOUR_OF_DAY);
                defaultMinute = c.get (Calendar.MINUTE);
                defaultSecond = c.get (Calendar.SECOND);
                // Shown in hour:minute:second order, the same layout getDateAndtime later splits
                // on ':'.
                birth_time.setText
                        (Util.placeZeroIfNeede(defaultHour
                        ) + ":" + Util.placeZeroIfNeede(defaultMinute) + ":" + Util.placeZeroIfNeede
                        (defaultSecond));
            } else {
                birth_time.setText(myProfileModel.getBirthTime());
                // The stored time must hold three ':'-separated numbers; for example '07:05:09'
                // gives 7, 5 and 9. Fewer parts throw ArrayIndexOutOfBoundsException, and
                // non-digits throw NumberFormatException.
                String[] time_arr = birth_time.getText().toString().split(":");
                defaultHour = Integer.parseInt(time_arr[0]);
                defaultMinute = Integer.parseInt(time_arr[1]);
                defaultSecond = Integer.parseInt(time_arr[2]);
            }

            if (myProfileModel.getBirthDate() == null) {

                dYear = c.get(Calendar.YEAR); // current year
                dMonth = c.get(Calendar.MONTH); // current month
                dDate = c.get(Calendar.DAY_OF_MONTH); // current day
                // Calendar months start at 0, but dMonth holds the 1-based month shown on screen.
                // DatePickerFragment subtracts 1 again when it opens.
                dMonth = dMonth + 1;

                birth_date.setText(Util.placeZeroIfNeede(dDate) + "-" + Util.placeZeroIfNeede(dMonth) + "-" + dYear);
            } else {
                birth_date.setText("" + myProfileModel.getBirthDate());
                // date is shown as dd-MM-yyyy
                String[] arr = birth_date.getText().toString().split("-");
                // The day comes first in the stored text: '05-03-1990' gives dDate 5, dMonth 3 and
                // dYear 1990.
                dYear = Integer.parseInt(arr[2]);
                dMonth = Integer.parseInt(arr[1]);
                dDate = Integer.parseInt(arr[0]);

            }
        }

        // Both lists start empty here. The setChecked calls in onResume then fill them through
        // onCheckedChanged.
        concernArr = new ArrayList<>();
        concernTagsArr = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(this);
        Util.activityname = "userProfileActivity";
        // EventBus refuses a second registration of the same subscriber, and onResume runs again
        // after every pause.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        // The place text changes only when city, geo id, latitude and longitude are all stored.
        if (prefUtil.getUserProfileString("PROFILE_BIRTH_CITY") != null
                && prefUtil.getUserProfileString("PROFILE_BIRTH_GID") != null &&
                prefUtil.getUserProfileString("PROFILE_BIRTH_LAT") != null && prefUtil.
                getUserProfileString("PROFILE_BIRTH_LONG") != null) {
            place.setText(prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
        }

        ed_tv = findViewById(R.id.ed_chk_tv);
        fin_tv = findViewById(R.id.fin_chk_tv);
        chid_tv = findViewById(R.id.chi_chk_tv);
        helt_tv = findViewById(R.id.health_chk_tv);
        plc_tv = findViewById(R.id.place_chk_tv);
        marg_tv = findViewById(R.id.marriage_chk_tv);
        lov_tv = findViewById(R.id.love_chk_tv);

        if (myProfileModel != null) {
            if (myProfileModel.getFirstName() != null) {
                firstName = myProfileModel.getFirstName();
                // Text already in the field wins over the model. On the first resume the field is
                // empty and gets the model name; after coming back from the location picker, a
                // name typed earlier is kept.
                firstName = first_name.getText().toString().trim();
                if (firstName.equals("")) {
                    first_name.setText(myProfileModel.getFirstName());
                } else {
                    first_name.setText(firstName);
                }
            }
            if (myProfileModel.getLastName() != null) {
                lastName = myProfileModel.getLastName();
                lastName = last_name.getText().toString().trim();

                if (lastName.equals("")) {
                    last_name.setText(myProfileModel.getLastName());
                } else {
                    last_name.setText(lastName);
                }
            }
            if (myProfileModel.getKidCount() != null) {
                kids_count.setText(myProfileModel.getKidCount() + "");
            }
            if (myProfileModel.getSpouseName() != null) {
                spouse.setText(myProfileModel.getSpouseName() + "");
            }

            if (myProfileModel.getBirthTime() != null) {
                birth_time.setText(myProfileModel.getBirthTime() + "");
            }
            if (myProfileModel.getBirthDate() != null) {
                birth_date.setText(myProfileModel.getBirthDate() + "");
            }

            if (myProfileModel.getConcerns() != null && myProfileModel.
                    getConcerns().size() > 0) {
                for (int i = 0; i < myProfileModel.getConcerns().size(); i++) {

                    // Concern ids map to boxes as 1 education, 2 finance, 3 children, 4 health, 5
                    // place, 6 marriage and 7 love, matching onCheckedChanged. setChecked fires
                    // the listener only when the state actually changes, so ticking an already
                    // ticked box on a later resume does not flip concernArr again.
                    switch ((Integer) myProfileModel.getConcerns().get(i)) {
                        case 1:
                            check_education.setChecked(true);
                            ed_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 2:
                            check_finance.setChecked(true);
                            fin_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 3:
                            check_children.setChecked(true);
                            chid_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 4:
                            check_health.setChecked(true);
                            helt_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 5:
                            check_place.setChecked(true);
                            plc_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 6:
                            check_marriage.setChecked(true);
                            marg_tv.setTypeface(null, Typeface.BOLD);
                            break;
                        case 7:
                            check_love.setChecked(true);
                            lov_tv.setTypeface(null, Typeface.BOLD);
                            break;
                    }
                }
            }

            if (myProfileModel.getGender() != null) {
                // The position is looked up by the stored label, so the model's gender text must
                // equal one of this screen's localized labels to select anything.
                genderSpin = adapter_gender.getPosition(myProfileModel.getGender());
                gender_spinner.setSelection(genderSpin);
            }
            if (myProfileModel.getMaritalStatus() != null) {
                maritalPosition = adapter_mts.getPosition(myProfileModel.getMaritalStatus());
                marital_sts_spinner.setSelection(maritalPosition);
            }


        }

        // Rebuilt from the numeric parts so the shown text always matches what the pickers start
        // from and what getDateAndtime will parse.
        birth_time.setText(Util.placeZeroIfNeede(defaultHour) + ":" + Util.placeZeroIfNeede(defaultMinute) + ":" + Util.placeZeroIfNeede(defaultSecond));
        birth_date.setText(Util.placeZeroIfNeede(dDate) + "-" + Util.placeZeroIfNeede(dMonth) + "-" + dYear);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.love_rl:
                // performClick toggles the checkbox and so runs onCheckedChanged, which updates
                // concernArr and tagsObject. The label's weight then follows the new checked
                // state. Every concern row below repeats this pattern.
                check_love.performClick();
                if (check_love.isChecked()) {
                    lov_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    lov_tv.setTypeface(null, Typeface.NORMAL);

                }
                break;
            case R.id.marriage_rl:
                check_marriage.performClick();
                if (check_marriage.isChecked()) {
                    marg_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    marg_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.place_rl:
                check_place.performClick();
                if (check_place.isChecked()) {
                    plc_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    plc_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.health_rl:
                check_health.performClick();
                if (check_health.isChecked()) {
                    helt_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    helt_tv.setTypeface(null, Typeface.NORMAL);

                }
                break;
            case R.id.children_rl:
                check_children.performClick();
                if (check_children.isChecked()) {
                    chid_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    chid_tv.setTypeface(null, Typeface.NORMAL);

                }
                break;
            case R.id.finance_rl:
                check_finance.performClick();
                if (check_finance.isChecked()) {
                    fin_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    fin_tv.setTypeface(null, Typeface.NORMAL);
                }
                break;
            case R.id.education_rl:
                check_education.performClick();
                if (check_education.isChecked()) {
                    ed_tv.setTypeface(null, Typeface.BOLD);
                } else {
                    ed_tv.setTypeface(null, Typeface.NORMAL);

                }
                break;
            case R.id.profile_continue_btn:
                chekForValidation();
                break;
            case R.id.profile_place_tv:
                // Opens the location picker. When the screen resumes, onResume shows the stored
                // city if all four birth location keys exist.
                Intent location_intent = new Intent(UserProfileActivity.this, KundliLocationActivity.class);
                startActivity(location_intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                // 7 marks the location as the profile birth place
                GirlBoyLocationSingleton.getSingleton().setFlag(7);
                break;
            case R.id.profile_dob_edt:
                // The fragment starts from the static date fields and writes the picked date back
                // into them and into birth_date.
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "Date Picker");
                break;
            case R.id.profile_time_edt:
                // Opens the seconds-capable time picker built in timePickerr.
                timePickerr();
                break;
        }
    }

    /**
     * Checks the names, then sends a create or update request when online, or shows the waiting
     * panel when offline. The create path runs when the screen is not in edit mode or the model id
     * is '0'. Because of short-circuit evaluation, getId() is called only in edit mode. For
     * example, hasEditProfile true with id '42' sends the update.
     */
    private void chekForValidation() {
        if (!comeFromUserProfile) {
            // Names are required only when their rows are shown, that is, when not opened from the
            // user's profile.
            if (first_name.getText().toString().length() == 0) {
                Snackbar.make(first_name, context.getString(R.string.IDS_signup_fname),
                        Snackbar.LENGTH_SHORT).show();
                return;
            }
            if (last_name.getText().toString().length() == 0) {
                Snackbar.make(last_name, context.getString(R.string.IDS_signup_lname),
                        Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        if (Util.isConnectingToInternet(context)) {
            // Raised before either request is sent, whether or not that request later succeeds.
            Constant.isUserProflieEditCall = true;
            if (!hasEditProfile || myProfileModel.getId().equals("0")) {

                profileApiRequest(1);
            } else {
                editProfileAPI(2);

            }
        } else {
            // Offline: shows the waiting indicator without a retry button. onEvent resends once
            // the connection returns while this panel is visible.
            netLayout.setVisibility(View.VISIBLE);
            waiting_network.setVisibility(View.VISIBLE);
            retry_btn.setVisibility(View.GONE);
            main_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the create request. apiType travels into every retry and token refresh so they resend
     * the same kind of request. Requires a non-empty place, and birth date and time texts that
     * getDateAndtime can split.
     */
    private void profileApiRequest(final int apiType) {

        if (place.getText().toString().length() == 0) {
            // The snackbar is anchored on the last name field even though it reports the missing
            // place.
            Snackbar.make(last_name, context.getString(R.string.IDS_Menu_Boy_Detail_7),
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        this.showProgressDialog();
        // Must run before the body is built, because the body reads julianDateTime.
        getDateAndtime();

        JSONObject jsonObject = null;
        JsonObjectRequest jsonRequest;
        JSONArray concern_json = new JSONArray(concernArr);


        try {
            jsonObject = new JSONObject();
            // An empty kids field is sent as 0.
            KidCount = kids_count.getText().toString().equals("") ? 0 :
                    Integer.parseInt(kids_count.getText().toString());
            jsonObject.put(Constant.BIRTH_TIMe, julianDateTime);
            jsonObject.put(Constant.FIRST_NAME, first_name.getText().toString());
            jsonObject.put(Constant.LAST_NAME, last_name.getText().toString());
            jsonObject.put(Constant.GENDER, genderId);
            // The birth geo id comes from stored preferences, not from the place text. The current
            // geo id is read as an int from the location keys.
            jsonObject.put(Constant.BIRTH_GEO_ID, prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            jsonObject.put(Constant.CURRENT_GEOID, prefUtil.getLocationInt("GEO_CODE"));
            jsonObject.put(Constant.MARITAL_STS, marital_sts_id);
            jsonObject.put("SpouseName", spouse.getText().toString());
            jsonObject.put("KidCount", KidCount);
            jsonObject.put(Constant.CONCERNS, concern_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonRequest = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "CreateMyProfile",
                jsonObject,
                response -> {
                    cancelProgressDialog();
                    try {
                        // The server wraps its status in CreateMyProfileResult. The ErrorCode
                        // inside it, 200 on success, decides the outcome, not just the HTTP
                        // status.
                        JSONObject jObj =
                                response.getJSONObject("CreateMyProfileResult");
                        int errorCode = jObj.getInt(Constant.ERROR_CODE);
                        String errorMessage;
                        if (jObj.has(Constant.ERROR_MESSAGE)) {
                            errorMessage = jObj.getString(Constant.ERROR_MESSAGE);
                        } else {
                            errorMessage = "";
                        }
                        // An application error code only shows a toast; it does not stop the
                        // success check below.
                        if (jObj.has(Constant.APP_ERROR_CODE)) {
                            int app_error_code = jObj.getInt(Constant.APP_ERROR_CODE);
                            Toast.makeText(context, "" +
                                    ErrorCodeEnum.getErrorMessage(app_error_code, context), Toast.LENGTH_SHORT).show();
                        }
                        if (jObj.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {

                            JSONObject userdataobj =
                                    jObj.getJSONObject(Constant.OBJECT_HAS_DATA);

                            if (userdataobj.has("Zodiac")) {
                                prefUtil.saveLocationString("zodiac_sign", String.valueOf(userdataobj.get("Zodiac")));
                            }
                            if (userdataobj.has("BirthTime")) {
                                julianTimeToDate(userdataobj.getString("BirthTime"));
                            }

                            Toast.makeText(context, "" +
                                    getResources().getString(R.string.IDS_create_profile), Toast.LENGTH_SHORT).show();

                            // Marks the user as logged in with login type 1, then copies the typed
                            // full name and the birth place from the profile keys into the common
                            // keys.
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            prefUtil.saveLoginTypeInt ("login_type", 1);
                            prefUtil.saveCommonString
                                    ("basic_username", first_name.getText().toString() + " " + last_name.getText().toString());
                            prefUtil.saveCommonString
                                    ("basic_city", prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
                            prefUtil.saveCommonString
                                    ("basic_country",
                                            prefUtil.getUserProfileString("PROFILE_BIRTH_COUNTRY"));
                            prefUtil.saveCommonString
                                    ("basic_lat",
                                            prefUtil.getUserProfileString("PROFILE_BIRTH_LAT"));
                            prefUtil.saveCommonString
                                    ("basic_long",
                                            prefUtil.getUserProfileString("PROFILE_BIRTH_LONG"));
                            prefUtil.saveCommonString
                                    ("basic_geoid",
                                            prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
                            prefUtil.saveCommonString
                                    ("basic_state",
                                            prefUtil.getUserProfileString("PROFILE_BIRTH_STATE"));
                            // Opened from a notification, the screen just closes. Otherwise the
                            // home screen starts on top and this activity stays in the back stack,
                            // since it is not finished.
                            if (fromNotification) {
                                finish();
                            } else {
                                Intent main_intent =
                                        new Intent(UserProfileActivity.this, NewHomeActivity.class);
                                startActivity(main_intent);
                                overridePendingTransition(R.anim.slide_from_right,
                                        R.anim.slide_to_left);
                            }
                            // Tags are sent only after a successful create, so box changes made on
                            // a failed attempt are sent on the next success.
                            addTagsToOneSignal();

                        }
                        // A 401 carrying the unauthorized message starts a token refresh. If it
                        // succeeds, the refresh resends this create request as type 1.
                        if (errorMessage.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) &&
                                errorCode == 401) {
                            callForAccessToken(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }, error -> {

            // Network, auth, server and parse errors each end in the retry panel, and timeouts
            // resend up to two more times first. Example: the first timeout sets retryCount to 1
            // and resends, the second sets 2 and resends, and the third sets 3, resets it to 0 and
            // shows the retry panel.
            if (Util.isConnectingToInternet(context)) {

                if ((error instanceof com.android.volley.NoConnectionError) ||
                        (error instanceof NetworkError)) {
                    retryWhenFailed(apiType);
                } else {
                    if (error instanceof com.android.volley.AuthFailureError) {
                        // Calls the inherited getAuthToken, then still shows the retry panel so
                        // the user can resend by hand.
                        getAuthToken();
                        retryWhenFailed(apiType);
                    }
                    if (error instanceof ServerError) {
                        // A server error restores the form before the retry panel covers it again.
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        retryWhenFailed(apiType);
                    } else {
                        if (error instanceof ParseError) {
                            retryWhenFailed(apiType);
                        }
                        if (error instanceof TimeoutError) {
                            retryCount = retryCount + 1;
                            if (retryCount != 3) {
                                profileApiRequest(apiType);
                            } else {
                                retryCount = 0;
                                retryWhenFailed(apiType);
                            }
                        }
                    }
                }
            } else {
                // No connection when the failure arrives: the form is hidden and the waiting panel
                // shown, from which onEvent can resend.
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                params.put("Authorization",
                        "Bearer " +
                                prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return params;
            }

        };
        // Uses the one lazily built queue shared with the update and token requests.
        RequestQueue requestQueue = profileSubmitQueue();
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy
                (Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(jsonRequest);
    }

    /**
     * Swaps the form for the retry panel and rebinds the retry button to resend the failed request
     * type: 1 resends the create, and any other value sends the update. The listener is replaced
     * on every call, so only the latest failure's type counts.
     */
    private void retryWhenFailed(final int apiType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the panel stays up and only a toast appears.
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);

                    if (apiType == 1) {
                        profileApiRequest(1);
                    } else {
                        editProfileAPI(2);
                    }

                } else {
                    Toast.makeText(UserProfileActivity.this,
                            getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view there is no window token
     * to pass, so nothing happens.
     */
    public void hideSofttKeyPad() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService
                    (UserProfileActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first, then the notification type is reset to "0" and the reverse slide
        // animation is applied.
        super.onBackPressed();
        Astromux.notiType = "0";
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String from) {
        if (from.equalsIgnoreCase("userProfileActivity")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(UserProfileActivity.this)) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    try {

                        if (hasEditProfile && !myProfileModel.getId().equals("0")) {
                            editProfileAPI(2);
                        } else {
                            profileApiRequest(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int concard_id;
        String tag_name;
        switch (buttonView.getId()) {
            case R.id.education_chk:
                concard_id = 1;
                addOrRemoveObject(1);
                tag_name = "Education";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.finance_chk:
                concard_id = 2;
                addOrRemoveObject(2);
                tag_name = "Finance";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.children_chk:
                concard_id = 3;
                addOrRemoveObject(3);
                tag_name = "Children";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.health_chk:
                concard_id = 4;
                addOrRemoveObject(4);
                tag_name = "Health";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.place_chk:
                concard_id = 5;
                addOrRemoveObject(5);
                tag_name = "Place";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.marriage_chk:
                concard_id = 6;
                addOrRemoveObject(6);
                tag_name = "Marriage";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
            case R.id.love_chk:
                concard_id = 7;
                addOrRemoveObject(7);
                tag_name = "Love";
                if (concernMap.getConcernMap() != null){
                    tag_name = concernMap.getConcernMap().get(concard_id);
                }
                addOrRemoveTags(tag_name, 1);
                break;
        }

    }

    /**
     * Flips whether the id is in the list. The index is looked up first because remove(int) on an
     * Integer list removes by position, not by value: remove(3) would drop the fourth entry rather
     * than id 3.
     */
    private void addOrRemoveObject(int pValue) {
        if (!concernArr.contains(pValue)) {
            concernArr.add(pValue);
        } else {
            int pos = concernArr.indexOf(pValue);
            concernArr.remove(pos);
        }
    }

    /**
     * Flips whether the key is present. A missing key is added with the given value, and a present
     * key is removed whatever its value.
     */
    private void addOrRemoveTags(String key, int value) {
        if (!tagsObject.has(key)) {
            try {
                tagsObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tagsObject.remove(key);
        }
    }




    /**
     * Opens a 24-hour picker with seconds, starting from the stored time parts. The choice
     * overwrites those parts and the text, so the next open starts from the last choice.
     */
    private void timePickerr() {

        MyTimePickerDialog mTimePicker;
        mTimePicker = new MyTimePickerDialog(context, R.style.AlertDialogCustom,
                (timePicker, selectedHour, selectedMinute, selectedSeconds) -> {
                    defaultHour = selectedHour;
                    defaultMinute = selectedMinute;
                    defaultSecond = selectedSeconds;
                    birth_time.setText(Util.placeZeroIfNeede(defaultHour) + ":" + Util.placeZeroIfNeede(defaultMinute) + ":" + Util.placeZeroIfNeede(defaultSecond));

                }, defaultHour, defaultMinute, defaultSecond, true);//Yes 24 hour time

        mTimePicker.show();
    }

    /**
     * Splits the shown date (day-month-year) and time (hour:minute:second) and passes day, month,
     * year, hour, minute and second to Util.getJulian in that order. For example, '05-03-1990' and
     * '14:30:00' give getJulian(5, 3, 1990, 14, 30, 0). Each text must have three numeric parts,
     * or parseInt or the array index throws.
     */
    private void getDateAndtime() {

        String[] dateArr = birth_date.getText().toString().split("-");
        String[] arr = birth_time.getText().toString().split(":");
        julianDateTime = Util.getJulian(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]),
                Integer.parseInt(dateArr[2]), Integer.parseInt(arr[0]),
                Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
    }

    /**
     * Sends the update request with the same body fields as profileApiRequest. Unlike the create
     * path, it computes the date before showing the progress dialog, logs the request and reply to
     * a file, and leaves the screen on success. On a 401 it refreshes the token with type 2 so the
     * update is resent.
     */
    private void editProfileAPI(final int apiType) {
        if (place.getText().toString().length() == 0) {
            Snackbar.make(last_name, context.getString(R.string.IDS_Menu_Boy_Detail_7),
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        getDateAndtime();
        JsonObjectRequest jsonRequest;
        this.showProgressDialog();
        JSONArray concern_json = new JSONArray(concernArr);

        try {
            // Reassigns the field, not a local, so both callbacks below log this exact body.
            jsonObject = new JSONObject();
            KidCount = kids_count.getText().toString().equals("") ? 0 :
                    Integer.parseInt(kids_count.getText().toString());
            jsonObject.put(Constant.BIRTH_TIMe, julianDateTime);
            jsonObject.put(Constant.FIRST_NAME, first_name.getText().toString());
            jsonObject.put(Constant.LAST_NAME, last_name.getText().toString());
            jsonObject.put(Constant.GENDER, genderId);
            jsonObject.put(Constant.BIRTH_GEO_ID, prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            jsonObject.put(Constant.CURRENT_GEOID, prefUtil.getLocationInt("GEO_CODE"));
            jsonObject.put(Constant.MARITAL_STS, marital_sts_id);
            jsonObject.put("SpouseName", spouse.getText().toString());
            jsonObject.put("KidCount", KidCount);
            jsonObject.put(Constant.CONCERNS, concern_json);
            // Writes the outgoing body to the platform log under this class's simple name.
            Log.i(TAG, "User profile edit request > "+jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the reply and the sent body are appended to a log file with a 12-hour timestamp
        // such as 'Mon Mar 5 02:30:00', which has no am or pm marker.
        jsonRequest = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "UpdateMyProfile", jsonObject, response -> {
            //append logs here
            Util.appendLog("UpdateMyProfile susc " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "\nPost perameter :" + jsonObject + " \n\n" +
                    response.toString(), "HoroscopAndAstrology.txt");
            cancelProgressDialog();
            try {
                // The status sits inside UpdateMyProfileResult. Unlike the create path, an
                // application error code here shows no toast.
                JSONObject jObj = response.getJSONObject("UpdateMyProfileResult");
                int errorCode = jObj.getInt(Constant.ERROR_CODE);

                String errorMessage;
                if (jObj.has(Constant.ERROR_MESSAGE)) {
                    errorMessage = jObj.getString(Constant.ERROR_MESSAGE);
                } else {
                    errorMessage = "";
                }
                // On success the typed name goes into both the common and the profile name keys,
                // and the birth place into the common keys. Unlike the create path, the login
                // flags are not touched.
                if (jObj.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {
                    Toast.makeText(context, "" +
                            getString(R.string.IDS_update_profile), Toast.LENGTH_SHORT).show();
                    prefUtil.saveCommonString("basic_username", first_name.getText().toString() + " "
                            + last_name.getText().toString());
                    prefUtil.saveUserProfileString("PROFILE_FULL_NAME", first_name.getText().toString() + " "
                            + last_name.getText().toString());
                    prefUtil.saveCommonString("basic_city",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
                    prefUtil.saveCommonString("basic_country",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_COUNTRY"));
                    prefUtil.saveCommonString("basic_lat",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_LAT"));
                    prefUtil.saveCommonString("basic_long",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_LONG"));
                    prefUtil.saveCommonString("basic_geoid",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
                    prefUtil.saveCommonString("basic_state",
                            prefUtil.getUserProfileString("PROFILE_BIRTH_STATE"));
                    JSONObject userdataobj =
                            jObj.getJSONObject(Constant.OBJECT_HAS_DATA);
                    if (userdataobj.has("Zodiac")) {
                        prefUtil.saveLocationString("zodiac_sign", String.valueOf(userdataobj.get("Zodiac")));
                    }
                    if (userdataobj.has("BirthTime")) {
                        julianTimeToDate(userdataobj.getString("BirthTime"));
                    }
                    // Tags are sent, then onBackPressed closes this screen.
                    addTagsToOneSignal();
                    onBackPressed();
                }
                if (errorMessage.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && errorCode == 401) {
                    callForAccessToken(2);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {

            // Every failure is logged to the same file before the same handling as the create
            // request.
            Util.appendLog("UpdateMyProfile error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "\nPost perameter :" + jsonObject + " \n\n" +
                    error.toString(), "HoroscopAndAstrology.txt");
            if (Util.isConnectingToInternet(context)) {
                if ((error instanceof com.android.volley.NoConnectionError) || (error instanceof NetworkError)) {
                    retryWhenFailed(apiType);
                } else {
                    if (error instanceof com.android.volley.AuthFailureError) {
                        getAuthToken();
                        retryWhenFailed(apiType);
                    }
                    if (error instanceof ServerError) {
                        netLayout.setVisibility(View.GONE);
                        main_layout.setVisibility(View.VISIBLE);
                        retryWhenFailed(apiType);
                    } else {
                        if (error instanceof ParseError) {
                            retryWhenFailed(apiType);
                        }
                        // The counter is shared, so timeouts left over from an earlier create or
                        // token call count toward the three here.
                        if (error instanceof TimeoutError) {
                            retryCount = retryCount + 1;
                            if (retryCount != 3) {
                                editProfileAPI(apiType);
                            } else {
                                retryCount = 0;
                                retryWhenFailed(apiType);
                            }
                        }
                    }
                }
            } else {
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }
        }) {

            @Override

            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type",
                        "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                params.put("Authorization",
                        "Bearer " +
                                prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return params;
            }
        };
        RequestQueue requestQueue = profileSubmitQueue();
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy
                (Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Adding request to request queue
        requestQueue.add(jsonRequest);
    }

    /**
     * Sends the current tag object through OneSignalTagsToServer; called only after a successful
     * create or update.
     */
    private void addTagsToOneSignal() {
        new OneSignalTagsToServer().tagsToOneSignal(tagsObject);
    }

    /**
     * Builds the Volley queue on first use and reuses it afterwards, so the three request methods
     * share one queue that onDestroy can stop.
     */
    private RequestQueue profileSubmitQueue() {
        if (profileSubmitQueue == null) {
            profileSubmitQueue = Volley.newRequestQueue(context);
        }
        return profileSubmitQueue;
    }

    /**
     * Turns the server's numeric birth time back into the stored date and time strings. For a JSON
     * null, getString returns the text 'null', which is skipped. Util.doubleTODate must return
     * year-month-day hour:minute:second text; for example '1990-03-05 14:30:00' stores
     * '05-03-1990' and '14:30:00'. A ParseException is printed and nothing is saved.
     */
    private void julianTimeToDate(String birthTime) {
        if (!birthTime.equals("null")) {
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                String converString =
                        Util.doubleTODate(Double.parseDouble(birthTime));
                date = inputFormatter.parse(converString);
                SimpleDateFormat outputFormatter = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat date_formate = new SimpleDateFormat("dd-MM-yyyy");
                prefUtil.saveCommonString("basic_date", date_formate.format(date));
                prefUtil.saveCommonString("basic_time", outputFormatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs in again with the stored refresh token. Once a new access token arrives, it resends the
     * request given by apiType: 1 creates, any other value updates. This request carries only the
     * app key header, not the bearer token.
     */
    private void callForAccessToken(final int apiType) {
        this.showProgressDialog();
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            // The body holds client credentials, the stored refresh token and an empty device
            // token.
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET,
                    "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.REFRESH_TOKEN,
                    prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            jsonObject.put(Constant.DEVICE_TOKEN, "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "LoginWithRefreshToken",
                jsonObject, response -> {
            cancelProgressDialog();
            try {
                JSONObject jObj =
                        response.getJSONObject("LoginWithRefreshTokenResult");
                int errorCode;
                if (jObj.has(Constant.ERROR_CODE)) {
                    errorCode = jObj.getInt(Constant.ERROR_CODE);
                } else {
                    // A missing code counts as 0, which fails both 200 checks below.
                    errorCode = 0;
                }
                String errorMessage;
                if (jObj.has(Constant.ERROR_MESSAGE)) {
                    errorMessage = jObj.getString(Constant.ERROR_MESSAGE);
                } else {
                    errorMessage = "";
                }

                if (jObj.has(Constant.APP_ERROR_CODE)) {
                    int app_error_code = jObj.getInt(Constant.APP_ERROR_CODE);
                    // App error 8 with code 200 ends the session. The login type is cleared to 0
                    // and the login flag to false, the provider session is closed for login types
                    // 2 and 3, and finishAffinity lets the login screen replace every activity in
                    // the task.
                    if (app_error_code == 8 && errorCode == 200) {

                        int loginType = prefUtil.getLoginTypeInt("login_type");
                        prefUtil.saveLoginTypeInt("login_type", 0);
                        prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                        if (loginType == 2) {
                            try {
                                // Facebook logout
                                LoginManager.getInstance().logOut();
                                Intent i =
                                        new Intent(UserProfileActivity.this, LoginActivity.class);
                                startActivity(i);
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (loginType == 3) {
                            try {
                                // Login type 3 signs out through NewHomeActivity.googleLogout
                                // before going to the login screen.
                                NewHomeActivity.googleLogout();
                                Intent i =
                                        new Intent(UserProfileActivity.this, LoginActivity.class);
                                startActivity(i);
                                finishAffinity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Intent i = new Intent(UserProfileActivity.this, LoginActivity.class);
                            startActivity(i);
                            finishAffinity();
                        }
                    }

                }

                // The new access token is saved before the resend, so the resent request's headers
                // carry it.
                if (jObj.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {

                    JSONObject userdataobj =
                            jObj.getJSONObject(Constant.OBJECT_HAS_DATA);
                    if (userdataobj.has(Constant.ACCESS_TOKEN)) {
                        prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN",
                                userdataobj.getString(Constant.ACCESS_TOKEN));
                        if (apiType == 1) {
                            profileApiRequest(1);
                        } else {
                            editProfileAPI(2);
                        }

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                cancelProgressDialog();

            }


        }, error -> {
            // Network and server errors show the token retry panel, and so does any other error
            // that is not a timeout. Timeouts resend the token call until the shared counter
            // reaches 3, then show the panel.
            if (Util.isConnectingToInternet(context)) {
                if ((error instanceof com.android.volley.NoConnectionError) ||
                        (error instanceof NetworkError)) {
                    retryRefreshTokenCall(apiType);
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    main_layout.setVisibility(View.VISIBLE);
                    retryRefreshTokenCall(apiType);
                } else {
                    if (!(error instanceof TimeoutError)) {
                        retryRefreshTokenCall(apiType);
                    }
                    if (error instanceof TimeoutError) {
                        retryCount = retryCount + 1;
                        if (retryCount != 3) {
                            callForAccessToken(apiType);
                        } else {
                            retryCount = 0;
                            retryRefreshTokenCall(apiType);
                        }
                    }
                }
            } else {
                cancelProgressDialog();
                main_layout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Only the app key header is set here; JsonObjectRequest supplies the JSON content
                // type itself.
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }

        };
        RequestQueue requestQueue = profileSubmitQueue();
        // Adding request to request queue
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy
                (Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonRequest);
    }

    /**
     * Works like retryWhenFailed, but the retry button reruns the token call with the same
     * apiType, so a successful refresh still ends in the original create or update. Unlike
     * retryWhenFailed, the tap handler does not hide the network panel.
     */
    private void retryRefreshTokenCall(final int apiType) {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.isConnectingToInternet(context)) {


                    if (apiType == 1) {
                        callForAccessToken(1);
                    } else {
                        callForAccessToken(2);
                    }

                } else {
                    Toast.makeText(UserProfileActivity.this,
                            getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        hideSofttKeyPad();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        if (profileSubmitQueue != null) {
            profileSubmitQueue.stop();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * A static nested fragment, so the fragment manager can recreate it without holding the
     * activity. It reaches the form only through the static date fields and birth_date.
     */
    public static class DatePickerFragment extends androidx.fragment.app.DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dpd =
                    new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            Calendar calendar_min = Calendar.getInstance();
            calendar_min.set(Calendar.YEAR, 1900);
            calendar_min.set(Calendar.MONTH, Calendar.JANUARY);
            calendar_min.set(Calendar.DAY_OF_MONTH, 1);
            dpd.getDatePicker().setMinDate(calendar_min.getTimeInMillis());

            Calendar calendar_max = Calendar.getInstance();
            dpd.getDatePicker().setMaxDate(calendar_max.getTimeInMillis());
            // Hides the calendar view, leaving only the field-style picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                DatePicker datePicker = dpd.getDatePicker();
                datePicker.setCalendarViewShown(false);
            }
            dpd.getDatePicker().setVerticalScrollBarEnabled(true);
            // dMonth is 1-based and the picker is 0-based, so March (3) is passed as 2.
            dpd.updateDate(dYear, dMonth - 1, dDate);
            return dpd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dYear = year;
            dMonth = monthOfYear + 1;
            dDate = dayOfMonth;
            birth_date.setText(Util.placeZeroIfNeede(dDate) + "-" +
                    Util.placeZeroIfNeede(dMonth) + "-" + dYear);
        }
    }

    /**
     * Loads the concern names; onCreate calls it only while the shared map is empty. Gson turns
     * the 'UserConcerns' object into a map from integer id to name, converting JSON's string keys
     * such as '3' into Integer keys. Failures, including a missing key, are printed or ignored,
     * which leaves the English fallback names in use.
     */
    public void getUserConcernsTags() {
        JsonObjectRequest jsonRequest;
        jsonRequest = new JsonObjectRequest(Request.Method.GET,
                "https://cdn.example/astro/notifications/kundali_price_list_v_7.json",
                null, response -> {
            try {

                Gson gson = new Gson();
                JSONObject array = response.getJSONObject("UserConcerns");
                Type type = new TypeToken<HashMap<Integer, String>>() {
                }.getType();
                HashMap<Integer, String> map = gson.fromJson(array.toString(), type);
                // Stores the map both in the shared instance and through this screen's reference.
                ConcernHashMap.getConcernMapClass().setConcernMap(map);
                concernMap.setConcernMap(map);
            } catch (Exception pMsg) {
                pMsg.printStackTrace();
            }
        }, error -> {

        });

        // Adding request to request queue
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // Uses a new queue of its own with a 20 second timeout, separate from profileSubmitQueue,
        // so onDestroy does not stop it.
        Volley.newRequestQueue(context).add(jsonRequest);
    }
}
