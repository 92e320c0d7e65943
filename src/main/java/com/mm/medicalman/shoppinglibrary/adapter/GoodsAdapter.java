/*
 * Binds each classification row to its name and a nested two-column grid of its goods. The nested
 * HomeGoodsAdapter and its click listener are created once per inner RecyclerView and stay with
 * it, so rebinding a recycled row only swaps in the new goods list. A goods tap starts
 * GoodsDetailActivity with that goods' gid under "goods_id".
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ClassificationPresenter;

/**
 * <p>
 * 分类商品Adapter: one row per classification, in the same order as the menu list, with the
 * category's goods in a grid; a goods tap opens its detail
 * </p>
 */
public class GoodsAdapter extends BaseRecyclerAdapter<ClassificationEntity, ClassificationPresenter> {

    public GoodsAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ClassificationEntity item) {
        holder.setText(R.id.tvClassificationName, item.getName());
        RecyclerView rvGoods = (RecyclerView) holder.getView(R.id.rvGoods);
        // Null only the first time this inner list is bound; later binds reuse the adapter already
        // attached to it.
        HomeGoodsAdapter goodsAdapter = goodsAdapterOf(rvGoods);
        if (goodsAdapter == null) {
            goodsAdapter = new HomeGoodsAdapter(rvGoods, R.layout.shopping_lib_item_home_wares);
            rvGoods.setLayoutManager(new GridLayoutManager(context, 2));
            rvGoods.setAdapter(goodsAdapter);
            goodsAdapter.setOnRVItemClickListener((parent, view, goodsPosition) -> {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Looks the adapter up again at click time, so the gid comes from whatever goods
                // list the row holds when tapped.
                intent.putExtra("goods_id", goodsAdapterOf(rvGoods).getItem(goodsPosition).getGid());
                context.startActivity(intent);
            });
        }
        // Runs on every bind, so a reused row shows this classification's goods and not those of
        // the row it showed before.
        goodsAdapter.setData(item.getGoods());
    }

    private static HomeGoodsAdapter goodsAdapterOf(RecyclerView rvGoods) {
        return (HomeGoodsAdapter) rvGoods.getAdapter();
    }
}
