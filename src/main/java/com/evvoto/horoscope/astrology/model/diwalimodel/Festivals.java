/*
 * One festival's pair of names from the JSON, an English name and a local name, each null when its
 * key is missing.
 */
package com.evvoto.horoscope.astrology.model.diwalimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Festivals {
    @Expose
    @SerializedName(value = "EnglishName")
    private String EnglishName;
    @Expose
    @SerializedName(value = "LocalName")
    private String LocalName;

    public String getEnglishName() {
        return EnglishName;
    }

    public String getLocalName() {
        return LocalName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public void setLocalName(String localName) {
        LocalName = localName;
    }


}
