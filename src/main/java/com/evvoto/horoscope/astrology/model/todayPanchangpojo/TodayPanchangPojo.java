/*
 * Top-level Gson model for the day panchang response: the whole JSON body is one object whose
 * single key, GetDayPanchangFromEphemeriesResult, maps to the field below, so callers reach RV, EC
 * and ISEX through its getter.
 */
package com.evvoto.horoscope.astrology.model.todayPanchangpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodayPanchangPojo {
    @Expose
    @SerializedName("GetDayPanchangFromEphemeriesResult")
    private GetDayPanchangFromEphemeriesResult getDayPanchangFromEphemeriesResult;

    public GetDayPanchangFromEphemeriesResult getGetDayPanchangFromEphemeriesResult() {
        return getDayPanchangFromEphemeriesResult;
    }

    public void setGetDayPanchangFromEphemeriesResult(GetDayPanchangFromEphemeriesResult getDayPanchangFromEphemeriesResult) {
        this.getDayPanchangFromEphemeriesResult = getDayPanchangFromEphemeriesResult;
    }
}
