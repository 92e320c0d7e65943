/*
 * Binds each entry of the icon area to a row by setting its name text and loading its image path
 * with a placeholder.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.GoldenEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.GoldenPresenter;

/**
 * <p>
 * 金刚区Adapter
 * </p>
 */
public class GoldenAdapter extends BaseRecyclerAdapter<GoldenEntity, GoldenPresenter> {

    public GoldenAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, GoldenEntity item) {
        // The layout is passed in by the caller, so it must contain the views tvIconName and
        // ivIcon.
        holder.getTextView(R.id.tvIconName).setText(item.getName());
        ImageLoader.loadPlaceholderImage(context, item.getImgPath(), holder.getImageView(R.id.ivIcon));
    }
}
