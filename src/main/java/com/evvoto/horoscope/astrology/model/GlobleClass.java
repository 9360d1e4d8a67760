/*
 * Holds process-wide planet name lists built from string resources and looks up planet positions
 * in resource arrays. setPlanetNames and planet_name_birth each fill their list once and skip
 * later calls, so the strings reflect the context used on the first call.
 * clearGlobleClassPlanerist nulls planet_name so that the next setPlanetNames call rebuilds it.
 */
package com.evvoto.horoscope.astrology.model;

import android.content.Context;

import com.evvoto.horoscope.astrology.R;

import java.util.ArrayList;

public class GlobleClass {
    /**
     * Thirteen entries starting with IDS_la. FeatchDataClass indexes it by chart position, so it
     * must be loaded before a chart is read.
     */
    public static ArrayList<String> planet_name;
    /**
     * Nine entries starting with IDS_Su, in the same order as planet_name from its second entry,
     * so index i here matches i + 1 there; nothing here clears it.
     */
    public static ArrayList<String> planet_name_birth;

    public static void clearGlobleClassPlanerist() {
        planet_name = null;
    }

    public static void planet_name_birth(Context context) {
        if (planet_name_birth == null) {
            planet_name_birth = new ArrayList();
            planet_name_birth.add(context.getString(R.string.IDS_Su));
            planet_name_birth.add(context.getString(R.string.IDS_mo));
            planet_name_birth.add(context.getString(R.string.IDS_ma));
            planet_name_birth.add(context.getString(R.string.IDS_me));
            planet_name_birth.add(context.getString(R.string.IDS_ju));
            planet_name_birth.add(context.getString(R.string.IDS_ve));
            planet_name_birth.add(context.getString(R.string.IDS_sa));
            planet_name_birth.add(context.getString(R.string.IDS_ra));
            planet_name_birth.add(context.getString(R.string.IDS_ke));
        }
    }

    /**
     * Checks the short names first, then the long ones, case-insensitively, and returns the first
     * match. No match returns 0, the same result as a match at index 0, and a null name throws.
     */
    public static int posOfPlanet(Context context, String planetName) {
        String[] shortNames = context.getResources().getStringArray(R.array.planat_birth_name_short);
        String[] longNames = context.getResources().getStringArray(R.array.planat_birth_name_long);
        for (int i = 0; i < shortNames.length; i++) {
            if (planetName.equalsIgnoreCase(shortNames[i])) {
                return i;
            }
        }
        for (int i2 = 0; i2 < longNames.length; i2++) {
            if (planetName.equalsIgnoreCase(longNames[i2])) {
                return i2;
            }
        }
        return 0;
    }

    public static void setPlanetNames(Context context) {
        if (planet_name == null) {
            planet_name = new ArrayList();
            planet_name.add(context.getString(R.string.IDS_la));
            planet_name.add(context.getString(R.string.IDS_Su));
            planet_name.add(context.getString(R.string.IDS_mo));
            planet_name.add(context.getString(R.string.IDS_ma));
            planet_name.add(context.getString(R.string.IDS_me));
            planet_name.add(context.getString(R.string.IDS_ju));
            planet_name.add(context.getString(R.string.IDS_ve));
            planet_name.add(context.getString(R.string.IDS_sa));
            planet_name.add(context.getString(R.string.IDS_ra));
            planet_name.add(context.getString(R.string.IDS_ke));
            planet_name.add(context.getString(R.string.IDS_ur));
            planet_name.add(context.getString(R.string.IDS_ne));
            planet_name.add(context.getString(R.string.IDS_pl));
        }
    }
}
