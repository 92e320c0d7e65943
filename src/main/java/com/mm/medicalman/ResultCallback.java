/*
 * Callback contract delivering a typed success value or a FaceException.
 */
package com.mm.medicalman;

import com.mm.medicalman.exception.FaceException;

/**
 * 接口请求结果返回
 */
public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(FaceException e);
}
