/*
 * Collects an account (phone number or email), a verification code and a password entered twice,
 * validates them locally, and passes them to RegisterPresenter. The get-code button checks the
 * account, starts the countdown on that button, shows a sending dialog and asks the presenter for
 * a code. The register button runs validateInputs and, if every check passes, shows a registering
 * dialog and calls presenter.register. The presenter replies through registerToast,
 * onLoadingStatus and vFinish. The agreement text opens AgreementActivity, and the login link only
 * closes this screen.
 */
package com.mm.medicalman.ui.activity.register;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.CountdownTimer;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.widget.EditTextClearAble;
import com.mm.medicalman.ui.activity.agreement.AgreementActivity;

// 注册
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.RegisterView {

    @BindView(R.id.etPhone)
    EditTextClearAble etPhone;
    @BindView(R.id.etCode)
    EditTextClearAble etCode;
    @BindView(R.id.etPassword)
    EditTextClearAble etPassword;
    @BindView(R.id.etConfirmPassword)
    EditTextClearAble etConfirmPassword;
    @BindView(R.id.btnGetCode)
    TextView btnGetCode;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    //验证码倒计时器
    private CountdownTimer countDownHelper;

    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        //注解
        ButterKnife.bind(this);
        //设置TITLE
        titleBar.setTitleText(getString(R.string.app_register_activity_title_name));
        // 设置验证码倒计时及其显示格式
        countDownHelper = new CountdownTimer(btnGetCode);
        // The pattern used for btnGetCode's text while counting down. %d is a single integer
        // placeholder.
        countDownHelper.setFormat("重新获取(%ds)");
        //设置协议
        tvAgreement.setText(Html.fromHtml(getResources().getString(R.string.app_agreement_string)));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void setPresenter() {
        presenter = new RegisterPresenter();
        presenter.attachView(this);
    }

    /**
     * i is ignored. Both the success (0) and failure (2) statuses from the presenter only hide the
     * loading dialog.
     */
    @Override
    public void onLoadingStatus(int i) {
        hideLoadingDialog();
    }

    @OnClick({R.id.btnGetCode, R.id.btnRegister, R.id.tvAgreement, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // 获取验证码
                String phone = etPhone.getText().toString().trim();

                // The empty check runs first, so an empty account gets its own message instead of
                // the format error.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShort(this, "账号不能为空");
                    return;
                }

                // The account is accepted if it matches either the phone pattern or the email
                // pattern. The countdown starts as soon as the request goes out, before any reply
                // arrives.
                if (RegexUtils.isPhone(phone) || RegexUtils.isEmail(phone)) {
                    countDownHelper.start();
                    showLoadingDialog("发送中");
                    presenter.requestVerificationCode(phone);
                } else {
                    ToastUtils.getInstance().showShort(this, "账号格式不正确");
                }
                break;
            case R.id.btnRegister:// 点击注册
                // Every field is trimmed, so a password with leading or trailing spaces is
                // validated and sent without them.
                String code = etCode.getText().toString().trim();
                String phoneText = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                // 输入框验证
                if (validateInputs(code, phoneText, password, confirmPassword)) return;

                // The dialog opens only after validation passes. A failed check has already
                // returned with just a toast.
                showLoadingDialog("注册中");

                // getUniqueID, inherited from BaseActivity, fills register's macId parameter.
                presenter.register(code, phoneText, password, confirmPassword, getUniqueID());
                break;
            case R.id.tvAgreement:
                startActivity(this, AgreementActivity.class);
                break;
            case R.id.tvLogin:
                // Going back to login simply closes this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed. The null check covers a destroy that
        // happens before initView created the timer.
        if (countDownHelper != null) {
            countDownHelper.finish();
        }
    }

    //验证输入框
    private boolean validateInputs(String code, String phone, String password, String confirmPassword) {
        // Returns true after showing the toast for the first failing check, and false only when
        // all checks pass. Checks run in order and stop at the first failure. For example, an
        // empty code together with mismatched passwords reports only the code.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showShort(this, "账号不能为空");
            return true;
        }
        // 校验手机号或邮箱
        if (!RegexUtils.isPhone(phone) && !RegexUtils.isEmail(phone)) {
            ToastUtils.getInstance().showShort(this, "账号格式不正确");
            return true;
        }
        // 校验验证码不为空
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(this, "验证码不能为空");
            return true;
        }
        // 密码不能为空
        if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().showShort(this, "密码不能为空");
            return true;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.getInstance().showShort(this, "确认密码不能为空");
            return true;
        }
        // 两次密码一致
        if (!password.equals(confirmPassword)) {
            ToastUtils.getInstance().showShort(this, "两次密码不一致");
            return true;
        }
        // 密码长度必须介于 6 - 20 之间
        if (password.length() > 20 || password.length() < 6) {
            // Reached for lengths outside 6 to 20 inclusive. For example, the 5-character "abc12"
            // fails here even though both entries match.
            ToastUtils.getInstance().showShort(this, "请输入6-20位字母、数字组合");
            return true;
        }
        // 密码不能为全英文或者全数字。
        if (!RegexUtils.isValidPassword(password)) {
            // The rule itself lives in RegexUtils.isValidPassword. The toast describes a rejection
            // as all letters or all digits.
            ToastUtils.getInstance().showShort(this, "密码不能为全英文或全数字");
            return true;
        }
        //检查用户协议
        if(!cbAgreement.isChecked()){
            // The agreement is checked last, so the user sees input errors before this reminder.
            ToastUtils.getInstance().showShort(this, "请先仔细阅读用户协议");
            return true;
        }
        return false;
    }

    @Override
    public void registerToast(String message) {
        // Shows any presenter message, including the server's msg or an exception's message.
        ToastUtils.getInstance().showShort(this, message);
    }

    @Override
    public void vFinish() {
        // The presenter calls this one second after a successful registration.
        finish();
    }
}
