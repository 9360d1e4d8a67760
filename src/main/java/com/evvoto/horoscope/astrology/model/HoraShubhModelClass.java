/*
 * One hora period: a hora text with start and end times as strings. Values are stored as given
 * with no parsing, so ordering or comparing times needs conversion by the reader.
 */
package com.evvoto.horoscope.astrology.model;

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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
