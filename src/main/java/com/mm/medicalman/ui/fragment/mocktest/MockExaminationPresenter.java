/*
 * Presenter for the exam list screen, whose model comes from ExamSdkProvider. getSubscriptions
 * returns an array holding the single examSubscriber field, which is null unless it has been
 * assigned.
 */
package com.mm.medicalman.ui.fragment.mocktest;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExaminationEntity;

import com.syvaren.library.LibCallback;

import rx.Subscriber;

/**
 * 考试模拟
 */

public class MockExaminationPresenter extends BasePresenter<MockExaminationView, MedicalRepository>
        implements LibCallback {
    private static final String TAG = MockExaminationPresenter.class.getName();
    /**
     * Stays null until assigned, so the array from getSubscriptions can hold a null entry.
     */
    private Subscriber<BaseEntity<ExaminationEntity>> examSubscriber;


    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{examSubscriber};
    }

    @Override
    public void loadExamList() {

    }

    @Override
    public void release() {

    }

}
