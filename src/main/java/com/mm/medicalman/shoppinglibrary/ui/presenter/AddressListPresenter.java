/*
 * Loads the current user's saved addresses and passes them to the view, telling it separately when
 * none exist. A code 200 reply with a non-empty list goes to setAddressData, code 200 with a null
 * or empty list calls notData, another code shows the server message, and a null reply or a
 * transport error sets status 2. Unlike the edit presenter, errors are not passed to view.onError.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressListContract;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListContract.AddressListView> {
    public AddressListPresenter() {
    }

    public void loadAddressList() {
        requestHelper.bindLifecycle(requestHelper.requestAddressList(getTimestamp(),buildSignature(),
                UserInfo.getInstance().getUserId()), this).
                subscribe(new ApiObserver<BaseEntity<List<AddressManagementListEntity>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<AddressManagementListEntity>> dtb) {
                        if (dtb != null) {
                            if (dtb.code == 200) {
                                // Status 0 is set before the empty check, so notData also follows
                                // a completed load.
                                view.onLoadingStatus(0);
                                List<AddressManagementListEntity> data = dtb.data;
                                if (data != null && data.size() > 0) {
                                    view.setAddressData(data);
                                } else {
                                    view.notData();
                                }
                            } else {
                                view.showMsg(dtb.msg);
                            }
                        } else {
                            view.onLoadingStatus(2);
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        view.onLoadingStatus(2);
                    }
                });
    }
}
