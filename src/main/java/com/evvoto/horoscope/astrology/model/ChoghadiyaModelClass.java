/*
 * Describes one time slot with a name, a start and an end time as strings, a vela string and an
 * integer flag, all behind plain accessors.
 */
package com.evvoto.horoscope.astrology.model;

public class ChoghadiyaModelClass {

    private String choghadiya;
    private String startTime;
    private String endTime;
    private String vela;
    /**
     * An int rather than a boolean, which is 0 when never set; this class attaches no meaning to
     * particular values.
     */
    private int isGood;

    public String getChoghadiya() {
        return choghadiya;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsGood() {
        return isGood;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVela() {
        return vela;
    }

    public void setChoghadiya(String choghadiya) {
        this.choghadiya = choghadiya;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVela(String vela) {
        this.vela = vela;
    }
}
