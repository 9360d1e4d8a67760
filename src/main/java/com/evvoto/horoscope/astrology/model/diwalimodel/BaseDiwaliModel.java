/*
 * Gson wrapper for the top-level JSON object whose single key "GetDiwaliFestivalsResult" holds the
 * payload parsed into a DiwaliModel. The field stays null if the key is absent.
 */
package com.evvoto.horoscope.astrology.model.diwalimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDiwaliModel {
    @Expose
    @SerializedName(value = "GetDiwaliFestivalsResult")
    private DiwaliModel GetDiwaliFestivalsResult;

    public DiwaliModel getGetDiwaliFestivalsResult() {
        return GetDiwaliFestivalsResult;
    }

    public void setGetDiwaliFestivalsResult(DiwaliModel getDiwaliFestivalsResult) {
        GetDiwaliFestivalsResult = getDiwaliFestivalsResult;
    }
}
