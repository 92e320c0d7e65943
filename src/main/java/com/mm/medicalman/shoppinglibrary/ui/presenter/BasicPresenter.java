package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.BasicView;

/**
 * Presenter with no behaviour beyond BasePresenter, typed to BasicView.
 */
public class BasicPresenter extends BasePresenter<BasicView> {

}
