/*
 * Presenter typed to TicketView that adds nothing beyond BasePresenter.
 */
package com.mm.medicalman.shoppinglibrary.ui.presenter;

import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.ui.contract.TicketView;

public class TicketPresenter extends BasePresenter<TicketView> {

}
