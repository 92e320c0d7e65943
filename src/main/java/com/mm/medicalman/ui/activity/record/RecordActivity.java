/*
 * Shows the current user's records in a vertical list. getContentView supplies the layout,
 * initView binds the views and sets up the RecyclerView with its adapter, and setPresenter creates
 * a RecordPresenter and attaches this view to it. getData asks the presenter to load records. The
 * presenter then opens a loading dialog through showLoadDialog, passes a non-empty result to
 * setData, and closes the dialog through onLoadingStatus.
 */
package com.mm.medicalman.ui.activity.record;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.RecordEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.adapter.RecordAdapter;

import java.util.List;

/**
 * 记录列表
 */
public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordContract.RecordView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private RecordAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public int getContentView() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        //注解
        ButterKnife.bind(this);
        //设置TITLE标题
        titleBar.setTitleText(getString(R.string.app_record_activity_title_name));
        //设置recyclerview
        setupRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    private void setupRecyclerView() {
        // The adapter receives the RecyclerView itself and the row layout. setData uses it without
        // a null check, so it must exist before any data arrives.
        adapter = new RecordAdapter(mRecyclerView, R.layout.item_record);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter() {
        // Attaching is what lets the presenter call back into this activity. getData relies on
        // presenter having been set here.
        presenter = new RecordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        //加载数据
        presenter.loadRecords();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int type) {
        // The type is ignored. Success (0) and failure (2) from RecordPresenter both just close
        // the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void toast(String message) {
        ToastUtils.getInstance().showShort(this, message);
    }

    @Override
    public void showLoadDialog(String message) {
        showLoadingDialog(message);
    }

    /**
     * The presenter calls this only with a non-empty list, so when the server returns no records
     * the adapter keeps the rows it already had.
     */
    @Override
    public void setData(List<RecordEntity> list) {
        //把数据添加到adapter里面
        adapter.replaceData(list);
    }
}
