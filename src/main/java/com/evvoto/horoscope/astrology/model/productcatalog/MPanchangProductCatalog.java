/*
 * Catalog of product prices read from one JSON object, one field per product key such as
 * KundaliPrice or YantraComboPrice. Every entry except YantraComboPrice is a CommonPriceModel
 * subtype, and each holds an IN and an Other price; a product whose key is missing stays null, so
 * callers must check before reading its prices.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MPanchangProductCatalog implements Serializable {

    @Expose
    @SerializedName(value = "BusinessYantraPrice")
    private BusinessYantraPrice businessYantraPrice;

    @Expose
    @SerializedName(value = "KundaliMatchPrice")
    private KundaliMatchPrice kundaliMatchPrice;

    @Expose
    @SerializedName(value = "KundaliPrice")
    private KundaliPrice kundaliPrice;

    @Expose
    @SerializedName(value = "LoveCalPrice")
    private LoveCalPrice loveCalPrice;

    @Expose
    @SerializedName(value = "NavgrahYantraPrice")
    private NavgrahYantraPrice navgrahYantraPrice;

    /**
     * The 15-, 30- and 60-minute entries are all declared as TalkToAstrologer15Min, so they share
     * one type and deserialize identically.
     */
    @Expose
    @SerializedName(value = "TalkToAstrologer15Min")
    private TalkToAstrologer15Min talkToAstrologer15Min;

    @Expose
    @SerializedName(value = "TalkToAstrologer30Min")
    private TalkToAstrologer15Min
            talkToAstrologer30Min;

    @Expose
    @SerializedName(value = "TalkToAstrologer60Min")
    private TalkToAstrologer15Min
           talkToAstrologer60Min ;

    @Expose
    @SerializedName(value = "YantraComboPrice")
    private YantraComboPrice yantraComboPrice;

    public BusinessYantraPrice getBusinessYantraPrice() {
        return businessYantraPrice;
    }

    public KundaliMatchPrice getKundaliMatchPrice() {
        return kundaliMatchPrice;
    }

    public KundaliPrice getKundaliPrice() {
        return kundaliPrice;
    }

    public LoveCalPrice getLoveCalPrice() {
        return loveCalPrice;
    }

    public NavgrahYantraPrice getNavgrahYantraPrice() {
        return navgrahYantraPrice;
    }

    public TalkToAstrologer15Min getTalkToAstrologer15Min() {
        return talkToAstrologer15Min;
    }

    public TalkToAstrologer15Min getTalkToAstrologer30Min() {
        return talkToAstrologer30Min;
    }

    public TalkToAstrologer15Min getTalkToAstrologer60Min() {
        return talkToAstrologer60Min;
    }

    public YantraComboPrice getYantraComboPrice() {
        return yantraComboPrice;
    }


    /**
     * Setters exist only for KundaliMatchPrice, KundaliPrice and LoveCalPrice; the other fields
     * can be filled only by reflection, as a JSON mapper does.
     */
    public void setKundaliMatchPrice(KundaliMatchPrice kundaliMatchPrice) {
        this.kundaliMatchPrice = kundaliMatchPrice;
    }

    public void setKundaliPrice(KundaliPrice kundaliPrice) {
        this.kundaliPrice = kundaliPrice;
    }

    public void setLoveCalPrice(LoveCalPrice loveCalPrice) {
        this.loveCalPrice = loveCalPrice;
    }
}
