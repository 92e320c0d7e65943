/*
 * Shows the settings screen inside the base activity's layout and title bar, using a presenter
 * that does no work of its own. Clicks on the three rows arrive through the view binding's
 * listeners, and only the address row has a handler here, which opens address management.
 */
package com.mm.medicalman.shoppinglibrary.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseActivity;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.contract.SettingView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.EmptyPresenter;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<EmptyPresenter> implements SettingView {

    private static final String TAG = SettingActivity.class.getCanonicalName();

    @Override
    public int getContentView() {
        return R.layout.shopping_library_activity_setting;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public Class<EmptyPresenter> setPresenter() {
        return EmptyPresenter.class;
    }

    @Override
    public void initView() {
        // Binding has to come first: it wires the row click listeners, and titleBar is then safe
        // to use.
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.shopping_lib_setting_title);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onError(Throwable exception) {
        Logger.log(TAG, exception.toString());
    }

    /**
     * Any status value, success or failure, only hides the loading dialog.
     */
    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @OnClick({R2.id.tvAddress, R2.id.tvPaySetting, R2.id.tvCertification})
    public void onViewClicked(View view) {
        // The R2 ids serve only the annotation; at run time the clicked view's id is compared with
        // R, whose values match the inflated views.
        if (view.getId() == R.id.tvAddress) {
            startActivity(SettingActivity.this, AddressManagementActivity.class);
        }
    }
}
