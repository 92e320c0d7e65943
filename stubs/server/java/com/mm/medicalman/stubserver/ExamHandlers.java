/*
 * Part of the backend stand-in (see BackendStub): the mock exams: banks, subjects, questions, scores, wrong questions and corrections.
 */
package com.mm.medicalman.stubserver;

class ExamHandlers {
    private final BackendStub stub;

    ExamHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
