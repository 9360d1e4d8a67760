/*
 * Holds six String fields (ATithiName, ADate, ADateWithoutEndTime, ALuniSolarMonthName, AEndTime,
 * ATithiDate), each with a getter and setter, and all values stay as text.
 */
package com.evvoto.horoscope.astrology.model;

public class PoorandAmagetset {

    /**
     * Fields are package-private and null until set; the five fields after ATithiName are declared
     * below their accessors.
     */
    String ATithiName;

    public String getATithiName() {
        return ATithiName;
    }

    public void setATithiName(String ATithiName) {
        this.ATithiName = ATithiName;
    }

    public String getADate() {
        return ADate;
    }

    public void setADate(String ADate) {
        this.ADate = ADate;
    }

    /**
     * ADate and ADateWithoutEndTime are set separately, and the class derives neither from the
     * other, so callers must keep them consistent.
     */
    public String getADateWithoutEndTime() {
        return ADateWithoutEndTime;
    }

    public void setADateWithoutEndTime(String ADateWithoutEndTime) {
        this.ADateWithoutEndTime = ADateWithoutEndTime;
    }

    public String getALuniSolarMonthName() {
        return ALuniSolarMonthName;
    }

    public void setALuniSolarMonthName(String ALuniSolarMonthName) {
        this.ALuniSolarMonthName = ALuniSolarMonthName;
    }

    /**
     * AEndTime is stored apart from ADate, with no check that the two agree.
     */
    public String getAEndTime() {
        return AEndTime;
    }

    public void setAEndTime(String AEndTime) {
        this.AEndTime = AEndTime;
    }

    /**
     * ATithiDate is a String, with no parsing or format check.
     */
    public String getATithiDate() {
        return ATithiDate;
    }

    public void setATithiDate(String ATithiDate) {
        this.ATithiDate = ATithiDate;
    }

    String ADate;
    String ADateWithoutEndTime;
    String ALuniSolarMonthName;
    String AEndTime;
    String ATithiDate;
}
