/*
 * Keeps one string-to-string map on a lazily created shared instance, so every caller of
 * getAndroidCamp reads the map last stored through setAnadroidcamp.
 */
package com.evvoto.horoscope.astrology.model.androidcamp;

import java.util.HashMap;

public class AndroidCamp {

    private static AndroidCamp androidCamp;
    /**
     * Null until setAnadroidcamp runs, and the setter keeps the caller's reference without copying
     * it.
     */
    private HashMap<String,String> Anadroidcamp;

    public static AndroidCamp getAndroidCamp() {
        if (androidCamp==null){
            androidCamp = new AndroidCamp();
        }
        return androidCamp;
    }


    public HashMap<String, String> getAnadroidcamp() {
        return Anadroidcamp;
    }

    public void setAnadroidcamp(HashMap<String, String> anadroidcamp) {
        Anadroidcamp = anadroidcamp;
    }
}
