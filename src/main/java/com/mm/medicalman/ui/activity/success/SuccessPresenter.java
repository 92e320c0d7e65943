/*
 * Presenter for the success screen; it only builds a repository through ExamSdkProvider and has no
 * subscriptions.
 */
package com.mm.medicalman.ui.activity.success;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class SuccessPresenter extends BasePresenter<SuccessView, MedicalRepository> {

    /**
     * The constructor is package-private, so only classes in this package, such as
     * SuccessActivity, can create it.
     */
    SuccessPresenter() {
    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        return new Subscriber[0];
    }
}
