/*
 * Fetches the live list from MedicalRepository and routes the reply to
 * LiveListContract.LiveListView. requestLiveList builds a fresh Subscriber and keeps it in
 * subscription, so getSubscriptions can return it to BasePresenter. It then subscribes that
 * Subscriber to model.getLiveList with the current time and token. A positive refresh repeats the
 * request, and a negative refresh does nothing.
 */
package com.mm.medicalman.ui.activity.livelist;

import com.mm.medicalman.api.MedicalRepository;
import com.mm.medicalman.app.ExamSdkProvider;
import com.mm.medicalman.base.BaseEntity;
import com.mm.medicalman.base.BasePresenter;
import com.mm.medicalman.entity.LiveEntity;
import com.mm.medicalman.mylibrary.util.Logger;

import java.util.List;

import rx.Subscriber;

public class LiveListPresenter extends BasePresenter<LiveListContract.LiveListView, MedicalRepository> implements com.syvaren.library.RefreshCallback {
    private static final String TAG = LiveListPresenter.class.getName();

    /**
     * Replaced on each request, so getSubscriptions returns only the latest one; it is null until
     * the first request is made.
     */
    Subscriber<BaseEntity<List<LiveEntity>>> subscription;

    LiveListPresenter() {
    }

    @Override
    public MedicalRepository createModel() {
        return ExamSdkProvider.createSdk();
    }

    @Override
    public void onNegativeRefresh() {

    }

    @Override
    protected Subscriber[] getSubscriptions() {
        return new Subscriber[]{subscription};
    }


    /**
     * 获取直播列表
     */
    public void requestLiveList() {
        subscription = new Subscriber<BaseEntity<List<LiveEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadingStatus(2);
                view.onError(e);
                Logger.error(TAG,e.getMessage());
            }

            @Override
            public void onNext(BaseEntity<List<LiveEntity>> o) {
                handleEntity(o);
            }

            // A code of 200 reports status 0 and then shows the list, or the empty notice when
            // data is null or has no items. Any other code toasts msg and falls through to status
            // 2, and a null entity goes straight to status 2.
            private void handleEntity(BaseEntity<List<LiveEntity>> entity) {
                if (null != entity) {
                    if (entity.code == 200) {
                        view.onLoadingStatus(0);

                        List<LiveEntity> result = entity.data;
                        if (null != result && result.size() > 0) {
                            view.setLiveList(result);
                        } else {
                            view.setNotDate();
                        }
                        return;
                    } else {
                        view.toast(entity.msg);
                    }
                }
                view.onLoadingStatus(2);
            }
        };
        model.getLiveList(getTime(),getToken())
                .subscribe(subscription);
    }

    // 刷新时重新请求列表
    @Override
    public void onPositiveRefresh() {
        requestLiveList();
    }
}
