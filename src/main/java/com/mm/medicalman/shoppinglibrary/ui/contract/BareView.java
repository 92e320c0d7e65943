package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * View of BarePresenter. No callbacks beyond BaseView.
 */
public interface BareView extends BaseView {
}
