/*
 * Holds one festival's two names, EnglishName and LocalName, read from JSON keys of the same
 * spelling; either stays null when its key is absent.
 */
package com.evvoto.horoscope.astrology.model.navratrimodel;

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
