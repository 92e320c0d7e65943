/*
 * Binds the user's enrolled-course rows from MyCourseEntity: the title, lesson count, start time,
 * a progress text taken from the child field, and a rounded cover.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.MyCourseEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.myenroll.MyEnrollPresenter;

public class MyCourseAdapter extends BaseRecyclerAdapter<MyCourseEntity, MyEnrollPresenter> {

    public MyCourseAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MyCourseEntity entity) {
        holder.getTextView(R.id.title).setText(entity.getVname());
        // The count is concatenated as given; for example, node 8 displays 共8节课时.
        holder.getTextView(R.id.period).setText("共" + entity.getNode() + "节课时");
        holder.getTextView(R.id.time).setText("开课时间：" + entity.getStart());
        // The child value is written into the progress view exactly as returned, with no fallback
        // for a missing value.
        holder.getTextView(R.id.tvProgress).setText(entity.getChild());
        // A rounded cover with corner argument 5, the same value the course lists pass.
        ImageLoader.loadRoundedImage(mContext, entity.getCoverPic(), holder.getImageView(R.id.iv1), 5);
    }
}
