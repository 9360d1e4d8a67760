/*
 * Lets the user drag the last child sideways with a ViewDragHelper, between 0 and minus the first
 * child's width, so the first child shows through on the right. The layout intercepts touches only
 * once the helper sees a drag start, then passes every later event to the helper. On release the
 * helper animates to open or closed, and computeScroll drives that animation frame by frame.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view (the last child) can be dragged left to reveal the view behind it (the
 * first child, aligned to the right edge). Released past half way it stays open, else it closes.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // With one child there is nothing to reveal, so no drag is captured; only the top
                // (last) child ever moves.
                return getChildCount() > 1 && child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps left to the range from -revealWidth to 0. With a 120 px back view, a drag
                // to -200 stops at -120, and a drag right to 30 stays at 0.
                return Math.max(-revealWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return revealWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens only past half: with width 120, left -61 opens (61 > 60) and left -60
                // closes. Fling velocity is ignored.
                boolean open = -releasedChild.getLeft() > revealWidth() / 2;
                dragHelper.settleCapturedViewAt(open ? -revealWidth() : 0, releasedChild.getTop());
                // settleCapturedViewAt only starts the animation; invalidate leads to
                // computeScroll, which moves it forward.
                invalidate();
            }
        });
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true so the helper receives the rest of the gesture after the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
