/*
 * Shows the order-confirmation screen. The goods list arrives in the "goods_data" intent extra and
 * is loaded into a ConfirmGoodsAdapter, which lists and totals it, while the presenter loads the
 * default shipping address. The view callbacks setAddressData and setNotAddress switch between the
 * address card and the add-address prompt. Tapping either opens an address screen under request
 * code 0x200, and the returned address is stored in the presenter before it is displayed.
 * Confirming submits the adapter's total and order JSON, and commitSuccess passes the order id and
 * total on to GoodsPayActivity.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.mm.medicalman.shoppinglibrary.adapter.ConfirmGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.AddressManagementListEntity;
import com.mm.medicalman.shoppinglibrary.entity.ShoppingCarDataBean;
import com.mm.medicalman.shoppinglibrary.ui.contract.AddressSelectContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.OrderConfirmPresenter;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<OrderConfirmPresenter> implements AddressSelectContract.AddressSelectView {
    private static final String TAG = ConfirmOrderActivity.class.getName();
    /**
     * Sent as the "type" extra to both address screens; their results come back under request code
     * 0x200, not under this value.
     */
    public static final int SELECT_ADDRESS = 0x100;
    /*收货地址*/
    @BindView(R2.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvPhone)
    TextView tvPhone;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.clAddress)
    ConstraintLayout clAddress;
    /*商品规则信息*/
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tvTotalMsg)
    TextView tvTotalMsg;
    @BindView(R2.id.tvPrice)
    TextView tvPrice;
    /*商品规则 数据源*/
    private ConfirmGoodsAdapter goodsAdapter;
    private List<ShoppingCarDataBean.DatasBean> goodsData;
    /**
     * Starts as the "total_price" extra, but showOrderSummary overwrites it with the adapter's
     * total, so the shown price always comes from the listed goods.
     */
    private String totalPrice;/*总价*/

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_confirm_order;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.shopping_lib_confirm_order_title);
        // Unchecked cast of the serialized extra; it is null when the extra is absent, and
        // showOrderSummary guards against that.
        goodsData = (List<ShoppingCarDataBean.DatasBean>) getIntent().getSerializableExtra("goods_data");
        totalPrice = getIntent().getStringExtra("total_price");
        initPresenter();
    }

    private void initPresenter() {
        // The adapter must exist before getData, because showOrderSummary adds rows to it and
        // reads its total and item count.
        goodsAdapter = new ConfirmGoodsAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(goodsAdapter);
        // SpaceItemDecoration gets 0 and 10dp converted to pixels, so the spacing scales with
        // screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, AppContextProvider.dpToPx(this, 10.0F)));
    }

    @Override
    public Class<OrderConfirmPresenter> setPresenter() {
        return OrderConfirmPresenter.class;
    }

    @Override
    public void getData() {
        // This dialog is closed only in onLoadingStatus.
        showLoadingDialog(R.string.shopping_lib_loading);
        presenter.loadDefaultAddress();//加载默认地址
        showOrderSummary();
    }

    /**
     * Adds the goods of every entry to the adapter and skips entries whose goods list is null or
     * empty; for entries holding 2 and 3 goods, both lists are added. A null or empty goodsData
     * still reaches the summary lines below with whatever the adapter holds.
     */
    private void showOrderSummary() {
        if (goodsData != null && goodsData.size() > 0) {
            for (ShoppingCarDataBean.DatasBean datasBean : goodsData) {
                List<ShoppingCarDataBean.DatasBean.GoodsBean> goodsList = datasBean.getGoods();
                if (goodsList != null && goodsList.size() > 0) {
                    goodsAdapter.addMoreData(goodsList);
                }
            }
        }
        totalPrice = goodsAdapter.getTotalPrice();
        // The formatted resource is parsed as HTML, so markup inside the string resource is
        // rendered instead of shown as text.
        tvTotalMsg.setText(Html.fromHtml(String.format(getString(R.string.shopping_lib_confirm_order_total_text), goodsAdapter.getItemCount(), totalPrice)));
        tvPrice.setText(Html.fromHtml(String.format(getString(R.string.shopping_lib_total_price), totalPrice)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, e.toString());
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status closes the dialog; the value is not inspected.
        hideLoadingDialog();
    }

    @OnClick({R2.id.tvAddAddress, R2.id.clAddress, R2.id.tvConfirmOrder})
    public void onViewClicked(View view) {
        // Ids are compared with if/else on R.id rather than a switch, because resource ids in a
        // library module are not compile-time constants.
        int id = view.getId();
        if (id == R.id.tvAddAddress) {
            Intent intent = new Intent(ConfirmOrderActivity.this, AddAddressActivity.class);
            intent.putExtra("type", SELECT_ADDRESS);
            startActivityForResult(intent, 0x200);
        } else if (id == R.id.clAddress) {
            Intent intent1 = new Intent(ConfirmOrderActivity.this, AddressManagementActivity.class);
            intent1.putExtra("type", SELECT_ADDRESS);
            startActivityForResult(intent1, 0x200);
        } else if (id == R.id.tvConfirmOrder) {
            showLoadingDialog(R.string.shopping_lib_loading);
            // The total and order JSON are read from the adapter at the moment of tapping, not
            // from the cached totalPrice field.
            presenter.submitOrder(goodsAdapter.getTotalPrice(), goodsAdapter.getCommitOrderJsonList());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see its extras.
        this.setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens share request code 0x200; a cancelled result or missing data leaves
        // the current address untouched.
        if (requestCode == 0x200 && resultCode == RESULT_OK && data != null) {
            AddressManagementListEntity entity = (AddressManagementListEntity) data.getSerializableExtra("data");
            presenter.setAddress(entity);
            // Displays what the presenter holds after storing it, so the screen and the presenter
            // stay in step.
            setAddressData(presenter.getAddress());
        }
    }

    /**
     * 设置地址数据
     */
    @Override
    public void setAddressData(AddressManagementListEntity entity) {
        // Shows the address card in place of the add-address prompt; setNotAddress does the
        // opposite.
        clAddress.setVisibility(View.VISIBLE);
        tvAddAddress.setVisibility(View.GONE);
        tvUserName.setText(entity.getName());
        tvPhone.setText(String.format(getString(R.string.shopping_lib_confirm_order_phone), entity.getPhone()));
        tvAddress.setText(String.format(getString(R.string.shopping_lib_address_data), entity.getProvince(), entity.getCity(), entity.getRegion(), entity.getDetail()));
    }

    /**
     * 设置没有地址信息
     */
    @Override
    public void setNotAddress() {
        clAddress.setVisibility(View.GONE);
        tvAddAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void goodsNotEmpty() {
        ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_goods_not_empty);
    }

    @Override
    public void commitSuccess(String orderId) {
        Intent intent = new Intent(this, GoodsPayActivity.class);
        intent.putExtra("order_id", orderId);
        // Uses the adapter total again, so it matches the amount sent in submitOrder.
        intent.putExtra("total_price", goodsAdapter.getTotalPrice());
        startActivity(intent);
        // finish removes this screen, so going back from payment does not return to the confirmed
        // order.
        finish();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(context, msg);
    }

    @Override
    public void isNotAddress() {
        ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_add_address_msg);
    }
}
