/*
 * Binds home-page course rows from HomeCourseEntity with the same fields and type-tag rules as
 * CourseAdapter. It also wires each row's purchase button to the CoursePayListener held by the
 * base adapter. A tap passes that row's entity to onPayCourse.
 */
package com.mm.medicalman.ui.adapter;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.fragment.home.CoursePayListener;

public class HomeCourseAdapter extends BaseRecyclerAdapter<HomeCourseEntity, CoursePayListener> {

    public HomeCourseAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, HomeCourseEntity entity) {
        holder.getTextView(R.id.title).setText(entity.getVname());
        // Gravity is reset to START on every bind, so the title is always left-aligned whatever
        // state the recycled view was in.
        holder.getTextView(R.id.title).setGravity(Gravity.START);
        holder.getTextView(R.id.time).setText("开课时间：" + entity.getStart());
        holder.getTextView(R.id.period).setText("共" + entity.getNode() + "节课");
        holder.getTextView(R.id.price).setText("¥" + entity.getDisprice());
        // setFlags replaces the paint's whole flag set with strike-through plus anti-alias,
        // reapplied on every bind.
        holder.getTextView(R.id.oldPrice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.getTextView(R.id.oldPrice).setText("¥" + entity.getPrice());
        // The tag is made visible first because a recycled row may have been hidden by a previous
        // type "0" item. Type "1" shows 推荐课, type "2" shows 精选课, and any other value, including
        // null, leaves the text as it was.
        holder.getTextView(R.id.tvTeacher).setVisibility(View.VISIBLE);
        if ("0".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setVisibility(View.GONE);
        } else if ("1".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setText("推荐课");
        } else if ("2".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setText("精选课");
        }
        ImageLoader.loadRoundedImage(mContext, entity.getCoverPic(), holder.getImageView(R.id.iv1), 5);
        // A new listener is set on every bind, replacing the one from the row's previous item. The
        // inner class captures this bind's entity, so a reused row pays for the course it
        // currently shows.
        holder.getTextView(R.id.purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPayCourse(entity);
            }
        });
    }

}
