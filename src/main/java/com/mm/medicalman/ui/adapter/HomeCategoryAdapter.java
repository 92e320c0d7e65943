/*
 * Binds home-page category tiles from HomeCategoryEntity, showing each class name with its icon
 * loaded through the placeholder-image helper.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.fragment.home.HomePresenter;

public class HomeCategoryAdapter extends BaseRecyclerAdapter<HomeCategoryEntity, HomePresenter> {

    public HomeCategoryAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, HomeCategoryEntity entity) {
        holder.getTextView(R.id.tvName).setText(entity.getClassname());
        // Uses the placeholder loader rather than the rounded one, so the icons keep their own
        // shape.
        ImageLoader.loadPlaceholderImage(mContext,entity.getImgpath(),holder.getImageView(R.id.ivIcon));
    }
}
