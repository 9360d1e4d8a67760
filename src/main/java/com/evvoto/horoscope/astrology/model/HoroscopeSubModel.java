/*
 * Carries a user profile in seventeen public fields, each with a getter and setter that read or
 * assign the field directly. Because the fields are public, any class can change them without
 * going through the setters, so the accessors enforce nothing. The full constructor copies its
 * arguments one to one in declaration order, and the empty constructor leaves every field at its
 * default. Unlike HoroGetSet, HoroscopeGetSet and KundliGetSet, it does not implement
 * Serializable.
 */
package com.evvoto.horoscope.astrology.model;

import java.util.ArrayList;

public class HoroscopeSubModel {
    public int Id;
    public String Email;
    public String FirstName;
    public String LastName;
    /**
     * Gender, Zodiac, MaritalStatus and Language are int codes, and nothing in this class limits
     * their values.
     */
    public int Gender;
    public double BirthTime;
    /**
     * BirthGeoId, CurrentGeoId and CountryId are plain int ids. Because 0 is also the default, an
     * unset id cannot be told apart from a stored 0.
     */
    public int BirthGeoId;
    public int CurrentGeoId;
    public int CountryId;
    public int Zodiac;
    public int MaritalStatus;
    public String SpouseName;
    public int KidCount;
    /**
     * Concerns is a raw ArrayList, so the compiler checks nothing about its elements and readers
     * must cast each one. The constructor and setter store the caller's list itself, so later
     * changes to that list show up here, and getConcerns hands out the same object.
     */
    public ArrayList Concerns;
    /**
     * CompletePercent accepts any double; nothing clamps it to the range 0 through 100.
     */
    public double CompletePercent;
    public int Language;
    /**
     * SubscriptionExpiryDay is an int with no range check.
     */
    public int SubscriptionExpiryDay;

    /**
     * Leaves the Strings and Concerns null and the numbers 0, so readers of getConcerns must
     * handle null.
     */
    public HoroscopeSubModel() {
    }

    /**
     * Arguments map to fields in declaration order. Swapping two int arguments, such as gender and
     * zodiac, still compiles and silently stores each value in the wrong field.
     */
    public HoroscopeSubModel(int id, String email, String firstName, String lastName, int gender, double birthTime, int birthGeoId, int currentGeoId, int countryId, int zodiac, int maritalStatus, String spouseName, int kidCount, ArrayList concerns, double completePercent, int language, int subscriptionExpiryDay) {
        Id = id;
        Email = email;
        FirstName = firstName;
        LastName = lastName;
        Gender = gender;
        BirthTime = birthTime;
        BirthGeoId = birthGeoId;
        CurrentGeoId = currentGeoId;
        CountryId = countryId;
        Zodiac = zodiac;
        MaritalStatus = maritalStatus;
        SpouseName = spouseName;
        KidCount = kidCount;
        Concerns = concerns;
        CompletePercent = completePercent;
        Language = language;
        SubscriptionExpiryDay = subscriptionExpiryDay;
    }

    public int getBirthGeoId() {
        return BirthGeoId;
    }

    public double getBirthTime() {
        return BirthTime;
    }

    public double getCompletePercent() {
        return CompletePercent;
    }

    public ArrayList getConcerns() {
        return Concerns;
    }

    public int getCountryId() {
        return CountryId;
    }

    public int getCurrentGeoId() {
        return CurrentGeoId;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getGender() {
        return Gender;
    }

    public int getId() {
        return Id;
    }

    public int getKidCount() {
        return KidCount;
    }

    public int getLanguage() {
        return Language;
    }

    public String getLastName() {
        return LastName;
    }

    public int getMaritalStatus() {
        return MaritalStatus;
    }

    public String getSpouseName() {
        return SpouseName;
    }

    public int getSubscriptionExpiryDay() {
        return SubscriptionExpiryDay;
    }

    public int getZodiac() {
        return Zodiac;
    }

    public void setBirthGeoId(int birthGeoId) {
        BirthGeoId = birthGeoId;
    }

    public void setBirthTime(double birthTime) {
        BirthTime = birthTime;
    }

    public void setCompletePercent(double completePercent) {
        CompletePercent = completePercent;
    }

    public void setConcerns(ArrayList concerns) {
        Concerns = concerns;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public void setCurrentGeoId(int currentGeoId) {
        CurrentGeoId = currentGeoId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setKidCount(int kidCount) {
        KidCount = kidCount;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMaritalStatus(int maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public void setSpouseName(String spouseName) {
        SpouseName = spouseName;
    }

    public void setSubscriptionExpiryDay(int subscriptionExpiryDay) {
        SubscriptionExpiryDay = subscriptionExpiryDay;
    }

    public void setZodiac(int zodiac) {
        Zodiac = zodiac;
    }
}
