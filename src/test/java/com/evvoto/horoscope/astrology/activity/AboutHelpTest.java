/*
 * Robolectric tests of the about screens. Each test first runs AppHost.start, so server hosts and
 * content providers are set up, and stores English as the language. The tests click the about
 * screen's rows and check the intent or toast that follows. They also build the FAQ screen under
 * English and then Hindi to check which page its WebView loads. Started activities are not run by
 * themselves: the tests take them from the application's queue with getNextStartedActivity and
 * build the next screen by hand.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About and help: MPancDetailActivity, Aboutus, FAQActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {
    private Application app;

    /**
     * Runs before each test, so every screen built in a test starts from English.
     */
    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.getSharedPrefUtil(app).saveAppLanguage("LANGUAGE_CONSTANT", "en");
    }

    /** The about screen shows the version and opens Aboutus, the FAQ and the privacy policy. */
    @Test
    public void aboutOpensAboutUsAndLinks() {
        MPancDetailActivity about = Robolectric.buildActivity(MPancDetailActivity.class).setup().get();
        // The check only needs the version number somewhere in the text, so the label around it
        // may change.
        assertTrue(((TextView) about.findViewById(R.id.lay_version)).getText().toString().contains("1.67"));

        about.findViewById(R.id.lay_about_astro).performClick();
        // getNextStartedActivity takes the oldest queued intent, so each click is read back in
        // click order; the screen itself is not launched.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Aboutus.class.getName(), next.getComponent().getClassName());
        Aboutus aboutUs = Robolectric.buildActivity(Aboutus.class, next).setup().get();
        assertTrue(((TextView) aboutUs.findViewById(R.id.txt_apiVersion)).getText().toString().contains("1.67"));
        // webview1 is cast to a TextView here, so the view with that id in the layout must be a
        // TextView, or the cast throws.
        assertTrue(((TextView) aboutUs.findViewById(R.id.webview1)).getText().length() > 0);

        about.findViewById(R.id.lay_faq).performClick();
        next = shadowOf(app).getNextStartedActivity();
        // External links leave the app as ACTION_VIEW intents with the page address as their data.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://www.horoscope-app.example/us/faq", next.getDataString());
        about.findViewById(R.id.lay_privacy).performClick();
        assertEquals("https://www.horoscope-app.example/us/app-policy", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Offline, the about links only say so and open nothing. */
    @Test
    public void aboutLinksOfflineOpenNothing() {
        MPancDetailActivity about = Robolectric.buildActivity(MPancDetailActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every network the connectivity service reports as disconnected, so the screen's
        // connectivity check finds none.
        for (NetworkInfo info : cm.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        about.findViewById(R.id.lay_website).performClick();
        // Null means no intent was queued: the click only raised the offline toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.internet_con_toast_msg), ShadowToast.getTextOfLatestToast());
    }

    /** The FAQ screen loads the FAQ page for the app language. */
    @Test
    public void faqLoadsPageForLanguage() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertEquals("http://www.horoscopeapp.example/us/faq", shadowOf((WebView) faq.findViewById(R.id.faqwebView)).getLastLoadedUrl());
        // Switches to Hindi and builds a new screen to pick it up. English is stored again before
        // the assertion, so a failing check does not leave Hindi behind.
        SharedPrefUtil.getSharedPrefUtil(app).saveAppLanguage("LANGUAGE_CONSTANT", "hi");
        faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        String loaded = shadowOf((WebView) faq.findViewById(R.id.faqwebView)).getLastLoadedUrl();
        SharedPrefUtil.getSharedPrefUtil(app).saveAppLanguage("LANGUAGE_CONSTANT", "en");
        // The Hindi page differs from the English one only in its regional path segment.
        assertEquals("http://www.horoscopeapp.example/in/faq", loaded);
    }
}
