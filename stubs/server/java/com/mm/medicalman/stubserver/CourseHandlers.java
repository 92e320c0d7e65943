/*
 * Part of the backend stand-in (see BackendStub): course details (course/courseInfo, course/watch), live lists.
 */
package com.mm.medicalman.stubserver;

class CourseHandlers {
    private final BackendStub stub;

    CourseHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
    }
}
