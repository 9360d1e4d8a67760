/*
 * One row pairing a date string with a planet name, both null until set. YoginiDashaResult also
 * uses this type for its rows.
 */
package com.evvoto.horoscope.astrology.model.dasha;

public class VimshottariRowdata {

    private String date;
    private String planetName;

    public String getDate() {
        return date;
    }

    public String getPlanetName() {
        return planetName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPlanetName(String planetName) {
        this.planetName = planetName;
    }


}
