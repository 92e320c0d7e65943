/*
 * Fetches an enrollment order's detail, or the user's enrollment info, from the repository and
 * hands the results to the attached screen. Each load builds a fresh subscriber, keeps it in a
 * field so getSubscriptions can return it, shows a loading dialog, then subscribes to the
 * repository call. A reply with code 200 closes the dialog with status 0 and passes non-null data
 * on. Any other code shows the server message and reports status 2, and so do errors. The view
 * must be attached before a load starts.
 */
package com.mm.medicalman.ui.activity.orderdetail;

import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.EnrollOrderDetailEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.Logger;

import rx.Subscriber;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View2, MedicalRepository> implements RefreshCallback {
    private static final String TAG = OrderDetailPresenter.class.getName();
    /**
     * Replaced on each detail load, so only the latest subscriber is kept and returned by
     * getSubscriptions.
     */
    private Subscriber<BaseEntity<EnrollOrderDetailEntity>> orderDetailSubscriber;

    private Subscriber<BaseEntity<EnrollInfoEntity>> enrollInfoSubscriber;

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    protected Subscriber[] getSubscriptions() {
        // Entries stay null for loads that have not started yet.
        return new Subscriber[]{orderDetailSubscriber,enrollInfoSubscriber};
    }


    /**
     * Package-private, so only code in this package can create the presenter; the activity does so
     * in setPresenter.
     */
    OrderDetailPresenter() {
    }


    public void loadOrderDetail(String id) {
        orderDetailSubscriber = new Subscriber<BaseEntity<EnrollOrderDetailEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The screen loads on create and on resume, and only the latest load ends when it
                // goes: the other one's reply comes here with no view.
                if (view != null) {
                    view.onLoadingStatus(2);
                }
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<EnrollOrderDetailEntity> EnrollOrderDetailEntityBaseEntity) {
                handleOrderDetail(EnrollOrderDetailEntityBaseEntity);
            }
        };
        view.showDialogLoading("");
        // The order id goes to the repository as given, including null when the intent lacks the
        // extra.
        repository.getEnrollOrderDetail(getTime(), getToken(), UserInfo.getInstance().getUserId(), id).subscribe(orderDetailSubscriber);
    }

    public void loadEnrollInfo() {
        enrollInfoSubscriber = new Subscriber<BaseEntity<EnrollInfoEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                Logger.error(TAG, e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<EnrollInfoEntity> EnrollOrderDetailEntityBaseEntity) {
                handleEnrollInfo(EnrollOrderDetailEntityBaseEntity);
            }
        };
        view.showDialogLoading("");
        // Unlike the detail call, no order id is sent; the info is looked up by user id alone.
        repository.getEnrollInfo(getTime(), getToken(), UserInfo.getInstance().getUserId()).subscribe(enrollInfoSubscriber);
    }

    private void handleEnrollInfo(BaseEntity<EnrollInfoEntity> EnrollOrderDetailEntityBaseEntity) {
        // A null reply changes nothing, so the loading dialog shown before the call stays up.
        if (null == EnrollOrderDetailEntityBaseEntity) return;
        if (EnrollOrderDetailEntityBaseEntity.code == 200) {
            view.onLoadingStatus(0);
            EnrollInfoEntity body = EnrollOrderDetailEntityBaseEntity.data;
            // A 200 reply with no data closes the dialog but opens nothing.
            if (null != body) {
                view.start(body);
            }
        } else {
            view.toast(EnrollOrderDetailEntityBaseEntity.msg);
            view.onLoadingStatus(2);
        }
    }


    private void handleOrderDetail(BaseEntity<EnrollOrderDetailEntity> EnrollOrderDetailEntityBaseEntity) {
        if (null == EnrollOrderDetailEntityBaseEntity) return;
        if (EnrollOrderDetailEntityBaseEntity.code == 200) {
            view.onLoadingStatus(0);
            EnrollOrderDetailEntity body = EnrollOrderDetailEntityBaseEntity.data;
            // A 200 reply with no data closes the dialog and leaves the screen as it was.
            if (null != body) {      //更新页面
                view.updateUi(body);
            }
        } else {
            // The server message is shown before the dialog is closed with status 2.
            view.toast(EnrollOrderDetailEntityBaseEntity.msg);
            view.onLoadingStatus(2);
        }
    }

    @Override
    public void onPositiveRefresh() {

    }

    @Override
    public void onNegativeRefresh() {

    }
}
