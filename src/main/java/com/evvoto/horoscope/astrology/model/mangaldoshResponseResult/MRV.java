package com.evvoto.horoscope.astrology.model.mangaldoshResponseResult;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * mangaldosh is a primitive int and reads 0 when unset; the two lists are references and may be
 * null.
 */
public class MRV implements Serializable {

    @a_2
    @c_2(a = "Mangaldosh")
    int mangaldosh;


    @a_2
    @c_2(a = "Kundlis")
    ArrayList<String> kundalis;

    @a_2
    @c_2(a = "HousePositions")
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
