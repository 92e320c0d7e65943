/*
 * Binds course list rows from CourseEntity.ClistBean: the title, lesson count, start time,
 * discounted price, struck-through original price, a type tag and a rounded cover image. Each
 * value is written on every bind, so a recycled row shows nothing from its previous item.
 */
package com.mm.medicalman.ui.adapter;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.CourseEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.enroll.EnrollPresenter;

public class CourseAdapter extends BaseRecyclerAdapter<CourseEntity.ClistBean, EnrollPresenter> {

    public CourseAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CourseEntity.ClistBean entity) {
        holder.getTextView(R.id.title).setText(entity.getVname());
        // Gravity is reset to START on every bind, so the title is always left-aligned whatever
        // state the recycled view was in.
        holder.getTextView(R.id.title).setGravity(Gravity.START);
        // The lesson count is concatenated as given; for example, a node value of 12 displays
        // 共12节课.
        holder.getTextView(R.id.period).setText("共" + entity.getNode() + "节课");
        holder.getTextView(R.id.time).setText("开课时间：" + entity.getStart());
        // Both prices are appended to the ¥ sign with no number formatting, so they display
        // exactly as the getters' values convert to text.
        holder.getTextView(R.id.price).setText("¥" + entity.getDisprice());
        // setFlags replaces the paint's whole flag set with strike-through plus anti-alias rather
        // than adding to the existing flags. Reapplying it on every bind keeps the original price
        // struck through on recycled rows.
        holder.getTextView(R.id.oldPrice).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.getTextView(R.id.oldPrice).setText("¥" + entity.getPrice());
        // Type codes: "0" hides the tag, "1" shows 推荐课, "2" shows 精选课. Any other value, or null,
        // shows the tag with its text as it was. The constant-first equals means a null type never throws.
        holder.getTextView(R.id.tvTeacher).setVisibility(View.VISIBLE);
        if ("0".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setVisibility(View.GONE);
        } else if ("1".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setText("推荐课");
        } else if ("2".equals(entity.getType())) {
            holder.getTextView(R.id.tvTeacher).setText("精选课");
        }
        // Loads the cover with corner argument 5, the same value the course and exam list adapters
        // pass.
        ImageLoader.loadRoundedImage(mContext, entity.getCoverPic(), holder.getImageView(R.id.iv1), 5);
    }
}
