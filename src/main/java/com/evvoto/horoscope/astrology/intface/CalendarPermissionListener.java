package com.evvoto.horoscope.astrology.intface;

/** Told when the calendar permission has been granted. */
public interface CalendarPermissionListener {
    void done();
}
