/*
 * Gathers the app's shared helpers: date, month, weekday and ordinal formatting, Julian day
 * conversion, zodiac index lookup, device id hashing, connectivity checks, Volley calls,
 * notification screen routing, native ad rendering and simple dialogs. The static helpers keep no
 * state apart from the static mcontext and sharedPrefUtil, which the constructor and several
 * static methods overwrite, so every instance method works with whichever context was stored last.
 * Network calls go through one lazily created RequestQueue. They return nothing; their results are
 * written into static fields of Constant, into SharedPrefUtil keys or into model singletons.
 * Location setup starts in locationapi, and on success it chains into getLocationByGiD, whose
 * response fills the city, state, country and geo id keys.
 */
package com.evvoto.horoscope.astrology.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;
import com.evvoto.horoscope.astrology.activity.ChaitraNavratriActivity;
import com.evvoto.horoscope.astrology.activity.DayPanchangActivity;
import com.evvoto.horoscope.astrology.activity.DiwaliAcivity;
import com.evvoto.horoscope.astrology.activity.FestivalMonthData;
import com.evvoto.horoscope.astrology.activity.HomeActivity;
import com.evvoto.horoscope.astrology.activity.HoroscopeActivity;
import com.evvoto.horoscope.astrology.activity.KaalSarpDoshaActivity;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.activity.LoveCaculatorActivity;
import com.evvoto.horoscope.astrology.activity.LyricsActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshActivity;
import com.evvoto.horoscope.astrology.activity.MoonSignActivity;
import com.evvoto.horoscope.astrology.activity.NakshatraActivity;
import com.evvoto.horoscope.astrology.activity.NavratraActivity;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.activity.NumerologyActivity;
import com.evvoto.horoscope.astrology.activity.RajyogMainActivity;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.activity.SignCompatibilityActivity;
import com.evvoto.horoscope.astrology.activity.SingleKundliActivity;
import com.evvoto.horoscope.astrology.activity.SunSignActivity;
import com.evvoto.horoscope.astrology.activity.VratAndUpavasActivity;
import com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity;
import com.evvoto.horoscope.astrology.activity.ZodiacSignActivity;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.model.androidcamp.AndroidCamp;
import com.evvoto.horoscope.astrology.model.appurl.AppUrlHashMap;
import com.evvoto.horoscope.astrology.model.concerntags.ConcernHashMap;
import com.evvoto.horoscope.astrology.model.notificationUrl.NotificationUrlHsahMap;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static final int HINDI = 2;
    public static final int ENGLISH = 1;
    /**
     * Shared by every Util instance. The constructor, textPostFix, changeDateText and
     * isConnectingToInternet all overwrite it. launchAppDefault, the dialogs, the ad helpers and
     * getUserConcernsTags use whatever context was stored last, so the casts to Activity in those
     * methods need it to hold an Activity.
     */
    public static Context mcontext;
    public static boolean isPaymentActive = false;
    public static int TransactionId = 0;
    public static String activityname;
    /**
     * Created once per instance by dataNotLoadDailog and then reused, so repeated calls show the
     * same dialog instead of stacking new ones.
     */
    Dialog dataNotSetDailog;
    /**
     * Pixel size of the default display, filled by getdimention from the constructor;
     * dataNotLoadDailog sizes its text, image and window from these two values.
     */
    int deviceWidth;
    int deviceHeight;
    DisplayMetrics metrics;
    String TAG = Util.class.getSimpleName();
    public static ArrayList<LocationModel> locationModelArrayList = new ArrayList<>();
    /**
     * Written only by NetworkChangeReceiver, which sets it to false when no network reports
     * CONNECTED.
     */
    private static boolean isConnected;
    /**
     * Created lazily from the first context seen by the constructor, textPostFix, changeDateText
     * or setLanguage. goToScreensIntent case 15 reads it without a null check, so one of those
     * must have run before that case.
     */
    public static SharedPrefUtil sharedPrefUtil;
    /**
     * Created on first use and shared by showProgressDialog and cancelProgressDialog.
     */
    private ProgressDialog progressBar;

    /**
     * Stores the context in the static mcontext, replacing any earlier one, and creates
     * sharedPrefUtil only if it is still null. It then measures the display so deviceWidth and
     * deviceHeight are ready for dataNotLoadDailog.
     */
    public Util(Context context) {
        mcontext = context;
        if (sharedPrefUtil == null)
            sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(mcontext);
        getdimention();
    }

    /**
     * Asks PackageManager for the package named by uri. NameNotFoundException is the only outcome
     * read as not installed; any other exception propagates to the caller.
     */
    public static boolean appInstalledOrNot(String uri, Context mcontext) {
        PackageManager packageManager = mcontext.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Hashes the platform-default byte encoding of s. Each byte is appended by Integer.toHexString
     * without zero padding, so 0x0A becomes "a" and the result can be shorter than 32 characters.
     * getId pads every byte to two digits, so the two methods give different strings for the same
     * input. If MD5 is unavailable the input comes back unchanged.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "" + s;
    }
    /**
     * Uses a 1-based monthnum into the month_full_name array, so 1 gives the first entry. Zero or
     * a negative number returns the second entry, and a value above the array length throws
     * IndexOutOfBoundsException.
     */
    public static String fullmonth(Context context, int monthnum) {
        String[] months = context.getResources().getStringArray(R.array.month_full_name);
        List<String> monthNames = new ArrayList<String>(Arrays.asList(months));
        return  monthnum > 0 ? monthNames.get(monthnum - 1) : monthNames.get(1);
    }

    /**
     * Returns {widthPixels, heightPixels} of the default display, the same figures getdimention
     * stores per instance.
     */
    public static int[] getScreenWidthHeight(Context context)
    {
        int[] arr = new int[2];
        // Get screen width and height in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        arr[0]=displayMetrics.widthPixels;
        arr[1]=displayMetrics.heightPixels;
        return arr;
    }

    /**
     * Takes two millisecond timestamps as decimal strings and returns how far old_time lies after
     * new_time. compare_time is the larger of the two, so the result is old minus new when old is
     * later and 0 otherwise. For example, "5000","2000" gives 3000 and "1000","2000" gives 0.
     * TimeUnit.SECONDS.toSeconds returns its argument unchanged, so the value stays in
     * milliseconds. A null or negative input yields 900000000, and a non-numeric string throws
     * NumberFormatException.
     */
    public static long checkTimeDifferencestring(String old_time, String new_time) {
        long expr_result = 0;

        if (old_time != null && new_time != null) {
            long old_millis = Long.parseLong(old_time);
            long new_millis = Long.parseLong(new_time);
            if (old_millis >= 0 && new_millis >= 0) {
                Date old_date = new Date(old_millis);
                Date new_date = new Date(new_millis);

                long compare_time = (old_millis > new_millis) ? old_date.getTime() : new_date.getTime();

                long diffTimeInMillis = compare_time - new_date.getTime();
                expr_result = TimeUnit.SECONDS.toSeconds(diffTimeInMillis);
            } else{
                expr_result = 900000000;
            }
        } else
            expr_result = 900000000;
        return expr_result;
    }

    /**
     * Appends text and a line break, creating the file first if needed. Errors are only printed.
     */
    public static void create_file(String text, String file_name) {
        // file_name is appended straight after "MPANCHANG" with no separator, so "log.txt" names
        // MPANCHANGlog.txt in the external storage root. Writing there depends on the app holding
        // storage access.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "MPANCHANG" + file_name);


        // A createNewFile failure does not stop the append below, and FileWriter in append mode
        // also creates a missing file itself.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
            bw.append(text);
            bw.newLine();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appendLog(String name, String text) {
    }

    /**
     * Formats in the device's default locale and time zone, so the same millis print differently
     * depending on device settings.
     */
    public static String getStringDateByMilli(long millis, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Maps a three-letter month abbreviation, in any case, to its localized full name from
     * month_full_name, with "jan" at index 0. An unknown abbreviation, or any exception inside the
     * try, returns the empty string. A null month throws before the try is reached.
     */
    public static String monthToFullName(Context context, String month) {
        month = month.toLowerCase();
        String month_full_name = "";
        try {
            String[] month_full_name_arr = context.getResources().getStringArray(R.array.month_full_name);

            switch (month) {
                case "jan":
                    month_full_name = month_full_name_arr[0];
                    break;
                case "feb":
                    month_full_name = month_full_name_arr[1];
                    break;
                case "mar":
                    month_full_name = month_full_name_arr[2];
                    break;
                case "apr":
                    month_full_name = month_full_name_arr[3];
                    break;
                case "may":
                    month_full_name = month_full_name_arr[4];
                    break;
                case "jun":
                    month_full_name = month_full_name_arr[5];
                    break;
                case "jul":
                    month_full_name = month_full_name_arr[6];
                    break;
                case "aug":
                    month_full_name = month_full_name_arr[7];
                    break;
                case "sep":
                    month_full_name = month_full_name_arr[8];
                    break;
                case "oct":
                    month_full_name = month_full_name_arr[9];
                    break;
                case "nov":
                    month_full_name = month_full_name_arr[10];
                    break;
                case "dec":
                    month_full_name = month_full_name_arr[11];
                    break;
            }
        } catch (Exception e) {

        }

        return month_full_name;
    }

    /**
     * Returns the English ordinal suffix with a trailing space. It gives "st " for 1, 21 and 31,
     * "nd " for 2 and 22, "rd " for 3 and 23, and "th " for everything else, so 11, 12 and 13 get
     * "th ". The result is the same whatever language is stored. It also replaces the static
     * mcontext with the given context.
     */
    public static String textPostFix(Context context, int date) {
        String dateStr = "th ";
        mcontext = context;
        if (sharedPrefUtil == null)
            sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(mcontext);

        switch (date) {
            case 1:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "st ";
                break;
            case 2:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
               dateStr = "nd ";
                break;
            case 3:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
              dateStr = "rd ";
                break;
            case 31:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "st ";
                break;
            case 22:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "nd ";
                break;
            case 21:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "st ";
                break;
            case 23:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "rd ";
                break;
            default:
                sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi");
                dateStr = "th ";
                break;
        }
        return dateStr;
    }


    /**
     * Writes the day number and a space into tv_date, then the same suffix as textPostFix into
     * tv_date_text. When the stored language is "hi" in any case, it returns right after setting
     * tv_date, and tv_date_text keeps whatever text it already had.
     */
    public static void changeDateText(Context context, int date, TextView tv_date, TextView tv_date_text) {
        String dateStr = "th ";
        mcontext = context;
        if (sharedPrefUtil == null)
            sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(mcontext);

        switch (date) {
            case 1:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "st ";
                tv_date_text.setText(dateStr);
                break;
            case 2:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "nd ";
                tv_date_text.setText(dateStr);
                break;
            case 3:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "rd ";
                tv_date_text.setText(dateStr);
                break;
            case 31:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "st ";
                tv_date_text.setText(dateStr);
                break;
            case 22:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "nd ";
                tv_date_text.setText(dateStr);
                break;
            case 21:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "st ";
                tv_date_text.setText(dateStr);
                break;
            case 23:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "rd ";
                tv_date_text.setText(dateStr);
                break;
            default:
                tv_date.setText(date + " ");
                if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("hi"))
                    return;
                dateStr = "th ";
                tv_date_text.setText(dateStr);
                break;
        }
    }


    /**
     * Maps a three-letter weekday abbreviation, in any case, to week_full_name, with "sun" at
     * index 0. Unknown input returns null, whereas monthToFullName returns an empty string.
     */
    public static String changeDayName(Context context, String day) {
        day = day.toLowerCase();
        String day_full_name = null;
        String[] day_full_name_arr = context.getResources().getStringArray(R.array.week_full_name);
        switch (day) {
            case "sun":
                day_full_name = day_full_name_arr[0];
                break;
            case "mon":
                day_full_name = day_full_name_arr[1];
                break;
            case "tue":
                day_full_name = day_full_name_arr[2];
                break;
            case "wed":
                day_full_name = day_full_name_arr[3];
                break;
            case "thu":
                day_full_name = day_full_name_arr[4];
                break;
            case "fri":
                day_full_name = day_full_name_arr[5];
                break;
            case "sat":
                day_full_name = day_full_name_arr[6];
                break;
        }
        return day_full_name;
    }

    /**
     * True only for a non-empty string matching the platform EMAIL_ADDRESS pattern; the null test
     * comes first, so null returns false.
     */
    public static boolean checkEmail(String email) {

        return (email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }


    /**
     * Rejects null, empty and whitespace-only names; the name itself is only tested, never trimmed
     * or changed.
     */
    public static boolean validateUserName(String name) {
        return !(name == null || name.isEmpty() || name.trim().isEmpty());
    }

    /**
     * Returns true as soon as any network listed by ConnectivityManager is in the CONNECTED state.
     * It returns false when the service or its list is missing. It also stores the context in the
     * static mcontext.
     */
    public static boolean isConnectingToInternet(Context context) {
        mcontext = context;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Replaces each pair of spaces with one until no double space remains, then trims both ends.
     * For example, "a    b " becomes "a  b ", then "a b ", then "a b". Only the space character is
     * collapsed; tabs and newlines stay, and a null string throws.
     */
    public static String trimSpace(String str) {
        while (str.indexOf("  ") >= 0) {
            str = str.replaceAll("  ", " ");
        }
        return str.trim();
    }

    /**
     * Builds a device id from the Settings.Secure ANDROID_ID: its MD5 digest as 32 zero-padded hex
     * digits, upper-cased. If MD5 is unavailable it returns an empty string; any other throwable
     * falls back to the raw id in upper case.
     */
    public static String getId(Context context) {
        String m_strUniqueDeviceID;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            messageDigest.update(androidId.getBytes());
            byte[] resultByte = messageDigest.digest();
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < resultByte.length; i++) {
                String md5Var = Integer.toHexString(0xFF & resultByte[i]);
                while (md5Var.length() < 2)
                    md5Var = "0" + md5Var;
                result.append(md5Var);
            }
            m_strUniqueDeviceID = result.toString();
        } catch (NoSuchAlgorithmException e) {
            return "".toUpperCase();
        } catch (Throwable e) {
            return androidId.toUpperCase();
        }

        return m_strUniqueDeviceID.toUpperCase();
    }

    /**
     * True when the given date lies strictly after a fixed start date and strictly before two days
     * from now. month is the 0-based Calendar month, so 5 means June. One Calendar is reused: the
     * end date is read first, then year, month and date are overwritten for the start and again
     * for the candidate. All three therefore share the current time of day, and a date equal to
     * either bound is rejected.
     */
    public static boolean dateValidationForHoroscope(int year, int month, int dayOfMonth) {

        Date thatDay;

        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DAY_OF_YEAR, 2);
        Date endDate = currentDate.getTime();


        currentDate.set(Calendar.YEAR, 2017);
        currentDate.set(Calendar.MONTH, Calendar.JUNE);
        currentDate.set(Calendar.DATE, 20);
        Date startDate = currentDate.getTime();

        currentDate.set(Calendar.YEAR, year);
        currentDate.set(Calendar.MONTH, month);
        currentDate.set(Calendar.DATE, dayOfMonth);
        thatDay = currentDate.getTime();
        if (thatDay.after(startDate) && thatDay.before(endDate)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats the fields as wall-clock time in the device's default zone, with a 1-based month. It
     * reformats that instant in UTC and passes the UTC fields to dateToJulian, so the Julian day
     * is for the UTC moment. On a UTC+5:30 device, arguments 1, 1, 2000, 5, 30, 0 become midnight
     * UTC of that day. A ParseException returns 0.0.
     */
    public static double getJulian(int day, int month, int year, int hour, int minute, int sec) {
        double utcTime = 0.0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateInString = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + sec;
        Date date;
        try {
            date = formatter.parse(dateInString);
            // The zone changes only after parse, so parsing used the default zone while the format
            // below writes UTC.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            String utc = formatter.format(date);
            String[] dateandtime = utc.split(" ");
            String[] dateArray = dateandtime[0].split("-");
            String[] timeArray = dateandtime[1].split(":");
            utcTime = dateToJulian(Integer.parseInt(dateArray[2]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[0]), Integer.parseInt(timeArray[0]), Integer.parseInt(timeArray[1]), Integer.parseInt(timeArray[2]));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return utcTime;
    }

    public static String doubleTODate(double JD) {
        double I, F, B;
        double Alpha, A;
        JD = JD + 0.5;
        I = (int) JD;
        F = JD - I;
        if (I >= 2299161) {
            Alpha = Math.floor((I - 1867216.25) / 36524.25);
            A = I + 1 + (Alpha - Math.floor(Alpha / 4));
        } else {
            A = I;
        }
        B = A + 1524;
        double K = Math.floor((B - 122.1) / 365.25);
        double D = Math.floor(365.25 * K);
        double E = Math.floor((B - D) / 30.6001);
        double c = B - D - Math.floor(30.6001 * E) + F;
        int Day = (int) c;

        // The fraction of c becomes hours, minutes and seconds by repeated multiplication, each
        // step truncated toward zero.
        double hours = (c - Day) * 24;
        int Hour = (int) hours;
        double minutes = (hours - Hour) * 60;
        int Min = (int) minutes;
        int Sec = (int) ((minutes - Min) * 60);

        int Month;
        int Year;
        // E of 14 or 15 stands for January or February of the following count year, which is why
        // those months subtract 4715 from K instead of 4716.
        if (E < 13.5) {
            Month = (int) (E - 1);
        } else {
            Month = (int) (E - 13);
        }
        if (Month > 2.5) {
            Year = (int) (K - 4716);
        } else {
            Year = (int) (K - 4715);
        }

        String st = Year + "-" + Month + "-" + Day + " " + Hour + ":" + Min + ":" + Sec;
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = formatter.parse(st);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("Util", "doubleTODate 11 > " + date);
        // The string was parsed as UTC, but this new formatter has no zone set, so the returned
        // text is in the device's default zone. On a UTC+5:30 device, 2000-1-1 12:0:0 comes back
        // as 2000-01-01 17:30:00.
        formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String utc = formatter.format(date);
        Log.i("Util", "doubleTODate 22 > " + utc);
        return utc;
    }

    /**
     * Closed-form Julian day for a date with a 1-based month, with the time added as a fraction of
     * a day. The Math.abs term is +0.5 or -0.5 by the sign of 100*year+month-190002.5. With the
     * trailing +0.5, it adds nothing after February 1900 and one day before it. For 1, 1, 2000,
     * 12, 0, 0 the terms are 734000 - 3500 + 30 + 1 + 0.5 + 1721013.5 - 0.5 + 0.5 = 2451545.0.
     */
    public static double dateToJulian(int day, int month, int year, int h, int m, int s) {
        double JD = (367 * year) - Math.floor(7 * (year + Math.floor((month + 9) / 12.0)) / 4.0) + Math.floor(275 * month / 9.0) + day + ((h + (m + s / 60.0) / 60.0) / 24.0) + 1721013.5 - ((100 * year + month - 190002.5) * 0.5 / Math.abs((100 * year + month - 190002.5))) + 0.5;
        return JD;
    }

    /**
     * Returns an index from 0 to 11 using fixed day boundaries in each month. Index 0 begins at
     * month 3, day 21, and each later boundary adds one, wrapping from 11 back to 0. For example,
     * month "3" day 21 gives 0, while month "1" gives 9 for day 19 and 10 for day 20. month must
     * be a numeric string, otherwise NumberFormatException is thrown. A number outside 1 to 12
     * returns 0, and day is not range-checked.
     */
    public static int getZodiac(int day, String month) {
        switch (Integer.parseInt(month)) {
            case 1:
                if (day < 20)
                    return 9;
                else
                    return 10;
            case 2:
                if (day < 19)
                    return 10;
                else
                    return 11;
            case 3:
                if (day < 21)
                    return 11;
                else
                    return 0;
            case 4:
                if (day < 20)
                    return 0;
                else
                    return 1;
            case 5:
                if (day < 21)
                    return 1;
                else
                    return 2;
            case 6:
                if (day < 21)
                    return 2;
                else
                    return 3;
            case 7:
                if (day < 23)
                    return 3;
                else
                    return 4;
            case 8:
                if (day < 23)
                    return 4;
                else
                    return 5;
            case 9:
                if (day < 23)
                    return 5;
                else
                    return 6;
            case 10:
                if (day < 23)
                    return 6;
                else
                    return 7;
            case 11:
                if (day < 22)
                    return 7;
                else
                    return 8;
            case 12:
                if (day < 22)
                    return 8;
                else
                    return 9;
            default:
                return 0;
        }

    }


    /**
     * Case-sensitive: only the exact forms "Jan" to "Dec" map to 1 to 12, so "jan" or "JAN"
     * returns 0. A null string throws NullPointerException from the switch.
     */
    public static int forMonthId(String getMonth) {

        int monthnum = 0;
        switch (getMonth) {
            case "Jan":
                monthnum = 1;
                break;

            case "Feb":
                monthnum = 2;
                break;

            case "Mar":
                monthnum = 3;
                break;

            case "Apr":
                monthnum = 4;
                break;

            case "May":
                monthnum = 5;
                break;

            case "Jun":
                monthnum = 6;
                break;

            case "Jul":
                monthnum = 7;
                break;

            case "Aug":
                monthnum = 8;
                break;

            case "Sep":
                monthnum = 9;
                break;

            case "Oct":
                monthnum = 10;
                break;

            case "Nov":
                monthnum = 11;
                break;

            case "Dec":
                monthnum = 12;
                break;

            default:
                monthnum = 0;
        }
        return monthnum;

    }

    /**
     * Only acts when some view holds focus, because hideSoftInputFromWindow needs that view's
     * window token; with no focused view the keyboard is left as it is.
     */
    public static void hideSofttKeyPad(Activity context) {
        // Check if no view has focus:
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts one leading zero before values below 10: 7 gives "07" and 12 gives "12". Negative
     * numbers take the prefix too, so -5 gives "0-5".
     */
    public static String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * Converts hours, minutes and seconds to milliseconds and adds 999, so the value lands on the
     * last millisecond of that second. For example, 1, 2, 3 gives 3600000 + 120000 + 3000 + 999 =
     * 3723999. The zero-padded strings parse back to the same ints. The hour product is int
     * arithmetic before widening, so it wraps once hH exceeds 596.
     */
    public static long strToMilli(int hH, int mM, int sS) {
            long millisseconds=0;

        String hh = hH < 10 ? "0" + hH : hH + "";
        millisseconds = Integer.parseInt(hh) * 60 * 60 * 1000;

        String mm = mM < 10 ? "0" + mM : mM + "";
        millisseconds += Integer.parseInt(mm) * 60 * 1000;

        String ss = sS < 10 ? "0" + sS : sS + "";
        millisseconds += Integer.parseInt(ss) * 1000;

        millisseconds += 999;
        return millisseconds;
    }

    public static Date ticksToDate(long ticks) {
        // .NET ticks (100 ns since 0001-01-01) to Unix milliseconds
        long date = (ticks - 621355968000000000L) / 10000L;
        return new Date(date);
    }

    /**
     * Logs event as the Firebase Analytics event name, with the same text under the "perform"
     * parameter; any exception is printed and the event is dropped.
     */
    public static void sendNotifyFireTracking(String event) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("perform", event);
            Astromux.mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as sendNotifyFireTracking, but the text goes under the "open_click" parameter instead.
     */
    public static void sendFirebaseEventTracking(String event) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("open_click", event);
            Astromux.mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the server timestamp with a GET to GetLocalTimeStamp. When EC is 200 and RV is
     * present, it converts RV from .NET ticks and stores the resulting epoch millis in
     * Constant.Current_Server_Time. Any other response leaves that field unchanged.
     */
    public void checkServerTime(Context context) {
        Log.e("checkServerTime", "HashkeyHeader Auth Token  AstroAuthToken set");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Constant.Live_URL_AP + "GetLocalTimeStamp", null,
                response -> {
                    try {
                        Log.e("checkServerTime", "GetLocalTimeStamp  >> " + response.getJSONObject("GetLocalTimeStampResult"));
                        JSONObject jsonObject = response.getJSONObject("GetLocalTimeStampResult");
                        if (jsonObject.getInt("EC") == 200 && jsonObject.has("RV")) {
                            Log.e("checkServerTime", "GetLocalTimeStamp RV  >> " + jsonObject.getLong("RV"));
                            Date date = fromDotNetTicks(jsonObject.getLong("RV"));

                            Log.i("checkServerTime", "getLocalTime Date toString >> " + date.toString());
                            // The Date is turned into its toString text and parsed back with a
                            // matching English pattern to get millis. A ParseException is printed
                            // and the stored server time stays as it was.
                            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
                            try {
                                Date testDate = sdf.parse(date.toString());
                                Log.i("checkServerTime", "getLocalTime testDate >> " + testDate.getTime());
                                Constant.Current_Server_Time = testDate.getTime();

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // Errors are handled only while some network reports CONNECTED. Connection, network
            // and server errors are only logged. A timeout calls checkServerTime again, and the
            // third counted timeout resets retryCount to 0 and stops. The count lives on this
            // instance and a success does not reset it.
            if (isConnectingToInternet(context)) {
                String error_msg = "";
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    error_msg = "NoConnectionError :";
                    Log.e("checkServerTime", error_msg);
                } else if (error instanceof ServerError) {
                    error_msg = "ServerError :";
                    Log.e("checkServerTime", error_msg);

                } else if (error instanceof TimeoutError) {
                    ++retryCount;
                    if (retryCount == 3) {
                        retryCount = 0;
                        return;
                    }
                    checkServerTime(context);
                }
            }
        }) {
            // Sends the JSON content type and the current Constant.HashkeyHeader as the
            // AstroAuthToken header with the request.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        getRequestQueue(context).add(jsonObjReq);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
    }

    /**
     * Applies the same ticks-to-epoch step as ticksToDate, formats that instant as UTC text, then
     * parses it with the Date(String) constructor. That constructor reads a zone-less string as
     * local time, so the returned Date carries the UTC clock fields on the local clock. On a
     * UTC+5:30 device, 12:00 UTC comes back as 12:00 local, which is 06:30 UTC.
     */
    public Date fromDotNetTicks(long ticks) {
        long date = ((ticks - 621355968000000000L) / 10000L);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdf.format(new Date(date)));
    }

    /**
     * Maps Constant.NOTIFY_SCREEN_ID, and for screens 7, 9 and 12 also Constant.NOTIFY_ACTION_ID,
     * to an Intent for the matching activity. Both ids must be numeric strings, since
     * Integer.parseInt throws on anything else. Ids that pick an activity fall through to the
     * shared flags at the end. Id 0 returns early with its own extras, while 15 and unknown ids
     * return the default intent as built.
     */
    public Intent goToScreensIntent(Context context) {
        // Built first so the fallback branches can return it directly. It is created from the
        // static mcontext, not from the context passed in.
        Intent intent = launchAppDefault();
        if (Constant.NOTIFY_SCREEN_ID != null) {
            Log.e("goToScreens scrnId", "screenId" + Constant.NOTIFY_SCREEN_ID);
            switch (Integer.parseInt(Constant.NOTIFY_SCREEN_ID)) {

                // Uses CLEAR_TOP so an existing home instance is brought forward by clearing what
                // sits above it. It also sets update_notify, which no other branch does.
                case 0:
                    intent = new Intent(context, NewHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("backstack", true);
                    intent.putExtra("update_notify", true);
                    return intent;


                case 1:
                    intent = new Intent(context, SingleKundliActivity.class);
                    break;
                case 2:
                    intent = new Intent(context, KundliMatchActivity.class);
                    break;
                case 3:
                    intent = new Intent(context, AskAstrologerActivity.class);
                    break;
                case 4:
                    intent = new Intent(context, RajyogMainActivity.class);
                    break;
                case 5:
                    intent = new Intent(context, YearlyHoroscopeActivity.class);
                    break;
                case 6:
                    intent = new Intent(context, LoveCaculatorActivity.class);
                    break;
                case 7:
                    // A null, empty or unknown action id opens the home screen instead of a sub
                    // screen; the same rule holds for screens 9 and 12 below.
                    if (!TextUtils.isEmpty(Constant.NOTIFY_ACTION_ID)) {
                        Log.e("goToScreensIntent actId", "" + Constant.NOTIFY_ACTION_ID);
                        switch (Integer.parseInt(Constant.NOTIFY_ACTION_ID)) {
                            case 1:
                                intent = new Intent(context, DayPanchangActivity.class);
                                break;
                            case 2:
                                intent = new Intent(context, VratAndUpavasActivity.class);
                                break;
                            case 3:
                                intent = new Intent(context, MangalDoshActivity.class);
                                break;
                            case 4:
                                intent = new Intent(context, KaalSarpDoshaActivity.class);
                                break;
                            case 5:
                                intent = new Intent(context, LyricsActivity.class);
                                break;
                            default:
                                intent = new Intent(context, NewHomeActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(context, NewHomeActivity.class);
                    }
                    break;
                case 8:
                    intent = new Intent(context, HoroscopeActivity.class);
                    break;
                case 9:
                    if (!TextUtils.isEmpty(Constant.NOTIFY_ACTION_ID)) {
                        Log.e("goToScreensIntent actId", "" + Constant.NOTIFY_ACTION_ID);
                        switch (Integer.parseInt(Constant.NOTIFY_ACTION_ID)) {
                            case 1:
                                intent = new Intent(context, FestivalMonthData.class);
                                break;
                            case 2:
                                intent = new Intent(context, ChaitraNavratriActivity.class);
                                break;
                            case 3:
                                intent = new Intent(context, NavratraActivity.class);
                                break;
                            case 4:
                                intent = new Intent(context, DiwaliAcivity.class);
                                break;
                            default:
                                intent = new Intent(context, NewHomeActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(context, NewHomeActivity.class);
                    }
                    break;
                case 10:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 11:
                    intent = new Intent(context, ShubhaMuhuratActivity.class);
                    break;
                case 12:
                    if (!TextUtils.isEmpty(Constant.NOTIFY_ACTION_ID)) {
                        Log.e("goToScreens actId", "" + Constant.NOTIFY_ACTION_ID);
                        switch (Integer.parseInt(Constant.NOTIFY_ACTION_ID)) {
                            case 1:
                                intent = new Intent(context, SunSignActivity.class);
                                break;
                            case 2:
                                intent = new Intent(context, MoonSignActivity.class);
                                break;
                            case 3:
                                intent = new Intent(context, NakshatraActivity.class);
                                break;
                            case 4:
                                intent = new Intent(context, NumerologyActivity.class);
                                break;
                            default:
                                intent = new Intent(context, NewHomeActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(context, NewHomeActivity.class);
                    }
                    break;
                case 13:
                    intent = new Intent(context, ZodiacSignActivity.class);
                    break;
                case 14:
                    intent = new Intent(context, SignCompatibilityActivity.class);
                    break;

                // Opens the stored offer_base_url in an outside viewer through ACTION_VIEW with
                // NEW_TASK. Without a stored URL it returns the default intent. This branch reads
                // the static sharedPrefUtil.
                case 15:
                    if (sharedPrefUtil.getBasicString("offer_base_url") != null && !sharedPrefUtil.getBasicString("offer_base_url").isEmpty()) {
                        Intent vratIntent = new Intent(Intent.ACTION_VIEW);
                        vratIntent.setData(Uri.parse(sharedPrefUtil.getBasicString("offer_base_url")));
                        vratIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        return vratIntent;
                    }
                    return intent;

                default:
                    return intent;
            }
            // Every activity intent chosen in the switch gets CLEAR_TOP, NEW_TASK and backstack
            // set to true before it is returned.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("backstack", true);
            return intent;

        } else {
            return launchAppDefault();
        }
    }

    /**
     * Default launch of NewHomeActivity from the static mcontext, with every back-stack extra
     * false except defaultBackStack. It sets NEW_TASK, which the platform requires for starting an
     * activity from a non-Activity context.
     */
    private Intent launchAppDefault() {
        Log.e("=========", "launchAppDefault");
        Intent intent = null;
        intent = new Intent(mcontext, NewHomeActivity.class);
        intent.putExtra("defaultBackStack", true);
        intent.putExtra("backStackFromNumero", false);
        intent.putExtra("backstack", false);
        intent.putExtra("backstackfromAstro", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Receiver whose only effect on each broadcast it gets is writing false to the static
     * isConnected when no network reports CONNECTED; the boolean result of isNetworkAvailable is
     * otherwise not used.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
            }
            isConnected = false;
            return false;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            isNetworkAvailable(context);
        }
    }

    /**
     * Timeout counter for checkServerTime, kept per Util instance rather than per request.
     */
    private int retryCount = 0;

    /**
     * Created on first use by getRequestQueue and shared by every request this class sends.
     */
    private static RequestQueue requestQueue;

    /** One request queue for the app, on the application context. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The method is synchronized, so two threads cannot both see null and build two queues.
        // Building it on the application context keeps the long-lived queue from holding an
        // Activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    /**
     * Downloads a JSON document and turns four of its objects into maps held by singletons.
     * appURLs and Android become String-to-String maps, while UserConcerns and urlToLoad become
     * Integer-keyed maps. All four getJSONObject calls run before any store, so a missing object
     * leaves every map untouched. A failure in a later Gson conversion, such as a non-numeric key
     * in an Integer-keyed map, still leaves the earlier maps stored. Network errors are ignored.
     */
    public void getUserConcernsTags() {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://cdn.example/astro/notifications/kundali_price_list_v_7.json", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Gson gson = new Gson();
                    JSONObject rObject = response.getJSONObject("UserConcerns");
                    JSONObject uObject = response.getJSONObject("urlToLoad");
                    JSONObject uObjectApp = response.getJSONObject("appURLs");
                    JSONObject uObjectAndroid = response.getJSONObject("Android");

                    // The TypeToken subclasses carry the generic map types to Gson; with this type
                    // Gson parses each JSON key string as an Integer.
                    Type type = new com.google.gson.reflect.TypeToken<HashMap<Integer, String>>() {
                    }.getType();

                    Type typeApp = new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
                    }.getType();
                    // convert JSON String to Map
                    HashMap<String, String> nurlMapApp = (HashMap<String, String>) gson.fromJson(uObjectApp.toString(), typeApp);
                    AppUrlHashMap.getNurlHsahMap().setAppUrl(nurlMapApp);

                    HashMap<String, String> nurlMapAndroid = (HashMap<String, String>) gson.fromJson(uObjectAndroid.toString(), typeApp);
                    AndroidCamp.getAndroidCamp().setAnadroidcamp(nurlMapAndroid);

                    HashMap<Integer, String> concernMap = (HashMap<Integer, String>) gson.fromJson(rObject.toString(), type);
                    ConcernHashMap.getConcernMapClass().setConcernMap(concernMap);

                    HashMap<Integer, String> nurlMap = (HashMap<Integer, String>) gson.fromJson(uObject.toString(), type);
                    NotificationUrlHsahMap.getNurlHsahMap().setNotiUrlMap(nurlMap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, error -> {
        });

        // Uses a 20000 ms initial timeout here instead of Constant.API_TIMEOUT, with the shared
        // retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        getRequestQueue(mcontext).add(jsonObjectRequest);

    }

    /**
     * Posts the geo id, with an empty IPAdress, to GetLocation and saves the returned place under
     * two key sets: default_* plus gid, and city, country, state plus GEO_CODE. The two codes
     * tested below are replaced by the fixed values written in that branch. Every other code
     * stores the server's City, Country, State, GeoId and CountryCode.
     */
    public void getLocationByGiD(String geoId, SharedPrefUtil sharedPrefUtil, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GeoId", geoId);
            jsonObject.put("IPAdress", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "" + "GetLocation", jsonObject,
                response -> {
                    try {

                        JSONObject jsonObject1 = response.getJSONObject("GetLocationResult");
                        Log.e("-------3333333", "Splash :" + jsonObject1.toString());
                        JSONObject jsonObjectw = jsonObject1.getJSONObject(Constant.OBJECT_HAS_DATA);
                        // GeoId must be a numeric string; a non-numeric one throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        int geoCode = Integer.parseInt(jsonObjectw.getString("GeoId"));
                        if (geoCode == 1269750 || geoCode == 1273293) {

                            sharedPrefUtil.saveLocationString("default_city", "Mumbai");
                            sharedPrefUtil.saveLocationString("default_county", "India");
                            sharedPrefUtil.saveLocationString("default_state", "Maharashtra");
                            sharedPrefUtil.saveLocationInt("gid", 1275339);

                            sharedPrefUtil.saveLocationString("city", "Mumbai");
                            sharedPrefUtil.saveLocationString("country", "India");
                            sharedPrefUtil.saveLocationString("state", "Maharashtra");
                            sharedPrefUtil.saveLocationInt("GEO_CODE", 1275339);


                        } else {
                            sharedPrefUtil.saveLocationString("default_city", jsonObjectw.getString("City"));
                            sharedPrefUtil.saveLocationString("default_county", jsonObjectw.getString("Country"));
                            sharedPrefUtil.saveLocationString("default_state", jsonObjectw.getString("State"));
                            sharedPrefUtil.saveLocationInt("gid", Integer.parseInt(jsonObjectw.getString("GeoId")));

                            sharedPrefUtil.saveLocationString("city", jsonObjectw.getString("City"));
                            sharedPrefUtil.saveLocationString("country", jsonObjectw.getString("Country"));
                            sharedPrefUtil.saveLocationString("state", jsonObjectw.getString("State"));
                            sharedPrefUtil.saveLocationInt("GEO_CODE", Integer.parseInt(jsonObjectw.getString("GeoId")));
                            // offer_country_code is saved only in this branch, so for the two
                            // replaced codes it keeps any earlier value.
                            sharedPrefUtil.saveCommonString("offer_country_code", jsonObjectw.getString("CountryCode"));
                        }

                        // Runs after both branches. It saves "IN" when the reported country is
                        // India in any case, otherwise the server's CountryCode, so the replaced
                        // codes still take country_code from the response.
                        sharedPrefUtil.saveLocationString("country_code", jsonObjectw.getString("Country").equalsIgnoreCase("India") ? "IN" : jsonObjectw.getString("CountryCode"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

            // On a request error only the default_* keys and gid get fixed values; city, country,
            // state and GEO_CODE keep what they had.
            sharedPrefUtil.saveLocationString("default_city", "Mumbai");
            sharedPrefUtil.saveLocationString("default_county", "India");
            sharedPrefUtil.saveLocationString("default_state", "Maharashtra");
            sharedPrefUtil.saveLocationInt("gid", 1275339);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        getRequestQueue(context).add(jsonObjReq);
    }


    /**
     * First step of location setup: a GET to GetGeoId. When the result carries
     * Constant.OBJECT_HAS_DATA, it saves that value as GEO_CODE and chains into getLocationByGiD
     * with the same preferences and context. Without that field, both GEO_CODE and gid get the
     * fixed fallback id. Errors are ignored, and no retry policy is set here, so Volley's default
     * applies.
     */
    public void locationapi(SharedPrefUtil sharedPrefUtil, Context context) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, Constant.Live_URL_AP + "GetGeoId", null,
                response -> {
                    try {
                        JSONObject jsonObject = response.getJSONObject("GetGeoIdResult");
                        if (jsonObject.has(Constant.OBJECT_HAS_DATA)) {
                            String geoId = jsonObject.getString(Constant.OBJECT_HAS_DATA);
                            sharedPrefUtil.saveLocationInt("GEO_CODE", Integer.parseInt(geoId));
                            getLocationByGiD(geoId, sharedPrefUtil, context);


                        } else {
                            sharedPrefUtil.saveLocationInt("GEO_CODE", 1275339);
                            sharedPrefUtil.saveLocationInt("gid", 1275339);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        getRequestQueue(context).add(jsonObjReq);
    }


    /**
     * Reads pixel size through the static mcontext, so it measures for whichever context was
     * stored last; the constructor calls it.
     */
    public void getdimention() {
        metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(metrics);
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }


    /**
     * Shows a non-cancelable error dialog built from updateapp_layout. The no-thanks button is
     * hidden, and the other button, relabeled OK, calls onBackPressed on mcontext, which must
     * therefore be an Activity. Text sizes are pixel shares of the device height before they pass
     * through DetermineTextSize.determineTextSize. At a height of 1920 these are 69.12 for the
     * message, 96 for the title and 76 for each button.
     */
    public void dataNotLoadDailog() {
        try {
            if (dataNotSetDailog == null) {
                dataNotSetDailog = new Dialog(mcontext);
            }
            // Content and listeners are set again on every call, so a reused dialog is rebuilt
            // from the layout instead of keeping old views.
            dataNotSetDailog.setContentView(R.layout.updateapp_layout);
            dataNotSetDailog.setCancelable(false);
            dataNotSetDailog.setCanceledOnTouchOutside(false);
            final TextView dialog_nothanks = dataNotSetDailog.findViewById(R.id.dialog_nothanks);
            TextView dialog_rateus = dataNotSetDailog.findViewById(R.id.dialog_rateus);
            TextView msg_content = dataNotSetDailog.findViewById(R.id.message_content);
            TextView top_txt_dialog = dataNotSetDailog.findViewById(R.id.top_txt_dialog);
            ImageView d_img1 = dataNotSetDailog.findViewById(R.id.d_img1);

            msg_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(msg_content.getTypeface(),
                    (float) (deviceHeight * 3.6 / 100)));

            top_txt_dialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(top_txt_dialog.getTypeface(),
                    deviceHeight * 5 / 100));

            dialog_nothanks.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(dialog_nothanks.getTypeface(),
                    deviceHeight * 4 / 100));

            dialog_rateus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(dialog_rateus.getTypeface(),
                    deviceHeight * 4 / 100));

            dialog_nothanks.setVisibility(View.GONE);
            dialog_rateus.setText(mcontext.getString(R.string.ok));
            top_txt_dialog.setText(mcontext.getString(R.string.error));
            msg_content.setText(mcontext.getString(R.string.IDs_something_wrong) + " " + mcontext.getString(R.string.retry_now));
            // The image spans the full device width and one eleventh of the height, using int
            // division, so a 1080 x 1920 screen gives 1080 x 174.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(deviceWidth / 1, deviceHeight / 11);
            d_img1.setLayoutParams(layoutParams);
            d_img1.setPadding(2, 12, 2, 8);
            d_img1.setImageDrawable(mcontext.getDrawable(R.drawable.something_went_icon));

            dataNotSetDailog.getWindow().setBackgroundDrawable(new ColorDrawable());
            // All three branches set the same width, deviceWidth / 1.1 truncated, with the height
            // wrapping the content; a 1080 pixel wide screen gives 981.
            if (deviceWidth >= 800 && deviceHeight <= 1280)
                dataNotSetDailog.getWindow().setLayout((int) (deviceWidth / 1.1),
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            else if (deviceWidth >= 480 && deviceHeight <= 800)
                dataNotSetDailog.getWindow().setLayout((int) (deviceWidth / 1.1),
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            else
                dataNotSetDailog.getWindow().setLayout((int) (deviceWidth / 1.1),
                        FrameLayout.LayoutParams.WRAP_CONTENT);

            dialog_rateus.setOnClickListener(v -> {
                ((Activity) mcontext).onBackPressed();
            });
            top_txt_dialog.setOnClickListener(v -> {

            });
            // Shown only when not already visible, so repeated calls on a reused dialog do not
            // show it twice.
            if (!dataNotSetDailog.isShowing())
                dataNotSetDailog.show();
        } catch (Exception w) {
            w.printStackTrace();
        }

    }

    /**
     * Starts loading the exit native ad only when none is cached in Astromux.exitNativeAd, and the
     * loaded ad is stored there when it arrives. A failed load stores nothing, so the next call
     * tries again.
     */
    public void exitNativeAd() {
        if (Astromux.exitNativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(mcontext, mcontext.getResources().getString(R.string.Native_Advance_Exit_Ad));
            AdLoader adLoader = builder.forNativeAd((com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) unifiedNativeAd -> Astromux.exitNativeAd = unifiedNativeAd)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Fills the container with the cached exit ad when one has loaded, otherwise hides the
     * container. Loading is asynchronous, so exitNativeAd has to run some time before this for an
     * ad to be there. The inflater comes from mcontext cast to Activity.
     */
    public void exitNativeViewSet(FrameLayout lay_exit_native_admob) {
        if (Astromux.exitNativeAd != null) {
            lay_exit_native_admob.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) ((Activity) mcontext).getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);
            // Old children are removed first so repeated calls leave a single ad view in the
            // container.
            lay_exit_native_admob.removeAllViews();
            lay_exit_native_admob.addView(adView);
            populateUnifiedNativeAdView(Astromux.exitNativeAd, adView);
            int margin = (int) mcontext.getResources().getDimension(R.dimen._1sdp);
            lay_exit_native_admob.setPadding(margin, margin, margin, margin);

        } else {
            lay_exit_native_admob.setVisibility(View.GONE);
        }
    }


    /**
     * Binds a loaded native ad to the ad_unified layout. The image, media and plain label views
     * are hidden and the rounded label is shown. Each asset view is registered with the
     * NativeAdView and then filled. Missing text assets become INVISIBLE, which keeps their space
     * in the layout, while a missing icon becomes GONE.
     */
    public static void populateUnifiedNativeAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ImageView addImg = adView.findViewById(R.id.addImg);
        TextView txtAd = adView.findViewById(R.id.txtAd);
        TextView txtAdWithRadius = adView.findViewById(R.id.txtAdWithRadius);

        addImg.setVisibility(View.GONE);
        adMedia.setVisibility(View.GONE);
        txtAd.setVisibility(View.GONE);
        txtAdWithRadius.setVisibility(View.VISIBLE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide each optional asset that is missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Ratings below 3 are hidden in the same way as a missing rating; only 3.0 and above are
        // set on the RatingBar and shown.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else if (nativeAd.getStarRating() < 3) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes last, after every asset view is registered and filled, so the ad is
        // attached to the finished view.
        adView.setNativeAd(nativeAd);
    }
/**
 * Requests the FCM registration token asynchronously and stores it in Constant.NOTIFY_TOKEN when
 * the task succeeds; on failure it logs and keeps the previous value. The token is only available
 * after the listener runs, not when this method returns.
 */
public  void getFireToken(){
    try {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener<String>) task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();
            Log.d(TAG, "Token received");
            Constant.NOTIFY_TOKEN = token;

        });
    }catch (Exception e){
        e.printStackTrace();
    }
}
    /**
     * Shows one shared, non-cancelable progress dialog with the please_wait text. It is created on
     * first use from the static mcontext, and later calls reuse it, showing it only if hidden.
     */
    public void showProgressDialog() {
        try {
            if (progressBar == null) {
                progressBar = new ProgressDialog(mcontext);
            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(mcontext.getString(R.string.please_wait));
            if (!progressBar.isShowing()) {
                progressBar.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels the dialog opened by showProgressDialog if it is showing. When none exists yet, a
     * new one is created here; it is not showing, so nothing is cancelled. Exceptions are
     * swallowed.
     */
    public void cancelProgressDialog() {
        try {
            if (progressBar == null) {
                progressBar = new ProgressDialog(mcontext);
            }
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.cancel();
            }
        }catch (Exception e){

        }
    }

    /**
     * True only when the stored language equals "en" ignoring case; a null stored language throws
     * NullPointerException.
     */
    public static boolean checkLang(SharedPrefUtil sharedPrefUtil) {
        if (sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT").equalsIgnoreCase("en")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the stored app language through LocaleHelper. When no language is stored yet, it
     * first saves "en" and applies that.
     */
    public static void setLanguage(Context activity) {
        if (sharedPrefUtil == null)
            sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(activity);
        String appLanguage = sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");

        if (appLanguage == null) {
            sharedPrefUtil.saveAppLanguage("LANGUAGE_CONSTANT", "en");
            LocaleHelper.setLocale(activity, "en");
        } else {
            LocaleHelper.setLocale(activity, appLanguage);
        }
    }
}
