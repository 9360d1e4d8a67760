/*
 * Holds two Integer-keyed string maps on one shared instance created by the first
 * getConcernMapClass call. Both maps start null and are replaced whole by their setters.
 */
package com.evvoto.horoscope.astrology.model.concerntags;

import java.util.HashMap;

public class ConcernHashMap {
    private static ConcernHashMap concernMapClass;
    /**
     * Kept apart from map. The setters store the caller's map reference, so later edits to that
     * map show up here too.
     */
    private HashMap<Integer,String> concernMap;
    private HashMap<Integer,String> map;

    public static ConcernHashMap getConcernMapClass() {
        if (concernMapClass == null){
            concernMapClass = new ConcernHashMap();
        }
        return concernMapClass;
    }

    public HashMap<Integer, String> getConcernMap() {
        return concernMap;
    }

    public HashMap<Integer, String> getMap() {
        return map;
    }

    public void setConcernMap(HashMap<Integer, String> concernMap) {
        this.concernMap = concernMap;
    }

    public void setMap(HashMap<Integer, String> map) {
        this.map = map;
    }

}
