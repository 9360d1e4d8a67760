/*
 * Groups three lists of NType entries read from the keys DNumber, LNumber and MNumber into
 * destinyNo, lifePathNo and maturityNo; with no setters only reflection fills them, and an absent
 * key leaves its list null.
 */
package com.evvoto.horoscope.astrology.model.numerologypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NumerologyBaseModel {

    @Expose
    @SerializedName(value = "DNumber")
    private ArrayList<NType> destinyNo;

    @Expose
    @SerializedName(value = "LNumber")
    private ArrayList<NType> lifePathNo;

    @Expose
    @SerializedName(value = "MNumber")
    private ArrayList<NType> maturityNo;

    public ArrayList<NType> getDestinyNo() {
        return destinyNo;
    }

    public ArrayList<NType> getLifePathNo() {
        return lifePathNo;
    }

    public ArrayList<NType> getMaturityNo() {
        return maturityNo;
    }
}
