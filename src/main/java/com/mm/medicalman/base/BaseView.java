package com.mm.medicalman.base;

/**
 * What every screen's contract view has in common: the loading state (0 done, 1 loading, 2 failed,
 * 4 no data) and request errors.
 */
public interface BaseView {
    void onLoadingStatus(int status);

    void onError(Throwable e);
}
