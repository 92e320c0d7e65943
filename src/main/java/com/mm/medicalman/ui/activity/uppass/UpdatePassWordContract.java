/*
 * Declares the callbacks UpdatePassWordPresenter uses to show messages and close the screen.
 */
package com.mm.medicalman.ui.activity.uppass;

import com.mm.medicalman.base.BaseView;

public interface UpdatePassWordContract {

    interface View2 extends BaseView {
        void toast(String msg);
        void vFinish();
    }
}
