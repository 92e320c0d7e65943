/*
 * Fetches a single exam's detail and passes the result to the attached view. loadExamDetail shows
 * a loading dialog, then subscribes a fresh subscriber to getExamDetail. The request carries the
 * time, the token, the exam id and the user id from UserInfo. Only a 200 reply with non-null data
 * reaches setData.
 */
package com.mm.medicalman.ui.activity.enrolldetails;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamDetailEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class EnrollDetailsPresenter extends BasePresenter<EnrollDetailsContract.View2, MedicalRepository> {
    private static final String TAG = EnrollDetailsPresenter.class.getName();
    /**
     * Overwritten on each loadExamDetail call and null before the first; getSubscriptions returns
     * whichever one is current.
     */
    private Subscriber<BaseEntity<ExamDetailEntity>> subscriber;

    EnrollDetailsPresenter() {

    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscriber};
    }

    /**
     * 获取考试详情
     */
    public void loadExamDetail(String enrollId) {
        subscriber = new Subscriber<BaseEntity<ExamDetailEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<ExamDetailEntity> result) {
                handleEntity(result);
            }

            public void handleEntity(BaseEntity<ExamDetailEntity> result) {
                // Unlike the list presenter, the break sits inside the null-data check. A 200 with
                // data reports 0 and sets the data. A 200 with null data reports 0, then toasts
                // result.msg and reports 2. Any other code toasts and reports 2. A null result
                // reports 2 only.
                METHOD:
                {
                    if (result != null) {
                        if (result.code == 200) {
                            mView.onLoadingStatus(0);
                            ExamDetailEntity data = result.data;
                            if (data != null) {
                                mView.setData(data);
                                break METHOD;
                            }
                        }
                        // 展示消息
                        mView.toast(result.msg);
                    }
                    // 请求失败或数据为空
                    mView.onLoadingStatus(2);
                }
            }
        };
        mView.showLoadDialog("加载中");
        // The user id is read from the UserInfo singleton at the moment of the request, not when
        // the presenter is built.
        mModel.getExamDetail(getTime(), getToken(), enrollId, UserInfo.getInstance().getUserId())
                .subscribe(subscriber);
    }
}
