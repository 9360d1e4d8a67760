/*
 * Carries a profile's place as Profile_CCD, country, state, city name, geo id, latitude, longitude
 * and a time zone value. It implements Parcelable so Android can flatten and rebuild it.
 * writeToParcel writes the eight fields in a fixed order, and CREATOR hands the Parcel to the
 * Parcel constructor, which reads them back in that same order.
 */
package com.evvoto.horoscope.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserProfileModel implements Parcelable {

    /**
     * Android looks up CREATOR by name to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<UserProfileModel> CREATOR = new Creator<UserProfileModel>() {
        @Override
        public UserProfileModel createFromParcel(Parcel in) {
            return new UserProfileModel(in);
        }

        @Override
        public UserProfileModel[] newArray(int size) {
            return new UserProfileModel[size];
        }
    };
    private String Profile_CCD, Profile_Cuuntry, Profile_City_Name, Profile_State;
    private int Profile_GID;
    private double Profile_LAT, Profile_LON, Profile_TimeZone;

    /**
     * Reads in exactly writeToParcel's order: string, string, int, string, string, then three
     * doubles. Adding, removing or reordering a field on one side only shifts every later read and
     * gives wrong values or a failed read.
     */
    public UserProfileModel(Parcel parcel) {
        Profile_CCD = parcel.readString();
        Profile_Cuuntry = parcel.readString();
        Profile_GID = parcel.readInt();
        Profile_State = parcel.readString();
        Profile_City_Name = parcel.readString();
        Profile_LAT = parcel.readDouble();
        Profile_LON = parcel.readDouble();
        Profile_TimeZone = parcel.readDouble();
    }

    /**
     * Leaves the strings null and the numbers 0, for building a model through setters.
     */
    public UserProfileModel() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as the Parcel constructor reads
        parcel.writeString(Profile_CCD);
        parcel.writeString(Profile_Cuuntry);
        parcel.writeInt(Profile_GID);
        // State is written before city name to match the read order, not the order of the field
        // declarations.
        parcel.writeString(Profile_State);
        parcel.writeString(Profile_City_Name);
        parcel.writeDouble(Profile_LAT);
        parcel.writeDouble(Profile_LON);
        parcel.writeDouble(Profile_TimeZone);
    }

    public String getProfile_CCD() {
        return Profile_CCD;
    }

    public String getProfile_City_Name() {
        return Profile_City_Name;
    }

    public String getProfile_Cuuntry() {
        return Profile_Cuuntry;
    }

    public int getProfile_GID() {
        return Profile_GID;
    }

    public double getProfile_LAT() {
        return Profile_LAT;
    }

    public double getProfile_LON() {
        return Profile_LON;
    }

    public String getProfile_State() {
        return Profile_State;
    }

    public double getProfile_TimeZone() {
        return Profile_TimeZone;
    }

    public void setProfile_CCD(String profile_CCD) {
        Profile_CCD = profile_CCD;
    }

    public void setProfile_City_Name(String profile_City_Name) {
        Profile_City_Name = profile_City_Name;
    }

    public void setProfile_Cuuntry(String profile_Cuuntry) {
        Profile_Cuuntry = profile_Cuuntry;
    }

    public void setProfile_GID(int profile_GID) {
        Profile_GID = profile_GID;
    }

    public void setProfile_LAT(double profile_LAT) {
        Profile_LAT = profile_LAT;
    }

    public void setProfile_LON(double profile_LON) {
        Profile_LON = profile_LON;
    }

    public void setProfile_State(String profile_State) {
        Profile_State = profile_State;
    }

    public void setProfile_TimeZone(double profile_TimeZone) {
        Profile_TimeZone = profile_TimeZone;
    }
}
