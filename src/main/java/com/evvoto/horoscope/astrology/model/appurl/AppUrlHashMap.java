/*
 * Holds one string-to-string map on a shared instance that is created on the first getNurlHsahMap
 * call.
 */
package com.evvoto.horoscope.astrology.model.appurl;

import java.util.HashMap;

public class AppUrlHashMap {


    private static AppUrlHashMap urlMap;
    /**
     * Null until setAppUrl stores a map, and getAppUrl returns that same reference.
     */
    private HashMap<String,String> AppUrl;

    public static AppUrlHashMap getNurlHsahMap() {
        if (urlMap==null)
        {
            urlMap = new AppUrlHashMap();
        }
        return urlMap;
    }

    public HashMap<String,String> getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(HashMap<String,String> appUrl) {
        AppUrl = appUrl;
    }
}
