package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of TicketPresenter. No callbacks beyond BaseView.
 */
public interface TicketView extends BaseView {
}
