package com.evvoto.horoscope.astrology.intface;

import android.content.Context;

/** Swipe detection for the horoscope and muhurat texts; see OnSwipeTouchListener. */
public class HoroscopeTouchListener extends OnSwipeTouchListener {
    public HoroscopeTouchListener(Context context) {
        super(context);
    }
}
