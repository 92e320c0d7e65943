/*
 * Shows one order passed in as the serializable extra "order_data": its status text, its goods
 * list, and its shipping trace. initView reads the order and finishes at once when it is absent;
 * otherwise it sets up both lists. getData shows a loading dialog and asks LogisticsPresenter for
 * the trace by order number. The presenter answers through setLogisticsData, notLogisticsData or
 * toastErr. The logistics adapter is created in initPresenter, so it exists only when an order was
 * found.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.adapter.LogisticsStepAdapter;
import com.mm.medicalman.shoppinglibrary.adapter.OrderDetailGoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.entity.LogisticsEntity;
import com.mm.medicalman.shoppinglibrary.entity.OrderEntity;
import com.mm.medicalman.shoppinglibrary.ui.contract.LogisticsContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.LogisticsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity<LogisticsPresenter> implements LogisticsContract.LogisticsView {

    private static final String TAG = OrderDetailActivity.class.getCanonicalName();
    @BindView(R.id.tvLogisticsMsgState)
    TextView tvLogisticsMsgState;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvTripartiteCompany)
    TextView tvTripartiteCompany;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llLogisticsMsgState)
    LinearLayout llLogisticsMsgState;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mGoodsRecyclerView)
    RecyclerView mGoodsRecyclerView;
    @BindView(R.id.tvNotLogistics)
    TextView tvNotLogistics;
    @BindView(R.id.clLogistics)
    ConstraintLayout clLogistics;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    /**
     * Taken from the order in initView and sent to the presenter by getData.
     */
    private String orderNo;
    private OrderEntity.OrderBean order;
    private OrderDetailGoodsAdapter goodsAdapter;
    private LogisticsStepAdapter logisticsAdapter;

    @Override
    public void toastErr(String msg) {
        ToastUtils.getInstance().showShort(context,msg);
    }

    @Override
    public void notLogisticsData() {
        clLogistics.setVisibility(View.GONE);
        tvNotLogistics.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLogisticsData(LogisticsEntity data) {
        List<LogisticsEntity.TracesBean> traces = data.getTraces();
        // A successful result shows the status string with the signed-for text put into it.
        // Otherwise it shows the not-signed-for text.
        tvLogisticsMsgState.setText(data.isSuccess() ? String
                .format(getString(R.string.shopping_lib_logistics_status), getString(R.string.shopping_lib_sign_for))
                : getString(R.string.shopping_lib_not_sign_for));

        tvOrderNumber.setText(String.format(getString(R.string.shopping_lib_logistic_code), data.getLogisticCode()));
        tvTripartiteCompany.setText(String.format(getString(R.string.shopping_lib_tripartite_company), data.getCompany()));
        // The list is reversed into a new copy, and the presenter's list is left as it is. A null
        // list stays null and then falls into the empty branch below.
        traces = traces == null ? null : reverseTraces(traces);
        // Both a null trace and an empty trace switch to the no-logistics view instead of showing
        // an empty list.
        if (traces == null || traces.isEmpty()) {
            notLogisticsData();
        } else {
            clLogistics.setVisibility(View.VISIBLE);
            tvNotLogistics.setVisibility(View.GONE);
            logisticsAdapter.setData(traces);
        }
    }

    /**
     * Copies the items from last to first. For example, [a, b, c] becomes [c, a, b] reversed to
     * [c, b, a]. An empty input gives an empty list.
     */
    private List<LogisticsEntity.TracesBean> reverseTraces(List<LogisticsEntity.TracesBean> traces) {
        List<LogisticsEntity.TracesBean> list = new ArrayList<>(traces.size());
        for (int i = traces.size() - 1; i >= 0; i--) {
            list.add(traces.get(i));
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_order_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.shopping_lib_order_detail_title);
        // A missing extra gives null here, which the following check handles.
        order = (OrderEntity.OrderBean) getIntent().getSerializableExtra("order_data");
        if (order == null) {
            ToastUtils.getInstance().showShortResource(context, R.string.shopping_lib_not_order);
            // The early return skips initPresenter, so neither adapter is created for an absent
            // order.
            finish();
            return;
        }
        orderNo = order.getOrder_no();
        tvOrderState.setText(getStateString(order.getOrder_status()));
        initPresenter();
    }

    /**
     * Maps the single-flag status codes 2, 4, 8, 16, 32 and 64 to their texts. Code 1 and any
     * unlisted code, for example 3, fall through to the order-finished text.
     */
    public String getStateString(int status) {
        int id;
        switch (status) {
            case 2:
                id = R.string.shopping_lib_fragment_mine_order_to_be_pay;
                break;

            case 4:
                id  =R.string.shopping_lib_fragment_mine_order_consignment;
                break;

            case 8:
                id = R.string.shopping_lib_fragment_mine_order_received;
                break;

            case 16:
                id = R.string.shopping_lib_fragment_mine_order_evaluate;
                break;

            case 32:
                id = R.string.shopping_lib_fragment_mine_order_cancel;
                break;

            case 64:
                id = R.string.shopping_lib_fragment_mine_order_aftermarket;
                break;

            case 1:
            default:
                id = R.string.shopping_lib_order_over;
                break;
        }
        // The string is resolved through the application context, not this activity.
        return AppContextProvider.getContext().getString(id);
    }

    private void initPresenter() {
        goodsAdapter = new OrderDetailGoodsAdapter(mRecyclerView);
        mGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsRecyclerView.setAdapter(goodsAdapter);
        // The goods rows come straight from the order passed in. They need no presenter call.
        goodsAdapter.setData(order.getShop());

        logisticsAdapter = new LogisticsStepAdapter(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(logisticsAdapter);

    }

    @Override
    public Class<LogisticsPresenter> setPresenter() {
        return LogisticsPresenter.class;
    }

    @Override
    public void getData() {
        showLoadingDialog(R.string.shopping_lib_loading);
        // The loading dialog is closed by onLoadingStatus, which calls hideLoadingDialog whatever
        // the status.
        presenter.loadLogistics(orderNo);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }
}
