/*
 * Holds the result of a sign-in in twelve private fields reachable only through their accessors,
 * each of which returns or assigns its field unchanged. Nothing ties the fields together, so the
 * caller must set the tokens, their expiry values and the user identity consistently.
 */
package com.evvoto.horoscope.astrology.model;

public class LoginModel {
    private String AccessToken;
    private String Client;
    /**
     * The boolean fields have is-prefixed getters, isEmailVerified and isHasLocalAccount, and read
     * false when unset.
     */
    private boolean EmailVerified;
    /**
     * ExpiresIn is an int while Expiry, IssuedAt and RefreshExpiry are Strings. No method derives
     * one from another, so updating one leaves the others as they were.
     */
    private int ExpiresIn;
    private String Expiry;
    private boolean HasLocalAccount;
    private String IssuedAt;
    private String RefreshExpiry;
    private String RefreshToken;
    private String TokenType;
    /**
     * UserId defaults to 0, which cannot be told apart from a stored 0.
     */
    private int UserId;
    private String UserName;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getClient() {
        return Client;
    }

    public int getExpiresIn() {
        return ExpiresIn;
    }

    public String getExpiry() {
        return Expiry;
    }

    public String getIssuedAt() {
        return IssuedAt;
    }

    public String getRefreshExpiry() {
        return RefreshExpiry;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public String getTokenType() {
        return TokenType;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isEmailVerified() {
        return EmailVerified;
    }

    public boolean isHasLocalAccount() {
        return HasLocalAccount;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setClient(String client) {
        Client = client;
    }

    public void setEmailVerified(boolean emailVerified) {
        EmailVerified = emailVerified;
    }

    public void setExpiresIn(int expiresIn) {
        ExpiresIn = expiresIn;
    }

    public void setExpiry(String expiry) {
        Expiry = expiry;
    }

    public void setHasLocalAccount(boolean hasLocalAccount) {
        HasLocalAccount = hasLocalAccount;
    }

    public void setIssuedAt(String issuedAt) {
        IssuedAt = issuedAt;
    }

    public void setRefreshExpiry(String refreshExpiry) {
        RefreshExpiry = refreshExpiry;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        TokenType = tokenType;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
