/*
 * Plain price holder with the same four string fields as IN and Other but no annotations and no
 * Serializable. Its field names match the keys ActualPrice, Currency, OfferPrice and PercentOff,
 * though a Gson set to skip fields without @Expose would ignore all of them.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

public class PriceModel {

    private String ActualPrice;
    private String Currency;
    private String OfferPrice;
    private String PercentOff;

    public String getActualPrice() {
        return ActualPrice;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public String getPercentOff() {
        return PercentOff;
    }

    public void setActualPrice(String actualPrice) {
        ActualPrice = actualPrice;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public void setPercentOff(String percentOff) {
        PercentOff = percentOff;
    }
}
