/*
 * getKundliInfoResult lazily makes one shared instance and returns it on every call.
 * FeatchDataClass.getString reads the RV stored here through setRv and returns null until setRv
 * has run.
 */
package com.evvoto.horoscope.astrology.model;

public class GetKundliInfoResult {
    private static GetKundliInfoResult kundliInfoResult;
    boolean isex;
    private RV rv;

    public static GetKundliInfoResult getKundliInfoResult() {
        if (kundliInfoResult == null) {
            kundliInfoResult = new GetKundliInfoResult();
        }
        return kundliInfoResult;
    }

    public RV getRv() {
        return this.rv;
    }

    public boolean isex() {
        return this.isex;
    }

    public void setIsex(boolean isex) {
        this.isex = isex;
    }

    public void setRv(RV rv) {
        this.rv = rv;
    }
}
