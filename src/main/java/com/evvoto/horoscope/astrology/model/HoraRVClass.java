/*
 * Payload of a hora result: the HoraShubh day and night lists, plus a long geo id and a location
 * string. horaShubh stays null until setHoraShubh runs.
 */
package com.evvoto.horoscope.astrology.model;

public class HoraRVClass {
    private long geoId;
    private HoraShubh horaShubh;
    private String location;

    public long getGeoId() {
        return this.geoId;
    }

    public HoraShubh getHoraShubh() {
        return this.horaShubh;
    }

    public String getLocation() {
        return this.location;
    }

    public void setGeoId(long geoId) {
        this.geoId = geoId;
    }

    public void setHoraShubh(HoraShubh horaShubh) {
        this.horaShubh = horaShubh;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
