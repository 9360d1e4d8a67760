/*
 * Wraps the response under the JSON key GetChatraNavratriFestivalsResult and hands its
 * NavratriModel to callers; a body missing that key leaves the getter returning null.
 */
package com.evvoto.horoscope.astrology.model.navratrimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseChaitraNavratriModel {
    @Expose
    @SerializedName(value = "GetChatraNavratriFestivalsResult")
    private NavratriModel GetChatraNavratriFestivalsResult;

    public NavratriModel getGetChatraNavratriFestivalsResult() {
        return GetChatraNavratriFestivalsResult;
    }

    public void setGetChatraNavratriFestivalsResult(NavratriModel getChatraNavratriFestivalsResult) {
        GetChatraNavratriFestivalsResult = getChatraNavratriFestivalsResult;
    }
}
