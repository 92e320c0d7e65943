package com.mm.medicalman.entity;

/**
 * The auth code of a successful Alipay authorization.
 */
public class AuthResult {

    private String authCode;

    public AuthResult(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
