package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Same simple name as the class in mangaldoshResponseResult; fields here are public.
 */
public class GetMangaldoshResponseResult {


    @a_2
    @c_2(a = "RV")
    public RV rV;

    @a_2
    @c_2(a = "ISEX")
    public Boolean iSEX;

    @a_2
    @c_2(a = "EC")
    public Integer eC;

}
