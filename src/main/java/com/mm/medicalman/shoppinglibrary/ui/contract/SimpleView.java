package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of SimplePresenter. No callbacks beyond BaseView.
 */
public interface SimpleView extends BaseView {
}
