/*
 * Binds each address entry to a single-text row, showing the entry's label and colouring it by the
 * entry's status flag.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.entity.AddressBean;

/**
 * <p>
 * 地址Adapter
 * </p>
 */
public class AddressAdapter extends BaseRecyclerAdapter<AddressBean, BasePresenter> {

    public AddressAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_item_address);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AddressBean item) {
        // The colour is set on every bind, not only for selected entries, so a recycled row that
        // was green turns back to grey.
        holder.setText(R.id.textview, item.getLabel());
        //选中：绿色 未选中：灰色
        holder.setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#65C15C" : "#444444"));
    }
}
