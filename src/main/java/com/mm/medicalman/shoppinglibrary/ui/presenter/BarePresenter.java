package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.BareView;

/**
 * Presenter with no behaviour beyond BasePresenter, typed to BareView.
 */
public class BarePresenter extends BasePresenter<BareView> {

}
