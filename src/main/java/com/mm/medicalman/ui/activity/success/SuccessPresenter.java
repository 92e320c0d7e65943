package com.mm.medicalman.ui.activity.success;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.i;

public class SuccessPresenter extends BasePresenter<SuccessView, MedicalRepository> {

    SuccessPresenter() {
    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected i[] getSubscribers() {
        return new i[0];
    }
}
