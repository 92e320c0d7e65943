/*
 * Binds catalogue entries into a recycler list, showing each entry's name with a studied-progress
 * label and tinting the row whose position equals the selected index. Callers change the highlight
 * through setSelectedPosition. That setter only stores the index, so the tint moves only when rows
 * are bound again.
 */
package com.mm.medicalman.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.CatalogueEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.fragment.chapter.ChapterPresenter;

public class CatalogueAdapter extends BaseRecyclerAdapter<CatalogueEntity, ChapterPresenter> {
    /**
     * selectedPosition starts at -1. No row position is negative, so no row is highlighted until a
     * caller sets an index.
     */
    private int lastPosition = -1, selectedPosition = -1;

    public CatalogueAdapter(RecyclerView mRecyclerView, int itemLayoutId) {
        super(mRecyclerView, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CatalogueEntity item) {
        holder.getTextView(R.id.tvName).setText(item.getName());
        String progress = item.getWatch();
        // A null value, the literal text "null" or an empty string all fall back to "0%", so the
        // label never shows "null".
        if (progress == null || "null".equals(progress) || TextUtils.isEmpty(progress))
            progress = "0%";
        holder.getTextView(R.id.tvProgress).setText("已学习" + progress);
        // Only the row whose position matches gets the accent colour on both texts. Every other
        // row is reset to grey, so a recycled holder never keeps an old highlight.
        if (selectedPosition == position) {
            holder.getTextView(R.id.tvName).setTextColor(context.getResources().getColor(R.color.color_FF01A79B));
            holder.getTextView(R.id.tvProgress).setTextColor(context.getResources().getColor(R.color.color_FF01A79B));
        } else {
            holder.getTextView(R.id.tvName).setTextColor(context.getResources().getColor(R.color.color_FFB3B3B3));
            holder.getTextView(R.id.tvProgress).setTextColor(context.getResources().getColor(R.color.color_FFB3B3B3));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index without notifying the list. The caller must refresh the old and new rows
     * for the colours to change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
