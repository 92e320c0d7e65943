package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;

/**
 * 设置界面 (SettingActivity). No callbacks beyond BaseView.
 */
public interface SettingView extends BaseView {
}
