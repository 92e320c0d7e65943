/*
 * Requests the classification list and passes a non-empty result to the view. The call is built
 * from the inherited timestamp and signature helpers, run through apiService.execute with this
 * presenter, and handled by an ApiObserver.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.ClassificationContract;

import java.util.List;

public class ClassificationPresenter extends BasePresenter
        <ClassificationContract.ClassificationView> {

    /** 加载分类列表 */
    public void loadClassifications() {
        apiService.execute(apiService.classificationList(getTimestamp(), buildSignature()), this)
                .subscribe(new ApiObserver<BaseEntity<List<ClassificationEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<ClassificationEntity>> entity) {
                        // Only a non-null reply with code 200 counts as success; status 0 is set
                        // even when the list is null or empty, and in that case
                        // setClassificationData is not called.
                        if (entity != null && entity.code == 200) {
                            view.onLoadingStatus(0);
                            List<ClassificationEntity> data = entity.data;
                            if (data != null && data.size() > 0) {
                                view.setClassificationData(data);
                            }
                        } else {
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
