/*
 * Binds exam rows from ExamsEntity with the same four text fields as EnrollAdapter, but loads the
 * cover as a rounded image.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.ExamsEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.enroll.EnrollPresenter;

public class ExamListAdapter extends BaseRecyclerAdapter<ExamsEntity, EnrollPresenter> {

    public ExamListAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ExamsEntity entity) {
        holder.getTextView(R.id.title).setText(entity.getName());
        holder.getTextView(R.id.date).setText("考试时间："+entity.getExamtime());
        holder.getTextView(R.id.enroll).setText("已 报 名："+entity.getApplynum());
        // Shows the enrollment window as start and end joined by a slash, with no date formatting
        // applied to either value.
        holder.getTextView(R.id.time).setText("报名时间："+entity.getStart() +"/"+entity.getEnd());
        // A rounded cover with corner argument 5. Unlike the examination adapters, no fallback is
        // chosen here for an empty image path.
        ImageLoader.loadRoundedImage(mContext,entity.getImgpath(),holder.getImageView(R.id.iv1),5);
    }
}
