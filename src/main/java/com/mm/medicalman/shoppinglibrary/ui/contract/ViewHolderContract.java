/*
 * Nested view interface declaring nothing beyond what BaseView provides.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

public interface ViewHolderContract {
    interface ViewHolderView extends BaseView {

    }
}
