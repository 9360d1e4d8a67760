package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;

public class HousePositions implements Serializable {

    @a_2
    @c_2(a = "Planet")
    private String planet;

    /**
     * Primitive int, so an unset house reads as 0 rather than null.
     */
    @a_2
    @c_2(a = "House")
    private int house;

    public int getHouse() {
        return house;
    }

    public String getPlanet() {
        return planet;
    }
}
