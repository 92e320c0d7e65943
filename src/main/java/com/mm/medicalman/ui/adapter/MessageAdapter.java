/*
 * Binds each message row by putting the entity's title into its single text view.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.MessageEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.activity.msg.MessagePresenter;

public class MessageAdapter extends BaseRecyclerAdapter<MessageEntity, MessagePresenter> {

    public MessageAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, MessageEntity entity) {
        // The title is the only field bound, so other views in the row layout keep their XML
        // defaults.
        holder.getTextView(R.id.titleName).setText(entity.getTitle());
    }
}
