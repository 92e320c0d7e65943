package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.MeView;

/**
 * Me
 */
public class MePresenter extends BasePresenter<MeView> {
}
