/*
 * Checked exception that pairs a wrapped cause with an integer code, which callers read from a
 * public field.
 */
package com.mm.medicalman.shoppinglibrary.exception;

/**
 * 处理异常返回的code
 *
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
