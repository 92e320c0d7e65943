/*
 * Declares the calls UpdateNamePresenter makes on its screen: show a message, open the loading
 * dialog and close the screen.
 */
package com.mm.medicalman.ui.activity.upname;

import com.mm.medicalman.base.BaseView;

/**
 * 修改名字
 */
public interface UpdateNameContract {

    interface UpdateNameView extends BaseView {
        void toast(String text);

        void showLoadDialog(String text);

        void vFinish();
    }

}
