/*
 * Gives MineInfoActivity a presenter whose model comes from ExamSdkProvider and which reports no
 * subscriptions, because it issues no requests.
 */
package com.mm.medicalman.ui.activity.mineinfo;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import rx.Subscriber;

public class MineInfoPresenter extends BasePresenter<MineInfoView, MedicalRepository> {

  @Override
  public MedicalRepository createModel() {
    return ExamSdkProvider.createSdk();
  }

  @Override
  protected Subscriber[] getSubscriptions() {
    return new Subscriber[0];
  }

}
