/*
 * Callbacks BindPhonePresenter uses to show messages and to hand a sent code back to the
 * phone-binding screen.
 */
package com.mm.medicalman.ui.activity.bind;

import com.mm.medicalman.base.BaseView;

interface BindPhoneContract {
    interface BindPhoneView extends BaseView {
        void registerToast(String str);
        void next(String phone, String verificationCode);
    }
}
