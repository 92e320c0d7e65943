/*
 * Shows the simulated-exam tab, which holds a title bar, the user's avatar and name, a count of
 * exams taken, and a list of exams. initPresenter attaches the presenter, and loadData asks it for
 * the list. The presenter answers through showToast to show a loading view, onLoadingStatus to
 * hide it, showMessage for server errors, and showExaminationData with the result. Tapping a row
 * opens ExaminationActivity for that exam, and the two text links open the mistake and record
 * screens. The avatar refreshes on every resume, and the list is refetched whenever the fragment
 * is shown again after being hidden.
 */
package com.mm.medicalman.ui.fragment.examination;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.examination.ExaminationActivity;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;
import com.mm.medicalman.ui.activity.record.RecordActivity;
import com.mm.medicalman.ui.adapter.ExaminationAdapter;

import java.util.List;

public class ExaminationFragment extends BaseFragment<ExaminationPresenter> implements ExaminationContract.View2 {
    /**
     * Set in createView and released in onDestroyView; it stays null if createView never ran.
     */
    Unbinder unbinder;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvMistake)
    TextView tvMistake;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvExamNumber)
    TextView tvExamNumber;


    private LinearLayoutManager layoutManager;
    private ExaminationAdapter adapter;

    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_examination, container, false);
        // The @BindView fields below stay null until this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(getString(R.string.app_examination_fragment_simulate_title_name));
        titleBar.hideBackButton();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ExaminationAdapter(mRecyclerView, R.layout.item_examination);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each row passes its exam's kid as the "id" extra. position indexes the adapter's current
        // data, so it matches whatever setData last supplied.
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                Intent intent = new Intent(getActivity(), ExaminationActivity.class);
                intent.putExtra("id", adapter.getItem(position).getKid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadExamList();
    }

    @Override
    protected void initPresenter() {
        presenter = new ExaminationPresenter();
        presenter.attachView(this);
    }


    @Override
    public void onResume() {
        // Only the avatar is refreshed on resume; the exam list is not refetched here.
        super.onResume();
        loadAvatar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, both the avatar and the list are fetched anew,
        // so the count and rows reflect the latest server data.
        if (!hidden) {
            loadAvatar();
            loadData();
        }
    }

    private void loadAvatar() {
        String url = UserInfo.getInstance().getAvatar();
        // A null or empty url falls back to the default image. For null, "".equals(null) is false,
        // so the first test passes and url != null then fails.
        if (!"".equals(url) && url != null) {
            ImageLoader.loadImage(getActivity(), url, ivAvatar);
        } else {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
        }
    }

    @Override
    public void onLoadingStatus(int status) {
        // The loading view is hidden for any status value, whether 0 or 2.
        hideLoadingView();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if createView never ran; unbinding clears the bound view fields and the
        // two click listeners.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void showToast(String msg) {
        // The presenter's loading message is shown through the base class's loading view, not as a
        // toast.
        showLoading(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }

    @Override
    public void showExaminationData(ExaminationEntity data) {
        List<ExaminationEntity.ExamBean> list = data.getExam();
        // A null or empty exam list leaves the adapter's previous rows in place. The count, name
        // and avatar are updated either way.
        if (null != list && list.size() > 0) {
            adapter.setData(list);
        }
        // For a count of 3, the label shows 3 between its two fixed text parts.
        tvExamNumber.setText("已考试"+data.getCount()+"次");
        tvName.setText(UserInfo.getInstance().getName());
        ImageLoader.loadImage(getActivity(), UserInfo.getInstance().getAvatar(), ivAvatar);
    }

    @OnClick({R.id.tvMistake, R.id.tvRecord})
    public void onViewClicked(View view) {
        // Both links share this handler, and the id of the tapped view picks the activity to open.
        switch (view.getId()) {
            case R.id.tvMistake:
                startActivity(new Intent(getActivity(), MyMistakeActivity.class));
                break;
            case R.id.tvRecord:
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
        }
    }
}
