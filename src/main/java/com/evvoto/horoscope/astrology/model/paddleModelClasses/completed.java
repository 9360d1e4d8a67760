/*
 * Holds date, timezone and timezone_type strings, with no accessors.
 */
package com.evvoto.horoscope.astrology.model.paddleModelClasses;

public class completed {

    private String date;

    private String timezone;

    private String timezone_type;

}
