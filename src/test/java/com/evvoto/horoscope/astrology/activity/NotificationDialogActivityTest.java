/*
 * Robolectric tests for the personalised push dialog. Before each test a user name, birth date and
 * birth time are stored in common prefs. Each test then stores a template URL under "noti_url",
 * launches the dialog with numerology extras, and waits until the web view either receives loaded
 * HTML or is hidden. One test checks the filled page, and that a link to the app's site starts the
 * numerology result screen with the same numbers and finishes the dialog. The other checks that an
 * unreachable template hides the web view and shows the unable-to-connect layout.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.TestAccounts;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personalised push dialog fills its template from the stored birth data and routes its links. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDialogActivityTest {
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        // The page text asserted later is built from these three values, for example "Asha Rao,
        // your finance outlook" and "Born 05-11-1990 at 14:30:00."
        prefs.saveCommonString("basic_username", "Asha Rao");
        prefs.saveCommonString("basic_date", "05-11-1990");
        prefs.saveCommonString("basic_time", "14:30:00");
    }

    /**
     * The numbers 5, 7 and 3 appear in the page as "Life path 5, destiny 7, maturity 3", and lp_no
     * and dst_no must come back unchanged on the result screen.
     */
    private static Intent dialog() {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationDialogActivity.class)
                .putExtra("lp_no", 5).putExtra("dst_no", 7).putExtra("matur_no", 3);
    }

    @Test
    public void templateIsFilledAndItsLinkOpensTheResult() {
        prefs.saveCommonString("noti_url", "https://cdn.example/astro/notifications/templates/2.html");
        NotificationDialogActivity screen = Robolectric.buildActivity(NotificationDialogActivity.class, dialog()).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        // The wait also ends when the web view is hidden, so a failed fetch stops the wait instead
        // of waiting for load data that never comes; the visibility assert below then says which
        // case happened.
        AppHost.waitFor(() -> shadowOf(web).getLastLoadData() != null || web.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, web.getVisibility());
        String page = shadowOf(web).getLastLoadData().data;
        assertTrue(page, page.contains("Asha Rao, your finance outlook"));
        assertTrue(page, page.contains("Born 05-11-1990 at 14:30:00."));
        assertTrue(page, page.contains("Life path 5, destiny 7, maturity 3"));
        assertFalse(page, page.contains("@"));

        // The web view client is called directly, as a tapped link would call it, with a URL on
        // the app's own site.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.app-site.example/?6");
        Intent result = TestAccounts.awaitStarted(NumerologyResultactivity.class);
        assertEquals(5, result.getIntExtra("lp_no", 0));
        assertEquals(7, result.getIntExtra("dst_no", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void templateThatCannotBeFetchedShowsUnableToConnect() {
        // The fetch of this URL is expected to fail, which drives the dialog into its
        // unable-to-connect state.
        prefs.saveCommonString("noti_url", "https://cdn.example/astro/notifications/no-such-page.html");
        NotificationDialogActivity screen = Robolectric.buildActivity(NotificationDialogActivity.class, dialog()).setup().get();
        // Only the error layout is awaited; the web view being GONE is checked after it appears.
        AppHost.waitFor(() -> screen.findViewById(R.id.unable_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.web_view).getVisibility());
    }
}
