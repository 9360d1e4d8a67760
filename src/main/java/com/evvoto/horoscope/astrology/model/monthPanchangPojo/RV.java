/*
 * Describes the location a month calendar was computed for, and holds that month's days as a list
 * of CAL objects under "CAL", in JSON array order. Location values are plain strings, except the
 * Integer geo id. The accessors do no parsing or checks.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RV {

    @SerializedName(value = "CO")
    @Expose
    private String country;
    @SerializedName(value = "GID")
    @Expose
    private Integer geoID;
    /**
     * Gson's String adapter also accepts JSON numbers, so "LAT" and "LON" may arrive either as
     * numbers or as strings. Either way they are kept as text, and callers must parse them.
     */
    @SerializedName(value = "LAT")
    @Expose
    private String latitude;
    @SerializedName(value = "LO")
    @Expose
    private String location;
    @SerializedName(value = "LON")
    @Expose
    private String longitude;
    @SerializedName(value = "ST")
    @Expose
    private String state;
    @SerializedName(value = "TZ")
    @Expose
    private String timeZone;
    /**
     * The explicit null matches the default. The list stays null when "CAL" is absent, and getcAL
     * returns the stored list itself, not a copy.
     */
    @SerializedName(value = "CAL")
    @Expose
    private java.util.List<CAL> calendars = null;

    public String getCountry() {
        return country;
    }

    public Integer getGeoID() {
        return geoID;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getState() {
        return state;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public java.util.List<CAL> getcAL() {
        return calendars;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGeoID(Integer geoID) {
        this.geoID = geoID;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setcAL(java.util.List<CAL> calendars) {
        this.calendars = calendars;
    }


}
