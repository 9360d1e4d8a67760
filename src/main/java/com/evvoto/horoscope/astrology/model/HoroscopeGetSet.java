/*
 * Holds two parallel sets of birth and place details, one behind the m prefix and one behind the g
 * prefix, plus k-prefixed fields that describe one scored entry with its total and matched points.
 * Each m field has a g counterpart of the same type, and the accessors follow that pairing, so
 * code that fills or reads one side can mirror it for the other. Every accessor simply reads or
 * assigns its field without validation. The four-argument constructor fills only the first four k
 * fields and leaves the rest at their defaults.
 */
package com.evvoto.horoscope.astrology.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so adding, removing or retyping a field changes the
 * JVM-computed value and breaks reading of instances serialized earlier.
 */
public class HoroscopeGetSet extends BaseModel implements Serializable {

    /**
     * These are the four fields the convenience constructor sets. kMatchedpoints is a double, so
     * it can hold a fractional score such as 1.5, while kGunaTotalPoints holds whole numbers such
     * as 8 only.
     */
    String kDescri;
    String kGunaName;
    int kGunaTotalPoints;
    double kMatchedpoints;

    /**
     * In the m group, place names and city coordinates are Strings, while mLunarLongitude and
     * mTimeOfBirth are doubles. Coordinate text must therefore be parsed before it is used in any
     * calculation.
     */
    String mCity;
    String mCityLatitude;
    String mCityLongitude;
    String mCountry;
    /**
     * mDateOfBirth is text and mTimeOfBirth a separate double. Nothing here combines or checks
     * them, so the caller must keep date and time consistent.
     */
    String mDateOfBirth;
    double mLunarLongitude;
    String mMoonSign;
    String mNakshtra;
    String mName;
    String mState;
    double mTimeOfBirth;
    String mTimeZoneName;
    /**
     * mmDosh belongs to the m group, but its accessors are getMmDosh and setMmDosh with a capital
     * M, unlike the lowercase getm and setm accessors of its siblings.
     */
    String mmDosh;

    /**
     * The g group mirrors the m group field for field with the same types. Its fields stay null or
     * 0 until set.
     */
    String gCity;
    String gCityLatitude;
    String gCityLongitude;
    String gCountry;
    String gDateOfBirth;
    double gLunarLongitude;
    String gMoonSign;
    String gNakshtra;
    String gName;
    String gState;
    double gTimeOfBirth;
    String gTimeZoneName;
    /**
     * gmDosh pairs with mmDosh, and its accessors likewise use a capital letter (getGmDosh,
     * setGmDosh) rather than the getg and setg pattern of the other g fields.
     */
    String gmDosh;

    /**
     * Neither constructor touches these k fields, so they stay null or 0 unless their setters are
     * called.
     */
    String kFemaleGuna;
    int kGunaId;
    String kGunadescri;
    String kMaleGuna;

    /**
     * Leaves every field at its Java default: null for Strings, 0 for int and 0.0 for double.
     */
    public HoroscopeGetSet() {
    }

    /**
     * Fills only kDescri, kGunaName, kGunaTotalPoints and kMatchedpoints; all m and g fields and
     * the other k fields keep their defaults.
     */
    public HoroscopeGetSet(String kDescri, String kGunaName, int kGunaTotalPoints, double kMatchedpoints) {
        this.kDescri = kDescri;
        this.kGunaName = kGunaName;
        this.kGunaTotalPoints = kGunaTotalPoints;
        this.kMatchedpoints = kMatchedpoints;
    }

    public String getGmDosh() {
        return gmDosh;
    }

    public String getMmDosh() {
        return mmDosh;
    }

    public String getgCity() {
        return gCity;
    }

    public String getgCityLatitude() {
        return gCityLatitude;
    }

    public String getgCityLongitude() {
        return gCityLongitude;
    }

    public String getgCountry() {
        return gCountry;
    }

    public String getgDateOfBirth() {
        return gDateOfBirth;
    }

    public double getgLunarLongitude() {
        return gLunarLongitude;
    }

    public String getgMoonSign() {
        return gMoonSign;
    }

    public String getgNakshtra() {
        return gNakshtra;
    }

    public String getgName() {
        return gName;
    }

    public String getgState() {
        return gState;
    }

    public double getgTimeOfBirth() {
        return gTimeOfBirth;
    }

    public String getgTimeZoneName() {
        return gTimeZoneName;
    }

    public String getkDescri() {
        return kDescri;
    }

    public String getkFemaleGuna() {
        return kFemaleGuna;
    }

    public int getkGunaId() {
        return kGunaId;
    }

    public String getkGunaName() {
        return kGunaName;
    }

    public int getkGunaTotalPoints() {
        return kGunaTotalPoints;
    }

    public String getkGunadescri() {
        return kGunadescri;
    }

    public String getkMaleGuna() {
        return kMaleGuna;
    }

    public double getkMatchedpoints() {
        return kMatchedpoints;
    }

    public String getmCity() {
        return mCity;
    }

    public String getmCityLatitude() {
        return mCityLatitude;
    }

    public String getmCityLongitude() {
        return mCityLongitude;
    }

    public String getmCountry() {
        return mCountry;
    }

    public String getmDateOfBirth() {
        return mDateOfBirth;
    }

    public double getmLunarLongitude() {
        return mLunarLongitude;
    }

    public String getmMoonSign() {
        return mMoonSign;
    }

    public String getmNakshtra() {
        return mNakshtra;
    }

    public String getmName() {
        return mName;
    }

    public String getmState() {
        return mState;
    }

    public double getmTimeOfBirth() {
        return mTimeOfBirth;
    }

    public String getmTimeZoneName() {
        return mTimeZoneName;
    }

    public void setGmDosh(String gmDosh) {
        this.gmDosh = gmDosh;
    }

    public void setMmDosh(String mmDosh) {
        this.mmDosh = mmDosh;
    }

    public void setgCity(String gCity) {
        this.gCity = gCity;
    }

    public void setgCityLatitude(String gCityLatitude) {
        this.gCityLatitude = gCityLatitude;
    }

    public void setgCityLongitude(String gCityLongitude) {
        this.gCityLongitude = gCityLongitude;
    }

    public void setgCountry(String gCountry) {
        this.gCountry = gCountry;
    }

    public void setgDateOfBirth(String gDateOfBirth) {
        this.gDateOfBirth = gDateOfBirth;
    }

    public void setgLunarLongitude(double gLunarLongitude) {
        this.gLunarLongitude = gLunarLongitude;
    }

    public void setgMoonSign(String gMoonSign) {
        this.gMoonSign = gMoonSign;
    }

    public void setgNakshtra(String gNakshtra) {
        this.gNakshtra = gNakshtra;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public void setgState(String gState) {
        this.gState = gState;
    }

    public void setgTimeOfBirth(double gTimeOfBirth) {
        this.gTimeOfBirth = gTimeOfBirth;
    }

    public void setgTimeZoneName(String gTimeZoneName) {
        this.gTimeZoneName = gTimeZoneName;
    }

    public void setkDescri(String kDescri) {
        this.kDescri = kDescri;
    }

    public void setkFemaleGuna(String kFemaleGuna) {
        this.kFemaleGuna = kFemaleGuna;
    }

    public void setkGunaId(int kGunaId) {
        this.kGunaId = kGunaId;
    }

    public void setkGunaName(String kGunaName) {
        this.kGunaName = kGunaName;
    }

    public void setkGunaTotalPoints(int kGunaTotalPoints) {
        this.kGunaTotalPoints = kGunaTotalPoints;
    }

    public void setkGunadescri(String kGunadescri) {
        this.kGunadescri = kGunadescri;
    }

    public void setkMaleGuna(String kMaleGuna) {
        this.kMaleGuna = kMaleGuna;
    }

    public void setkMatchedpoints(double kMatchedpoints) {
        this.kMatchedpoints = kMatchedpoints;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public void setmCityLatitude(String mCityLatitude) {
        this.mCityLatitude = mCityLatitude;
    }

    public void setmCityLongitude(String mCityLongitude) {
        this.mCityLongitude = mCityLongitude;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setmDateOfBirth(String mDateOfBirth) {
        this.mDateOfBirth = mDateOfBirth;
    }

    public void setmLunarLongitude(double mLunarLongitude) {
        this.mLunarLongitude = mLunarLongitude;
    }

    public void setmMoonSign(String mMoonSign) {
        this.mMoonSign = mMoonSign;
    }

    public void setmNakshtra(String mNakshtra) {
        this.mNakshtra = mNakshtra;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public void setmTimeOfBirth(double mTimeOfBirth) {
        this.mTimeOfBirth = mTimeOfBirth;
    }

    public void setmTimeZoneName(String mTimeZoneName) {
        this.mTimeZoneName = mTimeZoneName;
    }
}
