/*
 * Sends a profile update carrying a new name and keeps the local user record in step with it. The
 * endpoint takes the whole profile, so updateName reads the other fields from UserInfo and sends
 * them unchanged next to the new name. On code 200 it stores the name in UserInfo, saves the user
 * as JSON through the model, posts an OrderBus event and closes the screen. Another code shows the
 * server message and keeps the screen open; a request error shows a failure toast and closes it.
 */
package com.mm.medicalman.ui.activity.upname;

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

/**
 * 修改名字
 */
public class UpdateNamePresenter extends BasePresenter<UpdateNameContract.UpdateNameView,  MedicalRepository> {

    private static final String TAG = UpdateNamePresenter.class.getName();

    private Subscriber<BaseEntity> subscriber;

    @Override
    public MedicalRepository  createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[] {subscriber};
    }

    public void updateName(final String name) {
        // Profile values are read when save is tapped, so the request carries the profile as it
        // stood then.
        String userId = UserInfo.getInstance().getUserId();
        String phone = UserInfo.getInstance().getPhoneNumber();
        String sex = UserInfo.getInstance().getSex();
        String edu = UserInfo.getInstance().getEdu();
        String id = UserInfo.getInstance().getIDCard();
        String brith = UserInfo.getInstance().getBirth();
        String sub = UserInfo.getInstance().getMajor();
        subscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
                // After an error the screen closes anyway, leaving the name unchanged locally.
                view.toast("修改失败");
                view.vFinish();
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                handleResponse(baseEntity);
            }

            /**
             * 处理响应
             */
            public void handleResponse(BaseEntity mBaseEntity) {
                // A null response only reports failure: no message is shown and the screen stays
                // open.
                if (mBaseEntity != null) {
                    if (mBaseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast(mBaseEntity.msg);
                        // The local name changes only after the server confirms, so a rejected
                        // update leaves UserInfo as it was.
                        UserInfo.getInstance().setName(name);
                        // Saves the whole updated user record, serialized by Gson, so the new name
                        // is kept beyond this screen.
                        model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                        // Posts an OrderBus event so subscribers to it can react to the changed
                        // profile.
                        EventBusUtils.post(new OrderBus());
                        view.vFinish();
                    } else {
                        // The server's message explains the rejection and the screen stays open so
                        // the user can try again.
                        view.toast(mBaseEntity.msg);
                        view.onLoadingStatus(2);
                    }
                } else {
                    view.onLoadingStatus(2);
                }
            }
        };
        view.showLoadDialog("修改中");
        model.updateProfile(getTime(), getToken(), userId, name, phone, sex, edu, id, brith, sub).subscribe(subscriber);
    }
}
