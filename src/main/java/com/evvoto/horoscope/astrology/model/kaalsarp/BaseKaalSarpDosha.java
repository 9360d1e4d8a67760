package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.a.c_2;

/**
 * Top-level wrapper; its getter returns null if the result was never filled.
 */
public class BaseKaalSarpDosha {

    @c_2(a = "GetKaalSarpDoshResponseResult")
    private GetKaalSarpDoshResponseResult getKaalSarpDoshResponseResult;

    public GetKaalSarpDoshResponseResult getGetKaalSarpDoshResponseResult() {
        return getKaalSarpDoshResponseResult;
    }
}
