/*
 * Carries a birth moment, a location id, a language and contact details as one request object,
 * with Gson mapping each Java field to a capitalized JSON key through @SerializedName. The
 * constructor fills every field at once, and the setters let a caller change single values before
 * the object is serialized.
 */
package com.evvoto.horoscope.astrology.model;

import com.google.gson.annotations.SerializedName;

public class AstroTimeLineRequest {

    @SerializedName(value = "Month")
    private int month;

    /**
     * Under Gson's default settings a null String field like this one is left out of the JSON,
     * while the int fields are always written, as 0 when never set.
     */
    @SerializedName(value = "Email")
    private String email;

    @SerializedName(value = "Year")
    private int year;

    @SerializedName(value = "Minute")
    private int minute;

    @SerializedName(value = "Second")
    private int second;

    @SerializedName(value = "GeoId")
    private int geoId;

    @SerializedName(value = "Language")
    private int language;

    @SerializedName(value = "Hour")
    private int hour;

    /**
     * Kept as free text: nothing here checks its content, so whatever string the caller passes is
     * serialized unchanged.
     */
    @SerializedName(value = "TimePeriod")
    private String timePeriod;

    @SerializedName(value = "Country")
    private String country;

    @SerializedName(value = "Day")
    private int day;

    @SerializedName(value = "Name")
    private String name;



    /**
     * Eight of the twelve parameters are plain ints in a non-chronological order (month, year,
     * minute, second, geoId, language, hour, day), so swapping two of them still compiles. Check
     * call sites against this exact order: for example, a 14:05 time needs minute=5 as the fourth
     * argument and hour=14 as the eighth.
     */
    public AstroTimeLineRequest(int month,String email,int year,int minute,int second,int geoId,int language,int hour,String timePeriod,
                                String country,int day, String name){
        this.month = month;
        this.email = email;
        this.year = year;
        this.minute = minute;
        this.second = second;
        this.geoId = geoId;
        this.language = language;
        this.hour = hour;
        this.timePeriod = timePeriod;
        this.country = country;
        this.day = day;
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public int getDay() {
        return day;
    }

    public String getEmail() {
        return email;
    }

    public int getGeoId() {
        return geoId;
    }

    public int getHour() {
        return hour;
    }

    public int getLanguage() {
        return language;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public int getSecond() {
        return second;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public int getYear() {
        return year;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
