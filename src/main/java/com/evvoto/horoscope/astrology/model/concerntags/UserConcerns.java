/*
 * Gson target for a JSON object keyed "1" to "7", holding one string per concern such as
 * education, finance or marriage, each exposed through a read-only getter.
 */
package com.evvoto.horoscope.astrology.model.concerntags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable holds for every field because each one is a String, which is itself serializable.
 */
public class UserConcerns implements Serializable {
    /**
     * Key "1" maps here, so {"1":"a","7":"b"} sets Education to "a" and Love to "b" and leaves the
     * five others null.
     */
    @Expose
    @SerializedName(value = "1")
    private String Education;

    @Expose
    @SerializedName(value = "2")
    private String Finance;

    @Expose
    @SerializedName(value = "3")
    private String Children;

    @Expose
    @SerializedName(value = "4")
    private String Health;

    @Expose
    @SerializedName(value = "5")
    private String PlaceChange;

    @Expose
    @SerializedName(value = "6")
    private String Marriage;

    @Expose
    @SerializedName(value = "7")
    private String Love;

    public String getChildren() {
        return Children;
    }

    public String getEducation() {
        return Education;
    }

    public String getFinance() {
        return Finance;
    }

    public String getHealth() {
        return Health;
    }

    public String getLove() {
        return Love;
    }

    public String getMarriage() {
        return Marriage;
    }

    public String getPlaceChange() {
        return PlaceChange;
    }
}
