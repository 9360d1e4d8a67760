/*
 * Drives both the email sign-up form and the email sign-in form of a tabbed login screen, picking
 * the layout and the listeners to wire from BaseLoginActivity.tabPosition. A continue tap
 * validates the fields and, when online, posts a Volley JSON request. A sign-up response stores
 * tokens and profile values through SharedPrefUtil and opens the next screen. A sign-in response
 * stores tokens and chains a profile fetch, an optional location lookup and, on a 401, a
 * refresh-token login that runs the profile fetch again. Failures swap the form for a network
 * layout whose retry button, or an EventBus "BaseLoginFragment" event, re-sends the request; all
 * requests share one lazily built queue and one timeout counter.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.BaseLoginActivity;
import com.evvoto.horoscope.astrology.activity.ForgotPassActivity;
import com.evvoto.horoscope.astrology.activity.KundaliOverViewActivity;
import com.evvoto.horoscope.astrology.activity.LoginActivity;
import com.evvoto.horoscope.astrology.activity.MediationFullAdsView;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.model.LoginModel;
import com.evvoto.horoscope.astrology.model.ProfilePojo;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.OneSignalTagsToServer;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both continue buttons; the other handlers are lambdas set in
 * onViewCreated.
 */
public class BaseLoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Created by whichever request method runs first, then reused by every later request from this
     * fragment.
     */
    RequestQueue requestQueue;
    /**
     * Error container that replaces the form when a request fails or the device is offline;
     * onEvent also checks its visibility to decide whether to resend.
     */
    private RelativeLayout netLayout;
    Button retry_btn;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate and onViewCreated, so
     * each later use sees the host.
     */
    private Context context;
    /**
     * Only the fields of the inflated tab get bound: the five registration fields on the register
     * layout, and login_email and login_pass on the login layout.
     */
    private EditText email, confirm_pass, password, firstName_edt, lastName_edt, login_pass, login_email;
    private ScrollView login_main_layout;
    /**
     * Counts TimeoutError callbacks across every request type together. Each handler re-sends
     * while the incremented count is not 3, and on reaching 3 resets it to 0 and shows the retry
     * screen.
     */
    private int retryCount;
    /**
     * Waiting view shown without the retry button when the device is found offline, leaving
     * recovery to onEvent.
     */
    private RelativeLayout waiting_network;
    private String login_fragment;
    /**
     * Request body used by signupApiRequest and signInApiRequest; each replaces it with a fresh
     * object before filling it.
     */
    JSONObject jsonObject = null;
    /**
     * Registered in onResume and unregistered in onPause, so onEvent only receives events while
     * the fragment is resumed.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    //one signal vars
    JSONObject tagsObject;
    OneSignal oneSignal;
    ArrayList<String> taglist;
    /**
     * Taken from the "profileModel" argument in onCreate; stays null when the fragment is created
     * without arguments.
     */
    ProfilePojo profilePojo;
    /**
     * Built in onViewCreated from context; the request methods and their callbacks read and write
     * through it, so none of them may run before the view exists.
     */
    private SharedPrefUtil prefUtil;

    public BaseLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set, so the cast is only tried when one
        // exists.
        if (getArguments() != null) {
            profilePojo = (ProfilePojo) getArguments().getSerializable("profileModel");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = null;
        // Position 0 inflates the registration layout. onViewCreated tests for position 1 to bind
        // the login form, so the two methods must agree on which positions are used.
        if (BaseLoginActivity.tabPosition == 0) {
            view = inflater.inflate(R.layout.fragment_base_register, container, false);
        } else {
            // Any non-zero position gets the login layout.
            view = inflater.inflate(R.layout.fragment_base_login, container, false);
        }

        return view;
    }

    /**
     * Binds the widgets of whichever layout onCreateView inflated and wires their handlers. The
     * branch below must come from the same tabPosition as the inflation, or the findViewById
     * lookups find no matching views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context was already set by onAttach at this point.
        prefUtil = new SharedPrefUtil(context);
        login_fragment = getResources().getString(R.string.login_simple);
        // Clears any keyboard left open by the previous screen before the form shows.
        hideSofttKeyPad();
        // Max 50 chars; rejects surrogate (e.g. emoji) and other-symbol characters
        InputFilter[] filterArray = {new InputFilter.LengthFilter(50), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source, and returning it unchanged lets them
                // through.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // Fast path: text made only of ASCII letters and spaces, such as a typed "a" or a
                // pasted "John Doe", is kept as is.
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;

                }
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return source;
            }
        }};


        // Position 1 is the sign-in form.
        if (BaseLoginActivity.tabPosition == 1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // Screen size in pixels, used only to size the logo.
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;


            TextView forgot_txt, back_arrow_tv, skip_arrow_tv;
            ImageView imageView;

            imageView = (ImageView) view.findViewById(R.id.login_logo_img);
            forgot_txt = (TextView) view.findViewById(R.id.forgot_txt);

            back_arrow_tv = (TextView) view.findViewById(R.id.back_arrow_tv);
            skip_arrow_tv = (TextView) view.findViewById(R.id.skip_arrow_tv);
            //Dynamic imageView size
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 4);
            // Half the screen width by a quarter of its height, e.g. 540 x 480 px on a 1080 x 1920
            // screen, centred in its LinearLayout parent.
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);

            //Underline TextView
            SpannableString spanString = new SpannableString(context.getString(R.string.IDS_forgot_pass));
            // Both spans run from 0 to the full length, so the whole forgot-password label is
            // underlined and tinted with colorAccent.
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor
                    (R.color.colorAccent)), 0, spanString.length(), 0);
            forgot_txt.setText(spanString);

            Button continue_button_Login;

            continue_button_Login = (Button) view.findViewById(R.id.continue_login);
            login_email = (EditText) view.findViewById(R.id.login_email_edt);
            login_pass = (EditText) view.findViewById(R.id.login_pass_edt);

            // Shares onClick with the register button; the view id decides which flow runs.
            continue_button_Login.setOnClickListener(this);

            // Back closes the host activity; the slide animation is set right after finish so it
            // applies to that exit.
            back_arrow_tv.setOnClickListener(view1 -> {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            });

            // Skip opens home with isSkippedFromMain set to true, and finishAffinity clears the
            // login activities beneath it so back does not return here.
            skip_arrow_tv.setOnClickListener(view12 -> {
                Util.sendFirebaseEventTracking("Login_To_Home_When_Skip");
                Intent intent = new Intent(context, NewHomeActivity.class);
                intent.putExtra("isSkippedFromMain", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                getActivity().finishAffinity();
            });

            // Opens password reset on top and leaves this screen in the back stack.
            forgot_txt.setOnClickListener(view13 -> {
                Util.sendFirebaseEventTracking("Login_To_Forgot_Password");
                startActivity(new Intent(context, ForgotPassActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            });

        } else {

            TextView back_arrow_tv, skip_arrow_tv, firstname, lastname, login_email_tv, login_pass_tv, login_cpass_tv;

            // Registration branch, taken for every position other than 1.
            Button continue_registerButton = (Button) view.findViewById(R.id.continue_register);
            confirm_pass = (EditText) view.findViewById(R.id.reg_cpass_edt);
            password = (EditText) view.findViewById(R.id.reg_pass_edt);
            email = (EditText) view.findViewById(R.id.reg_email_edt);
            firstName_edt = (EditText) view.findViewById(R.id.reg_fname_edt);
            lastName_edt = (EditText) view.findViewById(R.id.reg_lname_edt);
            firstname = (TextView) view.findViewById(R.id.firstname_tv);
            lastname = (TextView) view.findViewById(R.id.lasttname_tv);
            login_email_tv = (TextView) view.findViewById(R.id.login_email_tv);
            login_pass_tv = (TextView) view.findViewById(R.id.login_pass_tv);
            login_cpass_tv = (TextView) view.findViewById(R.id.login_cpass_tv);

            //Mark the registration fields as mandatory
            setFieldMandatory(firstname, context.getString(R.string.IDS_first_name1));
            setFieldMandatory(lastname, context.getString(R.string.IDS_last_name1));
            setFieldMandatory(login_email_tv, context.getString(R.string.IDS_email));
            setFieldMandatory(login_pass_tv, context.getString(R.string.IDS_pass));
            setFieldMandatory(login_cpass_tv, context.getString(R.string.IDS_confirm_pass1));


            continue_registerButton.setOnClickListener(this);
            // Only the registration email field gets the 50-char and symbol filter array; the
            // login email field has no filter.
            email.setFilters(filterArray);

            back_arrow_tv = (TextView) view.findViewById(R.id.back_arrow_tv);
            skip_arrow_tv = (TextView) view.findViewById(R.id.skip_arrow_tv);

            back_arrow_tv.setOnClickListener(view1 -> {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
            });

            // Same skip behaviour as on the login tab, with the intent built from getActivity
            // instead of context.
            skip_arrow_tv.setOnClickListener(view14 -> {
                Util.sendFirebaseEventTracking("Login_To_Home_When_Skip");
                Intent intent = new Intent(getActivity(), NewHomeActivity.class);
                intent.putExtra("isSkippedFromMain", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                getActivity().finishAffinity();
            });


        }


        //Initialized error layout
        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        // Present in both layouts; on failure and recovery its visibility flips opposite to
        // netLayout.
        login_main_layout = (ScrollView) view.findViewById(R.id.main_scrollview);


        waiting_network = (RelativeLayout) view.findViewById(R.id.waiting_net);
        // Each retry helper replaces this button's click listener, so a tap runs only the action
        // set by the most recent failure.
        retry_btn = (Button) view.findViewById(R.id.retry_net);
        //one signal
        tagsObject = new JSONObject();
        taglist = new ArrayList<>();
        oneSignal = new OneSignal();

    }

    @Override
    public void onClick(View view) {
        // Both continue buttons land here, and the keyboard is hidden first so it does not cover a
        // validation Snackbar.
        switch (view.getId()) {
            case R.id.continue_register:
                hideSofttKeyPad();
                validateAndapiCall();
                break;
            case R.id.continue_login:
                hideSofttKeyPad();
                apicall();
                break;
            default:
                break;
        }

    }

    /**
     * Checks the fields top to bottom and stops at the first failure, with a Snackbar anchored to
     * that field. The order is first name, last name, empty email, email pattern, empty password,
     * password under 6 chars (e.g. "abc12" fails), empty confirmation, then an exact match with
     * the password.
     */
    private void validateAndapiCall() {
        if (TextUtils.isEmpty(firstName_edt.getText().toString())) {
            Snackbar.make(firstName_edt, context.getString(R.string.IDS_signup_fname), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(lastName_edt.getText().toString())) {
            Snackbar.make(lastName_edt, context.getString(R.string.IDS_signup_lname), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email.getText().toString())) {
            Snackbar.make(email, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
        } else if (!checkEmail(email.getText().toString().trim())) {
            Snackbar.make(email, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            Snackbar.make(password, context.getString(R.string.IDS_signup_pass), Snackbar.LENGTH_SHORT).show();
        } else if (password.getText().toString().length() < 6) {
            Snackbar.make(password, context.getString(R.string.IDS_pass_lenght), Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirm_pass.getText().toString())) {
            Snackbar.make(confirm_pass, context.getString(R.string.IDS_signup_cpass), Snackbar.LENGTH_SHORT).show();
        } else if (!(password.getText().toString().equals(confirm_pass.getText().toString()))) {
            Snackbar.make(confirm_pass, context.getString(R.string.IDS_pass_dont_match), Snackbar.LENGTH_SHORT).show();
        } else {
            if (Util.isConnectingToInternet(context)) {
                // When a profile was confirmed earlier, registration also sends the stored birth
                // and profile data; otherwise only the account fields go.
                if (prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM")) {
                    signupWithProfileRequest();
                } else {
                    signupApiRequest();
                }
            } else {
                // Offline: tabs and form are hidden and the waiting view shows without a retry
                // button. onEvent resends later if connectivity returns while netLayout is still
                // visible.
                BaseLoginActivity.tabLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Validates the login form in order: non-empty email, email pattern on the trimmed text, then
     * non-empty password with no minimum length. The sign-in TimeoutError handler also re-enters
     * it, so a timeout retry re-reads and re-checks the current field text.
     */
    private void apicall() {
        if (login_email.getText().toString().length() == 0) {
            Snackbar.make(login_email, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
        } else if (!checkEmail(login_email.getText().toString().trim())) {
            Snackbar.make(login_email, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
        } else if ((login_pass.getText().toString().length() == 0)) {
            Snackbar.make(login_pass, context.getString(R.string.IDS_signup_pass), Snackbar.LENGTH_SHORT).show();
        } else {
            if (Util.isConnectingToInternet(context)) {

                signInApiRequest();

                // The request runs asynchronously, so this runs right after queuing, before any
                // response.
                hideSofttKeyPad();
            } else {
                BaseLoginActivity.tabLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retry_btn.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Html.fromHtml turns the font tag into a colour span, so "Email" shows as "Email *" with only
     * the asterisk red. The label text is parsed as HTML as well.
     */
    private void setFieldMandatory(TextView text, String tex) {
        //Append a red asterisk to mark the field as mandatory
        String ref = tex + "<font color='red'> *</font>";
        text.setText(Html.fromHtml(ref));
    }

    //Adding Tags to one signal
    private void addTagsToOneSignal(JSONObject object) {
        // Hands the whole accumulated tag object to OneSignalTagsToServer in one call.
        new OneSignalTagsToServer().tagsToOneSignal(object);
    }


    /**
     * Converts a local wall-clock birth time to UTC and passes its parts to Util.dateToJulian.
     * Returns 0 when the built string cannot be parsed.
     */
    private double getJulian(int day, int month, int year, int hour, int minite, int sec) {
        double dateTime = 0;
        String time, dateOnly;
        // With this year pattern a four-digit year such as 1990 is still read and printed in full.
        String DATE_FORMAT_NOW = "yyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.ENGLISH);

        // Parts are joined without zero padding, e.g. day 5, month 3, year 1990 at 14:30:0 gives
        // "1990-3-5 14:30:0". Numeric fields accept fewer digits than the pattern, so this still
        // parses.
        String dateStr = year + "-" + month + "-" + day + " " + hour + ":" + minite + ":" + sec;
        Date date = null;
        try {
            // No time zone is set yet, so the text is read as device-local time; the switch to UTC
            // must come after this parse.
            date = simpleDateFormat.parse(dateStr);
            //Convert the local time to UTC before computing the Julian date
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Formatting the same instant in UTC shifts the fields, e.g. 14:30:00 on a UTC+5:30
            // device becomes 09:00:00. A shift past midnight changes the date parts too.
            String[] dateTimeArray = simpleDateFormat.format(date).split(" ");
            dateOnly = dateTimeArray[0];
            time = dateTimeArray[1];

            // The UTC date splits as year, month, day, following the pattern order.
            String[] dateSplit = dateOnly.split("-");

            int DD = Integer.parseInt(dateSplit[2]);
            int MM = Integer.parseInt(dateSplit[1]);
            int YYYY = Integer.parseInt(dateSplit[0]);

            String[] timeSplit = time.split(":");
            int HH = Integer.parseInt(timeSplit[0]);
            int min = Integer.parseInt(timeSplit[1]);
            int sec1 = Integer.parseInt(timeSplit[2]);
            // Passed in day, month, year, hour, minute, second order to Util.dateToJulian.
            dateTime = Util.dateToJulian(DD, MM, YYYY, HH, min, sec1);


        } catch (ParseException e) {
            // On a parse failure dateTime keeps its initial 0, and that value is returned and sent
            // as BirthTime.
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Turns a server Julian value into stored "basic_date" (dd-MM-yyyy), "basic_time" (HH:mm:ss)
     * and a zodiac sign. The text "null", which org.json's getString gives for a JSON null, is
     * skipped.
     */
    private void julianTimeToDate(String julianTime) {
        if (!julianTime.equals("null")) {
            Double julianDate = Double.parseDouble(julianTime);
            DateFormat mDateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
            try {

                // The string from Util.doubleTODate is read with the same pattern getJulian uses.
                // These formats carry no time zone, so the device default applies.
                Date date1 = mDateFormat.parse(Util.doubleTODate(julianDate));
                DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                DateFormat form = new SimpleDateFormat("dd-MM-yyyy");
                prefUtil.saveCommonString("basic_date", form.format(date1));
                prefUtil.saveCommonString("basic_time", timeFormat.format(date1));
                try {
                    // The day is read back from the formatted date, e.g. "21-03-1990" gives dd 21
                    // and mm "03". Util.getZodiac takes the day as an int and the month as a
                    // string.
                    String[] date5 = form.format(date1).split("-");
                    int dd = Integer.parseInt(date5[0]);
                    String mm = date5[1];
                    prefUtil.saveLocationString("zodiac_sign", "" + Util.getZodiac(dd, mm));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //Email validation
    public static boolean checkEmail(String email) {
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email)
                .matches();
    }

    /**
     * Keeps the host context for prefUtil, toasts and the request queue.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Registers with the account fields plus a UserProfile block built from values saved in
     * preferences. It copies those values into the common "basic_*" keys before the request is
     * sent. It is also re-entered from its TimeoutError branch, from retryWhenFailedWithProfile
     * and from onEvent.
     */
    private void signupWithProfileRequest() {
        hideSofttKeyPad();
        // The typed password is stored under "login_pass" before the request goes out.
        prefUtil.saveLoginString("login_pass", password.getText().toString());
        ((BaseActivity) getActivity()).showProgressDialog();
        // PROFILE_DATE splits on '-' into day, month, year and PROFILE_TIME on ':' into hour,
        // minute, second. For example "05-03-1990" with "14:30:00" becomes getJulian(5, 3, 1990,
        // 14, 30, 0).
        String date[] = prefUtil.getLoginString("PROFILE_DATE").toString().split("-");
        String[] time = prefUtil.getLoginString("PROFILE_TIME").split(":");
        double julianTime = getJulian(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures ArrayList<Integer>, so Gson reads
            // PROFILE_CONCERN, a JSON array such as [1,4], into a typed list.
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {
            }.getType();
            ArrayList<Integer> list = gson.fromJson(prefUtil.getLoginString("PROFILE_CONCERN"), type);
            // The parsed list becomes the Concerns array of UserProfile, e.g. [1,4].
            JSONArray jsonArray = new JSONArray(list);
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put("FirstName", firstName_edt.getText().toString());
            jsonObject.put("LastName", lastName_edt.getText().toString());
            jsonObject.put("Email", email.getText().toString());
            jsonObject.put("Password", password.getText().toString());
            jsonObject.put("ConfirmPassword", confirm_pass.getText().toString());

            JSONObject userProfileObj = new JSONObject();
            userProfileObj.put("BirthGeoId", prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            // BirthTime is sent as the Julian number from getJulian, not as date text.
            userProfileObj.put("BirthTime", julianTime);
            userProfileObj.put("Concerns", jsonArray);
            // CurrentGeoId comes from the location prefs as an int, while BirthGeoId is sent as a
            // string.
            userProfileObj.put("CurrentGeoId", prefUtil.getLocationInt("GEO_CODE"));
            userProfileObj.put("Gender", prefUtil.getLoginString("PROFILE_GENDER_STS"));
            userProfileObj.put("MaritalStatus", prefUtil.getLoginString("PROFILE_MARITAL_STS"));
            jsonObject.put("UserProfile", userProfileObj);

            //Common Pref Setup
            prefUtil.saveCommonString("basic_date", prefUtil.getLoginString("PROFILE_DATE"));
            prefUtil.saveCommonString("basic_time", prefUtil.getLoginString("PROFILE_TIME"));
            prefUtil.saveCommonString("basic_geoid", prefUtil.getUserProfileString("PROFILE_BIRTH_GID"));
            prefUtil.saveCommonString("basic_state", prefUtil.getUserProfileString("PROFILE_BIRTH_STATE"));
            prefUtil.saveCommonString("basic_city", prefUtil.getUserProfileString("PROFILE_BIRTH_CITY"));
            prefUtil.saveCommonString("basic_lat", prefUtil.getUserProfileString("PROFILE_BIRTH_LAT"));
            prefUtil.saveCommonString("basic_long", prefUtil.getUserProfileString("PROFILE_BIRTH_LONG"));
            prefUtil.saveCommonString("basic_country", prefUtil.getUserProfileString("PROFILE_BIRTH_COUNTRY"));
            // Email and name come from the form fields, so these keys hold what was typed even if
            // the server then rejects the request.
            prefUtil.saveCommonString("basic_email", email.getText().toString());
            prefUtil.saveCommonString("basic_username", firstName_edt.getText().toString() + " "
                    + lastName_edt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts to Live_URL_AP plus "RegisterWithEmail". Volley delivers both listener lambdas on
        // the main thread, so they can touch views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "RegisterWithEmail", jsonObject,
                response -> {
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    try {
                        // RegisterWithEmailResult carries EC (status), an optional AEC (app error
                        // code, shown as a toast via ErrorCodeEnum) and RV (result values). Only
                        // RV together with EC 200 counts as success.
                        JSONObject jsonObject1 = response.getJSONObject("RegisterWithEmailResult");
                        final int errorCode = jsonObject1.getInt("EC");
                        if (jsonObject1.has("EM")) {
                            jsonObject1.getString("EM");
                        }
                        if (jsonObject1.has("AEC")) {
                            Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(
                                    jsonObject1.getInt("AEC"), context), Toast.LENGTH_SHORT).show();
                        }
                        if (jsonObject1.has("RV") && errorCode == 200) {
                            JSONObject rootVal = jsonObject1.getJSONObject("RV");

                            if (rootVal.has("Zodiac")) {
                                // String.valueOf keeps Zodiac as text whether the server sends it
                                // as a number or a string.
                                prefUtil.saveLocationString("zodiac_sign", String.valueOf(rootVal.get("Zodiac")));
                            }


                            if (rootVal.has("AccessToken")) {
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", rootVal.getString("AccessToken"));
                            }

                            if (rootVal.has("RefreshToken")) {
                                prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", rootVal.getString("RefreshToken"));
                            }

                            if (rootVal.has("UserName")) {
                                prefUtil.saveUserProfileString("PROFILE_FULL_NAME", rootVal.getString("UserName"));
                            }

                            if (rootVal.has("Email")) {
                                prefUtil.saveUserProfileString("PROFILE_EMAIL", rootVal.getString("Email"));
                            }

                            if (rootVal.has("UserId")) {
                                // UserId is read as an int and stored as decimal text, e.g. 42
                                // becomes "42".
                                prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(rootVal.getInt("UserId")));
                            }

                            // Email is also copied into "basic_email", which the earlier
                            // form-based value is replaced by.
                            if (rootVal.has("Email")) {
                                prefUtil.saveCommonString("basic_email", rootVal.getString("Email"));
                            }

                            if (rootVal.has("HasLocalAccount")) {
                                prefUtil.saveUserProfileBoolean("PROFILE_HAS_LOCAL_ACC", rootVal.getBoolean("HasLocalAccount"));
                            }


                            Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_signup_confirm), Toast.LENGTH_SHORT).show();
                            // LOGIN_STAT true and login_type 1 mark an email login;
                            // callForAccessToken later reads login_type to choose the logout path.
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            prefUtil.saveLoginTypeInt("login_type", 1);
                            Util.sendFirebaseEventTracking("To_Home_When_Registered");
                            startActivity(new Intent(context, NewHomeActivity.class));
                            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                    }
                    // Appended after every response, including ones whose EC was not 200 or whose
                    // parsing failed.
                    Util.appendLog("Register succes. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + "\n  success", "HoroscopAndAstrology.txt");

                },
                error -> {
                    // The same pattern runs in every request here. Connection, network, server and
                    // parse errors show the retry screen. A TimeoutError re-sends until the third
                    // timeout in a row, and other error types are only logged.
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailedWithProfile();
                        } else if (error instanceof ServerError) {
                            // For a server error the form is made visible first, then the retry
                            // helper hides it again and shows the retry button.
                            netLayout.setVisibility(View.GONE);
                            login_main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailedWithProfile();
                        } else {
                            if (error instanceof ParseError) {
                                retryWhenFailedWithProfile();
                            }
                            if (error instanceof TimeoutError) {
                                // retryCount is pre-incremented, so the 1st and 2nd timeouts
                                // re-send and the 3rd resets it to 0 and shows the retry button.
                                // These re-sends come on top of the retries the Volley policy
                                // already makes.
                                if (++retryCount != 3) {
                                    signupWithProfileRequest();
                                } else {
                                    retryCount = 0;
                                    retryWhenFailedWithProfile();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        // Offline at error time shows the same waiting layout as validation does,
                        // left for onEvent to recover.
                        BaseLoginActivity.tabLayout.setVisibility(View.GONE);
                        login_main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                    Util.appendLog("register error. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + "\n  error " + error.toString(), "HoroscopAndAstrology.txt");
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // Every request carries the AstroAuthToken header from Constant.HashkeyHeader;
                // only the profile fetch adds a bearer token.
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        int socketTimeout = 60000;//Request retry after given time if request fails
        // DefaultRetryPolicy(60000, 3, 0) gives each attempt 60 s. Volley retries up to 3 more
        // times, and a backoff multiplier of 0 keeps each timeout at 60 s, so one call can run
        // about 4 minutes before the listener gets a TimeoutError.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                3,
                0.0F);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Plain registration with only the account fields. The typed email is stored as PROFILE_EMAIL
     * up front and replaced by the server's value on success.
     */
    private void signupApiRequest() {
        hideSofttKeyPad();
        prefUtil.saveLoginString("login_pass", password.getText().toString());
        prefUtil.saveUserProfileString("PROFILE_EMAIL", email.getText().toString());
        ((BaseActivity) getActivity()).showProgressDialog();
        try {
            // The shared body is rebuilt on each call, so a re-send after a timeout picks up the
            // current field text.
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put("FirstName", firstName_edt.getText().toString());
            jsonObject.put("LastName", lastName_edt.getText().toString());
            jsonObject.put("Email", email.getText().toString());
            jsonObject.put("Password", password.getText().toString());
            jsonObject.put("ConfirmPassword", confirm_pass.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "RegisterWithEmail", jsonObject,
                response -> {
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    try {
                        JSONObject jsonObject1 = response.getJSONObject("RegisterWithEmailResult");
                        final int errorCode = jsonObject1.getInt("EC");
                        if (jsonObject1.has("EM")) {
                            jsonObject1.getString("EM");
                        }
                        if (jsonObject1.has("AEC")) {
                            Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(
                                    jsonObject1.getInt("AEC"), context), Toast.LENGTH_SHORT).show();
                        }
                        if (jsonObject1.has("RV") && errorCode == 200) {
                            JSONObject rootVal = jsonObject1.getJSONObject("RV");

                            if (rootVal.has("Zodiac")) {
                                prefUtil.saveLocationString("zodiac_sign", String.valueOf(rootVal.get("Zodiac")));
                            }


                            if (rootVal.has("AccessToken")) {
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", rootVal.getString("AccessToken"));
                            }

                            if (rootVal.has("RefreshToken")) {
                                prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", rootVal.getString("RefreshToken"));
                            }

                            if (rootVal.has("UserName")) {
                                prefUtil.saveUserProfileString("PROFILE_FULL_NAME", rootVal.getString("UserName"));
                                // UserName also becomes "basic_username" here, while the
                                // profile-based sign-up builds that key from the typed first and
                                // last names.
                                prefUtil.saveCommonString("basic_username", rootVal.getString("UserName"));
                            }

                            if (rootVal.has("Email")) {
                                prefUtil.saveCommonString("basic_email", rootVal.getString("Email"));
                                prefUtil.saveUserProfileString("PROFILE_EMAIL", rootVal.getString("Email"));
                            }

                            if (rootVal.has("UserId")) {
                                prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(rootVal.getInt("UserId")));
                            }

                            if (rootVal.has("HasLocalAccount")) {
                                prefUtil.saveUserProfileBoolean("PROFILE_HAS_LOCAL_ACC", rootVal.getBoolean("HasLocalAccount"));
                            }
                            // IsNewAccount picks the destination. A new account is flagged
                            // IS_USER_REGISTERED and sent to KundaliOverViewActivity; an existing
                            // one gets the confirmation toast and the home screen. When the key is
                            // absent neither branch runs.
                            if (rootVal.has("IsNewAccount")) {
                                if (rootVal.getBoolean("IsNewAccount")) {
                                    prefUtil.saveLoginBoolen("IS_USER_REGISTERED", true);
                                    prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                                    prefUtil.saveLoginTypeInt("login_type", 1);
                                    Util.sendFirebaseEventTracking("Kundali_Report");
                                    startActivity(new Intent(context, KundaliOverViewActivity.class));
                                } else {
                                    Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_signup_confirm), Toast.LENGTH_SHORT).show();
                                    prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                                    prefUtil.saveLoginTypeInt("login_type", 1);
                                    Util.sendFirebaseEventTracking("To_Home_When_Registered");
                                    startActivity(new Intent(context, NewHomeActivity.class));
                                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                    }
                    Util.appendLog("Register succes. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis())),
                            "HoroscopAndAstrology.txt");

                },
                error -> {
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailed();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            login_main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else {
                            if (error instanceof ParseError) {
                                retryWhenFailed();
                            }
                            if (error instanceof TimeoutError) {
                                // Same three-timeout rule as the profile-based sign-up, counted on
                                // the shared retryCount.
                                if (++retryCount != 3) {
                                    signupApiRequest();
                                } else {
                                    retryCount = 0;
                                    retryWhenFailed();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        BaseLoginActivity.tabLayout.setVisibility(View.GONE);
                        login_main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                    Util.appendLog("register error. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + "\n\n" + error.toString(), "HoroscopAndAstrology.txt");
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        int socketTimeout = 60000;//Request retry after given time if request fails
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                3,
                0.0F);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Posts email and password to LoginWithEmail. On success it marks the login, saves tokens and
     * user values, and starts the profile fetch, which then drives navigation. The dialog shown
     * here is left for profileApiRequest's response to cancel.
     */
    private void signInApiRequest() {
        ((BaseActivity) getActivity()).showProgressDialog();
        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put("Email", login_email.getText().toString());
            jsonObject.put("Password", login_pass.getText().toString());
            // Saved before sending, so these keys hold the typed address even when the login
            // fails.
            prefUtil.saveUserProfileString("PROFILE_EMAIL", login_email.getText().toString());
            prefUtil.saveCommonString("basic_email", login_email.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "LoginWithEmail", jsonObject,
                response -> {
                    // Logged for every response, before any parsing.
                    Util.appendLog("Simple Login susc " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())),
                            "HoroscopAndAstrology.txt");
                    try {
                        JSONObject jsonObject1 = response.getJSONObject("LoginWithEmailResult");
                        final int errorCode = jsonObject1.getInt("EC");
                        if (jsonObject1.has("EM")) {
                            jsonObject1.getString("EM");
                        }
                        // An app error code both shows its message and dismisses the progress
                        // dialog.
                        if (jsonObject1.has("AEC")) {
                            Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(
                                    jsonObject1.getInt("AEC"), context), Toast.LENGTH_SHORT).show();
                            ((BaseActivity) getActivity()).cancelProgressDialog();
                        }
                        if (jsonObject1.has("RV") && errorCode == 200) {
                            prefUtil.saveLoginBoolen("LOGIN_STAT", true);
                            prefUtil.saveLoginTypeInt("login_type", 1);
                            prefUtil.saveLoginString("login_pass", login_pass.getText().toString());
                            Util.sendFirebaseEventTracking("To_Home_When_LoggedIn");
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("RV");
                            LoginModel loginModel = new LoginModel();
                            // AccessToken has to be in preferences before profileApiRequest is
                            // queued, because that request's getHeaders reads the bearer token
                            // from there.
                            if (jsonObject2.has("AccessToken")) {
                                loginModel.setAccessToken(jsonObject2.getString("AccessToken"));
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", jsonObject2.getString("AccessToken"));
                            }
                            // Only queues the profile fetch; the remaining RV fields below are
                            // stored without waiting for its response.
                            profileApiRequest();

                            if (jsonObject2.has("RefreshToken")) {
                                loginModel.setRefreshToken(jsonObject2.getString("RefreshToken"));
                                prefUtil.saveUserProfileString("PROFILE_REFRESH_TOKEN", jsonObject2.getString("RefreshToken"));
                            }

                            // Client, EmailVerified, ExpiresIn, Expiry, IssuedAt, RefreshExpiry
                            // and TokenType only go into loginModel, not into preferences.
                            if (jsonObject2.has("Client")) {
                                loginModel.setClient(jsonObject2.getString("Client"));
                            }

                            if (jsonObject2.has("EmailVerified")) {
                                loginModel.setEmailVerified(jsonObject2.getBoolean("EmailVerified"));
                            }

                            if (jsonObject2.has("ExpiresIn")) {
                                loginModel.setExpiresIn(jsonObject2.getInt("ExpiresIn"));
                            }

                            if (jsonObject2.has("Expiry")) {
                                loginModel.setExpiry(jsonObject2.getString("Expiry"));
                            }

                            // HasLocalAccount is kept both in loginModel and under
                            // PROFILE_HAS_LOCAL_ACC.
                            if (jsonObject2.has("HasLocalAccount")) {
                                loginModel.setHasLocalAccount(jsonObject2.getBoolean("HasLocalAccount"));
                                prefUtil.saveUserProfileBoolean(
                                        "PROFILE_HAS_LOCAL_ACC",
                                        jsonObject2.getBoolean("HasLocalAccount"));
                            }

                            if (jsonObject2.has("IssuedAt")) {
                                loginModel.setIssuedAt(jsonObject2.getString("IssuedAt"));
                            }

                            if (jsonObject2.has("RefreshExpiry")) {
                                loginModel.setRefreshExpiry(jsonObject2.getString("RefreshExpiry"));
                            }

                            if (jsonObject2.has("RefreshToken")) {
                                loginModel.setRefreshToken(jsonObject2.getString("RefreshToken"));
                            }

                            if (jsonObject2.has("TokenType")) {
                                loginModel.setTokenType(jsonObject2.getString("TokenType"));
                            }

                            if (jsonObject2.has("UserId")) {
                                loginModel.setUserId(jsonObject2.getInt("UserId"));
                                prefUtil.saveUserProfileString("PROFILE_LOGIN_USER_ID", String.valueOf(jsonObject2.getInt("UserId")));
                            }

                            if (jsonObject2.has("UserName")) {
                                loginModel.setUserName(jsonObject2.getString("UserName"));
                                prefUtil.saveUserProfileString(
                                        "PROFILE_FULL_NAME",
                                        jsonObject2.getString("UserName"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                    }
                },
                error -> {
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailed();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            login_main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else {
                            if (error instanceof ParseError) {
                                retryWhenFailed();
                            }
                            if (error instanceof TimeoutError) {
                                // A sign-in timeout re-enters apicall, which re-checks the login
                                // fields before sending again.
                                if (++retryCount != 3) {
                                    apicall();
                                } else {
                                    retryCount = 0;
                                    retryWhenFailed();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        BaseLoginActivity.tabLayout.setVisibility(View.GONE);
                        login_main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                    Util.appendLog("login error. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + " \n\n" + error.toString(), "HoroscopAndAstrology.txt");
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        int socketTimeout = 60000;//Request retry after given time if request fails
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                3,
                0.0F);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Fetches GetMyProfile with the stored bearer token. On success it sends concern tags, stores
     * birth date, time, zodiac and name, and goes home either at once or through getLocationByGiD.
     * An EC 401 with the unauthorised message triggers callForAccessToken, which calls back here
     * with a fresh token.
     */
    private void profileApiRequest() {
        ((MediationFullAdsView) getActivity()).showProgressDialog();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                Constant.Live_URL_AP + "GetMyProfile", null,
                response -> {
                    Util.appendLog("Get profile susc. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + "\n\n" + response.toString(), "HoroscopAndAstrology.txt");
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    try {
                        JSONObject jsonObject1 = response.getJSONObject("GetMyProfileResult");
                        // Keys are read through Constant here rather than as literals like the
                        // other handlers use.
                        final int errorCode = jsonObject1.getInt(Constant.ERROR_CODE);
                        String errorMsg = "";
                        if (jsonObject1.has(Constant.ERROR_MESSAGE)) {
                            errorMsg = jsonObject1.getString(Constant.ERROR_MESSAGE);
                        }
                        if (jsonObject1.has(Constant.APP_ERROR_CODE)) {
                            Toast.makeText(context, "" + ErrorCodeEnum.getErrorMessage(
                                    jsonObject1.getInt(Constant.APP_ERROR_CODE), context), Toast.LENGTH_SHORT).show();
                        }
                        if (jsonObject1.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject(Constant.OBJECT_HAS_DATA);
                            // Tags go out before any navigation starts.
                            setTagsToOneSignal(jsonObject2);
                            //Setting data city,state and country and place id
                            if (jsonObject2.has("BirthGeoId")) {
                                String geoID = jsonObject2.getString("BirthGeoId");
                                // org.json returns the text "null" for a JSON null, so a missing
                                // birth place goes straight home with the login toast.
                                if (geoID == null || geoID.equals("null")) {
                                    Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_login_confirm), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(context, NewHomeActivity.class));
                                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    getActivity().finish();
                                } else {
                                    // Stored now; getLocationByGiD overwrites it with the server's
                                    // GeoId on success.
                                    prefUtil.saveCommonString("basic_geoid", geoID);
                                    getLocationByGiD(geoID);
                                }
                            }
                            //Setting data and time and zodiac Sign by giving julian time
                            if (jsonObject2.has("BirthTime")) {

                                String julianTime = jsonObject2.getString("BirthTime");
                                if (julianTime != null && !julianTime.equals("null")) {
                                    julianTimeToDate(julianTime);
                                }
                            }
                            // Both names must be present; they are stored as "First Last" with one
                            // space.
                            if (jsonObject2.has("FirstName") && jsonObject2.has("LastName")) {
                                prefUtil.saveCommonString("basic_username", jsonObject2.getString("FirstName") + " " +
                                        jsonObject2.getString("LastName"));
                            }
                        }
                        // Needs both EC 401 and a message equal, ignoring case, to
                        // Constant.UN_AUTHO_ACCCESS.
                        if (errorMsg.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && errorCode == 401) {
                            callForAccessToken();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Logged first here, while the other error handlers log at the end.
                    Util.appendLog("Get profile error. " + new SimpleDateFormat("hh:mm:ss").format(new Date(System.currentTimeMillis()))
                            + "\n\n" + error.toString(), "HoroscopAndAstrology.txt");
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryWhenFailed();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            login_main_layout.setVisibility(View.VISIBLE);
                            retryWhenFailed();
                        } else {
                            if (error instanceof ParseError) {
                                retryWhenFailed();
                            }
                            if (error instanceof TimeoutError) {
                                if (++retryCount != 3) {
                                    // A profile timeout re-runs only this fetch, not the sign-in
                                    // before it.
                                    profileApiRequest();
                                } else {
                                    retryCount = 0;
                                    retryWhenFailed();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        // Unlike the other offline branches, this one leaves the tab bar as it is.
                        login_main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                // Volley builds the headers when it sends, so the token saved just before queuing,
                // or just after a refresh, is the one used.
                params.put("Authorization", "Bearer " + prefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Timeout, retry count and backoff come from Constant here instead of the fixed 60 s and 3
        // retries of the sign-up and sign-in posts.
        request.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Posts the birth GeoId with an empty IPAdress to GetLocation. It stores city, country, state,
     * GeoId, latitude and longitude under the "basic_*" keys, then leaves for home. Any error only
     * dismisses the progress dialog and leaves the user on this form.
     */
    public void getLocationByGiD(final String geoID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GeoId", geoID);
            jsonObject.put("IPAdress", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetLocation", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Fields are stored one by one, so a JSONException partway through keeps the
                    // earlier keys and skips the toast and navigation.
                    JSONObject jsonObject1 = response.getJSONObject("GetLocationResult");
                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    JSONObject rootValue = jsonObject1.getJSONObject(Constant.OBJECT_HAS_DATA);
                    prefUtil.saveCommonString("basic_city", rootValue.getString("City"));
                    prefUtil.saveCommonString("basic_country", rootValue.getString("Country"));
                    prefUtil.saveCommonString("basic_state", rootValue.getString("State"));
                    prefUtil.saveCommonString("basic_geoid", rootValue.getString("GeoId"));
                    prefUtil.saveCommonString("basic_lat", rootValue.getString("Latitude"));
                    prefUtil.saveCommonString("basic_long", rootValue.getString("Longitude"));
                    Toast.makeText(context, "" + context.getResources().getString(R.string.IDS_login_confirm), Toast.LENGTH_SHORT).show();
                    // Home opens only after all six values are saved, and finish removes this
                    // screen.
                    startActivity(new Intent(context, NewHomeActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    getActivity().finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            ((BaseActivity) getActivity()).cancelProgressDialog();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Maps each concern id in the profile to a tag with value 1: 1 Education, 2 Finance, 3
     * Children, 4 Health, 5 Place, 6 Marriage, 7 Love. Other ids are skipped and repeats rewrite
     * the same key. tagsObject keeps keys from earlier calls, so a fetch with [2] after one with
     * [1] still sends Education.
     */
    private void setTagsToOneSignal(JSONObject jsonObject1) {
        try {
            // A JSON null concerns value reads as "null" and sends nothing; an empty array still
            // sends the current tag object.
            if (jsonObject1.has(Constant.CONCERNS) && !jsonObject1.getString(Constant.CONCERNS).equals("null")) {
                JSONArray jsonArray = jsonObject1.getJSONArray(Constant.CONCERNS);
                for (int i = 0; i < jsonArray.length(); i++) {
                    int concernsval = jsonArray.getInt(i);
                    switch (concernsval) {
                        case 1:
                            tagsObject.put("Education", 1);
                            break;
                        case 2:
                            tagsObject.put("Finance", 1);
                            break;
                        case 3:
                            tagsObject.put("Children", 1);
                            break;
                        case 4:
                            tagsObject.put("Health", 1);
                            break;
                        case 5:
                            tagsObject.put("Place", 1);
                            break;
                        case 6:
                            tagsObject.put("Marriage", 1);
                            break;
                        case 7:
                            tagsObject.put("Love", 1);
                            break;
                        default:
                            break;
                    }
                }
                addTagsToOneSignal(tagsObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the retry button after a failed token refresh. The tab bar is not hidden here, unlike
     * the other retry helpers.
     */
    private void retryforAccessToken() {
        netLayout.setVisibility(View.VISIBLE);
        login_main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        // A tap while online restores the form and repeats callForAccessToken; while offline it
        // only shows a toast.
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.VISIBLE);
                callForAccessToken();
            } else {
                Toast.makeText(getActivity(), getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Dismisses the dialog, hides tabs and form, and shows the retry button. Profile-fetch
     * failures land here too, so their retry repeats the whole sign-in.
     */
    private void retryWhenFailed() {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        BaseLoginActivity.tabLayout.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        login_main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).showProgressDialog();
                // Tab 0 always retries plain signupApiRequest here; the profile-based sign-up uses
                // retryWhenFailedWithProfile instead.
                if (BaseLoginActivity.tabPosition == 0) {
                    signupApiRequest();
                } else {
                    signInApiRequest();
                }
            } else {
                Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same retry screen, but the button repeats signupWithProfileRequest, so a profile-based
     * registration keeps its profile data on retry.
     */
    private void retryWhenFailedWithProfile() {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        BaseLoginActivity.tabLayout.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        login_main_layout.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retry_btn.setVisibility(View.VISIBLE);
        retry_btn.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).showProgressDialog();
                signupWithProfileRequest();
            } else {
                Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when no view in the activity has focus; the host activity must be attached,
     * since getActivity is dereferenced.
     */
    public void hideSofttKeyPad() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Re-applies the app language each time the fragment resumes and records this screen's name in
     * Util.activityname. Util.isPaymentActive is set here and cleared again in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Util.setLanguage(getActivity());
        Util.activityname = "BaseLoginFragment";
        // The isRegistered guard keeps EventBus from throwing when the same subscriber registers
        // twice.
        if (!bus.isRegistered(this))
            bus.register(this);
        hideSofttKeyPad();
        Util.isPaymentActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means events posted while paused are not delivered to this
        // fragment.
        if (bus.isRegistered(this))
            bus.unregister(this);
        hideSofttKeyPad();
        Util.isPaymentActive = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSofttKeyPad();
    }

    /**
     * Receives String events, and only "BaseLoginFragment", compared ignoring case, has any
     * effect. Nothing is sent unless the error layout is showing and the device is online again.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("BaseLoginFragment")) {
            // Restores tabs and form first, then picks profile-based sign-up, plain sign-up or
            // sign-in the same way the continue buttons do.
            if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                login_main_layout.setVisibility(View.VISIBLE);
                BaseLoginActivity.tabLayout.setVisibility(View.VISIBLE);
                if (BaseLoginActivity.tabPosition == 0) {
                    if (prefUtil.getLoginBoolean("IS_PROFILE_CONFIRM")) {
                        signupWithProfileRequest();
                    } else {
                        signupApiRequest();
                    }
                } else {
                    signInApiRequest();
                }
            }
        }

    }

    /**
     * Posts the stored refresh token to LoginWithRefreshToken. AEC 8 with EC 200 logs the user
     * out. RV with EC 200 and an access token stores the token and repeats profileApiRequest,
     * which closes the 401 loop.
     */
    private void callForAccessToken() {
        ((BaseActivity) getActivity()).showProgressDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            jsonObject.put(Constant.REFRESH_TOKEN, prefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN"));
            jsonObject.put(Constant.DEVICE_TOKEN, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                Constant.Live_URL_AP + "LoginWithRefreshToken",
                jsonObject,
                response -> {

                    ((BaseActivity) getActivity()).cancelProgressDialog();
                    try {
                        JSONObject jsonObject1 = response.getJSONObject("LoginWithRefreshTokenResult");
                        // errorCode starts at 0, so a response without EC fails both 200 checks
                        // below.
                        int errorCode = 0;

                        if (jsonObject1.has(Constant.ERROR_CODE)) {
                            errorCode = jsonObject1.getInt(Constant.ERROR_CODE);
                        }
                        if (jsonObject1.has(Constant.ERROR_MESSAGE)) {
                            jsonObject1.getString(Constant.ERROR_MESSAGE);
                        }
                        // Both conditions must hold: app error code 8 and EC 200.
                        if (jsonObject1.has(Constant.APP_ERROR_CODE) &&
                                jsonObject1.getInt(Constant.APP_ERROR_CODE) == 8
                                && errorCode == 200) {

                            //Remember how the user logged in before resetting it
                            int loginType = prefUtil.getLoginTypeInt("login_type");
                            // The saved type is read on the line before because these two calls
                            // reset it to 0 and LOGIN_STAT to false.
                            prefUtil.saveLoginTypeInt("login_type", 0);
                            prefUtil.saveLoginBoolen("LOGIN_STAT", false);
                            // login_type 2 also ends the Facebook SDK session through
                            // LoginManager, 3 calls NewHomeActivity.googleLogout, and any other
                            // value (1 for the email logins here) just opens LoginActivity.
                            // finishAffinity removes every activity of this task beneath it.
                            if (loginType == 2) {
                                try {
                                    LoginManager.getInstance().logOut();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finishAffinity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (loginType == 3) {
                                try {

                                    NewHomeActivity.googleLogout();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finishAffinity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finishAffinity();
                            }
                        }

                        //Save the refreshed access token and reload the profile
                        if (jsonObject1.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {
                            JSONObject rootVal = jsonObject1.getJSONObject(Constant.OBJECT_HAS_DATA);

                            if (rootVal.has(Constant.ACCESS_TOKEN)) {
                                prefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN",
                                        rootVal.getString(Constant.ACCESS_TOKEN));
                                // Re-fetches the profile with the new token; a further 401 starts
                                // the refresh cycle again.
                                profileApiRequest();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                    }
                },
                error -> {
                    if (Util.isConnectingToInternet(context)) {
                        if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                            retryforAccessToken();
                        } else if (error instanceof ServerError) {
                            netLayout.setVisibility(View.GONE);
                            login_main_layout.setVisibility(View.VISIBLE);
                            retryforAccessToken();
                        } else {
                            if (error instanceof ParseError) {
                                retryforAccessToken();
                            }
                            if (error instanceof TimeoutError) {
                                // Token refresh timeouts use the same shared counter and
                                // three-timeout rule as the other requests.
                                if (++retryCount != 3) {
                                    callForAccessToken();
                                } else {
                                    retryCount = 0;
                                    retryforAccessToken();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) getActivity()).cancelProgressDialog();
                        login_main_layout.setVisibility(View.GONE);
                        netLayout.setVisibility(View.VISIBLE);
                        waiting_network.setVisibility(View.VISIBLE);
                        retry_btn.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT,
                Constant.MAX_RETRIES,
                Constant.BACKOFF_MULT));
        requestQueue.add(request);
    }


}
