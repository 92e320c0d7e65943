/*
 * Lists the user's saved addresses and lets them add or edit one, or pick one when started with
 * type 256. The list is reloaded through the presenter every time the screen resumes, so changes
 * made in AddAddressActivity show after returning. The presenter answers with setAddressData,
 * notData or showMsg, and onLoadingStatus closes the spinner opened in getData. Edit passes the
 * row's entity under "address", the key AddAddressActivity reads to enter edit mode.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.AddressManagementAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressListContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.AddressListPresenter;

import java.util.List;

/**
 * @Package: com.mm.medicalman.shoppinglibrary.ui.activity
 * @ClassName: AddressManagementActivity
 * @Description: 地址管理
 */
public class AddressManagementActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.AddressListView {
    private static final String TAG = AddressManagementActivity.class.getName();

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R2.id.rlEmpty)
    LinearLayout rlEmpty;

    //256：点击条目后返回所选地址
    private int type;
    /**
     * Holds the rows; getItem(position) supplies the entity for both picking and editing.
     */
    private AddressManagementAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.shopping_lib_activity_address_management;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initPresenter();
        // A missing extra defaults to 0, which turns off returning a selection.
        type = getIntent().getIntExtra("type", 0);
        adapter = new AddressManagementAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this::onItemSelected);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemSelected(ViewGroup parent, View view, int position) {
        // For any other type, row taps are ignored and only the edit icon acts.
        if (type == 256) {
            AddressManagementListEntity listBean = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("data", listBean);
            // -1 is Activity.RESULT_OK; the caller reads the chosen entity from "data".
            setResult(-1, intent);
            finish();
        }
    }

    private void onItemChildClick(ViewGroup parent, View view, int position) {
        // The edit icon is the only row child that is handled.
        if (view.getId() == R.id.ivEdit) {
            Intent intent = new Intent(context, AddAddressActivity.class);
            intent.putExtra("address", adapter.getItem(position));
            startActivity(intent);
        }
    }

    /**
     * Sets the screen title and does not touch the presenter.
     */
    private void initPresenter() {
        titleBar.setTitleText(getString(R.string.shopping_lib_address_management_activity_title));
    }

    @Override
    public Class<AddressListPresenter> setPresenter() {
        return AddressListPresenter.class;
    }

    @Override
    public void getData() {
        // The spinner is shown first; onLoadingStatus hides it whatever status it reports.
        showLoadingDialog(getString(R.string.shopping_lib_loading));
        presenter.loadAddressList();
    }

    @Override
    protected void onResume() {
        // Reloading here, before super.onResume, runs on the first show and again after each child
        // screen closes.
        getData();
        super.onResume();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.log(TAG, throwable.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @OnClick(R2.id.tvAddAddress)
    public void onViewClicked() {
        // Opens an empty form, since no "address" extra is passed.
        startActivity(this, AddAddressActivity.class);
    }

    @Override
    public void setAddressData(List<AddressManagementListEntity> listBeans) {
        // Rows are present, so the empty view is hidden and the list shown.
        rlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setData(listBeans);
    }

    @Override
    public void notData() {
        // No rows: the empty view replaces the list.
        rlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

}
