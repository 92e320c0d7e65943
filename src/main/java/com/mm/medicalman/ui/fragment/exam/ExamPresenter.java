/*
 * Presenter for the exam tab that only creates the repository model and makes no requests, so it
 * reports an empty subscriber array.
 */
package com.mm.medicalman.ui.fragment.exam;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class ExamPresenter extends BasePresenter<ExamView, MedicalRepository> {

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{

        };
    }
}
