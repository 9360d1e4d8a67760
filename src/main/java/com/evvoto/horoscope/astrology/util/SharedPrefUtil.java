/*
 * Stores and reads app settings through Android SharedPreferences. The public string constants
 * serve as keys, and some also name whole preference files. The constructor opens each file once,
 * together with one editor per file, and every save method on the matching pair writes through
 * that editor and commits at once. Model objects and lists are turned into Gson text in the
 * "default_sp" file and handed back as raw text for callers to parse. The saved language tag
 * becomes a numeric code, and two helpers use that code to choose a database table name.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvoto.horoscope.astrology.model.BoyDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.GirlDetailClassKundaliMatch;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.model.common.BasicModel;
import com.evvoto.horoscope.astrology.model.mangaldoshResponseResult.MangalDosh;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Festival;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Callers normally reach this class through getSharedPrefUtil, so one instance and its editors are
 * shared. Constants passed to getSharedPreferences in the constructor name files; the rest are
 * keys that callers pass to the save and get methods.
 */
public class SharedPrefUtil {

    public static String SplashTime = "SplashTime";
    public static final String BS_STATE = "basic_state";
    public static final String FROM_ADAPTER = "from_adapter";
    public static String MediationFullAd = "MediationFullAd";
    public static final String DEFAULT_CITY = "default_city";
    public static final String SELECT_DATE = "SELECT_DATE";
    public static final String CITY = "city";
    public static final String KM_GIRL_DATA_MODEL = "KM_GIRL_DATA_MODEL";
    public static final String MANGAL_DOSHA_DATA_MODEL = "MANGAL_DOSHA_DATA_MODEL";
    public static final String KUNDALI_LAST_TOKEN_WITH_ASK = "KUNDALI_LAST_TOKEN_WITH_ASK";
    public static final String KEY_KUNDALI = "key_kundali";
    public static final String KUNDALI_LAST_TOKEN = "KUNDALI_LAST_TOKEN";
    /**
     * File name "default_sp". It backs both the location and common_pre fields, so every generic
     * getter and saver and all Gson model text live in this one file.
     */
    private static final String LOCATION_SP = "default_sp";
    /**
     * Name of the file that holds only the calendar month ints read by getMonthInt and wiped by
     * clearMonthPreference.
     */
    private static final String MONTH_SP = "month_data";
    public static final String APP_OPENED = "APP_OPENED";
    public static final String APP_VERSION_CODE = "APP_VERSION_CODE";
    /**
     * Used twice: as the name of the language file and as the key inside it. getSatedLanguage
     * reads only this key, so the tag must be saved with saveAppLanguage(LANGUAGE_CONSTANT, tag)
     * to affect the language code.
     */
    public static final String LANGUAGE_CONSTANT = "LANGUAGE_CONSTANT";
    public static final String LO_STATE = "L_STATE";
    public static final String LO_CITY = "L_CITY";
    public static final String LO_COUNTRY = "L_COUNTRY";
    public static final String DEFAULT_STATE = "default_state";
    public static final String BS_CITY_NAME = "basic_city";
    /**
     * Unlike most keys, this and the other non-final static strings can be reassigned at runtime,
     * and any lookup then uses the current string.
     */
    public static String play_dasha_url_data = "play_dasha_url_data";
    public static String APP_MANDATORY_UPDATE_KEY = "APP_MANDATORY_UPDATE_KEY";
    public static final String KUNDLAI_PRICE = "kundali_price";
    public static final String KUNDALI_MATCH_PRICE = "kundali_match_price";
    public static final String KUNDLAI_ASK_PRICE = "kundali_ask_price";
    public static final String ASTRLOGER_PRICE = "astrloger_price";
    public static final String LOVE_MATCH_PRICE = "love_match_price";
    public static final String RATED_PAUSE = "RATED_PAUSE";
    public static final String RAJYOG_PRICE = "rajyog_price";
    public static final String TIMELINE_PRICE_ONE = "timeline_price_one";
    public static final String TIMELINE_PRICE_THREE = "timeline_price_three";
    public static final String TIMELINE_PRICE_SIX = "timeline_price_six";
    public static final String TIMELINE_PRICE_TWELVE = "timeline_price_twelve";
    public static final String TIMELINE_SIX_ASK_PRICE = "timeline_six_ask_price";
    public static final String TIMELINE_TWELVE_ASK_PRICE = "timeline_twelve_ask_price";
    public static final String AD_YEAR_PRICE = "ad_year_price";
    public static final String AD_MONTH_PRICE = "ad_month_price";
    public static final String AD_FREE_VERSION = "ad_free_version";
    public static final String DEFAULT_GID = "gid";
    public static final String DEFAULT_COUNTRY = "default_county";
    public static final String COUNTRY = "country";
    public static final String STATE = "state";
    public static final String COUNTRY_CODE = "country_code";
    public static final String PROFILE_EMAIL = "PROFILE_EMAIL";
    public static final String PROFILE_TOKEN = "PROFILE_TOKEN";
    public static final String PROFILE_FULL_NAME = "PROFILE_FULL_NAME";
    public static final String PROFILE_CONCERN = "PROFILE_CONCERN";
    public static final String PROFILE_GENDER_STS = "PROFILE_GENDER_STS";
    public static final String PROFILE_MARITAL_STS = "PROFILE_MARITAL_STS";
    public static final String PROFILE_ACCESS_TOKEN = "PROFILE_ACCESS_TOKEN";
    public static final String PROFILE_REFRESH_TOKEN = "PROFILE_REFRESH_TOKEN";
    public static final String COME_FROM = "come_from";
    public static final String LOGIN_EMAIL = "login_email";
    public static final String LOGIN_PASS = "login_pass";
    public static final String LOGIN_TYPE = "login_type";
    public static final String Auth_Token = "Auth_Token";
    public static final String LOGIN_STATUS = "LOGIN_STAT";
    public static final String GEO_CODE = "GEO_CODE";
    public static final String LOGIN_CREDENTIAL = "LOGIN_CREDENTIAL";
    public static final String EMAIL_ID = "EMAIL";
    public static final String NAME_GET_REPORT = "name_on_report";
    public static final String IS_PROFILE_CONFIRM = "IS_PROFILE_CONFIRM";
    public static final String IS_USER_REGISTERED = "IS_USER_REGISTERED";
    public static final String IS_SKIPPED = "IS_Skiped";
    public static final String PROFILE_HAS_LOCAL_ACC = "PROFILE_HAS_LOCAL_ACC";
    public static final String PROFILE_LOGIN_USER_ID = "PROFILE_LOGIN_USER_ID";
    public static final String PROFILE_LASTNAME = "PROFILE_LASTNAME";
    public static final String PROFILE_FIRSTNAME = "PROFILE_FIRSTNAME";
    public static final String PROFILE_ID = "PROFILE_ID";
    public static final String FEST_NOTIFY_SETTING = "FEST_NOTIFY_SETTING";
    public static final String MONTHLY_HORO_NOTIFY_SETTING = "MONTHLY_HORO_NOTIFY_SETTING";
    public static final String HORO_NOTIFY_SETTING = "HORO_NOTIFY_SETTING";
    public static final String MORE_NOTIFY_SETTING = "MORE_NOTIFY_SETTING";
    public static final String MANGAL_BACIS_DATA_MODEL = "MANGAL_BACIS_DATA_MODEL";
    public static final String KM_BOY_DATA_MODEL = "KM_BOY_DATA_MODEL";
    public static final String KM_LAST_TOKEN = "KM_LAST_TOKEN";
    public static final String LAST_APP_UPDATE_TIME = "LAST_APP_UPDATE_TIME";
    public static final String ASK_LAST_TOKEN = "ASK_LAST_TOKEN";
    public static final String NOTI_ALREADY_SUBSCRIBED = "noti_already_subscribed";
    public static final String NOTI_TITLE = "noti_title";
    public static final String NOTI_NOTIFICATION = "noti_notification";
    public static final String NOTIF_URL = "noti_url";
    public static final String OFFER_NOTI_TITLE = "offer_noti_title";
    public static final String OFFER_NOTI_NOTIFICATION = "offer_noti_notification";
    public static final String OFFER_BASE_URL = "offer_base_url";
    public static final String OFFER_COUNTRY_CODE = "offer_country_code";
    public static final String OFFER_NOTI_ALREADY_SUBSCRIBED = "offer_noti_already_subscribed";

    public static final String USER_PROFILE_SP = "USER_PROFILE_SP";
    public static final String LOGIN_STATUS_SP = "LOGIN_STATUS_SP";
    public static final String RATEUS_SP = "rateus_data";
    public static final String LOGIN_TYPE_SP = "LOGIN_TYPE_SP";
    public static final String LAST_NOTI_DOWNLOAD_DATE = "LAST_NOTI_DOWNLOAD_DATE";
    public static final String PROFILE_BIRTH_CITY = "PROFILE_BIRTH_CITY";
    public static final String PROFILE_BIRTH_STATE = "PROFILE_BIRTH_STATE";
    public static final String PROFILE_BIRTH_COUNTRY = "PROFILE_BIRTH_COUNTRY";
    public static final String PROFILE_BIRTH_GID = "PROFILE_BIRTH_GID";
    public static final String PROFILE_BIRTH_LAT = "PROFILE_BIRTH_LAT";
    public static final String PROFILE_DATE = "PROFILE_DATE";
    public static final String PROFILE_TIME = "PROFILE_TIME";
    public static final String PROFILE_BIRTH_LONG = "PROFILE_BIRTH_LONG";
    public static final String USER_FROM_DATA_SP = "USER_FORM_DATA_SP";
    public static final String USER_FULL_PROFILE = "user_all_profile";
    public static final String BS_DATE = "basic_date";
    public static final String BS_TIME = "basic_time";
    public static final String BS_LAT = "basic_lat";
    public static final String BS_LONG = "basic_long";
    public static final String BS_GEOID = "basic_geoid";
    public static final String BS_COUNTRY = "basic_country";
    public static final String BS_USERNAME = "basic_username";
    public static final String BS_TIMEZ_NAME = "bs_timez_name";
    public static final String BS_EMAIL = "basic_email";
    public static final String PIX = "PIX";
    public static final String PUB = "PUB";
    public static final String CAMP = "CAMP";
    public static final String SOURCE = "SOURCE";
    public static final String UTM_CONTENT = "UTM_CONTENT";
    public static final String UTM_TERM = "UTM_TERM";
    public static final String KM_HORO_MATCH_TOTAL = "KM_HORO_MATCH_TOTAL";
    public static final String KM_BOY_GIRL_DATA = "KM_BOY_GIRL_DATA";
    public static final String YEARLY_LAST_TOKEN_3 = "YEARLY_LAST_TOKEN_3";
    public static final String YEARLY_LAST_TOKEN_6 = "YEARLY_LAST_TOKEN_6";
    public static final String YEARLY_LAST_TOKEN_6_WITH_ASK = "YEARLY_LAST_TOKEN_6_WITH_ASK";
    public static final String YEARLY_LAST_TOKEN_12 = "YEARLY_LAST_TOKEN_12";
    public static final String YEARLY_LAST_TOKEN_12_WITH_ASK = "YEARLY_LAST_TOKEN_12_WITH_ASK";
    public static final String YEARLY_LAST_TOKEN_1 = "YEARLY_LAST_TOKEN_1";
    public static final String RAJYOG_LAST_TOKEN = "RAJYOG_LAST_TOKEN";
    public static final String LOVE_LAST_TOKEN = "LOVE_LAST_TOKEN";
    public static final String AFTER_INS_SENT = "AFTER_INS_SENT";
    /**
     * Keys may contain spaces; SharedPreferences treats them as ordinary strings, so the exact
     * text must match on save and read.
     */
    public static final String PERSONALIZED_DATA_DATE = "personalized data date";
    public static final String PERSONALIZED_DATA_SAVE = "personalized data dave";
    public static final String WHERE_TO_ASK_COME = "where to ask come";
    public static final String REFER_URL = "REFER_URL";
    public static final String LASt_FALCON_SHOW = "LAST_FALCON_SHOW";
    public static final String USER_COUNTRY_CODE = "USER_COUNTRY_CODE";
    public static final String TRK_DONE = "TRK_DONE";
    public static final String FEEDBACK_ALREADY_DONE = "FEEDBACK_ALREADY_DONE";
    public static final String FEST_MONTH_SELECT = "FEST_MONTH_SELECT";
    public static final String FEST_YEAR_SELECT = "FEST_YEAR_SELECT";
    public static final String USER_EDIT_NAME = "edit_user_name";
    public static final String USER_EDIT_CITY = "edit_user_city";
    public static final String USER_EDIT_DOBTIME = "edit_user_dobtime";
    public static final String USER_EDIT_DOB = "edit_user_dob";
    public static final String USER_EDIT_CITY_GEOID = "edit_user_geoid";
    public static final String USER_EDIT_YEAR_HORO_PLAN = "edit_user_year_horo_plan";
    public static final String SUB_ACCOUNT_CALL = "SUB_ACCOUNT_CALL";
    public static final String EDIT_DB_RECORD = "edit_db_record";
    public static final String SELECT_MONTH = "SELECT_MONTH";
    public static final String SELECT_YEAR = "SELECT_YEAR";
    /**
     * Also used as the file name for the festyear preferences, so the year ints saved by
     * saveyearInt live in a file called "FEST_YEAR".
     */
    public static final String SELECT_FEST_YEAR = "FEST_YEAR";
    public static final String FEST_NOTIFY_DATA_SAVE_MONTH_HINDI = "FEST_NOTIFY_DATA_SAVE_MONTH_HINDI";
    public static final String FEST_NOTIFY_DATA_SAVE_MONTH = "FEST_NOTIFY_DATA_SAVE_MONTH";
    public static final String FEST_NOTIFY_DATA = "FEST_NOTIFY_DATA";
    public static final String FEST_NOTIFY_DATA_HINDI = "FEST_NOTIFY_DATA_HINDI";
    public static final String MONTH_AD_EXPIRE_ON = "month_ad_expire_time";
    public static final String ADS_FREE_SKU = "ADS_FREE_SKU";
    public static final String ZODIAC_SIGN = "zodiac_sign";
    public static final String TIMEZONE = "TIMEZONE";
    /**
     * Holds the single instance created by getSharedPrefUtil. It stays null until that method
     * first runs.
     */
    public static SharedPrefUtil sharedPrefUtil;
    public static String FB_NATIVE_AD = "FB_NATIVE_AD";
    public static String Banner_AD_KEY = "Banner_AD_KEY";
    public static String Native_AD = "FB_RECTANGLE_AD";

    public static String FB_FULL_AD = "FB_FULL_AD";
    public static String Exit_AD = "Exit_AD";
    public static String Local_Notify_On_Off = "Local_Notify_On_Off";


    public static String OPEN_AD_SHOW = "OPEN_AD_SHOW";
    public static final String ADS_FREE_TOKEN = "ADS_FREE_TOKEN";
    public static final String ADS_FREE_ORDER_ID = "AD_FREE_ORDER_ID";
    public static final String ADS_FREE_EXPIRY_TIME = "ADS_FREE_EXPIRY_TIME";
    public static final String AD_PLAN_ACTIVE = "ad_plan_active";
    public static final String CURRENCY_CODE = "CURRENCY_CODE";
    public static final String ACCOUNT_HOLD = "ACCOUNT_HOLD";
    public static final String ACCOUNT_RENEW = "ACCOUNT_RENEW";
    //sharedpreference request
    SharedPreferences location;
    /**
     * Editor for "default_sp", created once and reused by every generic save, location save and
     * Gson save. Each of those calls commits immediately, so a write does not wait on a later
     * call.
     */
    SharedPreferences.Editor locationeditor;
    SharedPreferences monthPre;
    SharedPreferences.Editor monthEditor;

    SharedPreferences festyear;
    SharedPreferences.Editor yearEditor;

    SharedPreferences rateUs;
    SharedPreferences.Editor rateEditor;

    SharedPreferences appVersion;
    SharedPreferences.Editor aapVersionEditor;

    SharedPreferences lastVCTime;
    SharedPreferences.Editor lasrVCTimeEditer;

    SharedPreferences lastFalconShow;
    SharedPreferences.Editor lastFalconshow;


    SharedPreferences languageChange;
    SharedPreferences.Editor languageChangeEditor;

    SharedPreferences str;
    SharedPreferences.Editor streditor;

    /**
     * Opened with the same name as location. getSharedPreferences hands back one object per file
     * name, so values saved with saveBasicString are visible through getString and
     * getLocationString with the same key, and the reverse.
     */
    SharedPreferences common_pre;
    SharedPreferences.Editor commom_pre_editor;

    SharedPreferences loginStatus;
    SharedPreferences.Editor loginStatusEditor;

    SharedPreferences logintype;
    SharedPreferences.Editor loginTypeEditor;

    SharedPreferences loginData;
    SharedPreferences.Editor loginDataEditor;

    SharedPreferences userProfile;
    SharedPreferences.Editor userProfileEditor;

    SharedPreferences last_noti_download_date;
    SharedPreferences.Editor last_noti_download_dateEditor;

    SharedPreferences userFromData;
    SharedPreferences.Editor userFromDataEditor;

    SharedPreferences whereTOComeAskPref;
    SharedPreferences.Editor whereTOComeAskEditor;

    /**
     * Kept for the object's lifetime. Because the singleton is built only once, this is the
     * context passed to the first getSharedPrefUtil call.
     */
    private final Context mContext;

    /**
     * Opens every preference file in MODE_PRIVATE and creates its editor up front. Later save and
     * get methods then only touch fields and never look files up again.
     */
    public SharedPrefUtil(Context context) {
        mContext = context;
        location = mContext.getSharedPreferences(LOCATION_SP, Context.MODE_PRIVATE);
        locationeditor = location.edit();

        monthPre = mContext.getSharedPreferences(MONTH_SP, Context.MODE_PRIVATE);
        monthEditor = monthPre.edit();

        festyear = mContext.getSharedPreferences(SELECT_FEST_YEAR, Context.MODE_PRIVATE);
        yearEditor = festyear.edit();

        rateUs = mContext.getSharedPreferences(RATEUS_SP, Context.MODE_PRIVATE);
        rateEditor = rateUs.edit();

        appVersion = mContext.getSharedPreferences(APP_VERSION_CODE, Context.MODE_PRIVATE);
        aapVersionEditor = appVersion.edit();

        lastVCTime = mContext.getSharedPreferences(LAST_APP_UPDATE_TIME, Context.MODE_PRIVATE);
        lasrVCTimeEditer = lastVCTime.edit();


        lastFalconShow = mContext.getSharedPreferences(LASt_FALCON_SHOW, Context.MODE_PRIVATE);
        lastFalconshow = lastFalconShow.edit();

        languageChange = mContext.getSharedPreferences(LANGUAGE_CONSTANT, Context.MODE_PRIVATE);
        languageChangeEditor = languageChange.edit();

        str = mContext.getSharedPreferences("str_sp", Context.MODE_PRIVATE);
        streditor = str.edit();

        common_pre = mContext.getSharedPreferences(LOCATION_SP, Context.MODE_PRIVATE);
        commom_pre_editor = common_pre.edit();

        loginStatus = mContext.getSharedPreferences(LOGIN_STATUS_SP, Context.MODE_PRIVATE);
        loginStatusEditor = loginStatus.edit();

        logintype = mContext.getSharedPreferences(LOGIN_TYPE_SP, Context.MODE_PRIVATE);
        loginTypeEditor = logintype.edit();

        loginData = mContext.getSharedPreferences(LOGIN_CREDENTIAL, Context.MODE_PRIVATE);
        loginDataEditor = loginData.edit();

        userProfile = mContext.getSharedPreferences(USER_PROFILE_SP, Context.MODE_PRIVATE);
        userProfileEditor = userProfile.edit();

        last_noti_download_date = mContext.getSharedPreferences(LAST_NOTI_DOWNLOAD_DATE, Context.MODE_PRIVATE);
        last_noti_download_dateEditor = last_noti_download_date.edit();


        userFromData = mContext.getSharedPreferences(USER_FROM_DATA_SP, Context.MODE_PRIVATE);
        userFromDataEditor = userFromData.edit();

        whereTOComeAskPref = mContext.getSharedPreferences(WHERE_TO_ASK_COME, Context.MODE_PRIVATE);
        whereTOComeAskEditor = whereTOComeAskPref.edit();
    }

    /**
     * Builds the instance on the first call only. A later call with a different context still
     * returns the first instance and its stored context.
     */
    public static SharedPrefUtil getSharedPrefUtil(Context appContext) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new SharedPrefUtil(appContext);
        }

        return sharedPrefUtil;
    }

    //    Default save data
    public int getInt(String key) {
        // A missing key yields 0, so callers cannot tell an unsaved value from a saved 0.
        return location.getInt(key, 0);
    }


    //    Default locaton save
    public void saveInt(String key, int value) {
        locationeditor.putInt(key, value);
        // commit writes the change to disk before returning, so a getInt right after sees the new
        // value even if the process ends soon after.
        locationeditor.commit();
    }

    public void saveLong(String key, long value) {
        locationeditor.putLong(key, value);
        locationeditor.commit();
    }

    public long getLong(String key) {
        return location.getLong(key, 0);
    }

    public String getString(String key) {
        // Returns null, not "", for a missing key, so callers must null-check before using the
        // text.
        return location.getString(key, null);
    }

    public void saveString(String key, String value) {
        locationeditor.putString(key, value);
        locationeditor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        locationeditor.putBoolean(key, value);
        locationeditor.commit();
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false, so a flag only counts as set after saveBoolean(key, true).
        return location.getBoolean(key, false);
    }

    /**
     * Converts the list to text with Gson and stores it in "default_sp" under the
     * caller's key. Reading it back returns only that text, not a rebuilt list.
     */
    public void saveFestDataForNotify(String key, ArrayList<Festival> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getFestDataForNotify(String key) {
        // Unlike the other text getters, this one returns "" when nothing is stored, so callers
        // should test for empty rather than null before parsing with Gson.
        return location.getString(key, "");
    }


//  sp for calender month save
    public void saveMonthInt(String key, int value) {
        // Goes to the separate "month_data" file, so these month ints cannot collide with
        // same-named keys in "default_sp".
        monthEditor.putInt(key, value);
        monthEditor.commit();
    }

    public int getMonthInt(String key) {
        return monthPre.getInt(key, 0);
    }

    public void clearMonthPreference() {
        // clear removes every key in "month_data", so after this call getMonthInt returns 0 for
        // any key until it is saved again.
        monthEditor.clear().apply();
        monthEditor.commit();
    }


    //  sp for calender  year save
    public void saveyearInt(String key, int value) {
        // Written into the "FEST_YEAR" file. getyearInt returns 0 for a year that was never saved.
        yearEditor.putInt(key, value);
        yearEditor.commit();
    }

    public int getyearInt(String key) {
        return festyear.getInt(key, 0);
    }

    //  sp for RateUS
    public void saveRateUsBoolean(String key, boolean value) {
        // Rate-us flags live in the "rateus_data" file, so they are only seen through
        // getRateUsBoolean and not through getBoolean.
        rateEditor.putBoolean(key, value);
        rateEditor.commit();
    }

    public boolean getRateUsBoolean(String key) {
        return rateUs.getBoolean(key, false);
    }

    //  sp for APP Version Code
    public boolean getVersionCodeBoolean(String key) {
        // Reads from the file named "APP_VERSION_CODE" and gives false for any key not written
        // there.
        return appVersion.getBoolean(key, false);
    }



 /*  sp for APP Update time */
       public void saveUpdateTime(String key, long value) {
        // Stores a long in the file named "LAST_APP_UPDATE_TIME". getLastAppUpdateTime gives 0
        // when nothing was saved under the key.
        lasrVCTimeEditer.putLong(key, value);
        lasrVCTimeEditer.commit();
    }

    public long getLastAppUpdateTime(String key) {
        return lastVCTime.getLong(key, 0);
    }


    //    sp for user profile and login
    public void saveUserProfileString(String key, String value) {
        // Profile text goes to the USER_PROFILE_SP file, and getUserProfileString returns null for
        // a missing key.
        userProfileEditor.putString(key, value);
        userProfileEditor.commit();
    }

    public String getUserProfileString(String key) {
        return userProfile.getString(key, null);
    }

    public void saveUserProfileBoolean(String key, boolean value) {
        userProfileEditor.putBoolean(key, value);
        userProfileEditor.commit();
    }

    public boolean getUserProfileBoolean(String key) {
        return userProfile.getBoolean(key, false);
    }

    /**
     * Writes into the file named by LOGIN_CREDENTIAL, which is separate from the login status and
     * login type files. A key saved here is found only by getLoginString.
     */
    public void saveLoginString(String key, String value) {
        loginDataEditor.putString(key, value);
        loginDataEditor.commit();
    }

    public String getLoginString(String key) {
        return loginData.getString(key, null);
    }

    /**
     * Goes to the LOGIN_STATUS_SP file, so getLoginBoolean reads it back and getLoginString with
     * the same key does not.
     */
    public void saveLoginBoolen(String key, boolean value) {
        loginStatusEditor.putBoolean(key, value);
        loginStatusEditor.commit();
    }

    public boolean getLoginBoolean(String key) {
        return loginStatus.getBoolean(key, false);
    }

    /**
     * Login type ints have their own file. getLoginTypeInt gives 0 for a missing key, which
     * callers cannot tell apart from a saved 0.
     */
    public void saveLoginTypeInt(String key, int value) {
        loginTypeEditor.putInt(key, value);
        loginTypeEditor.commit();
    }

    public int getLoginTypeInt(String key) {
        return logintype.getInt(key, 0);
    }

   /*
    * Sharedpreference for location local save
    */

    public String getLocationString(String key) {
        // Same file and same null default as getString, so either getter returns the value saved
        // by saveLocationString or saveString.
        return location.getString(key, null);
    }

    public void saveLocationString(String key, String value) {
        locationeditor.putString(key, value);
        locationeditor.commit();
    }


    public void saveLocationInt(String key, int value) {
        // Shares the "default_sp" file with saveInt, so getInt and getLocationInt return the same
        // stored int for a key.
        locationeditor.putInt(key, value);
        locationeditor.commit();
    }


    public int getLocationInt(String key) {
        return location.getInt(key, 0);
    }


    /**
     * Stored in "default_sp" as text produced by Gson. getKMGirlCurrentData returns that text
     * unparsed, or null if nothing was saved.
     */
    public void setKMGirlCurrentData(String key, GirlDetailClassKundaliMatch model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getKMGirlCurrentData(String key) {
        return location.getString(key, null);
    }

    /**
     * Same pattern as the girl data: Gson text in "default_sp", read back unparsed by
     * getKMBoyCurrentData, which returns null when absent.
     */
    public void setKMBoyCurrentData(String key, BoyDetailClassKundaliMatch model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getKMBoyCurrentData(String key) {
        return location.getString(key, null);
    }

    /**
     * Serialises the BasicModel with Gson into "default_sp". getMangalBasicData returns that text,
     * or null when nothing was saved.
     */
    public void setMangalBasicData(String key, BasicModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getMangalBasicData(String key) {
        return location.getString(key, null);
    }

    /**
     * MangalDosh is stored as Gson text the same way, and getMangalDosha returns it unparsed or
     * null.
     */
    public void setMangalDosha(String key, MangalDosh model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getMangalDosha(String key) {
        return location.getString(key, null);
    }

    //KUNDALI  MATCH Boy and Girl Data
    public void saveKMHoroTotalCurrentData(String key, ArrayList<HoroscopeGetSet> horo) {
        // The whole list becomes one JSON array under the key. For example, an empty list is
        // stored as "[]", and passing null stores the text "null", because Gson's toJson returns
        // that for a null object.
        Gson gson = new Gson();
        String json = gson.toJson(horo);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getKMHoroTotalCurrentData(String key) {
        return location.getString(key, null);
    }

    /**
     * Stored exactly like saveKMHoroTotalCurrentData but under whatever key the caller passes.
     * Using different keys keeps the two lists from overwriting each other in "default_sp".
     */
    public void saveKMBoyGirlCurrentMatch(String key, ArrayList<HoroscopeGetSet> horo) {
        Gson gson = new Gson();
        String json = gson.toJson(horo);
        locationeditor.putString(key, json);
        locationeditor.commit();
    }

    public String getKMBoyGirlCurrentMatch(String key) {
        return location.getString(key, null);
    }


    // Save language
    public String getAppLanguage(String key) {
        // Returns the raw tag saved under key in the language file, or null if none was saved.
        return languageChange.getString(key, null);
    }

    public void saveAppLanguage(String key, String value) {
        // For example, saveAppLanguage(LANGUAGE_CONSTANT, "hi") then makes getSatedLanguage return
        // 2. Saving under any other key leaves the code unchanged.
        languageChangeEditor.putString(key, value);
        languageChangeEditor.commit();
    }




    public void saveCommonString(String key, String value) {
        // Writes to the USER_FORM_DATA_SP file rather than common_pre, so getBasicString will not
        // see values saved here; only getCommonString reads them.
        userFromDataEditor.putString(key, value);
        userFromDataEditor.commit();
    }

    public String getCommonString(String key) {
        return userFromData.getString(key, null);
    }


// save where the user came to ask from
    public void saveWhereTOCome(String key, int value) {
        // Writes to "default_sp", so getInt or getLocationInt with the same key returns the saved
        // value, and 0 when unset.
        locationeditor.putInt(key, value);
        locationeditor.commit();
    }


    // 1 = English (also when nothing is saved), 2 = Hindi, 3 = English (India), 0 = any other value
    public int getSatedLanguage() {
        // Reads the field into a local, then checks it for null before the lookup.
        SharedPreferences languageChange = this.languageChange;
        int st = 1;
        if (languageChange != null) {
            // Only the LANGUAGE_CONSTANT key is consulted. A null tag skips the switch, so st
            // keeps its starting value.
            String lang = languageChange.getString(LANGUAGE_CONSTANT, null);
            if (lang != null) {
                // Matching is exact and case-sensitive. For example, "HI" or "hi_IN" fall to
                // default and give 0, while "hi" gives 2.
                switch (lang) {
                    case "en":
                        // "en" leaves st at its initial 1, so it reports the same code as an
                        // absent tag.
                        break;
                    case "hi":
                        st = 2;
                        break;
                    case "en_in":
                        st = 3;
                        break;
                    default:
                        st = 0;
                        break;
                }
            }
        }
        return st;
    }

    public String getTableName() {
        // Calls getSatedLanguage again for each comparison, reading the preference each time. A
        // code that equals neither Util.ENGLISH nor Util.HINDI returns "calenderdata".
        if (getSatedLanguage() == Util.ENGLISH) {
            return "calenderdata";
        } else if (getSatedLanguage() == Util.HINDI) {
            return "calenderdataHindi";
        }
        return "calenderdata";
    }

    public String getBasicString(String key) {
        // Reads the same "default_sp" file as getString, returning null when the key is missing.
        return common_pre.getString(key, null);
    }

    public void saveBasicString(String key, String value) {
        // Writes through the common_pre editor. Because both editors target one file, the value
        // also appears to getString and getLocationString under the same key.
        commom_pre_editor.putString(key, value);
        commom_pre_editor.commit();
    }


    public String getFDTableName() {
        // Chooses the festival description table the same way getTableName chooses the calendar
        // table. Any code other than Util.ENGLISH or Util.HINDI falls back to "festdescription".
        if (getSatedLanguage() == Util.ENGLISH) {
            return "festdescription";
        } else if (getSatedLanguage() == Util.HINDI) {
            return "festdescriptionHindi";
        }
        return "festdescription";
    }
}
