package com.mm.medicalman.ui.fragment.my;

import com.mm.medicalman.base.BaseView;

/**
 * 我的
 */

public interface MineView extends BaseView {
}
