package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 商城主界面 (HomeActivity). No callbacks beyond BaseView.
 */
public interface HomeView extends BaseView {
}
