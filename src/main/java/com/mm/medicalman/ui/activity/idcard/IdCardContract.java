/*
 * Declares the calls UpdateIdCardPresenter makes on the ID-number editing screen.
 */
package com.mm.medicalman.ui.activity.idcard;

import com.mm.medicalman.base.BaseView;

public interface IdCardContract {
    interface IdCardView extends BaseView {
        void toast(String msg);
        void vFinish();
        void showLoadDialog(String msg);
    }
}
