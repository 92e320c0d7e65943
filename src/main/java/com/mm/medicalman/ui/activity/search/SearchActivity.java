/*
 * Runs a course search screen. An editor action on the search box sends its text to
 * SearchPresenter, and the reply comes back as setSearch with a non-empty list or as notData; each
 * switches between the RecyclerView and the empty placeholder. Tapping a result opens
 * CourseDetailsActivity. The adapter's pay action goes to the presenter, which calls openPayPage
 * after its buy request. showLoadDialog opens the loading dialog before each request, and
 * onLoadingStatus closes it.
 */
package com.mm.medicalman.ui.activity.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.HomeCourseEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;
import com.mm.medicalman.ui.adapter.HomeCourseAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements OnRVItemClickListener, SearchContract.SearchView {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.flNotData)
    RelativeLayout flNotData;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private HomeCourseAdapter adapter;
    private String keyword;

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        bindSearchListener();
        layoutManager = new LinearLayoutManager(this);
        adapter = new HomeCourseAdapter(mRecyclerView, R.layout.item_home);
        adapter.setOnRVItemClickListener(this);
        // Pay taps go to the presenter's onPayCourse, not to this activity. This line and the
        // search listener both rely on setPresenter having set mPresenter.
        adapter.setPayListener(mPresenter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Until a search answers, the placeholder shows and the list is hidden.
        flNotData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void bindSearchListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Any editor action starts a search with the current text, including empty text.
                keyword = view.getText().toString();
                mPresenter.searchCourses(keyword);
                // Returning false leaves the action unconsumed, so the system's default handling
                // of it still runs.
                return false;
            }
        });
    }

    @Override
    public void setPresenter() {
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {

    }


    @Override
    public void onLoadingStatus(int status) {
        // The status is ignored: the presenter sends 0 on success and 2 on failure, and every
        // status just closes the loading dialog.
        hideLoadingDialog();
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    public void vFinish() {
        finish();
    }


    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The extras come from the adapter item at the tapped position: vid as "id", disprice as
        // "price" and vname as "title".
        Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
        intent.putExtra("id", adapter.getItem(position).getVid());
        intent.putExtra("price", adapter.getItem(position).getDisprice());
        intent.putExtra("title", adapter.getItem(position).getVname());
        startActivity(intent);
    }

    @Override
    public void setSearch(List<HomeCourseEntity> entityList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        flNotData.setVisibility(View.GONE);
        adapter.setData(entityList);
    }

    @Override
    public void notData() {
        // Reached when the server answers 200 with a null or empty list: the list is hidden, the
        // placeholder is shown and a no-results toast appears.
        mRecyclerView.setVisibility(View.GONE);
        flNotData.setVisibility(View.VISIBLE);
        toast("无搜索数据");
    }

    @Override
    public void openPayPage(HomeCourseEntity course) {
        // The same pay form as the home page's 购买.
        Intent intent = new Intent(this, SetUserInfoActivity.class);
        // The pay form gets the course's vid, the type "pay" and its disprice as "price".
        intent.putExtra("vid", course.getVid());
        intent.putExtra("type", "pay");
        intent.putExtra("price", course.getDisprice());
        startActivity(intent);
    }
}
