/*
 * Robolectric test of the web checkout screen: after setup it checks the first address the WebView
 * loaded, then feeds the screen's own WebViewClient a finished thank-you page and waits for the
 * failure screen to start.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Paddle web checkout. No checkout is paid here, so the thank-you page leads to the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class PaddleWebViewActivityTest {

    @Before
    public void host() {
        AppHost.start();
    }

    @Test
    public void unpaidCheckoutEndsOnTheFailureScreen() {
        PaddleWebViewActivity checkout = Robolectric.buildActivity(PaddleWebViewActivity.class).setup().get();
        WebView web = checkout.findViewById(R.id.webview);
        assertEquals("https://account.vendor-portal.example/app/KaalSarpDosha.html", shadowOf(web).getLastLoadedUrl());

        // Calls the client the screen registered, as the WebView would once the page finished
        // loading; the checkout id in the address is the one the screen is expected to look up.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://shop-thanks.example/thankyou.aspx?checkout=77-chk123");

        TestAccounts.awaitStarted(TransactionFailActivity.class);
    }
}
