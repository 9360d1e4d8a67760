/*
 * Holds a festival entry: locale and English names, a festival date, a date string, a day and an
 * int tithidate, each with a getter and setter.
 */
package com.evvoto.horoscope.astrology.model;

/**
 * Setter getter model class
 *
 */
public class NavratraModel {
    /**
     * Fields are package-private, so classes in this package can read and write them without going
     * through the accessors.
     */
    String locale_name;
    String englisg_name;
    String FestivalDate;
    String DateString;
    String Day;

    public int getTithidate() {
        return tithidate;
    }

    public void setTithidate(int tithidate) {
        this.tithidate = tithidate;
    }

    /**
     * tithidate is an int that reads as 0 until set, while the dates above are strings; the class
     * does no conversion between them.
     */
    int tithidate;

    public String getLocale_name() {
        return locale_name;
    }

    public void setLocale_name(String locale_name) {
        this.locale_name = locale_name;
    }

    public String getEnglisg_name() {
        return englisg_name;
    }

    public void setEnglisg_name(String englisg_name) {
        this.englisg_name = englisg_name;
    }

    public String getFestivalDate() {
        return FestivalDate;
    }

    public void setFestivalDate(String festivalDate) {
        FestivalDate = festivalDate;
    }

    public String getDateString() {
        return DateString;
    }

    public void setDateString(String dateString) {
        DateString = dateString;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }


}
