package com.evvoto.horoscope.astrology.util;

import android.graphics.Paint;
import android.graphics.Typeface;

public class DetermineTextSize {
    /**
     * Shrinks the text size from the target height until bottom − top of the font metrics fits. If
     * it reaches 0, it returns (int) height instead, and a height below 1 gives 0.
     */
    public static int determineTextSize(Typeface font, float height) {
        Paint p = new Paint();
        p.setTypeface(font);

        // start with the text size equal to the target height
        int minTextSize = (int) height;
        p.setTextSize(minTextSize);

        float current = calculateHeight(p.getFontMetrics());

        // decrease font size until the font fits into the target height
        while (minTextSize != 0 && current > height) {
            p.setTextSize(--minTextSize);
            current = calculateHeight(p.getFontMetrics());
        }

        if (minTextSize == 0) {
            // fall back to the initial size if no smaller size fits
            minTextSize = (int) height;
        }
        return minTextSize;
    }

    /**
     * Full line extent: top is negative, so top −30 and bottom 8 give 38.
     */
    public static float calculateHeight(Paint.FontMetrics fm) {
        return fm.bottom - fm.top;
    }
}
