/*
 * Presenter for the live details screen; it makes no requests, so getSubscriptions returns an
 * empty array.
 */
package com.mm.medicalman.ui.activity.livedetails;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

/**
 * 直播详情界面的Presenter
 */
public class LiveDetailsPresenter extends BasePresenter<LiveDetailsView, MedicalRepository> {

    /**
     * Package-private, so only code in this package, such as LiveDetailsActivity, can create it.
     */
    LiveDetailsPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[0];
    }
}
