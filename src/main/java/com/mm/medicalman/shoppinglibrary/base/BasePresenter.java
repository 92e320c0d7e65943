package com.mm.medicalman.shoppinglibrary.base;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the shop's presenters: holds the view, the paging state and the request helper, ends the
 * presenter's requests when the view goes, and makes the request time and token that every request
 * sends first.
 * <p>
 * Presenters name the request helper in three ways (apiService, requestHelper, RequestHelper); all
 * three are the same object.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;

    /** Paging: the page to load next (page / currentPage) and the server's page count. */
    protected int page = 1;
    protected int totalPages;
    protected int currentPage = 1;
    protected int lastLoadedPage;

    protected final RequestHelper apiService;
    protected final RequestHelper requestHelper;
    protected final RequestHelper RequestHelper;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The request time that getTimestamp last gave, until buildSignature signs it. */
    private String lastTimestamp;

    public BasePresenter() {
        RequestHelper helper = com.mm.medicalman.shoppinglibrary.base.RequestHelper.getInstance();
        apiService = helper;
        requestHelper = helper;
        RequestHelper = helper;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /** Ends every request the presenter still runs and lets the view go. */
    public void detachView() {
        disposables.clear();
        view = null;
    }

    /** Keeps a running request so that detachView can end it. */
    void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** The request time: seconds since the epoch. */
    protected String getTimestamp() {
        lastTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return lastTimestamp;
    }

    /** The request token: the MD5 of the request time, in hex. */
    protected String buildSignature() {
        String time = lastTimestamp != null ? lastTimestamp : getTimestamp();
        lastTimestamp = null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(time.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return time;
        }
    }
}
