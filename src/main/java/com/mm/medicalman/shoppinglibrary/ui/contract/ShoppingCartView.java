package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of ShoppingCartPresenter. No callbacks beyond BaseView.
 */
public interface ShoppingCartView extends BaseView {
}
