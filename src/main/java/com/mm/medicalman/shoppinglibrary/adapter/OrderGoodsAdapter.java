/*
 * Binds the goods rows nested inside each order row of OrderAdapter: image, name, spec, fixed
 * price, and the original price struck through.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.OrderGoodsEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.OrderListPresenter;

/**
 * <p>
 *     订单Adapter
 * </p>
 */
public class OrderGoodsAdapter extends BaseRecyclerAdapter<OrderGoodsEntity, OrderListPresenter> {

    public OrderGoodsAdapter(RecyclerView recyclerView) {
        // The item layout is fixed here, so callers pass only the nested RecyclerView.
        super(recyclerView, R.layout.shopping_lib_recycle_item_goods_order);
    }

    /**
     * Both prices use one format resource, so they look alike apart from the strike-through. The
     * strike-through flag is ORed into the text paint on every bind, so the other paint flags stay
     * and every row's old price is struck.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position, OrderGoodsEntity item) {
        //商品图片
        ImageLoader.loadPlaceholderImage(context, item.getUrl(), holder.getImageView(R.id.ivGoodsImg));
        //商品名称
        holder.getTextView(R.id.tvGoodsName).setText(item.getGoodsName());
        //规格
        holder.getTextView(R.id.tvSpec).setText(item.getSpec_value());
        //一口价
        holder.getTextView(R.id.tvOnePrice).setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), item.getPrice()));
        //原价
        holder.getTextView(R.id.tvOldPrice).setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), item.getDisprice()));
        //TextView 中划线
        holder.getTextView(R.id.tvOldPrice).getPaint().setFlags(holder.getTextView(R.id.tvOldPrice).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
