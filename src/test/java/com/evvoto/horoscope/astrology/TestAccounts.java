package com.evvoto.horoscope.astrology;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvoto.horoscope.astrology.util.Constant;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test set-up shared by the account tests: accounts made on the server, started screens awaited. */
public final class TestAccounts {
    private TestAccounts() {
    }

    /** A fresh e-mail address, so accounts of earlier tests on the same server don't collide. */
    public static String newEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /** Registers an account on the server the app talks to (as another device would); returns its RV. */
    public static JSONObject register(String email, String password) throws Exception {
        JSONObject body = new JSONObject().put("ClientId", "YOUR_CLIENT_ID").put("ClientSecret", "YOUR_CLIENT_SECRET")
                .put("FirstName", "Asha").put("LastName", "Rao").put("Email", email)
                .put("Password", password).put("ConfirmPassword", password);
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.Live_URL_AP + "RegisterWithEmail").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new JSONObject(text).getJSONObject("RegisterWithEmailResult").getJSONObject("RV");
        }
    }

    /** Runs the main looper until an activity of this class has been started; returns its intent. */
    public static Intent awaitStarted(Class<?> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        AppHost.waitFor(() -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
