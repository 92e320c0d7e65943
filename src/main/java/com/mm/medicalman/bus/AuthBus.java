package com.mm.medicalman.bus;

import com.mm.medicalman.entity.AuthResult;

/**
 * Read-only wrapper; getAuthResult returns null unless the field is assigned.
 */
public class AuthBus {
    private AuthResult authResult;

    public AuthResult getAuthResult(){
        return authResult;
    }
}
