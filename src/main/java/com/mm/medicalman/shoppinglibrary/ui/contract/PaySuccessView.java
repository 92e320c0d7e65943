package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 支付成功界面 (PaySuccessActivity). No callbacks beyond BaseView.
 */
public interface PaySuccessView extends BaseView {
}
