/*
 * Draws a tracking timeline in which each trace row shows its station text and time beside a step
 * indicator. The first row is marked as the current step in the highlight colour, the last row as
 * the final step, and every other row as a middle step. Because rows are recycled, each bind first
 * restores the text colours remembered from the view's first bind, then applies the highlight.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.LogisticsEntity;
import com.mm.medicalman.shoppinglibrary.widget.StepProgressLayout;

/**
 * <p>
 * 物流步骤
 * </p>
 */
public class LogisticsStepAdapter extends BaseRecyclerAdapter<LogisticsEntity.TracesBean, BasePresenter> {
    private int[] stepIcons;
    
    public LogisticsStepAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_logistics_step);
        stepIcons = new int[]{
                R.mipmap.shopping_lib_ic_retrieval, R.mipmap.shopping_lib_ic_pack,
                R.mipmap.shopping_lib_ic_pay_success_step, R.mipmap.shopping_lib_ic_commit_success,
                R.drawable.shopping_lib_step_success
        };
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, LogisticsEntity.TracesBean tracesBean) {
        StepProgressLayout stepLayout = (StepProgressLayout) holder.getView(R.id.step_view);
        holder.setText(R.id.tvTitle, tracesBean.getAcceptStation());
        holder.setText(R.id.tvDate, tracesBean.getAcceptTime());
        keepDefaultTextColor((TextView) holder.getView(R.id.tvTitle));
        keepDefaultTextColor((TextView) holder.getView(R.id.tvDate));
        // Position 0 is checked first, so a single trace is drawn as the first step, never as the
        // last.
        if (position == 0) {
            stepLayout.setFirstStep();
            //进行中
            holder.setTextColorRes(R.id.tvTitle, R.color.shopping_lib_step_now_color);
            holder.setTextColorRes(R.id.tvDate, R.color.shopping_lib_step_now_color);
        } else if (position == getItemCount() - 1) {
            stepLayout.setLastStep();
        } else {
            stepLayout.setMiddleStep();
        }
    }

    private static void keepDefaultTextColor(TextView textView) {
        // A tag slot on the view, keyed by the tvTitle id, stores the colours the view had at its
        // first bind. Later binds reset to those colours, so a row that is no longer at position 0
        // loses the highlight.
        Object defaults = textView.getTag(R.id.tvTitle);
        if (defaults == null) {
            textView.setTag(R.id.tvTitle, textView.getTextColors());
        } else {
            textView.setTextColor((ColorStateList) defaults);
        }
    }
}
