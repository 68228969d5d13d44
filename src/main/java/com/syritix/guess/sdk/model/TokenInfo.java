package com.syritix.guess.sdk.model;

/**
 * The token returned by login. It is sent as accessToken in every signed request.
 */
public class TokenInfo {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
