/*
 * Holds thirteen independent pairs of strings, each a data value beside a type value, so one
 * object can carry several named slots at once. Every field has exactly one getter and one setter,
 * which store or return the string as is. No pair is linked to another, and nothing checks that a
 * data value arrives with its type.
 */
package com.evvoto.horoscope.astrology.model;

public class SQLData {

    /**
     * This is the unprefixed pair; the other pairs follow the same data-then-type pattern under
     * their own prefixes.
     */
    private String data, type;

    private String ekadData, ekadType;

    private String amvData, amvType;

    private String sankstiData, sankstiType;

    /**
     * This pair uses a one-letter prefix, so its accessors are getFdata, getFtype, setFdata and
     * setFtype.
     */
    private String fdata, ftype;

    /**
     * The accessors keep each field's spelling exactly: getPradosData and setPradosData for the
     * data, getPradoshType and setPradoshType for the type.
     */
    private String pradosData, pradoshType;

    private String purData, purType;

    private String satyaData, satyaType;

    private String vinayakData, vinayakType;

    /**
     * Both type fields use a lowercase t, and their accessors follow it: getKundalitype,
     * setKundalitype, getSkrantitype and setSkrantitype.
     */
    private String kundaliData, kundalitype;
    private String skrantiData, skrantitype;

    private String kundaliMatchData, kundaliMatchType;

    /**
     * Here data and type are lowercase in the accessor names too, as getFestDescdata and
     * getFestDesctype.
     */
    private String festDescdata, festDesctype;

    /**
     * Each getter returns the stored reference, which is null until the matching setter runs.
     */
    public String getAmvData() {
        return amvData;
    }

    public String getAmvType() {
        return amvType;
    }

    public String getData() {
        return data;
    }

    public String getEkadData() {
        return ekadData;
    }

    public String getEkadType() {
        return ekadType;
    }

    public String getFdata() {
        return fdata;
    }

    public String getFestDescdata() {
        return festDescdata;
    }

    public String getFestDesctype() {
        return festDesctype;
    }

    public String getFtype() {
        return ftype;
    }

    public String getKundaliData() {
        return kundaliData;
    }

    public String getKundaliMatchData() {
        return kundaliMatchData;
    }

    public String getKundaliMatchType() {
        return kundaliMatchType;
    }

    public String getKundalitype() {
        return kundalitype;
    }

    public String getPradosData() {
        return pradosData;
    }

    public String getPradoshType() {
        return pradoshType;
    }

    public String getPurData() {
        return purData;
    }

    public String getPurType() {
        return purType;
    }

    public String getSankstiData() {
        return sankstiData;
    }

    public String getSankstiType() {
        return sankstiType;
    }

    public String getSatyaData() {
        return satyaData;
    }

    public String getSatyaType() {
        return satyaType;
    }

    public String getSkrantiData() {
        return skrantiData;
    }

    public String getSkrantitype() {
        return skrantitype;
    }

    public String getType() {
        return type;
    }

    public String getVinayakData() {
        return vinayakData;
    }

    public String getVinayakType() {
        return vinayakType;
    }

    /**
     * Each setter overwrites one field only. Setting a data value leaves its paired type as it
     * was, so a pair is consistent only when the caller sets both.
     */
    public void setAmvData(String amvData) {
        this.amvData = amvData;
    }

    public void setAmvType(String amvType) {
        this.amvType = amvType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEkadData(String ekadData) {
        this.ekadData = ekadData;
    }

    public void setEkadType(String ekadType) {
        this.ekadType = ekadType;
    }

    public void setFdata(String fdata) {
        this.fdata = fdata;
    }

    public void setFestDescdata(String festDescdata) {
        this.festDescdata = festDescdata;
    }

    public void setFestDesctype(String festDesctype) {
        this.festDesctype = festDesctype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public void setKundaliData(String kundaliData) {
        this.kundaliData = kundaliData;
    }

    public void setKundaliMatchData(String kundaliMatchData) {
        this.kundaliMatchData = kundaliMatchData;
    }

    public void setKundaliMatchType(String kundaliMatchType) {
        this.kundaliMatchType = kundaliMatchType;
    }

    public void setKundalitype(String kundalitype) {
        this.kundalitype = kundalitype;
    }

    public void setPradosData(String pradosData) {
        this.pradosData = pradosData;
    }

    public void setPradoshType(String pradoshType) {
        this.pradoshType = pradoshType;
    }

    public void setPurData(String purData) {
        this.purData = purData;
    }

    public void setPurType(String purType) {
        this.purType = purType;
    }

    public void setSankstiData(String sankstiData) {
        this.sankstiData = sankstiData;
    }

    public void setSankstiType(String sankstiType) {
        this.sankstiType = sankstiType;
    }

    public void setSatyaData(String satyaData) {
        this.satyaData = satyaData;
    }

    public void setSatyaType(String satyaType) {
        this.satyaType = satyaType;
    }

    public void setSkrantiData(String skrantiData) {
        this.skrantiData = skrantiData;
    }

    public void setSkrantitype(String skrantitype) {
        this.skrantitype = skrantitype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVinayakData(String vinayakData) {
        this.vinayakData = vinayakData;
    }

    public void setVinayakType(String vinayakType) {
        this.vinayakType = vinayakType;
    }
}
