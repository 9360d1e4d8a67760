/*
 * Pairs a planet name with a planet number in two private fields, read and set through plain
 * accessors with no checks between them.
 */
package com.evvoto.horoscope.astrology.model;

public class HouseModelClass {
    private String planet_name;
    private int planet_no;

    public String getPlanet_name() {
        return planet_name;
    }

    public int getPlanet_no() {
        return planet_no;
    }

    public void setPlanet_name(String planet_name) {
        this.planet_name = planet_name;
    }

    public void setPlanet_no(int planet_no) {
        this.planet_no = planet_no;
    }


}
