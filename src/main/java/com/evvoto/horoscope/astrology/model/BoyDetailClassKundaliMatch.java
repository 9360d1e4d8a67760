/*
 * Holds one person's name, city, birth date and time, coordinates, a chart data string and email
 * as plain strings, and implements Parcelable so the whole record can be passed between Android
 * components. writeToParcel writes the eight fields in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must stay
 * aligned.
 */
package com.evvoto.horoscope.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BoyDetailClassKundaliMatch implements Parcelable {

        private String boyName;
        private String boyCityName;
        private String boyDateOfBirth;
        private String boyTimeOfBirth;
        /**
         * Coordinates are kept as text, so any numeric use needs parsing by the caller; nothing
         * here validates them.
         */
        private String boyLongitude;
        private String boyLatitude;
        private String boyLaganKundaliData;
        private String email;

        public BoyDetailClassKundaliMatch(){}


        /**
         * Reads the fields strictly in the order writeToParcel wrote them, because parcel strings
         * carry no names. Adding or reordering a field on only one side shifts every later value:
         * for example, writing a new string first would make boyName receive that value and
         * boyCityName receive the name.
         */
        protected BoyDetailClassKundaliMatch(Parcel in) {
                boyName = in.readString();
                boyCityName = in.readString();
                boyDateOfBirth = in.readString();
                boyTimeOfBirth = in.readString();
                boyLongitude = in.readString();
                boyLatitude = in.readString();
                boyLaganKundaliData = in.readString();
                email = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate
         * typed arrays; it must stay public, static, final and named CREATOR.
         */
        public static final Creator<BoyDetailClassKundaliMatch> CREATOR = new Creator<BoyDetailClassKundaliMatch>() {
                @Override
                public BoyDetailClassKundaliMatch createFromParcel(Parcel in) {
                        return new BoyDetailClassKundaliMatch(in);
                }

                @Override
                public BoyDetailClassKundaliMatch[] newArray(int size) {
                        return new BoyDetailClassKundaliMatch[size];
                }
        };

        public String getBoyCityName() {
                return boyCityName;
        }

        public String getBoyDateOfBirth() {
                return boyDateOfBirth;
        }

        public String getBoyLaganKundaliData() {
                return boyLaganKundaliData;
        }

        public String getBoyLatitude() {
                return boyLatitude;
        }

        public String getBoyLongitude() {
                return boyLongitude;
        }

        public String getBoyName() {
                return boyName;
        }

        public String getBoyTimeOfBirth() {
                return boyTimeOfBirth;
        }

        public String getEmail() {
                return email;
        }

        public void setBoyCityName(String boyCityName) {
                this.boyCityName = boyCityName;
        }

        public void setBoyDateOfBirth(String boyDateOfBirth) {
                this.boyDateOfBirth = boyDateOfBirth;
        }

        public void setBoyLaganKundaliData(String boyLaganKundaliData) {
                this.boyLaganKundaliData = boyLaganKundaliData;
        }

        public void setBoyLatitude(String boyLatitude) {
                this.boyLatitude = boyLatitude;
        }

        public void setBoyLongitude(String boyLongitude) {
                this.boyLongitude = boyLongitude;
        }

        public void setBoyName(String boyName) {
                this.boyName = boyName;
        }

        public void setBoyTimeOfBirth(String boyTimeOfBirth) {
                this.boyTimeOfBirth = boyTimeOfBirth;
        }

        public void setEmail(String email) {
                this.email = email;
        }

        /**
         * Returns 0 because the parcel holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(boyName);
                dest.writeString(boyCityName);
                dest.writeString(boyDateOfBirth);
                dest.writeString(boyTimeOfBirth);
                dest.writeString(boyLongitude);
                dest.writeString(boyLatitude);
                dest.writeString(boyLaganKundaliData);
                dest.writeString(email);
        }
}
