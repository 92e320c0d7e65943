package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 我的订单入口 (MineOrderFragment). No callbacks beyond BaseView.
 */
public interface MineOrderView extends BaseView {
}
