package com.evvoto.horoscope.astrology.intface;

/** Told when a native ad has loaded. */
public interface OnAdLoaded {
    void onLoaded();
}
