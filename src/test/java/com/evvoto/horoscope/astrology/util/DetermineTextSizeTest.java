package com.evvoto.horoscope.astrology.util;

import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetermineTextSizeTest {

    /** The dialogs and sign lists size their text so that a line fits the height they give. */
    @Test
    public void textSizeFitsTheGivenHeight() {
        float height = 40f;
        int size = DetermineTextSize.determineTextSize(Typeface.DEFAULT, height);
        Paint paint = new Paint();
        paint.setTextSize(size);
        assertTrue(size > 0 && size <= (int) height);
        assertTrue(DetermineTextSize.calculateHeight(paint.getFontMetrics()) <= height);
    }
}
