/*
 * Plain holder for a code, a flag and an RvForVratUpvas payload, with no Gson annotations; its
 * primitive fields read 0 and false until set, and the payload stays null until setRvForVratUpvas
 * is called.
 */
package com.evvoto.horoscope.astrology.model.vratandupavas;

public class RootClassOfApi {
        private int ephemerisCode;
        private boolean isExceptional;
        private RvForVratUpvas rvForVratUpvas;

    public int getEc() {
        return ephemerisCode;
    }

    public boolean getIsex() {
        return isExceptional;
    }

    public RvForVratUpvas getRvForVratUpvas() {
        return rvForVratUpvas;
    }

    public void setEc(int ephemerisCode) {
        this.ephemerisCode = ephemerisCode;
    }

    public void setIsex(boolean exceptional) {
        isExceptional = exceptional;
    }

    public void setRvForVratUpvas(RvForVratUpvas rvForVratUpvas) {
        this.rvForVratUpvas = rvForVratUpvas;
    }
}
