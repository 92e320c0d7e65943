/*
 * Binds the answer-sheet grid for a test from TestEntity items. Each cell shows its one-based
 * question number on a background chosen from the item's done, right and select flags. A selected
 * field with a getter and setter is stored, but binding reads only each item's own flags.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.activity.test.ExamPresenter;

public class TestAnswerAdapter extends BaseRecyclerAdapter<TestEntity, ExamPresenter> {


    public TestAnswerAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    /**
     * Holds whichever item callers set; convert does not read it, so it does not affect how cells
     * are drawn.
     */
    private TestEntity selected;

    public TestEntity getSelected() {
        return selected;
    }

    public void setSelected(TestEntity selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, TestEntity entity) {
        int isSelected;
        // The done flag takes priority: a done item shows right or not-right regardless of its
        // select flag. Only items that are not done show selected or unanswered. For example, done
        // with right false gives bg_testing_item_not_right.
        if (entity.isDone()) {
            if (entity.isRight()) {
                isSelected = R.drawable.bg_testing_item_right;
            } else {
                isSelected = R.drawable.bg_testing_item_not_right;
            }
        } else {
            if (entity.isSelect()) {
                isSelected = R.drawable.bg_testing_item_select;
            } else {
                isSelected = R.drawable.bg_testing_item_unanswered;
            }
        }
        holder.getTextView(R.id.tvAnswered).setBackground(mContext.getDrawable(isSelected));
        // The label is position + 1, so the first cell reads 1.
        holder.getTextView(R.id.tvAnswered).setText(String.valueOf(position + 1));
    }


}
