package com.evvoto.horoscope.astrology.model;

/**
 * Holds one feedback entry. Rating is a plain int with no range check.
 */
public class FeedbackModel {
    String Comment;
    String DeviceId;
    String DeviceType;
    int Rating;

    public FeedbackModel() {
    }

    /**
     * Argument order is rating, comment, device id, device type. The three strings can be swapped
     * without any compile error.
     */
    public FeedbackModel(int i, String str, String str2, String str3) {
        this.Rating = i;
        this.Comment = str;
        this.DeviceId = str2;
        this.DeviceType = str3;
    }

    public String getComment() {
        return this.Comment;
    }

    public String getDeviceId() {
        return this.DeviceId;
    }

    public String getDeviceType() {
        return this.DeviceType;
    }

    public int getRating() {
        return this.Rating;
    }

    public void setComment(String str) {
        this.Comment = str;
    }

    public void setDeviceId(String str) {
        this.DeviceId = str;
    }

    public void setDeviceType(String str) {
        this.DeviceType = str;
    }

    public void setRating(int i) {
        this.Rating = i;
    }
}
