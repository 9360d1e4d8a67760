package com.evvoto.horoscope.astrology.intface;

import android.content.Context;

/** Swipe detection for the calendar grid and the horoscope panels; see OnSwipeTouchListener. */
public class GridviewSwipeTouchListener extends OnSwipeTouchListener {
    public GridviewSwipeTouchListener(Context context) {
        super(context);
    }
}
