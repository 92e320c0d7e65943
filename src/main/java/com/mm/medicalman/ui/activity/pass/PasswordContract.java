/*
 * Callbacks the password presenter uses to drive the screen.
 */
package com.mm.medicalman.ui.activity.pass;

import com.mm.medicalman.base.BaseView;

public interface PasswordContract {

    interface PasswordView extends BaseView {
        void resultOk();
        void sendToast(String msg);
        void vFinish();
    }

}
