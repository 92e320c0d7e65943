/*
 * Shows the outcome of a purchase: the order arrives as a serializable "data" extra, and getData
 * copies its fields into the bound text views. The attached presenter runs no requests of its own.
 * The only on-screen action is tvBack, which closes the screen.
 */
package com.mm.medicalman.ui.activity.buysuccess;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.OrderInfoEntity;
import com.mm.medicalman.mylibrary.util.DateUtils;

public class BuySuccessActivity extends BaseActivity<BuySuccessPresenter> implements BuySuccessView {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBuyWay)
    TextView tvBuyWay;
    @BindView(R.id.tvBuyDate)
    TextView tvBuyDate;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvBuyStatus)
    TextView tvBuyStatus;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;

    OrderInfoEntity orderInfo;

    @Override
    public void initView() {
        // Binding fills the @BindView fields, and getData writes to them, so this must run before
        // getData.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_buy_success_activity_title_name));
        // With the title bar's back arrow hidden, tvBack (handled by onViewClicked) is the
        // on-screen way to leave.
        titleBar.hideBack();
    }

    @Override
    public void onLoadingStatus(int status) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setPresenter() {
        presenter = new BuySuccessPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // If the extra is absent, this is null and every view keeps its layout text.
        orderInfo = (OrderInfoEntity)getIntent().getSerializableExtra("data");
        if (null != orderInfo) {
            // Both status views get the same one of two fixed strings, chosen by isSuccess().
            tvBuyStatus.setText(orderInfo.isSuccess() ? "交易成功" : "交易失败");
            tvSuccess.setText(orderInfo.isSuccess() ? "交易成功" : "交易失败");
            tvBuyDate.setText(DateUtils.formatTimestamp(orderInfo.getZtime(), DateUtils.FORMAT_DATE_TIME));
            tvBuyWay.setText(orderInfo.getPayName());
            tvName.setText(orderInfo.getVname());
            tvOrderId.setText(orderInfo.getOut_trade_no());
            // String concatenation prefixes a plus sign, so a value of 12.5 shows as "+12.5".
            tvPrice.setText( "+" + orderInfo.getPrice());
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_buy_success;
    }


    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
