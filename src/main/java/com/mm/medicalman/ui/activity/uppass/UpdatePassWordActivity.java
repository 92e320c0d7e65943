/*
 * Lets the user set a new password. It prefills the phone field from UserInfo, requests a
 * verification code through the presenter, and on save checks all four fields locally before
 * handing them to UpdatePassWordPresenter. The get-code tap starts a CountdownTimer on the
 * tvGetCode label and shows a loading dialog. The presenter later closes that dialog through
 * onLoadingStatus and ends the screen through vFinish once the server accepts the change.
 * setPresenter must have attached the presenter before any tap, since both click paths call it
 * directly.
 */
package com.mm.medicalman.ui.activity.uppass;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CountdownTimer;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;

/**
 * 修改密码
 */
public class UpdatePassWordActivity extends BaseActivity<UpdatePassWordPresenter> implements UpdatePassWordContract.View2 {
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    /**
     * Created in initView and stopped in onDestroy; it writes its count into tvGetCode through the
     * format set there, whose %d takes the number.
     */
    private CountdownTimer codeTimer;


    @Override
    public int getContentView() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        // Binding must come before any use of the bound fields, which stay null until then.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_update_password_activity_titile_name));
        // Prefills the account with the stored phone number; the user may still edit it, so both
        // click paths read it again and check it again.
        etPhoneNumber.setText(UserInfo.getInstance().getPhoneNumber());
        codeTimer = new CountdownTimer(tvGetCode);
        codeTimer.setFormat("重新获取(%ds)");
    }

    @Override
    public void setPresenter() {
        presenter = new UpdatePassWordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLoadingStatus(int flag) {
        hideLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this,msg);
    }

    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void vFinish() {
        finish();
    }

    @OnClick({R.id.tvGetCode, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Same two account checks as checkInput; passing either RegexUtils test is enough
                // for the number to be accepted.
                String phone = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShort(this,"账号不能为空");
                    return;
                } else if (!RegexUtils.isMobileNumber(phone) && !RegexUtils.isTelNumber(phone)) {
                    ToastUtils.getInstance().showShort(this,"账号格式不正确");
                    return;
                }
                showLoadingDialog("发送中");
                // The countdown starts when the request is sent, before any reply, so it runs
                // whatever the outcome.
                codeTimer.start();
                presenter.sendVerifyCode(phone);
                break;
            case R.id.tvSave:
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String confirmPassword = etConfirmPassword.getText().toString().trim();
                // checkInput returns true when the input is rejected, and it has already shown the
                // reason.
                if (checkInput(code, phoneNumber, password, confirmPassword)) {
                    return;
                }
                showLoadDialog("加载中");
                presenter.changePassword(code, phoneNumber, password, confirmPassword);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.finish();
        }
    }

    /**
     * Returns true at the first failed rule, in this order: account empty, account format, code,
     * password, confirmation, match, length, letter-digit mix. For example, "abc12" and "abc13"
     * report the mismatch rather than the 5-character length.
     */
    private boolean checkInput(String code, String phoneNumber, String password, String confirmPassword) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().showShort(this,"账号不能为空");
            return true;
        } else if (!RegexUtils.isMobileNumber(phoneNumber) && !RegexUtils.isTelNumber(phoneNumber)) {
            ToastUtils.getInstance().showShort(this,"账号格式不正确");
            return true;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(this,"验证码不能为空");
            return true;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().showShort(this,"密码不能为空");
            return true;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.getInstance().showShort(this,"确认密码不能为空");
            return true;
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.getInstance().showShort(this,"两次密码不一致");
            return true;
        } else if (password.length() > 20 || password.length() < 6) {
            ToastUtils.getInstance().showShort(this,"请输入6-20位字母、数字组合");
            return true;
        } else if (!RegexUtils.isLetterDigitMix(password)){
            ToastUtils.getInstance().showShort(this,"密码不能为全英文或全数字");
            return true;
        }
        return false;
    }
}
