/*
 * Callbacks for a paged order list screen.
 */
package com.mm.medicalman.shoppinglibrary.ui.contract;

import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.CancelEntity;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;

import java.util.List;

/**
 * <订单列表的业务处理>
 *
 */
public interface OrderListContract {

    /**
     * The view receives and appends orders, removes one by its int index, drives refresh and
     * loading indicators, shows messages and cancellation results, and receives cancel reasons for
     * a given order id. The boolean methods return an answer the caller can branch on.
     */
    interface OrderListView extends BaseView {

        //设置订单列表的数据
        boolean setOrderData(List<OrderEntity.OrderBean> entity);

        void showDeleteMsg(String msg);

        void removeOrderAt(int orderIndex);

        // 订单是否还有更多数据
        boolean hasMoreData();

        // 加载更多数据
        boolean addOrderData(List<OrderEntity.OrderBean> data);

        void finishRefresh();

        void afterSaleSubmitted();

        void showLoadingDialog(int code);

        void hideLoading();

        /**
         * Both the order id and the price arrive as strings, not numbers.
         */
        void showCancelResult(String orderId, String price);

        void showToast(String msg);

        // 处理取消订单原因数据
        void setCancelReasons(String orderId, List<CancelEntity> orderBean);

    }
}
