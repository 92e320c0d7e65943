/*
 * Callbacks the code presenter drives on its view: a toast, or a move to the main or password
 * screen.
 */
package com.mm.medicalman.ui.activity.code;

import com.mm.medicalman.base.BaseView;

public interface CodeContract {
    interface CodeView extends BaseView {
        void sendToast(String msg);
        void startMain();
        void startPass();
    }
}
