package com.mm.medicalman.base;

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
    /** The request time that getTime last gave, until getToken signs it. */
    private String lastTime;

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
        lastTime = String.valueOf(System.currentTimeMillis() / 1000);
        return lastTime;
    }

    /** The request token: the MD5 of the request time, in hex. */
    protected String getToken() {
        String time = lastTime != null ? lastTime : getTime();
        lastTime = null;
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
