/*
 * Holds one start/end time pair that Gson reads from "ST" and "ET"; a CAL day keeps a list of
 * these under "AMG".
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AmritKalam implements Serializable {

    @SerializedName(value = "ST")
    @Expose
    private Double startTime;
    @SerializedName(value = "ET")
    @Expose
    private Double endTime;

    /**
     * Accessors are named after the JSON keys, but Gson maps the fields directly, so renaming
     * accessors does not change parsing.
     */
    public Double getST() {
        return startTime;
    }

    public void setST(Double startTime) {
        this.startTime = startTime;
    }

    public Double getET() {
        return endTime;
    }

    public void setET(Double endTime) {
        this.endTime = endTime;
    }

}
