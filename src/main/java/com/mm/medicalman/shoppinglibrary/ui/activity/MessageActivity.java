/*
 * Shows a paged list of order messages in a RecyclerView wrapped in a pull-to-refresh, load-more
 * layout. MessagePresenter holds the current page: getData loads page 1, a pull resets the page to
 * 1 and reloads, and a load-more asks for the next page. The presenter answers with setMessageData
 * to replace the list, addMessageData to append, or lastPage to mark that nothing more exists, and
 * each of these ends the refresh indicator.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.widget.SpaceItemDecoration;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.OrderMessageAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.MessageEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.MessageListContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.MessagePresenter;
import com.mm.medicalman.shoppinglibrary.widget.PowerOffsetCalculator;

import java.util.List;
import java.util.Objects;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageListContract.MessageListView, SmoothRefreshLayout.OnRefreshListener {
    private static final String TAG = MessageActivity.class.getName();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    private OrderMessageAdapter messageAdapter;

    @Override
    public int getContentView() {
        return R.layout.shopping_lib_message_activity;
    }

    @Override
    public void getData() {
        // Always page 1; later pages go through nextPage.
        presenter.loadMessages(1);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.shopping_lib_message_activity_title));
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        messageAdapter = new OrderMessageAdapter(mRecyclerView,R.layout.shopping_lib_recycle_item_layout_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
        mRecyclerView.setAdapter(messageAdapter);
        // Item spacing is given as 0 and 10 dp and converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AppContextProvider.dpToPx(Objects.requireNonNull(MessageActivity.this), 0), AppContextProvider.dpToPx(MessageActivity.this, 10.0f)));
    }

    @Override
    public Class<MessagePresenter> setPresenter() {
        return MessagePresenter.class;
    }

    private void initRefreshLayout() {
        refreshLayout.setHeaderView(new ClassicHeader<>(this));
        refreshLayout.setFooterView(new ClassicFooter<>(this));
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays enabled; only lastPage switches the footer to its no-more-data state.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setIndicatorOffsetCalculator(new PowerOffsetCalculator());
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int code) {
        hideLoadingDialog();
    }

    @Override
    public void onRefreshing() {
        // The page is reset and the no-more-data flag cleared before getData, so a list that had
        // reached its end can page again after a pull.
        presenter.setCurrentPage(1);
        refreshLayout.setEnableNoMoreData(false);
        getData();
    }

    @Override
    public void onLoadingMore() {
        // The presenter keeps the page number; this only asks it to move on.
        presenter.nextPage();
    }

    @Override
    public boolean lastPage() {
        refreshLayout.setEnableNoMoreData(true);
        // refreshComplete runs here too, so a load-more that found no further data still ends its
        // indicator.
        refreshLayout.refreshComplete();
        // All three data callbacks return false whatever happened.
        return false;
    }

    @Override
    public boolean setMessageData(List<MessageEntity.OrderBean> addressList) {
        messageAdapter.setData(addressList);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public boolean addMessageData(List<MessageEntity.OrderBean> addressList) {
        messageAdapter.addData(addressList);
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    protected BaseView getBaseView() {
        return MessageActivity.this;
    }
}
