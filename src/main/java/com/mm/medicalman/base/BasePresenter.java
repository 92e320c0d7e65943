package com.mm.medicalman.base;

import android.text.format.DateUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Subscriber;

/**
 * Base of every presenter: holds the view and the repository, ends the presenter's subscriptions when
 * the view goes, and makes the request time and token that every request sends first.
 * <p>
 * Presenters name these members in several ways (view/mView, model/repository/mModel/service/apiService,
 * createModel/createRepository/..., getSubscriptions/getSubscribers/getObservables); each other name
 * stands for the same thing.
 */
public abstract class BasePresenter<V, M> {
    protected V view;
    protected V mView;
    protected M model;
    protected M repository;
    protected M mModel;
    protected M service;
    protected M apiService;
    /** A time handed out by getTime or getToken and not yet taken by the other of the two. */
    private String pairedTime;
    private boolean pairedByToken;
    private long pairedAt;

    public BasePresenter() {
        M m = createModel();
        model = m;
        repository = m;
        mModel = m;
        service = m;
        apiService = m;
    }

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    /** Unsubscribes every subscription the presenter still holds and lets the view go. */
    public void detachView() {
        Subscriber[] subscribers = getSubscriptions();
        if (subscribers != null) {
            for (Subscriber subscriber : subscribers) {
                if (subscriber != null && !subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }
        }
        view = null;
        mView = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public M createModel() {
        return createRepository();
    }

    public M createRepository() {
        return getModel();
    }

    public M getModel() {
        return getApiService();
    }

    public M getApiService() {
        return createApiService();
    }

    public M createApiService() {
        return null;
    }

    protected Subscriber[] getSubscriptions() {
        return getSubscribers();
    }

    protected Subscriber[] getSubscribers() {
        return getObservables();
    }

    protected Subscriber[] getObservables() {
        return new Subscriber[0];
    }

    /** The request time: seconds since the epoch. */
    protected String getTime() {
        return takeTime(false);
    }

    /**
     * A time handed out by the other of getTime and getToken less than a second ago is taken, so
     * that a request's time and token stand for the same second; else a new time is handed out.
     */
    private String takeTime(boolean byToken) {
        long now = System.currentTimeMillis();
        if (pairedTime != null && pairedByToken != byToken && now - pairedAt < DateUtils.SECOND_IN_MILLIS) {
            String time = pairedTime;
            pairedTime = null;
            return time;
        }
        pairedTime = String.valueOf(now / 1000);
        pairedByToken = byToken;
        pairedAt = now;
        return pairedTime;
    }

    /** The request token: the MD5 of the request time, in hex. */
    protected String getToken() {
        String time = takeTime(true);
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
