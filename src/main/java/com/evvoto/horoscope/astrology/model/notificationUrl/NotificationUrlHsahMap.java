/*
 * Shared, lazily created holder for an Integer-to-String map: getNurlHsahMap builds the instance
 * on first use, and getNotiUrlMap returns null until setNotiUrlMap runs.
 */
package com.evvoto.horoscope.astrology.model.notificationUrl;

import java.util.HashMap;

public class NotificationUrlHsahMap {

    private static NotificationUrlHsahMap nurlHsahMap;
    private HashMap<Integer,String> notiUrlMap;

    public static NotificationUrlHsahMap getNurlHsahMap(){
        if (nurlHsahMap==null){
            nurlHsahMap=new NotificationUrlHsahMap();
        }
        return nurlHsahMap;

    }

    public HashMap<Integer, String> getNotiUrlMap() {
        return notiUrlMap;
    }

    /**
     * Keeps the caller's map by reference, so later changes to that map show through here.
     */
    public void setNotiUrlMap(HashMap<Integer, String> notiUrlMap) {
        this.notiUrlMap = notiUrlMap;
    }
}
