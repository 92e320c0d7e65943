/*
 * Declares the loading, message and close callbacks UpdateSexPresenter calls on its screen.
 */
package com.mm.medicalman.ui.activity.upsex;

import com.mm.medicalman.base.BaseView;

public interface UpdateSexContract {

    interface View2 extends BaseView {
        void showLoadDialog(String msg);
        void toast(String msg);
        void vFinish();
    }
}
