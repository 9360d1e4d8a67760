/*
 * Holds a name, date and time as strings, a place as geo id, city, state and country strings,
 * boxed latitude and longitude values, and an int editFlag. Each field has a getter and a setter,
 * and none of them does any checking.
 */
package com.evvoto.horoscope.astrology.model;

public class SingleKundaliModel {
    /**
     * Date, time and geo id are kept as text, so any parsing or format checks belong to the code
     * that sets or reads them.
     */
    private String SName, SDate, STime, SGeoid, SCity;

    private String SState, SCountry;

    /**
     * These are boxed Doubles, so they start as null rather than 0.0. Unboxing one into a double
     * before it is set throws a NullPointerException.
     */
    private Double SLati, SLongi;

    /**
     * Being a primitive int, editFlag reads 0 until setEditFlag is called; what other values mean
     * is left to the callers.
     */
    private int editFlag;

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSCity() {
        return SCity;
    }

    public String getSCountry() {
        return SCountry;
    }

    public String getSDate() {
        return SDate;
    }

    public String getSGeoid() {
        return SGeoid;
    }

    public Double getSLati() {
        return SLati;
    }

    public Double getSLongi() {
        return SLongi;
    }

    public String getSState() {
        return SState;
    }

    public String getSTime() {
        return STime;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setSCity(String SCity) {
        this.SCity = SCity;
    }

    public void setSCountry(String SCountry) {
        this.SCountry = SCountry;
    }

    public void setSDate(String SDate) {
        this.SDate = SDate;
    }

    public void setSGeoid(String SGeoid) {
        this.SGeoid = SGeoid;
    }

    public void setSLati(Double SLati) {
        this.SLati = SLati;
    }

    public void setSLongi(Double SLongi) {
        this.SLongi = SLongi;
    }

    public void setSState(String SState) {
        this.SState = SState;
    }

    public void setSTime(String STime) {
        this.STime = STime;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }
}
