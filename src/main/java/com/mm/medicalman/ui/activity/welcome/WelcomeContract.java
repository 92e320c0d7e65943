/*
 * Declares the two navigation callbacks WelcomePresenter uses to pick the next screen.
 */
package com.mm.medicalman.ui.activity.welcome;

import com.mm.medicalman.base.BaseView;

public interface WelcomeContract {
    interface WelcomeView extends BaseView {
        void goMain();

        void goLogin();
    }
}
