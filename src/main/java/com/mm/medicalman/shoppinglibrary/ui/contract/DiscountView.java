package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 优惠券界面 (DiscountActivity). No callbacks beyond BaseView.
 */
public interface DiscountView extends BaseView {
}
