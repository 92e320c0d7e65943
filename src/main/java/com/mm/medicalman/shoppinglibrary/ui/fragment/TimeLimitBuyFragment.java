/*
 * Shows flash-sale goods in a two-column grid with a CountDownTextView above it, backed by
 * FlashSalePresenter. getData2 asks the presenter for goods, which arrive in setGoodsData, and
 * each HomeRefreshEvent from the app bus triggers the same reload. addCollectSuccess and
 * removeCollect receive milliseconds, convert them to seconds and start a countdown with their own
 * prefix string and status code, 1 or 2. When that countdown finishes, the status code goes back
 * to presenter.updateCountdownState. showCollectMsg only sets fixed end text.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.HomeGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.bus.SpanHelper;
import com.mm.medicalman.shoppinglibrary.entity.GoodsEntity;
import com.mm.medicalman.shoppinglibrary.event.HomeRefreshEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoodsListContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.FlashSalePresenter;
import com.mm.medicalman.shoppinglibrary.widget.CountDownTextView;
import com.mm.medicalman.shoppinglibrary.widget.SpacingItemDecoration;

import java.util.List;

public class TimeLimitBuyFragment extends BaseFragment<FlashSalePresenter> implements GoodsListContract.GoodsListView {
    private static final String TAG = TimeLimitBuyFragment.class.getName();

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mCountDownTextView)
    CountDownTextView mCountDownTextView;


    private HomeGoodsAdapter adapter;

    private GridLayoutManager layoutManager;

    public static TimeLimitBuyFragment newInstance() {
        Bundle args = new Bundle();
        TimeLimitBuyFragment fragment = new TimeLimitBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(FrameLayout mContent) {
        // Inflated without attaching, and binding fills mRecyclerView and mCountDownTextView
        // before initView uses them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_time_limit_buy, mContent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // Each HomeRefreshEvent posted on the bus reloads the goods through getData2.
        EventBus.getInstance().toObservable(this, HomeRefreshEvent.class).subscribe(event -> onHomeRefresh(event));
    }


    private void onHomeRefresh(HomeRefreshEvent homeRefreshEvent) throws Exception {
        getData2();
    }


    /**
     * 倒计时
     * @param status 状态
     * @param text 前缀文字
     * @param seconds 剩余秒数
     */
    private void startCountDown(int status, String text, long seconds) {
        // text is used both as the prefix length and, in each tick, as the start of the shown
        // text. status is captured for the finish callback.
        mCountDownTextView.setNormalText("").setPrefixLength(text.length()).setCloseKeepCountDown(false).setCountDownClickable(false)
                .setShowFormatTime(true)
                .setOnCountDownTickListener((time, timeText, countDownTextView) -> formatCountDownText(text, time, timeText, countDownTextView))
                .setOnCountDownFinishListener(() -> requestCountDown(status));
        // seconds is already in seconds, because both callers divide the presenter's millisecond
        // value by 1000.
        mCountDownTextView.startCountDown(seconds);
    }

    private static void formatCountDownText(String text, long time, String timeText, CountDownTextView countDownTextView) {
        // On every tick, rebuilds the spanned text from the prefix plus the formatted time, using
        // the view's time indexes and the two given colours.
        countDownTextView.setText(SpanHelper.buildSpans(text + timeText,
                countDownTextView.getTimeIndexes(),
                Color.parseColor("#FF0000"), Color.parseColor("#FFFFFF")));
    }

    /**
     * status is 1 when started from addCollectSuccess and 2 when started from removeCollect.
     */
    private void requestCountDown(int status) {
        // 倒计时完毕时处理相关状态
        presenter.updateCountdownState(status);
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new HomeGoodsAdapter(mRecyclerView, R.layout.shopping_lib_item_home_wares);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Applies 10dp spacing in both directions between the grid cells.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(AppContextProvider.dp2px(getContext(), 10.0F),
                AppContextProvider.dp2px(getActivity(), 10.0F)));
        //商品点击监听
        adapter.setOnRVItemClickListener((parent, view, position) -> onItemClick(parent, view, position));

    }

    private void onItemClick(ViewGroup parent, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // Opens the detail screen for the tapped item, passing its gid under the goods_id key.
        intent.putExtra("goods_id", adapter.getItem(position).getGid());
        startActivity(intent);
    }

    @Override
    protected void getData2() {
        // Unlike the cart screen, no loading dialog is shown before this request.
        presenter.loadWares();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected Class<FlashSalePresenter> setPresenter() {
        return FlashSalePresenter.class;
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Hides the loading dialog whatever the status value.
        hideLoadingDialog();
    }

    @Override
    public void setGoodsData(List<GoodsEntity> goodsData) {
        // Replaces the grid's contents with the new list.
        adapter.setData(goodsData);
    }


    @Override
    public void addCollectSuccess(long seconds) {
        // Integer division truncates, so for example 90500 ms becomes a 90-second countdown with
        // status 1.
        startCountDown(1, getString(R.string.shopping_lib_time_limit_not_start),
                seconds / 1000);
    }

    @Override
    public void removeCollect(long seconds) {
        // Same conversion as above, but uses the action-countdown prefix and status 2.
        startCountDown(2, getString(R.string.shopping_lib_time_limit_action_count_down),
                seconds / 1000);
    }

    @Override
    public void showCollectMsg(long seconds) {
        // Sets the end text only; the seconds argument is not used.
        mCountDownTextView.setText(getString(R.string.shopping_lib_time_limit_end));
    }

}
