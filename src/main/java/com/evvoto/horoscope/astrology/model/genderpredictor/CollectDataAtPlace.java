/*
 * Keeps one lazily created shared instance that holds a map from integer keys to lists of
 * LunarCalenderClass records. getAll_json_data returns null until setAll_json_data stores a map.
 */
package com.evvoto.horoscope.astrology.model.genderpredictor;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectDataAtPlace {



    private static CollectDataAtPlace collectDataAtPlace;
    private HashMap<Integer, ArrayList<LunarCalenderClass>> all_json_data ;



    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static CollectDataAtPlace getCollectDataAtPlace() {
        if (collectDataAtPlace == null) {
            collectDataAtPlace = new CollectDataAtPlace();
        }
        return collectDataAtPlace;
    }



    public HashMap<Integer, ArrayList<LunarCalenderClass>> getAll_json_data() {
        return all_json_data;
    }

    public void setAll_json_data(HashMap<Integer, ArrayList<LunarCalenderClass>> all_json_data) {
        this.all_json_data = all_json_data;
    }


}
