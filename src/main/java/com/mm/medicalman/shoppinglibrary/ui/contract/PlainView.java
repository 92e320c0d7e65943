package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of PlainPresenter. No callbacks beyond BaseView.
 */
public interface PlainView extends BaseView {
}
