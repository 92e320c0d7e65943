/*
 * Fetches a course's info from the repository made by ExamSdkProvider and passes its detail text
 * to the attached view, reporting loading status 0 on success and 2 otherwise. Each loadDetail
 * call replaces the one subscriber kept in detailSubscriber, which getSubscriptions exposes to the
 * base presenter. The time, token and user id sent with the request come from the base class and
 * UserInfo.
 */
package com.mm.medicalman.ui.fragment.videodetails;

import android.util.Log;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.CourseInfoEntity;
import com.mm.medicalman.entity.UserInfo;

import rx.Subscriber;

/**
 * Loads a course's detail text from the course info.
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsContract.View2, MedicalRepository> {
    private final static String TAG = "VideoDetailsPresenter";

    private Subscriber<BaseEntity<CourseInfoEntity>> detailSubscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{detailSubscriber};
    }

    /**
     * 获取课程详情. Code 200 with data shows its detail (status 0); any other reply or a failure
     * gives status 2.
     */
    public void loadDetail(String courseId) {
        // An earlier request still running is cancelled first, so a late reply for a previous
        // course cannot overwrite the detail of the current one.
        if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
            detailSubscriber.unsubscribe();
        }
        detailSubscriber = new Subscriber<BaseEntity<CourseInfoEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // With no view attached the result is dropped, and the error is not even logged.
                if (view == null) return;
                Log.e(TAG, e.toString());
                view.onError(e);
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<CourseInfoEntity> entity) {
                if (view == null) return;
                // A reply with a code other than 200, or without data, counts as a failure but
                // does not call the view's onError.
                if (entity != null && entity.code == 200 && entity.data != null) {
                    view.showDetail(entity.data.getDetail());
                    view.onLoadingStatus(0);
                } else {
                    view.onLoadingStatus(2);
                }
            }
        };
        model.getCourseInfo(getTime(), getToken(), courseId, UserInfo.getInstance().getUserId())
                .subscribe(detailSubscriber);
    }
}
