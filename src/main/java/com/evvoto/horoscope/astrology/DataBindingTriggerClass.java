package com.evvoto.horoscope.astrology;

/**
 * Dummy Class for triggering Data Binding on all layout pages
 */
public class DataBindingTriggerClass {
}
