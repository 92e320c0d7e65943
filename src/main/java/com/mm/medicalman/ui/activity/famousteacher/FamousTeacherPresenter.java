/*
 * Loads the famous-teacher data for FamousTeacherActivity and reports the outcome through the
 * view. loadTeachers sends getTime() and getToken() to the model's getFamousTeacher and subscribes
 * one Subscriber, which is also what getSubscribers hands to BasePresenter. Any call to
 * onLoadingStatus with 2 means failure: an error, a null response or a code other than 200, and a
 * non-null failed response also has its msg toasted. A response with code 200 reports status 0 and
 * passes non-null data to setData. The two refresh callbacks only log.
 */
package com.mm.medicalman.ui.activity.famousteacher;

import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.FamousTeacherEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class FamousTeacherPresenter extends
        //继承BasePresenter
        BasePresenter<FamousTeacherContract.FamousTeacherView,
                MedicalRepository> implements RefreshCallback {

    private static final String TAG = FamousTeacherPresenter.class.getName();
    /**
     * The current request's subscriber; null before the first loadTeachers call.
     */
    private Subscriber<BaseEntity<FamousTeacherEntity>> subscription;

    FamousTeacherPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // Can hold a null element if no load has run yet.
        return new Subscriber[]{subscription};
    }

    //定义请求网络数据
    public void loadTeachers() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription =
                new Subscriber<BaseEntity<FamousTeacherEntity>>() {

                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        // Status 2 makes the activity hide its loading dialog without any data.
                        mView.onLoadingStatus(2);
                        Logger.error(TAG,
                                e.getMessage());
                    }

                    @Override
                    public void onNext(BaseEntity<FamousTeacherEntity> result) {
                        handleResponse(result);
                    }

                    private void handleResponse(BaseEntity<FamousTeacherEntity> result) {
                        // Treats only code 200 with a non-null response as success.
                        if (result == null ||
                                result.code != 200) {

                            if (result != null) {
                                // 服务器异常
                                mView.toast(result.msg);

                            }

                            mView.onLoadingStatus(2);
                            return;
                        }

                        // Status 0 is sent before the data check, so the dialog closes even when
                        // data is null.
                        mView.onLoadingStatus(0);

                        FamousTeacherEntity certifyResult =
                                result.data;

                        if (certifyResult != null) {
                            mView.setData(certifyResult);
                        }
                    }
                };
        // Each call replaces the stored subscriber; the previous one is unsubscribed before
        // being replaced.
        mModel
                .getFamousTeacher(getTime(), getToken())
                .subscribe(subscription);
    }

    //正向刷新回调
    @Override
    public void onPositiveRefresh() {
        // Only logs; no reload happens here.
        Logger.debug("Refresh", "FamousTeacherPresenter.onPositiveRefresh");
    }

    //反向刷新回调
    @Override
    public void onNegativeRefresh() {
        // Only logs, as the forward refresh does.
        Logger.debug("Refresh", "FamousTeacherPresenter.onNegativeRefresh");
    }
}
