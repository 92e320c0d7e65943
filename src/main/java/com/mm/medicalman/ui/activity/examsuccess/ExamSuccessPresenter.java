/*
 * Presenter for the exam-success screen: it builds its model from ExamSdkProvider and registers no
 * subscribers.
 */
package com.mm.medicalman.ui.activity.examsuccess;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class ExamSuccessPresenter extends BasePresenter<ExamSuccessView, MedicalRepository> {
    ExamSuccessPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // An empty array, since this presenter makes no requests.
        return new Subscriber[0];
    }
}
