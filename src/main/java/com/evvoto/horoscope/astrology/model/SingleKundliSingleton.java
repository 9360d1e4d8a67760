/*
 * Keeps one process-wide instance that holds a geo id, city, state, country, latitude, longitude
 * and an int flag, so separate callers can write and read the same place values.
 * getSingleKundliSingleton creates the instance on its first call and returns that same object
 * afterwards. Values persist until overwritten, since the class has no reset.
 */
package com.evvoto.horoscope.astrology.model;

public class SingleKundliSingleton {
    private static SingleKundliSingleton singleKundliSingleton;
    private String SKgeoId, SKcityName, SKState, SKCountry;
    /**
     * These are boxed Doubles, null until set, so unboxing them before a setter runs throws a
     * NullPointerException.
     */
    private Double SKLat, SKLogi;
    private int SKFlag;


    public static SingleKundliSingleton getSingleKundliSingleton() {
        if (singleKundliSingleton == null) {
            singleKundliSingleton = new SingleKundliSingleton();
        }
        return singleKundliSingleton;
    }

    /**
     * The private constructor leaves creation to getSingleKundliSingleton, so every caller shares
     * one object.
     */
    private SingleKundliSingleton() {

    }

    public String getSKCountry() {
        return SKCountry;
    }

    public String getSKgeoId() {
        return SKgeoId;
    }

    public String getSKcityName() {
        return SKcityName;
    }

    public String getSKState() {
        return SKState;
    }

    public Double getSKLat() {
        return SKLat;
    }

    public Double getSKLogi() {
        return SKLogi;
    }

    public int getSKFlag() {
        return SKFlag;
    }

    public void setSKCountry(String SKCountry) {
        this.SKCountry = SKCountry;
    }

    public void setSKgeoId(String SKgeoId) {
        this.SKgeoId = SKgeoId;
    }

    public void setSKcityName(String SKcityName) {
        this.SKcityName = SKcityName;
    }

    public void setSKState(String SKState) {
        this.SKState = SKState;
    }

    public void setSKLat(Double SKLat) {
        this.SKLat = SKLat;
    }

    public void setSKLogi(Double SKLogi) {
        this.SKLogi = SKLogi;
    }

    public void setSKFlag(int SKFlag) {
        this.SKFlag = SKFlag;
    }
}
