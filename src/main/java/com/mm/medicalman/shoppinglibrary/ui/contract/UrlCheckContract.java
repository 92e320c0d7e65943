/*
 * Callback that signals to its view that no URL is present.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

public interface UrlCheckContract {
    interface UrlCheckView extends BaseView {

        void notUrl();
    }
}
