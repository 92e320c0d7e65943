/*
 * Binds home-page goods cards: price, struck-through discount price, name, sales count, and an
 * image with rounded corners.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.HomePresenter;
import com.mm.medicalman.shoppinglibrary.widget.RoundCornerImageView;

/**
 * <p>
 * 首页商品
 * </p>
 */
public class HomeGoodsAdapter extends BaseRecyclerAdapter<GoodsEntity, HomePresenter> {

    public HomeGoodsAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, GoodsEntity item) {
        // The item's price is placed into a format string resource, so that resource's placeholder
        // decides how the price is shown.
        holder.getTextView(R.id.tvPrice).setText(String.format(context.getString(R.string.shopping_lib_home_item_adapter_string_price), item.getPrice()));
        TextView tvDiscount = holder.getTextView(R.id.tvDiscount);
        // OR-ing in the strike-through flag keeps the other paint flags. Setting it again on each
        // bind changes nothing, because the flag is either on or off.
        tvDiscount.setPaintFlags(tvDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvDiscount.setText(String.format(context.getString(R.string.shopping_lib_home_item_adapter_string_discount), item.getDisprice()));
        holder.getTextView(R.id.tvGoodsName).setText(item.getGoodsName());
        holder.getTextView(R.id.tvSalesQuantity).setText(String.format(context.getString(R.string.shopping_lib_home_item_adapter_string_sales_quantity), item.getSales()));
        RoundCornerImageView ivGoodsImg = (RoundCornerImageView) holder.getImageView(R.id.ivGoodsImg);
        // The view's corner radius is set from 7 dp converted to pixels, alongside the loader's
        // own rounding value of 7.
        ivGoodsImg.setCornerRadius(AppContextProvider.dp2px(context, 7.0F));
        ImageLoader.loadRoundedImage(context, item.getUrl(), ivGoodsImg, 7);
    }
}
