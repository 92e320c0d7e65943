/*
 * Loads one exam's detail for ExaminationActivity. loadDetail shows a loading dialog, then
 * requests the detail with the time, token, exam id and current user id. It sends status 0 on a
 * 200 response and passes the data to setData. It sends status 2 on errors, null responses or
 * other codes, and for other codes it also toasts the server message. Each call replaces the
 * single subscriber that getSubscriptions lists. The refresh callbacks do nothing.
 */
package com.mm.medicalman.ui.activity.examination;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExaminationDetailEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class ExaminationPresenter extends BasePresenter<ExaminationContract.View2, MedicalRepository> implements com.syvaren.library.RefreshCallback{

    private static final String TAG = ExaminationPresenter.class.getName();


    /**
     * Replaced on every loadDetail call, so getSubscriptions returns only the most recent
     * request's subscriber.
     */
    private Subscriber<BaseEntity<ExaminationDetailEntity>> subscriber;

    ExaminationPresenter() {}

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{
                subscriber
        };
    }


    public void loadDetail(String examinationId) {


        subscriber = new Subscriber<BaseEntity<ExaminationDetailEntity>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onLoadingStatus(2);
                }
                // Only the error message is logged, not the stack trace.
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExaminationDetailEntity> baseEntity) {
                if (baseEntity != null) {
                    // A 200 code with null data still sends status 0 but leaves the screen
                    // unchanged.
                    if (baseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        ExaminationDetailEntity entity = baseEntity.data;
                        if (entity != null) {
                            view.setData(entity);
                        }
                        // Returning here keeps the failure status below from following a success.
                        return;
                    } else {
                        view.toast(baseEntity.msg);
                    }
                }
                // Null response or non-200 code: report loading failure
                view.onLoadingStatus(2);
            }
        };

        // The dialog goes up before the request; the activity's onLoadingStatus closes it whatever
        // the outcome.
        view.showLoadDialog("加载中");
        model.getExaminationDetail(getTime(),getToken(),examinationId, UserInfo.getInstance().getUserId()).subscribe(subscriber);
    }



    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
