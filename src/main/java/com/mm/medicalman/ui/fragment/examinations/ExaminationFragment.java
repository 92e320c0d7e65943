/*
 * Shows the examination tab as two swipeable pages, a mock-exam page and an online-exam page,
 * under a header with the user's avatar, name and exam count. initView builds the tab titles and
 * then the pager. loadData asks the presenter for the current user's exams, and the presenter
 * answers through showToast, onLoadingStatus, showMessage and showExaminationData. The result
 * fills the header and is passed to the mock-exam page, which draws the list itself. The avatar
 * refreshes on every resume, and both the avatar and the data are refetched each time the fragment
 * is shown after being hidden.
 */
package com.mm.medicalman.ui.fragment.examinations;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.mymistake.MyMistakeActivity;
import com.mm.medicalman.ui.activity.record.RecordActivity;
import com.mm.medicalman.ui.adapter.PagerAdapter;
import com.mm.medicalman.ui.fragment.examonline.OnLineExaminationFragment;
import com.mm.medicalman.ui.fragment.mocktest.MockExaminationFragment;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseFragment<ExaminationsPresenter> implements ExaminationsContract.View2 {

    /**
     * Set in createView and released in onDestroyView; it stays null if the view was never
     * inflated.
     */
    Unbinder unbinder;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvExamNumber)
    TextView tvExamNumber;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvMistake)
    TextView tvMistake;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    private ArrayList<Fragment> fragments;
    private List<String> titles;
    /**
     * Kept as a field so showExaminationData can forward results to this page; it is null until
     * setupViewPager runs.
     */
    private MockExaminationFragment mockFragment;
    private OnLineExaminationFragment onlineFragment;

    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_examination1, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(getString(R.string.app_examination_fragment_title_name));
        titleBar.hideBackButton();
        // Tabs must be set up first, because setupViewPager passes titles to the PagerAdapter and
        // titles would otherwise be null.
        setupTabs();
        setupViewPager();
    }

    @Override
    protected void loadData() {
        // The user id is read from UserInfo at each load, so each fetch uses whichever user is
        // current at that moment.
        presenter.loadExaminations(UserInfo.getInstance().getUserId());
    }

    @Override
    protected void initPresenter() {
        presenter = new ExaminationsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAvatar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadAvatar();
            loadData();
        }
    }

    private void loadAvatar() {
        String url = UserInfo.getInstance().getAvatar();
        // A null or empty url shows the default image; any other value is loaded from the url.
        if (!"".equals(url) && url != null) {
            ImageLoader.loadImage(getActivity(), url, ivAvatar);
        } else {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>(2);
        mockFragment = MockExaminationFragment.newInstance();
        onlineFragment = OnLineExaminationFragment.newInstance();
        fragments.add(mockFragment);
        fragments.add(onlineFragment);
        // With two pages, a limit of 2 keeps both pages alive off screen, so the mock page still
        // exists when data arrives.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments, titles));
        // Links the tab strip to the pager so tab selection and page swipes stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupTabs() {
        titles = new ArrayList<>(2);
        titles.add("模拟考试");
        titles.add(getResources().getString(R.string.app_on_line_exam));
    }

    @Override
    public void onLoadingStatus(int status) {
        // Hides the loading view for any status, whether 0 or 2.
        hideLoadingView();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void showToast(String msg) {
        // The presenter's loading message is shown through the base class's loading view.
        showLoading(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }

    @Override
    public void showExaminationData(ExaminationEntity data) {
        List<ExaminationEntity.ExamBean> list = data.getExam();
        if (null != list && list.size() > 0) {

        }
        // The header is updated whatever the list holds. For a count of 5, the label shows 5
        // inside the fixed text.
        tvExamNumber.setText("已考试" + data.getCount() + "次");
        tvName.setText(UserInfo.getInstance().getName());
        ImageLoader.loadImage(getActivity(), UserInfo.getInstance().getAvatar(), ivAvatar);

        // mockFragment is null only before setupViewPager has run.
        if (null != mockFragment) {
            mockFragment.showExamList(data);
        }
    }

    @OnClick({R.id.tvMistake, R.id.tvRecord})
    public void onViewClicked(View view) {
        // Both header links land here, and the tapped view's id selects MyMistakeActivity or
        // RecordActivity.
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
