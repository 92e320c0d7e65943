/*
 * Requests the golden list and passes a non-empty result to the view, using the same timestamp,
 * signature and ApiObserver flow as ClassificationPresenter.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.GoldenEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoldenListContract;

import java.util.List;

/**
 * 金典
 */
public class GoldenPresenter extends BasePresenter<GoldenListContract.GoldenListView> {

    /**
     * 加载金典列表
     */
    public void loadGoldenList() {
        apiService.execute(apiService.goldenList(getTimestamp(), buildSignature()), this).subscribe(new ApiObserver<BaseEntity<List<GoldenEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<GoldenEntity>> entity) {
                // A null reply or any code other than 200 sets status 2; a 200 with a null or
                // empty list sets status 0 but leaves setGoldenData uncalled.
                if (entity != null && entity.code == 200) {
                    view.onLoadingStatus(0);
                    List<GoldenEntity> data = entity.data;
                    if (data!=null&&data.size()>0) {
                        view.setGoldenData(data);
                    }
                }else{
                    view.onLoadingStatus(2);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The view's onError runs before status 2 is set.
                view.onError(throwable);
                view.onLoadingStatus(2);
            }
        });

    }
}
