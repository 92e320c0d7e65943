/*
 * Exposes a token string through getToken; nothing in this class assigns it.
 */
package com.mm.medicalman.bus;

public class TokenBus {
    private String token;

    public String getToken() {
        return token;
    }
}
