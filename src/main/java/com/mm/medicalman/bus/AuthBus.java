package com.mm.medicalman.bus;

import com.mm.medicalman.entity.AuthResult;

/**
 * Read-only wrapper around the Alipay authorization result given at construction.
 */
public class AuthBus {
    private AuthResult authResult;

    public AuthBus(AuthResult authResult) {
        this.authResult = authResult;
    }

    public AuthResult getAuthResult(){
        return authResult;
    }
}
