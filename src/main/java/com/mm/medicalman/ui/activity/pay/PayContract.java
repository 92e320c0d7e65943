/*
 * Callbacks from the payment presenter to the pay screen: one startWX overload per server order
 * type, startZFB with an order string, and success or esuccess when done.
 */
package com.mm.medicalman.ui.activity.pay;

import com.mm.medicalman.base.BaseView;
import com.mm.medicalman.entity.OrderInfoEntity;
import com.mm.medicalman.entity.OrdersEntity;
import com.mm.medicalman.entity.WXPayInfoEntity;

public interface PayContract {


    interface PayView extends BaseView {

        void startWX(WXPayInfoEntity info);
        void startWX(OrdersEntity info);
        void toast(String msg);
        void startZFB(String s);
        void success(OrderInfoEntity baseinfo);
        void esuccess();
    }

}
