/*
 * Requests verification codes and submits registrations through the repository from
 * ExamSdkProvider, then reports results to the register view. requestVerificationCode stores the
 * code the server returns in verificationCode. register compares the entered code with that stored
 * value before calling the repository, so a code must have been received first. Passwords pass
 * through CryptoUtil.encrypt before they are sent. Each call builds a new subscriber into its
 * field, and getSubscribers hands both to the base presenter.
 */
package com.mm.medicalman.ui.activity.register;

import android.os.Handler;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.RegisterEntity;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView, MedicalRepository> {

    private static final String TAG = RegisterPresenter.class.getName();
    //验证信息
    private String verificationCode = "";
    /**
     * Each subscriber is replaced on every call to its method. One stays null in getSubscribers
     * until its method has run.
     */
    private Subscriber<BaseEntity<RegisterEntity>> registerSubscriber;
    private Subscriber<BaseEntity<VerificationEntity>> verifySubscriber;

    RegisterPresenter() {

    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        return new Subscriber[]{registerSubscriber, verifySubscriber};
    }

    public void register(String code, String phone, String password, String confirmPassword, String macId) {
        //校验验证码
        if (!verificationCode.equals(code)) {
            view.registerToast("验证码错误");
            // Status 2 closes the dialog the activity opened before calling register.
            view.onLoadingStatus(2);
            return;
        }
        registerSubscriber = new Subscriber<BaseEntity<RegisterEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows the exception's message, logs it, and closes the
                // dialog with status 2.
                view.registerToast(e.getMessage());
                Logger.error(TAG, e.getMessage());
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<RegisterEntity> entity) {
                handleRegisterResult(entity);
            }

            // Only code 200 counts as success. Anything else toasts the server's msg and reports
            // status 2.
            void handleRegisterResult(BaseEntity<RegisterEntity> entity) {
                if (entity != null && entity.code == 200) {
                    Logger.debug("register","entity="+entity);
                    view.registerToast("注册成功");
                    view.onLoadingStatus(0);
                    //延迟一秒后关闭页面
                    Handler handler = new Handler();
                    // Handler() binds to the calling thread's Looper, so this must run on a Looper
                    // thread. The 1000 ms delay keeps the success toast on screen before the page
                    // closes.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            view.vFinish();
                        }
                    }, 1000);
                } else {
                    view.registerToast(entity.msg);
                    view.onLoadingStatus(2);
                }
            }
        };
        // Both password entries are encrypted separately and sent along with macId.
        repository
                .register(getTime(), getToken(), phone, CryptoUtil.encrypt(password), CryptoUtil.encrypt(confirmPassword), macId)
                .subscribe(registerSubscriber);
    }

    //获取验证码
    public void requestVerificationCode(String phone) {
        // A fresh subscriber is built for every code request.
        verifySubscriber = new Subscriber<BaseEntity<VerificationEntity>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.registerToast(e.getMessage());
                Logger.error(TAG, e.getMessage());
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> entity) {
                handleVerificationResult(entity);
            }

            // On success, the toast says the code was sent and the returned code is stored when
            // data is present. On failure, the toast shows the server's msg, or a default failure
            // text if the entity is null. Both paths report status 0, which closes the sending
            // dialog.
            void handleVerificationResult(BaseEntity<VerificationEntity> entity) {
                String message;
                if (entity != null && entity.code == 200) {
                    Logger.debug("register","entity="+entity);
                    message = "验证码发送成功";
                    VerificationEntity entityData = entity.data;
                    if (entityData != null) {
                        // Overwrites any earlier code, so only the code from the latest request
                        // will match in register.
                        verificationCode = entityData.getCode();
                    }
                } else {
                    message = entity != null ? entity.msg : "验证码发送失败";
                }
                view.registerToast(message);
                view.onLoadingStatus(0);
            }
        };
        repository
                .getVerificationCode(getTime(), getToken(), phone, "1")
                .subscribe(verifySubscriber);
    }
}
