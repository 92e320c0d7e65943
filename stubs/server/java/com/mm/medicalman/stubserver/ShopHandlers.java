/*
 * Part of the backend stand-in (see BackendStub): the shop's goods, categories, search, banners and the cart.
 */
package com.mm.medicalman.stubserver;

class ShopHandlers {
    private final BackendStub stub;

    ShopHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
