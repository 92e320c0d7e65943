/*
 * Backs the order confirmation screen: it fetches the user's default address, lets the screen swap
 * in another one and submits the order against whichever address is held. The address field is the
 * shared state: loadDefaultAddress overwrites it on a code 200 reply, even with null, setAddress
 * replaces it, and submitOrder refuses to send while it is null.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.entity.SubmitEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressSelectContract;

import java.util.List;

/**
 * 确认订单
 */
public class OrderConfirmPresenter extends BasePresenter<AddressSelectContract.AddressSelectView> {


    private AddressManagementListEntity address;

    public OrderConfirmPresenter() {
    }

    public void loadDefaultAddress() {
        requestHelper.bindLifecycle(requestHelper.requestDefaultAddress(
                getTimestamp(),buildSignature(), UserInfo.getInstance().getUserId()), this).
                subscribe(new ApiObserver<BaseEntity<AddressManagementListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<AddressManagementListEntity> dtb) {
                        view.onLoadingStatus(0);
                        // A null reply or a code other than 200 leaves the held address as it was
                        // and only sets status 0.
                        if (dtb != null && dtb.code == 200) {
                            // A 200 reply without data sets the field to null, dropping any
                            // address chosen earlier, and the view is told there is none.
                            address = dtb.data;
                            if (address != null) {
                                view.setAddressData(address);
                            } else {
                                view.setNotAddress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        // The error is passed to the view only when present; status 2 is set
                        // either way.
                        if (exception != null){
                            view.onError(exception);
                        }
                        view.onLoadingStatus(2);
                    }
                });
    }

    public void submitOrder(String msg, List<String> params) {
        // The goods list is checked before the address, so an empty cart is reported even when no
        // address is held.
        if (params == null || params.isEmpty()) {
            view.goodsNotEmpty();
            return;
        }
        if (address == null) {
            view.isNotAddress();
            return;
        }
        //提交订单
        requestHelper.bindLifecycle(requestHelper.requestSubmitOrder(getTimestamp(),buildSignature(),
                msg, UserInfo.getInstance().getUserId(), params, address.getAddress_id()), this).
                subscribe(new ApiObserver<BaseEntity<SubmitEntity>>() {
                    // Only code 200 with data counts as success: the view gets the order number
                    // and status 0, and the return skips the rest. Any other code shows the server
                    // message and then status 2, while a null reply sets status 2 without a
                    // message.
                    @Override
                    public void onSuccess(BaseEntity<SubmitEntity> dtb) {
                        if (dtb != null) {
                            if (dtb.code == 200) {
                                SubmitEntity data = dtb.data;
                                if (data != null) {
                                    view.onLoadingStatus(0);
                                    String orderId = data.getOrder_no();
                                    view.commitSuccess(orderId);
                                    return;
                                }
                            }
                            view.toast(dtb.msg);
                        }
                        view.onLoadingStatus(2);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        view.onError(exception);
                        view.onLoadingStatus(2);
                    }
                });
    }

    public AddressManagementListEntity getAddress() {
        return address;
    }

    /**
     * Lets the screen replace the address held for the next submit, for example after the user
     * picks another one.
     */
    public void setAddress(AddressManagementListEntity address) {
        this.address = address;
    }
}
