package com.mm.medicalman.shoppinglibrary.event;

import java.io.Serializable;

/**
 * WeChat Pay result, posted when the payment screen returns: 200 paid, 300 not paid.
 */
public class PayWXBus implements Serializable {
    private final int code;

    public PayWXBus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
