/*
 * Response wrapper for choghadiya data: a long EC value, an isex flag and a ChoghadiyaRVClass
 * payload. Fields start at 0, false and null, and the setters store values unchecked.
 */
package com.evvoto.horoscope.astrology.model;

public class GetChoghadiyaResult {
    private long EC;
    private boolean isex;
    private ChoghadiyaRVClass rvClass;

    public long getEC() {
        return this.EC;
    }

    public ChoghadiyaRVClass getRvClass() {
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

    public void setRvClass(ChoghadiyaRVClass choghadiyaRVClass) {
        this.rvClass = choghadiyaRVClass;
    }
}
