/*
 * Top-level payload shared by both Navratri wrappers: two string fields, EC and ISEX, plus the RV
 * list that carries the per-day entries.
 */
package com.evvoto.horoscope.astrology.model.navratrimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NavratriModel {
    @Expose
    @SerializedName(value = "EC")
    private String EC;
    @Expose
    @SerializedName(value = "ISEX")
    private String ISEX;
    /**
     * Null rather than empty when the JSON has no RV key, so callers iterating it must check
     * first.
     */
    @Expose
    @SerializedName(value = "RV")
    private ArrayList<RV> RV;

    public String getEC() {
        return EC;
    }

    public String getISEX() {
        return ISEX;
    }

    public ArrayList<RV> getRV() {
        return RV;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public void setISEX(String ISEX) {
        this.ISEX = ISEX;
    }

    public void setRV(ArrayList<RV> RV) {
        this.RV = RV;
    }
}
