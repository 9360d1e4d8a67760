/*
 * Same wrapper shape as the Chaitra one, but bound to the key GetShardiyaNavratriFestivalsResult,
 * so both responses end in a NavratriModel that one reader can handle.
 */
package com.evvoto.horoscope.astrology.model.navratrimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseNavratriModel {
    @Expose
    @SerializedName(value = "GetShardiyaNavratriFestivalsResult")
    private NavratriModel GetShardiyaNavratriFestivalsResult;

    public NavratriModel getGetShardiyaNavratriFestivalsResult() {
        return GetShardiyaNavratriFestivalsResult;
    }

    public void setGetShardiyaNavratriFestivalsResult(NavratriModel getShardiyaNavratriFestivalsResult) {
        GetShardiyaNavratriFestivalsResult = getShardiyaNavratriFestivalsResult;
    }
}
