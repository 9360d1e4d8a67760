/*
 * Maps the integer response codes of Google Play Billing to named constants and back.
 */
package com.evvoto.horoscope.astrology.inapp;

/** Google Play Billing response codes by name. */
public enum InAppErrorCodes {
    BILLING_RESPONSE_RESULT_SERVICE_TIMEOUT(-3),
    BILLING_RESPONSE_RESULT_FEATURE_NOT_SUPPORTED(-2),
    BILLING_RESPONSE_RESULT_SERVICE_DISCONNECTED(-1),
    BILLING_RESPONSE_RESULT_OK(0),
    BILLING_RESPONSE_RESULT_USER_CANCELED(1),
    BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE(2),
    BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE(3),
    BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE(4),
    BILLING_RESPONSE_RESULT_DEVELOPER_ERROR(5),
    BILLING_RESPONSE_RESULT_ERROR(6),
    BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED(7),
    BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED(8);

    /**
     * The raw billing code; each constant has a distinct one, so forValue matches at most one.
     */
    private final int value;

    InAppErrorCodes(int value) {
        this.value = value;
    }

    /** The code with this value; an unknown value counts as BILLING_RESPONSE_RESULT_ERROR. */
    public static InAppErrorCodes forValue(int value) {
        // Linear scan over all twelve constants: forValue(7) gives ITEM_ALREADY_OWNED, while
        // forValue(42) falls through to ERROR, the same result a genuine 6 gives.
        for (InAppErrorCodes code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return BILLING_RESPONSE_RESULT_ERROR;
    }
}
