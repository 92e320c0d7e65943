/*
 * Loads the flash sale goods and their time window, then tells the view which countdown to show. A
 * successful reply stores the window's start and end in fields through applyTimeLimit before the
 * goods list is passed on. updateCountdownState reuses those fields, so it gives real durations
 * only after a load has succeeded; before one, both fields are 0 and it passes 0.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.entity.WaresEntity;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoodsListContract;

import java.util.List;

public class FlashSalePresenter extends BasePresenter<GoodsListContract.GoodsListView> {
    //倒计时开始时间
    private long startTime;
    //倒计时结束时间
    private long endTime;

    public void loadWares() {
        requestHelper.bindLifecycle(requestHelper.requestWares(getTimestamp(), buildSignature()), this)
                .subscribe(new ApiObserver<BaseEntity<WaresEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<WaresEntity> dtb) {
                        // A null reply or a code other than 200 sets status 2; a 200 reply without
                        // data sets only status 0.
                        if (dtb != null && dtb.code == 200) {
                            view.onLoadingStatus(0);
                            WaresEntity data = dtb.data;
                            if (data != null) {
                                List<GoodsEntity> goodsEntities = data.getLimit();
                                WaresEntity.TimeLimitBean timeLimit = data.getTimeLimit();
                                applyTimeLimit(timeLimit);
                                if (goodsEntities != null) {
                                    view.setGoodsData(goodsEntities);
                                }
                            }

                        } else {
                            view.onLoadingStatus(2);
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        view.onError(exception);
                        view.onLoadingStatus(2);
                    }
                });
    }

    /**
     * State 1 passes the full window length to removeCollect and state 2 passes the same length to
     * showCollectMsg; any other state does nothing. For example start 1000 and end 4600 give 3600.
     */
    public void updateCountdownState(int state){
        switch (state) {
            case 1:
                view.removeCollect(endTime - startTime);
                break;
            case 2:
                view.showCollectMsg(endTime - startTime);
                break;
        }
    }

    /**
     * The window is compared directly with System.currentTimeMillis(). For example a start 60000
     * ahead of now calls addCollectSuccess(60000), and a window that started earlier and ends
     * 30000 from now calls removeCollect(30000). A null limit leaves the fields from an earlier
     * load unchanged.
     */
    private void applyTimeLimit(WaresEntity.TimeLimitBean timeLimit) {
        if (timeLimit == null) return;
        startTime = timeLimit.getStime();
        endTime = timeLimit.getEtime();
        long now = System.currentTimeMillis();
        if (startTime > now) {
            //在活动开始之前
            view.addCollectSuccess(startTime - now);
        } else if (startTime < now && now < endTime) {
            //在活动开始之后，结束之前
            view.removeCollect(endTime - now);
        } else if (now > endTime) {
            //在活动结束之后
            view.showCollectMsg(endTime);
        }
    }
}
