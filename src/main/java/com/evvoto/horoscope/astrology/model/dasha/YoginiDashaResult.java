/*
 * Holds one Yogini dasha result on a shared instance: heading rows, a nested list of child rows, a
 * start time and flags. getYoginiDashaResult builds the instance when needed, and
 * clearYoginnDashaResult drops it, so the next get starts with null, zero and false fields.
 */
package com.evvoto.horoscope.astrology.model.dasha;

import java.util.ArrayList;

public class YoginiDashaResult {
    private int ec;
    private boolean isex;
    private ArrayList<ArrayList<VimshottariRowdata>> childDataList;
    private ArrayList<VimshottariRowdata> headingDataList;
    private long startTime;
    private int start;
    /**
     * Public as well as static, so code can also read or replace the instance directly without
     * going through the getter.
     */
    public static YoginiDashaResult yoginiDashaResult;


    /**
     * Any reference taken earlier still points at the old object. Only later getYoginiDashaResult
     * calls see a new one.
     */
    public static void clearYoginnDashaResult(){
        yoginiDashaResult = null;
    }
    public static YoginiDashaResult getYoginiDashaResult() {

        if (yoginiDashaResult==null)
        {
            yoginiDashaResult=new YoginiDashaResult();
        }


        return yoginiDashaResult;
    }

    public ArrayList<ArrayList<VimshottariRowdata>> getChildDataList() {
        return childDataList;
    }

    public int getEc() {
        return ec;
    }

    public ArrayList<VimshottariRowdata> getHeadingDataList() {
        return headingDataList;
    }

    public int getStart() {
        return start;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isex() {
        return isex;
    }

    public void setChildDataList(ArrayList<ArrayList<VimshottariRowdata>> childDataList) {
        this.childDataList = childDataList;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setHeadingDataList(ArrayList<VimshottariRowdata> headingDataList) {
        this.headingDataList = headingDataList;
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
}
