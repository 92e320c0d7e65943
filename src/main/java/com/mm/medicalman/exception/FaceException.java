package com.mm.medicalman.exception;

/**
 * A failure of the face service: an error number (10000 network, 110 token, 11000 parse) and its
 * message, and the cause where there is one. Both show in the exception's text (and so in its
 * stack trace).
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public FaceException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "FaceException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
