/*
 * Top-level wrapper whose single field is read from the key DHAProductCatalog, not from its own
 * name; changing the annotation value, not the field name, changes which key binds.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCatalog {
    @Expose
    @SerializedName(value = "DHAProductCatalog")
    private MPanchangProductCatalog mPanchangProductCatalog;

    public MPanchangProductCatalog getMPanchangProductCatalog() {
        return mPanchangProductCatalog;
    }

    public void setMPanchangProductCatalog(MPanchangProductCatalog mPanchangProductCatalog) {
        this.mPanchangProductCatalog = mPanchangProductCatalog;
    }
}
