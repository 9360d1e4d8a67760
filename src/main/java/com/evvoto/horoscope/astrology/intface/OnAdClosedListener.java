package com.evvoto.horoscope.astrology.intface;

/** Told when a full-screen ad is closed. */
public interface OnAdClosedListener {
    void adCloseListener();
}
