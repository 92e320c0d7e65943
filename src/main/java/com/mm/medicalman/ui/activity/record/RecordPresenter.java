/*
 * Loads the logged-in user's records from the repository that ExamSdkProvider creates and reports
 * the outcome to the record view. loadRecords builds a fresh subscriber, shows the loading dialog,
 * and then subscribes to getRecords with the time, token and user id. getSubscribers hands the
 * current subscriber to the base presenter.
 */
package com.mm.medicalman.ui.activity.record;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.RecordEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class RecordPresenter extends BasePresenter<RecordContract.RecordView, MedicalRepository> {

    private static final String TAG = RecordPresenter.class.getName();
    /**
     * Replaced on every loadRecords call, so getSubscribers only returns the most recent one.
     */
    private Subscriber<BaseEntity<List<RecordEntity>>> subscriber;

    RecordPresenter() {
    }

    @Override
    public MedicalRepository createRepository() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscribers() {
        return new Subscriber[]{subscriber};
    }

    public void loadRecords() {
        subscriber = new Subscriber<BaseEntity<List<RecordEntity>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Throughout this subscriber, 2 marks failure and 0 marks success in
                // onLoadingStatus.
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<RecordEntity>> entity) {
                handleRecords(entity);
            }

            // Code 200 with a non-empty list gives status 0 and then setData. Code 200 with null
            // or empty data gives status 0 only. Any other code toasts the server's msg and then
            // reaches status 2. A null entity reaches status 2 without a toast.
            void handleRecords(BaseEntity<List<RecordEntity>> entity) {
                if (entity != null) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);
                        List<RecordEntity> recordEntities = entity.data;
                        if (recordEntities != null && recordEntities.size() > 0) {
                            view.setData(recordEntities);
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        // The dialog opens before subscribing, so the later onLoadingStatus call has a dialog to
        // close.
        view.showLoadDialog("加载中");
        repository
                .getRecords(getTime(), getToken(), UserInfo.getInstance().getUserId())
                .subscribe(subscriber);
    }

}
