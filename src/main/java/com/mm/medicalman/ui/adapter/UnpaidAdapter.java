/*
 * Fills each row of the unpaid-course list from an UnpaidEntity: name, lesson count, start time,
 * discounted and original price, a course-type label, a selection checkbox and a cover image. The
 * checkbox writes the selection back into the entity, so the entity list holds the selection state
 * across rebinds.
 */
package com.mm.medicalman.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.UnpaidEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.unpaid.UnpaidPresenter;

public class UnpaidAdapter extends BaseRecyclerAdapter<UnpaidEntity, UnpaidPresenter> {

    public UnpaidAdapter(RecyclerView recyclerView, int resId) {
        super(recyclerView, resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final int position, final UnpaidEntity item) {
        helper.getTextView(R.id.title).setText(item.getVname());
        helper.getTextView(R.id.period).setText("共" + item.getNode() + "节课");
        helper.getTextView(R.id.time).setText("开课时间：" + item.getStart());
        helper.getTextView(R.id.price).setText("¥" + item.getDisprice());
        helper.getTextView(R.id.oldPrice).setText("¥" + item.getPrice());
        // Type "0" hides the label; the other types show it (a recycled row may have hidden it).
        helper.getTextView(R.id.tvTeacher).setVisibility(View.VISIBLE);
        if ("0".equals(item.getType())) {
            helper.getTextView(R.id.tvTeacher).setVisibility(View.GONE);
        } else if ("1".equals(item.getType())) {
            helper.getTextView(R.id.tvTeacher).setText("推荐课");
        } else if ("2".equals(item.getType())) {
            helper.getTextView(R.id.tvTeacher).setText("精选课");
        }
        // The box is set from item.isCheck() on every bind, so the entity, not the recycled view,
        // decides whether a row shows as checked.
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbIsChecked);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is set from the model's flipped value before the model is flipped, so
                // view and entity end in the same state; e.g. isCheck() false sets the box true,
                // then the entity to true.
                checkBox.setChecked(!item.isCheck());
                item.setCheck(!item.isCheck());
            }
        });
        // The image is loaded through ImageLoader with the row's cover picture and the context
        // held by the base adapter.
        ImageLoader.loadPlaceholderImage(context, item.getCoverPic(), helper.getImageView(R.id.iv1));
    }
}
