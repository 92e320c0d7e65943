package com.mm.medicalman.shoppinglibrary.entity;

/**
 * A reason the user may give for cancelling an order.
 */
public class CancelEntity {
    private String reason;

    public String getReason() {
        return reason;
    }
}
