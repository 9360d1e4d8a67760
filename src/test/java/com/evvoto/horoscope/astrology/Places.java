package com.evvoto.horoscope.astrology;

import android.content.Context;

import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

/** The places the app's location screens leave behind, set directly for the tests. */
public final class Places {
    public static final int MUMBAI = 1275339;

    private Places() {
    }

    /** The current place as the location screen stores it (Mumbai), with English as the language. */
    public static void currentInMumbai(Context context) {
        SharedPrefUtil prefs = SharedPrefUtil.getSharedPrefUtil(context);
        prefs.saveAppLanguage("LANGUAGE_CONSTANT", "en");
        prefs.saveLocationInt("GEO_CODE", MUMBAI);
        prefs.saveLocationString("city", "Mumbai");
        prefs.saveLocationString("country", "India");
    }

    /** A single person's birth place (location screen flag 2): Mumbai. */
    public static void birthInMumbai() {
        birthIn("Mumbai", "Maharashtra", "1275339", 19.076, 72.8777);
    }

    /** A single person's birth place (location screen flag 2): Delhi. */
    public static void birthInDelhi() {
        birthIn("Delhi", "Delhi", "1273294", 28.6519, 77.2315);
    }

    private static void birthIn(String city, String state, String geoId, double lat, double lon) {
        SingleKundliSingleton s = SingleKundliSingleton.getSingleKundliSingleton();
        s.setSKcityName(city);
        s.setSKState(state);
        s.setSKCountry("India");
        s.setSKgeoId(geoId);
        s.setSKLat(lat);
        s.setSKLogi(lon);
    }

    /** The boy's and the girl's birth places (location screen flags 1 and 3): Mumbai and Delhi. */
    public static void boyInMumbaiGirlInDelhi() {
        GirlBoyLocationSingleton s = GirlBoyLocationSingleton.getSingleton();
        s.setBoycityName("Mumbai");
        s.setBoyState("Maharashtra");
        s.setBoyCountry("India");
        s.setBoyGeoId("1275339");
        s.setBoyLatitude(19.076);
        s.setBoyLongitutde(72.8777);
        s.setGirlcityName("Delhi");
        s.setGirlState("Delhi");
        s.setGirlCountry("India");
        s.setGirlGeoId("1273294");
        s.setGirlLatitude(28.6519);
        s.setGirLongitutde(77.2315);
    }
}
