/*
 * The calls the account-switch presenter makes on its screen: short messages and closing after
 * login.
 */
package com.mm.medicalman.ui.activity.switchaccount;

import com.mm.medicalman.base.BaseView;

public interface SwitchAccountContract {
    interface SwitchAccountView extends BaseView {
        void toast(String msg);

        void vFinish();
    }
}
