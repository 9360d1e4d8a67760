/*
 * Groups a list of kundlis strings, one karakamsaascendent string and a list of Planets objects
 * behind plain getters and setters.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public class RV {
    private ArrayList<String> kundlis;
    private String karakamsaascendent;
    /**
     * The lists are stored and returned by reference, so callers share them; all three fields stay
     * null until set.
     */
    private ArrayList<Planets> planetses;

    public String getKarakamsaascendent() {
        return karakamsaascendent;
    }

    public ArrayList<String> getKundlis() {
        return kundlis;
    }

    public ArrayList<Planets> getPlanetses() {
        return planetses;
    }

    public void setKarakamsaascendent(String karakamsaascendent) {
        this.karakamsaascendent = karakamsaascendent;
    }

    public void setKundlis(ArrayList<String> kundlis) {
        this.kundlis = kundlis;
    }

    public void setPlanetses(ArrayList<Planets> planetses) {
        this.planetses = planetses;
    }
}
