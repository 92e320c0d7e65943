/*
 * Binds goods rows on the order detail screen: a formatted name, a label followed by the price, a
 * label followed by the quantity, and the goods image. The adapter itself never calls its
 * presenter.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.OrderGoodsEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.LogisticsPresenter;

/**
 * <p>
 * 订单详情商品
 * </p>
 */
public class OrderDetailGoodsAdapter extends BaseRecyclerAdapter<OrderGoodsEntity, LogisticsPresenter> {

    public OrderDetailGoodsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_order_detail_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, OrderGoodsEntity item) {
        // The name goes into a format string resource, while the price and quantity below are
        // joined onto their labels.
        holder.setText(R.id.tvGoodsName, String.format(context.getString(R.string.shopping_lib_goods_name), item.getGoodsName()));
        // Price and quantity are appended to their label strings rather than formatted, so any
        // spacing between label and value comes from the label resources.
        holder.setText(R.id.tvPrice, context.getString(R.string.shopping_lib_goods_price) + item.getPrice());
        holder.setText(R.id.tvGoodsNumber, context.getString(R.string.shopping_lib_goods_number_msg) + item.getTotal_num());
        ImageView imageView = (ImageView) holder.getImageView(R.id.ivGoodsImg);
        //图片
        ImageLoader.loadPlaceholderImage(context, item.getUrl(), imageView);
    }
}
