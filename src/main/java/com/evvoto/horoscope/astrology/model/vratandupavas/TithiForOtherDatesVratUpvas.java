/*
 * Plain holder for one dated entry: a date string and a tithi date, end time and name, all kept as
 * unparsed text, plus a list of FestivalsVratUpvas objects.
 */
package com.evvoto.horoscope.astrology.model.vratandupavas;

import java.util.ArrayList;

public class TithiForOtherDatesVratUpvas {
    private String dateString;
    /**
     * The list reference is stored and returned as given, so callers share it, and it stays null
     * until set.
     */
    private ArrayList<FestivalsVratUpvas> festivalsVratUpvasArrayList;
    /**
     * tithiDate is separate from dateString, and nothing here keeps the two consistent or parses
     * either one.
     */
    private String tithiDate;
    private String tithiEndTime;
    private String tithiName;

    public String getDateString() {
        return dateString;
    }

    public ArrayList<FestivalsVratUpvas> getFestivalsVratUpvasArrayList() {
        return festivalsVratUpvasArrayList;
    }

    public String getTithiDate() {
        return tithiDate;
    }

    public String getTithiEndTime() {
        return tithiEndTime;
    }

    public String getTithiName() {
        return tithiName;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setFestivalsVratUpvasArrayList(ArrayList<FestivalsVratUpvas> festivalsVratUpvasArrayList) {
        this.festivalsVratUpvasArrayList = festivalsVratUpvasArrayList;
    }

    public void setTithiDate(String tithiDate) {
        this.tithiDate = tithiDate;
    }

    public void setTithiEndTime(String tithiEndTime) {
        this.tithiEndTime = tithiEndTime;
    }

    public void setTithiName(String tithiName) {
        this.tithiName = tithiName;
    }
}
