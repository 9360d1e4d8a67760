package com.evvoto.horoscope.astrology.model;

/**
 * Start and end times are kept as strings. No format or ordering between them is enforced here.
 */
public class HoraShubhModelClass {
    private String endTime;
    private String hora;
    private String startTime;

    public String getEndTime() {
        return this.endTime;
    }

    public String getHora() {
        return this.hora;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setEndTime(String str) {
        this.endTime = str;
    }

    public void setHora(String str) {
        this.hora = str;
    }

    public void setStartTime(String str) {
        this.startTime = str;
    }
}
