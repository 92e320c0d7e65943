/*
 * A screen that only inflates its layout and wires the base activity's hooks to a
 * ShoppingCartPresenter. getData and initView do nothing, errors are logged, and any loading
 * status just hides the loading dialog.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.MarkView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ShoppingCartPresenter;

/**
 * 标记
 */
public class MarkActivity extends BaseActivity<ShoppingCartPresenter> implements MarkView {
    private static final String TAG = MarkActivity.class.getName();

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_mark;
    }

    @Override
    public void getData() {
    }


    @Override
    public void initView() {

    }

    @Override
    public void onError(Throwable e) {
        // toString keeps the exception's class in the log as well as its message.
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int code) {
        hideLoadingDialog();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public Class<ShoppingCartPresenter> setPresenter() {
        return ShoppingCartPresenter.class;
    }
}
