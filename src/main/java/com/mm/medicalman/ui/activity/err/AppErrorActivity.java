/*
 * Shows a crash screen for crashes caught by CustomActivityOnCrash. It reads the crash config and
 * the error details from its launch intent and sends the details to the server through
 * AppErrorPresenter. A button restarts the app. errorConfig stays null until initView reads it
 * from the intent, so the restart click depends on initView having run.
 */
package com.mm.medicalman.ui.activity.err;

import android.content.Intent;
import android.graphics.Rect;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import com.mm.medicalman.mylibrary.util.Logger;

public class AppErrorActivity extends BaseActivity<AppErrorPresenter> implements AppErrorContract.View2 {

    private static final String TAG = AppErrorActivity.class.getName();

    /**
     * Restart settings taken from the launch intent; onViewClicked hands them back to the library,
     * so the restart target and options come from here rather than from a fixed class.
     */
    private CaocConfig errorConfig;

    @Override
    public int getContentView() {
        return R.layout.activity_error;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        titleBar.setTitleText(getString(R.string.app_name));
        titleBar.hideBack();

        errorConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status value only closes the loading dialog; the number itself is not read.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.reStartApp)
    public void onViewClicked() {
        // WelcomeActivity accepts only launches with source bounds (or from a notification), so the
        // restart intent carries the bounds of the restart button that sends it.
        Intent intent = new Intent(AppErrorActivity.this, errorConfig.getRestartActivityClass());
        Rect bounds = new Rect();
        findViewById(R.id.reStartApp).getGlobalVisibleRect(bounds);
        intent.setSourceBounds(bounds);
        // The library relaunches the app with this intent under the same crash configuration that
        // launched this screen.
        CustomActivityOnCrash.restartApplicationWithIntent(AppErrorActivity.this, intent, errorConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent() calls read the newest crash's
        // details, not those of the first launch.
        setIntent(intent);
    }

    @Override
    public void setPresenter() {
        // attachView gives the presenter this activity as its view, which the presenter's error
        // callback reports to through onError.
        presenter = new AppErrorPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // Collect the crash details passed along in the intent and report them
        String errorInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(AppErrorActivity.this, getIntent());
        Logger.debug(TAG, errorInfo);
        presenter.loadErrorInfo(errorInfo);
    }

}
