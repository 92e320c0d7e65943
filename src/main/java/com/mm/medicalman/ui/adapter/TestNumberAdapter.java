/*
 * Binds the question-number grid for a test from TestEntity items. Each cell shows its one-based
 * number on a background chosen by the selected and done flags. selectItem moves the single
 * selection and tracks it in the selected field. setItemDone updates one item's done flag. Both
 * rebind the whole grid afterwards.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.TestEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.activity.test.ExamPresenter;

public class TestNumberAdapter extends BaseRecyclerAdapter<TestEntity, ExamPresenter> {


    public TestNumberAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    /**
     * The item last marked by selectItem; selectItem reads it to clear the old item's flag before
     * marking the new one.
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
        // The select flag takes priority over done, so the current question shows as selected even
        // when answered. A done item uses the right background whatever its correctness.
        if (entity.isSelect()) {
            isSelected = R.drawable.bg_testing_item_select;
        } else if (entity.isDone()) {
            isSelected = R.drawable.bg_testing_item_right;
        } else {
            isSelected = R.drawable.bg_testing_item_unanswered;
        }
        holder.getTextView(R.id.tvAnswered).setBackground(mContext.getDrawable(isSelected));
        // The label is position + 1, so the first cell reads 1.
        holder.getTextView(R.id.tvAnswered).setText(String.valueOf(position + 1));
    }

    /**
     * Clears the flag on the previous selection, marks the item at pos as selected, then rebinds
     * every row.
     */
    public void selectItem(int pos) {
        // Clearing the old flag first keeps at most one item flagged as selected. On the first
        // call, selected is null, so nothing is cleared.
        if (getSelected() != null) {
            getSelected().setSelect(false);
        }
        ((TestEntity) getItem(pos)).setSelect(true);
        setSelected((TestEntity) getItem(pos));
        // Rebinds every row, so both the old and the new cell are redrawn without tracking their
        // positions.
        notifyDataSetChanged();
    }

    /**
     * The boolean is stored through setDone, so passing false marks the item as not done. The
     * whole grid is then rebound.
     */
    public void setItemDone(int pos, boolean right) {
        ((TestEntity) getItem(pos)).setDone(right);
        notifyDataSetChanged();
    }


}
