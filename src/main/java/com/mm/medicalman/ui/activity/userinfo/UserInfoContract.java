/*
 * Declares the view callbacks that the user-info presenter may call.
 */
package com.mm.medicalman.ui.activity.userinfo;

import com.mm.medicalman.base.BaseView;

public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void registerToast(String msg);
    }
}
