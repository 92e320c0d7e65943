/*
 * Binds exam enrollment rows from EnrollEntity: the name, exam time, number enrolled, enrollment
 * window and a cover image loaded through the placeholder-image helper instead of the rounded one.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.EnrollEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.myenroll.MyEnrollPresenter;

public class EnrollAdapter extends BaseRecyclerAdapter<EnrollEntity, MyEnrollPresenter> {

    public EnrollAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, EnrollEntity entity) {
        holder.getTextView(R.id.title).setText(entity.getName());
        holder.getTextView(R.id.date).setText("考试时间："+entity.getExamtime());
        holder.getTextView(R.id.enroll).setText("已 报 名："+entity.getApplynum());
        // The window is start and end joined by a slash. For example, start "3-01" and end "3-15"
        // display as 报名时间：3-01/3-15.
        holder.getTextView(R.id.time).setText("报名时间："+entity.getStart() +"/"+entity.getEnd());
        // Uses the placeholder loader, so this list's covers are not rounded, unlike
        // ExamListAdapter's.
        ImageLoader.loadPlaceholderImage(mContext,entity.getImgpath(),holder.getImageView(R.id.iv1));


    }
}
