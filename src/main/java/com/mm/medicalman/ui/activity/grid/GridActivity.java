/*
 * Shows the course list for one menu, whose id and name arrive as intent extras. initView binds
 * the views, reads the extras and wires up the adapter and the refresh layout, with the presenter
 * acting as the refresh callback. getData and the presenter's refresh callbacks all load by menu
 * id. The presenter answers through the GridView2 methods, which either fill the list and header
 * image or switch to the no-data placeholder, and onLoadingStatus closes every loading indicator.
 * When scrolling stops or starts, the title bar turns transparent or colored depending on how far
 * the header image has moved up.
 */
package com.mm.medicalman.ui.activity.grid;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvaren.library.RefreshRelativeLayout;
import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.CourseEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.adapter.CourseAdapter;
import com.mm.medicalman.ui.view.RefreshFooterView;
import com.mm.medicalman.ui.view.RefreshHeaderView;
import com.mm.medicalman.ui.view.TitleBars;

import java.util.List;

public class GridActivity extends BaseActivity<GridPresenter> implements GridContract.GridView2 {
    private static final String TAG = GridActivity.class.getCanonicalName();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    RefreshRelativeLayout refresh;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.titleBars)
    TitleBars titleBar;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ivNotData)
    ImageView ivNotData;
    /**
     * Both refreshers are kept as fields so onLoadingStatus can reset the footer's loading-more
     * state after each load.
     */
    protected RefreshHeaderView positiveRefresher;
    protected RefreshFooterView negativeRefresher;
    String menuName;
    private LinearLayoutManager layoutManager;
    private CourseAdapter adapter;
    private String menuId;

    @Override
    public void setPresenter() {
        presenter = new GridPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_grid;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // menuId is what getData and getId hand to the presenter. menuName may be absent, so the
        // title is only set when it is non-empty.
        menuName = intent.getStringExtra("name");
        menuId = intent.getStringExtra("id");
        hideTitleBar();
        /**
         * 去除titleBar背景色
         */
        titleBar.getRl_title().setBackground(null);
        if (!TextUtils.isEmpty(menuName)) titleBar.setTitleText(menuName);
        initRecyclerView();
        setupRefresher(refresh, presenter);
    }

    @Override
    protected void setupRefresher(RefreshRelativeLayout refresher, final RefreshCallback callback) {
        // 初始化正向拽动刷新头和拖动尾视图
        positiveRefresher = new RefreshHeaderView(true);
        refresher.setPositiveRefresher(positiveRefresher);
        negativeRefresher = new RefreshFooterView(true);
        refresher.setNegativeRefresher(negativeRefresher);
        // 设置回调
        refresher.setRefreshCallback(callback);
        // 设置可否正向拖动刷新和负向拖动刷新
        refresher.setPositiveEnable(false);
        // Only the bottom pull is enabled. Through GridPresenter.onNegativeRefresh it reloads the
        // same menu id, so the whole list is fetched again rather than a further page.
        refresher.setNegativeEnable(true);
        // 设置正向和负向刷新头是否浮在内容的上层
        refresher.setPositiveOverlayUsed(false);
        refresher.setNegativeOverlayUsed(false);
        // 设置正向和负向拖动时跟随手指或固定不动
        refresher.setPositiveDragEnable(true);
        refresher.setNegativeDragEnable(true);
    }

    private void initRecyclerView() {
        adapter = new CourseAdapter(mRecyclerView, R.layout.item_grid);
        layoutManager = new LinearLayoutManager(this);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(GridActivity.this, CourseDetailsActivity.class);
                // The clicked row's vid, disprice and vname go to the details screen under the
                // extras id, price and title.
                intent.putExtra("id", adapter.getItem(position).getVid());
                intent.putExtra("price", adapter.getItem(position).getDisprice());
                intent.putExtra("title", adapter.getItem(position).getVname());
                startActivity(intent);
            }
        });


        // This array is reused by every scroll callback. After the two location calls, location[1]
        // holds the header image's top Y on screen.
        final int[] location = new int[2];

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ivTitle.getLocationInWindow(location);
                ivTitle.getLocationOnScreen(location);
                Logger.debug(TAG, "------Y=" + location[1]);
                // The bar is colored once the image's top has moved up past the image height minus
                // the bar height. With a 300 px image and a 100 px bar, a top at -250 gives 250 >
                // 200, so the bar turns colored; at -150 it stays fully transparent. This is
                // checked only when the scroll state changes, not on every scrolled pixel.
                if (-location[1] > ivTitle.getHeight() - titleBar.getHeight()) {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.titleBarColor));
                } else {
                    titleBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void getData() {
        // Shows the top refresh header while the first request runs, even though dragging from the
        // top is disabled.
        refresh.showPositiveRefreshing();
        presenter.loadCourses(menuId);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // The status value is ignored: success and failure alike close the dialog, both refresh
        // indicators and the footer's loading-more flag.
        hideLoadingDialog();
        refresh.positiveRefreshComplete();
        refresh.negativeRefreshComplete();
        negativeRefresher.setLoadingMore(false);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void setCourseList(List<CourseEntity.ClistBean> clist) {
        // Reverses setNotDate: the list container comes back, the placeholder is hidden, and
        // hideTitleBar is called again as in initView.
        ivNotData.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);
        hideTitleBar();
        adapter.setData(clist);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public String getId() {
        return menuId;
    }

    @Override
    public void setTitleImg(String url) {
        ImageLoader.loadPlaceholderImage(this, url, ivTitle);
    }

    @Override
    public void setTitleText(String name) {
        titleBar.setTitleText(name);
    }

    @Override
    public void setNotDate() {
        // Used when the server returns no courses. Unlike initView, this sets the title without
        // checking menuName for emptiness.
        ivNotData.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
        showTitleBar();
        titleBar.setTitleText(menuName);
    }

}
