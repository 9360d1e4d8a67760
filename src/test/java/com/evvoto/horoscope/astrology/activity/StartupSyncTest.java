package com.evvoto.horoscope.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.model.concerntags.ConcernHashMap;
import com.evvoto.horoscope.astrology.model.notificationUrl.NotificationUrlHsahMap;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.LocaleHelper;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the splash screen fetches in the background on a first start, and where it keeps it. */
@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {

    @Before
    public void host() {
        AppHost.start();
        // a fresh process: nothing fetched yet
        Util.sharedPrefUtil = null;
        Constant.Current_Server_Time = 0;
        ConcernHashMap.getConcernMapClass().setConcernMap(null);
        NotificationUrlHsahMap.getNurlHsahMap().setNotiUrlMap(null);
    }

    @Test
    public void firstStartStoresPlaceCountryServerTimeAndRemoteConfig() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        AppHost.waitFor(() -> prefs.getLocationString("country_code") != null
                && prefs.getCommonString("USER_COUNTRY_CODE") != null
                && Constant.Current_Server_Time != 0
                && ConcernHashMap.getConcernMapClass().getConcernMap() != null
                && NotificationUrlHsahMap.getNurlHsahMap().getNotiUrlMap() != null);

        // the device's place: GetGeoId, then GetLocation for that id
        int geoId = prefs.getLocationInt("GEO_CODE");
        assertNotEquals(0, geoId);
        assertEquals(geoId, prefs.getLocationInt("gid"));
        assertNotNull(prefs.getLocationString("city"));
        assertEquals(prefs.getLocationString("city"), prefs.getLocationString("default_city"));
        assertNotNull(prefs.getLocationString("country"));
        String country = prefs.getLocationString("country");
        assertEquals(country.equalsIgnoreCase("India") ? "IN" : prefs.getCommonString("offer_country_code"),
                prefs.getLocationString("country_code"));
        // no store to ask: the ad-free subscription stays unbought
        assertFalse(prefs.getBoolean("ad_free_version"));
    }

    /** With the app in Hindi the server time is stored too (the date text it is read from is English). */
    @Test
    public void serverTimeIsStoredWithTheAppInHindi() {
        LocaleHelper.setLocale(RuntimeEnvironment.getApplication(), "hi");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            AppHost.waitFor(() -> Constant.Current_Server_Time != 0);
        } finally {
            LocaleHelper.setLocale(RuntimeEnvironment.getApplication(), "en");
        }
    }
}
