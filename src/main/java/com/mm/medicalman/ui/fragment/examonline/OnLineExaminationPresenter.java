/*
 * Fetches the exam list from the repository and reports the outcome to the view. Each loadExams
 * call builds a new subscriber, stores it in the field that getSubscriptions returns, and
 * subscribes it to model.getExamList with the current time and token. A code of 200 closes loading
 * and shows the list when it has entries, and any other code shows the server message. A non-200
 * code, a null response or a stream error reports status 2.
 */
package com.mm.medicalman.ui.fragment.examonline;

import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class OnLineExaminationPresenter extends BasePresenter<OnLineExaminationContract.OnLineExaminationView, MedicalRepository> implements RefreshCallback {

    private static final String TAG = OnLineExaminationPresenter.class.getName();

    /**
     * Replaced on every loadExams call; only the latest one is returned by getSubscriptions.
     */
    private Subscriber<BaseEntity<List<ExamEntity>>> subscriber;


    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    /**
     * Both refresh callbacks are left empty.
     */
    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    /**
     * 获取考试
     */
    public void loadExams() {
        subscriber = new Subscriber<BaseEntity<List<ExamEntity>>>() {

            @Override
            public void onNext(BaseEntity<List<ExamEntity>> data) {
                handleResult(data);
            }

            @Override
            public void onError(Throwable e) {
                // A stream error reports status 2 and logs the message without showing it to the
                // user.
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(BaseEntity<List<ExamEntity>> baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.code == 200) {

                        view.onLoadingStatus(0);
                        List<ExamEntity> data = baseEntity.data;
                        // A null or empty list leaves the rows already shown in place, since
                        // showExams is not called.
                        if (data != null && data.size() > 0) {
                            view.showExams(data);
                        }
                        return;

                    } else {
                        view.showMessage(baseEntity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };


        model.getExamList(getTime(), getToken()).subscribe(subscriber);
    }
}
