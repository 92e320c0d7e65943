package com.mm.medicalman.ui.activity.agreement;

import com.mm.medicalman.base.BaseView;

/**
 * <p>description：用户协议 通讯接口<p>
 */
public interface AgreementView extends BaseView {
}
