/*
 * Declares the toast and loading-dialog callbacks that SettingPresenter calls on its view.
 */
package com.mm.medicalman.ui.activity.setting;

import com.mm.medicalman.base.BaseView;

public interface SettingContract {
    interface SettingView extends BaseView {
        void toast(String msg);
        void showLoadDialog(String msg);
    }
}
