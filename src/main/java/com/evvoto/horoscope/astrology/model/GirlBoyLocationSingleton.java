/*
 * One shared store for two sets of location data, boy and girl, plus an int flag. Each set holds
 * country, state, city name, location text, geo id, latitude and longitude. getSingleton creates
 * the instance on first use and returns it afterwards, so values written by one caller stay
 * visible to every later reader until they are overwritten.
 */
package com.evvoto.horoscope.astrology.model;

public class GirlBoyLocationSingleton {
    /**
     * Set only by getSingleton and never reset by this class.
     */
    private static GirlBoyLocationSingleton singleton;
    private String boyCountry;
    private String boyGeoId;
    /**
     * Coordinates are plain doubles with no range check and read 0.0 until set, so a real 0.0
     * cannot be told apart from an unset value.
     */
    private double boyLatitude;
    private String boyLocation;
    private double boyLongitutde;
    private String boyState;
    private String boycityName;
    /**
     * flag is a plain int that starts at 0; this class gives it no range or meaning.
     */
    private int flag;
    /**
     * girLongitutde pairs with girlLatitude, and its setter and getter use the same spelling, so a
     * rename must change all three.
     */
    private double girLongitutde;
    private String girlCountry;
    private String girlGeoId;
    private double girlLatitude;
    private String girlLocation;
    private String girlState;
    private String girlcityName;

    /**
     * Private, so getSingleton is the only way to obtain an instance.
     */
    private GirlBoyLocationSingleton() {
    }


    /**
     * Returns the same object on every call after the first, so all callers share one set of
     * fields.
     */
    public static GirlBoyLocationSingleton getSingleton() {
        if (singleton == null) {
            singleton = new GirlBoyLocationSingleton();
        }
        return singleton;
    }

    public String getBoyCountry() {
        return this.boyCountry;
    }

    public String getBoyGeoId() {
        return this.boyGeoId;
    }

    public double getBoyLatitude() {
        return this.boyLatitude;
    }

    public String getBoyLocation() {
        return this.boyLocation;
    }

    public double getBoyLongitutde() {
        return this.boyLongitutde;
    }

    public String getBoyState() {
        return this.boyState;
    }

    public String getBoycityName() {
        return this.boycityName;
    }

    public int getFlag() {
        return this.flag;
    }

    public double getGirLongitutde() {
        return this.girLongitutde;
    }

    public String getGirlCountry() {
        return this.girlCountry;
    }

    public String getGirlGeoId() {
        return this.girlGeoId;
    }

    public double getGirlLatitude() {
        return this.girlLatitude;
    }

    public String getGirlLocation() {
        return this.girlLocation;
    }

    public String getGirlState() {
        return this.girlState;
    }

    public String getGirlcityName() {
        return this.girlcityName;
    }

    public void setBoyCountry(String boyCountry) {
        this.boyCountry = boyCountry;
    }

    public void setBoyGeoId(String boyGeoId) {
        this.boyGeoId = boyGeoId;
    }

    public void setBoyLatitude(double latitude) {
        this.boyLatitude = latitude;
    }

    public void setBoyLocation(String boyLocation) {
        this.boyLocation = boyLocation;
    }

    public void setBoyLongitutde(double longitude) {
        this.boyLongitutde = longitude;
    }

    public void setBoyState(String boyState) {
        this.boyState = boyState;
    }

    public void setBoycityName(String boycityName) {
        this.boycityName = boycityName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGirLongitutde(double longitude) {
        this.girLongitutde = longitude;
    }

    public void setGirlCountry(String girlCountry) {
        this.girlCountry = girlCountry;
    }

    public void setGirlGeoId(String girlGeoId) {
        this.girlGeoId = girlGeoId;
    }

    public void setGirlLatitude(double latitude) {
        this.girlLatitude = latitude;
    }

    public void setGirlLocation(String girlLocation) {
        this.girlLocation = girlLocation;
    }

    public void setGirlState(String girlState) {
        this.girlState = girlState;
    }

    public void setGirlcityName(String girlcityName) {
        this.girlcityName = girlcityName;
    }
}
