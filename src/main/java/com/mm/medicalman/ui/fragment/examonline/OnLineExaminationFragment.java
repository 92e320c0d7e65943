/*
 * Lists online exams and opens the one tapped. loadData asks the presenter for exams, and the
 * presenter answers through showExams. showExams keeps the raw ExamEntity list and maps each
 * entry, in order, to an ExamBean for the adapter. Because the mapping is one to one, an adapter
 * position also indexes the raw list, and the click handler sends that entity to
 * ReadyExaminationActivity. The list reloads each time the fragment is shown again after being
 * hidden.
 */
package com.mm.medicalman.ui.fragment.examonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.ready.ReadyExaminationActivity;
import com.mm.medicalman.ui.adapter.ExamScheduleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnLineExaminationFragment extends BaseFragment<OnLineExaminationPresenter> implements OnLineExaminationContract.OnLineExaminationView {

    /**
     * Set in createView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ExamScheduleAdapter adapter;
    /**
     * Raw entities from the latest showExams call, indexed by adapter position on click.
     */
    private List<ExamEntity> exams;

    /**
     * Attaches an empty argument bundle; no extras are read here.
     */
    public static OnLineExaminationFragment newInstance() {
        OnLineExaminationFragment fragment = new OnLineExaminationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_examination_on_line, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ExamScheduleAdapter(mRecyclerView, R.layout.item_examination_on_line);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // The tapped position indexes exams, which showExams fills in the same order as the
        // adapter rows.
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getActivity(), ReadyExaminationActivity.class);
                // Passed whole under the key "data"; the cast requires the ExamEntity to be
                // Serializable at run time.
                intent.putExtra("data", (Serializable) exams.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadExams();
    }

    @Override
    protected void initPresenter() {
        // Keeps an existing presenter, so repeated calls neither replace it nor attach the view
        // twice.
        if (presenter != null) {
            return;
        }
        presenter = new OnLineExaminationPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Showing the fragment again triggers a fresh exam request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * The status value is ignored; any status just closes the loading indicator.
     */
    @Override
    public void onLoadingStatus(int status) {
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }

    @Override
    public void showExams(List<ExamEntity> data) {

        this.exams = data;

        // Each bean copies one entity, turning the score and start values into strings by
        // concatenation with an empty string.
        List<ExaminationEntity.ExamBean> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ExaminationEntity.ExamBean bean = new ExaminationEntity.ExamBean();
            bean.setFenshu("" + data.get(i).getScores());
            bean.setImg(data.get(i).getImgpath());
            bean.setKid(data.get(i).getPaperid());
            bean.setKname(data.get(i).getName());
            bean.setKtime(data.get(i).getExamtime());
            bean.setDate("" + data.get(i).getStart());
            String notice = data.get(i).getNotice();
            // An empty or null notice falls back to the default notice text from the string
            // resources.
            if (TextUtils.isEmpty(notice)) {
                notice = getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_notice_msg);
            }
            bean.setNotice(notice);
            list.add(bean);
        }
        // Replaces the adapter's rows with the mapped list.
        adapter.setData(list);
    }

    /**
     * Left empty; presenter failures surface through onLoadingStatus and the presenter's log
     * instead.
     */
    @Override
    public void onError(Throwable e) {

    }
}
