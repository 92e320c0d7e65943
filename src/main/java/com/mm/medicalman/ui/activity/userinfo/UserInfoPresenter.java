/*
 * Requests SMS verification codes for the user-info screen and keeps the last code the server
 * returned. sendVerificationCode maps the screen mode to a code type, subscribes a fresh
 * subscriber to the repository call, and reports back through the view. It first shows a toast via
 * registerToast, then calls onLoadingStatus so the loading dialog closes. The activity later reads
 * getVerificationCode to check the code the user typed.
 */
package com.mm.medicalman.ui.activity.userinfo;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UserInfoEntity;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView, MedicalRepository> {
    private static final String TAG = UserInfoPresenter.class.getName();
    private Subscriber<BaseEntity<UserInfoEntity>> userInfoSubscriber;
    private Subscriber<BaseEntity<VerificationEntity>> verificationSubscriber;
    /**
     * Written only by a successful response that carries data; it stays null until then and keeps
     * its old value when a later request fails.
     */
    private String verificationCode;

    UserInfoPresenter() {
    }

    @Override
    public MedicalRepository createApiService() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{userInfoSubscriber, verificationSubscriber};
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    //获得短信验证码
    public void sendVerificationCode(String phoneNumber, String type) {
        String codeType;
        // The mode string from the activity chooses the code type sent to the server: "update",
        // "pay" and anything else, including null, each map to a different value.
        if ("update".equals(type)) {
            codeType = "9";
        } else if ("pay".equals(type)) {
            codeType = "7";
        } else {
            codeType = "4";
        }
        // Each call creates a new subscriber that replaces the previous field value, so
        // getSubscriptions sees only the latest one.
        verificationSubscriber = new Subscriber<BaseEntity<VerificationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The exception message is shown as it is; status 2 then tells the activity to
                // close its dialog.
                view.registerToast(e.getMessage());
                String errorMsg = e.getMessage();
                Logger.error(TAG, errorMsg);
                view.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> entity) {
                handleVerification(entity);
            }

            public void handleVerification(BaseEntity<VerificationEntity> entity) {
                String content;
                // Only code 200 counts as sent; any other code shows the server's msg, and a null
                // entity shows the fallback text.
                if (entity != null && entity.code == 200) {
                    Logger.debug("register", "entity=" + entity);
                    content = "验证码发送成功";
                    VerificationEntity data = entity.data;
                    if (data != null) {
                        verificationCode = data.getCode();
                    }
                } else {
                    content = entity != null ? entity.msg : "验证码发送失败";
                }
                view.registerToast(content);
                view.onLoadingStatus(0);
            }
        };
        // getTime and getToken are sent along with the phone number and the chosen code type.
        repository.getVerificationCode(getTime(), getToken(), phoneNumber, codeType).subscribe(verificationSubscriber);
    }
}
