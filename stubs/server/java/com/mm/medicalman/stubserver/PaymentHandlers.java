/*
 * Part of the backend stand-in (see BackendStub): enrolment in exams with its review, unpaid courses, orders of the four kinds and their payment state.
 */
package com.mm.medicalman.stubserver;

class PaymentHandlers {
    private final BackendStub stub;

    PaymentHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
