/*
 * Pairs two language constants with numbers: ENGLISH with 1 and HINDI with 2.
 */
package com.evvoto.horoscope.astrology.model;

public enum PlanetsEnum
{
    HINDI(2),
    ENGLISH(1);
    private int value;
      private  PlanetsEnum(int value)
    {
       this.value=value;
    }
}
