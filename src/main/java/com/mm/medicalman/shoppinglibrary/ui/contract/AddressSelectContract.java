/*
 * Callbacks for a screen that shows one chosen address and commits with it; commitSuccess and
 * toast carry text, and the other state methods take no arguments.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;

public interface AddressSelectContract {
    interface AddressSelectView extends BaseView {

        void setAddressData(AddressManagementListEntity addressData);

        void commitSuccess(String msg);

        void toast(String msg);

        void isNotAddress();

        void goodsNotEmpty();

        void setNotAddress();
    }
}
