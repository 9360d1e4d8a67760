/*
 * Response wrapper for gowri panchangam data: a long EC value, an isex flag and a
 * GowriPanchangamRVClass payload. Data is reached as result, then RV, then the GawriPanjang lists,
 * and the payload is null until set.
 */
package com.evvoto.horoscope.astrology.model;

public class GetGowriPanchangamResult {
    private long EC;
    private boolean isex;
    private GowriPanchangamRVClass rvClass;

    public long getEC() {
        return this.EC;
    }

    public GowriPanchangamRVClass getRvClass() {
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

    public void setRvClass(GowriPanchangamRVClass gowriPanchangamRVClass) {
        this.rvClass = gowriPanchangamRVClass;
    }
}
