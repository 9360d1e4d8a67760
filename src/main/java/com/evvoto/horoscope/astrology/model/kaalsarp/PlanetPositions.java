package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.ArrayList;

/**
 * Wraps one list, returned as stored, so callers can change it.
 */
public class PlanetPositions {

    @a_2
    @c_2(a = "PlanetPositions")
    ArrayList<PlanetsValue> planetPositions;

    public ArrayList<PlanetsValue> getPlanetPositions() {
        return planetPositions;
    }
}
