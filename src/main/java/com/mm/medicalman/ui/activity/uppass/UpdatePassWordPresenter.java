/*
 * Runs the two network steps of the password change against the MedicalRepository from
 * ExamSdkProvider. sendVerifyCode requests a code for a phone and stores the code carried in the
 * response. changePassword compares the user's entry with that stored code before it sends the
 * reset request. Each call creates a new Subscriber and keeps it in a field that getSubscriptions
 * exposes to BasePresenter. The order matters: unless sendVerifyCode has succeeded first,
 * verifyCode stays null and every entry is refused.
 */
package com.mm.medicalman.ui.activity.uppass;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class UpdatePassWordPresenter extends BasePresenter<UpdatePassWordContract.View2, MedicalRepository> {
    private static final String TAG = UpdatePassWordPresenter.class.getName();
    private Subscriber<BaseEntity<VerificationEntity>> verifyCodeSubscriber;
    private Subscriber<BaseEntity> changePasswordSubscriber;
    /**
     * Set only by a successful code request whose response carries data; a later successful
     * request overwrites it.
     */
    private String verifyCode;

    UpdatePassWordPresenter() {}

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }


    @Override
    protected Subscriber[] getSubscriptions() {
        // Either entry may be null if its request was never made.
        return new Subscriber[]{verifyCodeSubscriber, changePasswordSubscriber};
    }

    public void sendVerifyCode(String phone) {
        verifyCodeSubscriber = new Subscriber<BaseEntity<VerificationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.toast(e.getMessage());
                Logger.error(TAG, e.getMessage());
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> user) {
                handleResult(user);
            }

            public void handleResult(BaseEntity<VerificationEntity> user) {
                String msg = "";
                // Only code 200 counts as success; otherwise the server's msg is shown, or a fixed
                // text when no entity arrived.
                if (user != null && user.code == 200) {
                    msg = "验证码发送成功";
                    Logger.debug("register", "entity=" + user);
                    VerificationEntity entity = user.data;
                    if (entity != null) {
                        // kept to check the code the user types in
                        verifyCode = entity.getCode();
                    }
                } else {
                    msg = user != null ? user.msg : "验证码发送失败";
                }
                view.toast(msg);
                view.onLoadingStatus(0);
            }
        };
        // The inherited getTime and getToken values are sent with the phone on each request.
        model.getVerificationCode(getTime(), getToken(), phone, "5")
                .subscribe(verifyCodeSubscriber);
    }

    public void changePassword(String code, String phoneNumber, String password, String confirmPassword) {
        // For example, if the code request failed, verifyCode is null, so "123456".equals(null) is
        // false and the reset is not sent. code must be non-null here, and checkInput ensures that
        // by rejecting empty input.
        if (!code.equals(verifyCode)) {
            view.toast("验证码输入错误");
            view.onLoadingStatus(2);
            return;
        }
        changePasswordSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                view.toast("修改密码失败");
            }

            @Override
            public void onNext(BaseEntity user) {
                handleResult(user);
            }

            public void handleResult(BaseEntity user) {

                if (user != null) {
                    if (user.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast("修改密码成功");
                        view.vFinish();
                    } else {
                        // On a non-200 reply the server message is shown first, then the generic
                        // failure text.
                        view.toast(user.msg);
                        view.onLoadingStatus(2);
                        view.toast("修改密码失败");
                    }
                } else {
                    view.onLoadingStatus(2);
                    view.toast("修改密码失败");
                }
            }
        };
        // The password is encrypted with CryptoUtil and that value fills both password arguments;
        // the activity has already checked that the confirmation matches it.
        model.resetPassword(getTime(), getToken(), phoneNumber, CryptoUtil.encrypt(password), CryptoUtil.encrypt(password))
                .subscribe(changePasswordSubscriber);
    }

}
