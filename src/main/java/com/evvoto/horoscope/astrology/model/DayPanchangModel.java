/*
 * Declares 39 private String fields and no constructor, methods or accessors, so its values can
 * only be set or read through reflection. Each field stays null unless it is filled that way.
 */
package com.evvoto.horoscope.astrology.model;

public class DayPanchangModel {

    private String DAM;
    private String DVK;
    private String DPM;
    private String DMS;
    private String DMSN;
    private String DYG;
    private String DNK;
    private String DYGKET;
    private String DMR;
    private String DSR;
    private String DLO;
    private String DYGK;
    private String DFK;
    private String DHD;
    private String DTID;
    private String DAMTST;
    private String DFN;
    private String DRK;
    private String DTH;
    private String DDK;
    private String DPK;
    private String DSK;
    private String DVKET;
    private String DYGKST;
    private String DRKST;
    private String DGKET;
    private String DGKST;
    private String DAMG;
    private String DGK;
    private String DAMGST;
    private String DAMT;
    private String DSSN;
    private String DAMGET;
    private String DDKET;
    private String DSS;
    private String DDKST;
    private String DGD;
    private String DAMTET;
    private String DSSV;

}
