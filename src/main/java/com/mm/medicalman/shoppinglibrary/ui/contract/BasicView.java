package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of BasicPresenter. No callbacks beyond BaseView.
 */
public interface BasicView extends BaseView {
}
