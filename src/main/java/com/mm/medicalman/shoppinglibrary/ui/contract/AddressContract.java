/*
 * Callbacks that an address add, edit or delete screen implements. The five boolean methods return
 * an answer the caller can branch on, while the void methods report success, a missing address id
 * or a dialog request, or carry a message string to show.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;

public interface AddressContract {
    interface AddressView extends BaseView {

        boolean notAddress();

        boolean notPhoneNumber();

        boolean phoneNumberWrongful();

        boolean notCity();

        boolean notUserName();

        void addSuccess(AddressManagementListEntity entity);

        void addErrorToast(String msg);


        void deleteAddressSuccess();

        void showDeleteAddressMsg(String msg);

        void editSuccess();

        void editErrorToast(String msg);

        void notAddressId();

        void showEditDialog();
    }
}
