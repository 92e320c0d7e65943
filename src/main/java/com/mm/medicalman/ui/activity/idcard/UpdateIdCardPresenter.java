/*
 * Saves a new ID number by sending the whole user profile, read from UserInfo, with only the ID
 * number replaced. On code 200 it updates UserInfo, stores it as JSON through the repository,
 * posts an OrderBus event and closes the screen. Other codes toast the server message and keep the
 * screen open, while request errors toast a failure message and close it.
 */
package com.mm.medicalman.ui.activity.idcard;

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

public class UpdateIdCardPresenter extends BasePresenter<IdCardContract.IdCardView, MedicalRepository> {

    private Subscriber<BaseEntity> subscriber;

    UpdateIdCardPresenter() {

    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Returns the subscriber of the most recent update only.
        return new Subscriber[]{subscriber};
    }


    public void updateIdCard(final String idCard) {
        // The other profile fields are read once, before the request, so they are sent as they
        // were when save was tapped.
        String userId = UserInfo.getInstance().getUserId();
        String name = UserInfo.getInstance().getName();
        String tel = UserInfo.getInstance().getPhoneNumber();
        String sex = UserInfo.getInstance().getSex();
        String education = UserInfo.getInstance().getEdu();
        String birth = UserInfo.getInstance().getBirth();
        String major = UserInfo.getInstance().getMajor();
        subscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error("UpdateIDCardPresenter", e.getMessage());
                view.toast("修改失败");
                view.vFinish();
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                handleResponse(baseEntity);
            }

            private void handleResponse(BaseEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast(baseEntity.msg);
                        // UserInfo changes only after the server accepts; the whole object is then
                        // serialized with Gson and saved.
                        UserInfo.getInstance().setIDCard(idCard);
                        repository.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                        EventBusUtils.post(new OrderBus());
                        view.vFinish();
                        return;
                    } else {
                        view.toast(baseEntity.msg);
                    }
                }
                // Reached for a null reply or a non-200 code, and the screen stays open.
                view.onLoadingStatus(2);

            }
        };
        view.showLoadDialog("修改中");
        repository.updateProfile(getTime(),getToken(), userId, name, tel, sex, education, idCard, birth, major).subscribe(subscriber);
    }

}
