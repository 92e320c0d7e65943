/*
 * Requests a verification code for a phone number through the repository from ExamSdkProvider and
 * reports the result to the bound view. Each call to sendVerificationCode builds a new subscriber.
 * That subscriber replaces the previous one in the field that getSubscriptions returns.
 */
package com.mm.medicalman.ui.activity.bind;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneView, MedicalRepository> {

    private Subscriber<BaseEntity<VerificationEntity>> subscriber;
    /**
     * Holds the code from the latest successful response; it is also passed straight on to the
     * view.
     */
    private String verificationCode;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // The array holds null until the first request, and afterwards only the most recent
        // subscriber.
        return new Subscriber[]{subscriber};
    }

    public void sendVerificationCode(String phone) {
        subscriber = new Subscriber<BaseEntity<VerificationEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.registerToast(e.getMessage());
                Logger.log("Constraints", e.getMessage());
                // Status 2 marks failure; the activity closes its loading dialog for any status.
                mView.onLoadingStatus(2);
            }

            @Override
            public void onNext(BaseEntity<VerificationEntity> entity) {
                handleResponse(entity);
            }

            public void handleResponse(BaseEntity<VerificationEntity> entity) {
                String msg;
                // Only code 200 counts as sent. For a null entity a fixed failure message is used;
                // otherwise the server's msg is shown.
                if (entity != null && entity.code == 200) {
                    msg = "验证码发送成功";
                    VerificationEntity data = entity.data;
                    // A 200 response without data still shows the success toast but does not move
                    // on to the next screen.
                    if (data != null) {
                        verificationCode = data.getCode();
                        mView.next(phone, verificationCode);
                    }
                } else {
                    msg = entity != null ? entity.msg : "验证码发送失败";
                }
                mView.registerToast(msg);
                mView.onLoadingStatus(0);
            }
        };

        // Each request carries the base presenter's getTime and getToken values; the "3" argument
        // is passed as given.
        mModel.getVerificationCode(getTime(), getToken(), phone, "3").subscribe(subscriber);
    }
}
