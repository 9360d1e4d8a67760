/*
 * Turns Firebase data messages into one system notification whose tap opens an app screen, a URL
 * or an external app. onMessageReceived wraps the data map in a PushWrapper and saves its
 * offer_url to preferences. It then fills screenId and actionId through getJsonData, resolves
 * playUrl, and calls sendNotification. sendNotification asks goToScreensIntent for the tap target,
 * and that method reads the fields set earlier in the same call, so this order must be kept. Every
 * notification posted here uses channel "channel_id" and id 0, so each new one replaces the last.
 */
package com.evvoto.horoscope.astrology.local_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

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
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsg";

    private String notificationClickedScreeName;
    /**
     * Set from getBaseContext() at the start of onMessageReceived and onNewToken.
     * goToScreensIntent and launchAppDefault build their intents with it, so they must not run
     * before one of those callbacks.
     */
    private Context applicationContext;
    /**
     * Wrapper of the current message's data map, replaced on every data message and passed to
     * sendNotification for title, body and picture.
     */
    private PushWrapper pushData;
    /**
     * Created anew for each data message; goToScreensIntent reads the saved "offer_base_url" back
     * through this instance for screen 15.
     */
    SharedPrefUtil sharedPrefUtil;


    /**
     * Screen code taken by getJsonData from "sid" or "SID"; null means no screen was requested,
     * and the tap opens the default home intent.
     */
    private String screenId = null;
    /**
     * Sub-screen code used only by screens 7, 9 and 12. getJsonData overwrites it only when the
     * "action" key is present, so a message without that key leaves the value from an earlier
     * message on this instance.
     */
    private String actionId=null;
    private String offer_url=null;
    /**
     * Target of the external-app branch in goToScreensIntent. It is reset to null on each data
     * message and set only when offer_url is "play" in any letter case.
     */
    String playUrl;

    /**
     * Only messages with a non-empty data map produce a notification; a payload with just a
     * notification part is logged and nothing more.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.e(TAG, "From: " + remoteMessage.getFrom());
        applicationContext = getBaseContext();
        sharedPrefUtil = new SharedPrefUtil(applicationContext);
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


        // Check if message contains a data payload.
        if ( remoteMessage.getData().size() > 0) {

            Map<String, String> dataPay = remoteMessage.getData();
            Log.e(TAG, "Message data payload: " + dataPay);

            pushData = new PushWrapper(dataPay);
            // Saved before the intent is built, because screen 15 in goToScreensIntent reads the
            // URL back from preferences rather than from pushData.
            sharedPrefUtil.saveBasicString("offer_base_url",pushData.offer_url);

            // Must run before sendNotification, since it sets screenId and actionId, which
            // goToScreensIntent reads.
            getJsonData(dataPay);

            // Cleared on every message so that a previous "play" message does not redirect this
            // one.
            playUrl = null;
            if (!TextUtils.isEmpty(pushData.offer_url)){

                // Case-insensitive match: "Play" or "PLAY" also selects the external-app route.
                // Any other non-empty offer_url leaves playUrl null, so routing falls through to
                // screenId.
                if (pushData.offer_url.toLowerCase().equals("play")){

                    // A URL stored in preferences takes precedence, and the fixed fallback below
                    // is used only when this returns null. An empty stored string is not replaced
                    // here, and goToScreensIntent then treats it as if there were no URL.
                    playUrl=SharedPrefUtil.getSharedPrefUtil(applicationContext).getString(SharedPrefUtil.play_dasha_url_data);

                    if (playUrl == null) {
                        playUrl ="https://play.google.com/store/apps/details?id=com.dashaspeaks.astrology.online.chat";
                    }
                }
            }
            Log.e(TAG, "URL AVAL NHI HAI ");

            sendNotification(pushData);

        }
    }

    /**
     * Copies the routing keys from the data map into fields. Example: {"SID":"9","action":"2"}
     * gives screenId "9", because the lowercase lookup returns null and the uppercase key is used,
     * and actionId "2".
     */
    private void getJsonData(Map<String, String> data) {
        Log.e(TAG + "DATA PAYLD", "" + data);

        if (data != null) {

            if (data.containsKey("sid") ||data.containsKey("SID") ) {

                    // Lowercase key first. If it is missing or empty, the check below falls back
                    // to "SID", so "sid" wins when both keys hold values.
                    screenId = data.get("sid");

                Log.e(TAG + "ScreenID ", "" + screenId);

                if (TextUtils.isEmpty(screenId)){
                    screenId=data.get("SID");
                }




            } else {
                // Cleared explicitly so that a message without a screen key does not reuse an
                // older screenId.
                screenId = null;
            }

            if (data.containsKey("action")) {
                actionId=data.get("action");
                Log.e(TAG + "ActionId ", "" + actionId);
                // Empty values are turned into null; a missing key leaves the field untouched.
                if (TextUtils.isEmpty(actionId)){
                    actionId=null;
                }
            }
            if (data.containsKey("offer_url")){
                offer_url=data.get("offer_url");
                Log.e(TAG+"Offer URL ",""+offer_url);
                // Same empty-to-null rule as for action.
                if (TextUtils.isEmpty(offer_url)){
                    offer_url=null;
                }
            }

        }

    }

    /**
     * Called when the messaging token changes. The token that is logged and passed on is read from
     * FirebaseInstanceId.getToken(), not from the parameter s.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "Refreshed token: " + s);
        applicationContext = getBaseContext();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
        Log.e(TAG, "Refreshed token: " + "after");
    }



    private void sendRegistrationToServer(String token) {

    }

    /**
     * Builds and posts one notification from the wrapper's title and body. The tap target comes
     * from goToScreensIntent, so the routing fields must already be set.
     */
    private void sendNotification(PushWrapper remoteMessage) {
        Log.e(TAG + " SendTo ", "sendNotification");
        // The same drawable serves as both the large and the small icon.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stat_onesignal_default);

        PendingIntent contentIntent;

        Intent notificationIntent = goToScreensIntent();
        String channelId = "channel_id";
        // FLAG_ONE_SHOT lets the tap intent be sent only once, and request code 0 is shared by
        // every notification this service posts.
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        // PRIORITY_MAX only affects devices before Android 8.0; from 8.0 on, the channel
        // importance set below decides how the notification is shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(remoteMessage.title)
                .setContentText(remoteMessage.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent)
                .setTicker(remoteMessage.title)
                .setLargeIcon(icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default);


        try {
            String picture_url = remoteMessage.img_url;
            if (picture_url != null && !"".equals(picture_url) && picture_url.length() > 10) {
                URL url = new URL(picture_url);
                // The image is downloaded synchronously on the messaging callback thread, and
                // try-with-resources closes the stream. A stream that cannot be decoded gives a
                // null bitmap.
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(remoteMessage.body));
                }
            }
        } catch (IOException e) {
            // Network and malformed-URL errors (MalformedURLException is an IOException) are only
            // logged, and the notification is still posted without the big picture.
            Log.e("MyFirebaseMsg", "" + e.getMessage());
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and the channel must exist before notify, or the
        // notification is not shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id doubles as the user-visible name. Recreating an existing channel does not
            // change its importance, lights or vibration, so edits here do not reach devices where
            // "channel_id" already exists.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelId, importance);
            mChannel.setDescription("channel description");
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        if (notificationManager != null) {
            // Fixed id 0: each new notification replaces the one before it instead of stacking.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Same construction as sendNotification, but the tap target comes from
     * goToScreensIntentWithOffer and opens NewHomeActivity with the offer extras.
     */
    private void sendNotificationWithOffer(PushWrapper remoteMessage) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stat_onesignal_default);
        PendingIntent contentIntent;

        Intent notificationIntent = goToScreensIntentWithOffer();
        String channelId = "channel_id";
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(remoteMessage.title)
                .setContentText(remoteMessage.body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent)
                .setTicker(remoteMessage.title)
                .setLargeIcon(icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default);


        try {
            String picture_url = remoteMessage.img_url;
            // Unlike sendNotification, no minimum length is checked here: any non-empty
            // picture_url is fetched.
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(remoteMessage.body));
            }
        } catch (IOException e) {
            Log.e("MyFirebaseMsg", "" + e.getMessage());
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelId, importance);
            mChannel.setDescription("channel description");
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }


    /**
     * Chooses the tap target. A non-empty playUrl takes priority over screenId; otherwise screenId
     * selects an activity, and for screens 7, 9 and 12 actionId does too. Unknown codes, and
     * screen 15 with no stored offer URL, keep the default home intent built first.
     */
    private Intent goToScreensIntent() {
        Intent intent = launchAppDefault();


        // Both null and "" mean there is no external-app route.
        if (playUrl == null  || playUrl.isEmpty()) {

            if (screenId != null) {
                Log.e(TAG + "scrnId", "screenId" + screenId);
                // screenId must be a decimal integer; a non-numeric value makes Integer.parseInt
                // throw NumberFormatException, which this method does not catch. The same applies
                // to actionId in the nested switches.
                switch (Integer.parseInt(screenId)) {
                    case 0:
                        // Routed screens add CLEAR_TOP and NEW_TASK. NEW_TASK is required to start
                        // an activity from a service context, and "backstack" true sets these
                        // apart from the default intent, which sets it false.
                        intent = new Intent(applicationContext, NewHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        // Screen 0 is the only one that adds "update_notify".
                        intent.putExtra("update_notify", true);
                        break;
                    case 1:
                        intent = new Intent(applicationContext, SingleKundliActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 2:
                        intent = new Intent(applicationContext, KundliMatchActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 3:
                        intent = new Intent(applicationContext, AskAstrologerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 4:
                        intent = new Intent(applicationContext, RajyogMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 5:
                        intent = new Intent(applicationContext, YearlyHoroscopeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 6:
                        intent = new Intent(applicationContext, LoveCaculatorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 7:
                        // Screen 7 branches on actionId: codes 1 to 5 each pick a screen, while
                        // any other code or an empty action opens NewHomeActivity. Example: sid
                        // "7" with action "3" gives MangalDoshActivity.
                        if (!TextUtils.isEmpty(actionId)){
                            Log.e(TAG + "actId",""+actionId);
                            switch (Integer.parseInt(actionId)){
                                case 1:
                                    intent = new Intent(applicationContext, DayPanchangActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 2:
                                    // dosha vrat upavas
                                    intent = new Intent(applicationContext, VratAndUpavasActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 3:
                                    // mangal dosh
                                    intent = new Intent(applicationContext, MangalDoshActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 4:
                                    intent = new Intent(applicationContext, KaalSarpDoshaActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 5:
                                    intent = new Intent(applicationContext, LyricsActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                default:
                                    intent = new Intent(applicationContext, NewHomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                            }

                        }else {
                            intent = new Intent(applicationContext, NewHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("backstack", true);
                        }
                        break;
                    case 8:
                        intent = new Intent(applicationContext, HoroscopeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 9:
                        // Screen 9 works the same way with codes 1 to 4; sid "9" with action "9"
                        // takes the default branch to NewHomeActivity.
                        if (!TextUtils.isEmpty(actionId)){
                            Log.e(TAG + "actId",""+actionId);
                            switch (Integer.parseInt(actionId)){
                                case 1:
                                    intent = new Intent(applicationContext, FestivalMonthData.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 2:
                                    intent = new Intent(applicationContext, ChaitraNavratriActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 3:
                                    intent = new Intent(applicationContext, NavratraActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 4:
                                    intent = new Intent(applicationContext, DiwaliAcivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;

                                default:
                                    intent = new Intent(applicationContext, NewHomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                            }

                        }else {
                            intent = new Intent(applicationContext, NewHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("backstack", true);
                        }

                        break;
                    case 10:
                        // Screen 10 opens HomeActivity, which is separate from the NewHomeActivity
                        // used by every fallback.
                        intent = new Intent(applicationContext, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 11:
                        intent = new Intent(applicationContext, ShubhaMuhuratActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 12:
                        // Screen 12 takes codes 1 to 4; an empty or unknown action falls back to
                        // NewHomeActivity.
                        if (!TextUtils.isEmpty(actionId)){

                            Log.e(TAG + "actId",""+actionId);

                            switch (Integer.parseInt(actionId)){
                                case 1:
                                    intent = new Intent(applicationContext, SunSignActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 2:
                                    intent = new Intent(applicationContext, MoonSignActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 3:
                                    intent = new Intent(applicationContext, NakshatraActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                                case 4:
                                    intent = new Intent(applicationContext, NumerologyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;

                                default:
                                    intent = new Intent(applicationContext, NewHomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("backstack", true);
                                    break;
                            }

                        }else {
                            intent = new Intent(applicationContext, NewHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("backstack", true);
                        }

                        break;
                    case 13:
                        intent = new Intent(applicationContext, ZodiacSignActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 14:
                        intent = new Intent(applicationContext,SignCompatibilityActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("backstack", true);
                        break;
                    case 15:

                        // Screen 15 opens the offer URL that onMessageReceived saved, through an
                        // ACTION_VIEW intent. If none is saved, the default home intent stays.
                        if (sharedPrefUtil.getBasicString("offer_base_url")!=null && !sharedPrefUtil.getBasicString("offer_base_url").isEmpty()){
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(sharedPrefUtil.getBasicString("offer_base_url")));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        break;

                    // Unknown screen codes, for example 16, keep the default intent from
                    // launchAppDefault.
                    default:
                        break;
                }
            } else {
                // No screen key: the default home intent is built again, the same as the initial
                // value.
                intent = launchAppDefault();
            }
        }else {
            try {
                // When the fixed external package is installed, its launcher intent opens it
                // directly; otherwise playUrl is opened as a view intent.
                if (appInstalledOrNot("com.dashaspeaks.astrology.online.chat")){
                    intent=applicationContext.getPackageManager().getLaunchIntentForPackage("com.dashaspeaks.astrology.online.chat");
                }else {
                    intent =new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }catch (ActivityNotFoundException e){
                // If the launch attempt throws ActivityNotFoundException, this falls back to
                // viewing playUrl.
                intent =new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }


        return intent;
    }

    /**
     * Reports whether a package with the given name is installed: getPackageInfo throws
     * NameNotFoundException when it is not, and that is mapped to false.
     */
    public boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sets "backstackOffer" and "backstack" to true and the astro and numero flags to false for
     * NewHomeActivity to read. Only NEW_TASK is added, with no CLEAR_TOP.
     */
    private Intent goToScreensIntentWithOffer() {
        Intent intent = new Intent(applicationContext, NewHomeActivity.class);
        intent.putExtra("backstackfromAstro", false);
        intent.putExtra("backStackFromNumero", false);
        intent.putExtra("backstackOffer", true);
        intent.putExtra("backstack", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Default tap target: NewHomeActivity with "defaultBackStack" true and "backstack" false, so
     * it can be told apart from routed screens. NEW_TASK is needed because the intent starts
     * outside an activity.
     */
    private Intent launchAppDefault() {
        Log.e("=========","launchAppDefault");
        Intent dashaHomeIntent = new Intent(applicationContext, NewHomeActivity.class);
        dashaHomeIntent.putExtra("defaultBackStack", true);
        dashaHomeIntent.putExtra("backStackFromNumero", false);
        dashaHomeIntent.putExtra("backstack", false);
        dashaHomeIntent.putExtra("backstackfromAstro", false);

        dashaHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return dashaHomeIntent;
    }

}
