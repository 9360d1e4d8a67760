/*
 * Builds intents that open the app's Play Store page or send a fixed text carrying its store link.
 * Each action tries a specific app first and falls back to a web page or the system chooser. Every
 * intent goes through start, which adds the new-task flag when the context is not an Activity.
 */
package com.evvoto.horoscope.astrology.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvoto.horoscope.astrology.R;

/** Rating and sharing the app through other apps: Play Store, share sheet, Facebook, WhatsApp, mail. */
public class ShareingClass {
    private final Context context;

    public ShareingClass(Context context) {
        this.context = context;
    }

    /**
     * Built from the running package name, so each build variant links to its own store page.
     */
    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private String shareText() {
        // The link is passed as a format argument, so share_app_text needs a placeholder for it.
        return context.getString(R.string.share_app_text, storeLink());
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is none. */
    public void rate() {
        try {
            // The market scheme opens the Play Store app; without one, startActivity throws
            // ActivityNotFoundException and the https page is tried instead.
            start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
        }
    }

    public void share() {
        Intent intent = textIntent();
        start(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /** Shares the app link in the Facebook app, or on Facebook's web sharer without it. */
    public void postOnFB() {
        Intent intent = textIntent();
        // Pinning the package makes startActivity throw ActivityNotFoundException when Facebook is
        // not installed, which leads to the web sharer.
        intent.setPackage("com.facebook.katana");
        try {
            start(intent);
        } catch (ActivityNotFoundException e) {
            // The store link is encoded because it sits inside the u query parameter.
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storeLink()))));
        }
    }

    public void send_whatsapp() {
        Intent intent = textIntent();
        intent.setPackage("com.whatsapp");
        try {
            start(intent);
        } catch (ActivityNotFoundException e) {
            start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://wa.me/?text=" + Uri.encode(shareText()))));
        }
    }

    public void mail() {
        // SENDTO with a mailto URI matches only mail apps; with none installed, the general share
        // chooser is shown instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        try {
            start(intent);
        } catch (ActivityNotFoundException e) {
            share();
        }
    }

    private Intent textIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        return intent;
    }

    private void start(Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
