/*
 * Declares an empty class with no fields or methods.
 */
package com.evvoto.horoscope.astrology.adapter;

public class NewBirthAdapter {
}
