/*
 * Part of the backend stand-in (see BackendStub): profile edits, the avatar and feedback.
 */
package com.mm.medicalman.stubserver;

class ProfileHandlers {
    private final BackendStub stub;

    ProfileHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
