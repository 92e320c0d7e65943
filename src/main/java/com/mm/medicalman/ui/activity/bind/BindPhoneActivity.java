/*
 * Screen where the user enters a phone number to get a verification code before binding it. A tap
 * on the next button checks the number, shows a loading dialog and asks BindPhonePresenter to send
 * the code. The presenter answers through registerToast, next and onLoadingStatus. On success,
 * next passes the phone, the code and the incoming "type" extra to CodeActivity and closes this
 * screen.
 */
package com.mm.medicalman.ui.activity.bind;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.code.CodeActivity;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.BindPhoneView {
    @BindView(R.id.etPhone)
    EditText etPhone;

    /**
     * Copied from the launching intent's "type" extra in initView and passed on unchanged to
     * CodeActivity; it is null if the extra is absent.
     */
    private String bindType;

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // Must run before anything reads etPhone, which stays null until bound.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_bind_phone_activity_title_name));
        bindType = getIntent().getStringExtra("type");
    }

    @Override
    public void setPresenter() {
        mPresenter = new BindPhonePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        String phone = etPhone.getText().toString().trim();
        // Empty input is rejected before the format check; a rejected number only shows a toast
        // and sends no request.
        if (TextUtils.isEmpty(phone) || !CryptoUtil.isValidPhone(phone)) {
            ToastUtils.getInstance().showShort(this, "手机号输入有误");
            return;
        }
        showLoadingDialog("验证码发送中..");
        // The loading dialog shown above stays up until the presenter calls onLoadingStatus.
        mPresenter.sendVerificationCode(phone);
    }

    @Override
    public void registerToast(String str) {
        ToastUtils.getInstance().showShort(this, str);
    }

    @Override
    public void next(String phone, String code) {
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("type", bindType);
        startActivity(intent);
        // Finishing here removes the phone-entry screen from the back stack, so Back from
        // CodeActivity does not return to it.
        finish();
    }

    @Override
    public void onLoadingStatus(int status) {
        // The presenter passes 0 after a response and 2 after an error; in both cases the dialog
        // opened in onViewClicked is closed.
        hideLoadingDialog();
    }
}
