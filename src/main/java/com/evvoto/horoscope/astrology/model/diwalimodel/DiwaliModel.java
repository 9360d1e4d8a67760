/*
 * Gson model for the festival payload: string ISEX and EC values plus an "RV" array whose elements
 * each become an RV object.
 */
package com.evvoto.horoscope.astrology.model.diwalimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiwaliModel {

    @Expose
    @SerializedName(value = "ISEX")
    private String ISEX;
    @Expose
    @SerializedName(value = "EC")
    private String EC;
    /**
     * The field has the same name as the RV class. Java keeps type names and variable names apart,
     * so ArrayList<RV> here and the fully qualified name in the accessors refer to the same class.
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

    public ArrayList<com.evvoto.horoscope.astrology.model.diwalimodel.RV> getRV() {
        return RV;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public void setISEX(String ISEX) {
        this.ISEX = ISEX;
    }

    public void setRV(ArrayList<com.evvoto.horoscope.astrology.model.diwalimodel.RV> RV) {
        this.RV = RV;
    }
}
