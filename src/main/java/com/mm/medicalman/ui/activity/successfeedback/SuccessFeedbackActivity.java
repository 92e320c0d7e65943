/*
 * Feedback confirmation screen that binds its layout, sets the title bar text, and creates and
 * attaches a SuccessFeedbackPresenter.
 */
package com.mm.medicalman.ui.activity.successfeedback;

import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;

/**
 * 反馈页面
 */
public class SuccessFeedbackActivity extends BaseActivity<SuccessFeedbackPresenter> implements SuccessFeedbackView {


    @Override
    public int getContentView() {
        return R.layout.activity_user_feedback_success;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_user_feedback_activity_title_name));
    }

    @Override
    public void setPresenter() {
        presenter = new SuccessFeedbackPresenter();
        // attachView gives this activity to the presenter as its view.
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status closes the loading dialog, because the code is not checked.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
