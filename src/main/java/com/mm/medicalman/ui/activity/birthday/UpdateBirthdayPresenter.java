/*
 * Sends a birth-date change to the server as a full profile update built from the cached UserInfo,
 * then mirrors the change locally. On a 200 response it stores the new date in UserInfo, saves the
 * whole object as JSON through the repository, posts an OrderBus event and closes the screen. A
 * network error also closes the screen after a failure toast, while a rejected or null response
 * leaves it open.
 */
package com.mm.medicalman.ui.activity.birthday;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.bus.OrderBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class UpdateBirthdayPresenter extends BasePresenter<UpdateBirthdayContract.UpdateBirthdayView, MedicalRepository> {

    private Subscriber<BaseEntity> subscriber;

    UpdateBirthdayPresenter() {

    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Holds null until updateBirthday runs; each later call replaces the stored subscriber.
        return new Subscriber[]{subscriber};
    }

    public void updateBirthday(String birthday) {
        // The other profile fields are read from UserInfo before the request and resent unchanged,
        // so only the birth date differs from the cached profile.
        String userId = UserInfo.getInstance().getUserId();
        String name = UserInfo.getInstance().getName();
        String phoneNum = UserInfo.getInstance().getPhoneNumber();
        String sex = UserInfo.getInstance().getSex();
        String edu = UserInfo.getInstance().getEdu();
        String iDCard = UserInfo.getInstance().getIDCard();
        String major = UserInfo.getInstance().getMajor();

        subscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadingStatus(2);
                Logger.log("UpdateBirthdayPresenter", e.getMessage());
                mView.toast("修改失败");
                // A network or parsing error closes the screen after the failure toast, so the
                // user must reopen it to retry.
                mView.vFinish();
            }

            @Override
            public void onNext(BaseEntity entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity entity) {
                // A null entity gets no toast, only the failure status below.
                if (entity != null){
                    if (entity.code == 200) {
                        mView.onLoadingStatus(0);
                        mView.toast(entity.msg);
                        // The cached UserInfo changes only after the server accepts, then is
                        // serialized whole with Gson and handed to setUserInfo.
                        UserInfo.getInstance().setBirth(birthday);
                        Gson gson = new Gson();
                        mModel.setUserInfo(gson.toJson(UserInfo.getInstance()));
                        // The event is posted only after the local copy has been updated and
                        // saved.
                        EventBusUtils.post(new OrderBus());
                        mView.vFinish();
                        return;
                    } else {
                        // A rejected update keeps the screen open and shows the server's msg.
                        mView.toast(entity.msg);
                    }
                }
                mView.onLoadingStatus(2);
            }
        };
        // The dialog is shown before subscribing so that it is visible while the request runs.
        mView.showLoadDialog("修改中");
        mModel.updateProfile(getTime(), getToken(), userId, name, phoneNum, sex, edu, iDCard, birthday, major).subscribe(subscriber);
    }
}
