/*
 * Binds live-session rows from LiveEntity: the title, start and end joined by a dash, duration in
 * minutes, teacher name and avatar. The status code decides which of three status labels are
 * visible.
 */
package com.mm.medicalman.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.LiveEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.livelist.LiveListPresenter;

public class LiveAdapter extends BaseRecyclerAdapter<LiveEntity, LiveListPresenter> {
    public LiveAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LiveEntity entity) {
        holder.getTextView(R.id.tvTitleName).setText(entity.getTitle());
        // Start and end are joined with "-" and no formatting; for example, "19:00" and "20:30"
        // display 19:00-20:30.
        holder.getTextView(R.id.tvStartEndDate).setText(entity.getStart() + "-" + entity.getEnd());
        holder.getTextView(R.id.tvTime).setText(entity.getDuration() + "分钟");
        holder.getTextView(R.id.tvName).setText("授课老师: " + entity.getTeacher());
        // Each label's visibility depends only on the status string. Status "1" hides only
        // tvLivingType. Status "2" shows tvLivingType and tvPlayBack. Status "3" shows
        // tvLivingType and tvLiving. Any other value, including null, shows only tvLivingType.
        holder.getTextView(R.id.tvLivingType).setVisibility("1".equals(entity.getStatus()) ? View.GONE : View.VISIBLE);
        holder.getTextView(R.id.tvPlayBack).setVisibility("2".equals(entity.getStatus()) ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.tvLiving).setVisibility("3".equals(entity.getStatus()) ? View.VISIBLE : View.GONE);
        // The avatar goes through the plain loader, with no rounding or placeholder option.
        ImageLoader.loadImage(mContext, entity.getHeadpic(), holder.getImageView(R.id.ivAvatar));
    }
}
