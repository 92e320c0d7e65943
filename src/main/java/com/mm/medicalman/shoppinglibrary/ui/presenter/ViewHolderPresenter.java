package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.ViewHolderContract;

/**
 * Presenter with no behaviour beyond BasePresenter, typed to ViewHolderContract's ViewHolderView.
 */
public class ViewHolderPresenter extends BasePresenter<ViewHolderContract.ViewHolderView> {

}
