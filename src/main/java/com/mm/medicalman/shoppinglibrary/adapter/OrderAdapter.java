/*
 * Shows the order list. Each row fills in the order number, status name and price. The presenter
 * decides from the order status which action buttons are visible, and each button click goes to a
 * presenter call. Each row also hosts a nested list of its goods, built with a new
 * OrderGoodsAdapter on every bind. Actions are keyed by the order number as text, except viewing
 * logistics and tapping a goods item, which pass the row position to presenter.showStatus.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.OrderListPresenter;

/**
 * <p>
 * 订单Adapter
 * </p>
 */
public class OrderAdapter extends BaseRecyclerAdapter<OrderEntity.OrderBean, OrderListPresenter> {

    public OrderAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, OrderEntity.OrderBean item) {
        holder.getTextView(R.id.tvOrderNumber).setText(String.valueOf(item.getOrder_no()));
        // All text and button states here come from presenter, so it has to be available whenever
        // rows bind.
        holder.getTextView(R.id.tvOrderState).setText(presenter.getOrderStatusName(item.getOrder_status()));
        // The price format takes two values: the order total and the freight text from presenter.
        holder.getTextView(R.id.tvPrice).setText(String.format(context.getString(R.string.shopping_lib_price_text), item.getTotal_price(), presenter.getFreightText(true)));
        TextView tvComment = holder.getTextView(R.id.tvComment);
        TextView tvLookLogistics = holder.getTextView(R.id.tvLookLogistics);
        TextView tvRemindShipment = holder.getTextView(R.id.tvRemindShipment);
        TextView tvDeleteOrder = holder.getTextView(R.id.tvDeleteOrder);
        TextView tvToPay = holder.getTextView(R.id.tvToPay);
        TextView tvConfirmReceipt = holder.getTextView(R.id.tvConfirmReceipt);
        //评价
        presenter.setEvaluateVisibility(item.getOrder_status(), tvComment);
        //查看物流
        presenter.setReceivedVisibility(item.getOrder_status(), tvLookLogistics);
        //提醒发货
        presenter.setConsignmentVisibility(item.getOrder_status(), tvRemindShipment);
        //删除订单
        presenter.setConsignmentOrPayVisibility(item.getOrder_status(), tvDeleteOrder);
        //去付款
        presenter.setToBePayVisibility(item.getOrder_status(), tvToPay);
        //确认收货
        presenter.setReceivedTextVisibility(item.getOrder_status(), tvConfirmReceipt);
        // Listeners are replaced on every bind, so each one captures the order now in this row
        // rather than one bound earlier.
        tvComment.setOnClickListener(v -> onCommentClick(item, v));
        tvLookLogistics.setOnClickListener(v -> onLookLogisticsClick(position, v));
        tvRemindShipment.setOnClickListener(v -> onRemindShipmentClick(item, v));
        tvDeleteOrder.setOnClickListener(v -> onDeleteOrderClick(item, v));
        tvToPay.setOnClickListener(v -> onToPayClick(item, v));
        tvConfirmReceipt.setOnClickListener(v -> onConfirmReceiptClick(item, v));

        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rvGoods);
        // A new goods adapter is created and given this order's goods list on each bind, so a
        // recycled row never shows another order's goods.
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(rvGoods);
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter.setData(item.getShop());
        // A tap on any goods item is handled like the logistics button for this order.
        goodsAdapter.setOnRVItemClickListener((parent, view, position1) -> onGoodsItemClick(position, parent, view, position1));
    }

    /**
     * 评价
     *
     * @param item 订单对象
     * @param v
     */
    private void onCommentClick(OrderEntity.OrderBean item, View v) {
        presenter.onInfoReceived("" + item.getOrder_no());
    }

    /**
     * 查看物流
     *
     * @param position 订单位置
     * @param v
     */
    private void onLookLogisticsClick(int position, View v) {
        // Uses the row position rather than the order number, so it relies on the position
        // captured at bind time.
        presenter.showStatus(position);
    }

    /**
     * 提醒发货
     *
     * @param item 订单对象
     * @param v
     */
    private void onRemindShipmentClick(OrderEntity.OrderBean item, View v) {
        presenter.onWarningReceived("" + item.getOrder_no());
    }

    /**
     * 删除订单
     *
     * @param item 订单
     * @param v
     */
    private void onDeleteOrderClick(OrderEntity.OrderBean item, View v) {
        // The delete button starts by loading cancel reasons rather than deleting at once.
        presenter.loadCancelReasons("" + item.getOrder_no());
    }

    /**
     * 去支付
     *
     * @param item 订单
     * @param v
     */
    private void onToPayClick(OrderEntity.OrderBean item, View v) {
        presenter.showPrompt("" + item.getOrder_no(), item.getTotal_price());
    }

    /**
     * 确认收货
     *
     * @param item 订单
     * @param v
     */
    private void onConfirmReceiptClick(OrderEntity.OrderBean item, View v) {
        presenter.confirmReceipt("" + item.getOrder_no());
    }

    /**
     * 商品Item点击
     *
     * @param position 订单位置
     * @param parent 父容器
     * @param view
     * @param positionItem item点击位置
     */
    private void onGoodsItemClick(int position, ViewGroup parent, View view, int positionItem) {
        // Same target as onLookLogisticsClick: the order's position decides what is shown.
        presenter.showStatus(position);
    }
}
