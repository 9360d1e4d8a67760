/*
 * Public-field payload under RV that holds the Mangaldosh number, a DailyHoroscope and the Kundlis
 * strings. The boxed Integer stays null if Mangaldosh is absent.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshresultmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RV {

    @Expose
    @SerializedName("Mangaldosh")
    public Integer mangaldosh;

    @Expose
    @SerializedName("DailyHoroscope")
    public DailyHoroscope dailyHoroscope;

    @Expose
    @SerializedName("Kundlis")
    public ArrayList<String> kundlis;

}
