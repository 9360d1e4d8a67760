/*
 * Contract for turning a chart string into twelve house rows and for reading kundli entries by
 * index.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public interface FeatchingData {
    ArrayList<HouseModelClass> getDataForHouse(String chart);

    int getFirstNo(String chart);

    String getString(int i);
}
