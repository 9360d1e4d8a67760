package com.evvoto.horoscope.astrology.util;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Makes the value of the AstroAuthToken header: a JSON Web Token issued at the server's time
 * (Constant.Current_Server_Time) and valid for one day. The app holds no signing key, so the
 * token is unsigned (alg "none"); callers make a new one when the server turns the old one down.
 */
public class Jwt {

    public String getHash() {
        try {
            long issuedAt = Constant.Current_Server_Time / 1000;
            JSONObject header = new JSONObject();
            header.put("alg", "none");
            header.put("typ", "JWT");
            JSONObject payload = new JSONObject();
            payload.put("iat", issuedAt);
            payload.put("exp", issuedAt + Constant.ONE_DAY_CHECK / 1000);
            payload.put("jti", UUID.randomUUID().toString());
            return encode(header.toString()) + "." + encode(payload.toString()) + ".";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
