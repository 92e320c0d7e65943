/*
 * Shows the user's enrollment records and opens EnrollOrderDetailsActivity for a tapped record,
 * serving as the view for MyEnrollPresenter. getData starts the load. The presenter opens a
 * loading dialog, later hides it through onLoadingStatus, and then picks setEnrollData or
 * setNotData, which switch visibility between the RecyclerView and the ivNotData image. initView
 * must run before results arrive, since it creates the adapter those callbacks write to.
 */
package com.mm.medicalman.ui.activity.myenroll;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.EnrollEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.orderdetail.EnrollOrderDetailsActivity;
import com.mm.medicalman.ui.adapter.EnrollAdapter;

import java.util.List;

public class MyEnrollActivity extends BaseActivity<MyEnrollPresenter> implements  MyEnrollContract.View2 {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivNotData)
    ImageView ivNotData;
    private LinearLayoutManager layoutManager;
    private EnrollAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_my_enroll;
    }

    @Override
    public void initView() {
        // Fills mRecyclerView and ivNotData through MyEnrollActivity_ViewBinding. The adapter
        // construction on the next lines needs mRecyclerView already bound.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_my_enroll_activity_title_name));
        adapter = new EnrollAdapter(mRecyclerView, R.layout.item_enroll);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                // Looks up the record by its adapter position and passes only its eid, under the
                // key "id", to the order details screen.
                EnrollEntity enrollEntity = adapter.getItem(position);
                Intent intent = new Intent(MyEnrollActivity.this,EnrollOrderDetailsActivity.class);
                intent.putExtra("id",enrollEntity.getEid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new MyEnrollPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        presenter.loadData();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // The status value is ignored: both 0 and 2 simply close the dialog that showLoadDialog
        // opened.
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void setEnrollData(List<EnrollEntity> enrollEntityList) {
        ivNotData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setData(enrollEntityList);
    }

    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this,msg);
    }

    @Override
    public void setNotData() {
        ivNotData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
