/*
 * Response wrapper for hora data: a long EC value, an isex flag and a HoraRVClass payload that
 * stays null until setRvClass runs, so readers must check it first.
 */
package com.evvoto.horoscope.astrology.model;

public class GetHoraResult {
    private long EC;
    private boolean isex;
    private HoraRVClass rvClass;

    public long getEC() {
        return this.EC;
    }

    public HoraRVClass getRvClass() {
        return this.rvClass;
    }

    public boolean isex() {
        return this.isex;
    }

    public void setEC(long ec) {
        this.EC = ec;
    }

    public void setIsex(boolean isex) {
        this.isex = isex;
    }

    public void setRvClass(HoraRVClass horaRVClass) {
        this.rvClass = horaRVClass;
    }
}
