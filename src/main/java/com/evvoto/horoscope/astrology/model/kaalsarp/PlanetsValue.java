/*
 * Gson target for one planet entry. It maps nine JSON keys to numeric latitude, longitude, speed
 * and degree, and to text fields such as planet, sign, padam and nakshtra.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.annotations.SerializedName;

public class PlanetsValue {

    @SerializedName("Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    private Double longitude;

    @SerializedName("Padam")
    private String padam;

    @SerializedName("Planet")
    private String planet;

    @SerializedName("NakshtraLord")
    private String nakshtraLord;

    @SerializedName("Nakshtra")
    private String nakshtra;

    @SerializedName("Speed")
    private Double speed;

    @SerializedName("Degree")
    private Double degree;

    @SerializedName("Sign")
    private String sign;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPadam() {
        return padam;
    }

    public String getPlanet() {
        return planet;
    }

    public String getNakshtraLord() {
        return nakshtraLord;
    }

    public String getNakshtra() {
        return nakshtra;
    }

    public Double getSpeed() {
        return speed;
    }

    public Double getDegree() {
        return degree;
    }

    public String getSign() {
        return sign;
    }
}
