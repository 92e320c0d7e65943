package com.mm.medicalman.ui.activity.livecode;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BasePresenter;

import com.syvaren.library.a_2;

import rx.i;

/**
 * 登录参加码界面的Presenter
 */
public class LiveCodePresenter extends BasePresenter<LiveCodeView, MedicalRepository> implements a_2 {
    private static final String TAG = "com.mm.medicalman.ui.activity.livecode.b";

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    /**
     * Returns an empty array rather than null because this presenter holds no subscriptions.
     */
    @Override
    protected i[] getSubscriptions() {
        return new i[0];
    }


    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
