package com.evvoto.horoscope.astrology.model;

/**
 * A place picked by the user: city (LO), state (ST), country (CO), geo id (GID), coordinates and
 * time zone. Kept in the recent-places list, where two entries with the same GID are the same
 * place.
 */
public class LocationModel {
    private String LO, ST, CO;
    private int GID;
    private double LAT, LON;
    private String TIMEZONE;
    private double TIMEZONE_DOUBLE;

    public String getLO() {
        return LO;
    }

    public void setLO(String LO) {
        this.LO = LO;
    }

    public String getST() {
        return ST;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public String getCO() {
        return CO;
    }

    public void setCO(String CO) {
        this.CO = CO;
    }

    public int getGID() {
        return GID;
    }

    public void setGID(int GID) {
        this.GID = GID;
    }

    public double getLAT() {
        return LAT;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public double getLON() {
        return LON;
    }

    public void setLON(double LON) {
        this.LON = LON;
    }

    public String getTIMEZONE() {
        return TIMEZONE;
    }

    public void setTIMEZONE(String TIMEZONE) {
        this.TIMEZONE = TIMEZONE;
    }

    public void setTIMEZONE_DOUBLE(double TIMEZONE_DOUBLE) {
        this.TIMEZONE_DOUBLE = TIMEZONE_DOUBLE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationModel && ((LocationModel) o).GID == GID;
    }

    @Override
    public int hashCode() {
        return GID;
    }
}
