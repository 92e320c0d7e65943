/*
 * Declares the callbacks MainPresenter uses to drive the main screen: toasts, loading dialog and
 * version results.
 */
package com.mm.medicalman.ui.activity.main;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.VersionEntity;

public interface MainContract {
    interface MainView extends BaseView {

        void toast(String msg);

        void showLoadDialog(String msg);

        void checkVersion(VersionEntity entity);


    }
}
