/*
 * Holds Google Sign-In options and an API client on one shared instance that is created on first
 * request. Callers store objects on it and read them back later through the getters.
 */
package com.evvoto.horoscope.astrology.activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public class PlusLogin {

    private boolean isSuccessFullLogin;
    public GoogleSignInOptions gso;
    public GoogleApiClient mGoogleApiClient;
    public static PlusLogin plusLogin;
    public static int SIGN_IN = 30;
    public String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Returns the same instance on every call after the first, so values set by one caller are
     * seen by all.
     */
    public static PlusLogin getPlusLogin() {
        if (plusLogin == null)
            plusLogin = new PlusLogin();
        return plusLogin;
    }

    public GoogleSignInOptions getGso() {
        return gso;
    }

    public GoogleApiClient getmGoogleApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSuccessFullLogin() {
        return isSuccessFullLogin;
    }
    public void setmGoogleApiClient(GoogleApiClient mGoogleApiClient) {
        this.mGoogleApiClient = mGoogleApiClient;
    }
}
