package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.AuthenticationContract;

/**
 * 认证. The screen requests nothing yet; it only types BasePresenter to its view.
 */
public class AuthenticationPresenter extends BasePresenter<AuthenticationContract> {

}
