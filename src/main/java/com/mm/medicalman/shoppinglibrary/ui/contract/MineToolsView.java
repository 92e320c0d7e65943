package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 我的工具 (MineToolsFragment). No callbacks beyond BaseView.
 */
public interface MineToolsView extends BaseView {
}
