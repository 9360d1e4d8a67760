/*
 * Keeps one process-wide record of a person's name, birth date and time, geo id, coordinates and
 * place names. getBasicModel hands that single record out. Nothing in this class clears it between
 * entries, so whatever one screen writes stays until it is overwritten.
 */
package com.evvoto.horoscope.astrology.model.common;

import java.io.Serializable;

/**
 * Birth details of the person whose Kaal Sarp or Mangal dosha is being looked at. One shared
 * instance: the forms fill it and the result screens read it.
 */
public class BasicModel implements Serializable {
    /**
     * Created lazily on the first getBasicModel call and never reset by this class.
     */
    private static BasicModel basicModel;

    private String name;
    /**
     * Numeric fields read 0 until a setter runs.
     */
    private int year, month, day, hour, minute, second;
    private int geoid;
    /**
     * Coordinates are plain doubles with no range check here.
     */
    private double lattitude, longitude;
    private String city, state, country;

    public static BasicModel getBasicModel() {
        // Later calls skip creation and return the same object, so any field a form leaves unset
        // still holds the previous person's value.
        if (basicModel == null) {
            basicModel = new BasicModel();
        }
        return basicModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getGeoid() {
        return geoid;
    }

    public void setGeoid(int geoid) {
        this.geoid = geoid;
    }

    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
