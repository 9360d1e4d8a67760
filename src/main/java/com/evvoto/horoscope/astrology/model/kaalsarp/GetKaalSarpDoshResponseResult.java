/*
 * Maps the JSON keys EC, ISEX and RV to an error code, a Boolean flag and a KMRV payload.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetKaalSarpDoshResponseResult implements Serializable {
    /**
     * The boxed Integer and Boolean fields stay null, not 0 or false, when their key is missing.
     */
    @Expose
    @SerializedName("EC")
    private Integer errorCode;

    @Expose
    @SerializedName("ISEX")
    private Boolean iSEX;

    @Expose
    @SerializedName("RV")
    private KMRV kmrV;

    public Integer getErrorCode() {
        return errorCode;
    }

    public KMRV getKmrV() {
        return kmrV;
    }

    public Boolean getiSEX() {
        return iSEX;
    }
}
