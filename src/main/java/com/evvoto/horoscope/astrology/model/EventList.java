/*
 * Plain holder for one event entry: a date string, an event text and an int icon value, each
 * stored and returned through its own accessor with no checks.
 */
package com.evvoto.horoscope.astrology.model;

public class EventList {

    private String datess;
    private String event;
    private int eventicon;

    public String getDatess() {
        return datess;
    }

    public String getEvent() {
        return event;
    }

    public int getEventicon() {
        return eventicon;
    }

    public void setDatess(String datess) {
        this.datess = datess;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventicon(int eventicon) {
        this.eventicon = eventicon;
    }
}
