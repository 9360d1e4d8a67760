/*
 * Describes one day of the festival listing: its Day and FestivalDate as text, a numeric
 * FestivalDateTicks, the TithiId, and the list of Festivals falling on that date, each giving an
 * English and a local name.
 */
package com.evvoto.horoscope.astrology.model.navratrimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RV {
    @Expose
    @SerializedName(value = "Day")
    private String Day;

    @Expose
    @SerializedName(value = "FestivalDate")
    private String FestivalDate;

    /**
     * Primitive long, so a missing key yields 0 rather than null; treat 0 as absent before using
     * the value.
     */
    @Expose
    @SerializedName(value = "FestivalDateTicks")
    private long FestivalDateTicks;


    /**
     * Null when the key is missing, and can hold several entries when more than one festival falls
     * on the same day.
     */
    @Expose
    @SerializedName(value = "Festivals")
    private ArrayList<Festivals> Festivals;

    @Expose
    @SerializedName(value = "TithiId")
    private String TithiId;

    public String getDay() {
        return Day;
    }

    public String getFestivalDate() {
        return FestivalDate;
    }

    public long getFestivalDateTicks() {
        return FestivalDateTicks;
    }

    public ArrayList<com.evvoto.horoscope.astrology.model.navratrimodel.Festivals> getFestivals() {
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

    public void setFestivals(ArrayList<com.evvoto.horoscope.astrology.model.navratrimodel.Festivals> festivals) {
        Festivals = festivals;
    }

    public void setTithiId(String tithiId) {
        TithiId = tithiId;
    }
}
