/*
 * Builds a horizontal row of three NumberPicker wheels: hour 0-23, then minute and second 0-59,
 * each shown as two digits. setTime places the wheels and the getters read them back.
 * MyTimePickerDialog uses this pair to seed its picker and to report the chosen time through
 * OnTimeSetListener.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** Picks a time of day to the second: three wheels for hour (0-23), minute and second. */
public class TimePicker extends LinearLayout {

    /** Told the time the user set. */
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int second);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    public TimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = addWheel(context, 23);
        minutePicker = addWheel(context, 59);
        secondPicker = addWheel(context, 59);
    }

    private NumberPicker addWheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Pads to two digits (7 shows as 07) with a fixed locale, so the digits do not follow the
        // app language.
        picker.setFormatter(value -> String.format(java.util.Locale.US, "%02d", value));
        // Keeps focus out of the wheel's inner text field, so values change by scrolling rather
        // than by typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * No range check is done here; the values go straight to the wheels.
     */
    public void setTime(int hourOfDay, int minute, int second) {
        hourPicker.setValue(hourOfDay);
        minutePicker.setValue(minute);
        secondPicker.setValue(second);
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    public int getSecond() {
        return secondPicker.getValue();
    }
}
