package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of MainPresenter, which only switches the tab fragments. No callbacks beyond BaseView.
 */
public interface MainView extends BaseView {
}
