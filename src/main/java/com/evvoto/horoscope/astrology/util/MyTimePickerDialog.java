package com.evvoto.horoscope.astrology.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A dialog holding a TimePicker (hour, minute, second); OK hands the time to the listener. */
public class MyTimePickerDialog extends AlertDialog {

    /** Told the time the user set. */
    public interface OnTimeSetListener extends TimePicker.OnTimeSetListener {
    }

    private final TimePicker timePicker;

    /** is24HourView is accepted for the callers; the hour wheel always runs 0-23. */
    public MyTimePickerDialog(Context context, int theme, TimePicker.OnTimeSetListener callBack,
                              int hourOfDay, int minute, int second, boolean is24HourView) {
        super(context, theme);
        timePicker = new TimePicker(getContext());
        timePicker.setTime(hourOfDay, minute, second);
        setView(timePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onTimeSet(timePicker, timePicker.getHour(),
                                timePicker.getMinute(), timePicker.getSecond());
                    }
                });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> cancel());
    }
}
