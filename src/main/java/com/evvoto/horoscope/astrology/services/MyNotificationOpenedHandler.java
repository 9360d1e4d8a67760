/*
 * Routes a tapped push notification to an app screen. notificationOpened captures the open result,
 * action type, application context and preferences. getJsonData then parses the sid, action and
 * urlToLoad extras, stores a notification URL in shared preferences, publishes the action through
 * Astromux.notiType and calls goToScreens, which picks an activity by numeric screen id and starts
 * it. Afterwards launchWithUrl opens the payload's launch URL two seconds later. Login state from
 * SharedPrefUtil decides between the new home screen and the login or splash screen.
 */
package com.evvoto.horoscope.astrology.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;
import com.evvoto.horoscope.astrology.activity.ChaitraNavratriActivity;
import com.evvoto.horoscope.astrology.activity.DayPanchangActivity;
import com.evvoto.horoscope.astrology.activity.DiwaliAcivity;
import com.evvoto.horoscope.astrology.activity.FestivalMonthData;
import com.evvoto.horoscope.astrology.activity.HomeActivity;
import com.evvoto.horoscope.astrology.activity.HoroscopeActivity;
import com.evvoto.horoscope.astrology.activity.KaalSarpDoshaActivity;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.activity.LoginActivityNew;
import com.evvoto.horoscope.astrology.activity.LoveCaculatorActivity;
import com.evvoto.horoscope.astrology.activity.MangalDoshActivity;
import com.evvoto.horoscope.astrology.activity.MoonSignActivity;
import com.evvoto.horoscope.astrology.activity.NakshatraActivity;
import com.evvoto.horoscope.astrology.activity.NavratraActivity;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.activity.NotificationDialogActivity;
import com.evvoto.horoscope.astrology.activity.NumerologyActivity;
import com.evvoto.horoscope.astrology.activity.RajyogMainActivity;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.activity.SignCompatibilityActivity;
import com.evvoto.horoscope.astrology.activity.SingleKundliActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.activity.SunSignActivity;
import com.evvoto.horoscope.astrology.activity.VratAndUpavasActivity;
import com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity;
import com.evvoto.horoscope.astrology.activity.ZodiacSignActivity;
import com.evvoto.horoscope.astrology.model.notificationUrl.NotificationUrlHsahMap;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Per-notification state lives in instance fields that each notificationOpened call overwrites.
 * When the payload has no data, screenId, typeOfAction and urlToLoad are reset to null.
 */
public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Payload launch URL, read again by the delayed runnable in launchWithUrl, so it holds
     * whatever the latest opened notification set.
     */
    String launchURL;
    /**
     * Last intent built by goToScreens or launchAppDefault; it is a field so the switch cases only
     * assign it and a single launchActivity call after the switch starts it.
     */
    Intent intent = null;
    String screenId = null, typeOfAction = null, urlToLoad = null;
    /**
     * Only Opened, a tap on the notification itself, leads to navigation in goToScreens; any other
     * action type skips it.
     */
    OSNotificationAction.ActionType actionType;
    JSONObject data;
    OSNotificationOpenResult result;
    Context applicationContext;
    SharedPrefUtil prefUtil;
    private Jwt jwt;

    public MyNotificationOpenedHandler() {
    }

    /**
     * Normalizes the three extras so that a missing key and an empty string both become null,
     * which is what goToScreens tests for. It must run after notificationOpened has set result and
     * prefUtil.
     */
    private void getJsonData() {
        data = result.notification.payload.additionalData;
        if (data != null) {
            if (data.has("sid")) {
                screenId = data.optString("sid");
                if (screenId.equalsIgnoreCase(""))
                    screenId = null;
            } else
                screenId = null;
            if (data.has("action")) {
                typeOfAction = data.optString("action");
                if (typeOfAction.equalsIgnoreCase(""))
                    typeOfAction = null;
            } else
                typeOfAction = null;
            if (data.has("urlToLoad")) {
                urlToLoad = data.optString("urlToLoad");
                if (urlToLoad.equalsIgnoreCase(""))
                    urlToLoad = null;
            } else
                urlToLoad = null;
            // With a URL map available, the action is read as an integer key: action "3" saves
            // map.get(3) as noti_url, a key absent from the map passes null, and a non-numeric
            // action leaves noti_url unchanged. Without a map, urlToLoad itself is saved.
            HashMap<Integer, String> map = NotificationUrlHsahMap.getNurlHsahMap().getNotiUrlMap();
            // Set before navigation; goToScreens sets it back to null for every handled sid except
            // 13, and to "0" when no sid is present.
            Astromux.notiType = typeOfAction;
            if (map != null) {
                if (typeOfAction != null) {
                    try {
                        Integer screencode = Integer.parseInt(typeOfAction);
                        prefUtil.saveCommonString("noti_url", map.get(screencode));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else
                prefUtil.saveCommonString("noti_url", urlToLoad);
        } else {
            screenId = null;
            typeOfAction = null;
            urlToLoad = null;
        }
        // launchURL is read even when there is no additional data, so a notification carrying only
        // a link still reaches launchWithUrl.
        try {
            launchURL = result.notification.payload.launchURL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hash header is computed once and cached in the static Constant field; later opens
        // reuse it while it stays non-empty.
        if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
            jwt = new Jwt();
            Constant.HashkeyHeader = jwt.getHash();
        }
        goToScreens();
    }

    /**
     * Maps the numeric sid to an activity. Sid values without a case, such as 9, 11, 21 or
     * anything above 27, fall to default and open the app normally instead.
     */
    private void goToScreens() {

        if (actionType == OSNotificationAction.ActionType.Opened) {
            Util.sendFirebaseEventTracking("Notification_Tap");
            if (null != screenId) {
                switch (Integer.parseInt(screenId)) {
                    case 1:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, HomeActivity.class);

                        break;
                    case 2:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, DayPanchangActivity.class);

                        break;
                    case 3:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, HoroscopeActivity.class)
                                .putExtra("fromNotific", true);

                        break;
                    case 4:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, SingleKundliActivity.class);

                        break;
                    case 5:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, KundliMatchActivity.class);

                        break;
                    case 6:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, FestivalMonthData.class);

                        break;
                    case 7:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, ShubhaMuhuratActivity.class);

                        break;
                    case 8:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, VratAndUpavasActivity.class);

                        break;
                    case 10:
                        Astromux.notiType = null;
                        MangalDoshActivity.backAfterEdit = false;
                        intent = new Intent(applicationContext, MangalDoshActivity.class);

                        break;
                    case 12:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, NumerologyActivity.class);
                        break;
                    case 13:
                        // Screen 13 depends on the action extra: actions 1 to 6 open the new home
                        // for a logged-in user and the login screen otherwise, action 7 opens the
                        // dialog activity in web-only mode, and anything else, including no
                        // action, opens the app normally.
                        if (typeOfAction == null) {
                            launchAppDefault();
                            return;
                        }
                        switch (typeOfAction) {
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                                if (prefUtil.getLoginBoolean("LOGIN_STAT")) {
                                    intent = new Intent(applicationContext, NewHomeActivity.class);
                                } else {
                                    intent = new Intent(applicationContext, LoginActivityNew.class);
                                    // The login screen is started here and the method returns, so
                                    // the shared launchActivity call after the switch is not
                                    // reached.
                                    launchActivity(intent);
                                    return;
                                }
                                break;
                            case "7":
                                intent = new Intent(applicationContext, NotificationDialogActivity.class)
                                        .putExtra("onlyWebOpen", true);
                                break;
                            default:
                                launchAppDefault();
                                return;
                        }
                        break;
                    case 14:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, KaalSarpDoshaActivity.class);
                        break;
                    case 15:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, LoveCaculatorActivity.class);
                        break;
                    case 16:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, SunSignActivity.class);
                        break;
                    case 17:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, MoonSignActivity.class);
                        break;
                    case 18:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, NakshatraActivity.class);
                        break;
                    case 19:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, SignCompatibilityActivity.class);
                        break;
                    case 20:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, ZodiacSignActivity.class);
                        break;
                    case 22:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, DiwaliAcivity.class);
                        break;
                    case 23:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, NavratraActivity.class);
                        break;
                    case 24:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, AskAstrologerActivity.class);
                        break;
                    case 25:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, YearlyHoroscopeActivity.class);
                        break;
                    case 26:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, ChaitraNavratriActivity.class);
                        break;
                    case 27:
                        Astromux.notiType = null;
                        intent = new Intent(applicationContext, RajyogMainActivity.class);
                        break;
                    default:
                        Astromux.notiType = null;
                        launchAppDefault();
                        return;
                }
                // Every case that breaks out of the switch has assigned intent, so this starts the
                // chosen screen; cases that return have already launched something.
                launchActivity(intent);
            } else {
                // Without a sid, a notification carrying a launch URL opens nothing here and
                // leaves the link to launchWithUrl; otherwise the app opens normally.
                Astromux.notiType = "0";
                if (null != launchURL)
                    return;

                launchAppDefault();
            }
        }

    }

    /**
     * NEW_TASK is needed because the start comes from the application context rather than an
     * activity; CLEAR_TOP drops activities above an existing instance of the target. The backstack
     * extra is set on every screen started through here.
     */
    private void launchActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("backstack", true);
        Astromux.getApp().getApplicationContext().startActivity(intent);
    }

    /**
     * A logged-in user goes to the new home through launchActivity; otherwise the splash screen
     * starts with only NEW_TASK and without the backstack extra.
     */
    private void launchAppDefault() {
        if (prefUtil.getLoginBoolean("LOGIN_STAT")) {
            intent = new Intent(applicationContext, NewHomeActivity.class);
            launchActivity(intent);
        } else {
            // This local variable shadows the intent field, so the field keeps its previous value
            // on this path.
            Intent intent = new Intent(applicationContext, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Astromux.getApp().getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Posts an ACTION_VIEW intent for launchURL after 2000 ms on the calling thread's looper; the
     * null check runs when the delay ends, not when it is posted. Creating a Handler on a thread
     * without a looper throws, which the catch absorbs.
     */
    private void launchWithUrl() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != launchURL) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse(launchURL));
                        // NEW_TASK is required because applicationContext is not an activity.
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(webIntent);
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: result, actionType, applicationContext and prefUtil must be set before
     * getJsonData, which reads them and navigates, and the URL launch is queued only after
     * navigation.
     */
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        this.result = result;

        actionType = result.action.type;
        applicationContext = Astromux.getApp().getApplicationContext();
        prefUtil = SharedPrefUtil.getSharedPrefUtil(applicationContext);
        getJsonData();
        launchWithUrl();
    }
}
