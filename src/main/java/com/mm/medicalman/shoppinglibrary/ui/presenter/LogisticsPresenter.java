/*
 * Requests the logistics record for one order and routes the reply to the view. loadLogistics
 * signs the call with a fresh timestamp and signature and hands the observable to
 * RequestHelper.compose together with this presenter. The ApiObserver callbacks then choose which
 * view method runs and which loading status (0, 1 or 2) follows.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.LogisticsEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.LogisticsContract;

import io.reactivex.Observable;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.LogisticsView> {

    public void loadLogistics(String orderNo){

        String timeStamp = getTimestamp();
        String sign = buildSignature();
        Observable<BaseEntity<LogisticsEntity>> logistics = RequestHelper.getLogistics(
                timeStamp,
                sign,
                orderNo
        );
        RequestHelper.compose(logistics,this).subscribe(new ApiObserver<BaseEntity<LogisticsEntity>>() {
            @Override
            public void onSuccess(BaseEntity<LogisticsEntity> entities) {
                if (entities != null){
                    if (entities.code == 200){
                        view.onLoadingStatus(0);
                        LogisticsEntity data = entities.data;
                        if (data != null){//数据不为空
                            view.setLogisticsData(data);
                            return;
                        }else{
                            view.notLogisticsData();
                        }
                    }
                    view.toastErr(entities.msg);
                }
                view.onLoadingStatus(2);

            }

            // Transport errors report status 1, unlike the status 2 used for a null or rejected
            // reply.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.onError(throwable);
                view.onLoadingStatus(1);
            }
        });
    }
}
