/*
 * Carries the RV payload: strings read from the Kundlis key and a PlanetPositions object read from
 * the PlanetPosition key.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KMRV {

    /**
     * This field is package-private, so code in this package can reach it without the getter.
     */
    @Expose
    @SerializedName("Kundlis")
    ArrayList<String> kundalis;

    @Expose
    @SerializedName("PlanetPosition")
    private PlanetPositions planetPositions;

    public ArrayList<String> getKundalis() {
        return kundalis;
    }

    public PlanetPositions getPlanetPositions() {
        return planetPositions;
    }
}
