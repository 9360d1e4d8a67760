/*
 * Carries a name, an email, a birth date and time, a place (as a GeoId string plus latitude and
 * longitude), an ayanamsa, a chart style and a report flag as one Gson-mapped request body. Every
 * field is a boxed type marked @Expose with an explicit capitalized JSON key. An instance can be
 * built all at once through the long constructor, or step by step from the empty constructor and
 * the setters.
 */
package com.evvoto.horoscope.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BirthChartAPIModel {
    @Expose
    @SerializedName(value = "Name")
    private String name;

    @Expose
    @SerializedName(value = "Email")
    private String email;

    /**
     * Boxed Integer rather than int, so an unset value stays null and, under Gson's default
     * settings, is left out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName(value = "Year")
    private Integer year;

    @Expose
    @SerializedName(value = "Month")
    private Integer month;

    @Expose
    @SerializedName(value = "Day")
    private Integer day;

    @Expose
    @SerializedName(value = "Hour")
    private Integer hour;

    @Expose
    @SerializedName(value = "Minute")
    private Integer minute;

    @Expose
    @SerializedName(value = "Second")
    private Integer second;

    /**
     * Held as a String here, while AstroTimeLineRequest holds its GeoId as an int and
     * ChoghadiyaRVClass holds geoid as a long, so values moving between these classes need
     * converting.
     */
    @Expose
    @SerializedName(value = "GeoId")
    private String geoId;

    @Expose
    @SerializedName(value = "Latitude")
    private Double latitude;

    @Expose
    @SerializedName(value = "Longitude")
    private Double longitude;

    @Expose
    @SerializedName(value = "Ayanamsa")
    private Integer ayanamsa;

    @Expose
    @SerializedName(value = "ChartStyle")
    private String chartStyle;

    /**
     * The JSON key is fixed by this annotation value, spelling included; renaming the Java field
     * or its accessors leaves the key unchanged.
     */
    @Expose
    @SerializedName(value = "VedicChartsReportRequied")
    private Boolean vedicChartsReportRequied;

    public BirthChartAPIModel(String name, String email, Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second,
                              String geoId, Double latitude, Double longitude, Integer ayanamsa, String chartStyle, Boolean vedicChartsReportRequied) {
        this.name = name;
        this.email = email;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.geoId = geoId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ayanamsa = ayanamsa;
        this.chartStyle = chartStyle;
        this.vedicChartsReportRequied = vedicChartsReportRequied;
    }

    public Integer getAyanamsa() {
        return ayanamsa;
    }

    public String getChartStyle() {
        return chartStyle;
    }

    public Integer getDay() {
        return day;
    }

    public String getEmail() {
        return email;
    }

    public String getGeoId() {
        return geoId;
    }

    public Integer getHour() {
        return hour;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMinute() {
        return minute;
    }

    public Integer getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public Integer getSecond() {
        return second;
    }

    public Boolean getVedicChartsReportRequied() {
        return vedicChartsReportRequied;
    }

    public Integer getYear() {
        return year;
    }

    public void setAyanamsa(Integer ayanamsa) {
        this.ayanamsa = ayanamsa;
    }

    public void setChartStyle(String chartStyle) {
        this.chartStyle = chartStyle;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGeoId(String geoId) {
        this.geoId = geoId;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public void setVedicChartsReportRequied(Boolean vedicChartsReportRequied) {
        this.vedicChartsReportRequied = vedicChartsReportRequied;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public BirthChartAPIModel()
    {

    }
}
