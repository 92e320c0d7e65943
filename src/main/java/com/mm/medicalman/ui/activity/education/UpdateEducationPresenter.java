/*
 * Sends an education change to the server and, on success, mirrors it into the UserInfo singleton.
 * updateEducation reads the rest of the profile from UserInfo, so the request carries the full
 * profile with only the education replaced. It shows a loading dialog, then subscribes a new
 * Subscriber that reports back through the View2 view. Each call replaces the subscription field,
 * which getSubscriptions hands to the base class.
 */
package com.mm.medicalman.ui.activity.education;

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

public class UpdateEducationPresenter extends BasePresenter<EducationContract.View2, MedicalRepository> {
    private Subscriber<BaseEntity> subscription;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscription};
    }

    public void updateEducation(final String education) {
        final String userId = UserInfo.getInstance().getUserId();
        final String name = UserInfo.getInstance().getName();
        final String tel = UserInfo.getInstance().getPhoneNumber();
        final String sex = UserInfo.getInstance().getSex();
        String edu = UserInfo.getInstance().getEdu();
        final String idCard = UserInfo.getInstance().getIDCard();
        final String birth = UserInfo.getInstance().getBirth();
        final String major = UserInfo.getInstance().getMajor();
        // Code 200 saves locally and closes. Any other code toasts the server message and keeps
        // the screen open. A null entity only hides the dialog, and an error toasts a failure and
        // closes.
        subscription = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable throwable) {
                view.onLoadingStatus(2);
                Logger.error("UpdateEducationPresenter", throwable.getMessage());
                view.toast("修改失败");
                view.vFinish();

            }

            @Override
            public void onNext(final BaseEntity baseEntity) {
                handleResult(baseEntity);
            }

            public void handleResult(final BaseEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast(baseEntity.msg);
                        UserInfo.getInstance().setEdu(education);
                        // The whole UserInfo, now holding the new education, is serialized to JSON
                        // and passed to setUserInfo.
                        String accountInfo = new Gson().toJson(UserInfo.getInstance());
                        service.setUserInfo(accountInfo);
                        // Posted only after UserInfo is updated, so a subscriber that reads
                        // UserInfo then gets the new education.
                        EventBusUtils.post(new OrderBus());
                        view.vFinish();
                        return;
                    } else {
                        view.toast(baseEntity.msg);
                    }
                }

                view.onLoadingStatus(2);
            }
        };
        // Shown before the request starts; every branch above ends by hiding it through
        // onLoadingStatus.
        view.showLoadDialog("修改中");
        service.updateProfile(getTime(), getToken(), userId, name, tel, sex, education, idCard, birth, major).subscribe(subscription);
    }
}
