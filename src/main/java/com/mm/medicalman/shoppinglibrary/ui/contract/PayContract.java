/*
 * Callbacks for a payment screen; one success path receives a string and another a PayEntity.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.PayEntity;

public interface PayContract {
    interface PayView extends BaseView {
        void zfbSuccess(String pay);

        void wxSuccess(PayEntity pay);

        void paySuccess();

        void toastErr(String msg);
    }

}
