/*
 * Wraps a plain TextView in a PopupWindow with dark background, white text and 8 dp padding; a
 * touch outside closes it. On creation it registers itself as the tooltipInterface of the
 * PopUplistAcativity or DayPanchangActivity it is given as context. That screen then pushes text
 * through passText and shows the popup below a tapped view with showToolTip. dismissTooltip or a
 * touch outside hides it.
 */
package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.activity.DayPanchangActivity;
import com.evvoto.horoscope.astrology.activity.PopUplistAcativity;
import com.evvoto.horoscope.astrology.intface.TooltipInterface;

/**
 * A small popup below a tapped time showing the full date and time. The screen hands it the text
 * through its tooltipInterface, which this window fills in when it is made for that screen.
 */
public class TooltipWindow implements TooltipInterface {
    private final PopupWindow popupWindow;
    private final TextView textView;

    public TooltipWindow(Context context) {
        textView = new TextView(context);
        // Converts 8 dp to pixels: at density 2.0 the padding is 16 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(Color.parseColor("#333333"));
        textView.setTextColor(Color.WHITE);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // For any other context nothing is registered, and text arrives only if the caller keeps
        // this object and calls passText itself.
        if (context instanceof PopUplistAcativity) {
            ((PopUplistAcativity) context).tooltipInterface = this;
        } else if (context instanceof DayPanchangActivity) {
            ((DayPanchangActivity) context).tooltipInterface = this;
        }
    }

    @Override
    public void passText(String text) {
        textView.setText(text);
    }

    public boolean isTooltipShown() {
        return popupWindow.isShowing();
    }

    public void showToolTip(TextView anchor) {
        // The popup sizes to its content, so set the text before showing it.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissTooltip() {
        popupWindow.dismiss();
    }
}
