package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of ReturnPresenter. No callbacks beyond BaseView.
 */
public interface ReturnView extends BaseView {
}
