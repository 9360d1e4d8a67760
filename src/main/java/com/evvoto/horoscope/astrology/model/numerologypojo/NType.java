/*
 * Record of one numerology entry with getters only, so its fields are filled from JSON by
 * reflection.
 */
package com.evvoto.horoscope.astrology.model.numerologypojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NType {
    /**
     * Java names differ from the keys: Desc lands in header and Conclusion in footer, so renaming
     * a field is harmless but changing an annotation value changes which key is read.
     */
    @Expose
    @SerializedName(value = "Desc")
    private String header;

    @Expose
    @SerializedName(value = "Challenges")
    private ArrayList<String> challenges;


    @Expose
    @SerializedName(value = "Factors")
    private ArrayList<String> factors;


    @Expose
    @SerializedName(value = "Conclusion")
    private String footer;


    public ArrayList<String> getChallenges() {
        return challenges;
    }

    public ArrayList<String> getFactors() {
        return factors;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }
}
