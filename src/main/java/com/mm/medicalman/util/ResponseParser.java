package com.mm.medicalman.util;

import com.mm.medicalman.exception.FaceException;

/**
 * fun json to  [T]
 */
public interface ResponseParser<T> {
    T parse(String json) throws FaceException;
}
