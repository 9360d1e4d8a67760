/*
 * Holds settings and keys as static fields. They cover request timing, the backend base address
 * used by CommonResponseHandler, the cached auth header, JSON key names, notification identifiers,
 * fallback price strings and intent extra keys. Apart from ONE_DAY_CHECK and the interface
 * members, every field is a non-final static, so a change made anywhere is seen by every later
 * reader in the process.
 */
package com.evvoto.horoscope.astrology.util;

public class Constant {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds; the product is computed in int arithmetic and
     * fits before widening to long.
     */
    public static final long ONE_DAY_CHECK = 24 * 60 * 60 * 1000;
    /**
     * Only stopMultipleCall gets the initializer; IS_SET_USER_DATA and IS_APP_IN_BG start false.
     */
    public static boolean IS_SET_USER_DATA, IS_APP_IN_BG, stopMultipleCall = true;
    public static int SPLASH_TIME = 3500;
    /**
     * Current_Server_Time starts at the device clock reading taken when the class loads;
     * ACCOUNT_HOLD_SHOW_NOT starts at 0.
     */
    public static long Current_Server_Time = System.currentTimeMillis(), ACCOUNT_HOLD_SHOW_NOT;
    /**
     * CHECK_TOKEN_ALREADY and NOTIFY_TOKEN start empty, while the three NOTIFY_SCREEN and
     * NOTIFY_ACTION fields start null, so readers must handle both.
     */
    public static String CHECK_TOKEN_ALREADY = "", NOTIFY_TOKEN = "", NOTIFY_SCREEN_NAME, NOTIFY_SCREEN_ID, NOTIFY_ACTION_ID;
    public static boolean NEW_ORDER_CALL = false, RENEWAL_ORDER_API_CALL = false, IN_APP_REVIEW_SHOW = false, isUserDataEDit, isAskAlreadySelected;
    public static int TransacationNew = 0;
    public static boolean isUserProflieEditCall = false;
    public static String KundaliLastCallDataJson = "";
    public static String KMLastCallDataJson = "";
    public static String ASKLastCallDataJson = "";
    public static String rajyogLastCallDataJson = "";
    public static String yearlyLastCallDataJson = "";
    public static String loveLastCallDataJson = "";
    public static String LOCALE_COUNTRY = "us";
    public static int WHERE_TO_SCROLL = 2, WHERE_TO_COME_AD = 0;
    public static boolean RAJYOG_View_OPEN_VIEW = false;
    public static boolean IS_KUNDALI_EDIT = false;
    public static boolean BILLING_DONE = false;
    public static boolean isKeyboardOpen = false;
    public static boolean HOME_NEW_UI = true;
    public static String YOUTUBE_URL = "";
    /**
     * CommonResponseHandler reads these for every Volley retry policy: 60000 ms per attempt, up to
     * 3 extra attempts, and a backoff multiplier of 0 that keeps the timeout from growing. A
     * change affects every request built afterwards.
     */
    public static int API_TIMEOUT = 60000, MAX_RETRIES = 3, BACKOFF_MULT = 0;
    /**
     * Prices are held as text, with the currency code kept separately in DEFAULT_CURRECNY_SIGN.
     */
    public static String DEFAULT_CURRECNY_SIGN = "USD", DEFAULT_REPORT_PRICE = "3.99",
            DEFAULT_ASTRO_PRICE = "4.99", DEFAULT_TIMELINE_ONE_PRICE = "1.99",
            DEFAULT_TIMELINE_THREE_PRICE = "2.99", DEFAULT_TIMELINE_SIX_PRICE = "3.99",
            DEFAULT_TIMELINE_TWELVE_PRICE = "4.99", DEFAULT_RAJYOG_PRICE = "9.99",
            DEFAULT_AD_MONTH_PRICE = "1.99", DEFAULT_AD_YEAR_PRICE = "7.99";

    public static String APP_DOMAIN = "https://www.app-backend.example/"; // Domain Url
    /**
     * This is the base for every CommonResponseHandler request. Method names such as GetLocation
     * are appended directly, so the value must end with a slash.
     */
    public static String Live_URL_AP = "https://www.app-backend.example/Service/Core.svc/";
    /**
     * Empty until the first getHeaders call fills it from Jwt. Setting it back to empty or null
     * makes the next request generate a new value.
     */
    public static String HashkeyHeader = "";

    // Api keys
    public static String ERROR_CODE = "EC", COUNTRY = "CO", CITY = "LO", ERROR_MESSAGE = "EM",
            IS_EXCEPTION = "ISEX", OBJECT_HAS_DATA = "RV", APP_ERROR_CODE = "AEC", UN_AUTHO_ACCCESS = "UNAUTHORISED_ACCESS";

    /**
     * ACCESS_TOKEN and REFRESH_TOKEN here hold different strings from the PutExtraConstants
     * members of the same names, so qualify the name to get the intended key.
     */
    public static String ACCESS_TOKEN = "AccessToken", USER_NAME = "UserName", REFRESH_TOKEN = "RefreshToken";
    public static String HAS_LOCAL_ACC = "HasLocalAccount", USERID = "UserId", IS_NEW_ACC = "IsNewAccount", CLIENT_ID = "ClientId",
            CLIENT_SECRET = "ClientSecret";
    public static String FIRST_NAME = "FirstName", EMAIL = "Email", LAST_NAME = "LastName";
    public static String BIRTH_GEO_ID = "BirthGeoId", BIRTH_TIMe = "BirthTime", CONCERNS = "Concerns", CURRENT_GEOID = "CurrentGeoId",
            GENDER = "Gender", MARITAL_STS = "MaritalStatus", USER_PROFILE = "UserProfile", DEVICE_TOKEN = "DeviceToken",
            PASSWORD = "Password", NEW_PASS = "NewPassword", OLD_PASS = "OldPassword", C_PASSWORD = "ConfirmPassword";
    public static String APP_DATE_FORMAT = "dd-MM-yyyy";
    public static String Notify_Kundali = "notify_kundali", Notify_Kundali_IAP = "notify_kundali_iap",
            LOCAL_NOTIFY_KUNDALI = "Notify_Kundali_Local_Open", LOCAL_NOTIFY_KUNDALI_IAP = "local_notify_kundali_iap";
    public static String Notify_KM = "notify_km", Notify_KM_IAP = "notify_km_iap",
            LOCAL_NOTIFY_KM = "Notify_Kundali_Match_Local_Open", LOCAL_NOTIFY_KM_IAP = "local_notify_km_iap";
    public static String Notify_ASK = "notify_ask", Notify_Ask_IAP = "notify_ask_iap",
            LOCAL_NOTIFY_ASK = "Notify_Ask_Astrologer_Local_Open", LOCAL_NOTIFY_ASK_IAP = "local_notify_ask_iap";
    public static String Notify_Rajyog = "notify_rajyog", Notify_Rajyog_IAP = "notify_rajyog_iap",
            LOCAL_NOTIFY_RAJYOG = "Notify_Rajyog_Local_Open", LOCAL_NOTIFY_RAJYOG_IAP = "local_notify_rajyog_iap";
    public static String Notify_Yearly_Horo = "notify_yearly_horo", Notify_Yearly_Horo_IAP = "notify_yearly_horo_iap",
            LOCAL_NOTIFY_YEAR_HORO = "Notify_YearlyHoro_Local_Open", LOCAL_NOTIFY_YEAR_HORO_IAP = "local_notify_year_horo_iap";
    public static String Notify_LC = "notify_lc", Notify_LC_IAP = "notify_lc_iap",
            LOCAL_NOTIFY_LC = "Notify_LoveComp_Local_Open", LOCAL_NOTIFY_LC_IAP = "local_notify_lc_iap";
    /**
     * Each of these values equals its field name.
     */
    public static String Notify_Day_Panchang = "Notify_Day_Panchang", Notify_Vrat = "Notify_Vrat",
            Notify_Mangal_Dosha = "Notify_Mangal_Dosha", Notify_Kaal_Sarp = "Notify_Kaal_Sarp", Notify_Lyrics = "Notify_Lyrics",
            Notify_Home = "Notify_Home", Notify_Horoscope = "Notify_Horoscope", Notify_Fest_Month = "Notify_Fest_Month",
            Notify_Chaitra_Navratri = "Notify_Chaitra_Navratri", Notify_Shardiya_Navratri = "Notify_Shardiya_Navratri",
            Notify_Diwali = "Notify_Diwali", Notify_Month_Panchang = "Notify_Month_Panchang", Notify_Mururat = "Notify_Mururat",
            Notify_Sun_Sign = "Notify_Sun_Sign", Notify_Moon_Sign = "Notify_Moon_Sign", Notify_Nakshatra = "Notify_Nakshatra",
            Notify_Numerology = "Notify_Numerology", Notify_Zodiac_Sign = "Notify_Zodiac_Sign",
            Notify_Sign_Compatibility = "Notify_Sign_Compatibility";

    /**
     * As interface members these keys are implicitly public, static and final, unlike the outer
     * class's fields.
     */
    public interface PutExtraConstants {
        String ORDER_ID = "order_id";
        String ACCESS_TOKEN = "access_token";
        String REFRESH_TOKEN = "refresh_token";
        String PRODUCT_PRICE = "product_price";
        String PRODUCT_PURCHES_RENEWAL_ORDERID = "product__purches_renewal_orderid";
        String PRODUCT_PURCHES_TOKEN = "product_purches_token";
        String PRODUCT_PURCHES_STARTTIME = "product_purches_starttime";
        String PRODUCT_PURCHES_ENDTIME = "product_purches_endtime";
        String PRODUCT_PURCHES_CANCELTIME = "product_purches_canceltime";
        String PRODUCT_PURCHES_CANCELREASON = "product_purches_cancelreason";
        String IS_COMING_FROM_ADFREE_THANKYOU = "IS_COMING_FROM_ADFREE_THANKYOU";
        /**
         * Same string as the preference key that getLocationByGiD writes.
         */
        String COUNTRY_CODE = "country_code";
        String IP = "ip";
        String PAYMENT_STATUS = "payment_status";
        String SKU = "sku";
        String POST_ORDER_SCREEN_FROM = "post_order_screen_from";
    }
}
