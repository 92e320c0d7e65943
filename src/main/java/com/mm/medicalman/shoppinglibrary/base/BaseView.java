package com.mm.medicalman.shoppinglibrary.base;

/**
 * What every shop screen's view has in common: the loading state (0 done, 1 network failure,
 * 2 failed, 4 loading) and request errors.
 */
public interface BaseView {
    void onLoadingStatus(int status);

    void onError(Throwable e);
}
