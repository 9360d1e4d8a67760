package com.evvoto.horoscope.astrology.util;

import android.content.Context;

import com.evvoto.horoscope.astrology.R;

/**
 * App error codes (AEC) the server sends with an account reply, with the message shown for each.
 * 8 means the session ended (the callers then sign the user out); any other code gets the general
 * message with the code in it.
 */
public enum ErrorCodeEnum {
    SESSION_EXPIRED(8, R.string.aec_session_expired);

    private final int code;
    private final int messageId;

    ErrorCodeEnum(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public static String getErrorMessage(int code, Context context) {
        for (ErrorCodeEnum error : values()) {
            if (error.code == code) {
                return context.getString(error.messageId);
            }
        }
        return context.getString(R.string.aec_general, code);
    }
}
