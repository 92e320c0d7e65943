package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 我的 (MeFragment). No callbacks beyond BaseView.
 */
public interface MeView extends BaseView {
}
