/*
 * Places a Gallery's children on an elliptical arc and fades the whole view in or out. onLayout
 * derives the ellipse from the measured size, unless the app set its own axes, and records the
 * horizontal center. drawChild then moves each child up or down by its distance from that center
 * before drawing it, and skips any child that would land above the top edge. fadeIn and fadeOut
 * start five-second alpha animations, and the end of each is passed to its optional listener.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class Carousel extends Gallery {

    private static final float INITIAL_MAJOR_RATIO = 0.75f;
    private static final float INITIAL_MINOR_RATIO = 0.75f;
    // Fields --------------------------------------------------------------- /
    private int mEllipseMajor;                  // Length of ellipse major.
    private int mEllipseMinor;                  // Length of ellipse minor.
    /**
     * The squares are cached because drawChild uses them for every child on every frame. onLayout
     * refreshes them in auto mode, and the two setters refresh them otherwise.
     */
    private int mEllipseMajor2;                 // Length of ellipse major^2.
    private int mEllipseMinor2;                 // Length of ellipse minor^2.
    private int mEllipseYOffset;                // Y offset of ellipse.
    private int mXOff;                          // X offset centering at this Gallery's center.
    /**
     * One flag covers both axes, so whichever setter ran last decides whether onLayout recomputes
     * both.
     */
    private boolean mCustomEllipseDim = false;  // app supplied or auto-gen'ed.
    private OnAnimationEndListener mFadeOutEndListener;
    private OnAnimationEndListener mFadeInEndListener;
    private Animation mGalleryAlphaOut;
    private Animation mGalleryAlphaIn;
    /**
     * Passes the end of the fade-in to mFadeInEndListener when one is set; start and repeat need
     * no action.
     */
    private Animation.AnimationListener mFadeInAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mFadeInEndListener != null) {
                mFadeInEndListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private Animation.AnimationListener mFadeOutAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mFadeOutEndListener != null) {
                mFadeOutEndListener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private boolean mInfinite = true;


    // Construction --------------------------------------------------------- /
    public Carousel(final Context context) {
        super(context);
        init();
    }

    public Carousel(final Context context, final AttributeSet as) {
        super(context, as);
        init();
    }

    public Carousel(final Context context, final AttributeSet as,
            final int defStyle) {
        super(context, as, defStyle);
        init();
    }

    private void init() {
        setHorizontalFadingEdgeEnabled(false);
        // Selection callbacks keep firing during a fling, and unselected items stay fully opaque.
        setCallbackDuringFling(true);
        setUnselectedAlpha(1.0f);

        // Setup haptic feedback.
        setHapticFeedbackEnabled(false);

        // Create ANIMATION OUT.
        mGalleryAlphaOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        // Fill-after keeps the faded-out state after the animation ends, so the view stays
        // invisible until fadeIn runs. The 5000 ms duration replaces the one in the resource.
        mGalleryAlphaOut.setFillAfter(true);
        mGalleryAlphaOut.setDuration(5000);
        mGalleryAlphaOut.setAnimationListener(mFadeOutAnimationListener);

        // Create ANIMATION IN
        mGalleryAlphaIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        mGalleryAlphaIn.setFillAfter(true);
        mGalleryAlphaIn.setDuration(5000);
        mGalleryAlphaIn.setAnimationListener(mFadeInAnimationListener);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Horizontal distance of the child's center from the gallery's center.

        final int x = child.getLeft();
        final int y = 0;
        final int w = child.getWidth();
        final int h = child.getHeight();

        // This is the horizontal distance of the child's center from the view's center. With mXOff
        // 200, a 100-pixel-wide child at left 150 gives 150 - 200 + 50 = 0.
        final int left = (int) (x - mXOff + (w >> 1));


        // Take a 400 by 200 view with auto axes (major 305, minor 153, offset 253). The centered
        // 80-pixel-tall child gets 253 - 153 - 40 = 60, while one 305 pixels off center gets 253 -
        // 0 - 40 = 213. So children sit lower the farther they are from center.
        int ry = mEllipseYOffset;
        // Beyond the major semi-axis this takes the root of a negative number and gives NaN. The
        // compound int assignment turns that into 0, so ry ends at minus half the child height and
        // the check below skips the child.
        ry -= Math.sqrt(mEllipseMinor2
                * (1 - Math.pow(left, 2) / (mEllipseMajor2)));
        ry -= child.getHeight() >> 1; // center y.

        // child view visible?
        if (ry < 0) {
            // The child is neither moved nor drawn this frame.
            return true; // child view too high in the ellipse
        }

        // Place view onto the ellipse bottom half
        child.layout(x, y + ry, x + w, y + h + ry);

        return super.drawChild(canvas, child, drawingTime);
    }

    public void fadeIn() {

        startAnimation(mGalleryAlphaIn);

    }

    public void fadeOut() {

        startAnimation(mGalleryAlphaOut);
    }

    public int getEllipseMajor() {
        return mEllipseMajor;
    }

    public int getEllipseMinor() {
        return mEllipseMinor;
    }

    public OnAnimationEndListener getFadeInEndListener() {
        return mFadeInEndListener;
    }

    public OnAnimationEndListener getFadeOutEndListener() {
        return mFadeOutEndListener;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
            final int r, final int b) {
        // super lays out the children first, and drawChild depends on the ellipse values and the
        // center computed after it.
        super.onLayout(changed, l, t, r, b);

        // Derive the ellipse dimensions from the measured size.
        if (!mCustomEllipseDim) {
            // With width 400: 400 * 0.75 + 5.5 = 305.5, truncated to 305.
            mEllipseMajor = (int) (getMeasuredWidth() * INITIAL_MAJOR_RATIO + 5.5f);
            mEllipseMinor = (int) (getMeasuredHeight() * INITIAL_MINOR_RATIO + 3.5f);
            mEllipseMajor2 = (int) Math.pow(mEllipseMajor, 2);
            mEllipseMinor2 = (int) Math.pow(mEllipseMinor, 2);
        }

        mEllipseYOffset = mEllipseMinor - getMeasuredHeight() / 2;
        mEllipseYOffset += getMeasuredHeight();


        // Horizontal center of this Gallery.
        mXOff = getWidth() / 2;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        final boolean handled;
        if (getAdapter() != null) {
            // Convert to index and set to selected position.
            final int index = pointToPosition((int) e.getX(), (int) e.getY());
            if (index != getSelectedItemPosition()) {
                handled = super.onSingleTapUp(e);
            }
            else {
                // Single tap event is passed onto the superclass
                // ONLY if user tapped on a non-middle element. This prevents a
                // fling gesture generating a follow-up single tap event.
                handled = true;
            }
        }
        else {
            handled = true; // no adapter set.
        }

        return handled;
    }

    @Override
    public void setAdapter(final SpinnerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setEllipseMajor(final int major) {
        // Passing 0 returns to auto axes at the next layout. Because the flag is shared,
        // setEllipseMajor(300) followed by setEllipseMinor(0) lets onLayout overwrite the 300 as
        // well.
        if (major == 0) {
            mCustomEllipseDim = false;
        } else {
            mCustomEllipseDim = true;
        }

        mEllipseMajor = major;
        // The value is squared through double and cast back, so keep major at 46340 or less for
        // its square to fit in an int.
        mEllipseMajor2 = (int) Math.pow(mEllipseMajor, 2);
    }

    public void setEllipseMinor(final int minor) {
        if (minor == 0) {
            mCustomEllipseDim = false;
        } else {
            mCustomEllipseDim = true;
        }

        mEllipseMinor = minor;
        mEllipseMinor2 = (int) Math.pow(mEllipseMinor, 2);
    }

    public void setFadeInEndListener(final OnAnimationEndListener listener) {
        mFadeInEndListener = listener;
    }

    public void setFadeOutEndListener(final OnAnimationEndListener listener) {
        mFadeOutEndListener = listener;
    }

    public interface OnAnimationEndListener {

        void onAnimationEnd();
    }
}
