/*
 * Callbacks LoginPresenter uses to toast, open phone binding, hand over an Alipay auth string, or
 * go to the main screen.
 */
package com.mm.medicalman.ui.activity.login;

import com.mm.medicalman.base.BaseView;

public interface LoginContract {
    interface LoginView extends BaseView {

        void loginToast(String msg);

        void startBindPone(String code);

        void startZFB(String code);

        void startMain();
    }
}
