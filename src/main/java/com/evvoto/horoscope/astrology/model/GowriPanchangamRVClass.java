/*
 * Payload of a gowri panchangam result: a GawriPanjang holding the day and night period lists,
 * plus a long geo id and a location string. gawriPanjang stays null until its setter runs.
 */
package com.evvoto.horoscope.astrology.model;

public class GowriPanchangamRVClass {
    private GawriPanjang gawriPanjang;
    private long geoId;
    private String location;

    public GawriPanjang getGawriPanjang() {
        return this.gawriPanjang;
    }

    public long getGeoId() {
        return this.geoId;
    }

    public String getLocation() {
        return this.location;
    }

    public void setGawriPanjang(GawriPanjang gawriPanjang) {
        this.gawriPanjang = gawriPanjang;
    }

    public void setGeoId(long geoId) {
        this.geoId = geoId;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
