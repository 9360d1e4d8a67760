/*
 * Carries one feedback entry: an int rating, a comment, and device id and type strings. It is
 * filled either by the four-argument constructor or by the setters after the empty one.
 */
package com.evvoto.horoscope.astrology.model;

public class FeedbackModel {
    String Comment;
    String DeviceId;
    String DeviceType;
    int Rating;

    public FeedbackModel() {
    }

    /**
     * Arguments come rating first, then comment, device id and device type, which differs from the
     * field order, so positional calls must follow this signature.
     */
    public FeedbackModel(int rating, String comment, String deviceId, String deviceType) {
        this.Rating = rating;
        this.Comment = comment;
        this.DeviceId = deviceId;
        this.DeviceType = deviceType;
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

    public void setComment(String comment) {
        this.Comment = comment;
    }

    public void setDeviceId(String deviceId) {
        this.DeviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public void setRating(int rating) {
        this.Rating = rating;
    }
}
