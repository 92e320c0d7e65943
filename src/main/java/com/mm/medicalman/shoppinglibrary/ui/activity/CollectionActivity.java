/*
 * Shell screen that inflates the collection layout and pairs it with CollectionPresenter through
 * BaseActivity. With empty initView and getData, it loads nothing and shows only the static
 * layout.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.CollectionContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.CollectionPresenter;

/**
 * @Package: com.mm.medicalman.shoppinglibrary.ui.activity
 * @ClassName: CollectionActivity
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionContract {
    private static final String TAG = CollectionActivity.class.getName();

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_collection;
    }

    @Override
    public void initView() {

    }

    @Override
    public Class<CollectionPresenter> setPresenter() {
        return CollectionPresenter.class;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable throwable) {
        // toString logs the exception type as well as its message, even when the message is null.
        Logger.log(TAG, throwable.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status only closes the loading dialog.
        hideLoadingDialog();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }
}
