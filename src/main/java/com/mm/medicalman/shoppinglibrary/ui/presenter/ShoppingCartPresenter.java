package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.ShoppingCartView;

/**
 * 购物车Presenter
 */
public class ShoppingCartPresenter extends BasePresenter<ShoppingCartView> {
}
