/*
 * Binds one ToolsEntity into each row of the tools list: the entity's drawable resource goes into
 * the icon view and its name into the text view.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ToolsEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ToolsPresenter;

/**
 * <p>
 * 我的工具Adapter: icon and name of each tool
 * </p>
 */
public class ToolsAdapter extends BaseRecyclerAdapter<ToolsEntity, ToolsPresenter> {

    public ToolsAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ToolsEntity item) {
        // The entity holds a resource id, not a bitmap, so the icon is loaded from the app's own
        // resources each time a row is bound.
        holder.getImageView(R.id.ivToolsIcon).setImageResource(item.getResInt());
        holder.setText(R.id.tvToolsName, item.getToolsName());
    }
}
