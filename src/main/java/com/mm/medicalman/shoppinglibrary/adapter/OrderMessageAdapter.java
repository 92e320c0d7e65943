/*
 * Lists order notices. Each row shows a nested list of that order's goods, a sent or signed-for
 * message chosen from the order status, and the notice time. The nested adapter is rebuilt on each
 * bind and gets the order's express number before its data, so every goods row shows that number.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.DateUtils;
import com.mm.medicalman.mylibrary.widget.SpaceItemDecoration;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.MessagePresenter;

import java.util.List;

/**
 * <p>
 * 订单Adapter
 */

public class OrderMessageAdapter extends BaseRecyclerAdapter<MessageEntity.OrderBean, MessagePresenter> {

    public OrderMessageAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MessageEntity.OrderBean item) {
        List<MessageEntity.OrderBean.ShopBean> shopBeans = item.getShop();
        // When the order has no goods, the nested adapter is set to null, so a recycled row stops
        // showing the goods of the order it held before.
        if (shopBeans != null && !shopBeans.isEmpty()) {
            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            MessageGoodsAdapter messageGoodsAdapter = new MessageGoodsAdapter(mRecyclerView);
            messageGoodsAdapter.setExpressNo(item.getExpress_no());
            mRecyclerView.setAdapter(messageGoodsAdapter);
            // Recycled rows keep their decorations, so the 10 dp spacing is added only when none
            // exists yet; otherwise the gaps would stack up.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, AppContextProvider.dp2px(context, 10.0F)));
            }
            messageGoodsAdapter.setData(shopBeans);
        } else {
            ((RecyclerView) holder.getView(R.id.mRecyclerView)).setAdapter(null);
        }
        //8：已发货，否则：已签收
        int order_status = item.getOrder_status();
        holder.setTextRes(R.id.tvTypeMessage, order_status == 8 ? R.string.shopping_lib_order_send
                : R.string.shopping_lib_order_sign_for);
        // ctime is turned into text and formatted to minute precision by DateUtils.
        holder.setText(R.id.tvDate, DateUtils.formatTimestamp("" + item.getCtime(), DateUtils.FORMAT_DATE_MINUTE));
    }
}
