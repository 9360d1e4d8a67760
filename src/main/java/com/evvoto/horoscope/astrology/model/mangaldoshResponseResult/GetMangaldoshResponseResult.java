package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * Shares its simple name with a class in mangaldoshresultmodel; MangalDosh and MRV use this one
 * from the same package.
 */
public class GetMangaldoshResponseResult implements Serializable {

    @a_2
    @c_2(a = "EC")
    private Integer errorCode;

    @a_2
    @c_2(a = "ISEX")
    private Boolean iSEX;

    @a_2
    @c_2(a = "RV")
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
