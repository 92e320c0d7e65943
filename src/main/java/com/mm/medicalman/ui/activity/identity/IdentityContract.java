/*
 * Defines IdentityView, the callbacks IdentityActivity implements for toasts, loading dialogs and
 * the success screen.
 */
package com.mm.medicalman.ui.activity.identity;

import com.mm.medicalman.base.BaseView;

public interface IdentityContract {

    interface IdentityView extends BaseView {

        void toast(String msg);

        void startSuccess();

        void showLoadDialog(String msg);

    }

}
