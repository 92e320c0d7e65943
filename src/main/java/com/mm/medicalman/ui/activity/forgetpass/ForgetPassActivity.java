/*
 * Runs the password-reset screen, where the user resets a password with a phone verification code.
 * The get-code button checks the phone number here and asks the presenter to send a code. When the
 * send succeeds, the presenter calls startCode to run the countdown on that button. The reset
 * button checks all four fields before the presenter takes over. Both presenter requests first
 * show a loading dialog, and onLoadingStatus hides it. The presenter reports results back through
 * toast, vFinish and startCode.
 */
package com.mm.medicalman.ui.activity.forgetpass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ForgetPassActivity extends BaseActivity<ForgetPassPresenter> implements ForgetPassContract.ForgetPassView {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.llName)
    LinearLayout llName;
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
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.llPhoneNumber)
    LinearLayout llPhoneNumber;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.btnForgetPassword)
    Button btnForgetPassword;
    /**
     * Holds the trimmed number most recently read from etPhone by either button; each click
     * overwrites it.
     */
    String phone;
    private CountdownTimer codeTimer;// 验证码发送倒计时
    @Override
    public int getContentView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_forget_pass_activity_title_name));
        // The timer is tied to btnGetCode, which it controls while counting down after a code is
        // sent; the format text has one %d integer slot.
        codeTimer = new CountdownTimer(btnGetCode);// 倒计时
        codeTimer.setFormat("重新获取(%ds)");
    }

    @Override
    public void getData() {

    }

    @Override
    public void setPresenter() {
        // The presenter must be created and attached here before any click, because onViewClicked
        // and the presenter's callbacks both depend on this link.
        presenter = new ForgetPassPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * The status value is ignored, so the presenter's success value 0 and failure value 2 both
     * just close the loading dialog.
     */
    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    /**
     * One handler serves all three clickable views, and the branch is chosen by view id.
     */
    @OnClick({R.id.tvLogin, R.id.btnForgetPassword,R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                finish();
                break;
            case R.id.btnForgetPassword:
                // Every field is trimmed, so " abc123 " is checked and sent as "abc123".
                String pass = etPassword.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                String conform = etConfirmPassword.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // validateInputs returns true when a check has failed and has already shown its
                // toast, so true means stop here.
                if (validateInputs(code, phone, pass, conform)) return;
                // The dialog appears only after validation passes, and it closes only when the
                // presenter calls onLoadingStatus.
                showLoadingDialog("加载中");
                presenter.resetPassword(code, phone, pass, conform);
                break;
            case R.id.btnGetCode:
                // 检查输入账号
                phone = etPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShort(this, "账号不能为空");
                    return;
                }
                // A number is accepted when either the mobile pattern or the phone pattern
                // matches; only when both fail is the format toast shown.
                if ((!RegexUtils.isMobileNumber(phone)) && (!RegexUtils.isPhoneNumber(phone))) {
                    ToastUtils.getInstance().showShort(this, "账号格式不正确");
                    return;
                }

                showLoadingDialog("加载中");
                presenter.sendCode(phone);
                break;
            default:
                break;
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure. For example, "abc12" typed
     * in both password fields passes the match check but fails the 6 to 20 length rule.
     */
    private boolean validateInputs(String code, String phone, String pass, String conform) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showShort(this, "账号不能为空");
            return true;
        }
        if ((!RegexUtils.isMobileNumber(phone)) && (!RegexUtils.isPhoneNumber(phone))) {
            ToastUtils.getInstance().showShort(this, "账号格式不正确");
            return true;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(this, "验证码不能为空");
            return true;
        }

        if (TextUtils.isEmpty(pass)) {
            ToastUtils.getInstance().showShort(this, "密码不能为空");
            return true;
        }

        if (TextUtils.isEmpty(conform)) {
            ToastUtils.getInstance().showShort(this, "确认密码不能为空");
            return true;
        }
        // Matching is checked before length, so two different short passwords get the mismatch
        // message first.
        if (!pass.equals(conform)) {
            ToastUtils.getInstance().showShort(this, "两次密码不一致");
            return true;
        }
        // Both limits are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (pass.length() > 20 || pass.length() < 6) {
            ToastUtils.getInstance().showShort(this, "请输入6-20位字母、数字组合");
            return true;
        }
        // The password is rejected when RegexUtils.isLetterAndDigit returns false, for example for
        // an all-letter or all-digit password of valid length.
        if (!RegexUtils.isLetterAndDigit(pass)) {
            ToastUtils.getInstance().showShort(this, "密码不能为全英文或全数字");
            return true;
        }
        return false;
    }

    @Override
    public void toast(String content) {
        ToastUtils.getInstance().showShort(this, content);
    }

    @Override
    public void vFinish() {
        finish();
    }

    /**
     * Called by the presenter only after the server confirms that the code was sent.
     */
    @Override
    public void startCode() {
        codeTimer.start();// 发送验证码倒计时
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeTimer is null if initView never ran; otherwise the running countdown is ended along
        // with the activity.
        if(null!=codeTimer){//发送验证码防重计时
            this.codeTimer.finish();
        }
    }
}
