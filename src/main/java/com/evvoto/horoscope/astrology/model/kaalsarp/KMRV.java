package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.ArrayList;

/**
 * Both fields may be null; kundalis is package-private and returned without copying.
 */
public class KMRV {

    @a_2
    @c_2(a = "Kundlis")
    ArrayList<String> kundalis;

    @a_2
    @c_2(a = "PlanetPosition")
    private PlanetPositions planetPositions;

    public ArrayList<String> getKundalis() {
        return kundalis;
    }

    public PlanetPositions getPlanetPositions() {
        return planetPositions;
    }
}
