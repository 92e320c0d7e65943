/*
 * Presenter for the exam screen. It builds its repository through ExamSdkProvider, gives its one
 * subscriber field to BasePresenter through getSubscribers, and takes the library's two refresh
 * callbacks.
 */
package com.mm.medicalman.ui.activity.subject;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamQuestionsEntity;

import rx.Subscriber;

public class SubjectPresenter extends BasePresenter<SubjectView, MedicalRepository> implements com.syvaren.library.RefreshCallback {
    private static final String TAG = SubjectPresenter.class.getName();
    private Subscriber<BaseEntity<ExamQuestionsEntity>> subscriber;

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // The array holds exactly the subscriber field, whatever its value is at the time of the
        // call.
        return new Subscriber[]{subscriber};
    }

    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
