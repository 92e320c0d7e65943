/*
 * Loads the enrollment exam list from the repository and reports the outcome to the attached view.
 * loadEnrollList shows a loading dialog, then subscribes a new subscriber to getExams with the
 * current time and token. The reply's code must be 200 before its data reaches the view.
 * getSubscriptions hands back whichever subscriber was created last.
 */
package com.mm.medicalman.ui.activity.enroll;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamsEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class EnrollPresenter extends BasePresenter<EnrollContract.View2, MedicalRepository> {
    /**
     * Replaced on every loadEnrollList call, and null until the first one.
     */
    private Subscriber<BaseEntity<List<ExamsEntity>>> subscriber;
    private static final String TAG = EnrollPresenter.class.getName();

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    EnrollPresenter() {
    }

    public void loadEnrollList() {
        subscriber = new Subscriber<BaseEntity<List<ExamsEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport error reports status 2, the same code used for a rejected reply, so
                // the view gets the same signal for both.
                mView.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<ExamsEntity>> result) {
                handleEntity(result);
            }

            public void handleEntity(BaseEntity<List<ExamsEntity>> result) {
                // The labeled block lets the success path leave early, and every other path falls
                // through to status 2. For example, code 200 with an empty list reports 0 and sets
                // no data. Code 500 shows result.msg and then reports 2. A null result skips the
                // toast and reports 2.
                METHOD:
                {
                    if (result != null) {
                        if (result.code == 200) {
                            mView.onLoadingStatus(0);
                            List<ExamsEntity> data = result.data;
                            if (data != null && data.size() > 0) {
                                mView.setEnrollData(data);
                            }
                            break METHOD;
                        }
                        // 展示消息
                        mView.toast(result.msg);
                    }
                    // 请求失败
                    mView.onLoadingStatus(2);
                }
            }
        };
        // Shown before subscribing, so the dialog is up before any callback can hide it through
        // onLoadingStatus.
        mView.showLoadDialog("加载中");
        mModel.getExams(getTime(), getToken())
                .subscribe(subscriber);
    }
}
