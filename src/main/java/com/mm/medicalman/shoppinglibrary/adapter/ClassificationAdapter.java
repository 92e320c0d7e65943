/*
 * Shows a list of category names. One row, chosen by index, is drawn with white text on the
 * checked background; every other row gets black text and no background.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ClassificationPresenter;

/**
 * <p>
 * 分类Adapter
 * </p>
 */
public class ClassificationAdapter extends BaseRecyclerAdapter<ClassificationEntity, ClassificationPresenter> {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until
     * another index is set.
     */
    private int selectedPosition;
    /**
     * 背景
     */
    private Drawable checkedBackground;

    public ClassificationAdapter(RecyclerView rv, int itemLayoutId) {
        super(rv, itemLayoutId);
        //背景
        checkedBackground = context.getResources().getDrawable(R.drawable.shopping_lib_tab_classification_item_checked);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ClassificationEntity item) {
        TextView tvTitle = holder.getTextView(R.id.menuName);
        tvTitle.setText(item.getName());
        // Both branches set the colour and the background, because a recycled row may still carry
        // the other state.
        if (position == selectedPosition) {
            tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            tvTitle.setBackground(checkedBackground);
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.shopping_lib_black));
            tvTitle.setBackground(null);
        }
    }

    /**
     * 设置选中的状态 Position
     *
     * @param position position
     */
    public void setSelectedPosition(int position) {
        // Only stores the index. Rows change their look when they are next bound, so the caller
        // refreshes the list afterwards.
        selectedPosition = position;
    }
}
