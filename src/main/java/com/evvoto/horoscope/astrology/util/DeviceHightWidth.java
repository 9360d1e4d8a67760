/*
 * Reads the display's height and width in pixels from the context's resources once, when the
 * factory is called, and keeps them as a fixed pair.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's height and width in pixels. */
public class DeviceHightWidth {
    private final int hight;
    private final int width;

    private DeviceHightWidth(int hight, int width) {
        this.hight = hight;
        this.width = width;
    }

    /**
     * The numbers are physical pixels, not dp, and do not follow later rotations or resizes, so
     * call again after a configuration change.
     */
    public static DeviceHightWidth getHightWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceHightWidth(metrics.heightPixels, metrics.widthPixels);
    }

    public int getHight() {
        return hight;
    }

    public int getWidth() {
        return width;
    }
}
