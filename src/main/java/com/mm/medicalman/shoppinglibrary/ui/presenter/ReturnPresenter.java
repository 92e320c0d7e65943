/*
 * Presenter typed to ReturnView that adds nothing beyond BasePresenter.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.ReturnView;

public class ReturnPresenter extends BasePresenter<ReturnView> {

}
