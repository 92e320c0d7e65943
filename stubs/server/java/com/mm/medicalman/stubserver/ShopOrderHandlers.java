/*
 * Part of the backend stand-in (see BackendStub): the shop's addresses, orders, payment, logistics and messages.
 */
package com.mm.medicalman.stubserver;

class ShopOrderHandlers {
    private final BackendStub stub;

    ShopOrderHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
