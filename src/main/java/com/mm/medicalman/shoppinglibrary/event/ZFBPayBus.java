/*
 * Serializable wrapper that carries one PayResult from the bus package; the constructor sets it
 * and the setter can replace it later.
 */
package com.mm.medicalman.shoppinglibrary.event;

import com.mm.medicalman.shoppinglibrary.bus.PayResult;

import java.io.Serializable;

public class ZFBPayBus implements Serializable {
    private PayResult payResult;

    public ZFBPayBus(PayResult payResult) {
        this.payResult = payResult;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }
}
