/*
 * Loads the current user's unpaid orders through MedicalRepository and reports them to
 * UnpaidContract.UnpaidView. loadUnpaidOrders opens the loading dialog, then subscribes a new
 * Subscriber to the request built from the time, token and user id. That subscriber is kept in a
 * field so getSubscriptions can hand it to BasePresenter. A code of 200 leads to setData or
 * setNotData; any other code, a null response or an error reports status 2.
 */
package com.mm.medicalman.ui.activity.unpaid;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.UnpaidEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

/**
 * 待支付
 */

public class UnpaidPresenter extends BasePresenter<UnpaidContract.UnpaidView,  MedicalRepository> implements com.syvaren.library.RefreshCallback {

    private static final String TAG = UnpaidPresenter.class.getName();

    /**
     * Replaced on every load, so getSubscriptions returns only the most recent request's
     * subscriber.
     */
    private Subscriber<BaseEntity<List<UnpaidEntity>>> subscriber;

    UnpaidPresenter() {
    }

    @Override
    public MedicalRepository  createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[] {subscriber};
    }

    /**
     * Both refresh callbacks are empty, so a refresh gesture does not reload orders.
     */
    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }


    public void loadUnpaidOrders() {
        subscriber = new Subscriber<BaseEntity<List<UnpaidEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Status 2 marks failure; the screen only closes the dialog and shows no message.
                view.onLoadingStatus(2);
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<UnpaidEntity>> baseEntity) {
                handleResponse(baseEntity);
            }

            /**
             * 处理响应
             */
            public void handleResponse(BaseEntity<List<UnpaidEntity>> unpaidBaseEntity) {
                if (unpaidBaseEntity != null) {
                    // Only code 200 counts as success; a null or empty list on success shows the
                    // empty state instead of the list.
                    if (unpaidBaseEntity.code == 200) {
                        view.onLoadingStatus(0);
                        List<UnpaidEntity> data = unpaidBaseEntity.data;
                        if (data != null && data.size() > 0) {
                            view.setData(data);
                        } else {
                            view.setNotData();
                        }
                    } else {
                        view.onLoadingStatus(2);
                    }
                } else {
                    view.onLoadingStatus(2);
                }
            }
        };
        // The dialog is opened before subscribing so that every later outcome finds it open to
        // close.
        view.showLoadDialog("加载中");
        // view and model come from BasePresenter, so attachView must run first, as
        // UnpaidActivity.setPresenter does.
        model.getUnpaidOrders(getTime(), getToken(), UserInfo.getInstance().getUserId()).subscribe(subscriber);
    }
}
