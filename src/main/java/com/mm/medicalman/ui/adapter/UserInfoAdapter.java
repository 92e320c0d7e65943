/*
 * Binds saved accounts into a recycler list, showing each account's phone number as its name and
 * loading its avatar into the row image through ImageLoader.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.switchaccount.SwitchAccountPresenter;

public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfo, SwitchAccountPresenter> {

    public UserInfoAdapter(RecyclerView mRecyclerView, int itemLayoutId) {
        super(mRecyclerView, itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, UserInfo item) {
        // The name label shows the phone number, not a separate display name.
        holder.getTextView(R.id.tvUserName).setText(item.getPhoneNumber());
        ImageLoader.loadImage(context, item.getAvatar(), holder.getImageView(R.id.ivAvatar));
    }
}
