package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 收藏界面 (CollectionActivity). No callbacks beyond BaseView.
 */
public interface CollectionContract extends BaseView {
}
