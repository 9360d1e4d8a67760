package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * Its field refers to this package's GetMangaldoshResponseResult, not the other one.
 */
public class MangalDoshResult {


    @a_2
    @c_2(a = "GetMangaldoshResponseResult")
    public GetMangaldoshResponseResult getMangaldoshResponseResult;
}
