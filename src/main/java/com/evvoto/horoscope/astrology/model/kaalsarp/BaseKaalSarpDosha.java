/*
 * Gson wrapper whose one field is read from the JSON key GetKaalSarpDoshResponseResult.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.annotations.SerializedName;

public class BaseKaalSarpDosha {

    @SerializedName("GetKaalSarpDoshResponseResult")
    private GetKaalSarpDoshResponseResult getKaalSarpDoshResponseResult;

    /**
     * Returns null when that key is absent from the JSON.
     */
    public GetKaalSarpDoshResponseResult getGetKaalSarpDoshResponseResult() {
        return getKaalSarpDoshResponseResult;
    }
}
