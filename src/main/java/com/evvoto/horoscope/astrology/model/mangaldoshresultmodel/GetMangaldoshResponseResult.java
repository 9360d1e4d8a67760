/*
 * Reads the same EC, ISEX and RV keys as the class of the same name in the other package, but into
 * public fields and into this package's RV.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMangaldoshResponseResult {


    @Expose
    @SerializedName("RV")
    public RV rV;

    @Expose
    @SerializedName("ISEX")
    public Boolean iSEX;

    @Expose
    @SerializedName("EC")
    public Integer eC;

}
