/*
 * Shows one enrollment order, whose id arrives as the "id" intent extra, and lets the user act on
 * it according to its review status. Each resume asks the presenter to load the order. The
 * presenter answers through updateUi, which fills the text fields and decides which of the badge,
 * the reason row and the update button are visible. A tap then either opens the payment screen, or
 * checks the storage permission and loads the user's enrollment info. That info returns through
 * start, which opens the profile editor in update mode.
 */
package com.mm.medicalman.ui.activity.orderdetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.EnrollOrderDetailEntity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;
import com.mm.medicalman.ui.activity.userinfo.SetUserInfoActivity;

/**
 * 报名详情
 */
public class EnrollOrderDetailsActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View2 {

    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvOrderTotalPrice)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    /**
     * Badge for the order state; while the order is approved but unpaid it also works as the pay
     * button.
     */
    @BindView(R.id.isPay)
    ImageView isPay;
    /**
     * Visible only for status 2, where a tap leads to reloading and editing the enrollment info.
     */
    @BindView(R.id.tvUpdateData)
    TextView tvUpdateData;
    @BindView(R.id.tvReason)
    TextView tvReason;
    /**
     * Shown together with vLine only for status 2, to hold the reason text.
     */
    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.vLine)
    View vLine;

    /**
     * The layout must contain every id bound above, because binding fails when a required view is
     * absent.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_enroll_order_details;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_enroll_order_details_activity_title_name));
    }

    @Override
    public void setPresenter() {
        // Created and attached here; both loads call the view before subscribing, so this must run
        // before onResume triggers a load.
        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the payment or editor screen shows the
        // order's current state.
        presenter.loadOrderDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void getData() {
        presenter.loadOrderDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onLoadingStatus(int code) {
        // The code is ignored: success (0) and failure (2) both just close the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void toast(String toast) {
        ToastUtils.getInstance().showShort(this, toast);
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void updateUi(EnrollOrderDetailEntity detail) {
        tvTitleName.setText(detail.getName());
        // Concatenating with "" turns the price into its text form; the same text is later passed
        // to the payment screen.
        tvOrderTotalPrice.setText(detail.getPrice() + "");
        tvUserName.setText(detail.getRealName());
        tvTime.setText(detail.getExamtime());
        tvPhoneNumber.setText(detail.getTelphone());
        // Status 0 shows the pending-review badge, 1 shows success or go-pay depending on ispay,
        // and 2 shows the reason and the update button; any other value changes no visibility.
        switch (detail.getStatus()) {
            case 0:
                tvUpdateData.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                isPay.setVisibility(View.VISIBLE);
                isPay.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pending_review));
                break;
            case 1:
                llReason.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                isPay.setVisibility(View.VISIBLE);
                if (detail.getIspay() == 1) {
                    isPay.setImageDrawable(getResources().getDrawable(R.mipmap.ic_enroll_success));
                    // updateUi runs again on each resume, so a pay listener set while the order
                    // was unpaid would otherwise survive here.
                    isPay.setOnClickListener(null);
                } else {
                    isPay.setImageDrawable(getResources().getDrawable(R.mipmap.ic_go_pay));
                    isPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(EnrollOrderDetailsActivity.this, PayOrderActivity.class);
                            intent.putExtra("price", detail.getPrice() + "");
                            intent.putExtra("type", 2);
                            // eid carries the same order id this screen was opened with.
                            intent.putExtra("eid", getIntent().getStringExtra("id"));
                            startActivity(intent);
                        }
                    });
                }
                tvUpdateData.setVisibility(View.GONE);
                break;
            case 2:
                isPay.setVisibility(View.GONE);
                tvUpdateData.setVisibility(View.VISIBLE);
                tvUpdateData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(EnrollOrderDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Asks with request code 103; this listener loads nothing after the
                            // request, so loading needs another tap once the permission is
                            // granted.
                            ActivityCompat.requestPermissions(EnrollOrderDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                        } else {
                            presenter.loadEnrollInfo();
                        }
                    }
                });
                llReason.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                String reason = detail.getReason();
                // A null reason still goes through string concatenation and shows as "null" after
                // the label.
                tvReason.setText("审核不通过原因:   " + reason);
                break;
        }

    }

    @Override
    public void showDialogLoading(String loadingMsg) {
        showLoadingDialog(loadingMsg);
    }

    @Override
    public void start(EnrollInfoEntity enrollInfoEntity) {
        // The loaded info goes to the editor as the "data" extra, with type "update".
        Intent intent = new Intent(EnrollOrderDetailsActivity.this, SetUserInfoActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("data", enrollInfoEntity);
        startActivity(intent);
    }
}
