package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.PlainView;

/**
 * Presenter with no behaviour beyond BasePresenter, typed to PlainView.
 */
public class PlainPresenter extends BasePresenter<PlainView> {

}
