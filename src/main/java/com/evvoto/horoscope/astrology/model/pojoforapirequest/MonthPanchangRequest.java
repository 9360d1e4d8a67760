/*
 * Body for a month panchang request: calculation method, geo id, month, month id and year as
 * nullable Integers plus an IP address string, each written under its PascalCase JSON key.
 */
package com.evvoto.horoscope.astrology.model.pojoforapirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthPanchangRequest {

    /**
     * Integer wrappers rather than int let a field stay unset; Gson's default configuration drops
     * null fields when serializing, so any value never set is simply absent from the output.
     */
    @Expose
    @SerializedName(value = "CalcMethod")
    private Integer calcMethod;

    @Expose
    @SerializedName(value = "GeoId")
    private Integer geoId;

    /**
     * The key is spelled IPAdress; editing the annotation value changes the emitted key.
     */
    @Expose
    @SerializedName(value = "IPAdress")
    private String iPAdress;

    @Expose
    @SerializedName(value = "Month")
    private Integer month;

    @Expose
    @SerializedName(value = "MonthId")
    private Integer monthId;

    @Expose
    @SerializedName(value = "Year")
    private Integer year;


    public Integer getCalcMethod() {
        return calcMethod;
    }

    public Integer getGeoId() {
        return geoId;
    }

    public String getIPAdress() {
        return iPAdress;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getMonthId() {
        return monthId;
    }

    public Integer getYear() {
        return year;
    }

    public void setCalcMethod(Integer calcMethod) {
        this.calcMethod = calcMethod;
    }

    public void setGeoId(Integer geoId) {
        this.geoId = geoId;
    }

    public void setIPAdress(String IPAdress) {
        this.iPAdress = IPAdress;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setMonthId(Integer monthId) {
        this.monthId = monthId;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
