/*
 * Groups gowri panchangam periods into a day list and a night list of GawriPanchangamModelClass
 * rows. Both lists stay null until their setters run. The getters return the stored list objects
 * themselves, so a change made through either reference is seen through the other.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public class GawriPanjang {
    private ArrayList<GawriPanchangamModelClass> daygawriPanchangList;
    private ArrayList<GawriPanchangamModelClass> nightgawriPanchangList;

    public ArrayList<GawriPanchangamModelClass> getDaygawriPanchangList() {
        return this.daygawriPanchangList;
    }

    public ArrayList<GawriPanchangamModelClass> getNightgawriPanchangList() {
        return this.nightgawriPanchangList;
    }

    public void setDaygawriPanchangList(ArrayList<GawriPanchangamModelClass> daygawriPanchangList) {
        this.daygawriPanchangList = daygawriPanchangList;
    }

    public void setNightgawriPanchangList(ArrayList<GawriPanchangamModelClass> nightgawriPanchangList) {
        this.nightgawriPanchangList = nightgawriPanchangList;
    }
}
