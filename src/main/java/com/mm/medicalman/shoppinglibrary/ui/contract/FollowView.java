package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 关注界面 (FollowActivity). No callbacks beyond BaseView.
 */
public interface FollowView extends BaseView {
}
