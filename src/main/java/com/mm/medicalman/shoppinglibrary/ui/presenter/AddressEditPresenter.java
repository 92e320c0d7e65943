/*
 * Drives adding, editing and deleting a delivery address: it checks form input through the view,
 * sends timestamped, signed requests tied to the view's lifecycle and passes replies back to the
 * view. Add and edit share validateAddress and the addressType field, which getAddressTypes sets
 * and setAddressType changes; until one of them runs the type is sent as null. Add and edit report
 * status 0 on any reply, delete reports 0 only on code 200 and 2 on a null reply, and a transport
 * error gives status 2 in all three.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import android.text.TextUtils;

import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.shoppinglibrary.base.BaseEntity;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.data.http.ApiObserver;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressContract;

import java.util.ArrayList;

public class AddressEditPresenter extends BasePresenter<AddressContract.AddressView> {
    /**
     * The label sent with adds and edits. getAddressTypes sets it to the first type and
     * setAddressType changes it.
     */
    private String addressType;

    public AddressEditPresenter() {
    }

    public void addAddress(String userName, String phone, String province, String city, String area, String address, boolean isDefult) {
        // validateAddress returns true when a field failed and the view's answer says to stop; no
        // request is sent then.
        if (validateAddress(userName, phone, province, city, area, address))return;

        // The default flag goes out as 1 or 0. A code 200 reply with data hands the saved address
        // to addSuccess; another code shows the server message, and a null reply does nothing
        // beyond status 0.
        requestHelper.bindLifecycle(requestHelper.requestAddAddress(getTimestamp(),buildSignature(),
                UserInfo.getInstance().getUserId(), userName, phone, province, city, area, address, addressType, isDefult ? 1 : 0), this).
                subscribe(new ApiObserver<BaseEntity<AddressManagementListEntity>>() {
                    @Override
                    public void onSuccess(BaseEntity<AddressManagementListEntity> dtb) {
                        view.onLoadingStatus(0);
                        if (dtb != null) {
                            if (dtb.code == 200) {
                                AddressManagementListEntity data = dtb.data;
                                if (data != null) {
                                    view.addSuccess(data);
                                }
                            } else {
                                view.addErrorToast(dtb.msg);
                            }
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

    public void deleteAddress(AddressManagementListEntity address) {
        // A null address is reported through notAddressId and no request is sent.
        if (address == null || TextUtils.isEmpty(address.getAddress_id() + "")) {
            view.notAddressId();
            return;
        }
        requestHelper.bindLifecycle(requestHelper.requestDeleteAddress(getTimestamp(),buildSignature(),
                String.valueOf(address.getAddress_id())), this).
                subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity dtb) {
                        // Unlike add and edit, a null reply here sets status 2, and status 0 comes
                        // only with code 200.
                        if (dtb != null) {
                            if (dtb.code == 200) {
                                view.onLoadingStatus(0);
                                view.deleteAddressSuccess();
                            } else {
                                view.showDeleteAddressMsg(dtb.msg);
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
     * Checks and sends the same fields as addAddress, plus the address id as a string, so an edit
     * keeps the current addressType unless it was changed.
     */
    public void editAddress(String name, String phone, String province, String city, String area, String address, boolean isDefault, int adressId) {
        if (validateAddress(name, phone, province, city, area, address))return;

        requestHelper.bindLifecycle(requestHelper.requestEditAddress(getTimestamp(),buildSignature(),
                UserInfo.getInstance().getUserId(), name, phone, province, city, area, address, addressType
                , isDefault ? 1 : 0, String.valueOf(adressId)), this).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity dtb) {
                view.onLoadingStatus(0);
                if (dtb != null) {
                    if (dtb.code == 200) {
                        view.editSuccess();
                    } else {
                        view.editErrorToast(dtb.msg);
                    }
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
     * Builds a new list on every call and resets the selected type to its first entry, so calling
     * it again discards an earlier choice; the "+" entry is not a type but a trigger for a custom
     * one.
     */
    public ArrayList<String> getAddressTypes() {
        ArrayList<String> list = new ArrayList<>();
        list.add("家");
        list.add("公司");
        list.add("学校");
        list.add("+");
        addressType = list.get(0);
        return list;
    }

    public void setAddressType(String addressType) {
        // Choosing "+" opens the edit dialog and keeps the current type; any other value,
        // including null, becomes the type sent next.
        if ("+".equals(addressType)) {
            view.showEditDialog();
        } else {
            this.addressType = addressType;
        }
    }

    /**
     * Checks run in this order: name, phone present, phone format, province, city and area
     * together, then street. The first failure calls the matching view method and returns its
     * boolean, so the view decides whether the caller stops. For example name "A" with phone ""
     * returns notPhoneNumber's answer and skips the rest. When all fields pass, false is returned.
     */
    private boolean validateAddress(String userName, String phone, String province, String city, String area, String address) {
        if (TextUtils.isEmpty(userName)) {
            return view.notUserName();
        } else if (TextUtils.isEmpty(phone)) {
            return view.notPhoneNumber();
        } else {
            // The phone format rule lives in CryptoUtil.isPhoneNumber, so any string it rejects
            // ends the check here.
            boolean is = CryptoUtil.isPhoneNumber(phone);
            if (!is) {
                return view.phoneNumberWrongful();
            }
        }

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            return view.notCity();
        } else if (TextUtils.isEmpty(address)) {
            return view.notAddress();
        }
        return false;
    }
}
