/*
 * Plain holder for one set of inputs: name, time, date, city, state, country and geo id as
 * strings, plus longitude and latitude, each with a getter and a setter.
 */
package com.evvoto.horoscope.astrology.model;

/**
 * Unlike MaleFemaleModel, which holds the same kind of fields, this class is not Serializable, so
 * Java serialization cannot write it as it stands.
 */
public class MoonModel {

    private String M_Name;
    /**
     * Time and date are kept as free text; no format is checked or parsed here.
     */
    private String M_Time;
    private String M_Date;
    private String M_City;
    private String M_State;
    private String M_Country;
    private String M_Geoid;
    /**
     * Longitude and latitude are boxed Double, so they are null until set, and unboxing an unset
     * value throws a NullPointerException.
     */
    private Double M_Longi;
    private Double M_Lati;

    public String getM_City() {
        return M_City;
    }

    public void setM_City(String m_City) {
        M_City = m_City;
    }

    public String getM_Country() {
        return M_Country;
    }

    public void setM_Country(String m_Country) {
        M_Country = m_Country;
    }

    public String getM_Date() {
        return M_Date;
    }

    public void setM_Date(String m_Date) {
        M_Date = m_Date;
    }

    public String getM_Geoid() {
        return M_Geoid;
    }

    public void setM_Geoid(String m_Geoid) {
        M_Geoid = m_Geoid;
    }

    public Double getM_Lati() {
        return M_Lati;
    }

    public void setM_Lati(Double m_Lati) {
        M_Lati = m_Lati;
    }

    public Double getM_Longi() {
        return M_Longi;
    }

    public void setM_Longi(Double m_Longi) {
        M_Longi = m_Longi;
    }

    public String getM_Name() {
        return M_Name;
    }

    public void setM_Name(String m_Name) {
        M_Name = m_Name;
    }

    public String getM_State() {
        return M_State;
    }

    public void setM_State(String m_State) {
        M_State = m_State;
    }

    public String getM_Time() {
        return M_Time;
    }

    public void setM_Time(String m_Time) {
        M_Time = m_Time;
    }


}
