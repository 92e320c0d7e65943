package com.mm.medicalman.entity;

/**
 * Baidu OAuth token, filled by AccessTokenParser from the raw JSON reply.
 */
public class AccessToken {

    private String json;
    private String accessToken;
    private int expiresIn;

    public void setJson(String json) {
        this.json = json;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
