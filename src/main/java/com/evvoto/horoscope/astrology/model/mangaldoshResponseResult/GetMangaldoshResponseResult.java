/*
 * Maps the JSON keys EC, ISEX and RV to an error code, a Boolean flag and the MRV payload that
 * MangalDosh wraps.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetMangaldoshResponseResult implements Serializable {

    /**
     * The boxed fields read null when their key is missing.
     */
    @Expose
    @SerializedName("EC")
    private Integer errorCode;

    @Expose
    @SerializedName("ISEX")
    private Boolean iSEX;

    @Expose
    @SerializedName("RV")
    private MRV mrV;

    public Integer getErrorCode() {
        return errorCode;
    }

    public MRV getMrV() {
        return mrV;
    }

    public Boolean getiSEX() {
        return iSEX;
    }
}
