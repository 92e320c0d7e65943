/*
 * Declares a list adapter for UserEntity rows tied to UserListPresenter, whose bind step leaves
 * each inflated row view as it is.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.entity.UserEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.fragment.userlist.UserListPresenter;

public class UserAdapter extends BaseRecyclerAdapter<UserEntity, UserListPresenter> {

    public UserAdapter(RecyclerView recyclerView, int resId) {
        super(recyclerView, resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, int position, UserEntity item) {
    }
}
