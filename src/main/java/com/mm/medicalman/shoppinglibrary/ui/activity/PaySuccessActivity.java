/*
 * Confirms a completed payment. Its only action leads to the order list.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.PaySuccessView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ReturnPresenter;

/**
 * @describe 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity<ReturnPresenter> implements PaySuccessView {

    private static final String TAG = PaySuccessActivity.class.getCanonicalName();

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_success_pay;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.shopping_lib_pay_success_title_text);
    }

    @Override
    public Class<ReturnPresenter> setPresenter() {
        return ReturnPresenter.class;
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    /**
     * Opens OrderActivity on its third tab, with order_type 2. finish then drops this screen, so
     * going back does not return to the success page.
     */
    @OnClick(R.id.tvLookOrder)
    public void onViewClicked() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("order_type",2);
        startActivity(intent);
        finish();
    }
    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void getData() {

    }
}
