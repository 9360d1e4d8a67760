/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.evvoto.horoscope.astrology.model.kaalsarp;

public class KaalSarpModel {

}
