/*
 * Part of the backend stand-in (see BackendStub): the online exams: papers, examinee checks, photo uploads and submitted answers.
 */
package com.mm.medicalman.stubserver;

class OnlineExamHandlers {
    private final BackendStub stub;

    OnlineExamHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
