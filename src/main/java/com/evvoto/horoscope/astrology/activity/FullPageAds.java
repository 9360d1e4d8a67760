/*
 * Package-private subclass adding nothing to NativeFBAds.
 */
package com.evvoto.horoscope.astrology.activity;

class FullPageAds extends NativeFBAds {}
