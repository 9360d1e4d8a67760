/*
 * One set of price figures: actual price, currency, offer price and percent off, all held as
 * strings under PascalCase JSON keys.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a CommonPriceModel or YantraComboPrice holding it can be serialized
 * as a whole.
 */
public class IN implements Serializable {
    /**
     * Prices stay as text; a caller computing with them must parse and handle null or non-numeric
     * values itself.
     */
    @Expose
    @SerializedName(value = "ActualPrice")
    private String actualPrice;

    @Expose
    @SerializedName(value = "Currency")
    private String currency;

    @Expose
    @SerializedName(value = "OfferPrice")
    private String offerPrice;

    @Expose
    @SerializedName(value = "PercentOff")
    private String percentOff;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getPercentOff() {
        return percentOff;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setPercentOff(String percentOff) {
        this.percentOff = percentOff;
    }
}
