/*
 * Sets a password by binding an account on the server. setPassword fills avatar, nickname, openId
 * and unionId from the UserInfo singleton and hands everything to bindAccount. bindAccount
 * encrypts the password, adds getTime() and getToken(), and subscribes to model.setPassword. On a
 * code-200 reply it saves the returned user id into UserInfo, stores UserInfo as JSON through the
 * model and marks the user logged in, then calls view.resultOk. The latest subscriber is kept in a
 * field so that getSubscriptions can return it to BasePresenter.
 */
package com.mm.medicalman.ui.activity.pass;

import com.google.gson.Gson;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LoginEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CryptoUtil;

import rx.Subscriber;

public class PasswordPresenter extends BasePresenter<PasswordContract.PasswordView, MedicalRepository> {

    private Subscriber<BaseEntity<LoginEntity>> subscriber;

    PasswordPresenter() {
    }

    @Override
    public MedicalRepository getModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // The array holds only the subscriber most recently created by bindAccount.
        return new Subscriber[]{subscriber};
    }

    public void setPassword(String tel, String pwd,  String invite_code,String type) {
        bindAccount(UserInfo.getInstance().getAvatar(), UserInfo.getInstance().getNickName(), UserInfo.getInstance().getOpenId(), UserInfo.getInstance().getUnionId(),invite_code, tel, pwd, type);
    }

    public void bindAccount( String avatar, String nick_name, String openid, String unionid, String invite_code, String tel, String pwd, String type) {
        // Each call replaces the field, so an earlier subscriber is no longer returned by
        // getSubscriptions.
        subscriber = new Subscriber<BaseEntity<LoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a transport error the dialog is hidden and a toast is shown, but the screen
                // stays open so the user can retry.
                view.onLoadingStatus(2);
                view.sendToast("绑定失败！");

            }

            @Override
            public void onNext(BaseEntity<LoginEntity> result) {
                // A null reply or any code other than 200 also closes the screen through vFinish,
                // unlike onError.
                if (result == null || result.code != 200) {
                    view.sendToast("绑定失败！");
                    view.onLoadingStatus(2);
                    view.vFinish();
                    return;
                }
                view.onLoadingStatus(0);
                LoginEntity baseResult = result.data;

                // If data is null, nothing is stored, yet resultOk still runs.
                if (baseResult != null) {
                    String user_id = baseResult.getUser_id();
                    UserInfo.getInstance().setUserId(user_id);
                    model.setUserInfo(new Gson().toJson(UserInfo.getInstance()));
                    model.setLoggedIn(true);
                }
                view.resultOk();
            }
        };

        // Only CryptoUtil.encrypt(pwd) reaches the model; the plain password is not passed on.
        model
                .setPassword(getTime(), getToken(), avatar, nick_name, openid, unionid, invite_code, tel, CryptoUtil.encrypt(pwd), type)
                .subscribe(subscriber);

    }
}
