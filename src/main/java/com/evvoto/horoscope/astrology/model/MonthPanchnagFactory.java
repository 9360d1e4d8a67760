/*
 * Keeps one shared MonthPanchangPojo for the process: getMonthPanchnag lazily creates the single
 * holder, and any caller can store or read the pojo through it.
 */
package com.evvoto.horoscope.astrology.model;

import com.evvoto.horoscope.astrology.model.monthPanchangPojo.MonthPanchangPojo;

public class MonthPanchnagFactory {
    private static MonthPanchnagFactory monthPanchnagData;
    private MonthPanchangPojo monthPanchangPojo;


    public static MonthPanchnagFactory getMonthPanchnag(){

        if (monthPanchnagData==null){
            monthPanchnagData=new MonthPanchnagFactory();
        }

        return monthPanchnagData;
    }


    /**
     * Returns null until some caller has passed a pojo to setMonthPanchangPojo.
     */
    public MonthPanchangPojo getMonthPanchangPojo() {
        return monthPanchangPojo;
    }

    public void setMonthPanchangPojo(MonthPanchangPojo monthPanchangPojo) {
        this.monthPanchangPojo = monthPanchangPojo;
    }
}
