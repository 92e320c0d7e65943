/*
 * Saves a new phone number by resending the whole profile: every other field is read from the
 * UserInfo singleton and passed unchanged to updateProfile with the new phone. On a 200 response
 * it updates UserInfo, persists it as JSON through model.setUserInfo, posts OrderBus and closes
 * the screen. On a non-200 response it shows the message and leaves the screen open; on a request
 * error it shows a failure toast and closes.
 */
package com.mm.medicalman.ui.activity.phone;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.bus.OrderBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.UpdatePhoneView, MedicalRepository> {

    private Subscriber<BaseEntity> updateSubscriber;

    UpdatePhonePresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{updateSubscriber};
    }

    public void updatePhone(String phone) {
        // These values are read before the request, so changes made to UserInfo while the request
        // is pending are not sent.
        String userId = UserInfo.getInstance().getUserId();
        String name = UserInfo.getInstance().getName();
        String sex = UserInfo.getInstance().getSex();
        String education = UserInfo.getInstance().getEdu();
        String idCard = UserInfo.getInstance().getIDCard();
        String birthday = UserInfo.getInstance().getBirth();
        String professional = UserInfo.getInstance().getMajor();
        updateSubscriber = new Subscriber<BaseEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error("UpdatePhonePresenter", e.getMessage());
                view.toast("修改失败");
                view.vFinish();
            }

            @Override
            public void onNext(BaseEntity value) {
                handleResponse(value);
            }

            public void handleResponse(BaseEntity entity) {
                String msg;
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        msg = entity.msg;
                        view.toast(msg);
                        // The local phone changes only after the server accepts it; it is then
                        // serialized so that the stored copy matches.
                        UserInfo.getInstance().setPhoneNumber(phone);
                        model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                        EventBusUtils.post(new OrderBus());
                        view.vFinish();
                        // The return skips the trailing onLoadingStatus(2).
                        return;
                    } else {
                        msg = entity.msg;
                        view.toast(msg);
                    }
                }
                // Reached for a non-200 response and also for a null entity, which shows no toast.
                view.onLoadingStatus(2);
            }
        };
        // The dialog is shown before subscribing; success calls onLoadingStatus(0) and failure
        // calls onLoadingStatus(2), and either one hides it in the activity.
        view.showLoadDialog("修改中");
        model.updateProfile(getTime(), getToken(), userId, name, phone, sex, education, idCard, birthday, professional).subscribe(updateSubscriber);
    }

}
