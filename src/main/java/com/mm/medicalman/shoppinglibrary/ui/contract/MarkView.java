package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 标记界面 (MarkActivity). No callbacks beyond BaseView.
 */
public interface MarkView extends BaseView {
}
