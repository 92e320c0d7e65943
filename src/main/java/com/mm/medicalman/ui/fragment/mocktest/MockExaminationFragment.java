/*
 * Fragment listing exam entries in a RecyclerView; tapping an entry starts ExaminationActivity
 * with that entry's kid under the "id" extra. Views are bound by ButterKnife in createView and
 * unbound in onDestroyView, the adapter is set up in initViews, and the presenter is created and
 * attached to this view in createPresenter. showExamList fills the adapter, and every loading
 * status ends the loading state.
 */
package com.mm.medicalman.ui.fragment.mocktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.ui.activity.examination.ExaminationActivity;
import com.mm.medicalman.ui.adapter.ExaminationAdapter;

import java.util.List;

/**
 * 考试模拟页面
 */
public class MockExaminationFragment extends BaseFragment<MockExaminationPresenter> implements MockExaminationView {


    /**
     * Filled by the generated binding when createView runs and set back to null on unbind, so it
     * is usable only while the view exists.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ExaminationAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * An empty Bundle is attached so getArguments returns a Bundle, not null, for this fragment.
     */
    public static MockExaminationFragment newInstance() {
        MockExaminationFragment fragment = new MockExaminationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_examination_mock, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ExaminationAdapter(mRecyclerView, R.layout.item_examination);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // The listener reads the entry from the adapter at click time, so it reflects whatever
        // list showExamList last set.
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getActivity(), ExaminationActivity.class);
                ExaminationEntity.ExamBean item = adapter.getItem(position);
                intent.putExtra("id", item.getKid());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void createPresenter() {
        presenter = new MockExaminationPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the fragment goes from hidden to shown, loadData runs again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int statusCode) {
        // Every status code, whether 0 or 2, ends loading the same way; the value is not checked.
        finishLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy that comes before createView has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * data must be non-null; a null or empty exam list leaves the adapter's earlier items
     * unchanged.
     */
    public void showExamList(ExaminationEntity data) {
        List<ExaminationEntity.ExamBean> list = data.getExam();
        if (list != null && list.size() > 0) {
            adapter.setData(list);
        }
    }

}
