package com.evvoto.horoscope.astrology.intface;

/** Told when a full-screen ad is closed or fails. */
public interface OnFBAdListener {
    void onFBADClose();

    void onFBADError();
}
