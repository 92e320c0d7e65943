/*
 * Lists teachers and filters them by category. getData shows a loading dialog and asks the
 * presenter to load. setData then fills a linear teacher list and a three-column category grid
 * from one result, keeping the full teacher list in teachList. Tapping a category marks it
 * selected, clears the previous one and shows only the teachers with that cid. "All" restores the
 * full list and clears the selection, and "Course" opens or closes the category panel.
 * selectedSortIndex (-1 for none) and each CateBean's select flag are kept in step by both click
 * paths.
 */
package com.mm.medicalman.ui.activity.famousteacher;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.FamousTeacherEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.teacherdetails.TeacherDetailsActivity;
import com.mm.medicalman.ui.adapter.CategoryTabAdapter;
import com.mm.medicalman.ui.adapter.TeacherAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamousTeacherActivity extends BaseActivity<FamousTeacherPresenter> implements FamousTeacherContract.FamousTeacherView {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvCourse)
    TextView tvCourse;
    @BindView(R.id.mRecyclerViewSort)
    RecyclerView mRecyclerViewSort;

    private TeacherAdapter teacherAdapter;
    private CategoryTabAdapter categoryAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Full teacher list from the last setData; null until then, and the source for both filtering
     * and the "All" reset.
     */
    List<FamousTeacherEntity.TeachBean> teachList;
    /**
     * Position in categoryAdapter of the selected category, or -1 when none is selected.
     */
    private int selectedSortIndex = -1;

    @Override
    public int getContentView() {
        return R.layout.activity_famous_teacher;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        mTitleBar.setTitleText(
                getString(R.string.app_famous_teacher_activity_title_name));

        setupRecyclerViews();

    }

    private void setupRecyclerViews() {
        // 设置老师列表
        teacherAdapter = new TeacherAdapter(mRecyclerView, R.layout.item_famous_teacher);
        linearLayoutManager = new LinearLayoutManager(FamousTeacherActivity.this);
        teacherAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(FamousTeacherActivity.this, TeacherDetailsActivity.class);
                FamousTeacherEntity.TeachBean clickedTeacher = teacherAdapter.getItem(position);
                // Appending "" turns the id into a String extra, whatever type getTid returns.
                intent.putExtra("tid", clickedTeacher.getTid() + "");
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(teacherAdapter);

        // 设置分类列表
        gridLayoutManager = new GridLayoutManager(FamousTeacherActivity.this, 3);
        categoryAdapter = new CategoryTabAdapter(mRecyclerViewSort, R.layout.item_sort);
        categoryAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Clears the old selection through its index first, so at most one CateBean keeps
                // select set to true.
                if (selectedSortIndex != -1) {
                    FamousTeacherEntity.CateBean previousSelecteds = categoryAdapter.getItem(selectedSortIndex);
                    previousSelecteds.setSelect(false);
                }
                selectedSortIndex = position;
                FamousTeacherEntity.CateBean clickedCategory = categoryAdapter.getItem(position);
                String cid = clickedCategory.getCid();
                clickedCategory.setSelect(true);
                categoryAdapter.notifyDataSetChanged();

                teacherAdapter.setData(filterTeachersByCid(cid));
            }
        });
        mRecyclerViewSort.setLayoutManager(gridLayoutManager);
        mRecyclerViewSort.setAdapter(categoryAdapter);
    }

    /**
     * Keeps the teachers whose cid equals the given one, in their original order. The capacity is
     * the full list size, which bounds the result. Needs teachList set by setData and a non-null
     * cid; a teacher with a null cid never matches. Example: cids [a, b, a] with cid a give the
     * first and third teachers.
     */
    private List<FamousTeacherEntity.TeachBean> filterTeachersByCid(String cid) {
        List<FamousTeacherEntity.TeachBean> result = new ArrayList<>(teachList.size());
        for (FamousTeacherEntity.TeachBean teacher : teachList) {
            if (cid.equals(teacher.getCid())) {
                result.add(teacher);
            }
        }
        return result;
    }

    @Override
    public void setPresenter() {
        mPresenter = new FamousTeacherPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
        showLoadingDialog("加载中");
        mPresenter.loadTeachers();
    }

    @Override
    public void onLoadingStatus(int flag) {
        // The dialog is hidden for every flag, whether the load succeeded or failed.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(
                this,
                msg);
    }

    @Override
    public void setData(FamousTeacherEntity result) {
        teachList = result.getTeach();
        // An empty or null list leaves the adapter's current data in place.
        if (teachList != null && teachList.size() > 0) {
            teacherAdapter.setData(teachList);
        }

        List<FamousTeacherEntity.CateBean> cates = result.getCate();
        if (cates != null && cates.size() > 0) {
            categoryAdapter.setData(cates);
        }
        // The category panel always starts closed after a load, whatever the categories held.
        mRecyclerViewSort.setVisibility(View.GONE);
    }

    @OnClick({R.id.flAll, R.id.flCourse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flAll:
                // Closing the panel and showing the full list here also undoes any category
                // filter.
                mRecyclerViewSort.setVisibility(View.GONE);
                tvAll.setTextColor(getResources().getColor(R.color.color_FF01A79B));
                tvCourse.setTextColor(getResources().getColor(R.color.color_FF333333));
                Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_back_top);
                setCourseIcon(drawableTop);

                teacherAdapter.setData(teachList);

                // 这里如果有选中，要取消选中
                if (selectedSortIndex != -1) {
                    FamousTeacherEntity.CateBean previousSelecteds = categoryAdapter.getItem(selectedSortIndex);
                    previousSelecteds.setSelect(false);
                    selectedSortIndex = -1;
                    categoryAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.flCourse:
                // While a category is selected, this only opens or closes the panel and swaps the
                // arrow, leaving the tab colours alone. With no selection, toggleSortPanel also
                // swaps the colours.
                if (selectedSortIndex != -1) {
                    boolean show = mRecyclerViewSort.getVisibility() == View.GONE;
                    mRecyclerViewSort.setVisibility(show ? View.VISIBLE : View.GONE);
                    Drawable drawable;
                    if (show) {
                        drawable = getResources().getDrawable(R.mipmap.ic_back_bottom);
                    } else {
                        drawable = getResources().getDrawable(R.mipmap.ic_back_top);
                    }
                    setCourseIcon(drawable);
                } else {
                    toggleSortPanel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current visibility to decide. Opening gives Course color_FF01A79B, All
     * color_FF333333 and the bottom arrow. Closing reverses the colours and shows the top arrow.
     */
    private void toggleSortPanel() {
        boolean show = mRecyclerViewSort.getVisibility() == View.GONE;
        mRecyclerViewSort.setVisibility(show ? View.VISIBLE : View.GONE);
        tvAll.setTextColor(getResources().getColor(show ? R.color.color_FF333333 : R.color.color_FF01A79B));
        tvCourse.setTextColor(getResources().getColor(show ? R.color.color_FF01A79B : R.color.color_FF333333));
        Drawable drawableBottom = getResources().getDrawable(show ? R.mipmap.ic_back_bottom : R.mipmap.ic_back_top);
        setCourseIcon(drawableBottom);
    }

    private void setCourseIcon(Drawable drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCourse.setCompoundDrawables(null, null,
                drawable, null);
    }
}
