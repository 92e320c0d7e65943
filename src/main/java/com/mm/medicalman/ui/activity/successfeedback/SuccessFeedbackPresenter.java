/*
 * Presenter for the feedback confirmation screen. It builds a repository through ExamSdkProvider
 * and gives its one subscriber field to BasePresenter through getSubscribers.
 */
package com.mm.medicalman.ui.activity.successfeedback;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.AboutEntity;

import rx.Subscriber;

public class SuccessFeedbackPresenter extends BasePresenter<SuccessFeedbackView, MedicalRepository> {
    private Subscriber<BaseEntity<AboutEntity>> subscriber;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // The array holds the subscriber field as it is at the time of the call.
        return new Subscriber[]{subscriber};
    }
}
