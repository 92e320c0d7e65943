/*
 * Binds exam record rows from RecordEntity: the exam name, subject, score with a 分 suffix, and a
 * creation time formatted as a date.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.RecordEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.DateUtils;
import com.mm.medicalman.ui.activity.myenroll.MyEnrollPresenter;

public class RecordAdapter extends BaseRecyclerAdapter<RecordEntity, MyEnrollPresenter> {

    public RecordAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, RecordEntity entity) {
        holder.getTextView(R.id.tvName).setText(entity.getExamname());
        holder.getTextView(R.id.tvSubject).setText(entity.getSname());
        // The score is concatenated as given; for example, scores 85 displays 85分.
        holder.getTextView(R.id.tvFraction).setText(entity.getScores()+"分");
        // ctime is converted to a String by appending "" before being passed to
        // DateUtils.formatTimestamp with the plain date pattern.
        holder.getTextView(R.id.tvTime).setText( DateUtils.formatTimestamp(entity.getCtime()+"", DateUtils.FORMAT_DATE));
    }
}
