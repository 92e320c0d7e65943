/*
 * Fetches the end-of-test summary for a test and the current user, and pushes it to EndTestView.
 * loadEndTest shows a loading dialog, then subscribes a new Subscriber to endExam with the user id
 * from UserInfo. Each call replaces the subscription field that getSubscriptions hands to the base
 * class.
 */
package com.mm.medicalman.ui.activity.endtest;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.EndEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class EndTestPresenter extends BasePresenter<EndTestView, MedicalRepository> {
    private static final String TAG = EndTestPresenter.class.getName();
    private Subscriber<BaseEntity<EndEntity>> subscription;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscription};
    }

    public void loadEndTest(final String kid, final String index) {
        subscription = new Subscriber<BaseEntity<EndEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable throwable) {
                // Unlike a non-200 reply, a failure shows no toast; it only hides the dialog and
                // logs the message.
                view.onLoadingStatus(2);
                Logger.error(TAG, throwable.getMessage());
            }

            @Override
            public void onNext(final BaseEntity<EndEntity> baseEntity) {
                handleResult(baseEntity);
            }

            public void handleResult(final BaseEntity<EndEntity> baseEntity) {

                if (baseEntity != null) {
                    // A 200 reply with null data hides the dialog and returns without updating the
                    // view; any other code toasts the server message.
                    if (baseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        EndEntity data = baseEntity.data;
                        if (data != null) {
                            view.setData(data);
                        }
                        return;
                    } else {
                        view.toast(baseEntity.msg);
                    }
                }
                // Reached for a non-200 code or a null entity.
                view.onLoadingStatus(2);

            }
        };
        view.showLoadDialog("加载中");
        service.endExam(getTime(), getToken(), kid, index, UserInfo.getInstance().getUserId()).subscribe(subscription);
    }
}
