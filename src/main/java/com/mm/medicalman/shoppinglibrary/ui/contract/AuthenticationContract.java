package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 认证界面 (AuthenticationActivity). No callbacks beyond BaseView.
 */
public interface AuthenticationContract extends BaseView {
}
