/*
 * Declares the calls the order detail presenter makes on its screen: show results, show loading,
 * open the editor, show messages.
 */
package com.mm.medicalman.ui.activity.orderdetail;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.EnrollOrderDetailEntity;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface View2 extends BaseView {
        void updateUi(EnrollOrderDetailEntity body);

        void showDialogLoading(String msg);

        void start(EnrollInfoEntity body);
        void toast(String toast);

    }
}
