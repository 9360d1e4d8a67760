/*
 * Pairs a Choghadiya day and night set with a location name and a numeric geoid.
 */
package com.evvoto.horoscope.astrology.model;

public class ChoghadiyaRVClass {
    private Choghadiya choghadiya;

    private String location;

    /**
     * A long that is 0 when never set, unlike the int or String GeoId in the request models.
     */
    private long geoid;

    public Choghadiya getChoghadiya() {
        return choghadiya;
    }

    public long getGeoid() {
        return geoid;
    }

    public String getLocation() {
        return location;
    }

    public void setChoghadiya(Choghadiya choghadiya) {
        this.choghadiya = choghadiya;
    }

    public void setGeoid(long geoid) {
        this.geoid = geoid;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
