/*
 * Parcelable carrier for one person's kundali-match input: name, city, birth date and time,
 * longitude, latitude, lagan kundali data and email, all stored as strings. writeToParcel and the
 * Parcel constructor move the eight fields in the same order. Android uses CREATOR to rebuild the
 * object from a Parcel.
 */
package com.evvoto.horoscope.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GirlDetailClassKundaliMatch implements Parcelable {
    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<GirlDetailClassKundaliMatch> CREATOR = new Creator<GirlDetailClassKundaliMatch>() {
        public GirlDetailClassKundaliMatch createFromParcel(Parcel parcel) {
            return new GirlDetailClassKundaliMatch(parcel);
        }

        // Returns an array of nulls of the requested size, as Parcelable arrays require.
        public GirlDetailClassKundaliMatch[] newArray(int i) {
            return new GirlDetailClassKundaliMatch[i];
        }
    };
    private String email;
    private String girlCityName;
    private String girlDateOfBirth;
    private String girlLaganKundaliData;
    /**
     * Latitude and longitude are strings here but doubles in GirlBoyLocationSingleton, so values
     * moved between the two need conversion.
     */
    private String girlLatitude;
    private String girlLongitude;
    private String girlName;
    private String girlTimeOfBirth;

    public GirlDetailClassKundaliMatch() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one place must change in the other, or every later value lands in the wrong field.
     */
    protected GirlDetailClassKundaliMatch(Parcel parcel) {
        this.girlName = parcel.readString();
        this.girlCityName = parcel.readString();
        this.girlDateOfBirth = parcel.readString();
        this.girlTimeOfBirth = parcel.readString();
        this.girlLongitude = parcel.readString();
        this.girlLatitude = parcel.readString();
        this.girlLaganKundaliData = parcel.readString();
        this.email = parcel.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGirlCityName() {
        return this.girlCityName;
    }

    public String getGirlDateOfBirth() {
        return this.girlDateOfBirth;
    }

    public String getGirlLaganKundaliData() {
        return this.girlLaganKundaliData;
    }

    public String getGirlLatitude() {
        return this.girlLatitude;
    }

    public String getGirlLongitude() {
        return this.girlLongitude;
    }

    public String getGirlName() {
        return this.girlName;
    }

    public String getGirlTimeOfBirth() {
        return this.girlTimeOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGirlCityName(String girlCityName) {
        this.girlCityName = girlCityName;
    }

    public void setGirlDateOfBirth(String girlDateOfBirth) {
        this.girlDateOfBirth = girlDateOfBirth;
    }

    public void setGirlLaganKundaliData(String girlLaganKundaliData) {
        this.girlLaganKundaliData = girlLaganKundaliData;
    }

    public void setGirlLatitude(String girlLatitude) {
        this.girlLatitude = girlLatitude;
    }

    public void setGirlLongitude(String girlLongitude) {
        this.girlLongitude = girlLongitude;
    }

    public void setGirlName(String girlName) {
        this.girlName = girlName;
    }

    public void setGirlTimeOfBirth(String girlTimeOfBirth) {
        this.girlTimeOfBirth = girlTimeOfBirth;
    }

    /**
     * The flags argument is ignored; a null string is written as null and comes back as null
     * through readString.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.girlName);
        parcel.writeString(this.girlCityName);
        parcel.writeString(this.girlDateOfBirth);
        parcel.writeString(this.girlTimeOfBirth);
        parcel.writeString(this.girlLongitude);
        parcel.writeString(this.girlLatitude);
        parcel.writeString(this.girlLaganKundaliData);
        parcel.writeString(this.email);
    }
}
