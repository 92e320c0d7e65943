/*
 * Binds teacher rows from FamousTeacherEntity.TeachBean: the name, two text fields and a rounded
 * avatar.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.FamousTeacherEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.famousteacher.FamousTeacherPresenter;

public class TeacherAdapter extends BaseRecyclerAdapter<FamousTeacherEntity.TeachBean, FamousTeacherPresenter> {

    public TeacherAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, FamousTeacherEntity.TeachBean entity) {
        holder.getTextView(R.id.tvName).setText(entity.getTname());
        // The entity's position text goes into tvTechnicalTitle, and on the next line its intro
        // goes into tvPosition.
        holder.getTextView(R.id.tvTechnicalTitle).setText(entity.getPosition());
        holder.getTextView(R.id.tvPosition).setText(entity.getIntro());
        // The avatar uses corner argument 4, smaller than the 5 used for course and exam covers.
        ImageLoader.loadRoundedImage(mContext, entity.getImg(), holder.getImageView(R.id.ivAvatar), 4);
    }
}
