/*
 * A LinearLayout that always measures itself as a square whose side is the smaller of the width
 * and height it is given, and then lays out its children inside that square.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinear extends LinearLayout {

    public SquareLinear(Context context) {
        super(context);
    }

    public SquareLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int forcedWidth, int forcedHeight) {

        final int sizeWidth = MeasureSpec.getSize(forcedWidth);
        final int sizeHeight = MeasureSpec.getSize(forcedHeight);
        int newWidth;
        int newHeight;

        // A width-to-height ratio of 1 is what makes the result square.
        float maxHeightWidth =1;

        float newWidthF = maxHeightWidth * sizeHeight;
        newWidth = (int) (newWidthF + 0.5);
        newHeight = sizeHeight;
        // If the height is larger than the available width, the width becomes the limit: a 200 by
        // 500 space gives 200 by 200, while 400 by 300 gives 300 by 300.
        if (newWidth > sizeWidth) {
            newWidth = sizeWidth;
            newHeight = (int) (newWidth / maxHeightWidth + 0.5);
        }
        // Override the set width to Square
        forcedWidth = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        forcedHeight = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        super.onMeasure(forcedWidth, forcedHeight);
    }



}
