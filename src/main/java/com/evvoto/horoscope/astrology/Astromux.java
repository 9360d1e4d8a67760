package com.evvoto.horoscope.astrology;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.evvoto.horoscope.astrology.local_notification.FirstDayMonthlyAlarmReceiver;
import com.evvoto.horoscope.astrology.local_notification.MoreAlarmReceiverFetaures;
import com.evvoto.horoscope.astrology.local_notification.MyAlarmReceiver6am;
import com.evvoto.horoscope.astrology.local_notification.MyAlarmReceiverHinduFest;
import com.evvoto.horoscope.astrology.local_notification.NotificationScheduler;
import com.evvoto.horoscope.astrology.openad.AppOpenManager;
import com.evvoto.horoscope.astrology.services.MyNotificationOpenedHandler;
import com.evvoto.horoscope.astrology.services.MyNotificationReceivedHandler;
import com.evvoto.horoscope.astrology.tracking.AfterIntsall;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

/**
 * The application. It holds the values the screens share, and at launch starts Firebase,
 * Facebook, OneSignal with the app's open and receive handlers, the app-open ad manager, the
 * install-referrer tracking and the four daily local notification alarms.
 */
public class Astromux extends Application {
    private static Astromux app;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /** Action of the last opened push; "0" or null once handled. */
    public static String notiType;
    /** Day of the month picked on the home screen. */
    public static int currentDate;
    /** True while the month panchang calendar is the screen in use. */
    public static boolean isCalendar;
    public static InterstitialAd gFullAd;
    public static boolean gAdLoaded;
    public static NativeAd exitNativeAd;
    public static NativeAd unifiedNativeAdMain;
    public static boolean unifiedNativeLoaded;
    /** Zodiac sign shown by the horoscope screens. */
    public int zodiacPosition;
    public boolean fromLocation;

    public static Astromux getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        FirebaseApp.initializeApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler(this))
                .init();
        new AppOpenManager(this);
        new AfterIntsall().getInstallDetails(new ContextThemeWrapper(this, R.style.AppTheme));
        NotificationScheduler.setAlarmMorning6am(this, MyAlarmReceiver6am.class, 6, 0, 0);
        NotificationScheduler.setAlarmFestMorning(this, MyAlarmReceiverHinduFest.class, 6, 30, 0);
        NotificationScheduler.setAlarmFirstDayMonth(this, FirstDayMonthlyAlarmReceiver.class, 6, 30, 0);
        NotificationScheduler.setAlarmFeatures(this, MoreAlarmReceiverFetaures.class, 20, 0, 0);
    }
}
