/*
 * Plain holder for one festival's day, id and name, filled through setters.
 */
package com.evvoto.horoscope.astrology.model.vratandupavas;

/** One festival falling on a vrat date. */
public class FestivalsVratUpvas {
    private int day;
    private int id;
    private String name;

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
