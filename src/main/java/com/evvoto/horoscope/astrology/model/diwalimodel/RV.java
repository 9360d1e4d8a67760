/*
 * One festival date entry from the JSON, holding a numeric tick count, a date string, a day, a
 * tithi id and its list of Festivals.
 */
package com.evvoto.horoscope.astrology.model.diwalimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RV {
    /**
     * This is a primitive long, so a missing FestivalDateTicks key leaves 0 rather than null,
     * unlike the String fields.
     */
    @Expose
    @SerializedName(value = "FestivalDateTicks")
    private long FestivalDateTicks;
    @Expose
    @SerializedName(value = "FestivalDate")
    private String FestivalDate;
    @Expose
    @SerializedName(value = "Day")
    private String Day;
    @Expose
    @SerializedName(value = "TithiId")
    private String TithiId;
    /**
     * The field and its element class are both named Festivals. Each fully qualified name here
     * refers to the class, and Gson parses each element of the JSON array into one.
     */
    @Expose
    @SerializedName(value = "Festivals")
    private ArrayList<com.evvoto.horoscope.astrology.model.diwalimodel.Festivals> Festivals;

    public String getDay() {
        return Day;
    }

    public String getFestivalDate() {
        return FestivalDate;
    }

    public long getFestivalDateTicks() {
        return FestivalDateTicks;
    }

    public ArrayList<com.evvoto.horoscope.astrology.model.diwalimodel.Festivals> getFestivals() {
        return Festivals;
    }

    public String getTithiId() {
        return TithiId;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setFestivalDate(String festivalDate) {
        FestivalDate = festivalDate;
    }

    public void setFestivalDateTicks(long festivalDateTicks) {
        FestivalDateTicks = festivalDateTicks;
    }

    public void setFestivals(ArrayList<com.evvoto.horoscope.astrology.model.diwalimodel.Festivals> festivals) {
        Festivals = festivals;
    }

    public void setTithiId(String tithiId) {
        TithiId = tithiId;
    }


}
