/*
 * Presenter for the purchase-result screen. It tracks no subscriptions, so getSubscribers returns
 * an empty array, and its model is the repository from ExamSdkProvider.createSdk().
 */
package com.mm.medicalman.ui.activity.buysuccess;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class BuySuccessPresenter extends BasePresenter<BuySuccessView, MedicalRepository> {
    @Override
    protected Subscriber[] getSubscribers() {
        return new Subscriber[0];
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }
}
