package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * All three fields are boxed, so each getter may return null; check before unboxing errorCode or
 * iSEX.
 */
public class GetKaalSarpDoshResponseResult implements Serializable {
    @a_2
    @c_2(a = "EC")
    private Integer errorCode;

    @a_2
    @c_2(a = "ISEX")
    private Boolean iSEX;

    @a_2
    @c_2(a = "RV")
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
