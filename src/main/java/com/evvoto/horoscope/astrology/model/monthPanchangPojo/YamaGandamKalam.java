/*
 * Holds one start/end pair from "ST" and "ET" for a day's "YGK" entry. Its fields carry no
 * @Expose, unlike the interval classes that CAL keeps in lists.
 */
package com.evvoto.horoscope.astrology.model.monthPanchangPojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YamaGandamKalam implements Serializable {

    @SerializedName(value = "ST")
    private Double startTime;
    @SerializedName(value = "ET")
    private Double endTime;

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

    /**
     * For example, start 6.5 and end 8.0 print as "ClassPojo [ST = 6.5, ET = 8.0]", and unset
     * times print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [ST = " + startTime + ", ET = " + endTime + "]";
    }
}
