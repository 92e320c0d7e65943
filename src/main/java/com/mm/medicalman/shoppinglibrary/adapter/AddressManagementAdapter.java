/*
 * Binds each address row to an AddressManagementListEntity: name, phone, a one-line address, and
 * the edit icon. The default mark is shown only when defaultX is 1 and hidden for any other value.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.ui.presenter.AddressListPresenter;

/**
 * <p>
 * 地址管理Adapter: receiver, phone, full address and the default mark; ivEdit is reported to the
 * OnItemChildClickListener
 * </p>
 */
public class AddressManagementAdapter extends BaseRecyclerAdapter<AddressManagementListEntity, AddressListPresenter> {

    public AddressManagementAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_address_management);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AddressManagementListEntity item) {
        holder.setText(R.id.tvUserName, item.getName());
        holder.setText(R.id.tvPhone, item.getPhone());
        // Fills the string resource's placeholders with province, city, region and detail, in that
        // order.
        holder.setText(R.id.tvAddress, String.format(context.getString(R.string.shopping_lib_address_data),
                item.getProvince(), item.getCity(), item.getRegion(), item.getDetail()));
        //1：默认地址
        holder.getView(R.id.tvDefault).setVisibility(item.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
        holder.setItemChildClickListener(R.id.ivEdit);
    }
}
