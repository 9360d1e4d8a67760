package com.evvoto.horoscope.astrology.intface;

import com.evvoto.horoscope.astrology.model.SQLData;

/** A saved kundali row was tapped in a list: open it or edit it. */
public interface KundaliInterface {
    void editKundaliData(SQLData sqlData);

    void viewKundaliData(SQLData sqlData);
}
