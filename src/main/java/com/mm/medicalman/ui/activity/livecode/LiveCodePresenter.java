/*
 * Presenter for the join-code screen that starts no requests: getSubscriptions returns an empty
 * array and both refresh callbacks do nothing. Its repository still comes from ExamSdkProvider
 * through createModel.
 */
package com.mm.medicalman.ui.activity.livecode;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import com.syvaren.library.RefreshCallback;

import rx.Subscriber;

/**
 * 登录参加码界面的Presenter
 */
public class LiveCodePresenter extends BasePresenter<LiveCodeView, MedicalRepository> implements RefreshCallback {
    private static final String TAG = LiveCodePresenter.class.getName();

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[0];
    }


    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
