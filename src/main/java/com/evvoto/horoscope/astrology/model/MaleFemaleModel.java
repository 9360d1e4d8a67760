/*
 * Serializable holder for one person's details: name, time and date as strings, city, state,
 * country and geo id, plus longitude, latitude, a position and an edit flag, each with a plain
 * getter and setter.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

public class MaleFemaleModel implements Serializable{
    private String cName;
    private String cTime;
    private String cDate;
    private String cCity;
    private String cState;
    private String cCountry;
    private String cGeoid;

    /**
     * Longitude and latitude are boxed Double, so they stay null until set, and unboxing an unset
     * value into a double throws a NullPointerException.
     */
    private Double cLongi;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private Double cLati;
    /**
     * position and cEditFlag are primitive ints that read as 0 until set; the class itself gives
     * neither value a meaning.
     */
    private int position;

    public int getcEditFlag() {
        return cEditFlag;
    }

    public void setcEditFlag(int cEditFlag) {
        this.cEditFlag = cEditFlag;
    }

    private int cEditFlag;


    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }

    public String getcCity() {
        return cCity;
    }

    public void setcCity(String cCity) {
        this.cCity = cCity;
    }

    public String getcState() {
        return cState;
    }

    public void setcState(String cState) {
        this.cState = cState;
    }

    public String getcCountry() {
        return cCountry;
    }

    public void setcCountry(String cCountry) {
        this.cCountry = cCountry;
    }

    public String getcGeoid() {
        return cGeoid;
    }

    public void setcGeoid(String cGeoid) {
        this.cGeoid = cGeoid;
    }

    public Double getcLongi() {
        return cLongi;
    }

    public void setcLongi(Double cLongi) {
        this.cLongi = cLongi;
    }

    public Double getcLati() {
        return cLati;
    }

    public void setcLati(Double cLati) {
        this.cLati = cLati;
    }
}
