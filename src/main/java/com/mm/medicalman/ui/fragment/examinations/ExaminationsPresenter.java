/*
 * Loads the exam data for a given user and reports it to the examinations fragment.
 * loadExaminations shows a loading message, creates a subscriber, and subscribes to the
 * repository's getExamination call with the time, the token and the passed user id. Success
 * reaches the view as status 0 plus the data, and any failure ends with status 2.
 */
package com.mm.medicalman.ui.fragment.examinations;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class ExaminationsPresenter extends BasePresenter<ExaminationsContract.View2, MedicalRepository> implements com.syvaren.library.RefreshCallback {
    private static final String TAG = ExaminationsPresenter.class.getName();

    private Subscriber<BaseEntity<ExaminationEntity>> subscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }


    @Override
    protected Subscriber[] getSubscribers() {
        // Returns only the subscriber of the most recent load; before any load, the array holds
        // null.
        return new Subscriber[]{subscriber};
    }


    public void loadExaminations(String userId) {
        // The loading message goes out before the request starts, and a later onLoadingStatus call
        // lets the view hide it.
        view.showToast("加载中");
        subscriber = new Subscriber<BaseEntity<ExaminationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExaminationEntity> data) {
                handleResult(data);
            }

            // loading status: 0 on success, 2 on failure
            private void handleResult(BaseEntity<ExaminationEntity> data) {
                // Example: a null response gives status 2 alone. Code 500 shows data.msg and then
                // status 2. Code 200 with non-null data reports status 0 and then shows the data.
                if (null != data) {
                    if (data.code == 200) {
                        view.onLoadingStatus(0);
                        ExaminationEntity examEntity = data.data;
                        if (null != examEntity) {
                            view.showExaminationData(examEntity);
                        }
                        return;
                    } else {
                        view.showMessage(data.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.getExamination(getTime(), getToken(), userId).subscribe(subscriber);
    }



    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
