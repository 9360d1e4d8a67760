/*
 * Runs the home screen: a carousel of moon images for each day of one month, with the selected
 * day's date and tithi above it, a navigation drawer of feature links, and follow-up work for
 * push-notification actions. A month is loaded by fetchData from the local database under the key
 * "month/year/geoId"; when nothing is stored, apiCalling asks the web service. parseJson then
 * caches the reply, keeps only one calendar month in the static dataforMoonset and hands it to
 * setMonthDataForMoon, which fills the carousel. The static defaultmonth, defaultyear, geoId and
 * numOfdays, the field mDay and stored preferences carry the selected date between the picker, the
 * carousel, the next and previous buttons and onResume. onResume decides whether to redraw the
 * cached month or fetch again. For a pending notification type it either reloads the profile or
 * calls whenClickOnNotification, whose replies come back through onTaskComplete.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.AsyncCompleteListener;
import com.evvoto.horoscope.astrology.intface.OnSwipeTouchListener;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingAsynckTask;
import com.evvoto.horoscope.astrology.model.DataBaseFeatchingProcess;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.GetMyProfileModel;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.model.LyricsSingletonClass;
import com.evvoto.horoscope.astrology.model.MonthPanchnagFactory;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.ShareingClass;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Festival;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GetMonthPanchangFromEphemeriesResult;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.MonthPanchangPojo;
import com.evvoto.horoscope.astrology.model.notificationUrl.NotificationUrlHsahMap;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.services.RateToGivenAppReceiver;
import com.evvoto.horoscope.astrology.uiview.MoonFragment;
import com.evvoto.horoscope.astrology.util.Carousel;
import com.evvoto.horoscope.astrology.util.CommonMethods;
import com.evvoto.horoscope.astrology.util.CommonResponseHandler;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.login.LoginManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeActivity extends  BaseActivity implements View.OnClickListener, AsyncCompleteListener,DataBaseFeatchingProcess,
        NavigationView.OnNavigationItemSelectedListener{

    /**
     * Last ImageView built by ImageAdapter.getView; each call to getView replaces it with a new
     * view.
     */
    private ImageView iv;
    /**
     * Location id used in every month fetch. It is read from the stored GEO_CODE in onCreate, and
     * again in onResume after a location screen or HomeActivity. Being static, it is shared by
     * every instance of this screen.
     */
    public static int geoId;
    /**
     * Screen size in pixels. It is read first from the display metrics and then replaced by
     * DeviceHightWidth in onCreate. The row heights in createView, both dialogs, the moon image
     * and the carousel images are all fractions of these two values.
     */
    public int deviceHeight;
    public int deviceWidth;
    /**
     * Static handler and runnable whose pending callback onBackPressed removes; this class only
     * removes it and never posts it.
     */
    public static Handler handler;
    public static Runnable handlerpost;
    private TextView tithiName;
    private TextView location, datee;
    private RelativeLayout waiting_network;
    private RelativeLayout netLayout;
    private LinearLayout homelayout;
    TextView login_logout;
    private Context context;
    // data for date string
    public static String curtMonthDate;
    /**
     * Days of the month on screen, rebuilt by parseJson. Being static, it outlives a recreate, so
     * onResume redraws it without fetching when it is non-empty. The language option clears it so
     * that the recreated screen fetches the month again.
     */
    public static ArrayList<CAL> dataforMoonset;
    /**
     * Month (1 to 12) and year of the next fetch. Both are set to today in onCreate and onResume,
     * and to the picked month in the date picker.
     */
    public static int defaultmonth;
    public static int defaultyear;
    private ImageView profile_imageView;
    TextView profile_userName, profile_user_Email;
    private RelativeLayout header;
    LinearLayout header_profile;
    /**
     * Day count of the month on screen, e.g. 29 for February 2024. It bounds the next button,
     * changeDataOnClick and ImageAdapter.getCount.
     */
    public static int numOfdays;
    CommonResponseHandler responseHandler;
    private TextView waittext, sorrytext;
    private RelativeLayout centerimagelayout;
    public static ImageView centerimg;
    DataBaseHelperActivity dbHelper;
    ProgressBar waitpro;
    View profileView;
    Carousel ga;
    private RelativeLayout next_moon, previous_moon;
    LinearLayout five_bottom;
    DisplayMetrics metrics;
    /**
     * Current vertical offset of the scroll animation in scroolToTop.
     */
    int pos = 0;
    /**
     * Static guard so that methodForAppRating schedules its delayed check only once per process.
     * The check clears it again when it finds the app in the background, so a later onCreate can
     * schedule another check.
     */
    public static boolean isAppratingMethodcalled;
    public static boolean isComingFromCal;
    public static Cursor cursor;
    /**
     * True for two seconds after the first back press; a second press within that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Calendar used only to count the days of a month with getActualMaximum.
     */
    Calendar cal = new GregorianCalendar();
    EventBus bus = EventBus.getDefault();
    ProgressDialog progressBar;
    LinearLayout one_bottom_new, two_bottom_new, three_bottom_new, four_bottom_new, six_bottom_new;
    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    RateToGivenAppReceiver rateReceiver;
    public SharedPrefUtil sharedPrefUtil;
    public ShareingClass shareingClass;
    LinearLayout main_bottom_ll;
    /**
     * Captured when the activity is created and only read afterwards, so the "today" that onResume
     * restores is the creation date.
     */
    Calendar pmonth = Calendar.getInstance();
    NestedScrollView home_sv;
    /**
     * Both are kept by showAlert. A non-null builder means an alert was built and has not been
     * answered yet, and a showing alert blocks another one.
     */
    AlertDialog alert = null;
    AlertDialog.Builder builder = null;
    /**
     * Birth details read from preferences by whenClickOnNotification and passed to
     * NotificationDialogActivity with the dosh results.
     */
    BasicModel basicModel;
    private LinearLayout hide_view, hide_view_astro, hide_view_festivals, detail_layout, detail_layout_astro, detail_layout_festival;
    Button retry;
    /**
     * Body of the latest month request. Each apiCalling call rebuilds it, and the request's
     * listeners write it to the log.
     */
    JSONObject obj = null;
    /**
     * Collects OneSignal tag keys for addTagsToOneSignal; it is created near the end of onCreate.
     */
    ArrayList<String> taglist;
    private LinearLayout llAskAstrologer;
    private TextView txtAskAstrologer;
    /**
     * Either "IN" or "Other" as stored by getCountryCode; it is fetched in onCreate only when no
     * value is stored.
     */
    String country_code;
    String screen_name, screen_navi;
    /**
     * Static flag checked and cleared in onResume. When it or isGotoLocatoinHome is set, the
     * location id is reloaded and the month is fetched again.
     */
    public  static boolean isGotoHomeActivity;
    public static boolean isGotoLocatoinHome;

    /**
     * Read from the isSkippedFromMain extra. When true, onResume shows the login label and hides
     * the profile row.
     */
    boolean isSkippedHome;

    /**
     * Notification action code. It comes first from the typeOfAction extra, then from
     * Astromux.notiType in onResume. whenClickOnNotification acts on 1, 2 and 6, and
     * getNotificationUrl stores a URL for codes 1 to 7.
     */
    public int notiActionType;
    boolean whentaptonotification;
    /**
     * Day of month, as text, of the entry converted last; several methods parse it back into mDay.
     */
    String dates;
    /**
     * Birth date and time parts, split from the stored strings in whenClickOnNotification and
     * reused to build its request bodies.
     */
    String bs_year;
    String bs_month;
    String bs_second;
    String bs_minute;
    String bs_hour;
    String bs_day;

    /**
     * Language label in the drawer. Its text, not a stored value, decides the target language in
     * lang_change.
     */
    TextView change_lang_txt;
    Calendar c;
    /**
     * Today's date, captured by openPickerDailog as the picker's starting value.
     */
    int picDay;
    int picMonth;
    int picYear;
    OneSignal oneSignal;
    /**
     * Dialog created in onCreate and filled by disdata. While it is showing, onResume,
     * callFirstandOnresume and onEvent skip the month fetch; its no-thanks button starts that
     * fetch.
     */
    Dialog update_dialog;

    /**
     * Number of stars filled so far by the animation in disdataUpdate.
     */
    int count = 0;
    /**
     * Toggle used by parseJson to keep only the entries between two first-of-month days.
     */
    boolean startAdding = false;
    /**
     * Consecutive timeouts of the month request; the third shows the retry screen.
     */
    int retryFlag = 0;

    private URL url;

    /**
     * Broadcast action for which rateReceiver is registered in onCreate.
     */
    public static final String RATE_TO_APP = "RATE-TO-APP";

    /**
     * Receives the replies of requests sent through responseHandler, chosen by the service name
     * given when the request was made, and first hides the progress dialog. Mangal and kaal sarp
     * replies end either in NotificationDialogActivity or in an alert. A profile reply opens
     * UserProfileActivity, a refresh-token reply goes to responseForAccesToken, and any other name
     * is ignored.
     */
    @Override
    public void onTaskComplete(JSONObject result, String webServiceType) {
        Gson gson = new Gson();
        cancelProgressDialog();
        switch (webServiceType) {
            // With error code 200 the returned kundli list is stored in the shared
            // GetKundliInfoResult, where the screens opened next can read it.
            case "GetMangaldoshResponse":
                MangalDosh mangalDosh = gson.fromJson(result.toString(), MangalDosh.class);
                if (mangalDosh != null) {
                    if(mangalDosh.getGetMangaldoshResponseResult().getErrorCode()!=null) {
                        if (mangalDosh.getGetMangaldoshResponseResult().getErrorCode() == 200) {
                            GetKundliInfoResult getSingleKundliResult = GetKundliInfoResult.getKundliInfoResult();
                            RV rv = new RV();
                            rv.setKundlis(mangalDosh.getGetMangaldoshResponseResult().getMrV().getKundalis());
                            getSingleKundliResult.setRv(rv);
                        }
                    }
                }
                // The mangaldosh value picks the outcome. 0 shows an alert whose OK button opens
                // MangalDoshActivity; 1, 2 and 3 open NotificationDialogActivity with the result
                // and the birth details; any other value does nothing.
                switch (mangalDosh.getGetMangaldoshResponseResult().getMrV().getMangaldosh()) {
                    case 0:
                        showAlert(getString(R.string.not_maglik), getString(R.string.mangal_content), 0);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        Intent intent = new Intent(NewHomeActivity.this, NotificationDialogActivity.class);
                        intent.putExtra("mangaldosh", mangalDosh);
                        intent.putExtra("basicmodel", basicModel);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            // Reads the GetMyProfileResult object. A JSON error anywhere in this case is logged
            // and ends the case.
            case "GetMyProfile":
                GetMyProfileModel myProf = new GetMyProfileModel();
                int errorCode;
                String errorMsg = "";
                try {
                    JSONObject getMyProfileResult = result.getJSONObject("GetMyProfileResult");
                    errorCode = (getMyProfileResult.getInt(Constant.ERROR_CODE));
                    if (getMyProfileResult.has(Constant.ERROR_MESSAGE)) {
                        errorMsg = getMyProfileResult.getString(Constant.ERROR_MESSAGE);
                    }
                    if (getMyProfileResult.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {
                        JSONObject rvObj = getMyProfileResult.getJSONObject(Constant.OBJECT_HAS_DATA);
                        boolean isVisible = false;
                        // The birth geo id arrives as text, where the literal "null" marks it as
                        // missing. isVisible tells the profile screen whether a birth location
                        // exists.
                        if (rvObj.has(Constant.BIRTH_GEO_ID)) {
                            String geoId = (rvObj.getString(Constant.BIRTH_GEO_ID));
                            isVisible = !geoId.equals("null");
                        }

                        if (rvObj.has(Constant.FIRST_NAME) && rvObj.has(Constant.LAST_NAME)) {
                            myProf.setFirstName(rvObj.getString(Constant.FIRST_NAME));
                            myProf.setLastName(rvObj.getString(Constant.LAST_NAME));
                        }
                        if (rvObj.has("Id") && !rvObj.getString("Id").equals("null")) {
                            Intent intent = new Intent(this, UserProfileActivity.class);
                            myProf.setId((rvObj.getString("Id")));
                            // Id "0" opens the profile with editing off and a slide-in animation;
                            // any other id opens it with editing on.
                            if (rvObj.getString("Id").equals("0")) {
                                intent.putExtra("hasEdit", false);
                                intent.putExtra("profile_model", myProf);
                                intent.putExtra("isGeoiIdAvailable", isVisible);
                                intent.putExtra("fromNotification", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            } else {
                                intent.putExtra("hasEdit", true);
                                intent.putExtra("profile_model", myProf);
                                intent.putExtra("isGeoiIdAvailable", isVisible);
                                intent.putExtra("fromNotification", true);
                                startActivity(intent);
                            }
                        }
                    }
                    // An unauthorised-access message with code 401 requests a new access token.
                    // Its reply arrives as LoginWithRefreshToken, which then asks for the profile
                    // again.
                    if (errorMsg.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS) && errorCode == 401) {
                        callForAccessToken();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "LoginWithRefreshToken":
                try {
                    responseForAccesToken(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The kaal sarp reply is parsed into the shared kundli result before the check runs.
            case "GetKaalSarpDoshResponse":
                calKaalSarpDosha(result.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Copies ISEX and the Kundlis strings of the reply into the shared GetKundliInfoResult, then
     * runs the kaal sarp check. A JSON error is logged, and the check still runs with the raw
     * reply text.
     */
    private void calKaalSarpDosha(String result) {
        GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
        try {
            JSONObject objres = new JSONObject(result);
            JSONObject getRes = objres.getJSONObject("GetKaalSarpDoshResponseResult");
            getKundliInfoResult.setIsex(getRes.getBoolean("ISEX"));
            JSONObject rv = getRes.getJSONObject("RV");
            ArrayList<String> kundaliArray = new ArrayList<String>();
            for (int i = 0; i < rv.getJSONArray("Kundlis").length(); i++) {
                kundaliArray.add(rv.getJSONArray("Kundlis").get(i).toString());
            }
            RV kundliJob = new RV();
            kundliJob.setKundlis(kundaliArray);
            getKundliInfoResult.setRv(kundliJob);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getKalSarpValue(result);
    }

    /**
     * Resets the moon fragment flag, clears the shared planet names and loads them again for this
     * context. It then takes string 0 from FeatchDataClass and hands it, with the raw reply, to
     * getKaal.
     */
    private void getKalSarpValue(String getResult) {
        MoonFragment.ismoonfragment = false;
        GlobleClass.clearGlobleClassPlanerist();
        GlobleClass.setPlanetNames(context);
        FeatchDataClass featchDataClass = new FeatchDataClass();
        String kundliSada = featchDataClass.getString(0);
        getKaal(kundliSada, getResult);
    }

    /**
     * Decides the outcome from a string with one character per position. Each character is a
     * value: a digit, 'a' for 10 or 'b' for 11. Positions are grouped by value in ascending order,
     * and positions 0, 10, 11 and 12 are dropped. If both the lowest-value group and the
     * highest-value group still hold position 8 or 9, NotificationDialogActivity opens with the
     * raw reply; otherwise the not-kaal-sarp alert is shown.
     */
    private void getKaal(String planetSada, String respKS) {
        ArrayList<ArrayList<Integer>> sortedPlanetsPos = new ArrayList<ArrayList<Integer>>();
        char[] charArray = planetSada.toCharArray();
        int size = charArray.length;
        // One bucket is made per character, so every value must be less than the string length;
        // with 12 characters, values 0 to 11 fit.
        for (int i = 0; i < size; i++) {
            ArrayList<Integer> positions = new ArrayList<Integer>();
            sortedPlanetsPos.add(positions);
        }
        // Example: for a string starting "3a", position 0 goes into bucket 3 and position 1 into
        // bucket 10.
        for (int i = 0; i < size; i++) {
            int num = 0;
            switch (charArray[i]) {
                case 'a':
                    num = 10;
                    break;
                case 'b':
                    num = 11;
                    break;

                default:
                    num = Character.getNumericValue(charArray[i]);
                    break;
            }
            ArrayList<Integer> positions = sortedPlanetsPos.get(num);
            positions.add(i);
            sortedPlanetsPos.set(num, positions);
        }
        // Only buckets that received a position are kept, still in ascending order of value.
        ArrayList<ArrayList<Integer>> emptySortedArray = new ArrayList<ArrayList<Integer>>();
        int sizeOfSortedPlnt = sortedPlanetsPos.size();
        for (int i = 0; i < sizeOfSortedPlnt; i++) {
            List<Integer> items = sortedPlanetsPos.get(i);
            if (items.size() != 0) {
                emptySortedArray.add(sortedPlanetsPos.get(i));
            }
        }
        // Excluded positions are first marked -1, so that the indexes stay valid while the lists
        // are scanned.
        for (int i = 0; i < emptySortedArray.size(); i++) {
            ArrayList<Integer> arrayList = emptySortedArray.get(i);
            for (int j = 0; j < arrayList.size(); j++) {
                int val = arrayList.get(j);
                if (exclude(val)) {
                    arrayList.set(j, -1);
                }
            }
        }
        //remove -1 markers
        for (int i = 0; i < emptySortedArray.size(); i++) {
            ArrayList<Integer> arrayList = emptySortedArray.get(i);
            // Walking backwards, each -1 met removes one -1 (the first), so as many entries are
            // removed as were marked.
            for (int j = arrayList.size() - 1; j >= 0; j--) {
                int val = arrayList.get(j);
                if (val == -1) {
                    int index = arrayList.indexOf(-1);
                    arrayList.remove(index);
                }
            }
        }
        // firstOne ends as the first non-empty group and lastOne as the last. When only one group
        // is left non-empty, both refer to the same list.
        ArrayList<Integer> firstOne = null;
        ArrayList<Integer> lastOne = new ArrayList<Integer>();
        for (int i = 0; i < emptySortedArray.size(); i++) {
            if (!emptySortedArray.get(i).isEmpty()) {
                if (firstOne == null) {
                    firstOne = emptySortedArray.get(i);
                }
                lastOne = emptySortedArray.get(i);
            }
        }
        boolean invert = false;
        // Example: if the lowest group is [8] and the highest is [2, 9], both contain 8 or 9, so
        // invert is true.
        if ((firstOne.contains(8) || firstOne.contains(9)) && (lastOne.contains(8) || lastOne.contains(9))) {
            invert = true;
        } else {
            invert = false;
        }
        if (invert) {
            Intent i = new Intent(NewHomeActivity.this, NotificationDialogActivity.class);
            i.putExtra("kaal_sarp_resp", respKS.toString());
            i.putExtra("basicmodel", basicModel);
            startActivity(i);
        } else {
            showAlert(getString(R.string.not_kaal_sarp), getString(R.string.kaals_content), 1);
        }
    }

    /**
     * True for positions 0, 10, 11 and 12: the value is shifted up by one and matched against 1,
     * 11, 12 and 13.
     */
    private boolean exclude(int num) {

        boolean isBolder = false;
        num += 1;
        switch (num) {

            case 12:
            case 13:
            case 1:
            case 11:
                isBolder = true;
                break;
            default:
                break;
        }

        return isBolder;
    }


    /**
     * Routes every bound click by view id. Cases that end in break start a screen, then apply the
     * slide animation and close the drawer. Cases that return handle the drawer themselves or
     * leave it open, as the three collapsible sections do. setLanguage runs before most screens
     * start, so the stored locale is applied first.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.datee:
                openPickerDailog();
                return;
            case R.id.menuIcon:
                applyAnimation();
                openDrawer();
                return;
            case R.id.location_RL:
                setLanguage();
                i = new Intent(context, LocationActivity.class);
                startActivity(i);
                break;
            case R.id.panchang_ll:
                setLanguage();
                i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                break;
            case R.id.language_ll:
                // Clearing the cached month makes the recreated screen fetch it again in the new
                // language, because onResume fetches whenever this list is empty.
                if (dataforMoonset != null && dataforMoonset.size() > 0) {
                    dataforMoonset.clear();
                }
                lang_change();
                closeDrawer();
                return;
            case R.id.dayPanchang_ll:
                setLanguage();
                i = new Intent(context, DayPanchangActivity.class);
                startActivity(i);
                break;
            case R.id.shubhaMuhurat_ll:
                setLanguage();
                i = new Intent(context, ShubhaMuhuratActivity.class);
                startActivity(i);
                break;
            case R.id.festivals_ll:
                setLanguage();
                i = new Intent(context, FestivalMonthData.class);
                startActivity(i);
                break;
            case R.id.vrat_andup_ll:
                setLanguage();
                i = new Intent(context, VratAndUpavasActivity.class);
                startActivity(i);
                break;
            case R.id.diwali_ll:
                setLanguage();
                i = new Intent(this, DiwaliAcivity.class);
                startActivity(i);
                break;
            case R.id.lyrics_ll:
                setLanguage();
                i = new Intent(context, LyricsActivity.class);
                startActivity(i);
                break;
            case R.id.m_moonsign:
                setLanguage();
                i = new Intent(context, MoonSignActivity.class);
                startActivity(i);
                // The kundli singleton's city name and flag are reset to null and 0 on the way
                // into this screen.
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                break;
            case R.id.m_nakshtra:
                setLanguage();
                i = new Intent(context, NakshatraActivity.class);
                startActivity(i);
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                break;
            case R.id.m_zodice:
            case R.id.zodice_r1:
                setLanguage();
                i = new Intent(context, ZodiacSignActivity.class);
                startActivity(i);
                break;
            case R.id.m_love_cal:
            case R.id.lovecalculator_rl:
                setLanguage();
                i = new Intent(context, LoveCaculatorActivity.class);
                startActivity(i);
                break;
            case R.id.m_numerology:
                i = new Intent(context, NumerologyActivity.class);
                startActivity(i);
                break;
            case R.id.m_sunsing:
                setLanguage();
                i = new Intent(context, SunSignActivity.class);
                startActivity(i);
                break;
            case R.id.detail_indian_astrology:
                // The three collapsible drawer sections work as an accordion. Opening one bolds
                // its header, greys its row, shows a down arrow and collapses the other two;
                // tapping an open one collapses it and restores the white row and the right arrow.
                if (hide_view.getVisibility() == View.VISIBLE) {
                    hide_view.setVisibility(View.GONE);
                    ImageView imgView = (ImageView) findViewById(R.id.rightarrow);
                    Drawable mDrawable = getResources().getDrawable(R.drawable.right_arrow);
                    imgView.setImageDrawable(mDrawable);
                    ((TextView) findViewById(R.id.indian_astro_head_tv)).setTypeface(null, Typeface.NORMAL);
                    ((LinearLayout) findViewById(R.id.detail_indian_astrology)).setBackgroundColor(Color.parseColor("#ffffff"));
                    setLanguage();
                } else {
                    ((TextView) findViewById(R.id.indian_astro_head_tv)).setTypeface(null, Typeface.BOLD);
                    ((LinearLayout) findViewById(R.id.detail_indian_astrology)).setBackgroundColor(Color.parseColor("#d1d1d1"));
                    hide_view.setVisibility(View.VISIBLE);
                    hide_view_astro.setVisibility(View.GONE);
                    hide_view_festivals.setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.detail_astro)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ((LinearLayout) findViewById(R.id.detail_festival)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ImageView imgView = (ImageView) findViewById(R.id.rightarrow);
                    Drawable mDrawable = getResources().getDrawable(R.drawable.down_arrow);
                    imgView.setImageDrawable(mDrawable);
                    ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow_2);
                    Drawable mDrawable2 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView1.setImageDrawable(mDrawable2);
                    ImageView imgView2 = (ImageView) findViewById(R.id.rightarrow_3);
                    Drawable mDrawable3 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView2.setImageDrawable(mDrawable3);
                    ((TextView) findViewById(R.id.n_astro_main)).setTypeface(null, Typeface.NORMAL);
                    ((TextView) findViewById(R.id.n_festival_main)).setTypeface(null, Typeface.NORMAL);
                    setLanguage();
                }
                return;
            case R.id.detail_astro:
                // Same accordion rule for the calculator section.
                if (hide_view_astro.getVisibility() == View.VISIBLE) {
                    ((TextView) findViewById(R.id.n_astro_main)).setTypeface(null, Typeface.NORMAL);
                    ((LinearLayout) findViewById(R.id.detail_astro)).setBackgroundColor(Color.parseColor("#ffffff"));
                    hide_view_astro.setVisibility(View.GONE);
                    ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow_2);
                    Drawable mDrawable2 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView1.setImageDrawable(mDrawable2);
                    setLanguage();
                } else {
                    ((TextView) findViewById(R.id.n_astro_main)).setTypeface(null, Typeface.BOLD);
                    ((LinearLayout) findViewById(R.id.detail_astro)).setBackgroundColor(Color.parseColor("#d1d1d1"));
                    hide_view_astro.setVisibility(View.VISIBLE);
                    hide_view.setVisibility(View.GONE);
                    hide_view_festivals.setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.detail_indian_astrology)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ((LinearLayout) findViewById(R.id.detail_festival)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ImageView imgView = (ImageView) findViewById(R.id.rightarrow_2);
                    Drawable mDrawable2 = getResources().getDrawable(R.drawable.down_arrow);
                    imgView.setImageDrawable(mDrawable2);
                    ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow_3);
                    Drawable mDrawable3 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView1.setImageDrawable(mDrawable3);
                    ((TextView) findViewById(R.id.indian_astro_head_tv)).setTypeface(null, Typeface.NORMAL);
                    ((TextView) findViewById(R.id.n_festival_main)).setTypeface(null, Typeface.NORMAL);
                    ImageView imgView2 = (ImageView) findViewById(R.id.rightarrow);
                    Drawable mDrawable21 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView2.setImageDrawable(mDrawable21);
                    setLanguage();
                }
                return;
            case R.id.detail_festival:
                // Same accordion rule for the festival section.
                if (hide_view_festivals.getVisibility() == View.VISIBLE) {
                    ((TextView) findViewById(R.id.n_festival_main)).setTypeface(null, Typeface.NORMAL);
                    ((LinearLayout) findViewById(R.id.detail_festival)).setBackgroundColor(Color.parseColor("#ffffff"));
                    hide_view_festivals.setVisibility(View.GONE);
                    ImageView imgView2 = (ImageView) findViewById(R.id.rightarrow_3);
                    Drawable mDrawable3 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView2.setImageDrawable(mDrawable3);
                    setLanguage();
                } else {
                    ((TextView) findViewById(R.id.n_festival_main)).setTypeface(null, Typeface.BOLD);
                    ((LinearLayout) findViewById(R.id.detail_festival)).setBackgroundColor(Color.parseColor("#d1d1d1"));
                    hide_view_festivals.setVisibility(View.VISIBLE);
                    hide_view_astro.setVisibility(View.GONE);
                    hide_view.setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.detail_astro)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ((LinearLayout) findViewById(R.id.detail_indian_astrology)).setBackgroundColor(Color.parseColor("#ffffff"));
                    ImageView imgView2 = (ImageView) findViewById(R.id.rightarrow);
                    Drawable mDrawable21 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView2.setImageDrawable(mDrawable21);
                    ImageView imgView21 = (ImageView) findViewById(R.id.rightarrow_2);
                    Drawable mDrawable22 = getResources().getDrawable(R.drawable.right_arrow);
                    imgView21.setImageDrawable(mDrawable22);
                    ImageView imgView3 = (ImageView) findViewById(R.id.rightarrow_3);
                    Drawable mDrawable31 = getResources().getDrawable(R.drawable.down_arrow);
                    imgView3.setImageDrawable(mDrawable31);
                    ((TextView) findViewById(R.id.indian_astro_head_tv)).setTypeface(null, Typeface.NORMAL);
                    ((TextView) findViewById(R.id.n_astro_main)).setTypeface(null, Typeface.NORMAL);
                    setLanguage();
                }
                return;
            case R.id.rate_app:
            case R.id.rating_ll:
                // Rating, sharing and social links go through ShareingClass and close the drawer
                // without the slide animation.
                shareingClass.rate();
                closeDrawer();
                return;
            case R.id.astrologer_ll:
            case R.id.astrologer_rl:
                i = new Intent(context, AstrologerActivity.class);
                startActivity(i);
                break;
            case R.id.facebook_link:
                shareingClass.postOnFB();
                closeDrawer();
                return;
            case R.id.share_app:
            case R.id.share_link:
                shareingClass.share();
                closeDrawer();
                return;
            case R.id.message_link:
                shareingClass.mail();
                closeDrawer();
                return;
            case R.id.whatsapp_link:
                shareingClass.send_whatsapp();
                closeDrawer();
                return;
            case R.id.kundli_ll:
            case R.id.kundli_rl:
                setLanguage();
                // Clears the kundli singleton and the shared user information before the kundli
                // form opens.
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                UserInformationClass.clearUserInformation();
                i = new Intent(context,SingleKundliActivity.class);
                startActivity(i);
                break;
            case R.id.kundlimatch_ll:
            case R.id.kundli_match_relative:
                setLanguage();
                // Both boy and girl city names and the shared user information are cleared before
                // the match form opens.
                GirlBoyLocationSingleton.getSingleton().setBoycityName(null);
                GirlBoyLocationSingleton.getSingleton().setGirlcityName(null);
                UserInformationClass.clearUserInformation();
                i = new Intent(context, KundliMatchActivity.class);
                startActivity(i);
                break;
            case R.id.sign_comptibility_ll:
            case R.id.home_sign_compatibity:
                i = new Intent(context, SignCompatibilityActivity.class);
                startActivity(i);
                break;
            case R.id.navratri_ll:
                setLanguage();
                i = new Intent(this, NavratraActivity.class);
                startActivity(i);
                break;
            case R.id.kaal_sharp_l1:
                setLanguage();
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                UserInformationClass.clearUserInformation();
                i = new Intent(context, KaalSarpDoshaActivity.class);
                startActivity(i);
                break;
            case R.id.mangal_dosha_l1:
                setLanguage();
                // The static backAfterEdit flag of MangalDoshActivity is reset before that screen
                // starts.
                MangalDoshActivity.backAfterEdit = false;
                SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(null);
                SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
                i = new Intent(context, MangalDoshActivity.class);
                startActivity(i);
                break;
            case R.id.horoscope_ll:
            case R.id.home_horoscope:
                setLanguage();
                i = new Intent(context, HoroscopeActivity.class);
                startActivity(i);
                break;
            case R.id.offer_ll:
            case R.id.offer_relative:
                i = new Intent(context, OfferActivity.class);
                startActivity(i);
                break;
            case R.id.llAskAstrologer:
                i = new Intent(context, AskAstrologerActivity.class);
                startActivity(i);
                break;
            case R.id.home_indian_astro:
                setLanguage();
                // CalculatorActivity opens on the section given by VIEW_POSITION: 2 for this tile,
                // 3 for the festival tile and 1 for the calculator tile.
                i = new Intent(context, CalculatorActivity.class).putExtra("VIEW_POSITION", 2);
                startActivity(i);
                break;
            case R.id.home_festivals:
                setLanguage();
                i = new Intent(context, CalculatorActivity.class).putExtra("VIEW_POSITION", 3);
                startActivity(i);
                break;
            case R.id.home_tarot:
                setLanguage();
                // Launches the tarot app when it is installed; otherwise opens its store page with
                // ACTION_VIEW.
                if (Util.appInstalledOrNot("com.tarotlife.tarot.card.reading.numerology", context))
                    open_app("com.tarotlife.tarot.card.reading.numerology");
                else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tarotlife.tarot.card.reading.numerology&referrer=utm_source%3Ddhaapp%26utm_medium%3Ddhaapp%26utm_campaign%3Ddhaapp%26anid%3Dadmob")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tarotlife.tarot.card.reading.numerology&referrer=utm_source%3Ddhaapp%26utm_medium%3Ddhaapp%26utm_campaign%3Ddhaapp%26anid%3Dadmob")));
                    }
                }
                break;
            case R.id.home_calculator:
                setLanguage();
                i = new Intent(context, CalculatorActivity.class).putExtra("VIEW_POSITION", 1);
                startActivity(i);
                break;
            case R.id.logout_ll:
                // logout may open the login screen; the slide animation and the drawer close
                // follow it.
                logout();
                break;
            case R.id.about_app:
                setLanguage();
                i = new Intent(context, MPancDetailActivity.class);
                startActivity(i);
                break;
            case R.id.header_profile:
                i = new Intent(context, ViewProfileActivity.class);
                startActivity(i);
                break;
            case R.id.header_LL:
                closeDrawer();
                return;
            // Unknown ids do nothing and leave the drawer as it is.
            default:
                return;
        }
        // Reached only by the cases that end in break.
        applyAnimation();
        closeDrawer();
    }

    /**
     * Above API 20 it looks for a foreground process whose package list holds this app's package;
     * on older versions it compares the package of the top task's activity. Any exception leaves
     * the default of true, so a failure counts as being in the background.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } else {
                ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
                if (foregroundTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInBackground;
    }


    /**
     * Starts the launch intent that the package manager returns for the given package.
     */
    private void open_app(String name) {
        startActivity(getPackageManager().getLaunchIntentForPackage(name));
    }

    /**
     * Sets the slide transition for the activity just started, so it must run right after
     * startActivity.
     */
    private void applyAnimation() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Binds the home and drawer views and the first click listeners. createView and the other
     * listeners read these fields, so onCreate calls this before createView.
     */
    private void initView() {
        llAskAstrologer = (LinearLayout) findViewById(R.id.llAskAstrologer);
        txtAskAstrologer = (TextView) findViewById(R.id.txtAskAstrologer);
        detail_layout = (LinearLayout) findViewById(R.id.detail_indian_astrology);
        detail_layout_astro = (LinearLayout) findViewById(R.id.detail_astro);
        detail_layout_festival = (LinearLayout) findViewById(R.id.detail_festival);
        hide_view = (LinearLayout) findViewById(R.id.hide_lay_option);
        hide_view_astro = (LinearLayout) findViewById(R.id.hide_lay_option_astro);
        hide_view_festivals = (LinearLayout) findViewById(R.id.hide_lay_option_festival);

        profile_imageView = (ImageView) findViewById(R.id.nav_profile_img);
        profile_user_Email = (TextView) findViewById(R.id.nav_profile_email);
        profile_userName = (TextView) findViewById(R.id.nav_profile_username);
        main_bottom_ll = (LinearLayout) findViewById(R.id.main_bottom_ll);
        home_sv = (NestedScrollView) findViewById(R.id.home_sv);
        five_bottom = (LinearLayout) findViewById(R.id.five_bottom);
        one_bottom_new = (LinearLayout) findViewById(R.id.one_bottom_new);
        two_bottom_new = (LinearLayout) findViewById(R.id.two_bottom_new);
        three_bottom_new = (LinearLayout) findViewById(R.id.three_bottom_new);
        four_bottom_new = (LinearLayout) findViewById(R.id.four_bottom_new);
        six_bottom_new = (LinearLayout) findViewById(R.id.six_bottom_new);
        centerimagelayout = (RelativeLayout) findViewById(R.id.centerimagelayout);
        centerimg = (ImageView) findViewById(R.id.centerimg);
        ga = (Carousel) findViewById(R.id.Gallery_h);
        waitpro = (ProgressBar) findViewById(R.id.waitpro);
        waittext = (TextView) findViewById(R.id.waittext);
        waiting_network = (RelativeLayout) findViewById(R.id.waiting_net);
        sorrytext = (TextView) findViewById(R.id.sorry);
        tithiName = (TextView) findViewById(R.id.tithiName_tv);
        location = (TextView) findViewById(R.id.locationName_tv);
        datee = (TextView) findViewById(R.id.datee);
        login_logout = (TextView) findViewById(R.id.home_logout_txt);
        datee.setOnClickListener(this);
        llAskAstrologer.setOnClickListener(this);
        detail_layout.setOnClickListener(this);
        detail_layout_astro.setOnClickListener(this);
        previous_moon = (RelativeLayout) findViewById(R.id.pre_moon);
        next_moon = (RelativeLayout) findViewById(R.id.next_moon);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        homelayout = (LinearLayout) findViewById(R.id.content_home);
        retry = (Button) findViewById(R.id.retry_net);
    }

    /**
     * Toggles the start drawer between open and closed.
     */
    private void openDrawer() {
        DrawerLayout drawerlayout = (DrawerLayout) findViewById(R.id.drawer_layout1);
        if (drawerlayout.isDrawerOpen(Gravity.START)) {
            drawerlayout.closeDrawer(Gravity.START);
        } else {
            drawerlayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Closes the drawer and collapses any open section, resetting its arrow. Header typefaces and
     * row backgrounds are reset separately in onPause.
     */
    private void closeDrawer() {
        DrawerLayout drawerlayout11 = (DrawerLayout) findViewById(R.id.drawer_layout1);
        drawerlayout11.closeDrawer(Gravity.START);
        if (hide_view_astro.getVisibility() == View.VISIBLE) {
            hide_view_astro.setVisibility(View.GONE);
            ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow_2);
            Drawable mDrawable1 = getResources().getDrawable(R.drawable.right_arrow);
            imgView1.setImageDrawable(mDrawable1);
        }
        if (hide_view.getVisibility() == View.VISIBLE) {
            hide_view.setVisibility(View.GONE);
            ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow);
            Drawable mDrawable1 = getResources().getDrawable(R.drawable.right_arrow);
            imgView1.setImageDrawable(mDrawable1);
        }
        if (hide_view_festivals.getVisibility() == View.VISIBLE) {
            hide_view_festivals.setVisibility(View.GONE);
            ImageView imgView = (ImageView) findViewById(R.id.rightarrow_3);
            Drawable mDrawable11 = getResources().getDrawable(R.drawable.right_arrow);
            imgView.setImageDrawable(mDrawable11);
        }
    }

    /**
     * Binds every drawer entry and home tile to onClick, makes the drawer scrim transparent and
     * wires the toolbar toggle with the menu icon. The toggle's own drawer indicator is turned
     * off.
     */
    private void navigationViewSetup() {
        profileView = (View) findViewById(R.id.profile_view);
        header = (RelativeLayout) findViewById(R.id.header_LL);
        header_profile = (LinearLayout) findViewById(R.id.header_profile);
        header_profile.setOnClickListener(this);
        header.setOnClickListener(this);
        bindViewListener(findViewById(R.id.menuIcon), this);
        bindViewListener(findViewById(R.id.location_RL), this);
        bindViewListener(findViewById(R.id.panchang_ll), this);
        bindViewListener(findViewById(R.id.dayPanchang_ll), this);
        bindViewListener(findViewById(R.id.shubhaMuhurat_ll), this);
        bindViewListener(findViewById(R.id.festivals_ll), this);
        bindViewListener(findViewById(R.id.lyrics_ll), this);
        bindViewListener(findViewById(R.id.offer_ll), this);
        bindViewListener(findViewById(R.id.detail_astro), this);
        bindViewListener(findViewById(R.id.detail_festival), this);
        bindViewListener(findViewById(R.id.about_app), this);
        bindViewListener(findViewById(R.id.rate_app), this);
        bindViewListener(findViewById(R.id.share_app), this);
        bindViewListener(findViewById(R.id.kundli_ll), this);
        bindViewListener(findViewById(R.id.kundlimatch_ll), this);
        bindViewListener(findViewById(R.id.shubhaMuhurat_ll), this);
        bindViewListener(findViewById(R.id.language_ll), this);
        bindViewListener(findViewById(R.id.astrologer_ll), this);
        bindViewListener(findViewById(R.id.sign_comptibility_ll), this);
        bindViewListener(findViewById(R.id.navratri_ll), this);
        bindViewListener(findViewById(R.id.kaal_sharp_l1), this);
        bindViewListener(findViewById(R.id.mangal_dosha_l1), this);
        bindViewListener(findViewById(R.id.horoscope_ll), this);
        bindViewListener(findViewById(R.id.offer_relative), this);
        bindViewListener(findViewById(R.id.astrologer_rl), this);
        bindViewListener(findViewById(R.id.home_indian_astro), this);
        bindViewListener(findViewById(R.id.home_horoscope), this);
        bindViewListener(findViewById(R.id.home_festivals), this);
        bindViewListener(findViewById(R.id.home_tarot), this);
        bindViewListener(findViewById(R.id.home_calculator), this);
        bindViewListener(findViewById(R.id.home_sign_compatibity), this);
        bindViewListener(findViewById(R.id.kundli_rl), this);
        bindViewListener(findViewById(R.id.kundli_match_relative), this);
        bindViewListener(findViewById(R.id.zodice_r1), this);
        bindViewListener(findViewById(R.id.lovecalculator_rl), this);
        bindViewListener(findViewById(R.id.logout_ll), this);
        bindViewListener(findViewById(R.id.vrat_andup_ll), this);
        bindViewListener(findViewById(R.id.diwali_ll), this);
        bindViewListener(findViewById(R.id.m_sunsing), this);
        bindViewListener(findViewById(R.id.m_moonsign), this);
        bindViewListener(findViewById(R.id.m_nakshtra), this);
        bindViewListener(findViewById(R.id.m_zodice), this);
        bindViewListener(findViewById(R.id.m_love_cal), this);
        bindViewListener(findViewById(R.id.m_numerology), this);
        bindViewListener(findViewById(R.id.rating_ll), this);
        bindViewListener(findViewById(R.id.facebook_link), this);
        bindViewListener(findViewById(R.id.whatsapp_link), this);
        bindViewListener(findViewById(R.id.message_link), this);
        bindViewListener(findViewById(R.id.share_link), this);
        DrawerLayout drawerlayout = (DrawerLayout) findViewById(R.id.drawer_layout1);
        drawerlayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        Toolbar dToolBar = (Toolbar) findViewById(R.id.custm_toolbar);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, dToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Scrolls the drawer's scroll view back to its top each time the drawer closes; a
            // failure is only logged.
            @Override
            public void onDrawerClosed(View view) {
                ScrollView sv = (ScrollView) findViewById(R.id.scrollview);
                try {
                    sv.scrollTo(0, sv.getTop());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        drawerlayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        dToolBar.setNavigationIcon(R.drawable.menu);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
    }

    /**
     * Sets up the drawer, sizes the six home rows, starts the scroll animation and wires the
     * previous and next moon buttons.
     */
    private void createView() {
        navigationViewSetup();
        LinearLayout.LayoutParams imageParam;
        // Row height is deviceHeight divided by the factor of the first size rule that matches;
        // the width is the full screen. Example: 720x1280 fails the first two rules and takes 1280
        // / 5.1824 = 246 px, while 1080x1920 matches none and takes 1920 / 5.22 = 367 px.
        if (deviceWidth >= 480 && deviceHeight <= 782) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.356));
        } else if (deviceWidth >= 800 && deviceHeight <= 1280) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 4.93));
        } else if (deviceWidth >= 720 && deviceHeight <= 1280) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.1824));
        } else if (deviceWidth >= 480 && deviceHeight <= 800) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.4));
        } else if (deviceWidth >= 1440 && deviceHeight <= 2400) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.16));
        } else if (deviceWidth >= 1080 && deviceHeight <= 1776) {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.27));
        } else {
            imageParam = new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 5.22));
        }
        five_bottom.setLayoutParams(imageParam);
        one_bottom_new.setLayoutParams(imageParam);
        two_bottom_new.setLayoutParams(imageParam);
        three_bottom_new.setLayoutParams(imageParam);
        four_bottom_new.setLayoutParams(imageParam);
        six_bottom_new.setLayoutParams(imageParam);
        // After the first layout it jumps to the bottom of the content, then scrolls up 10 px
        // every 8 ms.
        scroolToTop(8);
        previous_moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first day. The label and tithi are updated before the carousel
                // moves one item.
                if (Astromux.currentDate > 0) {
                    Astromux.currentDate--;
                    changeDataOnClick(Astromux.currentDate);
                    // Moves the carousel one item back to match.
                    ga.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                    // mDay follows the new day, so the date picker opens on it.
                    mDay = Integer.parseInt(dates);
                }
            }
        });
        next_moon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last day, numOfdays - 1. Here changeDataOnClick alone sets mDay.
                if (Astromux.currentDate < numOfdays - 1) {
                    Astromux.currentDate++;
                    changeDataOnClick(Astromux.currentDate);
                    // Moves the carousel one item forward.
                    ga.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
            }
        });
    }

    /**
     * Returns true for any item; drawer entries are handled by the click listeners bound in
     * navigationViewSetup.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem arg0) {
        return true;
    }

    /**
     * Id 1 is the month picker opened from the date label. Its range is 1 Jan 1900 to 31 Dec 2267.
     * The calendar view is hidden so only the spinners show. Because showDialog caches the dialog,
     * this runs only once per activity.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                DatePickerDialog pickerdailog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, pickerListener, picYear, picMonth, picDay);
                Calendar minDate = Calendar.getInstance();
                minDate.set(Calendar.YEAR, 1900);
                minDate.set(Calendar.MONTH, Calendar.JANUARY);
                minDate.set(Calendar.DAY_OF_MONTH, 1);
                Calendar maxDate = Calendar.getInstance();
                maxDate.set(Calendar.YEAR, 2267);
                maxDate.set(Calendar.MONTH, Calendar.DECEMBER);
                maxDate.set(Calendar.DAY_OF_MONTH, 31);
                pickerdailog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                pickerdailog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    pickerdailog.getDatePicker().setCalendarViewShown(false);
                }
                pickerdailog.getDatePicker().setVerticalScrollBarEnabled(true);
                return pickerdailog;
        }
        return null;
    }

    /**
     * Today's date is used only when onCreateDialog first builds the picker; onPrepareDialog then
     * moves the picker to the stored selection before each showing.
     */
    private void openPickerDailog() {
        c = Calendar.getInstance();
        picYear = c.get(Calendar.YEAR);
        picMonth = c.get(Calendar.MONTH);
        picDay = c.get(Calendar.DAY_OF_MONTH);
        showDialog(1);
    }

    /**
     * Runs before every showing. The stored SELECT_MONTH is 1-based and the picker is 0-based, so
     * 3 (March) becomes 2; the day comes from mDay.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        ((DatePickerDialog) dialog).updateDate(sharedPrefUtil.getMonthInt("SELECT_YEAR"), (sharedPrefUtil.getMonthInt("SELECT_MONTH") - 1), mDay);
    }

    /**
     * Saves the pick, with the month stored 1-based, makes it the default month, shows the home
     * layout and fetches that month. It then counts the month's days into numOfdays, e.g. 29 for
     * February 2024.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            isComingFromCal = true;
            sharedPrefUtil.saveMonthInt("SELECT_DATE", selectedDay);
            sharedPrefUtil.saveMonthInt("SELECT_MONTH", selectedMonth + 1);
            sharedPrefUtil.saveyearInt("SELECT_YEAR", selectedYear);
            defaultmonth = selectedMonth + 1;
            defaultyear = selectedYear;
            mDay = selectedDay;
            try {
                netLayout.setVisibility(View.GONE);
                homelayout.setVisibility(View.VISIBLE);
                fetchData(defaultmonth, defaultyear, geoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, selectedMonth);
            cal.set(Calendar.YEAR, selectedYear);
            numOfdays = cal.getActualMaximum(Calendar.DATE);
        }
    };

    /**
     * Shows the tithi of the given day and updates dates and mDay from that day's date.
     * Out-of-range positions are ignored, and errors, such as a list shorter than numOfdays, are
     * logged.
     */
    private void changeDataOnClick(int position) {
        try {
            if (position >= 0 && position < numOfdays) {
                Date date = Util.ticksToDate(dataforMoonset.get(position).getGregDate());
                dates = "" + date.getDate();
                tithiName.setText(dataforMoonset.get(position).getTithiName());
                mDay = Integer.parseInt(dates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress callback of AsyncCompleteListener: onLoadAgain shows the progress dialog and
     * onError below hides it.
     */
    @Override
    public void onLoadAgain() {
        showProgressDialog();
    }

    @Override
    public void onError() {
        cancelProgressDialog();
    }

    /**
     * Schedules the rate-us prompt two minutes (120,000 ms) later, but only if it was never shown
     * or was last shown over 24 hours (86,400,000 ms) ago, and the user has not chosen to rate.
     * When the delay ends the dialog appears only if the app is in the foreground; otherwise the
     * static guard is cleared so that a later onCreate can schedule the check again.
     */
    private void methodForAppRating() {
        isAppratingMethodcalled = true;
        String lastAppratingTimeMilli = sharedPrefUtil.getString("RATED_PAUSE");
        boolean israteUsdataAlreadyHave = sharedPrefUtil.getRateUsBoolean("rateus_data");
        if (lastAppratingTimeMilli == null || Util.checkTimeDifferencestring("" + System.currentTimeMillis(), lastAppratingTimeMilli) > 24 * 3600 * 1000L) {
            if (!israteUsdataAlreadyHave) {
                final Handler appratehandler = new Handler();
                appratehandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isAppIsInBackground(context)) {
                                disdataUpdate();
                                appratehandler.removeCallbacks(this);
                            } else {
                                isAppratingMethodcalled = false;
                                appratehandler.removeCallbacks(this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2 * 60 * 1000);
            }
        }
    }

    /**
     * Order matters. setLanguage runs before the login label is set, so the label set below
     * overrides the one that refreshViewwhenLang writes on API 26 and later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLanguage();
        // A logged-in user also sees the profile header, its row and its divider view.
        if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {
            login_logout.setText(context.getResources().getString(R.string.IDS_logout));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.VISIBLE);
        }
        if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME") != null) {
            profile_userName.setText(sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME"));
        }
        if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_EMAIL") != null) {
            profile_user_Email.setText(sharedPrefUtil.getUserProfileString("PROFILE_EMAIL"));
        }
        Util.activityname = "home";
        // onResume runs on every return, so the EventBus registration is checked before
        // registering; onDestroy unregisters.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Resets the home scroll view to the top without animation.
        home_sv.setSmoothScrollingEnabled(false);
        home_sv.arrowScroll(View.FOCUS_BACKWARD);
        home_sv.fullScroll(View.FOCUS_UP);
        // Returning from a location screen or HomeActivity reloads GEO_CODE and fetches again.
        // Otherwise the cached month is redrawn, or fetched when the cache is empty; nothing is
        // loaded while the update dialog is showing.
        if (isGotoLocatoinHome) {
            geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
            isGotoLocatoinHome = false;
            isGotoHomeActivity = false;
            HomeActivity.isGotoLocationHomeActivity = false;
            callFirstandOnresume();
        } else if (isGotoHomeActivity) {
            geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
            isGotoHomeActivity = false;
            isGotoLocatoinHome = false;
            callFirstandOnresume();
        } else {
            if (update_dialog != null && !update_dialog.isShowing()) {
                if (dataforMoonset != null && dataforMoonset.size() > 0) {
                    setMonthDataForMoon(dataforMoonset);
                } else {
                    callFirstandOnresume();
                }
            }
        }
        // With no stored city the label is left empty; otherwise it reads "city, country".
        if (sharedPrefUtil.getLocationString("city") == null) {
            location.setText("");
        } else {
            location.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        }
        try {
            datee.setText("" + curtMonthDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // numOfdays is counted for the month held so far, which may be a picked month, and only
        // then are the defaults reset to the creation date and stored. Example: after picking
        // February 2024 the count is 29, and the defaults return to the month when the screen was
        // created.
        cal.set(Calendar.MONTH, defaultmonth - 1);
        cal.set(Calendar.YEAR, defaultyear);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        numOfdays = cal.getActualMaximum(Calendar.DATE);
        defaultyear = pmonth.get(Calendar.YEAR);
        defaultmonth = pmonth.get(Calendar.MONTH) + 1;
        mDay = pmonth.get(Calendar.DAY_OF_MONTH);
        sharedPrefUtil.saveMonthInt("SELECT_DATE", pmonth.get(Calendar.DAY_OF_MONTH));
        sharedPrefUtil.saveMonthInt("SELECT_MONTH", defaultmonth);
        sharedPrefUtil.saveMonthInt("SELECT_YEAR", defaultyear);
        // A skipped login, or a notification tap while logged out, shows the login label and hides
        // the profile row.
        if (isSkippedHome) {
            login_logout.setText(context.getResources().getString(R.string.IDS_login_one));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.GONE);
        }
        if (whentaptonotification && !sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {
            login_logout.setText(context.getResources().getString(R.string.IDS_login_one));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.GONE);
        }
        // A pending notification type from Astromux is acted on only for a logged-in user; a parse
        // failure keeps the earlier value. When both stored coordinates are missing the profile is
        // fetched first, and its reply opens UserProfileActivity in onTaskComplete; otherwise the
        // action runs from the stored birth details.
        if (Astromux.notiType != null && !Astromux.notiType.isEmpty()) {
            try {
                notiActionType = Integer.parseInt(Astromux.notiType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (notiActionType != 0) {
                if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {
                    if (sharedPrefUtil.getCommonString("basic_lat") == null && sharedPrefUtil.getCommonString("basic_long") == null) {
                        if (Util.isConnectingToInternet(context)) {
                            showProgressDialog();
                            responseHandler.getJsonResponse(Request.Method.GET, "GetMyProfile", null, context, netLayout, waiting_network, retry, homelayout);
                        }
                    } else {
                        try {
                            whenClickOnNotification();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the shared BasicModel from the stored birth details and stores an md5 key of them.
     * Then, by notiActionType, it requests the mangal dosh result (1) or the kaal sarp result (2),
     * or computes numerology locally (6); other types only store the key.
     */
    private void whenClickOnNotification() throws JSONException {
        String name = sharedPrefUtil.getCommonString("basic_username");
        String email = sharedPrefUtil.getCommonString("basic_email");
        String dob_time = sharedPrefUtil.getCommonString("basic_time");
        String dob_date = sharedPrefUtil.getCommonString("basic_date");
        String city = sharedPrefUtil.getCommonString("basic_city");
        String country = sharedPrefUtil.getCommonString("basic_country");
        String state = sharedPrefUtil.getCommonString("basic_state");
        String geoId = sharedPrefUtil.getCommonString("basic_geoid");
        String lat = sharedPrefUtil.getCommonString("basic_lat");
        String logn = sharedPrefUtil.getCommonString("basic_long");
        basicModel = BasicModel.getBasicModel();
        // The stored date is day-month-year split on '-', e.g. "05-11-1990" gives day 05, month 11
        // and year 1990. The time is hour:minute:second split on ':'.
        if (dob_date != null) {
            String birtInfo[] = dob_date.split("-");
            bs_day = birtInfo[0];
            bs_month = birtInfo[1];
            bs_year = birtInfo[2];
            try {
                basicModel.setYear(Integer.parseInt(bs_year));
                basicModel.setMonth(Integer.parseInt(bs_month));
                basicModel.setDay(Integer.parseInt(bs_day));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (dob_time != null) {
            String nameTime[] = dob_time.split(":");
            bs_hour = nameTime[0];
            bs_minute = nameTime[1];
            bs_second = nameTime[2];
            try {
                basicModel.setHour(Integer.parseInt(bs_hour));
                basicModel.setMinute(Integer.parseInt(bs_minute));
                basicModel.setSecond(Integer.parseInt(bs_second));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (name != null) {
            basicModel.setName(name);
        }
        if (city != null && lat != null && logn != null) {
            try {
                basicModel.setGeoid(Integer.parseInt(geoId));
                basicModel.setLattitude(Double.parseDouble(lat));
                basicModel.setLongitude(Double.parseDouble(logn));
                basicModel.setCity(city);
                basicModel.setCountry(country);
                basicModel.setState(state);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The key is name/date/time/geoId, with each date and time part passed through
        // Util.placeZeroIfNeede. It is hashed with Util.md5 and saved under both key_kundali and
        // user_id_noti, and from_noti marks the notification path.
        String birthDay = Util.placeZeroIfNeede(Integer.parseInt(bs_day)) + "-" + Util.placeZeroIfNeede(Integer.parseInt(bs_month)) + "-" + bs_year;
        String birthTime = Util.placeZeroIfNeede(Integer.parseInt(bs_hour)) + ":" + Util.placeZeroIfNeede(Integer.parseInt(bs_minute)) + ":" + Util.placeZeroIfNeede(Integer.parseInt(bs_second));
        StringBuffer buffer = new StringBuffer();
        buffer.append(name.trim() + "/");
        buffer.append(birthDay.trim() + "/");
        buffer.append(birthTime.trim() + "/");
        buffer.append(geoId);
        sharedPrefUtil.saveLocationString("key_kundali", Util.md5(buffer.toString()));
        sharedPrefUtil.saveBoolean("from_noti", true);
        sharedPrefUtil.saveLocationString("user_id_noti", Util.md5(buffer.toString()));
        JSONObject object = new JSONObject();
        // Type 1 sends name, birth date and time, geo id, coordinates, email, city, a false
        // IsBirthTimeNotAvailable and an empty mobile number.
        switch (notiActionType) {
            case 1:
                try {
                    object.put("Name", name);
                    object.put("Year", Integer.parseInt(bs_year));
                    object.put("Month", Integer.parseInt(bs_month));
                    object.put("Day", Integer.parseInt(bs_day));
                    if (bs_hour.equals("00")) {
                        object.put("Hour", 0);
                    } else {
                        object.put("Hour", Integer.parseInt(bs_hour));
                    }
                    if (bs_minute.equals("00")) {
                        object.put("Minute", 0);
                    } else {
                        object.put("Minute", Integer.parseInt(bs_minute));
                    }
                    if (bs_second.equals("00")) {
                        object.put("Second", 0);
                    } else {
                        object.put("Second", Integer.parseInt(bs_second));
                    }
                    object.put("GeoId", Integer.parseInt(geoId));
                    if (lat != null && logn != null) {
                        object.put("Latitude", Double.parseDouble(lat));
                        object.put("Longitude", Double.parseDouble(logn));
                    }
                    object.put("Email", email);
                    object.put("City", city);
                    object.put("IsBirthTimeNotAvailable", false);
                    object.put("MobileNumber", "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The request is sent only when online and every stored field it needs is present;
                // otherwise nothing happens and no progress dialog appears.
                if (Util.isConnectingToInternet(context) && city != null && dob_date != null && dob_time != null && bs_day != null && bs_month != null && bs_year != null && geoId != null && lat != null && logn != null) {
                    showProgressDialog();
                    responseHandler.getJsonResponse(Request.Method.POST, "GetMangaldoshResponse", object, context, netLayout, waiting_network, retry, homelayout);
                }
                break;
            // Type 2 sends the same data without the city, the birth-time flag and the mobile
            // number.
            case 2:
                try {
                    object.put("Name", name);
                    object.put("Year", Integer.parseInt(bs_year));
                    object.put("Month", Integer.parseInt(bs_month));
                    object.put("Day", Integer.parseInt(bs_day));
                    if (bs_hour.equals("00")) {
                        object.put("Hour", 0);
                    } else {
                        object.put("Hour", Integer.parseInt(bs_hour));
                    }
                    if (bs_minute.equals("00")) {
                        object.put("Minute", 0);
                    } else {
                        object.put("Minute", Integer.parseInt(bs_minute));
                    }
                    if (bs_second.equals("00")) {
                        object.put("Second", 0);
                    } else {
                        object.put("Second", Integer.parseInt(bs_second));
                    }
                    object.put("GeoId", Integer.parseInt(geoId));

                    if (lat != null && logn != null) {
                        object.put("Latitude", Double.parseDouble(lat));
                        object.put("Longitude", Double.parseDouble(logn));
                    }
                    object.put("Email", email);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (Util.isConnectingToInternet(context) && city != null && dob_date != null && dob_time != null && bs_day != null && bs_month != null && bs_year != null && geoId != null && lat != null && logn != null) {
                    showProgressDialog();
                    responseHandler.getJsonResponse(Request.Method.POST, "GetKaalSarpDoshResponse", object, context, netLayout, waiting_network, retry, homelayout);
                }
                break;
            // Type 6 is computed on the device and needs no request.
            case 6:
                calculateNumerology(name, bs_day, bs_month, bs_year);
                break;
        }
    }

    /**
     * Derives three numbers with CommonMethods and passes them to NotificationDialogActivity. The
     * first comes from the name and the second from the date parts joined as text, e.g. day "05",
     * month "11" and year "1990" give "05111990". The third comes from the first two written side
     * by side, e.g. 5 and 7 give "57".
     */
    private void calculateNumerology(String name, String day, String month, String year) {
        int lp_no = CommonMethods.findSumOfFianlVal(name);
        int dst_no = CommonMethods.findDestinyNo(day + month + year);
        // the two numbers are joined as digits, not added
        int matur_no = CommonMethods.findDestinyNo("" + lp_no + dst_no);
        Intent i = new Intent(NewHomeActivity.this, NotificationDialogActivity.class);
        i.putExtra("lp_no", lp_no);
        i.putExtra("dst_no", dst_no);
        i.putExtra("matur_no", matur_no);
        startActivity(i);
    }


    // when device back button pressed then this is called
    @Override
    public void onBackPressed() {
        // Removes the static handler's pending callback, then closes the drawer if it is open;
        // even that press still arms the exit below.
        if (handler != null) {
            handler.removeCallbacks(handlerpost);
        }
        DrawerLayout drawerHome = (DrawerLayout) findViewById(R.id.drawer_layout1);
        if (drawerHome.isDrawerOpen(Gravity.START)) {
            drawerHome.closeDrawer(Gravity.START);
        }
        // A second press within 2 s finishes this screen and every activity below it in the task
        // that shares its affinity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            androidx.core.app.ActivityCompat.finishAffinity(this);
            return;
        }
        // The first press only arms the flag and shows a toast; the delayed runnable disarms it
        // after 2000 ms.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tap back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
                System.gc();
            }
        }, 2000);
    }

    /**
     * Waits for the first layout, jumps to the bottom of the home content, then scrolls up 10 px
     * every delay_time ms until the offset drops below zero. Example: content 2000 px tall with a
     * delay of 8 takes 200 scroll steps, about 1.6 s.
     */
    public void scroolToTop(final int delay_time) {
        final ViewTreeObserver vto = home_sv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself at once, so the animation runs on the first
                        // layout only.
                        home_sv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int n = home_sv.getChildAt(0).getMeasuredHeight();
                        home_sv.scrollTo(0, n);
                        pos = n;
                        final Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pos = pos - 10;
                                if (pos >= 0) {
                                    handler.postDelayed(this, delay_time);
                                    home_sv.scrollTo(0, pos);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Asks the service for a geo id and stores it as GEO_CODE; failures are ignored. It uses the
     * shared requestQueue and creates it on first use.
     */
    private void locationapi() {
        String url = Constant.Live_URL_AP + "GetGeoId";
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("GetGeoIdResult");
                            int geoId = Integer.parseInt(jsonObject.getString("RV"));
                            sharedPrefUtil.saveLocationInt("GEO_CODE", geoId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(NewHomeActivity.this);
        }
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Logs out of Facebook and deletes the OneSignal tags. Then, for a logged-in user of login
     * type 1, 2 or 3, it clears the login state and profile preferences and shows the login label.
     * Whenever the label ends up as the login text, including when nobody was logged in, the login
     * screen opens.
     */
    private void logout() {
        LoginManager.getInstance().logOut();
        addTagsToOneSignal();
        if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT") && sharedPrefUtil.getLoginTypeInt("login_type") == 1) {
            clearPreference();
            sharedPrefUtil.saveLoginTypeInt("login_type", 0);
            sharedPrefUtil.saveLoginBoolen("LOGIN_STAT", false);
            login_logout.setText(context.getResources().getString(R.string.IDS_login_one));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.GONE);
            profileView.setVisibility(View.GONE);
            clearPreference();
        } else if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT") && sharedPrefUtil.getLoginTypeInt("login_type") == 2) {
            sharedPrefUtil.saveLoginTypeInt("login_type", 0);
            sharedPrefUtil.saveLoginBoolen("LOGIN_STAT", false);
            clearPreference();
            login_logout.setText(context.getResources().getString(R.string.IDS_login_one));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.GONE);
            profileView.setVisibility(View.GONE);
            LoginManager.getInstance().logOut();
        } else if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT") && sharedPrefUtil.getLoginTypeInt("login_type") == 3) {
            sharedPrefUtil.saveLoginTypeInt("login_type", 0);
            sharedPrefUtil.saveLoginBoolen("LOGIN_STAT", false);
            login_logout.setText(context.getResources().getString(R.string.IDS_login_one));
            header.setVisibility(View.VISIBLE);
            header_profile.setVisibility(View.GONE);
            profileView.setVisibility(View.GONE);
            clearPreference();
            googleLogout();
        }
        if (login_logout.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.IDS_login_one))) {
            Intent i = new Intent(this, LoginActivityNew.class);
            startActivity(i);
        }
    }

    public static void googleLogout() {
    }

    /**
     * Clears registration, profile and stored birth details. With basic_lat and basic_long null, a
     * later notification action in onResume fetches the profile first.
     */
    private void clearPreference() {
        sharedPrefUtil.saveLoginBoolen("IS_USER_REGISTERED", false);
        sharedPrefUtil.saveLoginBoolen("IS_PROFILE_CONFIRM", false);
        sharedPrefUtil.saveLoginString("PROFILE_DATE", null);
        sharedPrefUtil.saveLoginString("PROFILE_TIME", null);
        sharedPrefUtil.saveLoginString("PROFILE_MARITAL_STS", null);
        sharedPrefUtil.saveLoginString("PROFILE_GENDER_STS", null);
        sharedPrefUtil.saveLoginString("PROFILE_CONCERN", null);
        sharedPrefUtil.saveCommonString("basic_date", null);
        sharedPrefUtil.saveCommonString("basic_time", null);
        sharedPrefUtil.saveCommonString("basic_geoid", null);
        sharedPrefUtil.saveCommonString("basic_state", null);
        sharedPrefUtil.saveCommonString("basic_email", null);
        sharedPrefUtil.saveCommonString("basic_username", null);
        sharedPrefUtil.saveCommonString("basic_lat", null);
        sharedPrefUtil.saveCommonString("basic_long", null);
        sharedPrefUtil.saveCommonString("basic_city", null);
        sharedPrefUtil.saveCommonString("basic_country", null);
        sharedPrefUtil.saveLocationString("zodiac_sign", null);
    }

    /**
     * Loads the saved location list, kept as JSON under SAVE_LOCATION, into the shared
     * Util.locationModelArrayList. When the value is missing, Gson returns null: a new list stays
     * empty and an existing list is kept. Otherwise the list's contents are replaced. Errors are
     * logged.
     */
    private void updateLocationFromPriference() {
        try {
            SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String locationDataString = myPrefs.getString("SAVE_LOCATION", null);
            Type type = new TypeToken<ArrayList<LocationModel>>() {
            }.getType();
            ArrayList<LocationModel> locModelArray = gson.fromJson(locationDataString, type);
            if (Util.locationModelArrayList == null) {
                Util.locationModelArrayList = new ArrayList<>();
                if (locModelArray != null) {
                    Util.locationModelArrayList.addAll(locModelArray);
                }
            } else if (locModelArray != null) {
                Util.locationModelArrayList.clear();
                Util.locationModelArrayList.addAll(locModelArray);
            }
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Reads the user's OneSignal tags asynchronously into taglist; 300 ms later it deletes
     * whatever keys taglist holds at that moment.
     */
    private void addTagsToOneSignal() {

        OneSignal.getTags(tags -> {
            if (tags != null) {
                Iterator<String> keysToCopyIterator = tags.keys();
                while (keysToCopyIterator.hasNext()) {
                    String key = keysToCopyIterator.next();
                    taglist.add(key);
                }
            }
        });

        final android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OneSignal.deleteTags(taglist);
            }
        }, 300);
    }

    // shows the retry screen after the month panchang request fails
    public void callApiWhenFailed(final int month, final int year, final int geoId) {
        // Hides the home content and the spinner, and shows the sorry text and the retry button.
        // Retry calls apiCalling directly, skipping the database lookup, and only when online;
        // offline it shows a toast instead.
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitpro.setVisibility(View.GONE);
        waittext.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        sorrytext.setVisibility(View.VISIBLE);
        homelayout.setVisibility(View.GONE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    homelayout.setVisibility(View.VISIBLE);
                    showProgressDialog();
                    apiCalling(month, year, geoId);
                } else
                    Toast.makeText(NewHomeActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the refresh-token reply; a missing error code counts as 0. App error 8 with code 200
     * logs the user out, opens LoginActivity and finishes the task's activities. A 200 reply with
     * data stores the new access token and requests the profile again. The two checks are made
     * independently of each other.
     */
    private void responseForAccesToken(JSONObject result) throws JSONException {
        int errorCode;
        String errorMsg = "";
        JSONObject getToken = result.getJSONObject("LoginWithRefreshTokenResult");
        if (getToken.has(Constant.ERROR_CODE)) {
            errorCode = getToken.getInt(Constant.ERROR_CODE);
        } else {
            errorCode = 0;
        }
        if (getToken.has(Constant.ERROR_MESSAGE)) {
            errorMsg = getToken.getString(Constant.ERROR_MESSAGE);
        }
        if (getToken.has(Constant.APP_ERROR_CODE) && getToken.getInt(Constant.APP_ERROR_CODE) == 8 && errorCode == 200) {
            int loginType = sharedPrefUtil.getLoginTypeInt("login_type");
            sharedPrefUtil.saveLoginTypeInt("login_type", 0);
            sharedPrefUtil.saveLoginBoolen("LOGIN_STAT", false);
            if (loginType == 2) {
                try {
                    LoginManager.getInstance().logOut();
                    startActivity(new Intent(this, LoginActivity.class));
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (loginType == 3) {
                try {
                    googleLogout();
                    startActivity(new Intent(this, LoginActivity.class));
                    finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finishAffinity();
            }
        }

        JSONObject responceData;
        String accessToken;
        if (getToken.has(Constant.OBJECT_HAS_DATA) && errorCode == 200) {
            responceData = getToken.getJSONObject(Constant.OBJECT_HAS_DATA);
            if (responceData.has(Constant.ACCESS_TOKEN)) {
                accessToken = responceData.getString(Constant.ACCESS_TOKEN);
                sharedPrefUtil.saveUserProfileString("PROFILE_ACCESS_TOKEN", accessToken);
                if (Util.isConnectingToInternet(context)) {
                    showProgressDialog();
                    responseHandler.getJsonResponse(Request.Method.GET, "GetMyProfile", null, context, netLayout, waiting_network, retry, homelayout);
                }
            }
        }
    }

    /**
     * Posts the client fields, the stored refresh token and an empty device token; nothing is sent
     * offline. The reply returns through onTaskComplete as LoginWithRefreshToken.
     */
    private void callForAccessToken() {
        try {
            JSONObject object = new JSONObject();
            object.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            object.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");
            String refreshToken = sharedPrefUtil.getUserProfileString("PROFILE_REFRESH_TOKEN");
            object.put(Constant.REFRESH_TOKEN, refreshToken);
            object.put(Constant.DEVICE_TOKEN, "");
            if (Util.isConnectingToInternet(context)) {
                showProgressDialog();
                responseHandler.getJsonResponse(Request.Method.POST, "LoginWithRefreshToken", object, context, netLayout, waiting_network, retry, homelayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the stored language to the default locale and the resource configuration, and
     * updates the drawer flag and the language label. A missing value is stored as "en" while the
     * root locale is applied. "hi" selects Hindi and the us flag; any other value selects English
     * and the india flag. On API 26 and later the labels are then rebound by refreshViewwhenLang.
     */
    private void setLanguage() {
        ImageView navi_flag_img = (ImageView) findViewById(R.id.navi_flag_img);
        change_lang_txt = (TextView) findViewById(R.id.change_lang_txt);
        String language = sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");
        Configuration config = getBaseContext().getResources().getConfiguration();
        if (language == null) {
            sharedPrefUtil.saveAppLanguage("LANGUAGE_CONSTANT", "en");
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            config.locale = locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.createConfigurationContext(config);
            } else {
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
            navi_flag_img.setImageResource(R.drawable.india);
            change_lang_txt.setText(" " + getString(R.string.IDS_change_lang_eng));
        } else {
            if (language.equalsIgnoreCase("hi")) {
                Locale locale = new Locale("hi");
                Locale.setDefault(locale);
                config.locale = locale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.createConfigurationContext(config);
                } else {
                    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
                }
                navi_flag_img.setImageResource(R.drawable.us);
                change_lang_txt.setText(" " + getString(R.string.IDS_change_lang_eng));
            } else {
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                config.locale = locale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.createConfigurationContext(config);
                } else {
                    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
                }
                navi_flag_img.setImageResource(R.drawable.india);
                change_lang_txt.setText(" " + getString(R.string.IDS_change_lang_eng));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            refreshViewwhenLang();
        }
    }

    /**
     * Rebinds every drawer and home label from resources in the current locale. The login or
     * logout label set here follows the stored login state.
     */
    private void refreshViewwhenLang() {
        TextView ofer_tv = (TextView) findViewById(R.id.offer_tv);
        bindView(ofer_tv, getResources().getString(R.string.offer));
        TextView ofer_tv1 = (TextView) findViewById(R.id.astro_tv);
        bindView(ofer_tv1, getResources().getString(R.string.talk_to_astro));
        TextView ofer_tv2 = (TextView) findViewById(R.id.n_offer_tv);
        bindView(ofer_tv2, getResources().getString(R.string.offer));
        TextView diwali_tv = (TextView) findViewById(R.id.n_diwali_tv);
        bindView(diwali_tv, getResources().getString(R.string.IDS_diwali));
        TextView shadiya_tv = (TextView) findViewById(R.id.n_nav);
        bindView(shadiya_tv, getResources().getString(R.string.IDS_shradiya_nav));

        TextView mPanchng_tv = (TextView) findViewById(R.id.n_panchang);
        bindView(mPanchng_tv, getResources().getString(R.string.IDS_Menu_Month_Panchang));
        TextView dPanchng_tv = (TextView) findViewById(R.id.n_d_panchang);
        bindView(dPanchng_tv, getResources().getString(R.string.IDS_Menu_Today_Panchang));
        TextView kmatch_tv = (TextView) findViewById(R.id.n_k_match);
        bindView(kmatch_tv, getResources().getString(R.string.IDS_Menu_Boy_Details_23));
        TextView kundli_tv = (TextView) findViewById(R.id.n_kundali);
        bindView(kundli_tv, getResources().getString(R.string.IDS_Menu_Kundali));
        TextView hcal_tv = (TextView) findViewById(R.id.n_h_calendaer);
        bindView(hcal_tv, getResources().getString(R.string.IDS_HinduCalendar_check_Id));
        TextView horosco_tv = (TextView) findViewById(R.id.n_horoscope);
        bindView(horosco_tv, getResources().getString(R.string.IDS_Menu_Horoscope_1));
        TextView vrat_tv = (TextView) findViewById(R.id.n_vrat_upavas);
        bindView(vrat_tv, getResources().getString(R.string.IDS_Menu_Vrat_Upavas));
        TextView muhrat_tv = (TextView) findViewById(R.id.n_muhurat);
        bindView(muhrat_tv, getResources().getString(R.string.IDS_Menu_Muhurat));
        TextView atalk_tv = (TextView) findViewById(R.id.n_astro_talk);
        bindView(atalk_tv, getResources().getString(R.string.talk_to_astro));
        TextView lyrcs_tv = (TextView) findViewById(R.id.n_lyrics);
        bindView(lyrcs_tv, getResources().getString(R.string.lyrics_text));
        TextView calc_tv = (TextView) findViewById(R.id.n_astro_main);
        bindView(calc_tv, getResources().getString(R.string.Ids_Calculator));
        TextView about_tv = (TextView) findViewById(R.id.n_aboutus);
        bindView(about_tv, getResources().getString(R.string.Ids_about_us));
        TextView share_tv = (TextView) findViewById(R.id.n_share);
        bindView(share_tv, getResources().getString(R.string.share));
        TextView login_logout_tv = (TextView) findViewById(R.id.home_logout_txt);
        bindView(login_logout_tv, getResources().getString(sharedPrefUtil.getLoginBoolean("LOGIN_STAT") ? R.string.IDS_logout : R.string.IDS_login_one));

        TextView tsun_sign = (TextView) findViewById(R.id.t_sunsign);
        bindView(tsun_sign, getResources().getString(R.string.IDS_Menu_Sun_Sign));
        TextView tmoon_sign = (TextView) findViewById(R.id.t_moonsign);
        bindView(tmoon_sign, getResources().getString(R.string.IDS_Menu_Moon_Sign));
        TextView tzodice_sign = (TextView) findViewById(R.id.t_zodice);
        bindView(tzodice_sign, getResources().getString(R.string.zodiac_sign));
        TextView tnakshtra_sign = (TextView) findViewById(R.id.t_nakshtra);
        bindView(tnakshtra_sign, getResources().getString(R.string.nakshatra));
        TextView tlove_sign = (TextView) findViewById(R.id.t_love_cal);
        bindView(tlove_sign, getResources().getString(R.string.IDS_Love_Calculate_Title));
        TextView tnum_sign = (TextView) findViewById(R.id.t_numerology);
        bindView(tnum_sign, getResources().getString(R.string.numero_title));
    }

    /**
     * Stores "hi" when the locale string contains hi and "en" otherwise, updates the base
     * resources and recreates the activity, so every view is inflated again in the new language.
     */
    public void setLangRecreate(String lang) {
        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        config.locale = locale;
        String language = locale.toString();
        if (language.contains("hi")) {
            sharedPrefUtil.saveAppLanguage("LANGUAGE_CONSTANT", "hi");
        } else {
            sharedPrefUtil.saveAppLanguage("LANGUAGE_CONSTANT", "en");
        }
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }

    /**
     * Switches to Hindi when the label contains the fixed Hindi text and to English otherwise,
     * then clears the shared planet-name list and the lyrics map.
     */
    public void lang_change() {
        String language = change_lang_txt.getText().toString();
        if (language.contains("हिंदी में बदलें")) {
            setLangRecreate("hi");
        } else {
            setLangRecreate("en");
        }
        GlobleClass.clearGlobleClassPlanerist();
        LyricsSingletonClass.clearLyricsHashMap();
    }

    /**
     * Acts only when the APP_VERSION_CODE flag is set. After 30 s it shows the update dialog on
     * the first run (stored time 0) or when more than 24 hours have passed, storing the current
     * time before showing. Example: 25 h is 90,000,000 ms, above 86,400,000, so the dialog shows.
     */
    private void checkUpdateApp() {
        boolean isVersionadded20 = sharedPrefUtil.getVersionCodeBoolean("APP_VERSION_CODE");
        if (isVersionadded20) {
            final long lasttime = sharedPrefUtil.getLastAppUpdateTime("LAST_APP_UPDATE_TIME");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (lasttime == 0) {
                        sharedPrefUtil.saveUpdateTime("LAST_APP_UPDATE_TIME", System.currentTimeMillis());
                        if (!update_dialog.isShowing()) {
                            disdata();
                        }
                    } else {
                        long l = System.currentTimeMillis();
                        long diff = checkTimeDifference(l, lasttime);
                        if (diff > 24 * 60 * 60 * 1000L) {
                            sharedPrefUtil.saveUpdateTime("LAST_APP_UPDATE_TIME", System.currentTimeMillis());
                            if (!update_dialog.isShowing()) {
                                disdata();
                            }
                        }
                    }
                }
            }, 30 * 1000L);
        }
    }

    /**
     * Absolute difference in milliseconds, or 0 when either time is 0 or negative. Example: 5000
     * and 2000 give 3000 in either order.
     */
    public static long checkTimeDifference(long timeinutc1, long timeinutc2) {
        if (timeinutc1 == 0 || timeinutc2 == 0 || timeinutc1 < 0 || timeinutc2 < 0) {
            return 0;
        }
        Date Date1 = new Date(timeinutc1);
        Date Date2 = new Date(timeinutc2);
        long diff = 0;
        if (timeinutc1 > timeinutc2) {
            diff = Date1.getTime() - Date2.getTime();
        } else {
            diff = Date2.getTime() - Date1.getTime();
        }
        return diff;
    }

    private void check() {
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Uri uri = Uri.parse("http://tracking.example/IOSTracking/IosInstaller?").buildUpon()
                .appendQueryParameter("utm_source", "mpnand").appendQueryParameter("lpid", "0")
                .appendQueryParameter("utm_publisher", "utm_source")
                .appendQueryParameter("pxl", "MPN2508_MPN2450_MPN1300").appendQueryParameter("utm_campaign", "mpnand")
                .appendQueryParameter("referUrl", "param").appendQueryParameter("ID", "" + androidId)
                .appendQueryParameter("OS", "" + Build.VERSION.SDK_INT)
                .appendQueryParameter("DEVICE", Build.BRAND + " " + Build.MODEL).appendQueryParameter("LANG", "english")
                .appendQueryParameter("VERSION", "67").build();
        try {
            url = new URL(uri.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the update dialog created in onCreate and shows it unless the activity is finishing.
     * Text sizes are percentages of the screen height, and the window is the width divided by 1.1,
     * e.g. 720x1280 falls to the last rule and gets 654 x 549 px. Rate calls ShareingClass.rate;
     * no thanks dismisses and starts the month fetch that was held back while the dialog showed.
     */
    public void disdata() {
        update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        update_dialog.setContentView(R.layout.updateapp_layout);
        update_dialog.setCancelable(true);
        update_dialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing()) {
            update_dialog.show();
        }
        TextView noThanks = (TextView) update_dialog.findViewById(R.id.dialog_nothanks);
        TextView rateUs = (TextView) update_dialog.findViewById(R.id.dialog_rateus);
        TextView textView = (TextView) update_dialog.findViewById(R.id.message_content);
        TextView topTxt = (TextView) update_dialog.findViewById(R.id.top_txt_dialog);
        ImageView imgView = (ImageView) update_dialog.findViewById(R.id.d_img1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(textView.getTypeface(), (float) (deviceHeight * 3.6 / 100)));
        topTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(topTxt.getTypeface(), (float) (deviceHeight * 5 / 100)));
        noThanks.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(noThanks.getTypeface(), (float) (deviceHeight * 4 / 100)));
        rateUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(rateUs.getTypeface(), (float) (deviceHeight * 4 / 100)));
        imgView.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth / 1, (int) (deviceHeight / 8)));
        // An empty ColorDrawable has color 0, which makes the window background transparent.
        update_dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        if (deviceWidth >= 800 && deviceHeight <= 1280) {
            update_dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.50));
        } else if (deviceWidth >= 480 && deviceHeight <= 800) {
            update_dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.2));
        } else
            update_dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.33));
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareingClass.rate();
                update_dialog.dismiss();
            }
        });
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_dialog.dismiss();
                callFirstandOnresume();
            }
        });
    }

    /**
     * Fetches the default month unless the update dialog is showing; errors are logged.
     */
    private void callFirstandOnresume() {
        try {
            if (update_dialog != null) {
                if (!update_dialog.isShowing()) {
                    fetchData(defaultmonth, defaultyear, geoId);
                }
            } else {
                fetchData(defaultmonth, defaultyear, geoId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // rate-us dialog with stars filled one after another
    public void disdataUpdate() {
        // Stamps RATED_PAUSE first, so the 24-hour wait in methodForAppRating starts when this
        // dialog is built. The dialog is a local one that shadows the update_dialog field, so it
        // does not hold back month fetches.
        try {
            //saving representing time for rateus dialog
            sharedPrefUtil.saveString("RATED_PAUSE", System.currentTimeMillis() + "");

            final Dialog update_dialog = new Dialog(context);
            update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            update_dialog.setContentView(R.layout.rateusdialog);
            update_dialog.setCancelable(true);
            update_dialog.setCanceledOnTouchOutside(false);
            LinearLayout rate_ll = (LinearLayout) update_dialog.findViewById(R.id.rate_ll);
            TextView noThanks = (TextView) update_dialog.findViewById(R.id.dialog_nothanks);
            TextView rateUs = (TextView) update_dialog.findViewById(R.id.dialog_rateus);
            LinearLayout bottom_ll = (LinearLayout) update_dialog.findViewById(R.id.rateus_bottom_ll);
            LinearLayout midle_ll = (LinearLayout) update_dialog.findViewById(R.id.middle_d_ll);
            TextView textView = (TextView) update_dialog.findViewById(R.id.request_txt_dialog);
            TextView topTxt = (TextView) update_dialog.findViewById(R.id.top_txt_dialog);
            final ImageView imgView1 = (ImageView) update_dialog.findViewById(R.id.d_img1);
            final ImageView imgView2 = (ImageView) update_dialog.findViewById(R.id.d_img2);
            final ImageView imgView3 = (ImageView) update_dialog.findViewById(R.id.d_img3);
            final ImageView imgView4 = (ImageView) update_dialog.findViewById(R.id.d_img4);
            final ImageView imgView5 = (ImageView) update_dialog.findViewById(R.id.d_img5);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(textView.getTypeface(), (float) (deviceHeight * 3.6 / 100)));
            topTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(topTxt.getTypeface(), (float) (deviceHeight * 5 / 100)));
            noThanks.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(noThanks.getTypeface(), (float) (deviceHeight * 4 / 100)));
            rateUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(rateUs.getTypeface(), (float) (deviceHeight * 4 / 100)));
            // Layout sizes are fractions of the screen. The five stars grow from 1/11 to 1/7 of
            // the width and height.
            LinearLayout.LayoutParams mainBotom = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), deviceHeight / 14);
            LinearLayout.LayoutParams mainTOP = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), (int) (deviceHeight / 10));
            LinearLayout.LayoutParams midle = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), (int) (deviceHeight / 4.6));
            bottom_ll.setLayoutParams(mainBotom);
            rate_ll.setLayoutParams(mainTOP);
            midle_ll.setLayoutParams(midle);
            LinearLayout.LayoutParams imageParam1 = new LinearLayout.LayoutParams(deviceWidth / 11, deviceHeight / 11);
            LinearLayout.LayoutParams imageParam2 = new LinearLayout.LayoutParams(deviceWidth / 10, deviceHeight / 10);
            LinearLayout.LayoutParams imageParam3 = new LinearLayout.LayoutParams(deviceWidth / 9, deviceHeight / 9);
            LinearLayout.LayoutParams imageParam4 = new LinearLayout.LayoutParams(deviceWidth / 8, deviceHeight / 8);
            LinearLayout.LayoutParams imageParam5 = new LinearLayout.LayoutParams(deviceWidth / 7, deviceHeight / 7);
            imgView1.setLayoutParams(imageParam1);
            imgView2.setLayoutParams(imageParam2);
            imgView3.setLayoutParams(imageParam3);
            imgView4.setLayoutParams(imageParam4);
            imgView5.setLayoutParams(imageParam5);
            update_dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            if (deviceWidth >= 800 && deviceHeight <= 1280) {
                update_dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.8));
            } else {
                update_dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.4));
            }
            // Rating from the banner or the button stores rateus_data as true, which stops further
            // prompts. No thanks stores false, which allows another prompt after 24 hours.
            rate_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareingClass.rate();
                    sharedPrefUtil.saveRateUsBoolean("rateus_data", true);
                    update_dialog.dismiss();
                }
            });
            rateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareingClass.rate();
                    sharedPrefUtil.saveRateUsBoolean("rateus_data", true);
                    update_dialog.dismiss();
                }
            });
            noThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update_dialog.dismiss();
                    sharedPrefUtil.saveRateUsBoolean("rateus_data", false);
                }
            });
            // Fills one star at once and the next every 600 ms until count reaches 5.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    count++;
                    switch (count) {
                        case 1:
                            imgView1.setImageResource(R.drawable.rating_fil);
                            break;
                        case 2:
                            imgView2.setImageResource(R.drawable.rating_fil);
                            break;
                        case 3:
                            imgView3.setImageResource(R.drawable.rating_fil);
                            break;
                        case 4:
                            imgView4.setImageResource(R.drawable.rating_fil);
                            break;
                        case 5:
                            imgView5.setImageResource(R.drawable.rating_fil);
                            break;
                    }
                    if (count < 5) {
                        handler.postDelayed(this, 600);
                    }
                }
            });
            // A finishing activity cannot show a dialog, so showing is skipped.
            if (!((Activity) context).isFinishing()) {
                update_dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one alert at a time for a notification result; the first argument becomes the title
     * and the second the body. OK opens MangalDoshActivity for isfrom 0 and KaalSarpDoshaActivity
     * otherwise. Both buttons reset Astromux.notiType to "0", so onResume does not repeat the
     * action, and null the builder so that a later call can build a new alert.
     */
    private void showAlert(String message, String title, final int isfrom) {
        if (alert != null && alert.isShowing()) {
            return;
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(NewHomeActivity.this);
            builder.setMessage(title).setCancelable(false).setPositiveButton(getString(R.string.ok),

                    new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            if (isfrom == 0) {
                                Intent i = new Intent(context, MangalDoshActivity.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(context, KaalSarpDoshaActivity.class);
                                startActivity(i);
                            }
                            Astromux.notiType = "0";
                            dialog.cancel();
                            builder = null;
                        }

                    });

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                    Astromux.notiType = "0";
                    dialog.cancel();
                    builder = null;
                }
            });
            alert = builder.create();
            alert.setTitle(message);
            alert.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(rateReceiver);
        } catch (IllegalArgumentException e) {
            // The rate receiver unregisters itself after its first broadcast.
        }
        // The network receiver is registered only on API 24 and later, so it is removed under the
        // same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
        }
        bus.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: sharedPrefUtil, the update dialog and the screen size must exist before
        // checkUpdateApp, initView and createView use them, and the default date is stored before
        // onResume reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        context = this;

        metrics = new DisplayMetrics();
        getScreenSize(context);
        // Launch extras: a skipped login, a notification tap and the notification action type.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isSkippedHome = getIntent().getExtras().getBoolean("isSkippedFromMain");
            whentaptonotification = getIntent().getExtras().getBoolean("taptonotification");
            notiActionType = getIntent().getExtras().getInt("typeOfAction");
        }

        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        progressBar = new ProgressDialog(context);
        screen_name = getResources().getString(R.string.screen_name);
        screen_navi = getResources().getString(R.string.home_navigation);
        // Replaces the sizes just read by getScreenSize.
        DeviceHightWidth heightWidth = DeviceHightWidth.getHightWidth(context);
        deviceHeight = heightWidth.getHight();
        deviceWidth = heightWidth.getWidth();
        update_dialog = new Dialog(context);
        checkUpdateApp();
        // Downloads the notification URL table once per process, while the shared map is still
        // null.
        if (NotificationUrlHsahMap.getNurlHsahMap().getNotiUrlMap() == null) {
            getNotificationUrl();
        }
        // onDestroy unregisters this receiver under the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Today's date for the label, as weekday, month, day and year.
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
        TimeZone tz = TimeZone.getTimeZone("5.5");
        dateFormat.setTimeZone(tz);
        Date date = new Date();
        curtMonthDate = dateFormat.format(date);
        dbHelper = new DataBaseHelperActivity(this);
        geoId = sharedPrefUtil.getLocationInt("GEO_CODE");
        country_code = sharedPrefUtil.getLocationString("country_code");
        defaultyear = pmonth.get(Calendar.YEAR);
        // Calendar months are 0-based, so the stored default is shifted into 1 to 12.
        defaultmonth = pmonth.get(Calendar.MONTH);
        mDay = pmonth.get(Calendar.DAY_OF_MONTH);
        defaultmonth = defaultmonth + 1;
        sharedPrefUtil.saveMonthInt("SELECT_DATE", pmonth.get(Calendar.DAY_OF_MONTH));
        sharedPrefUtil.saveMonthInt("SELECT_MONTH", defaultmonth);
        sharedPrefUtil.saveMonthInt("SELECT_YEAR", defaultyear);
        initView();
        createView();
        shareingClass = new ShareingClass(context);
        // Made after shareingClass, which it copies; a RATE_TO_APP broadcast shows the rate dialog.
        rateReceiver = new RateToGivenAppReceiver(this);
        registerReceiver(rateReceiver, new IntentFilter(RATE_TO_APP));
        // The location list and the rate prompt are prepared once the views exist.
        updateLocationFromPriference();
        if (!isAppratingMethodcalled) {
            methodForAppRating();
        }
        // Location and tithi text sizes are 4% of the screen height, fitted by DetermineTextSize.
        location.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(location.getTypeface(), (deviceHeight * 4 / 100)));
        tithiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tithiName.getTypeface(), (deviceHeight * 4 / 100)));
        // The country code is looked up only when none is stored, using the stored gid.
        if (country_code == null) {
            getCountryCode("" + sharedPrefUtil.getLocationInt("gid"));
        }
        taglist = new ArrayList<>();
        oneSignal = new OneSignal();
        // Created last in onCreate; onResume, which runs after it, is the first method that uses
        // it.
        responseHandler = new CommonResponseHandler(this);
    }

    /**
     * Reads the default display's metrics into metrics and into the two size fields.
     */
    public void getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Posts the geo id to GetLocation and stores "IN" when the country is India and "Other" for
     * any other country; errors are ignored. Each call creates its own request queue.
     */
    public void getCountryCode(String id) {
        String url = Constant.Live_URL_AP + "GetLocation";
        JSONObject object = new JSONObject();
        try {
            object.put("GeoId", id);
            object.put("IPAdress", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject getLocationResult = response.getJSONObject("GetLocationResult");
                    JSONObject jsonResult = getLocationResult.getJSONObject(Constant.OBJECT_HAS_DATA);
                    String countryName = jsonResult.getString("Country");
                    if (countryName.equalsIgnoreCase("India")) {
                        country_code = "IN";
                        sharedPrefUtil.saveLocationString("country_code", "IN");
                    } else {
                        country_code = "Other";
                        sharedPrefUtil.saveLocationString("country_code", "Other");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(NewHomeActivity.this);
        requestQueue.add(jsObjRequest);
    }

    /**
     * Receives the result of the database lookup started by fetchData. The key is split back into
     * month, year and geo id, e.g. "3/2024/1234". A stored result is parsed without saving it
     * again. With none, the month is fetched from the web when online; offline, the waiting screen
     * shows without a retry button.
     */
    @Override
    public void databaseFeatingComplete(String result, String url) {
        int month;
        int year;
        int geoId;
        String[] parts = url.split("/");
        month = Integer.parseInt(parts[0]);
        year = Integer.parseInt(parts[1]);
        geoId = Integer.parseInt(parts[2]);
        if (result != null) {
            try {
                parseJson(result, url, false);
            } catch (Exception e) {
                e.printStackTrace();
                cancelProgressDialog();
            }
        } else {
            if (Util.isConnectingToInternet(context)) {
                showProgressDialog();
                netLayout.setVisibility(View.GONE);
                homelayout.setVisibility(View.VISIBLE);
                apiCalling(month, year, geoId);
            } else {
                cancelProgressDialog();
                netLayout.setVisibility(View.VISIBLE);
                homelayout.setVisibility(View.GONE);
                waitpro.setVisibility(View.VISIBLE);
                waittext.setVisibility(View.VISIBLE);
                retry.setVisibility(View.GONE);
                sorrytext.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Rebuilds dataforMoonset from a month reply and stores the reply in MonthPanchnagFactory.
     * With code 200 it caches web replies, saves the location, picks the day to show, saves the
     * month's festivals for the reminder and keeps one month of days before drawing. Any other
     * code shows the retry screen for the stored selection.
     */
    private void parseJson(String response, String url, boolean isApiCall) {
        if (dataforMoonset != null) {
            dataforMoonset.clear();
        } else {
            dataforMoonset = new ArrayList<>();
        }
        netLayout.setVisibility(View.GONE);
        homelayout.setVisibility(View.VISIBLE);

        startAdding = false;


        MonthPanchangPojo monthPanchang = new Gson().fromJson(response, MonthPanchangPojo.class);
        MonthPanchnagFactory.getMonthPanchnag().setMonthPanchangPojo(monthPanchang);
        GetMonthPanchangFromEphemeriesResult ephemeriesResult = monthPanchang.getGetMonthPanchangResult();
        Integer errorcode = ephemeriesResult.getEC();
        ephemeriesResult.getISEX();
        if (errorcode == 200) {
            // Only web replies are written back, into the Hindi or the default table according to
            // the current language; database hits are parsed without saving.
            if (isApiCall) {
                try {
                    if (sharedPrefUtil.getSatedLanguage() == Util.HINDI) {
                        dbHelper.addContactHindi(response, url);
                    } else {
                        dbHelper.addContact(response, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            com.evvoto.horoscope.astrology.model.monthPanchangPojo.RV rv = ephemeriesResult.getRV();
            sharedPrefUtil.saveLocationString("city", rv.getLocation());
            sharedPrefUtil.saveLocationString("country", rv.getCountry());
            sharedPrefUtil.saveLocationString("state", rv.getState());
            sharedPrefUtil.saveLocationInt("GEO_CODE", rv.getGeoID());
            if (sharedPrefUtil.getLocationString("city") != null && sharedPrefUtil.getLocationString("country") != null)
                location.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
            // A stored SELECT_DATE wins over today; it is 0 only when it was never stored.
            if (sharedPrefUtil.getMonthInt("SELECT_DATE") != 0) {
                mDay = sharedPrefUtil.getMonthInt("SELECT_DATE");
            } else {
                Calendar c = Calendar.getInstance();
                mDay = c.get(Calendar.DAY_OF_MONTH);
            }
            List<CAL> lstCal = rv.getcAL();
            // The month's festivals, for the morning festival reminder (MyAlarmReceiverHinduFest),
            // under the key it reads for the app's language.
            ArrayList<Festival> festivals = new ArrayList<>();
            for (int i = 0; i < lstCal.size(); i++) {
                if (lstCal.get(i).getFestivalNames() != null)
                    festivals.addAll(lstCal.get(i).getFestivalNames());
            }
            // Languages 1 and 3 use the first key; any other value uses the Hindi key.
            int lang = sharedPrefUtil.getSatedLanguage();
            sharedPrefUtil.saveFestDataForNotify(lang == 1 || lang == 3 ? SharedPrefUtil.FEST_NOTIFY_DATA : SharedPrefUtil.FEST_NOTIFY_DATA_HINDI, festivals);
            // Example: a reply running from 28 Feb to 2 Apr skips 28 and 29 Feb, starts at 1 Mar,
            // keeps every day through 31 Mar and stops at 1 Apr.
            for (CAL entry : lstCal) {
                Date date = Util.ticksToDate(entry.getGregDate());
                dates = "" + date.getDate();
                // each 1st of a month switches adding on or off, so only the current month is kept
                if (Integer.parseInt(dates) <= 1) {
                    startAdding = !startAdding;
                }
                if (startAdding) {
                    dataforMoonset.add(entry);
                }
            }
            setMonthDataForMoon(dataforMoonset);
        } else {
            callApiWhenFailed(sharedPrefUtil.getMonthInt("SELECT_MONTH"), sharedPrefUtil.getyearInt("SELECT_YEAR"), sharedPrefUtil.getLocationInt("GEO_CODE"));
        }
    }

    /**
     * Day of month to select. It starts as today, is changed by the picker, the carousel and the
     * buttons, and is read by setDateThithi and onPrepareDialog.
     */
    int mDay;

    /**
     * Finds the index of mDay, then builds the carousel starting there.
     */
    private void setMonthDataForMoon(ArrayList<CAL> dataforMoonset2) {
        int desiredPosition = setDateThithi(dataforMoonset2);
        setMoonImage(desiredPosition, dataforMoonset2);
    }

    /**
     * Selects the first entry whose day of month equals mDay, sets Astromux.currentDate and the
     * labels, and returns its index. With no match the labels stay as they were and 0 is returned;
     * e.g. mDay 15 in a list starting on the 1st gives 14.
     */
    private int setDateThithi(List<CAL> dataforMoonset) {
        int returnStatus = 0;
        for (int i = 0; i < dataforMoonset.size(); i++) {
            long ticks = dataforMoonset.get(i).getGregDate();
            Date date = Util.ticksToDate(ticks);
            dates = "" + date.getDate();
            if (date.getDate() == mDay) {
                Astromux.currentDate = i;
                datee.setText(returnDate(ticks));
                tithiName.setText(dataforMoonset.get(i).getTithiName());
                returnStatus = i;
                break;
            }
        }
        return returnStatus;
    }


    /**
     * Formats a tick value as weekday, month, day and year, using the default locale's names.
     */
    private String returnDate(long ticks) {
        String date = "";
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
        TimeZone tz = TimeZone.getTimeZone("5.5");
        dateFormat.setTimeZone(tz);
        date = dateFormat.format(Util.ticksToDate(ticks));
        return date;
    }

    /**
     * Shows the progress dialog and starts the async database lookup for "month/year/geoId" in the
     * table named by the preferences; the result arrives in databaseFeatingComplete.
     */
    private void fetchData(int month, int year, int geoId) {
        String baseUrl = (month + "/" + year + "/" + geoId);
        showProgressDialog();
        DataBaseFeatchingAsynckTask dataTask = new DataBaseFeatchingAsynckTask(context, baseUrl, sharedPrefUtil.getTableName(), dbHelper);
        dataTask.dataBaseFeatchingProcess = this;
        dataTask.execute();
    }

    /**
     * Posts month, year and geo id to the month service. Success resets the timeout counter, then
     * parses and caches the reply. No-connection, network and parse errors show the retry screen;
     * a server error only hides the progress dialog; a timeout is retried until the third in a
     * row, which shows the retry screen; offline, the waiting screen shows.
     */
    private void apiCalling(final int month, final int year, final int geoId) {
        netLayout.setVisibility(View.GONE);
        homelayout.setVisibility(View.VISIBLE);
        try {
            obj = new JSONObject();
            obj.put("Month", month);
            obj.put("Year", year);
            obj.put("GeoId", geoId);
            obj.put("IPAdress", "");
            obj.put("CalcMethod", 0);
            obj.put("MonthId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
            cancelProgressDialog();
        }
        String url = Constant.Live_URL_AP + "GetMonthPanchangFromEphemeries";
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Util.appendLog("Web PanchangCalApi sucs.responce " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post perameter :" + obj + "\n " + response.toString(), "HoroscopAndAstrology.txt");
                retryFlag = 0;
                String baseUrl = (month + "/" + year + "/" + geoId);
                parseJson(response.toString(), baseUrl, true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.appendLog("Web PanchangCalApi error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post perameter :" + obj + "\n " + error.toString(), "HoroscopAndAstrology.txt");
                if (Util.isConnectingToInternet(context)) {
                    // NoConnectionError is a subclass of NetworkError in Volley, so both kinds
                    // land here.
                    if (error instanceof NoConnectionError || error instanceof NetworkError) {
                        callApiWhenFailed(month, year, geoId);
                    } else if (error instanceof ServerError) {
                        cancelProgressDialog();
                        netLayout.setVisibility(View.GONE);
                        homelayout.setVisibility(View.VISIBLE);
                    } else if (error instanceof ParseError) {
                        callApiWhenFailed(month, year, geoId);
                    } else if (error instanceof TimeoutError) {
                        // Example: the first and second timeouts resend at once; the third resets
                        // the counter to 0 and shows the retry screen.
                        retryFlag++;
                        if (retryFlag != 3) {
                            apiCalling(month, year, geoId);
                        } else {
                            retryFlag = 0;
                            callApiWhenFailed(month, year, geoId);
                        }
                    } else {
                        cancelProgressDialog();
                    }
                } else {
                    // Offline, the waiting text shows without a retry button; the "home" event
                    // handled in onEvent can reload the month once the device is back online.
                    cancelProgressDialog();
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.GONE);
                    waittext.setVisibility(View.VISIBLE);
                    sorrytext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    homelayout.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                // Language 2 asks for Hindi text with culture hi-IN; any other value asks for en.
                int lang = sharedPrefUtil.getSatedLanguage();
                String con;
                if (lang == 2) {
                    con = "hi-IN";
                } else {
                    con = "en";
                }
                params.put("culture", con);
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        // This queue is created once and reused, also by locationapi. The other requests here
        // create a new queue on each call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(NewHomeActivity.this);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    RequestQueue requestQueue;

    /**
     * Sizes the centre moon image to a third of the screen, fills the carousel with one image per
     * day and selects initialDate. Selecting a day updates the centre image, the date label, mDay
     * and the tithi; a tap updates only the image. The progress dialog is hidden at the end.
     */
    private void setMoonImage(final int initialDate, final ArrayList<CAL> dataforMoonset2) {
        setUpMoonImages();
        centerimg.getLayoutParams().height = deviceHeight / 3;
        centerimg.getLayoutParams().width = deviceWidth / 3;
        ga.setAdapter(new ImageAdapter(this, dataforMoonset2));
        ga.setSelection(initialDate);
        ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Images are named "m" plus the tithi number. A skipped tithi of 30 or 15 is
                    // drawn in its place, and tithi 0 uses m25.
                    if (dataforMoonset2.get(position).getTithi() != 0) {
                        int tithi = dataforMoonset2.get(position).getTithi();
                        int skipTithi = dataforMoonset2.get(position).getSkippedTithi();
                        if (skipTithi == 30) {
                            tithi = 30;
                        } else if (skipTithi == 15) {
                            tithi = 15;
                        }
                        centerimg.setImageDrawable(getDrawableByName("m" + tithi));
                    } else {
                        centerimg.setImageDrawable(getDrawableByName("m" + 25));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataforMoonset2.size() > 0) {

                    // getItem returns the position, so the selected item is the day index.
                    int date = (int) ga.getSelectedItem();
                    try {
                        long ticks = dataforMoonset2.get(date).getGregDate();
                        dates = "" + Util.ticksToDate(ticks).getDate();
                        Astromux.currentDate = date;
                        datee.setText(returnDate(ticks));
                        mDay = Integer.parseInt(dates);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        tithiName.setText(dataforMoonset2.get(date).getTithiName());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws only the centre image, choosing it from the tithi alone.
                int date = position;
                try {
                    if (dataforMoonset2.get(date).getTithi() != 0) {
                        int tithi = dataforMoonset2.get(date).getTithi();
                        centerimg.setImageDrawable(getDrawableByName("m" + tithi));
                    } else {
                        centerimg.setImageDrawable(getDrawableByName("m" + 25));
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancelProgressDialog();
    }

    /**
     * A left swipe does what the next-moon button does and a right swipe what the previous-moon
     * button does, within the same month bounds.
     */
    private void setUpMoonImages() {
        centerimagelayout.setOnTouchListener(new OnSwipeTouchListener(context) {

            @Override
            public void onSwipeLeft() {
                next_moon.callOnClick();
            }

            @Override
            public void onSwipeRight() {
                previous_moon.callOnClick();
            }
        });
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Serves one moon image per day of the month. The count is numOfdays rather than the list
     * size, and each item is its own position.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context ctx;
        ArrayList<CAL> cals;

        public ImageAdapter(Context c, ArrayList<CAL> cals) {
            ctx = c;
            this.cals = cals;
            TypedArray a = obtainStyledAttributes(R.styleable.Gallery1);
            a.recycle();
        }

        @Override
        public int getCount() {
            return numOfdays;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A list shorter than numOfdays leaves the later images empty, because the index error
            // is caught.
            iv = new ImageView(context);
            try {
                if (cals.get(position).getTithi() != 0) {
                    int tithi = cals.get(position).getTithi();
                    iv.setImageDrawable(getDrawableByName("m" + tithi));
                } else {
                    iv.setImageDrawable(getDrawableByName("m" + 25));
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setPadding(0, 0, 0, 0);
            // Square images at 9% of the screen width, e.g. 64 px on a 720 px screen.
            iv.setLayoutParams(new Gallery.LayoutParams(deviceWidth * 9 / 100, deviceWidth * 9 / 100));
            return iv;
        }
    }

    /**
     * Looks up a drawable id by name. A missing name gives id 0, which getDrawable rejects with
     * Resources.NotFoundException. From API 21 the current theme is passed as well.
     */
    public Drawable getDrawableByName(String name) {
        int path = getApplicationContext().getResources().getIdentifier(name, "drawable", getApplicationContext().getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(path, getTheme());
        }
        return getResources().getDrawable(path);
    }

    /**
     * Downloads a table that maps notification action codes to URLs into the shared
     * NotificationUrlHsahMap. For action codes 1 to 7 it also stores the matching URL as noti_url.
     * Each try waits up to 20 s, and errors are ignored.
     */
    public void getNotificationUrl() {
        String url = "https://static.example/astro/notifications/kundali_price_list_v_7.json";
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = response.getJSONObject("urlToLoad");
                    Type type = new TypeToken<HashMap<Integer, String>>() {
                    }.getType();
                    // Gson turns the JSON object's text keys into Integer keys.
                    HashMap<Integer, String> notUrlHash = gson.fromJson(jsonObject.toString(), type);
                    NotificationUrlHsahMap.getNurlHsahMap().setNotiUrlMap(notUrlHash);
                    switch (notiActionType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            sharedPrefUtil.saveCommonString("noti_url", NotificationUrlHsahMap.getNurlHsahMap().getNotiUrlMap().get(notiActionType));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * EventBus handler for string events. Only "home" acts, and only while the network screen is
     * showing and the device is online: it restores the home layout and fetches the month unless
     * the update dialog is showing. With no stored geo id it first requests one and waits 3 s
     * before fetching.
     */
    @Subscribe
    public void onEvent(String events) {

        if (events.equalsIgnoreCase("home")) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    homelayout.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    homelayout.setVisibility(View.VISIBLE);
                    int id = sharedPrefUtil.getLocationInt("GEO_CODE");
                    if (id == 0) {
                        locationapi();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    if (update_dialog != null) {
                                        if (!update_dialog.isShowing()) {
                                            fetchData(defaultmonth, defaultyear, geoId);
                                        } else {
                                            return;
                                        }
                                    } else {
                                        fetchData(defaultmonth, defaultyear, geoId);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000);
                    } else {
                        try {

                            if (update_dialog != null) {
                                if (!update_dialog.isShowing()) {
                                    fetchData(defaultmonth, defaultyear, geoId);
                                } else {
                                    return;
                                }
                            } else {
                                fetchData(defaultmonth, defaultyear, geoId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Collapses every drawer section and restores the arrows, typefaces and backgrounds, so
        // the drawer reopens in its default state.
        hide_view.setVisibility(View.GONE);
        hide_view_astro.setVisibility(View.GONE);
        hide_view_festivals.setVisibility(View.GONE);
        ImageView imgView0 = (ImageView) findViewById(R.id.rightarrow);
        Drawable mDrawable0 = getResources().getDrawable(R.drawable.right_arrow);
        imgView0.setImageDrawable(mDrawable0);
        ImageView imgView1 = (ImageView) findViewById(R.id.rightarrow_2);
        Drawable mDrawable1 = getResources().getDrawable(R.drawable.right_arrow);
        imgView1.setImageDrawable(mDrawable1);
        ImageView imgView2 = (ImageView) findViewById(R.id.rightarrow_3);
        Drawable mDrawable2 = getResources().getDrawable(R.drawable.right_arrow);
        imgView2.setImageDrawable(mDrawable2);

        ((TextView) findViewById(R.id.n_astro_main)).setTypeface(null, Typeface.NORMAL);
        ((LinearLayout) findViewById(R.id.detail_astro)).setBackgroundColor(Color.parseColor("#ffffff"));

        ((TextView) findViewById(R.id.indian_astro_head_tv)).setTypeface(null, Typeface.NORMAL);
        ((LinearLayout) findViewById(R.id.detail_indian_astrology)).setBackgroundColor(Color.parseColor("#ffffff"));

        ((TextView) findViewById(R.id.n_festival_main)).setTypeface(null, Typeface.NORMAL);
        ((LinearLayout) findViewById(R.id.detail_festival)).setBackgroundColor(Color.parseColor("#ffffff"));
        super.onPause();
    }
}
