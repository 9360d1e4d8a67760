/*
 * Holds one profile's date and time as text, a marital-status code, a gender code and a list of
 * integer concern codes as a plain serializable bean, with no checks or conversion.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfilePojo implements Serializable {

    /**
     * The setter keeps the caller's list reference, so later edits to that list show through
     * getConcern; it stays null until set.
     */
    private ArrayList<Integer> concern;
    private String pDate, pTime;
    private int pMariStatus, pGender;

    public ArrayList<Integer> getConcern() {
        return concern;
    }

    public String getpDate() {
        return pDate;
    }

    public int getpGender() {
        return pGender;
    }

    public int getpMariStatus() {
        return pMariStatus;
    }

    public String getpTime() {
        return pTime;
    }

    public void setConcern(ArrayList<Integer> concern) {
        this.concern = concern;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }

    public void setpGender(int pGender) {
        this.pGender = pGender;
    }

    public void setpMariStatus(int pMariStatus) {
        this.pMariStatus = pMariStatus;
    }

    public void setpTime(String pTime) {
        this.pTime = pTime;
    }
}
