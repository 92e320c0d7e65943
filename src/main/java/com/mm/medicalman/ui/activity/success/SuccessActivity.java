/*
 * Confirmation screen that leads back to MainActivity. The title bar's left image, the finish
 * button and the first back press each start it.
 */
package com.mm.medicalman.ui.activity.success;

import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

/**
 * 成功页面
 */
public class SuccessActivity extends BaseActivity<SuccessPresenter> implements SuccessView {

    @Override
    public int getContentView() {
        return R.layout.activity_success;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_success_activity_title_name));
        titleBar.setLeftImageClick(view -> goToMain(view));
    }

    /**
     * The clicked view is taken only to fit the listener's shape and is not used.
     */
    private void goToMain(@SuppressWarnings("unused") View view) {
        startActivity(this, MainActivity.class);
    }

    @Override
    public void setPresenter() {
        presenter = new SuccessPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //只处理返回键的首次按下，忽略重复事件，返回主页面
            startActivity(this, MainActivity.class);
            // Returning true keeps the base class from handling this press, so the default back
            // action does not run.
            return true;
        }
        // Repeated back events and every other key take the default path.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadingStatus(int status) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @OnClick(R.id.btnFinish)
    public void onViewClicked() {
        startActivity(this, MainActivity.class);
    }
}
