/*
 * Builds twelve house rows from a chart string and fills each row with the planet names placed in
 * it. getDataForHouse numbers the rows starting from the house after the one getFirstNo reads.
 * charSearch then maps every character to a row and writes names from GlobleClass.planet_name,
 * shifting the indices when MoonFragment.ismoonfragment is set.
 */
package com.evvoto.horoscope.astrology.model;

import com.evvoto.horoscope.astrology.uiview.MoonFragment;

import java.util.ArrayList;

public class FeatchDataClass implements FeatchingData {
    private GetKundliInfoResult kundliInfoResult;

    public FeatchDataClass() {
        this.kundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
    }

    /**
     * Each character's position is a planet index, and its value is a house code ('0'-'9', then
     * 'a' for 10 and 'b' for 11); the code plus one is the house number. firstNo is the value
     * getDataForHouse left after its loop. With firstNo 3, startNo is 4, so '5' gives house 6 at
     * slot 2, and '1' gives house 2 at slot 12-4+2 = 10.
     */
    private void charSearch(ArrayList<HouseModelClass> arrayList, String chart, int firstNo) {
        char[] toCharArray = chart.toCharArray();
        int startNo = firstNo + 1;
        for (int index = 0; index < toCharArray.length; index++) {
            char c = toCharArray[index];
            int numericValue;
            if (c != 'a') {
                numericValue = c != 'b' ? Character.getNumericValue(c) : 11;
            } else {
                numericValue = 10;
            }
            numericValue++;
            int houseIndex = numericValue - startNo;
            if (houseIndex < 0) {
                houseIndex = 12 - startNo + numericValue;
            }
            HouseModelClass houseModelClass = arrayList.get(houseIndex);
            // only the first occurrence of a house character collects its planets
            if (chart.indexOf(c) - index >= 0) {
                ArrayList findCharIndex = findCharIndex(toCharArray, index);
                if (MoonFragment.ismoonfragment) {
                    for (int j = 0; j < findCharIndex.size(); j++) {
                        // Shifts each index by two and wraps past 12: index 10 becomes 12, 11
                        // becomes 0, and 12 becomes 1.
                        int intValue = ((Integer) findCharIndex.get(j)).intValue() + 2;
                        if (intValue > 12) {
                            intValue = (intValue - 12) - 1;
                        }
                        ((Integer) findCharIndex.set(j, Integer.valueOf(intValue))).intValue();
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                // Names come from GlobleClass.planet_name, so setPlanetNames must have run and
                // every index must be below its 13 entries; each name is followed by a space.
                for (int j = 0; j < findCharIndex.size(); j++) {
                    stringBuffer.append(GlobleClass.planet_name.get(((Integer) findCharIndex.get(j)).intValue()) + " ");
                }
                houseModelClass.setPlanet_name(stringBuffer.toString());
            }
        }
    }

    /**
     * Returns i and every later position that holds the same character, in ascending order.
     */
    private ArrayList<Integer> findCharIndex(char[] chars, int i) {
        ArrayList<Integer> arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(i));
        char c = chars[i];
        for (int j = i + 1; j < chars.length; j++) {
            if (c == chars[j]) {
                arrayList.add(Integer.valueOf(j));
            }
        }
        return arrayList;
    }

    /**
     * chart must be non-empty, because its first character sets the number given to slot 0.
     */
    public ArrayList<HouseModelClass> getDataForHouse(String chart) {
        ArrayList<HouseModelClass> dataList = new ArrayList();
        int firstNo = getFirstNo(chart);
        for (int i = 0; i < 12; i++) {
            HouseModelClass houseModelClass = new HouseModelClass();
            if (firstNo != 12) {
                firstNo++;
                houseModelClass.setPlanet_no(firstNo);
            } else {
                houseModelClass.setPlanet_no(1);
                firstNo = 1;
            }
            dataList.add(houseModelClass);
        }
        // After twelve steps firstNo holds the base that charSearch needs: a start of 3 ends at 3,
        // and a start of 0 ends at 12.
        charSearch(dataList, chart, firstNo);
        return dataList;
    }

    /**
     * Maps '0'-'9' to 0-9, 'a' to 10 and 'b' to 11; an empty chart throws from charAt.
     */
    public int getFirstNo(String chart) {
        char charAt = chart.charAt(0);
        return charAt != 'a' ? charAt != 'b' ? Character.getNumericValue(charAt) : 11 : 10;
    }

    /**
     * Returns entry i of the shared result's kundli list, or null while no RV is loaded.
     */
    public String getString(int i) {
        if (this.kundliInfoResult == null) {
            this.kundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
        }
        if (this.kundliInfoResult.getRv() == null) {
            return null;
        }
        return this.kundliInfoResult.getRv().getKundlis().get(i);
    }
}
