package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 订单界面 (OrderActivity). No callbacks beyond BaseView.
 */
public interface OrderView extends BaseView {
}
