/*
 * Works with the reset screen's view through two server requests. sendCode asks the repository for
 * a verification code and, on success, stores the returned code. resetPassword compares the user's
 * code with that stored code locally. Only on a match does it send the password reset with both
 * password entries encrypted. Each result is reported through toast, onLoadingStatus, vFinish or
 * startCode.
 */
package com.mm.medicalman.ui.activity.forgetpass;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class ForgetPassPresenter extends BasePresenter<ForgetPassContract.ForgetPassView, MedicalRepository> {
    private Subscriber<BaseEntity> resetSubscriber;
    private Subscriber<BaseEntity<VerificationEntity>> sendCodeSubscriber;
    /**
     * Stays null until a send succeeds, so resetPassword fails the code check before then, because
     * equals(null) is false; each later successful send replaces it.
     */
    private String expectedCode;// 服务端返回的验证码
    private String tag = getClass().getName();

    ForgetPassPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Either entry may be null if that request has not been started.
        return new Subscriber[]{resetSubscriber, sendCodeSubscriber};
    }

    public void resetPassword(String code, String phone, String pass, String conform) {
        // An exact, case-sensitive comparison. On a mismatch the method returns before any network
        // call, with status 2 so the activity closes its dialog.
        if (!code.equals(expectedCode)) {//判断验证码是否正确
            view.toast("验证码输入错误");
            view.onLoadingStatus(2);
            return;
        }
        // Each call makes a new subscriber and replaces the reference from the previous reset.
        resetSubscriber = new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                view.toast("找回密码失败");
            }

            @Override
            public void onNext(BaseEntity registerEntity) {
                handleResult(registerEntity);
            }

            // Only code 200 counts as success. A non-null reply with another code shows the
            // server's msg and then falls through to the generic failure toast, so two messages
            // appear. A null reply shows only the generic failure.
            public void handleResult(BaseEntity registerEntity) {
                if (null != registerEntity) {
                    if (registerEntity.code == 200) {
                        view.onLoadingStatus(0);
                        view.toast("找回密码成功");
                        view.vFinish();
                        return;
                    } else {
                        view.toast(registerEntity.msg);
                    }
                }
                view.onLoadingStatus(2);
                view.toast("找回密码失败");
            }
        };
        // The typed code is not sent. Both password entries are encrypted with CryptoUtil.encrypt,
        // and the request carries getTime and getToken.
        repository.resetPassword(getTime(), getToken(), phone, CryptoUtil.encrypt(pass), CryptoUtil.encrypt(conform))
                .subscribe(resetSubscriber);
    }

    public void sendCode(String phone) {
        sendCodeSubscriber = new Subscriber<BaseEntity<VerificationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(tag, e.getMessage());
                view.onLoadingStatus(2);
                view.toast("发送失败");
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> verificationEntityBaseEntity) {
                handleCodeResult(verificationEntityBaseEntity);
            }

            public void handleCodeResult(BaseEntity<VerificationEntity> entity) {
                // On failure expectedCode is left unchanged, so a code from an earlier successful
                // send still passes resetPassword.
                if (null == entity || entity.code != 200) {//验证码获取失败
                    view.onLoadingStatus(2);
                    view.toast("发送失败");
                } else {//验证码获取成功
                    // The code is stored before startCode, so a reset attempted during the
                    // countdown is compared with this newest code.
                    expectedCode = entity.data.getCode();
                    view.onLoadingStatus(0);
                    view.toast("发送成功");
                    view.startCode();// 发送验证码倒计时
                }
            }
        };
        repository.getVerificationCode(getTime(), getToken(), phone, "2")
                .subscribe(sendCodeSubscriber);
    }

}
