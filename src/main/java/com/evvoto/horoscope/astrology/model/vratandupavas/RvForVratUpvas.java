/*
 * Plain holder for a geo ID, a location name and a list of TithiForOtherDatesVratUpvas entries.
 * The list setter stores the caller's reference and the getter returns that same list, so a change
 * made through either side is seen by both.
 */
package com.evvoto.horoscope.astrology.model.vratandupavas;

import java.util.ArrayList;

public class RvForVratUpvas {
    private long geoId;
    private String location;
    private ArrayList<TithiForOtherDatesVratUpvas> tithiForOtherDatesVratUpvases;

    public long getGeoId() {
        return geoId;
    }

    public String getLocation() {
        return location;
    }

    public ArrayList<TithiForOtherDatesVratUpvas> getTithiForOtherDatesVratUpvases() {
        return tithiForOtherDatesVratUpvases;
    }

    public void setGeoId(long geoId) {
        this.geoId = geoId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTithiForOtherDatesVratUpvases(ArrayList<TithiForOtherDatesVratUpvas> tithiForOtherDatesVratUpvases) {
        this.tithiForOtherDatesVratUpvases = tithiForOtherDatesVratUpvases;
    }
}
