package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.a.c_2;

/**
 * One planet entry. Numeric fields are Double, not double, so any may be null; unbox only after a
 * check. There are no setters or constructor, so the class itself never assigns a field.
 */
public class PlanetsValue {

    @c_2(a = "Latitude")
    private Double latitude;

    @c_2(a = "Longitude")
    private Double longitude;

    @c_2(a = "Padam")
    private String padam;

    @c_2(a = "Planet")
    private String planet;

    @c_2(a = "NakshtraLord")
    private String nakshtraLord;

    @c_2(a = "Nakshtra")
    private String nakshtra;

    @c_2(a = "Speed")
    private Double speed;

    @c_2(a = "Degree")
    private Double degree;

    @c_2(a = "Sign")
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
