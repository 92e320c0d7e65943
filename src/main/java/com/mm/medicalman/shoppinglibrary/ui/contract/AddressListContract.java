/*
 * Callbacks for an address list screen: one receives the loaded list of entries, one signals there
 * is no data, and one carries a message.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;

import java.util.List;

public interface AddressListContract {
    interface AddressListView extends BaseView {
        void setAddressData(List<AddressManagementListEntity> entity);

        void notData();

        void showMsg(String msg);
    }
}
