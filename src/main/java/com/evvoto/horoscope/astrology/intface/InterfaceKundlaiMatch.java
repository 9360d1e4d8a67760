package com.evvoto.horoscope.astrology.intface;

import com.evvoto.horoscope.astrology.model.SQLData;

/** A saved kundali match row was tapped: open it or edit it. */
public interface InterfaceKundlaiMatch {
    void editMatchKundaliData(SQLData sqlData, int flagforPM);

    void viewMatchKundaliData(SQLData sqlData);
}
