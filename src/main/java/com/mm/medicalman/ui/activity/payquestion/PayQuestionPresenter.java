/*
 * Runs the payment screen's two network calls through the MedicalRepository that ExamSdkProvider
 * supplies: sending a verification code and loading price info. Each call builds a new Subscriber
 * and stores it in a field so that getSubscriptions can hand it to BasePresenter. Results reach
 * the view through toast, onLoadingStatus and updateUi. The code returned by the server is kept in
 * the public verifyCode field, which the activity compares with the user's input.
 */
package com.mm.medicalman.ui.activity.payquestion;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.ExamPayInfoEntity;
import com.mm.medicalman.entity.VerificationEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class PayQuestionPresenter extends BasePresenter<PayQuestionContract.PayQuestionView, MedicalRepository> {

    private static final String TAG = PayQuestionPresenter.class.getName();
    /**
     * Null until a successful code response carries data; each later successful response
     * overwrites it.
     */
    public String verifyCode;
    private Subscriber<BaseEntity<VerificationEntity>> codeObserver;
    private Subscriber<BaseEntity<ExamPayInfoEntity>> payInfoObserver;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // An entry is null for any request that has not been made yet.
        return new Subscriber[]{codeObserver, payInfoObserver};
    }

    public void requestCode(String phone) {
        // Replacing the field means getSubscriptions returns only the most recent code subscriber.
        codeObserver = new Subscriber<BaseEntity<VerificationEntity>>() {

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
            public void onNext(BaseEntity<VerificationEntity> value) {
                handleResponse(value);

            }

            public void handleResponse(BaseEntity<VerificationEntity> entity) {
                String msg;
                // A null entity or a non-200 code counts as failure; the server's msg is shown
                // when an entity exists, otherwise fixed text.
                if (entity == null || entity.code != 200) {
                    msg = entity != null ? entity.msg : "验证码发送失败";
                } else {
                    Logger.debug("register", "entity=" + entity);
                    msg = "验证码发送成功";
                    VerificationEntity data = entity.data;
                    if (data != null) {
                        verifyCode = data.getCode();
                    }
                }
                view.toast(msg);
                view.onLoadingStatus(0);
            }
        };

        // Every request carries the time and token that BasePresenter provides.
        model.getVerificationCode(getTime(), getToken(), phone, "8").subscribe(codeObserver);
    }

    public void queryPayInfo(String id) {
        payInfoObserver = new Subscriber<BaseEntity<ExamPayInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // No toast is shown on this path; the activity only hides its dialog.
                view.onLoadingStatus(2);
                Logger.error(TAG, e.toString());
            }

            @Override
            public void onNext(BaseEntity<ExamPayInfoEntity> value) {
                handleResponse(value);
            }

            public void handleResponse(BaseEntity<ExamPayInfoEntity> entity) {
                // A null entity produces no view call at all.
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        ExamPayInfoEntity data = entity.data;
                        // A 200 response with null data hides the dialog but leaves examPayInfo
                        // unset in the activity.
                        if (data != null) {
                            view.updateUi(data);
                        }
                    } else {
                        view.toast(entity.msg);
                        view.onLoadingStatus(2);
                    }
                }

            }
        };

        model.getExamPayInfo(getTime(), getToken(), id).subscribe(payInfoObserver);

    }
}
