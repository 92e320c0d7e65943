/*
 * Presenter for the video screen. It only supplies a repository from ExamSdkProvider and reports
 * an empty subscription array.
 */
package com.mm.medicalman.ui.activity.video;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsContract, MedicalRepository> {
    /**
     * The constructor is package-private, so only classes in this package can create the
     * presenter.
     */
    VideoDetailsPresenter() {
    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[0];
    }
}
