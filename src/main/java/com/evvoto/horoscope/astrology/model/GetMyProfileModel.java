/*
 * Serializable profile record holding name, gender, birth date, time and place ids, current
 * location ids, marital and family details, concern ids and zodiac. Every field is a string except
 * the Concerns list. Setters store values as given and getters return them unchanged with no
 * parsing or checks, so format rules belong to whoever fills the object.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized before the change fail to load.
 */
public class GetMyProfileModel implements Serializable {
    private String BirthDate;
    private String BirthGeoId;
    private String BirthTime;
    /**
     * Kept as a string, so any percent arithmetic needs parsing first.
     */
    private String CompletePercent;
    /**
     * Concerns is the only field that is not a string. As an ArrayList of Integer it serializes
     * with the object, and setConcerns keeps the caller's list rather than a copy.
     */
    private ArrayList<Integer> Concerns;
    private String CountryId;
    private String CurrentGeoId;
    private String FirstName;
    private String Gender;
    private String Id;
    /**
     * KidCount is also a string, not a number.
     */
    private String KidCount;
    private String LastName;
    private String MaritalStatus;
    private String SpouseName;
    private String Zodiac;
    /**
     * Apart from cityName, the birth and current places are held only as geo id strings.
     */
    private String cityName;

    public String getBirthDate() {
        return this.BirthDate;
    }

    public String getBirthGeoId() {
        return this.BirthGeoId;
    }

    public String getBirthTime() {
        return this.BirthTime;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCompletePercent() {
        return this.CompletePercent;
    }

    public ArrayList<Integer> getConcerns() {
        return this.Concerns;
    }

    public String getCountryId() {
        return this.CountryId;
    }

    public String getCurrentGeoId() {
        return this.CurrentGeoId;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public String getGender() {
        return this.Gender;
    }

    public String getId() {
        return this.Id;
    }

    public String getKidCount() {
        return this.KidCount;
    }

    public String getLastName() {
        return this.LastName;
    }

    public String getMaritalStatus() {
        return this.MaritalStatus;
    }

    public String getSpouseName() {
        return this.SpouseName;
    }

    public String getZodiac() {
        return this.Zodiac;
    }

    public void setBirthDate(String birthDate) {
        this.BirthDate = birthDate;
    }

    public void setBirthGeoId(String birthGeoId) {
        this.BirthGeoId = birthGeoId;
    }

    public void setBirthTime(String birthTime) {
        this.BirthTime = birthTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompletePercent(String completePercent) {
        this.CompletePercent = completePercent;
    }

    public void setConcerns(ArrayList<Integer> concerns) {
        this.Concerns = concerns;
    }

    public void setCountryId(String countryId) {
        this.CountryId = countryId;
    }

    public void setCurrentGeoId(String currentGeoId) {
        this.CurrentGeoId = currentGeoId;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setKidCount(String kidCount) {
        this.KidCount = kidCount;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.MaritalStatus = maritalStatus;
    }

    public void setSpouseName(String spouseName) {
        this.SpouseName = spouseName;
    }

    public void setZodiac(String zodiac) {
        this.Zodiac = zodiac;
    }
}
