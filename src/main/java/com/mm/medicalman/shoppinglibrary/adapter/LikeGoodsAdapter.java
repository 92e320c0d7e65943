/*
 * Binds each liked-goods row under the cart. The image is loaded through
 * ImageLoader.loadPlaceholderImage. The row also shows the goods name, the price filled into a
 * string resource, and the add-to-cart button.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.LikeGoodsHolder;

/**
 * <p>
 * 购物车底下喜欢的商品: tvAddCar is reported to the OnItemChildClickListener
 * </p>
 */
public class LikeGoodsAdapter extends BaseRecyclerAdapter<ShoppingCarEntity.LikeBean, LikeGoodsHolder> {

    public LikeGoodsAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ShoppingCarEntity.LikeBean item) {
        ImageLoader.loadPlaceholderImage(context, item.getUrl(), holder.getImageView(R.id.ivGoodsImg));
        holder.setText(R.id.tvGoodsName, item.getGoodsName());
        // The price is passed unchanged into the format string, so its type must suit the
        // resource's placeholder.
        holder.setText(R.id.tvPrice, String.format(context.getString(R.string.shopping_lib_car_like_price_string), item.getPrice()));
        holder.setItemChildClickListener(R.id.tvAddCar);
    }
}
