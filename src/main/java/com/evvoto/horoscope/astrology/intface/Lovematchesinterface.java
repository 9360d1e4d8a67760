package com.evvoto.horoscope.astrology.intface;

import com.evvoto.horoscope.astrology.model.SQLData;

/** A saved love match row was tapped: open it or edit it. */
public interface Lovematchesinterface {
    void editMatchLoveData(SQLData data, int forWhichGender);

    void viewMatchLoveiData(SQLData sqlData);
}
