/*
 * Three fixed status strings: Success, Failure and Aborted. String.equals against them is
 * case-sensitive.
 */
package com.evvoto.horoscope.astrology.model;

public class PaymentResponceConstans {

    public static final String SUCCESS = "Success";
    public static final String FAILURE = "Failure";
    public static final String ABORTED = "Aborted";
}
