/*
 * Login screen offering phone-and-password, WeChat and Alipay sign-in, all handed to
 * LoginPresenter, which answers through loginToast, startBindPone, startZFB, startMain and
 * onLoadingStatus. Each path that sends a request shows a loading dialog first, and
 * onLoadingStatus hides it. EventBus handlers run on the main thread: a TextBus carries a WeChat
 * code, an AuthBus carries an Alipay auth result, and an EmptyBus opens MainActivity. Each of the
 * three login buttons requires the agreement box to be ticked before anything is sent.
 */
package com.mm.medicalman.ui.activity.login;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.AuthBus;
import com.mm.medicalman.bus.EmptyBus;
import com.mm.medicalman.bus.TextBus;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.widget.EditTextClearAble;
import com.mm.medicalman.shoppinglibrary.bus.AlipayHelper;
import com.mm.medicalman.ui.activity.agreement.AgreementActivity;
import com.mm.medicalman.ui.activity.bind.BindPhoneActivity;
import com.mm.medicalman.ui.activity.forgetpass.ForgetPassActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;
import com.mm.medicalman.ui.activity.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.et_phone)
    EditTextClearAble etPhone;
    @BindView(R.id.etPassword)
    EditTextClearAble etPassword;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    private IWXAPI wxApi;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        titleBar.setTitleText(getString(R.string.app_login_activity_title_name));


        // The API object is created and registered with the same app id, and loginWithWechat sends
        // its auth request through it, so this must run before any WeChat tap.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tvAgreement.setText(Html.fromHtml(getResources().getString(R.string.app_agreement_string)));
    }

    @Override
    public void setPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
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

    @OnClick({R.id.tvAgreement, R.id.tvForgetPassword, R.id.tvRegister,R.id.btnLogin, R.id.btnWX, R.id.btnZFB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                startActivity(this, AgreementActivity.class);
                break;
            case R.id.tvForgetPassword:
                startActivity(this, ForgetPassActivity.class);
                break;
            case R.id.tvRegister:
                startActivity(this, RegisterActivity.class);
                break;
            case R.id.btnLogin:
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // validateInput returns true when it has rejected the input, so true means stop
                // here.
                if (validateInput(phone, password)) return;

                showLoadingDialog("登录中");
                // The password goes through CryptoUtil.encrypt before it is handed over, together
                // with the device id from getUniqueID.
                presenter.loginByPhone(phone, CryptoUtil.encrypt(password), getUniqueID());
                break;
            case R.id.btnWX:
                if(!cbAgreement.isChecked()){
                    ToastUtils.getInstance().showShort(LoginActivity.this,"请先仔细阅读用户协议");
                    return;
                }
                loginWithWechat();
                break;
            case R.id.btnZFB:
                if(!cbAgreement.isChecked()){
                    ToastUtils.getInstance().showShort(LoginActivity.this,"请先仔细阅读用户协议");
                    return;
                }
                loginWithZfb();
                break;
        }
    }

    /**
     * Checks run in the order account, password, agreement, and only the first failure is toasted.
     * For example, an empty phone with an unticked box shows only the account prompt.
     */
    private boolean validateInput(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showShort(LoginActivity.this, "请输入账号");
            return true;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.getInstance().showShort(LoginActivity.this, "请输入密码");
            return true;
        }

        if (!cbAgreement.isChecked()) {
            ToastUtils.getInstance().showShort(this, "请先仔细阅读用户协议");
            return true;
        }
        return false;
    }

    /**
     * Only asks the presenter for the Alipay auth string, which comes back through startZFB; no
     * loading dialog is shown on this path.
     */
    private void loginWithZfb() {
        presenter.requestZfbAuth();
    }


    /**
     * 微信登录
     */
    private void loginWithWechat() {
        // Without the WeChat client installed, only a toast is shown; the debug log below runs in
        // both cases.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // 发送授权登录信息
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }

        Logger.debug("wxLogin","loginWX()");
    }

    /**
     * 接收到微信登录的CODE
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(TextBus event) {
        // Sends the event's text to loginWx as the WeChat code, along with the device id; the
        // reply leads to startMain, startBindPone or a toast.
        showLoadingDialog("登录中");
        presenter.loginWx(event.getText(), getUniqueID());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(AuthBus event) {
        // The Alipay auth code from the event goes to presenter.bindWx. A 201 reply then opens
        // BindPhoneActivity with type "2", whereas the TextBus path uses "1".
        showLoadingDialog("登录中");
        presenter.bindWx(event.getAuthResult().getAuthCode(), getUniqueID());
    }

    /**
     * 绑定手机后跳转主页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhone(EmptyBus event) {
        // Finishing removes the login screen, so pressing back does not return to it.
        startActivity(this, MainActivity.class);

        finish();
    }

    @Override
    public void loginToast(String msg) {
        ToastUtils.getInstance().showShort(LoginActivity.this, msg);
    }

    @Override
    public void startBindPone(String code) {
        Intent i = new Intent(this, BindPhoneActivity.class);
        // The code ends up in the "type" extra: "1" after the loginWx path and "2" after bindWx.
        i.putExtra("type", code);
        startActivity(i);
    }

    @Override
    public void startZFB(String code) {
        // A new AlipayHelper is made on each call and given the auth string from requestZfbAuth.
        AlipayHelper ah = new AlipayHelper(this);
        ah.auth(code);
    }

    @Override
    public void startMain() {
        startActivity(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing, for example during a login request, is dismissed before
        // super.onDestroy runs.
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
        super.onDestroy();
    }
}
