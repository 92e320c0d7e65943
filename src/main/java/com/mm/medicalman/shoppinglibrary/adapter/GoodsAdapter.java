package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ClassificationPresenter;

/**
 * <p>
 * 分类商品Adapter: one row per classification, in the same order as the menu list
 * </p>
 */
public class GoodsAdapter extends BaseRecyclerAdapter<ClassificationEntity, ClassificationPresenter> {

    public GoodsAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ClassificationEntity item) {
        holder.setText(R.id.tvClassificationName, item.getName());
    }
}
