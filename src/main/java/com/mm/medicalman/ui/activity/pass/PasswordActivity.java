/*
 * Lets the user set a password after checking it on the device, then sends it off through
 * PasswordPresenter. The click handler rejects a password that is empty, shorter than 6 or longer
 * than 20 characters after trimming, or that fails RegexUtils.isMixedLetterDigit. Only then does
 * it show a loading dialog and pass the phone and login type from the launching Intent to the
 * presenter. The presenter answers through onLoadingStatus, sendToast, resultOk or vFinish.
 */
package com.mm.medicalman.ui.activity.pass;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.EmptyBus;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class PasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordContract.PasswordView {
    @BindView(R.id.etPassword)
    EditText etPassword;
    private String phone;
    private String loginType;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_password_activity_title_name));
        // Both extras are read once here and may be null if the caller left them out; they are
        // passed to the presenter unchanged.
        phone= getIntent().getStringExtra("phone");
        loginType= getIntent().getStringExtra("type");
    }

    @Override
    public void setPresenter() {
        presenter = new PasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_password;
    }

    @Override
    public void onLoadingStatus(int code) {
        hideLoadingDialog();
    }

    @Override
    public void resultOk() {
        // Subscribers to EmptyBus are notified before this screen closes.
        EventBusUtils.post(new EmptyBus());
       finish();
    }

    @Override
    public void sendToast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void vFinish() {
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {

        String pass = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.getInstance().showShort(this, "密码不能为空");
            return;
        }

        // Length is measured after trim, so "abc12" (5) and any 21-character input are rejected,
        // while a 6-character input passes on to the mixed-content check.
        if (pass.length() > 20 || pass.length() < 6) {
            ToastUtils.getInstance().showShort(this, "请输入6-20位字母、数字组合");
            return;
        }

        if (!RegexUtils.isMixedLetterDigit(pass)) {
            ToastUtils.getInstance().showShort(this, "密码不能为全英文或全数字");
            return;
        }
        showLoadingDialog("设置中");
        // getUniqueID() fills the presenter's invite_code parameter.
        presenter.setPassword(phone, pass, getUniqueID(), loginType);
    }
}
