/*
 * Holds one gowri panchangam period: start and end time strings, its name text and an int isgood
 * marker. The setters store values as given, so the time format and the values placed in isgood
 * are set by whoever fills the object.
 */
package com.evvoto.horoscope.astrology.model;

public class GawriPanchangamModelClass {
    private String endtime;
    private String gowripanchangam;
    private int isgood;
    private String starttime;

    public String getEndtime() {
        return this.endtime;
    }

    public String getGowripanchangam() {
        return this.gowripanchangam;
    }

    public int getIsgood() {
        return this.isgood;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGowripanchangam(String gowripanchangam) {
        this.gowripanchangam = gowripanchangam;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
