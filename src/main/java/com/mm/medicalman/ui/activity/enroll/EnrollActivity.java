/*
 * Shows the list of exams open for enrollment and opens the details screen for a tapped row.
 * setPresenter creates an EnrollPresenter and getData asks it for the list. The rows arrive
 * through setEnrollData, which appends them both to the exams field and to the adapter. A tap uses
 * the row position to index exams, so the two lists must stay the same length and order.
 */
package com.mm.medicalman.ui.activity.enroll;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamsEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.enrolldetails.EnrollDetailsActivity;
import com.mm.medicalman.ui.adapter.ExamListAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnrollActivity extends BaseActivity<EnrollPresenter> implements EnrollContract.View2 {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ExamListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Mirror of the adapter's rows, read by the click handler. Each batch is appended here and to
     * the adapter together, so a row position matches an index here.
     */
    List<ExamsEntity> exams = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_enroll;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_enroll_activity_title_name));
        initRecyclerView();
    }


    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        adapter = new ExamListAdapter(mRecyclerView, R.layout.item_enroll);
        layoutManager = new LinearLayoutManager(this);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
                Intent intent = new Intent(EnrollActivity.this, EnrollDetailsActivity.class);
                // The eid is joined with an empty string to pass it as a String extra, which
                // EnrollDetailsActivity reads back with getStringExtra.
                intent.putExtra("enrollId", exams.get(position).getEid() + "");
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setPresenter() {
        mPresenter = new EnrollPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
        mPresenter.loadEnrollList();
    }

    @Override
    public void onLoadingStatus(int status) {
        // The status code is not checked: success and failure both just hide the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void setEnrollData(List<ExamsEntity> data) {
        // Appends rather than replaces, so a second call shows both batches one after the other.
        exams.addAll(data);
        adapter.addMoreData(data);
    }
}
