/*
 * Stand-in for the BeerProgressView library view, which no registry here serves. Only the members
 * the app calls: a progress view (0..max, default 100) that fills its bottom part with the beer
 * colour up to the progress level and draws a row of bubbles on the surface in the bubble colour.
 */
package uk.co.barbuzz.beerprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BeerProgressView extends View {

    private final Paint beerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int beerProgress;
    private int max = 100;

    public BeerProgressView(Context context) {
        this(context, null);
    }

    public BeerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        beerPaint.setColor(Color.rgb(0xEF, 0xA4, 0x1C));
        bubblePaint.setColor(Color.WHITE);
    }

    public void setBeerProgress(int beerProgress) {
        this.beerProgress = Math.max(0, Math.min(beerProgress, max));
        invalidate();
    }

    public int getBeerProgress() {
        return beerProgress;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        setBeerProgress(beerProgress);
    }

    public int getMax() {
        return max;
    }

    public void setBeerColor(int color) {
        beerPaint.setColor(color);
        invalidate();
    }

    public void setBubbleColor(int color) {
        bubblePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float top = h - h * (float) beerProgress / max;
        canvas.drawRect(0, top, w, h, beerPaint);
        if (beerProgress > 0) {
            float r = Math.max(2f, w / 40f);
            for (float x = r; x < w; x += 4 * r) {
                canvas.drawCircle(x, Math.min(h - r, top + r), r, bubblePaint);
            }
        }
    }
}
