package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable without a serialVersionUID, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
public class GetMyProfileModel implements Serializable {
    private String BirthDate;
    private String BirthGeoId;
    private String BirthTime;
    /**
     * CompletePercent and KidCount are held as strings, and nothing here parses or range-checks
     * them.
     */
    private String CompletePercent;
    /**
     * Concerns is null until set. The getter returns the stored list, so changes to it affect this
     * model.
     */
    private ArrayList<Integer> Concerns;
    private String CountryId;
    private String CurrentGeoId;
    private String FirstName;
    private String Gender;
    private String Id;
    private String KidCount;
    private String LastName;
    private String MaritalStatus;
    private String SpouseName;
    private String Zodiac;
    /**
     * Renaming any field also changes the derived serialVersionUID.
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

    public void setBirthDate(String str) {
        this.BirthDate = str;
    }

    public void setBirthGeoId(String str) {
        this.BirthGeoId = str;
    }

    public void setBirthTime(String str) {
        this.BirthTime = str;
    }

    public void setCityName(String str) {
        this.cityName = str;
    }

    public void setCompletePercent(String str) {
        this.CompletePercent = str;
    }

    public void setConcerns(ArrayList<Integer> arrayList) {
        this.Concerns = arrayList;
    }

    public void setCountryId(String str) {
        this.CountryId = str;
    }

    public void setCurrentGeoId(String str) {
        this.CurrentGeoId = str;
    }

    public void setFirstName(String str) {
        this.FirstName = str;
    }

    public void setGender(String str) {
        this.Gender = str;
    }

    public void setId(String str) {
        this.Id = str;
    }

    public void setKidCount(String str) {
        this.KidCount = str;
    }

    public void setLastName(String str) {
        this.LastName = str;
    }

    public void setMaritalStatus(String str) {
        this.MaritalStatus = str;
    }

    public void setSpouseName(String str) {
        this.SpouseName = str;
    }

    public void setZodiac(String str) {
        this.Zodiac = str;
    }
}
