/*
 * Fetches the user's exam list and count for the simulated-exam fragment and pushes the outcome to
 * its view. loadExamList builds a subscriber, shows a loading message, and subscribes to the
 * repository's getExamination call with the time, the token and the current user id. The
 * subscriber then reports status 0 with the data, or status 2 on failure.
 */
package com.mm.medicalman.ui.fragment.examination;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class ExaminationPresenter extends BasePresenter<ExaminationContract.View2, MedicalRepository> implements com.syvaren.library.RefreshCallback {
    private static final String TAG = ExaminationPresenter.class.getName();

    private Subscriber<BaseEntity<ExaminationEntity>> subscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }


    @Override
    protected Subscriber[] getSubscribers() {
        // Holds only the subscriber from the latest load, and null before the first one.
        return new Subscriber[]{subscriber};
    }


    public void loadExamList() {
        // Each call replaces the field, so getSubscribers returns this request, not earlier ones.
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
                // Example: a null response gives only status 2. Code 500 shows its msg and then
                // status 2. Code 200 with null data gives status 0 and no display.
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
        view.showToast("加载中");
        model.getExamination(getTime(), getToken(), UserInfo.getInstance().getUserId()).subscribe(subscriber);
    }



    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
