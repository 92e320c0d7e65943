/*
 * Lists what UpdatePhonePresenter needs from its screen: a loading dialog, toasts and closing.
 */
package com.mm.medicalman.ui.activity.phone;

import com.mm.medicalman.base.BaseView;

public interface UpdatePhoneContract {
    interface UpdatePhoneView extends BaseView {
        void showLoadDialog(String label);

        void toast(String value);

        void vFinish();
    }
}
