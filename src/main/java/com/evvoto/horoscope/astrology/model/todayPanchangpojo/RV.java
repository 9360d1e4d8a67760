/*
 * Gson model for the location object sent under RV: a numeric geo ID, coordinates, a time zone,
 * place, state and country names, plus a nested CAL object. @SerializedName ties each JSON key to
 * its field, and every field carries @Expose.
 */
package com.evvoto.horoscope.astrology.model.todayPanchangpojo;

import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RV {

    @Expose
    @SerializedName("GID")
    private Integer geoID;
    /**
     * Latitude and longitude stay as the text the JSON sends, so callers that need numbers must
     * parse them.
     */
    @Expose
    @SerializedName("LAT")
    private String latitude;
    @Expose
    @SerializedName("LON")
    private String longitude;
    /**
     * The time zone is also kept as plain text, in whatever form the JSON uses.
     */
    @Expose
    @SerializedName("TZ")
    private String timeZone;
    @Expose
    @SerializedName("LO")
    private String location;
    @Expose
    @SerializedName("ST")
    private String state;
    @Expose
    @SerializedName("CO")
    private String country;
    /**
     * The null initializer matches the default, and the field also stays null when the CAL key is
     * missing.
     */
    @Expose
    @SerializedName("CAL")
    private CAL calendar = null;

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

    /**
     * The getcAL and setcAL names differ from both the key and the field, which does not matter to
     * Gson because it maps fields, not accessors.
     */
    public CAL getcAL() {
        return calendar;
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

    public void setcAL(CAL calendar) {
        this.calendar = calendar;
    }
}
