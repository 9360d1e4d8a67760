/*
 * Holds one planet-to-house pair read from the Planet and House keys of an entry in the
 * HousePositions array.
 */
package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HousePositions implements Serializable {

    @Expose
    @SerializedName("Planet")
    private String planet;

    /**
     * Because house is a primitive int, it reads 0 when the key is absent.
     */
    @Expose
    @SerializedName("House")
    private int house;

    public int getHouse() {
        return house;
    }

    public String getPlanet() {
        return planet;
    }
}
