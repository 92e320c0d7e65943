package com.mm.medicalman.ui.activity.buysuccess;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.i;

public class BuySuccessPresenter extends BasePresenter<BuySuccessView, MedicalRepository> {
    @Override
    protected i[] getSubscribers() {
        return new i[0];
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }
}
