/*
 * Searches goods by keyword and lists the results page by page. The screen starts with the
 * empty-state view shown and the list hidden. An editor action on the search field stores the
 * keyword, resets paging to page 1 and asks SearchPresenter to search. The presenter answers
 * through the view callbacks: setSearch replaces the rows, addData appends rows, lastPage turns on
 * the no-more-data footer, and notData returns to the empty state. Pull-to-refresh repeats the
 * search from page 1 with the stored keyword. Load-more asks the presenter for the next page.
 * Tapping a row opens GoodsDetailActivity for that goods id.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.SearchGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.SearchContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.SearchPresenter;
import com.mm.medicalman.shoppinglibrary.widget.PowerOffsetCalculator;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * @describe 商品搜索界面
 */
public class SearchGoodsActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView, SmoothRefreshLayout.OnRefreshListener {

    private static final String TAG = SearchGoodsActivity.class.getCanonicalName();
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.flNotData)
    RelativeLayout flNotData;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private SearchGoodsAdapter goodsAdapter;

    /**
     * Stays null until the first editor action. onRefreshing reuses the last value.
     */
    private String keyword;

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_goods_search;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        hideTitleBar();
        initSearchInput();
        initPresenter();
        goodsAdapter = new SearchGoodsAdapter(mRecyclerView);
        goodsAdapter.setOnRVItemClickListener((group, view, position) -> onItemClick(group, view, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(goodsAdapter);
        // Starts in the empty state. showLoading or setSearch later switch to the list.
        flNotData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void onItemClick(ViewGroup group, View view, int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        // The clicked position indexes the adapter's current rows, so it must match what setSearch
        // and addData have loaded.
        GoodsEntity data = goodsAdapter.getItem(position);
        intent.putExtra("goods_id", data.getGid());
        startActivity(intent);
    }

    private void initPresenter() {
        refreshLayout.setHeaderView(new ClassicHeader<>(context));
        ClassicFooter footer = new ClassicFooter<>(context);
        footer.setNoMoreDataRes(R.string.shopping_lib_no_more_data);
        refreshLayout.setFooterView(footer);
        refreshLayout.setOnRefreshListener(this);
        // Enables loading more when the list is pulled up, which leads to onLoadingMore.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setIndicatorOffsetCalculator(new PowerOffsetCalculator());
    }

    private void initSearchInput() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Searches with the current text on every editor action, from page 1 as onRefreshing does.
     * Returning false leaves the action unconsumed, so the system's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        keyword = v.getText().toString();
        presenter.setCurrentPage(1);
        refreshLayout.setEnableNoMoreData(false);
        presenter.searchGoods(keyword, presenter.getPage());
        return false;
    }

    @Override
    public Class<SearchPresenter> setPresenter() {
        return SearchPresenter.class;
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @Override
    public void notData() {
        // Hides the list and shows the empty-state view before the toast.
        setContentVisible(false);
        toast(getString(R.string.shopping_lib_not_search_goods));
    }

    @Override
    public boolean addData(List<GoodsEntity> data) {
        goodsAdapter.addMoreData(data);
        // Ends the load-more indicator once the new rows are appended.
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public boolean lastPage() {
        // Turns on the no-more-data footer so that no further pages are requested. Each new search
        // or refresh turns it off again.
        refreshLayout.setEnableNoMoreData(true);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public void notQueryData() {
        ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_not_input_msg);
    }

    @Override
    public void showLoading() {
        // Switches to the list before the dialog, so the results appear in the visible list.
        setContentVisible(true);
        showLoadingDialog(R.string.shopping_lib_loading);
    }

    /**
     * Exactly one of the list and the empty-state view is visible at a time. true shows the list.
     */
    private void setContentVisible(boolean bool) {
        refreshLayout.setVisibility(bool ? View.VISIBLE : View.GONE);
        flNotData.setVisibility(bool ? View.GONE : View.VISIBLE);
    }

    public void toast(String str) {
        ToastUtils.getInstance().showShort(context, str);
    }

    @Override
    public boolean setSearch(List<GoodsEntity> data) {
        setContentVisible(true);
        refreshLayout.refreshComplete();
        goodsAdapter.setData(data);
        return false;
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefreshing() {
        presenter.setCurrentPage(1);
        // Clears the no-more-data flag, so a fresh search can page again after an earlier last
        // page.
        refreshLayout.setEnableNoMoreData(false);
        presenter.searchGoods(keyword, presenter.getPage());
    }

    @Override
    public void onLoadingMore() {
        // Page tracking is left to the presenter. Results come back through addData or lastPage.
        presenter.loadNextPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
