package com.evvoto.horoscope.astrology.intface;

/** Hands the text of the next tooltip to the window that shows it. */
public interface TooltipInterface {
    void passText(String text);
}
