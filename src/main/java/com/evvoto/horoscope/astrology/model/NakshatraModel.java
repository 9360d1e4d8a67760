/*
 * Plain holder for one set of inputs: name, time, date, city, state, country and geo id as
 * strings, plus longitude and latitude, each with a getter and a setter.
 */
package com.evvoto.horoscope.astrology.model;

public class NakshatraModel {

    /**
     * This field alone starts with a lower-case n, but its accessors are getN_Name and setN_Name
     * like the others.
     */
    private String n_Name;
    private String N_Time;
    /**
     * Time and date are kept as free text; no format is checked or parsed here.
     */
    private String N_Date;
    private String N_City;
    private String N_State;
    private String N_Country;
    private String N_Geoid;
    /**
     * Boxed Double values are null until set, and unboxing an unset value throws a
     * NullPointerException.
     */
    private Double N_Longi;
    private Double N_Lati;


    public String getN_City() {
        return N_City;
    }

    public void setN_City(String n_City) {
        N_City = n_City;
    }

    public String getN_Country() {
        return N_Country;
    }

    public void setN_Country(String n_Country) {
        N_Country = n_Country;
    }

    public String getN_Date() {
        return N_Date;
    }

    public void setN_Date(String n_Date) {
        N_Date = n_Date;
    }

    public String getN_Geoid() {
        return N_Geoid;
    }

    public void setN_Geoid(String n_Geoid) {
        N_Geoid = n_Geoid;
    }

    public Double getN_Lati() {
        return N_Lati;
    }

    public void setN_Lati(Double n_Lati) {
        N_Lati = n_Lati;
    }

    public Double getN_Longi() {
        return N_Longi;
    }

    public void setN_Longi(Double n_Longi) {
        N_Longi = n_Longi;
    }

    public String getN_Name() {
        return n_Name;
    }

    public void setN_Name(String n_Name) {
        this.n_Name = n_Name;
    }

    public String getN_State() {
        return N_State;
    }

    public void setN_State(String n_State) {
        N_State = n_State;
    }

    public String getN_Time() {
        return N_Time;
    }

    public void setN_Time(String n_Time) {
        N_Time = n_Time;
    }
}
