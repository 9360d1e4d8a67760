/*
 * Collects the string keys used to name payment request parameters, so every place that builds or
 * reads those parameters spells each key the same way. The class holds only constants.
 */
package com.evvoto.horoscope.astrology.model;

public class AvenuesParams {

    public static final String ACCESS_CODE = "access_code";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String BILLING_NAME = "billing_name";
    public static final String BILLING_TEL = "billing_tel";
    public static final String BILLING_EMAIL = "billing_email";
    public static final String BILLING_CITY = "billing_city";
    public static final String BILLING_STATE = "billing_state";
    public static final String BILLING_COUNTRY = "billing_country";
    public static final String DELIVERY_NAME = "delivery_name";
    public static final String DELIVERY_TEL = "delivery_tel";
    public static final String DELIVERY_CITY = "delivery_city";
    public static final String DELIVERY_STATE = "delivery_state";
    public static final String DELIVERY_COUNTRY = "delivery_country";
    public static final String ENC_VAL = "enc_val";
    public static final String COMMAND = "command";
    public static final String AMOUNT = "amount";
    public static final String CURRENCY = "currency";
    public static final String LANGUAGE = "language";
    public static final String RSA_KEY_URL = "rsa_key_url";
    /**
     * The constant's name differs from its value: code that uses TRANCACTION_ID writes or reads
     * the key merchant_param1, so search for both spellings when tracing its use.
     */
    public static final String TRANCACTION_ID = "merchant_param1";

}
