/*
 * Gson model for the object that TodayPanchangPojo holds under GetDayPanchangFromEphemeriesResult.
 * The JSON keys RV, EC and ISEX fill locationInfo, ephemerisCode and isExceptional. Gson maps
 * fields rather than accessors, so the getter names, which echo the keys, play no part in mapping.
 */
package com.evvoto.horoscope.astrology.model.todayPanchangpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDayPanchangFromEphemeriesResult {
    @Expose
    @SerializedName("RV")
    private RV locationInfo;
    @Expose
    @SerializedName("EC")
    private Integer ephemerisCode;
    @Expose
    @SerializedName("ISEX")
    private Boolean isExceptional;

    public Integer getEC() {
        return ephemerisCode;
    }

    public Boolean getISEX() {
        return isExceptional;
    }

    public RV getRV() {
        return locationInfo;
    }

    public void setEC(Integer ephemerisCode) {
        this.ephemerisCode = ephemerisCode;
    }

    public void setISEX(Boolean exceptional) {
        isExceptional = exceptional;
    }

    public void setRV(RV locationInfo) {
        this.locationInfo = locationInfo;
    }
}
