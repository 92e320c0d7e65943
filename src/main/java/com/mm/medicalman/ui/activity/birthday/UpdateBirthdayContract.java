/*
 * View callbacks UpdateBirthdayPresenter uses to show progress, display messages and close the
 * birthday screen.
 */
package com.mm.medicalman.ui.activity.birthday;

import com.mm.medicalman.base.BaseView;

interface UpdateBirthdayContract {
    interface UpdateBirthdayView extends BaseView {
        void showLoadDialog(String msg);

        void toast(String s);

        void vFinish();
    }
}
