/*
 * Wraps the PlanetsValue array found under a nested PlanetPositions key, which KMRV reaches
 * through its own PlanetPosition key.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanetPositions {

    @Expose
    @SerializedName("PlanetPositions")
    ArrayList<PlanetsValue> planetPositions;

    public ArrayList<PlanetsValue> getPlanetPositions() {
        return planetPositions;
    }
}
