/*
 * Backs SettingActivity. The message switch and session clearing are direct calls into the
 * MedicalRepository model. requestLogout sends an account-unbind request with the time, token and
 * user id through RxJava and reports the reply to the view.
 */
package com.mm.medicalman.ui.activity.setting;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView, MedicalRepository> {

    private final static String TAG = SettingPresenter.class.getName();

    private Subscriber<BaseEntity> subscriber;

    /**
     * Package-private, so only classes in this package, such as SettingActivity, can create it.
     */
    SettingPresenter() {

    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        // Holds the last unbind subscriber, which is null until requestLogout has run once.
        return new Subscriber[]{
                subscriber
        };
    }

    /**
     * The message switch is stored in the model's message setting.
     */
    public void setMessageEnabled(boolean enabled) {
        mModel.setMessageEnabled(enabled);
    }

    public boolean isMessageEnabled() {
        return mModel.isMessageEnabled();
    }

    public void clearSession() {
        mModel.clearUserData();
    }

    // 解除绑定
    public void requestLogout() {

        subscriber = new Subscriber<BaseEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                // Success and failure alike toast the server's message and close the dialog with
                // status 2; no local data is changed.
                if (baseEntity != null) {
                    mView.toast(baseEntity.msg);
                }
                mView.onLoadingStatus(2);
            }
        };
        mView.showLoadDialog("加载中");
        mModel.unbindAccount(getTime()
                , getToken()
                , UserInfo.getInstance().getUserId())
                .subscribe(subscriber);

    }


}
