package com.mm.medicalman.ui.activity.livedetails;

import com.mm.medicalman.base.BaseView;

/**
 * 直播详情界面接口类
 */
public interface LiveDetailsView extends BaseView {
}
