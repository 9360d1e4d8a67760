/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.evvoto.horoscope.astrology;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.evvoto.horoscope.astrology.permission.C2D_MESSAGE";
  }
}
