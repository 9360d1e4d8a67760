/*
 * Checks that ads which never fill leave the screens tidy. The About screen's banner container
 * ends empty with its label hidden, and the calculator screen clears the interstitial fields
 * shared on Astromux. Each test starts the app host and builds a screen, then idles the main
 * looper so the ad failure callbacks run before the checks.
 */
package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** No ad ever fills here; the screens' own failure callbacks hide the banner and drop the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsLifecycleTest {

    @Before
    public void host() {
        AppHost.start();
    }

    @Test
    public void bannerThatDoesNotFillIsHidden() {
        Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
        // The banner's failure callback only runs once the looper is idled, so the checks must
        // come after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, about.findViewById(R.id.txtAds).getVisibility());
        assertEquals(0, ((LinearLayout) about.findViewById(R.id.llFBbannerContainer)).getChildCount());
    }

    @Test
    public void interstitialThatDoesNotFillIsDropped() {
        // An interstitial was shown earlier: that leaves no ad held but gAdLoaded still set.
        Astromux.gFullAd = null;
        // A null ad with the loaded flag still set is the stale state; the checks show the failure
        // path clears the flag as well.
        Astromux.gAdLoaded = true;
        // Opened the way the menu opens it, with VIEW_POSITION set to 1.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class).putExtra("VIEW_POSITION", 1);
        Robolectric.buildActivity(CalculatorActivity.class, menu).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(Astromux.gFullAd);
        assertFalse(Astromux.gAdLoaded);
    }
}
