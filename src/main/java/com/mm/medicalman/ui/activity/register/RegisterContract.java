/*
 * Declares the two register-only callbacks, one to show a message and one to close the screen, on
 * top of BaseView.
 */
package com.mm.medicalman.ui.activity.register;

import com.mm.medicalman.base.BaseView;

// 注册activity与presenter交互接口
public interface RegisterContract {

    interface RegisterView extends BaseView {
        void registerToast(String msg);

        void vFinish();

    }
}
