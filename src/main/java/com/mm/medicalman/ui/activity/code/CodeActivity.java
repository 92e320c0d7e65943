/*
 * Checks the verification code the user types against the one passed in by the caller. On a match
 * it asks the presenter to bind the phone number, and the presenter then moves to the main screen,
 * moves to the password screen, or shows a toast. The phone, expected code and type come from
 * intent extras read in initView.
 */
package com.mm.medicalman.ui.activity.code;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.pass.PasswordActivity;

public class CodeActivity extends BaseActivity<CodePresenter> implements CodeContract.CodeView {

    @BindView(R.id.etCode)
    EditText etCode;

    /**
     * Overwritten in initView by the "code" extra, which replaces this empty default.
     */
    private String code = "";
    private String type;
    private String phone;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_code_activity_title_name));
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void setPresenter() {
        presenter = new CodePresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_code;
    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status hides the dialog shown before login, including the failure status 2 sent by
        // the presenter.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // Trimming means " 1234 " matches an expected code of "1234"; an empty entry always fails.
        String codeInput = etCode.getText().toString().trim();

        if (!TextUtils.isEmpty(codeInput) && code.equals(codeInput)) {
            showLoadingDialog("绑定中");
            // The dialog is hidden only through onLoadingStatus; the success paths finish the
            // activity instead.
            presenter.login(phone, getUniqueID(), type);
        } else {
            ToastUtils.getInstance().showShort(this, "验证码输入有误");
        }
    }

    @Override
    public void sendToast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void startMain() {
        startActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void startPass() {
        Intent intent = new Intent(this, PasswordActivity.class);
        intent.putExtra("phone", phone);
        // Phone and type are forwarded to the password screen as extras under the same keys.
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }
}
