/*
 * Callback that hands its implementer three ints: hour, minutes and ahargan.
 */
package com.evvoto.horoscope.astrology.model;

public interface PassDataToDailyFragement {

    void passDataToFragement(int hour,int minutes,int ahargan);
}
