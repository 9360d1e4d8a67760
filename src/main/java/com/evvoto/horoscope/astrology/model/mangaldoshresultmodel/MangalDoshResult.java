/*
 * Root object whose public field takes the GetMangaldoshResponseResult key, typed with this
 * package's classes.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MangalDoshResult {


    @Expose
    @SerializedName("GetMangaldoshResponseResult")
    public GetMangaldoshResponseResult getMangaldoshResponseResult;
}
