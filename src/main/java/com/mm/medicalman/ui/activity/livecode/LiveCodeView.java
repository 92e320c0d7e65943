package com.mm.medicalman.ui.activity.livecode;

import com.mm.medicalman.base.BaseView;

/**
 * 登录参加码界面接口类
 */
public interface LiveCodeView extends BaseView {
}
