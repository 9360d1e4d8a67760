/*
 * Holds a numeric day, month and year beside a preformatted display string. CREATOR and
 * writeToParcel are a matched pair that flatten and rebuild those four fields.
 */
package com.evvoto.horoscope.astrology.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The date shown on the muhurat screens, as numbers and as display text. Parcelable, so a
 * fragment can keep it across a restart.
 */
public class DateInfoForMuharatModule implements Parcelable {
    /**
     * No constructor sets these, so a new instance holds zeros and a null string until the setters
     * run.
     */
    private int day, month, year;
    private String dateformate;

    public static final Creator<DateInfoForMuharatModule> CREATOR = new Creator<DateInfoForMuharatModule>() {
        @Override
        public DateInfoForMuharatModule createFromParcel(Parcel in) {
            // Fields are read back in exactly the order writeToParcel writes them (day, month,
            // year, string); reordering one side alone would swap values.
            DateInfoForMuharatModule module = new DateInfoForMuharatModule();
            module.day = in.readInt();
            module.month = in.readInt();
            module.year = in.readInt();
            module.dateformate = in.readString();
            return module;
        }

        @Override
        public DateInfoForMuharatModule[] newArray(int size) {
            return new DateInfoForMuharatModule[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
        // Parcel.writeString accepts null, so an unset display string round-trips as null.
        dest.writeString(dateformate);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getDateformate() {
        return dateformate;
    }

    public void setDateformate(String dateformate) {
        this.dateformate = dateformate;
    }
}
