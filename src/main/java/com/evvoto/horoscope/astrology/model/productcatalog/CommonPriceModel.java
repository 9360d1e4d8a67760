/*
 * Base price record pairing an IN entry with an Other entry; its subclasses add no fields, so
 * every one deserializes alike.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonPriceModel implements Serializable {
    /**
     * Both halves must stay Serializable, or writing this object fails.
     */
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
