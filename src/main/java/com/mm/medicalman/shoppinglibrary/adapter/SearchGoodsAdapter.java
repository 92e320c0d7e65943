/*
 * Binds search result rows: goods image, name, current price, and the original price drawn struck
 * through.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.graphics.Paint;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;

/**
 * <p>
 * 搜索商品
 * </p>
 */
public class SearchGoodsAdapter extends BaseRecyclerAdapter<GoodsEntity, BasePresenter> {

    public SearchGoodsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_search_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, GoodsEntity item) {
        //商品图片
        ImageView mImageView = (ImageView) holder.getImageView(R.id.ivGoodsImg);
        ImageLoader.loadPlaceholderImage(context, item.getUrl(), mImageView);
        holder.getTextView(R.id.tvGoodsName).setText(item.getGoodsName());
        // Both prices use the same format resource as the goods detail price, so they read alike.
        holder.getTextView(R.id.tvOnePrice).setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), item.getPrice()));
        holder.getTextView(R.id.tvOldPrice).setText(String.format(context.getString(R.string.shopping_lib_goods_detail_price_text), item.getDisprice()));
        // OR-ing keeps the other paint flags. The flag is set on every bind, so every row's old
        // price stays struck through.
        holder.getTextView(R.id.tvOldPrice).setPaintFlags(holder.getTextView(R.id.tvOldPrice).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
