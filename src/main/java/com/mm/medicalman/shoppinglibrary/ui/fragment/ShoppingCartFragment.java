/*
 * Shows the shopping cart as an always-expanded ExpandableListView above a two-column grid of
 * suggested goods, and hands cart actions to the LikeGoodsHolder presenter. A load starts in
 * getData2, either directly or from a pull-to-refresh: it shows a loading dialog and asks the
 * presenter for the cart. Results come back through the ShoppingCarView callbacks, such as
 * setCarData, showEmptyCart, setLikeData and addLikeData, and onLoadingStatus hides the dialog.
 * The settlement button's text doubles as the mode flag: the title bar's right text toggles it
 * between settle and delete, and a click passes that text to presenter.handleAction. Deletion goes
 * through a confirmation dialog built in setCarDataWithIds.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.LikeGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.adapter.ShoppingCarAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarEntity;
import com.mm.medicalman.shoppinglibrary.event.EmptyCartClickEvent;
import com.mm.medicalman.shoppinglibrary.event.TitleLeftClickEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.ConfirmOrderActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.GoodsDetailActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.ShoppingCarContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.LikeGoodsHolder;
import com.mm.medicalman.shoppinglibrary.widget.PowerOffsetCalculator;
import com.mm.medicalman.shoppinglibrary.widget.SpacingItemDecoration;
import com.mm.medicalman.shoppinglibrary.widget.TwoButtonDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;

/**
 * Implements both the presenter's view contract and the refresh listener, so the same instance is
 * returned from getBaseView and registered on refreshLayout.
 */
public class ShoppingCartFragment extends BaseFragment<LikeGoodsHolder>
        implements ShoppingCarContract.ShoppingCarView,
        SmoothRefreshLayout.OnRefreshListener{

    private static final String TAG = ShoppingCartFragment.class.getName();

    /**
     * These fields are assigned by ShoppingCartFragment_ViewBinding when ButterKnife.bind runs in
     * createView, and they are set back to null when the bindings are unbound.
     */
    @BindView(R2.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R2.id.tvButtonNotData)
    TextView tvButtonNotData;
    @BindView(R2.id.llNotData)
    LinearLayout llNotData;
    @BindView(R2.id.rvLike)
    RecyclerView rvLike;
    @BindView(R2.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R2.id.cbAllSelect)
    CheckBox cbAllSelect;
    @BindView(R2.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R2.id.tvSettlement)
    TextView tvSettlement;
    @BindView(R2.id.flBottomLayout)
    FrameLayout flBottomLayout;


    /**
     * Built in initCartAdapter with references to the select-all checkbox, the title bar's right
     * text and the total-price view. addCarData later reads getTotalPrice from it.
     */
    private ShoppingCarAdapter cartAdapter;
    private LikeGoodsAdapter likeAdapter;

    /**
     * The arguments bundle is empty; attaching it only means getArguments returns a bundle rather
     * than null.
     */
    public static ShoppingCartFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(FrameLayout mContent) {
        // Inflated without attaching, so mContent only supplies layout parameters; binding right
        // away fills every @BindView field before initView runs, and the unbinder is kept to
        // release them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_shopping_cart, mContent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView() {
        // The title bar must be set up before initCartAdapter, because the cart adapter is given
        // titleBar.getTvRight(). Both adapters must exist before any presenter callback delivers
        // data.
        initTitleBar();
        initRefreshLayout();
        initCartAdapter();
        initLikeList();

    }

    private void initLikeList() {
        likeAdapter = new LikeGoodsAdapter(rvLike, R.layout.shopping_lib_recycle_item_car_like);
        rvLike.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvLike.setAdapter(likeAdapter);
        // Adds 10dp spacing in both directions; Objects.requireNonNull throws if the fragment has
        // no context at this point.
        rvLike.addItemDecoration(new SpacingItemDecoration(AppContextProvider.dp2px(Objects.requireNonNull(getContext()), 10.0F),
                AppContextProvider.dp2px(getContext(), 10.0F)));
        likeAdapter.setOnRVItemClickListener((parent, view, position) -> onLikeItemClick(parent, view, position));
        likeAdapter.setOnItemChildClickListener((parent, view, position) -> onLikeChildClick(parent, view, position));
    }

    private void onLikeItemClick(ViewGroup parent, View view, int position) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // Opens the detail screen for the tapped suggestion, passing its gid under the goods_id
        // key.
        intent.putExtra("goods_id", likeAdapter.getItem(position).getGid());
        startActivity(intent);
    }

    private void onLikeChildClick(ViewGroup parent, View view, int position) {
        // Only a tap on the tvAddCar child sends an add-to-cart request with the item's gid as a
        // string and its sku_id; taps on other children are ignored.
        if (view.getId() == R.id.tvAddCar) {
            showLoadingDialog(R.string.shopping_lib_loading);
            presenter.addCar(String.valueOf(likeAdapter.getItem(position).getGid()),
                    likeAdapter.getItem(position).getSku_id());
        }
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.shopping_lib_shopping_cart));
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightTextClick(view -> onRightTextClick(view));//监听右侧文本
        titleBar.setLeftImageClick(ShoppingCartFragment::onLeftImageClick);//监听左侧图标
    }

    private void onRightTextClick(View view) {
        // The displayed label is compared with the settlement string. Settlement text becomes the
        // delete text, and any other text, including delete, goes back to settlement.
        if (tvSettlement.getText().toString().equals(getString(R.string.shopping_lib_cart_settlement))) {
            tvSettlement.setText(getString(R.string.shopping_lib_cart_del));
        } else {
            tvSettlement.setText(getString(R.string.shopping_lib_cart_settlement));
        }
    }

    private static void onLeftImageClick(View view) {
        // Only posts a TitleLeftClickEvent on the app bus; the fragment itself does no navigation
        // here.
        EventBus.getInstance().post(new TitleLeftClickEvent());
    }

    private void initCartAdapter() {
        // The adapter is given the checkbox and the two text views so that it can update selection
        // and totals itself.
        cartAdapter = new ShoppingCarAdapter(getContext(), cbAllSelect, titleBar.getTvRight(), tvTotalPrice);
        expandableListView.setAdapter(cartAdapter);
        /***********************************商品数量增减************************************************/
        cartAdapter.setOnChangeCountListener((id, cartId, number) -> onCartCountChanged(id, cartId, number));
    }

    /**
     * The id argument is ignored; only cartId and the new number go to the presenter.
     */
    private void onCartCountChanged(String id, String cartId, int number) {
        showLoadingDialog(R.string.shopping_lib_loading);
        presenter.updateGoodsNum(cartId, number);//修改数量
    }

    private void initRefreshLayout() {
        refreshLayout.setHeaderView(new ClassicHeader<>(getContext()));
        refreshLayout.setFooterView(new ClassicFooter<>(getContext()));
        // Registering this instance routes pull-down to onRefreshing and pull-up to onLoadingMore.
        refreshLayout.setOnRefreshListener(this);
        // 设为false启用加载更多功能
        refreshLayout.setDisableLoadMore(false);
        // 自定义指示器偏移计算
        refreshLayout.setIndicatorOffsetCalculator(new PowerOffsetCalculator());
    }

    @Override
    public void onRefreshing() {//下拉刷新
        // This clears the no-more-data flag that setNoMoreLikes sets, so load-more can run again
        // after a pull.
        refreshLayout.setEnableNoMoreData(false);
        getData2();
    }

    @Override
    public void onLoadingMore() {//上拉加载更多
        // Load-more results come back through addLikeData, which appends, or setNoMoreLikes, which
        // stops further loading.
        showLoadingDialog(R.string.shopping_lib_loading);
        presenter.loadMore();
    }

    @Override
    protected void getData2() {
        // onRefreshing also calls this, so a pull-to-refresh shows the loading dialog as well.
        showLoadingDialog(R.string.shopping_lib_loading);
        presenter.loadCart();
    }

    private void showCartData(List<ShoppingCarDataBean.DatasBean> cartData) {
        // A null or empty list only hides the list. The empty-state layout is shown separately by
        // showEmptyCart.
        if (cartData != null && cartData.size() > 0) {
            cartAdapter.setData(cartData);
            // Runs after setData so that the group count reflects the new list, and every group is
            // expanded.
            for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);//全部展开
            }
            // The listener returns true, which consumes header taps so that groups cannot be
            // collapsed. It is set again on each non-empty load.
            expandableListView.setOnGroupClickListener((parent, view, groupPosition, id) -> onGroupClick(parent, view, groupPosition, id));
            titleBar.setRightTextRes("编辑");
            llNotData.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
        } else {
            expandableListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected Class<LikeGoodsHolder> setPresenter() {
        return LikeGoodsHolder.class;
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        // The status value is not inspected; any status hides the dialog.
        hideLoadingDialog();
    }


    @OnClick({R2.id.tvButtonNotData, R2.id.tvSettlement})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvButtonNotData) {
            EventBus.getInstance().post(new EmptyCartClickEvent());
        } else if (id == R.id.tvSettlement) {
            // The label text is passed as it stands, so the presenter decides between deleting and
            // settling from the string that onRightTextClick last set.
            presenter.handleAction(tvSettlement.getText().toString());//删除、结算
        }
    }

    @Override
    public void finishLoadMore() {
        // Only shows a toast with the cart-delete string; refreshLayout is not touched.
        ToastUtils.getInstance().showShort(getContext(), getString(R.string.shopping_lib_cart_delete));
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.getInstance().showShort(getContext(), msg);
    }

    @Override
    public void setCarData(List<ShoppingCarDataBean.DatasBean> cartData) {//购物车请求成功
        // Completes the refresh before updating the list, so the header retracts even when the
        // list is null or empty.
        refreshLayout.refreshComplete();
        showCartData(cartData);
    }

    @Override
    public void showEmptyCart() {
        // Shows the empty-state layout, hides the list and ends the refresh. The suggestion grid
        // is left as it is.
        llNotData.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
        refreshLayout.refreshComplete();
    }


    @Override
    public void setLikeData(List<ShoppingCarEntity.LikeBean> likeData) {
        // Replaces the suggestion grid's contents, while addLikeData appends to them.
        likeAdapter.setData(likeData);
        refreshLayout.refreshComplete();
    }

    @Override
    public boolean setNoMoreLikes() {
        // Blocks further load-more until onRefreshing clears the flag, and always reports true.
        refreshLayout.setEnableNoMoreData(true);
        refreshLayout.refreshComplete();
        return true;
    }

    @Override
    public void addLikeData(List<ShoppingCarEntity.LikeBean> likeData) {
        likeAdapter.addMoreData(likeData);
        refreshLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        // Shows the delete-success toast, then forces the refresh layout into a refresh; its
        // listener is onRefreshing, which reloads the cart.
        ToastUtils.getInstance().showShort(getContext(), getString(R.string.shopping_lib_cart_delete_success));
        refreshLayout.forceRefresh();//强制刷新
    }

    @Override
    public void showDeleteMsg(String msg) {
        ToastUtils.getInstance().showShort(getContext(), msg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEditMsg(String msg) {
        ToastUtils.getInstance().showShort(getContext(), msg);
    }

    @Override
    public void addCarData(List<ShoppingCarDataBean.DatasBean> cartData) {
        // The cast to Serializable throws ClassCastException if the list implementation is not
        // Serializable. The total is read from the adapter at this moment and passed as a string.
        Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
        intent.putExtra("goods_data", (Serializable) cartData);
        intent.putExtra("total_price", String.valueOf(cartAdapter.getTotalPrice()));
        startActivity(intent);
    }

    @Override
    public void finishRefresh() {
        // Only shows the select-goods toast.
        ToastUtils.getInstance().showShort(getContext(), getString(R.string.shopping_lib_select_goods));
    }

    @Override
    public void refreshCar() {
        // Only shows the add-to-cart success toast; neither list is reloaded here.
        ToastUtils.getInstance().showShort(getContext(), getString(R.string.shopping_lib_add_car_success));
    }

    @Override
    public void showNotice(String msg) {
        ToastUtils.getInstance().showShort(getContext(), msg);
    }

    @Override
    public void setCarDataWithIds(List<ShoppingCarDataBean.DatasBean> cartData, List<String> idsData) {
        // Inflated with a null parent, so the layout's root parameters are not applied. The dialog
        // is shown before its buttons are found and wired.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_lib_dialog_two_btn, null);
        TwoButtonDialog dialog = new TwoButtonDialog(getContext(), 0, 0, view, R.style.shopping_lib_round_corner_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//设置点击窗体外层的dialog不消失
        // Back-key events are passed to isBackKey, so the dialog's default handling is skipped
        // whenever that method returns true.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));//监听返回键
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvConfirm = view.findViewById(R.id.tv_logout_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(R.string.shopping_lib_confirm_del);//设置消息内容
        tvConfirm.setOnClickListener(view1 -> confirmDelete(dialog, idsData, cartData, view1));//确定删除
        tvCancel.setOnClickListener(view12 -> dismissDialog(dialog, view12));//取消删除
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {//监听退出键
        // Returns true only for the first back-key event (repeat count 0), which consumes it;
        // every other key and repeat returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    /**
     * Dismisses the dialog, shows loading, asks the presenter to delete the ids and stores
     * cartData in the presenter. It then redraws the list from cartData at once, without waiting
     * for a reply.
     */
    private void confirmDelete(TwoButtonDialog dialog, List idsData, List cartData, View view1) {
        dialog.dismiss();//关闭dialog
        showLoadingDialog(R.string.shopping_lib_loading);
        presenter.deleteGoods(idsData);//删除商品
        presenter.setStoreList(cartData);
        showCartData(cartData);//更新界面数据
    }

    private static void dismissDialog(TwoButtonDialog dialog, View view12) {//关闭dialog
        dialog.dismiss();
    }

    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the group click as handled, so ExpandableListView does not collapse
        // or expand the group.
        return true;
    }


}
