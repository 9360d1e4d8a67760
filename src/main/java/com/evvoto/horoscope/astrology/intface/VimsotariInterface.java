package com.evvoto.horoscope.astrology.intface;

/** Lets the Vimshottari dasha adapter drill down a level and go back. */
public interface VimsotariInterface {
    int sizeOfStack();

    void apdateAdapter(int level);

    void callApi(int level);
}
