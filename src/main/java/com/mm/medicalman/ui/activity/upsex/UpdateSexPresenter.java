/*
 * Sends a profile update that changes only the sex: it reads every other profile field from
 * UserInfo and sends them unchanged along with the new value. On a 200 reply it updates UserInfo,
 * stores it as JSON through the model, posts an OrderBus event and closes the screen.
 */
package com.mm.medicalman.ui.activity.upsex;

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

public class UpdateSexPresenter extends BasePresenter<UpdateSexContract.View2, MedicalRepository> {
    private Subscriber<BaseEntity> updateSubscriber;
    private String TAG = "UpdateSexPresenter";

    UpdateSexPresenter() {}

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{updateSubscriber};
    }

    public void updateSex(String s) {
        // The subscriber reads this copy when it writes the new value to UserInfo after the reply.
        final String sex = s;
        String userId = UserInfo.getInstance().getUserId();
        String name = UserInfo.getInstance().getName();
        String phoneNumber = UserInfo.getInstance().getPhoneNumber();
        String education = UserInfo.getInstance().getEdu();
        String idCard = UserInfo.getInstance().getIDCard();
        String birthdate = UserInfo.getInstance().getBirth();
        String profession = UserInfo.getInstance().getMajor();
        updateSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request still closes the screen after the failure toast.
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
                view.toast("修改失败");
                view.vFinish();
            }

            @Override
            public void onNext(BaseEntity user) {
                handleResult(user);
            }

            public void handleResult(BaseEntity user) {
                if (user != null) {
                    if (user.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast(user.msg);
                        // UserInfo changes only after the server accepts, so a rejected update
                        // leaves the local profile as it was; after the change it is stored and an
                        // OrderBus is posted.
                        UserInfo.getInstance().setSex(sex);
                        model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                        EventBusUtils.post(new OrderBus());
                        view.vFinish();
                    } else {
                        view.toast(user.msg);
                        view.onLoadingStatus(2);
                    }
                } else {
                    // A null reply only closes the loading dialog, with no message, and the screen
                    // stays open.
                    view.onLoadingStatus(2);
                }
            }
        };
        view.showLoadDialog("修改中");
        model.updateProfile(getTime(), getToken(), userId, name, phoneNumber, s, education, idCard, birthdate, profession)
                .subscribe(updateSubscriber);
    }
}
