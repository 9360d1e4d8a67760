package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.ArrayList;

public class RV {

    /**
     * Boxed Integer, unlike MRV's int mangaldosh, so null is possible here.
     */
    @a_2
    @c_2(a = "Mangaldosh")
    public Integer mangaldosh;

    @a_2
    @c_2(a = "DailyHoroscope")
    public DailyHoroscope dailyHoroscope;

    @a_2
    @c_2(a = "Kundlis")
    public ArrayList<String> kundlis;

}
