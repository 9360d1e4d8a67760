/*
 * Keeps one lazily created shared instance with private fields for a name, email, date, time,
 * place and split date-time numbers.
 */
package com.evvoto.horoscope.astrology.model.common;

public class BasicFormModel {
    private static BasicFormModel baseFormModel;

    private String bsTime;
    private String bsName;
    private String bsEmail;
    private String bsDate;
    private String bsCountry;
    private String bsState;
    private String bsCity;

    /**
     * These are primitive ints, so they start at zero, as bsGeoid does, rather than null like the
     * String fields above.
     */
    private int bsYear, bsMonth, bsDay, bsHour, bsMinute, bsSecond;
    private int bsGeoid;

    public static BasicFormModel getBaseFormModel() {
        if (baseFormModel == null)
        {
            baseFormModel =new BasicFormModel();
        }
        return baseFormModel;
    }
}
