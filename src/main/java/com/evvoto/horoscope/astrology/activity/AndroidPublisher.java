/*
 * Declares an empty public class with no fields or methods.
 */
package com.evvoto.horoscope.astrology.activity;

public class AndroidPublisher {
}
