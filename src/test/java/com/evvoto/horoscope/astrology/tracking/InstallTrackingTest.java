/*
 * Checks that install attribution is sent out by counting hits on an HTTP collector before and
 * after each trigger. IPTracker is driven by calling onHandleIntent on a created service after the
 * referrer preferences are seeded. TrackingReciver is given an INSTALL_REFERRER broadcast and then
 * polled until it stores the referrer. Each expected count is the earlier count plus two: one for
 * the later look-up itself and one for the install hit.
 */
package com.evvoto.horoscope.astrology.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.services.TrackingReciver;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Install attribution reaches the tracking hosts and is remembered. */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {
    private Application app;
    private SharedPrefUtil prefs;

    @Before
    public void host() {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPrefUtil(app);
    }

    /** How many install hits the collector has recorded (this look-up counts as one more). */
    private static int collectorHits() throws Exception {
        // The collector answers with JSON holding an integer Count, and this request is itself
        // counted.
        try (InputStream in = new URL("http://collector.example/install/count").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("Count");
        }
    }

    @Test
    public void referredInstallIsSentToTheCollector() throws Exception {
        // As the Play install referrer leaves them (AfterIntsall.getInstallDetails).
        prefs.saveString("REFER_URL", "utm_source=google&utm_campaign=spring");
        prefs.saveString("SOURCE", "google");
        prefs.saveString("CAMP", "spring");
        int before = collectorHits();

        IPTracker tracker = Robolectric.buildService(IPTracker.class).create().get();
        // Called on the test thread, and the count is read right after with no wait, so the send
        // must be finished when this returns.
        tracker.onHandleIntent(new Intent(app, IPTracker.class));

        assertEquals(before + 2, collectorHits());
        assertTrue(prefs.getBoolean("AFTER_INS_SENT"));
    }

    @Test
    public void referrerBroadcastIsReportedAndKept() throws Exception {
        String referrer = "utm_source=partner&utm_medium=banner";
        int before = collectorHits();

        new TrackingReciver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));

        // This path finishes in the background, so the collector count is read only after the
        // referrer appears under REFER_URL.
        AppHost.waitFor(() -> referrer.equals(prefs.getString("REFER_URL")));
        assertEquals(before + 2, collectorHits());
    }
}
