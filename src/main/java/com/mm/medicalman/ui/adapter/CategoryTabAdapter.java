/*
 * Binds category tabs from FamousTeacherEntity.CateBean items, showing each class name in the
 * highlight colour when the item's select flag is set and in grey otherwise.
 */
package com.mm.medicalman.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.FamousTeacherEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.activity.test.ExamPresenter;

public class CategoryTabAdapter extends BaseRecyclerAdapter<FamousTeacherEntity.CateBean, ExamPresenter> {


    public CategoryTabAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FamousTeacherEntity.CateBean entity) {
        TextView title = holder.getTextView(R.id.tvTitle);
        title.setText(entity.getClassname());
        // The colour comes only from the entity's flag on each bind, so moving the selection needs
        // the flags updated on the data and the affected rows rebound.
        title.setTextColor(mContext.getResources().getColor(entity.isSelect() ? R.color.color_FF01A79B : R.color.color_FF666666));
    }
}
