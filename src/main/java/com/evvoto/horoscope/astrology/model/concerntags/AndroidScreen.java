/*
 * Gson fills this from a JSON object whose keys are the strings "1" to "10", one per screen, with
 * a string value for each that is read back through plain getters.
 */
package com.evvoto.horoscope.astrology.model.concerntags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AndroidScreen {
    @Expose
    @SerializedName(value = "1")
    private String HomeActivity;

    @Expose
    @SerializedName(value = "2")
    private String DayPanchangActivity;

    @Expose
    @SerializedName(value = "3")
    private String HoroscopeActivity;

    @Expose
    @SerializedName(value = "4")
    private String SingleKundliActivity;

    @Expose
    @SerializedName(value = "5")
    private String KundliMatchActivity;

    @Expose
    @SerializedName(value = "6")
    private String FestivalMonthData;

    @Expose
    @SerializedName(value = "7")
    private String ShubhaMuhuratActivity;

    @Expose
    @SerializedName(value = "8")
    private String VratAndUpavasActivity;

    @Expose
    @SerializedName(value = "9")
    private String OfferActivity;

    /**
     * With no setters, these fields are filled only by Gson's reflection or stay null.
     */
    @Expose
    @SerializedName(value = "10")
    private String AstrologerActivity;

    HashMap<String,String> androidScreenMap = new HashMap<>();

    public String getAstrologerActivity() {
        return AstrologerActivity;
    }

    public String getDayPanchangActivity() {
        return DayPanchangActivity;
    }

    public String getFestivalMonthData() {
        return FestivalMonthData;
    }

    public String getHomeActivity() {
        return HomeActivity;
    }

    public String getHoroscopeActivity() {
        return HoroscopeActivity;
    }

    public String getKundliMatchActivity() {
        return KundliMatchActivity;
    }

    public String getOfferActivity() {
        return OfferActivity;
    }

    public String getShubhaMuhuratActivity() {
        return ShubhaMuhuratActivity;
    }

    public String getSingleKundliActivity() {
        return SingleKundliActivity;
    }

    public String getVratAndUpavasActivity() {
        return VratAndUpavasActivity;
    }

}
