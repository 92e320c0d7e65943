package com.mm.medicalman.ui.activity.subject;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamQuestionsEntity;

import rx.i;

public class SubjectPresenter extends BasePresenter<SubjectView, MedicalRepository> implements com.syvaren.library.a_2 {
    private static final String TAG = "com.mm.medicalman.ui.activity.subject.b";
    private i<BaseEntity<ExamQuestionsEntity>> subscriber;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected i[] getSubscribers() {
        return new i[]{subscriber};
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
