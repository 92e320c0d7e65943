/*
 * Shows a scrolling list of news items loaded through NewsPresenter, and opens a tapped item's
 * link in WebActivity1. getData asks the presenter to load. The presenter then calls back setData
 * with the list and onLoadingStatus when a load ends. The presenter is also the refresh layout's
 * callback, so a pull on the list starts another load through the same path.
 */
package com.mm.medicalman.ui.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvaren.library.RefreshRelativeLayout;
import com.syvaren.library.RefreshCallback;
import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.web.WebActivity1;
import com.mm.medicalman.ui.adapter.NewsAdapter;
import com.mm.medicalman.ui.view.RefreshFooterView;
import com.mm.medicalman.ui.view.RefreshHeaderView;

import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsContract.NewsView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    RefreshRelativeLayout refresh;

    private NewsAdapter newsAdapter;
    protected RefreshFooterView negativeRefresher;
    protected RefreshHeaderView positiveRefresher;

    private LinearLayoutManager layoutManager;

    @Override
    public void initView() {
        // initRefresh hands mPresenter to the layout as its callback, so the presenter has to
        // exist before initView runs, or pulls would reach no one.
        ButterKnife.bind(this);

        mTitleBar.setTitleText(getString(R.string.app_news_activity_title_name));
        initRecycler();
        initRefresh(refresh, mPresenter);
    }

    @Override
    protected void initRefresh(RefreshRelativeLayout refresh, RefreshCallback callback) {
        positiveRefresher = new RefreshHeaderView(true);
        refresh.setPositiveRefresher(positiveRefresher);
        negativeRefresher = new RefreshFooterView(true);
        refresh.setNegativeRefresher(negativeRefresher);
        refresh.setRefreshCallback(callback);
        // Pull-down refresh is switched off and pull-up load-more left on, so on this screen loads
        // come from pulling up at the list's end; dragging stays enabled at both ends.
        refresh.setPositiveEnable(false);
        refresh.setNegativeEnable(true);
        refresh.setPositiveOverlayUsed(false);
        refresh.setNegativeOverlayUsed(false);
        refresh.setPositiveDragEnable(true);
        refresh.setNegativeDragEnable(true);
    }

    private void initRecycler() {
        // Each row uses the item_news1 layout; the adapter's items are what getItem(pos) returns
        // in the click handler below.
        newsAdapter = new NewsAdapter(mRecyclerView, R.layout.item_news1);
        layoutManager = new LinearLayoutManager(this);
        newsAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int pos) {
                // The jump link is joined with an empty string, so a null link is sent as the text
                // "null" rather than as a null extra.
                Intent intent = new Intent(NewsActivity.this, WebActivity1.class);
                intent.putExtra("title",newsAdapter.getItem(pos).getTitle());
                intent.putExtra("url",newsAdapter.getItem(pos).getJumpurl()+"");
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(newsAdapter);
    }

    @Override
    public void setPresenter() {
        mPresenter = new NewsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
        mPresenter.loadNews();
    }

    /**
     * Empty: the presenter logs load failures itself and reports them through onLoadingStatus(2).
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int state) {
        // The presenter passes 0 on success and 2 on failure, but the value is not checked. Every
        // call closes the dialog and ends both refresh animations and the footer's loading state,
        // so the list can be pulled again.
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
    public void showLoadDialog(String load) {
        showLoadingDialog(load);
    }

    @Override
    public void setData(List<NewsEntity> newsEntities) {
        // The presenter calls this only for a non-empty list, so an empty response leaves the
        // items already shown in place.
        newsAdapter.setData(newsEntities);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_news;
    }
}
