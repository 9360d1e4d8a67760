/*
 * Lazily created shared holder for the PaymentCatalog: getPaymentFactory builds the instance on
 * first call, and getPaymentCatalog returns null until setPaymentCatalog has stored one.
 */
package com.evvoto.horoscope.astrology.model.productcatalog;

public class PaymentFactory {
    private static PaymentFactory paymentFactory;
    private PaymentCatalog paymentCatalog;

    public static PaymentFactory getPaymentFactory() {

        if (paymentFactory == null) {
            paymentFactory = new PaymentFactory();
        }

        return paymentFactory;
    }

    public PaymentCatalog getPaymentCatalog() {
        return paymentCatalog;
    }

    public void setPaymentCatalog(PaymentCatalog paymentCatalog) {
        this.paymentCatalog = paymentCatalog;
    }
}
