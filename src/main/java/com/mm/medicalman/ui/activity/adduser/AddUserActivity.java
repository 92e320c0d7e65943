/*
 * Collects an account, password and verification code to sign a user in. Tapping the code button
 * checks that the account is a mobile number or an email, starts a countdown on that button and
 * asks the presenter to send a code. Tapping login checks every field and compares the entered
 * code with the one the presenter stored. Only then does it ask the presenter to log in. On
 * success the presenter calls vFinish, which hands over to the main screen.
 */
package com.mm.medicalman.ui.activity.adduser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.AppManager;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.CountdownTimer;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.main.MainActivity;

public class AddUserActivity extends BaseActivity<AddUserPresenter> implements AddUserContract.View2 {

    /**
     * 验证码倒计时
     */
    private CountdownTimer codeTimer;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;


    @Override
    public int getContentView() {
        return R.layout.activity_add_user;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_add_user_activity_title_name));
        //验证码
        codeTimer = new CountdownTimer(tvCode);
        // The countdown writes into tvCode with this pattern, where %d is filled with a number of
        // seconds.
        codeTimer.setFormat("(%ds)");
    }


    @Override
    public void setPresenter() {
        presenter = new AddUserPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int code) {
        hideLoadingDialog();
    }


    @OnClick({R.id.tvCode, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                String phone1 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.getInstance().showShort(this, "账号不能为空");
                    return;
                }
                // The account passes if either rule matches; for example, a mobile number fails
                // isEmail but passes isMobile.
                if (!RegexUtils.isMobile(phone1) && !RegexUtils.isEmail(phone1)) {
                    ToastUtils.getInstance().showShort(this, "账号格式不正确");
                    return;
                }
                showLoadingDialog("加载中");
                // The timer starts before the request returns, so the button counts down even if
                // sending then fails.
                codeTimer.start();
                presenter.sendVerificationCode(phone1);
                break;
            case R.id.tvLogin:
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String verificationCode = etCode.getText().toString().trim();
                // validateInput returns true when the input is rejected, so true means stop here;
                // it has already shown the reason.
                if (validateInput(phone, password, verificationCode)) {
                    return;
                }
                showLoadingDialog("登录中");
                presenter.login(phone, password, getUniqueID());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any running countdown together with the screen; the timer is null only if initView
        // never ran.
        if (null != codeTimer) {
            codeTimer.finish();
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void vFinish() {
        Intent intent;
        // Clears the activities AppManager tracks before MainActivity is started; this activity
        // then finishes as well.
        AppManager.getInstance().finishAllActivities();
        intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    private boolean validateInput(String username, String password, String verificationCode) {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.getInstance().showShort(this, "请输入账号");
            return true;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().showShort(this, "请输入密码");
            return true;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.getInstance().showShort(this, "请输入验证码");
            return true;
        }
        // The stored code is empty until a send request succeeds with data. An empty entry was
        // already rejected above, so no code can match before that.
        if (!presenter.verificationCode.equals(verificationCode)) {
            ToastUtils.getInstance().showShort(this, "验证码错误");
            return true;
        }


        return false;
    }
}
