/*
 * Serializable wrapper that carries a single AuthResult.
 */
package com.mm.medicalman.shoppinglibrary.event;

import java.io.Serializable;

public class ZFBLoginBus implements Serializable{
    private AuthResult authResult;

    /**
     * Sets the result at construction; the setter below can replace it.
     */
    public ZFBLoginBus(AuthResult authResult) {
        this.authResult = authResult;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public void setAuthResult(AuthResult authResult) {
        this.authResult = authResult;
    }
}
