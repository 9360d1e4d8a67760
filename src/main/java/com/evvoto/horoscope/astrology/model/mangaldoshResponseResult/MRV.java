/*
 * Payload under RV: an int from Mangaldosh, strings from Kundlis and a list of HousePositions
 * entries, all held in package-private fields that Gson fills.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MRV implements Serializable {

    /**
     * A missing Mangaldosh key leaves this primitive at 0, which reads the same as a 0 that was
     * actually sent.
     */
    @Expose
    @SerializedName("Mangaldosh")
    int mangaldosh;


    @Expose
    @SerializedName("Kundlis")
    ArrayList<String> kundalis;

    @Expose
    @SerializedName("HousePositions")
    ArrayList<HousePositions> housePositions;

    public int getMangaldosh() {
        return mangaldosh;
    }

    public ArrayList<String> getKundalis() {
        return kundalis;
    }

    public ArrayList<HousePositions> getHousePositions() {
        return housePositions;
    }
}
