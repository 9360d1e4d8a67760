/*
 * Looks up a string by key in the lyrics map held by LyricsSingletonClass.
 */
package com.evvoto.horoscope.astrology.model;

import android.content.Context;

import java.util.HashMap;

public class ReturnUrlOfLyrics {

    /**
     * Fetches the shared instance for the given Context on every call. It returns the map's value
     * for index, or null when the key is absent or mapped to null.
     */
    public String getUrl(String index, Context context) {
        LyricsSingletonClass instance = LyricsSingletonClass.getLyricsSingletonClassInstance(context);
        HashMap<String, String> lyrics_data = instance.getLyrics_data();
        String value = lyrics_data.get(index);
        if (value == null) {
            return null;
        } else {
            return value;
        }
    }

}
