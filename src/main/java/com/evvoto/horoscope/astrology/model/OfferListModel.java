/*
 * Gson-mapped pair of a code and an offer price, read from the JSON keys cCode and offerPrice.
 */
package com.evvoto.horoscope.astrology.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferListModel {

    @Expose
    @SerializedName(value = "cCode")
    private String cCode;

    @Expose
    @SerializedName(value = "offerPrice")
    private String offerPrice;

    public String getCCode()
    {
        return cCode;
    }

    public void setCCode(String cCode)
    {
        this.cCode = cCode;
    }

    public String getOfferPrice()
    {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice)
    {
        this.offerPrice = offerPrice;
    }

}
