package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.SimpleView;

/**
 * Presenter with no behaviour beyond BasePresenter, typed to SimpleView.
 */
public class SimplePresenter extends BasePresenter<SimpleView> {

}
