/*
 * Holds an IN and an Other price like CommonPriceModel, but does not extend it, so code typed to
 * CommonPriceModel cannot accept it.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YantraComboPrice implements Serializable {

    @Expose
    @SerializedName(value = "IN")
    private IN iN;

    @Expose
    @SerializedName(value = "Other")
    private Other other;

    public IN getIN() {
        return iN;
    }

    public Other getOther() {
        return other;
    }

    public void setIN(IN IN) {
        this.iN = IN;
    }

    public void setOther(Other other) {
        this.other = other;
    }
}
