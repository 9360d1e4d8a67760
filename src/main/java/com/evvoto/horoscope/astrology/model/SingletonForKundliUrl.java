/*
 * Shares one apiUrl string and one singleKundaliGeoId string across callers through a single
 * instance that is created lazily.
 */
package com.evvoto.horoscope.astrology.model;

public class SingletonForKundliUrl {
    private String apiUrl;
    private String singleKundaliGeoId;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so a value set
     * by one caller is seen by all later callers.
     */
    public static SingletonForKundliUrl getSingletonForKundliUrl() {
        if (singletonForKundliUrl == null) {
            singletonForKundliUrl = new SingletonForKundliUrl();
        }

        return singletonForKundliUrl;
    }

    private static SingletonForKundliUrl singletonForKundliUrl;

    private SingletonForKundliUrl() {
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getSingleKundaliGeoId() {
        return singleKundaliGeoId;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setSingleKundaliGeoId(String singleKundaliGeoId) {
        this.singleKundaliGeoId = singleKundaliGeoId;
    }
}
