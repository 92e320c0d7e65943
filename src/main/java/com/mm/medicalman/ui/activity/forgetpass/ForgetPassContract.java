/*
 * Declares the callbacks the presenter uses to update the reset screen.
 */
package com.mm.medicalman.ui.activity.forgetpass;

import com.mm.medicalman.base.BaseView;

public interface ForgetPassContract {
    interface ForgetPassView extends BaseView {
        void toast(String content);

        void vFinish();

        void startCode();

    }
}
