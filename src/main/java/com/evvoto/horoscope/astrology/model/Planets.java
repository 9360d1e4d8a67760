/*
 * Mutable record of one planet's numeric id, nakshatra id, pada, longitude and its retrograde and
 * combust flags, with one-line getters and setters.
 */
package com.evvoto.horoscope.astrology.model;

public class Planets
{
    /**
     * The int fields read as 0 and the boolean flags as false until set; no setter checks ranges.
     */
    private int id;
    private int nakshtraId;
    private int pada;
    private boolean isretrograde;
    private boolean iscombusted;

    /**
     * A primitive double, so an unset longitude reads as 0.0 and not null.
     */
    private double longitude;
    public int getId() {return id;}
    public int getNakshtraId() {return nakshtraId;}
    public int getPada(){return pada;}
    public double getLongitude(){return longitude;}
    public boolean iscombusted(){return iscombusted;}
    public boolean isretrograde(){return isretrograde;}
    public void setId(int id){this.id=id;}
    public void setLongitude(double longitude){this.longitude=longitude;}
    public void setNakshtraId(int nakshtraId){this.nakshtraId=nakshtraId;}
    public void setPada(int pada){this.pada=pada;}
    public void setIscombusted(boolean iscombusted){this.iscombusted=iscombusted;}
    public void setIsretrograde(boolean isretrograde){this.isretrograde=isretrograde;}

}
