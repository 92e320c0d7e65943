/*
 * Shows a paged, pull-to-refresh list of orders of one type and reacts to the presenter's
 * callbacks for that list. initView reads "order_type" from the arguments, then sets up the
 * refresh layout and a RecyclerView whose OrderAdapter shares this fragment's OrderListPresenter.
 * getData2 shows a loading dialog and asks the presenter for the current page of the type's status
 * code. A pull-down resets to page 1, and load-more asks the presenter for the next page. The
 * presenter answers through the OrderListView methods, which replace or append adapter data, end
 * the refresh, switch to the empty-data panel, show toasts, open the cancel dialog, or start the
 * detail and payment screens.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.widget.SpaceItemDecoration;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.OrderAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.CancelEntity;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsPayActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.OrderDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.view.dialog.CancelOrderDialog;
import com.mm.medicalman.shoppinglibrary.ui.contract.OrderListContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.OrderListPresenter;
import com.mm.medicalman.shoppinglibrary.widget.PowerOffsetCalculator;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class OrderFragment extends BaseFragment<OrderListPresenter> implements OrderListContract.OrderListView, SmoothRefreshLayout.OnRefreshListener {

    private static final String TAG = OrderFragment.class.getName();
    @BindView(R2.id.mRecyclerView)
    RecyclerView          mRecyclerView;
    @BindView(R2.id.refreshLayout)
    SmoothRefreshLayout   refreshLayout;
    @BindView(R2.id.llNotData)
    LinearLayout          llNotData;
    private OrderAdapter  orderAdapter;
    /**
     * Stays 0 unless the arguments carry "order_type". It is converted with presenter.toStatusCode
     * on every request.
     */
    private int           orderType = 0;

    @Override
    public View createView(FrameLayout container) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_order, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * The bundle carries no "order_type", so a fragment made here lists type 0 unless a caller
     * puts that int into its arguments before initView runs.
     */
    public static OrderFragment newInstance(){
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getInt("order_type", 0);
        }
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        orderAdapter = new OrderAdapter(mRecyclerView);
        orderAdapter.setPresenter(presenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderAdapter);
        // The spacings are 0dp and 8dp converted to pixels. requireNonNull throws if the fragment
        // has no context when the list is set up.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AppContextProvider.dp2px(Objects.requireNonNull(getContext()), 0f), AppContextProvider.dp2px(getContext(), 8f)));
        orderAdapter.setOnRVItemClickListener((parent, itemView, position) -> onItemClick(parent, itemView, position));
    }

    private void onItemClick(ViewGroup parent, View itemView, int position) {
        // A tap does not remove anything here; it only leads to removeOrderAt, which opens the
        // order's detail screen.
        removeOrderAt(position);
    }

    @Override
    public void removeOrderAt(int position) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The adapter item is cast to Serializable to travel under "order_data", so the item type
        // must implement it or the cast throws ClassCastException.
        intent.putExtra("order_data", (Serializable) orderAdapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // Shows the receipt-success toast and starts a refresh, which reloads page 1 through
        // onRefreshing.
        refreshLayout.forceRefresh();
        showToast(getString(R.string.shopping_lib_confirm_receipt_success));
    }

    @Override
    public void showDeleteMsg(String msg) {
        showToast(msg);
    }

    @Override
    protected void getData2() {
        showLoadingDialog(R.string.shopping_lib_loading);
        // The page number is presenter state that onRefreshing sets back to 1. The dialog opened
        // here is closed in onLoadingStatus.
        presenter.loadOrders(presenter.toStatusCode(orderType), presenter.getPage());
    }

    @Override
    protected Class<OrderListPresenter> setPresenter() {
        return OrderListPresenter.class;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onError(Throwable error) {
        Logger.e(TAG, error.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    ////////////////////////下拉刷新///////////////////////////
    @Override
    public void onRefreshing() {
        // The page reset and the cleared no-more-data flag must both come before the reload, so a
        // list that earlier reached its end can page again.
        presenter.setCurrentPage(1);
        refreshLayout.setEnableNoMoreData(false);
        getData2();
    }

    @Override
    public void onLoadingMore() {
        // Opens no loading dialog. The presenter picks the next page number itself from its own
        // page state.
        presenter.nextPage(presenter.toStatusCode(orderType));
    }

    private void initRefreshLayout() {
        refreshLayout.setHeaderView(new ClassicHeader<>(getContext()));
        refreshLayout.setFooterView(new ClassicFooter<>(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is enabled, so dragging the footer calls onLoadingMore.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setIndicatorOffsetCalculator(new PowerOffsetCalculator());
    }
    ////////////////////////下拉刷新完成///////////////////////////

    @Override
    public boolean setOrderData(List<OrderEntity.OrderBean> list) {
        // Replaces the whole list, then ends the header or footer animation. Always returns true.
        orderAdapter.setData(list);
        refreshLayout.refreshComplete();
        return true;
    }

    @Override
    public void finishRefresh() {
        // Hides the whole list and shows the empty-data panel. The panel's button reverses this in
        // onViewClicked.
        refreshLayout.setVisibility(View.GONE);
        llNotData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().showShort(context, message);
    }

    @Override
    public boolean hasMoreData() {
        // The no-more-data flag stays set until onRefreshing clears it. Always returns false.
        refreshLayout.setEnableNoMoreData(true);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public boolean addOrderData(List<OrderEntity.OrderBean> list) {
        // Appends the page to the existing items rather than replacing them. Always returns false.
        orderAdapter.addMoreData(list);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public void setCancelReasons(String orderId, List<CancelEntity> list) {
        // The dialog reports the chosen reason's index and message. An index of -1 means no reason
        // was picked.
        new CancelOrderDialog(context, list, (index, msg) -> cancelOrder(orderId, index, msg)).show();
    }

    private void cancelOrder(String orderId, int index, String msg) {
        // With no reason picked, a prompt is shown and nothing is sent.
        if (index == -1) {
            ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_cancel_order_checked);
            return;
        }
        showLoadingDialog(R.string.shopping_lib_loading);
        // orderId must be a decimal integer or parseInt throws NumberFormatException. The index is
        // sent as text, so reason 2 goes out as "2".
        presenter.submitAfterSale(Integer.parseInt(orderId), String.valueOf(index), msg);
    }

    @Override
    public void afterSaleSubmitted() {
        ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_order_cancel_success);
        // Reloads page 1 so the list reflects the cancelled order.
        refreshLayout.forceRefresh();
    }

    @Override
    public void showCancelResult(String orderId, String price) {
        Intent intent = new Intent(context, GoodsPayActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("total_price", price);
        // Both values travel as strings, so the payment screen receives the price as text.
        startActivity(intent);
    }

    @OnClick(R2.id.tvButtonNotData)
    public void onViewClicked() {
        // Undoes finishRefresh, then reloads page 1 through the refresh layout.
        refreshLayout.setVisibility(View.VISIBLE);
        llNotData.setVisibility(View.GONE);
        refreshLayout.forceRefresh();
    }
}
