/*
 * Posts a randomly chosen promotion for one of six app features when its alarm fires, and
 * registers that alarm again for 20:00:00 after the device boots. For any other broadcast,
 * onReceive calls displayNotification only when the MORE_NOTIFY_SETTING flag is on and the
 * app-wide local-notification status is 1. displayNotification draws a feature number from 1 to 6,
 * then a text variant within that feature. It picks English or Hindi text by the stored language
 * and sets the tap to open the activity matching the same feature number. onReceive sets the
 * sharedPrefUtil field and displayNotification reads it, so that order must hold.
 */
package com.evvoto.horoscope.astrology.local_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.activity.LoveCaculatorActivity;
import com.evvoto.horoscope.astrology.activity.RajyogMainActivity;
import com.evvoto.horoscope.astrology.activity.SingleKundliActivity;
import com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.facebook.FacebookSdk;

public class MoreAlarmReceiverFetaures extends BroadcastReceiver {

    Context context;

    private static final String TAG = "MoreAlarmReceiverFetaures";

    SharedPrefUtil sharedPrefUtil;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        String action = intent.getAction();

        if (action != null && context != null) {
            // The boot broadcast only reschedules and returns. A null action skips this branch and
            // is treated as the alarm firing.
            if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                int moreHour = 20;
                int moreMinute = 0;
                int moreSecond = 0;

                NotificationScheduler.setAlarmFeatures(context, MoreAlarmReceiverFetaures.class,
                        moreHour, moreMinute, moreSecond);
                return;
            }
        }

        // Must be assigned before displayNotification, which reads the language through this
        // field.
        sharedPrefUtil = new SharedPrefUtil(context);
        boolean moreNotificationTurnON = sharedPrefUtil.getBoolean("MORE_NOTIFY_SETTING");

        if (moreNotificationTurnON) {
            // Even with the feature setting on, any stored status other than exactly 1 suppresses
            // the notification.
            long currentNotificationOnOffStatus = SharedPrefUtil.getSharedPrefUtil(context)
                    .getLong(SharedPrefUtil.Local_Notify_On_Off);

            if (currentNotificationOnOffStatus == 1) {
                displayNotification();
            }

        } else {
            Log.i("-----------", "More Notification Not On");
        }

    }

    /**
     * Returns minimum plus a whole number from 0 to maximum minus 1, so maximum is the count of
     * possible values, not the top value. Because Math.random() is below 1, (6, 1) gives 0..5
     * after the cast and 1..6 after adding.
     */
    public int getRandomInteger(int maximum, int minimum) {
        return ((int) (Math.random() * maximum)) + minimum;
    }

    /**
     * Uses the same arithmetic as getRandomInteger to pick the text variant within a feature. (3,
     * 1) yields 1, 2 or 3, each about equally likely.
     */
    public int getRandomFeatureContent(int maximum, int minimum) {
        return ((int) (Math.random() * maximum)) + minimum;
    }

    private void displayNotification() {

        NotificationManager notificationManager = (NotificationManager)
                FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // As elsewhere in these receivers, 1 or 3 selects English and every other value selects
        // Hindi.
        int appLanguage = sharedPrefUtil.getSatedLanguage();

        sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");

        String notifyMsg = "";
        String notifyTitle = "";

        // Picks the feature to promote: 1..6
        int randomPostId = getRandomInteger(6, 1);

        if (randomPostId == 1) {

            // Three variants. The last else covers draw 3.
            int personalizedKundli = getRandomFeatureContent(3, 1);

            // Languages 1 and 3 get the English text
            if (appLanguage == 1 || appLanguage == 3) {

                if (personalizedKundli == 1) {
                    notifyTitle = "Facing troubles in life?";
                    notifyMsg = "Know if you are having Dosha in Kundli.";
                } else if (personalizedKundli == 2) {
                    notifyTitle = "Are the Yogas in your Kundali beneficial?";
                    notifyMsg = "The secret of success is hidden in your Birth Chart";
                } else {
                    notifyTitle = "Is your child on the right track?";
                    notifyMsg = "Your child’s Kundali report will reveal all the answers!";
                }
            } else {
                if (personalizedKundli == 1) {
                    notifyTitle = "कौनसा योग बनाएगा आपको धनी";
                    notifyMsg = "बनाये जन्म कुंडली और जाने";
                } else if (personalizedKundli == 2) {
                    notifyTitle = "क्या आपकी कुंडली में योग फायदेमंद हैं?";
                    notifyMsg = "सफलता का राज आपकी कुंडली में छिपा है";
                } else {
                    notifyTitle = "क्या आपका बच्चा सही रास्ते पर है?";
                    notifyMsg = "आपके बच्चे की कुंडली रिपोर्ट से सभी उत्तर सामने आएंगे!";
                }
            }
        } else if (randomPostId == 2) {

            // Two variants, so the else covers draw 2.
            int kundliMatching = getRandomFeatureContent(2, 1);

            if (appLanguage == 1 || appLanguage == 3) {
                if (kundliMatching == 1) {
                    notifyTitle = "Are you compatible with your partner?";
                    notifyMsg = "Match your Birth Chart to know accurate results.";
                } else {
                    notifyTitle = "Marrying the right person can change your life";
                    notifyMsg = "Find if you have met your soulmate with Kundali Matching";
                }
            } else {
                if (kundliMatching == 1) {

                    notifyTitle = "कौन है आपका सही जीवन साथी";
                    notifyMsg = "गुण मिलान से जांचें आपसी तालमेल";
                } else {
                    notifyTitle = "सही व्यक्ति से शादी करने से आपका जीवन बदल सकता है";
                    notifyMsg = "कुंडली मिलान के साथ पता करें कि क्या आप अपने जीवन साथी से मिले हैं";
                }

            }
        } else if (randomPostId == 3) {

            // Four variants. The last else covers draw 4.
            int posts = getRandomFeatureContent(4, 1);

            if (appLanguage == 1 || appLanguage == 3) {

                if (posts == 1) {
                    notifyTitle = "When will you meet your life partner?";
                    notifyMsg = "Ask an Astrologer today!";
                } else if (posts == 2) {
                    notifyTitle = "How and when will your sorrows end?";
                    notifyMsg = "Consult an Astrologer now for your answers!";
                } else if (posts == 3) {
                    notifyTitle = "A dilemma that you cannot find a solution to?";
                    notifyMsg = "Let our experts help you make the right decision.";
                } else {
                    notifyTitle = "Effect of covid-19 lockdown on your career?";
                    notifyMsg = "Worried how this lockdown will impact your future?";
                }
            } else {
                if (posts == 1) {
                    notifyTitle = "कैसे पाये धन वृद्धि?";
                    notifyMsg = "जाने आपके ज्योतिष विशेषज्ञ से";
                } else if (posts == 2) {
                    notifyTitle = "आपके दुख कैसे और कब खत्म होंगे?";
                    notifyMsg = "अपने उत्तरों के लिए ज्योतिषी से परामर्श करें";
                } else if (posts == 3) {
                    notifyTitle = "एक दुविधा जिसका आपको समाधान नहीं मिल रहा है?";
                    notifyMsg = "हमारे विशेषज्ञों को सही निर्णय लेने में आपकी मदद करने दें।";
                } else {
                    notifyTitle = "अपने करियर पर कोविद -19 लॉकडाउन का प्रभाव?";
                    notifyMsg = "चिंता है कि यह लॉकडाउन आपके भविष्य को कैसे प्रभावित करेगा?";
                }
            }
        } else if (randomPostId == 4) {
            // A count of 1 makes this draw always 1, selecting the single financial-year text.
            int yearlyHoroScope = getRandomFeatureContent(1, 1);

            if (appLanguage == 1 || appLanguage == 3) {

                if (yearlyHoroScope == 1) {
                    notifyTitle = "Will you get financially stable this year?";
                    notifyMsg = "Tap to read your yearly horoscope.";
                } else {
                    notifyTitle = null;
                    notifyMsg = null;
                }
            } else {

                if (yearlyHoroScope == 1) {
                    notifyTitle = "फाइनेंस के लिए कैसा रहेगा ये वर्ष?";
                    notifyMsg = "वार्षिक राशिफल से प्लान करे बेहतर";
                } else {
                    notifyTitle = null;
                    notifyMsg = null;
                }
            }

        } else if (randomPostId == 5) {
            // Three variants. The last else covers draw 3.
            int lovePosts = getRandomFeatureContent(3, 1);

            if (appLanguage == 1 || appLanguage == 3) {

                if (lovePosts == 1) {
                    notifyTitle = "Are you with the right person?";
                    notifyMsg = "Tap to know your love score!";
                } else if (lovePosts == 2) {
                    notifyTitle = "How compatible are you with your partner?";
                    notifyMsg = "Find your love percentage and a get a detailed compatibility report";
                } else {
                    notifyTitle = "What do the stars say about your love?";
                    notifyMsg = "Your love compatibility report answers";
                }
            } else {
                if (lovePosts == 1) {
                    notifyTitle = "कितना अटूट है आपका रिश्ता?";
                    notifyMsg = "जाने क्या कहते है आपके गृह नक्षत्र";
                } else if (lovePosts == 2) {
                    notifyTitle = "आप अपने साथी के साथ कितने अनुकूल हैं?";
                    notifyMsg = "अपना प्रेम प्रतिशत खोजें और एक विस्तृत संगतता रिपोर्ट प्राप्त करें";
                } else {
                    notifyTitle = "सितारे आपके प्यार के बारे में क्या कहते हैं?";
                    notifyMsg = "जानिए प्यार संगतता रिपोर्ट के साथ पता";

                }
            }
        } else {

            // Reached only for feature 6, the one value that the earlier branches do not match.
            if (appLanguage == 1 || appLanguage == 3) {
                notifyTitle = "Are you destined to become rich?";
                notifyMsg = "Get your Raj Yoga report to find out now!";
            } else {
                notifyTitle = "क्या आपकी कुंडली में धन योग है?";
                notifyMsg = "जानिए विशेषज्ञ ज्योतिषियों द्वारा।";
            }
        }

        // Channels exist only from Android O. The id is shared with the monthly receiver, so both
        // kinds of notification follow the same user channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notifyChannel =
                    new NotificationChannel("simplifiedcoding", "simplifiedcoding", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notifyChannel);
            }
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(FacebookSdk.getApplicationContext(), "simplifiedcoding");
        builder.setAutoCancel(true);

        // The big-text style lets a message longer than one collapsed line show in full when the
        // notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        // Both strings come from the branches above. Each reachable path assigns non-null English
        // or Hindi text.
        builder.setContentTitle(notifyTitle);
        builder.setContentText(notifyMsg);
        bigTextStyle.bigText(notifyMsg);
        builder.setStyle(bigTextStyle);
        builder.setSmallIcon(R.drawable.ic_stat_onesignal_default);
        builder.setColor(ContextCompat.getColor(FacebookSdk.getApplicationContext(), R.color.noti_color));

        Intent intent = null;
        // Mirrors the randomPostId branches above: 1 opens the kundli screen, 2 matching, 3
        // ask-an-astrologer, 4 yearly horoscope, 5 love calculator, and 6 the Raj Yoga screen.
        // Adding a feature means extending both chains.
        if (randomPostId == 1) {
            intent = new Intent(FacebookSdk.getApplicationContext(), SingleKundliActivity.class);
        } else if (randomPostId == 2) {
            intent = new Intent(FacebookSdk.getApplicationContext(), KundliMatchActivity.class);
        } else if (randomPostId == 3) {
            intent = new Intent(FacebookSdk.getApplicationContext(), AskAstrologerActivity.class);
        } else if (randomPostId == 4) {
            intent = new Intent(FacebookSdk.getApplicationContext(), YearlyHoroscopeActivity.class);
        } else if (randomPostId == 5) {
            intent = new Intent(FacebookSdk.getApplicationContext(), LoveCaculatorActivity.class);
        } else {
            intent = new Intent(FacebookSdk.getApplicationContext(), RajyogMainActivity.class);
        }

        // NEW_TASK is required when starting an activity from a receiver's context. CLEAR_TASK
        // discards the app's existing task, so the chosen screen starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // These extras mark that the launch came from this notification, so the opened activity
        // can tell it apart from a normal start.
        intent.putExtra("backstack", true);
        intent.putExtra("localMoreNotifyClick", true);
        // All requests use code 0 with FLAG_UPDATE_CURRENT, so an earlier pending intent for the
        // same activity is reused with the new extras, not duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(FacebookSdk.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        if (notificationManager != null) {
            // The fixed id 3 makes each new promotion replace the previous one, not stack with it.
            // It stays separate from the monthly reminder's id 4.
            notificationManager.notify(3, notification);
        }
    }
}
