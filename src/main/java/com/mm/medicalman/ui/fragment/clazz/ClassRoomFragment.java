/*
 * Shows the class-room tab: a two-row, sideways-scrolling grid of categories above a vertical list
 * of recommended courses, plus a live button. loadData asks the presenter for courses and then
 * categories. The presenter answers through the view methods here, which fill the two adapters or
 * open the payment screen. Item taps start the course-detail or category-grid activities. Both
 * lists are loaded again each time the fragment is shown after being hidden.
 */
package com.mm.medicalman.ui.fragment.clazz;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.HomeCategoryEntity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.grid.GridActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.adapter.HomeCategoryAdapter;
import com.mm.medicalman.ui.adapter.HomeCourseAdapter;

import java.util.List;

public class ClassRoomFragment extends BaseFragment<ClassRoomPresenter> implements OnRVItemClickListener, ClassRoomContract.ClassRoomView {


    /**
     * Set in onCreateView by ButterKnife and released in onDestroyView, which nulls the bound view
     * fields.
     */
    private Unbinder unbinder;

    /**
     * 分类
     */
    @BindView(R.id.mHorizontalRecyclerView)
    RecyclerView mHorizontalRecyclerView;

    /**
     * 推荐课程
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * 直播按钮
     */
    @BindView(R.id.ivLiveBtn)
    ImageButton ivLiveBtn;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private HomeCategoryAdapter categoryAdapter;
    private HomeCourseAdapter courseAdapter;

    @Override
    public View onCreateView(FrameLayout parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_class_room, parent, false);
        // Binding must come after inflation, because the RecyclerViews and button are looked up
        // inside this inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText(getString(R.string.app_class_room_fragment_title_name));
        titleBar.setup();
        initRecyclerViews();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Sends the tapped course's vid, discounted price and name under "id", "price" and
        // "title". position indexes the course adapter, because only that adapter uses this
        // fragment as its click listener.
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("id", courseAdapter.getItem(position).getVid());
        intent.putExtra("price", courseAdapter.getItem(position).getDisprice());
        intent.putExtra("title", courseAdapter.getItem(position).getVname());
        startActivity(intent);
    }

    private void initRecyclerViews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        courseAdapter = new HomeCourseAdapter(mRecyclerView, R.layout.item_home);
        // The presenter also acts as pay listener, so a pay request from a course row can reach
        // ClassRoomPresenter.onPayCourse.
        courseAdapter.setPayListener(presenter);
        courseAdapter.setOnRVItemClickListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(courseAdapter);


        // Span count 2 with horizontal orientation gives two rows that scroll sideways. For
        // example, seven categories fill four columns, and the last column has one cell.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categoryAdapter = new HomeCategoryAdapter(mHorizontalRecyclerView, R.layout.item_icon);
        mHorizontalRecyclerView.setLayoutManager(gridLayoutManager);
        mHorizontalRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getActivity(), GridActivity.class);
                // Hands the category name and cid to GridActivity under "name" and "id".
                intent.putExtra("name", categoryAdapter.getData().get(position).getClassname());
                intent.putExtra("id", categoryAdapter.getItem(position).getCid());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        // Only loadCategories shows the loading overlay, but a status from either request hides it
        // in onLoadingStatus.
        loadCourses();
        loadCategories();
    }

    @Override
    protected void createPresenter() {
        presenter = new ClassRoomPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onLoadingStatus(int statusCode) {
        // Hides the overlay whatever the status code, so a failed request still clears it.
        hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is null only if onCreateView never ran. Calling unbind twice on the same
            // binding throws.
            unbinder.unbind();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The message becomes the loading indicator text, not a toast.
        showLoading(msg);
    }

    @Override
    public void showCategories(List<HomeCategoryEntity> categories) {
        categoryAdapter.setData(categories);
    }

    @Override
    public void showCourses(List<HomeCourseEntity> courses) {
        // Sets istop to "0" on every course before display. This changes the very list objects the
        // presenter passed in.
        for (int i = 0; i < courses.size(); i++) {
            courses.get(i).setIstop("0");
        }
        courseAdapter.setData(courses);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().showShort(getActivity(), msg);
    }

    @Override
    public void showLoginRequired() {

    }

    @Override
    public void showBuyRequired() {

    }

    @Override
    public void showVipRequired() {

    }

    @Override
    public void navigateToPay(HomeCourseEntity entity) {
        // Payment goes through SetUserInfoActivity with type "pay", carrying the course vid and
        // discounted price.
        Intent intent = new Intent(getActivity(), SetUserInfoActivity.class);
        intent.putExtra("vid", entity.getVid());
        intent.putExtra("type", "pay");
        intent.putExtra("price", entity.getDisprice());
        startActivity(intent);
    }

    private void loadCategories() {
        presenter.loadCategories();
    }

    private void loadCourses() {
        presenter.loadCourses();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads both lists each time the fragment becomes visible again, so returning to this
        // tab fetches fresh data.
        if (!hidden) {
            loadData();
        }
    }

    @OnClick(R.id.ivLiveBtn)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), com.mm.medicalman.ui.activity.livelist.LiveListActivity.class));
    }
}
