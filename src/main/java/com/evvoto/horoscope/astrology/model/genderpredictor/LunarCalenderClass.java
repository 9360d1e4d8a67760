/*
 * Plain record of one date entry: an English day, month and year paired with a Chinese month
 * value, all int fields set one by one through setters.
 */
package com.evvoto.horoscope.astrology.model.genderpredictor;

import java.io.Serializable;

public class LunarCalenderClass implements Serializable {


    private int englishDate;
    private int englishMonth;
    private int chineseMonth;
    private int englishYear;

    /**
     * The no-argument constructor leaves every field at 0, so each value reads 0 until its setter
     * runs.
     */
    public LunarCalenderClass() {
    }


    public int getChineseMonth() {
        return chineseMonth;

    }

    public int getEnglishDate() {
        return englishDate;
    }

    public int getEnglishMonth() {
        return englishMonth;
    }

    public int getEnglishYear() {
        return englishYear;
    }

    public void setChineseMonth(int chineseMonth) {
        this.chineseMonth = chineseMonth;
    }

    public void setEnglishDate(int englishDate) {
        this.englishDate = englishDate;
    }

    public void setEnglishMonth(int englishMonth) {
        this.englishMonth = englishMonth;
    }

    public void setEnglishYear(int englishYear) {
        this.englishYear = englishYear;
    }

}
