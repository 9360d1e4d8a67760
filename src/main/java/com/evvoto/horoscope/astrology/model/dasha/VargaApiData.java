/*
 * Two static nested integer lists, shared across the process and null until assigned.
 */
package com.evvoto.horoscope.astrology.model.dasha;

import java.util.ArrayList;

public class VargaApiData {
    public static ArrayList<ArrayList<Integer>> ashtakVargaDataList;
    public static ArrayList<ArrayList<ArrayList<Integer>>> prastharashtakVargaDataList;
}
