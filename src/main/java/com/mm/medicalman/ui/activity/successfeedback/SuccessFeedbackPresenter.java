package com.mm.medicalman.ui.activity.successfeedback;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.AboutEntity;

import rx.i;

public class SuccessFeedbackPresenter extends BasePresenter<SuccessFeedbackView, MedicalRepository> {
    private i<BaseEntity<AboutEntity>> subscriber;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected i[] getSubscribers() {
        return new i[]{subscriber};
    }
}
