/*
 * Holds one chart entry in package-private fields with plain accessors that assign or return them
 * unchanged. It is Serializable and has only the default constructor.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

public class KundliGetSet implements Serializable {

    int id;
    /**
     * IsCombusted and IsRetrograde are Strings rather than booleans, so callers compare text, and
     * an unset value is null.
     */
    String IsCombusted;
    String IsRetrograde;
    String KarakamsaAscendent;
    /**
     * Longitude is a boxed Long, so it is null until set, and unboxing a null getLongitude()
     * result into a long throws NullPointerException. It holds whole numbers only.
     */
    Long Longitude;
    int NakshtraId;
    int Pada;
    String rashi;

    public int getId() {
        return id;
    }

    public String getIsCombusted() {
        return IsCombusted;
    }

    public String getIsRetrograde() {
        return IsRetrograde;
    }

    public String getKarakamsaAscendent() {
        return KarakamsaAscendent;
    }

    public Long getLongitude() {
        return Longitude;
    }

    public int getNakshtraId() {
        return NakshtraId;
    }

    public int getPada() {
        return Pada;
    }

    public String getRashi() {
        return rashi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCombusted(String isCombusted) {
        IsCombusted = isCombusted;
    }

    public void setIsRetrograde(String isRetrograde) {
        IsRetrograde = isRetrograde;
    }

    public void setKarakamsaAscendent(String karakamsaAscendent) {
        KarakamsaAscendent = karakamsaAscendent;
    }

    public void setLongitude(Long longitude) {
        Longitude = longitude;
    }

    public void setNakshtraId(int nakshtraId) {
        NakshtraId = nakshtraId;
    }

    public void setPada(int pada) {
        Pada = pada;
    }

    public void setRashi(String rashi) {
        this.rashi = rashi;
    }
}
