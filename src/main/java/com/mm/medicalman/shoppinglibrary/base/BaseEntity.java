/*
 * Gson fills code, msg and data from the reply by field name; toString prints all three, data
 * through its own toString.
 */
package com.mm.medicalman.shoppinglibrary.base;

/**
 * The shop server's reply envelope: {"code":200,"msg":"...","data":...}.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseEntity{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
