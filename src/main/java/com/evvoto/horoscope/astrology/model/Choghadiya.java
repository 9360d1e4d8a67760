/*
 * Groups two lists of ChoghadiyaModelClass entries, one for day and one for night, behind plain
 * accessors.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public class Choghadiya {
    /**
     * Null until set. The getters hand back the same list object the setter received, so a change
     * made through either reference is seen by both.
     */
    private ArrayList<ChoghadiyaModelClass> dayclassArrayList;

    private ArrayList<ChoghadiyaModelClass> nightclassArrayList;

    public Choghadiya(){}

    public ArrayList<ChoghadiyaModelClass> getDayclassArrayList() {
        return dayclassArrayList;
    }

    public ArrayList<ChoghadiyaModelClass> getNightclassArrayList() {
        return nightclassArrayList;
    }

    public void setDayclassArrayList(ArrayList<ChoghadiyaModelClass> dayclassArrayList) {
        this.dayclassArrayList = dayclassArrayList;
    }

    public void setNightclassArrayList(ArrayList<ChoghadiyaModelClass> nightclassArrayList) {
        this.nightclassArrayList = nightclassArrayList;
    }
}
