/*
 * Mutable holder for one Vimshottari dasha result: a start time, a top planet name, rows of date
 * and planet-name strings, and a list of Long end times, all set and read through accessors.
 */
package com.evvoto.horoscope.astrology.model.dasha;

import java.util.ArrayList;

public class VimshottariDashaResult {

    private int ec;
    private boolean isex;
    /**
     * The setters keep the caller's list reference, so any list handed in is shared, not copied.
     */
    private ArrayList<VimshottariRowdata> endTimes;
    private String topPlanetName;
    private long startTime;
    private String difference;
    private int start;
    /**
     * Static, so one flag is shared by every instance and keeps its value from one result to the
     * next. It starts false.
     */
    public static boolean is_first_time;
    private ArrayList<Long> endTimeList;

    public String getDifference() {
        return difference;
    }

    public int getEc() {
        return ec;
    }

    public ArrayList<Long> getEndTimeList() {
        return endTimeList;
    }

    public ArrayList<VimshottariRowdata> getEndTimes() {
        return endTimes;
    }

    public int getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTopPlanetName() {
        return topPlanetName;
    }

    /**
     * Reads the isex flag, which stays false until setIsex is called.
     */
    public boolean isex() {
        return isex;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setEndTimeList(ArrayList<Long> endTimeList) {
        this.endTimeList = endTimeList;
    }

    public void setEndTimes(ArrayList<VimshottariRowdata> endTimes) {
        this.endTimes = endTimes;
    }

    public void setIsex(boolean isex) {
        this.isex = isex;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTopPlanetName(String topPlanetName) {
        this.topPlanetName = topPlanetName;
    }

}
