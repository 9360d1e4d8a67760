/*
 * Serializable bean with an int id, a description string and a hedertext string, each read and
 * written through plain accessors.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

public class SignCompatibilityModel implements Serializable {

    int id;
    String description;

    public String getDescription() {
        return description;
    }

    public String getHedertext() {
        return hedertext;
    }

    /**
     * This is an ordinary instance field even though it is declared after its getter; it stays
     * null until setHedertext runs.
     */
    String hedertext;

    public int getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHedertext(String hedertext) {
        this.hedertext = hedertext;
    }

    public void setId(int id) {
        this.id = id;
    }
}
