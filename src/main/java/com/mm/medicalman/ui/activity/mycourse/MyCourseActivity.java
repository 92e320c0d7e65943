/*
 * Lists the user's courses and opens CourseDetailsActivity for a tapped course, acting as the view
 * for MyCoursePresenter. getData triggers the presenter, which shows a loading dialog first. It
 * later calls onLoadingStatus to hide the dialog, followed by setEnrollData or setNotData to
 * choose between the RecyclerView and the ivNotData image. The adapter and its click listener are
 * created in initView, so both must be in place before results arrive.
 */
package com.mm.medicalman.ui.activity.mycourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.MyCourseEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.adapter.MyCourseAdapter;

import java.util.List;

public class MyCourseActivity extends BaseActivity<MyCoursePresenter> implements MyCourseContract.View2 {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivNotData)
    ImageView ivNotData;
    private LinearLayoutManager layoutManager;
    private MyCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_my_course_activity_title_name));
        adapter = new MyCourseAdapter(mRecyclerView, R.layout.item_my_course);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                Intent intent = new Intent(MyCourseActivity.this, CourseDetailsActivity.class);
                // Reads the item by adapter position, so the position must still fall within the
                // adapter's current data. The details screen receives the course's vid as "id" and
                // its vname as "title".
                intent.putExtra("id", adapter.getItem(position).getVid());
                intent.putExtra("title",adapter.getItem(position).getVname());
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_course;
    }

    @Override
    public void setPresenter() {
        presenter = new MyCoursePresenter();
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
        // Hides the dialog for every status, success (0) and failure (2) alike, so the dialog
        // opened by showLoadDialog is dismissed whenever the presenter reports a status.
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void setEnrollData(List<MyCourseEntity> enrollEntityList) {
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
